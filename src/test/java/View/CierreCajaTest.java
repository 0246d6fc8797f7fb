/*
 * Checks the motel cash-register close for cashier 100001 against a fixed set of open items dated
 * today. Before each test, `limpia` clears earlier rows, then the fixture rows are inserted. The
 * test opens the form from the menu, reads its labels and grids, and works the close, print and
 * expense-detail paths by key presses on the event thread. Each result is then checked in the
 * database, in the on-screen report viewer or in the printed file. `limpia` also runs after each
 * test, and `rendicion` is reused by ConsultaCierresTest to read the rendition PDF.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOArqueo;
import Controler.DAOUsuario;
import Util.DialogoAviso;
import Util.utGen;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Cierre de caja (Motel > Cierre de caja) del cajero 100001 sobre lo que tiene abierto hoy: dos ventas, cinco pagos (ocupacion,
 * reserva, otros ingresos, entrega y cuota), una consumicion, una nota, dos cheques, un gasto y la caja chica de la terminal.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CierreCajaTest {

    /**
     * Shared helper for the current date and the terminal name; the arqueo record and the caja
     * chica row are matched against `ut.nombrePC()`.
     */
    private static final utGen ut = new utGen();
    /**
     * Taken once per test instance and used both in the inserted rows and in the expected database
     * and grid values.
     */
    private final String hoy = ut.fechaActual();

    @BeforeEach
    void abierto() throws Exception {
        // `on conflict do nothing` keeps the cashier row across runs; making it the session user
        // is what points the form at cashier 100001's open items.
        ejecuta("insert into usuario (us_nro, us_nombre, us_login) values (100001, 'CAJERO CIERRE', 'cajero100001') on conflict do nothing");
        Conexion.setUsua(DAOUsuario.buscaUsuaxcod(100001));
        // Clearing first means rows left by an aborted run cannot clash with the fixed keys
        // inserted below.
        limpia();
        String h = "'" + hoy + "'";
        // The second gasto is dated 01/01/2030, so only the 15.000 one counts as today's egreso;
        // the palteracion row names product 10P9, which is not among the inserted products.
        ejecuta("insert into productos (pro_codori, pro_detalle, pro_tipo) values ('10P1', 'GREEN FEE', 1), ('10P2', 'CARRITO', 2), ('10P3', 'PISCINA', 3), ('10P4', 'SALON', 4)",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1000001', 'JUAN', 'PEREZ')",
                "insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_hora, ven_total, ven_descuento, ven_tipo, ven_usuario, ven_confirmado) values"
                + " (100001, '', " + h + ", '08:00:00', 100000, 5000, 1, 100001, 1), (100002, '1000001', " + h + ", '09:00:00', 200000, 10000, 2, 100001, 1)",
                "insert into ventadet (det_nro, det_codprod, det_total, det_descuento) values (100001, '10P1', 60000, 2000), (100001, '10P4', 40000, 0), (100002, '10P2', 200000, 1000)",
                "insert into palteracion (palt_nro, palt_venta, palt_codprod, palt_descripcion, palt_cantidad) values (100001, 100001, '10P9', 'GASEOSA QUITADA', 1)",
                "insert into recepcionhotel (rec_codigo, rec_habitaciones, rec_totalhospedaje, rec_adicional, rec_descuento, rec_totalconsumicion, rec_totalapagar)"
                + " values (100001, 100001, 150000, 20000, 10000, 30000, 190000)",
                "insert into reservas (res_codigo, res_habitacion) values (100001, 100002)",
                "insert into consumicioncab (consc_codigo, consc_fecha, consc_recepcion, consc_total, consc_usuario) values (100001, " + h + ", 100001, 30000, 100001)",
                "insert into consumiciondet (cons_codigo, cons_codprod, cons_total) values (100001, '10P3', 30000)",
                "insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_nrosuboperacion, pven_fecha, pven_usuario, pven_montorgs, pven_vuelto, pven_efectivo,"
                + " pven_tcredito, pven_totaltcredito, pven_totalnota, pven_giro, pven_totalgiro, pven_depbancario, pven_totaldepbancario, pven_toteguarani, pven_totvueguarani) values"
                + " (100001, 100001, 12, 0, " + h + ", 100001, 190000, 50000, 1, 1, 40000, 0, 0, 0, 0, 0, 200000, 50000),"
                + " (100002, 100001, 10, 0, " + h + ", 100001, 50000, 0, 1, 0, 0, 0, 0, 0, 0, 0, 50000, 0),"
                + " (100003, 100003, 6, 0, " + h + ", 100001, 80000, 0, 1, 0, 0, 10000, 0, 0, 0, 0, 70000, 0),"
                + " (100004, 100004, 4, 0, " + h + ", 100001, 120000, 0, 0, 0, 0, 0, 1, 120000, 0, 0, 0, 0),"
                + " (100005, 100004, 5, 1, " + h + ", 100001, 60000, 0, 0, 0, 0, 0, 0, 0, 1, 60000, 0, 0)",
                "insert into nota_cab (n_nro, n_fecha, n_usuario, n_montodnota) values (100001, " + h + ", 100001, 25000)",
                "insert into chequereci (che_nro, che_fecha, che_usuario, che_monto, che_tipoplazo) values (100001, " + h + ", 100001, 35000, 1), (100002, " + h + ", 100001, 45000, 2)",
                "insert into gasto (g_nro, g_fecha, g_usuario, g_monto, g_motivo) values (100001, " + h + ", 100001, 15000, 'LIMPIEZA 10'), (100002, '01/01/2030', 100001, 99000, 'OTRO DIA')",
                "insert into cajchica (caj_nro, caj_caja, caj_fecha, caj_usuario, caj_total) values (100001, '" + ut.nombrePC() + "', " + h + ", 100001, 100000)",
                "insert into detcajchica (dcaj_nro, dcaj_moneda, dcaj_monto) values (100001, 1, 100000)");
    }

    /**
     * Child rows go before their headers (ventadet before ventacab, detcajchica before cajchica);
     * pc_tipcieimp goes back to 0 because the print test sets it to 1.
     */
    @AfterEach
    void limpia() throws Exception {
        ejecuta("delete from ventadet where det_nro in (select ven_nro from ventacab where ven_usuario = 100001)", "delete from ventacab where ven_usuario = 100001",
                "delete from palteracion where palt_nro = 100001", "delete from recepcionhotel where rec_codigo = 100001", "delete from reservas where res_codigo = 100001",
                "delete from consumiciondet where cons_codigo = 100001", "delete from consumicioncab where consc_usuario = 100001",
                "delete from pagoventa where pven_usuario = 100001", "delete from nota_cab where n_usuario = 100001", "delete from chequereci where che_usuario = 100001",
                "delete from gasto where g_usuario = 100001", "delete from detcajchica where dcaj_nro = 100001", "delete from cajchica where caj_usuario = 100001",
                "delete from clientes where cli_cedula = '1000001'", "delete from productos where pro_codori like '10P_'",
                "delete from arqcaja where arq_usuario = 100001", "update pancontrol set pc_tipcieimp = 0");
    }

    /** Abre el cierre desde el menu y espera que termine de calcular (F7 habilitado). */
    private static FormArqueomotel abre() throws Exception {
        // Nothing is asserted until the close button is enabled, which the code treats as the sign
        // that the totals are loaded.
        FormArqueomotel form = Menu.abre("Motel", "Cierre de caja", FormArqueomotel.class);
        AbstractButton cerrar = Menu.campo(form, "btnCiecaja");
        // Polls at most 200 times at 50 ms, about 10 seconds, then goes on even if the button is
        // still disabled.
        for (int i = 0; i < 200 && !cerrar.isEnabled(); i++) {
            Thread.sleep(50);
        }
        // The empty `enEdt` task is run before the labels are read by the callers.
        enEdt(() -> { });
        return form;
    }

    private static String label(FormArqueomotel form, String nombre) {
        // Label text is returned as formatted on screen, e.g. "100.000,00", so the callers compare
        // strings, not numbers.
        return ((JLabel) Menu.campo(form, nombre)).getText();
    }

    /** Pulsa la tecla en la pantalla y responde SI a la pregunta. */
    private static void confirma(FormArqueomotel form, int tecla, String boton) throws Exception {
        // The press is posted with `invokeLater` so the test thread is free to find the
        // DialogoAviso it brings up and click its OK button.
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(form, boton), tecla));
        DialogoAviso aviso = Menu.espera(DialogoAviso.class);
        enEdt(((AbstractButton) Menu.campo(aviso, "okButton"))::doClick);
    }

    @Test
    void cierreCuentaLoAbiertoDelCajeroLoMarcaCerradoYDejaLaRendicion() throws Exception {
        // A second caja chica for the same cashier and day, but on another terminal; the expected
        // caja inicial stays 100.000, so only the row for `ut.nombrePC()` counts.
        ejecuta("insert into cajchica (caj_nro, caj_caja, caj_fecha, caj_usuario, caj_total) values (100002, 'OTRA TERMINAL', '" + hoy + "', 100001, 50000)");
        FormArqueomotel form = abre();
        // Worked totals: ocupacion 160.000 = 150.000 hospedaje + 20.000 adicional − 10.000
        // descuento; ingreso 270.000 = (200.000 − 50.000 vuelto) + 50.000 + 70.000 from the three
        // cash payments; efectivo 355.000 = 100.000 inicial + 270.000 − 15.000 gasto; the guarani
        // total 370.000 = 100.000 + 270.000. The contado discount 7.000 equals the 5.000 header
        // discount plus the 2.000 line discount of sale 100001.
        String[][] esperado = {{"lbTotvencontado", "100.000,00"}, {"lbTotdescontado", "7.000,00"}, {"lbTotvencredito", "200.000,00"}, {"lbTotdescredito", "10.000,00"},
            {"lbTotgreenfeet", "60.000,00"}, {"lbTotcarritos", "200.000,00"}, {"lbTotpiscina", "30.000,00"}, {"lbTototrasentradas", "40.000,00"},
            {"lbTotocupacion", "160.000,00"}, {"lbTotconsumicion", "30.000,00"}, {"lbTottarcredito", "40.000,00"}, {"lbTotnota", "10.000,00"},
            {"lbTototrosingresos", "70.000,00"}, {"lbEntregacobrada", "120.000,00"}, {"lbCuotacobrada", "60.000,00"}, {"lbTotgiro", "120.000,00"},
            {"lbTotdepbancario", "60.000,00"}, {"lbTotNotasEmitidas", "25.000,00"}, {"lbTotchequedia", "35.000,00"}, {"lbTotchequeplazo", "45.000,00"},
            {"lbTotgasto", "15.000,00"}, {"lbCajinicial", "100.000,00"}, {"lbTotingreso", "270.000,00"}, {"lbTotegreso", "15.000,00"},
            {"lbEfecaja", "355.000,00"}, {"lbTotefecajguarani", "370.000,00"}};
        for (String[] e : esperado) {
            // The label name is passed as the failure message, so a mismatch names the field.
            assertEquals(e[1], label(form, e[0]), e[0]);
        }
        JTable ocupaciones = Menu.campo(form, "tabla1"), credito = Menu.campo(form, "tabla2");
        assertEquals(1, ocupaciones.getRowCount());
        // Row values are reception 100001's room, 160.000 ocupacion, 30.000 consumicion and the
        // 190.000 total to pay.
        assertEquals(List.of("100001", "PIEZA 100001", "160.000,00", "30.000,00", "190.000,00"), fila(ocupaciones, 0));
        assertEquals(List.of("100002", "09:00:00", "200.000,00", "PEREZ ,JUAN"), fila(credito, 0));

        // The close number is predicted before F7, so the test relies on no other arqcaja insert
        // happening meanwhile.
        int nro = DAOArqueo.ultCod() + 1;
        // Start time for `rendicion`, which only accepts a PDF written after this moment.
        long antes = System.currentTimeMillis();
        confirma(form, KeyEvent.VK_F7, "btnCiecaja");
        assertEquals("Cierre del dia Realizado!!!", Menu.cierraMensaje());
        enEdt(() -> { });
        // The fields stored for the new arqueo must match the on-screen totals, with the numbers
        // written without formatting.
        assertEquals("100001|" + hoy + "|" + ut.nombrePC() + "|270000|15000|355000|100000|40000|10000|370000|160000|30000",
                valor("select arq_usuario || '|' || arq_fecha || '|' || arq_numcaja || '|' || arq_totingreso || '|' || arq_totegreso || '|' || arq_efecaja || '|' || arq_cajinicial"
                        + " || '|' || arq_tottarcredito || '|' || arq_totnota || '|' || arq_totefecajguarani || '|' || arq_totocupacion || '|' || arq_totconsumicion from arqcaja where arq_nro = " + nro));
        // One row joins the close flag and close number of every fixture table; string_agg over
        // gasto is ordered by g_nro so the closed and the untouched expense come out in a fixed
        // order.
        String cerrados = "select (select string_agg(ven_cierre || ':' || ven_nrocierre, ',') from ventacab where ven_usuario = 100001)"
                + " || ' ' || (select string_agg(pven_cierre || ':' || pag_nrocierre, ',') from pagoventa where pven_usuario = 100001)"
                + " || ' ' || (select consc_arqueo || ':' || consc_nroarqueo from consumicioncab where consc_codigo = 100001)"
                + " || ' ' || (select n_cierre || ':' || n_nrocierre from nota_cab where n_nro = 100001)"
                + " || ' ' || (select string_agg(che_cierre || ':' || che_nrocierre, ',') from chequereci where che_usuario = 100001)"
                + " || ' ' || (select string_agg(g_cierre || ':' || g_nrocierre, ',' order by g_nro) from gasto where g_usuario = 100001)"
                + " || ' ' || (select caj_cerrado || ':' || caj_nrocierre from cajchica where caj_nro = 100001)"
                + " || ' ' || (select palt_nrocierre from palteracion where palt_nro = 100001)";
        String n = "1:" + nro;
        // Expected layout: 2 sales, 5 payments, the consumicion, the nota, 2 cheques, then gasto
        // 100001 closed and the 2030 gasto at 0:0, the caja chica, and palteracion carrying only
        // the number.
        assertEquals(String.join(",", n, n) + " " + String.join(",", n, n, n, n, n) + " " + n + " " + n + " " + n + "," + n + " " + n + ",0:0 " + n + " " + nro,
                valor(cerrados));
        assertEquals("0:0", valor("select caj_cerrado || ':' || caj_nrocierre from cajchica where caj_nro = 100002")); // la caja chica de otra terminal sigue abierta
        // The close also writes the rendition PDF, whose text must name the close number, the
        // cashier and the reception line.
        String rendicion = rendicion(antes);
        assertTrue(rendicion.contains("RENDICION DE CAJA NRO. " + nro) && rendicion.contains("CAJERO CIERRE")
                && rendicion.matches(".*100001 PIEZA 100001 160.000,00 30.000,00 190.000,00.*"), rendicion);
        // lo cerrado ya no se cuenta
        assertEquals("0,00", label(form, "lbTotingreso"));
        // After closing, the form reloads and finds nothing open, so the grid is empty and income
        // drops to 0,00.
        assertEquals(0, ocupaciones.getRowCount());
        form.dispose();
    }

    @Test
    void imprimirUltimoCierreSacaElReporteOLaHojaDelUltimoNumero() throws Exception {
        // Uses max+1 so this row is the highest arq_nro, which `ultCod` then reads back as the
        // number the print must show.
        ejecuta("insert into arqcaja (arq_nro, arq_numcaja, arq_fecha, arq_hora, arq_usuario, arq_totingreso, arq_efecaja) values"
                + " ((select coalesce(max(arq_nro), 0) + 1 from arqcaja), 'CAJA 10', '01/02/2030', '10:00:00', 100001, 123000, 456000)");
        int nro = DAOArqueo.ultCod();
        FormArqueomotel form = abre();
        // With pc_tipcieimp at 0, pressing Enter on Imprimir and confirming shows the close in the
        // report viewer.
        confirma(form, KeyEvent.VK_ENTER, "btnImprimir");
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("CIERRE DE CAJA NRO. " + nro, "Encargado: CAJERO CIERRE", "TOTAL INGRESO", "123.000,00", "456.000,00")), textos.toString());
        form.dispose();

        // Switching pc_tipcieimp to 1 makes the same action write a text sheet instead, which
        // `Menu.recibo` picks by time and heading.
        ejecuta("update pancontrol set pc_tipcieimp = 1");
        form = abre();
        long antes = System.currentTimeMillis();
        confirma(form, KeyEvent.VK_ENTER, "btnImprimir");
        String hoja = Menu.recibo(antes, "CIERRE DE CAJA NRO. " + nro);
        // The sheet also carries the palteracion line from the setup (10P9, quantity 1).
        assertTrue(hoja.contains("CAJA: CAJA 10") && hoja.contains("EFECTIVO EN CAJA 456.000,00") && hoja.contains("10P9 GASEOSA QUITADA 1"), hoja);
        form.dispose();
    }

    @Test
    void detallesMuestraLosGastosAbiertosDeHoyDelCajero() throws Exception {
        FormArqueomotel form = abre();
        // F3 on the close button opens the per-cashier expense list; it is posted so the test
        // thread can wait for that dialog.
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(form, "btnCiecaja"), KeyEvent.VK_F3));
        FormCongastoXcajero gastos = Menu.espera(FormCongastoXcajero.class);
        enEdt(() -> { });
        JTable t = Menu.campo(gastos, "tabla");
        // Only one row, because the 99.000 gasto is dated 01/01/2030 and not today.
        assertEquals(1, t.getRowCount());
        assertEquals(List.of("100001", hoy, "LIMPIEZA 10", "15.000,00"), fila(t, 0));
        assertEquals("TOTAL: 15.000,00", ((JLabel) Menu.campo(gastos, "lbTotal")).getText());
        enEdt(gastos::dispose);
        form.dispose();
    }

    /** El texto del PDF de rendicion (c:/REPORTES/rendicion*.pdf, relativo al directorio de trabajo) dejado desde antes; lo borra. */
    static String rendicion(long antes) throws Exception {
        // The path is relative to the working directory; `listFiles` returns null when the folder
        // is missing, which the loop turns into an empty array.
        File[] pdfs = new File("c:/REPORTES").listFiles((d, n) -> n.startsWith("rendicion") && n.endsWith(".pdf"));
        for (File f : pdfs == null ? new File[0] : pdfs) {
            // A file up to one second older than `antes` is still accepted.
            if (f.lastModified() >= antes - 1000) {
                // Needs the pdftotext command on the path; "-" sends the extracted text to
                // standard output.
                Process p = new ProcessBuilder("pdftotext", "-layout", f.getPath(), "-").start();
                // Output is read fully before `waitFor`, and runs of whitespace collapse to single
                // spaces so callers can match lines with single spaces.
                String texto = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
                p.waitFor();
                // The PDF is deleted so a later call cannot pick up the same file again.
                f.delete();
                return texto;
            }
        }
        // `fail` is generic, so it can stand as the return value; it throws before anything is
        // returned.
        return fail("no se hizo la rendicion");
    }
}
