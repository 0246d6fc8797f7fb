package jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Base local: conecta(), executeSQLQuery llena resultset, executeSqlPs deja stmt (null si falla), desconecta(). */
public class DB {

    private static final Enlace enlace = new Enlace(false);
    public static ResultSet resultset;
    public static PreparedStatement stmt;

    public static void conecta() {
        enlace.conecta();
    }

    public static void desconecta() {
        enlace.desconecta();
    }

    public static void executeSQLQuery(String sql) {
        resultset = enlace.query(sql);
    }

    public static void executeSqlPs(String sql) {
        stmt = enlace.prepara(sql);
    }
}
