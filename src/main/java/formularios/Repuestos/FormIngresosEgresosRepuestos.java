/*
 * Shows, in a modal dialog, the gasto records and otros_ingresos records that fall within a date
 * range, optionally narrowed by currency and by kind, with income, expense and balance totals per
 * currency. BUSCAR runs buscar, which empties the table, rebuilds it from one SQL union query,
 * attaches a filter and a sorter through aplicarSorter, then totals the rows through calculoTabla.
 * The table model and the six read-only total fields are shared by these methods. calculoTabla
 * runs again whenever the sorter changes, so the totals follow whatever rows are visible. IMPRIMIR
 * hands the table and the dialog title to ut.exportarTablaAPDF.
 */
package formularios.Repuestos;

import Util.RenderGenerico;
import Util.utGen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

public class FormIngresosEgresosRepuestos extends JDialog {

    private utGen ut;
    /**
     * Parenthesised list spliced verbatim after "g_tipgasto in" in the gasto branch of the query,
     * so it must keep its parentheses and stay a valid SQL value list.
     */
    private String codigoGasto = "(63)";
    /**
     * Spliced verbatim after "oi_tipo in" in the otros_ingresos branch of the query, not the gasto
     * branch, so it limits which income types are listed; it must also keep its parentheses.
     */
    private String codigoEgreso = "(28)";
    private JButton btnBuscar;
    private JButton btnImprimir;
    /**
     * The item texts of this combo and cmbTipo are compared as SQL string literals, so they must
     * match what the query produces.
     */
    private JComboBox<String> cmbMoneda;
    private JComboBox<String> cmbTipo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tabla;
    private JDateChooser txtDesdeFecha;
    private JTextField txtEgresoDolares;
    private JTextField txtEgresoGuaranies;
    private JDateChooser txtHastaFecha;
    private JTextField txtIngresoDolares;
    private JTextField txtIngresoGuaranies;
    private JTextField txtSaldoDolares;
    private JTextField txtSaldoGuaranies;

    /**
     * The components are built first; ut is then created before the dialog can be shown, so buscar
     * and the print button always find it set.
     */
    public FormIngresosEgresosRepuestos(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.ut = new utGen();
        // Object.class covers every column, because the default table model reports Object as the
        // class of each column.
        tabla.setDefaultRenderer(Object.class, new RenderGenerico());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        // Both choosers take and show dates as dd/MM/yyyy, the same pattern the query uses in
        // to_date.
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        cmbMoneda = new JComboBox<>();
        jLabel3 = new JLabel();
        btnImprimir = new JButton();
        txtEgresoGuaranies = new JTextField();
        txtSaldoDolares = new JTextField();
        txtSaldoGuaranies = new JTextField();
        txtEgresoDolares = new JTextField();
        txtIngresoGuaranies = new JTextField();
        txtIngresoDolares = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        btnBuscar = new JButton();
        jLabel9 = new JLabel();
        cmbTipo = new JComboBox<>();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INGRESOS Y EGRESOS CAJA REPUESTOS");

        // The seven column headers fix the column order that buscar fills and that calculoTabla
        // reads by index: 1 operation, 4 amount, 5 currency.
        tabla.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "NRO. OPERACI\u00d3N", "OPERACI\u00d3N", "FECHA", "MOTIVO", "MONTO", "MONEDA", "TIPO DE MOVIMIENTO"
                }
        ) {
            // One flag per column, indexed by the model column; only column 1 (OPERACIÓN) can be
            // edited, and the array length must keep pace with the header count.
            boolean[] canEdit = new boolean[]{
                false, true, false, false, false, false, false
            };

            // An edit to column 1 changes the text that calculoTabla compares against "OTROS
            // INGRESOS" and "GASTO", so an edited row can drop out of the totals.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Column reordering stays off because calculoTabla reads by view column index; a dragged
        // column would shift indices 1, 4 and 5 onto other data.
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);
        // Guards the width setup so column 3 (MOTIVO) is only sized when the model has columns; it
        // is widened to 350 because it holds the free-text reason.
        if (tabla.getColumnModel().getColumnCount() > 0) {
            tabla.getColumnModel().getColumn(3).setMinWidth(350);
            tabla.getColumnModel().getColumn(3).setPreferredWidth(350);
        }

        // Both dates start at today, so a first search without changes covers only the current
        // day.
        txtDesdeFecha.setDate(new Date());

        txtHastaFecha.setDate(new Date());

        jLabel1.setText("HASTA");

        jLabel2.setText("DESDE");

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[]{"TODOS", "GUARANI", "DOLARES"}));

        jLabel3.setText("MONEDA");

        btnImprimir.setText("IMPRIMIR");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        // The six total fields are read-only and start at "0,00"; only calculoTabla writes them
        // afterwards.
        txtEgresoGuaranies.setEditable(false);
        txtEgresoGuaranies.setBackground(new Color(153, 153, 255));
        txtEgresoGuaranies.setHorizontalAlignment(JTextField.RIGHT);
        txtEgresoGuaranies.setText("0,00");

        txtSaldoDolares.setEditable(false);
        txtSaldoDolares.setBackground(new Color(153, 153, 255));
        txtSaldoDolares.setHorizontalAlignment(JTextField.RIGHT);
        txtSaldoDolares.setText("0,00");

        txtSaldoGuaranies.setEditable(false);
        txtSaldoGuaranies.setBackground(new Color(153, 153, 255));
        txtSaldoGuaranies.setHorizontalAlignment(JTextField.RIGHT);
        txtSaldoGuaranies.setText("0,00");

        txtEgresoDolares.setEditable(false);
        txtEgresoDolares.setBackground(new Color(153, 153, 255));
        txtEgresoDolares.setHorizontalAlignment(JTextField.RIGHT);
        txtEgresoDolares.setText("0,00");

        txtIngresoGuaranies.setEditable(false);
        txtIngresoGuaranies.setBackground(new Color(153, 153, 255));
        txtIngresoGuaranies.setHorizontalAlignment(JTextField.RIGHT);
        txtIngresoGuaranies.setText("0,00");

        txtIngresoDolares.setEditable(false);
        txtIngresoDolares.setBackground(new Color(153, 153, 255));
        txtIngresoDolares.setHorizontalAlignment(JTextField.RIGHT);
        txtIngresoDolares.setText("0,00");

        jLabel4.setText("GUARANIES");

        jLabel5.setText("DOLARES");

        jLabel6.setText("INGRESO");

        jLabel7.setText("EGRESO");

        jLabel8.setText("SALDO");

        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        jLabel9.setText("TIPO");

        cmbTipo.setModel(new DefaultComboBoxModel<>(new String[]{"TODOS", "OTROS INGRESOS", "GASTO"}));

        // Top row: the two dates, the two combos and the two buttons side by side; below it the
        // table, then a grid of total fields with the currency labels on the left.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel3)
                                        .addComponent(cmbMoneda, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel9)
                                        .addComponent(cmbTipo, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                                .addGap(10, 10, 10)
                                .addComponent(btnBuscar)
                                .addGap(10, 10, 10)
                                .addComponent(btnImprimir)
                                .addContainerGap())
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jScrollPane1))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel4)
                                                        .addComponent(jLabel5))
                                                .addGap(6, 6, 6)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(txtIngresoDolares, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                                        .addComponent(txtIngresoGuaranies, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(6, 6, 6)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(txtEgresoGuaranies)
                                                        .addComponent(txtEgresoDolares, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                                        .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(6, 6, 6)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(txtSaldoGuaranies, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                                        .addComponent(txtSaldoDolares, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addGap(10, 10, 10))
        );
        // Vertically the filter row comes first, then the table that absorbs extra height, then
        // the INGRESO/EGRESO/SALDO labels and a guaraní row above a dollar row.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel3))
                                                .addGap(6, 6, 6)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(txtDesdeFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txtHastaFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(cmbMoneda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(btnImprimir)
                                                                .addComponent(btnBuscar)
                                                                .addComponent(cmbTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(jLabel9)))
                                .addGap(10, 10, 10)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE)
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel7)
                                        .addComponent(jLabel8)
                                        .addComponent(jLabel6))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtEgresoGuaranies, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtSaldoGuaranies, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtIngresoGuaranies, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtSaldoDolares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtEgresoDolares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtIngresoDolares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5))
                                .addGap(10, 10, 10))
        );

        // The content pane holds only jPanel1, stretched in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        buscar();
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * The table is handed over as it is, so the export reflects the current rows and model.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ut.exportarTablaAPDF(tabla, this, this.getTitle());
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus when it is installed; if it is not, the loop ends without a change and
            // the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel errors are only logged, and the dialog still opens with whatever look
            // and feel is active.
            Logger.getLogger(FormIngresosEgresosRepuestos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FormIngresosEgresosRepuestos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FormIngresosEgresosRepuestos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FormIngresosEgresosRepuestos.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A fresh JFrame serves as owner because the dialog runs on its own here.
                FormIngresosEgresosRepuestos dialog = new FormIngresosEgresosRepuestos(new JFrame(), true);
                // Closing the window ends the whole JVM, which only suits this standalone entry
                // point.
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Rebuilds the table from the database for the current dates and combos, then reinstalls the
     * filter and sorter and recomputes the totals.
     */
    private void buscar() {
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();

        /*vaciar tabla*/
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            // Rows are removed from the last index down so earlier indices do not shift while
            // deleting.
            modelo.removeRow(i);
        }
        /*vaciar tabla*/

        try {
            // Both branches yield the same seven columns (nro_op, tipo, fecha, motivo, monto,
            // moneda, tipo_movimiento); the income branch turns oi_fecha into dd/MM/yyyy text with
            // to_char so the outer to_date can parse the fecha of either branch. The between test
            // includes both end dates, e.g. 01/03/2024 to 31/03/2024 keeps rows dated on the 1st
            // and on the 31st. Only rows whose borrado flag is 0 are read.
            String sql = "select * \n"
                    + "from\n"
                    + "(\n"
                    + "select g_nro nro_op,'GASTO' tipo,g_fecha fecha ,trim(g_motivo) motivo,g_monto monto ,(case when g_moneda=1 then 'GUARANI' when g_moneda=2 then 'DOLARES' end) moneda,trim(tg_descripcion) tipo_movimiento\n"
                    + "from gasto\n"
                    + "left join tip_gasto on tg_codigo=g_tipgasto  \n"
                    + "where g_borrado=0 and g_tipgasto in " + codigoGasto + "\n"
                    + "union all\n"
                    + "select oi_codigo,'OTROS INGRESOS',to_char(oi_fecha,'dd/MM/yyyy'),trim(oi_detalle),oi_monto,(case when oi_moneda=1 then 'GUARANI' when oi_moneda=2 then 'DOLARES' end),  trim(ti_descripcion)\n"
                    + "from otros_ingresos\n"
                    + "left join tip_ingreso on ti_codigo=oi_tipo   \n"
                    + "where oi_borrado=0 and oi_tipo in " + codigoEgreso + "\n"
                    + ") as prin\n"
                    + "where to_date(prin.fecha,'dd/MM/yyyy') between to_date('" + ut.dataString(txtDesdeFecha.getDate()) + "','dd/MM/yyyy') and to_date('" + ut.dataString(txtHastaFecha.getDate()) + "','dd/MM/yyyy')\n";
            if (cmbMoneda.getSelectedIndex() > 0) {
                sql += "and prin.moneda='" + cmbMoneda.getSelectedItem().toString() + "'\n";
            }
            // The kind condition follows the same rule, comparing the combo text with the tipo
            // literal of each branch.
            if (cmbTipo.getSelectedIndex() > 0) {
                sql += "and prin.tipo='" + cmbTipo.getSelectedItem().toString() + "'\n";
            }
            // Sorting on the parsed date rather than on the text keeps dd/MM/yyyy values in
            // calendar order; 02/01 of one year would otherwise sort before 15/12 of the year
            // before.
            sql += "order by to_date(prin.fecha,'dd/MM/yyyy') asc";

            // The steps inside the try run in this order, and the result is read through
            // DB.resultset once the query has run.
            DB.conecta();
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                // Values go in the column order of the model; the amount passes through
                // ut.cambDecimal first, and calculoTabla reads it back with ut.cambNumero.
                modelo.addRow(new Object[]{
                    DB.resultset.getString("nro_op"),
                    DB.resultset.getString("tipo"),
                    DB.resultset.getString("fecha"),
                    DB.resultset.getString("motivo"),
                    ut.cambDecimal(DB.resultset.getDouble("monto")),
                    DB.resultset.getString("moneda"),
                    DB.resultset.getString("tipo_movimiento")
                });
            }
        } catch (Exception e) {
            // On any failure the error is printed and shown, and the rows added so far stay in the
            // table; the totals below are still computed from them.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error " + e);
        } finally {
            // Runs after success and after failure alike.
            DB.desconecta();
        }
        // The same model object is set again, so its rows are kept as they are.
        tabla.setModel(modelo);

        /*aplicar filtro y sorter*/
        aplicarSorter();
        // Runs after aplicarSorter so the totals count the rows the new sorter leaves visible.
        calculoTabla();
    }

    /**
     * Sums the visible rows into four totals and writes them, plus the two balances, into the six
     * read-only fields.
     */
    private void calculoTabla() {
        double totalIngresoGuarani = 0;
        double totalIngresoDolares = 0;
        double totalEgresoGuarani = 0;
        double totalEgresoDolares = 0;
        // getRowCount and getValueAt work on view rows, so rows hidden by the filter are left out
        // of every total.
        for (int i = 0; i < tabla.getRowCount(); i++) {
            String operacion = tabla.getValueAt(i, 1).toString();
            String moneda = tabla.getValueAt(i, 5).toString();
            // The amount cell holds text made by ut.cambDecimal and is turned back into a number
            // here before it is added.
            double monto = ut.cambNumero(tabla.getValueAt(i, 4).toString());
            // A row counts only when its operation and currency match exactly; any other text adds
            // nothing. Example: OTROS INGRESOS GUARANI 100000, GASTO GUARANI 30000 and GASTO
            // DOLARES 50 give a guaraní income of 100000, expense 30000, balance 70000, and a
            // dollar income of 0, expense 50, balance -50.
            if (operacion.equals("OTROS INGRESOS")) {
                if (moneda.equals("GUARANI")) {
                    totalIngresoGuarani += monto;
                } else if (moneda.equals("DOLARES")) {
                    totalIngresoDolares += monto;
                }
            } else if (operacion.equals("GASTO")) {
                if (moneda.equals("GUARANI")) {
                    totalEgresoGuarani += monto;
                } else if (moneda.equals("DOLARES")) {
                    totalEgresoDolares += monto;
                }
            }
        }
        txtIngresoGuaranies.setText(ut.cambDecimal(totalIngresoGuarani));
        txtEgresoGuaranies.setText(ut.cambDecimal(totalEgresoGuarani));
        // The balance is income minus expense and is shown negative when expenses are larger.
        txtSaldoGuaranies.setText(ut.cambDecimal(totalIngresoGuarani - totalEgresoGuarani));

        txtIngresoDolares.setText(ut.cambDecimal(totalIngresoDolares));
        txtEgresoDolares.setText(ut.cambDecimal(totalEgresoDolares));
        txtSaldoDolares.setText(ut.cambDecimal(totalIngresoDolares - totalEgresoDolares));
    }

    /**
     * Installs search filtering and a new sorter on each call; calling it again after a search
     * replaces the sorter set by the previous call.
     */
    private void aplicarSorter() {
        /*aplicar filtro*/
        JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
        /*aplicar filtro*/

        /*aplicar sorter*/
        TableRowSorter sorter = new TableRowSorter<>(tb.getModel());

        // One Comparador for every column, so each column sorts by its rules instead of the
        // default comparison.
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }

        // totals follow the rows left visible after sorting or filtering
        sorter.addRowSorterListener(new RowSorterListener() {

            // Sorting and filtering both fire this event, and each firing recomputes all six total
            // fields.
            public void sorterChanged(RowSorterEvent e) {
                calculoTabla();
            }
        });

        // The sorter is set on the table returned by the filter support call, built over that
        // table's model.
        tb.setRowSorter(sorter);
        /*aplicar sorter*/
    }
}
