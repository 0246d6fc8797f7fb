/*
 * Shows the detail lines of one sale. The constructor only builds the empty table, and setNumventa
 * must be called to fill it. Each call clears the rows, runs a query for that sale number through
 * the shared DB helper and adds one row of trimmed and formatted strings per detail line. Errors
 * are shown in a message, and the helper is disconnected in every case.
 */
package View;

import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Articulos (ventadet) de la venta que da setNumventa: numero de venta contado o de la venta de un credito. */
public class FromListArticulos extends javax.swing.JDialog {

    public FromListArticulos(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // The cast makes the null select the array form of setDataVector, which installs the five
        // column names with no rows.
        modelo.setDataVector((Object[][]) null, new String[]{"CODIGO", "DESCRIPCION", "CANTIDAD", "PRECIO", "TOTAL"});
        tabla.getColumnModel().getColumn(1).setPreferredWidth(300);
    }

    private void initComponents() {
        lbVenta = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ARTICULOS DE LA VENTA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbVenta.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbVenta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 500, 20));

        // ESC in the table closes the dialog through the SALIR button.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 660, 250));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 300, 130, 30));

        setSize(new java.awt.Dimension(700, 380));
        setLocationRelativeTo(null);
    }

    public void setNumventa(int numventa) {
        lbVenta.setText("N° VENTA: " + numventa);
        // Rows are removed from the last one backwards, so the rows still to be removed keep their
        // indices.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            // The left join keeps a detail line whose product is missing, with no description.
            // Codes are compared trimmed and upper-cased on both sides. Lines with det_borrado
            // other than 0 are left out, and the integer sale number is appended directly to the
            // SQL text.
            DB.executeSQLQuery("select det_codprod, pro_detalle, det_cantidad, det_preciov, det_total from ventadet "
                    + "left join productos on trim(upper(det_codprod)) = trim(upper(pro_codori)) "
                    + "where det_nro = " + numventa + " and det_borrado = 0");
            while (DB.resultset.next()) {
                String[] dat = {ut.trim(DB.resultset.getString("det_codprod")), ut.trim(DB.resultset.getString("pro_detalle")),
                    ut.cambDecimal(DB.resultset.getDouble("det_cantidad")), ut.cambDecimal(DB.resultset.getDouble("det_preciov")),
                    ut.cambDecimal(DB.resultset.getDouble("det_total"))};
                modelo.addRow(dat);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar articulos: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs whether or not the query failed. After a failure, any rows added before the
            // error stay in the table.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbVenta;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();
}
