/*
 * Inserts one installment line of an insurance settlement into liq_seguro_det over a connection
 * opened and closed per call. lqsd_idliqseguro ties the line to its header, and the caller must
 * set it. Success returns true; a failure shows a dialog and returns false.
 */
package Controler;

import Model.Liq_seguro_detVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cuotas de cada liquidacion de seguros (tabla liq_seguro_det). */
public class DAOLiq_seguro_det {

    public static boolean insert(Liq_seguro_detVO d) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("insert into liq_seguro_det (lqsd_idliqseguro, lqsd_cliente, lqsd_numcredito, lqsd_nropago, lqsd_nrocuota,"
                    + " lqsd_nrorecibo, lqsd_fecha, lqsd_monto, lqsd_tipo) values (?,?,?,?,?,?,?,?,?)");
            // Must carry the lqs_nro of a header already written by DAOLiq_seguro.insert.
            ps.setInt(1, d.getLqsd_idliqseguro());
            ps.setString(2, d.getLqsd_cliente());
            ps.setInt(3, d.getLqsd_numcredito());
            ps.setInt(4, d.getLqsd_nropago());
            ps.setInt(5, d.getLqsd_nrocuota());
            ps.setInt(6, d.getLqsd_nrorecibo());
            ps.setString(7, d.getLqsd_fecha());
            ps.setDouble(8, d.getLqsd_monto());
            // lqsd_tipo is stored as given; no value is checked here.
            ps.setInt(9, d.getLqsd_tipo());
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar detalle de liquidacion " + e);
            e.printStackTrace();
            return false;
        }
    }
}
