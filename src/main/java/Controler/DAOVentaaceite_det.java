/*
 * Loads the lines of one maintenance sale over a connection owned by the caller and maps each
 * ventaaceite_det row to a value object. SQL errors propagate to the caller.
 */
package Controler;

import Model.Ventaaceite_detVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** Lineas de las ventas de mantenimiento (tabla ventaaceite_det). */
public class DAOVentaaceite_det {

    /** Las lineas de la venta, en el orden en que se cargaron. */
    public static List<Ventaaceite_detVO> listar(Connection con, int venta) throws Exception {
        List<Ventaaceite_detVO> lista = new ArrayList<>();
        // A venta code with no lines yields an empty list, never null.
        PreparedStatement ps = con.prepareStatement("select * from ventaaceite_det where ved_venta = ? order by ved_codigo");
        ps.setInt(1, venta);
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            Ventaaceite_detVO det = new Ventaaceite_detVO();
            det.setVed_codigo(rs.getInt("ved_codigo"));
            det.setVed_venta(rs.getInt("ved_venta"));
            // ved_codigopro and ved_moneda are kept as strings, while quantities, prices and
            // amounts are read as doubles.
            det.setVed_codigopro(rs.getString("ved_codigopro"));
            det.setVed_detallepro(rs.getString("ved_detallepro"));
            det.setVed_cantidad(rs.getDouble("ved_cantidad"));
            det.setVed_precio(rs.getDouble("ved_precio"));
            det.setVed_compra(rs.getDouble("ved_compra"));
            det.setVed_moneda(rs.getString("ved_moneda"));
            det.setVed_monto(rs.getDouble("ved_monto"));
            lista.add(det);
        }
        rs.close();
        ps.close();
        return lista;
    }
}
