/*
 * Dialog listing cash counts from the conteo table between two dates, for all users or for one.
 * The constructor sets six columns and defaults the range to the first of the current month
 * through today. Login, from InterfaceSeguridad, fills the user combo, preselects the user passed
 * in and runs the first search, so the list stays empty until Login is called. busca clears the
 * model and refills it from one query on every BUSCAR.
 */
package formularios.PanelAdministrativo;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Conteos de caja realizados (tabla conteo) por usuario y fechas, cerrados o abiertos. */
public class FormListadoConteosRealizados extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoConteosRealizados(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Null data with these headers gives an empty six-column model, matching the six values
        // per row that busca adds.
        modelo.setDataVector((Object[][]) null, new String[]{"CODIGO", "FECHA", "USUARIO", "MONTO GUARANIES", "MONTO DOLARES", "ESTADO"});
        java.util.Calendar inicio = java.util.Calendar.getInstance();
        // Only the day is moved to 1; the time of day stays as now, which has no effect because
        // busca formats just dd/MM/yyyy.
        inicio.set(java.util.Calendar.DAY_OF_MONTH, 1);
        txtDesdeFecha.setDate(inicio.getTime());
        txtHastaFecha.setDate(new java.util.Date());
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbUsuario = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtDesdeFecha = new com.toedter.calendar.JDateChooser();
        txtHastaFecha = new com.toedter.calendar.JDateChooser();
        btnBuscar = new javax.swing.JButton();
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CONTEOS REALIZADOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("USUARIO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 70, 25));
        getContentPane().add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 220, 25));

        jLabel2.setText("FECHA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 20, 50, 25));
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 20, 120, 25));
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, 120, 25));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png")));
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(evt -> busca());
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 15, 130, 35));

        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 760, 330));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 400, 130, 35));

        setSize(new java.awt.Dimension(810, 490));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        cmbUsuario.removeAllItems();
        cmbUsuario.addItem("TODOS");
        try {
            DB.conecta();
            DB.executeSQLQuery("select us_nro, trim(us_nombre) us_nombre from usuario where us_borrado=0 order by us_nro");
            while (DB.resultset.next()) {
                cmbUsuario.addItem(DB.resultset.getInt("us_nro") + " - " + DB.resultset.getString("us_nombre"));
                if (DB.resultset.getInt("us_nro") == usuario) {
                    cmbUsuario.setSelectedIndex(cmbUsuario.getItemCount() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // Runs even if loading the users failed, listing with whatever the combo then holds.
        busca();
    }

    private void busca() {
        // Rows are removed from last to first so each removal leaves the indexes still to be
        // removed unchanged.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        String sql = "select con_id, con_fecha, con_usuario, trim(us_nombre) us_nombre, con_montoguarani, con_montodolar, con_estado"
                + " from conteo left join usuario on us_nro = con_usuario where con_borrado = 0"
                + " and to_date(con_fecha, 'dd/MM/yyyy') between to_date('" + f.format(txtDesdeFecha.getDate()) + "', 'dd/MM/yyyy')"
                + " and to_date('" + f.format(txtHastaFecha.getDate()) + "', 'dd/MM/yyyy')";
        if (cmbUsuario.getSelectedIndex() > 0) {
            // Takes the number before " - " in the combo text, e.g. "7 - NOMBRE" gives 7.
            sql += " and con_usuario = " + cmbUsuario.getSelectedItem().toString().split(" - ")[0];
        }
        try {
            DB.conecta();
            DB.executeSQLQuery(sql + " order by con_id desc");
            while (DB.resultset.next()) {
                // The left join keeps counts whose user row is missing, which then show "7 -
                // null"; con_estado 1 shows CERRADO and any other value ABIERTO.
                modelo.addRow(new String[]{DB.resultset.getString("con_id"), DB.resultset.getString("con_fecha"),
                    DB.resultset.getInt("con_usuario") + " - " + DB.resultset.getString("us_nombre"),
                    ut.cambDecimal(DB.resultset.getDouble("con_montoguarani")), ut.cambDecimal(DB.resultset.getDouble("con_montodolar")),
                    DB.resultset.getInt("con_estado") == 1 ? "CERRADO" : "ABIERTO"});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbUsuario;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JTable tabla;
    private com.toedter.calendar.JDateChooser txtDesdeFecha;
    private com.toedter.calendar.JDateChooser txtHastaFecha;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
