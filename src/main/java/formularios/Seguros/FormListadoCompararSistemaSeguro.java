/*
 * Builds a read-only grid with one row per insurance credit: credits with operation type 12 that
 * are not deleted, counting only instalments that are not deleted. Each row counts all of the
 * credit's instalments and, separately, those paid, those settled, those with the receipt check,
 * and those paid but not settled. The constructor attaches the empty model in initComponents,
 * gives it its nine columns, and then lets carga append the query rows. Login does nothing, so the
 * grid is filled only once, when the dialog is built.
 */
package formularios.Seguros;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Compara, por credito de seguro, las cuotas cobradas en el sistema con las liquidadas a la aseguradora y las que tienen su recibo. */
public class FormListadoCompararSistemaSeguro extends javax.swing.JDialog implements InterfaceSeguridad {

    private final TableModel modelo = new TableModel();

    public FormListadoCompararSistemaSeguro(java.awt.Frame parent, boolean modal) {
        super(parent, "COMPARAR SISTEMA Y ASEGURADORA", modal);
        initComponents();
        // The headers must follow the order of the nine select expressions, because carga copies
        // result column i+1 into cell i.
        modelo.setDataVector((Object[][]) null, new String[]{"CLIENTE", "CREDITO", "POLIZA", "EMPRESA", "CUOTAS", "COBRADAS", "LIQUIDADAS", "CON RECIBO",
            "COBRADAS SIN LIQUIDAR"});
        // The query runs inside the constructor, so the dialog is not available to the caller
        // until the query has finished or failed.
        carga();
    }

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
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 960, 440));

        setSize(new java.awt.Dimension(1000, 500));
        setLocationRelativeTo(null);
    }

    private void carga() {
        // Grouping by the four text columns gives one row per credit, and each sum counts that
        // credit's matching instalments. For example, 12 instalments of which 5 are paid, 3 of
        // those 5 settled, show 12 and 5, and 2 in the last column. vcta_checkseguro is tested as
        // a boolean, while the other two flags are compared with 1.
        String sql = "select trim(coalesce(cli_nombre, '') || ' ' || coalesce(cli_apelli, '')) || ' - ' || trim(venc_cliente), venc_nro, trim(venc_poliza),"
                + " coalesce(trim(empt_descripcion), ''), count(*), sum(case when vcta_pagado = 1 then 1 else 0 end), sum(case when vcta_seguroliquidado = 1 then 1 else 0 end),"
                + " sum(case when vcta_checkseguro then 1 else 0 end), sum(case when vcta_pagado = 1 and vcta_seguroliquidado = 0 then 1 else 0 end)"
                + " from vencuota join ventacre on venc_nro = vcta_nrocredito left join clientes on cli_cedula = venc_cliente"
                + " left join empresa_terceros on empt_id = venc_empresaseguro where venc_tipoperacion = 12 and venc_borrado = 0 and vcta_borrado = 0"
                + " group by 1, 2, 3, 4 order by 2";
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery(sql);
            while (rs.next()) {
                Object[] fila = new Object[9];
                for (int i = 0; i < 9; i++) {
                    // All nine values are read with getString, so the counts and the credit number
                    // reach the grid as text.
                    fila[i] = rs.getString(i + 1);
                }
                modelo.addRow(fila);
            }
        } catch (Exception e) {
            // If the query fails part way through, the rows already added stay in the grid under
            // the message.
            JOptionPane.showMessageDialog(this, "Error al comparar " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
