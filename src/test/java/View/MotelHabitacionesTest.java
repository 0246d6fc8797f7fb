/*
 * Drives the motel screens through the app's main menu as a user would, against a database each
 * test first resets. The @BeforeEach method deletes rooms 90000–96999 with their occupations,
 * consumptions and type 12 payments, and the two test products with their stock, then inserts the
 * fixture rooms, depots, products and stock again. Each test fills fields and clicks on the Swing
 * event thread through enEdt or the Menu helpers. It then checks both what the screens show and
 * the rows written, read back with valor. Private helpers cover the repeated steps: opening a
 * room's movement from the status grid, answering dialogs, picking products, setting hours and
 * polling for values the screens fill in later.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOUsuario;
import Util.DialogoAviso;
import Util.utGen;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Habitaciones del motel desde el menu Motel: alta y cambios de una pieza, su movimiento (ocupar, consumir, anular,
 * horas a mano, descuento, cobro con ticket) y el detalle de una ocupacion. Piezas 90002 (libre), 90003 y 90005;
 * productos 90M1/90M2 con stock en el deposito 90001 (y 90M1 tambien en 90002).
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MotelHabitacionesTest {

    /**
     * Used only to build expected values: currency conversion and number formatting in the app's
     * own style, and today's date as the app writes it.
     */
    private final utGen ut = new utGen();

    @BeforeEach
    void piezas() throws Exception {
        // The session user is user code 1, which is why rec_usuario and pven_usuario are expected
        // to be 1 later.
        Conexion.setUsua(DAOUsuario.buscaUsuaxcod(1));
        // Child rows are deleted before their parents: details before headers, payments before the
        // receptions their subquery reads, stock before products. Depots are never deleted here,
        // so their insert skips rows that already exist. Fixture values used later: room 90002
        // costs 100000 per hour with a 20000 additional, and there are 10 of 90M1 and 5 of 90M2 in
        // depot 90001 plus 99 of 90M1 in depot 90002.
        ejecuta("delete from consumiciondet where cons_codigo in (select consc_codigo from consumicioncab where consc_habitacion between 90000 and 96999)",
                "delete from consumicioncab where consc_habitacion between 90000 and 96999",
                "delete from pagoventa where pven_tipventa = 12 and pven_numventa in (select rec_codigo from recepcionhotel where rec_habitaciones between 90000 and 96999)",
                "delete from recepcionhotel where rec_habitaciones between 90000 and 96999",
                "delete from habitaciones where h_numerohabitacion between 90000 and 96999",
                "delete from depstock where sto_codprod in ('90M1', '90M2')", "delete from productos where pro_codori in ('90M1', '90M2')",
                "insert into habitaciones (h_codigo, h_descripcion, h_numerohabitacion, h_tipohabitacion, h_costoxhora, h_costoxdia, h_costoadicional)"
                + " values (90002, 'SUITE', 90002, 1, 100000, 300000, 20000), (90003, 'SIMPLE', 90003, 0, 50000, 150000, 10000),"
                + " (90005, 'VIP', 90005, 3, 100000, 300000, 20000)",
                "insert into deposito (dep_nro, dep_descripcion) values (90001, 'MOTEL'), (90002, 'CENTRAL') on conflict do nothing",
                "insert into productos (pro_codori, pro_detalle, pro_venta2, pro_bien) values ('90M1', 'GASEOSA 90M', 15000, 1), ('90M2', 'CERVEZA 90M', 12000, 1)",
                "insert into depstock (sto_codprod, sto_deposito, sto_lote, sto_cantidad) values ('90M1', 90001, 'L1', 10), ('90M2', 90001, 'L2', 5), ('90M1', 90002, 'L9', 99)");
    }

    @Test
    void habitacionSeCreaConFotoSeBuscaSeModificaQuedaFueraDeServicioYSeAnula() throws Exception {
        // An 8×8 black JPEG written to a temp file serves as the room photo offered to the file
        // chooser.
        File foto = File.createTempFile("pieza", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        FormHabitacionMotel form = Menu.abre("Motel", "Habitaciones", FormHabitacionMotel.class);
        JTextField numero = Menu.campo(form, "txtNumhabitacion"), descripcion = Menu.campo(form, "txtDescripcion"), adicional = Menu.campo(form, "txtAdicional");
        enEdt(() -> {
            numero.setText("90001");
            Menu.tecla(numero, KeyEvent.VK_ENTER);
            descripcion.setText("SUITE 90001");
            ((JTextField) Menu.campo(form, "txtXhora")).setText("100.000,00");
            ((JTextField) Menu.campo(form, "txtXdia")).setText("300.000,00");
            adicional.setText("20.000,00");
            ((JComboBox<?>) Menu.campo(form, "cmbTipohabitacion")).setSelectedIndex(2);
        });
        Menu.clic(form, "btnImg1");
        // The chooser is taken as the first component of the content pane of the dialog that
        // btnImg1 opens.
        JFileChooser elige = (JFileChooser) ((JDialog) Menu.espera(JDialog.class)).getContentPane().getComponent(0);
        enEdt(() -> {
            elige.setSelectedFile(foto);
            elige.approveSelection();
        });
        // F5 in the description field saves. The row read next proves it: tipo 2 from the combo
        // index, estado and borrado 0, and a non-null image.
        enEdt(() -> Menu.tecla(descripcion, KeyEvent.VK_F5));
        assertEquals("SUITE 90001|100000|20000|2|0|0|t", valor("select concat_ws('|', h_descripcion, h_costoxhora, h_costoadicional, h_tipohabitacion,"
                + " h_estado, h_borrado, h_imagen1 is not null) from habitaciones where h_numerohabitacion = 90001"));
        // After saving, the record-number field already shows the new room's h_codigo plus one.
        assertEquals(valor("select h_codigo + 1 from habitaciones where h_numerohabitacion = 90001"), ((JTextField) Menu.campo(form, "txtNumreg")).getText());

        Menu.clic(form, "btnBuscar");
        FormBuscador busca = Menu.espera(FormBuscador.class);
        enEdt(() -> {
            busca.txtBuscar.setText("SUITE 90001");
            // The text is set directly and a key event is sent on the same field before elegir
            // picks the match. The chosen room then loads back into the form together with its
            // photo.
            Menu.tecla(busca.txtBuscar, KeyEvent.VK_A);
            busca.elegir();
        });
        assertEquals("SUITE 90001", descripcion.getText());
        assertNotNull(((JLabel) Menu.campo(form, "img1")).getIcon());

        // The room is marked occupied straight in the table, so saving it as out of service must
        // be refused with the message below.
        ejecuta("update habitaciones set h_estado = 1 where h_numerohabitacion = 90001");
        enEdt(() -> {
            ((AbstractButton) Menu.campo(form, "btnCancelar")).doClick();
            numero.setText("90001");
            Menu.tecla(numero, KeyEvent.VK_ENTER);
            ((JCheckBox) Menu.campo(form, "chkFueradelinea")).setSelected(true);
        });
        // The save raises a message, which cierraMensaje closes and returns for comparison.
        Menu.clic(form, "btnGuardar");
        assertEquals("Favor desocupar antes de inhabilitar habitación !!!", Menu.cierraMensaje());

        // With the room free again, the same save with a new description goes through.
        ejecuta("update habitaciones set h_estado = 0 where h_numerohabitacion = 90001");
        enEdt(() -> {
            ((AbstractButton) Menu.campo(form, "btnCancelar")).doClick();
            numero.setText("90001");
            Menu.tecla(numero, KeyEvent.VK_ENTER);
            descripcion.setText("SUITE 90001 B");
            ((JCheckBox) Menu.campo(form, "chkFueradelinea")).setSelected(true);
            ((JComboBox<?>) Menu.campo(form, "cmbMoneda")).setSelectedIndex(1);
        });
        // With currency index 1 selected, the additional field shows 20000 converted by aCambio
        // for currency 1 and formatted by cambDecimal.
        assertEquals(ut.cambDecimal(ut.aCambio(20000, 1)), adicional.getText());
        enEdt(((AbstractButton) Menu.campo(form, "btnGuardar"))::doClick);
        // Saving converts the shown amount back to guaraníes. The stored additional is therefore
        // compared with the round trip 20000 → currency 1 → text → number → guaraníes, rounded,
        // rather than with 20000. The estado becomes 4 with out of service checked.
        assertEquals("SUITE 90001 B|4|" + Math.round(ut.aGuarani(ut.cambNumero(ut.cambDecimal(ut.aCambio(20000, 1))), 1)), valor(
                "select concat_ws('|', h_descripcion, h_estado, round(h_costoadicional)) from habitaciones where h_numerohabitacion = 90001"));

        enEdt(() -> {
            numero.setText("90001");
            Menu.tecla(numero, KeyEvent.VK_ENTER);
        });
        // Borrar asks for confirmation. After si the row is still there, only flagged h_borrado 1.
        Menu.clic(form, "btnBorrar");
        si();
        assertEquals("1", valor("select h_borrado from habitaciones where h_numerohabitacion = 90001"));
        form.dispose();
    }

    @Test
    void piezaSeOcupaConsumeAnulaYSaleConCobroYTicket() throws Exception {
        // Passed later to Menu.ticket together with the payment number, to find the ticket printed
        // by this test.
        long inicio = System.currentTimeMillis();
        FormMovimientomotel mov = abreMovimiento(90002);
        assertEquals("A", Menu.texto(mov, "jTextFieldClase"));
        // The entry hour is now, to the minute, set through the hour dialog, so the stored
        // rec_horaingreso can be compared with it.
        String entrada = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        hora(mov, "jTextFieldHoraentrada", entrada);
        // jButton6 plus confirmation opens the occupation: a recepcionhotel row with estado 1 that
        // is not deleted.
        Menu.clic(mov, "jButton6");
        si();
        String rec = valor("select rec_codigo from recepcionhotel where rec_habitaciones = 90002 and rec_estado = 1 and rec_borrado = 0");
        assertEquals(entrada + "|" + ut.fechaActual() + "|1", valor("select concat_ws('|', rec_horaingreso, rec_fechaingreso, rec_usuario) from recepcionhotel where rec_codigo = " + rec));

        // entro hace 140 minutos: 2 horas, un adicional (pasados los 90 minutos); CANCELAR relee la ocupacion
        LocalDateTime hace = LocalDateTime.now().minusMinutes(140);
        ejecuta("update recepcionhotel set rec_fechaingreso = '" + hace.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                + "', rec_horaingreso = '" + hace.format(DateTimeFormatter.ofPattern("HH:mm:ss")) + "' where rec_codigo = " + rec);
        enEdt(((AbstractButton) Menu.campo(mov, "jButton7"))::doClick);
        // The occupation of 100.000 and the additional of 20.000 shown here are room 90002's
        // h_costoxhora and h_costoadicional from the fixture.
        espera(mov, "jTextFieldHora", "2");
        espera(mov, "jTextFieldAdicional", "20.000,00");
        assertEquals("100.000,00", Menu.texto(mov, "jTextFieldOucpacion"));

        Menu.clic(mov, "jButton4");
        FormConsumicionmotel consumo = Menu.espera(FormConsumicionmotel.class);
        elige(consumo, "GASEOSA 90M", "2,00");
        elige(consumo, "CERVEZA 90M", "1,00");
        // 2 × 15000 for the soda plus 1 × 12000 for the beer gives 42.000.
        assertEquals("42.000,00", ((JLabel) Menu.campo(consumo, "lbTotal")).getText());
        enEdt(((AbstractButton) Menu.campo(consumo, "btnGrabar"))::doClick);
        espera(mov, "jTextFieldTotalconsumicion", "42.000,00");
        // Stock is listed by product, then depot. 90M1 in 90001 drops from 10 to 8, 90M1 in 90002
        // stays at 99 and 90M2 in 90001 drops from 5 to 4, hence 8|99|4: only the chosen depot is
        // drawn on.
        assertEquals("8|99|4", valor("select string_agg(sto_cantidad::int::text, '|' order by sto_codprod, sto_deposito) from depstock where sto_codprod in ('90M1', '90M2')"));

        Menu.clic(mov, "jButton5");
        FormAnulaconsumicionmotel anula = Menu.espera(FormAnulaconsumicionmotel.class);
        JTable lineas = Menu.campo(anula, "tabla1");
        esperaQue(() -> lineas.getRowCount() == 2);
        // Row order is not fixed, so the beer row is found by its product code in column 4.
        int cerveza = "90M2".equals(lineas.getValueAt(0, 4)) ? 0 : 1;
        enEdt(() -> lineas.setRowSelectionInterval(cerveza, cerveza));
        // On this screen btnImprimir removes the selected line and reports it.
        Menu.clic(anula, "btnImprimir");
        assertEquals("Elemento eliminado .!", Menu.cierraMensaje());
        esperaQue(() -> lineas.getRowCount() == 1);
        enEdt(((AbstractButton) Menu.campo(anula, "btnSalir"))::doClick);
        // Without the beer the consumption falls to 42000 − 12000 = 30.000.
        espera(mov, "jTextFieldTotalconsumicion", "30.000,00");

        // 10 % de descuento sobre ocupacion mas adicional
        enEdt(() -> ((JComboBox<?>) Menu.campo(mov, "jComboBoxDescuento")).setSelectedIndex(2));
        // The discount is 10 % of occupation plus additional: (100000 + 20000) × 0.10 = 12.000.
        // The subtotal is 100000 + 20000 + 30000 = 150.000, and the total is 150000 − 12000 =
        // 138.000.
        espera(mov, "jTextFieldDescuento", "12.000,00");
        espera(mov, "jTextFieldTotalguaranies", "138.000,00");
        assertEquals("150.000,00", Menu.texto(mov, "jTextFieldSubtotal"));
        String salida = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        hora(mov, "jTextFieldHorasalida", salida);
        espera(mov, "jTextFieldHorasalida", salida);

        // jButton2 plus confirmation leads to the payment screen with the total to collect.
        Menu.clic(mov, "jButton2");
        si();
        FormCobroCompletomotel cobro = Menu.espera(FormCobroCompletomotel.class);
        assertEquals("138.000,00", Menu.texto(cobro, "txtTotal"));
        enEdt(() -> ((JTextField) Menu.campo(cobro, "txtEfectivo")).setText("100.000,00"));
        // 100.000 in cash is below the 138.000 owed and is refused.
        Menu.clic(cobro, "btnCobrar");
        assertEquals("Efectivo insuficiente !!!", Menu.cierraMensaje());
        enEdt(() -> ((JTextField) Menu.campo(cobro, "txtEfectivo")).setText("150.000,00"));
        Menu.clic(cobro, "btnCobrar");
        assertEquals("Habitacion desocupada !!!", Menu.cierraMensaje());

        // The closed occupation has rec_estado 4, the room has h_estado 3, and the amounts traced
        // above are stored in guaraníes without decimals.
        assertEquals("4|" + salida + "|100000|20000|30000|12000|138000|3", valor("select concat_ws('|', rec_estado, rec_horasalidareal, rec_totalhospedaje,"
                + " rec_adicional, rec_totalconsumicion, rec_descuento, rec_totalapagar, h_estado) from recepcionhotel join habitaciones on h_codigo = rec_habitaciones"
                + " where rec_codigo = " + rec));
        String pago = valor("select concat_ws('|', pven_nro, pven_totalgs, pven_vuelto, pven_nrosuboperacion, pven_efectivo, pven_usuario, pven_fecha)"
                + " from pagoventa where pven_tipventa = 12 and pven_numventa = " + rec);
        // The payment number is not fixed, so it is read first and reused as the prefix. The
        // change is 150000 − 138000 = 12000.
        String nro = pago.split("\\|")[0];
        assertEquals(nro + "|138000|12000|0|1|1|" + ut.fechaActual(), pago);

        // In the ticket, occupation plus additional print as one unit at 120.000, and OCUPACION is
        // 120000 − 12000 = 108.000. The annulled beer must not appear.
        String ticket = Menu.ticket(inicio, "NRO.: " + nro);
        for (String linea : List.of("Hora/Salida: " + salida, "PIEZA 90002 - OCUPACION", "1,00 x 120.000", "90M1 - GASEOSA 90M", "SUBTOTAL: 150.000,00",
                "DESCUENTO: 10,00 %", "OCUPACION: 108.000,00", "TOTAL A PAGAR: 138.000,00", "EFECTIVO: 150.000,00", "VUELTO: 12.000,00")) {
            assertTrue(ticket.contains(linea), linea + " en\n" + ticket);
        }
        assertFalse(ticket.contains("CERVEZA"));
    }

    @Test
    void salidaEnLosPrimerosCincoMinutosCancelaLaOcupacionYLiberaLaPieza() throws Exception {
        // The occupation starts at the current time, so at exit the hour field still reads 0.
        FormMovimientomotel mov = abreMovimiento(90003);
        Menu.clic(mov, "jButton6");
        si();
        espera(mov, "jTextFieldHora", "0");
        // Leaving this early flags the reception as deleted instead of closing it with a charge.
        Menu.clic(mov, "jButton2");
        si();
        Menu.esperaValor("1", "select rec_borrado from recepcionhotel where rec_habitaciones = 90003");
        // After jButtonSalir the reception ends with rec_estado 3 and rec_borrado 1, and the room
        // is back to h_estado 0.
        enEdt(((AbstractButton) Menu.campo(mov, "jButtonSalir"))::doClick);
        Menu.esperaValor("1|3|0", ("select concat_ws('|', rec_borrado, rec_estado, h_estado) from recepcionhotel join habitaciones on h_codigo = rec_habitaciones"
                + " where rec_habitaciones = 90003"));
    }

    @Test
    void detalleDeUnaOcupacionCerradaConSusConsumiciones() throws Exception {
        // Closed occupation 90010 of room 90005 runs from 10:00:00 to a real exit at 12:20,
        // matching the 2 hours and 20 minutes expected. The exit field instead shows
        // rec_horasalida 12:21:05. The subtotal is 100000 + 20000 + 30000 = 150.000, less 12.000,
        // giving 138.000. The beer detail is flagged cons_borrado 1.
        ejecuta("insert into recepcionhotel (rec_codigo, rec_habitaciones, rec_estado, rec_fechaingreso, rec_horaingreso, rec_fechasalidareal, rec_horasalidareal,"
                + " rec_horasalida, rec_totalhospedaje, rec_adicional, rec_totalconsumicion, rec_descuento, rec_totalapagar)"
                + " values (90010, 90005, 4, '01/02/2026', '10:00:00', '01/02/2026', '12:20', '12:21:05', 100000, 20000, 30000, 12000, 138000)",
                "insert into consumicioncab (consc_codigo, consc_fecha, consc_recepcion, consc_habitacion, consc_total) values (90010, '01/02/2026', 90010, 90005, 30000)",
                "insert into consumiciondet (cons_codigo, cons_codprod, cons_precio, cons_cantidad, cons_total, cons_borrado)"
                + " values (90010, '90M1', 15000, 2, 30000, 0), (90010, '90M2', 12000, 1, 12000, 1)");
        // The answering thread is started through invokeLater before the menu opens, so it is
        // already polling when the screen asks for entry number 90010.
        SwingUtilities.invokeLater(() -> responde("90010"));
        FormDetallerecepcionmotel det = Menu.abre("Motel", "Detalle de ocupación", FormDetallerecepcionmotel.class);
        assertEquals(List.of("90010", "C", "10:00:00", "12:21:05", "2", "20", "150.000,00", "12.000,00", "138.000,00"), List.of(Menu.texto(det, "jTextFieldNumeroentrada"),
                Menu.texto(det, "jTextFieldClase"), Menu.texto(det, "jTextFieldHoraentrada"), Menu.texto(det, "jTextFieldHorasalida"), Menu.texto(det, "jTextFieldHora"),
                Menu.texto(det, "jTextFieldMinutos"), Menu.texto(det, "jTextFieldSubtotal"), Menu.texto(det, "jTextFieldDescuento"), Menu.texto(det, "jTextFieldTotalocupacion")));
        Menu.clic(det, "jButton4");
        FormDetConsumicionRecepcion cons = Menu.espera(FormDetConsumicionRecepcion.class);
        JTable tabla = Menu.campo(cons, "tabla");
        // Only the soda line, which is not deleted, is listed, with a total of 2 × 15000 = 30.000.
        assertEquals(1, tabla.getRowCount());
        assertEquals(List.of("90010", "01/02/2026", "90M1", "GASEOSA 90M", "15.000,00", "2,00", "30.000,00"), fila(tabla, 0));
        assertEquals("30.000,00", ((JLabel) Menu.campo(cons, "lbTotal")).getText());
        cons.dispose();
        det.dispose();
    }

    /** Menu Motel > Estado de habitaciones (en una terminal de motel, pc_tipnegocio 10) y clic en la pieza: su movimiento. */
    private FormMovimientomotel abreMovimiento(int pieza) throws Exception {
        // The terminal's business type is saved and forced to 10 while the grid opens. The finally
        // block restores it even when a wait or an assertion throws, so later tests see the
        // original configuration.
        int tipnegocio = Conexion.getConf().getPc_tipnegocio();
        Conexion.getConf().setPc_tipnegocio(10);
        try {
            FormEstadoHabitacionesmotel grilla = Menu.abre("Motel", "Estado de habitaciones", FormEstadoHabitacionesmotel.class);
            javax.swing.JPanel panel = Menu.campo(grilla, "panelMain");
            // Room buttons are named with the room number, and the one wanted is waited for before
            // the panel is scanned.
            esperaQue(() -> List.of(panel.getComponents()).stream().anyMatch(c -> String.valueOf(pieza).equals(c.getName())));
            for (Component c : panel.getComponents()) {
                if (String.valueOf(pieza).equals(c.getName())) {
                    // The click is queued on the event thread rather than run through enEdt, which
                    // leaves this thread free to wait for the movement window.
                    SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
                }
            }
            return Menu.espera(FormMovimientomotel.class);
        } finally {
            Conexion.getConf().setPc_tipnegocio(tipnegocio);
        }
    }

    /** Responde la pregunta (JOptionPane.showInputDialog) que este abierta o se abra. */
    private static void responde(String texto) {
        // The thread polls every 50 ms for up to 200 rounds, about 10 s. It answers only the first
        // matching dialog and then ends. If none appears it ends silently, and the caller's own
        // wait fails instead.
        new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows()) {
                    // A dialog qualifies when it is visible and its content pane's first component
                    // is a JOptionPane.
                    if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        SwingUtilities.invokeLater(() -> {
                            // The input value and then OK are set on the event thread, which
                            // closes the question with that text.
                            p.setInputValue(texto);
                            p.setValue(JOptionPane.OK_OPTION);
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interruption stops polling without answering.
                    return;
                }
            }
        }).start();
    }

    /** En el buscador de productos (F3) del deposito 90001: el producto de ese detalle, con la cantidad dada, AGREGAR. */
    private void elige(FormConsumicionmotel consumo, String detalle, String cantidad) throws Exception {
        Menu.clic(consumo, "btnBuscar");
        FormBusVentaNormalMotel busca = Menu.espera(FormBusVentaNormalMotel.class);
        JComboBox<?> deposito = Menu.campo(busca, "cmbDeposito");
        JTextField texto = Menu.campo(busca, "txtBuscar");
        JTable tabla = Menu.campo(busca, "tabla1");
        // The loop runs up to 100 rounds of 100 ms, until the list shows exactly one product with
        // this detail in column 1.
        for (int i = 0; i < 100 && !(tabla.getRowCount() == 1 && detalle.equals(tabla.getValueAt(0, 1))); i++) {
            int vuelta = i;
            enEdt(() -> {
                for (int d = 0; d < deposito.getItemCount(); d++) {
                    // Depot 90001 is selected again in each round by the prefix of its item text.
                    if (String.valueOf(deposito.getItemAt(d)).startsWith("90001 - ")) {
                        deposito.setSelectedIndex(d);
                    }
                }
                // Rounds 0, 40 and 80 type the detail as given, and rounds 20 and 60 type it in
                // lowercase, so each retype changes the field's text.
                if (vuelta % 20 == 0) {
                    texto.setText(vuelta % 40 == 0 ? detalle : detalle.toLowerCase());
                }
            });
            Thread.sleep(100);
        }
        assertEquals(1, tabla.getRowCount());
        // Columns 5 and 6 show the stock and lot for depot 90001. That is 10 at L1 for the soda,
        // not the 99 held in depot 90002, and 5 at L2 for the beer.
        assertEquals(detalle.startsWith("GASEOSA") ? List.of("10,00", "L1") : List.of("5,00", "L2"), List.of(tabla.getValueAt(0, 5), tabla.getValueAt(0, 6)));
        enEdt(() -> {
            tabla.setRowSelectionInterval(0, 0);
            ((AbstractButton) Menu.campo(busca, "btnRecuperar")).doClick();
        });
        enEdt(() -> {
            ((JTextField) Menu.campo(consumo, "txtCantidad")).setText(cantidad);
            ((AbstractButton) Menu.campo(consumo, "btnAgregar")).doClick();
        });
    }

    /** Doble clic en el campo de hora; en la ventana que se abre, la hora dada y ACEPTAR. */
    private void hora(Object pantalla, String campo, String hora) throws Exception {
        Component c = Menu.campo(pantalla, campo);
        SwingUtilities.invokeLater(() -> {
            // Each mouse listener gets a synthetic click event with a click count of 2. It is
            // queued on the event thread, so this thread can wait for the hour window.
            for (MouseListener l : c.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        FormModificahoramotel h = Menu.espera(FormModificahoramotel.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(h, "txtHora")).setText(hora);
            ((AbstractButton) Menu.campo(h, "btnAceptar")).doClick();
        });
    }

    /** SI en el DialogoAviso que se abre. */
    private void si() throws Exception {
        DialogoAviso d = Menu.espera(DialogoAviso.class);
        enEdt(((AbstractButton) Menu.campo(d, "okButton"))::doClick);
    }

    /** Espera (hasta 10 s) que el campo, que un reloj de la pantalla llena, muestre el texto. */
    private static void espera(Object pantalla, String campo, String esperado) throws Exception {
        esperaQue(() -> esperado.equals(Menu.texto(pantalla, campo)));
        // The assertion after the wait turns a timeout into a failure that names the field.
        assertEquals(esperado, Menu.texto(pantalla, campo), campo);
    }

    /**
     * Polls every 50 ms up to 200 times, about 10 s, and returns silently on timeout. Callers that
     * need the condition to hold assert it afterwards.
     */
    private static void esperaQue(BooleanSupplier condicion) throws Exception {
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }
}
