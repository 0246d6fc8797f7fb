/*
 * Fetches the newest exchange rate through the shared static DB connection and returns only its
 * dollar purchase value.
 */
package Controler;

import Model.CotizacionVO;
import jdbc.DB;

public class DAOCotizacion {

    /** La ultima cotizacion cargada (tabla cotizacion); en cero si no hay ninguna. */
    public static CotizacionVO consultar() {
        CotizacionVO cotizacion = new CotizacionVO();
        try {
            DB.conecta();
            // The highest cot_nro is taken as the newest rate.
            DB.executeSQLQuery("select cot_dolarcompra from cotizacion order by cot_nro desc limit 1");
            if (DB.resultset.next()) {
                cotizacion.setDolarcompra(DB.resultset.getDouble("cot_dolarcompra"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the shared DB connection is released even
            // after an error.
            DB.desconecta();
        }
        return cotizacion;
    }
}
