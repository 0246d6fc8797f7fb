/*
 * Shows this terminal's pancontrol row as a two-column field/value table and writes the edited
 * values back. recConfiguracion fills both the table and the tipos array, and guardar builds its
 * UPDATE from them, so guardar depends on a previous load. Row i of the table holds result column
 * i+1, and tipos is indexed by column number.
 */
package View;

import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import jdbc.Conexion;

/** Configuracion de esta terminal: la fila de pancontrol de pc_maquina = nombrePC(), un campo por fila; GUARDAR graba los valores cambiados. */
public class FormPancontrol extends javax.swing.JDialog {

    public FormPancontrol(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable(modelo);
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE CONTROL");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 420, 25));
        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 420, 400));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png")));
        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 450, 130, 35));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 450, 130, 35));

        setSize(new java.awt.Dimension(470, 530));
    }

    /** Carga la fila de pancontrol de esta terminal. */
    public void recConfiguracion() {
        // Clears all rows and resets the headers so a reload never adds to an old list. tipos is
        // reset too, so it stays empty when no row matches.
        modelo.setDataVector((Object[][]) null, new String[]{"CAMPO", "VALOR"});
        tipos = new String[0];
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select * from pancontrol where pc_maquina=?");
            ps.setString(1, ut.nombrePC().trim());
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                ResultSetMetaData md = rs.getMetaData();
                // Sized one larger than the column count so it can be indexed with the 1-based
                // JDBC column numbers; slot 0 stays unused.
                tipos = new String[md.getColumnCount() + 1];
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    tipos[i] = md.getColumnTypeName(i);
                    modelo.addRow(new Object[]{md.getColumnName(i), ut.trim(rs.getString(i))});
                }
            }
            // Set even when no row matches, so the label still names the terminal above an empty
            // table.
            jLabel1.setText("TERMINAL: " + ut.nombrePC());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar configuracion " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void guardar() {
        // Ends any edit in progress so the value being typed is committed to the model before it
        // is read; otherwise the last change would be lost.
        if (tabla.isEditing()) {
            tabla.getCellEditor().stopCellEditing();
        }
        String sql = "update pancontrol set ";
        // Starts at 1 so the key row is left out of the SET list. Row i is column i+1, hence
        // tipos[i + 1]. With rows pc_nro, a and b it builds "set a = cast(? as T2), b = cast(? as
        // T3)", where T2 and T3 are the database type names of columns 2 and 3.
        for (int i = 1; i < modelo.getRowCount(); i++) {
            sql += (i > 1 ? ", " : "") + modelo.getValueAt(i, 0) + " = cast(? as " + tipos[i + 1] + ")";
        }
        try (Connection con = Conexion.conectar()) {
            // The key row's name and value form the WHERE clause. With an empty table,
            // getValueAt(0, 0) throws and the catch shows the error.
            PreparedStatement ps = con.prepareStatement(sql + " where " + modelo.getValueAt(0, 0) + " = " + modelo.getValueAt(0, 1));
            for (int i = 1; i < modelo.getRowCount(); i++) {
                // Parameter numbers match the row numbers because both start at 1. Every value is
                // sent as trimmed text, and the cast in the SQL converts it to the column's type.
                ps.setString(i, modelo.getValueAt(i, 1).toString().trim());
            }
            ps.executeUpdate();
            JOptionPane.showMessageDialog(this, "Configuracion guardada!");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al guardar configuracion " + e.getMessage());
            e.printStackTrace();
        }
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JTable tabla;
    /** Campo y valor; se edita solo el valor, y no el de la primera fila (la clave pc_nro). */
    private final DefaultTableModel modelo = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1 && row > 0;
        }
    };
    private String[] tipos;
    private final utGen ut = new utGen();
}
