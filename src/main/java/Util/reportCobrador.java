package Util;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/** Listados de cobranza impresos con JasperReports: se muestran en el visor, que los imprime. */
public class reportCobrador {

    /** Creditos: filas {cliente, fecha, tipo, deuda, moneda, dias, cantidad, ultimo, estado}; dato[0] completa el titulo. */
    public void runReportListadoCOBRANZA(List<String[]> listado, String[] dato) {
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("parameter1", dato[0]);
        muestra("/reportes/reporteSeguroCob.jasper", "LISTADO DE COBRANZA", parametro, listado, "cliente", "fecha", "tipo", "deuda", "moneda", "dias", "cantidad", "ultimo", "estado");
    }

    /** Pago a un funcionario de chaperia: filas {chasis, monto}; dato[0] funcionario, dato[1] total pagado, dato[5] fecha. */
    public void runReportListadoLiquidaChaperia(List<String[]> listado, String[] dato) {
        Map<String, Object> parametro = new HashMap<>();
        parametro.put("funcionario", dato[0]);
        parametro.put("total", dato[1]);
        parametro.put("fecha", dato[5]);
        muestra("/reportes/reporteLiquidaChaperia.jasper", "LISTADO DE COBRANZA", parametro, listado, "chasis", "monto");
    }

    /** Llena el reporte con las filas (cada campo toma la celda de su posicion en campos) y abre el visor con el titulo dado. */
    static void muestra(String reporte, String titulo, Map<String, Object> parametro, final List<String[]> filas, final String... campos) {
        try {
            JasperReport master = (JasperReport) JRLoader.loadObject(reportCobrador.class.getResource(reporte));
            JRDataSource data = new JRDataSource() {
                int inddet = -1;

                @Override
                public boolean next() {
                    return ++inddet < filas.size();
                }

                @Override
                public Object getFieldValue(JRField jrf) {
                    int i = Arrays.asList(campos).indexOf(jrf.getName());
                    return i >= 0 && i < filas.get(inddet).length ? filas.get(inddet)[i] : null;
                }
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(master, parametro, data);
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle(titulo);
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(Frame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al imprimir: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
