/*
 * Drives the user form the way a person would, against the real database through Conexion. The
 * first test creates an employee, fills and saves a new user, finds it again through the search
 * dialog, edits and saves it with F5, and logs in with it. The second test checks that a failed
 * save keeps the typed data. The third opens the form from the menu. Buttons that open dialogs or
 * messages are clicked with invokeLater so the test thread can wait for those windows through
 * Menu.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

class FormUsuarioTest {

    /**
     * Components are looked up by the name of the form's field, so a renamed field breaks these
     * tests.
     */
    private static JTextField texto(FormUsuario form, String campo) {
        return Menu.campo(form, campo);
    }

    private static void marca(FormUsuario form, boolean valor, String... campos) {
        for (String c : campos) {
            ((JCheckBox) Menu.campo(form, c)).setSelected(valor);
        }
    }

    /**
     * Collects the names of the JCheckBox fields of FormUsuario that are selected. The TreeSet
     * keeps them sorted, so a failed comparison prints them in a stable order.
     */
    private static Set<String> marcados(FormUsuario form) {
        Set<String> marcados = new TreeSet<>();
        for (Field f : FormUsuario.class.getDeclaredFields()) {
            if (f.getType() == JCheckBox.class && ((JCheckBox) Menu.campo(form, f.getName())).isSelected()) {
                marcados.add(f.getName());
            }
        }
        return marcados;
    }

    /** Filtra la busqueda escribiendo, queda una fila, ENTER la elige. */
    private static void elige(jDialogBuscar busca, String filtro) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            busca.txtBuscar.setText(filtro);
            Menu.tecla(busca.txtBuscar, KeyEvent.VK_A);
        });
        // The filter must narrow the table to exactly one row, so ENTER picks that row and no
        // other.
        assertEquals(1, busca.tabla.getRowCount());
        SwingUtilities.invokeAndWait(() -> Menu.tecla(busca.txtBuscar, KeyEvent.VK_ENTER));
    }

    @Test
    void unUsuarioNuevoSeGrabaSeBuscaSeModificaYEntra() throws Exception {
        int emp;
        try (Connection con = Conexion.conectar()) {
            // Next free employee number, for example 42 when the highest is 41, or 1 on an empty
            // table because coalesce turns the null max into 0.
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(emp_nro),0)+1 from empleado");
            rs.next();
            emp = rs.getInt(1);
            // The number is appended to the surname, so the filter "perez42" matches only this
            // employee.
            con.createStatement().executeUpdate("insert into empleado(emp_nro, emp_nombre, emp_apelli) values(" + emp + ", 'ANA', 'PEREZ" + emp + "')");
        }
        // Gives a login of up to nine digits after "u", which differs between runs.
        String login = "u" + System.nanoTime() % 1000000000;
        FormUsuario form = new FormUsuario(null, true);
        // The form fills in the number of the new user when it is created. It is kept to reload
        // and check this user later.
        int codigo = Integer.parseInt(texto(form, "txtNumerousua").getText());
        texto(form, "txtNomapell").setText("JUAN LOPEZ");
        texto(form, "txtLogin").setText(login);
        texto(form, "txtContrasena").setText("clave");
        texto(form, "txtConcontrasena").setText("clave");
        texto(form, "txtNumcaja").setText("3");
        ((JRadioButton) Menu.campo(form, "rbNivel4")).setSelected(true);
        marca(form, true, "chkGasto", "chkCbancos", "chkListadoGastoVehiculo", "chkDesistieron", "chkCajaVenta", "chkArchivos", "jCheckAprobacion");
        Set<String> permisos = marcados(form);
        // jButton7 opens the employee search dialog. The test thread waits for it and chooses the
        // row.
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "jButton7"))::doClick);
        elige(Menu.espera(FormConempleado.class), "perez" + emp);
        assertEquals("ANA PEREZ" + emp, texto(form, "txtNombresEmpleado").getText());

        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnGrabar"))::doClick);
        assertEquals("Empleado Guardado con exito", Menu.cierraMensaje());
        // After a save the form clears every checkbox, so the set is empty.
        assertEquals(Set.of(), marcados(form));

        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnBusca"))::doClick);
        elige(Menu.espera(jDialogBuscar.class), login);
        // Searching by login reloads the same permissions that were checked before saving.
        assertEquals(permisos, marcados(form));
        assertEquals("JUAN LOPEZ|3|" + emp, texto(form, "txtNomapell").getText() + "|" + texto(form, "txtNumcaja").getText()
                + "|" + texto(form, "txtCodEmpleado").getText());
        assertTrue(((JRadioButton) Menu.campo(form, "rbNivel4")).isSelected());
        // la contrasena no se guarda ni se muestra: se vuelve a escribir al modificar
        assertEquals("", texto(form, "txtContrasena").getText());
        // The stored value must not contain the typed password.
        String sena = Controler.PruebaSql.valor("select us_sena from usuario where us_nro = " + codigo);
        assertFalse(sena.contains("clave"), sena);

        // se cambian permisos y la caja (vacia queda en 0) y F5 graba
        marca(form, false, "chkGasto");
        marca(form, true, "chkGastos");
        permisos.remove("chkGasto");
        permisos.add("chkGastos");
        texto(form, "txtContrasena").setText("clave");
        texto(form, "txtConcontrasena").setText("clave");
        JTextField caja = texto(form, "txtNumcaja");
        caja.setText("");
        // Firing focusLost directly lets the field's own listeners handle the empty text, which
        // they turn into "0" (checked below).
        for (FocusListener l : caja.getFocusListeners()) {
            l.focusLost(new FocusEvent(caja, FocusEvent.FOCUS_LOST));
        }
        SwingUtilities.invokeLater(() -> Menu.tecla(texto(form, "txtNomapell"), KeyEvent.VK_F5));
        assertEquals("Empleado Guardado con exito", Menu.cierraMensaje());
        // Reloads the user from the database, so the checks below see what was saved and not what
        // is still on screen.
        form.busUsuario(codigo);
        assertEquals(permisos, marcados(form));
        assertEquals("0", caja.getText());
        form.dispose();

        // Clears the session user, so the assertion below shows the login really set it.
        Conexion.setUsua(null);
        FormLogin ingreso = new FormLogin(null, false);
        ingreso.txtLogin.setText(login);
        ingreso.txtSena.setText("clave");
        // FormLogin is created with false, so the click here does not block the test thread.
        ingreso.btnAceptar.doClick();
        assertEquals(codigo, Conexion.getUsua().getCodigo());
        // A successful login opens FormPrincipal. It is closed so it does not stay open after the
        // test.
        Menu.espera(FormPrincipal.class).dispose();
    }

    @Test
    void unUsuarioQueNoSePudoGrabarNoSeDaPorGuardado() throws Exception {
        FormUsuario form = new FormUsuario(null, true);
        texto(form, "txtNomapell").setText("JUAN LOPEZ");
        texto(form, "txtLogin").setText("u" + System.nanoTime() % 1000000000);
        texto(form, "txtContrasena").setText("clave");
        texto(form, "txtConcontrasena").setText("clave");
        // The save must fail, and the typed name must still be on the form afterwards.
        texto(form, "txtUcargo").setText("ENCARGADO DE CAJA Y DE LA ADMINISTRACION GENERAL"); // mas largo que us_cargo
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnGrabar"))::doClick);
        assertTrue(Menu.cierraMensaje().startsWith("Error al grabar usuario"));
        ExtractoHistorialTest.enEdt(() -> { });
        assertEquals("JUAN LOPEZ", texto(form, "txtNomapell").getText());
        form.dispose();
    }

    @Test
    void usuariosSeAbreDesdeElMenuConMantenimientosSoloParaElProgramador() {
        FormUsuario form = Menu.abre("Administración", "Usuarios", FormUsuario.class);
        // The tab at index 5 is expected disabled for the session user who opened the form through
        // the menu.
        assertFalse(((JTabbedPane) Menu.campo(form, "tp")).isEnabledAt(5));
        form.dispose();
    }
}
