/*
 * Modal dialog that reads a receipt number as a whole number and returns it in the static field
 * nro. The constructor resets nro to -1, so closing without a valid entry leaves -1. Zero and
 * positive values are stored and close the dialog. Parsing errors and the sign check share one
 * error message.
 */
package View;

import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;

/** Pide el numero de recibo de la aseguradora; queda en el campo estatico nro (-1 si se cancela; 0 borra el recibo). */
public class FIngresoNroReciboSeguro extends javax.swing.JDialog {

    /**
     * Static so the caller can read it after the modal dialog returns; each new instance resets
     * it.
     */
    public static int nro;

    public FIngresoNroReciboSeguro(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        nro = -1;
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtNro = new javax.swing.JTextField();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RECIBO DEL SEGURO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("NRO RECIBO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 100, 25));

        txtNro.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtNro.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtNro, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 15, 130, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 55, 110, 30));

        setSize(280, 135);
    }

    private void aceptar() {
        try {
            // Input is trimmed before parsing, so " 123 " yields 123. Input such as "12.5", "abc",
            // blank text, or a value beyond int range throws NumberFormatException and falls
            // through to the message. "-3" parses but fails the n >= 0 test.
            int n = Integer.parseInt(txtNro.getText().trim());
            if (n >= 0) {
                nro = n;
                dispose();
                // Returning here skips the error message that both failure paths reach below.
                return;
            }
        } catch (NumberFormatException e) {
            // cae al mensaje
        }
        JOptionPane.showMessageDialog(this, "Numero incorrecto !!!");
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtNro;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
