/*
 * Works like DB1 with a separate Enlace of its own, and adds isOpen so callers can check the
 * connection before querying.
 */
package jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Tercera conexion a la base local, para consultas. */
public class DB2 {

    private static final Enlace enlace = new Enlace(false);
    public static ResultSet resultset;

    public static void conecta() {
        enlace.conecta();
    }

    public static void desconecta() {
        enlace.desconecta();
    }

    public static void executeSQLQuery(String sql) {
        resultset = enlace.query(sql);
    }

    /**
     * False before conecta, after desconecta, and after a failed conecta, because Enlace leaves
     * conn null in each of those cases.
     */
    public static boolean isOpen() throws SQLException {
        return enlace.conn != null && !enlace.conn.isClosed();
    }
}
