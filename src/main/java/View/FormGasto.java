/*
 * Records a cash expense. Login must be called before saving, because it supplies the user number
 * stored with each expense. guardar validates the motive and amount and fills a GastoVO. Inside
 * one transaction it then locks the gasto table, takes the last code plus one, inserts through
 * DAOGasto and commits. F5 saves and F11 or Escape closes from any of the four components that
 * carry the shared key listener.
 */
package View;

import Controler.DAOGasto;
import Model.GastoVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Gasto de caja: GUARDAR graba en gasto (DAOGasto.alta) el motivo y el monto en guaranies, con la terminal, la fecha de hoy
 * y el usuario; el cierre de caja suma los gastos abiertos (g_cierre 0) del usuario y de la fecha.
 */
public class FormGasto extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    /**
     * Set only by Login; if Login is never called it stays 0, and 0 is saved as the user.
     */
    private int usuario;

    public FormGasto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtMotivo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GASTOS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // One listener is added to both fields and both buttons, so the shortcuts work wherever
        // the focus is.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        jLabel1.setText("MOTIVO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 80, 25));
        txtMotivo.addKeyListener(teclas);
        getContentPane().add(txtMotivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 330, 25));
        jLabel2.setText("MONTO (Gs.)");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 80, 25));
        txtMonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMonto.addKeyListener(teclas);
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 45, 150, 25));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        btnGuardar.addKeyListener(teclas);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 160, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 85, 160, 30));

        setSize(455, 165);
        setLocationRelativeTo(null);
    }

    private void guardar() {
        // A parsed amount of zero or less is rejected below, together with a blank motive.
        double monto = ut.cambNumero(txtMonto.getText());
        if (ut.trim(txtMotivo.getText()).isEmpty() || monto <= 0) {
            JOptionPane.showMessageDialog(this, "Favor cargar motivo y monto !!!");
            return;
        }
        GastoVO gasto = new GastoVO();
        gasto.setCaja(ut.nombrePC());
        gasto.setFecha(ut.fechaActual());
        gasto.setFechacarga(ut.fechaActual());
        gasto.setMonto(monto);
        // monto and valor both get the typed amount with moneda 1; no conversion is applied here.
        gasto.setValor(monto);
        gasto.setMoneda(1);
        gasto.setUsuario(usuario);
        gasto.setMotivo(ut.trim(txtMotivo.getText()).toUpperCase());
        try (Connection con = Conexion.conectar()) {
            // Turning autocommit off keeps the lock, the code read and the insert in one
            // transaction, and the lock is held until commit.
            con.setAutoCommit(false);
            // The exclusive lock makes a second terminal wait until this commit ends, so two saves
            // cannot read the same last code: with 41 as the last code, this one gets 42 and the
            // waiting one 43.
            con.createStatement().execute("lock table gasto in exclusive mode");
            gasto.setCodigo(DAOGasto.ultimoCod(con) + 1);
            DAOGasto.alta(con, gasto);
            // Reached only if alta did not throw; otherwise the catch shows the error and nothing
            // is committed here.
            con.commit();
            JOptionPane.showMessageDialog(this, "Gasto grabado nro. " + gasto.getCodigo());
            // The fields are cleared and focus returns to the motive, so another expense can be
            // entered without reopening the dialog.
            txtMotivo.setText("");
            txtMonto.setText("");
            txtMotivo.requestFocus();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar gasto !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept; the login flag and UsuarioVO are ignored.
        this.usuario = usuario;
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtMotivo;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtMonto;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
