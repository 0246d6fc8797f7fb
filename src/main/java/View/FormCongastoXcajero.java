/*
 * Lists one user's expenses that are not yet in a cash close (g_cierre 0, g_borrado 0), with their
 * total. The table stays empty until Login is called; a failed login closes the dialog. When the
 * control panel's pc_cjxfecha is 0, only expenses dated today are shown. The rows come from
 * DAOGasto.lis_gastoSQL and are ordered by number.
 */
package View;

import Controler.DAOGasto;
import Controler.DAOPanControl;
import Model.GastoVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;

/** Gastos del cajero que todavia no entraron en un cierre de caja (los de hoy si la terminal cierra por fecha), con su total. */
public class FormCongastoXcajero extends javax.swing.JDialog implements InterfaceSeguridad {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormCongastoXcajero(java.awt.Frame parent, boolean modal) {
        super(parent, "GASTOS POR CAJERO", modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"NRO.", "FECHA", "MOTIVO", "MONTO"});
        // This is set after setDataVector because that call rebuilds the columns and would reset
        // the width.
        tabla.getColumnModel().getColumn(2).setPreferredWidth(300);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();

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
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 620, 300));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 14));
        lbTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotal.setText("TOTAL: 0,00");
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 320, 300, 25));

        setSize(new java.awt.Dimension(660, 400));
        setLocationRelativeTo(null);
    }

    /** Lista los gastos abiertos del usuario dado. */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // The dialog closes as soon as the credentials check fails.
        if (!login) {
            dispose();
            return;
        }
        // usuario is an int, so only digits are placed into the SQL text.
        String sql = "select * from gasto where g_cierre = 0 and g_borrado = 0 and g_usuario = " + usuario;
        // pc_cjxfecha 0 means the till closes by date. The filter compares g_fecha as text with
        // fechaActual, so both must use the same date format.
        if (DAOPanControl.busca().getPc_cjxfecha() == 0) {
            sql = sql + " and g_fecha = '" + ut.fechaActual() + "'";
        }
        double total = 0;
        // Clears earlier rows so that a repeated Login does not list the expenses twice.
        modelo.setRowCount(0);
        for (GastoVO g : DAOGasto.lis_gastoSQL(sql + " order by g_nro")) {
            modelo.addRow(new String[]{String.valueOf(g.getCodigo()), g.getFecha(), ut.trim(g.getMotivo()), ut.cambDecimal(g.getMonto())});
            // The sum uses the raw amount, not the formatted cell. For example, 15000 and 2500
            // give 17500.
            total += g.getMonto();
        }
        lbTotal.setText("TOTAL: " + ut.cambDecimal(total));
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel lbTotal;
}
