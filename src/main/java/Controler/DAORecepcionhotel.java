/*
 * Reads the first row of a caller-built query on recepcionhotel into a RecepcionhotelVO holding
 * its room code and amounts. The result is never null and always has a HabitacionVO, so callers
 * can use getRec_habitaciones() without checking. Errors are only printed, with no dialog.
 */
package Controler;

import Model.HabitacionVO;
import Model.RecepcionhotelVO;

import java.sql.Connection;
import java.sql.ResultSet;

import jdbc.Conexion;

/** Ocupaciones de habitaciones (tabla recepcionhotel). */
public class DAORecepcionhotel {

    /** La primera ocupacion de la consulta ("select * from recepcionhotel ..."); sin filas, una vacia (codigo 0). */
    public static RecepcionhotelVO busRec(String sql) {
        RecepcionhotelVO rec = new RecepcionhotelVO();
        // Set before the query so that a miss or an error still leaves a non-null room.
        rec.setRec_habitaciones(new HabitacionVO());
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            // Only the first row is read; any further rows are ignored.
            if (rs.next()) {
                rec.setCodigo(rs.getInt("rec_codigo"));
                rec.getRec_habitaciones().setCodigo(rs.getInt("rec_habitaciones"));
                rec.setRec_totalhospedaje(rs.getDouble("rec_totalhospedaje"));
                rec.setRec_adicional(rs.getDouble("rec_adicional"));
                rec.setRec_totalconsumicion(rs.getDouble("rec_totalconsumicion"));
                rec.setRec_descuento(rs.getDouble("rec_descuento"));
                rec.setRec_totalapagar(rs.getDouble("rec_totalapagar"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rec;
    }
}
