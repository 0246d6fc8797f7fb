/*
 * Main window that builds a menu bar of areas and fills each area with items that open one screen.
 * Every item is registered through agrega with a supplier, so its window is created only when the
 * item is clicked, and anew on each click. abre then gives the session user to windows that
 * implement InterfaceSeguridad and shows them. An item that needs input first, such as the
 * occupation detail, uses a method that can return null so that nothing opens.
 */
package View;

import Balance.VentasDetalleresumen;
import Controler.DAOParametro;
import Controler.DAORecepcionhotel;
import Model.RecepcionhotelVO;
import Model.UsuarioVO;
import Cobranzas.CobranzaNoMostrarBalance;
import Util.InterfaceSeguridad;
import formularios.PreaprobacionCambioCredito.FormListadoParaAprobar;
import formularios.Repuestos.FormIngresosEgresosRepuestos;
import java.awt.Window;
import java.util.function.Supplier;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Ventana principal: un menu por area y un item por pantalla. Cerrarla termina el programa. */
public class FormPrincipal extends javax.swing.JFrame {

    private final UsuarioVO usua;

    public FormPrincipal(UsuarioVO usua) {
        // Assigned before initComponents because initComponents reads it for the window title.
        this.usua = usua;
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        barraMenu = new javax.swing.JMenuBar();
        mnuMotel = new JMenu("Motel");
        mnuCobranzas = new JMenu("Cobranzas");
        mnuSeguros = new JMenu("Seguros");
        mnuChaperia = new JMenu("Chapería");
        mnuGimnasio = new JMenu("Gimnasio");
        mnuCajaAhorro = new JMenu("Caja de ahorro");
        mnuAdministracion = new JMenu("Administración");
        mnuListados = new JMenu("Listados");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Sistema - " + usua.getNombapelli());

        barraMenu.add(mnuMotel);
        barraMenu.add(mnuCobranzas);
        barraMenu.add(mnuSeguros);
        barraMenu.add(mnuChaperia);
        barraMenu.add(mnuGimnasio);
        barraMenu.add(mnuCajaAhorro);
        barraMenu.add(mnuAdministracion);
        barraMenu.add(mnuListados);
        setJMenuBar(barraMenu);

        // Within each menu, items appear in the order of these calls.
        agrega(mnuAdministracion, "Usuarios", () -> new FormUsuario(this, true));
        agrega(mnuCobranzas, "Historial de pagos", () -> new FormHistorialpago(null, true));
        agrega(mnuCobranzas, "Extracto de cliente por venta", () -> new FormExclientexventa(this, true));
        agrega(mnuCobranzas, "Módulo de cobranza", () -> new FormModuloCobranza(this, true));
        agrega(mnuCobranzas, "Informconf", () -> new FormInformconf(this, true));
        agrega(mnuCobranzas, "Créditos fuera de balance", () -> new CobranzaNoMostrarBalance(this, true));
        agrega(mnuCobranzas, "Créditos para aprobar", () -> new FormListadoParaAprobar(this, true));
        agrega(mnuListados, "Resumen de ventas de vehículos", () -> new VentasDetalleresumen(this, true));
        agrega(mnuMotel, "Detalle de ingresos", () -> new FormDetalleingresosmotel(this, true));
        // This screen is logged in and initialized here, inside the supplier, before abre shows
        // it. abre calls Login again only if the type implements InterfaceSeguridad.
        agrega(mnuMotel, "Entrega de productos", () -> {
            FormUsoInternomotel f = new FormUsoInternomotel(this, true);
            f.Login(usua.getCodigo(), true, usua);
            f.inicializar();
            return f;
        });
        agrega(mnuMotel, "Compras", () -> new FormConComprasPanPropietarioMotel(this, true));
        agrega(mnuChaperia, "Ingresos y egresos de repuestos", () -> new FormIngresosEgresosRepuestos(this, true));
        agrega(mnuAdministracion, "Implementaciones", () -> new formularios.AgendaPrg.FormNuevosCampos(this, true));
        agrega(mnuAdministracion, "Conteos cerrados", () -> new formularios.PanelAdministrativo.FormListadoConteosCerrados(this, true));
        agrega(mnuAdministracion, "Comisiones", () -> new formularios.PreVentas.FormLiquidacionComision(this, true));
        agrega(mnuAdministracion, "Sueldos", () -> new formLisEmpleadosSueldo(this, true));
        agrega(mnuListados, "Stock histórico", () -> new formularios.Listados.FormListadoStockHistorico(this, true));
        agrega(mnuListados, "Señas eliminadas", () -> new formularios.Vehiculos.FormListadoEliminadosSenasAutomaticas(this, true));
        agrega(mnuMotel, "Habitaciones", () -> new FormHabitacionMotel(this, true));
        // detalleOcupacion asks for a number first and returns null when the occupation is not
        // found, so no window opens.
        agrega(mnuMotel, "Detalle de ocupación", this::detalleOcupacion);
        agrega(mnuMotel, "Cierre de caja", () -> new FormArqueomotel(this, true));
        agrega(mnuListados, "Cierres de caja", () -> new FormConArqueo(this, true));
        agrega(mnuListados, "Cierres de caja del motel", () -> new FormConArqueoMotel(this, true));
        agrega(mnuListados, "Cierres de caja generales", () -> new FormConArqueoGeneral(this, true));
        agrega(mnuCobranzas, "Créditos de chapas", () -> new formularios.ChapaAgenda.CobranzaChapa(this, true));
        agrega(mnuCobranzas, "Ventas con mantenimiento", () -> new CalvoFen.CobranzaMantenimiento(this, true));
        // The last argument picks the view of the same screen: 0 for room states and 1 for
        // consumptions per room, as the item texts show. The configuration and parameters are read
        // at click time.
        agrega(mnuMotel, "Estado de habitaciones", () -> new FormEstadoHabitacionesmotel(this, true, Conexion.getConf(), DAOParametro.busca(), 0));
        agrega(mnuMotel, "Consumiciones por habitación", () -> new FormEstadoHabitacionesmotel(this, true, Conexion.getConf(), DAOParametro.busca(), 1));
        agrega(mnuMotel, "Estado de habitaciones (hotel)", () -> new FormEstadoHabitaciones(this, true, Conexion.getConf(), DAOParametro.busca(), 0));
        agrega(mnuMotel, "Consumiciones por habitación (hotel)", () -> new FormEstadoHabitaciones(this, true, Conexion.getConf(), DAOParametro.busca(), 1));
        agrega(mnuSeguros, "Venta de seguro", () -> new formularios.Seguros.FormAgregarSeguroNew(this, true));
        agrega(mnuSeguros, "Cobranzas de seguros", () -> new formularios.Seguros.FormConCobrosSeguros(this, true));
        agrega(mnuChaperia, "Pagos de cambio de volante", () -> new formularios.Chaperia.ListadoPagarCV(this, true));
        agrega(mnuChaperia, "Otros ingresos de chapa", () -> new formularios.FormOtroGastoChapa1(null, true));
        agrega(mnuCajaAhorro, "Ingreso a caja de ahorro", () -> new Balance.CajaAhorro.FormAgregarAhorro(this, true));
        agrega(mnuListados, "Ventas de mantenimiento", () -> new ElnoNix.FormBusMovimientosVentas(null, true));
        agrega(mnuGimnasio, "Clientes del gimnasio", () -> new FormPanClientesGym(this, true));

        setSize(900, 600);
    }

    /** Agrega al menu un item que abre la pantalla que da el constructor. */
    private void agrega(JMenu menu, String texto, Supplier<Window> pantalla) {
        JMenuItem item = new JMenuItem(texto);
        // pantalla.get() runs on every click, so each click builds a new window instead of reusing
        // one.
        item.addActionListener(e -> abre(pantalla.get()));
        menu.add(item);
    }

    /** Abre la pantalla como la abre el programa: Login con el usuario de la sesion, despues visible. */
    private void abre(Window pantalla) {
        // A supplier returns null to cancel, as detalleOcupacion does for an unknown number.
        if (pantalla == null) {
            return;
        }
        // Login runs before setVisible so the screen has the user before it is shown; for a modal
        // dialog, setVisible blocks until the dialog closes.
        if (pantalla instanceof InterfaceSeguridad) {
            ((InterfaceSeguridad) pantalla).Login(usua.getCodigo(), true, usua);
        }
        // Centers the screen over the main window.
        pantalla.setLocationRelativeTo(this);
        pantalla.setVisible(true);
    }

    /** El detalle de la ocupacion (rec_codigo) pedida, con su pieza. */
    private Window detalleOcupacion() {
        // pideNumero gives 0 on cancel or bad input, and the query then asks for rec_codigo 0.
        // Only rows with rec_borrado 0 are searched.
        RecepcionhotelVO rec = DAORecepcionhotel.busRec("select * from recepcionhotel where rec_borrado = 0 and rec_codigo = " + pideNumero("Nro. de ocupación"));
        // A code of 0 is treated as not found. This covers a cancelled prompt as well as a number
        // with no undeleted occupation.
        if (rec.getCodigo() == 0) {
            JOptionPane.showMessageDialog(this, "Ocupación inexistente");
            return null;
        }
        // The detail opens with the occupation's room code and the occupation's own code.
        return new FormDetallerecepcionmotel(this, true, rec.getRec_habitaciones().getCodigo(), rec.getCodigo());
    }

    /** El numero que se escribe; 0 si se cancela o no es un numero. */
    private int pideNumero(String pregunta) {
        try {
            // showInputDialog returns null on cancel, and trim then throws NullPointerException;
            // text like "abc" throws NumberFormatException. Both are RuntimeExceptions caught
            // below. Example: " 12 " gives 12.
            return Integer.parseInt(JOptionPane.showInputDialog(this, pregunta).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private javax.swing.JMenuBar barraMenu;
    private JMenu mnuMotel;
    private JMenu mnuCobranzas;
    private JMenu mnuSeguros;
    private JMenu mnuChaperia;
    private JMenu mnuGimnasio;
    private JMenu mnuCajaAhorro;
    private JMenu mnuAdministracion;
    private JMenu mnuListados;
}
