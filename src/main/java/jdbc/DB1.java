/*
 * Holds its own Enlace to the local database, apart from the ones in DB and DB2. A query here does
 * not replace their result sets, and resultset holds this class's last result, or null if it
 * failed.
 */
package jdbc;

import java.sql.ResultSet;

/** Segunda conexion a la base local, para consultas. */
public class DB1 {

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
}
