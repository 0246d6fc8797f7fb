/*
 * Dialog that refinances a credit into the installments of its pre-approval record. The caller
 * calls ventaCre first to store the debt, client and credit. Then pasar loads the pre-approval
 * fields and calls generar to preview, and setUsuario and setTipo supply values written on
 * confirm. cuotas turns the four fields into the installment list used by both the preview and
 * btnConfirmarActionPerformed. The confirm step writes everything in one JDBC transaction and, on
 * success, closes the dialog and reruns the search of FormListadoParaAprobar.
 */
package formularios.PreaprobacionCambioCredito;

import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Correccion de un credito con su pre-aprobacion (creditos_aprobar): la deuda se refinancia en las cuotas pre-aprobadas
 * (cantidad, monto, primer vencimiento y dias entre cuotas, que se pueden corregir). CONFIRMAR cierra las cuotas pendientes
 * del credito (las que tienen entregas quedan pagadas por lo entregado), graba las nuevas, pone en el credito el saldo,
 * la cantidad de cuotas y el tipo MODIFICACION (venc_tipoperacion 10, venc_tipomodi = tipo), marca la pre-aprobacion
 * como corregida (cra_estado 1) y actualiza el listado.
 */
public class FormVentaCreditoParaCorregirPre extends javax.swing.JDialog {

    /**
     * The same pattern parses the first due date and formats each installment date, so
     * vcta_fechavenci is stored as dd/MM/yyyy text.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public FormVentaCreditoParaCorregirPre(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"CUOTA", "VENCIMIENTO", "MONTO"});
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        lbCredito = new javax.swing.JLabel();
        lbMotivo = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtCuotas = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtFechainicio = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtDias = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnGenerar = new javax.swing.JButton();
        btnConfirmar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CORREGIR CREDITO PRE-APROBADO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 560, 20));
        lbCredito.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCredito, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 560, 20));
        getContentPane().add(lbMotivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 560, 20));

        jLabel1.setText("CANT. CUOTAS:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 110, 25));
        getContentPane().add(txtCuotas, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 90, 80, 25));
        jLabel2.setText("MONTO CUOTA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 90, 100, 25));
        txtMonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 90, 130, 25));
        jLabel3.setText("1er VENCIMIENTO:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 125, 110, 25));
        getContentPane().add(txtFechainicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 125, 90, 25));
        jLabel4.setText("DIAS ENTRE CUOTAS:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 125, 130, 25));
        getContentPane().add(txtDias, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 125, 60, 25));

        btnGenerar.setText("GENERAR");
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generar();
            }
        });
        getContentPane().add(btnGenerar, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 125, 130, 25));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 560, 200));

        btnConfirmar.setText("CONFIRMAR");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        getContentPane().add(btnConfirmar, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 370, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 370, 130, 30));

        setSize(new java.awt.Dimension(600, 450));
        setLocationRelativeTo(null);
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    /** 1 = modificacion (venc_tipomodi). */
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    /** La deuda a corregir, su moneda (1 GS, 2 USD), el cliente y el credito; modoref, el modo del buscador de deudas, no cambia la correccion. */
    public void ventaCre(double total, int moneda, String cedula, int nroCredito, int modoref) {
        // deuda must be set before pasar runs, because pasar divides it to default the installment
        // amount and cuotas takes the last installment from it.
        this.deuda = total;
        this.cedula = ut.trim(cedula);
        this.credito = nroCredito;
        lbCliente.setText("C.I. N°: " + this.cedula);
        // Currency codes other than 1 and 2 show VERIFICAR MONEDA; the code is only shown, not
        // kept.
        lbCredito.setText("CREDITO N°: " + nroCredito + "   DEUDA: " + ut.cambDecimal(total) + " " + (moneda == 1 ? "GUARANIES" : moneda == 2 ? "DOLARES" : "VERIFICAR MONEDA"));
    }

    /** Carga la pre-aprobacion codigo (del credito nroCredito) en los campos y genera las cuotas. */
    public void pasar(String nroCredito, String codigo) {
        this.codigo = Integer.parseInt(ut.trim(codigo));
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select cra_cantidadcuota, cra_montoporcuota, cra_fechainicio, cra_diasentrecuota, cra_motivo,"
                    + " trim(cli_apelli) || ', ' || trim(cli_nombre) as nombre from creditos_aprobar left join clientes on cli_cedula = cra_cliente"
                    + " where cra_codigo = ? and cra_credito = ?");
            ps.setInt(1, this.codigo);
            ps.setInt(2, Integer.parseInt(ut.trim(nroCredito)));
            ResultSet rs = ps.executeQuery();
            // If no record matches both code and credit, the fields keep their previous text and
            // generar then validates whatever they hold.
            if (rs.next()) {
                int cuotas = rs.getInt("cra_cantidadcuota");
                lbCliente.setText(lbCliente.getText() + "  -  " + ut.trim(rs.getString("nombre")));
                lbMotivo.setText("MOTIVO: " + ut.trim(rs.getString("cra_motivo")));
                txtCuotas.setText(cuotas + "");
                double monto = rs.getDouble("cra_montoporcuota");
                // A stored amount of 0 falls back to the debt divided by the count, rounded to a
                // whole number: debt 1,000,000 in 3 gives 333,333. The cuotas == 0 check avoids
                // dividing by zero and shows 0.
                txtMonto.setText(ut.cambDecimal(monto > 0 || cuotas == 0 ? monto : Math.round(deuda / cuotas)));
                txtFechainicio.setText(ut.trim(rs.getString("cra_fechainicio")));
                txtDias.setText(rs.getInt("cra_diasentrecuota") + "");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar la pre-aprobacion: " + e.getMessage());
            e.printStackTrace();
        }
        // Runs even after a failed lookup, so the table shows either the installments of the
        // current fields or nothing, with a warning.
        generar();
    }

    /** Las cuotas de los campos {numero, vencimiento, monto}: todas del monto dado y la ultima con el resto de la deuda; null (con aviso) si no son validas. */
    private List<Object[]> cuotas() {
        // cambNumero reads the formatted text back as a number; count and days are then truncated
        // to int.
        int n = (int) ut.cambNumero(txtCuotas.getText()), dias = (int) ut.cambNumero(txtDias.getText());
        double monto = ut.cambNumero(txtMonto.getText());
        // A failed check shows a warning and returns null, which generar and the confirm action
        // both treat as nothing to do.
        if (n <= 0 || dias <= 0 || monto <= 0 || !ut.fechaCorrectaSinmensaje(txtFechainicio.getText())) {
            JOptionPane.showMessageDialog(this, "Verifique la cantidad de cuotas, el monto, el primer vencimiento y los dias entre cuotas");
            return null;
        }
        // The last installment takes the remainder rounded to cents: debt 1,000,000 with 3
        // installments of 333,333 leaves 1,000,000 − 666,666 = 333,334.
        double ultima = Math.round((deuda - monto * (n - 1)) * 100) / 100.0;
        // A remainder of zero or less means the first n−1 installments already cover the debt,
        // e.g. debt 900 in 3 of 500 leaves −100.
        if (ultima <= 0) {
            JOptionPane.showMessageDialog(this, "Las cuotas superan la deuda de " + ut.cambDecimal(deuda));
            return null;
        }
        List<Object[]> lista = new ArrayList<>();
        LocalDate primera = LocalDate.parse(ut.trim(txtFechainicio.getText()), DMY);
        for (int i = 0; i < n; i++) {
            // Installment i is due dias × i days after the first, e.g. +0, +30 and +60 for 30
            // days; the long cast keeps the product from overflowing int.
            lista.add(new Object[]{i + 1, primera.plusDays((long) dias * i).format(DMY), i < n - 1 ? monto : ultima});
        }
        return lista;
    }

    private void generar() {
        // The preview is cleared first, so invalid input leaves the table empty instead of showing
        // the previous installments.
        modelo.setRowCount(0);
        List<Object[]> lista = cuotas();
        if (lista != null) {
            for (Object[] c : lista) {
                modelo.addRow(new Object[]{c[0], c[1], ut.cambDecimal((Double) c[2])});
            }
        }
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        // The installments are rebuilt from the fields rather than read from the table, so field
        // edits made after GENERAR are what gets saved.
        List<Object[]> lista = cuotas();
        if (lista == null) {
            return;
        }
        try (Connection con = Conexion.conectar()) {
            // All five statements share this connection with autocommit off and are committed only
            // after the last one; an SQLException rolls them all back and is rethrown to the outer
            // handler.
            con.setAutoCommit(false);
            try {
                // Pending installments with part payments are closed at what was paid: the total
                // becomes the amount delivered, marked paid on the last payment date. This runs
                // before the delete, which removes only vcta_pagado = 0 rows.
                PreparedStatement ps = con.prepareStatement("update vencuota set vcta_totcuota = vcta_entrega, vcta_pagado = 1, vcta_fechapago = vcta_fechaultpago"
                        + " where vcta_nrocredito = ? and vcta_pagado = 0 and vcta_entrega > 0");
                ps.setInt(1, credito);
                ps.executeUpdate();
                // Removes the pending installments with nothing paid; paid installments stay with
                // their numbers.
                ps = con.prepareStatement("delete from vencuota where vcta_nrocredito = ? and vcta_pagado = 0");
                ps.setInt(1, credito);
                ps.executeUpdate();
                // Each row takes max(vcta_nro)+1 over the whole table and the next installment
                // number within the credit. Sale and client are copied from ventacre. With paid
                // installments 1 to 4 kept, the new ones become 5, 6, 7, because each insert sees
                // the rows inserted before it in the transaction.
                ps = con.prepareStatement("insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numventa, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_totcuota)"
                        + " select (select coalesce(max(vcta_nro), 0) + 1 from vencuota), venc_nro, venc_numventa,"
                        + " (select coalesce(max(vcta_numcuota), 0) + 1 from vencuota where vcta_nrocredito = venc_nro), venc_cliente, ?, ? from ventacre where venc_nro = ?");
                for (Object[] c : lista) {
                    ps.setString(1, c[1].toString());
                    ps.setDouble(2, (Double) c[2]);
                    ps.setInt(3, credito);
                    ps.executeUpdate();
                }
                // The new total is the amount delivered plus the refinanced debt, and the
                // installment count is recounted from vencuota, so the paid installments kept
                // above are included.
                ps = con.prepareStatement("update ventacre set venc_saldo = ?, venc_totalc = venc_entretot + ?, venc_montxcuot = ?, venc_tipoperacion = 10, venc_tipomodi = ?,"
                        + " venc_cancelado = 0, venc_cantcuota = (select count(*) from vencuota where vcta_nrocredito = venc_nro) where venc_nro = ?");
                ps.setDouble(1, deuda);
                ps.setDouble(2, deuda);
                // The per-installment amount saved is the first one, since every installment but
                // the last has that amount.
                ps.setDouble(3, (Double) lista.get(0)[2]);
                ps.setInt(4, tipo);
                ps.setInt(5, credito);
                ps.executeUpdate();
                // Marks the pre-approval as corrected and records the user, machine name and
                // date-time of the correction.
                ps = con.prepareStatement("update creditos_aprobar set cra_estado = 1, cra_usuarioaprobacion = ?, cra_maquinaaprovbacion = ?, cra_fechaaprobacion = ? where cra_codigo = ?");
                ps.setInt(1, usuario);
                ps.setString(2, ut.nombrePC());
                ps.setString(3, ut.fechaActual() + " " + ut.getHora());
                ps.setInt(4, codigo);
                ps.executeUpdate();
                con.commit();
            } catch (SQLException e) {
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al corregir el credito: " + e.getMessage());
            e.printStackTrace();
            // On error the dialog stays open so the fields can be adjusted and confirmed again.
            return;
        }
        JOptionPane.showMessageDialog(this, "Credito corregido");
        dispose();
        // Refreshes the approval list through its static search button once this dialog is
        // disposed.
        FormListadoParaAprobar.btnBuscar.doClick();
    }

    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbCredito;
    private javax.swing.JLabel lbMotivo;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtCuotas;
    private javax.swing.JTextField txtDias;
    private javax.swing.JTextField txtFechainicio;
    private javax.swing.JTextField txtMonto;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    /**
     * Set by ventaCre, pasar, setTipo and setUsuario; a call that is skipped leaves its fields at
     * 0.
     */
    private double deuda;
    private String cedula = "";
    private int credito, codigo, tipo, usuario;
}
