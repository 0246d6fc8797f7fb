/*
 * Drives the collections screens through Swing against rows seeded by DatosCobranza, so the two
 * tests share one database state prepared once. The @BeforeAll step first removes sale 8201's
 * detail and the debtor's judicial records, then adds a two-unit line to sale 8201, a 20.000
 * receipt on credit 9101 instalment 2, and a delivered amount of 60.000 on instalment 91012. The
 * helpers post actions to the event thread and read table rows back as text. Each test opens a
 * form from the menu and picks a record in a search dialog, then compares table cells, labels,
 * database values and the filled Jasper report.
 */
package View;

import static View.DatosCobranza.DEUDOR;
import static View.DatosCobranza.fecha;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOInteres;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Historial de pagos y extracto por venta sobre el deudor de DatosCobranza, con un segundo recibo de 20.000 en la cuota 2
 * (hace 2 dias) y los articulos de la venta contado 8201.
 */
class ExtractoHistorialTest {

    @BeforeAll
    static void datos() throws Exception {
        // The debtor data is seeded before the statements run. The deletes come before the inserts
        // so a rerun does not add a second 8201 line, which the one-row check in articulos would
        // reject. They also leave no stale judicial row for the single-row check at the end.
        DatosCobranza.deudor();
        DatosCobranza.ejecuta("delete from ventadet where det_nro = 8201", "delete from judiciales where jud_cliente = '" + DEUDOR + "'",
                "insert into ventadet (det_nro, det_codprod, det_cantidad, det_preciov, det_total) values (8201, 'TV01', 2, 175000, 350000)",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_monto, dr_fecha) values (9101, 2, 20000, '" + fecha(-2) + "')",
                "update vencuota set vcta_entrega = 60000, vcta_fechaultpago = '" + fecha(-2) + "' where vcta_nro = 91012");
    }

    /** Corre r en el EDT y espera; si r abre un mensaje modal, vuelve igual (la prueba falla en vez de quedar esperando). */
    static void enEdt(Runnable r) throws Exception {
        // While a modal dialog is open it runs its own event loop, which still dispatches the
        // empty task queued behind r, so invokeAndWait returns.
        SwingUtilities.invokeLater(r);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static List<String> fila(JTable t, int i) {
        List<String> f = new ArrayList<>();
        for (int c = 0; c < t.getColumnCount(); c++) {
            // String.valueOf turns each cell into text, numbers included, and a null cell becomes
            // "null", so rows compare as plain string lists.
            f.add(String.valueOf(t.getValueAt(i, c)));
        }
        return f;
    }

    /** Clic (o doble clic) en una celda, como el raton: selecciona y avisa a los MouseListener de la grilla. */
    static void clic(JTable t, int fila, int col, int veces) {
        // Posted without waiting, so a dialog opened by the listeners does not block the caller.
        // Callers then fetch that dialog with Menu.espera.
        SwingUtilities.invokeLater(() -> {
            // The selection is set before the listeners run, so listeners that read the selected
            // row see fila.
            t.changeSelection(fila, col, false, false);
            for (MouseListener l : t.getMouseListeners()) {
                // The click count comes from veces, so 2 reaches listeners as a double click. The
                // event is handed straight to each registered listener rather than dispatched.
                l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, veces, false));
            }
        });
    }

    /** Doble clic en la celda (fila, 0): abre los articulos de esa venta; devuelve su primera fila y cierra. */
    static List<String> articulos(JTable t, int i) {
        clic(t, i, 0, 2);
        FromListArticulos art = Menu.espera(FromListArticulos.class);
        JTable ta = Menu.campo(art, "tabla");
        // Each sale opened here has a single article line, so only row 0 is returned.
        assertEquals(1, ta.getRowCount());
        List<String> f = fila(ta, 0);
        art.dispose();
        return f;
    }

    @Test
    void historialDeCuotasPagadasYLlamadaEditadaDesdeLlamadasRealizadas() throws Exception {
        FormHistorialpago form = Menu.abre("Cobranzas", "Historial de pagos", FormHistorialpago.class);
        // F4 sin cliente: las llamadas del usuario; se elige la del deudor, que carga el cliente y deja la llamada en edicion
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(form, "txtCodCliente"), KeyEvent.VK_F4));
        JTable tb = Menu.campo(Menu.espera(FormBusLlamadas.class), "tabla");
        // The loop has no break, so if several rows carry the debtor in column 2, the last one
        // ends up selected.
        for (int i = 0; i < tb.getRowCount(); i++) {
            if (tb.getValueAt(i, 2).equals(DEUDOR)) {
                int f = i;
                enEdt(() -> tb.setRowSelectionInterval(f, f));
            }
        }
        // Enter on the call list returns the chosen call to the history form, which fills the
        // client code.
        enEdt(() -> Menu.tecla(tb, KeyEvent.VK_ENTER));
        JTable tabla = Menu.campo(form, "tabla");
        assertEquals(DEUDOR, ((JTextField) Menu.campo(form, "txtCodCliente")).getText());
        // Row 3 is sale 8101, instalment 1. Its 50 equals the gap between its two dates, 80 − 30
        // days ago.
        assertEquals(List.of("N°. VENTA - 8101", "1", "100.000,00", "50", fecha(-30), fecha(-80), "100.000,00"), fila(tabla, 3));
        assertEquals(4, tabla.getRowCount());
        assertEquals("MOROSO 2", ((JLabel) Menu.campo(form, "lbNivel")).getText());
        assertEquals(1, ((JTable) Menu.campo(form, "tabla2")).getRowCount());
        JTextArea obs = Menu.campo(form, "txtObservacion");
        assertEquals("PROMETE PAGAR EL VIERNES", obs.getText());

        enEdt(() -> obs.setText("PAGA EL LUNES"));
        enEdt(((JButton) Menu.campo(form, "btnGuardar"))::doClick);
        // The dialog text is compared exactly as the application shows it.
        assertEquals("Llamda Modificada con exito!!!!", Menu.cierraMensaje());
        // One more empty round on the event thread lets the save finish before the database is
        // read.
        enEdt(() -> { });
        // A count of 1 shows the save changed the existing call instead of inserting a second one.
        assertEquals("1|PAGA EL LUNES", DatosCobranza.valor("select count(*) || '|' || max(l_observacion) from llamadas where l_cliente = '" + DEUDOR + "'"));
        // Double-clicking row 3 lists the article of sale 8101: one unit at 300.000.
        assertEquals(List.of("TV01", "TELEVISOR 32", "1,00", "300.000,00", "300.000,00"), articulos(tabla, 3));
        form.dispose();
    }

    @Test
    void extractoDeLaVentaElegidaEnLaBusquedaSusTotalesYElReporte() throws Exception {
        FormExclientexventa form = Menu.abre("Cobranzas", "Extracto de cliente por venta", FormExclientexventa.class);
        // Posted with invokeLater because the button opens a dialog that would block a waiting
        // call.
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnVercli"))::doClick);
        FormBusMovimientosxCliente bus = Menu.espera(FormBusMovimientosxCliente.class);
        enEdt(() -> {
            JTextField filtro = Menu.campo(bus, "txtBuscar");
            filtro.setText(DEUDOR);
            // Setting the text alone does not filter; the synthetic key press triggers the
            // dialog's key handling.
            Menu.tecla(filtro, KeyEvent.VK_1);
        });
        JTable tb = Menu.campo(bus, "tabla");
        assertEquals(List.of("8101", fecha(-70), DEUDOR, "JUAN PEREZ", "300.000,00"), fila(tb, 0));
        assertEquals(1, tb.getRowCount());
        // Enter on the only row loads sale 8101 into the extract form.
        enEdt(() -> Menu.tecla(tb, KeyEvent.VK_ENTER));

        // cuota 1 pagada; la 2 con dos recibos y 2 dias de interes moratorio sobre el saldo de 40.000 desde el ultimo pago; la 3 no vencio
        JTable tabla = Menu.campo(form, "tabla");
        // Six rows: header, one more row, instalment 1, two receipt rows for instalment 2, and
        // instalment 3.
        assertEquals(6, tabla.getRowCount());
        assertEquals(DEUDOR + " PEREZ JUAN NRO. VENTA - 8101", tabla.getValueAt(0, 0));
        assertEquals(List.of("0", "1", "100.000,00", "100.000,00", fecha(-30), fecha(-80), "0,00"), fila(tabla, 2));
        // Two days of moratorium interest on the 40.000 left after the last payment. With a daily
        // rate of 0.1, for example, 40000 × (1 + 2 × 0.1 / 100) = 40.080,00.
        String saldo2 = new Util.utLib().cambDecimal(40000 * (1 + 2 * DAOInteres.buscaInt().getIntmora() / 100));
        // Instalment 2's first receipt row shows a balance of 0. The balance with interest appears
        // only on its second receipt row.
        assertEquals(List.of("2", "40.000,00", "0,00"), List.of(fila(tabla, 3).get(1), fila(tabla, 3).get(3), fila(tabla, 3).get(6)));
        assertEquals(List.of("2", "20.000,00", saldo2), List.of(fila(tabla, 4).get(1), fila(tabla, 4).get(3), fila(tabla, 4).get(6)));
        assertEquals(List.of("3", "100.000,00"), List.of(fila(tabla, 5).get(1), fila(tabla, 5).get(6)));
        JLabel total = Menu.campo(form, "lbTotal1"), conInteres = Menu.campo(form, "lbTotal");
        // Three instalments of 100.000 each give 300.000.
        assertEquals("300.000,00", total.getText(), "cada cuota una vez, aunque tenga dos recibos");
        // The interest total is instalment 2's balance with interest plus instalment 3's 100.000.
        // Instalment 1 is paid and adds nothing. cambNumero parses the formatted text back so the
        // sum can be formatted again.
        assertEquals(new Util.utLib().cambDecimal(new Util.utLib().cambNumero(saldo2) + 100000), conInteres.getText());
        assertEquals("MOROSO 2", ((JLabel) Menu.campo(form, "lbNivel")).getText());
        // Row 0 is the header row, and double-clicking it still opens sale 8101's articles.
        assertEquals(List.of("TV01", "TELEVISOR 32", "1,00", "300.000,00", "300.000,00"), articulos(tabla, 0));

        // IMPRIMIR: el reporte se llena con las filas (lista) y los totales de la pantalla
        List<String[]> lista = Menu.campo(form, "lista");
        // Field names are matched to each String[] by position, so this order must follow the
        // columns the form stores in lista.
        String[] campos = {"cliente", "articulos", "monto", "numerocuota", "fechavencimiento", "fechapago", "interespagado", "montototal", "saldocuota"};
        List<Map<String, ?>> filas = new ArrayList<>();
        for (String[] l : lista) {
            Map<String, Object> m = new HashMap<>();
            for (int i = 0; i < campos.length; i++) {
                m.put(campos[i], l[i]);
            }
            filas.add(m);
        }
        // The report parameters come from the same labels checked above.
        Map<String, Object> par = Map.of("fecha", fecha(0), "total", conInteres.getText(), "totalsininteres", total.getText());
        JasperReport rep = (JasperReport) JRLoader.loadObject(FormExclientexventa.class.getResource("/reportes/reportextractocliente.jasper"));
        // Map.of is immutable, so the parameters are copied into a HashMap before the report is
        // filled.
        JasperPrint jp = JasperFillManager.fillReport(rep, new HashMap<>(par), new JRMapCollectionDataSource(filas));
        List<String> textos = new ArrayList<>();
        // Only the first page is searched for the expected texts.
        for (JRPrintElement e : jp.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            }
        }
        assertTrue(textos.containsAll(List.of("Articulos: TELEVISOR 32, ", "TOTAL: 300.000,00", "D. ATR. 0", "20.000,00", fecha(-2))), textos.toString());

        // ENTER en la C.I.: las ventas contado del cliente
        enEdt(() -> Menu.tecla(Menu.campo(form, "txtCodCliente"), KeyEvent.VK_ENTER));
        // Sale 8201 from the @BeforeAll step: 2 × 175.000 = 350.000, with its zero columns showing
        // no instalments.
        assertEquals(List.of("Nº VENTA - 8201", "0", "0", "0", "0", fecha(-50), "350.000,00"), fila(tabla, 3));
        assertEquals(List.of("TV01", "TELEVISOR 32", "2,00", "175.000,00", "350.000,00"), articulos(tabla, 3));

        // DET. JUDICIALES del cliente: se agrega uno con el usuario de la sesion
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnJudiciales"))::doClick);
        FormJudiciales jud = Menu.espera(FormJudiciales.class);
        enEdt(() -> {
            ((JTextArea) Menu.campo(jud, "txtDetalle")).setText("DEMANDA EN JUZGADO 3");
            ((JButton) Menu.campo(jud, "btnGuardar")).doClick();
        });
        JTable jt = Menu.campo(jud, "tabla");
        // The @BeforeAll delete leaves the new record as the only row, and it is stamped with
        // session user 1.
        assertEquals(List.of(fecha(0), "DEMANDA EN JUZGADO 3", "1 - ADMINISTRADOR"), fila(jt, 0));
        assertEquals(1, jt.getRowCount());
        jud.dispose();
        form.dispose();
    }
}
