/*
 * Looks up sale credits in ventacre, opening and closing a new connection through
 * Conexion.conectar on each call. A failure is shown in a Swing dialog with a stack trace and then
 * turned into a neutral value: null or 0.
 */
package Controler;

import Model.ClienteVO;
import Model.VentacredVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Creditos de venta (tabla ventacre). */
public class DAOVentacred {

    /** El credito del numero dado, con la cedula de su cliente; null si no existe. */
    public static VentacredVO BuscaCon(int credito) {
        // Try-with-resources closes the connection on every return, including the early null.
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select * from ventacre where venc_nro = ?");
            ps.setInt(1, credito);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            VentacredVO v = new VentacredVO();
            v.setCodigo(rs.getInt("venc_nro"));
            // Only the client cedula is filled; the other ClienteVO fields stay at their defaults.
            v.setCliente(new ClienteVO());
            v.getCliente().setCedula(rs.getString("venc_cliente"));
            v.setNumventa(rs.getInt("venc_numventa"));
            v.setSaldo(rs.getDouble("venc_saldo"));
            return v;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar credito " + e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the highest venc_nro. Coalesce turns the NULL max of an empty table into 0, and a
     * failure also yields 0, so the two cases cannot be told apart.
     */
    public static int ultimoCod() {
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(venc_nro), 0) from ventacre");
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo credito " + e);
            e.printStackTrace();
            return 0;
        }
    }
}
