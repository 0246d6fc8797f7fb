/*
 * Shows a modal or modeless yes/no question over any window, or over none, and records which
 * choice closed it. The caller builds it with the message, makes it visible and, once a modal
 * dialog returns, reads getReturnStatus; SI, NO and Escape go through doClose, while the window's
 * close button just disposes it.
 */
package Util;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/** Pregunta SI/NO; el padre puede ser un Frame, un Dialog o null. */
public class DialogoAviso extends javax.swing.JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Starts as RET_CANCEL, so closing with the window's close button, which disposes without
     * calling doClose, reports NO.
     */
    private int returnStatus = RET_CANCEL;

    public DialogoAviso(Window parent, boolean modal, String mensaje) {
        super(parent, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        initComponents();
        lblMensaje.setText(mensaje);
        // Enter presses SI through the default button; Escape is bound in the focused-window input
        // map to the same cancel path as NO.
        getRootPane().setDefaultButton(okButton);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        getRootPane().getActionMap().put("cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                doClose(RET_CANCEL);
            }
        });
        pack();
        // With a null parent this centers the dialog on the screen.
        setLocationRelativeTo(parent);
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    private void initComponents() {
        lblMensaje = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AVISO");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblMensaje.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblMensaje.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(lblMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 360, 30));

        okButton.setText("SI");
        okButton.addActionListener(evt -> doClose(RET_OK));
        getContentPane().add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 70, 90, 30));

        cancelButton.setText("NO");
        cancelButton.addActionListener(evt -> doClose(RET_CANCEL));
        getContentPane().add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 70, 90, 30));
    }

    /**
     * Sets the status before hiding, so a caller blocked in setVisible(true) on a modal dialog
     * reads the new value as soon as control returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    private javax.swing.JLabel lblMensaje;
    javax.swing.JButton okButton;
    javax.swing.JButton cancelButton;
}
