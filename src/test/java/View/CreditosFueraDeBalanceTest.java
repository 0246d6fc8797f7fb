/*
 * Drives the off-balance credits screen from the menu against rows that datos() rebuilds before
 * every test, and checks both what the screen shows and what it writes to the database. The
 * screen's table, buttons and fields are static members of CobranzaNoMostrarBalance, so each test
 * works on the one instance abre() opens and cierra() disposes. A typical test first calls lista()
 * to list the credits and select one row. It then sends a function key to the static table, waits
 * with Menu.espera for the child window that key opens, and works that window through Menu.campo.
 * CreditosParaAprobarTest reuses datos(), ANA and cobro().
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.clic;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Cobranzas.CambioEstado;
import Cobranzas.CobranzaNoMostrarBalance;
import Cobranzas.FormListaCobros;
import Cobranzas.FormLlamadasNew;
import Cobranzas.FormMandarADocAbogado;
import formularios.DlgBuscadorCiente;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Creditos fuera de balance (Cobranzas > Creditos fuera de balance). Datos: ANA LOPEZ 1300001 con el credito 130001 en Gs
 * (PERDIDA, 3 cuotas de 100.000, la 1 con una entrega de 40.000) y el 130002 en dolares; LUIS BENITEZ 1300002 con el 130003
 * (en el balance) y el 130004 (tipo de operacion 5). Responsable: el usuario 130001 resp13.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CreditosFueraDeBalanceTest {

    /**
     * Cédula of the client who owns credits 130001 (guaraníes) and 130002 (dollars);
     * CreditosParaAprobarTest imports it too.
     */
    static final String ANA = "1300001";
    /**
     * Opened in abre() before every test and disposed in cierra(); most steps still reach the
     * screen through the static members of its class.
     */
    private CobranzaNoMostrarBalance form;

    /**
     * Every delete runs before the inserts, so each call leaves the same rows whatever an earlier
     * test changed (state, stored calls, payments); all deletes are limited to credit numbers
     * 130001 to 130009 and the two test cédulas. The user insert uses on conflict do nothing, so
     * an existing user 130001 is kept. Credit 130001's balance of 260000 equals three cuotas of
     * 100000 minus the 40000 delivered on cuota 1, backed by the one det_recibo row. Cuota due
     * dates come from fecha(), so cuota 1 is always 40 days overdue, matching venc_diasatraso 40.
     */
    static void datos() throws Exception {
        ejecuta("delete from ventacre where venc_nro between 130001 and 130009", "delete from vencuota where vcta_nrocredito between 130001 and 130009",
                "delete from det_recibo where dr_numcredito between 130001 and 130009", "delete from pagoventa where pven_numventa between 130001 and 130009",
                "delete from llamadas where l_cliente in ('1300001','1300002')", "delete from clientes where cli_cedula in ('1300001','1300002')",
                "insert into usuario (us_nro, us_nombre, us_login) values (130001, 'RESP TRECE', 'resp13') on conflict do nothing",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_tel) values ('1300001', 'ANA', 'LOPEZ', '0981 130-001'), ('1300002', 'LUIS', 'BENITEZ', '')",
                "insert into ventacre (venc_nro, venc_cliente, venc_numventa, venc_fecha, venc_cantcuota, venc_totalc, venc_saldo, venc_moneda, venc_tipoperacion,"
                + " venc_nomostrarenbalance, venc_diasatraso, venc_cantidadcuotasatrasada, venc_ultimopago, venc_cobrar, venc_responsable) values"
                + " (130001, '1300001', 130001, '01/06/2023', 3, 300000, 260000, 1, 0, 1, 40, 2, '01/01/2024', 6, 130001),"
                + " (130002, '1300001', 130002, '01/07/2023', 1, 500, 500, 2, 8, 1, 10, 1, 'SIN PAGO', 0, 130001),"
                + " (130003, '1300002', 130003, '01/07/2023', 1, 900, 900, 2, 0, 0, 5, 1, 'SIN PAGO', 0, 130001),"
                + " (130004, '1300002', 130004, '01/07/2023', 1, 700, 700, 2, 5, 1, 5, 1, 'SIN PAGO', 0, 130001)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numventa, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_totcuota, vcta_entrega) values"
                + " (130011, 130001, 130001, 1, '1300001', '" + fecha(-40) + "', 100000, 40000), (130012, 130001, 130001, 2, '1300001', '" + fecha(-10) + "', 100000, 0),"
                + " (130013, 130001, 130001, 3, '1300001', '" + fecha(20) + "', 100000, 0), (130021, 130002, 130002, 1, '1300001', '" + fecha(-10) + "', 500, 0)",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_monto, dr_fecha) values (130001, 1, 40000, '01/01/2024')");
    }

    @BeforeEach
    void abre() throws Exception {
        // Data goes in before the screen opens; the screen only reads it when btnGuardar is
        // clicked.
        datos();
        form = Menu.abre("Cobranzas", "Créditos fuera de balance", CobranzaNoMostrarBalance.class);
    }

    @AfterEach
    void cierra() {
        form.dispose();
    }

    /** Lista todo y deja elegida la fila del credito dado. */
    private int lista(int credito) throws Exception {
        // Clicking btnGuardar runs the listing without a client filter unless chkCliente was
        // already set.
        enEdt(CobranzaNoMostrarBalance.btnGuardar::doClick);
        JTable t = CobranzaNoMostrarBalance.tabla;
        for (int i = 0; i < t.getRowCount(); i++) {
            // equals(credito) boxes the int, so it only matches when column 0 holds Integer
            // values; a String "130001" would never match.
            if (t.getValueAt(i, 0).equals(credito)) {
                int f = i;
                // Selecting column 1 of the found row is what the key handlers and the double
                // click act on.
                enEdt(() -> t.changeSelection(f, 1, false, false));
                return i;
            }
        }
        // fail throws, so the generic return only satisfies the compiler; an unlisted credit ends
        // the test here.
        return fail("no se listo " + credito);
    }

    /** Un campo de FormCobroCred en la pantalla dada (tambien en su subclase FormVistaCobroCobranza). */
    @SuppressWarnings("unchecked")
    static <T> T cobro(FormCobroCred pantalla, String nombre) throws Exception {
        // Looks the field up on FormCobroCred itself rather than on pantalla.getClass(), because
        // getDeclaredField on the subclass FormVistaCobroCobranza would not see fields declared in
        // its superclass. The unchecked cast means a wrong expected type only fails at the
        // caller's assignment.
        java.lang.reflect.Field f = FormCobroCred.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(pantalla);
    }

    private static void tecla(int codigo) {
        // Queued with invokeLater instead of enEdt so the test thread is free to wait with
        // Menu.espera for the window the key opens; a blocking call would hang if that window is
        // modal.
        SwingUtilities.invokeLater(() -> Menu.tecla(CobranzaNoMostrarBalance.tabla, codigo));
    }

    @Test
    void listaPorClienteYMonedaConCantidadTotalesEImpresion() throws Exception {
        JTable t = CobranzaNoMostrarBalance.tabla;
        enEdt(CobranzaNoMostrarBalance.btnGuardar::doClick);
        List<Object> creditos = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            creditos.add(t.getValueAt(i, 0));
        }
        // Without the client filter, 130001 and 130002 (venc_nomostrarenbalance 1) are listed.
        // 130003 has the flag at 0 and 130004 has operation type 5, so neither appears.
        // containsAll leaves room for other database rows.
        assertTrue(creditos.containsAll(List.of(130001, 130002)) && !creditos.contains(130003) && !creditos.contains(130004), creditos.toString());

        // F3 en la cedula: el buscador de clientes devuelve la elegida
        SwingUtilities.invokeLater(() -> Menu.tecla(CobranzaNoMostrarBalance.txtCodCliente, KeyEvent.VK_F3));
        // F3 was queued with invokeLater, so this waits for the client search dialog to appear.
        DlgBuscadorCiente busca = Menu.espera(DlgBuscadorCiente.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(busca, "txtBuscar")).setText("BENITEZ");
            // After setText, one typed key and two Enter strokes take the dialog from the filter
            // text to the chosen row in its table.
            Menu.tecla(Menu.campo(busca, "txtBuscar"), KeyEvent.VK_A);
            Menu.tecla(Menu.campo(busca, "txtBuscar"), KeyEvent.VK_ENTER);
            Menu.tecla(Menu.campo(busca, "tabla"), KeyEvent.VK_ENTER);
        });
        // The name field shows surname, comma, first name.
        assertEquals("BENITEZ, LUIS", CobranzaNoMostrarBalance.txtCliNombre.getText());
        // con el cliente marcado entra tambien el tipo de operacion 5
        enEdt(() -> {
            // With chkCliente on, only this client's credits are listed, and the type 5 credit
            // 130004 appears as row 0; the off-balance flag of 130003 is 0, so it does not.
            CobranzaNoMostrarBalance.chkCliente.setSelected(true);
            CobranzaNoMostrarBalance.btnGuardar.doClick();
        });
        assertEquals(List.of(130004), List.of(t.getValueAt(0, 0)));

        // C.I. + Enter
        enEdt(() -> {
            CobranzaNoMostrarBalance.txtCodCliente.setText(ANA);
            // Enter on the cédula loads the client name; chkCliente is still selected from the
            // previous step, so the click lists only client 1300001.
            Menu.tecla(CobranzaNoMostrarBalance.txtCodCliente, KeyEvent.VK_ENTER);
            CobranzaNoMostrarBalance.btnGuardar.doClick();
        });
        assertEquals("LOPEZ, ANA", CobranzaNoMostrarBalance.txtCliNombre.getText());
        // venc_moneda 1 is shown as GUARANIES, venc_cobrar 6 as PERDIDA and the responsible user
        // as its login resp13; the balance uses a dot for thousands and a comma for decimals.
        assertEquals(List.of("130001", "1300001 - ANA LOPEZ", "0981 130-001", "VENTA", "260.000,00", "GUARANIES", "40", "2", "01/01/2024", "", "PERDIDA", "resp13", "", ""), fila(t, 0));
        // Credit 130002's operation type 8 is shown as INICIAR DEUDA in column 3 and its
        // venc_cobrar 0 as ACTIVO in column 10.
        assertEquals(List.of("130002", "INICIAR DEUDA", "500,00", "DOLARES", "ACTIVO"), List.of(fila(t, 1).get(0), fila(t, 1).get(3), fila(t, 1).get(4), fila(t, 1).get(5), fila(t, 1).get(10)));
        // Count and per-currency totals: two rows, 260.000 in guaraníes and 500 in dollars.
        assertEquals(List.of("2", "260.000,00", "500,00"), List.of(Menu.texto(form, "txtContador"), Menu.texto(form, "txtGuaranies"), Menu.texto(form, "txtDolares")));
        // Combo index 2 filters the listed rows to the dollar credit and recomputes the totals
        // without another click: count 1, guaraníes 0,00.
        enEdt(() -> ((JComboBox<?>) CobranzaNoMostrarBalance.comboMoneda).setSelectedIndex(2));
        assertEquals(List.of("1", "0,00", "500,00"), List.of(Menu.texto(form, "txtContador"), Menu.texto(form, "txtGuaranies"), Menu.texto(form, "txtDolares")));

        // IMPRIMIR: el listado en el reporte
        enEdt(() -> ((JComboBox<?>) CobranzaNoMostrarBalance.comboMoneda).setSelectedIndex(0));
        enEdt(CobranzaNoMostrarBalance.jButton2::doClick);
        // Menu.visor returns the texts of the report that jButton2 produced.
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("1300001 - ANA LOPEZ", "01/06/2023", "VENTA", "260.000,00", "GUARANIES", "40", "2", "01/01/2024", "PERDIDA", "INICIAR DEUDA")), textos.toString());
    }

    @Test
    void f1GrabaLaLlamadaYLaAgendaDeHoyQueRecargaLaFila() throws Exception {
        // The row index is kept so column 9 of the same row can be read after the save reloads it.
        int fila = lista(130001);
        tecla(KeyEvent.VK_F1);
        FormLlamadasNew ll = Menu.espera(FormLlamadasNew.class);
        assertEquals("130001", ll.txtCredito.getText());
        enEdt(((AbstractButton) Menu.campo(ll, "btnGuardar"))::doClick);
        // Saving with an empty observation is rejected with this message.
        assertEquals("Favor introducir la observacion de la llamada", Menu.cierraMensaje());
        enEdt(() -> {
            ((JTextComponent) Menu.campo(ll, "txtObservacion")).setText("PROMETE PAGAR");
            ((JTextComponent) Menu.campo(ll, "txtFecfijada")).setText(fecha(3));
            // F5 in the observation field saves the call.
            Menu.tecla(Menu.campo(ll, "txtObservacion"), KeyEvent.VK_F5);
        });
        // An empty task on the event thread makes the test wait until work the save queued there
        // has run, including the row reload.
        enEdt(() -> { });
        // Column 9 of the reloaded row now shows today's date.
        assertEquals(fecha(0), CobranzaNoMostrarBalance.tabla.getValueAt(fila, 9));
        // The stored call holds the observation, the scheduled date three days ahead, user 1 and
        // the credit number.
        assertEquals("PROMETE PAGAR|" + fecha(3) + "|1|130001", valor("select l_observacion || '|' || l_fecfijada || '|' || l_usuario || '|' || l_credito from llamadas where l_cliente = '" + ANA + "'"));
    }

    @Test
    void f3ListaLosCobrosDelCredito() throws Exception {
        lista(130001);
        tecla(KeyEvent.VK_F3);
        FormListaCobros lc = Menu.espera(FormListaCobros.class);
        JTable t = Menu.campo(lc, "tabla");
        // The one det_recibo row from datos(): cuota 1, 40.000 on 01/01/2024.
        assertEquals(List.of("", "01/01/2024", "", "1", "40.000,00", ""), fila(t, 0));
        assertEquals("TOTAL COBRADO: 40.000,00", ((javax.swing.JLabel) Menu.campo(lc, "lbTotal")).getText());
        // cierra() only disposes the main screen, so each child window is disposed by its own
        // test.
        lc.dispose();
    }

    @Test
    void f5CambiaElEstadoDeCobranzaDelCredito() throws Exception {
        lista(130001);
        tecla(KeyEvent.VK_F5);
        CambioEstado ce = Menu.espera(CambioEstado.class);
        JComboBox<?> estados = Menu.campo(ce, "cmbEstado");
        // The combo starts on the credit's current venc_cobrar, 6.
        assertEquals("6 - PERDIDA", estados.getSelectedItem());
        enEdt(() -> {
            estados.setSelectedItem("2 - PARA SECUESTRAR");
            ((AbstractButton) Menu.campo(ce, "btnGuardar")).doClick();
        });
        assertEquals("Estado cambiado a PARA SECUESTRAR", Menu.cierraMensaje());
        // lista() is called again so the row is re-read from the database after the change.
        assertEquals("PARA SECUESTRAR", CobranzaNoMostrarBalance.tabla.getValueAt(lista(130001), 10));
    }

    @Test
    void f6MuestraLaCuentaDelClienteSinCobro() throws Exception {
        lista(130001);
        tecla(KeyEvent.VK_F6);
        FormVistaCobroCobranza vc = Menu.espera(FormVistaCobroCobranza.class);
        JTable t = cobro(vc, "tabla");
        // Cuota 1: total 100.000, delivered 40.000, balance 60.000, 40 days overdue.
        assertEquals(List.of("130001", "1", fecha(-40), "100.000,00", "40.000,00", "60.000,00", "40", "GUARANIES"), fila(t, 0));
        // Four rows: the three cuotas of 130001 plus the one cuota of 130002, all owned by the
        // same client.
        assertEquals(4, t.getRowCount());
        // This view has the collect button disabled; the same form opened by double click in the
        // last test has it enabled.
        assertFalse(((AbstractButton) cobro(vc, "btnCobrar")).isEnabled());
        vc.dispose();
    }

    @Test
    void f7MandaElCreditoAlAbogado() throws Exception {
        lista(130002);
        tecla(KeyEvent.VK_F7);
        FormMandarADocAbogado ab = Menu.espera(FormMandarADocAbogado.class);
        // The credit number of the selected row is copied into the form.
        assertEquals("130002", ab.txtCodigo.getText());
        enEdt(() -> {
            ((JTextComponent) Menu.campo(ab, "txtAbogado")).setText("Dr. Perez");
            ((AbstractButton) Menu.campo(ab, "btnGuardar")).doClick();
        });
        assertEquals("Credito mandado al abogado", Menu.cierraMensaje());
        List<String> f = fila(CobranzaNoMostrarBalance.tabla, lista(130002));
        // The lawyer name typed in mixed case is stored and shown in upper case in column 12;
        // column 10 gets the new state.
        assertEquals(List.of("DOC. C/ ABOGADO", "DR. PEREZ"), List.of(f.get(10), f.get(12)));
    }

    @Test
    void menosDelTecladoNumericoMarcaElCreditoConElEstado7() throws Exception {
        lista(130002);
        // The numpad minus key is handled directly on the table and opens no window, so enEdt can
        // run it synchronously.
        enEdt(() -> Menu.tecla(CobranzaNoMostrarBalance.tabla, KeyEvent.VK_SUBTRACT));
        // The key sets venc_cobrar to 7 and leaves the off-balance flag at 1.
        assertEquals("7|1", valor("select venc_cobrar || '|' || venc_nomostrarenbalance from ventacre where venc_nro = 130002"));
        // The stamp must end in a space and an hh:mm:ss time.
        assertTrue(valor("select venc_fechanoquitarbalance from ventacre where venc_nro = 130002").matches(".+ \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void dobleClicDelProgramadorAbreElCobroDelCliente() throws Exception {
        JTable t = CobranzaNoMostrarBalance.tabla;
        int fila = lista(130002);
        // After Login(1989, true, null), the double click below opens the collection screen with
        // collecting enabled.
        form.Login(1989, true, null);
        // Double click on column 1 of the row selected by lista().
        clic(t, fila, 1, 2);
        FormCobroCred cc = Menu.espera(FormCobroCred.class);
        assertEquals(4, ((JTable) Menu.campo(cc, "tabla")).getRowCount());
        assertTrue(((AbstractButton) Menu.campo(cc, "btnCobrar")).isEnabled());
        cc.dispose();
        // Closing the collection screen leaves the listed row in place.
        assertEquals(130002, t.getValueAt(fila, 0));
    }
}
