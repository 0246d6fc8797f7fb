/*
 * Tests the Informconf dialog built directly, with no menu. Before each test the debtor data is
 * seeded again and user 1 is logged in. graba clicks Grabar, returns the confirmation or error
 * message and lets pending work on the event thread finish. fila then reads client 7100003's
 * informconf record as pipe-joined text. One test records an entry and then an exit; the other
 * checks that bad exit dates leave the state unchanged.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOUsuario;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Ingreso y salida de un cliente de la lista de Informconf. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class FormInformconfTest {

    private FormInformconf form;

    @BeforeEach
    void abre() throws Exception {
        DatosCobranza.deudor();
        form = new FormInformconf(null, true);
        form.Login(1, true, DAOUsuario.buscaUsuaxcod(1));
    }

    private JFormattedTextField fecha(String campo) {
        return Menu.campo(form, campo);
    }

    private String graba() throws Exception {
        // The button is clicked through invokeLater because it shows a message dialog that
        // Menu.cierraMensaje reads and closes.
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnGrabar"))::doClick);
        String mensaje = Menu.cierraMensaje();
        // The empty round ensures the save has finished before fila queries the table.
        SwingUtilities.invokeAndWait(() -> { });
        return mensaje;
    }

    private String fila() throws Exception {
        return DatosCobranza.valor("select inf_estado || '|' || inf_fechaingreso || '|' || inf_usuarioingreso || '|' || inf_fechasalida || '|' || inf_usuariosalida"
                + " from informconf where inf_cliente = '7100003'");
    }

    @Test
    void elClienteIngresaYDespuesSale() throws Exception {
        form.buscaCliente("7100003");
        assertTrue(fecha("txtFechaIngreso").isEditable());
        fecha("txtFechaIngreso").setText("01/03/2024");
        assertEquals("Ingreso a Informconf confirmado !!!", graba());
        // After an entry the state is 0. The entry date gets a time appended, the entry user is 1,
        // the exit date is empty and the exit user is 0.
        assertTrue(fila().matches("0\\|01/03/2024 - \\d\\d:\\d\\d:\\d\\d\\|1\\|\\|0"), fila());

        form.buscaCliente("7100003");
        assertEquals("01/03/2024", fecha("txtFechaIngreso").getText());
        assertTrue(fecha("txtFechasalida").isEditable());
        fecha("txtFechasalida").setText("15/03/2024");
        assertEquals("Salida de Informconf confirmada !!!", graba());
        // The exit sets the state to 1 and stores the exit date with a time and user 1, keeping
        // the entry data.
        assertTrue(fila().matches("1\\|01/03/2024 - .*\\|1\\|15/03/2024 - \\d\\d:\\d\\d:\\d\\d\\|1"), fila());
    }

    @Test
    void laSalidaSinFechaOAnteriorAlIngresoSeRechaza() throws Exception {
        // An existing entry dated 01/03/2024 is what each exit date is compared with.
        DatosCobranza.ejecuta("insert into informconf (inf_cliente, inf_fechaingreso) values ('7100003', '01/03/2024 - 09:00:00')");
        // First the blank mask of the formatted field, then a date one day before the entry. Both
        // must be rejected with the state left at 0.
        for (String salida : new String[]{"  /  /    ", "28/02/2024"}) {
            form.buscaCliente("7100003");
            fecha("txtFechasalida").setText(salida);
            assertEquals("Favor ingresar fecha correcta !!", graba());
            assertEquals("0", DatosCobranza.valor("select inf_estado from informconf where inf_cliente = '7100003'"));
        }
    }
}
