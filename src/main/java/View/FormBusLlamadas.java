/*
 * Lists logged calls in a table that numOperaciones fills; the user then browses and picks one.
 * Choosing a row hands its call number and client cedula to the parent window, which must
 * implement InterfaceOperacion. The query selects by client when a client is given and by user
 * only when the client is "0", so the two modes never mix. The table stays empty until
 * numOperaciones is called.
 */
package View;

import Util.InterfaceOperacion;
import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Llamadas realizadas: las del cliente dado (o, con cliente "0", las del usuario). Con ENTER o
 * doble clic devuelve la llamada elegida a la ventana que la abrio (InterfaceOperacion.numOperaciones).
 */
public class FormBusLlamadas extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();

    public FormBusLlamadas(java.awt.Dialog parent, boolean modal) {
        super(parent, "LLAMADAS REALIZADAS", modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"N°", "FECHA", "C.I.", "CLIENTE", "OBSERVACION", "FECHA FIJADA"});
        // Column 4 is OBSERVACION, widened for its free text.
        tabla.getColumnModel().getColumn(4).setPreferredWidth(350);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla.setModel(modelo);
        tabla.setRowHeight(20);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming ENTER keeps the table's own ENTER action from moving the selection
                    // to the next row before elegir reads it.
                    evt.consume();
                    elegir();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 420));

        setSize(new java.awt.Dimension(900, 480));
        setLocationRelativeTo(null);
    }

    /** Lista las llamadas del cliente, o las del usuario si el cliente es "0". */
    public void numOperaciones(int usuario, String cliente) {
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            // Each mode test compares the same cedula, so parameters 1 to 3 all receive it and
            // parameter 4 receives the user number. With a cedula such as "1234567" only the first
            // condition can hold; with "0" only the second can. Results are newest first.
            PreparedStatement ps = con.prepareStatement("select l_nro, l_fecha, l_cliente, trim(cli_nombre) || ' ' || trim(cli_apelli) as nombre, l_observacion, l_fecfijada"
                    + " from llamadas left join clientes on cli_cedula = l_cliente where (? <> '0' and trim(l_cliente) = ?) or (? = '0' and l_usuario = ?) order by l_nro desc");
            String ced = ut.trim(cliente);
            ps.setString(1, ced);
            ps.setString(2, ced);
            ps.setString(3, ced);
            ps.setInt(4, usuario);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                modelo.addRow(new String[]{rs.getString("l_nro"), ut.trim(rs.getString("l_fecha")), ut.trim(rs.getString("l_cliente")), ut.trim(rs.getString("nombre")),
                    ut.trim(rs.getString("l_observacion")), ut.trim(rs.getString("l_fecfijada"))});
            }
        } catch (Exception e) {
            // Errors are shown in a dialog; rows loaded before the failure stay in the table.
            JOptionPane.showMessageDialog(null, "Error al buscar llamadas " + e);
            e.printStackTrace();
        }
    }

    /** Devuelve la llamada de la fila elegida (numero y cliente) y se cierra. */
    private void elegir() {
        int fila = tabla.getSelectedRow();
        if (fila >= 0) {
            // Column 0 holds l_nro as text, which is parsed back to an int; column 2 holds the
            // client cedula.
            int numero = Integer.parseInt(tabla.getValueAt(fila, 0).toString());
            String cliente = tabla.getValueAt(fila, 2).toString();
            // The dialog is disposed before the parent is called, so the parent's handling runs
            // with this window already closed. getParent still returns the owner after dispose.
            dispose();
            ((InterfaceOperacion) getParent()).numOperaciones(numero, cliente);
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
