/*
 * Edits the warranty of one sale: motor, gearbox and accessories, each with a checkbox and a month
 * count, plus a date and mileage. pasarID must run before the dialog is shown; it remembers the
 * sale, loads the record through DAOGarantia_mantenimiento into garantia and fills the fields.
 * Login supplies the user number written on save. Saving validates the entries, copies them into
 * that same loaded object and calls insert or modify depending on whether it already has a code.
 */
package CalvoFen;

import Controler.DAOGarantia_mantenimiento;
import Model.Garantia_mantenimientoVO;
import Model.UsuarioVO;
import Model.VentacabVO;
import Util.InterfaceSeguridad;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Garantia de una venta con mantenimiento (F3 de CobranzaMantenimiento): pasarID carga la garantia de la venta
 * (DAOGarantia_mantenimiento; sin garantia, la fecha y el kilometraje del primer mantenimiento); F5 GUARDAR la crea o la
 * modifica con los meses de motor, caja y accesorios marcados (los no marcados quedan en 0 meses).
 */
public class FormAsignarGarantia extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormAsignarGarantia(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        lbVenta = new javax.swing.JLabel();
        lbVehiculo = new javax.swing.JLabel();
        chkMotor = new javax.swing.JCheckBox("MOTOR");
        txtMotorMeses = new javax.swing.JTextField("0");
        chkCaja = new javax.swing.JCheckBox("CAJA");
        txtCajaMeses = new javax.swing.JTextField("0");
        chkAccesorios = new javax.swing.JCheckBox("ACCESORIOS");
        txtAccesoriosMeses = new javax.swing.JTextField("0");
        jLabel1 = new javax.swing.JLabel("MESES");
        jLabel2 = new javax.swing.JLabel("FECHA:");
        txtFecha = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel("KILOMETRAJE:");
        txtKilometraje = new javax.swing.JTextField("0");
        btnGuardar = new javax.swing.JButton("F5 GUARDAR");
        btnSalir = new javax.swing.JButton("ESC SALIR");
        // One listener shared by every input field, so F5 saves and Escape closes from any of
        // them.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ASIGNAR GARANTIA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbVenta.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbVenta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 480, 20));
        getContentPane().add(lbVehiculo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 480, 20));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, 60, 20));
        javax.swing.JCheckBox[] partes = {chkMotor, chkCaja, chkAccesorios};
        javax.swing.JTextField[] meses = {txtMotorMeses, txtCajaMeses, txtAccesoriosMeses};
        // Row i sits at y = 85 + 30·i (motor 85, caja 115, accesorios 145); the date and mileage
        // fields on the right line up with the first two rows.
        for (int i = 0; i < 3; i++) {
            getContentPane().add(partes[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85 + i * 30, 130, 25));
            meses[i].addKeyListener(teclas);
            getContentPane().add(meses[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 85 + i * 30, 60, 25));
        }
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 85, 90, 25));
        txtFecha.addKeyListener(teclas);
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 85, 100, 25));
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 115, 90, 25));
        txtKilometraje.addKeyListener(teclas);
        getContentPane().add(txtKilometraje, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 115, 100, 25));

        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 185, 130, 30));
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 185, 130, 30));

        setSize(new java.awt.Dimension(520, 270));
        setLocationRelativeTo(null);
    }

    /** Carga la garantia (o la de una nueva) de la venta dada. */
    public void pasarID(int venta) {
        this.venta = venta;
        // try-with-resources closes the connection even when the search throws.
        try (Connection con = Conexion.conectar()) {
            // On failure the method returns before filling the fields, so garantia keeps its
            // previous value and the labels stay as they were.
            garantia = DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroVenta(con, venta);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al buscar la garantia: " + e.getMessage());
            return;
        }
        // With no sale attached the client part is empty; otherwise name and surname are trimmed
        // and joined.
        String cliente = garantia.getVenta() == null ? "" : ut.trim(garantia.getVenta().getCliente().getNombre()) + " " + ut.trim(garantia.getVenta().getCliente().getApellido());
        // A code above 0 means the warranty already exists, and only then is its number shown.
        lbVenta.setText("VENTA N°: " + venta + "  -  " + cliente + (garantia.getCodigo() > 0 ? "  -  GARANTIA N°: " + garantia.getCodigo() : ""));
        lbVehiculo.setText("CHASIS: " + ut.trim(garantia.getChasisVehiculo()) + "  " + ut.trim(garantia.getDetalleVehiculo()));
        // A stored state of 1 shows the box checked; any other value shows it unchecked.
        chkMotor.setSelected(garantia.getGm_motorestado() == 1);
        chkCaja.setSelected(garantia.getGm_cajaestado() == 1);
        chkAccesorios.setSelected(garantia.getGm_accesorioestado() == 1);
        txtMotorMeses.setText(garantia.getGm_motormeses() + "");
        txtCajaMeses.setText(garantia.getGm_cajameses() + "");
        txtAccesoriosMeses.setText(garantia.getGm_accesoriosmeses() + "");
        // A blank stored date defaults to today's date.
        txtFecha.setText(ut.trim(garantia.getGm_fecha()).isEmpty() ? ut.fechaActual() : ut.trim(garantia.getGm_fecha()));
        txtKilometraje.setText(ut.cambDecimal2(garantia.getKilometraje()));
    }

    /**
     * An unchecked part counts as 0 months whatever its field says; a checked one uses
     * ut.cambNumero's value cast to int, which drops any fraction.
     */
    private int meses(javax.swing.JCheckBox parte, javax.swing.JTextField meses) {
        return parte.isSelected() ? (int) ut.cambNumero(meses.getText()) : 0;
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        int motor = meses(chkMotor, txtMotorMeses), caja = meses(chkCaja, txtCajaMeses), accesorios = meses(chkAccesorios, txtAccesoriosMeses);
        // Rejects the save when the month total is not positive, e.g. only CAJA checked with 0
        // months gives 0 + 0 + 0.
        if (motor + caja + accesorios <= 0) {
            JOptionPane.showMessageDialog(this, "Marque una garantia con sus meses");
            return;
        }
        // Returns without saving when ut.fechaCorrecta reports the date as invalid.
        if (!ut.fechaCorrecta(txtFecha.getText())) {
            return;
        }
        // States come from the checkboxes and months from the values above, so an unchecked part
        // is saved as state 0 with 0 months.
        garantia.setGm_motorestado(chkMotor.isSelected() ? 1 : 0);
        garantia.setGm_cajaestado(chkCaja.isSelected() ? 1 : 0);
        garantia.setGm_accesorioestado(chkAccesorios.isSelected() ? 1 : 0);
        garantia.setGm_motormeses(motor);
        garantia.setGm_cajameses(caja);
        garantia.setGm_accesoriosmeses(accesorios);
        garantia.setBorrado(0);
        // A fresh VentacabVO carrying only the sale code replaces the loaded one, so the client
        // data pasarID displayed is no longer on garantia after this.
        VentacabVO v = new VentacabVO();
        v.setCodigo(venta);
        garantia.setVenta(v);
        garantia.setGm_fecha(ut.trim(txtFecha.getText()));
        // Time, user and machine name are overwritten on every save, modifications included.
        garantia.setGm_hora(ut.getHora());
        garantia.setGm_usuario(usuario);
        garantia.setGm_maquina(ut.nombrePC());
        garantia.setKilometraje(ut.cambNumero(txtKilometraje.getText()));
        try (Connection con = Conexion.conectar()) {
            // The same code test as in pasarID picks update versus insert.
            if (garantia.getCodigo() > 0) {
                DAOGarantia_mantenimiento.modify(con, garantia);
            } else {
                DAOGarantia_mantenimiento.insert(con, garantia);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al grabar la garantia: " + e.getMessage());
            // On error the dialog stays open with the entries intact, so saving can be retried.
            return;
        }
        JOptionPane.showMessageDialog(this, "GARANTIA GRABADA");
        dispose();
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept; it is stamped on the warranty when saving.
        this.usuario = usuario;
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkAccesorios;
    private javax.swing.JCheckBox chkCaja;
    private javax.swing.JCheckBox chkMotor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lbVehiculo;
    private javax.swing.JLabel lbVenta;
    private javax.swing.JTextField txtAccesoriosMeses;
    private javax.swing.JTextField txtCajaMeses;
    private javax.swing.JTextField txtFecha;
    private javax.swing.JTextField txtKilometraje;
    private javax.swing.JTextField txtMotorMeses;
    private final utGen ut = new utGen();
    /**
     * Starts empty; pasarID replaces it with the loaded record.
     */
    private Garantia_mantenimientoVO garantia = new Garantia_mantenimientoVO();
    private int venta;
    private int usuario;
}
