/*
 * Searches credit sales (ventacre) by client cedula or full name and returns the chosen sale
 * number to the parent, which must implement InterfaceOperacion. The table refreshes on every key
 * release in the search field. Each search connects the static jdbc.DB helper, reads DB.resultset,
 * and disconnects in finally. numOperacion triggers the first listing with the field's current
 * text, which is empty at first and gives the pattern "%%". ENTER or DOWN in the search field
 * moves focus into the table, where ENTER or a double click picks the selected row.
 */
package View;

import Util.InterfaceOperacion;
import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/**
 * Busca una venta a credito (ventacre) por cedula o nombre del cliente; con ENTER o doble clic devuelve el numero de
 * venta a la ventana que la abrio por InterfaceOperacion.numOperacion(numventa).
 */
public class FormBusMovimientosxCliente extends javax.swing.JDialog {

    public FormBusMovimientosxCliente(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"N° VENTA", "FECHA", "C.I.", "CLIENTE", "TOTAL"});
        // Column 3 is CLIENTE, widened for full names.
        tabla.getColumnModel().getColumn(3).setPreferredWidth(300);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCA VENTAS A CREDITO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("C.I. / NOMBRE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 20));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tabla.requestFocus();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
            // Every key release, including navigation keys, reruns the query with the current
            // text.
            public void keyReleased(java.awt.event.KeyEvent evt) {
                listar();
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 300, -1));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elige();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    elige();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 700, 300));

        setSize(new java.awt.Dimension(740, 400));
        setLocationRelativeTo(null);
    }

    /** El llamador indica la operacion (1: extracto de una venta); lista las ventas a credito. */
    public void numOperacion(int operacion) {
        // The first listing uses whatever text the field holds, so the table is filled before the
        // user types anything.
        listar();
    }

    private void listar() {
        // Rows are removed from the last index down, so the remaining indexes stay valid while
        // deleting.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        // The typed text is wrapped in % for a contains match. Single quotes are doubled because
        // the pattern is concatenated into a quoted SQL literal, so O'Neil becomes %O''Neil%.
        String filtro = "%" + ut.trim(txtBuscar.getText()).replace("'", "''") + "%";
        try {
            DB.conecta();
            // Keeps non-deleted sales (venc_borrado = 0) with venc_tipoperacion other than 7. The
            // pattern is matched case-insensitively with ilike against the cedula or the trimmed
            // name and surname, and the highest sale numbers come first.
            DB.executeSQLQuery("select venc_numventa, venc_fecha, venc_cliente, trim(cli_nombre)||' '||trim(cli_apelli) as cliente, venc_totalc "
                    + "from ventacre left join clientes on cli_cedula = venc_cliente where venc_borrado = 0 and venc_tipoperacion <> 7 "
                    + "and (venc_cliente ilike '" + filtro + "' or trim(cli_nombre)||' '||trim(cli_apelli) ilike '" + filtro + "') "
                    + "order by venc_numventa desc");
            while (DB.resultset.next()) {
                String[] dat = {DB.resultset.getString("venc_numventa"), ut.trim(DB.resultset.getString("venc_fecha")),
                    ut.trim(DB.resultset.getString("venc_cliente")), ut.trim(DB.resultset.getString("cliente")),
                    ut.cambDecimal(DB.resultset.getDouble("venc_totalc"))};
                modelo.addRow(dat);
            }
            // Pre-selecting the first row lets ENTER in the search field, then ENTER in the table,
            // pick a result without the mouse.
            if (modelo.getRowCount() > 0) {
                tabla.setRowSelectionInterval(0, 0);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar ventas: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Disconnecting in finally runs after both success and failure, so each search
            // releases the shared DB connection.
            DB.desconecta();
        }
    }

    private void elige() {
        if (tabla.getSelectedRow() >= 0) {
            // Column 0 holds venc_numventa as text; it is parsed back to an int and returned after
            // the dialog is disposed.
            int numventa = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 0).toString());
            dispose();
            ((InterfaceOperacion) getParent()).numOperacion(numventa);
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtBuscar;
    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();
}
