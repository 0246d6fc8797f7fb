/*
 * Modal dialog that collects a date typed through a dd/MM/yyyy mask and hands it back through the
 * static field fecha, which the caller reads once the dialog closes. The constructor resets fecha
 * to an empty string, so a cancel, ESC or window close leaves it empty. Only ACEPTAR with text
 * that utGen.fechaCorrectaSinmensaje accepts stores a value. The text field is static so that the
 * static mostrar can prefill it, which means mostrar only works after a dialog has been built.
 */
package View;

import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

/** Pide una fecha dd/MM/yyyy, que mostrar(fecha) deja escrita; queda en el campo estatico fecha ("" si se cancela). */
public class FIngresoFecha extends javax.swing.JDialog {

    /**
     * Static, so the value outlives the dialog instance and is read after the modal call returns;
     * each new dialog overwrites it with an empty string.
     */
    public static String fecha;
    private final utGen ut = new utGen();

    public FIngresoFecha(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        fecha = "";
        initComponents();
        setLocationRelativeTo(parent);
    }

    /** Deja la fecha dada en el campo de la ventana abierta. */
    public static void mostrar(String fecha) {
        txtFecha.setText(fecha);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        // If MaskFormatter rejects the pattern, a plain unmasked field is used instead, and the
        // check in aceptar is then the only format guard.
        try {
            txtFecha = new javax.swing.JFormattedTextField(new MaskFormatter("##/##/####"));
        } catch (Exception e) {
            txtFecha = new javax.swing.JFormattedTextField();
        }
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESO DE FECHA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("FECHA");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 100, 25));

        txtFecha.setFont(new java.awt.Font("Tahoma", 1, 14));
        txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // ENTER and ESC go through doClick, so the keyboard path runs the same listeners
                // as a mouse click on the buttons.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAceptar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnCancelar.doClick();
                }
            }
        });
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 15, 130, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 110, 30));

        btnCancelar.setText("CANCELAR");
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 55, 110, 30));

        setSize(280, 135);
    }

    private void aceptar() {
        // The text is stored only when the check passes; on failure the dialog stays open and
        // fecha keeps its previous value.
        if (ut.fechaCorrectaSinmensaje(txtFecha.getText())) {
            fecha = txtFecha.getText();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Fecha incorrecta !!!");
        }
    }

    private javax.swing.JLabel jLabel1;
    private static javax.swing.JFormattedTextField txtFecha;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
