/*
 * Lists gym fee payments (pagoventa rows with sale type 15 and pven_borrado 0) whose date falls in
 * a chosen range, and shows their sum. The constructor builds the widgets, sets up five table
 * columns and sets both dates to today. BUSCAR, or F1 while the button or table has focus, runs
 * buscar. buscar clears the table, runs one query, adds a row per payment and adds up the amount.
 * It writes the total label even when the query fails.
 */
package View;

import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cobros realizados del gimnasio: F1 BUSCAR lista los pagos de cuotas (pagoventa de tipo 15, sin anular) del rango de fechas, con su total. */
public class FormConCuotasGym extends javax.swing.JDialog {

    /**
     * Helper for the date strings passed to the query and the trimming and number formatting of
     * the results.
     */
    private final utGen ut = new utGen();
    /**
     * Shared by the table and buscar. buscar empties and refills it on every search.
     */
    private final TableModel modelo = new TableModel();

    public FormConCuotasGym(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The column order here must match the Object[] that buscar builds for each row.
        modelo.setDataVector((Object[][]) null, new String[]{"RECIBO", "FECHA", "C.I.", "CLIENTE", "MONTO"});
        tabla.setModel(modelo);
        // Both ends default to today, so the first search covers only today's payments.
        txtDesde.setDate(new Date());
        txtHasta.setDate(new Date());
    }

    private void initComponents() {
        txtDesde = new com.toedter.calendar.JDateChooser();
        txtHasta = new com.toedter.calendar.JDateChooser();
        btnBuscar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        // One listener for F1 and Escape. It is attached only to the search button and the table,
        // so these keys do nothing while a date chooser has focus.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F1) {
                    btnBuscar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBROS REALIZADOS - GIMNASIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(new javax.swing.JLabel("DESDE:"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 50, 25));
        txtDesde.setDateFormatString("dd/MM/yyyy");
        getContentPane().add(txtDesde, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 130, 25));
        getContentPane().add(new javax.swing.JLabel("HASTA:"), new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, 50, 25));
        txtHasta.setDateFormatString("dd/MM/yyyy");
        getContentPane().add(txtHasta, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 10, 130, 25));
        btnBuscar.setText("F1 BUSCAR");
        btnBuscar.addActionListener(evt -> buscar());
        btnBuscar.addKeyListener(teclas);
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 10, 120, 25));
        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 10, 120, 25));
        tabla.addKeyListener(teclas);
        getContentPane().add(new javax.swing.JScrollPane(tabla), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 640, 300));
        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 355, 250, 20));

        setSize(680, 420);
        setLocationRelativeTo(null);
    }

    private void buscar() {
        // Clears the previous results so that repeated searches do not append rows.
        modelo.setRowCount(0);
        double total = 0;
        try (Connection con = Conexion.conectar()) {
            // The left join keeps payments whose client is missing from clientes. Both cedulas are
            // trimmed so that padded values still match. pven_fecha is text, so both sides go
            // through to_date, and between includes both end days.
            PreparedStatement ps = con.prepareStatement("select pven_nrorecibo, pven_fecha, pven_cliente, cli_nombre, cli_apelli, pven_totalgs from pagoventa"
                    + " left join clientes on trim(cli_cedula) = trim(pven_cliente) where pven_borrado = 0 and pven_tipventa = 15"
                    + " and to_date(pven_fecha, 'dd/MM/yyyy') between to_date(?, 'dd/MM/yyyy') and to_date(?, 'dd/MM/yyyy') order by pven_nro");
            // The query parses these strings with the 'dd/MM/yyyy' pattern, so the dates passed
            // must be in that form.
            ps.setString(1, ut.dataString(txtDesde.getDate()));
            ps.setString(2, ut.dataString(txtHasta.getDate()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The sum uses the raw double, not the formatted cell. For example, payments of
                // 50000 and 75000 give 125000, which is formatted once on the label.
                total += rs.getDouble("pven_totalgs");
                modelo.addRow(new Object[]{rs.getInt("pven_nrorecibo"), ut.trim(rs.getString("pven_fecha")), ut.trim(rs.getString("pven_cliente")),
                    ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")), ut.cambDecimal(rs.getDouble("pven_totalgs"))});
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the table.
            JOptionPane.showMessageDialog(this, "Error al buscar cobros " + e.getMessage());
            e.printStackTrace();
        }
        // This runs after the catch, so an empty result shows a total of zero and a failed search
        // shows the sum of the rows read so far.
        lbTotal.setText("TOTAL: " + ut.cambDecimal(total));
    }

    private com.toedter.calendar.JDateChooser txtDesde;
    private com.toedter.calendar.JDateChooser txtHasta;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel lbTotal;
}
