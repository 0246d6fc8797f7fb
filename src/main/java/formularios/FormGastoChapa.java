/*
 * Records expenses against one chapa credit and keeps the credit's expense total up to date. After
 * building the dialog, the caller must call pasarChapa, which sets the credit, chasis and currency
 * and lists the existing expenses. Saving checks the amount, reason and date. In one transaction
 * it inserts the expense row and then rewrites ventacre.venc_gasto as the sum of all non-deleted
 * expenses of the credit. It then clears the inputs and relists, so the grid and the total label
 * come back from the database.
 */
package formularios;

import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Gastos de chapa de un credito (F5 de CobranzaChapa): lista los gastos del credito que pasa pasarChapa y graba uno nuevo en la
 * tabla gasto (g_credito); ventacre.venc_gasto queda con la suma de los gastos del credito. La moneda de pasarChapa es el indice
 * del combo (0 GUARANIES, 1 DOLARES, 2 REALES, 3 PESOS, 4 EUROS); g_moneda guarda indice + 1 (1 Gs, 2 USD).
 * El tercer parametro del constructor es la operacion (0: gasto nuevo, la unica que hay).
 */
public class FormGastoChapa extends javax.swing.JDialog {

    public FormGastoChapa(java.awt.Frame parent, boolean modal, int operacion, int usuario) {
        super(parent, modal);
        this.usuario = usuario;
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"NRO.", "FECHA", "MOTIVO", "MONTO", "MONEDA"});
        // The reason column is widened after setDataVector, which rebuilds the columns.
        tabla.getColumnModel().getColumn(2).setPreferredWidth(280);
    }

    private void initComponents() {
        txtCliente = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        txtFecha = new javax.swing.JFormattedTextField();
        jLabel2 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        txtMonto = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtMotivo = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        // One adapter serves the date, amount and reason fields and the table: F5 saves and Escape
        // closes from any of them. The currency combo does not get it.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GASTOS DE CHAPA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtCliente.setEditable(false);
        txtCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 660, 25));

        jLabel1.setText("FECHA:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 60, 25));
        try {
            txtFecha.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("##/##/####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }
        // The date field starts with today's date, so saving right away records today.
        txtFecha.setText(ut.fechaActual());
        txtFecha.addKeyListener(teclas);
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 45, 90, 25));

        jLabel2.setText("MONEDA:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 45, 60, 25));
        // The item order is what gets stored: index + 1 is saved in g_moneda, so GUARANIES is 1
        // and DOLARES is 2.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"GUARANIES", "DOLARES", "REALES", "PESOS", "EUROS"}));
        getContentPane().add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 45, 120, 25));

        jLabel3.setText("MONTO:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 45, 60, 25));
        txtMonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMonto.addKeyListener(teclas);
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 45, 120, 25));

        jLabel4.setText("MOTIVO:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 60, 25));
        txtMotivo.addKeyListener(teclas);
        getContentPane().add(txtMotivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 80, 600, 25));

        tabla.addKeyListener(teclas);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 660, 200));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 325, 380, 30));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 325, 130, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 325, 130, 30));

        setSize(new java.awt.Dimension(700, 400));
        setLocationRelativeTo(null);
    }

    /** El credito de chapa, la moneda (indice del combo) y el chasis de los gastos. */
    public void pasarChapa(int credito, int moneda, String chasis) {
        // credito starts at 0, so listing or saving before this call targets credit 0.
        this.credito = credito;
        this.chasis = ut.trim(chasis);
        cmbMoneda.setSelectedIndex(moneda);
        listar();
    }

    private void listar() {
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select g_nro, g_fecha, g_motivo, g_monto, g_moneda from gasto where g_borrado = 0 and g_credito = "
                    + credito + " order by g_nro");
            while (rs.next()) {
                // The stored code is mapped back to a combo item with g_moneda - 1. Math.max keeps
                // a code of 0 or below on index 0, so it shows GUARANIES instead of failing.
                modelo.addRow(new Object[]{rs.getInt("g_nro"), ut.trim(rs.getString("g_fecha")), ut.trim(rs.getString("g_motivo")),
                    ut.cambDecimal(rs.getDouble("g_monto")), cmbMoneda.getItemAt(Math.max(0, rs.getInt("g_moneda") - 1))});
            }
            // The total comes from the stored venc_gasto, not from adding up the listed rows. It
            // shows 0 when the credit has no ventacre row.
            rs = con.createStatement().executeQuery("select venc_gasto from ventacre where venc_nro = " + credito);
            lbTotal.setText("TOTAL GASTOS: " + ut.cambDecimal(rs.next() ? rs.getDouble("venc_gasto") : 0));
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al listar los gastos: " + e.getMessage());
        }
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        double monto = ut.cambNumero(txtMonto.getText());
        // A non-positive amount or a blank reason stops the save before any database access.
        if (monto <= 0 || ut.trim(txtMotivo.getText()).length() == 0) {
            JOptionPane.showMessageDialog(this, "Cargue el monto y el motivo del gasto");
            return;
        }
        // When fechaCorrecta rejects the date, this returns without saving and without a message
        // of its own.
        if (!ut.fechaCorrecta(txtFecha.getText())) {
            return;
        }
        try (Connection con = Conexion.conectar()) {
            // With auto-commit off, the insert and the total update are only committed together,
            // at the end.
            con.setAutoCommit(false);
            // g_nro is computed inside the insert as the current maximum plus one, so the first
            // expense ever gets 1.
            PreparedStatement ps = con.prepareStatement("insert into gasto (g_nro, g_fecha, g_motivo, g_monto, g_moneda, g_credito, g_usuario, g_caja, g_fechacarga, g_valor, g_borrado)"
                    + " values ((select coalesce(max(g_nro), 0) + 1 from gasto), ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)");
            ps.setString(1, txtFecha.getText());
            // The stored reason is prefixed with the chasis and upper-cased. For example, chasis
            // "ABC123" and reason "flete" become "GASTO CHAPA ABC123: FLETE".
            ps.setString(2, "GASTO CHAPA " + chasis + ": " + ut.trim(txtMotivo.getText()).toUpperCase());
            ps.setDouble(3, monto);
            ps.setInt(4, cmbMoneda.getSelectedIndex() + 1);
            ps.setInt(5, credito);
            ps.setInt(6, usuario);
            // g_caja gets the workstation name from nombrePC, and g_valor, set below, repeats the
            // amount.
            ps.setString(7, ut.nombrePC());
            ps.setString(8, ut.fechaActual());
            ps.setDouble(9, monto);
            ps.executeUpdate();
            // The total is recomputed from every non-deleted expense, not incremented. Existing
            // expenses of 100000 and 50000 plus a new one of 30000 leave venc_gasto at 180000.
            con.createStatement().executeUpdate("update ventacre set venc_gasto = (select coalesce(sum(g_monto), 0) from gasto where g_borrado = 0 and g_credito = "
                    + credito + ") where venc_nro = " + credito);
            con.commit();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al grabar el gasto: " + e.getMessage());
            // Returning here keeps the typed amount and reason, so the user can try again.
            return;
        }
        txtMonto.setText("");
        txtMotivo.setText("");
        // The list is reloaded after the commit, so the new row and the updated total are read
        // back from the database.
        listar();
        JOptionPane.showMessageDialog(this, "GASTO REGISTRADO");
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbMoneda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JTable tabla;
    public javax.swing.JTextField txtCliente;
    private javax.swing.JFormattedTextField txtFecha;
    private javax.swing.JTextField txtMonto;
    private javax.swing.JTextField txtMotivo;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private final int usuario;
    private int credito;
    private String chasis = "";
}
