/*
 * Modal dialog that checks a user's credentials with DAOUsuario.login and approves an operation
 * for its owner window. Access is granted when the user exists and its level number is at most the
 * nivel passed in, so lower numbers carry more rights: with nivel 2, users of level 1 or 2 pass
 * and level 3 fails. On success the owner, which must implement InterfaceAutorizacion, is notified
 * before the dialog closes. Cancelling closes without any call, so the owner receives no answer.
 */
package View;

import Controler.DAOUsuario;

import Model.UsuarioVO;

import Util.InterfaceAutorizacion;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Autorizacion de una operacion: pide usuario y contraseña de alguien de nivel hasta el dado
 * (1 administrador) y, si son correctos, llama autorizacion(true) de la ventana que la abrio antes de cerrarse.
 */
public class FormAutorizacion extends javax.swing.JDialog {

    /**
     * Highest level number allowed to authorize; fixed for the life of the dialog.
     */
    private final int nivel;

    public FormAutorizacion(java.awt.Dialog parent, boolean modal, int nivel) {
        super(parent, modal);
        this.nivel = nivel;
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void aceptar() {
        UsuarioVO u = DAOUsuario.login(txtUsuario.getText(), new String(txtSena.getPassword()));
        // A null login result and a level above nivel both take the rejection branch. The owner
        // must implement InterfaceAutorizacion for the cast below, and it is notified before this
        // dialog is disposed.
        if (u != null && u.getNivel() <= nivel) {
            ((InterfaceAutorizacion) getOwner()).autorizacion(true);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Usuario o contraseña no autorizado!!!");
            // After a rejection the password is cleared and focus returns to the user field for a
            // fresh attempt.
            txtSena.setText("");
            txtUsuario.requestFocus();
        }
    }

    private void initComponents() {
        javax.swing.JLabel jLabel1 = new javax.swing.JLabel("USUARIO");
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel("CONTRASEÑA");
        txtUsuario = new javax.swing.JTextField();
        txtSena = new javax.swing.JPasswordField();
        btnAceptar = new javax.swing.JButton("ACEPTAR");
        btnCancelar = new javax.swing.JButton("F11 CANCELAR");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AUTORIZACION");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));
        getContentPane().add(txtUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 170, 25));
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));
        getContentPane().add(txtSena, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 170, 25));
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 130, -1));
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 85, 130, -1));

        btnAceptar.addActionListener(e -> aceptar());
        btnCancelar.addActionListener(e -> dispose());
        // ENTER in the user field moves to the password, and ENTER in the password submits, so the
        // whole login works from the keyboard.
        txtUsuario.addActionListener(e -> txtSena.requestFocus());
        txtSena.addActionListener(e -> aceptar());
        txtSena.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // F11 or ESC in the password field closes without notifying the owner, the same as
                // CANCELAR.
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        pack();
    }

    private javax.swing.JTextField txtUsuario;
    private javax.swing.JPasswordField txtSena;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
