/*
 * Turns caller-built queries on reservas into ReservaVO objects. The result set metadata shows
 * which columns each query returns, and only those are read. LisRes2 builds the full list; busRes
 * returns its first element, or a blank reservation when there is none. Errors are printed without
 * a dialog and yield whatever was read before them.
 */
package Controler;

import Model.HabitacionVO;
import Model.ReservaVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jdbc.Conexion;

/** Reservas de habitaciones (tabla reservas). Las consultas eligen las columnas: se leen las que trae cada una. */
public class DAOReservas {

    public static List<ReservaVO> LisRes2(String sql) {
        List<ReservaVO> lis = new ArrayList<ReservaVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            // Built once per query. For example, "select res_habitacion from reservas" fills only
            // the room code and leaves the code and dates at their defaults.
            Set<String> col = new HashSet<String>();
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                // The contains checks below are exact, case-sensitive matches against these names
                // as the driver reports them.
                col.add(md.getColumnName(i));
            }
            while (rs.next()) {
                ReservaVO res = new ReservaVO();
                // Every reservation gets a room object, even when res_habitacion is not selected.
                res.setRes_habitacion(new HabitacionVO());
                if (col.contains("res_codigo")) {
                    res.setCodigo(rs.getInt("res_codigo"));
                }
                if (col.contains("res_habitacion")) {
                    res.getRes_habitacion().setCodigo(rs.getInt("res_habitacion"));
                }
                if (col.contains("res_diaingreso")) {
                    res.setRes_diaingreso(rs.getString("res_diaingreso"));
                }
                if (col.contains("res_diasalida")) {
                    res.setRes_diasalida(rs.getString("res_diasalida"));
                }
                lis.add(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lis;
    }

    /** La primera reserva de la consulta; sin filas, una vacia (codigo 0). */
    public static ReservaVO busRes(String sql) {
        // The whole list is built even though only the first element is used.
        List<ReservaVO> lis = LisRes2(sql);
        if (lis.isEmpty()) {
            // Built like the objects from LisRes2, so callers always get a non-null room.
            ReservaVO res = new ReservaVO();
            res.setRes_habitacion(new HabitacionVO());
            return res;
        }
        return lis.get(0);
    }
}
