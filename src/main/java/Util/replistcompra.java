/*
 * Builds the owner panel's purchase list report. The summary values in dat become report
 * parameters, and the rows go through repdetcaja.datos as the data source. muestra then loads the
 * compiled report from the classpath, fills it and opens it maximized in a viewer that does not
 * end the application when it is closed.
 */
package Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import javax.swing.JOptionPane;

/** Listado de compras del panel del propietario (reportes/replistcompra.jasper). */
public class replistcompra {

    /** Filas {fecha, factura, proveedor, total, pagado, saldo, "nro - CR|CC"}; dat = {proveedor, total, pagado, saldo}. */
    public void runReportPanPropietario(List<String[]> lis, String[] dat) {
        // Parameter names must match those declared in the report; dat needs at least four entries
        // or dat[3] throws ArrayIndexOutOfBoundsException.
        Map<String, Object> parametro = new HashMap<String, Object>();
        parametro.put("proveedor", dat[0]);
        parametro.put("total", dat[1]);
        parametro.put("pagado", dat[2]);
        parametro.put("saldo", dat[3]);
        muestra("/reportes/replistcompra.jasper", parametro, repdetcaja.datos(lis));
    }

    /** Llena el reporte y lo muestra en el visor. */
    static void muestra(String reporte, Map<String, Object> parametro, JRDataSource data) {
        try {
            java.net.URL master = replistcompra.class.getResource(reporte);
            // getResource gives null when the .jasper file is not on the classpath; the user is
            // told and no viewer opens.
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            // Any load or fill failure goes to the catch below, which only prints to the console,
            // so the user sees neither a viewer nor a message.
            JasperPrint jasperPrint = JasperFillManager.fillReport((JasperReport) JRLoader.loadObject(master), parametro, data);
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("HVN IMPORTACIONES");
            // APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog of the application
            // is open.
            jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JFrame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
            j.printStackTrace();
        }
    }
}
