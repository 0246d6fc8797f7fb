/*
 * Checks the sales-with-maintenance screen against a fixture seeded in abre. The fixture covers
 * each maintenance state, vehicle origin and warranty case, and holds a warranty that has already
 * run out. Before each test, abre reseeds the 14002x sales and their vehicle, oil-sale, warranty,
 * mileage and promise rows. It then opens CobranzaMantenimiento and searches for AGMANT, so every
 * test starts from the same four listed sales. tecla selects a sale's row and sends an F-key. The
 * F-key tests check the dialog opened and, for F1 and F3, the rows written and the cells refreshed
 * in the main table. The print, export and table helpers come from AgendaChapaTest and
 * ExtractoHistorialTest.
 */
package View;

import static View.AgendaChapaTest.excel;
import static View.AgendaChapaTest.pdf;
import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import CalvoFen.CobranzaMantenimiento;
import CalvoFen.FormAsignarGarantia;
import CalvoFen.FormListadoVenta;
import CalvoFen.FormListadoVentaMantenimiento;
import Cobranzas.FormListadoPromesaPago;
import Cobranzas.FormLlamadasNew;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Ventas con mantenimiento (Cobranzas > Ventas con mantenimiento). LUIS AGMANT 1400011: venta 140021 contado en Gs del 10/01/2024
 * (mantenimiento inicial REALIZADO, AG-021 recien importado, mantenimiento hoy, garantia de 12 meses de motor, agendada hoy, dos
 * kilometrajes) y 140022 a credito en dolares (PENDIENTE, AG-022 usado, mantenimiento hoy a 1.000 km, sin garantia). EVA AGMANT 1400012:
 * 140023 (NO REALIZADO, AG-023 recuperado, sin mantenimiento), 140024 (mantenimiento hace dos anos, garantia de 6 meses de motor y
 * 12 de caja) y 140025 sin confirmar. Vendedor VICTOR VENDE 140001.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AgendaMantenimientoTest {

    /**
     * Computed once from today. Sale 140024's first maintenance and warranty lie two years back,
     * so its longest warranty (12 months of gearbox) ended a year ago whatever day the test runs.
     */
    private static final String HACE_DOS_ANIOS = LocalDate.now().minusYears(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    /**
     * Form opened in abre and disposed in cierra. The tests reach its components through static
     * fields of CobranzaMantenimiento.
     */
    private CobranzaMantenimiento form;

    @BeforeEach
    void abre() throws Exception {
        // The deletes come first so the inserts never meet leftover rows. The empleado and
        // catalogue inserts use on conflict do nothing because other tests may already have them.
        // The vehicle origin flags 0, 1 and 2 correspond to RECIEN IMPORTADO, USADO and
        // RECUPERADO. ven_mantenimientoinicial 1, 0 and 2 correspond to REALIZADO, PENDIENTE and
        // NO REALIZADO. Sale 140025 has ven_confirmado 0, and the km_mantenimiento rows are
        // inserted out of date order.
        ejecuta("delete from ventacab where ven_nro between 140021 and 140029", "delete from ventadet where det_nro between 140021 and 140029",
                "delete from ventaaceite_cab where vea_codigo between 140021 and 140029", "delete from garantia_mantenimiento where gm_ventacod between 140021 and 140029",
                "delete from km_mantenimiento where venta_id between 140021 and 140029", "delete from vehiculo where ve_detprod like 'AG-02%'",
                "delete from llamadas where l_cliente in ('1400011', '1400012')", "delete from promesa_pago where pp_clicedula in ('1400011', '1400012')",
                "delete from clientes where cli_cedula in ('1400011', '1400012')",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (140001, 'VICTOR', 'VENDE') on conflict do nothing",
                "insert into marca values (140001, 'TOYOTA') on conflict do nothing", "insert into modelo values (140001, 'HILUX') on conflict do nothing",
                "insert into anfabricacion values (140001, '2020') on conflict do nothing", "insert into color values (140001, 'ROJO') on conflict do nothing",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_tel) values ('1400011', 'LUIS', 'AGMANT', '0982 140-011'), ('1400012', 'EVA', 'AGMANT', '')",
                "insert into vehiculo (ve_detprod, ve_marca, ve_modelo, ve_anfabricacion, ve_color, ve_recienimportado, ve_recuperado) values"
                + " ('AG-021', 140001, 140001, 140001, 140001, 0, 1), ('AG-022', 140001, 140001, 140001, 140001, 1, 1), ('AG-023', 140001, 140001, 140001, 140001, 2, 1),"
                + " ('AG-024', 140001, 140001, 140001, 140001, 0, 1), ('AG-025', 140001, 140001, 140001, 140001, 0, 1)",
                "insert into ventacab (ven_nro, ven_cliente, ven_tipo, ven_moneda, ven_fecha, ven_hora, ven_vendedor, ven_confirmado, ven_mantenimientoinicial, ven_ultimaagenda) values"
                + " (140021, '1400011', 1, 1, '10/01/2024', '10:00', 140001, 1, 1, '" + fecha(0) + "'), (140022, '1400011', 2, 2, '11/01/2024', '11:00', 140001, 1, 0, null),"
                + " (140023, '1400012', 1, 1, '12/01/2024', '12:00', 140001, 1, 2, null), (140024, '1400012', 3, 1, '13/02/2024', '13:00', 140001, 1, 1, null),"
                + " (140025, '1400012', 1, 1, '14/02/2024', '14:00', 140001, 0, 0, null)",
                "insert into ventadet (det_nro, det_codprod) values (140021, 'AG-021'), (140022, 'AG-022'), (140023, 'AG-023'), (140024, 'AG-024'), (140025, 'AG-025')",
                "insert into ventaaceite_cab (vea_codigo, vea_cedula, vea_fecha, vea_moneda, vea_chasis, vea_kmactualmotor, vea_total, vea_ventacabcod) values"
                + " (140021, '1400011', '" + fecha(0) + "', 1, 'AG-021', '5.000', 300000, 140021), (140022, '1400011', '" + fecha(0) + "', 2, 'AG-022', '1.000', 100, 140022),"
                + " (140024, '1400012', '" + HACE_DOS_ANIOS + "', 1, 'AG-024', '20.000', 500000, 140024)",
                "insert into garantia_mantenimiento (gm_ventacod, gm_motorestado, gm_motormeses, gm_cajaestado, gm_cajameses, gm_fecha) values"
                + " (140021, 1, 12, 0, 0, '" + fecha(0) + "'), (140024, 1, 6, 1, 12, '" + HACE_DOS_ANIOS + "')",
                "insert into km_mantenimiento values (140021, '10.000', '01/08/2024'), (140021, '5.000', '01/02/2024'), (140022, '1.000', '" + fecha(0) + "')",
                "insert into promesa_pago (pp_clicedula, pp_observacion, pp_usuario, pp_fecfijada, pp_operacion) values"
                + " ('1400011', 'LLAMAR POR EL SERVICE', 1, '21/01/2024', 2), ('1400012', 'LLAMAR POR LA CHAPA', 1, '22/01/2024', 3)");
        // The form is opened only after seeding, so its first load sees the new rows.
        form = Menu.abre("Cobranzas", "Ventas con mantenimiento", CobranzaMantenimiento.class);
        enEdt(() -> {
            // Every test starts from the AGMANT search: 140021 to 140024. Sale 140025,
            // unconfirmed, is not shown.
            CobranzaMantenimiento.txtCli.setText("AGMANT");
            CobranzaMantenimiento.btnGuardar.doClick();
        });
    }

    @AfterEach
    void cierra() {
        form.dispose();
    }

    /**
     * Returns one column of every row in the current view, in display order.
     */
    private static List<Object> columna(int c) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < CobranzaMantenimiento.tabla.getRowCount(); i++) {
            l.add(CobranzaMantenimiento.tabla.getValueAt(i, c));
        }
        return l;
    }

    /** Pulsa la tecla en la tabla con la fila de la venta dada elegida; devuelve la fila. */
    private static int tecla(int venta, int codigo) throws Exception {
        // The sale's row is looked up in the current order before it is selected. The key is
        // queued through invokeLater so the dialog it opens does not hold up the test thread.
        int f = columna(0).indexOf(venta);
        enEdt(() -> CobranzaMantenimiento.tabla.changeSelection(f, 1, false, false));
        SwingUtilities.invokeLater(() -> Menu.tecla(CobranzaMantenimiento.tabla, codigo));
        return f;
    }

    @Test
    void listaLasVentasConEstadoGarantiaRestanteYAgendados() throws Exception {
        // Sales appear in descending number order. The counters are 4 sales, 1 agendada (140021,
        // last agenda today) and 4 − 1 = 3 still to agenda.
        assertEquals(List.of(140024, 140023, 140022, 140021), columna(0));
        assertEquals(List.of("4", "1", "3"), List.of(CobranzaMantenimiento.txtContador.getText(), CobranzaMantenimiento.txtContadorAgendados.getText(),
                CobranzaMantenimiento.txtContadorFalta.getText()));
        // Row 3 is 140021: CONTADO for ven_tipo 1, maintenance REALIZADO, and the vehicle
        // description built from the TOYOTA, HILUX, 2020 and ROJO catalogue rows.
        assertEquals(List.of("140021", "1400011 - LUIS AGMANT", "CONTADO", "10/01/2024 10:00", "0982 140-011", "REALIZADO", fecha(0), "SI", "1 año", "AG-021",
                "TOYOTA  HILUX AÑO 2020 ROJO", "VICTOR VENDE - 140001", "RECIEN IMPORTADO", fecha(0), "SI"), fila(CobranzaMantenimiento.tabla, 3));
        // garantia restante: desde el primer mantenimiento mas los meses mayores; vencida en negativo; sin garantia o sin mantenimiento, vacia
        assertEquals(List.of("-1 años", "", "", "1 año"), columna(8));
        // Column 6 is the latest maintenance date, or "Sin Mantenimiento" for 140023, which has no
        // oil-sale row.
        assertEquals(List.of(HACE_DOS_ANIOS, "Sin Mantenimiento", fecha(0), fecha(0)), columna(6));
        assertEquals(List.of("SI", "NO", "SI", "SI"), columna(7));
        assertEquals(List.of("SI", "NO", "NO", "SI"), columna(14));
        // Row 2 is 140022, whose ven_tipo 2 is shown as CREDITO.
        assertEquals("CREDITO", columna(2).get(2));
    }

    @Test
    void filtrosDeEstadoDeMantenimientoVehiculoGarantiaImpresoMonedaYFecha() throws Exception {
        // Each entry holds the checkbox that turns a filter on, the combo that sets it, and the
        // value to pick.
        Object[][] filtros = {{CobranzaMantenimiento.chkEstado1, CobranzaMantenimiento.cmbEstadoMantenimiento, "PENDIENTE"},
            {CobranzaMantenimiento.chkEstado1, CobranzaMantenimiento.cmbEstadoMantenimiento, "NO REALIZADO"},
            {CobranzaMantenimiento.chkEstado, CobranzaMantenimiento.cmbUbicacion1, "USADO"}, {CobranzaMantenimiento.chkEstado, CobranzaMantenimiento.cmbUbicacion1, "RECUPERADO"},
            {CobranzaMantenimiento.chkEstado, CobranzaMantenimiento.cmbUbicacion1, "RECIEN IMPORTADO"},
            {CobranzaMantenimiento.chkGarantia, CobranzaMantenimiento.cmbGarantia, "NO"}, {CobranzaMantenimiento.chkimpreso, CobranzaMantenimiento.cmbimpreso, "SI"}};
        List<List<Object>> vistos = new ArrayList<>();
        for (Object[] f : filtros) {
            enEdt(() -> {
                ((JCheckBox) f[0]).setSelected(true);
                ((JComboBox<?>) f[1]).setSelectedItem(f[2]);
                // The checkbox is cleared after the search so that each filter is tried alone and
                // the next search is not narrowed by it.
                CobranzaMantenimiento.btnGuardar.doClick();
                ((JCheckBox) f[0]).setSelected(false);
            });
            vistos.add(columna(0));
        }
        // PENDIENTE → 140022 and NO REALIZADO → 140023. USADO, RECUPERADO and RECIEN IMPORTADO map
        // to AG-022, AG-023, and AG-021 with AG-024. Garantía NO → 140023, and impreso SI → 140024
        // and 140021.
        assertEquals(List.of(List.of(140022), List.of(140023), List.of(140022), List.of(140023), List.of(140024, 140021), List.of(140023), List.of(140024, 140021)), vistos);
        // Choosing a currency refreshes the list on its own. Index 2 keeps the dollar sale,
        // 140022.
        enEdt(() -> CobranzaMantenimiento.comboMoneda.setSelectedIndex(2));
        assertEquals(List.of(140022), columna(0));
        SimpleDateFormat d = new SimpleDateFormat("dd/MM/yyyy");
        enEdt(() -> {
            try {
                CobranzaMantenimiento.comboMoneda.setSelectedIndex(0);
                CobranzaMantenimiento.chkFechaCarga.setSelected(true);
                // January 2024 covers sales 140021 to 140023. 140024 is dated 13/02/2024 and falls
                // outside.
                CobranzaMantenimiento.txtDesdeFecha.setDate(d.parse("01/01/2024"));
                CobranzaMantenimiento.txtHastaFecha.setDate(d.parse("31/01/2024"));
            } catch (Exception e) {
                // parse failures are rethrown unchecked so the lambda compiles without a throws
                // clause.
                throw new IllegalStateException(e);
            }
            CobranzaMantenimiento.btnGuardar.doClick();
        });
        assertEquals(List.of(140023, 140022, 140021), columna(0));
    }

    @Test
    void imprimeYExportaLaLista() throws Exception {
        String texto = pdf(CobranzaMantenimiento.jButton2);
        // The PDF must contain the title, 140024's chasis and the vehicle-origin text.
        assertTrue(texto.contains("Listado de Ventas Con Mantenimiento") && texto.contains("AG-024") && texto.contains("RECIEN"), texto);
        List<List<String>> hoja = excel(CobranzaMantenimiento.jButton7, "agenda-mantenimientos");
        assertEquals(List.of("CODIGO", "CLIENTE", "TIP VENTA"), hoja.get(0).subList(0, 3));
        // Sheet row 4 is table row 3 (140021), one ahead because of the header. Only the first 14
        // columns are compared; the last column is left out.
        assertEquals(fila(CobranzaMantenimiento.tabla, 3).subList(0, 14), hoja.get(4).subList(0, 14));
    }

    @Test
    void f1AgendaLaVentaEnModoMantenimiento() throws Exception {
        // The saved agenda date is read again below from the row index returned here.
        int f = tecla(140022, KeyEvent.VK_F1);
        FormLlamadasNew ll = Menu.espera(FormLlamadasNew.class);
        // F1 opens the call dialog in maintenance mode (operation 2) for sale 140022, with the
        // sale's seller.
        assertEquals(List.of("140022", "2", "VENDEDOR: VICTOR VENDE"), List.of(ll.txtCredito.getText(), ll.lboperacion.getText(), ((JLabel) Menu.campo(ll, "lbVendedor")).getText()));
        enEdt(() -> {
            ((JTextComponent) Menu.campo(ll, "txtObservacion")).setText("VIENE AL SERVICE");
            ((JTextComponent) Menu.campo(ll, "txtFecfijada")).setText(fecha(7));
            ((AbstractButton) Menu.campo(ll, "btnGuardar")).doClick();
        });
        // An empty enEdt call lets the updates queued by the save run before the cell is read.
        enEdt(() -> { });
        // Column 13 is the last agenda date, which becomes today.
        assertEquals(fecha(0), CobranzaMantenimiento.tabla.getValueAt(f, 13));
        // The call row must hold operation 2 and sale 140022, and the sale's ven_ultimaagenda must
        // be today.
        assertEquals("2|140022|" + fecha(0), valor("select l_operacion || '|' || l_credito || '|' || ven_ultimaagenda from llamadas join ventacab on ven_nro = l_credito where l_cliente = '1400011'"));
        // The newest maintenance promise of 1400011 by pp_id must be the one entered, with a
        // promise date seven days ahead.
        assertEquals("VIENE AL SERVICE|" + fecha(7), valor("select pp_observacion || '|' || trim(pp_fecfijada) from promesa_pago where pp_operacion = 2 and pp_clicedula = '1400011' order by pp_id desc"));
    }

    @Test
    void f2MuestraElHistorialDeKilometraje() throws Exception {
        tecla(140021, KeyEvent.VK_F2);
        FormListadoVenta v = Menu.espera(FormListadoVenta.class);
        JTable t = Menu.campo(v, "tabla");
        // The two mileage rows were inserted with August first, yet they are listed in date order:
        // 01/02/2024 then 01/08/2024.
        assertEquals(List.of(List.of("01/02/2024", "5.000"), List.of("01/08/2024", "10.000")), List.of(fila(t, 0), fila(t, 1)));
        assertEquals(2, t.getRowCount());
        v.dispose();
    }

    @Test
    void f3AsignaLaGarantiaQueSaleEnLaLista() throws Exception {
        int f = tecla(140022, KeyEvent.VK_F3);
        FormAsignarGarantia g = Menu.espera(FormAsignarGarantia.class);
        // The date and mileage fields start with 140022's maintenance of today at 1.000 km.
        assertEquals(List.of(fecha(0), "1.000"), List.of(((JTextField) Menu.campo(g, "txtFecha")).getText(), ((JTextField) Menu.campo(g, "txtKilometraje")).getText()));
        assertEquals("VENTA N°: 140022  -  LUIS AGMANT", ((JLabel) Menu.campo(g, "lbVenta")).getText());
        AbstractButton guardar = Menu.campo(g, "btnGuardar");
        // Saving with no warranty ticked must be refused with this message.
        SwingUtilities.invokeLater(guardar::doClick);
        assertEquals("Marque una garantia con sus meses", Menu.cierraMensaje());
        enEdt(() -> {
            ((JCheckBox) Menu.campo(g, "chkMotor")).setSelected(true);
            ((JTextField) Menu.campo(g, "txtMotorMeses")).setText("12");
            ((JTextField) Menu.campo(g, "txtCajaMeses")).setText("24");
        });
        SwingUtilities.invokeLater(guardar::doClick);
        assertEquals("GARANTIA GRABADA", Menu.cierraMensaje());
        // An empty enEdt call lets the refresh after saving run before the row is read.
        enEdt(() -> { });
        // 12 months of motor from today's maintenance gives "1 año", and the warranty column turns
        // SI.
        assertEquals(List.of("1 año", "SI"), List.of(CobranzaMantenimiento.tabla.getValueAt(f, 8), CobranzaMantenimiento.tabla.getValueAt(f, 14)));
        // The live warranty row stores kilometraje 1.000 as the number 1000, together with user 1.
        assertEquals("1|12|0|0|1000|1", valor("select gm_motorestado || '|' || gm_motormeses || '|' || gm_cajaestado || '|' || gm_cajameses || '|' || gm_kilometraje || '|' || gm_usuario"
                + " from garantia_mantenimiento where gm_borrado = 0 and gm_ventacod = 140022"));
    }

    @Test
    void f6MuestraLasVentasDeMantenimientoDelClienteYChasis() throws Exception {
        tecla(140021, KeyEvent.VK_F6);
        FormListadoVentaMantenimiento v = Menu.espera(FormListadoVentaMantenimiento.class);
        JTable t = Menu.campo(v, "tabla");
        // F6 lists 140021's single oil sale: today, 5.000 km, 300.000,00 in GUARANIES.
        assertEquals(List.of("140021", fecha(0), "5.000", "300.000,00", "GUARANIES"), fila(t, 0));
        assertEquals(1, t.getRowCount());
        v.dispose();
    }

    @Test
    void agendasProgramadasListaLasPromesasDeMantenimiento() throws Exception {
        // jButton8 opens the scheduled-promise list from the maintenance screen.
        SwingUtilities.invokeLater(CobranzaMantenimiento.jButton8::doClick);
        FormListadoPromesaPago p = Menu.espera(FormListadoPromesaPago.class);
        // An empty enEdt call lets the list finish filling before its rows are read.
        enEdt(() -> { });
        JTable t = Menu.campo(p, "tabla");
        List<List<String>> filas = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            filas.add(fila(t, i));
        }
        // LUIS's maintenance promise (operation 2) must be listed with his name, phone and
        // ADMINISTRADOR as the user.
        assertTrue(filas.contains(List.of("21/01/2024", "1400011 - LUIS AGMANT", "0982 140-011", "LLAMAR POR EL SERVICE", "ADMINISTRADOR")), filas.toString());
        // EVA's only promise is a chapa one (operation 3), so she must not appear on this list.
        assertFalse(filas.toString().contains("EVA"), filas.toString());
        p.dispose();
    }
}
