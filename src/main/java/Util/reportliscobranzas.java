package Util;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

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
        try {
            JasperReport master = (JasperReport) JRLoader.loadObject(getClass().getResource("/reportes/reporteCobranzaSeguros.jasper"));
            JRDataSource data = new JRDataSource() {
                int inddet = -1;

                @Override
                public boolean next() {
                    return ++inddet < filas.size();
                }

                @Override
                public Object getFieldValue(JRField jrf) {
                    return filas.get(inddet)[java.util.Arrays.asList(CAMPOS_SEG).indexOf(jrf.getName())];
                }
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(master, parametro, data);
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("COBRANZAS DE SEGUROS");
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(Frame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al imprimir: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
