/*
 * Records one gym fee payment for the member given by cedula. The constructor reads the member's
 * fee and days once into cuota and dias. Those fields drive the labels, the live change shown
 * while typing, the checks in cobrar and every amount cobra writes. cobrar validates the cash, and
 * cobra writes all rows in one transaction and returns the receipt number. Only a positive number
 * closes the dialog and prints the receipt.
 */
package View;

import Model.ClienteVO;
import Util.impTPVjasper;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Cobro de la cuota del gimnasio del socio dado: F5 COBRAR graba, en su credito de gimnasio, la cuota (vencuota, que vence hoy:
 * el socio queda habilitado hasta hoy mas cli_dias), el pago (pagoventa de tipo 15, con su numero de recibo), su det_recibo, los
 * totales del credito y el peso del dia (reg_peso) si se escribe; despues muestra el recibo (impTPVjasper.impTPVReciboGimnasio).
 */
public class FormCobroGym extends javax.swing.JDialog {

    private final utGen ut = new utGen();
    private final String cedula;
    /**
     * Fee read from cli_costcuota; it stays 0 when the member is not found or the lookup fails,
     * and cobrar then refuses to charge.
     */
    private double cuota;
    /**
     * Days the payment covers, from cli_dias; 0 makes the shown validity end today.
     */
    private int dias;

    public FormCobroGym(java.awt.Frame parent, boolean modal, ClienteVO cliente) {
        super(parent, modal);
        // initComponents must run first because it creates the labels this constructor fills in.
        initComponents();
        // Trimmed so it matches trim(cli_cedula) in the lookup and is stored the same way in every
        // insert.
        cedula = ut.trim(cliente.getCedula());
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select cli_costcuota, cli_dias, tm_descripcion from clientes left join tip_modalidad on tm_codigo = cli_tipomodalidad"
                    + " where trim(cli_cedula) = ?");
            ps.setString(1, cedula);
            ResultSet rs = ps.executeQuery();
            // Only the first matching member is used; with no match lbModalidad stays empty.
            if (rs.next()) {
                cuota = rs.getDouble("cli_costcuota");
                dias = rs.getInt("cli_dias");
                lbModalidad.setText("MODALIDAD: " + ut.trim(rs.getString("tm_descripcion")) + "   DIAS: " + dias);
            }
        } catch (Exception e) {
            // The error is shown but the dialog still opens, with cuota 0.
            JOptionPane.showMessageDialog(this, "Error al buscar cliente " + e);
        }
        Date hasta = new Date();
        // Date rolls day overflow into the next month: dias 30 on the 10th of a 31-day month gives
        // the 9th of the following month.
        hasta.setDate(hasta.getDate() + dias);
        lbCliente.setText("C.I. N°: " + cedula + "  -  " + ut.trim(cliente.getNombre()));
        lbCuota.setText("CUOTA: " + ut.cambDecimal(cuota) + "   VALIDO DESDE " + ut.fechaActual() + " HASTA " + ut.dataString(hasta));
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        lbModalidad = new javax.swing.JLabel();
        lbCuota = new javax.swing.JLabel();
        txtPeso = new javax.swing.JTextField();
        txtEfectivo = new javax.swing.JTextField();
        lbVuelto = new javax.swing.JLabel();
        btnCobrar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        // One listener is shared by both text fields, so F5 and Escape act as the buttons from
        // either field, and every key release refreshes the change.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnCobrar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                // cambNumero returns 0 for text that is not a number, and the change never goes
                // below 0: with cuota 150000, typing "200.000" shows 50.000,00 and typing
                // "100.000" shows 0,00.
                lbVuelto.setText("VUELTO: " + ut.cambDecimal(Math.max(0, ut.cambNumero(txtEfectivo.getText()) - cuota)));
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBRO DE CUOTA - GIMNASIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        javax.swing.JLabel[] datos = {lbCliente, lbModalidad, lbCuota};
        // Stacks the three info labels 25 pixels apart, at y 10, 35 and 60.
        for (int i = 0; i < datos.length; i++) {
            datos[i].setFont(new java.awt.Font("Tahoma", 1, 12));
            getContentPane().add(datos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10 + 25 * i, 480, 20));
        }
        getContentPane().add(new javax.swing.JLabel("PESO:"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 70, 25));
        txtPeso.addKeyListener(teclas);
        getContentPane().add(txtPeso, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 95, 130, 25));
        getContentPane().add(new javax.swing.JLabel("EFECTIVO:"), new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 95, 70, 25));
        txtEfectivo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtEfectivo.addKeyListener(teclas);
        getContentPane().add(txtEfectivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 95, 130, 25));
        getContentPane().add(lbVuelto, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 125, 190, 20));

        btnCobrar.setText("F5 COBRAR");
        // Both the button and F5 go through cobrar, so its checks run before cobra writes
        // anything.
        btnCobrar.addActionListener(evt -> cobrar());
        getContentPane().add(btnCobrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 160, 130, 30));
        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 160, 130, 30));

        setSize(520, 240);
        setLocationRelativeTo(null);
    }

    private void cobrar() {
        // An empty cash field counts as paying the exact fee, so the change is 0; unreadable text
        // becomes 0 and fails the cash check below.
        double efectivo = ut.trim(txtEfectivo.getText()).length() == 0 ? cuota : ut.cambNumero(txtEfectivo.getText());
        // A fee of 0 or less means the member was not found or has no fee loaded.
        if (cuota <= 0) {
            JOptionPane.showMessageDialog(this, "El cliente no tiene cuota cargada");
            return;
        }
        if (efectivo < cuota) {
            JOptionPane.showMessageDialog(this, "El efectivo no cubre la cuota");
            return;
        }
        int recibo = cobra(efectivo);
        // cobra returns 0 on any failure, which leaves the dialog open for another try; on success
        // the dialog is closed before the receipt for that pven_nro is printed.
        if (recibo > 0) {
            dispose();
            new impTPVjasper().impTPVReciboGimnasio(recibo);
        }
    }

    /** Graba el pago en una transaccion; devuelve su numero de recibo (pven_nrorecibo, el mismo pven_nro con el que se reimprime), o 0 si no se grabo. */
    private int cobra(double efectivo) {
        try (Connection con = Conexion.conectar()) {
            // Auto-commit is off so the vencuota, pagoventa, det_recibo, ventacre and reg_peso
            // writes commit or roll back together.
            con.setAutoCommit(false);
            try {
                // The exclusive lock on pagoventa lasts until commit or rollback, so another cobro
                // taking the same lock waits before it reads max(pven_nro) below.
                con.createStatement().execute("lock table pagoventa in exclusive mode");
                // One query finds the member's newest non-deleted gym credit (tipo 15) and the
                // next free numbers as max + 1, or 1 for an empty set: the cuota number within
                // that credit, vcta_nro, pven_nro and pes_codigo. For example, a credit whose
                // highest cuota is 3 gives numcuota 4.
                PreparedStatement ps = con.prepareStatement("select venc_nro, (select coalesce(max(vcta_numcuota), 0) + 1 from vencuota where vcta_nrocredito = venc_nro),"
                        + " (select coalesce(max(vcta_nro), 0) + 1 from vencuota), (select coalesce(max(pven_nro), 0) + 1 from pagoventa),"
                        + " (select coalesce(max(pes_codigo), 0) + 1 from reg_peso)"
                        + " from ventacre where venc_cliente = ? and venc_borrado = 0 and venc_tipoperacion = 15 order by venc_nro desc limit 1");
                ps.setString(1, cedula);
                ResultSet rs = ps.executeQuery();
                // With no gym credit, nothing has been inserted yet, and returning 0 keeps the
                // dialog open.
                if (!rs.next()) {
                    JOptionPane.showMessageDialog(this, "El cliente no tiene credito de gimnasio");
                    return 0;
                }
                int credito = rs.getInt(1), numcuota = rs.getInt(2), vcta = rs.getInt(3), nro = rs.getInt(4), peso = rs.getInt(5);
                String hoy = ut.fechaActual();
                // The new cuota is due, paid and last paid today, with total and delivered amount
                // both equal to the fee and vcta_pagado fixed at 1.
                ps = con.prepareStatement("insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_fechapago, vcta_fechaultpago,"
                        + " vcta_totcuota, vcta_entrega, vcta_pagado) values (?,?,?,?,?,?,?,?,?,1)");
                ps.setInt(1, vcta);
                ps.setInt(2, credito);
                ps.setInt(3, numcuota);
                ps.setString(4, cedula);
                ps.setString(5, hoy);
                ps.setString(6, hoy);
                ps.setString(7, hoy);
                ps.setDouble(8, cuota);
                ps.setDouble(9, cuota);
                ps.executeUpdate();
                // Tipo 15 and pven_efectivo 1 are literals, so the fourteen parameters cover the
                // remaining columns; pven_numventa takes the credit and pven_nrosuboperacion the
                // new cuota number.
                ps = con.prepareStatement("insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_nrosuboperacion, pven_fecha, pven_hora, pven_totalgs, pven_cliente,"
                        + " pven_montorgs, pven_vuelto, pven_efectivo, pven_usuario, pven_nrorecibo, pven_fechacarga, pven_toteguarani, pven_totvueguarani)"
                        + " values (?,?,15,?,?,?,?,?,?,?,1,?,?,?,?,?)");
                ps.setInt(1, nro);
                ps.setInt(2, credito);
                ps.setInt(3, numcuota);
                ps.setString(4, hoy);
                ps.setString(5, ut.getHora());
                ps.setDouble(6, cuota);
                ps.setString(7, cedula);
                ps.setDouble(8, efectivo);
                // The change is stored here and again in pven_totvueguarani: a cuota of 150000
                // paid with 200000 stores 50000.
                ps.setDouble(9, efectivo - cuota);
                ps.setInt(10, Conexion.getUsua().getCodigo());
                // The receipt number is the same value as pven_nro, which is what cobra returns.
                ps.setInt(11, nro);
                ps.setString(12, hoy);
                ps.setDouble(13, efectivo);
                ps.setDouble(14, efectivo - cuota);
                ps.executeUpdate();
                // Links the payment to the credit and cuota it settles, for the full fee.
                ps = con.prepareStatement("insert into det_recibo (dr_numcredito, dr_nrocuota, dr_nropago, dr_monto, dr_fecha, dr_pagado) values (?,?,?,?,?,1)");
                ps.setInt(1, credito);
                ps.setInt(2, numcuota);
                ps.setInt(3, nro);
                ps.setDouble(4, cuota);
                ps.setString(5, hoy);
                ps.executeUpdate();
                // The credit gains one cuota, and its total and delivered amounts both grow by the
                // fee.
                ps = con.prepareStatement("update ventacre set venc_cantcuota = venc_cantcuota + 1, venc_totalc = venc_totalc + ?, venc_entretot = venc_entretot + ?,"
                        + " venc_ultimopago = ? where venc_nro = ?");
                ps.setDouble(1, cuota);
                ps.setDouble(2, cuota);
                ps.setString(3, hoy);
                ps.setInt(4, credito);
                ps.executeUpdate();
                // Weight is optional: empty or non-numeric text parses to 0 and no reg_peso row is
                // written, while "72,5" is read as 72.5 with the es-PY decimal comma.
                if (ut.cambNumero(txtPeso.getText()) > 0) {
                    ps = con.prepareStatement("insert into reg_peso (pes_codigo, pes_cliente, pes_peso) values (?,?,?)");
                    ps.setInt(1, peso);
                    ps.setString(2, cedula);
                    ps.setDouble(3, ut.cambNumero(txtPeso.getText()));
                    ps.executeUpdate();
                }
                con.commit();
                // pven_nro is returned only after the commit, so a positive number means every row
                // was stored.
                return nro;
            } catch (SQLException e) {
                // Undoes this transaction's inserts and update before the error reaches the outer
                // catch.
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            // The outer catch also covers connection failures; the user sees the message, and
            // returning 0 keeps the dialog open.
            JOptionPane.showMessageDialog(this, "Error al grabar el cobro: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbModalidad;
    private javax.swing.JLabel lbCuota;
    private javax.swing.JTextField txtPeso;
    private javax.swing.JTextField txtEfectivo;
    private javax.swing.JLabel lbVuelto;
    private javax.swing.JButton btnCobrar;
    private javax.swing.JButton btnSalir;
}
