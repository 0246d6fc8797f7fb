/*
 * Dialog listing sales (ventacab joined to the presupuesto_venta they came from) with their
 * commission, its currency and the manager amount. The list is filtered by date range and
 * optionally by seller. The constructor loads the seller combo from DAOEmpleado and defaults the
 * dates to the current month up to today, and BUSCAR (jButton6) refills the table. CORREGIR, or a
 * double click on a row, opens RepararComision modally, handing it the selected sale's values
 * through its static pasar and txtMontoGerente.
 */
package formularios.PreVentas;

import Controler.DAOEmpleado;
import Model.EmpleadoVO;
import Util.TableModel;
import Util.utGen;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Comisiones de las ventas (ventacab y su presupuesto_venta) por vendedor y fechas; CORREGIR abre RepararComision para una venta. */
public class FormLiquidacionComision extends javax.swing.JDialog {

    public FormLiquidacionComision(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // corregir reads columns 0, 3, 4, 5 and 6 by position, so this header order must match the
        // rows that busca builds.
        modelo.setDataVector((Object[][]) null, new String[]{"VENTA", "FECHA", "CLIENTE", "VENDEDOR", "MONEDA", "COMISION", "GERENTE"});
        cmbVendedor.addItem("TODOS");
        for (EmpleadoVO v : DAOEmpleado.listaEmpl()) {
            cmbVendedor.addItem(v.getCodigo() + " - " + v.getApellido() + ", " + v.getNombre());
        }
        java.util.Calendar inicio = java.util.Calendar.getInstance();
        inicio.set(java.util.Calendar.DAY_OF_MONTH, 1);
        txtDesdeFecha.setDate(inicio.getTime());
        txtHastaFecha.setDate(new java.util.Date());
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbVendedor = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtDesdeFecha = new com.toedter.calendar.JDateChooser();
        txtHastaFecha = new com.toedter.calendar.JDateChooser();
        jButton6 = new javax.swing.JButton();
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnCorregir = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COMISIONES DE VENTAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("VENDEDOR:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 80, 25));
        getContentPane().add(cmbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 250, 25));

        jLabel2.setText("FECHA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 20, 50, 25));
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 20, 120, 25));
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 20, 120, 25));

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png")));
        jButton6.setText("BUSCAR");
        jButton6.addActionListener(evt -> busca());
        getContentPane().add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 15, 130, 35));

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    // A double click runs the same action as CORREGIR, including its check that a
                    // row is selected.
                    btnCorregir.doClick();
                }
            }
        });
        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 800, 330));

        btnCorregir.setText("CORREGIR");
        btnCorregir.addActionListener(evt -> corregir());
        getContentPane().add(btnCorregir, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 400, 130, 35));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 400, 130, 35));

        setSize(new java.awt.Dimension(850, 490));
        setLocationRelativeTo(null);
    }

    private void busca() {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // Indexed by prv_comisionmoneda: code 2 shows "2 - DOLARES", while 0 and codes outside 1
        // to 5 show only the number, e.g. "7 - ".
        String[] monedas = {"", "GUARANIES", "DOLARES", "REALES", "PESO ARG.", "EUROS"};
        // The inner join with presupuesto_venta leaves out sales without a matching budget row,
        // while the left joins keep sales whose seller or client row is missing.
        String sql = "select ven_nro, ven_fecha, trim(ven_cliente) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli) cliente, prv_vendedor,"
                + " trim(emp_apelli) || ', ' || trim(emp_nombre) vendedor, prv_comisionmoneda, prv_comision, ven_montogerente"
                + " from ventacab join presupuesto_venta on prv_id = ven_nropresupuesto left join empleado on emp_nro = prv_vendedor"
                + " left join clientes on cli_cedula = ven_cliente where ven_borrado = 0"
                + " and to_date(ven_fecha, 'dd/MM/yyyy') between to_date('" + f.format(txtDesdeFecha.getDate()) + "', 'dd/MM/yyyy')"
                + " and to_date('" + f.format(txtHastaFecha.getDate()) + "', 'dd/MM/yyyy')";
        if (cmbVendedor.getSelectedIndex() > 0) {
            // The employee code is the part of the combo item before " - ", e.g. "12 - APELLIDO,
            // NOMBRE" gives 12.
            sql += " and prv_vendedor = " + cmbVendedor.getSelectedItem().toString().split(" - ")[0];
        }
        try {
            DB.conecta();
            DB.executeSQLQuery(sql + " order by ven_nro");
            while (DB.resultset.next()) {
                int moneda = DB.resultset.getInt("prv_comisionmoneda");
                // Every cell is stored as display text, with amounts formatted by cambDecimal, so
                // corregir passes formatted strings, not numbers, to RepararComision.
                modelo.addRow(new String[]{DB.resultset.getString("ven_nro"), DB.resultset.getString("ven_fecha"), ut.trim(DB.resultset.getString("cliente")),
                    DB.resultset.getInt("prv_vendedor") + " - " + ut.trim(DB.resultset.getString("vendedor")),
                    moneda + " - " + (moneda > 0 && moneda < monedas.length ? monedas[moneda] : ""),
                    ut.cambDecimal(DB.resultset.getDouble("prv_comision")), ut.cambDecimal(DB.resultset.getDouble("ven_montogerente"))});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private void corregir() {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            JOptionPane.showMessageDialog(this, "Favor seleccionar una venta!");
            return;
        }
        RepararComision r = new RepararComision(this, true);
        // Passes the sale number, the seller code and currency code (the parts before " - ") and
        // the formatted commission; the manager amount is written straight into RepararComision's
        // static field.
        RepararComision.pasar(tabla.getValueAt(fila, 0).toString(), tabla.getValueAt(fila, 3).toString().split(" - ")[0],
                tabla.getValueAt(fila, 4).toString().split(" - ")[0], tabla.getValueAt(fila, 5).toString());
        RepararComision.txtMontoGerente.setText(tabla.getValueAt(fila, 6).toString());
        // On a modal dialog show returns only after RepararComision is closed.
        r.show();
    }

    private javax.swing.JButton btnCorregir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbVendedor;
    /**
     * Public and static so other forms can press BUSCAR through doClick; it refers to the button
     * of the most recently built instance, since each initComponents reassigns it.
     */
    public static javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JTable tabla;
    private com.toedter.calendar.JDateChooser txtDesdeFecha;
    private com.toedter.calendar.JDateChooser txtHastaFecha;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
