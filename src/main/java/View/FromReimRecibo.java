/*
 * Reprints a payment receipt by its pagoventa number. reimprimir reads the payment, joined to its
 * sale header only for cash sales. For a cash sale it rebuilds the sale lines from ventadet and
 * calls ImpContadoR. For any other payment it calls ImpReciboR with the payment's own amounts.
 */
package View;

import Model.DetticketsVO;
import Util.ImpTicketSelect;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Reimpresion de un recibo (pagoventa por su numero, pven_nro) con las rutinas de reimpresion de ImpTicketSelect: el pago de
 * una venta contado (pven_tipventa 1) sale con los articulos de la venta (ImpContadoR), cualquier otro pago como recibo (ImpReciboR).
 * El efectivo entregado es el total del pago mas el vuelto.
 */
public class FromReimRecibo extends javax.swing.JDialog {

    private final utGen ut = new utGen();

    public FromReimRecibo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtNumero = new javax.swing.JTextField();
        btnImprimir = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("REIMPRESION DE RECIBO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // A single listener handles the keys: Enter or F4 reprints, F11 or Escape closes, and
        // every typed key passes through ut.soloEnteros.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_F4) {
                    btnImprimir.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloEnteros(evt);
            }
        };

        jLabel1.setText("NRO. RECIBO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 25));
        txtNumero.addKeyListener(teclas);
        getContentPane().add(txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 120, 25));
        btnImprimir.setText("F4 REIMPRIMIR");
        btnImprimir.addActionListener(evt -> reimprimir());
        getContentPane().add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 140, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 45, 140, 30));

        setSize(325, 125);
        setLocationRelativeTo(null);
    }

    private void reimprimir() {
        String nro = ut.trim(txtNumero.getText());
        try (Connection con = Conexion.conectar()) {
            // The join condition includes pven_tipventa = 1. For other payment types the ventacab
            // columns come back null, and only the pagoventa columns are used.
            PreparedStatement ps = con.prepareStatement("select * from pagoventa left join ventacab on pven_tipventa = 1 and ven_nro = pven_numventa"
                    + " where pven_borrado = 0 and pven_nro = ?");
            // An empty field searches for number 0. Text that is not a long makes parseLong throw,
            // and the catch shows the error.
            ps.setLong(1, nro.isEmpty() ? 0 : Long.parseLong(nro));
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                JOptionPane.showMessageDialog(this, "Recibo inexistente !!!");
                return;
            }
            int usuario = rs.getInt("pven_usuario"), tipo = rs.getInt("pven_tipventa"), numventa = rs.getInt("pven_numventa");
            // Cash handed over is rebuilt as the total plus the change. A payment of 85000 with
            // 15000 change prints 100000 delivered.
            double vuelto = rs.getDouble("pven_vuelto"), efectivo = rs.getDouble("pven_totalgs") + vuelto;
            String cliente = ut.trim(rs.getString("pven_cliente"));
            if (tipo == 1) {
                // All pagoventa and ventacab values are read before rs is replaced by the detail
                // query below, which ends the use of the first result.
                double descuento = rs.getDouble("ven_descuento");
                List<DetticketsVO> ticket = new ArrayList<DetticketsVO>();
                // A left join, so a line whose product is not found is still printed with its code
                // and amounts.
                rs = con.createStatement().executeQuery("select det_codprod, pro_detalle, det_cantidad, det_preciov, det_total from ventadet"
                        + " left join productos on pro_codori = det_codprod where det_borrado = 0 and det_nro = " + numventa);
                while (rs.next()) {
                    DetticketsVO d = new DetticketsVO();
                    d.setCodigo(rs.getString("det_codprod"));
                    d.setDetalle(ut.trim(rs.getString("pro_detalle")));
                    d.setCant(rs.getDouble("det_cantidad"));
                    d.setPunitario(rs.getDouble("det_preciov"));
                    d.setTotal(rs.getDouble("det_total"));
                    ticket.add(d);
                }
                new ImpTicketSelect().ImpContadoR(ticket, String.valueOf(numventa), usuario, vuelto, efectivo, tipo, descuento, cliente);
            } else {
                // In this branch rs is still on the pagoventa row, so these columns can be read
                // here. The receipt number passed is the text that was entered.
                new ImpTicketSelect().ImpReciboR(nro, usuario, vuelto, efectivo, tipo, rs.getInt("pven_nrosuboperacion"), numventa,
                        rs.getDouble("pven_exoneracion"), rs.getDouble("pven_totalgs"), cliente);
            }
            // The field is cleared only after printing succeeded, so after an error the number
            // stays for another try.
            txtNumero.setText("");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al reimprimir !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtNumero;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
}
