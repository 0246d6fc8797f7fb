/*
 * Read-only dialog showing the mileage history of one sale, as date and motor km rows from
 * km_mantenimiento. Nothing loads on its own: the caller creates it, calls listadoKm_mantenimiento
 * with the sale number as text and then shows it. Escape on the table or the button closes it.
 */
package CalvoFen;

import Util.TableModel;
import Util.utGen;
import jdbc.DB;

/** Historial de kilometraje de mantenimiento de una venta (F2 de CobranzaMantenimiento): las filas de km_mantenimiento de la venta, por fecha. */
public class FormListadoVenta extends javax.swing.JDialog {

    public FormListadoVenta(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Two columns, matching the two-element rows added in listadoKm_mantenimiento.
        modelo.setDataVector((Object[][]) null, new String[]{"FECHA", "KM MOTOR"});
    }

    private void initComponents() {
        lbVenta = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HISTORIAL KM MANTENIMIENTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbVenta.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbVenta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 20));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 400, 250));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 300, 130, 30));

        setSize(new java.awt.Dimension(440, 380));
        setLocationRelativeTo(null);
    }

    public void listadoKm_mantenimiento(String venta) {
        // The text is trimmed and parsed first; a non-number such as "" throws
        // NumberFormatException before the label is set, the table cleared or any query run.
        int nro = Integer.parseInt(ut.trim(venta));
        lbVenta.setText("VENTA N°: " + nro);
        // Clears earlier rows so repeated calls replace rather than accumulate.
        modelo.setRowCount(0);
        try {
            DB.conecta();
            // Sorting by to_date over 'dd/MM/yyyy' text gives chronological order; as plain text,
            // 15/01 would sort after 02/03 of the same year.
            DB.executeSQLQuery("select trim(fecha) fecha, trim(motor) motor from km_mantenimiento where venta_id = " + nro + " order by to_date(fecha, 'dd/MM/yyyy')");
            while (DB.resultset.next()) {
                modelo.addRow(new Object[]{DB.resultset.getString("fecha"), DB.resultset.getString("motor")});
            }
        } catch (Exception e) {
            // Errors are only printed; rows added before the failure remain, and finally still
            // disconnects.
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbVenta;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
