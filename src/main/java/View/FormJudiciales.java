/*
 * Lists and appends the judicial notes of one client, identified by cedula. The constructor trims
 * the cedula, gives the table three columns and calls busJudiciales. busJudiciales puts the
 * client's name in the header label and loads the notes. Saving inserts a note with today's date
 * and the user set by Login, clears the text area and reloads the list. Every database step opens
 * the static DB helper with conecta and closes it in a finally block.
 */
package View;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Detalles judiciales del cliente dado (tabla judiciales): los lista y agrega uno nuevo con el usuario de la sesion. */
public class FormJudiciales extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormJudiciales(java.awt.Frame parent, boolean modal, String cedula) {
        super(parent, modal);
        // Trimmed before anything else runs; the same value is used for the insert and for both
        // queries.
        this.cedula = ut.trim(cedula);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"FECHA", "DETALLE", "USUARIO"});
        // Set after setDataVector, because defining the columns again would replace the column
        // with the widened width.
        tabla.getColumnModel().getColumn(1).setPreferredWidth(400);
        busJudiciales();
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDetalle = new javax.swing.JTextArea();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DETALLES JUDICIALES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 660, 20));

        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 660, 200));

        txtDetalle.setLineWrap(true);
        txtDetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Only the text area has this listener, so F5 and Escape work only while it has
                // focus.
                botonGen(evt);
            }
        });
        jScrollPane2.setViewportView(txtDetalle);
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 660, 60));

        btnGuardar.setText("F5 GRABAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 320, 130, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 320, 130, 30));

        setSize(new java.awt.Dimension(700, 400));
        setLocationRelativeTo(null);
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        // A detail that trims to empty is refused before any database access.
        if (ut.trim(txtDetalle.getText()).length() == 0) {
            JOptionPane.showMessageDialog(this, "Favor introducir el detalle");
            return;
        }
        try {
            DB.conecta();
            DB.executeSqlPs("insert into judiciales (jud_cliente, jud_fecha, jud_detalle, jud_usuario) values (?,?,?,?)");
            DB.stmt.setString(1, cedula);
            DB.stmt.setString(2, ut.fechaActual());
            DB.stmt.setString(3, ut.trim(txtDetalle.getText()));
            // 0 when Login was never called.
            DB.stmt.setInt(4, usuario);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar: " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // These steps follow the finally block, so they run whether or not the insert succeeded:
        // the text is cleared and the list reloaded even after the error dialog.
        txtDetalle.setText("");
        busJudiciales();
    }

    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    private void busJudiciales() {
        // Rows are removed from last to first, so each removal does not shift the indexes still to
        // visit.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            // Doubling single quotes keeps a cedula that contains ' inside the SQL string literal;
            // the name and surname are joined with a space in SQL.
            DB.executeSQLQuery("select trim(cli_nombre)||' '||trim(cli_apelli) as nombre from clientes where cli_cedula = '" + cedula.replace("'", "''") + "'");
            // When no client matches, the label shows only the cedula.
            lbCliente.setText("C.I. N°: " + cedula + (DB.resultset.next() ? "  -  " + DB.resultset.getString("nombre") : ""));
            // The left join keeps notes whose user is not in usuario; us_nro then reads as 0,
            // since getInt returns 0 for SQL NULL. Notes are ordered by jud_codigo.
            DB.executeSQLQuery("select jud_fecha, jud_detalle, us_nro, us_nombre from judiciales left join usuario on us_nro = jud_usuario "
                    + "where jud_cliente = '" + cedula.replace("'", "''") + "' order by jud_codigo");
            while (DB.resultset.next()) {
                String[] dat = {ut.trim(DB.resultset.getString("jud_fecha")), ut.trim(DB.resultset.getString("jud_detalle")),
                    DB.resultset.getInt("us_nro") + " - " + ut.trim(DB.resultset.getString("us_nombre"))};
                modelo.addRow(dat);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar detalles judiciales: " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept for the insert.
        this.usuario = usuario;
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JTable tabla;
    private javax.swing.JTextArea txtDetalle;
    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();
    private final String cedula;
    private int usuario;
}
