/*
 * Shows the payments recorded against one chapa credit, plus what was paid and what is still owed.
 * The caller builds a dialog and then calls the static pasarDatos with the credit number and the
 * client. pasarDatos clears the shared table model. It fills the model with one row per
 * non-deleted receipt detail of that credit, summing the paid amounts as it goes. A second query
 * reads the remaining balance from ventacre, and both figures are written to the bottom label.
 * Every component and the model are static, so all instances share them and the most recently
 * built dialog is the one that gets updated.
 */
package formularios.ChapaAgenda;

import Util.TableModel;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/**
 * Los pagos de un credito de chapa (F3 de CobranzaChapa): pasarDatos, estatico como sus componentes, lista los recibos de
 * sus cuotas (det_recibo y su pagoventa) con el total cobrado y el saldo del credito.
 */
public class FormListaCobros extends javax.swing.JDialog {

    public FormListaCobros(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        // initComponents assigns the static component fields. Building a new dialog therefore
        // redirects every later pasarDatos call to that dialog's labels and table.
        initComponents();
        tabla.setModel(modelo);
        // Setting the header this way also drops any rows. The six columns follow the order of the
        // values that pasarDatos adds per row.
        modelo.setDataVector((Object[][]) null, new String[]{"RECIBO", "FECHA", "CUOTA", "MONTO", "INTERES", "COBRADOR"});
    }

    private void initComponents() {
        lbCredito = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PAGOS DEL CREDITO DE CHAPA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCredito.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCredito, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 660, 20));

        // Escape in the table reuses btnSalir, so closing always goes through the same dispose
        // call.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 660, 260));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 520, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 310, 130, 30));

        setSize(new java.awt.Dimension(700, 390));
        setLocationRelativeTo(null);
    }

    /**
     * A dialog must be constructed before this is called, because the static labels and table only
     * exist after initComponents runs.
     */
    public static void pasarDatos(int nroCredito, String cedula, String nombre) {
        lbCredito.setText("CREDITO N°: " + nroCredito + "  -  " + ut.trim(cedula) + " - " + ut.trim(nombre));
        // Clearing first keeps a second call from appending to the previous credit's rows.
        modelo.setRowCount(0);
        double total = 0, saldo = 0;
        try {
            DB.conecta();
            // The left joins keep receipt details whose payment is deleted or has no user; those
            // rows show empty receipt and collector columns. Rows follow dr_nro order.
            DB.executeSQLQuery("select pven_nrorecibo, dr_fecha, dr_nrocuota, dr_monto, dr_montointeres, us_nombre from det_recibo"
                    + " left join pagoventa on pven_nro = dr_nropago and pven_borrado = 0 left join usuario on us_nro = pven_usuario"
                    + " where dr_numcredito = " + nroCredito + " and dr_borrado = 0 order by dr_nro");
            while (DB.resultset.next()) {
                // Only dr_monto is summed; interest is shown but not added. For example, receipts
                // of 100000 and 50000 give a total of 150000.
                total += DB.resultset.getDouble("dr_monto");
                modelo.addRow(new Object[]{ut.trim(DB.resultset.getString("pven_nrorecibo")), ut.trim(DB.resultset.getString("dr_fecha")),
                    DB.resultset.getInt("dr_nrocuota"), ut.cambDecimal(DB.resultset.getDouble("dr_monto")),
                    ut.cambDecimal(DB.resultset.getDouble("dr_montointeres")), ut.trim(DB.resultset.getString("us_nombre"))});
            }
            // The balance is the credit total minus what has been delivered. If no ventacre row
            // matches, saldo stays 0.
            DB.executeSQLQuery("select venc_totalc - venc_entretot saldo from ventacre where venc_nro = " + nroCredito);
            if (DB.resultset.next()) {
                saldo = DB.resultset.getDouble("saldo");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al buscar los pagos: " + e.getMessage());
        } finally {
            DB.desconecta();
        }
        // This runs even after an error, so the label shows whatever was summed before the
        // failure.
        lbTotal.setText("TOTAL PAGADO: " + ut.cambDecimal(total) + "    SALDO: " + ut.cambDecimal(saldo));
    }

    private static javax.swing.JButton btnSalir;
    private static javax.swing.JScrollPane jScrollPane1;
    private static javax.swing.JLabel lbCredito;
    private static javax.swing.JLabel lbTotal;
    private static javax.swing.JTable tabla;
    private static final TableModel modelo = new TableModel();
    private static final utGen ut = new utGen();
}
