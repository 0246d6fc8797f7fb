/*
 * Test helpers that run raw SQL against the database from Conexion; each call opens and closes its
 * own connection.
 */
package Controler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import jdbc.Conexion;

/** Sentencias directas contra la base local para preparar y revisar las pruebas. */
public class PruebaSql {

    /**
     * Runs the statements in order on one Statement; the first failure throws, and the statements
     * after it do not run.
     */
    public static void ejecuta(String... sentencias) throws Exception {
        try (Connection con = Conexion.conectar(); Statement st = con.createStatement()) {
            for (String s : sentencias) {
                st.execute(s);
            }
        }
    }

    /**
     * Returns column 1 of the first row as text, or null when the query returns no row.
     */
    public static String valor(String consulta) throws Exception {
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(consulta)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
