/*
 * Shows the full payment history of a client. Typing an ID number and pressing Enter looks the
 * client up through DAOCliente. On a match, one query joins every non-deleted credit of the client
 * to its instalments and to their payments. The grid gets one row per instalment and payment pair,
 * and an unpaid instalment gets one row with empty payment columns. The bottom label counts only
 * the rows that carry a payment.
 */
package formularios;

import Controler.DAOCliente;
import Model.ClienteVO;
import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/**
 * Busqueda de historiales de pagos: C.I. + Enter lista las cuotas de todos los creditos del cliente (venta, inicio de deuda,
 * modificados y refinanciados) con cada pago (det_recibo); una cuota sin pagos sale con el pago vacio.
 */
public class FromListCuotaModiRef1 extends javax.swing.JDialog {

    public int usuario = 0;

    public FromListCuotaModiRef1(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"CREDITO", "OPERACION", "CUOTA", "VENCIMIENTO", "MONTO CUOTA", "FECHA PAGO", "PAGADO", "INTERES", "MONEDA"});
        // The operation column is widened after setDataVector, which rebuilds the columns.
        tabla.getColumnModel().getColumn(1).setPreferredWidth(110);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtCedula = new javax.swing.JTextField();
        lbCliente = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSQUEDA HISTORIALES PAGOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("C.I. N°:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 60, 25));
        txtCedula.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter runs the search with the current text; Escape closes the dialog.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscar();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        getContentPane().add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 120, 25));

        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, 580, 25));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 880, 330));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 385, 600, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 385, 130, 30));

        setSize(new java.awt.Dimension(920, 460));
        setLocationRelativeTo(null);
    }

    private void buscar() {
        modelo.setRowCount(0);
        String cedula = ut.trim(txtCedula.getText());
        ClienteVO cli = new ClienteVO();
        cli.setCedula(cedula);
        cli = DAOCliente.buscarClienteReducido(cli);
        // A code of 0 or less means no client was found. Both labels are cleared, and the grid is
        // already empty from the step above.
        if (cli.getCodigo() <= 0) {
            lbCliente.setText("");
            lbTotal.setText("");
            JOptionPane.showMessageDialog(this, "Cliente no encontrado");
            return;
        }
        lbCliente.setText(ut.trim(cli.getApellido()) + ", " + ut.trim(cli.getNombre()));
        int pagos = 0;
        try {
            DB.conecta();
            // The CASE gives each operation type its label, and any other combination gets a
            // blank. Currency code 2 shows DOLARES; every other code shows GUARANIES.
            DB.executeSQLQuery("select venc_nro, CASE WHEN venc_tipoperacion = 0 THEN 'VENTA' WHEN venc_tipoperacion = 8 THEN 'INICIAR DEUDA'"
                    + " WHEN venc_tipoperacion = 10 and venc_tipomodi = 1 THEN 'MODIFICACION' WHEN venc_tipoperacion = 10 and venc_tipomodi = 2 THEN 'REFINANCIADO' ELSE '' END operacion,"
                    + " vcta_numcuota, vcta_fechavenci, vcta_totcuota, dr_nro, dr_fecha, dr_monto, dr_montointeres, CASE WHEN venc_moneda = 2 THEN 'DOLARES' ELSE 'GUARANIES' END moneda"
                    + " from ventacre join vencuota on vcta_nrocredito = venc_nro and vcta_borrado = 0"
                    + " left join det_recibo on dr_numcredito = venc_nro and dr_nrocuota = vcta_numcuota and dr_borrado = 0"
                    + " where venc_borrado = 0 and trim(venc_cliente) = '" + cedula.replace("'", "''") + "' order by venc_nro, vcta_numcuota, dr_nro");
            while (DB.resultset.next()) {
                // Payment presence is tested on the raw object because getInt would turn a missing
                // receipt into 0.
                boolean pago = DB.resultset.getObject("dr_nro") != null;
                // For example, three instalments where the first has two payments, the second one
                // and the third none give four rows and "PAGOS: 3".
                pagos += pago ? 1 : 0;
                modelo.addRow(new Object[]{DB.resultset.getInt("venc_nro"), DB.resultset.getString("operacion"), DB.resultset.getInt("vcta_numcuota"),
                    ut.trim(DB.resultset.getString("vcta_fechavenci")), ut.cambDecimal(DB.resultset.getDouble("vcta_totcuota")),
                    pago ? ut.trim(DB.resultset.getString("dr_fecha")) : "", pago ? ut.cambDecimal(DB.resultset.getDouble("dr_monto")) : "",
                    pago ? ut.cambDecimal(DB.resultset.getDouble("dr_montointeres")) : "", DB.resultset.getString("moneda")});
            }
        } catch (Exception e) {
            // Errors are only printed. The grid and the count keep what was read before the
            // failure.
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        lbTotal.setText("PAGOS: " + pagos);
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtCedula;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
