/*
 * Assigns a lawyer to one credit and sets its collection state to 3 in a single UPDATE. The caller
 * writes the credit number into the public, read-only txtCodigo before showing the dialog. Guardar
 * checks that a lawyer name was typed, then binds both values to a prepared statement held by the
 * static DB helper. On success it confirms and closes; on any error it shows the message and stays
 * open.
 */
package Cobranzas;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Manda los documentos del credito a un abogado: graba el abogado (ventacre.venc_abogado) y pone el credito en DOC. C/ ABOGADO (venc_cobrar 3). */
public class FormMandarADocAbogado extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormMandarADocAbogado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtAbogado = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DOCUMENTOS AL ABOGADO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("NRO. CREDITO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 100, 25));
        // Not editable: the number comes only from the caller and must parse as an int when
        // saving.
        txtCodigo.setEditable(false);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 15, 120, 25));

        jLabel2.setText("ABOGADO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 100, 25));
        getContentPane().add(txtAbogado, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 360, 25));

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 95, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 95, 130, 30));

        setSize(new java.awt.Dimension(500, 180));
        setLocationRelativeTo(null);
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        // A blank name stops here with a message, before any database connection is opened.
        if (ut.trim(txtAbogado.getText()).length() == 0) {
            JOptionPane.showMessageDialog(this, "Favor introducir el abogado");
            return;
        }
        try {
            DB.conecta();
            // Parameters are bound on DB.stmt, so conecta and then executeSqlPs must run before
            // the set calls below.
            DB.executeSqlPs("UPDATE ventacre SET venc_abogado = ?, venc_cobrar = 3 WHERE venc_nro = ?");
            // The name is stored trimmed and upper-cased, so differently typed spellings end up
            // the same.
            DB.stmt.setString(1, ut.trim(txtAbogado.getText()).toUpperCase());
            // A non-numeric credit text throws here and lands in the catch, so nothing is updated
            // and the dialog stays open.
            DB.stmt.setInt(2, Integer.parseInt(ut.trim(txtCodigo.getText())));
            DB.stmt.executeUpdate();
            JOptionPane.showMessageDialog(this, "Credito mandado al abogado");
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs after a successful save, after an error, and after the dispose alike.
            DB.desconecta();
        }
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Stores the logged user's number handed over by the security interface.
        this.usuario = usuario;
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtAbogado;
    public javax.swing.JTextField txtCodigo;
    private final utGen ut = new utGen();
    private int usuario;
}
