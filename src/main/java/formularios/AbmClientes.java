/*
 * A modal dialog that adds one client. The constructor pre-fills the cedula, and the opener may
 * call buscaCliente before showing it to set the origin. F5 or GUARDAR runs guardar, which
 * requires a cedula and a name, refuses a cedula already in clientes, and inserts the row. It then
 * closes the dialog, and with origin 1 passes the saved cedula to a parent that implements
 * InterfaceClientes. ESC or SALIR closes without saving.
 */
package formularios;

import Model.UsuarioVO;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Alta de un cliente (tabla clientes) con la cedula que le pasa la ventana que lo abre. Con buscaCliente("1") (origen 1,
 * como DlgBuscadorCiente) al guardar devuelve la cedula a esa ventana por InterfaceClientes.buscaCliente.
 */
public class AbmClientes extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    /**
     * Stays 0 unless buscaCliente sets it. Any value other than 1 means no cedula is sent back
     * after saving.
     */
    private int origen;

    public AbmClientes(java.awt.Dialog parent, String cedula) {
        super(parent, "CLIENTE NUEVO", true);
        initComponents();
        txtCedula.setText(ut.trim(cedula));
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // la tabla clientes no guarda el usuario del alta
    }

    /** Origen del alta: "1" devuelve la cedula guardada a la ventana que abrio el alta. */
    public void buscaCliente(String origen) {
        // Text that is not an integer throws NumberFormatException here and leaves the previous
        // origin in place.
        this.origen = Integer.parseInt(ut.trim(origen));
    }

    private void initComponents() {
        // Labels and fields are matched by index. Each pair sits 35 pixels below the previous one,
        // starting at 15, so the fifth row is at 155 and the buttons go below it at 195.
        String[] etiquetas = {"C.I.", "NOMBRE", "APELLIDO", "DIRECCION", "TELEFONO"};
        txtCedula = new javax.swing.JTextField();
        txtNombre = new javax.swing.JTextField();
        txtApellido = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        txtTelefono = new javax.swing.JTextField();
        javax.swing.JTextField[] campos = {txtCedula, txtNombre, txtApellido, txtDireccion, txtTelefono};
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Added to all five fields, so F5 saves and ESC exits from whichever field has focus.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };
        for (int i = 0; i < campos.length; i++) {
            javax.swing.JLabel etiqueta = new javax.swing.JLabel(etiquetas[i]);
            etiqueta.setFont(new java.awt.Font("Tahoma", 1, 11));
            getContentPane().add(etiqueta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15 + 35 * i, 100, 25));
            campos[i].addKeyListener(teclas);
            getContentPane().add(campos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 15 + 35 * i, 300, 25));
        }

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 195, 140, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 195, 140, 30));

        setSize(440, 275);
        setLocationRelativeTo(null);
    }

    /** Graba el cliente si tiene cedula y nombre y la cedula no existe; despues devuelve la cedula (origen 1) y se cierra. */
    private void guardar() {
        // Apellido, address and phone may be empty. Only the cedula and the name are required.
        String cedula = ut.trim(txtCedula.getText());
        if (cedula.length() == 0 || ut.trim(txtNombre.getText()).length() == 0) {
            JOptionPane.showMessageDialog(this, "Ingrese la cedula y el nombre del cliente !!!");
            return;
        }
        try (Connection con = Conexion.conectar()) {
            // The duplicate check compares the trimmed cedula exactly. If a row exists, the method
            // returns without inserting and the dialog stays open.
            PreparedStatement ps = con.prepareStatement("select 1 from clientes where cli_cedula = ?");
            ps.setString(1, cedula);
            if (ps.executeQuery().next()) {
                JOptionPane.showMessageDialog(this, "Ya existe un cliente con la cedula " + cedula);
                return;
            }
            // Name and apellido are stored in upper case, address and phone as typed after
            // trimming, and the creation date comes from ut.fechaActual.
            ps = con.prepareStatement("insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_direc, cli_tel, cli_fecre) values (?,?,?,?,?,?)");
            ps.setString(1, cedula);
            ps.setString(2, ut.trim(txtNombre.getText()).toUpperCase());
            ps.setString(3, ut.trim(txtApellido.getText()).toUpperCase());
            ps.setString(4, ut.trim(txtDireccion.getText()));
            ps.setString(5, ut.trim(txtTelefono.getText()));
            ps.setString(6, ut.fechaActual());
            ps.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar cliente " + e);
            e.printStackTrace();
            return;
        }
        // The dialog is disposed before the callback, so the alta is already closed when the
        // parent receives the cedula. A parent that does not implement InterfaceClientes gets no
        // callback.
        dispose();
        if (origen == 1 && getParent() instanceof InterfaceClientes) {
            ((InterfaceClientes) getParent()).buscaCliente(cedula);
        }
    }

    private javax.swing.JTextField txtCedula;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextField txtApellido;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
