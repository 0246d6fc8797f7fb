/*
 * Loads one purchase row by number, converts its total, paid amount and balance to the chosen
 * currency and shows them in a Jasper report with an empty data source. Subclasses supply their
 * own query and title through muestra.
 */
package Util;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import jdbc.DB;
import net.sf.jasperreports.engine.JREmptyDataSource;

/** Una compra a credito (compracre_cab) en el reporte reportes/reportCompra.jasper, con los montos en la moneda dada. */
public class ReportCompracred {

    private static final String[] MONEDAS = {"GUARANIES", "DOLARES", "REALES", "PESOS", "EUROS"};

    public void runReport(int nro, int moneda) {
        muestra("select com_nro, com_fecha, com_nrofact, prov_descr, com_total, com_entrpar from compracre_cab"
                + " left join proveedores on com_prove=prov_cod where com_nro=" + nro, "COMPRA A CREDITO", moneda);
    }

    /** sql da una fila con com_nro, com_fecha, com_nrofact, prov_descr, com_total y com_entrpar (lo pagado). */
    protected void muestra(String sql, String titulo, int moneda) {
        utGen ut = new utGen();
        Map<String, Object> parametro = new HashMap<String, Object>();
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            // A missing row shows a message and returns; the finally block still disconnects and
            // no report opens.
            if (!DB.resultset.next()) {
                JOptionPane.showMessageDialog(null, "Compra no encontrada!!!");
                return;
            }
            // The balance is total minus paid before conversion, e.g. 1000000 with 400000 paid
            // gives 600000; each amount then goes through ut.aCambio with the same moneda.
            double total = DB.resultset.getDouble("com_total");
            double pagado = DB.resultset.getDouble("com_entrpar");
            parametro.put("titulo", titulo);
            parametro.put("nro", DB.resultset.getString("com_nro"));
            parametro.put("fecha", DB.resultset.getString("com_fecha"));
            parametro.put("factura", DB.resultset.getString("com_nrofact"));
            parametro.put("proveedor", ut.trim(DB.resultset.getString("prov_descr")));
            // Values outside 0 to 4 print GUARANIES as the currency name.
            parametro.put("moneda", MONEDAS[moneda < 0 || moneda > 4 ? 0 : moneda]);
            parametro.put("total", ut.cambDecimal(ut.aCambio(total, moneda)));
            parametro.put("pagado", ut.cambDecimal(ut.aCambio(pagado, moneda)));
            parametro.put("saldo", ut.cambDecimal(ut.aCambio(total - pagado, moneda)));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar compra " + e);
            e.printStackTrace();
            return;
        } finally {
            DB.desconecta();
        }
        // Reached only when a row was found and no exception occurred, after the connection is
        // closed, so the viewer works from the filled map alone.
        replistcompra.muestra("/reportes/reportCompra.jasper", parametro, new JREmptyDataSource());
    }
}
