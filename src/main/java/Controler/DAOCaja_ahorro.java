/*
 * Works on savings-account deposits inside the caller's transaction. Every method takes the
 * caller's Connection, and none of them commits or closes it. Exceptions propagate so the caller
 * can undo its work. max gives the highest code for numbering, insert writes one row, and
 * buscarxCodigoAhorro reads one back by code and state.
 */
package Controler;

import Model.Caja_ahorroVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Depositos de caja de ahorro (tabla caja_ahorro), dentro de la transaccion del que llama. */
public class DAOCaja_ahorro {

    public static int max(Connection con) throws Exception {
        int max = 0;
        PreparedStatement ps = con.prepareStatement("select max(cah_codigo) as codigo from caja_ahorro");
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            // On an empty table max() yields NULL, and getInt returns 0 for SQL NULL, so the
            // result is then 0.
            max = rs.getInt("codigo");
        }
        rs.close();
        ps.close();
        return max;
    }

    public static void insert(Connection con, Caja_ahorroVO caja) throws Exception {
        // Sixteen columns are bound by position to match the set calls. cah_codigo is not
        // generated here; the caller supplies it.
        String insert = "INSERT INTO caja_ahorro (cah_codigo, cah_codigocuenta, cah_cedula, cah_moneda, cah_ingresocaja, cah_observacion, cah_monto, cah_fecha, cah_hora,"
                + " cah_estado, cah_borrado, cah_fechaultimo, cah_maquina, cah_banco, cah_deposito, cah_vendedor) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, caja.getCah_codigo());
        ps.setInt(2, caja.getCah_codigocuenta());
        ps.setString(3, caja.getCah_cedula());
        ps.setInt(4, caja.getCah_moneda());
        ps.setInt(5, caja.getCah_ingresocaja());
        ps.setString(6, caja.getCah_observacion());
        ps.setDouble(7, caja.getCah_monto());
        ps.setString(8, caja.getCah_fecha());
        ps.setString(9, caja.getCah_hora());
        ps.setInt(10, caja.getCah_estado());
        ps.setInt(11, caja.getCah_borrado());
        ps.setString(12, caja.getCah_fechaultimo());
        ps.setString(13, caja.getCah_maquina());
        ps.setInt(14, caja.getCah_banco());
        ps.setString(15, caja.getCah_deposito());
        ps.setInt(16, caja.getCah_vendedor());
        ps.executeUpdate();
        ps.close();
    }

    /** El deposito de ese codigo y estado (vacio, con codigo 0, si no hay). */
    public static Caja_ahorroVO buscarxCodigoAhorro(Connection con, String codigo, int estado) throws Exception {
        Caja_ahorroVO caja = new Caja_ahorroVO();
        PreparedStatement ps = con.prepareStatement("select * from caja_ahorro where cah_codigo = ? and cah_estado = ?");
        // codigo arrives as text and is trimmed and parsed, so a blank or non-numeric value throws
        // NumberFormatException to the caller.
        ps.setInt(1, Integer.parseInt(codigo.trim()));
        ps.setInt(2, estado);
        ResultSet rs = ps.executeQuery();
        // Only the first matching row is read; its fechaultimo, maquina, banco and deposito
        // columns are not copied into the result.
        if (rs.next()) {
            caja.setCah_codigo(rs.getInt("cah_codigo"));
            caja.setCah_codigocuenta(rs.getInt("cah_codigocuenta"));
            caja.setCah_cedula(rs.getString("cah_cedula"));
            caja.setCah_moneda(rs.getInt("cah_moneda"));
            caja.setCah_ingresocaja(rs.getInt("cah_ingresocaja"));
            caja.setCah_observacion(rs.getString("cah_observacion"));
            caja.setCah_monto(rs.getDouble("cah_monto"));
            caja.setCah_fecha(rs.getString("cah_fecha"));
            caja.setCah_hora(rs.getString("cah_hora"));
            caja.setCah_estado(rs.getInt("cah_estado"));
            caja.setCah_borrado(rs.getInt("cah_borrado"));
            caja.setCah_vendedor(rs.getInt("cah_vendedor"));
        }
        rs.close();
        ps.close();
        return caja;
    }
}
