/*
 * Runs a caller-built SQL string on a fresh connection and turns each row into a ConsumicionCabVO
 * holding only the code, date and total.
 */
package Controler;

import Model.ConsumicionCabVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Consumiciones del motel (consumicioncab). */
public class DAOCosnumicion {

    /** Las cabeceras de la consulta dada (select * from consumicioncab ...). */
    public static List<ConsumicionCabVO> listCosumision(String sql) {
        List<ConsumicionCabVO> lista = new ArrayList<ConsumicionCabVO>();
        // The SQL runs as given, so it must return consc_codigo, consc_fecha and consc_total. The
        // connection and result set both close when the block ends.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                ConsumicionCabVO cab = new ConsumicionCabVO();
                cab.setCodigo(rs.getInt("consc_codigo"));
                cab.setFecha(rs.getString("consc_fecha"));
                cab.setTotal(rs.getDouble("consc_total"));
                lista.add(cab);
            }
        } catch (Exception e) {
            // After a failure the list still holds any rows read before the error, and that
            // partial list is returned.
            JOptionPane.showMessageDialog(null, "Error al listar consumiciones " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
