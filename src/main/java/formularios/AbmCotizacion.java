/*
 * Shows the newest exchange-rate row and lets the user save a new one dated today. The constructor
 * builds a 4x2 grid of text fields, one row per currency in MONEDAS with buy and sell columns, and
 * then calls carga to fill them from the row with the highest cot_nro. guardar requires every
 * field to read as a positive number and inserts all eight values with the current date as a new
 * row, so earlier rows stay in the table. F5 saves and F11 or Escape closes, through one key
 * listener attached to every field and button.
 */
package formularios;

import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jdbc.Conexion;

/**
 * Cotizacion de las monedas (guaranies por unidad, compra y venta): muestra la ultima y GUARDAR graba una fila nueva de
 * cotizacion con la fecha de hoy, la que leen utGen.getDolar, aCambio y aGuarani.
 */
public class AbmCotizacion extends javax.swing.JDialog {

    /**
     * The index is both the grid row and the source of the column names cot_<moneda>compra and
     * cot_<moneda>venta read in carga, and the insert in guardar lists its columns in this same
     * order, so reordering this array changes which column each field maps to.
     */
    private static final String[] MONEDAS = {"dolar", "real", "peso", "euro"};
    private final utGen ut = new utGen();
    /**
     * campos[i][0] holds the buy rate and campos[i][1] the sell rate of MONEDAS[i].
     */
    private final JTextField[][] campos = new JTextField[4][2];

    public AbmCotizacion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        carga();
    }

    private void initComponents() {
        lbFecha = new javax.swing.JLabel();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("COTIZACION");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // One listener is shared by all eight fields and both buttons, so the shortcuts work
        // wherever the focus is.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        getContentPane().add(lbFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 300, 25));
        getContentPane().add(new javax.swing.JLabel("COMPRA"), new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 30, 100, 20));
        getContentPane().add(new javax.swing.JLabel("VENTA"), new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 30, 100, 20));
        for (int i = 0; i < 4; i++) {
            getContentPane().add(new javax.swing.JLabel(MONEDAS[i].toUpperCase()), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55 + i * 30, 90, 25));
            for (int j = 0; j < 2; j++) {
                campos[i][j] = new JTextField();
                campos[i][j].setHorizontalAlignment(JTextField.RIGHT);
                campos[i][j].addKeyListener(teclas);
                getContentPane().add(campos[i][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(110 + j * 110, 55 + i * 30, 100, 25));
            }
        }

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        btnGuardar.addKeyListener(teclas);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 150, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 180, 150, 30));

        setSize(345, 260);
        setLocationRelativeTo(null);
    }

    /** La ultima cotizacion cargada. */
    private void carga() {
        // Only the newest row by cot_nro is read; if the table has no rows, the fields stay blank
        // and the date label stays empty.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery("select * from cotizacion order by cot_nro desc limit 1")) {
            if (rs.next()) {
                lbFecha.setText("ULTIMA COTIZACION: " + ut.trim(rs.getString("cot_fecha")));
                for (int i = 0; i < 4; i++) {
                    // The column name is built from the currency, e.g. i=1 gives cot_realcompra
                    // and cot_realventa.
                    campos[i][0].setText(ut.cambDecimal(rs.getDouble("cot_" + MONEDAS[i] + "compra")));
                    campos[i][1].setText(ut.cambDecimal(rs.getDouble("cot_" + MONEDAS[i] + "venta")));
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar cotizacion !!! " + e.getMessage());
        }
    }

    private void guardar() {
        for (JTextField[] moneda : campos) {
            // If either value of any currency reads as zero or less, the save stops before
            // connecting, so no partial row is written.
            if (ut.cambNumero(moneda[0].getText()) <= 0 || ut.cambNumero(moneda[1].getText()) <= 0) {
                JOptionPane.showMessageDialog(this, "Favor cargar todas las cotizaciones !!!");
                return;
            }
        }
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("insert into cotizacion (cot_fecha, cot_dolarcompra, cot_dolarventa, cot_realcompra, cot_realventa,"
                    + " cot_pesocompra, cot_pesoventa, cot_eurocompra, cot_euroventa) values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            ps.setString(1, ut.fechaActual());
            for (int i = 0; i < 4; i++) {
                // The parameter index pairs with the column list: i=0 fills 2 and 3 (dolar), i=3
                // fills 8 and 9 (euro), and parameter 1 is the date.
                ps.setDouble(2 + i * 2, ut.cambNumero(campos[i][0].getText()));
                ps.setDouble(3 + i * 2, ut.cambNumero(campos[i][1].getText()));
            }
            ps.executeUpdate();
            JOptionPane.showMessageDialog(this, "Cotizacion grabada !!!");
            // The dialog closes only after a successful insert; on error it stays open with the
            // typed values.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar cotizacion !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private javax.swing.JLabel lbFecha;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
