/*
 * Exercises the gym screens reached from the Gymnasium menu against the database. Before each test
 * the database is seeded with the cashier 170001 and five members, plus their credits,
 * instalments, payments, receipt details and weight records, all under fixed 1700xx keys. The same
 * cleanup runs before the seeding and after each test, so leftovers from an aborted run cannot
 * clash with the inserts. Each test opens the gym panel, reaches a sub-form through a button and
 * fills it on the event thread through enEdt. It then checks both the visible values and the
 * stored rows. The session user is the gym cashier, so rows the forms save carry user 170001,
 * which the cleanup deletes by.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOArqueo;
import Controler.DAOUsuario;
import Util.DialogoAviso;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Gimnasio > Clientes del gimnasio, con el cajero 170001 y los socios GYM17 (C.I. 1700001..5, 30 dias por pago): ANA pago hace 10
 * dias (le quedan 20), BETO hace 40, CARLA nunca (sin credito), DANI hace 30 (hoy es su ultimo dia) y EMA hace 40, con un pago de
 * hace 2 dias anulado. Cada pago es una cuota con su recibo (pven_nrorecibo = vcta_nro = 1700xx).
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GimnasioTest {

    /**
     * The cleanup runs first because an earlier run may have stopped before its own cleanup, and
     * these inserts use fixed keys that would then already exist. Dates are given relative to
     * today through fecha, so the days-left figures stay the same whenever the test runs.
     */
    @BeforeEach
    void datos() throws Exception {
        limpia();
        // Instalment 170006 and payment 170006 for EMA are paid but flagged as deleted (borrado =
        // 1). Her validity therefore has to come from the older instalment of 40 days ago. CARLA
        // gets no credit at all, and ANA has two weight records after her initial 70.
        ejecuta("insert into usuario (us_nro, us_nombre, us_login) values (170001, 'CAJERO GYM', 'cajero170001') on conflict do nothing",
                "insert into clientes (cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_telab, cli_dias, cli_costcuota, cli_tipomodalidad, cli_pesoinicial) values"
                + " (170001, '1700001', 'ANA', 'GYM17', '0981170001', 30, 150000, 1, 70), (170002, '1700002', 'BETO', 'GYM17', '', 30, 150000, 2, 0),"
                + " (170003, '1700003', 'CARLA', 'GYM17', '', 30, 100000, 2, 0), (170004, '1700004', 'DANI', 'GYM17', '', 30, 150000, 1, 0),"
                + " (170005, '1700005', 'EMA', 'GYM17', '', 30, 150000, 1, 0)",
                "insert into ventacre (venc_nro, venc_cliente, venc_tipoperacion, venc_cantcuota, venc_totalc) values (170001, '1700001', 15, 1, 150000), (170002, '1700002', 15, 1, 150000),"
                + " (170004, '1700004', 15, 1, 150000), (170005, '1700005', 15, 1, 150000)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_totcuota, vcta_pagado, vcta_borrado) values"
                + " (170001, 170001, 1, '1700001', '" + fecha(-10) + "', 150000, 1, 0), (170002, 170002, 1, '1700002', '" + fecha(-40) + "', 150000, 1, 0),"
                + " (170004, 170004, 1, '1700004', '" + fecha(-30) + "', 150000, 1, 0), (170005, 170005, 1, '1700005', '" + fecha(-40) + "', 150000, 1, 0),"
                + " (170006, 170005, 2, '1700005', '" + fecha(-2) + "', 150000, 1, 1)",
                "insert into pagoventa (pven_nro, pven_nrorecibo, pven_numventa, pven_tipventa, pven_cliente, pven_fecha, pven_totalgs, pven_montorgs, pven_borrado) values"
                + " (170001, 170001, 170001, 15, '1700001', '" + fecha(-10) + "', 150000, 150000, 0), (170002, 170002, 170002, 15, '1700002', '" + fecha(-40) + "', 150000, 150000, 0),"
                + " (170004, 170004, 170004, 15, '1700004', '" + fecha(-30) + "', 150000, 150000, 0), (170005, 170005, 170005, 15, '1700005', '" + fecha(-40) + "', 150000, 150000, 0),"
                + " (170006, 170006, 170005, 15, '1700005', '" + fecha(-2) + "', 150000, 150000, 1)",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_nropago, dr_monto) values (170001, 1, 170001, 150000), (170002, 1, 170002, 150000),"
                + " (170004, 1, 170004, 150000), (170005, 1, 170005, 150000)",
                "insert into reg_peso (pes_codigo, pes_cliente, pes_peso) values (170001, '1700001', 71), (170002, '1700001', 72)");
        // The cashier becomes the session user, so the forms stamp what they save with user
        // 170001.
        Conexion.setUsua(DAOUsuario.buscaUsuaxcod(170001));
    }

    @AfterEach
    void limpia() throws Exception {
        // Rows that other deletes select through go last: receipt details are removed before the
        // credits they are matched by, and petty-cash details before their headers. The pattern
        // '17000__' matches the seeded ID numbers, which are 17000 followed by two characters.
        // Payments are also removed by user 170001, to catch those the forms create without a
        // member.
        ejecuta("delete from det_recibo where dr_numcredito in (select venc_nro from ventacre where venc_cliente like '17000__')",
                "delete from ventacre where venc_cliente like '17000__'", "delete from vencuota where vcta_cliente like '17000__'",
                "delete from pagoventa where pven_cliente like '17000__' or pven_usuario = 170001", "delete from reg_peso where pes_cliente like '17000__'",
                "delete from clientes where cli_cedula like '17000__'", "delete from gasto where g_usuario = 170001",
                "delete from detcajchica where dcaj_nro in (select caj_nro from cajchica where caj_usuario = 170001)", "delete from cajchica where caj_usuario = 170001",
                "delete from arqcaja where arq_usuario = 170001");
    }

    /**
     * Opens the panel from the menu. The empty enEdt call then waits until the events queued while
     * opening have run, before the test reads any field.
     */
    private static FormPanClientesGym abre() throws Exception {
        FormPanClientesGym form = Menu.abre("Gimnasio", "Clientes del gimnasio", FormPanClientesGym.class);
        enEdt(() -> { });
        return form;
    }

    /** Escribe el texto en el campo y pulsa Enter. */
    private static void enter(FormPanClientesGym form, String campo, String texto) throws Exception {
        enEdt(() -> {
            ((JTextField) Menu.campo(form, campo)).setText(texto);
            Menu.tecla(Menu.campo(form, campo), KeyEvent.VK_ENTER);
        });
    }

    /**
     * Reads every row of the named table and sorts the rows by the first column, the ID number, so
     * the assertions do not depend on the order the form lists members in.
     */
    private static List<List<String>> filas(FormPanClientesGym form, String tabla) {
        JTable t = Menu.campo(form, tabla);
        List<List<String>> f = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            f.add(fila(t, i));
        }
        f.sort((a, b) -> a.get(0).compareTo(b.get(0)));
        return f;
    }

    @Test
    void listasHabilitadosEInhabilitadosBusquedaYDatosDelCliente() throws Exception {
        FormPanClientesGym form = abre();
        enter(form, "txtBuscar", "gym17");
        // Each member pays for 30 days. ANA paid 10 days ago, so she has 20 days left. DANI paid
        // 30 days ago and still counts as enabled with 0. BETO and EMA paid 40 days ago and CARLA
        // never paid, so those three appear only in tabla2.
        assertEquals(List.of(List.of("1700001", "ANA GYM17", "20"), List.of("1700004", "DANI GYM17", "0")), filas(form, "tabla1"));
        assertEquals(List.of(List.of("1700002", "BETO GYM17", "0"), List.of("1700003", "CARLA GYM17", "0"), List.of("1700005", "EMA GYM17", "0")), filas(form, "tabla2"));

        JTable t1 = Menu.campo(form, "tabla1");
        // Selects ANA's row and then hands a click event to every mouse listener of the table,
        // which is how the details are loaded without a real mouse.
        enEdt(() -> {
            for (int i = 0; i < t1.getRowCount(); i++) {
                if (t1.getValueAt(i, 0).equals("1700001")) {
                    t1.changeSelection(i, 0, false, false);
                }
            }
            for (MouseListener l : t1.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(t1, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
        // ANA's details: the initial weight is 70 and the latest record is 72, so the difference
        // is 2. Her validity runs from her payment 10 days ago to 20 days ahead, which is the 30
        // days she paid for.
        String[][] esperado = {{"txtCedula", "1700001"}, {"lbDescripcion", "ANA GYM17"}, {"txtModalidad", "MUSCULACION"}, {"txtCuota", "0981170001"},
            {"txtDias", "30"}, {"txtPesoInicial", "70,00"}, {"txtPesoActual", "72,00"}, {"txtDifpeso", "2,00"}, {"txtDesde", fecha(-10)}, {"txtHasta", fecha(20)},
            {"lbcodigo", "170001"}};
        for (String[] e : esperado) {
            // The field name is passed as the message, so a failure names the field that differs.
            assertEquals(e[1], Menu.texto(form, e[0]), e[0]);
        }
        // flechas en la lista de inhabilitados: la validez de EMA es la de su ultima cuota sin anular
        JTable t2 = Menu.campo(form, "tabla2");
        enEdt(() -> {
            for (int i = 0; i < t2.getRowCount(); i++) {
                if (t2.getValueAt(i, 0).equals("1700005")) {
                    t2.changeSelection(i, 0, false, false);
                }
            }
            // The arrow key is sent to the table with EMA selected; her details are then expected
            // in the fields.
            Menu.tecla(t2, KeyEvent.VK_DOWN);
        });
        // EMA's validity runs from 40 days ago to 10 days ago, the period of her one instalment
        // that is not cancelled.
        assertEquals(List.of("1700005", fecha(-40), fecha(-10)), List.of(Menu.texto(form, "txtCedula"), Menu.texto(form, "txtDesde"), Menu.texto(form, "txtHasta")));
        // C.I. exacta: EMA sigue inhabilitada (la cuota anulada no cuenta)
        enter(form, "txtCedula", "1700005");
        // Searching by the exact ID number shows only that member, so the enabled table is empty.
        assertEquals(List.of(), filas(form, "tabla1"));
        assertEquals(List.of(List.of("1700005", "EMA GYM17", "0")), filas(form, "tabla2"));
        enEdt(form::dispose);
    }

    @Test
    void cobranzaCreaElCreditoGrabaElPagoImprimeElReciboYHabilitaAlCliente() throws Exception {
        ejecuta("insert into pagoventa (pven_nro, pven_tipventa, pven_usuario) values (170090, 12, 170001)", // un pago del motel, sin pven_nrorecibo
                "insert into ventacre (venc_nro, venc_cliente, venc_tipoperacion) values (170003, '1700003', 12)"); // un credito de seguro, que la cuota no toca
        FormPanClientesGym form = abre();
        enter(form, "txtCedula", "1700003");
        // CARLA starts disabled, with no credit.
        assertEquals(List.of(List.of("1700003", "CARLA GYM17", "0")), filas(form, "tabla2"));
        Menu.clic(form, "btnCobranza");
        FormCobroGym cobro = Menu.espera(FormCobroGym.class);
        // Weight 65 and a cash payment of 120.000 against CARLA's fee of 100.000 are entered on
        // the event thread.
        enEdt(() -> {
            ((JTextField) Menu.campo(cobro, "txtPeso")).setText("65");
            ((JTextField) Menu.campo(cobro, "txtEfectivo")).setText("120.000");
        });
        Menu.clic(cobro, "btnCobrar");
        List<String> recibo = Menu.visor();
        String nro = valor("select pven_nrorecibo from pagoventa where pven_cliente = '1700003'");
        // A fee of 100.000 paid with 120.000 gives 20.000 change. The validity starts today and
        // ends 30 days later, from CARLA's 30-day plan. The receipt number is read back from the
        // database because the form assigns it.
        assertTrue(recibo.containsAll(List.of("NRO.: " + nro, "CLIENTE: GYM17, CARLA", "PESO: 65,00", "VALIDO DESDE " + fecha(0) + " HASTA " + fecha(30),
                "SUBTOTAL: 100.000,00", "EFECTIVO: 120.000,00", "VUELTO: 20.000,00")), recibo.toString());
        assertEquals(nro, valor("select pven_nro from pagoventa where pven_cliente = '1700003'")); // el numero impreso es el que busca F12 REIMPRIMIR
        // The stored chain must be a credit of type 15 with one instalment of 100.000, and its
        // payment of type 15 with 120.000 received and 20.000 change by cashier 170001. The
        // instalment must be paid and fall due today.
        assertEquals("15|100000|1|100000|15|120000|20000|170001|1|" + fecha(0),
                valor("select venc_tipoperacion || '|' || venc_montxcuot || '|' || venc_cantcuota || '|' || venc_totalc || '|' || pven_tipventa || '|' || pven_montorgs"
                        + " || '|' || pven_vuelto || '|' || pven_usuario || '|' || vcta_pagado || '|' || vcta_fechavenci from ventacre join pagoventa on pven_numventa = venc_nro"
                        + " join vencuota on vcta_nrocredito = venc_nro where venc_cliente = '1700003'"));
        // CARLA's unrelated credit 170003 of type 12 keeps 0 instalments and a total of 0.
        assertEquals("0|0", valor("select venc_cantcuota || '|' || venc_totalc from ventacre where venc_nro = 170003"));
        enter(form, "txtCedula", "1700003");
        // After paying, CARLA is enabled with her full 30 days, and her current weight is the 65
        // just entered.
        assertEquals(List.of(List.of("1700003", "CARLA GYM17", "30")), filas(form, "tabla1"));
        assertEquals("65,00", Menu.texto(form, "txtPesoActual"));
        enEdt(form::dispose);
    }

    @Test
    void anularPideLaSenaDelAdministradorYAnulaElReciboDeLaCuota() throws Exception {
        // Sets the administrator password that the cancel button asks for; the finally block sets
        // it back, so other tests are not affected.
        Conexion.getConf().setPc_elisena("clave17");
        try {
            FormPanClientesGym form = abre();
            Menu.clic(form, "btnAnular");
            Menu.responde("otra");
            // A wrong password is rejected before the cancellation form opens.
            assertEquals("Seña incorrecta .!", Menu.cierraMensaje());
            Menu.clic(form, "btnAnular");
            Menu.responde("clave17");
            FromAnRecibo anula = Menu.espera(FromAnRecibo.class);
            enEdt(() -> ((JTextField) Menu.campo(anula, "txtNumero")).setText("170099"));
            Menu.clic(anula, "btnAnular");
            // A number that matches no payment is reported as a missing receipt, and the form
            // stays open for another try.
            assertEquals("Recibo inexistente !!!", Menu.cierraMensaje());
            enEdt(() -> ((JTextField) Menu.campo(anula, "txtNumero")).setText("170001"));
            Menu.clic(anula, "btnAnular");
            // The confirmation dialog of the cancellation is answered by pressing its OK button on
            // the event thread.
            enEdt(((AbstractButton) Menu.campo(Menu.espera(DialogoAviso.class), "okButton"))::doClick);
            assertEquals("Recibo 170001 anulado", Menu.cierraMensaje());
            // Cancelling receipt 170001 flags the payment, the instalment and the receipt detail
            // as deleted, and sets the credit's instalment count and total to 0.
            assertEquals("1|1|1|0|0", valor("select pven_borrado || '|' || vcta_borrado || '|' || dr_borrado || '|' || venc_cantcuota || '|' || venc_totalc"
                    + " from pagoventa, vencuota, det_recibo, ventacre where pven_nro = 170001 and vcta_nro = 170001 and dr_nropago = 170001 and venc_nro = 170001"));
            enEdt(anula::dispose);
            enter(form, "txtCedula", "1700001");
            // With her only instalment cancelled, ANA drops to the disabled list with 0 days.
            assertEquals(List.of(List.of("1700001", "ANA GYM17", "0")), filas(form, "tabla2"));
            enEdt(form::dispose);
        } finally {
            Conexion.getConf().setPc_elisena("");
        }
    }

    /** Un campo de FormArqueomotel en el cierre del gimnasio. */
    private static java.awt.Component arqueo(FormArqueoGym form, String nombre) {
        try {
            java.lang.reflect.Field f = FormArqueomotel.class.getDeclaredField(nombre);
            f.setAccessible(true);
            return (java.awt.Component) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(nombre, e);
        }
    }

    @Test
    void cierreDeCajaDelGimnasioCuentaCobrosGastosYCajaChicaYLosCierra() throws Exception {
        // The petty-cash row is stored under this machine's name, as the closing on this terminal
        // is expected to count it.
        String hoy = fecha(0), pc = new Util.utGen().nombrePC();
        // Today's movements for the cashier are seeded: a fee of 150.000 paid with 200.000 in cash
        // and 50.000 change, a 20.000 expense, and 50.000 of petty cash.
        ejecuta("insert into pagoventa (pven_nro, pven_nrorecibo, pven_numventa, pven_tipventa, pven_cliente, pven_fecha, pven_usuario, pven_totalgs, pven_montorgs, pven_vuelto,"
                + " pven_efectivo, pven_toteguarani, pven_totvueguarani) values (170010, 170010, 170002, 15, '1700002', '" + hoy + "', 170001, 150000, 200000, 50000, 1, 200000, 50000)",
                "insert into gasto (g_nro, g_fecha, g_usuario, g_monto, g_motivo) values (170001, '" + hoy + "', 170001, 20000, 'TOALLAS GYM17')",
                "insert into cajchica (caj_nro, caj_caja, caj_fecha, caj_usuario, caj_total) values (170001, '" + pc + "', '" + hoy + "', 170001, 50000)",
                "insert into detcajchica (dcaj_nro, dcaj_moneda, dcaj_monto) values (170001, 1, 50000)");
        FormPanClientesGym form = abre();
        Menu.clic(form, "btnCierreCaja");
        FormArqueoGym cierre = Menu.espera(FormArqueoGym.class);
        // Polls for up to 10 s (200 tries of 50 ms) until the close button is enabled, which is
        // taken as the sign that the totals are ready.
        for (int i = 0; i < 200 && !((AbstractButton) arqueo(cierre, "btnCiecaja")).isEnabled(); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        // Cash in the box is 150.000 income minus the 20.000 expense plus the 50.000 petty cash,
        // which is 180.000. The guaraní cash total of 200.000 is the amount handed over before the
        // change.
        String[][] esperado = {{"lbTotingreso", "150.000,00"}, {"lbTotgasto", "20.000,00"}, {"lbCajinicial", "50.000,00"}, {"lbEfecaja", "180.000,00"}, {"lbTotefecajguarani", "200.000,00"}};
        for (String[] e : esperado) {
            assertEquals(e[1], ((JLabel) arqueo(cierre, e[0])).getText(), e[0]);
        }
        // The next closing number is read before closing, so the closing row and the marks on each
        // movement can be matched against it.
        int nro = DAOArqueo.ultCod() + 1;
        // The time before closing is passed to CierreCajaTest.rendicion for the check that follows
        // the closing.
        long antes = System.currentTimeMillis();
        // F7 is sent through invokeLater because a confirmation dialog then appears, and its OK is
        // pressed on the next line.
        SwingUtilities.invokeLater(() -> Menu.tecla(arqueo(cierre, "btnCiecaja"), KeyEvent.VK_F7));
        enEdt(((AbstractButton) Menu.campo(Menu.espera(DialogoAviso.class), "okButton"))::doClick);
        assertEquals("Cierre del dia Realizado!!!", Menu.cierraMensaje());
        CierreCajaTest.rendicion(antes);
        // The closing row must hold the three totals. The payment, the expense and the petty cash
        // must each be marked closed (1) with this closing number.
        assertEquals("150000|20000|180000 1:" + nro + " 1:" + nro + " 1:" + nro,
                valor("select arq_totingreso || '|' || arq_totgasto || '|' || arq_efecaja || ' ' || (select pven_cierre || ':' || pag_nrocierre from pagoventa where pven_nro = 170010)"
                        + " || ' ' || (select g_cierre || ':' || g_nrocierre from gasto where g_nro = 170001) || ' ' || (select caj_cerrado || ':' || caj_nrocierre from cajchica"
                        + " where caj_nro = 170001) from arqcaja where arq_nro = " + nro));
        enEdt(cierre::dispose);
        enEdt(form::dispose);
    }

    @Test
    void cobrosRealizadosDelRangoYEstadoDelCliente() throws Exception {
        FormPanClientesGym form = abre();
        Menu.clic(form, "btnCobros");
        FormConCuotasGym cobros = Menu.espera(FormConCuotasGym.class);
        // Searching from 35 days back finds the payments of ANA (10 days ago) and DANI (30 days
        // ago). The 40-day-old payments fall outside the range and EMA's cancelled payment is left
        // out, so the result is two rows totalling 300.000.
        enEdt(() -> {
            ((com.toedter.calendar.JDateChooser) Menu.campo(cobros, "txtDesde")).setDate(new Util.utGen().stringData(fecha(-35)));
            ((AbstractButton) Menu.campo(cobros, "btnBuscar")).doClick();
        });
        JTable t = Menu.campo(cobros, "tabla");
        assertEquals(List.of(List.of("170001", fecha(-10), "1700001", "ANA GYM17", "150.000,00"), List.of("170004", fecha(-30), "1700004", "DANI GYM17", "150.000,00")),
                List.of(fila(t, 0), fila(t, 1)));
        assertEquals(2, t.getRowCount());
        assertEquals("TOTAL: 300.000,00", Menu.texto(cobros, "lbTotal"));
        enEdt(cobros::dispose);

        // EMA is loaded first, so the status form opens on her.
        enter(form, "txtCedula", "1700005");
        Menu.clic(form, "btnEstado");
        FConEstadoCliGym estado = Menu.espera(FConEstadoCliGym.class);
        enEdt(() -> { });
        JTable e = Menu.campo(estado, "tabla");
        assertEquals(1, e.getRowCount());
        // Only EMA's instalment that is not cancelled is listed, valid from 40 days ago to 10 days
        // ago, so she is shown as disabled.
        assertEquals(List.of("170005", fecha(-40), "150.000,00", fecha(-40), fecha(-10)), fila(e, 0));
        assertEquals("INHABILITADO, VALIDO HASTA " + fecha(-10), Menu.texto(estado, "lbEstado"));
        enEdt(estado::dispose);
        enEdt(form::dispose);
    }

    @Test
    void clientesCreaYCambiaElSocioConCuotaDiasYModalidad() throws Exception {
        FormPanClientesGym form = abre();
        Menu.clic(form, "btnCliente");
        FormClientesGym cli = Menu.espera(FormClientesGym.class);
        // Enter on the ID number looks the member up before the other fields are filled in. The
        // unknown number 1700009 leaves the form in new-member mode.
        enEdt(() -> {
            ((JTextField) Menu.campo(cli, "txtCedula")).setText("1700009");
            Menu.tecla(Menu.campo(cli, "txtCedula"), KeyEvent.VK_ENTER);
            ((JTextField) Menu.campo(cli, "txtNombre")).setText("fede");
            ((JTextField) Menu.campo(cli, "txtApellido")).setText("gym17");
            ((JTextField) Menu.campo(cli, "txtCuota")).setText("180.000");
            ((JTextField) Menu.campo(cli, "txtDias")).setText("15");
            ((JComboBox<?>) Menu.campo(cli, "cmbModalidad")).setSelectedIndex(1);
        });
        assertEquals("CLIENTE NUEVO", Menu.texto(cli, "lbEstado"));
        Menu.clic(cli, "btnGuardar");
        assertEquals("Cliente registrado", Menu.cierraMensaje());
        // Names are stored in upper case and the fee without its thousands separator, and combo
        // index 1 is stored as modality 2.
        assertEquals("FEDE|GYM17|180000|15|2", valor("select cli_nombre || '|' || cli_apelli || '|' || cli_costcuota || '|' || cli_dias || '|' || cli_tipomodalidad from clientes where cli_cedula = '1700009'"));
        enEdt(() -> ((JTextField) Menu.campo(cli, "txtCuota")).setText("200.000"));
        Menu.clic(cli, "btnGuardar");
        assertEquals("Cliente modificado", Menu.cierraMensaje());
        // The count over the whole result must stay 1, so the second save changed the same member
        // instead of adding another one.
        assertEquals("200000|1", valor("select cli_costcuota || '|' || count(*) over () from clientes where cli_cedula = '1700009'"));
        enEdt(cli::dispose);
        enter(form, "txtBuscar", "fede gym17");
        // The new member has no payment, so a search by name lists him as disabled with 0 days.
        assertEquals(List.of(List.of("1700009", "FEDE GYM17", "0")), filas(form, "tabla2"));
        enEdt(form::dispose);
    }

    @Test
    void gastosYCajaChicaSeGrabanConElUsuarioDeLaSesion() throws Exception {
        FormPanClientesGym form = abre();
        Menu.clic(form, "btnGastos");
        FormGasto gasto = Menu.espera(FormGasto.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(gasto, "txtMotivo")).setText("toallas");
            ((JTextField) Menu.campo(gasto, "txtMonto")).setText("30.000");
        });
        Menu.clic(gasto, "btnGuardar");
        assertTrue(Menu.cierraMensaje().startsWith("Gasto grabado nro."));
        enEdt(gasto::dispose);
        Menu.clic(form, "btnCajaChica");
        FormCajaChica caja = Menu.espera(FormCajaChica.class);
        // The petty-cash form keeps its amount fields in an array, and the first one gets 50.000.
        enEdt(() -> ((JTextField[]) Menu.campo(caja, "montos"))[0].setText("50.000"));
        Menu.clic(caja, "btnGuardar");
        Menu.cierraMensaje();
        enEdt(caja::dispose);
        // Both rows are found only by the session cashier, which proves that the forms saved under
        // that user. The motive is stored in upper case.
        assertEquals("TOALLAS|30000 50000", valor("select (select g_motivo || '|' || g_monto from gasto where g_usuario = 170001) || ' ' || (select caj_total from cajchica where caj_usuario = 170001)"));
        enEdt(form::dispose);
    }

    @Test
    void reimprimirSacaElReciboDelPago() throws Exception {
        FormPanClientesGym form = abre();
        Menu.clic(form, "btnReimprimir");
        FromReimRecibo reimp = Menu.espera(FromReimRecibo.class);
        enEdt(() -> ((JTextField) Menu.campo(reimp, "txtNumero")).setText("170004"));
        long antes = System.currentTimeMillis();
        Menu.clic(reimp, "btnImprimir");
        // Menu.recibo gets the start time and the header of payment 170004, which is DANI's.
        String recibo = Menu.recibo(antes, "RECIBO NRO: 170004");
        assertTrue(recibo.contains("GYM17 ,DANI") && recibo.contains("SUBTOTAL: 150.000,00"), recibo);
        enEdt(reimp::dispose);
        enEdt(form::dispose);
    }

    @Test
    void imprimirListasDeHabilitadosEInhabilitados() throws Exception {
        FormPanClientesGym form = abre();
        // The filter text is set without pressing Enter. The printed lists must still keep to the
        // gym17 members: ANA and DANI in the enabled one, and BETO, CARLA and EMA in the disabled
        // one.
        enEdt(() -> ((JTextField) Menu.campo(form, "txtBuscar")).setText("gym17"));
        long antes = System.currentTimeMillis();
        Menu.clic(form, "btnImprimirhabilitados");
        String lista = Menu.recibo(antes, "ANA GYM17");
        assertTrue(lista.contains("1700001 ANA GYM17 20") && lista.contains("1700004 DANI GYM17 0") && !lista.contains("BETO"), lista);
        antes = System.currentTimeMillis();
        Menu.clic(form, "btnImprimir");
        lista = Menu.recibo(antes, "BETO GYM17");
        assertTrue(lista.contains("1700002 BETO GYM17 0") && lista.contains("1700003 CARLA GYM17 0") && lista.contains("1700005 EMA GYM17 0") && !lista.contains("ANA"), lista);
        enEdt(form::dispose);
    }

    /** ACTUALIZAR y RECONOCIMIENTO activan Luxand FaceSDK, que rechaza la licencia: ACTUALIZAR sale del programa con su codigo, RECONOCIMIENTO se cierra. */
    @Test
    @SuppressWarnings("removal")
    void camaraYReconocimientoTerminanEnElRechazoDeLaLicencia() throws Exception {
        FormPanClientesGym form = abre();
        Menu.clic(form, "jButton1");
        // The licence rejection shows "Error lib", and afterwards no face-detection window may be
        // left visible.
        assertEquals("Error lib", Menu.cierraMensaje());
        enEdt(() -> { });
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof FormDeteccion && w.isVisible());
        }
        // Holds a value that no exit produces, so the last assertion fails if System.exit is never
        // called.
        int[] salida = {Integer.MIN_VALUE};
        // A security manager that allows everything except exiting: it records the exit status and
        // throws, so the JVM running the tests survives. The finally block removes it even if the
        // assertions fail.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                salida[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Menu.clic(form, "jButton2");
            assertEquals("Error lib", Menu.cierraMensaje());
            enEdt(() -> { });
        } finally {
            System.setSecurityManager(null);
        }
        // The program must exit with the SDK's not-activated code.
        assertEquals(Luxand.FSDK.FSDKE_NOT_ACTIVATED, salida[0]);
        enEdt(form::dispose);
    }
}
