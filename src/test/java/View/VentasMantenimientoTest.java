/*
 * Exercises the maintenance-sales listing screen against the database, end to end. Each test
 * reseeds two sales dated 19/01/2019, opens the screen from the menu and searches by client name.
 * It then checks invoice-number entry through F5, or the three reprint buttons. busca and f5 queue
 * Swing work on the event thread, while the test thread waits for confirmations, dialogs and
 * windows through the Menu helpers. Printed output is read from the CUPS spool by recibo or
 * through Menu.ticket, and the guarantee report is read from the JasperPrint held by its viewer.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import CalvoFen.FIngresoFactura;
import ElnoNix.FormBusMovimientosVentas;
import com.toedter.calendar.JDateChooser;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Listados > Ventas de mantenimiento del 19/01/2019: la venta 190001 de MANTENIDA ROSA (contribuyente, con la garantia 190001 vigente)
 * y la 190002 de MANTENIDO PABLO (no contribuyente, sin garantia).
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class VentasMantenimientoTest {

    /**
     * Every key is deleted before it is inserted, so rows left by an earlier or failed run cannot
     * collide with the fresh seed.
     */
    @BeforeEach
    void datos() throws Exception {
        // Sale 190001 links through vea_ventacabcod to ventacab 190001, whose ventadet row names
        // chasis CH190001 in stocktodos; the guarantee report reads year and colour from there.
        // Its detail rows sum to vea_total: 250000 + 100000 = 350000. The guarantee date is built
        // at run time by fecha(0) rather than fixed.
        ejecuta("delete from ventaaceite_cab where vea_codigo in (190001, 190002)", "delete from ventaaceite_det where ved_venta in (190001, 190002)",
                "delete from clientes where cli_cedula in ('1900101', '1900102')", "delete from garantia_mantenimiento where gm_id = 190001",
                "delete from ventacab where ven_nro = 190001", "delete from ventadet where det_nro = 190001", "delete from stocktodos where chasis = 'CH190001'",
                "delete from empresa where emp_cod = 190001", "insert into empresa (emp_cod, emp_empresa) values (190001, 'TALLER PRUEBA')",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_contribuyente, cli_ruc, cli_dv) values ('1900101', 'MANTENIDA', 'ROSA', 1, '1900101', '7'),"
                + " ('1900102', 'MANTENIDO', 'PABLO', 0, '', '')",
                "insert into ventaaceite_cab (vea_codigo, vea_cedula, vea_fecha, vea_moneda, vea_chasis, vea_chasisdetalle, vea_kmactualmotor, vea_kmproximomotor, vea_total, vea_ventacabcod)"
                + " values (190001, '1900101', '19/01/2019', 1, 'CH190001', 'TOYOTA HILUX', '10000', '15000', 350000, 190001),"
                + " (190002, '1900102', '19/01/2019', 2, 'CH190002', 'NISSAN MARCH', '0', '0', 80, 0)",
                "insert into ventaaceite_det (ved_venta, ved_codigopro, ved_detallepro, ved_cantidad, ved_precio, ved_monto)"
                + " values (190001, 'AC01', 'ACEITE 15W40', 5, 50000, 250000), (190001, 'FI01', 'FILTRO DE ACEITE', 1, 100000, 100000)",
                "insert into ventacab (ven_nro, ven_cliente) values (190001, '1900101')", "insert into ventadet (det_nro, det_codprod) values (190001, 'CH190001')",
                "insert into stocktodos (chasis, marca, modelo, ano, color) values ('CH190001', 'TOYOTA', 'HILUX', '2015', 'BLANCO')",
                "insert into garantia_mantenimiento (gm_id, gm_motorestado, gm_motormeses, gm_cajaestado, gm_cajameses, gm_ventacod, gm_fecha, gm_kilometraje)"
                + " values (190001, 1, 6, 1, 12, 190001, '" + fecha(0) + "', 10000)");
    }

    @Test
    void buscaLasVentasDelClienteYF5CambiaElNumeroDeFacturaSalvoQueSeCancele() throws Exception {
        // "MANTENID" is common to both seeded names, so both sales come back.
        FormBusMovimientosVentas f = busca("MANTENID");
        JTable t = Menu.campo(f, "tabla");
        assertEquals(2, t.getRowCount());
        // Column 5 shows 350000 with dot thousands and comma decimals; column 7 is still empty
        // because no invoice number has been entered yet.
        assertEquals(List.of("190001", "19/01/2019", "1900101 - MANTENIDA ROSA", "CH190001", "TOYOTA HILUX", "350.000,00", "0,00", "", "190001"), fila(t, 0));
        // Column 8 shows NO where row 0 shows 190001; the seed differs there in vea_ventacabcod (0
        // against 190001).
        assertEquals(List.of("190002", "1900102 - MANTENIDO PABLO", "80,00", "NO"), List.of(t.getValueAt(1, 0), t.getValueAt(1, 2), t.getValueAt(1, 6), t.getValueAt(1, 8)));

        FIngresoFactura factura = f5(f, t);
        enEdt(() -> ((JTextField) Menu.campo(factura, "txtFactura")).setText("001-002-0000123"));
        Menu.clic(factura, "btnAceptar");
        // The empty task on the event thread acts as a barrier behind the work the accept click
        // queued, before the database is queried.
        enEdt(() -> { });
        // Concatenating both columns checks the number and the vea_facturado flag in one query.
        assertEquals("001-002-0000123|1", valor("select vea_factura || '|' || vea_facturado from ventaaceite_cab where vea_codigo = 190001"));
        // The table row is updated without a new search.
        assertEquals("001-002-0000123", t.getValueAt(0, 7));

        // A second F5 followed by cancel must leave the stored number unchanged, as checked below.
        Menu.clic(f5(f, t), "btnCancelar");
        enEdt(() -> { });
        assertEquals("001-002-0000123", valor("select vea_factura from ventaaceite_cab where vea_codigo = 190001"));
        f.dispose();
    }

    @Test
    void reimprimeElReciboLaFacturaSoloAUnContribuyenteYLaGarantia() throws Exception {
        FormBusMovimientosVentas f = busca("MANTENID");
        JTable t = Menu.campo(f, "tabla");
        // The loop does not break, so the last item starting with the seeded company prefix stays
        // selected; that company's name must then appear on the receipt.
        enEdt(() -> {
            JComboBox<?> empresa = Menu.campo(f, "cmbDeposito");
            for (int i = 0; i < empresa.getItemCount(); i++) {
                if (String.valueOf(empresa.getItemAt(i)).startsWith("190001 - TALLER PRUEBA - ")) {
                    empresa.setSelectedIndex(i);
                }
            }
            t.changeSelection(0, 0, false, false);
        });
        // Taken before the first click, so recibo and Menu.ticket only accept print jobs from this
        // test.
        long inicio = System.currentTimeMillis();
        Menu.clic(f, "jButton2");
        Menu.si();
        String recibo = recibo(inicio, "RECIBO DE DINERO");
        // "5,00 x 50.000,00 250.000,00" is the first detail line: 5 × 50000 = 250000. MOTOR 10000
        // and 15000 are the seeded vea_kmactualmotor and vea_kmproximomotor.
        for (String s : new String[]{"ORDEN: 1", "TALLER PRUEBA", "NOMBRE : MANTENIDA ROSA", "RUC : 1900101 - ", "CHASIS : CH190001", "MOTOR: 10000",
            "MOTOR: 15000", "AC01 - ACEITE 15W40", "5,00   x   50.000,00       250.000,00", "TOTAL: 350.000,00 GUARANIES"}) {
            assertTrue(recibo.contains(s), s + " en " + recibo);
        }

        Menu.clic(f, "jButton4");
        String legal = Menu.ticket(inicio, "SERVICIO DE MANTENIMIENTO A TOYOTA HILUX");
        // RUC is printed as cli_ruc-cli_dv. TOTAL IVA 31.818,18 equals 350.000 / 11, and the total
        // also appears in words.
        for (String s : new String[]{"FECHA DE EMISION: 19/01/2019", "MANTENIDA ROSA", "RUC: 1900101-7", "TRESCIENTOS CINCUENTA MIL", "TOTAL IVA: 31.818,18"}) {
            assertTrue(legal.contains(s), s + " en " + legal);
        }
        // Row 1 belongs to a client with cli_contribuyente 0, so the same button gives a message
        // instead of a ticket.
        enEdt(() -> t.changeSelection(1, 0, false, false));
        Menu.clic(f, "jButton4");
        assertEquals("Verifique si el cliente es o no contribuyemte!", Menu.cierraMensaje());

        enEdt(() -> t.changeSelection(0, 0, false, false));
        Menu.clic(f, "jButton5");
        // The viewer is disposed before the assertions, so it closes even when one fails.
        JasperViewer visor = Menu.espera(JasperViewer.class);
        JasperPrint jp = ((JRViewerController) Menu.campo(Menu.campo(visor, "viewer"), "viewerContext")).getJasperPrint();
        visor.dispose();
        assertEquals(3, jp.getPages().size());
        assertTrue(Menu.textos(jp.getPages().get(0)).containsAll(List.of("CLIENTE: MANTENIDA ROSA", "MODELO: TOYOTA HILUX AÑO 2015 BLANCO",
                "EL VEHICULO CUENTA CON GARANTIA DE 12 MESES, CON LOS MANTENIMIENTOS AL DIA SEGUN LA TABLA DE MANTENIMIENTO.")));
        // The page texts are joined so the match can run over one element that holds a line break
        // and a double space. 6 and 12 are the seeded gm_motormeses and gm_cajameses.
        assertTrue(String.join("|", Menu.textos(jp.getPages().get(1))).contains("GARANTIA DE 6 MESES MOTOR.\nGARANTIA DE  12 MESES CAJA DE TRASMICION."));
        // 10.000 is the seeded gm_kilometraje.
        assertTrue(Menu.textos(jp.getPages().get(2)).containsAll(List.of("TABLA DE MANTENIMIENTO - GARANTIA NRO 190001", "10.000", "45.000")));
        f.dispose();
    }

    /**
     * El texto crudo del trabajo impreso desde inicio que contiene la marca: la PDF de CUPS lo convierte en un PDF sin texto legible
     * (texttopdf), asi que se lee el trabajo que CUPS guarda (/var/spool/cups/dNNNNN-001) y se pide su PDF (~/PDF/...-job_NNN.pdf).
     */
    private static String recibo(long inicio, String marca) throws Exception {
        // 60 polls at 500 ms give about 30 s, inside the 90 s class timeout.
        for (int i = 0; i < 60; i++) {
            // listFiles returns null when the directory is missing or unreadable; the next line
            // treats that as no jobs.
            File[] trabajos = new File("/var/spool/cups").listFiles((d, n) -> n.matches("d\\d+-001"));
            for (File f : trabajos == null ? new File[0] : trabajos) {
                // Jobs modified more than one second before inicio are read as empty text, so
                // earlier runs cannot match.
                String texto = f.lastModified() >= inicio - 1000 ? new String(Files.readAllBytes(f.toPath())) : "";
                // substring(1, 6) takes the five digits after "d": d00042-001 gives 42, matched
                // against names ending "-job_42.pdf".
                File[] pdf = new File(System.getProperty("user.home"), "PDF").listFiles((d, n) -> n.endsWith("-job_" + Integer.parseInt(f.getName().substring(1, 6)) + ".pdf"));
                // The text is returned only once exactly one PDF exists for that same job.
                if (texto.contains(marca) && pdf != null && pdf.length == 1) {
                    return texto;
                }
            }
            Thread.sleep(500);
        }
        // fail throws; the return only satisfies the String result type.
        return fail("no se imprimio " + marca);
    }

    /** Abre la pantalla desde el menu y busca por nombre las ventas del 19/01/2019. */
    private static FormBusMovimientosVentas busca(String cliente) throws Exception {
        FormBusMovimientosVentas f = Menu.abre("Listados", "Ventas de mantenimiento", FormBusMovimientosVentas.class);
        enEdt(() -> {
            try {
                ((JDateChooser) Menu.campo(f, "txtDesdeFecha")).setDate(new SimpleDateFormat("dd/MM/yyyy").parse("19/01/2019"));
                ((JDateChooser) Menu.campo(f, "txtHastaFecha")).setDate(new SimpleDateFormat("dd/MM/yyyy").parse("19/01/2019"));
            } catch (Exception e) {
                // Runnable cannot throw the checked ParseException, so it is wrapped.
                throw new IllegalStateException(e);
            }
            ((JTextField) Menu.campo(f, "txtCliente")).setText(cliente);
            // F3 on the table starts the search with the dates and text set above, all within one
            // event-thread task.
            Menu.tecla(Menu.campo(f, "tabla"), KeyEvent.VK_F3);
        });
        return f;
    }

    /** F5 en la primera fila y SI: la ventana del numero de factura. */
    private static FIngresoFactura f5(FormBusMovimientosVentas f, JTable t) throws Exception {
        // invokeLater does not wait, because the F5 leads to a confirmation that Menu.si must
        // answer from the test thread.
        SwingUtilities.invokeLater(() -> {
            t.changeSelection(0, 0, false, false);
            Menu.tecla(t, KeyEvent.VK_F5);
        });
        Menu.si();
        return Menu.espera(FIngresoFactura.class);
    }
}
