/*
 * Modal dialog that asks for an invoice number in the mask ###-###-####### and leaves it in the
 * public field factura, for the caller to read after setVisible returns. ACEPTAR commits the
 * masked text and closes only when every digit is filled. CANCELAR, Escape or closing the window
 * leave factura equal to VACIA, which the caller can compare against to detect a cancel.
 */
package CalvoFen;

import java.awt.event.KeyEvent;
import java.text.ParseException;
import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

/** Pide un numero de factura (###-###-#######); queda en factura, que sigue siendo la mascara vacia si se cancela. */
public class FIngresoFactura extends javax.swing.JDialog {

    /**
     * The text an unfilled mask shows: spaces in place of the 3, 3 and 7 digits around the two
     * dashes.
     */
    private static final String VACIA = "   -   -       ";
    public String factura = VACIA;

    public FIngresoFactura(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        try {
            // ParseException here can only come from the mask pattern itself, so it is rethrown
            // unchecked rather than handled.
            txtFactura = new javax.swing.JFormattedTextField(new MaskFormatter("###-###-#######"));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("NUMERO DE FACTURA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("FACTURA");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 80, 25));

        txtFactura.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtFactura.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter accepts and Escape cancels, both routed through the buttons so the same
                // rules apply.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtFactura, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 15, 170, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 120, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 55, 120, 30));

        setSize(290, 135);
    }

    /** Solo un numero completo; uno a medias no se acepta. */
    private void aceptar() {
        try {
            // commitEdit throws ParseException while any digit is missing, e.g. "001-002-12     ",
            // so factura stays unchanged and the dialog stays open.
            txtFactura.commitEdit();
            // The stored text keeps the dashes, e.g. "001-002-0001234".
            factura = txtFactura.getText();
            dispose();
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(this, "Numero de factura incompleto !!!");
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JFormattedTextField txtFactura;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
