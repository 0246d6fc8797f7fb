/*
 * Shows the unlock audit log, newest entry first, loaded once when the dialog opens. The
 * constructor sets six column headers and calls busca. busca reads auditoria_desbloqueo joined
 * with usuario through the static DB connection, fills the table and shows the count. There is no
 * refresh button, so reopening the dialog is what reloads the data.
 */
package formularios.AgendaPrg;

import Util.TableModel;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Auditoria de los desbloqueos (tabla auditoria_desbloqueo): quien desbloqueo a que cliente, cuando y desde que maquina. */
public class FormListadoAuditoriaDesbloqueo extends javax.swing.JDialog {

    public FormListadoAuditoriaDesbloqueo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"CODIGO", "FECHA", "USUARIO", "CLIENTE", "DESCRIPCION", "MAQUINA"});
        busca();
    }

    private void initComponents() {
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbCantidad = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AUDITORIA DE DESBLOQUEOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 860, 350));
        getContentPane().add(lbCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 380, 300, 30));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 380, 130, 35));

        setSize(new java.awt.Dimension(910, 470));
        setLocationRelativeTo(null);
    }

    /**
     * The table is not cleared first because busca runs only once, from the constructor; calling
     * it a second time would append the same rows again.
     */
    private void busca() {
        try {
            DB.conecta();
            // The date is formatted in SQL as day/month/year with time. The left join keeps
            // entries whose user number has no user row, and coalesce then leaves an empty name
            // after the number.
            DB.executeSQLQuery("select aud_id, to_char(aud_fecha, 'dd/MM/yyyy HH24:MI:SS') fecha, aud_usuario || ' - ' || coalesce(trim(us_nombre), '') usuario,"
                    + " aud_cliente, aud_descripcion, aud_maquina from auditoria_desbloqueo left join usuario on us_nro = aud_usuario order by aud_id desc");
            while (DB.resultset.next()) {
                modelo.addRow(new String[]{DB.resultset.getString("aud_id"), DB.resultset.getString("fecha"), DB.resultset.getString("usuario"),
                    DB.resultset.getString("aud_cliente"), DB.resultset.getString("aud_descripcion"), DB.resultset.getString("aud_maquina")});
            }
            lbCantidad.setText("DESBLOQUEOS: " + modelo.getRowCount());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs even if the query fails, so the static connection is released.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JLabel lbCantidad;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
}
