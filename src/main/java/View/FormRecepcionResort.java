/*
 * Check-in and check-out dialog for one room, given the room's data. inicializar loads the daily
 * price and the room's open occupation, fills the fields and enables either INGRESO or SALIDA;
 * until it runs, both buttons are enabled and the price is 0. Login supplies the user that is
 * written on check-in. ingreso inserts the occupation and reloads. salida stores the totals and
 * hands the charge to the payment dialog, whose actualizaCred callback closes the occupation.
 * Closing the window always runs libera on the room's state.
 */
package View;

import Model.HabitacionVO;
import Model.PanControlVO;
import Model.UsuarioVO;
import Util.InterfaceCobrocred;
import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jdbc.Conexion;

/**
 * Recepcion de huespedes de hotel por dias: con la pieza libre, INGRESO abre la ocupacion (recepcionhotel, rec_estado 1) por los dias
 * dados; con la pieza ocupada, SALIDA cobra las noches (al menos una) por h_costoxdia mas las consumiciones (FormCobroCompletomotel)
 * y cierra la ocupacion (rec_estado 4, pieza en limpieza). Al cerrarse libera la pieza con su estado real.
 */
public class FormRecepcionResort extends javax.swing.JDialog implements InterfaceSeguridad, InterfaceCobrocred {

    private final utGen ut = new utGen();
    private final HabitacionVO hab;
    /**
     * User code from Login. It is 0 until Login is called and is written as rec_usuario on
     * check-in.
     */
    private int usuario;
    /**
     * Open occupation code found by inicializar. 0 means the room is free, and the value decides
     * which button is enabled.
     */
    private int ocupacion;
    private double precio;
    /**
     * Last total computed by muestraTotal; salida charges this value.
     */
    private double total;

    public FormRecepcionResort(java.awt.Frame parent, boolean modal, HabitacionVO hab, PanControlVO conf) {
        super(parent, modal);
        this.hab = hab;
        initComponents();
        lbHabitacion.setText("PIEZA " + hab.getH_numerohabitacion() + " - " + ut.trim(hab.getH_descripcion()));
    }

    private void initComponents() {
        lbHabitacion = new javax.swing.JLabel();
        lbEstado = new javax.swing.JLabel();
        txtIngreso = new JTextField();
        txtDias = new JTextField();
        txtPrecio = new JTextField();
        txtHospedaje = new JTextField();
        txtConsumicion = new JTextField();
        txtTotal = new JTextField();
        btnIngreso = new javax.swing.JButton();
        btnSalida = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RECEPCION");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                // windowClosed fires after dispose, so it runs after SALIR, Escape, the window's
                // close button and the dispose in actualizaCred.
                libera();
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // One key handler is shared by the fields and buttons: F5 and F6 click INGRESO and SALIDA,
        // and F11 or Escape closes. doClick on a disabled button fires no action, so the shortcuts
        // follow the enabled state set in inicializar.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnIngreso.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F6) {
                    btnSalida.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        lbHabitacion.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().add(lbHabitacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 360, 25));
        lbEstado.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 360, 25));
        String[] etiquetas = {"INGRESO", "DIAS", "PRECIO X DIA", "HOSPEDAJE", "CONSUMICION", "TOTAL A PAGAR"};
        JTextField[] campos = {txtIngreso, txtDias, txtPrecio, txtHospedaje, txtConsumicion, txtTotal};
        for (int i = 0; i < campos.length; i++) {
            getContentPane().add(new javax.swing.JLabel(etiquetas[i]), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70 + i * 30, 120, 25));
            // Only the days field is editable; the others are computed. Rows are 30 pixels apart,
            // from y 70 for INGRESO to y 220 for TOTAL.
            campos[i].setEditable(campos[i] == txtDias);
            campos[i].setHorizontalAlignment(JTextField.RIGHT);
            campos[i].addKeyListener(teclas);
            getContentPane().add(campos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70 + i * 30, 160, 25));
        }
        txtDias.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Recomputes on every key release with nothing else added. Example: 3 days at
                // price 100 gives 300. Text that is not a number counts as 0 days.
                muestraTotal(dias(), 0);
            }
        });

        btnIngreso.setText("F5 INGRESO");
        btnIngreso.addActionListener(evt -> ingreso());
        btnIngreso.addKeyListener(teclas);
        getContentPane().add(btnIngreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 255, 115, 30));
        btnSalida.setText("F6 SALIDA");
        btnSalida.addActionListener(evt -> salida());
        btnSalida.addKeyListener(teclas);
        getContentPane().add(btnSalida, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 255, 115, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 255, 115, 30));

        setSize(390, 345);
        setLocationRelativeTo(null);
    }

    /** Lee el precio por dia y la ocupacion abierta de la pieza. */
    public void inicializar() {
        // Reset first so that a failed query leaves the dialog in the free state with INGRESO
        // enabled.
        ocupacion = 0;
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select h_costoxdia from habitaciones where h_codigo = " + hab.getCodigo());
            // Price is 0 when the room row is missing.
            precio = rs.next() ? rs.getDouble(1) : 0;
            txtPrecio.setText(ut.cambDecimal(precio));
            // The subquery adds up the room's consumptions with consc_estado 1 that are not
            // deleted. When there are several open occupations, the newest code is taken.
            rs = con.createStatement().executeQuery("select rec_codigo, rec_fechaingreso, rec_horaingreso, rec_descuento, rec_entregado,"
                    + " (select coalesce(sum(consc_total), 0) from consumicioncab where consc_recepcion = rec_codigo and consc_borrado = 0 and consc_estado = 1) as consumicion"
                    + " from recepcionhotel where rec_habitaciones = " + hab.getCodigo() + " and rec_estado = 1 and rec_borrado = 0 order by rec_codigo desc");
            if (rs.next()) {
                ocupacion = rs.getInt("rec_codigo");
                lbEstado.setText("OCUPADA - OCUPACION NRO. " + ocupacion);
                txtIngreso.setText(ut.trim(rs.getString("rec_fechaingreso")) + " " + ut.trim(rs.getString("rec_horaingreso")));
                java.util.Date ingreso = ut.stringData(rs.getString("rec_fechaingreso"));
                // At least 1 night is charged, and exactly 1 when the check-in date cannot be
                // read.
                int noches = ingreso == null ? 1 : Math.max(1, ut.comparaFecha(ingreso, ut.stringData(ut.fechaActual())));
                txtDias.setText(String.valueOf(noches));
                // Example: price 100, 3 nights, consumption 50, discount 10 and 20 already paid
                // give lodging 300 and total 320. The consumption field still shows the 50 before
                // the discount.
                muestraTotal(noches, rs.getDouble("consumicion") - rs.getDouble("rec_descuento") - rs.getDouble("rec_entregado"));
                txtConsumicion.setText(ut.cambDecimal(rs.getDouble("consumicion")));
            } else {
                lbEstado.setText("LIBRE");
                // Free room: check-in is shown as now, and one day is proposed.
                txtIngreso.setText(ut.fechaActual() + " " + ut.getHora());
                txtDias.setText("1");
                muestraTotal(1, 0);
                txtConsumicion.setText(ut.cambDecimal(0));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar la ocupacion !!! " + e.getMessage());
            e.printStackTrace();
        }
        // Runs even after an error. The days can be changed only while the room is free.
        txtDias.setEditable(ocupacion == 0);
        btnIngreso.setEnabled(ocupacion == 0);
        btnSalida.setEnabled(ocupacion > 0);
    }

    private int dias() {
        try {
            // Blank or non-numeric text gives 0, which ingreso rejects.
            return Integer.parseInt(txtDias.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Hospedaje de los dias dados mas lo demas (consumicion menos descuento y entregado). */
    private void muestraTotal(int dias, double demas) {
        txtHospedaje.setText(ut.cambDecimal(dias * precio));
        // Kept in total as well as shown, because salida charges the field and does not read the
        // text.
        total = dias * precio + demas;
        txtTotal.setText(ut.cambDecimal(total));
    }

    private void ingreso() {
        int dias = dias();
        if (dias < 1) {
            JOptionPane.showMessageDialog(this, "Favor cargar los dias !!!");
            return;
        }
        // Planned exit is now plus the given days; 2 days from the 10th gives the 12th.
        Calendar salida = Calendar.getInstance();
        salida.add(Calendar.DAY_OF_MONTH, dias);
        try (Connection con = Conexion.conectar()) {
            con.setAutoCommit(false);
            // The exclusive lock is held until commit, so other terminals cannot read the same
            // max+1 code before this insert.
            con.createStatement().execute("lock table recepcionhotel in exclusive mode");
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(rec_codigo), 0) + 1 from recepcionhotel");
            rs.next();
            PreparedStatement ps = con.prepareStatement("insert into recepcionhotel (rec_codigo, rec_estado, rec_borrado, rec_habitaciones, rec_fechaingreso, rec_horaingreso,"
                    + " rec_fechasalida, rec_usuario, rec_hora, rec_totalhospedaje, rec_totalapagar, rec_saldo) values (?, 1, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            ps.setInt(1, rs.getInt(1));
            ps.setInt(2, hab.getCodigo());
            ps.setString(3, ut.fechaActual());
            ps.setString(4, ut.getHora());
            ps.setString(5, ut.dataString(salida.getTime()));
            ps.setInt(6, usuario);
            ps.setString(7, ut.getHora());
            // Lodging, amount to pay and balance all start at days times price, since there is no
            // consumption yet.
            ps.setDouble(8, dias * precio);
            ps.setDouble(9, dias * precio);
            ps.setDouble(10, dias * precio);
            ps.executeUpdate();
            con.commit();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar el ingreso !!! " + e.getMessage());
            e.printStackTrace();
        }
        // Reloads after success or failure. After an insert it finds the new open occupation and
        // switches to SALIDA.
        inicializar();
    }

    /** Deja el hospedaje de las noches pasadas y cobra el total; el cobro llama a actualizaCred(). */
    private void salida() {
        // Reads the lodging and consumption amounts back from the displayed text, so they match
        // what the user saw.
        double hospedaje = ut.cambNumero(txtHospedaje.getText()), consumicion = ut.cambNumero(txtConsumicion.getText());
        // Writes the totals and clears the balance before the payment dialog opens.
        ut.executeSQLB("update recepcionhotel set rec_totalhospedaje = " + hospedaje + ", rec_totalconsumicion = " + consumicion + ", rec_totalapagar = " + total
                + ", rec_saldo = 0 where rec_codigo = " + ocupacion);
        FormCobroCompletomotel cobro = new FormCobroCompletomotel(this, true);
        // Charges the total from muestraTotal for this occupation and user.
        cobro.pagaCliente(12, ocupacion, usuario, 1, 1, total, 0.00, 0, "1", 0.00, ut.fechaActual());
        cobro.setHorasalida(ut.getHora());
        cobro.show();
    }

    @Override
    public void actualizaCred() {
        // Sets both the planned and the real exit to now and gives the occupation state 4.
        ut.executeSQLB("update recepcionhotel set rec_estado = 4, rec_fechasalidareal = '" + ut.fechaActual() + "', rec_horasalidareal = '" + ut.getHora()
                + "', rec_fechasalida = '" + ut.fechaActual() + "', rec_horasalida = '" + ut.getHora() + "' where rec_codigo = " + ocupacion);
        // Sets the room to state 3. The dispose below triggers libera, which leaves 3 in place
        // because the room has no open occupation and is not at 5.
        ut.executeSQLB("update habitaciones set h_estado = 3 where h_codigo = " + hab.getCodigo());
        JOptionPane.showMessageDialog(null, "Habitacion desocupada !!!");
        dispose();
    }

    /** Quita el bloqueo de la grilla (5): ocupada si tiene una ocupacion abierta, si no libre; otro estado (limpieza) queda. */
    private void libera() {
        // Example: after INGRESO, the room becomes 1 only here, when the dialog closes, because
        // ingreso does not change habitaciones. A room left at 5 with no open occupation goes back
        // to 0.
        ut.executeSQLB("update habitaciones set h_estado = case when exists (select 1 from recepcionhotel where rec_habitaciones = h_codigo and rec_estado = 1"
                + " and rec_borrado = 0) then 1 when h_estado = 5 then 0 else h_estado end where h_codigo = " + hab.getCodigo());
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user code is kept; the login flag and the user object are ignored.
        this.usuario = usuario;
    }

    private javax.swing.JLabel lbHabitacion;
    private javax.swing.JLabel lbEstado;
    private JTextField txtIngreso;
    private JTextField txtDias;
    private JTextField txtPrecio;
    private JTextField txtHospedaje;
    private JTextField txtConsumicion;
    private JTextField txtTotal;
    private javax.swing.JButton btnIngreso;
    private javax.swing.JButton btnSalida;
    private javax.swing.JButton btnSalir;
}
