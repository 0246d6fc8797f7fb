/*
 * Reads one conteo_cierre row by id on a connection the caller passes in and keeps open. It copies
 * the row's id and its five linked codes (conteo, ingreso and gasto in gs and us) into a
 * Conteo_cierreVO.
 */
package Controler;

import Model.Conteo_cierreVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAOConteo_cierre {

    /** El cierre cc_id, leido con la conexion dada (la de la transaccion que lo anula); codigos en 0 si no existe. */
    public static Conteo_cierreVO buscaConteo_cierre(int cc_id, Connection con) throws Exception {
        Conteo_cierreVO cierre = new Conteo_cierreVO();
        PreparedStatement ps = con.prepareStatement("select * from conteo_cierre where cc_id=?");
        ps.setInt(1, cc_id);
        ResultSet rs = ps.executeQuery();
        // Only the first row is used. When no row has that id, every field keeps its VO default.
        if (rs.next()) {
            cierre.setCc_id(rs.getInt("cc_id"));
            cierre.setCc_codigoconteo(rs.getInt("cc_codigoconteo"));
            cierre.setCc_codigoingresogs(rs.getInt("cc_codigoingresogs"));
            cierre.setCc_codigoingresous(rs.getInt("cc_codigoingresous"));
            cierre.setCc_codigogastogs(rs.getInt("cc_codigogastogs"));
            cierre.setCc_codigogastous(rs.getInt("cc_codigogastous"));
        }
        rs.close();
        ps.close();
        return cierre;
    }
}
