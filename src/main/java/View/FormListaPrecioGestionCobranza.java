/*
 * Searchable price list. Each key released in txtBuscar reruns lista, except Escape, which closes
 * the dialog. lista clears the table and reloads the products whose code or description contains
 * the typed text, ignoring case. The constructor calls lista once so that the table is filled
 * before the user types.
 */
package View;

import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Lista de precios para la gestion de cobranza: codigo, descripcion y precio de venta de los productos que contienen lo escrito. */
public class FormListaPrecioGestionCobranza extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();

    public FormListaPrecioGestionCobranza(java.awt.Frame parent, boolean modal) {
        super(parent, "LISTA DE PRECIOS", modal);
        initComponents();
        // The model was already attached to tabla in initComponents; this call defines its three
        // columns, and only then can column 1 be widened.
        modelo.setDataVector((Object[][]) null, new String[]{"CODIGO", "DESCRIPCION", "PRECIO"});
        tabla.getColumnModel().getColumn(1).setPreferredWidth(400);
        lista();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("BUSCAR");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, 60, -1));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            // Runs on every key release, arrows and Shift included, and each run sends a new
            // query.
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                } else {
                    lista();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 400, -1));

        tabla.setModel(modelo);
        tabla.setRowHeight(20);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 760, 400));

        setSize(new java.awt.Dimension(800, 490));
        setLocationRelativeTo(null);
    }

    private void lista() {
        // Rows are cleared first, so a failed query leaves the table empty.
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            // ilike is the case-insensitive LIKE. Both parameters get the same pattern: typing cab
            // gives %cab%, which matches code CAB01 or detail CABLE. A % or _ typed by the user
            // acts as a wildcard.
            PreparedStatement ps = con.prepareStatement("select pro_codori, pro_detalle, pro_venta1 from productos where pro_codori ilike ? or pro_detalle ilike ? order by pro_detalle");
            String filtro = "%" + ut.trim(txtBuscar.getText()) + "%";
            ps.setString(1, filtro);
            ps.setString(2, filtro);
            ResultSet rs = ps.executeQuery();
            // The price shown is pro_venta1, formatted by cambDecimal.
            while (rs.next()) {
                modelo.addRow(new String[]{ut.trim(rs.getString("pro_codori")), ut.trim(rs.getString("pro_detalle")), ut.cambDecimal(rs.getDouble("pro_venta1"))});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar precios " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtBuscar;
}
