/*
 * Tests the collections module built directly with user 1 logged in, seeding the debtor data again
 * before each test. The helpers read labels or text fields as text, join table rows with "|", load
 * a client by typing a C.I. and pressing Enter, and count the visible star labels. The tests check
 * the loaded history and totals, the client search dialog, debts with moratorium interest, editing
 * and adding calls, and the double-click and click popups. They also check how the worst delay
 * sets the level, and that the menu opens the module and Informconf.
 */
package View;

import static View.DatosCobranza.DEUDOR;
import static View.DatosCobranza.fecha;
import static View.ExtractoHistorialTest.clic;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOUsuario;
import formularios.DlgBuscadorCiente;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Modulo de cobranza sobre el deudor de DatosCobranza: carga, deudas con interes, nivel, llamadas y articulos. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class FormModuloCobranzaTest {

    private FormModuloCobranza form;

    @BeforeEach
    void abre() throws Exception {
        DatosCobranza.deudor();
        form = new FormModuloCobranza(null, true);
        form.Login(1, true, DAOUsuario.buscaUsuaxcod(1));
    }

    private String texto(String campo) {
        Object c = Menu.campo(form, campo);
        // Labels and text components share no getText supertype, so the cell is cast according to
        // its runtime type.
        return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
    }

    private JTable tabla(Object pantalla, String campo) {
        return Menu.campo(pantalla, campo);
    }

    private String fila(JTable t, int fila) {
        // Joining with "|" lets a whole row be checked as one string, and an empty cell shows as
        // an empty segment.
        return String.join("|", ExtractoHistorialTest.fila(t, fila));
    }

    private void carga(String cedula) {
        JTextField txt = Menu.campo(form, "txtCodCliente");
        txt.setText(cedula);
        Menu.tecla(txt, KeyEvent.VK_ENTER);
    }

    private int estrellas() {
        int n = 0;
        // Stars 1 to 5 are checked, and each visible one counts once, so the result runs from 0 to
        // 5.
        for (int i = 1; i <= 5; i++) {
            n += ((JLabel) Menu.campo(form, "lbEstrella" + i)).isVisible() ? 1 : 0;
        }
        return n;
    }

    @Test
    void elDeudorSeCargaPorCedulaConHistorialNivelGaranteCodeudorInformconfYLlamadas() {
        carga(DEUDOR);
        assertEquals("JUAN PEREZ", texto("txtCliNombre"));
        assertEquals("ANA VENDE", texto("lbVendedor"));
        assertEquals("CARLOS COBRA", texto("lbCobrador"));
        JTable t = tabla(form, "tabla");
        // Row 3 is cash sale 8201, worth 350.000 with no instalments.
        assertEquals("Nº VENTA - 8201|0|0|0|0|" + fecha(-50) + "|350.000,00", fila(t, 3));
        // Row 5 heads the credit section with the client's name and C.I.
        assertEquals("JUAN PEREZ   C.I. N°: " + DEUDOR, t.getValueAt(5, 0));
        // Sale 8101 instalment 1: its 50 equals the gap between its dates, 80 − 30 days ago.
        assertEquals("N°. VENTA - 8101|1|100.000,00|50|" + fecha(-30) + "|" + fecha(-80) + "|100.000,00", fila(t, 7));
        // Instalment 2 leaves the sale column blank. Its 10 matches the older date, ten days ago.
        assertEquals("|2|40.000,00|10|" + fecha(-4) + "|" + fecha(-10) + "|40.000,00", fila(t, 8));
        // 100.000 + 40.000 from the last column of rows 7 and 8 gives 140.000.
        assertEquals("140.000,00", texto("lbTotal"));
        assertEquals("MOROSO 2", texto("lbNivel"));
        // MOROSO 2 goes with two stars, the same pairing used in the level test below.
        assertEquals(2, estrellas());
        assertEquals("GARANTE DE: PEDRO ROJAS     C.I. NRO.  7100003", texto("lbGarante"));
        assertEquals("CODEUDOR: MARIA GOMEZ     C.I. NRO.  7100002", texto("lbCodeudorCobranza"));
        assertEquals("Ingreso en fecha 01/02/2024 - 10:00:00", texto("lbInformconf"));
        assertEquals("PROMETE PAGAR EL VIERNES", tabla(form, "tabla2").getValueAt(0, 1));
        assertEquals(DEUDOR, texto("txtCodCliente1"));
    }

    @Test
    void elBuscadorDeClientesFiltraAlEscribirYDevuelveLaCedula() throws Exception {
        Menu.clic(form, "btnVercli");
        DlgBuscadorCiente busca = Menu.espera(DlgBuscadorCiente.class);
        JTextField filtro = Menu.campo(busca, "txtBuscar");
        // invokeAndWait is used here because typing in the filter opens no modal dialog.
        SwingUtilities.invokeAndWait(() -> {
            filtro.setText("perez juan");
            Menu.tecla(filtro, KeyEvent.VK_N);
        });
        JTable t = tabla(busca, "tabla");
        // The words "perez juan" leave a single matching client.
        assertEquals(1, t.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            // Enter in the filter and then on the table returns the chosen client and hides the
            // dialog.
            Menu.tecla(filtro, KeyEvent.VK_ENTER);
            Menu.tecla(t, KeyEvent.VK_ENTER);
        });
        assertFalse(busca.isVisible());
        assertEquals("JUAN PEREZ", texto("txtCliNombre"));
        assertEquals("MOROSO 2", texto("lbNivel"));
    }

    @Test
    void lasDeudasSumanElInteresMoratorioDesdeElUltimoPago() {
        carga(DEUDOR);
        ((AbstractButton) Menu.campo(form, "rbDeudas")).doClick();
        JTable t = tabla(form, "tabla");
        assertEquals("JUAN PEREZ   C.I. N°: " + DEUDOR, t.getValueAt(1, 0));
        // cuota 2: saldo 60.000, 10 dias de atraso, interes 0,1 % diario por 4 dias desde la entrega = 240
        assertEquals("N°. VENTA - 8101|2|60.000,00|10|" + fecha(-10) + "|60.240,00", fila(t, 3));
        assertEquals("|3|100.000,00|0|" + fecha(20) + "|100.000,00", fila(t, 4));
        assertEquals(5, t.getRowCount());
        // 60.240 + 100.000 from instalment 3 gives 160.240.
        assertEquals("160.240,00", texto("lbTotal"));
    }

    @Test
    void unaLlamadaElegidaEnLlamadasRealizadasSeCorrigeYOtraSeGraba() throws Exception {
        // The newest call number is read before the dialog opens so the same call can be found in
        // the list.
        String nro = DatosCobranza.valor("select max(l_nro) from llamadas where l_cliente = '" + DEUDOR + "'");
        Menu.clic(form, "btnBusllamadas");
        FormBusLlamadas busca = Menu.espera(FormBusLlamadas.class);
        JTable t = tabla(busca, "tabla");
        int fila = 0;
        // The scan matches on column 0 and stops at the first row holding that number.
        while (!t.getValueAt(fila, 0).equals(nro)) {
            fila++;
        }
        int f = fila;
        SwingUtilities.invokeAndWait(() -> {
            t.setRowSelectionInterval(f, f);
            Menu.tecla(t, KeyEvent.VK_ENTER);
        });
        assertEquals("JUAN PEREZ", texto("txtCliNombre"));
        assertEquals("PROMETE PAGAR EL VIERNES", texto("txtObservacion"));
        assertEquals(fecha(2), texto("txtFechafijada"));
        ((JTextComponent) Menu.campo(form, "txtObservacion")).setText("PAGARA EL LUNES");
        Menu.clic(form, "btnGuardar");
        assertEquals("Llamda Modificada con exito!!!!", Menu.cierraMensaje());
        SwingUtilities.invokeAndWait(() -> { });
        // Count 1 confirms that the loaded call was updated, not duplicated.
        assertEquals("1|PAGARA EL LUNES", DatosCobranza.valor("select count(*) || '|' || max(l_observacion) from llamadas where l_cliente = '" + DEUDOR + "'"));

        ((JTextComponent) Menu.campo(form, "txtObservacion")).setText("NO ATIENDE");
        ((JTextComponent) Menu.campo(form, "txtFechafijada")).setText(fecha(7));
        // Once the edit is saved, the second save with new text and date inserts a new call.
        Menu.clic(form, "btnGuardar");
        assertEquals("Llamda Grabada con exito!!!!", Menu.cierraMensaje());
        SwingUtilities.invokeAndWait(() -> { });
        // Only rows numbered above the earlier maximum are read, so this query sees just the new
        // call, stamped with user 1.
        assertEquals("NO ATIENDE|1|" + fecha(7), DatosCobranza.valor("select l_observacion || '|' || l_usuario || '|' || l_fecfijada from llamadas"
                + " where l_cliente = '" + DEUDOR + "' and l_nro > " + nro));
        // The call list shows the newest call in its first row.
        assertEquals("NO ATIENDE", tabla(form, "tabla2").getValueAt(0, 1));
    }

    @Test
    void elDobleClicEnUnaVentaMuestraSusArticulosYElClicEnUnaLlamadaSuTexto() {
        carga(DEUDOR);
        // Row 7 is sale 8101's first line, and a double click opens its article list.
        clic(tabla(form, "tabla"), 7, 0, 2);
        FromListArticulos arts = Menu.espera(FromListArticulos.class);
        assertEquals("N° VENTA: 8101", ((JLabel) Menu.campo(arts, "lbVenta")).getText());
        assertEquals("TELEVISOR 32", tabla(arts, "tabla").getValueAt(0, 1));
        arts.dispose();
        // A single click on a call opens its full text.
        clic(tabla(form, "tabla2"), 0, 0, 1);
        FormMuestraLlamada muestra = Menu.espera(FormMuestraLlamada.class);
        assertEquals("PROMETE PAGAR EL VIERNES", ((JTextComponent) Menu.campo(muestra, "txtObservacion")).getText());
        muestra.dispose();
    }

    @Test
    void elNivelSaleDelPeorAtrasoDeLasCuotas() throws Exception {
        // Each case holds a delay in days, the expected level and the star count. 90 and 91 mark
        // the MOROSO 2 and INFORMCOMF boundary.
        String[][] casos = {{"0", "AL DIA", "5"}, {"8", "NORMAL", "4"}, {"45", "MOROSO 1", "3"}, {"90", "MOROSO 2", "2"}, {"91", "INFORMCOMF", "1"}};
        for (String[] c : casos) {
            // Moves the due date of instalment 91021 back by the case's days, then loads client
            // 7100003 so the level is computed again.
            DatosCobranza.ejecuta("update vencuota set vcta_fechavenci = '" + fecha(-Integer.parseInt(c[0])) + "' where vcta_nro = 91021");
            carga("7100003");
            assertEquals(c[1], texto("lbNivel"), c[0] + " dias");
            assertEquals(Integer.parseInt(c[2]), estrellas(), c[0] + " dias");
        }
    }

    @Test
    void elMenuCobranzasAbreElModuloYInformconf() {
        FormModuloCobranza modulo = Menu.abre("Cobranzas", "Módulo de cobranza", FormModuloCobranza.class);
        // Opened from the menu, the module shows the logged-in user starting with code 1.
        assertTrue(((JTextField) Menu.campo(modulo, "txtUsuario")).getText().startsWith("1 - "));
        modulo.dispose();
        // Only the opening is checked, and the Informconf form is disposed straight away.
        Menu.abre("Cobranzas", "Informconf", FormInformconf.class).dispose();
    }
}
