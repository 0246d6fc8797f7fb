/*
 * Lists collection zones from table zona ordered by zon_cod, opening a new connection on each
 * call.
 */
package Controler;

import Model.ZonaVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Zonas de cobranza (tabla zona). */
public class DAOZona {

    public static List<ZonaVO> listar() {
        // On failure the dialog is shown and the rows read so far are returned, possibly none.
        List<ZonaVO> lista = new ArrayList<>();
        try (Connection con = Conexion.conectar()) {
            // The description is trimmed in SQL and aliased back to zon_descri, so the getString
            // call below finds it under that name.
            ResultSet rs = con.createStatement().executeQuery("select zon_cod, trim(zon_descri) as zon_descri from zona order by zon_cod");
            while (rs.next()) {
                ZonaVO z = new ZonaVO();
                z.setCodigo(rs.getInt("zon_cod"));
                z.setZon_descri(rs.getString("zon_descri"));
                lista.add(z);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar zonas " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
