/*
 * Lists the server sessions connected to the same database as this program, read from PostgreSQL's
 * pg_stat_activity view. busca clears the table, queries the view filtered by current_database()
 * and shows one row per session, ordered by start time, plus a count. It runs when the dialog
 * opens and again on each ACTUALIZAR press.
 */
package formularios.AgendaPrg;

import Util.TableModel;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Conexiones abiertas a la base de datos del sistema (pg_stat_activity). */
public class FormListadoConexiones extends javax.swing.JDialog {

    public FormListadoConexiones(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"PID", "USUARIO", "APLICACION", "IP CLIENTE", "INICIO", "ESTADO", "ULTIMA CONSULTA"});
        busca();
    }

    private void initComponents() {
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbCantidad = new javax.swing.JLabel();
        btnActualizar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONEXIONES ABIERTAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 860, 350));
        getContentPane().add(lbCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 380, 300, 30));

        btnActualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Clockwise-arrow.png")));
        btnActualizar.setText("ACTUALIZAR");
        btnActualizar.addActionListener(evt -> busca());
        getContentPane().add(btnActualizar, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 380, 140, 35));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 380, 130, 35));

        setSize(new java.awt.Dimension(910, 470));
        setLocationRelativeTo(null);
    }

    private void busca() {
        // The table is emptied from the last row down so that indexes stay valid while the rows
        // shift; without this, each refresh would stack a new copy of the list.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            // current_database() limits the list to the database this connection uses, so sessions
            // on other databases of the same server are hidden. client_addr is null for local
            // socket connections and shows as an empty cell. query holds the session's latest
            // statement, which may have finished already; state tells whether it is still active.
            DB.executeSQLQuery("select pid, usename, application_name, client_addr, to_char(backend_start, 'dd/MM/yyyy HH24:MI:SS') inicio, state, query"
                    + " from pg_stat_activity where datname = current_database() order by backend_start");
            while (DB.resultset.next()) {
                modelo.addRow(new String[]{DB.resultset.getString("pid"), DB.resultset.getString("usename"), DB.resultset.getString("application_name"),
                    DB.resultset.getString("client_addr"), DB.resultset.getString("inicio"), DB.resultset.getString("state"), DB.resultset.getString("query")});
            }
            lbCantidad.setText("CONEXIONES: " + modelo.getRowCount());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs even when the query fails, so the static connection is released before the next
            // refresh.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnActualizar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JLabel lbCantidad;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
}
