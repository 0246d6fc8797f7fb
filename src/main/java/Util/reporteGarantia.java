/*
 * Builds and shows a three-part warranty document for one warranty number: a certificate, a
 * warranty detail page and a maintenance schedule. The warranty record is read once through the
 * DAO, and its fields feed three parameter maps, one for each compiled report loaded from the
 * classpath under /reportes. The reports are loaded in turn, and a missing or unloadable file ends
 * the method with a dialog before any report is filled. The certificate and detail reports are
 * filled with an empty data source and the schedule with an eight-row in-memory source. The later
 * pages are then appended to the certificate so that one viewer window shows them all.
 */
package Util;

import Controler.DAOGarantia_mantenimiento;

import Model.Garantia_mantenimientoVO;

import java.awt.Dialog;
import java.net.URL;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import javax.swing.JOptionPane;

public class reporteGarantia {

    private utGen ut = new utGen();

    /**
     * Needs an open connection for the lookup. Any exception that escapes the inner handlers,
     * whether from the lookup, from building the parameters or from filling, is only printed to
     * the console, and no viewer opens.
     */
    public void documentoGarantia(Connection con, Integer idGarantia) {

        try {
            //INforme del certificado de garantia
            Garantia_mantenimientoVO gM = DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroGarantia(con, idGarantia);
            Map param = new HashMap();
            String items = "";
            // Each part (motor, gearbox, accessories) adds a line only when its state flag is 1
            // and its month count is positive. With motor 12 active, gearbox 6 active and
            // accessories inactive, items holds the motor and gearbox lines.
            if (gM.getGm_motorestado() == 1 && gM.getGm_motormeses() > 0) {
                items += "GARANTIA DE " + gM.getGm_motormeses() + " MESES MOTOR.\n";
            }
            if (gM.getGm_cajaestado() == 1 && gM.getGm_cajameses() > 0) {
                items += "GARANTIA DE  " + gM.getGm_cajameses() + " MESES CAJA DE TRASMICION.\n";
            }
            if (gM.getGm_accesorioestado() == 1 && gM.getGm_accesoriosmeses() > 0) {
                items += "GARANTIA DE " + gM.getGm_accesoriosmeses() + "  MESES DE TODA LAS PIEZAS  MODIFICADAS EN CAMBIO DE VOLANTE.\n";
            }

            // The longest active coverage becomes the certificate time. The example above gives
            // 12, and with no part active the value stays 0.
            int maxMeses = gM.getGm_motorestado() == 1 ? gM.getGm_motormeses() : 0;
            if (gM.getGm_cajaestado() == 1 && gM.getGm_cajameses() > maxMeses) {
                maxMeses = gM.getGm_cajameses();
            }
            if (gM.getGm_accesorioestado() == 1 && gM.getGm_accesoriosmeses() > maxMeses) {
                maxMeses = gM.getGm_accesoriosmeses();
            }
            int mayorMes = maxMeses;
            URL urlCertificado = getClass().getResource("/reportes/certificadoGarantia.jasper");
            System.out.println("master "+urlCertificado);
            // Checked before loading, so a missing file shows a dialog instead of failing inside
            // JRLoader.
            if (urlCertificado == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport reporteCertificado = null;
            try {
                reporteCertificado = (JasperReport) JRLoader.loadObject(urlCertificado);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            
            Map parametrosCertificado = new HashMap();          
            // Passed as text, so the certificate parameter receives, for example, "12" rather than
            // a number.
            parametrosCertificado.put("tiempo", mayorMes + ""); 
            // The client name is built once here and reused by the detail and schedule reports, so
            // every page shows the same text.
            parametrosCertificado.put("cliente", ut.trim(gM.getVenta().getCliente().getNombre()) + " " + ut.trim(gM.getVenta().getCliente().getApellido()));
            parametrosCertificado.put("chasis", gM.getChasisVehiculo());
            parametrosCertificado.put("modelo", gM.getDetalleVehiculo());
            
            //Informe de la garantia de mantenimiento.
            URL urlGarantia = getClass().getResource("/reportes/reporteGarantia.jasper");
              System.out.println("master "+urlGarantia);
            if (urlGarantia == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport reporteGarantiaMaestro = null;
            try {
                reporteGarantiaMaestro = (JasperReport) JRLoader.loadObject(urlGarantia);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            
            
            // These entries are set only after both earlier reports have loaded, but the map does
            // not depend on the loaded objects.
            param.put("items", items);
            param.put("cliente", parametrosCertificado.get("cliente"));
            param.put("fecha", gM.getGm_fecha());
            param.put("nroGarantia", gM.getCodigo() + "");
            
            /*TABLA DE MANTENIMIENTO*/
            URL urlTabla = getClass().getResource("/reportes/reporteTablaDeMantenimiento.jasper");
              System.out.println("master "+urlTabla);
            if (urlTabla == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport reporteTabla = null;
            try {
                reporteTabla = (JasperReport) JRLoader.loadObject(urlTabla);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            
            // Spacing between maintenance rows, in kilometres.
            double cadaKm=5000.00;
            
            Map paramTabla = new HashMap();          
            paramTabla.put("cliente", param.get("cliente")); 
            paramTabla.put("vehiculo", gM.getChasisVehiculo()+" "+ gM.getDetalleVehiculo());          
            paramTabla.put("nroGarantia",param.get("nroGarantia"));
            
            // Ocho filas de mantenimiento, una cada cadaKm desde el kilometraje actual
            JRDataSource data = new JRDataSource() {
                // Starts at -1 so that the first call to next() moves to row 0.
                int inddet = -1;

                @Override
                public boolean next() throws JRException {
                    // The pre-increment yields rows 0 through 7, eight rows in total, and the
                    // ninth call returns false.
                    return ++inddet < 8;
                }

                @Override
                public Object getFieldValue(JRField jrf) throws JRException {
                    // Any field other than nro and km receives null.
                    Object value = null;
                    if ("nro".equals(jrf.getName())) {
                        // Row numbers are 1-based text, "1" to "8".
                        value = inddet + 1 + "";
                    }
                    if ("km".equals(jrf.getName())) {
                        // Row 0 is the current mileage itself. Starting from 30000, the sums run
                        // 30000, 35000 and on up to 65000 before each is passed to
                        // ut.cambDecimal2.
                        value = ut.cambDecimal2(gM.getKilometraje() + (inddet * cadaKm));
                    }                                      
                    return value;
                }
            };
            
            
            // 1) Imprimir el Reporte
            JasperPrint impresionCertificado = JasperFillManager.fillReport(reporteCertificado, parametrosCertificado, new JREmptyDataSource());
            JasperPrint impresionGarantia = JasperFillManager.fillReport(reporteGarantiaMaestro, param, new JREmptyDataSource());
            JasperPrint impresionTabla = JasperFillManager.fillReport(reporteTabla, paramTabla, data);
            /*
             * Una vez llenado, podemos proceder a usar JasperViewer para su
             * visualización, impresión o exportación.
             *
             */
           
            for (JRPrintPage pag : impresionGarantia.getPages()) {
                impresionCertificado.addPage(pag);
            }
            for (JRPrintPage pag : impresionTabla.getPages()) {
                impresionCertificado.addPage(pag);
            }
            
            // Passing false keeps the application running when the viewer window is closed.
            JasperViewer jviewer = new JasperViewer(impresionCertificado, false);
            jviewer.setTitle("TALLER EJEMPLO");
            // This exclusion keeps the viewer usable while other application-modal dialogs are
            // open.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JasperViewer.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
        }
    }
      
}
