/*
 * Fills in the login form and clicks Aceptar, then checks the session user that Conexion holds. A
 * correct login leaves user 1 in the session and a visible main window. A wrong password leaves no
 * session user, shows an error and clears the password field.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

class FormLoginTest {

    private FormLogin ingresa(String login, String sena) {
        // The session user is reset first, so a login left by another test cannot satisfy or spoil
        // the checks.
        Conexion.setUsua(null);
        FormLogin form = new FormLogin(null, false);
        form.txtLogin.setText(login);
        form.txtSena.setText(sena);
        form.btnAceptar.doClick();
        return form;
    }

    @Test
    void elUsuarioInicialEntraALaVentanaPrincipal() {
        ingresa("admin", "admin");
        assertEquals(1, Conexion.getUsua().getCodigo());
        boolean abierta = false;
        // Finding the main window this way also disposes it, so it does not stay open for later
        // tests.
        for (Window w : Window.getWindows()) {
            if (w instanceof FormPrincipal && w.isVisible()) {
                abierta = true;
                w.dispose();
            }
        }
        assertTrue(abierta);
    }

    @Test
    void unaContrasenaEquivocadaSeRechaza() {
        FormLogin form = ingresa("admin", "otra");
        assertNull(Conexion.getUsua());
        assertEquals("Usuario o contraseña incorrectos", form.lbMensaje.getText());
        // After a failed login the password field is emptied.
        assertEquals("", new String(form.txtSena.getPassword()));
        form.dispose();
    }
}
