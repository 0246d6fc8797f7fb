/*
 * Lists open credit accounts with their outstanding balance, optionally filtered by currency, and
 * totals the balances per currency. Changing the combo selection reruns busca, and the combo index
 * doubles as the currency code: 0 shows all, 1 guaranies, 2 dollars. busca builds a query on
 * ventacre with a subquery that sums unpaid installments from vencuota. It fills the table and
 * adds each balance into saldos by currency code.
 */
package formularios.AgendaPrg;

import Util.TableModel;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Cuentas de credito activas (ventacre) por moneda, con su saldo y el total de cada moneda. */
public class FormListadoCuentasControlmonedas extends javax.swing.JDialog {

    /**
     * The position equals the venc_moneda code: position 0 means no filter, and codes 1 and 2 take
     * their label from their position.
     */
    private static final String[] MONEDAS = {"TODOS", "GUARANIES", "DOLARES"};

    public FormListadoCuentasControlmonedas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"CREDITO", "CLIENTE", "FECHA", "MONEDA", "TOTAL", "SALDO"});
        busca();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>(MONEDAS);
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotales = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CUENTAS DE CREDITO POR MONEDA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("MONEDA:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 70, 25));
        cmbMoneda.addActionListener(evt -> busca());
        getContentPane().add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 160, 25));

        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 760, 320));
        lbTotales.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotales, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 385, 590, 30));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 385, 130, 35));

        setSize(new java.awt.Dimension(810, 470));
        setLocationRelativeTo(null);
    }

    private void busca() {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        // Indexed by currency code; slot 0 is never added to and is not shown.
        double[] saldos = new double[MONEDAS.length];
        // The balance of a credit is the sum of totcuota minus entrega over its unpaid,
        // non-deleted installments, or 0 when there are none. For example, a 500,000 installment
        // with 200,000 already delivered adds 300,000. If the client has no name row, the label
        // keeps the code followed by an empty name.
        String sql = "select venc_nro, trim(venc_cliente) || ' - ' || coalesce(trim(cli_nombre) || ' ' || trim(cli_apelli), '') cliente, venc_fecha, venc_moneda, venc_totalc,"
                + " (select coalesce(sum(vcta_totcuota - vcta_entrega), 0) from vencuota where vcta_nrocredito = venc_nro and vcta_pagado = 0 and vcta_borrado = 0) saldo"
                + " from ventacre left join clientes on cli_cedula = venc_cliente where venc_borrado = 0 and venc_cancelado = 0";
        if (cmbMoneda.getSelectedIndex() > 0) {
            sql += " and venc_moneda = " + cmbMoneda.getSelectedIndex();
        }
        try {
            DB.conecta();
            DB.executeSQLQuery(sql + " order by venc_moneda, venc_nro");
            while (DB.resultset.next()) {
                int moneda = DB.resultset.getInt("venc_moneda");
                // Codes outside 1..2 show as the raw number instead of a label.
                modelo.addRow(new String[]{DB.resultset.getString("venc_nro"), DB.resultset.getString("cliente"), DB.resultset.getString("venc_fecha"),
                    moneda > 0 && moneda < MONEDAS.length ? MONEDAS[moneda] : String.valueOf(moneda),
                    ut.cambDecimal(DB.resultset.getDouble("venc_totalc")), ut.cambDecimal(DB.resultset.getDouble("saldo"))});
                // Only codes 1 and 2 are summed, so a credit with any other code is listed but
                // left out of the totals.
                if (moneda > 0 && moneda < MONEDAS.length) {
                    saldos[moneda] += DB.resultset.getDouble("saldo");
                }
            }
            // The count covers every listed row, while the two totals cover only their own
            // currency.
            lbTotales.setText("CUENTAS: " + modelo.getRowCount() + "   SALDO GUARANIES: " + ut.cambDecimal(saldos[1]) + "   SALDO DOLARES: " + ut.cambDecimal(saldos[2]));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JLabel lbTotales;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
