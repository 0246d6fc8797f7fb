/*
 * Lists, once, when the dialog opens, each instalment that is not yet settled. It covers credits
 * with operation type 12 and insurance type 0 that are not deleted, paid or not, ordered by credit
 * and then by instalment number. Each column is read with its own typed getter, and the two
 * amounts are formatted with cambDecimal. Unlike the other two dialogs in this package it does not
 * implement InterfaceSeguridad.
 */
package formularios.Seguros;

import Util.TableModel;
import Util.utGen;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cuotas de seguros TREBOL sin liquidar a la aseguradora, cobradas o no, por credito y cuota. */
public class FormListadoPendienteTrebol extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();

    public FormListadoPendienteTrebol(java.awt.Frame parent, boolean modal) {
        super(parent, "COBRO TREBOL: CUOTAS PENDIENTES", modal);
        initComponents();
        // The seven headers match the seven select columns in order.
        modelo.setDataVector((Object[][]) null, new String[]{"CLIENTE", "CREDITO", "CUOTA", "VENCIMIENTO", "MONTO", "COSTO", "COBRADA"});
        carga();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla.setModel(modelo);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 440));

        setSize(new java.awt.Dimension(900, 500));
        setLocationRelativeTo(null);
    }

    private void carga() {
        // vcta_seguroliquidado = 0 keeps only unsettled instalments. The paid flag is not
        // filtered; it is shown in the last column instead.
        String sql = "select trim(coalesce(cli_nombre, '') || ' ' || coalesce(cli_apelli, '')) || ' - ' || trim(venc_cliente), venc_nro, vcta_numcuota,"
                + " trim(vcta_fechavenci), vcta_totcuota, vcta_costoseguro, vcta_pagado"
                + " from vencuota join ventacre on venc_nro = vcta_nrocredito left join clientes on cli_cedula = venc_cliente"
                + " where venc_tipoperacion = 12 and venc_tiposeguro = 0 and venc_borrado = 0 and vcta_borrado = 0 and vcta_seguroliquidado = 0"
                + " order by venc_nro, vcta_numcuota";
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery(sql);
            while (rs.next()) {
                // getInt and getDouble return 0 for SQL NULL, so a missing cost is formatted as
                // cambDecimal(0.0). Only a paid flag equal to 1 shows SI; 0, NULL or any other
                // value shows NO.
                modelo.addRow(new Object[]{rs.getString(1), rs.getInt(2), rs.getInt(3), rs.getString(4), ut.cambDecimal(rs.getDouble(5)),
                    ut.cambDecimal(rs.getDouble(6)), rs.getInt(7) == 1 ? "SI" : "NO"});
            }
        } catch (Exception e) {
            // Rows added before a failure stay visible under the message.
            JOptionPane.showMessageDialog(this, "Error al listar cuotas " + e);
            e.printStackTrace();
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
