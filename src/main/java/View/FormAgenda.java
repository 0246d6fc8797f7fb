/*
 * Shows the calls whose fixed follow-up date equals the date in the text field, joined with the
 * client's name and phone and with the user who logged each call. The constructor sets up the
 * columns, fills the field with today's date and loads the list once. After that, ENTER reloads
 * only when utLib.fechaCorrecta accepts the typed date, and ESC closes. Each load opens its own
 * connection and clears the table first, so rows never pile up across reloads.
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

/** Agenda de cobranza: las llamadas con fecha fijada para el dia dado (hoy al abrir). */
public class FormAgenda extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();

    public FormAgenda(java.awt.Dialog parent, boolean modal) {
        super(parent, "AGENDA DE LLAMADAS", modal);
        initComponents();
        // Column 4 is OBSERVACION, widened because it holds free text.
        modelo.setDataVector((Object[][]) null, new String[]{"C.I.", "CLIENTE", "TELEFONO", "LLAMADA DEL", "OBSERVACION", "USUARIO"});
        tabla.getColumnModel().getColumn(4).setPreferredWidth(350);
        txtFecha.setText(ut.fechaActual());
        lista();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtFecha = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("FECHA FIJADA (ENTER)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 150, -1));

        txtFecha.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // An ENTER with a date that fechaCorrecta rejects leaves the previous rows in
                // place.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && ut.fechaCorrecta(txtFecha.getText())) {
                    lista();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 8, 110, -1));

        tabla.setModel(modelo);
        tabla.setRowHeight(20);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 420));

        setSize(new java.awt.Dimension(1000, 510));
        setLocationRelativeTo(null);
    }

    /** Llamadas fijadas para la fecha del campo. */
    private void lista() {
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            // Left joins keep a call even when its client or user row is missing; those columns
            // then come back null and go through ut.trim like the rest. The stored fixed date is
            // trimmed before comparing, so padding in the column does not block a match, and rows
            // come out in call-number order.
            PreparedStatement ps = con.prepareStatement("select l_cliente, trim(cli_nombre) || ' ' || trim(cli_apelli) as nombre, cli_tel, l_fecha, l_observacion, us_nombre"
                    + " from llamadas left join clientes on cli_cedula = l_cliente left join usuario on us_nro = l_usuario where trim(l_fecfijada) = ? order by l_nro");
            ps.setString(1, ut.trim(txtFecha.getText()));
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                modelo.addRow(new String[]{ut.trim(rs.getString("l_cliente")), ut.trim(rs.getString("nombre")), ut.trim(rs.getString("cli_tel")),
                    ut.trim(rs.getString("l_fecha")), ut.trim(rs.getString("l_observacion")), ut.trim(rs.getString("us_nombre"))});
            }
        } catch (Exception e) {
            // Any failure, including a connection error, is shown in a dialog; rows added before
            // the failure stay in the table.
            JOptionPane.showMessageDialog(null, "Error al buscar agenda " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtFecha;
}
