/*
 * Records the terminal's opening float. The user types an amount for each of five currencies, and
 * the label shows the total converted to guaranies on each key release. GUARDAR writes a header
 * row plus one detail row per positive currency amount inside a single transaction. The text
 * fields map by array index to currency id index + 1, and total() and guardar() both rely on that
 * order. The user number comes from the InterfaceSeguridad Login callback; if Login was never
 * called, guardar writes 0.
 */
package View;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jdbc.Conexion;

/**
 * Caja chica (caja inicial) de la terminal: GUARDAR graba en cajchica el total en guaranies y en detcajchica el monto de cada
 * moneda (1 Gs, 2 US, 3 RS, 4 PS, 5 EU); el cierre de caja suma las abiertas (caj_cerrado 0) de la terminal.
 */
public class FormCajaChica extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    /**
     * Indexes 0 to 4 follow the label order and are passed as the currency argument of
     * ut.aGuarani.
     */
    private final JTextField[] montos = new JTextField[5];
    private int usuario;

    public FormCajaChica(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        lbTotal = new javax.swing.JLabel();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAJA CHICA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // One listener is shared by every amount field and both buttons, so F5, F11 and ESC work
        // wherever the focus is. Typing is filtered through soloDecimales.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGuardar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                lbTotal.setText("TOTAL Gs.: " + ut.cambDecimal(total()));
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloDecimales(evt);
            }
        };

        // Rows sit 30 pixels apart starting at y 10, so the fifth field ends at y 155, just above
        // the total label at y 165.
        String[] monedas = {"GUARANIES", "DOLARES", "REALES", "PESOS", "EUROS"};
        for (int i = 0; i < montos.length; i++) {
            javax.swing.JLabel etiqueta = new javax.swing.JLabel(monedas[i]);
            getContentPane().add(etiqueta, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10 + i * 30, 100, 25));
            montos[i] = new JTextField();
            montos[i].setHorizontalAlignment(JTextField.RIGHT);
            montos[i].addKeyListener(teclas);
            getContentPane().add(montos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 10 + i * 30, 150, 25));
        }
        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 12));
        lbTotal.setText("TOTAL Gs.: 0,00");
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, 260, 25));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        btnGuardar.addKeyListener(teclas);
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 130, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 200, 120, 30));

        setSize(295, 290);
        setLocationRelativeTo(null);
    }

    /** Los montos pasados a guaranies a la cotizacion del dia. */
    private double total() {
        double total = 0;
        for (int i = 0; i < montos.length; i++) {
            // Each field's index selects its currency in aGuarani, so a figure typed in the dollar
            // field counts at the dollar rate.
            total += ut.aGuarani(ut.cambNumero(montos[i].getText()), i);
        }
        return total;
    }

    private void guardar() {
        double total = total();
        // A zero or negative total blocks saving, so at least one currency must give a positive
        // converted amount.
        if (total <= 0) {
            JOptionPane.showMessageDialog(this, "Favor cargar los montos !!!");
            return;
        }
        try (Connection con = Conexion.conectar()) {
            // With auto-commit off, commit runs only after the header and every detail insert
            // succeed.
            con.setAutoCommit(false);
            // The exclusive lock lasts until the transaction ends, so two terminals cannot both
            // read the same max(caj_nro). On an empty table, coalesce makes the first number 1.
            con.createStatement().execute("lock table cajchica in exclusive mode");
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(caj_nro), 0) + 1 from cajchica");
            rs.next();
            int nro = rs.getInt(1);
            // The header stores the converted total in guaranies with caj_cerrado 0, the open
            // state that the cash close looks for.
            PreparedStatement ps = con.prepareStatement("insert into cajchica (caj_nro, caj_caja, caj_fecha, caj_usuario, caj_total, caj_cerrado) values (?, ?, ?, ?, ?, 0)");
            ps.setInt(1, nro);
            ps.setString(2, ut.nombrePC());
            ps.setString(3, ut.fechaActual());
            ps.setInt(4, usuario);
            ps.setDouble(5, total);
            ps.executeUpdate();
            PreparedStatement det = con.prepareStatement("insert into detcajchica (dcaj_nro, dcaj_moneda, dcaj_monto, dcaj_borrado) values (?, ?, ?, 0)");
            for (int i = 0; i < montos.length; i++) {
                double monto = ut.cambNumero(montos[i].getText());
                // Only positive amounts get a detail row, so a blank or zero currency leaves no
                // detail. Each detail stores the amount in its own currency, not the converted
                // figure.
                if (monto > 0) {
                    det.setInt(1, nro);
                    det.setInt(2, i + 1);
                    det.setDouble(3, monto);
                    det.executeUpdate();
                }
            }
            con.commit();
            JOptionPane.showMessageDialog(this, "Caja chica grabada nro. " + nro);
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar caja chica !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Only the user number is kept; the login flag and user object are not stored.
        this.usuario = usuario;
    }

    private javax.swing.JLabel lbTotal;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
}
