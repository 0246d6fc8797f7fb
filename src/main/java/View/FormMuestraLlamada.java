/*
 * Read-only dialog that shows a call's full text in a wrapped, scrollable area and closes on SALIR
 * or Escape. The constructor fills the text only after initComponents, because the text area does
 * not exist until then.
 */
package View;

import java.awt.event.KeyEvent;

/** Muestra el texto completo de una llamada. */
public class FormMuestraLlamada extends javax.swing.JDialog {

    public FormMuestraLlamada(java.awt.Frame parent, boolean modal, String texto) {
        super(parent, "LLAMADA", modal);
        initComponents();
        txtObservacion.setText(texto);
        // Puts the caret back at the start so the scroll pane shows the beginning of a long text
        // and not its end, where setText leaves the caret.
        txtObservacion.setCaretPosition(0);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The area is not editable but can still take focus, so the Escape listener below works
        // while the text is shown.
        txtObservacion.setEditable(false);
        txtObservacion.setLineWrap(true);
        txtObservacion.setWrapStyleWord(true);
        txtObservacion.setFont(new java.awt.Font("Tahoma", 0, 13));
        txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(txtObservacion);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 520, 250));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 270, 100, -1));

        setSize(new java.awt.Dimension(560, 340));
        setLocationRelativeTo(null);
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea txtObservacion;
}
