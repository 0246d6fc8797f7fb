/*
 * Modal dialog that reads a non-negative amount and returns it in the static field monto, which
 * the caller reads after the dialog closes. The constructor sets monto to -1 before building the
 * form, so -1 signals cancel, ESC or window close. ACEPTAR overwrites monto only with a valid
 * value. FIngresoMontoCostoSeguro reuses this whole flow and changes only the title.
 */
package View;

import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;

/** Pide un monto; queda en el campo estatico monto (-1 si se cancela). */
public class FIngresoMontoCuota extends javax.swing.JDialog {

    /**
     * Shared by every instance and by the subclass; building any new dialog resets it to -1.
     */
    public static double monto;
    private final utGen ut = new utGen();

    public FIngresoMontoCuota(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        monto = -1;
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESO DE MONTO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("MONTO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 100, 25));

        txtMonto.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 15, 130, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 55, 110, 30));

        setSize(280, 135);
    }

    private void aceptar() {
        // Blank input is rejected on its own, whatever cambNumero returns for it, so a zero can
        // only come from typed text such as "0". Any negative result keeps the dialog open with
        // the error message.
        double m = ut.cambNumero(txtMonto.getText());
        if (m >= 0 && !txtMonto.getText().trim().isEmpty()) {
            monto = m;
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Monto incorrecto !!!");
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtMonto;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
