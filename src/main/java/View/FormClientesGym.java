/*
 * Edits gym members in the clientes table, keyed by the trimmed C.I. The constructor sets the C.I.
 * and, when it is not blank, loads that member at once; Enter in the C.I. field reloads the
 * fields. Saving first tries an update by C.I. and, when no row matches, inserts the same values
 * with the current date. Modalities are read once from tip_modalidad while the form is built, and
 * the combo items carry the modality code as a "code - " prefix, which both loading and saving
 * depend on.
 */
package View;

import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Socios del gimnasio: Enter en la C.I. trae el socio (clientes) si existe; F5 GUARDAR lo crea o cambia sus datos, con la
 * cuota (cli_costcuota), los dias que habilita cada pago (cli_dias), la modalidad (tip_modalidad) y el peso inicial.
 */
public class FormClientesGym extends javax.swing.JDialog {

    private final utGen ut = new utGen();

    public FormClientesGym(java.awt.Frame parent, String cedula) {
        super(parent, "CLIENTES DEL GIMNASIO", true);
        initComponents();
        txtCedula.setText(ut.trim(cedula));
        if (ut.trim(cedula).length() > 0) {
            buscar();
        }
    }

    private void initComponents() {
        // Labels and fields are paired by index. The loop puts pair i at y = 15 + 35*i, so
        // MODALIDAD (i = 7) sits at 260 and lbEstado at 295 falls just below it.
        String[] etiquetas = {"C.I.", "NOMBRE", "APELLIDO", "TELEFONO", "PESO INICIAL", "CUOTA", "DIAS", "MODALIDAD"};
        txtCedula = new javax.swing.JTextField();
        txtNombre = new javax.swing.JTextField();
        txtApellido = new javax.swing.JTextField();
        txtTelefono = new javax.swing.JTextField();
        txtPeso = new javax.swing.JTextField();
        txtCuota = new javax.swing.JTextField();
        txtDias = new javax.swing.JTextField();
        cmbModalidad = new javax.swing.JComboBox<String>();
        javax.swing.JComponent[] campos = {txtCedula, txtNombre, txtApellido, txtTelefono, txtPeso, txtCuota, txtDias, cmbModalidad};
        lbEstado = new javax.swing.JLabel();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter triggers a search only from the C.I. field; F5 and ESC work from any of
                // the eight fields.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getSource() == txtCedula) {
                    buscar();
                }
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
        // If this query fails the combo stays empty, and guardar then stores modality 0.
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select tm_codigo, tm_descripcion from tip_modalidad order by tm_codigo");
            while (rs.next()) {
                cmbModalidad.addItem(rs.getInt(1) + " - " + ut.trim(rs.getString(2)));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar modalidades " + e);
        }
        getContentPane().add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 295, 400, 20));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 325, 140, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 325, 140, 30));

        setSize(440, 400);
        setLocationRelativeTo(null);
    }

    /** Carga el socio de la C.I. escrita; si no existe deja los campos para el alta. */
    private void buscar() {
        try (Connection con = Conexion.conectar()) {
            // Trimming the stored column and the typed value means padding on either side does not
            // stop a match.
            PreparedStatement ps = con.prepareStatement("select * from clientes where trim(cli_cedula) = ?");
            ps.setString(1, ut.trim(txtCedula.getText()));
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is used, and existe drives every field below.
            boolean existe = rs.next();
            txtNombre.setText(existe ? ut.trim(rs.getString("cli_nombre")) : "");
            txtApellido.setText(existe ? ut.trim(rs.getString("cli_apelli")) : "");
            txtTelefono.setText(existe ? ut.trim(rs.getString("cli_telab")) : "");
            txtPeso.setText(existe ? ut.cambDecimal(rs.getDouble("cli_pesoinicial")) : "");
            txtCuota.setText(existe ? ut.cambDecimal(rs.getDouble("cli_costcuota")) : "");
            // A new member starts with 30 days per payment.
            txtDias.setText(existe ? String.valueOf(rs.getInt("cli_dias")) : "30");
            // Skipped for a new member, which leaves the current selection as it is. The match
            // includes " - ", so code 1 matches "1 - ..." but not "12 - ...".
            for (int i = 0; existe && i < cmbModalidad.getItemCount(); i++) {
                if (cmbModalidad.getItemAt(i).startsWith(rs.getInt("cli_tipomodalidad") + " - ")) {
                    cmbModalidad.setSelectedIndex(i);
                }
            }
            lbEstado.setText(existe ? "CLIENTE REGISTRADO" : "CLIENTE NUEVO");
            // Focus moves to the name, because the C.I. is already settled.
            txtNombre.requestFocus();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar cliente " + e);
            e.printStackTrace();
        }
    }

    /** Cambia el socio de la C.I. si existe, si no lo crea; pide C.I., nombre, cuota y dias. */
    private void guardar() {
        String cedula = ut.trim(txtCedula.getText());
        // The value is truncated to an int, so "30.5" gives 30, and a value that parses to 0 fails
        // the check below.
        int dias = (int) ut.cambNumero(txtDias.getText());
        // Only the C.I., name, fee and days are required; surname, phone and initial weight may be
        // empty.
        if (cedula.length() == 0 || ut.trim(txtNombre.getText()).length() == 0 || ut.cambNumero(txtCuota.getText()) <= 0 || dias <= 0) {
            JOptionPane.showMessageDialog(this, "Ingrese la cedula, el nombre, la cuota y los dias del cliente !!!");
            return;
        }
        // Takes the code from an item such as "3 - DESCRIPTION", giving "3", or "0" when nothing
        // is selected; Integer.parseInt later turns it into a number.
        String modalidad = cmbModalidad.getSelectedIndex() < 0 ? "0" : ((String) cmbModalidad.getSelectedItem()).split(" - ")[0];
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("update clientes set cli_nombre = ?, cli_apelli = ?, cli_telab = ?, cli_pesoinicial = ?, cli_costcuota = ?,"
                    + " cli_dias = ?, cli_tipomodalidad = ? where trim(cli_cedula) = ?");
            boolean nuevo = false;
            // On the first pass the update runs, and it exits as soon as it changes a row.
            // Otherwise ps becomes the insert, whose eight placeholders are in the same order with
            // the C.I. last, so the second pass binds the same values and inserts.
            for (int vez = 0; vez < 2; vez++) {
                // Name and surname are stored in upper case; the phone is stored as typed,
                // trimmed.
                ps.setString(1, ut.trim(txtNombre.getText()).toUpperCase());
                ps.setString(2, ut.trim(txtApellido.getText()).toUpperCase());
                ps.setString(3, ut.trim(txtTelefono.getText()));
                ps.setDouble(4, ut.cambNumero(txtPeso.getText()));
                ps.setDouble(5, ut.cambNumero(txtCuota.getText()));
                ps.setInt(6, dias);
                ps.setInt(7, Integer.parseInt(modalidad));
                ps.setString(8, cedula);
                if (ps.executeUpdate() > 0) {
                    break;
                }
                nuevo = true;
                ps = con.prepareStatement("insert into clientes (cli_nombre, cli_apelli, cli_telab, cli_pesoinicial, cli_costcuota, cli_dias, cli_tipomodalidad,"
                        + " cli_cedula, cli_fecre) values (?,?,?,?,?,?,?,?,'" + ut.fechaActual() + "')");
            }
            // nuevo is true only when the update matched no row and the insert path ran.
            JOptionPane.showMessageDialog(this, nuevo ? "Cliente registrado" : "Cliente modificado");
            lbEstado.setText("CLIENTE REGISTRADO");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar cliente " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JTextField txtCedula;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextField txtApellido;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JTextField txtPeso;
    private javax.swing.JTextField txtCuota;
    private javax.swing.JTextField txtDias;
    private javax.swing.JComboBox<String> cmbModalidad;
    private javax.swing.JLabel lbEstado;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
