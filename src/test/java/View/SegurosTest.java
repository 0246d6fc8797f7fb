/*
 * Drives the insurance screens against the database, and each test starts from the fixture rows
 * that datos resets. Forms are opened through Menu and worked with key presses, clicks and fields
 * reached by name or reflection; the tests then check both the visible table cells and the rows
 * the form wrote. The sale tests build an installment schedule in FormAgregarSeguroNew, adjust it
 * and save it as a credit. The collection tests seed two insurance credits and record payments
 * through FormCobroCred or direct inserts, then list, mark and liquidate them in
 * FormConCobrosSeguros. Actions that may open a modal dialog are queued with
 * SwingUtilities.invokeLater so the test thread stays free to wait for it, and an empty enEdt call
 * is used afterwards to let queued events run before anything is read.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOUsuario;
import Util.DialogoAviso;
import com.toedter.calendar.JDateChooser;
import formularios.AbmClientes;
import formularios.CobroSeguros.FormListadoParaLiquidar;
import formularios.DlgBuscadorCiente;
import formularios.Seguros.FormAgregarSeguroNew;
import formularios.Seguros.FormConCobrosSeguros;
import formularios.Seguros.FormListadoCompararSistemaSeguro;
import formularios.Seguros.FormListadoLiquidaciones;
import formularios.Seguros.FormListadoPendienteTrebol;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;
import jdbc.Conexion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Seguros (menu Seguros): venta de seguro y cobranzas de seguros. Aseguradora 150001 SEGUROS PRUEBA DEL SUR; ANA SEGUROUNO (C.I. 1500001)
 * compro a credito el 10/01/2025 el vehiculo SG-0001 (venta 150001); LUIS SEGURODOS (1500002); el vehiculo SG-0002 esta en stock.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SegurosTest {

    /**
     * Runs once per class and sets the session user to code 1, matching the usuariosct 1 and user
     * 1 values the assertions expect.
     */
    @BeforeAll
    static void sesion() {
        Conexion.setUsua(DAOUsuario.buscaUsuaxcod(1));
    }

    @BeforeEach
    void datos() throws Exception {
        // Deletes run before inserts and children before parents. det_recibo is cleared through a
        // subquery on ventacre, so it must come before the ventacre delete or its rows would no
        // longer be found. The pattern '15_____' is 15 followed by five single-character
        // wildcards, matching seven-character test cedulas such as 1500001 and 1500009.
        // liq_seguro, gasto and otros_ingresos are not cleared here; the liquidation test finds
        // its rows by reading the next numbers before saving.
        ejecuta("delete from vencuota where vcta_cliente like '15_____'", "delete from det_recibo where dr_numcredito in (select venc_nro from ventacre where venc_cliente like '15_____')",
                "delete from pagoventa where pven_cliente like '15_____'", "delete from ventacre where venc_cliente like '15_____'",
                "delete from clientes where cli_cedula like '15_____'", "delete from ventacab where ven_nro = 150001", "delete from ventadet where det_nro = 150001",
                "delete from stocktodos where chasis like 'SG-%'", "delete from empresa where emp_cod = 150001", "delete from empresa_terceros where empt_id = 150001",
                "delete from liq_seguro_det where lqsd_cliente like '15_____'",
                "insert into empresa_terceros (empt_id, empt_descripcion) values (150001, 'SEGUROS PRUEBA DEL SUR')",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1500001', 'ANA', 'SEGUROUNO'), ('1500002', 'LUIS', 'SEGURODOS')",
                "insert into empresa (emp_cod, emp_empresa) values (150001, 'AUTOS SG')",
                "insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_tipo, ven_total, ven_empresa, ven_confirmado) values (150001, '1500001', '10/01/2025', 2, 90000000, 150001, 1)",
                "insert into ventadet (det_nro, det_codprod) values (150001, 'SG-0001')",
                "insert into stocktodos (chasis, marca, modelo, ano, color) values ('SG-0001', 'TOYOTA', 'HILUX', '2020', 'BLANCO'), ('SG-0002', 'KIA', 'RIO', '2019', 'GRIS')");
    }

    // ---------------------------------------------------------------- venta de seguro

    private FormAgregarSeguroNew venta() {
        // Opens Venta de seguro from the Seguros menu; the insurer must be selected before any
        // client or schedule work.
        FormAgregarSeguroNew f = Menu.abre("Seguros", "Venta de seguro", FormAgregarSeguroNew.class);
        JComboBox<?> emp = Menu.campo(f, "comboEmpTerceros");
        // The loop does not stop at a match, so the last item starting with the prefix wins; with
        // no match the combo keeps its default selection.
        for (int i = 0; i < emp.getItemCount(); i++) {
            if (emp.getItemAt(i).toString().startsWith("150001 - ")) {
                emp.setSelectedIndex(i);
            }
        }
        return f;
    }

    /** Escribe el texto y deja el campo como al salir de el (focusLost). */
    private static void escribe(Object form, String campo, String texto) {
        // Fetched through Menu.campo by field name, so renaming the form field breaks the lookup.
        JTextField t = Menu.campo(form, campo);
        t.setText(texto);
        // Calling every focus listener's focusLost directly runs the field's exit handling without
        // the window having to own real focus.
        for (FocusListener l : t.getFocusListeners()) {
            l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
        }
    }

    /** Total, costo, tipo (0 TREBOL, 1 TOTAL), cuotas, inicio y dias entre cuotas; despues GENERAR. */
    private static void genera(FormAgregarSeguroNew f, String total, String costo, int tipo, String cuotas, String inicio, String dias) throws Exception {
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(f, "jComboBox1")).setSelectedIndex(tipo);
            escribe(f, "txtTotal", total);
            escribe(f, "txtCosto", costo);
            escribe(f, "txtCantidad", cuotas);
            escribe(f, "txtDiasentrecuota", dias);
            try {
                ((JDateChooser) Menu.campo(f, "txtFechaInicio")).setDate(new SimpleDateFormat("dd/MM/yyyy").parse(inicio));
            } catch (Exception e) {
                // A parse failure is rethrown unchecked because the lambda cannot throw a checked
                // exception.
                throw new IllegalStateException(e);
            }
        });
        // The GENERAR click is queued instead of run inside enEdt because it may show a message,
        // as with the TREBOL minimum-gain rejection, and a modal shown synchronously would stall
        // the test thread; the empty enEdt after it lets the click finish when no dialog appears.
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButtonGenerar"))::doClick);
        enEdt(() -> { });
    }

    /** Las filas de la tabla de cuotas como "cuota fecha monto tipo". */
    private static List<String> cuotas(FormAgregarSeguroNew f) {
        JTable t = Menu.campo(f, "jTable1");
        List<String> l = new ArrayList<>();
        // Column 0 is the installment number, 1 the due date, 2 the formatted amount and 3 the
        // type letter, C for a normal installment and R for a refuerzo, as the assertions show.
        for (int i = 0; i < t.getRowCount(); i++) {
            l.add(t.getValueAt(i, 0) + " " + t.getValueAt(i, 1) + " " + t.getValueAt(i, 2) + " " + t.getValueAt(i, 3));
        }
        return l;
    }

    /** Espera la ventana de la clase dada, escribe el texto en su campo (declarado en la clase declara) y pulsa ACEPTAR. */
    private static void clicAceptar(Class<? extends Window> clase, Class<?> declara, String campo, String texto) throws Exception {
        // The caller must have already queued the action that opens this dialog; Menu.espera is
        // what waits for it to show.
        Window w = Menu.espera(clase);
        enEdt(() -> {
            try {
                // getDeclaredField only sees fields declared by that exact class, not inherited
                // ones, hence the separate declara argument: the cost dialog's fields are looked
                // up on FIngresoMontoCuota. setAccessible lets non-public fields be read.
                java.lang.reflect.Field c = declara.getDeclaredField(campo), b = declara.getDeclaredField("btnAceptar");
                c.setAccessible(true);
                b.setAccessible(true);
                ((JTextField) c.get(w)).setText(texto);
                ((AbstractButton) b.get(w)).doClick();
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked so the enEdt lambda needs no throws
                // clause.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Callers must queue the action that opens the DialogoAviso with invokeLater first; triggering
     * it synchronously on the event thread would block before this method could answer it. The
     * trailing empty enEdt lets the events the confirmation starts run before the caller reads
     * results.
     */
    private static void si() throws Exception {
        enEdt(((AbstractButton) Menu.campo(Menu.espera(DialogoAviso.class), "okButton"))::doClick);
        enEdt(() -> { });
    }

    @Test
    void ventaDeSeguroConRefuerzoYFechaCambiadaGrabaElCreditoYSusCuotas() throws Exception {
        // Typing the cedula and pressing ENTER loads the client's name and fills cmbVenta with
        // that client's sales; item 1 is the seeded credit sale.
        FormAgregarSeguroNew f = venta();
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtCliente")).setText("1500001");
            Menu.tecla(Menu.campo(f, "txtCliente"), KeyEvent.VK_ENTER);
        });
        assertEquals("ANA SEGUROUNO", ((JTextField) Menu.campo(f, "txtCliNombre")).getText());
        assertEquals("10/01/2025 - CREDITO - SG-0001", FormAgregarSeguroNew.cmbVenta.getItemAt(1));
        enEdt(() -> {
            // cmbVenta, txtPoliza and txtChasiis are static members of FormAgregarSeguroNew, not
            // fields reached through Menu.campo; choosing the sale fills chassis and vehicle
            // detail from stocktodos.
            FormAgregarSeguroNew.cmbVenta.setSelectedIndex(1);
            FormAgregarSeguroNew.txtPoliza.setText("POL-15");
        });
        assertEquals("SG-0001", FormAgregarSeguroNew.txtChasiis.getText());
        assertEquals("TOYOTA HILUX 2020 BLANCO", ((JTextField) Menu.campo(f, "txtDetalle")).getText());

        // 4 cuotas mensuales desde un dia 31: cada una el ultimo dia del mes
        genera(f, "1200000", "600000", 0, "4", "31/01/2025", "30");
        // Total 1.200.000 over 4 installments gives 300.000 each; the cost of 600.000 does not
        // enter the installment amount.
        assertEquals("300.000,00", ((JTextField) Menu.campo(f, "txtMontoporcuota")).getText());
        // With spacing 30 the schedule advances by calendar month, not by a fixed count of days:
        // adding 30 days to the first due date would land in early March instead of February's
        // last day.
        assertEquals(List.of("1 31/01/2025 300.000,00 C", "2 28/02/2025 300.000,00 C", "3 31/03/2025 300.000,00 C", "4 30/04/2025 300.000,00 C"), cuotas(f));

        // doble clic en la cuota 2: refuerzo de 450.000, las otras se recalculan
        JTable t = Menu.campo(f, "jTable1");
        // A double click is simulated by calling each mouse listener with click count 2 after
        // selecting row 1; it is queued because it opens the FIngresoMontoCuota dialog that
        // clicAceptar then waits for.
        SwingUtilities.invokeLater(() -> {
            t.changeSelection(1, 0, false, false);
            for (MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        clicAceptar(FIngresoMontoCuota.class, FIngresoMontoCuota.class, "txtMonto", "450000");
        enEdt(() -> { });
        // The refuerzo of 450.000 is fixed and 1.200.000 - 450.000 = 750.000 is split over the
        // other three installments, 250.000 each.
        assertEquals(List.of("1 31/01/2025 250.000,00 C", "2 28/02/2025 450.000,00 R", "3 31/03/2025 250.000,00 C", "4 30/04/2025 250.000,00 C"), cuotas(f));

        // F en la cuota 4: otra fecha, mostrando la que tenia
        SwingUtilities.invokeLater(() -> {
            t.changeSelection(3, 0, false, false);
            // F on the selected row opens FIngresoFecha prefilled with that row's current due
            // date; only the edited row's date is asserted afterwards.
            Menu.tecla(t, KeyEvent.VK_F);
        });
        Window fecha = Menu.espera(FIngresoFecha.class);
        assertEquals("30/04/2025", ((JTextField) Menu.campo(fecha, "txtFecha")).getText());
        clicAceptar(FIngresoFecha.class, FIngresoFecha.class, "txtFecha", "15/05/2025");
        enEdt(() -> { });
        assertEquals("4 15/05/2025 250.000,00 C", cuotas(f).get(3));

        // F5 GUARDAR y confirmar
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(f, "txtTotal"), KeyEvent.VK_F5));
        si();
        // The credit number is read back from the database because it is assigned only when
        // saving.
        String credito = valor("select venc_nro from ventacre where venc_cliente = '1500001'");
        // Expected header: 1.200.000 as both total and opening balance, 4 installments, the
        // 300.000 per installment from before the refuerzo, cost 600.000 and unit cost 600.000 / 4
        // = 150.000, type 0 for TREBOL, then insurer, chassis, policy, user 1 and today's date.
        assertEquals("12 3 1200000 1200000 4 31/01/2025 300000 600000 150000 0 150001 SG-0001 POL-15 1 " + fecha(0),
                valor("select concat_ws(' ', venc_tipoperacion, venc_tippago, venc_totalc, venc_saldo, venc_cantcuota, venc_fechaini, venc_montxcuot, venc_costo,"
                        + " venc_montocuotaunit, venc_tiposeguro, venc_empresaseguro, venc_chasis, venc_poliza, usuariosct, venc_fecha) from ventacre where venc_nro = " + credito));
        // Each stored installment keeps its schedule amount and type letter, carries the unit cost
        // 150.000 and starts unpaid; the fourth keeps the date changed with F.
        assertEquals("1 31/01/2025 250000 C 150000 0, 2 28/02/2025 450000 R 150000 0, 3 31/03/2025 250000 C 150000 0, 4 15/05/2025 250000 C 150000 0",
                valor("select string_agg(concat_ws(' ', vcta_numcuota, vcta_fechavenci, vcta_totcuota, vcta_tipocuota, vcta_costoseguro, vcta_pagado), ', ' order by vcta_numcuota)"
                        + " from vencuota where vcta_nrocredito = " + credito + " and vcta_cliente = '1500001'"));
        // After a successful save the form is cleared: the cedula field is empty and the schedule
        // table has no rows.
        assertEquals("", ((JTextField) Menu.campo(f, "txtCliente")).getText());
        assertEquals(0, t.getRowCount());
        f.dispose();
    }

    @Test
    void clienteNuevoBuscadorDeClientesYVehiculoBuscadoConF1() throws Exception {
        FormAgregarSeguroNew f = venta();
        // ENTER is queued because an unknown cedula makes the form ask through DialogoAviso
        // whether to register the client; after si() accepts, AbmClientes opens with the cedula
        // filled in.
        SwingUtilities.invokeLater(() -> {
            ((JTextField) Menu.campo(f, "txtCliente")).setText("1500009");
            Menu.tecla(Menu.campo(f, "txtCliente"), KeyEvent.VK_ENTER);
        });
        si();
        AbmClientes alta = Menu.espera(AbmClientes.class);
        assertEquals("1500009", ((JTextField) Menu.campo(alta, "txtCedula")).getText());
        enEdt(() -> {
            ((JTextField) Menu.campo(alta, "txtNombre")).setText("rosa");
            ((JTextField) Menu.campo(alta, "txtApellido")).setText("nueva");
            // F5 in AbmClientes saves; the names typed in lowercase are stored in uppercase, and
            // the sale form picks up the new client's name.
            Menu.tecla(Menu.campo(alta, "txtNombre"), KeyEvent.VK_F5);
        });
        enEdt(() -> { });
        assertEquals("ROSA NUEVA", valor("select cli_nombre || ' ' || cli_apelli from clientes where cli_cedula = '1500009'"));
        assertEquals("ROSA NUEVA", ((JTextField) Menu.campo(f, "txtCliNombre")).getText());

        // F2: el buscador de clientes devuelve la C.I. elegida
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(f, "txtCliente"), KeyEvent.VK_F2));
        DlgBuscadorCiente busca = Menu.espera(DlgBuscadorCiente.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(busca, "txtBuscar")).setText("SEGUROUNO");
            // The key press after setting the text is used to fire the handler that filters the
            // search table; ENTER on the first row then returns its cedula to the sale form.
            Menu.tecla(Menu.campo(busca, "txtBuscar"), KeyEvent.VK_A);
            ((JTable) Menu.campo(busca, "tabla")).changeSelection(0, 0, false, false);
            Menu.tecla(Menu.campo(busca, "tabla"), KeyEvent.VK_ENTER);
        });
        assertEquals("1500001", ((JTextField) Menu.campo(f, "txtCliente")).getText());
        assertEquals("ANA SEGUROUNO", ((JTextField) Menu.campo(f, "txtCliNombre")).getText());

        // F1 en las ventas: el buscador de vehiculos agrega el chasis elegido
        SwingUtilities.invokeLater(() -> Menu.tecla(FormAgregarSeguroNew.cmbVenta, KeyEvent.VK_F1));
        FBuscaVehiculos fv = Menu.espera(FBuscaVehiculos.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(fv, "txtBuscar")).setText("SG-0002");
            Menu.tecla(Menu.campo(fv, "txtBuscar"), KeyEvent.VK_2);
            ((JTable) Menu.campo(fv, "tabla")).changeSelection(0, 0, false, false);
            Menu.tecla(Menu.campo(fv, "tabla"), KeyEvent.VK_ENTER);
        });
        enEdt(() -> { });
        JComboBox<?> ventas = FormAgregarSeguroNew.cmbVenta;
        // The chosen vehicle is appended as the last cmbVenta item with today's date and MANUAL in
        // place of the sale type; the double spaces around MANUAL are part of the expected text.
        assertEquals(fecha(0) + " -  MANUAL  - SG-0002", ventas.getItemAt(ventas.getItemCount() - 1));
        // Selecting that item fills chassis and detail from stocktodos, just as for a sale found
        // by cedula.
        enEdt(() -> ventas.setSelectedIndex(ventas.getItemCount() - 1));
        assertEquals("SG-0002", FormAgregarSeguroNew.txtChasiis.getText());
        assertEquals("KIA RIO 2019 GRIS", ((JTextField) Menu.campo(f, "txtDetalle")).getText());
        f.dispose();
    }

    @Test
    void cronogramaCadaNDiasYDesdeElDia30RefuerzosYRechazos() throws Exception {
        FormAgregarSeguroNew f = venta();
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtCliente")).setText("1500001");
            Menu.tecla(Menu.campo(f, "txtCliente"), KeyEvent.VK_ENTER);
            FormAgregarSeguroNew.cmbVenta.setSelectedIndex(1);
        });
        // TREBOL con menos de 300.000 de ganancia: no genera
        genera(f, "500000", "300000", 0, "3", "10/01/2025", "30");
        assertEquals("La Ganancia No puede ser menor a 300.000", Menu.cierraMensaje());
        enEdt(() -> { });
        assertEquals(List.of(), cuotas(f));
        // GUARDAR sin cuotas generadas (TOTAL): no graba
        enEdt(() -> ((JComboBox<?>) Menu.campo(f, "jComboBox1")).setSelectedIndex(1));
        SwingUtilities.invokeLater(((AbstractButton) FormAgregarSeguroNew.btnGuardar)::doClick);
        assertEquals("Generar las cuotas !!!", Menu.cierraMensaje());
        enEdt(() -> { });
        assertNull(valor("select venc_nro from ventacre where venc_cliente = '1500001'"));

        // The same amounts are accepted with type 1. 500.000 / 3 = 166.666,666… shows rounded as
        // 166.666,67, and with spacing 15 each date is 15 days after the previous one, crossing
        // into the next month.
        genera(f, "500000", "300000", 1, "3", "10/01/2025", "15");
        assertEquals(List.of("1 10/01/2025 166.666,67 C", "2 25/01/2025 166.666,67 C", "3 09/02/2025 166.666,67 C"), cuotas(f));
        // From a day-30 start in a leap year, February's due date is the 29th and later months
        // return to day 30, so the start day is kept wherever the month has it.
        genera(f, "1000000", "0", 1, "4", "30/01/2024", "30");
        assertEquals(List.of("1 30/01/2024 250.000,00 C", "2 29/02/2024 250.000,00 C", "3 30/03/2024 250.000,00 C", "4 30/04/2024 250.000,00 C"), cuotas(f));
        // dos refuerzos: las dos cuotas restantes pagan el resto
        JTable t = Menu.campo(f, "jTable1");
        // Each pair is a row index and a refuerzo amount: 300.000 on the first installment, then
        // 100.000 on the fourth.
        for (int[] r : new int[][]{{0, 300000}, {3, 100000}}) {
            SwingUtilities.invokeLater(() -> {
                t.changeSelection(r[0], 0, false, false);
                for (MouseListener l : t.getMouseListeners()) {
                    l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
                }
            });
            clicAceptar(FIngresoMontoCuota.class, FIngresoMontoCuota.class, "txtMonto", r[1] + "");
            enEdt(() -> { });
        }
        // Both refuerzos stay fixed, and 1.000.000 - 300.000 - 100.000 = 600.000 is split over the
        // two normal installments, 300.000 each.
        assertEquals(List.of("1 30/01/2024 300.000,00 R", "2 29/02/2024 300.000,00 C", "3 30/03/2024 300.000,00 C", "4 30/04/2024 100.000,00 R"), cuotas(f));
        f.dispose();
    }

    // ---------------------------------------------------------------- cobranzas de seguros

    /**
     * Credito de seguro 150101 de ANA (TREBOL: 3 cuotas de 300.000, costo 100.000 cada una) y 150102 de LUIS (TOTAL: 2 cuotas de 200.000,
     * costo 180.000), con la poliza dada, de la aseguradora 150001.
     */
    private static void creditosDeSeguro() throws Exception {
        // Credit 150101 has venc_tiposeguro 0 and 150102 has 1, which the grid shows as TREBOL and
        // TOTAL; each total and balance is the sum of its installments, 3 × 300.000 and 2 ×
        // 200.000.
        ejecuta("insert into ventacre (venc_nro, venc_cliente, venc_tipoperacion, venc_tiposeguro, venc_empresaseguro, venc_poliza, venc_cantcuota, venc_totalc, venc_saldo,"
                + " usuariosct) values (150101, '1500001', 12, 0, 150001, 'POL-A', 3, 900000, 900000, 1), (150102, '1500002', 12, 1, 150001, 'POL-B', 2, 400000, 400000, 1)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_totcuota, vcta_costoseguro) values"
                + " (150101, 150101, 1, '1500001', '10/01/2025', 300000, 100000), (150102, 150101, 2, '1500001', '10/02/2025', 300000, 100000),"
                + " (150103, 150101, 3, '1500001', '10/03/2025', 300000, 100000), (150104, 150102, 1, '1500002', '10/01/2025', 200000, 180000),"
                + " (150105, 150102, 2, '1500002', '10/02/2025', 200000, 180000)");
    }

    /** Cobra con FormCobroCred la cuota (credito, cuota) del cliente por el importe dado. */
    private static void cobra(String cedula, int credito, int cuota, String importe) throws Exception {
        // The form is built without a parent and logged in directly as user 1, without going
        // through the menu.
        FormCobroCred cc = new FormCobroCred(null, false);
        cc.Login(1, true, null);
        enEdt(() -> {
            cc.buscaCliente2(cedula);
            JTable t = Menu.campo(cc, "tabla");
            for (int i = 0; i < t.getRowCount(); i++) {
                // Cells are compared with equals against boxed ints, so a row is selected only
                // when the table holds Integer values for credit and installment; if several
                // matched, the last would stay selected because each call replaces the selection.
                if (t.getValueAt(i, 0).equals(credito) && t.getValueAt(i, 1).equals(cuota)) {
                    t.setRowSelectionInterval(i, i);
                }
            }
            ((JTextField) Menu.campo(cc, "txtImporte")).setText(importe);
            ((AbstractButton) Menu.campo(cc, "btnCobrar")).doClick();
        });
        // Disposed after each payment so every call starts from a fresh form.
        cc.dispose();
    }

    /** Cobranzas de seguros con los cobros de hoy de los clientes "SEGURO...", procesadas. */
    private static FormConCobrosSeguros cobranzas() throws Exception {
        FormConCobrosSeguros f = Menu.abre("Seguros", "Cobranzas de seguros", FormConCobrosSeguros.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtCli")).setText("SEGURO");
            // F2 on btnBuscar processes the list for the client text SEGURO, which both test
            // clients' surnames contain.
            Menu.tecla(Menu.campo(f, "btnBuscar"), KeyEvent.VK_F2);
        });
        return f;
    }

    /** Las filas de la grilla como "cliente | cuota | monto | tipo | costo | estado | pag | recibo". */
    private static List<String> filas(JTable t) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // getValueAt takes view row indexes, so after sorting or filtering the list follows
            // the on-screen order.
            l.add(String.join(" | ", t.getValueAt(i, 2) + "", t.getValueAt(i, 3) + "", t.getValueAt(i, 5) + "", t.getValueAt(i, 7) + "", t.getValueAt(i, 9) + "",
                    t.getValueAt(i, 10) + "", t.getValueAt(i, 12) + "", t.getValueAt(i, 17) + ""));
        }
        return l;
    }

    @Test
    void cuotasCobradasSeListanYLaLiquidacionGrabaSusFilasGastoEIngresos() throws Exception {
        creditosDeSeguro();
        // The third installment gets only 100.000 of 300.000, so it lists with paid flag 0 while
        // full payments show 1; the second client's second installment is never paid and does not
        // appear.
        cobra("1500001", 150101, 1, "300000");
        cobra("1500001", 150101, 2, "300000");
        cobra("1500001", 150101, 3, "100000");
        cobra("1500002", 150102, 1, "200000");
        FormConCobrosSeguros f = cobranzas();
        JTable t = Menu.campo(f, "table");
        assertEquals(List.of("ANA SEGUROUNO - 1500001 | 1 - DEL CREDITO - 150101 | 300.000,00 | TREBOL | 100.000,00 | PENDIENTE | 1 | 0",
                "ANA SEGUROUNO - 1500001 | 2 - DEL CREDITO - 150101 | 300.000,00 | TREBOL | 100.000,00 | PENDIENTE | 1 | 0",
                "ANA SEGUROUNO - 1500001 | 3 - DEL CREDITO - 150101 | 100.000,00 | TREBOL | 100.000,00 | PENDIENTE | 0 | 0",
                "LUIS SEGURODOS - 1500002 | 1 - DEL CREDITO - 150102 | 200.000,00 | TOTAL | 180.000,00 | PENDIENTE | 1 | 0"), filas(t));
        // lbTotal sums all four listed amounts, 300.000 + 300.000 + 100.000 + 200.000 = 900.000,
        // while txtCantidad counts distinct clients, 2.
        assertEquals(List.of("900.000,00", "2"), List.of(Menu.texto(f, "lbTotal"), Menu.texto(f, "txtCantidad")));

        // tipo TOTAL: una cuota y un cliente
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(f, "comboTipos")).setSelectedIndex(2);
            ((AbstractButton) Menu.campo(f, "btnBuscar")).doClick();
        });
        // comboTipos index 2 keeps only TOTAL, the single installment of credit 150102; index 0
        // then restores all types.
        assertEquals(List.of(1, "1"), List.of(t.getRowCount(), Menu.texto(f, "txtCantidad")));
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(f, "comboTipos")).setSelectedIndex(0);
            ((AbstractButton) Menu.campo(f, "btnBuscar")).doClick();
        });

        // ordenada por monto de mayor a menor, R en la tercera fila (la cuota de LUIS): recibo 777
        enEdt(() -> t.getRowSorter().setSortKeys(List.of(new javax.swing.RowSorter.SortKey(5, javax.swing.SortOrder.DESCENDING))));
        assertEquals("1 - DEL CREDITO - 150102", t.getValueAt(2, 3));
        SwingUtilities.invokeLater(() -> {
            t.changeSelection(2, 0, false, false);
            // R on the selected row opens the receipt dialog. Q then opens the cost dialog, whose
            // txtMonto and btnAceptar are declared in FIngresoMontoCuota.
            Menu.tecla(t, KeyEvent.VK_R);
        });
        clicAceptar(FIngresoNroReciboSeguro.class, FIngresoNroReciboSeguro.class, "txtNro", "777");
        // Q en la misma fila: costo 170.000
        SwingUtilities.invokeLater(() -> Menu.tecla(t, KeyEvent.VK_Q));
        clicAceptar(FIngresoMontoCostoSeguro.class, FIngresoMontoCuota.class, "txtMonto", "170000");
        enEdt(() -> { });
        assertEquals(List.of("777", "170.000,00"), List.of(t.getValueAt(2, 17) + "", t.getValueAt(2, 9)));
        // Both keys write straight to vencuota 150104: the check flag set, receipt 777 and the new
        // cost 170.000.
        assertEquals("t 777 170000", valor("select concat_ws(' ', vcta_checkseguro, vcta_segrecibo, vcta_costoseguro) from vencuota where vcta_nro = 150104"));

        // marcar todo: se suman las cuotas pagadas y pendientes
        enEdt(((AbstractButton) Menu.campo(f, "rbMarDesTodo"))::doClick);
        // Only the three rows with paid flag 1 count: collected 300.000 + 300.000 + 200.000 =
        // 800.000, costs 100.000 + 100.000 + 170.000 = 370.000, gain 800.000 - 370.000 = 430.000.
        assertEquals(List.of("800.000,00", "370.000,00", "430.000,00", "3"),
                List.of(Menu.texto(f, "txtMontoliq"), Menu.texto(f, "txtMontogasto"), Menu.texto(f, "txtMontopHvn"), Menu.texto(f, "lbcontador")));

        // sin usuario de caja no liquida
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButton3"))::doClick);
        assertEquals("SELECCIONE EL USUARIO DE CAJA!!", Menu.cierraMensaje());
        // The next numbers are read before saving so the assertions can locate the liq_seguro,
        // gasto and otros_ingresos rows this liquidation is expected to take as max + 1.
        int liq = Integer.parseInt(valor("select coalesce(max(lqs_nro), 0) + 1 from liq_seguro"));
        int gasto = Integer.parseInt(valor("select coalesce(max(g_nro), 0) + 1 from gasto"));
        int oi = Integer.parseInt(valor("select coalesce(max(oi_codigo), 0) + 1 from otros_ingresos"));
        SwingUtilities.invokeLater(() -> {
            ((JComboBox<?>) Menu.campo(f, "cmbUsuario")).setSelectedItem("1 - ADMINISTRADOR");
            ((AbstractButton) Menu.campo(f, "jButton3")).doClick();
        });
        // si() confirms and the success message is closed; the two empty enEdt calls let the
        // events queued after it, including the grid reprocessing, run before reading.
        si();
        assertEquals("Liquidacion Grabada con exito!!", Menu.cierraMensaje());
        enEdt(() -> { });
        enEdt(() -> { });
        // The header stores the count, the three sums, user 1 and the numbers of the gasto and
        // otros_ingresos rows written with it.
        assertEquals("3 800000 370000 430000 1 " + gasto + " " + oi, valor("select concat_ws(' ', lqs_cantcuota, lqs_montototal, lqs_montogasto, lqs_montoganacia,"
                + " usuariosct, lqs_gastoid, lqs_otrosingresos) from liq_seguro where lqs_nro = " + liq));
        // One detail row per liquidated installment with its amount; lqsd_tipo is 0 for the TREBOL
        // credit and 1 for the TOTAL one, the same values as venc_tiposeguro.
        assertEquals("1500001 150101 1 300000 0, 1500001 150101 2 300000 0, 1500002 150102 1 200000 1", valor("select string_agg(concat_ws(' ', lqsd_cliente, lqsd_numcredito,"
                + " lqsd_nrocuota, lqsd_monto, lqsd_tipo), ', ' order by lqsd_numcredito, lqsd_nrocuota) from liq_seguro_det where lqsd_idliqseguro = " + liq));
        // The three installments are flagged liquidated and linked to this liquidation number,
        // while the partially paid 150103 stays at 0.
        assertEquals("150101 1, 150102 1, 150104 1", valor("select string_agg(vcta_nro || ' ' || vcta_seguroliquidado, ', ' order by vcta_nro) from vencuota"
                + " where vcta_seglqnro = " + liq + " and vcta_nro between 150101 and 150105"));
        assertEquals("0", valor("select vcta_seguroliquidado from vencuota where vcta_nro = 150103"));
        // The cost total is saved as a gasto of 370.000 and the gain as otros_ingresos of 430.000,
        // each with the ingresoegreso movements asserted next.
        assertEquals("90 370000 1 1", valor("select concat_ws(' ', g_tipgasto, g_monto, g_usuario, g_ingresarencaja) from gasto where g_nro = " + gasto));
        assertEquals("58 430000", valor("select oi_tipo || ' ' || oi_monto from otros_ingresos where oi_codigo = " + oi));
        assertEquals("GASTO 0 370000 1, LIQUIDACION SEGURO 0 430000 1, LIQUIDACION SEGURO 430000 0 2", valor("select string_agg(concat_ws(' ', ie_origen, ie_ingreso, ie_egreso,"
                + " ie_usuario), ', ' order by ie_origen, ie_ingreso) from ingresoegreso where (ie_origen = 'GASTO' and ie_codoperacion = " + gasto + ")"
                + " or (ie_origen = 'LIQUIDACION SEGURO' and ie_codoperacion = " + oi + ")"));
        // reprocesada con el ESTADO por defecto (PENDIENTE) queda la entrega; con LIQUIDADO, las tres liquidadas
        assertEquals(List.of("3 - DEL CREDITO - 150101"), List.of(t.getValueAt(0, 3)));
        assertEquals(1, t.getRowCount());
        // comboTipos1 index 2 selects LIQUIDADO, and the three liquidated installments reappear
        // with that state.
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(f, "comboTipos1")).setSelectedIndex(2);
            ((AbstractButton) Menu.campo(f, "btnBuscar")).doClick();
        });
        assertEquals(List.of("LIQUIDADO", "LIQUIDADO", "LIQUIDADO"), List.of(t.getValueAt(0, 10), t.getValueAt(1, 10), t.getValueAt(2, 10)));

        // LISTA LIQUIDACIONES: la liquidacion y sus cuotas
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButton4"))::doClick);
        // jButton4 opens the liquidation list; selecting its first row, expected to be the new
        // liquidation, fills tablaDet with its three installments.
        FormListadoLiquidaciones ll = Menu.espera(FormListadoLiquidaciones.class);
        JTable liqs = Menu.campo(ll, "tablaLiq");
        enEdt(() -> liqs.changeSelection(0, 0, false, false));
        assertEquals(List.of(liq + "", "3", "800.000,00", "370.000,00", "430.000,00", "ADMINISTRADOR"),
                List.of(liqs.getValueAt(0, 0), liqs.getValueAt(0, 3), liqs.getValueAt(0, 4), liqs.getValueAt(0, 5), liqs.getValueAt(0, 6), liqs.getValueAt(0, 7)));
        assertEquals(3, ((JTable) Menu.campo(ll, "tablaDet")).getRowCount());
        ll.dispose();
        f.dispose();
    }

    /** Inserta el cobro de hoy de la cuota, como lo graba FormCobroCred (tipo 12, dr_pagado 1 si la completa). */
    private static void cobrado(int nro, int credito, String cedula, int cuota, int monto, int pagado) throws Exception {
        ejecuta("insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_fecha, pven_cliente, pven_usuario, pven_fechacarga) values ("
                + nro + ", " + credito + ", 12, '" + fecha(0) + "', '" + cedula + "', 1, '" + fecha(0) + "')",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_nropago, dr_monto, dr_fecha, dr_pagado) values (" + credito + ", " + cuota + ", " + nro + ", "
                + monto + ", '" + fecha(0) + "', " + pagado + ")",
                "update vencuota set vcta_pagado = " + pagado + " where vcta_nrocredito = " + credito + " and vcta_numcuota = " + cuota);
    }

    @Test
    void liqMarcaSoloLasFilasVisiblesMarcadasSinLiquidacionEImprimeLaLista() throws Exception {
        creditosDeSeguro();
        // datos deletes payments only by client, so rows with these fixed numbers for other
        // clients would collide with the inserts cobrado makes.
        ejecuta("delete from pagoventa where pven_nro between 150101 and 150109");
        cobrado(150101, 150101, "1500001", 1, 300000, 1);
        cobrado(150102, 150101, "1500001", 2, 300000, 1);
        cobrado(150103, 150102, "1500002", 1, 200000, 1);
        FormConCobrosSeguros f = cobranzas();
        JTable t = Menu.campo(f, "table");
        // Only the three fully paid installments list; the unpaid 150103 and 150105 are left out.
        assertEquals(3, t.getRowCount());

        // F4 IMPRIMIR: la lista con sus totales
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(f, "btnBuscar"), KeyEvent.VK_F4));
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("ANA SEGUROUNO - 1500001", "1 - DEL CREDITO - 150101", "300.000,00", "TREBOL", "100.000,00", "PENDIENTE", "SEGUROS PRUEBA DEL SUR",
                "LUIS SEGURODOS - 1500002", "TOTAL", "180.000,00", "CLIENTES: 2    TOTAL: 800.000,00")), textos.toString());

        // filtrada a las cuotas de LUIS y marcadas: LIQ marca solo esa
        enEdt(() -> {
            ((TableRowSorter<?>) t.getRowSorter()).setRowFilter(RowFilter.regexFilter("LUIS", 2));
            ((JCheckBox) Menu.campo(f, "checkPendienteCobroHvn")).setSelected(true);
            ((AbstractButton) Menu.campo(f, "rbMarDesTodo")).doClick();
        });
        assertEquals(1, t.getRowCount());
        // jButton7 is LIQ. After confirming, only the visible 150104 gets flag 1, liquidation
        // number -1, receipt -99999 and an unset check flag, while the hidden rows stay 0.
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButton7"))::doClick);
        si();
        enEdt(() -> { });
        assertEquals("150101 0 0 f, 150102 0 0 f, 150104 1 -1 f", valor("select string_agg(concat_ws(' ', vcta_nro, vcta_seguroliquidado, vcta_seglqnro, vcta_checkseguro),"
                + " ', ' order by vcta_nro) from vencuota where vcta_nro in (150101, 150102, 150104)"));
        assertEquals("-99999", valor("select vcta_segrecibo from vencuota where vcta_nro = 150104"));
        // reprocesada (PENDIENTE): quedan las dos de ANA
        assertEquals(List.of("1 - DEL CREDITO - 150101", "2 - DEL CREDITO - 150101"), List.of(t.getValueAt(0, 3), t.getValueAt(1, 3)));
        f.dispose();
    }

    @Test
    void listasParaLiquidarCompararYCobroTrebol() throws Exception {
        creditosDeSeguro();
        // Installment 150101 gets its check flag set, and after the payments 150102 is marked
        // liquidated, so each list below treats the installments differently.
        ejecuta("delete from pagoventa where pven_nro between 150101 and 150109", "update vencuota set vcta_checkseguro = true where vcta_nro = 150101");
        cobrado(150101, 150101, "1500001", 1, 300000, 1);
        cobrado(150102, 150101, "1500001", 2, 300000, 1);
        cobrado(150103, 150102, "1500002", 1, 200000, 1);
        ejecuta("update vencuota set vcta_seguroliquidado = 1 where vcta_nro = 150102");
        FormConCobrosSeguros f = cobranzas();

        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButton6"))::doClick);
        FormListadoParaLiquidar pl = Menu.espera(FormListadoParaLiquidar.class);
        // jButton6 totals by insurer and type. For TOTAL: 200.000 minus cost 180.000 = 20.000. For
        // TREBOL, only installment 1 counts, since 2 is already liquidated: 300.000 - 100.000 =
        // 200.000.
        List<String> totales = filasDe(Menu.campo(pl, "tabla"), "SEGUROS PRUEBA DEL SUR");
        pl.dispose();
        assertEquals(List.of("SEGUROS PRUEBA DEL SUR TOTAL GUARANIES 1 200.000,00 180.000,00 20.000,00", "SEGUROS PRUEBA DEL SUR TREBOL GUARANIES 1 300.000,00 100.000,00 200.000,00"), totales);

        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "btnComparar"))::doClick);
        FormListadoCompararSistemaSeguro cs = Menu.espera(FormListadoCompararSistemaSeguro.class);
        // btnComparar gives one row per credit with client, credit, policy and insurer followed by
        // counters; the first counter equals each credit's installment count, 3 and 2.
        List<String> comparar = filasDe(Menu.campo(cs, "tabla"), "SEGURO");
        cs.dispose();
        assertEquals(List.of("ANA SEGUROUNO - 1500001 150101 POL-A SEGUROS PRUEBA DEL SUR 3 2 1 1 1", "LUIS SEGURODOS - 1500002 150102 POL-B SEGUROS PRUEBA DEL SUR 2 1 0 0 1"), comparar);

        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(f, "jButton9"))::doClick);
        FormListadoPendienteTrebol pt = Menu.espera(FormListadoPendienteTrebol.class);
        // jButton9 lists installments 1 and 3 of the TREBOL credit but not the liquidated 2; SI
        // shows on installment 1, the one whose check flag was set.
        List<String> trebol = filasDe(Menu.campo(pt, "tabla"), "SEGURO");
        pt.dispose();
        assertEquals(List.of("ANA SEGUROUNO - 1500001 150101 1 10/01/2025 300.000,00 100.000,00 SI", "ANA SEGUROUNO - 1500001 150101 3 10/03/2025 300.000,00 100.000,00 NO"), trebol);
        f.dispose();
    }

    /** Las filas de la tabla que contienen el texto, con sus celdas separadas por un espacio. */
    private static List<String> filasDe(JTable t, String texto) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Cell texts come from ExtractoHistorialTest.fila; only rows whose first cell contains
            // the text are kept, dropping other insurers or clients present in the database.
            List<String> celdas = ExtractoHistorialTest.fila(t, i);
            if (celdas.get(0).contains(texto)) {
                l.add(String.join(" ", celdas));
            }
        }
        return l;
    }
}
