/*
 * Checks the chapa-credit collection screen against rows that the test seeds itself in the
 * database. datos clears and reinserts clients, sales, credits, instalments, receipts, expenses
 * and promises in its own number range. abre then opens CobranzaChapa from the menu before each
 * test, and cierra disposes it afterwards. Tests work on the form's static components (tabla, the
 * counters and the filters) through enEdt, which they use to run UI work. lista selects a credit's
 * row, and the F-key tests then open the follow-up dialogs and check both the dialog contents and
 * the rows those dialogs write. pdf, elige and excel are static so that AgendaMantenimientoTest
 * can reuse the same print, dialog-answer and export steps.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Cobranzas.FormListadoPromesaPago;
import Cobranzas.FormLlamadasNew;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import formularios.ChapaAgenda.CobranzaChapa;
import formularios.ChapaAgenda.CuentasSinChapa;
import formularios.ChapaAgenda.FormListaCobros;
import formularios.FormGastoChapa;
import formularios.FromListCuotaModiRef1;
import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.oxbow.swingbits.table.filter.DistinctColumnItem;
import org.oxbow.swingbits.table.filter.JTableFilter;

/**
 * Creditos de chapas (Cobranzas > Creditos de chapas). Datos: ANA AGCHAPA 1400001 con el credito 140001 en Gs (ACTIVO, chasis AG-001,
 * 1.000.000 con 400.000 pagados el 05/01/2024, agendado hoy, un gasto de 50.000) y el 140002 en dolares (CANCELADO, sin pago, de la
 * venta 140001 del vendedor VICTOR VENDE); LUIS AGCHAPA 1400002 con el 140003 (PERDIDA) y el 140004 (no es de chapa). Las ventas de
 * vehiculos 140011 (AG-001, con credito de chapa) y 140012 (AG-011, sin). Una promesa de pago de chapas (3) y una de mantenimiento (2).
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AgendaChapaTest {

    /**
     * Form opened in abre and disposed in cierra; the tests reach its components through static
     * fields of CobranzaChapa, so this reference is kept only for dispose.
     */
    private CobranzaChapa form;

    /**
     * Seeds a fresh fixture on each call: the deletes run first, so rerunning a test, or a test
     * that failed halfway, does not trip over rows left behind in the 14000x and 1400001/1400002
     * ranges.
     */
    static void datos() throws Exception {
        // fecha(0) on credit 140001's venc_ultimaagenda makes it the one agendado credit, which
        // gives the 1 in the counters. The gasto insert computes its own g_nro as the current
        // maximum plus one, or 1 on an empty table. Its 50.000 matches the venc_gasto already
        // stored on 140001, so the F5 test can add to that total.
        ejecuta("delete from ventacre where venc_nro between 140001 and 140009", "delete from vencuota where vcta_nrocredito between 140001 and 140009",
                "delete from det_recibo where dr_numcredito between 140001 and 140009", "delete from gasto where g_credito between 140001 and 140009",
                "delete from llamadas where l_cliente in ('1400001', '1400002')", "delete from promesa_pago where pp_clicedula in ('1400001', '1400002')",
                "delete from clientes where cli_cedula in ('1400001', '1400002')", "delete from ventacab where ven_nro between 140001 and 140019",
                "delete from ventadet where det_nro between 140001 and 140019", "delete from vehiculo where ve_detprod in ('AG-001', 'AG-011')",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (140001, 'VICTOR', 'VENDE') on conflict do nothing",
                "insert into escribania values (140001, 'ESCRIBANIA SOSA') on conflict do nothing",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_tel) values ('1400001', 'ANA', 'AGCHAPA', '0981 140-001'), ('1400002', 'LUIS', 'AGCHAPA', '')",
                "insert into ventacab (ven_nro, ven_cliente, ven_vendedor, ven_confirmado, ven_fecha) values (140001, '1400001', 140001, 0, '02/01/2024'),"
                + " (140011, '1400001', 140001, 1, '02/01/2024'), (140012, '1400002', 140001, 1, '03/01/2024')",
                "insert into ventadet (det_nro, det_codprod) values (140011, 'AG-001'), (140012, 'AG-011')",
                "insert into vehiculo (ve_detprod, ve_recuperado) values ('AG-001', 1), ('AG-011', 1)",
                "insert into ventacre (venc_nro, venc_cliente, venc_numventa, venc_fecha, venc_totalc, venc_entretot, venc_moneda, venc_cancelado, venc_desactivado,"
                + " venc_ultimopago, venc_ultimaagenda, venc_chapa, venc_chasis, venc_escribania, venc_gasto) values"
                + " (140001, '1400001', 140001, '02/01/2024', 1000000, 400000, 1, 0, 0, '05/01/2024', '" + fecha(0) + "', 1, 'AG-001', 140001, 50000),"
                + " (140002, '1400001', 140001, '03/01/2024', 500, 0, 2, 1, 0, 'SIN PAGO', null, 1, 'AG-002', 140001, 0),"
                + " (140003, '1400002', 0, '04/01/2024', 800000, 0, 1, 0, 2, 'SIN PAGO', null, 1, 'AG-003', 140001, 0),"
                + " (140004, '1400002', 0, '04/01/2024', 800000, 0, 1, 0, 0, 'SIN PAGO', null, 0, 'AG-004', 140001, 0)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_fechaultpago, vcta_totcuota, vcta_entrega) values"
                + " (140011, 140001, 1, '1400001', '05/01/2024', '05/01/2024', 1000000, 400000), (140021, 140002, 1, '1400001', '03/02/2024', '', 500, 0),"
                + " (140031, 140003, 1, '1400002', '04/02/2024', '', 800000, 0)",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_monto, dr_fecha) values (140001, 1, 400000, '05/01/2024')",
                "insert into gasto (g_nro, g_fecha, g_motivo, g_monto, g_moneda, g_credito) select coalesce(max(g_nro), 0) + 1, '06/01/2024', 'TASA', 50000, 1, 140001 from gasto",
                "insert into promesa_pago (pp_clicedula, pp_observacion, pp_usuario, pp_fecfijada, pp_operacion) values"
                + " ('1400001', 'LLAMAR POR LA CHAPA', 1, '20/01/2024', 3), ('1400002', 'LLAMAR POR EL SERVICE', 1, '21/01/2024', 2)");
    }

    /**
     * Reseeds the database before opening the form, so the screen loads the fresh rows.
     */
    @BeforeEach
    void abre() throws Exception {
        datos();
        // Menu.abre is given the menu path and the expected form class, and its result is kept for
        // cierra.
        form = Menu.abre("Cobranzas", "Créditos de chapas", CobranzaChapa.class);
    }

    /**
     * Disposes the form so the next test's abre starts from a new window.
     */
    @AfterEach
    void cierra() {
        form.dispose();
    }

    /**
     * Reads column 0, the credit number, of every row in the current view, in display order.
     * Filters and sorts therefore show up as changes in this list.
     */
    private static List<Object> creditos() {
        List<Object> c = new ArrayList<>();
        for (int i = 0; i < CobranzaChapa.tabla.getRowCount(); i++) {
            c.add(CobranzaChapa.tabla.getValueAt(i, 0));
        }
        return c;
    }

    /**
     * Returns the three counter texts in a fixed order: total accounts, agendados, and still to
     * agenda.
     */
    private static List<String> contadores() {
        return List.of(CobranzaChapa.txtContador.getText(), CobranzaChapa.txtContadorAgendados.getText(), CobranzaChapa.txtContadorFalta.getText());
    }

    /** Todos los creditos de chapa de los AGCHAPA, con la fila del credito dado elegida. */
    private static int lista(int credito) throws Exception {
        enEdt(() -> {
            CobranzaChapa.txtCli.setText("AGCHAPA");
            CobranzaChapa.rbTodos.doClick();
        });
        JTable t = CobranzaChapa.tabla;
        // The row is located after the reload, because sorting decides where the credit lands.
        // indexOf gives -1 if the credit is not listed.
        int f = creditos().indexOf(credito);
        enEdt(() -> t.changeSelection(f, 1, false, false));
        return f;
    }

    /**
     * Sends the key to the table through invokeLater rather than enEdt. The F-keys open dialogs,
     * and queuing the key leaves the test thread free to go on to Menu.espera.
     */
    private static void tecla(int codigo) {
        SwingUtilities.invokeLater(() -> Menu.tecla(CobranzaChapa.tabla, codigo));
    }

    /** Pulsa IMPRIMIR y devuelve el texto del PDF de la tabla que queda en el directorio temporal. */
    static String pdf(AbstractButton imprimir) throws Exception {
        // The click time is taken before pressing IMPRIMIR, so a PDF left in the temp directory by
        // an earlier run is not picked.
        long antes = System.currentTimeMillis();
        enEdt(imprimir::doClick);
        File pdf = null;
        // Only files named tabla*.pdf in java.io.tmpdir are considered.
        for (File t : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("tabla") && n.endsWith(".pdf"))) {
            // Keeps the newest file modified no earlier than one second before the click. The
            // one-second margin still admits a file whose stored timestamp falls slightly before
            // the click time.
            if (t.lastModified() >= antes - 1000 && (pdf == null || t.lastModified() > pdf.lastModified())) {
                pdf = t;
            }
        }
        assertNotNull(pdf);
        // The confirmation dialog is closed with OK within 40 polls of 50 ms, about 2 seconds. Its
        // result is not asserted, because the file was already found.
        elige("PDF guardado en " + pdf.getAbsolutePath(), JOptionPane.OK_OPTION, 40);
        // Only page 1 is read, so the checks on the returned text cover only what fits on the
        // first page.
        return new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
    }

    /** Responde la pregunta (JOptionPane) con la opcion dada si aparece en los intentos dados (de 50 ms); devuelve si aparecio. */
    static boolean elige(String pregunta, Object opcion, int intentos) throws InterruptedException {
        // Polls every visible window once per attempt and sleeps 50 ms between attempts. For
        // example, 200 attempts wait up to about 10 seconds before returning false.
        for (int i = 0; i < intentos; i++) {
            for (Window w : Window.getWindows()) {
                // A dialog counts only if its first content component is a JOptionPane whose
                // message equals the question exactly. Any other text, or a different component
                // layout, is not matched.
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && pregunta.equals(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage())) {
                    JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Setting the option pane's value closes its dialog with that answer. The call
                    // is queued on the event thread instead of being made from the test thread.
                    SwingUtilities.invokeLater(() -> p.setValue(opcion));
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Pulsa EXP. A EXCEL, contesta Si, guarda como NOMBRE y devuelve las filas de la hoja SEGUROS del .xls escrito. */
    static List<List<String>> excel(AbstractButton exportar, String nombre) throws Exception {
        // The .xls is deleted first, so the file read below can only be the one written by this
        // export.
        File xls = new File(System.getProperty("java.io.tmpdir"), nombre + ".xls");
        xls.delete();
        // Clicks through invokeLater, because the confirmation and the file chooser are modal and
        // the test thread must stay free to answer them.
        SwingUtilities.invokeLater(exportar::doClick);
        assertTrue(elige("Desea exportar?", "Si", 200));
        JFileChooser fc = null;
        // Waits up to 200 polls of 50 ms, about 10 seconds, for a visible dialog that holds a
        // JFileChooser. If none appears, fc stays null and the next step fails.
        for (int i = 0; i < 200 && fc == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(50);
        }
        JFileChooser elegido = fc;
        SwingUtilities.invokeLater(() -> {
            // The name is given without an extension, yet the file read later is nombre plus
            // ".xls". The test therefore expects the export itself to add the extension.
            elegido.setSelectedFile(new File(System.getProperty("java.io.tmpdir"), nombre));
            elegido.approveSelection();
        });
        // The export counts as finished only once this success message has been shown and closed.
        // After that the file is read.
        assertEquals("TABLAS EXPORTADOS CON EXITOS!", Menu.cierraMensaje());
        List<List<String>> filas = new ArrayList<>();
        // Every cell is read with getStringCellValue, which POI rejects for numeric cells. The
        // test therefore also requires every exported cell to be written as text.
        try (HSSFWorkbook libro = new HSSFWorkbook(new java.io.FileInputStream(xls))) {
            for (Row r : libro.getSheet("SEGUROS")) {
                List<String> f = new ArrayList<>();
                for (Cell c : r) {
                    f.add(c.getStringCellValue());
                }
                filas.add(f);
            }
        }
        return filas;
    }

    @Test
    void listaPorNombreYClienteConAgendadosYCantidadQueSigueAlFiltro() throws Exception {
        // Loads all AGCHAPA credits. 140004 is missing because it is not a chapa credit
        // (venc_chapa 0), which leaves three rows in descending credit order.
        lista(140001);
        assertEquals(List.of(140003, 140002, 140001), creditos());
        // Counts for the three credits: 3 in total, 1 agendado (140001, whose last agenda is
        // today), and 3 − 1 = 2 still to agenda.
        assertEquals(List.of("3", "1", "2"), contadores());
        // Row 2 is 140001, whose saldo 600.000,00 is 1.000.000 − 400.000 from the seeded receipt.
        // The last column is today's agenda date.
        assertEquals(List.of("140001", "1400001 - ANA AGCHAPA", "0981 140-001", "ACTIVO", "AG-001", "1.000.000,00", "600.000,00", "GUARANIES", "05/01/2024",
                "ESCRIBANIA SOSA", fecha(0)), fila(CobranzaChapa.tabla, 2));
        // Credit 140002 has had nothing paid, so its saldo equals its total: 500,00, shown in
        // DOLARES for moneda 2.
        assertEquals(List.of("CANCELADO", "AG-002", "500,00", "500,00", "DOLARES"), fila(CobranzaChapa.tabla, 1).subList(3, 8));

        // filtro de la grilla (swingbits): CANTIDAD CUENTAS cuenta las filas que quedan
        enEdt(() -> new JTableFilter(CobranzaChapa.tabla).apply(4, Set.of(new DistinctColumnItem("AG-002", 1), new DistinctColumnItem("AG-003", 0))));
        // Column 4 is the chasis. Keeping AG-002 and AG-003 leaves 140003 and 140002 in view, and
        // the total counter follows the filtered view: 3 → 2.
        assertEquals(List.of(140003, 140002), creditos());
        assertEquals("2", CobranzaChapa.txtContador.getText());

        // C.I. + Enter y Cliente marcado: solo los de LUIS
        enEdt(() -> {
            // The name filter is cleared first, so only the client code restricts the search.
            CobranzaChapa.txtCli.setText("");
            CobranzaChapa.txtCodCliente.setText("1400002");
            // Enter on the code field looks the client up and fills txtCliNombre, which is
            // asserted below in "APELLIDO, NOMBRE" form.
            Menu.tecla(CobranzaChapa.txtCodCliente, java.awt.event.KeyEvent.VK_ENTER);
            CobranzaChapa.chkCliente.setSelected(true);
            CobranzaChapa.btnGuardar.doClick();
        });
        assertEquals("AGCHAPA, LUIS", CobranzaChapa.txtCliNombre.getText());
        // LUIS has 140003 and 140004, but only 140003 is a chapa credit. It is not agendado, so
        // the counters become 1, 0 and 1.
        assertEquals(List.of(140003), creditos());
        assertEquals(List.of("1", "0", "1"), contadores());
    }

    @Test
    void filtrosDeEstadoMonedaPagoYFechaDelUltimoPago() throws Exception {
        lista(140001);
        List<List<Object>> vistos = new ArrayList<>();
        // Each state option is selected and searched in turn, and the resulting credits are
        // collected. Every search uses the AGCHAPA name filter set by lista.
        for (AbstractButton estado : new AbstractButton[]{CobranzaChapa.rbActivo, CobranzaChapa.rbCancelado, CobranzaChapa.rbPerdida, CobranzaChapa.rbLiquidado,
            CobranzaChapa.rbRecuperacion, CobranzaChapa.rbTodos}) {
            enEdt(() -> {
                estado.setSelected(true);
                CobranzaChapa.btnGuardar.doClick();
            });
            vistos.add(creditos());
        }
        assertEquals(List.of(List.of(140001), List.of(140002), List.of(140003), List.of(), List.of(), List.of(140003, 140002, 140001)), vistos);
        // No search button is clicked here: choosing a currency refreshes the list on its own.
        // Index 2 keeps only the dollar credit, 140002.
        enEdt(() -> CobranzaChapa.comboMoneda.setSelectedIndex(2));
        assertEquals(List.of(140002), creditos());
        enEdt(() -> {
            CobranzaChapa.comboMoneda.setSelectedIndex(0);
            // Index 1 of the payment filter keeps the credits whose last payment is 'SIN PAGO',
            // that is 140003 and 140002.
            CobranzaChapa.comboPagoss.setSelectedIndex(1);
            CobranzaChapa.btnGuardar.doClick();
        });
        assertEquals(List.of(140003, 140002), creditos());
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        enEdt(() -> {
            try {
                CobranzaChapa.comboPagoss.setSelectedIndex(0);
                // With the date filter on, 01/01/2024 to 31/01/2024 matches only 140001, whose
                // last payment is 05/01/2024. The others have no payment date.
                CobranzaChapa.chkFechaCarga.setSelected(true);
                CobranzaChapa.txtDesdeFecha.setDate(f.parse("01/01/2024"));
                CobranzaChapa.txtHastaFecha.setDate(f.parse("31/01/2024"));
            } catch (Exception e) {
                // setDate cannot throw a checked exception out of the lambda, so parse failures
                // are rethrown unchecked.
                throw new IllegalStateException(e);
            }
            CobranzaChapa.btnGuardar.doClick();
        });
        assertEquals(List.of(140001), creditos());
    }

    @Test
    void imprimeYExportaLaLista() throws Exception {
        lista(140001);
        // jButton2 is the print button. The PDF text must contain the title, 140001's chasis and
        // its saldo.
        String texto = pdf(CobranzaChapa.jButton2);
        assertTrue(texto.contains("ADMINISTRACION DE CREDITOS DE CHAPAS") && texto.contains("AG-001") && texto.contains("600.000,00"), texto);
        List<List<String>> hoja = excel(CobranzaChapa.jButton7, "agenda-chapas");
        // Four sheet rows: one header row plus the three listed credits.
        assertEquals(4, hoja.size());
        assertEquals(List.of("CREDITO", "CLIENTE"), hoja.get(0).subList(0, 2));
        // Sheet rows are one ahead of table rows because of the header: table row 2 (140001)
        // appears as sheet row 3.
        assertEquals(fila(CobranzaChapa.tabla, 2), hoja.get(3));
    }

    @Test
    void f1AgendaElCreditoEnModoChapaConSuVendedorYLaPromesa() throws Exception {
        // lista returns 140002's row index, which is kept to read the refreshed agenda date once
        // the dialog has saved.
        int f = lista(140002);
        tecla(java.awt.event.KeyEvent.VK_F1);
        FormLlamadasNew ll = Menu.espera(FormLlamadasNew.class);
        // The dialog opens in chapa mode (operation 3) with credit 140002. The seller comes from
        // sale 140001, which belongs to employee 140001, VICTOR VENDE.
        assertEquals(List.of("140002", "3", "VENDEDOR: VICTOR VENDE"), List.of(ll.txtCredito.getText(), ll.lboperacion.getText(), ((JLabel) Menu.campo(ll, "lbVendedor")).getText()));
        enEdt(() -> {
            ((JTextComponent) Menu.campo(ll, "txtObservacion")).setText("PAGA LA CHAPA EL LUNES");
            ((JTextComponent) Menu.campo(ll, "txtFecfijada")).setText(fecha(3));
            ((AbstractButton) Menu.campo(ll, "btnGuardar")).doClick();
        });
        // An empty enEdt call lets the updates queued by the save run before the table cell is
        // read.
        enEdt(() -> { });
        // Column 10 is the last agenda date, which the save sets to today.
        assertEquals(fecha(0), CobranzaChapa.tabla.getValueAt(f, 10));
        // The saved call must carry operation 3 and credit 140002, and the credit's
        // venc_ultimaagenda must now be today.
        assertEquals("3|140002|" + fecha(0), valor("select l_operacion || '|' || l_credito || '|' || venc_ultimaagenda from llamadas join ventacre on venc_nro = l_credito where l_cliente = '1400001'"));
        // Of 1400001's chapa promises, the newest by pp_id must be the one just entered: its text
        // and a promise date three days ahead.
        assertEquals("PAGA LA CHAPA EL LUNES|" + fecha(3), valor("select pp_observacion || '|' || trim(pp_fecfijada) from promesa_pago where pp_operacion = 3 and pp_clicedula = '1400001' order by pp_id desc"));
    }

    @Test
    void f3ListaLosPagosDelCredito() throws Exception {
        lista(140001);
        tecla(java.awt.event.KeyEvent.VK_F3);
        FormListaCobros lc = Menu.espera(FormListaCobros.class);
        // 140001's single seeded receipt: instalment 1 paid 400.000,00 on 05/01/2024.
        assertEquals(List.of("", "05/01/2024", "1", "400.000,00", "0,00", ""), fila(Menu.campo(lc, "tabla"), 0));
        // Total paid is the 400.000 receipt, and the saldo is 1.000.000 − 400.000 = 600.000.
        assertEquals("TOTAL PAGADO: 400.000,00    SALDO: 600.000,00", ((JLabel) Menu.campo(lc, "lbTotal")).getText());
        lc.dispose();
    }

    @Test
    void f5GrabaElGastoDeChapaQueSumaVencGasto() throws Exception {
        lista(140001);
        tecla(java.awt.event.KeyEvent.VK_F5);
        FormGastoChapa g = Menu.espera(FormGastoChapa.class);
        JTable t = Menu.campo(g, "tabla");
        // The header names the client and the chasis of the selected credit 140001.
        assertEquals("CLIENTE: 1400001 - ANA AGCHAPA --  CHASIS: AG-001", g.txtCliente.getText());
        // The seeded expense is listed as motive TASA, 50.000,00 in GUARANIES.
        assertEquals(List.of("TASA", "50.000,00", "GUARANIES"), fila(t, 0).subList(2, 5));
        AbstractButton guardar = Menu.campo(g, "btnGuardar");
        // Saving with an empty amount and motive must be rejected with this message.
        SwingUtilities.invokeLater(guardar::doClick);
        assertEquals("Cargue el monto y el motivo del gasto", Menu.cierraMensaje());
        enEdt(() -> {
            ((JTextField) Menu.campo(g, "txtMonto")).setText("150.000");
            ((JTextField) Menu.campo(g, "txtMotivo")).setText("placa nueva");
        });
        // F5 pressed inside the motive field also saves the expense.
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(g, "txtMotivo"), java.awt.event.KeyEvent.VK_F5));
        assertEquals("GASTO REGISTRADO", Menu.cierraMensaje());
        // venc_gasto rises from 50.000 to 200.000 (50.000 + 150.000). The motive is stored in
        // upper case with the prefix "GASTO CHAPA AG-001: ". The currency, the user and today's
        // date are stored with it.
        assertEquals("200000|GASTO CHAPA AG-001: PLACA NUEVA|1|1|" + fecha(0), valor("select venc_gasto || '|' || g_motivo || '|' || g_moneda || '|' || g_usuario || '|' || g_fecha"
                + " from ventacre join gasto on g_credito = venc_nro where venc_nro = 140001 and g_monto = 150000"));
        // The grid now lists both expenses, and the total matches the new venc_gasto.
        assertEquals(List.of(2, "TOTAL GASTOS: 200.000,00"), List.of(t.getRowCount(), ((JLabel) Menu.campo(g, "lbTotal")).getText()));
        g.dispose();
    }

    @Test
    void busquedaDeHistorialesDePagosDelCliente() throws Exception {
        // jButton9 opens the payment-history search. The button needs no selected credit.
        SwingUtilities.invokeLater(CobranzaChapa.jButton9::doClick);
        FromListCuotaModiRef1 h = Menu.espera(FromListCuotaModiRef1.class);
        // The history form is expected to receive user 1 from the screen that opened it.
        assertEquals(1, h.usuario);
        JTextField ci = Menu.campo(h, "txtCedula");
        SwingUtilities.invokeLater(() -> {
            // 1409999 has no client row, so Enter must report it as not found.
            ci.setText("1409999");
            Menu.tecla(ci, java.awt.event.KeyEvent.VK_ENTER);
        });
        assertEquals("Cliente no encontrado", Menu.cierraMensaje());
        enEdt(() -> {
            ci.setText("1400001");
            Menu.tecla(ci, java.awt.event.KeyEvent.VK_ENTER);
        });
        JTable t = Menu.campo(h, "tabla");
        // Only ANA's two credits appear, one row per instalment. 140002 has no payment, so its
        // payment date, amount and balance cells are empty.
        assertEquals(List.of(List.of("140001", "VENTA", "1", "05/01/2024", "1.000.000,00", "05/01/2024", "400.000,00", "0,00", "GUARANIES"),
                List.of("140002", "VENTA", "1", "03/02/2024", "500,00", "", "", "", "DOLARES")), List.of(fila(t, 0), fila(t, 1)));
        // PAGOS counts the single seeded receipt.
        assertEquals(List.of(2, "PAGOS: 1"), List.of(t.getRowCount(), ((JLabel) Menu.campo(h, "lbTotal")).getText()));
        h.dispose();
    }

    @Test
    void agendasProgramadasListaLasPromesasDeChapas() throws Exception {
        // jButton8 opens the scheduled-promise list from the chapa screen.
        SwingUtilities.invokeLater(CobranzaChapa.jButton8::doClick);
        FormListadoPromesaPago p = Menu.espera(FormListadoPromesaPago.class);
        // An empty enEdt call lets the list finish filling before its rows are read.
        enEdt(() -> { });
        List<List<String>> filas = new ArrayList<>();
        JTable t = Menu.campo(p, "tabla");
        for (int i = 0; i < t.getRowCount(); i++) {
            filas.add(fila(t, i));
        }
        // The chapa promise (operation 3) appears with the client's name and phone. The user
        // column is expected to show ADMINISTRADOR for pp_usuario 1.
        assertTrue(filas.contains(List.of("20/01/2024", "1400001 - ANA AGCHAPA", "0981 140-001", "LLAMAR POR LA CHAPA", "ADMINISTRADOR")), filas.toString());
        // The maintenance promise (operation 2) must not appear on the chapa screen's list.
        assertFalse(filas.toString().contains("SERVICE"), filas.toString());
        p.dispose();
    }

    @Test
    void cuentasSinChapaListaLasVentasSinCreditoDeChapa() throws Exception {
        // jButton1 opens the list of sales without a chapa credit.
        SwingUtilities.invokeLater(CobranzaChapa.jButton1::doClick);
        CuentasSinChapa c = Menu.espera(CuentasSinChapa.class);
        JTable t = Menu.campo(c, "tabla");
        List<Object> ventas = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            ventas.add(t.getValueAt(i, 0));
        }
        // 140012 (AG-011) has no chapa credit and must be listed. 140011 is left out, matching the
        // chapa credit tied to its vehicle AG-001. 140001, unconfirmed, must not appear either.
        assertTrue(ventas.contains(140012) && !ventas.contains(140011) && !ventas.contains(140001), ventas.toString());
        // LUIS has an empty phone, so the phone column is blank.
        assertEquals(List.of("140012", "03/01/2024", "1400002 - LUIS AGCHAPA", "", "AG-011"), fila(t, ventas.indexOf(140012)).subList(0, 5));
        // The counter text must equal the grid's row count.
        assertEquals(t.getRowCount() + "", ((JTextField) Menu.campo(c, "txtContador")).getText());
        c.dispose();
    }
}
