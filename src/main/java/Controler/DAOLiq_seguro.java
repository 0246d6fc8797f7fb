/*
 * Reads and writes insurance settlement headers in liq_seguro. Each call opens its own connection
 * through Conexion.conectar and closes it with try-with-resources. maxLiqSeguro gives the highest
 * settlement number stored so far. insert stores a header under the number the caller put in the
 * value object, and actualizarcodexterno later updates that same number with the expense and
 * other-income ids, so the header must exist before the update. Failures show a dialog and come
 * back as 0 or false.
 */
package Controler;

import Model.Liq_seguroVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Liquidaciones de seguros a la aseguradora (tabla liq_seguro). */
public class DAOLiq_seguro {

    /**
     * Returns the current top number, not the next free one. On an empty table coalesce turns the
     * null max into 0.
     */
    public static int maxLiqSeguro() {
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(lqs_nro), 0) from liq_seguro");
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultima liquidacion " + e);
            e.printStackTrace();
            // An error also yields 0, so the caller cannot tell it apart from an empty table.
            return 0;
        }
    }

    /**
     * lqs_nro is not generated here; it is taken from the value object. Parameters 1 to 9 follow
     * the column list order.
     */
    public static boolean insert(Liq_seguroVO l) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("insert into liq_seguro (lqs_nro, lqs_fecha, lqs_hora, lqs_cantcuota, lqs_montototal, lqs_montogasto,"
                    + " lqs_montoganacia, usuariosct, maquinasct) values (?,?,?,?,?,?,?,?,?)");
            ps.setInt(1, l.getLqs_nro());
            ps.setString(2, l.getLqs_fecha());
            ps.setString(3, l.getLqs_hora());
            ps.setInt(4, l.getLqs_cantcuota());
            ps.setDouble(5, l.getLqs_montototal());
            ps.setDouble(6, l.getLqs_montogasto());
            ps.setDouble(7, l.getLqs_montoganacia());
            ps.setInt(8, l.getUsuariosct());
            ps.setString(9, l.getMaquinasct());
            ps.executeUpdate();
            // true only means executeUpdate finished without an exception; the row count is not
            // checked.
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar liquidacion " + e);
            e.printStackTrace();
            return false;
        }
    }

    /** Guarda en la liquidacion el gasto y el otro ingreso que genero. */
    public static void actualizarcodexterno(Liq_seguroVO l) {
        try (Connection con = Conexion.conectar()) {
            // Matches only the header with this lqs_nro. If no row matches, nothing changes and no
            // error is shown.
            PreparedStatement ps = con.prepareStatement("update liq_seguro set lqs_gastoid = ?, lqs_otrosingresos = ? where lqs_nro = ?");
            ps.setInt(1, l.getLqs_gastoid());
            // The getter getLqs_otrosingresosid feeds the column lqs_otrosingresos, whose name has
            // no id suffix.
            ps.setInt(2, l.getLqs_otrosingresosid());
            ps.setInt(3, l.getLqs_nro());
            ps.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al actualizar liquidacion " + e);
            e.printStackTrace();
        }
    }
}
