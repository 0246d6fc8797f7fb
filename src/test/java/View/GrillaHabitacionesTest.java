/*
 * Tests the room grids opened from the first menu of the main window, both the motel grid and the
 * hotel grid, against the database. Before each test, anything left in the test ranges is deleted.
 * The rooms 110001–110003, a stocked product, an admission product, a customer and the cashier
 * 110001 are then recreated, and pc_actualiza is reset. After each test, every open window is
 * disposed, the business type is restored and the test exchange rate is deleted. The grilla helper
 * opens a fresh main window, clicks a menu item, logs the grid in as the cashier and waits for the
 * room buttons. Room state is then followed both through the button icons and through h_estado in
 * the database.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.DatosCobranza.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOHabitacion;
import Controler.DAOUsuario;
import Model.PanControlVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;
import Util.utLib;
import formularios.AbmCotizacion;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Grillas de habitaciones del menu Motel (la del motel y la general de hotel, en recepcion y en consumicion) con el cajero 110001:
 * piezas 110001 SUITE 11A, 110002 SIMPLE 11B y 110003 VIP 11C, libres; producto 11C1 con stock en el deposito 110001, entrada 11E1
 * con stock en el deposito de la terminal y el cliente 1100001.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GrillaHabitacionesTest {

    /**
     * SQL range shared by the cleanup queries, so they touch only the test rooms.
     */
    private static final String PIEZAS = "between 110000 and 119999";
    private final utGen ut = new utGen();
    /**
     * A new instance is created for each test, so tipnegocio keeps the business type in force
     * before that test, and the cleanup restores it after a test changes it.
     */
    private final PanControlVO conf = Conexion.getConf();
    private final int tipnegocio = conf.getPc_tipnegocio();
    private UsuarioVO cajero;
    private FormPrincipal principal;

    @BeforeEach
    void piezas() throws Exception {
        // Deletes run before the inserts and in dependency order: consumption details before their
        // headers, and payments before the admissions their subquery reads. The same holds for
        // sale details and sales, and for stock and products. pc_actualiza is set to 0 on every
        // terminal row; a test sets it to a room code to ask the grid to redraw that room. The
        // stock is 10 units of 11C1 in depot 110001 and 50 of 11E1 in this terminal's depot, so
        // each sale can be checked by the stock left.
        ejecuta("insert into usuario (us_nro, us_nombre, us_login) values (110001, 'CAJERO GRILLA', 'cajero110001') on conflict do nothing",
                "delete from consumiciondet where cons_codigo in (select consc_codigo from consumicioncab where consc_habitacion " + PIEZAS + ")",
                "delete from consumicioncab where consc_habitacion " + PIEZAS,
                "delete from pagoventa where pven_usuario = 110001 or pven_numventa in (select rec_codigo from recepcionhotel where rec_habitaciones " + PIEZAS + ")",
                "delete from recepcionhotel where rec_habitaciones " + PIEZAS, "delete from reservas where res_habitacion " + PIEZAS,
                "delete from habitaciones where h_codigo " + PIEZAS, "delete from gasto where g_usuario = 110001",
                "delete from detcajchica where dcaj_nro in (select caj_nro from cajchica where caj_usuario = 110001)", "delete from cajchica where caj_usuario = 110001",
                "delete from ventadet where det_nro in (select ven_nro from ventacab where ven_usuario = 110001)", "delete from ventacab where ven_usuario = 110001",
                "delete from depstock where sto_codprod in ('11C1', '11E1')", "delete from productos where pro_codori in ('11C1', '11E1')",
                "delete from clientes where cli_cedula = '1100001'", "delete from arqcaja where arq_usuario = 110001", "update pancontrol set pc_actualiza = 0",
                "insert into habitaciones (h_codigo, h_descripcion, h_numerohabitacion, h_costoxhora, h_costoxdia) values (110001, 'SUITE 11A', 110001, 100000, 300000),"
                + " (110002, 'SIMPLE 11B', 110002, 50000, 150000), (110003, 'VIP 11C', 110003, 120000, 400000)",
                "insert into productos (pro_codori, pro_detalle, pro_venta1, pro_venta2, pro_bien) values ('11C1', 'GASEOSA 11', 15000, 15000, 1), ('11E1', 'PISCINA 11', 30000, 30000, 0)",
                "insert into depstock (sto_codprod, sto_deposito, sto_lote, sto_cantidad) values ('11C1', 110001, 'L1', 10), ('11E1', " + conf.getPc_deposito() + ", '', 50)",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1100001', 'JUAN', 'GRILLA')");
        // The cashier is kept for logging the grids in and becomes the session user, so saved rows
        // carry user 110001.
        cajero = DAOUsuario.buscaUsuaxcod(110001);
        Conexion.setUsua(cajero);
    }

    @AfterEach
    void cierra() throws Exception {
        // Restores the business type, then disposes every window on the event thread, including
        // windows left open by a failing test.
        conf.setPc_tipnegocio(tipnegocio);
        enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // Removes the exchange rate saved by the rate test, which is recognised by its buying
        // value of 7111.
        ejecuta("delete from cotizacion where cot_dolarcompra = 7111");
    }

    @Test
    void clicEnUnaPiezaLaBloqueaAbreSuMovimientoYAlCerrarseQuedaConSuEstadoReal() throws Exception {
        // Business type 10 is set for this test only; the cleanup puts the saved type back.
        conf.setPc_tipnegocio(10);
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        esperaIcono(grilla, 110001, "libre.png");
        clic(boton(grilla, 110001));
        FormMovimientomotel mov = Menu.espera(FormMovimientomotel.class);
        // While its movement form is open, the clicked room is held in state 5 in the database.
        assertEquals("5", estados("110001"));
        clic(Menu.campo(mov, "jButton6"));
        Menu.si();
        // jButton6 starts the occupation once confirmed. The query is polled until exactly one
        // open admission exists for the room.
        Menu.esperaValor("1", "select count(*) from recepcionhotel where rec_estado = 1 and rec_borrado = 0 and rec_habitaciones = 110001");
        enEdt(((AbstractButton) Menu.campo(mov, "jButtonSalir"))::doClick);
        esperaIcono(grilla, 110001, "ocupado.png");
        // Once the movement form is closed, the room shows as occupied, both on the icon and as
        // state 1.
        assertEquals("1", estados("110001"));

        // otra terminal deja la pieza fuera de servicio: la grilla la redibuja y no la abre
        ejecuta("update habitaciones set h_estado = 4 where h_codigo = 110002", "update pancontrol set pc_actualiza = 110002");
        esperaIcono(grilla, 110002, "flinea.png");
        Menu.esperaValor("0", "select pc_actualiza from pancontrol where pc_maquina = '" + ut.nombrePC() + "'");
        clic(boton(grilla, 110002));
        // A room in state 4 cannot be opened from the grid.
        assertEquals("Habitación no disponible !!!", Menu.cierraMensaje());

        // DESBLOQUEAR: ocupada si tiene una ocupacion abierta, si no libre
        ejecuta("update habitaciones set h_estado = 5 where h_codigo in (110001, 110003)");
        opcion(boton(grilla, 110001), "DESBLOQUEAR HABITACION");
        opcion(boton(grilla, 110003), "DESBLOQUEAR HABITACION");
        Menu.esperaValor("1|0", "select " + "string_agg(h_estado::text, '|' order by h_codigo) from habitaciones where h_codigo in (110001, 110003)");
        esperaIcono(grilla, 110003, "libre.png");
    }

    @Test
    void piezaEnLimpiezaQuedaLibrePasadoSuTiempo() throws Exception {
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        // el reloj de la grilla ya esta 5 minutos adelante
        java.lang.reflect.Field reloj = FormEstadoHabitacionesmotel.class.getDeclaredField("ut");
        reloj.setAccessible(true);
        reloj.set(grilla, new utLib() {
            @Override
            public Date getDate() {
                return new Date(System.currentTimeMillis() + 5 * 60000);
            }
        });
        // State 3 together with the redraw request makes the grid pick up the room; the grid
        // itself is expected to move it to state 0.
        ejecuta("update habitaciones set h_estado = 3 where h_codigo = 110003", "update pancontrol set pc_actualiza = 110003");
        Menu.esperaValor("0", "select h_estado from habitaciones where h_codigo = 110003");
        esperaIcono(grilla, 110003, "libre.png");
    }

    @Test
    void consumicionDeUnaPiezaOcupadaSumaASuOcupacionYUnaLibreSeRechaza() throws Exception {
        // Seeds an open admission for room 110001 and marks the room occupied (1).
        ejecuta("insert into recepcionhotel (rec_codigo, rec_habitaciones, rec_estado, rec_fechaingreso, rec_horaingreso) values (110010, 110001, 1, '"
                + ut.fechaActual() + "', '10:00:00')", "update habitaciones set h_estado = 1 where h_codigo = 110001");
        FormEstadoHabitacionesmotel grilla = grilla("Consumiciones por habitación", FormEstadoHabitacionesmotel.class);
        clic(boton(grilla, 110001));
        FormConsumicion consumo = Menu.espera(FormConsumicion.class);
        // Adds two units of 11C1 from depot 110001, lot L1, and saves, all in one event-thread
        // task.
        enEdt(() -> {
            consumo.locProducto("11C1", 110001, "L1");
            ((JTextField) Menu.campo(consumo, "txtCantidad")).setText("2,00");
            ((AbstractButton) Menu.campo(consumo, "btnAgregar")).doClick();
            ((AbstractButton) Menu.campo(consumo, "btnGrabar")).doClick();
        });
        // Two units at 15.000 make 30.000, added to both the consumption total and the amount due.
        // The room stays occupied, and the stock goes from 10 to 8.
        Menu.esperaValor("30000|30000|1|8", "select concat_ws('|', rec_totalconsumicion, rec_totalapagar, h_estado, sto_cantidad) from recepcionhotel"
                + " join habitaciones on h_codigo = rec_habitaciones join depstock on sto_codprod = '11C1' where rec_codigo = 110010");

        // Room 110002 is free, so consumption is refused and its state stays 0.
        clic(boton(grilla, 110002));
        assertEquals("Habitación no ocupada !!!", Menu.cierraMensaje());
        Menu.esperaValor("0", "select h_estado from habitaciones where h_codigo = 110002");
    }

    @Test
    void recepcionDeHotelIngresaPorDiasYLaSalidaCobraLasNochesYLasConsumiciones() throws Exception {
        FormEstadoHabitaciones grilla = grilla("Estado de habitaciones (hotel)", FormEstadoHabitaciones.class);
        clic(boton(grilla, 110001));
        FormRecepcionResort recepcion = Menu.espera(FormRecepcionResort.class);
        assertEquals("LIBRE", ((JLabel) Menu.campo(recepcion, "lbEstado")).getText());
        // Two days at the room's daily rate of 300.000 give a 600.000 stay, from today to two days
        // ahead.
        enEdt(() -> {
            ((JTextField) Menu.campo(recepcion, "txtDias")).setText("2");
            ((AbstractButton) Menu.campo(recepcion, "btnIngreso")).doClick();
        });
        String rec = valor("select rec_codigo from recepcionhotel where rec_estado = 1 and rec_habitaciones = 110001");
        assertEquals(ut.fechaActual() + "|" + LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "|600000|110001",
                valor("select concat_ws('|', rec_fechaingreso, rec_fechasalida, rec_totalhospedaje, rec_usuario) from recepcionhotel where rec_codigo = " + rec));
        enEdt(((AbstractButton) Menu.campo(recepcion, "btnSalir"))::doClick);
        esperaIcono(grilla, 110001, "ocupado.png");
        assertEquals("1", estados("110001"));

        // en consumicion, la grilla suma lo consumido a la ocupacion al cerrarse la consumicion
        ejecuta("insert into consumicioncab (consc_codigo, consc_fecha, consc_recepcion, consc_habitacion, consc_total) values (110010, '"
                + ut.fechaActual() + "', " + rec + ", 110001, 30000)");
        FormEstadoHabitaciones consumos = grilla("Consumiciones por habitación (hotel)", FormEstadoHabitaciones.class);
        clic(boton(consumos, 110001));
        FormConsumicion consumo = Menu.espera(FormConsumicion.class);
        enEdt(((AbstractButton) Menu.campo(consumo, "btnSalir"))::doClick);
        // Closing the consumption form adds the seeded 30.000 to the admission, so 600.000 +
        // 30.000 = 630.000 is due, and the room stays occupied.
        Menu.esperaValor("30000|630000|1", "select concat_ws('|', rec_totalconsumicion, rec_totalapagar, h_estado) from recepcionhotel join habitaciones on h_codigo = rec_habitaciones"
                + " where rec_codigo = " + rec);

        // la salida del mismo dia cobra una noche mas las consumiciones y deja la pieza en limpieza
        grilla = grilla("Estado de habitaciones (hotel)", FormEstadoHabitaciones.class);
        clic(boton(grilla, 110001));
        FormRecepcionResort salida = Menu.espera(FormRecepcionResort.class);
        // Leaving on the day of arrival charges one night of 300.000 plus the 30.000 of
        // consumption, which is 330.000 rather than the 630.000 booked.
        assertEquals("330.000,00", ((JTextField) Menu.campo(salida, "txtTotal")).getText());
        clic(Menu.campo(salida, "btnSalida"));
        FormCobroCompletomotel cobro = Menu.espera(FormCobroCompletomotel.class);
        // Paying 350.000 against 330.000 leaves 20.000 in change.
        enEdt(() -> ((JTextField) Menu.campo(cobro, "txtEfectivo")).setText("350.000,00"));
        clic(Menu.campo(cobro, "btnCobrar"));
        assertEquals("Habitacion desocupada !!!", Menu.cierraMensaje());
        // After checkout the admission is in state 4 and the room in state 3, the stay is
        // corrected to 300.000, and a type-12 payment of 330.000 with 20.000 change is linked to
        // the admission.
        Menu.esperaValor("4|3|300000|330000|20000", "select concat_ws('|', rec_estado, h_estado, rec_totalhospedaje, pven_totalgs, pven_vuelto) from recepcionhotel"
                + " join habitaciones on h_codigo = rec_habitaciones join pagoventa on pven_tipventa = 12 and pven_numventa = rec_codigo where rec_codigo = " + rec);
        esperaIcono(grilla, 110001, "limpieza.png");

        // fuera del motel, C. Caja abre el cierre de la recepcion, que cuenta la ocupacion cobrada
        clic(Menu.campo(grilla, "btnCcaja"));
        FormArqueorecepcion cierre = Menu.espera(FormArqueorecepcion.class);
        esperaCierre(cierre);
        // The register closing counts the 300.000 stay and the 30.000 of consumption.
        assertEquals(List.of("300.000,00", "30.000,00"), List.of(Menu.texto(cierre, "lbTotocupacion"), Menu.texto(cierre, "lbTotconsumicion")));
    }

    @Test
    void reservaMarcaLaPiezaReservadaSeListaSeVeSuCatalogoYSeCancela() throws Exception {
        // An 8×8 JPEG is written to a temporary file and stored as the first picture of room
        // 110002, so the gallery has exactly one image to show.
        File foto = File.createTempFile("pieza", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        DAOHabitacion.h_imagen1(foto.getPath(), 110002, 0);
        FormEstadoHabitaciones grilla = grilla("Estado de habitaciones (hotel)", FormEstadoHabitaciones.class);
        String hoy = ut.fechaActual(), salida = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        opcion(boton(grilla, 110002), "RESERVAR");
        FormReservaResort reserva = Menu.espera(FormReservaResort.class);
        JTextField hasta = Menu.campo(reserva, "txtSalida");
        // A checkout date of yesterday comes before today's check-in and must be refused.
        enEdt(() -> hasta.setText(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        clic(Menu.campo(reserva, "btnGuardar"));
        assertEquals("La salida no puede ser anterior al ingreso !!!", Menu.cierraMensaje());
        enEdt(() -> {
            hasta.setText(salida);
            ((AbstractButton) Menu.campo(reserva, "btnGuardar")).doClick();
        });
        // The reservation must be stored in state 0, with check-in today and checkout two days
        // ahead.
        String res = valor("select res_codigo from reservas where res_estado = 0 and res_habitacion = 110002 and res_diaingreso = '" + hoy + "' and res_diasalida = '" + salida + "'");
        assertNotNull(res);
        esperaIcono(grilla, 110002, "reserva.png");

        clic(Menu.campo(grilla, "btnReservas"));
        FormConReservas lista = Menu.espera(FormConReservas.class);
        JTable tabla = Menu.campo(lista, "tabla");
        List<List<String>> filas = new ArrayList<>();
        for (int i = 0; i < tabla.getRowCount(); i++) {
            filas.add(fila(tabla, i));
        }
        // The list may hold other reservations, so the test only checks that this row is among
        // them.
        assertTrue(filas.contains(List.of(res, "110002", "SIMPLE 11B", hoy, salida)), filas.toString());
        enEdt(lista::dispose);

        opcion(boton(grilla, 110002), "VER CATALOGO HABITACION");
        FormGaleria galeria = Menu.espera(FormGaleria.class);
        // The single stored picture is shown as image 1 of 1.
        assertEquals("1 / 1", ((JLabel) Menu.campo(galeria, "lbNumero")).getText());
        assertNotNull(((JLabel) Menu.campo(galeria, "lbFoto")).getIcon());
        enEdt(galeria::dispose);

        opcion(boton(grilla, 110002), "CANCELAR RESERVA ACTUAL");
        // Cancelling sets the reservation to state 2 and frees the room.
        Menu.esperaValor("2", "select res_estado from reservas where res_codigo = " + res);
        esperaIcono(grilla, 110002, "libre.png");
    }

    @Test
    void gastoYCajaChicaCargadosEnLaGrillaEntranEnElCierreDeCaja() throws Exception {
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        clic(Menu.campo(grilla, "btnGasto"));
        FormGasto gasto = Menu.espera(FormGasto.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(gasto, "txtMotivo")).setText("limpieza grilla");
            ((JTextField) Menu.campo(gasto, "txtMonto")).setText("25000");
        });
        clic(Menu.campo(gasto, "btnGuardar"));
        assertTrue(Menu.cierraMensaje().startsWith("Gasto grabado nro. "));
        // The expense is stored in upper case, dated today and not yet closed (g_cierre 0).
        assertEquals("LIMPIEZA GRILLA|25000|" + ut.fechaActual() + "|0", valor("select concat_ws('|', g_motivo, g_monto, g_fecha, g_cierre) from gasto where g_usuario = 110001"));
        enEdt(gasto::dispose);

        clic(Menu.campo(grilla, "btnCacaja"));
        FormCajaChica caja = Menu.espera(FormCajaChica.class);
        // The petty-cash form keeps its amount fields in an array. Here 100.000 goes in the first
        // field and 10 in the second, and the closing shows them as guaraní and dollar cash.
        JTextField[] montos = Menu.campo(caja, "montos");
        enEdt(() -> {
            montos[0].setText("100000");
            montos[1].setText("10");
        });
        clic(Menu.campo(caja, "btnGuardar"));
        assertTrue(Menu.cierraMensaje().startsWith("Caja chica grabada nro. "));

        clic(Menu.campo(grilla, "btnCcaja"));
        FormArqueomotel cierre = Menu.espera(FormArqueomotel.class);
        esperaCierre(cierre);
        // The total expense and the total outflow are both the single 25.000 expense. The opening
        // petty cash is the 100.000 plus the 10 dollars converted with aGuarani.
        assertEquals(List.of("25.000,00", "25.000,00", ut.cambDecimal(100000 + ut.aGuarani(10, 1)), "100.000,00", "10,00"), List.of(Menu.texto(cierre, "lbTotgasto"),
                Menu.texto(cierre, "lbTotegreso"), Menu.texto(cierre, "lbCajinicial"), Menu.texto(cierre, "lbTotefecajguarani"), Menu.texto(cierre, "lbTotefecajdolar")));
    }

    @Test
    void cotizacionGrabadaEsLaQueUsanLosCambios() throws Exception {
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        // On the motel grid, btnReservas opens the exchange-rate form.
        clic(Menu.campo(grilla, "btnReservas"));
        AbmCotizacion cotizacion = Menu.espera(AbmCotizacion.class);
        JTextField[][] campos = Menu.campo(cotizacion, "campos");
        // The second field of the first row starts at the rate that utGen currently returns from
        // getDolar.
        assertEquals(ut.cambDecimal(new utGen().getDolar()), campos[0][1].getText());
        enEdt(() -> {
            campos[0][0].setText("7.111,00");
            campos[0][1].setText("7.222,00");
        });
        clic(Menu.campo(cotizacion, "btnGuardar"));
        assertEquals("Cotizacion grabada !!!", Menu.cierraMensaje());
        utGen nuevo = new utGen();
        // A new utGen reads the saved rate: getDolar gives 7.222, and aCambio turns 71.110 into
        // 10, which is 71.110 divided by 7.111.
        assertEquals(List.of(7222.0, 10.0), List.of(nuevo.getDolar(), nuevo.aCambio(71110, 1)));
    }

    @Test
    void cambioDeHabitacionLlevaLaOcupacionYSusConsumicionesAUnaPiezaLibre() throws Exception {
        // Room 110001 is occupied by admission 110010, which has a 30.000 consumption.
        ejecuta("insert into recepcionhotel (rec_codigo, rec_habitaciones, rec_estado) values (110010, 110001, 1)", "update habitaciones set h_estado = 1 where h_codigo = 110001",
                "insert into consumicioncab (consc_codigo, consc_recepcion, consc_habitacion, consc_total) values (110010, 110010, 110001, 30000)");
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        clic(Menu.campo(grilla, "btnCambiahab"));
        FormCambiohabitacion cambio = Menu.espera(FormCambiohabitacion.class);
        JComboBox<?> origen = Menu.campo(cambio, "cmbOrigen"), destino = Menu.campo(cambio, "cmbDestino");
        enEdt(() -> {
            // Origin and destination are picked by the room-code prefix of their item text.
            elige(origen, "110001 - ");
            elige(destino, "110003 - ");
        });
        // la pieza elegida se ocupo desde otra terminal
        ejecuta("update habitaciones set h_estado = 1 where h_codigo = 110003");
        clic(Menu.campo(cambio, "btnCambiar"));
        // The destination state is checked again when the change is made, so the room occupied
        // meanwhile is refused.
        assertEquals("Habitación destino no disponible !!!", Menu.cierraMensaje());
        enEdt(() -> {
            elige(destino, "110002 - ");
            ((AbstractButton) Menu.campo(cambio, "btnCambiar")).doClick();
        });
        // The admission and its consumption both move to 110002. The old room goes to cleaning (3)
        // and the new one is occupied (1).
        assertEquals("110002|110002|3|1", valor("select concat_ws('|', rec_habitaciones, consc_habitacion, (select h_estado from habitaciones where h_codigo = 110001),"
                + " (select h_estado from habitaciones where h_codigo = 110002)) from recepcionhotel join consumicioncab on consc_recepcion = rec_codigo where rec_codigo = 110010"));
        esperaIcono(grilla, 110001, "limpieza.png");
        esperaIcono(grilla, 110002, "ocupado.png");
    }

    @Test
    void reimpresionDeUnaVentaContadoYDeUnRecibo() throws Exception {
        String h = "'" + ut.fechaActual() + "'";
        // Seeds a cash sale of two 11E1 at 30.000, paid with 100.000 for 40.000 change, and a
        // type-12 receipt of 138.000 with 12.000 change.
        ejecuta("insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_hora, ven_total, ven_tipo, ven_usuario, ven_confirmado) values (110001, '1100001', " + h
                + ", '10:00:00', 60000, 1, 110001, 1)", "insert into ventadet (det_nro, det_codprod, det_cantidad, det_preciov, det_total) values (110001, '11E1', 2, 30000, 60000)",
                "insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_fecha, pven_cliente, pven_totalgs, pven_montorgs, pven_vuelto, pven_usuario) values"
                + " (110001, 110001, 1, " + h + ", '1100001', 60000, 100000, 40000, 110001), (110002, 110010, 12, " + h + ", '1100001', 138000, 138000, 12000, 110001)");
        long inicio = System.currentTimeMillis();
        FormEstadoHabitacionesmotel grilla = grilla("Estado de habitaciones", FormEstadoHabitacionesmotel.class);
        clic(Menu.campo(grilla, "btnReimpresion"));
        FromReimRecibo reimprime = Menu.espera(FromReimRecibo.class);
        JTextField numero = Menu.campo(reimprime, "txtNumero");
        // Number 0 matches no payment.
        enEdt(() -> numero.setText("0"));
        clic(Menu.campo(reimprime, "btnImprimir"));
        assertEquals("Recibo inexistente !!!", Menu.cierraMensaje());
        // Each reprint runs in its own event-thread task. Both printouts are then looked up by
        // their header, counting from inicio.
        for (String nro : new String[]{"110001", "110002"}) {
            enEdt(() -> {
                numero.setText(nro);
                ((AbstractButton) Menu.campo(reimprime, "btnImprimir")).doClick();
            });
        }
        String venta = Menu.ticket(inicio, "TICKET NRO: 110001");
        for (String linea : List.of("GRILLA ,JUAN", "VENTA CONTADO", "(R)", "11E1 - PISCINA 11", "SUBTOTAL: 60.000,00", "EFECTIVO: 100.000,00", "VUELTO: 40.000,00")) {
            assertTrue(venta.contains(linea), linea + " en\n" + venta);
        }
        String recibo = Menu.ticket(inicio, "RECIBO NRO: 110002");
        // The receipt's cash line is 150.000, which is the 138.000 paid plus the 12.000 change.
        for (String linea : List.of("(R)", "GRILLA ,JUAN", "SUBTOTAL: 138.000,00", "TOTAL PAGADO: 138.000,00", "EFECTIVO: 150.000,00", "VUELTO: 12.000,00")) {
            assertTrue(recibo.contains(linea), linea + " en\n" + recibo);
        }
    }

    @Test
    void ventaDeEntradasGrabaLaVentaContadoYLlenaSuTicket() throws Exception {
        FormEstadoHabitaciones grilla = grilla("Estado de habitaciones (hotel)", FormEstadoHabitaciones.class);
        clic(Menu.campo(grilla, "btnEntrada"));
        FormVentaGeneral venta = Menu.espera(FormVentaGeneral.class);
        JTextField efectivo = Menu.campo(venta, "txtEfectivo");
        // The customer and the product are loaded with Enter. Two units of 11E1 at 30.000 make
        // 60.000, and only 50.000 in cash is entered, to trigger the shortfall message.
        enEdt(() -> {
            ((JTextField) Menu.campo(venta, "txtCliente")).setText("1100001");
            Menu.tecla(Menu.campo(venta, "txtCliente"), java.awt.event.KeyEvent.VK_ENTER);
            ((JTextField) Menu.campo(venta, "txtCodigo")).setText("11E1");
            Menu.tecla(Menu.campo(venta, "txtCodigo"), java.awt.event.KeyEvent.VK_ENTER);
            ((JTextField) Menu.campo(venta, "txtCantidad")).setText("2,00");
            ((AbstractButton) Menu.campo(venta, "btnAgregar")).doClick();
            efectivo.setText("50.000");
        });
        assertEquals("GRILLA, JUAN|TOTAL: 60.000,00", Menu.texto(venta, "lbCliente") + "|" + Menu.texto(venta, "lbTotal"));
        clic(Menu.campo(venta, "btnGrabar"));
        assertEquals("Efectivo insuficiente !!!", Menu.cierraMensaje());
        enEdt(() -> {
            efectivo.setText("100.000");
            ((AbstractButton) Menu.campo(venta, "btnGrabar")).doClick();
        });
        // The ticket text is taken from the report shown in the JasperViewer, read through its
        // viewer's context. Only the text elements of the first page are kept.
        JasperViewer visor = Menu.espera(JasperViewer.class);
        JasperPrint jp = ((JRViewerController) Menu.campo(Menu.campo(visor, "viewer"), "viewerContext")).getJasperPrint();
        List<String> textos = new ArrayList<>();
        for (JRPrintElement e : jp.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            }
        }
        String nro = valor("select ven_nro from ventacab where ven_usuario = 110001");
        assertTrue(textos.containsAll(List.of("NRO.: " + nro, "CLIENTE: GRILLA, JUAN", "VENTA CONTADO", "11E1 - PISCINA 11", "2,00", "30.000,00", "60.000,00",
                "SUBTOTAL: 60.000,00", "TOTAL A PAGAR: 60.000,00", "EFECTIVO: 100.000,00", "VUELTO: 40.000,00")), textos.toString());
        // The stored sale is type 1 and confirmed, with a type-1 payment of 100.000 and 40.000
        // change. The stock of 11E1 goes from 50 to 48.
        assertEquals("1|60000|1|11E1|2|30000|1|100000|40000|48", valor("select concat_ws('|', ven_tipo, ven_total, ven_confirmado, det_codprod, det_cantidad, det_preciov,"
                + " pven_tipventa, pven_montorgs, pven_vuelto, sto_cantidad) from ventacab join ventadet on det_nro = ven_nro join pagoventa on pven_numventa = ven_nro"
                + " and pven_tipventa = 1 join depstock on sto_codprod = det_codprod where ven_nro = " + nro));
        // Lets pending event-thread work finish; after saving, the form is expected to be back at
        // a zero total.
        enEdt(() -> { });
        assertEquals("TOTAL: 0,00", Menu.texto(venta, "lbTotal"));
    }

    /** Motel > item con la ventana principal abierta mientras dura la prueba (la grilla es suya); la grilla queda con el cajero 110001. */
    private <T extends Window & InterfaceSeguridad> T grilla(String item, Class<T> clase) throws Exception {
        // A single main window is kept: the one from an earlier call is disposed before a new one
        // is opened as user 1.
        if (principal != null) {
            enEdt(principal::dispose);
        }
        principal = new FormPrincipal(DAOUsuario.buscaUsuaxcod(1));
        // Items of the first menu are matched by text and clicked later on the event thread, so
        // the grid they open can be waited for here.
        for (Component c : principal.getJMenuBar().getMenu(0).getMenuComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
            }
        }
        T grilla = Menu.espera(clase);
        // The grid is logged in as the test cashier.
        enEdt(() -> grilla.Login(110001, true, cajero));
        // Waiting for the button of the last test room means the grid has drawn its rooms before
        // the test uses them.
        boton(grilla, 110003);
        return grilla;
    }

    /** El boton de la pieza en la grilla (espera hasta 10 s que este). */
    private static JButton boton(Window grilla, int pieza) throws Exception {
        JPanel panel = Menu.campo(grilla, "panelMain");
        for (int i = 0; i < 200; i++) {
            for (Component c : panel.getComponents()) {
                if (String.valueOf(pieza).equals(c.getName())) {
                    return (JButton) c;
                }
            }
            Thread.sleep(50);
        }
        // JUnit's fail throws and never returns; its generic return type lets it stand in as the
        // method's result.
        return fail("sin boton de la pieza " + pieza);
    }

    /** Espera (hasta 10 s) que la grilla muestre la pieza con ese icono. */
    private static void esperaIcono(Window grilla, int pieza, String icono) throws Exception {
        // Starts empty so the loop reads the icon at least once. Only the file name after the last
        // slash of the icon's description is compared, and the button is looked up again on every
        // pass.
        String actual = "";
        for (int i = 0; i < 200 && !actual.equals(icono); i++) {
            String d = ((ImageIcon) boton(grilla, pieza).getIcon()).getDescription();
            actual = d.substring(d.lastIndexOf('/') + 1);
            Thread.sleep(50);
        }
        assertEquals(icono, actual, "pieza " + pieza);
    }

    /** Elige la opcion del menu emergente de la pieza (la grilla la atiende al presionar el mouse). */
    private static void opcion(JButton pieza, String texto) {
        // Only listeners whose class belongs to package View get the press, so Swing's own
        // listeners on the item are left out.
        for (Component c : pieza.getComponentPopupMenu().getComponents()) {
            if (((JMenuItem) c).getText().equals(texto)) {
                SwingUtilities.invokeLater(() -> {
                    for (MouseListener l : c.getMouseListeners()) {
                        if (l.getClass().getName().startsWith("View.")) {
                            l.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
                        }
                    }
                });
            }
        }
    }

    /**
     * Selects the last item whose text starts with the prefix; if none matches, the selection is
     * left as it was.
     */
    private static void elige(JComboBox<?> combo, String inicio) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).startsWith(inicio)) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Clicks later on the event thread, so a dialog opened by the click does not hold up the test
     * thread.
     */
    private static void clic(Object boton) {
        SwingUtilities.invokeLater(((AbstractButton) boton)::doClick);
    }

    /**
     * Returns the states of the given comma-separated rooms joined by '|' in code order, for
     * example "1|0" for 110001 and 110003.
     */
    private static String estados(String piezas) throws Exception {
        return valor("select string_agg(h_estado::text, '|' order by h_codigo) from habitaciones where h_codigo in (" + piezas + ")");
    }

    /** Espera que el cierre termine de calcular (F7 habilitado). */
    private static void esperaCierre(FormArqueomotel cierre) throws Exception {
        AbstractButton cerrar = Menu.campo(cierre, "btnCiecaja");
        for (int i = 0; i < 200 && !cerrar.isEnabled(); i++) {
            Thread.sleep(50);
        }
        // After the button is enabled, the empty task lets queued label updates finish before the
        // test reads them.
        enEdt(() -> { });
    }
}
