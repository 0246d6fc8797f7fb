/*
 * Reads and writes savings accounts, always on the caller's connection and never closing it. max
 * gives the highest ccj_id, and insert stores a row with the id supplied by the caller. The two
 * lookups share busca, which copies the first matching row into a Cuenta_cajadeahorroVO. The two
 * updates differ: modify adds the VO's amounts to the stored balances, while modifyMenos
 * overwrites balances, estado and borrado with the VO's values.
 */
package Controler;

import Model.Cuenta_cajadeahorroVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Cuentas de caja de ahorro (tabla cuenta_cajadeahorro), dentro de la transaccion del que llama. modify suma a los saldos
 * el deposito que trae la cuenta; modifyMenos guarda los saldos ya descontados, el estado y el borrado.
 */
public class DAOCuenta_cajadeahorro {

    /**
     * Highest ccj_id in the table. On an empty table max() is NULL, which getInt reads as 0.
     */
    public static int max(Connection con) throws Exception {
        int max = 0;
        PreparedStatement ps = con.prepareStatement("select max(ccj_id) as codigo from cuenta_cajadeahorro");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            max = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return max;
    }

    /**
     * ccj_id is not generated here; the caller supplies it in the VO. All eight columns are
     * written in the order of the placeholders.
     */
    public static void insert(Connection con, Cuenta_cajadeahorroVO cuenta) throws Exception {
        String insert = "INSERT INTO cuenta_cajadeahorro (ccj_id, ccj_cliente, ccj_fechacreacion, ccj_estado, ccj_saldoguaranies, ccj_saldodolares, ccj_detallecuenta, ccj_borrado)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, cuenta.getCcj_id());
        ps.setString(2, cuenta.getCcj_cliente());
        ps.setString(3, cuenta.getCcj_fechacreacion());
        ps.setInt(4, cuenta.getCcj_estado());
        ps.setDouble(5, cuenta.getCcj_saldoguaranies());
        ps.setDouble(6, cuenta.getCcj_saldodolares());
        ps.setString(7, cuenta.getCcj_detallecuenta());
        ps.setInt(8, cuenta.getCcj_borrado());
        ps.executeUpdate();
        ps.close();
    }

    /** Suma a los saldos de la cuenta los de cuenta (el deposito nuevo). */
    public static void modify(Connection con, Cuenta_cajadeahorroVO cuenta) throws Exception {
        // Relative update, so the VO's saldo fields must hold the amount to add, not a balance.
        // For example, a stored balance of 100000 and a VO with 50000 give 150000. Running the
        // same call twice adds twice.
        PreparedStatement ps = con.prepareStatement("UPDATE cuenta_cajadeahorro SET ccj_saldoguaranies = ccj_saldoguaranies + ?, ccj_saldodolares = ccj_saldodolares + ? WHERE ccj_id = ?");
        ps.setDouble(1, cuenta.getCcj_saldoguaranies());
        ps.setDouble(2, cuenta.getCcj_saldodolares());
        ps.setInt(3, cuenta.getCcj_id());
        ps.executeUpdate();
        ps.close();
    }

    /** Guarda los saldos (ya descontados), el estado y el borrado de la cuenta. */
    public static void modifyMenos(Connection con, Cuenta_cajadeahorroVO cuenta) throws Exception {
        // Absolute update: whatever the VO holds replaces the stored values. The caller must
        // already have subtracted the withdrawal, since nothing is computed here.
        PreparedStatement ps = con.prepareStatement("UPDATE cuenta_cajadeahorro SET ccj_saldoguaranies = ?, ccj_saldodolares = ?, ccj_estado = ?, ccj_borrado = ? WHERE ccj_id = ?");
        ps.setDouble(1, cuenta.getCcj_saldoguaranies());
        ps.setDouble(2, cuenta.getCcj_saldodolares());
        ps.setInt(3, cuenta.getCcj_estado());
        ps.setInt(4, cuenta.getCcj_borrado());
        ps.setInt(5, cuenta.getCcj_id());
        ps.executeUpdate();
        ps.close();
    }

    /** La cuenta abierta (no borrada) del cliente; con ccj_id 0 si no tiene. */
    public static Cuenta_cajadeahorroVO buscaCuenta_cajadeahorro(Connection con, String cedula) throws Exception {
        // If a client has several non-deleted accounts, ordering by ccj_id desc with limit 1 picks
        // the newest. Cedulas are trimmed on both sides.
        return busca(con, "select * from cuenta_cajadeahorro where ccj_borrado = 0 and trim(ccj_cliente) = trim(?) order by ccj_id desc limit 1", cedula);
    }

    public static Cuenta_cajadeahorroVO buscaXcodigo(Connection con, String codigo) throws Exception {
        // The code is trimmed and cast to integer in SQL, so " 12 " finds account 12. A
        // non-numeric text makes the query fail and throws to the caller.
        return busca(con, "select * from cuenta_cajadeahorro where ccj_id = cast(trim(?) as integer)", codigo);
    }

    /**
     * Both lookups bind exactly one parameter. Only the first row is copied, and with no match the
     * VO keeps its defaults, which is how callers see ccj_id 0.
     */
    private static Cuenta_cajadeahorroVO busca(Connection con, String sql, String valor) throws Exception {
        Cuenta_cajadeahorroVO cuenta = new Cuenta_cajadeahorroVO();
        PreparedStatement ps = con.prepareStatement(sql);
        ps.setString(1, valor);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            cuenta.setCcj_id(rs.getInt("ccj_id"));
            cuenta.setCcj_cliente(rs.getString("ccj_cliente"));
            cuenta.setCcj_fechacreacion(rs.getString("ccj_fechacreacion"));
            cuenta.setCcj_estado(rs.getInt("ccj_estado"));
            cuenta.setCcj_saldoguaranies(rs.getDouble("ccj_saldoguaranies"));
            cuenta.setCcj_saldodolares(rs.getDouble("ccj_saldodolares"));
            cuenta.setCcj_detallecuenta(rs.getString("ccj_detallecuenta"));
            cuenta.setCcj_borrado(rs.getInt("ccj_borrado"));
        }
        rs.close();
        ps.close();
        return cuenta;
    }
}
