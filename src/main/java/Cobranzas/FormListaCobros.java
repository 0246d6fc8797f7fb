/*
 * Read-only list of the payments made on one credit: each not-deleted det_recibo row, with the
 * receipt number, time and collector taken from the linked pagoventa and usuario, plus the total
 * collected. pasarDatos does all the loading; the caller shows the dialog afterwards. Each call
 * clears the table and recomputes the total from scratch.
 */
package Cobranzas;

import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Los cobros (recibos) de un credito: pasarDatos lista sus pagos de cuotas (det_recibo y su pagoventa) con el total cobrado. */
public class FormListaCobros extends javax.swing.JDialog {

    public FormListaCobros(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Six columns, in the order of the rows built in pasarDatos.
        modelo.setDataVector((Object[][]) null, new String[]{"RECIBO", "FECHA", "HORA", "CUOTA", "MONTO", "COBRADOR"});
    }

    private void initComponents() {
        lbCredito = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COBROS DEL CREDITO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCredito.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCredito, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 660, 20));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 660, 260));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 400, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 310, 130, 30));

        setSize(new java.awt.Dimension(700, 390));
        setLocationRelativeTo(null);
    }

    public void pasarDatos(int nroCredito, String cedula, String nombre) {
        lbCredito.setText("CREDITO N°: " + nroCredito + "  -  " + ut.trim(cedula) + " - " + ut.trim(nombre));
        modelo.setRowCount(0);
        // Summed from the raw amounts, not from the formatted strings shown in the table.
        double total = 0;
        try (Connection con = Conexion.conectar()) {
            // pven_borrado = 0 sits in the join condition, so a detail whose payment is deleted or
            // missing is still listed, with empty receipt, time and collector instead of being
            // dropped. Rows come in dr_nro order.
            PreparedStatement ps = con.prepareStatement("select pven_nrorecibo, dr_fecha, pven_hora, dr_nrocuota, dr_monto, us_nombre from det_recibo"
                    + " left join pagoventa on pven_nro = dr_nropago and pven_borrado = 0 left join usuario on us_nro = pven_usuario"
                    + " where dr_numcredito = ? and dr_borrado = 0 order by dr_nro");
            // The credit number is bound as a parameter, not concatenated into the SQL.
            ps.setInt(1, nroCredito);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Added before formatting, e.g. two cuotas of 150000 give 300000, shown by
                // ut.cambDecimal.
                total += rs.getDouble("dr_monto");
                modelo.addRow(new Object[]{ut.trim(rs.getString("pven_nrorecibo")), ut.trim(rs.getString("dr_fecha")), ut.trim(rs.getString("pven_hora")),
                    rs.getInt("dr_nrocuota"), ut.cambDecimal(rs.getDouble("dr_monto")), ut.trim(rs.getString("us_nombre"))});
            }
        } catch (Exception e) {
            // On error the message is shown, and the table and total keep the rows read before the
            // failure.
            JOptionPane.showMessageDialog(this, "Error al buscar cobros: " + e.getMessage());
            e.printStackTrace();
        }
        // Set outside the try, so a total (0 when nothing was read) appears even after an error.
        lbTotal.setText("TOTAL COBRADO: " + ut.cambDecimal(total));
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbCredito;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JTable tabla;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
