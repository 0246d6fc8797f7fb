/*
 * Checks the three close-query screens of the Listados menu, each searched over 10–11/01/2030,
 * against fixed close rows. Setup inserts the same three close rows into both the per-register and
 * the general table, and adds the sales, payments, expense and purchase that each one closed. Each
 * test opens a screen through `busca`, picks a row and presses F4 or F5 through `tecla`, and
 * checks the grid, the viewer text, a ticket or sheet, or the rendition PDF. Print paths are
 * switched by pancontrol flags, which `limpia` resets.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Consultas de cierres (menu Listados) de los cierres 100101 (10/01/2030 08:00, CAJA1), 100102 (10/01/2030 20:00, CAJA 2) y
 * 100103 (12/01/2030) del encargado 100002, y de los cierres generales 100201 y 100202. El 100102 (y el general 100202) cerro
 * las ventas 100101 (10%: 110.000 y 5%: 21.000, contado) y 100102 (exenta 50.000, credito); el 100101 cerro la venta 100103.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ConsultaCierresTest {

    @BeforeEach
    void cierres() throws Exception {
        // Clearing first keeps leftovers from an aborted run out of the fixed keys.
        limpia();
        // The same column list serves both arqcaja and arqcajageneral.
        String col = "(arq_nro, arq_fecha, arq_hora, arq_numcaja, arq_usuario, arq_cajinicial, arq_totingreso, arq_totegreso, arq_efecaja)";
        // `%d01` with 1001 gives 100101 and with 1002 gives 100201, so one template yields closes
        // 100101–100103 and general closes 100201–100203.
        String filas = " values (%d01, '10/01/2030', '08:00:00', 'CAJA1', 100002, 50000, 300000, 20000, 330000),"
                + " (%d02, '10/01/2030', '20:00:00', 'CAJA 2', 100002, 0, 100000, 0, 100000), (%d03, '12/01/2030', '09:00:00', 'CAJA1', 100002, 0, 0, 0, 0)";
        // Sale 100103 (999.000 at 10%) belongs to close 100101, so a ticket for 100102 that picked
        // it up would show wrong totals; the gasto and the compra carry only a general close
        // number (100202).
        ejecuta("insert into usuario (us_nro, us_nombre, us_login) values (100002, 'ENCARGADO CONSULTA', 'encargado100002') on conflict do nothing",
                "insert into arqcaja " + col + String.format(filas, 1001, 1001, 1001), "insert into arqcajageneral " + col + String.format(filas, 1002, 1002, 1002),
                "insert into productos (pro_codori, pro_detalle) values ('10Q1', 'ARTICULO 10Q1')",
                "insert into ventacab (ven_nro, ven_fecha, ven_hora, ven_tipo, ven_usuario, ven_confirmado, ven_cierre, ven_nrocierre, ven_cierrecajagennro) values"
                + " (100101, '10/01/2030', '12:00:00', 1, 100002, 1, 1, 100102, 100202), (100102, '10/01/2030', '13:00:00', 2, 100002, 1, 1, 100102, 100202),"
                + " (100103, '10/01/2030', '07:00:00', 1, 100002, 1, 1, 100101, 100201)",
                "insert into ventadet (det_nro, det_codprod, det_iva, det_total) values (100101, '10Q1', 10, 110000), (100101, '10Q1', 5, 21000),"
                + " (100102, '10Q1', 0, 50000), (100103, '10Q1', 10, 999000)",
                "insert into recepcionhotel (rec_codigo, rec_habitaciones, rec_totalhospedaje, rec_totalconsumicion, rec_totalapagar) values (100101, 100003, 80000, 20000, 100000)",
                "insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_nrosuboperacion, pven_usuario, pven_cierre, pag_nrocierre) values"
                + " (100101, 100101, 12, 0, 100002, 1, 100102), (100102, 100101, 12, 1, 100002, 1, 100102)",
                "insert into gasto (g_nro, g_usuario, g_monto, g_motivo, g_cierre, g_cierrecajagennro) values (100101, 100002, 12000, 'GASTO GENERAL 10', 1, 100202)",
                "insert into proveedores (prov_cod, prov_descr) values (100201, 'PROVEEDOR 10')",
                "insert into compracon_cab (com_nro, com_nrofact, com_proveedor, com_total, com_cierrecajagennro) values (100201, '001-100201', 100201, 33000, 100202)");
    }

    @AfterEach
    void limpia() throws Exception {
        // pancontrol flags are reset because several tests change pc_empresa, pc_tipnegocio and
        // pc_tipcieimp.
        ejecuta("delete from arqcaja where arq_usuario = 100002", "delete from arqcajageneral where arq_usuario = 100002",
                "delete from ventadet where det_nro in (select ven_nro from ventacab where ven_usuario = 100002)", "delete from ventacab where ven_usuario = 100002",
                "delete from productos where pro_codori = '10Q1'", "delete from recepcionhotel where rec_codigo = 100101", "delete from pagoventa where pven_usuario = 100002",
                "delete from gasto where g_usuario = 100002", "delete from compracon_cab where com_nro = 100201", "delete from proveedores where prov_cod = 100201",
                "update pancontrol set pc_empresa = 0, pc_tipnegocio = 0, pc_tipcieimp = 0");
    }

    /** Abre la consulta del menu Listados y busca del 10 al 11/01/2030 con F3. */
    private static <T extends JDialog> T busca(String item, Class<T> clase) throws Exception {
        // Each call opens a new dialog; callers dispose it when done.
        T form = Menu.abre("Listados", item, clase);
        JTable t = Menu.campo(form, "tabla1");
        // The two dates are set and F3 is sent in one event-thread task, so the search runs with
        // both dates in place.
        enEdt(() -> {
            ((JFormattedTextField) Menu.campo(form, "txtFechainicial")).setValue("10/01/2030");
            ((JFormattedTextField) Menu.campo(form, "txtFechafinal")).setValue("11/01/2030");
            Menu.tecla(t, KeyEvent.VK_F3);
        });
        return form;
    }

    /** Elige la fila del cierre nro y pulsa la tecla en la grilla. */
    private static void tecla(JDialog form, String nro, int tecla) throws Exception {
        JTable t = Menu.campo(form, "tabla1");
        enEdt(() -> {
            // The matching row is selected by the text in column 0; if none matches, the key goes
            // to the grid with whatever selection it already had.
            for (int i = 0; i < t.getRowCount(); i++) {
                if (t.getValueAt(i, 0).equals(nro)) {
                    t.changeSelection(i, 0, false, false);
                }
            }
            Menu.tecla(t, tecla);
        });
    }

    @Test
    void consultaListaLosCierresDelRangoYReimprimePorCadaCamino() throws Exception {
        FormConArqueo form = busca("Cierres de caja", FormConArqueo.class);
        JTable t = Menu.campo(form, "tabla1");
        // Only 100101 and 100102 fall in 10–11/01; 100103 is on the 12th.
        assertEquals(2, t.getRowCount());
        assertEquals(List.of("100101", "10/01/2030", "08:00:00", "CAJA1", "ENCARGADO CONSULTA", "50.000,00", "300.000,00", "20.000,00", "330.000,00"), fila(t, 0));
        assertEquals("100102", t.getValueAt(1, 0));
        // 380.000 = 300.000 + 100.000, the ingresos of the two rows shown.
        assertEquals("380.000,00", ((JLabel) Menu.campo(form, "lbTotingreso")).getText());

        // F4 on a row shows that close in the report viewer while pc_empresa and pc_tipcieimp are
        // 0.
        tecla(form, "100101", KeyEvent.VK_F4);
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("CIERRE DE CAJA NRO. 100101", "Encargado: ENCARGADO CONSULTA", "EFECTIVO EN CAJA", "330.000,00")), textos.toString());

        // F5 shows the list of the searched range, so 100103 must not appear.
        tecla(form, "100101", KeyEvent.VK_F5);
        textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("100101", "100102", "CAJA 2", "ENCARGADO CONSULTA", "TOTAL: 380.000,00")), textos.toString());
        assertFalse(textos.contains("100103"));
        form.dispose();

        // pc_empresa 8 turns F4 into a ticket, found by `Menu.recibo` through its heading.
        ejecuta("update pancontrol set pc_empresa = 8");
        form = busca("Cierres de caja", FormConArqueo.class);
        long antes = System.currentTimeMillis();
        tecla(form, "100102", KeyEvent.VK_F4);
        String ticket = Menu.recibo(antes, "ARQUEO DE CAJA NRO.100102");
        // Worked sums: TOTAL 181.000 = 21.000 + 110.000 + 50.000; IVA 5% = 21.000 / 21 = 1.000;
        // IVA 10% = 110.000 / 11 = 10.000. Cierre Ante. is 100101's date and time, the close
        // before 100102.
        for (String linea : List.of("Cierre Ante.:10/01/2030 08:00:00", "Venta 5%: 21.000,00", "Venta 10%: 110.000,00", "Venta exe: 50.000,00",
                "TOTAL: 181.000,00", "Total IVA 5%: 1.000,00", "Total IVA 10%: 10.000,00")) {
            assertTrue(ticket.contains(linea), linea + " en " + ticket);
        }
        form.dispose();

        // pc_tipnegocio 10 makes F4 write the rendition PDF, read through
        // CierreCajaTest.rendicion.
        ejecuta("update pancontrol set pc_empresa = 0, pc_tipnegocio = 10");
        form = busca("Cierres de caja", FormConArqueo.class);
        antes = System.currentTimeMillis();
        tecla(form, "100102", KeyEvent.VK_F4);
        String rendicion = CierreCajaTest.rendicion(antes);
        // The two payments of sale 100101 (sub-operations 0 and 1) give two lines, so the totals
        // are 80.000 + 0, 20.000 + 20.000 and 100.000 + 100.000.
        assertTrue(rendicion.contains("RENDICION DE CAJA NRO. 100102") && rendicion.contains("100101 PIEZA 100003 80.000,00 20.000,00 100.000,00")
                && rendicion.contains("100101 --- Entrada 20.000,00 100.000,00") && rendicion.contains("TOTALES 80.000,00 40.000,00 200.000,00"), rendicion);
        // Printing must leave the grid's two rows in place.
        assertEquals(2, ((JTable) Menu.campo(form, "tabla1")).getRowCount());
        form.dispose();

        // With pc_tipcieimp 1, F4 writes a text sheet instead of the viewer report.
        ejecuta("update pancontrol set pc_tipnegocio = 0, pc_tipcieimp = 1");
        form = busca("Cierres de caja", FormConArqueo.class);
        antes = System.currentTimeMillis();
        tecla(form, "100101", KeyEvent.VK_F4);
        String hoja = Menu.recibo(antes, "CIERRE DE CAJA NRO. 100101");
        assertTrue(hoja.contains("ENCARGADO: ENCARGADO CONSULTA") && hoja.contains("TOTAL INGRESO 300.000,00"), hoja);
        form.dispose();
    }

    @Test
    void consultaDelMotelFiltraPorCajaYMuestraElEfectivoSinLaCajaChica() throws Exception {
        FormConArqueoMotel form = busca("Cierres de caja del motel", FormConArqueoMotel.class);
        JTable t = Menu.campo(form, "tabla1");
        // The efectivo 280.000 is 300.000 ingreso − 20.000 egreso, leaving out the 50.000 caja
        // chica that gives 330.000 on the other screen.
        assertEquals(List.of("100101", "10/01/2030", "08:00:00", "CAJA1", "ENCARGADO CONSULTA", "300.000,00", "20.000,00", "280.000,00"), fila(t, 0));
        assertEquals(2, t.getRowCount());
        // After this button the grid holds only the CAJA 2 close, 100102; the next button leaves
        // only the CAJA1 close, 100101.
        enEdt(((javax.swing.AbstractButton) Menu.campo(form, "jButtonMelos1"))::doClick);
        assertEquals(1, t.getRowCount());
        assertEquals("100102", t.getValueAt(0, 0));
        enEdt(((javax.swing.AbstractButton) Menu.campo(form, "jButtonMelos2"))::doClick);
        assertEquals(List.of("100101"), List.of(t.getValueAt(0, 0)));
        // With only 100101 shown, the label reads 280.000, that row's efectivo.
        assertEquals("280.000,00", ((JLabel) Menu.campo(form, "lbTotingreso")).getText());
        form.dispose();

        ejecuta("update pancontrol set pc_empresa = 8");
        form = busca("Cierres de caja del motel", FormConArqueoMotel.class);
        long antes = System.currentTimeMillis();
        // The motel screen's F4 under pc_empresa 8 prints the same ticket layout, with the same
        // previous close and IVA values.
        tecla(form, "100102", KeyEvent.VK_F4);
        String ticket = Menu.recibo(antes, "ARQUEO DE CAJA NRO.100102");
        assertTrue(ticket.contains("Cierre Ante.:10/01/2030 08:00:00") && ticket.contains("Total IVA 10%: 10.000,00"), ticket);
        form.dispose();
    }

    @Test
    void consultaGeneralImprimeElDetalleYLaListaDeLosCierresGenerales() throws Exception {
        FormConArqueoGeneral form = busca("Cierres de caja generales", FormConArqueoGeneral.class);
        // The general screen's F4 reads from arqcajageneral, so close 100201 shows the 330.000
        // efectivo of its template row.
        tecla(form, "100201", KeyEvent.VK_F4);
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("CIERRE DE CAJA NRO. 100201", "Encargado: ENCARGADO CONSULTA", "330.000,00")), textos.toString());
        tecla(form, "100201", KeyEvent.VK_F5);
        textos = Menu.visor();
        // The F5 list covers only general closes, so the per-register number 100101 must be
        // absent.
        assertTrue(textos.containsAll(List.of("100201", "100202", "TOTAL: 380.000,00")) && !textos.contains("100101"), textos.toString());
        form.dispose();
    }

    @Test
    void consultaGeneralImprimeElTicketConSusGastosYComprasYElIvaNoSeAcumula() throws Exception {
        ejecuta("update pancontrol set pc_empresa = 8");
        FormConArqueoGeneral form = busca("Cierres de caja generales", FormConArqueoGeneral.class);
        JTable t = Menu.campo(form, "tabla1");
        assertEquals(2, t.getRowCount());
        assertEquals("380.000,00", ((JLabel) Menu.campo(form, "lbTotingreso")).getText());
        // The ticket is printed twice; on the second pass the code sleeps 1.5 s first, so the
        // second ticket comes after the first and after its own `antes`.
        for (int vez = 0; vez < 2; vez++) {
            Thread.sleep(1500 * vez);
            long antes = System.currentTimeMillis();
            // Close 100202 carries the sales of 100101 and 100102 plus the 12.000 gasto and the
            // 33.000 compra linked through their general close number.
            tecla(form, "100202", KeyEvent.VK_F4);
            String ticket = Menu.recibo(antes, "ARQUEO DE CAJA NRO.100202");
            // The same lines must appear on both passes, so values from the first print must not
            // be carried into the second.
            for (String linea : List.of("Cierre Ante.:10/01/2030 08:00:00", "Venta 10%: 110.000,00", "TOTAL: 181.000,00", "GASTO GENERAL 10 12.000,00",
                    "100201 PROVEEDOR 10 33.000,00")) {
                assertTrue(ticket.contains(linea), linea + " en " + ticket);
            }
        }
        form.dispose();
    }
}
