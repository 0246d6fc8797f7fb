package Util;

import Controler.DAOArqueo;
import Controler.DAOUsuario;
import Model.ArqueoVO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/** Detalle de un cierre de caja de arqcaja o arqcajageneral (reportes/repdetcaja.jasper): cada total del cierre con su monto. */
public class repdetcaja {

    private static final utGen ut = new utGen();

    /** Muestra el detalle del cierre nro en el visor. */
    public void runReport(int nro) {
        runReport(nro, "arqcaja");
    }

    /** Lo mismo del cierre nro de la tabla dada: arqcaja, o arqcajageneral para los cierres generales. */
    public void runReport(int nro, String tabla) {
        ArqueoVO arq = DAOArqueo.con_arqueoSQL("select * from " + tabla + " where arq_nro=" + nro);
        replistcompra.muestra("/reportes/repdetcaja.jasper", parametros(arq), datos(detalle(arq)));
    }

    /** El detalle del cierre para Oxigen (pc_empresa 66): el mismo reporte. */
    public void runReportOxigen(int nro) {
        runReport(nro);
    }

    /** El detalle del cierre nro en una hoja, directo a la impresora por defecto. */
    public void runReportunahojalx(int nro) {
        ArqueoVO arq = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro=" + nro);
        try {
            JasperReport reporte = (JasperReport) JRLoader.loadObject(getClass().getResource("/reportes/repdetcaja.jasper"));
            JasperPrintManager.printReport(JasperFillManager.fillReport(reporte, parametros(arq), datos(detalle(arq))), false);
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
            j.printStackTrace();
        }
    }

    private static Map<String, Object> parametros(ArqueoVO arq) {
        Map<String, Object> parametro = new HashMap<String, Object>();
        parametro.put("nroarqueo", String.valueOf(arq.getCodigo()));
        parametro.put("fechora", ut.trim(arq.getFecha()) + " - " + ut.trim(arq.getHora()));
        parametro.put("caja", ut.trim(arq.getCaja()));
        parametro.put("encargado", encargado(arq.getUsuario()));
        return parametro;
    }

    /** Filas {descripcion, monto} con los dos campos "0" y "1" del reporte. */
    static JRDataSource datos(final List<String[]> filas) {
        return new JRDataSource() {
            int ind = -1;

            @Override
            public boolean next() throws JRException {
                return ++ind < filas.size();
            }

            @Override
            public Object getFieldValue(JRField jrf) throws JRException {
                return filas.get(ind)[Integer.parseInt(jrf.getName())];
            }
        };
    }

    /** El nombre del usuario que hizo el cierre ("PROGRAMADOR" para el 1989). */
    static String encargado(int usuario) {
        return usuario == 1989 ? "PROGRAMADOR" : ut.trim(DAOUsuario.buscaUsuaxcod(usuario).getNombapelli());
    }

    /** Los totales del cierre, {descripcion, monto en guaranies}. */
    static List<String[]> detalle(ArqueoVO a) {
        String[] nombres = {"CAJA CHICA", "VENTAS CONTADO", "DESCUENTOS CONTADO", "VENTAS CREDITO", "DESCUENTOS CREDITO", "ENTREGAS COBRADAS",
            "CUOTAS COBRADAS", "FACTURAS CRED. COBRADAS", "OTROS INGRESOS", "OCUPACIONES", "CONSUMICIONES", "CARRITOS", "PISCINA", "OTRAS ENTRADAS",
            "TARJETAS DE CREDITO", "TARJETAS DE DEBITO", "NOTAS DE CREDITO", "CHEQUES AL DIA", "CHEQUES A PLAZO", "GIROS", "DEPOSITOS BANCARIOS",
            "GASTOS", "COMPRAS CONTADO", "PAGOS DE COMPRAS CRED.", "TOTAL INGRESO", "TOTAL EGRESO", "EFECTIVO EN CAJA", "EFECTIVO GUARANI",
            "EFECTIVO DOLAR", "EFECTIVO REAL", "EFECTIVO PESO", "EFECTIVO EURO"};
        double[] montos = {a.getCajinicial(), a.getTotvencontado(), a.getTotdescontado(), a.getTotvencredito(), a.getTotdescredito(), a.getTotentregacobrada(),
            a.getTotcuotacobrada(), a.getFaccrecobrado(), a.getTototrosingresos(), a.getArq_totocupacion(), a.getArq_totconsumicion(), a.getArq_totcarrito(),
            a.getArq_totpiscina(), a.getArq_tototrasentradas(), a.getTottarcredito(), a.getTottardebito(), a.getTotnota(), a.getTotchedia(), a.getTotcheplazo(),
            a.getArq_totgiro(), a.getArq_totdepbancario(), a.getTotgasto(), a.getCompcontado(), a.getComcrepagados(), a.getTotingreso(), a.getTotegreso(),
            a.getEfecaja(), a.getTotefecajguarani(), a.getTotefecajdolar(), a.getTotefecajreal(), a.getTotefecajpeso(), a.getTotefecajeuro()};
        List<String[]> filas = new ArrayList<String[]>();
        for (int i = 0; i < nombres.length; i++) {
            filas.add(new String[]{nombres[i], ut.cambDecimal(montos[i])});
        }
        return filas;
    }
}
