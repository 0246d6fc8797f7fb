/*
 * Login dialog that starts the application. main sets the locale and the look and feel, then shows
 * this modal dialog on the event thread. Aceptar checks the credentials through DAOUsuario.login,
 * stores the user in Conexion and opens FormPrincipal. Cancelar, or closing the window, exits the
 * process.
 */
package View;

import Controler.DAOUsuario;
import Model.UsuarioVO;
import jdbc.Conexion;

/**
 * Inicio del programa: pide usuario y contrasena, los controla contra la tabla
 * usuario y abre la ventana principal. Cancelar termina el programa.
 */
public class FormLogin extends javax.swing.JDialog {

    public FormLogin(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtLogin = new javax.swing.JTextField();
        txtSena = new javax.swing.JPasswordField();
        lbMensaje = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        // The listener below routes window closing to btnCancelarActionPerformed. The close button
        // therefore also ends the program instead of leaving it running with no window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Ingreso al sistema");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                btnCancelarActionPerformed(null);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("Usuario:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 90, 25));
        jLabel2.setText("Contraseña:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 90, 25));

        // Enter in the user field only moves focus to the password. Enter in the password field
        // submits the login.
        txtLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSena.requestFocus();
            }
        });
        getContentPane().add(txtLogin, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 160, 25));

        txtSena.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        getContentPane().add(txtSena, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 160, 25));

        lbMensaje.setForeground(java.awt.Color.red);
        getContentPane().add(lbMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 88, 250, 20));

        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        getContentPane().add(btnAceptar, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 115, 100, 30));

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 115, 100, 30));

        getRootPane().setDefaultButton(btnAceptar);
        getContentPane().setPreferredSize(new java.awt.Dimension(290, 160));
        pack();
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // A null result is taken to mean a wrong user or password.
        UsuarioVO usua = DAOUsuario.login(txtLogin.getText(), new String(txtSena.getPassword()));
        if (usua == null) {
            lbMensaje.setText("Usuario o contraseña incorrectos");
            // After a failure only the password is cleared, so the user name stays and a new
            // password can be typed.
            txtSena.setText("");
            txtSena.requestFocus();
            return;
        }
        // The user is stored in Conexion before the main window opens. Screens that read the
        // session user through Conexion.getUsua() then find it.
        Conexion.setUsua(usua);
        // The login dialog is disposed first, and the main window then receives the user directly.
        dispose();
        new FormPrincipal(usua).setVisible(true);
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    public static void main(String args[]) {
        // numeros y fechas como en las terminales del sistema (Paraguay): 1.234,50; los tickets lo suponen
        java.util.Locale.setDefault(Util.utGen.PY);
        try {
            // Set before any component is created, so every window uses it. If the class cannot be
            // loaded, the default look stays and only the stack trace is printed.
            javax.swing.UIManager.setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FormLogin(null, true).setVisible(true);
            }
        });
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    javax.swing.JTextField txtLogin;
    javax.swing.JPasswordField txtSena;
    javax.swing.JLabel lbMensaje;
    javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
}
