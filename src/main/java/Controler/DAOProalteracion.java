/*
 * Lists the products altered in one sale from palteracion, ordered by palt_nro, as string arrays
 * rather than value objects. The statement and connection are closed by try-with-resources. On
 * error a dialog is shown and the rows read so far are returned.
 */
package Controler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Productos quitados o cambiados en una venta (palteracion). */
public class DAOProalteracion {

    /** Los de la venta dada: {codigo, descripcion, cantidad, fecha, palt_nro}. */
    public static List<String[]> lista(int venta) {
        List<String[]> lista = new ArrayList<String[]>();
        try (Connection con = Conexion.conectar();
             PreparedStatement ps = con.prepareStatement("select * from palteracion where palt_venta = ? order by palt_nro")) {
            ps.setInt(1, venta);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Positions 0 to 4 are fixed and callers index them, so reordering breaks them.
                // Every value, numbers included, comes back as a string.
                lista.add(new String[]{rs.getString("palt_codprod"), rs.getString("palt_descripcion"), rs.getString("palt_cantidad"),
                    rs.getString("palt_fecha"), rs.getString("palt_nro")});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar productos alterados " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
