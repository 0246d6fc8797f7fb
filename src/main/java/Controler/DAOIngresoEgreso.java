/*
 * Appends cash-book movements to ingresoegreso. Every overload ends in insertarConFechaChapa,
 * which binds the nine columns. The chapa argument tells the main cash box (0, as insertarConFecha
 * passes) from the chaperia box. The overloads differ only in whether the date is given or taken
 * as today, and whether the connection is the caller's or a new one.
 */
package Controler;

import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Libro de ingresos y egresos de caja (tabla ingresoegreso). */
public class DAOIngresoEgreso {

    /**
     * Passes chapa 0, so the movement belongs to the main cash box rather than chaperia.
     */
    public static void insertarConFecha(Connection con, String origen, int codOperacion, String detalle, int moneda, double ingreso, double egreso, int usuario, String fecha) throws Exception {
        insertarConFechaChapa(con, origen, codOperacion, detalle, moneda, ingreso, egreso, usuario, fecha, 0);
    }

    /** El mismo movimiento en su propia conexion; un error se muestra. */
    public static void insertarConFecha(String origen, int codOperacion, String detalle, int moneda, double ingreso, double egreso, int usuario, String fecha) {
        // Opens and closes its own connection. Failures are shown in a dialog and not rethrown.
        try (Connection con = Conexion.conectar()) {
            insertarConFecha(con, origen, codOperacion, detalle, moneda, ingreso, egreso, usuario, fecha);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar ingreso/egreso " + e);
            e.printStackTrace();
        }
    }

    /** Movimiento de la caja de chaperia (ie_chapa) con la fecha dada. */
    public static void insertarConFechaChapa(Connection con, String origen, int codOperacion, String detalle, int moneda, double ingreso, double egreso, int usuario, String fecha, int chapa) throws Exception {
        // The caller's connection is used and left open, so the insert joins whatever transaction
        // the caller holds.
        String insert = "INSERT INTO ingresoegreso (ie_origen,ie_codoperacion,ie_descripcion,ie_moneda,ie_ingreso,ie_egreso,ie_usuario,ie_fecha,ie_chapa )values(?,?,?,?,?,?,?,?,?)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setString(1, origen);
        ps.setInt(2, codOperacion);
        ps.setString(3, detalle);
        ps.setInt(4, moneda);
        ps.setDouble(5, ingreso);
        ps.setDouble(6, egreso);
        ps.setInt(7, usuario);
        ps.setString(8, fecha);
        ps.setInt(9, chapa);
        ps.executeUpdate();
        ps.close();
    }

    /** Movimiento de la caja de chaperia con la fecha de hoy. */
    public static void insertarChapa(Connection con, String origen, int codOperacion, String detalle, int moneda, double ingreso, double egreso, int usuario, int chapa) throws Exception {
        // The date comes from utGen.fechaActual at the moment of the call.
        insertarConFechaChapa(con, origen, codOperacion, detalle, moneda, ingreso, egreso, usuario, new utGen().fechaActual(), chapa);
    }
}
