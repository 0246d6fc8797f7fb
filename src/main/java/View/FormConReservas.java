/*
 * Shows, when opened, the active reservations (res_estado 0, res_borrado 0) with their room
 * number, description and entry and exit days. The constructor sets the columns and calls busca
 * once; nothing refreshes the list later. A reservation is listed only if its exit day parses and
 * passes the date check against today. Escape or F11 on the table closes the dialog.
 */
package View;

import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/** Detalle de reservas: las vigentes (res_estado 0) que salen hoy o despues, con su pieza y sus dias de ingreso y salida. */
public class FormConReservas extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormConReservas(java.awt.Frame parent, boolean modal) {
        super(parent, "DETALLE DE RESERVAS", modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"NRO.", "PIEZA", "HABITACION", "INGRESO", "SALIDA"});
        // This is set after setDataVector because replacing the columns rebuilds the table's
        // column model, which would drop an earlier width.
        tabla.getColumnModel().getColumn(2).setPreferredWidth(250);
        busca();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla.setModel(modelo);
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_F11) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 620, 330));

        setSize(new java.awt.Dimension(660, 390));
        setLocationRelativeTo(null);
    }

    private void busca() {
        // Today goes through the same string-to-Date conversion as res_diasalida, so both sides of
        // the comparison are parsed the same way.
        Date hoy = ut.stringData(ut.fechaActual());
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery("select res_codigo, h_numerohabitacion, h_descripcion,"
                + " res_diaingreso, res_diasalida from reservas left join habitaciones on h_codigo = res_habitacion"
                + " where res_estado = 0 and res_borrado = 0 order by res_codigo")) {
            while (rs.next()) {
                // res_diasalida is stored as text, so the date filter is applied here in Java and
                // not in the SQL.
                Date salida = ut.stringData(rs.getString("res_diasalida"));
                // A null parse result, from an empty or unreadable exit day, skips the row instead
                // of failing the whole list.
                if (salida != null && ut.comparaFecha(hoy, salida) >= 0) {
                    modelo.addRow(new String[]{rs.getString("res_codigo"), rs.getString("h_numerohabitacion"), ut.trim(rs.getString("h_descripcion")),
                        ut.trim(rs.getString("res_diaingreso")), ut.trim(rs.getString("res_diasalida"))});
                }
            }
        } catch (Exception e) {
            // Rows read before the error stay in the table.
            JOptionPane.showMessageDialog(null, "Error al buscar reservas !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
