/*
 * Keeps one static connection shared by every caller for a multi-step transaction. conectar must
 * run first: autocommit and commit dereference conn directly, and getConn returns null until then.
 * rollback and close accept a missing connection, and close resets the state for the next
 * conectar.
 */
package jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/** Una transaccion compartida: conectar(), autocommit(false), getConn(), commit() o rollback(), close(). */
public class CadConexion {

    /**
     * A second conectar replaces this reference without closing the connection it held.
     */
    private static Connection conn;

    public static void conectar() throws SQLException {
        conn = Conexion.conectar();
    }

    public static void autocommit(boolean auto) throws SQLException {
        conn.setAutoCommit(auto);
    }

    public static Connection getConn() {
        return conn;
    }

    public static void commit() throws SQLException {
        conn.commit();
    }

    /**
     * A missing connection is skipped, and a failure is only printed, so this can be called from a
     * catch block without throwing.
     */
    public static void rollback() {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cleared even when close fails, so the next conectar always opens a new connection.
        conn = null;
    }
}
