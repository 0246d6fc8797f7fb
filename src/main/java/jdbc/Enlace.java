/*
 * Wraps one connection, to the local or the cloud database as chosen in the constructor, that is
 * opened on demand and reused while it stays open. Errors are printed instead of thrown, so
 * callers see a failure only through a null connection, result set or statement.
 */
package jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Una conexion abierta por conecta() y cerrada por desconecta(), como la usan DB, DB1, DB2 y DBHVN. */
class Enlace {

    private final boolean nube;
    Connection conn;

    Enlace(boolean nube) {
        this.nube = nube;
    }

    void conecta() {
        try {
            // The connection is reopened only when there is none or it was closed, so repeated
            // calls to conecta reuse it.
            if (conn == null || conn.isClosed()) {
                conn = Conexion.conectar(nube);
            }
        } catch (SQLException e) {
            // After a failed connect, query and prepara hit the null conn inside their try blocks,
            // so they return null rather than throw.
            conn = null;
            System.err.println("Error al conectar a la base de datos: " + e.getMessage());
        }
    }

    void desconecta() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cleared even when close fails, so the next conecta opens a new connection.
        conn = null;
    }

    ResultSet query(String sql) {
        try {
            return conn.createStatement().executeQuery(sql);
        } catch (Exception e) {
            System.err.println("Error en la consulta: " + sql + " : " + e.getMessage());
            return null;
        }
    }

    PreparedStatement prepara(String sql) {
        try {
            return conn.prepareStatement(sql);
        } catch (Exception e) {
            System.err.println("Error en la sentencia: " + sql + " : " + e.getMessage());
            return null;
        }
    }
}
