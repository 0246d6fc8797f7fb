/*
 * Reads the non-deleted work areas into value objects, using a connection that the caller owns and
 * closes.
 */
package Controler;

import Model.AreaTrabajoVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class DAOAreaTrabajo {

    /** Areas de trabajo no borradas, por codigo, leidas con la conexion dada. */
    public static List<AreaTrabajoVO> listar(Connection con) throws Exception {
        List<AreaTrabajoVO> lista = new ArrayList<AreaTrabajoVO>();
        // Descriptions come back already trimmed by the SQL. Ordering by at_id keeps the list
        // stable, and it is empty when every row has at_borrado set.
        ResultSet rs = con.prepareStatement("select at_id, trim(at_descripcion) at_descripcion from areas_trabajos where at_borrado=0 order by at_id").executeQuery();
        while (rs.next()) {
            AreaTrabajoVO area = new AreaTrabajoVO();
            area.setCodigo(rs.getInt("at_id"));
            area.setDescripcion(rs.getString("at_descripcion"));
            lista.add(area);
        }
        rs.close();
        return lista;
    }
}
