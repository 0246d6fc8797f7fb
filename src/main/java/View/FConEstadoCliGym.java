/*
 * Shows a gym member's paid fees and whether the member is enabled today. After construction the
 * caller must call setCliente with a cedula; until then the table and labels are empty. setCliente
 * joins the client to its quotas, receipt details and payments, adds one row per quota with a
 * readable due date, and keeps the end date of the last such row in vcta_nro order to decide the
 * status label.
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

/**
 * Estado de un socio del gimnasio: sus cuotas pagadas (vencuota sin borrar, con el recibo y el monto del pago), la validez de
 * cada una (desde su vencimiento hasta ese dia mas cli_dias) y si hoy esta habilitado, por la ultima.
 */
public class FConEstadoCliGym extends javax.swing.JDialog {

    private final utGen ut = new utGen();
    private final TableModel modelo = new TableModel();

    public FConEstadoCliGym(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"RECIBO", "FECHA PAGO", "MONTO", "VALIDO DESDE", "VALIDO HASTA"});
        tabla.setModel(modelo);
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        lbEstado = new javax.swing.JLabel();
        tabla = new javax.swing.JTable();
        // Escape closes the dialog only while the table has focus.
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ESTADO DEL CLIENTE - GIMNASIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 560, 20));
        getContentPane().add(new javax.swing.JScrollPane(tabla), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 560, 250));
        lbEstado.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 560, 25));
        setSize(600, 370);
        setLocationRelativeTo(null);
    }

    /** Carga el socio de la cedula dada. */
    public void setCliente(String cedula) {
        // The rows are cleared so repeated setCliente calls do not pile up results.
        modelo.setRowCount(0);
        // hasta ends up holding the validity end of the last shown row. It stays null when no
        // quota date parses.
        Date hasta = null;
        try (Connection con = Conexion.conectar()) {
            // Left joins keep the client row even without quotas. A quota matched by several
            // receipt details or payments yields one row per match, so it can appear more than
            // once.
            PreparedStatement ps = con.prepareStatement("select cli_nombre, cli_apelli, cli_dias, vcta_fechavenci, pven_nrorecibo, pven_fecha, pven_totalgs from clientes"
                    + " left join vencuota on trim(vcta_cliente) = trim(cli_cedula) and vcta_borrado = 0"
                    + " left join det_recibo on dr_numcredito = vcta_nrocredito and dr_nrocuota = vcta_numcuota and dr_borrado = 0"
                    + " left join pagoventa on pven_nro = dr_nropago where trim(cli_cedula) = ? order by vcta_nro");
            ps.setString(1, ut.trim(cedula));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // This label is set only inside the loop, so an unknown cedula leaves whatever
                // text it had before.
                lbCliente.setText("C.I. N°: " + ut.trim(cedula) + "  -  " + ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")));
                Date desde = ut.stringData(rs.getString("vcta_fechavenci"));
                // Rows with a null or unreadable due date, such as a client with no quotas, are
                // skipped.
                if (desde != null) {
                    hasta = (Date) desde.clone();
                    // setDate rolls over month ends: in a 31-day month, the 25th plus 10 days
                    // gives the 4th of the next month.
                    hasta.setDate(hasta.getDate() + rs.getInt("cli_dias"));
                    // For quotas with no payment, getInt and getDouble return 0 on SQL NULL, so
                    // the row shows receipt 0 and amount 0,00.
                    modelo.addRow(new Object[]{rs.getInt("pven_nrorecibo"), ut.trim(rs.getString("pven_fecha")), ut.cambDecimal(rs.getDouble("pven_totalgs")),
                        ut.dataString(desde), ut.dataString(hasta)});
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar pagos del cliente " + e.getMessage());
            e.printStackTrace();
        }
        // Today is re-parsed from text to drop the time of day. A difference of 0 or more means
        // hasta is today or later, so the last valid day still counts as enabled.
        if (hasta != null && ut.comparaFecha(ut.stringData(ut.fechaActual()), hasta) >= 0) {
            lbEstado.setText("HABILITADO HASTA " + ut.dataString(hasta));
        } else {
            lbEstado.setText("INHABILITADO" + (hasta == null ? "" : ", VALIDO HASTA " + ut.dataString(hasta)));
        }
    }

    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbEstado;
    private javax.swing.JTable tabla;
}
