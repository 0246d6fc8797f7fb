/*
 * Tests the pre-approval list FormListadoParaAprobar on the credits of
 * CreditosFueraDeBalanceTest.datos() plus three creditos_aprobar rows. The rows are 130001 for
 * credit 130001 (260000 guaraníes, 4 cuotas of 65000, starting in 30 days, 30 days apart), 130002
 * for the dollar credit 130002, and 130003, dated 2020, for credit 130004 of client 1300002.
 * abre() loads that data, opens the screen, keeps its table and filters by LOPEZ, so each test
 * starts with 130001 and 130002 listed. Tests then select a row by code with elige and either act
 * on it from the list, correct its credit by double click, or collect cuotas through
 * FormCobroCred, whose private fields are read with cobro(). Each assertion is checked both on
 * screen and in the tables the action writes.
 */
package View;

import static View.CreditosFueraDeBalanceTest.ANA;
import static View.CreditosFueraDeBalanceTest.cobro;
import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.clic;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Util.DialogoAviso;
import Util.ImpTicketSelect;
import formularios.PreaprobacionCambioCredito.FormListadoParaAprobar;
import formularios.PreaprobacionCambioCredito.FormVentaCreditoParaCorregirPre;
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
 * Creditos para aprobar (Cobranzas > Creditos para aprobar), sobre los datos de CreditosFueraDeBalanceTest y tres
 * pre-aprobaciones: 130001 del credito 130001 de ANA (260.000 Gs en 4 cuotas de 65.000 cada 30 dias), 130002 del 130002
 * de ANA (500 USD) y 130003 del 130004 de LUIS, de 2020.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CreditosParaAprobarTest {

    /**
     * Opened in abre() and disposed in cierra().
     */
    private FormListadoParaAprobar form;
    /**
     * The list's table, kept because codigos() and elige() read it on every call.
     */
    private JTable tabla;

    @BeforeEach
    void abre() throws Exception {
        CreditosFueraDeBalanceTest.datos();
        // Only pre-approval codes 130001 to 130009 are replaced; pre-approval 130002 has 0 per
        // cuota and an empty motive.
        ejecuta("delete from creditos_aprobar where cra_codigo between 130001 and 130009",
                "insert into creditos_aprobar (cra_codigo, cra_credito, cra_cliente, cra_fecha, cra_total, cra_moneda, cra_cantidadcuota, cra_montoporcuota,"
                + " cra_fechainicio, cra_diasentrecuota, cra_motivo) values (130001, 130001, '1300001', '" + fecha(0) + "', 260000, 1, 4, 65000, '" + fecha(30) + "', 30, 'MAS PLAZO'),"
                + " (130002, 130002, '1300001', '" + fecha(0) + "', 500, 2, 2, 0, '" + fecha(15) + "', 15, ''), (130003, 130004, '1300002', '10/02/2020', 700, 2, 1, 700, '10/03/2020', 30, '')");
        form = Menu.abre("Cobranzas", "Créditos para aprobar", FormListadoParaAprobar.class);
        tabla = Menu.campo(form, "tabla");
        // Filters to surname LOPEZ, which leaves the two pre-approvals of client 1300001.
        filtra("LOPEZ");
    }

    @AfterEach
    void cierra() {
        form.dispose();
    }

    private void filtra(String nombre) throws Exception {
        // The list is refreshed by the key event, not by setText, so a key stroke is sent after
        // the text.
        enEdt(() -> {
            ((JTextField) Menu.campo(form, "txtCliente")).setText(nombre);
            Menu.tecla(Menu.campo(form, "txtCliente"), KeyEvent.VK_S);
        });
    }

    /**
     * Column 0 read as strings, so the check does not depend on the type the model stores.
     */
    private List<String> codigos() {
        List<String> c = new ArrayList<>();
        for (int i = 0; i < tabla.getRowCount(); i++) {
            c.add(tabla.getValueAt(i, 0).toString());
        }
        return c;
    }

    private void elige(String codigo) throws Exception {
        // The code must be listed, because the test picks its row from the index indexOf returns.
        int f = codigos().indexOf(codigo);
        enEdt(() -> tabla.changeSelection(f, 1, false, false));
    }

    private static void pulsa(Object pantalla, String boton) throws Exception {
        // Clicks on the event thread and waits, so only buttons that open no modal window are
        // clicked this way.
        enEdt(((AbstractButton) Menu.campo(pantalla, boton))::doClick);
    }

    @Test
    void listaPorMonedaNombreYFechasYAnula() throws Exception {
        // Sorted because the listing order is not part of the check.
        assertEquals(List.of("130001", "130002"), codigos().stream().sorted().toList());
        elige("130001");
        // Columns: pre-approval code, credit, cédula, name, date, total, currency, number of
        // cuotas.
        assertEquals(List.of("130001", "130001", ANA, "ANA LOPEZ", fecha(0), "260.000,00", "GUARANIES", "4"), fila(tabla, tabla.getSelectedRow()));
        enEdt(() -> ((JComboBox<?>) Menu.campo(form, "cmbMoneda")).setSelectedIndex(2));
        // Combo index 2 with BUSCAR leaves only the dollar pre-approval, and the pending-approval
        // count label shows 1.
        pulsa(form, "btnBuscar");
        assertEquals(List.of("130002"), codigos());
        assertEquals("1", ((javax.swing.JLabel) Menu.campo(form, "lbTotaprobar")).getText());
        // The start date is moved back before searching for surname BENITEZ, so the 2020
        // pre-approval 130003 can be listed.
        enEdt(() -> ((JTextComponent) Menu.campo(form, "txtFechainicial")).setText("01/01/2020"));
        filtra("BENITEZ");
        assertEquals(List.of("130003"), codigos());

        // ANULAR con confirmacion: sale del listado
        elige("130003");
        // The button held in the btnImprimir field annuls the selected pre-approval after a
        // DialogoAviso confirmation; invokeLater keeps the test thread free to press OK.
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "btnImprimir"))::doClick);
        enEdt(((AbstractButton) Menu.campo(Menu.espera(DialogoAviso.class), "okButton"))::doClick);
        assertEquals("Pre-aprobacion anulada con exito!!", Menu.cierraMensaje());
        // Empty task on the event thread, so the list refresh queued after the message has run
        // before the codes are read.
        enEdt(() -> { });
        assertEquals(List.of(), codigos());
        // Annulling sets cra_borrado to 1 and the row leaves the list.
        assertEquals("1", valor("select cra_borrado from creditos_aprobar where cra_codigo = 130003"));
    }

    @Test
    void dobleClicCorrigeElCreditoConLaPreaprobacionQueSaleDelListado() throws Exception {
        elige("130001");
        clic(tabla, tabla.getSelectedRow(), 1, 2);
        FormVentaCreditoParaCorregirPre cp = Menu.espera(FormVentaCreditoParaCorregirPre.class);
        JTable cuotas = Menu.campo(cp, "tabla");
        // Cuotas come from the pre-approval: the fourth falls due at 30 + 3 × 30 = 120 days, for
        // 65.000.
        assertEquals(List.of("4", fecha(120), "65.000,00"), fila(cuotas, 3));
        assertEquals("C.I. N°: 1300001  -  LOPEZ, ANA", ((javax.swing.JLabel) Menu.campo(cp, "lbCliente")).getText());
        // cuotas que superan la deuda no se graban
        enEdt(() -> {
            ((JTextField) Menu.campo(cp, "txtCuotas")).setText("3");
            ((JTextField) Menu.campo(cp, "txtMonto")).setText("130.000");
        });
        pulsa(cp, "btnConfirmar");
        // Three cuotas of 130.000 make 390.000, more than the 260.000 debt, so confirming is
        // refused.
        assertEquals("Las cuotas superan la deuda de 260.000,00", Menu.cierraMensaje());
        enEdt(() -> ((JTextField) Menu.campo(cp, "txtMonto")).setText("100.000"));
        pulsa(cp, "btnGenerar");
        // With 100.000 per cuota, GENERAR makes 100.000, 100.000 and the remainder 260.000 −
        // 200.000 = 60.000, due at 30, 60 and 90 days.
        assertEquals(List.of("3", fecha(90), "60.000,00"), fila(cuotas, 2));
        pulsa(cp, "btnConfirmar");
        assertEquals("Credito corregido", Menu.cierraMensaje());
        enEdt(() -> { });
        // Once corrected, pre-approval 130001 leaves the list.
        assertEquals(List.of("130002"), codigos());
        assertEquals("1|1", valor("select cra_estado || '|' || cra_usuarioaprobacion from creditos_aprobar where cra_codigo = 130001")); // aprobado por el usuario de la sesion
        // la cuota 1, con su entrega, queda pagada por lo entregado; las pendientes se reemplazan por las nuevas
        assertEquals("1:40000:1 2:100000:0 3:100000:0 4:60000:0", valor("select string_agg(vcta_numcuota || ':' || vcta_totcuota || ':' || vcta_pagado, ' ' order by vcta_numcuota)"
                + " from vencuota where vcta_nrocredito = 130001"));
        // The first new cuota falls due on the pre-approval's start date, 30 days ahead.
        assertEquals(fecha(30), valor("select vcta_fechavenci from vencuota where vcta_nrocredito = 130001 and vcta_numcuota = 2"));
        // The credit keeps its 260000 balance and takes 4 cuotas, operation type 10 and
        // venc_tipomodi 1.
        assertEquals("260000|4|10|1", valor("select venc_saldo || '|' || venc_cantcuota || '|' || venc_tipoperacion || '|' || venc_tipomodi from ventacre where venc_nro = 130001"));
    }

    @Test
    void verCuentaCobraLaCuotaEImprimeElReciboYUnaEntregaDejaLaCuotaPendiente() throws Exception {
        elige("130001");
        // invokeLater because the button opens FormCobroCred and the test waits for it below.
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "jButton1"))::doClick);
        FormCobroCred cc = Menu.espera(FormCobroCred.class);
        JTable t = cobro(cc, "tabla");
        JTextField importe = cobro(cc, "txtImporte"), efectivo = cobro(cc, "txtEfectivo");
        // Four pending cuotas of the client: three of credit 130001 and one of 130002.
        assertEquals(4, t.getRowCount());
        // The amount starts at the first cuota's balance, 100.000 − 40.000.
        assertEquals("60.000,00", importe.getText());
        enEdt(() -> importe.setText("70.000"));
        enEdt(() -> Menu.tecla(t, KeyEvent.VK_F5));
        // 70.000 exceeds the 60.000 balance of cuota 1, so F5 refuses it.
        assertEquals("El importe debe ser mayor a cero y no mayor al saldo de la cuota (60.000,00)", Menu.cierraMensaje());
        enEdt(() -> {
            importe.setText("60.000");
            efectivo.setText("50.000");
            Menu.tecla(t, KeyEvent.VK_F5);
        });
        // Cash 50.000 is less than the 60.000 amount.
        assertEquals("El efectivo no cubre el importe", Menu.cierraMensaje());

        // Taken before paying, so Menu.recibo only looks at receipts printed after this moment.
        long antes = System.currentTimeMillis();
        enEdt(() -> {
            efectivo.setText("100.000");
            // F5 from the cash field records the payment: 100.000 in cash for 60.000 leaves 40.000
            // change.
            Menu.tecla(efectivo, KeyEvent.VK_F5);
        });
        String pago = valor("select pven_nro || '|' || pven_nrorecibo || '|' || pven_tipventa || '|' || pven_totalgs || '|' || pven_montorgs || '|' || pven_vuelto || '|' || pven_usuario"
                + " from pagoventa where pven_numventa = 130001");
        String[] p = pago.split("\\|");
        // Fields 2 to 6: pven_tipventa 4, total 60000, cash 100000, change 40000, user 1; p[0] and
        // p[1] are the payment and receipt numbers used below.
        assertEquals(List.of("4", "60000", "100000", "40000", "1"), List.of(p).subList(2, 7));
        // The seeded det_recibo row from datos() sets no dr_nropago, so the > 0 filter picks the
        // new row, tied to cuota 1 and to this payment.
        assertEquals("1|" + p[0] + "|60000", valor("select dr_nrocuota || '|' || dr_nropago || '|' || dr_monto from det_recibo where dr_numcredito = 130001 and dr_nropago > 0"));
        // Cuota 1 is now paid, with delivered 40000 + 60000 = 100000 and today's payment date.
        assertEquals("1|100000|" + fecha(0), valor("select vcta_pagado || '|' || vcta_entrega || '|' || vcta_fechapago from vencuota where vcta_nro = 130011"));
        // The credit balance drops to 260000 − 60000 = 200000, and the last payment date becomes
        // today.
        assertEquals("200000|" + fecha(0), valor("select venc_saldo || '|' || venc_ultimopago from ventacre where venc_nro = 130001"));
        // The paid cuota leaves the grid: four rows become three.
        assertEquals(3, t.getRowCount());
        // los montos del recibo con el formato de ImpTicketSelect (el del idioma del sistema)
        ImpTicketSelect imp = new ImpTicketSelect();
        // The receipt is found by this line among those printed after antes.
        String recibo = Menu.recibo(antes, "PAGO CUOTA NRO:1 NRO. CRED.:130001");
        assertTrue(recibo.contains("RECIBO NRO: " + p[1] + " COBRO: ADMINISTRADOR") && recibo.contains("CLIENTE: LOPEZ ,ANA")
                && recibo.contains("TOTAL PAGADO: " + imp.cambDecimal(60000)) && recibo.contains("VUELTO: " + imp.cambDecimal(40000)), recibo);

        // una entrega menor al saldo: la cuota 2 sigue pendiente con lo entregado
        enEdt(() -> {
            importe.setText("30.000");
            efectivo.setText("");
            // 30.000 with empty cash is sent with F5 on the table.
            Menu.tecla(t, KeyEvent.VK_F5);
        });
        // Cuota 2 is now the first row: 100.000 total, 30.000 delivered, 70.000 still due.
        assertEquals(List.of("130001", "2", fecha(-10), "100.000,00", "30.000,00", "70.000,00"), fila(t, 0).subList(0, 6));
        // A payment that does not cover the cuota is stored with pven_tipventa 5, and cuota 130012
        // stays unpaid.
        assertEquals("5|0", valor("select max(pven_tipventa) || '|' || min(vcta_pagado) from pagoventa, vencuota where pven_numventa = 130001 and vcta_nro = 130012 and pven_totalgs = 30000"));
        cc.dispose();
    }
}
