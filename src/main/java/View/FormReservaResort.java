/*
 * Dialog that books one room for a date range typed as text. The constructor fills both dates with
 * today. guardar checks the format and order of the two dates, then inserts the booking under a
 * new code taken inside a table lock. The dialog closes only after the commit, so after any error
 * it stays open with the typed dates. The user code from Login is not used.
 */
package View;

import Model.HabitacionVO;
import Model.PanControlVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/** Reserva de una habitacion: GUARDAR graba en reservas (res_estado 0) la pieza con sus dias de ingreso y salida (dd/MM/yyyy). */
public class FormReservaResort extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    private final HabitacionVO hab;

    public FormReservaResort(java.awt.Frame parent, boolean modal, HabitacionVO hab, PanControlVO conf) {
        super(parent, modal);
        this.hab = hab;
        initComponents();
        lbHabitacion.setText("PIEZA " + hab.getH_numerohabitacion() + " - " + ut.trim(hab.getH_descripcion()));
        txtIngreso.setText(ut.fechaActual());
        txtSalida.setText(ut.fechaActual());
    }

    private void initComponents() {
        lbHabitacion = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtIngreso = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtSalida = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RESERVAR HABITACION");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // F5 saves, and F11 or Escape closes, from either date field or either button.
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

        lbHabitacion.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().add(lbHabitacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 330, 25));
        jLabel1.setText("INGRESO (dd/MM/yyyy)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 150, 25));
        txtIngreso.addKeyListener(teclas);
        getContentPane().add(txtIngreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 45, 100, 25));
        jLabel2.setText("SALIDA (dd/MM/yyyy)");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 150, 25));
        txtSalida.addKeyListener(teclas);
        getContentPane().add(txtSalida, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 75, 100, 25));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        btnGuardar.addKeyListener(teclas);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 160, 30));
        btnSalir.setText("F11 SALIR");
        // Closing discards the typed dates without saving anything.
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 115, 160, 30));

        setSize(365, 195);
        setLocationRelativeTo(null);
    }

    private void guardar() {
        // Trimmed before checking; these trimmed strings are the values stored.
        String ingreso = ut.trim(txtIngreso.getText()), salida = ut.trim(txtSalida.getText());
        // Returns without a message of its own when either date fails fechaCorrecta.
        if (!ut.fechaCorrecta(ingreso) || !ut.fechaCorrecta(salida)) {
            return;
        }
        // Rejected only when comparaFecha from ingreso to salida is negative, so the order of the
        // arguments decides which case is blocked.
        if (ut.comparaFecha(ut.stringData(ingreso), ut.stringData(salida)) < 0) {
            JOptionPane.showMessageDialog(this, "La salida no puede ser anterior al ingreso !!!");
            return;
        }
        try (Connection con = Conexion.conectar()) {
            con.setAutoCommit(false);
            // The exclusive lock is held until commit, so another terminal cannot take the same
            // max+1 code. An empty table gives code 1.
            con.createStatement().execute("lock table reservas in exclusive mode");
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(res_codigo), 0) + 1 from reservas");
            rs.next();
            PreparedStatement ps = con.prepareStatement("insert into reservas (res_codigo, res_habitacion, res_diaingreso, res_diasalida, res_estado, res_borrado)"
                    + " values (?, ?, ?, ?, 0, 0)");
            // The values are the new code, the room code from hab and the two dates; state and
            // deleted flag are fixed at 0 in the SQL.
            ps.setInt(1, rs.getInt(1));
            ps.setInt(2, hab.getCodigo());
            // Dates are stored as the typed dd/MM/yyyy text, without conversion.
            ps.setString(3, ingreso);
            ps.setString(4, salida);
            ps.executeUpdate();
            con.commit();
            // Closes only after a successful commit; on an error, the catch shows the message and
            // the dialog stays open.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar reserva !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /** La reserva no guarda el usuario (reservas no tiene la columna). */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
    }

    private javax.swing.JLabel lbHabitacion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtIngreso;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtSalida;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
