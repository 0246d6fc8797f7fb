/*
 * Collects instalment payments on a customer's credits. The caller sets the user through Login,
 * then loads the customer with buscaCliente2 and sets the controls with
 * habilitarDesabilitarBotones. Each table row is one unpaid instalment, and selecting a row copies
 * its balance into the amount field, which can be lowered for a partial payment. Collecting checks
 * the amount against the row's balance, writes four statements in one transaction, prints the
 * receipt and reloads the table from the database. A partial payment keeps the instalment pending
 * with its paid-in amount raised, so it comes back with a smaller balance.
 */
package View;

import Controler.DAOCliente;
import Model.ClienteVO;
import Model.UsuarioVO;
import Util.ImpTicketSelect;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Cobro de cuotas: buscaCliente2 carga las cuotas pendientes de los creditos abiertos del cliente; F5 COBRAR cobra la cuota
 * elegida (todo su saldo, o una entrega menor): graba el pago (pagoventa, det_recibo), actualiza la cuota y el saldo y ultimo
 * pago del credito, e imprime el recibo (ImpTicketSelect.ImpRecibo).
 */
public class FormCobroCred extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormCobroCred(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // The other methods read three of these eight columns by index: 0 credit, 1 instalment, 5
        // instalment balance.
        modelo.setDataVector((Object[][]) null, new String[]{"CREDITO", "CUOTA", "VENCIMIENTO", "MONTO CUOTA", "PAGADO", "SALDO CUOTA", "DIAS ATRASO", "MONEDA"});
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbSaldo = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtImporte = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtEfectivo = new javax.swing.JTextField();
        lbVuelto = new javax.swing.JLabel();
        btnCobrar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        // One listener for F5 and ESC, attached to the table and both text fields.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonGen(evt);
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBRO DE CUOTAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 760, 20));

        tabla.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tabla.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                if (tabla.getSelectedRow() >= 0) {
                    // Copies the formatted balance of the selected row, which later gets parsed
                    // back with cambNumero.
                    txtImporte.setText(tabla.getValueAt(tabla.getSelectedRow(), 5).toString());
                }
            }
        });
        tabla.addKeyListener(teclas);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 760, 250));

        lbSaldo.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbSaldo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 760, 20));

        jLabel1.setText("IMPORTE:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 335, 70, 25));
        txtImporte.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporte.addKeyListener(teclas);
        getContentPane().add(txtImporte, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 335, 130, 25));

        jLabel2.setText("EFECTIVO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 335, 70, 25));
        txtEfectivo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtEfectivo.addKeyListener(teclas);
        txtEfectivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Shows the change live, never negative; an amount of 150,000 and cash of 200,000
                // shows 50,000.
                lbVuelto.setText("VUELTO: " + ut.cambDecimal(Math.max(0, ut.cambNumero(txtEfectivo.getText()) - ut.cambNumero(txtImporte.getText()))));
            }
        });
        getContentPane().add(txtEfectivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 335, 130, 25));

        getContentPane().add(lbVuelto, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 335, 200, 25));

        btnCobrar.setText("F5 COBRAR");
        btnCobrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobrarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCobrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 380, 130, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 380, 130, 30));

        setSize(new java.awt.Dimension(800, 460));
        setLocationRelativeTo(null);
    }

    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnCobrar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    private void btnCobrarActionPerformed(java.awt.event.ActionEvent evt) {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione la cuota a cobrar");
            return;
        }
        double saldoCuota = ut.cambNumero(tabla.getValueAt(fila, 5).toString());
        double importe = ut.cambNumero(txtImporte.getText());
        // An empty cash field means the customer pays exactly the amount.
        double efectivo = ut.trim(txtEfectivo.getText()).length() == 0 ? importe : ut.cambNumero(txtEfectivo.getText());
        // The 0.005 margin absorbs rounding from the formatted balance. With a balance of 100,000,
        // amounts up to 100,000.005 are accepted.
        if (importe <= 0 || importe > saldoCuota + 0.005) {
            JOptionPane.showMessageDialog(this, "El importe debe ser mayor a cero y no mayor al saldo de la cuota (" + ut.cambDecimal(saldoCuota) + ")");
            return;
        }
        if (efectivo < importe) {
            JOptionPane.showMessageDialog(this, "El efectivo no cubre el importe");
            return;
        }
        int credito = Integer.parseInt(tabla.getValueAt(fila, 0).toString());
        int cuota = Integer.parseInt(tabla.getValueAt(fila, 1).toString());
        // Paying the whole balance is type 4 and anything less is type 5; with a balance of
        // 100,000, paying 100,000 gives 4 and paying 40,000 gives 5.
        int tippago = importe >= saldoCuota - 0.005 ? 4 : 5;
        int nropago = cobra(credito, cuota, importe, efectivo, tippago);
        if (nropago > 0) {
            // The receipt gets the payment number, the change, the cash, the type, the instalment,
            // the credit, the amount and the customer's C.I.
            new ImpTicketSelect().ImpRecibo(nropago + "", usuario, efectivo - importe, efectivo, tippago, cuota, credito, 0, importe, cedula);
            txtEfectivo.setText("");
            lbVuelto.setText("");
            // Reloading shows the new balances, and after a full payment the instalment drops out
            // of the list.
            buscaCliente2(cedula);
            habilitarDesabilitarBotones();
        }
    }

    /** Graba el pago en una transaccion; devuelve el numero de pago (pven_nro), o 0 si no se grabo. tippago 4 = pago de cuota, 5 = entrega. */
    private int cobra(int credito, int cuota, double importe, double efectivo, int tippago) {
        try (Connection con = Conexion.conectar()) {
            con.setAutoCommit(false);
            try {
                // The next payment number is the current maximum plus one, or 1 when pagoventa is
                // empty.
                ResultSet rs = con.createStatement().executeQuery("select coalesce(max(pven_nro), 0) + 1 from pagoventa");
                rs.next();
                int nro = rs.getInt(1);
                String hoy = ut.fechaActual();
                // el pago de una cuota de seguro (venc_tipoperacion 12) es de tipo 12, el que lista FormConCobrosSeguros
                ResultSet op = con.createStatement().executeQuery("select venc_tipoperacion from ventacre where venc_nro = " + credito);
                // Credits of any other operation type keep the payment type, 4 or 5.
                int tipventa = op.next() && op.getInt(1) == 12 ? 12 : tippago;
                // pven_efectivo is fixed at 1 in the SQL text, so placeholder 10 binds the user;
                // pven_totalgs is the amount applied and pven_montorgs the cash received.
                PreparedStatement ps = con.prepareStatement("insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_fecha, pven_hora, pven_totalgs,"
                        + " pven_cliente, pven_montorgs, pven_vuelto, pven_efectivo, pven_usuario, pven_nrorecibo, pven_fechacarga) values (?,?,?,?,?,?,?,?,?,1,?,?,?)");
                ps.setInt(1, nro);
                ps.setInt(2, credito);
                ps.setInt(3, tipventa);
                ps.setString(4, hoy);
                ps.setString(5, ut.getHora());
                ps.setDouble(6, importe);
                ps.setString(7, cedula);
                ps.setDouble(8, efectivo);
                ps.setDouble(9, efectivo - importe);
                ps.setInt(10, usuario);
                ps.setInt(11, nro);
                ps.setString(12, hoy);
                ps.executeUpdate();
                // The instalment is marked paid only on a full payment.
                int pagada = tippago == 4 ? 1 : 0;
                ps = con.prepareStatement("insert into det_recibo (dr_numcredito, dr_nrocuota, dr_nropago, dr_monto, dr_fecha, dr_pagado) values (?,?,?,?,?,?)");
                ps.setInt(1, credito);
                ps.setInt(2, cuota);
                ps.setInt(3, nro);
                ps.setDouble(4, importe);
                ps.setString(5, hoy);
                ps.setInt(6, pagada);
                ps.executeUpdate();
                // The paid-in amount grows by this payment. The payment date is set only when the
                // instalment becomes paid, and a partial payment leaves vcta_pagado at 0.
                ps = con.prepareStatement("update vencuota set vcta_entrega = vcta_entrega + ?, vcta_fechaultpago = ?, vcta_pagado = ?,"
                        + " vcta_fechapago = case when ? = 1 then ? else vcta_fechapago end where vcta_nrocredito = ? and vcta_numcuota = ?");
                ps.setDouble(1, importe);
                ps.setString(2, hoy);
                ps.setInt(3, pagada);
                ps.setInt(4, pagada);
                ps.setString(5, hoy);
                ps.setInt(6, credito);
                ps.setInt(7, cuota);
                ps.executeUpdate();
                // The case expression uses the balance from before this update, so a balance of
                // 150,000 and a payment of 150,000 leaves 0, and 0 < 0.005 marks the credit
                // cancelled.
                ps = con.prepareStatement("update ventacre set venc_saldo = venc_saldo - ?, venc_entretot = venc_entretot + ?, venc_ultimopago = ?,"
                        + " venc_cancelado = case when venc_saldo - ? < 0.005 then 1 else 0 end where venc_nro = ?");
                ps.setDouble(1, importe);
                ps.setDouble(2, importe);
                ps.setString(3, hoy);
                ps.setDouble(4, importe);
                ps.setInt(5, credito);
                ps.executeUpdate();
                con.commit();
                return nro;
            } catch (SQLException e) {
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar el cobro: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /** Carga el cliente y las cuotas pendientes de sus creditos abiertos, con el saldo total por moneda. */
    public void buscaCliente2(String cedula) {
        // The trimmed C.I. is kept for cobra and for the receipt.
        this.cedula = ut.trim(cedula);
        // Old rows are cleared first, so a failed query leaves an empty table.
        modelo.setRowCount(0);
        double saldogs = 0, saldous = 0;
        try (Connection con = Conexion.conectar()) {
            ClienteVO cli = new ClienteVO();
            cli.setCedula(this.cedula);
            cli = DAOCliente.buscarClienteReducido(con, cli);
            lbCliente.setText("C.I. N°: " + this.cedula + "  -  " + ut.trim(cli.getApellido()) + ", " + ut.trim(cli.getNombre()));
            PreparedStatement ps = con.prepareStatement("select venc_nro, vcta_numcuota, vcta_fechavenci, vcta_totcuota, vcta_entrega, venc_moneda from vencuota"
                    + " inner join ventacre on venc_nro = vcta_nrocredito where venc_cliente = ? and venc_cancelado = 0 and venc_borrado = 0"
                    + " and vcta_pagado = 0 and vcta_borrado = 0 order by venc_nro, vcta_numcuota");
            ps.setString(1, this.cedula);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Balance = instalment total minus amount paid in, for example 200,000 - 50,000 =
                // 150,000.
                double saldo = rs.getDouble("vcta_totcuota") - rs.getDouble("vcta_entrega");
                java.util.Date venci = ut.stringData(rs.getString("vcta_fechavenci"));
                // Days late use comparaFecha against today; a negative result or an unreadable due
                // date shows as 0.
                int dias = venci == null ? 0 : Math.max(0, ut.comparaFecha(venci, ut.getDate()));
                // Currency 1 adds to the guaraní balance, and any other code adds to the dollar
                // balance.
                if (rs.getInt("venc_moneda") == 1) {
                    saldogs += saldo;
                } else {
                    saldous += saldo;
                }
                modelo.addRow(new Object[]{rs.getInt("venc_nro"), rs.getInt("vcta_numcuota"), ut.trim(rs.getString("vcta_fechavenci")), ut.cambDecimal(rs.getDouble("vcta_totcuota")),
                    ut.cambDecimal(rs.getDouble("vcta_entrega")), ut.cambDecimal(saldo), dias, rs.getInt("venc_moneda") == 1 ? "GUARANIES" : "DOLARES"});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas: " + e.getMessage());
            e.printStackTrace();
        }
        lbSaldo.setText("SALDO GUARANIES: " + ut.cambDecimal(saldogs) + "      SALDO DOLARES: " + ut.cambDecimal(saldous));
        if (modelo.getRowCount() > 0) {
            // Selecting the first row fires the selection listener, which fills in its balance as
            // the amount.
            tabla.setRowSelectionInterval(0, 0);
        } else {
            txtImporte.setText("");
        }
    }

    /** El cobro se habilita solo si hay cuotas pendientes. */
    public void habilitarDesabilitarBotones() {
        // Must be called after each load, because buscaCliente2 itself does not enable or disable
        // the controls.
        habilita(modelo.getRowCount() > 0);
    }

    protected void habilita(boolean cobrar) {
        btnCobrar.setEnabled(cobrar);
        txtImporte.setEnabled(cobrar);
        txtEfectivo.setEnabled(cobrar);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept; it goes into pagoventa and onto the receipt.
        this.usuario = usuario;
    }

    private javax.swing.JButton btnCobrar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbSaldo;
    private javax.swing.JLabel lbVuelto;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtEfectivo;
    private javax.swing.JTextField txtImporte;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    /**
     * Starts empty until buscaCliente2 sets it, and is reused by every payment until the next
     * search.
     */
    private String cedula = "";
    private int usuario;
}
