/*
 * Lists, read-only, what is still to be settled with the insurers. A single grouped query runs
 * when the dialog is built and fills the table once. Each row is an insurer, insurance type and
 * currency, with how many paid, not yet settled insurance instalments there are and their amounts.
 */
package formularios.CobroSeguros;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Totales por liquidar a las aseguradoras: cuotas de seguro cobradas (pagadas) y pendientes, por empresa, tipo y moneda. */
public class FormListadoParaLiquidar extends javax.swing.JDialog implements InterfaceSeguridad {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormListadoParaLiquidar(java.awt.Frame parent, boolean modal) {
        super(parent, "TOTALES PARA LIQUIDAR", modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"EMPRESA", "TIPO", "MONEDA", "CUOTAS", "MONTO LIQ.", "MONTO GASTO", "MONTO PARA ACME"});
        carga();
    }

    /**
     * Intentionally empty: the dialog does not restrict anything by user.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // solo consulta
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla.setModel(modelo);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 340));

        setSize(new java.awt.Dimension(900, 400));
        setLocationRelativeTo(null);
    }

    private void carga() {
        // Only paid instalments of non-deleted operations of type 12 that are not yet settled are
        // counted. Group and order by 1, 2, 3 refer to insurer, type label and currency label by
        // position. The last column is the instalment total minus insurance cost. For example, two
        // instalments of 200000 with a cost of 50000 each give 2, 400000, 100000 and 300000. A
        // missing insurer groups under an empty name.
        String sql = "select coalesce(trim(empt_descripcion), ''), case when venc_tiposeguro = 0 then 'TREBOL' else 'TOTAL' end,"
                + " case when venc_moneda = 1 then 'GUARANIES' else 'DOLARES' end, count(*), sum(vcta_totcuota), sum(vcta_costoseguro), sum(vcta_totcuota - vcta_costoseguro)"
                + " from vencuota join ventacre on venc_nro = vcta_nrocredito left join empresa_terceros on empt_id = venc_empresaseguro"
                + " where venc_tipoperacion = 12 and venc_borrado = 0 and vcta_borrado = 0 and vcta_seguroliquidado = 0 and vcta_pagado = 1"
                + " group by 1, 2, 3 order by 1, 2, 3";
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery(sql);
            while (rs.next()) {
                modelo.addRow(new Object[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getInt(4),
                    ut.cambDecimal(rs.getDouble(5)), ut.cambDecimal(rs.getDouble(6)), ut.cambDecimal(rs.getDouble(7))});
            }
        } catch (Exception e) {
            // On error the table keeps whatever rows were added before the failure.
            JOptionPane.showMessageDialog(this, "Error al listar totales " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
