package View;

import static View.ExtractoHistorialTest.enEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import Controler.DAOUsuario;
import Controler.PruebaSql;
import Util.DialogoAviso;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/** Ayudas de las pruebas de pantallas: abrir desde el menu principal, esperar ventanas, cerrar mensajes, leer campos. */
class Menu {

    /** Abre menu > item en la ventana principal del usuario 1 y devuelve la pantalla visible de esa clase (la ventana principal se cierra). */
    static <T extends Window> T abre(String menu, String item, Class<T> clase) {
        // Every item whose menu and item text both match is clicked. If nothing matches, no window
        // opens and espera fails after 10 s.
        FormPrincipal principal = new FormPrincipal(DAOUsuario.buscaUsuaxcod(1));
        JMenuBar barra = principal.getJMenuBar();
        for (int i = 0; i < barra.getMenuCount(); i++) {
            JMenu m = barra.getMenu(i);
            for (Component c : m.getMenuComponents()) {
                if (m.getText().equals(menu) && c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                    // The click is queued rather than run here because the window it opens may be
                    // modal and would block this thread until it closes.
                    SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
                }
            }
        }
        // The wait happens before the main window is disposed, and the finally block disposes that
        // window even when espera fails.
        try {
            return espera(clase);
        } finally {
            principal.dispose();
        }
    }

    /** Espera (hasta 10 s) una ventana visible de la clase dada. */
    static <T extends Window> T espera(Class<T> clase) {
        // The wait is 200 checks 50 ms apart, so about 10 s. The first visible window of the class
        // is returned, so an older visible instance would win over a new one.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isVisible()) {
                    return clase.cast(w);
                }
            }
            pausa();
        }
        // fail always throws; its generic return type only satisfies the compiler.
        return fail("no se abrio " + clase.getSimpleName());
    }

    /** Espera un mensaje de JOptionPane, lo cierra y devuelve su texto. */
    static String cierraMensaje() {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // A dialog counts as a message only when the first component of its content pane
                // is a JOptionPane. The count check avoids an index error on empty dialogs.
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    String texto = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                    return texto;
                }
            }
            pausa();
        }
        return fail("no aparecio el mensaje");
    }

    /** Un campo (aunque sea privado) de la pantalla. */
    @SuppressWarnings("unchecked")
    static <T> T campo(Object pantalla, String nombre) {
        // The search walks up the superclasses because getDeclaredField only sees fields declared
        // in that exact class. The first match, nearest the runtime class, wins.
        for (Class<?> c = pantalla.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(pantalla);
            } catch (NoSuchFieldException e) {
                // en la clase de la que hereda
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(nombre, e);
            }
        }
        // No class in the hierarchy declares the name.
        throw new IllegalArgumentException(nombre);
    }

    /** El texto de un campo o etiqueta de la pantalla. */
    static String texto(Object pantalla, String nombre) {
        Object c = campo(pantalla, nombre);
        // Anything that is not a JLabel is cast to JTextComponent, so any other field type throws
        // ClassCastException.
        return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
    }

    /** Pulsa el boton de la pantalla desde la cola de eventos, sin esperar (puede abrir una ventana modal). */
    static void clic(Object pantalla, String boton) {
        SwingUtilities.invokeLater(((AbstractButton) campo(pantalla, boton))::doClick);
    }

    /** SI en el DialogoAviso que se abre. */
    static void si() throws Exception {
        // espera runs on the calling thread, and only the click goes to the event thread.
        enEdt(((AbstractButton) campo(espera(DialogoAviso.class), "okButton"))::doClick);
    }

    /** Responde con el texto dado el JOptionPane de entrada que aparece. */
    static void responde(String texto) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Setting the value on the pane is what closes the input dialog. setInputValue
                    // must come first so the dialog returns the text rather than a null input.
                    enEdt(() -> {
                        p.setInputValue(texto);
                        p.setValue(JOptionPane.OK_OPTION);
                    });
                    return;
                }
            }
            pausa();
        }
        fail("no aparecio la pregunta");
    }

    /** Espera (hasta 10 s) que la consulta de el valor esperado. */
    static void esperaValor(String esperado, String consulta) throws Exception {
        // A null result just keeps the loop waiting. The final assertEquals runs the query again,
        // so a failure reports the last value seen.
        for (int i = 0; i < 200 && !esperado.equals(PruebaSql.valor(consulta)); i++) {
            pausa();
        }
        assertEquals(esperado, PruebaSql.valor(consulta));
    }

    /** Pulsa y suelta una tecla en el componente (llama a sus KeyListener, como lo hace el teclado). */
    static void tecla(Component c, int codigo) {
        // The listeners are called directly, with no event queue or focus involved, so callers
        // wrap this in enEdt when the listeners touch Swing. All press listeners share one event,
        // and each release listener gets its own.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
        for (KeyListener l : c.getKeyListeners()) {
            l.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /** Los textos de la primera pagina del reporte que muestra el visor (que se cierra). */
    static List<String> visor() {
        JasperViewer jv = espera(JasperViewer.class);
        // The JRViewerController is reached through private fields, so renaming "viewer" or
        // "viewerContext" breaks this line.
        JasperPrint jp = ((JRViewerController) campo(campo(jv, "viewer"), "viewerContext")).getJasperPrint();
        // The viewer is disposed before the text is read, so a failed read never leaves it open.
        // Only page 0 is examined.
        jv.dispose();
        return textos(jp.getPages().get(0));
    }

    /** Los textos de una pagina de un reporte lleno. */
    static List<String> textos(JRPrintPage pagina) {
        List<String> textos = new ArrayList<>();
        for (JRPrintElement e : pagina.getElements()) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            }
        }
        return textos;
    }

    /** El texto (pdftotext) del PDF impreso desde inicio que contiene la marca; la impresora PDF de CUPS lo deja en ~/PDF. */
    static String ticket(long inicio, String marca) throws Exception {
        // The U+2212 minus sign becomes '-' so the expected strings can be typed in ASCII.
        return impreso(inicio, marca, t -> t.replace('\u2212', '-'));
    }

    /** Como ticket, con los espacios juntados. */
    static String recibo(long inicio, String marca) throws Exception {
        return impreso(inicio, marca, t -> t.replaceAll("\\s+", " "));
    }

    /** Espera hasta 30 s el PDF impreso desde inicio cuyo texto, con la forma dada, contiene la marca. */
    private static String impreso(long inicio, String marca, UnaryOperator<String> forma) throws Exception {
        // The wait is 60 passes 500 ms apart, so about 30 s.
        for (int i = 0; i < 60; i++) {
            // listFiles returns null when ~/PDF does not exist, and that case is treated as an
            // empty folder.
            File[] pdfs = new File(System.getProperty("user.home"), "PDF").listFiles((d, n) -> n.endsWith(".pdf"));
            for (File f : pdfs == null ? new File[0] : pdfs) {
                // A second of slack lets in a file whose timestamp, rounded by the file system,
                // lands just before inicio.
                if (f.lastModified() >= inicio - 1000) {
                    Process p = new ProcessBuilder("pdftotext", "-layout", f.getPath(), "-").start();
                    // All of pdftotext's output is read before waitFor so the process cannot stall
                    // on a full pipe. A non-zero exit skips the file even if the text matched.
                    String texto = forma.apply(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    if (p.waitFor() == 0 && texto.contains(marca)) {
                        return texto;
                    }
                }
            }
            Thread.sleep(500);
        }
        return fail("no se imprimio " + marca);
    }

    private static void pausa() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see it, and the polling loop
            // carries on.
            Thread.currentThread().interrupt();
        }
    }
}
