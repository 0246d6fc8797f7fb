/*
 * Collects a cash payment for an occupation. The caller must call pagaCliente before the dialog is
 * shown, and may call setHorasalida. The cash field starts at the total and the change is
 * recomputed on every key release. cobrar checks that the cash covers the total, then saves one
 * pagoventa row under a table lock. When that succeeds it builds the ticket lines from the
 * occupation and its consumptions, prints, closes the dialog and notifies the owner. When the save
 * fails nothing is printed and the dialog stays open.
 */
package View;

import Model.DetticketsVO;

import Util.ImpTicketSelect;
import Util.InterfaceCobrocred;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Cobro en efectivo de una ocupacion: COBRAR graba el pago en pagoventa (pven_numventa = la ocupacion),
 * imprime el ticket del motel (ocupacion y consumiciones) y avisa al dueño con actualizaCred(), que cierra la ocupacion.
 */
public class FormCobroCompletomotel extends javax.swing.JDialog {

    private utGen ut = new utGen();
    /**
     * These fields hold the values given to pagaCliente unchanged until grabaPago writes them to
     * pagoventa and imprime hands them to the ticket printer.
     */
    private int tipventa;
    private int numventa;
    private int usuario;
    private int numcuota;
    private int cantcuota;
    private double totalgs;
    private double interes;
    private int nrosuboperacion;
    private String cliente;
    private double exoneracion;
    private String fecha;
    /**
     * Empty unless setHorasalida is called; the ticket then gets an empty exit time.
     */
    private String horasalida = "";

    public FormCobroCompletomotel(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Centring uses the size set at the end of initComponents, so it has to come after it.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        lbOperacion = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtEfectivo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtVuelto = new javax.swing.JTextField();
        btnCobrar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBRO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        java.awt.Font letra = new java.awt.Font("Tahoma", 1, 16);

        lbOperacion.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().add(lbOperacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 330, 25));
        jLabel1.setText("TOTAL A PAGAR");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 120, 30));
        txtTotal.setEditable(false);
        txtTotal.setFont(letra);
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        getContentPane().add(txtTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 45, 200, 30));
        jLabel2.setText("EFECTIVO");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 120, 30));
        txtEfectivo.setFont(letra);
        txtEfectivo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtEfectivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                // keyTyped filters what can be typed into the field, while keyReleased recomputes
                // the change after the text has been updated.
                ut.soloDecimales(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vuelto();
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter and F5 both collect the payment, so confirming the pre-filled amount takes
                // one key press.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_F5) btnCobrar.doClick();
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_F11) btnSalir.doClick();
            }
        });
        getContentPane().add(txtEfectivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 85, 200, 30));
        jLabel3.setText("VUELTO");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 125, 120, 30));
        txtVuelto.setEditable(false);
        txtVuelto.setFont(letra);
        txtVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        getContentPane().add(txtVuelto, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 125, 200, 30));

        btnCobrar.setText("F5 COBRAR");
        btnCobrar.addActionListener(evt -> cobrar());
        getContentPane().add(btnCobrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 160, 35));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 170, 160, 35));

        setSize(365, 255);
    }

    /** Lo que se cobra: tipo de venta (12 = ocupacion), numero de la ocupacion, usuario, cuota, monto en Gs y la fecha del pago. */
    public void pagaCliente(int tipventa, int numventa, int usuario, int numcuota, int cantcuota, double totalgs, double interes,
            int nrosuboperacion, String cliente, double exoneracion, String fecha) {
        this.tipventa = tipventa;
        this.numventa = numventa;
        this.usuario = usuario;
        this.numcuota = numcuota;
        this.cantcuota = cantcuota;
        this.totalgs = totalgs;
        this.interes = interes;
        this.nrosuboperacion = nrosuboperacion;
        this.cliente = cliente;
        this.exoneracion = exoneracion;
        this.fecha = fecha;
        lbOperacion.setText("OCUPACION NRO. " + numventa);
        txtTotal.setText(ut.cambDecimal(totalgs));
        // Pre-filling the cash with the total gives zero change, so collecting at once charges the
        // exact amount.
        txtEfectivo.setText(ut.cambDecimal(totalgs));
        vuelto();
    }

    public void setHorasalida(String horasalida) {
        this.horasalida = horasalida;
    }

    private void vuelto() {
        // The change never goes below zero. With a total of 65,000, cash of 100,000 shows 35,000,
        // and cash of 50,000 shows 0 while cobrar rejects it.
        txtVuelto.setText(ut.cambDecimal(Math.max(ut.cambNumero(txtEfectivo.getText()) - totalgs, 0)));
    }

    private void cobrar() {
        double efectivo = ut.cambNumero(txtEfectivo.getText());
        if (efectivo < totalgs) {
            JOptionPane.showMessageDialog(this, "Efectivo insuficiente !!!");
            return;
        }
        // The change passed in is cash minus total, for example 100,000 - 65,000 = 35,000.
        int recibo = grabaPago(efectivo - totalgs);
        if (recibo > 0) {
            imprime(recibo, efectivo);
            dispose();
            ((InterfaceCobrocred) getOwner()).actualizaCred();
        }
    }

    /** Graba el pago; devuelve su numero (pven_nro), 0 si no se pudo grabar. */
    private int grabaPago(double vuelto) {
        String sql = "insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_nrosuboperacion, pven_fecha, pven_hora, pven_cliente, pven_totalgs,"
                + " pven_montorgs, pven_vuelto, pven_interes, pven_exoneracion, pven_efectivo, pven_usuario, pven_nrorecibo, pven_fechacarga, pven_borrado, pven_toteguarani, pven_totvueguarani)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?, 0, ?, ?)";
        try (Connection con = Conexion.conectar()) {
            con.setAutoCommit(false);
            // The exclusive lock lasts until commit, so no other transaction can insert into
            // pagoventa between reading the maximum and inserting the new number.
            con.createStatement().execute("lock table pagoventa in exclusive mode");
            // coalesce makes the first payment number 1 when the table is empty.
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(pven_nro), 0) + 1 from pagoventa");
            rs.next();
            int nro = rs.getInt(1);
            PreparedStatement ps = con.prepareStatement(sql);
            // The same number is used as both pven_nro and pven_nrorecibo.
            ps.setInt(1, nro);
            ps.setInt(2, numventa);
            ps.setInt(3, tipventa);
            ps.setInt(4, nrosuboperacion);
            ps.setString(5, fecha);
            ps.setString(6, ut.getHora());
            ps.setString(7, cliente);
            ps.setDouble(8, totalgs);
            // The total and the amount received are both the occupation total; pven_efectivo is
            // fixed at 1 in the SQL text, so placeholder 13 is the user.
            ps.setDouble(9, totalgs);
            ps.setDouble(10, vuelto);
            ps.setDouble(11, interes);
            ps.setDouble(12, exoneracion);
            ps.setInt(13, usuario);
            ps.setInt(14, nro);
            ps.setString(15, ut.fechaActual());
            // pven_toteguarani records the cash handed over, for example 65,000 + 35,000 =
            // 100,000, while pven_totvueguarani repeats the change.
            ps.setDouble(16, totalgs + vuelto);
            ps.setDouble(17, vuelto);
            ps.executeUpdate();
            con.commit();
            return nro;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar pago !!! " + e.getMessage());
            e.printStackTrace();
            // Returning 0 tells cobrar to skip printing and keep the dialog open.
            return 0;
        }
    }

    /** Ticket del motel: la ocupacion (precio mas adicional) y cada consumicion; el descuento va sobre la ocupacion. */
    private void imprime(int recibo, double efectivo) {
        List<DetticketsVO> ticket = new ArrayList<DetticketsVO>();
        // These stay 0 and empty if the occupation row is not found, and the ticket is still
        // printed with them.
        double hospedaje = 0, adicional = 0, descuento = 0, consumicion = 0;
        String horaentrada = "";
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select * from recepcionhotel where rec_codigo = " + numventa);
            if (rs.next()) {
                hospedaje = rs.getDouble("rec_totalhospedaje");
                adicional = rs.getDouble("rec_adicional");
                descuento = rs.getDouble("rec_descuento");
                consumicion = rs.getDouble("rec_totalconsumicion");
                horaentrada = ut.trim(rs.getString("rec_horaingreso"));
                // The occupation line has quantity 1 at hospedaje plus adicional, for example
                // 50,000 + 10,000 = 60,000.
                ticket.add(linea("PIEZA " + rs.getInt("rec_habitaciones"), "OCUPACION", 1, hospedaje + adicional));
            }
            // The left join keeps a consumption line even when no product matches its code; only
            // active, non-deleted headers and details of this occupation are listed.
            rs = con.createStatement().executeQuery("select cons_codprod, pro_detalle, cons_precio, cons_cantidad, cons_total from consumiciondet"
                    + " join consumicioncab on consc_codigo = cons_codigo left join productos on pro_codori = cons_codprod"
                    + " where consc_recepcion = " + numventa + " and consc_borrado = 0 and consc_estado = 1 and cons_borrado = 0 order by consc_codigo");
            while (rs.next()) {
                DetticketsVO d = linea(rs.getString("cons_codprod"), ut.trim(rs.getString("pro_detalle")), rs.getDouble("cons_cantidad"), rs.getDouble("cons_precio"));
                // The stored cons_total replaces the cant * precio total that linea computed.
                d.setTotal(rs.getDouble("cons_total"));
                ticket.add(d);
            }
        } catch (Exception e) {
            // On a read error the lines gathered so far are still printed, because the payment is
            // already saved.
            e.printStackTrace();
        }
        // Passes the change (cash - total), the cash given, the stay price, the discount, the
        // consumption total, the lines and the entry and exit times; the last argument repeats the
        // occupation amount.
        new ImpTicketSelect().ImpTickdisMotel(String.valueOf(recibo), usuario, efectivo - totalgs, efectivo, tipventa, numcuota, hospedaje, descuento,
                totalgs, consumicion, cantcuota, ticket, horaentrada, horasalida, hospedaje + adicional);
    }

    /**
     * Builds one ticket line whose total defaults to quantity times unit price, for example 2 ×
     * 5,000 = 10,000.
     */
    private DetticketsVO linea(String codigo, String detalle, double cant, double punitario) {
        DetticketsVO d = new DetticketsVO();
        d.setCodigo(codigo);
        d.setDetalle(detalle);
        d.setCant(cant);
        d.setPunitario(punitario);
        d.setTotal(cant * punitario);
        return d;
    }

    private javax.swing.JLabel lbOperacion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtEfectivo;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtVuelto;
    private javax.swing.JButton btnCobrar;
    private javax.swing.JButton btnSalir;
}
