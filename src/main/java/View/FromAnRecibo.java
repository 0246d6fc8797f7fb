/*
 * Cancels a gym fee receipt inside one transaction. anular looks up the active payment by its
 * printed receipt number and asks for confirmation. It then marks deleted, in this order, the
 * payment, the fee rows listed in its det_recibo and the det_recibo rows. Finally it lowers the
 * credit's quota count and totals by the payment amount.
 */
package View;

import Model.UsuarioVO;
import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Anulacion de un recibo de cuota del gimnasio (pagoventa de tipo 15, por el numero que imprime el recibo, pven_nrorecibo): borra
 * el pago, su det_recibo y la cuota que pago (la validez del socio vuelve a la cuota anterior) y descuenta la cuota del credito.
 */
public class FromAnRecibo extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();

    public FromAnRecibo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        txtNumero = new javax.swing.JTextField();
        btnAnular = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ANULACION DE RECIBO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(new javax.swing.JLabel("NRO. RECIBO:"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 25));
        // F4 or Enter cancels the receipt. F11 or Escape closes the window.
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F4 || evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAnular.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        });
        getContentPane().add(txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 190, 25));

        btnAnular.setText("F4 ANULAR");
        btnAnular.addActionListener(evt -> anular());
        getContentPane().add(btnAnular, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 140, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 45, 140, 30));

        setSize(325, 125);
        setLocationRelativeTo(null);
    }

    private void anular() {
        // ut.cambNumero turns the text into a number, which is truncated to int for the query.
        int nro = (int) ut.cambNumero(txtNumero.getText());
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select pven_nro, pven_numventa, pven_totalgs, pven_cliente from pagoventa"
                    + " where pven_borrado = 0 and pven_tipventa = 15 and pven_nrorecibo = " + nro);
            if (!rs.next()) {
                JOptionPane.showMessageDialog(this, "Recibo inexistente !!!");
                return;
            }
            // The confirmation is asked while rs is still on the found row. Its values are read
            // only after the user accepts.
            DialogoAviso d = new DialogoAviso(this, true, "Desea Anular?");
            d.show();
            if (d.getReturnStatus() != DialogoAviso.RET_OK) {
                return;
            }
            int pago = rs.getInt("pven_nro"), credito = rs.getInt("pven_numventa");
            double monto = rs.getDouble("pven_totalgs");
            // From here every update belongs to one transaction, which commit makes final.
            con.setAutoCommit(false);
            con.createStatement().executeUpdate("update pagoventa set pven_borrado = 1 where pven_nro = " + pago);
            // This must run before det_recibo is marked deleted. The subquery only sees det_recibo
            // rows with dr_borrado = 0, so swapping the two updates would remove no fee.
            con.createStatement().executeUpdate("update vencuota set vcta_borrado = 1 where vcta_nrocredito = " + credito
                    + " and vcta_numcuota in (select dr_nrocuota from det_recibo where dr_borrado = 0 and dr_nropago = " + pago + " and dr_numcredito = " + credito + ")");
            con.createStatement().executeUpdate("update det_recibo set dr_borrado = 1 where dr_nropago = " + pago + " and dr_numcredito = " + credito);
            // The quota count drops by one and both totals drop by the payment amount. For
            // example, a credit with 5 quotas and 500000 in venc_totalc ends with 4 quotas and
            // 400000 after a 100000 receipt is cancelled.
            PreparedStatement ps = con.prepareStatement("update ventacre set venc_cantcuota = venc_cantcuota - 1, venc_totalc = venc_totalc - ?,"
                    + " venc_entretot = venc_entretot - ? where venc_nro = ?");
            ps.setDouble(1, monto);
            ps.setDouble(2, monto);
            ps.setInt(3, credito);
            ps.executeUpdate();
            con.commit();
            JOptionPane.showMessageDialog(this, "Recibo " + nro + " anulado");
            // The field is cleared so another receipt number can be entered.
            txtNumero.setText("");
        } catch (Exception e) {
            // Any failure shows the message and prints the stack trace, and commit is not reached.
            JOptionPane.showMessageDialog(this, "Error al anular recibo !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // la anulacion no guarda el usuario: la autoriza la sena de administrador que pide el que la abre
    }

    private javax.swing.JTextField txtNumero;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnSalir;
}
