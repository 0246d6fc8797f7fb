/*
 * Asks for a time of day. The caller creates the dialog, shows it and then reads getHora. aceptar
 * stores the text and closes only when it is a valid 24-hour HH:mm time. Cancel or Escape closes
 * the dialog with hora left empty, and Enter in the field acts as ACEPTAR.
 */
package View;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** Pide una hora (HH:mm) que reemplaza el reloj de la entrada o la salida; getHora() da "" si se cancela. */
public class FormModificahoramotel extends javax.swing.JDialog {

    /**
     * Changed only by aceptar after validation, so an empty result means the dialog was closed
     * without a valid time.
     */
    private String hora = "";

    public FormModificahoramotel(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Centred on the parent dialog.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtHora = new javax.swing.JTextField();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MODIFICAR HORA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("HORA (HH:mm)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 100, 25));

        txtHora.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtHora.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtHora, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 15, 100, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 100, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 55, 100, 30));

        setSize(250, 135);
    }

    private void aceptar() {
        String h = txtHora.getText().trim();
        // The hour must be 00 to 19 or 20 to 23, and the minute 00 to 59, each with exactly two
        // digits: "09:30" passes, while "9:30" and "24:00" fail. Surrounding spaces were removed
        // by the trim above.
        if (h.matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
            hora = h;
            dispose();
        } else {
            // The dialog stays open with the typed text so it can be corrected.
            JOptionPane.showMessageDialog(this, "Hora incorrecta (HH:mm) !!!");
        }
    }

    /**
     * Gives a meaningful value only after the dialog has closed; with modal true, the caller's
     * setVisible call returns at that point.
     */
    public String getHora() {
        return hora;
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtHora;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
