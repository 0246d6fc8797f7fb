/*
 * Calculates and saves one employee's salary settlement for a period. pasarDatos must be called
 * first: it fills static fields that calcular reads when the window opens and that guardar reads
 * again. calcular gathers salary, unpaid debt quotas, advances and discounts in one query,
 * converting currency-2 amounts with the dollar buying rate, and shows them with the total.
 * guardar inserts the settlement from the shown figures. In the same transaction it marks as
 * settled the advances, discounts and quotas selected by the same conditions calcular uses.
 */
package formularios.Liquidacion;

import Controler.DAOCotizacion;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.CadConexion;

/**
 * Liquidacion del sueldo de un empleado por un periodo (pasarDatos): sueldo menos deuda, adelantos y descuentos.
 * GUARDAR graba la fila de liquidacion_empleado y marca como liquidados los adelantos y descuentos del periodo y las cuotas de la deuda.
 */
public class FormLiquidacionSalarios extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * These fields are static, so every instance shares them. The last pasarDatos call decides
     * which employee and period any open window uses.
     */
    private static String empleado = "0", desde = "", hasta = "";
    /** Condiciones de los adelantos y descuentos del empleado en el periodo que se liquidan (?: empleado, desde, hasta). */
    private static final String ADELANTOS = "ad_empleado=? and ad_borrado=0 and ad_tipo=0 and ad_estacomocuenta=0 and ad_liquidado=0"
            + " and to_date(ad_fecha, 'dd/MM/yyyy') between to_date(?, 'dd/MM/yyyy') and to_date(?, 'dd/MM/yyyy')";
    /**
     * Takes the same three parameters in the same order as ADELANTOS, so prepara can bind both.
     */
    private static final String DESCUENTOS = "empleado=? and estado=0 and borrado=0"
            + " and to_date(fecha, 'dd/MM/yyyy') between to_date(?, 'dd/MM/yyyy') and to_date(?, 'dd/MM/yyyy')";

    public FormLiquidacionSalarios(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        lbEmpleado = new javax.swing.JLabel();
        lbPeriodo = new javax.swing.JLabel();
        lbEstado = new javax.swing.JLabel();
        txtMontos = new javax.swing.JTextField[TITULOS.length];
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LIQUIDACION DE SALARIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                calcular();
            }
        });

        lbEmpleado.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbEmpleado, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 380, 25));
        getContentPane().add(lbPeriodo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 250, 25));
        lbEstado.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40, 120, 25));
        // One label and one read-only field per title, stacked 35 pixels apart. The index order
        // matches the order of the amounts in calcular and of the insert columns in guardar.
        for (int i = 0; i < TITULOS.length; i++) {
            txtMontos[i] = new javax.swing.JTextField();
            txtMontos[i].setEditable(false);
            txtMontos[i].setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            getContentPane().add(new javax.swing.JLabel(TITULOS[i]), new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75 + 35 * i, 130, 25));
            getContentPane().add(txtMontos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 75 + 35 * i, 160, 25));
        }

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 265, 120, 35));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 265, 120, 35));

        setSize(new java.awt.Dimension(430, 350));
    }

    private int usuario = 0;

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Kept for lie_usuario. It stays 0 if Login is never called.
        this.usuario = usuario;
    }

    /** Empleado y periodo (fechas dd/MM/yyyy) a liquidar; se calculan al abrir la ventana. */
    public static void pasarDatos(String emp, String fechaDesde, String fechaHasta) {
        empleado = emp.trim();
        desde = fechaDesde;
        hasta = fechaHasta;
    }

    /** Condiciones de las cuotas impagas de la deuda del empleado, vencidas hasta el fin del periodo (vencuota con su ventacre). */
    private static String cuotas() {
        // The upper date is the period end, joined into the text, and the lower bound is fixed at
        // 01/01/2015, so quotas due before the period still count. Because of the venc_ columns,
        // the query using these conditions must join ventacre.
        return "vcta_pagado=0 and vcta_liquidado=0 and vcta_borrado=0 and venc_borrado=0 and venc_cancelado=0"
                + " and to_date(vcta_fechavenci, 'dd/MM/yyyy') between to_date('01/01/2015', 'dd/MM/yyyy') and to_date('" + hasta + "', 'dd/MM/yyyy')";
    }

    /**
     * Binds empleado, desde and hasta to each group of three placeholders, with group i at
     * positions 3i+1 to 3i+3. With 3 groups, positions 1 to 3 go to the advances subquery, 4 to 6
     * to the discounts and 7 to 9 to the settlement count. It therefore depends on the order of
     * the ? marks in the text.
     */
    private PreparedStatement prepara(Connection con, String sql, int parametrosPeriodo) throws Exception {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < parametrosPeriodo; i++) {
            ps.setInt(3 * i + 1, Integer.parseInt(empleado));
            ps.setString(3 * i + 2, desde);
            ps.setString(3 * i + 3, hasta);
        }
        return ps;
    }

    private void calcular() {
        lbPeriodo.setText("PERIODO: " + desde + " AL " + hasta);
        double dolar = DAOCotizacion.consultar().getDolarcompra();
        try (Connection con = jdbc.Conexion.conectar()) {
            // The dollar rate is joined into the SQL by string concatenation, which uses
            // Double.toString and so always a dot as decimal separator, whatever the default
            // locale. Currency-2 amounts are multiplied by the rate and all others by 1, so an
            // advance of 50 at a rate of 7300 adds 365000.
            PreparedStatement ps = prepara(con, "select emp_nro, trim(emp_nombre) || ' ' || trim(emp_apelli) nombre, emp_sueldo,"
                    + " (select coalesce(sum(ad_monto * (case when ad_moneda=2 then " + dolar + " else 1 end)), 0) from adelanto where " + ADELANTOS + ") adelanto,"
                    + " (select coalesce(sum(monto * (case when moneda=2 then " + dolar + " else 1 end)), 0) from descuentos where " + DESCUENTOS + ") descuento,"
                    + " (select count(*) from liquidacion_empleado where lie_empleado=? and lie_borrado=0 and lie_desde=? and lie_hasta=?) liquidado,"
                    + " (select coalesce(sum((vcta_totcuota - vcta_entrega) * (case when venc_moneda=2 then " + dolar + " else 1 end)), 0)"
                    + " from vencuota join ventacre on vcta_nrocredito = venc_nro where trim(vcta_cliente) = trim(emp_numced) and " + cuotas() + ") deuda"
                    + " from empleado where emp_nro=" + Integer.parseInt(empleado), 3);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                lbEmpleado.setText(rs.getInt("emp_nro") + " - " + rs.getString("nombre"));
                double[] m = {rs.getDouble("emp_sueldo"), rs.getDouble("deuda"), rs.getDouble("adelanto"), rs.getDouble("descuento"), 0};
                // Total to collect. For example, sueldo 3000000 minus deuda 200000, adelanto
                // 365000 and descuento 100000 gives 2335000. The total can be negative.
                m[4] = m[0] - m[1] - m[2] - m[3];
                for (int i = 0; i < m.length; i++) {
                    txtMontos[i].setText(ut.cambDecimal(m[i]));
                }
                // A settlement already saved with this exact desde and hasta marks the period as
                // settled and disables GUARDAR.
                lbEstado.setText(rs.getInt("liquidado") > 0 ? "LIQUIDADO" : "PENDIENTE");
                btnGuardar.setEnabled(rs.getInt("liquidado") == 0);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al calcular la liquidacion " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void guardar() {
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            Connection con = CadConexion.getConn();
            // The new id is the highest existing id plus one, or 1 on an empty table.
            ResultSet rs = con.prepareStatement("select coalesce(max(lie_id), 0) + 1 from liquidacion_empleado").executeQuery();
            rs.next();
            int id = rs.getInt(1);
            PreparedStatement ps = con.prepareStatement("insert into liquidacion_empleado (lie_id, lie_empleado, lie_creacion, lie_desde, lie_hasta, lie_moneda,"
                    + " lie_sueldo, lie_deuda, lie_adelanto, lie_descuento, lie_cobrar, lie_borrado, lie_usuario, lie_maquina) values (?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, 0, ?, ?)");
            ps.setInt(1, id);
            ps.setInt(2, Integer.parseInt(empleado));
            ps.setString(3, ut.fechaActual());
            ps.setString(4, desde);
            ps.setString(5, hasta);
            // The amounts are read back from the shown text with cambNumero into parameters 6 to
            // 10, in TITULOS order. What gets saved is therefore the displayed value.
            for (int i = 0; i < txtMontos.length; i++) {
                ps.setDouble(6 + i, ut.cambNumero(txtMontos[i].getText()));
            }
            ps.setInt(11, usuario);
            ps.setString(12, ut.nombrePC());
            ps.executeUpdate();
            // The settlement id is joined into the text, so the only placeholders are the three in
            // ADELANTOS, bound as one group.
            prepara(con, "update adelanto set ad_liquidado=1, ad_nroliquidacion=" + id + " where " + ADELANTOS, 1).executeUpdate();
            prepara(con, "update descuentos set estado=1, liquidacion=" + id + " where " + DESCUENTOS, 1).executeUpdate();
            // Uses the same cuotas() conditions as the debt sum in calcular, with ventacre joined
            // through UPDATE ... FROM, so the quotas marked are the ones that were counted.
            ps = con.prepareStatement("update vencuota set vcta_liquidado=1 from ventacre where vcta_nrocredito = venc_nro"
                    + " and trim(vcta_cliente) = (select trim(emp_numced) from empleado where emp_nro=?) and " + cuotas());
            ps.setInt(1, Integer.parseInt(empleado));
            ps.executeUpdate();
            CadConexion.commit();
            JOptionPane.showMessageDialog(this, "Liquidacion guardada!");
            dispose();
        } catch (Exception e) {
            // On any failure a rollback is requested for the whole transaction before the message
            // is shown.
            CadConexion.rollback();
            JOptionPane.showMessageDialog(this, "Error al guardar la liquidacion " + e.getMessage());
            e.printStackTrace();
        } finally {
            CadConexion.close();
        }
    }

    private static final String[] TITULOS = {"SUELDO:", "DEUDA:", "ADELANTO:", "DESCUENTO:", "TOTAL A COBRAR:"};
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel lbEmpleado;
    private javax.swing.JLabel lbEstado;
    private javax.swing.JLabel lbPeriodo;
    private javax.swing.JTextField[] txtMontos;
    private final utGen ut = new utGen();
}
