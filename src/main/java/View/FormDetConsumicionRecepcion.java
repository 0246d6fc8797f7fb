/*
 * Shows the detail lines of every consumption tied to one occupation number, with their total. The
 * constructor builds the widgets, gives the table its seven column titles, then calls
 * busConsumicion. busConsumicion fills the rows from a single joined query and writes the summed
 * line totals into lbTotal. The occupation number passed to the constructor is the only input, and
 * nothing shown reloads the table afterwards.
 */
package View;

import Model.HabitacionVO;

import Util.TableModel;
import Util.utGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/** Consumiciones (no anuladas) de una ocupacion, con su total. */
public class FormDetConsumicionRecepcion extends javax.swing.JDialog {

    /**
     * Column titles in the same order as the array busConsumicion builds for each row, so a change
     * to one needs the same change to the other.
     */
    private final String[] colun = {"NRO.", "FECHA", "CODIGO", "DETALLE", "PRECIO", "CANTIDAD", "TOTAL"};
    private TableModel modelo = new TableModel();
    private utGen ut = new utGen();

    public FormDetConsumicionRecepcion(java.awt.Frame parent, boolean modal, int numeroocupacion, HabitacionVO hab) {
        super(parent, modal);
        initComponents();
        // The trimmed description is followed directly by the room number with no space between
        // them.
        setTitle("CONSUMICION - " + ut.trim(hab.getH_descripcion()) + hab.getH_numerohabitacion() + " - OCUPACION " + numeroocupacion);
        // Must run before busConsumicion so that addRow adds to a model that already has the seven
        // columns.
        modelo.setDataVector(null, colun);
        tabla.setModel(modelo);
        busConsumicion(numeroocupacion);
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        lbTotal = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 700, 300));

        jLabel1.setText("TOTAL");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 320, 60, 25));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 14));
        lbTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotal.setText("0,00");
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 320, 220, 25));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 320, 120, 30));

        setSize(735, 400);
    }

    private void busConsumicion(int numeroocupacion) {
        // Stays 0 when no line matches, so the label then shows the formatted zero.
        double total = 0;
        // The left join keeps a line whose product code has no match in productos, leaving its
        // detail column null. Both the header flag and the line flag must be 0. Ordering by header
        // code keeps the lines of one consumption together.
        String sql = "select consc_codigo, consc_fecha, cons_codprod, pro_detalle, cons_precio, cons_cantidad, cons_total from consumiciondet"
                + " join consumicioncab on consc_codigo = cons_codigo left join productos on cons_codprod = pro_codori"
                + " where consc_borrado = 0 and cons_borrado = 0 and consc_recepcion = ? order by consc_codigo";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, numeroocupacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                modelo.addRow(new String[]{rs.getString("consc_codigo"), ut.trim(rs.getString("consc_fecha")), ut.trim(rs.getString("cons_codprod")),
                    ut.trim(rs.getString("pro_detalle")), ut.cambDecimal(rs.getDouble("cons_precio")), ut.cambDecimal(rs.getDouble("cons_cantidad")),
                    ut.cambDecimal(rs.getDouble("cons_total"))});
                // Summed from the raw double rather than from the formatted text, so the
                // formatting done by cambDecimal does not affect the total.
                total += rs.getDouble("cons_total");
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the table.
            JOptionPane.showMessageDialog(null, "Error al buscar consumición");
            e.printStackTrace();
        }
        // Placed after the catch, so the label is set even when the query fails, showing the sum
        // of the rows read before the error.
        lbTotal.setText(ut.cambDecimal(total));
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JButton btnSalir;
}
