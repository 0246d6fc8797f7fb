package Util;

import Controler.DAOArqueo;
import Model.ArqueoVO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listado de los cierres de caja de un rango de fechas (reportes/reparqlista.jasper), en la moneda elegida. */
public class reparqlista {

    private final utGen ut = new utGen();

    /** moneda: indice del combo de moneda (0 guarani ... 4 euro); desde y hasta 'dd/MM/yyyy'. */
    public void runReport(int moneda, String desde, String hasta) {
        runReport(moneda, desde, hasta, "arqcaja");
    }

    /** Lo mismo de la tabla de cierres dada: arqcaja, o arqcajageneral para los cierres generales. */
    public void runReport(int moneda, String desde, String hasta, String tabla) {
        List<ArqueoVO> cierres = DAOArqueo.lis_arqueoSQL("select * from " + tabla + " where arq_borrado=0 and to_date(arq_fecha, 'dd/MM/yyyy')"
                + " between to_date('" + ut.trim(desde) + "', 'dd/MM/yyyy') and to_date('" + ut.trim(hasta) + "', 'dd/MM/yyyy') order by arq_nro");
        List<String[]> filas = new ArrayList<String[]>();
        double total = 0;
        for (ArqueoVO a : cierres) {
            filas.add(new String[]{String.valueOf(a.getCodigo()), a.getFecha(), a.getHora(), a.getCaja(), repdetcaja.encargado(a.getUsuario()),
                monto(a.getCajinicial(), moneda), monto(a.getTotingreso(), moneda), monto(a.getTotegreso(), moneda), monto(a.getEfecaja(), moneda)});
            total += a.getEfecaja() - a.getCajinicial();
        }
        Map<String, Object> parametro = new HashMap<String, Object>();
        parametro.put("desde", desde);
        parametro.put("hasta", hasta);
        parametro.put("total", monto(total, moneda));
        replistcompra.muestra("/reportes/reparqlista.jasper", parametro, repdetcaja.datos(filas));
    }

    private String monto(double guaranies, int moneda) {
        return ut.cambDecimal(ut.aCambio(guaranies, moneda));
    }
}
