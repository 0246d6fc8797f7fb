/*
 * Shows the insurance settlements that are not deleted, highest number first, in the upper grid;
 * selecting one loads its detail lines into the lower grid. Both grids are filled by the one carga
 * method, which receives the target model, the SQL and a settlement number. That number is bound
 * only when the SQL has a placeholder. The listing is loaded once in the constructor, while the
 * detail is reloaded on every selection.
 */
package formularios.Seguros;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Liquidaciones de seguros hechas (liq_seguro), las ultimas primero; al elegir una muestra sus cuotas (liq_seguro_det). */
public class FormListadoLiquidaciones extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Model of the upper grid, one row per settlement.
     */
    private final TableModel modeloLiq = new TableModel();
    /**
     * Model of the lower grid, one row per settled instalment of the selected settlement.
     */
    private final TableModel modeloDet = new TableModel();
    private final utGen ut = new utGen();

    public FormListadoLiquidaciones(java.awt.Frame parent, boolean modal) {
        super(parent, "LIQUIDACIONES DE SEGUROS", modal);
        initComponents();
        modeloLiq.setDataVector((Object[][]) null, new String[]{"NRO", "FECHA", "HORA", "CUOTAS", "TOTAL", "GASTO", "GANANCIA", "USUARIO"});
        modeloDet.setDataVector((Object[][]) null, new String[]{"CLIENTE", "CREDITO", "CUOTA", "NRO PAGO", "RECIBO", "FECHA", "MONTO", "TIPO"});
        // The 0 passed here is never bound, because this listing query contains no "?".
        carga(modeloLiq, "select lqs_nro, lqs_fecha, lqs_hora, lqs_cantcuota, lqs_montototal, lqs_montogasto, lqs_montoganacia, coalesce(trim(us_nombre), '')"
                + " from liq_seguro left join usuario on us_nro = usuariosct where lqs_borrado = 0 order by lqs_nro desc", 0);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // solo consulta
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaLiq = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tablaDet = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tablaLiq.setModel(modeloLiq);
        tablaLiq.getSelectionModel().addListSelectionListener(evt -> {
            int fila = tablaLiq.getSelectedRow();
            // Events that are still adjusting are skipped, so a drag across rows loads the detail
            // once it settles. A row index below zero means the selection is empty, and then
            // nothing is loaded.
            if (!evt.getValueIsAdjusting() && fila >= 0) {
                // The settlement number comes from the first column of the selected row, that is,
                // the lqs_nro text as carga stored it. lqsd_tipo 0 is shown as TREBOL and any
                // other value as TOTAL.
                carga(modeloDet, "select trim(lqsd_cliente), lqsd_numcredito, lqsd_nrocuota, lqsd_nropago, lqsd_nrorecibo, lqsd_fecha, lqsd_monto,"
                        + " case when lqsd_tipo = 0 then 'TREBOL' else 'TOTAL' end from liq_seguro_det where lqsd_borrado = 0 and lqsd_idliqseguro = ? order by lqsd_id",
                        Integer.parseInt(tablaLiq.getValueAt(fila, 0).toString()));
            }
        });
        jScrollPane1.setViewportView(tablaLiq);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 220));

        tablaDet.setModel(modeloDet);
        jScrollPane2.setViewportView(tablaDet);
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 860, 220));

        setSize(new java.awt.Dimension(900, 510));
        setLocationRelativeTo(null);
    }

    /** Llena el modelo con la consulta (parametro: el numero de liquidacion si lo usa); los montos con separador de miles. */
    private void carga(TableModel modelo, String sql, int nro) {
        // The model is emptied first, so a new selection replaces the previous detail instead of
        // adding to it.
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            // Binding depends only on the text containing "?", which separates the detail query
            // from the listing query.
            if (sql.contains("?")) {
                ps.setInt(1, nro);
            }
            ResultSet rs = ps.executeQuery();
            // The column count comes from the result metadata, so the same loop fills both
            // eight-column grids.
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] fila = new Object[n];
                for (int i = 0; i < n; i++) {
                    Object v = rs.getObject(i + 1);
                    // Only values the driver returns as Double go through cambDecimal. Every other
                    // value, integers included, becomes trimmed text, and a SQL NULL reaches
                    // ut.trim as the string "null" from String.valueOf.
                    fila[i] = v instanceof Double ? ut.cambDecimal((Double) v) : ut.trim(String.valueOf(v));
                }
                modelo.addRow(fila);
            }
        } catch (Exception e) {
            // The same message is shown whether the listing or the detail query failed.
            JOptionPane.showMessageDialog(this, "Error al listar liquidaciones " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable tablaLiq;
    private javax.swing.JTable tablaDet;
}
