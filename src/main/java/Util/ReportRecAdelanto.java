package Util;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;

/** Recibos de una hoja (reportes/reportRecIngresosChapa.jasper), mostrados en el visor que los imprime. */
public class ReportRecAdelanto {

    /** Otro ingreso de chapa: datos = {numero, fecha, monto, monto en letras y moneda, titulo, descripcion}. */
    public void runReportIngresosChapa(String[] datos) {
        Map<String, Object> parametro = new HashMap<String, Object>();
        parametro.put("numero", datos[0]);
        parametro.put("fecha", datos[1]);
        parametro.put("monto", datos[2]);
        parametro.put("letras", datos[3]);
        parametro.put("titulo", datos[4]);
        parametro.put("descripcion", datos[5]);
        replistcompra.muestra("/reportes/reportRecIngresosChapa.jasper", parametro, new JREmptyDataSource());
    }
}
