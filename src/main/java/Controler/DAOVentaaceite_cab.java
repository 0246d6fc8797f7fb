/*
 * Reads maintenance-sale headers over a Connection that the caller supplies and keeps open. One
 * method loads a full header by code and the other computes the header's position among that day's
 * sales. Statements and result sets are closed here on the normal path, and SQL errors propagate
 * to the caller as exceptions. Mileage columns pass through km, so blank values become "0".
 */
package Controler;

import Model.Ventaaceite_cabVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Ventas de mantenimiento (tabla ventaaceite_cab). */
public class DAOVentaaceite_cab {

    /** La venta de ese codigo; los kilometrajes vacios quedan en "0" y vea_monedadetalle es GUARANIES o DOLARES. */
    public static Ventaaceite_cabVO buscaVentaaceite_cab(Connection con, int codigo) throws Exception {
        // When no row matches, this empty object is returned with default fields, not null.
        Ventaaceite_cabVO venta = new Ventaaceite_cabVO();
        PreparedStatement ps = con.prepareStatement("select * from ventaaceite_cab where vea_codigo = ?");
        ps.setInt(1, codigo);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            venta.setVea_codigo(rs.getInt("vea_codigo"));
            venta.setVea_cedula(rs.getString("vea_cedula"));
            venta.setVea_fecha(rs.getString("vea_fecha"));
            venta.setVea_moneda(rs.getInt("vea_moneda"));
            // Any moneda other than 2, including 0 or an unknown code, is labeled GUARANIES.
            venta.setVea_monedadetalle(venta.getVea_moneda() == 2 ? "DOLARES" : "GUARANIES");
            venta.setVea_chasis(rs.getString("vea_chasis"));
            venta.setVea_chasisdetalle(rs.getString("vea_chasisdetalle"));
            venta.setVea_kmactualmotor(km(rs.getString("vea_kmactualmotor")));
            venta.setVea_kmactualcaja(km(rs.getString("vea_kmactualcaja")));
            venta.setVea_kmactualdiferencial(km(rs.getString("vea_kmactualdiferencial")));
            venta.setVea_kmproximomotor(km(rs.getString("vea_kmproximomotor")));
            venta.setVea_kmproximocaja(km(rs.getString("vea_kmproximocaja")));
            venta.setVea_kmproximodiferencial(km(rs.getString("vea_kmproximodiferencial")));
            venta.setVea_total(rs.getDouble("vea_total"));
            venta.setVea_borrado(rs.getInt("vea_borrado"));
            venta.setVea_ventacabcod(rs.getInt("vea_ventacabcod"));
            venta.setVea_factura(rs.getString("vea_factura"));
            venta.setVea_facturado(rs.getInt("vea_facturado"));
        }
        rs.close();
        ps.close();
        return venta;
    }

    /** El numero de orden de la venta en su dia: cuantas ventas no borradas de esa fecha tienen codigo menor o igual. */
    public static Integer obtenerNroOrden(Connection con, int codigo) throws Exception {
        int orden = 0;
        // In this self-join, b is the target sale and a counts the sales on the same vea_fecha
        // whose code is less than or equal to it. Example: if the non-deleted codes on one day are
        // 10, 12 and 15, codigo 12 gives 2. The target itself is counted only if it is not
        // deleted, and a code that does not exist yields 0.
        PreparedStatement ps = con.prepareStatement("select count(*) from ventaaceite_cab a, ventaaceite_cab b"
                + " where b.vea_codigo = ? and a.vea_fecha = b.vea_fecha and a.vea_codigo <= b.vea_codigo and a.vea_borrado = 0");
        ps.setInt(1, codigo);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            orden = rs.getInt(1);
        }
        rs.close();
        ps.close();
        return orden;
    }

    /**
     * Trims surrounding whitespace, so " 1500 " yields "1500". Null, empty or all-blank input
     * becomes "0".
     */
    private static String km(String km) {
        return km == null || km.trim().isEmpty() ? "0" : km.trim();
    }
}
