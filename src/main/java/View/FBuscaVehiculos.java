/*
 * Searches the stocktodos vehicle stock and lets the user pick a chassis number. The constructor
 * runs lista once, and each key released in the search box runs it again, so the table always
 * shows the current filter. Enter in the box moves to the first row. Enter or a double click on
 * the table calls elegir, which closes the dialog. Only mode 3 sends the chosen chassis on, to
 * FormAgregarSeguroNew.pasarChasis; any other mode just closes.
 */
package View;

import Util.TableModel;
import Util.utGen;
import formularios.Seguros.FormAgregarSeguroNew;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Buscador de vehiculos (stocktodos): lista los que contienen lo escrito en chasis, marca o modelo; con ENTER o doble
 * clic devuelve el chasis elegido. Modo 3: a la venta de seguro (FormAgregarSeguroNew.pasarChasis).
 */
public class FBuscaVehiculos extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private final int modo;

    /**
     * The column headers are set before lista runs, so the first search, with the box still empty,
     * fills the grid with up to 500 vehicles ordered by chassis.
     */
    public FBuscaVehiculos(java.awt.Frame parent, boolean modal, int modo) {
        super(parent, "Busca Vehiculos", modal);
        this.modo = modo;
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"CHASIS", "MARCA", "MODELO", "AÑO", "COLOR", "ESTADO"});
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
        jLabel1.setText("BUSCAR (CHASIS, MARCA O MODELO)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 300, -1));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Enter only jumps to the table when there are rows. Every key other than Enter
                // and Escape reruns the query, including arrows and Shift.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && tabla.getRowCount() > 0) {
                    tabla.requestFocus();
                    tabla.setRowSelectionInterval(0, 0);
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                } else {
                    lista();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 400, -1));

        tabla.setModel(modelo);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            // Enter is consumed so the table's own Enter action, which moves the selection down a
            // row, does not change the row before elegir reads it.
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    elegir();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 760, 380));

        setSize(new java.awt.Dimension(800, 490));
    }

    private void lista() {
        // The rows are cleared first so each search replaces the previous results instead of
        // adding to them.
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select chasis, marca, modelo, ano, color, estado from stocktodos"
                    + " where chasis ilike ? or marca ilike ? or modelo ilike ? order by chasis limit 500");
            // The trimmed text is wrapped in % on both sides, so a blank box matches every row. A
            // % or _ typed by the user acts as a wildcard.
            String filtro = "%" + ut.trim(txtBuscar.getText()) + "%";
            // The same pattern fills all three placeholders, so a row matches if any of chasis,
            // marca or modelo contains the text.
            for (int i = 1; i <= 3; i++) {
                ps.setString(i, filtro);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                modelo.addRow(new String[]{ut.trim(rs.getString("chasis")), ut.trim(rs.getString("marca")), ut.trim(rs.getString("modelo")),
                    ut.trim(rs.getString("ano")), ut.trim(rs.getString("color")), ut.trim(rs.getString("estado"))});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar vehiculos " + e);
            e.printStackTrace();
        }
    }

    private void elegir() {
        int fila = tabla.getSelectedRow();
        if (fila >= 0) {
            // The chassis is read before dispose. Nothing happens when no row is selected.
            String chasis = tabla.getValueAt(fila, 0).toString();
            dispose();
            if (modo == 3) {
                FormAgregarSeguroNew.pasarChasis(chasis);
            }
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtBuscar;
}
