/*
 * Lists the maintenance sales in ventaaceite_cab, not marked deleted, for one client ID and
 * chassis: number, date, motor km, total and currency. Only listado fills the table; the caller
 * runs it before showing the dialog, and each call clears and reloads. Escape on the table or the
 * button closes it.
 */
package CalvoFen;

import Util.TableModel;
import Util.utGen;
import jdbc.DB;

/** Historial de ventas de mantenimiento (F6 de CobranzaMantenimiento): las ventas de mantenimiento (ventaaceite_cab) del cliente y el chasis. */
public class FormListadoVentaMantenimiento extends javax.swing.JDialog {

    public FormListadoVentaMantenimiento(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Five columns, in the order of the row arrays built in listado.
        modelo.setDataVector((Object[][]) null, new String[]{"NRO.", "FECHA", "KM MOTOR", "TOTAL", "MONEDA"});
    }

    private void initComponents() {
        lbVehiculo = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HISTORIAL VENTAS DE MANTENIMIENTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbVehiculo.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbVehiculo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 560, 20));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 560, 250));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 300, 130, 30));

        setSize(new java.awt.Dimension(600, 380));
        setLocationRelativeTo(null);
    }

    public void listado(String cedula, String chasis) {
        // The label shows the trimmed values exactly as they are used in the filter.
        lbVehiculo.setText("C.I. N°: " + ut.trim(cedula) + "  -  CHASIS: " + ut.trim(chasis));
        modelo.setRowCount(0);
        try {
            DB.conecta();
            // Both sides are trimmed so padded stored values still match, and single quotes are
            // doubled so a value containing an apostrophe stays inside the literal. Currency code
            // 2 shows DOLARES and any other value GUARANIES; same-day sales are ordered by code.
            DB.executeSQLQuery("select vea_codigo, trim(vea_fecha) fecha, trim(vea_kmactualmotor) km, vea_total, CASE WHEN vea_moneda = 2 THEN 'DOLARES' ELSE 'GUARANIES' END moneda"
                    + " from ventaaceite_cab where vea_borrado = 0 and trim(vea_cedula) = '" + ut.trim(cedula).replace("'", "''") + "' and trim(vea_chasis) = '"
                    + ut.trim(chasis).replace("'", "''") + "' order by to_date(vea_fecha, 'dd/MM/yyyy'), vea_codigo");
            while (DB.resultset.next()) {
                // The number stays an Integer, while the total is formatted text.
                modelo.addRow(new Object[]{DB.resultset.getInt("vea_codigo"), DB.resultset.getString("fecha"), DB.resultset.getString("km"),
                    ut.cambDecimal(DB.resultset.getDouble("vea_total")), DB.resultset.getString("moneda")});
            }
        } catch (Exception e) {
            // Errors are only printed; rows read before the failure remain, and finally still
            // disconnects.
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbVehiculo;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
