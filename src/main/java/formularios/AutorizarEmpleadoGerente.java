/*
 * Asks for a manager's user name and password and records the outcome in the static flag estado.
 * The constructor resets estado to false, so a caller that opens this modal dialog can read the
 * result after it closes. aceptar checks the credentials through DAOUsuario.login and sets estado
 * only when the returned user has us_estadogerente equal to 1. Otherwise it warns and clears the
 * password for another try.
 */
package formularios;

import Controler.DAOUsuario;
import Model.UsuarioVO;
import javax.swing.JOptionPane;

/** Autorizacion de un gerente: su usuario y contrasena; estado queda true solo si son de un usuario con us_estadogerente=1. */
public class AutorizarEmpleadoGerente extends javax.swing.JDialog {

    /**
     * The flag is static so the caller can read it after the modal dialog returns. It is shared by
     * every instance, which is why each new dialog resets it.
     */
    public static boolean estado = false;

    public AutorizarEmpleadoGerente(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        estado = false;
        initComponents();
        // Pressing Enter in either field triggers ACEPTAR.
        getRootPane().setDefaultButton(btnAceptar);
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        txtContrasena = new javax.swing.JPasswordField();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AUTORIZACION DEL GERENTE");
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("USUARIO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 100, 25));
        getContentPane().add(txtUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 180, 25));

        jLabel2.setText("CONTRASEÑA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 100, 25));
        getContentPane().add(txtContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 55, 180, 25));

        btnAceptar.setText("ACEPTAR");
        btnAceptar.addActionListener(evt -> aceptar());
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 100, 110, 30));

        btnCancelar.setText("CANCELAR");
        // Cancelling or closing the window leaves estado false.
        btnCancelar.addActionListener(evt -> dispose());
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 100, 110, 30));

        setSize(new java.awt.Dimension(340, 180));
    }

    private void aceptar() {
        // A null result, meaning no matching user, is handled the same as a user without the
        // manager flag.
        UsuarioVO gerente = DAOUsuario.login(txtUsuario.getText(), new String(txtContrasena.getPassword()));
        if (gerente != null && gerente.getUs_estadogerente() == 1) {
            estado = true;
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Usuario o contraseña de gerente incorrectos");
            // Only the password is cleared, so the user name stays typed for the retry.
            txtContrasena.setText("");
        }
    }

    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPasswordField txtContrasena;
    private javax.swing.JTextField txtUsuario;
}
