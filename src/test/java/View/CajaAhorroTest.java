/*
 * Drives the savings-account screens the way a user would and checks both the tables written and
 * the tickets printed. Each test first resets its own clients, employee and movements, keyed by
 * the 19000 prefix and the AHORRISTA surname, so reruns start from the same state. The helpers
 * cedula, guarda and devuelve bundle the keystrokes and clicks for confirming a client, saving a
 * deposit and returning one. Each helper checks the message shown, so a failed step stops the test
 * where it happened.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.fecha;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Balance.CajaAhorro.FormAgregarAhorro;
import Balance.CajaAhorro.FormDetalleCuenta;
import Balance.CajaAhorro.FormListadoCajaDeAhorros;
import formularios.AbmClientes;
import formularios.DlgBuscadorCiente;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Caja de ahorro > Ingreso a caja de ahorro: depositos, el listado de cuentas y su detalle (DEVOLVER, REIMPRIMIR). Clientes 19000xx. */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CajaAhorroTest {

    @BeforeEach
    void datos() throws Exception {
        // Deposits and accounts are deleted before their clients, and the employee 190001 is
        // recreated so that the vendor combo can offer "190001 - VERA VENDE".
        ejecuta("delete from caja_ahorro where cah_cedula like '19000%'", "delete from cuenta_cajadeahorro where ccj_cliente like '19000%'",
                "delete from otros_ingresos where oi_detalle like '%AHORRISTA'", "delete from ingresoegreso where ie_descripcion like '%AHORRISTA'",
                "delete from gasto where g_motivo like '%AHORRISTA'", "delete from clientes where cli_cedula like '19000%'",
                "delete from empleado where emp_nro = 190001", "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (190001, 'VERA', 'VENDE')",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1900001', 'ANA', 'AHORRISTA'), ('1900002', 'LUIS', 'AHORRISTA')");
    }

    @Test
    void dosDepositosEnGuaraniesYUnoEnDolaresQuedanEnUnaCuentaConSusSaldosYEnOtrosIngresos() throws Exception {
        long inicio = System.currentTimeMillis();
        FormAgregarAhorro f = Menu.abre("Caja de ahorro", "Ingreso a caja de ahorro", FormAgregarAhorro.class);
        cedula(f, "1900001");
        assertEquals("ANA AHORRISTA", Menu.texto(f, "txtCliNombre"));
        // The first deposit for the client has no account yet; the later checks show that every
        // deposit for 1900001 lands in one account.
        guarda(f, 0, "100.000,00", null);

        // F3: el buscador de clientes devuelve la C.I.; deposito por banco con su boleta
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(f, "txtCedula"), KeyEvent.VK_F3));
        DlgBuscadorCiente busca = Menu.espera(DlgBuscadorCiente.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(busca, "txtBuscar")).setText("ANA");
            Menu.tecla(Menu.campo(busca, "txtBuscar"), KeyEvent.VK_A);
        });
        JTable t = Menu.campo(busca, "tabla");
        enEdt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                // Picks the row that mentions 1900001; if several rows match, the last one stays
                // selected.
                if (fila(t, i).contains("1900001")) {
                    t.changeSelection(i, 0, false, false);
                }
            }
            // Enter on the finder's table is what returns the C.I. to the deposit form, as the
            // next two checks confirm.
            Menu.tecla(t, KeyEvent.VK_ENTER);
        });
        assertEquals("1900001", Menu.texto(f, "txtCedula"));
        assertEquals("ANA AHORRISTA", Menu.texto(f, "txtCliNombre"));
        // A bank deposit: guarda puts the income combo on index 0 and types 555 as the slip
        // number.
        guarda(f, 0, "50.000,00", "1 - BANCO");
        cedula(f, "1900001");
        guarda(f, 1, "20,00", null);

        String cuenta = valor("select ccj_id from cuenta_cajadeahorro where ccj_cliente = '1900001'");
        // Worked numbers: one account holding 100000 + 50000 = 150000 guaranies and 20 dollars,
        // with state 0.
        assertEquals("1|150000|20|0", valor("select count(*) || '|' || sum(ccj_saldoguaranies) || '|' || sum(ccj_saldodolares) || '|' || sum(ccj_estado)"
                + " from cuenta_cajadeahorro where ccj_cliente = '1900001'"));
        // Each entry is currency:amount:income:bank:slip. Cash deposits are stored with income 2,
        // bank 0 and no slip, and the bank deposit with income 1, bank 1 and slip 555. Currency
        // index 0 becomes 1 and index 1 becomes 2.
        assertEquals("1:100000:2:0:,1:50000:1:1:555,2:20:2:0:", valor("select string_agg(cah_moneda || ':' || cah_monto || ':' || cah_ingresocaja || ':' || cah_banco"
                + " || ':' || cah_deposito, ',' order by cah_codigo) from caja_ahorro where cah_codigocuenta = " + cuenta + " and cah_vendedor = 190001"));
        // All three deposits reach otros_ingresos, and the bank one carries oi_caja 0.
        assertEquals("48:1:100000:1,48:1:50000:0,48:2:20:1", valor("select string_agg(oi_tipo || ':' || oi_moneda || ':' || oi_monto || ':' || oi_caja, ','"
                + " order by oi_codigo) from otros_ingresos where oi_detalle = 'CAJA DE AHORRO DE : ANA AHORRISTA' and oi_usuario = 1"));
        // Only the two cash deposits, 100000 guaranies and 20 dollars, reach ingresoegreso; the
        // 50000 bank deposit does not.
        assertEquals("1:100000,2:20", valor("select string_agg(ie_moneda || ':' || ie_ingreso, ',' order by ie_moneda) from ingresoegreso"
                + " where ie_origen = 'CAJA DE AHORRO' and ie_descripcion like '%ANA AHORRISTA'"));
        // The start time taken at the top limits the ticket lookup to tickets printed during this
        // test.
        String ticket = Menu.ticket(inicio, "20,00 DOLARES");
        assertTrue(ticket.contains("INGRESO A CAJA DE AHORRO") && ticket.contains("1900001") && ticket.contains("ANA AHORRISTA"), ticket);
        f.dispose();
    }

    @Test
    void sinMontoOSinBoletaNoSeGuardaYUnaCedulaNuevaSeDaDeAlta() throws Exception {
        FormAgregarAhorro f = Menu.abre("Caja de ahorro", "Ingreso a caja de ahorro", FormAgregarAhorro.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtCedula")).setText("1900001"); // sin Enter: el cliente no se confirmo
            ((JTextField) Menu.campo(f, "txtMonto")).setText("10.000,00");
        });
        // All three failed saves are tried in turn so that each validation message can be matched;
        // the count check afterwards shows that none of them wrote a deposit.
        Menu.clic(f, "btnGuardar");
        assertEquals("CARGAR CLIENTE DE LA CUENTA AHORRO", Menu.cierraMensaje());
        enEdt(() -> ((JTextField) Menu.campo(f, "txtMonto")).setText("0,00"));
        cedula(f, "1900001");
        Menu.clic(f, "btnGuardar");
        assertEquals("CARGAR MONTO DEL AHORRO", Menu.cierraMensaje());
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtMonto")).setText("10.000,00");
            ((JComboBox<?>) Menu.campo(f, "comboIngCaja")).setSelectedIndex(0);
        });
        Menu.clic(f, "btnGuardar");
        assertEquals("CARGAR BOLETA DE DEPOSITO", Menu.cierraMensaje());
        assertEquals("0", valor("select count(*) from caja_ahorro where cah_cedula = '1900001'"));

        // The C.I. field is turned back on by hand so another C.I. can be typed.
        enEdt(() -> ((JTextField) Menu.campo(f, "txtCedula")).setEnabled(true));
        // Queued, because the Enter on an unknown C.I. raises a yes/no question that responde must
        // answer from this thread.
        SwingUtilities.invokeLater(() -> {
            ((JTextField) Menu.campo(f, "txtCedula")).setText("1900009");
            Menu.tecla(Menu.campo(f, "txtCedula"), KeyEvent.VK_ENTER);
        });
        responde(JOptionPane.YES_OPTION);
        AbmClientes alta = Menu.espera(AbmClientes.class);
        assertEquals("1900009", ((JTextField) Menu.campo(alta, "txtCedula")).getText());
        enEdt(() -> {
            ((JTextField) Menu.campo(alta, "txtNombre")).setText("nuevo");
            ((JTextField) Menu.campo(alta, "txtApellido")).setText("ahorrista");
            // F5 in the client form saves the new client; the lowercase names are later read back
            // as "NUEVO AHORRISTA".
            Menu.tecla(Menu.campo(alta, "txtNombre"), KeyEvent.VK_F5);
        });
        cedula(f, "1900009");
        assertEquals("NUEVO AHORRISTA", Menu.texto(f, "txtCliNombre"));
        f.dispose();
    }

    @Test
    void devolverBajaElSaldoYCierraLaCuentaEnCeroYReimprimirSacaElTicket() throws Exception {
        // Account 190001 is seeded with balance 100000, matching its two deposits of 60000 (five
        // days ago) and 40000 (yesterday).
        ejecuta("insert into cuenta_cajadeahorro (ccj_id, ccj_cliente, ccj_fechacreacion, ccj_saldoguaranies) values (190001, '1900002', '" + fecha(-5) + "', 100000)",
                "insert into caja_ahorro (cah_codigo, cah_codigocuenta, cah_cedula, cah_moneda, cah_monto, cah_fecha, cah_hora, cah_vendedor, cah_observacion)"
                + " values (190001, 190001, '1900002', 1, 60000, '" + fecha(-5) + "', '08:00:00', 190001, 'PRIMERO'),"
                + " (190002, 190001, '1900002', 1, 40000, '" + fecha(-1) + "', '09:00:00', 190001, 'SEGUNDO')");
        FormAgregarAhorro f = Menu.abre("Caja de ahorro", "Ingreso a caja de ahorro", FormAgregarAhorro.class);
        Menu.clic(f, "jButton2");
        FormListadoCajaDeAhorros lista = Menu.espera(FormListadoCajaDeAhorros.class);
        JTable cuentas = Menu.campo(lista, "tabla");
        int fila = filaCon(cuentas, "190001");
        assertEquals(List.of("190001", "1900002 - LUIS AHORRISTA", fecha(-5), "100.000,00", "0,00"), fila(cuentas, fila));
        enEdt(() -> cuentas.changeSelection(fila, 0, false, false));
        Menu.clic(lista, "btnDetalle");
        FormDetalleCuenta d = Menu.espera(FormDetalleCuenta.class);
        JTable depositos = Menu.campo(d, "tabla");
        assertEquals("1900002 - LUIS AHORRISTA", FormDetalleCuenta.txtCliente.getText());
        assertEquals(List.of("190001", fecha(-5) + " 08:00:00", "GUARANIES", "60.000,00", "PRIMERO", "VERA VENDE"), fila(depositos, filaCon(depositos, "190001")));

        // Returning the 60000 deposit leaves 100000 - 60000 = 40000, and the account stays open
        // with state 0 and not deleted.
        devuelve(d, depositos, "190001");
        assertEquals("40000|0|0", valor("select ccj_saldoguaranies || '|' || ccj_estado || '|' || ccj_borrado from cuenta_cajadeahorro where ccj_id = 190001"));
        assertEquals("1", valor("select cah_borrado from caja_ahorro where cah_codigo = 190001"));
        assertEquals("16:60000:1:1", valor("select g_tipgasto || ':' || g_monto || ':' || g_moneda || ':' || g_usuario from gasto where g_motivo = 'DEVOLUCION DE CAJA DE AHORRO DE : LUIS AHORRISTA'"));
        assertEquals("60000", valor("select ie_egreso from ingresoegreso where ie_origen = 'GASTO' and ie_descripcion like '%LUIS AHORRISTA'"));
        assertEquals(1, depositos.getRowCount());

        // Taken after the return so that the reprint check cannot match a ticket from the return.
        long inicio = System.currentTimeMillis();
        enEdt(() -> depositos.changeSelection(0, 0, false, false));
        Menu.clic(d, "jButton1");
        Menu.si();
        String ticket = Menu.ticket(inicio, "LUIS AHORRISTA");
        // The reprinted ticket belongs to the remaining 40000 deposit from yesterday.
        assertTrue(ticket.contains("40.000,00 GUARANIES") && ticket.contains(fecha(-1)), ticket);

        devuelve(d, depositos, "190002");
        // Returning the last 40000 brings the balance to 0, and the account is closed with state 2
        // and marked deleted.
        assertEquals("0|2|1", valor("select ccj_saldoguaranies || '|' || ccj_estado || '|' || ccj_borrado from cuenta_cajadeahorro where ccj_id = 190001"));
        enEdt(d::dispose);
        // The empty task gives the list time to refresh after the detail closes, and the
        // zero-balance account is then expected to be gone.
        enEdt(() -> { });
        assertEquals(-1, filaCon(cuentas, "190001"));
        lista.dispose();
        f.dispose();
    }

    /** La C.I. y Enter. */
    private static void cedula(FormAgregarAhorro f, String ci) throws Exception {
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtCedula")).setText(ci);
            Menu.tecla(Menu.campo(f, "txtCedula"), KeyEvent.VK_ENTER);
        });
    }

    /** Moneda, monto, banco (null: en CAJA) y el vendedor 190001; GUARDAR. */
    private static void guarda(FormAgregarAhorro f, int moneda, String monto, String banco) throws Exception {
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(f, "cmbMoneda")).setSelectedIndex(moneda);
            ((JTextField) Menu.campo(f, "txtMonto")).setText(monto);
            ((JComboBox<?>) Menu.campo(f, "comboIngCaja")).setSelectedIndex(banco == null ? 1 : 0);
            if (banco != null) {
                FormAgregarAhorro.cmbBanco.setSelectedItem(banco);
                ((JTextField) Menu.campo(f, "txtNumtcredito1")).setText("555");
            }
            FormAgregarAhorro.cmbVendedor.setSelectedItem("190001 - VERA VENDE");
        });
        Menu.clic(f, "btnGuardar");
        assertEquals("Guardado correctamente!", Menu.cierraMensaje());
    }

    /** Elige el deposito, DEVOLVER y SI. */
    private static void devuelve(FormDetalleCuenta d, JTable depositos, String codigo) throws Exception {
        enEdt(() -> depositos.changeSelection(filaCon(depositos, codigo), 0, false, false));
        Menu.clic(d, "btnSeleccionar");
        Menu.si();
        assertEquals("Devuelto con exito!!", Menu.cierraMensaje());
    }

    /**
     * Matches column 0 with equals, so the cell must hold a String equal to the code; returns -1
     * when no row has it.
     */
    private static int filaCon(JTable t, String codigo) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if (codigo.equals(t.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /** Contesta con la opcion dada la pregunta (JOptionPane) que aparece. */
    private static void responde(int opcion) throws Exception {
        // Polls every visible window up to 200 times, 50 ms apart, giving about 10 seconds for the
        // question to show.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // The question is recognised by a JOptionPane as the first component of the
                // dialog's content pane; setting its value makes a dialog built by JOptionPane
                // close with that option.
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    enEdt(() -> ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(opcion));
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("no aparecio la pregunta");
    }
}
