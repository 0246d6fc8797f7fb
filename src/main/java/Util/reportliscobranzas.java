package Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Listado de cobranzas impreso con JasperReports: se muestra en el visor, que lo imprime. */
public class reportliscobranzas {

    private static final String[] CAMPOS_SEG = {"cliente", "credito", "monto", "tipo", "costo", "estado", "empresa"};

    /**
     * Cuotas de seguro cobradas (FormConCobrosSeguros): filas {cliente, cuota del credito, monto, tipo, costo, estado, empresa};
     * dato = {cantidad de clientes, total, monto a liquidar, monto gasto, monto para ACME}.
     */
    public void runReportseg(String desde, String hasta, final ArrayList<String[]> filas, String[] dato, String moneda, String cantidad) {
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("desde", desde);
        parametro.put("hasta", hasta);
        parametro.put("moneda", moneda);
        parametro.put("cantidad", cantidad);
        parametro.put("total", dato[1]);
        parametro.put("montoliq", dato[2]);
        parametro.put("montogasto", dato[3]);
        parametro.put("montoacme", dato[4]);
        reportCobrador.muestra("/reportes/reporteCobranzaSeguros.jasper", "COBRANZAS DE SEGUROS", parametro, filas, CAMPOS_SEG);
    }
}
