/*
 * Swing dialog that records an internal-use stock issue as a transfer. It reserves a header number
 * in transfcab, then lets the user build lines of product, lot, quantity and price in a grid. On
 * save it marks the header confirmed with transfer type 2, subtracts each line from the origin
 * depot's depstock and inserts transfdet rows. The grid model and listaproducto move together: the
 * edit paths change a list entry, rebuild its row and call calculaTotal to refresh the tax split
 * and the per-currency totals. OPERACION switches between a new entry (1) and editing a loaded
 * confirmed transfer (2); in edit mode listaproductoModori keeps the lines as read, so saving
 * first puts their quantities back into stock and deletes the old detail. The constructor only
 * builds the widgets and the currency combo; depots, responsibles, exchange rates and the header
 * number are loaded by inicializar, and the user code written on save comes from Login.
 */
package View;

import Controler.DAOBanco;
import Controler.DAODeposito;
import Controler.DAODepstock;
import Controler.DAOEmpleado;
import Controler.DAOInteres;
import Controler.DAOPanControl;
import Controler.DAOParametro;
import Controler.DAOProductos;
import Controler.DAOTargeta;
import Controler.DAOTipoCantidad;
import Controler.DAOTransferencia;
import Controler.DAOUnidad;
import Controler.DAOUsuario;

import Model.BancoVO;
import Model.ClienteVO;
import Model.DepositoVO;
import Model.DepstockVO;
import Model.EmpleadoVO;
import Model.InteresVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.ProAlteracionVO;
import Model.ProductosVO;
import Model.TargetaVO;
import Model.TipoCantidadVO;
import Model.TransferenciaVO;
import Model.UnidadVO;
import Model.UsuarioVO;
import Model.VentadetVO;

import Util.DialogoAviso;
import Util.ImpNotadis;
import Util.InterfaceAutorizacion;
import Util.InterfaceEmpleado;
import Util.InterfaceProductos;
import Util.InterfaceRecVenta;
import Util.InterfaceSeguridad;
import Util.NtoLetras;
import Util.TableModel;
import Util.utGen;

import formularios.DlgBuscadorProducto;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.MaskFormatter;

import jdbc.DB;
import jdbc.DB2;

/**
 * Implements five callback interfaces; their methods (buscaProductos, locProducto, Login,
 * recVenta, autorizacion, recCodigo) write into the same instance fields that the button and key
 * handlers below read, so all state of one entry lives in this object.
 */
public class FormUsoInternomotel extends javax.swing.JDialog implements
        InterfaceProductos, InterfaceSeguridad, InterfaceRecVenta, InterfaceAutorizacion, InterfaceEmpleado {

    /**
     * Backs tableGrid once tablaPopular installs it; btnAgregarActionPerformed later reassigns it
     * from the grid's own model, which is this same object unless something replaces the grid
     * model.
     */
    private TableModel modelotabla = new TableModel();
    /**
     * Lines of the transfer being built, one VentadetVO per grid row. Handlers find the entry for
     * a selected row by comparing product codes with column 0 rather than by position, because
     * edits remove a row and append it at the bottom while the list entry keeps its place.
     */
    private List<VentadetVO> listaproducto = new ArrayList<VentadetVO>();
    /**
     * Copy of the detail lines as stored when a transfer is loaded for edit (carOriginal); acStoct
     * adds these quantities back to stock before a re-save, and yaAgregadoOriginal credits them in
     * stock checks. isStock replaces it with a fresh list of the lines that are short on stock.
     */
    private List<VentadetVO> listaproductoModori = new ArrayList<VentadetVO>();
    /**
     * Log of removals and reductions, each with product code, quantity and a description, filled
     * by the delete button and modificaVenta.
     */
    private List<ProAlteracionVO> listproalterado = new ArrayList<ProAlteracionVO>();
    /**
     * Product from the last successful lookup; iniprod sets it back to null, and carTablaprod and
     * the add button read its detail, unit and tax rate, so a line needs a lookup first.
     */
    private ProductosVO producto;
    /**
     * Header built by cargaUsointernocab from the current form state; acStoct deletes detail rows
     * by its code, so it has to be built before anular runs.
     */
    private TransferenciaVO usointernocab;
    private utGen ut = new utGen();
    /**
     * Unit cost of the current product, raised by ut.calculaPor(compra, 30) when the destination
     * depot code is 3; it is what the price field shows right after a lookup.
     */
    private double compra = 0.0;
    /**
     * The product's four sale prices, shown in the price field when cmbPrecio picks index 0, 1, 2
     * or 3 respectively.
     */
    private double precio1 = 0.0;
    private double precio2 = 0.0;
    private double precio3 = 0.0;
    private double precio4 = 0.0;
    /**
     * Running totals that calculaTotal zeroes and rebuilds on each call: overall amount, exempt
     * base, the 5% and 10% tax parts and their sum.
     */
    private double total = 0.0;
    private double ivae = 0.0;
    private double iva5 = 0.0;
    private double iva10 = 0.0;
    private double totaliva = 0.0;
    /**
     * Reset to zero in calculaTotal and not set to anything else in this class, so total and
     * totalsdsc end up equal.
     */
    private double descuento = 0.0;
    private double totalsdsc = 0.0;
    private double intmensual = 0.0;
    /**
     * Set to 0 by inicializar and inicializarEdicion; aVentacre steps the credit number back by
     * one only when it is 2 or 3.
     */
    private int tipoventa;
    private int tipoventamodi;
    private int vendedor;
    private int usuariov;
    /**
     * 1 while entering a new transfer, 2 after recVenta loads a confirmed one. It decides whether
     * CancelaTrans touches the header, whether saving reserves a number again, whether saving
     * first undoes the old lines, and whether the delete button acts at all.
     */
    private int OPERACION;
    /**
     * Client document number that aVentacre uses to filter credit rows and to update the client
     * balance; nothing in this class assigns it, so it stays at its default.
     */
    private int clienteMod;
    /**
     * Destination and origin depot codes. DEPOSITOORI starts from the configured depot in
     * inicializar; both are also parsed from the number before ' - ' in their combo when that
     * combo loses focus, so DEPOSITODES stays 0 until the destination combo has lost focus once.
     */
    private int DEPOSITODES = 0;
    private int DEPOSITOORI = 0;
    /**
     * Set through the autorizacion callback while the modal FormAutorizacion is open; the delete
     * button reads it right after that dialog returns and sets it back to false.
     */
    private boolean autorizacion = false;
    /**
     * Configuration read once as the dialog object is created, before the constructor body runs;
     * pc_deposito, pc_empresa, pc_moneda, pc_cstock, pc_seneliminar and pc_fecventa steer the
     * behaviour below.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * 1 while a '/' price change is pending: Enter in the price list then calls actPrecio instead
     * of adding a new line; actPrecio and inicializar put it back to 0.
     */
    private int modPrecio = 0;
    /**
     * Product search dialog; buscaProductos reads the chosen code from it and does nothing while
     * it is null.
     */
    private DlgBuscadorProducto buscaprod;
    /**
     * Header number of the current entry, reserved by resTransfnum or taken from recVenta; on save
     * it is the header code and the code set on each detail line.
     */
    private int numtransf;
    private ClienteVO cliente;
    /**
     * Company parameters; impNota prints the trimmed, upper-cased razon as the first report field.
     */
    ParametroVO par = DAOParametro.busca();
    private NtoLetras n = new NtoLetras();
    private InteresVO inte;
    /**
     * User object received in Login; it is passed to AbmProducto when the user chooses to create a
     * product that was not found.
     */
    private UsuarioVO usua;

/**
 * Resets the dialog for a new transfer: loads depots with the configured origin selected, the full
 * employee list and the exchange rates, clears lines and grid, checks that card and bank records
 * exist, and reserves a header number through resTransfnum. The constructor does not call it, so
 * depots, employees and the number exist only after this runs.
 */
public void inicializar() {
    this.DEPOSITOORI = conf.getPc_deposito();
    // Origin combo gets the configured depot preselected; the destination with 0 lists every live
    // depot and keeps the first one selected, since adding to an empty combo selects that entry.
    addItemDeposito1(conf.getPc_deposito());
    addItemDeposito2(0);   
    addVendedor(0);
    inte = DAOInteres.buscaInt();
    // Only company code 28 may pick another origin depot; for others the combo stays locked on the
    // configured one.
    if (conf.getPc_empresa() == 28) {
        this.cmbDeposito1.setEnabled(true);
    } else {
        this.cmbDeposito1.setEnabled(false);
    }

    modPrecio = 0;
    // Rate labels show the current dollar, real, peso and euro rates that calculaTotal divides by.
    txtCdolar.setText(ut.cambDecimal(ut.getDolar()));
    txtCreal.setText(ut.cambDecimal(ut.getReal()));
    txtCpeso.setText(ut.cambDecimal(ut.getPeso()));
    txtCeuro.setText(ut.cambDecimal(ut.getEuro()));
    iniprod();
    lbNumventa.setText("0");
    listaproducto.removeAll(listaproducto);
    listaproductoModori.removeAll(listaproducto);
    listproalterado.removeAll(listaproducto);
    txtFecha.setValue(ut.dataString(ut.getDate()));
    cmbMoneda.setSelectedIndex(0);

    // i-- then i++ leaves i at 0, so each pass removes the first row until the model is empty; a
    // plain i++ would skip every second row as the rows shift up.
    for (int i = 0; i < modelotabla.getRowCount(); i--, i++) {
        modelotabla.removeRow(i);
    }
    txtSubtotal.setText("0,00");
    txtCodigo.setEnabled(true);
    cmbMoneda.setEnabled(true);
    btnVerprod.setEnabled(true);
    // New-entry mode must be set before resTransfnum below, because CancelaTrans only voids the
    // reserved header while OPERACION is 1.
    OPERACION = 1;
    this.tipoventa = 0;
    this.tipoventamodi = 0;
    // With the list empty this writes zero into every tax and total label.
    calculaTotal();
    // A card with code 1 must exist or the dialog is disposed; a missing bank with code 1 only
    // warns. The rest of this method still runs after dispose.
    if (isTargetas()) {
        if (!isBanco()) {
            JOptionPane.showMessageDialog(null, "Favor cargar bancos antes de comenzar!!!");
        }
    } else {
        JOptionPane.showMessageDialog(null, "Favor Cargar targetas de credito antes de comenzar!!!");
        this.dispose();
    }
    if (conf.getPc_fecventa() == 0) {
        this.txtFecha.setEditable(false);
    } else {
        this.txtFecha.setEditable(false);
    }
    cmbMoneda.setEnabled(true);
    // Re-enables the responsible combo that addVendedor disabled, so Enter and F2 reach
    // cmbVendedorKeyPressed.
    cmbVendedor.setEnabled(true);
    // Reserves or reuses a header number and shows it; this already writes to transfcab before any
    // line is entered, and cargaUsointernocab inside it needs the employee combo filled above.
    resTransfnum();
    this.txtLote.setEditable(true);
    cmbMoneda.requestFocus();
}

    //Inicializa Tablas
    private void tablaPopular() {
        // Six columns are shown: code, detail, quantity, lot, unit price and total. Rows built
        // elsewhere with nine values carry the exempt, 5% and 10% bases in indices 6 to 8, beyond
        // these columns.
        tableGrid.setModel(modelotabla);
        String[] temp = new String[6];
        temp[0] = "CODIGO";
        temp[1] = "DETALLE";
        temp[2] = "CANTIDAD";
        temp[3] = "N° LOTE";
        temp[4] = "PRECIO UNIT.";
        temp[5] = "TOTAL";
        // A null data array gives an empty model with these headers, replacing the four-column
        // model set in initComponents.
        modelotabla.setDataVector((Object[][]) null, (Object[]) temp);
        tableGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableGrid.getColumnModel().getColumn(0).setPreferredWidth(150);
        tableGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tableGrid.getColumnModel().getColumn(2).setPreferredWidth(150);
        tableGrid.getColumnModel().getColumn(3).setPreferredWidth(150);
        tableGrid.getColumnModel().getColumn(4).setPreferredWidth(150);
        tableGrid.getColumnModel().getColumn(5).setPreferredWidth(150);
        // One renderer is shared by all six columns so numbers align left like the text columns.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.LEFT);
        tableGrid.getColumnModel().getColumn(0).setCellRenderer(tcr);
        tableGrid.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tableGrid.getColumnModel().getColumn(2).setCellRenderer(tcr);
        tableGrid.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tableGrid.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tableGrid.getColumnModel().getColumn(5).setCellRenderer(tcr);
    }

    /**
     * Creates new form FormUsoInternomotel
     */
    public FormUsoInternomotel(java.awt.Frame parent, boolean modal) {
        // Builds the widgets, installs the grid columns, hides pn1 and fills the currency combo in
        // the order set by pc_moneda; no transfer data are loaded here.
        super(parent, modal);
        initComponents();
        tablaPopular();
        // pn1 holds the price list, destination depot, lot and origin depot fields; it is hidden,
        // but the handlers still read those fields.
        pn1.setVisible(false);
       cmbMoneda();
    }

    /**
     * Asks for confirmation and, when the dialog returns status 1, voids a header still in
     * new-entry mode via CancelaTrans and closes; any other answer keeps the dialog open. The exit
     * button and the window close button both end here.
     */
    private void salir() {
        DialogoAviso dia
                = new DialogoAviso(this, true, "Desea salir de Entrega?");
        dia.show();
        if (dia.getReturnStatus()
                == 1) {
            try {
                CancelaTrans(this.numtransf);
                this.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //////no permite ingresar letras
    private void soloEntero(KeyEvent e) {
        char c = e.getKeyChar();
        // Lets through digits, backspace, delete and the character 'r'; any other key beeps and is
        // consumed so it never reaches the field.
        if (!Character.isDigit(c) && (c != KeyEvent.VK_BACK_SPACE) && (c != 'r') && (c != KeyEvent.VK_DELETE)) {
            getToolkit().beep();
            e.consume();
        }
    }

    //atajos de teclado
    private void botonGen(KeyEvent e) {
        // Function-key shortcuts shared by most key handlers: F3 search, F9 add, F10 delete, F6
        // clear the line, F5 save, F11 exit, F8 cancel. Each clicks its button, so a disabled
        // button ignores the key.
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnVerprod.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F9) {
            btnAgregar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F10) {
            btnBorrar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F6) {
            btnCancelarprod.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnGrabar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnCancelar.doClick();
        }
    }

    ///Solo pemite valores decimales
    private void soloDecimales(KeyEvent e) {
        char c = e.getKeyChar();
        // Accepts digits, comma, backspace and delete; the comma is the decimal separator of every
        // '0,00' value in this form, so a typed dot is refused.
        if ((c != KeyEvent.VK_COMMA) && (!Character.isDigit(c)) && (c != KeyEvent.VK_BACK_SPACE) && (c != KeyEvent.VK_DELETE)) {
            getToolkit().beep();
            e.consume();
        }
    }

    //codigo interface
    @Override
    public void buscaProductos(String codigo) {
        // Acts only when the search dialog holds a non-empty code: copies it into txtCodigo,
        // fetches the product and clears the dialog's code so the same pick is not applied twice.
        if (this.buscaprod != null && !this.buscaprod.getCodigo().equals("")) {
            this.txtCodigo.setText(this.buscaprod.getCodigo().trim());
            producto = DAOProductos.BuscaDetalleprod(txtCodigo.getText());
            this.buscaprod.setCodigo("");
            if (txtCodigo != null && !txtCodigo.getText().equals("")) {
                ProductosVO productos = DAOProductos.BuscaDetalleprod(txtCodigo.getText());
                if (productos != null && productos.getCodigo() > 0) {
                    compra = producto.getCostototal();
                    precio1 = producto.getVenta1();
                    precio2 = producto.getVenta2();
                    precio3 = producto.getVenta3();
                    precio4 = producto.getVenta4();
                    // Unlike buscaProcodigo, this path applies no depot-3 markup and no unit
                    // lookup, and the quantity starts at 0,00.
                    txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.compra, cmbMoneda.getSelectedIndex())));
                    txtDescripcion.setText(productos.getDetalle().trim());
                    txtCantidad.setEnabled(true);
                   
                    btnAgregar.setEnabled(true);
                    btnBorrar.setEnabled(true);
                    txtCantidad.setText("0,00");
                    txtCantidad.requestFocus();
                    txtPreciounit.selectAll();
                    btnGrabar.setEnabled(true);
                    btnCancelar.setEnabled(true);
                } else {
                    // An unknown code offers to open AbmProducto logged in as the current user;
                    // after it closes the code has to be looked up again.
                    int x = JOptionPane.showConfirmDialog(this, "Producto inexistente, Desea Crearlo?", "Producto", JOptionPane.YES_NO_OPTION);
                    if (x == JOptionPane.YES_OPTION) {
                        AbmProducto pro = new AbmProducto(null, true);
                        pro.Login(usuariov, true, usua);
                        pro.show();
                    } else {
                        txtCodigo.requestFocus();
                        txtCodigo.selectAll();
                    }
                }
            }
        }
    }

    // validar producto con codigo y cantidad
    private boolean productoOk() {
        // True only with a non-empty code and a quantity that parses above zero; each failure
        // shows its own message, and a missing code also resets the line fields through iniprod.
        boolean resp = true;
        if (!txtCodigo.getText().equals("")) {
            if (!txtCantidad.getText().equals("") && ut.cambNumero(txtCantidad.getText()) > 0) {
            } else {
                resp = false;
                JOptionPane.showMessageDialog(null, "Favor introducir cantidad a comprar!!!");
                txtCantidad.requestFocus();
            }
        } else {
            resp = false;
            JOptionPane.showMessageDialog(null, "Favor introducir codigo de producto!!!");
            iniprod();
        }
        return resp;
    }

    //verificacion de productos en lista
    private int yaAgregado() {
        // Index of the list entry with the same product code and lot as the entry fields, both
        // compared trimmed and upper-cased; -1 when none matches, and with several matches the
        // last one is returned.
        int resp = -1;
        for (int i = 0; i < listaproducto.size(); i++) {
            VentadetVO venta = listaproducto.get(i);
            if (venta.getProducto().getCodorigen().trim().toUpperCase().equals(txtCodigo.getText().trim().toUpperCase()) && venta.getStock().getLote().trim().toUpperCase().equals(txtLote.getText().trim().toUpperCase())) {
                resp = i;
            }
        }
        return resp;
    }

    /**
     * Quantity of the matching code and lot in the copy taken when an existing transfer was
     * loaded, or 0 in new-entry mode or without a match. Stock checks add it because those units
     * were already taken from depstock and only come back when acStoct runs on save.
     */
    private double yaAgregadoOriginal() {
        if (OPERACION == 2 && listaproductoModori != null && listaproductoModori.size() > 0) {
            int resp = -1;
            for (int i = 0; i < listaproductoModori.size(); i++) {
                VentadetVO venta = listaproductoModori.get(i);
                if (venta.getProducto().getCodorigen().trim().toUpperCase().equals(txtCodigo.getText().trim().toUpperCase()) && venta.getStock().getLote().trim().toUpperCase().equals(txtLote.getText().trim().toUpperCase())) {
                    resp = i;
                }
            }
            if (resp < 0) {
                return 0;
            }
            return listaproductoModori.get(resp).getCantidad();
        } else {
            return 0;
        }
    }

    //inicializa producto sin codigo de barras
    private void iniprod() {
        // Returns the entry line to its idle state: only the code field and search button usable,
        // quantity 1,00, price list on index 1, price and partial total zero, producto cleared and
        // focus on the code.
        btnAgregar.setEnabled(false);
        txtCantidad.setEnabled(false);
        txtCodigo.setText("");
        txtCodigo.setEnabled(true);
        btnVerprod.setEnabled(true);
        txtDescripcion.setText("");
        txtCantidad.setText("1,00");
        // Selecting the price list runs cmbPrecioActionPerformed; the price and partial total are
        // then reset just below.
        cmbPrecio.setSelectedIndex(1);
        txtPreciounit.setText("0,00");
        txtTotalpar.setText("0,00");
        producto = null;
        txtCodigo.requestFocus();
       
    }

    //calculo de total a devorver
    private void calculaTotal() {
        // Recomputes every total from listaproducto. Tax is taken as included in the line total:
        // 5% lines add total/21 and 10% lines add total/11, so a 21000 line at 5% gives 1000 and
        // an 11000 line at 10% gives 1000; 0% lines add their whole total to the exempt base.
        total = 0.0;
        ivae = 0.0;
        iva5 = 0.0;
        iva10 = 0.0;
        totaliva = 0.0;
        descuento = 0.0;
        totalsdsc = 0;
        intmensual = 0;
        double item = 0.0;
        for (int i = 0; i < listaproducto.size(); i++) {
            VentadetVO venta = listaproducto.get(i);
            total = total + venta.getTotalitem();
            //iva
            int iva = venta.getIva();
            if (iva == 0) {
                ivae = ivae + venta.getTotalitem();
            }
            if (iva == 5) {
                iva5 = iva5 + venta.getTotalitem() / 21;
                totaliva = totaliva + venta.getTotalitem() / 21;
            }
            if (iva == 10) {
                iva10 = iva10 + venta.getTotalitem() / 11;
                totaliva = totaliva + venta.getTotalitem() / 11;
            }
            // The item count sums quantities, not lines: lines of 2,5 and 3 give 5,5.
            item = item + venta.getCantidad();
            
        }
        // Tax labels follow the selected currency by dividing by a fixed rate per index: 1 dollar,
        // 2 real, 3 peso, 4 euro; index 0 shows the stored amounts.
        if (cmbMoneda.getSelectedIndex() == 0) {
            lbExenta.setText(ut.cambDecimal(ivae));
            lbIva5.setText(ut.cambDecimal(iva5));
            lbIva10.setText(ut.cambDecimal(iva10));
            lbTotaliva.setText(ut.cambDecimal(totaliva));
        }

        if (cmbMoneda.getSelectedIndex() == 1) {
            lbExenta.setText(ut.cambDecimal(ivae / ut.getDolar()));
            lbIva5.setText(ut.cambDecimal(iva5 / ut.getDolar()));
            lbIva10.setText(ut.cambDecimal(iva10 / ut.getDolar()));
            lbTotaliva.setText(ut.cambDecimal(totaliva / ut.getDolar()));
        }

        if (cmbMoneda.getSelectedIndex() == 2) {
            lbExenta.setText(ut.cambDecimal(ivae / ut.getReal()));
            lbIva5.setText(ut.cambDecimal(iva5 / ut.getReal()));
            lbIva10.setText(ut.cambDecimal(iva10 / ut.getReal()));
            lbTotaliva.setText(ut.cambDecimal(totaliva / ut.getReal()));
        }

        if (cmbMoneda.getSelectedIndex() == 3) {
            lbExenta.setText(ut.cambDecimal(ivae / ut.getPeso()));
            lbIva5.setText(ut.cambDecimal(iva5 / ut.getPeso()));
            lbIva10.setText(ut.cambDecimal(iva10 / ut.getPeso()));
            lbTotaliva.setText(ut.cambDecimal(totaliva / ut.getPeso()));
        }

        if (cmbMoneda.getSelectedIndex() == 4) {
            lbExenta.setText(ut.cambDecimal(ivae / ut.getEuro()));
            lbIva5.setText(ut.cambDecimal(iva5 / ut.getEuro()));
            lbIva10.setText(ut.cambDecimal(iva10 / ut.getEuro()));
            lbTotaliva.setText(ut.cambDecimal(totaliva / ut.getEuro()));
        }
        // The sum before discount feeds the subtotal label in the selected currency; with
        // descuento at zero both figures match.
        totalsdsc = total;
        total = total - descuento;
        lbItems.setText(ut.cambDecimal(item));
        txtSubtotal.setText(ut.cambDecimal(ut.aCambio(totalsdsc, cmbMoneda.getSelectedIndex())));
        // The large total shows the stored amount and the four labels below divide it by each
        // rate, e.g. 700000 at a dollar rate of 7000 gives 100.
        lbTotalguarani.setText(ut.cambDecimal(total));
        lbTotaldolar.setText(ut.cambDecimal(total / ut.getDolar()));
        lbTotalreal.setText(ut.cambDecimal(total / ut.getReal()));
        lbTotalpeso.setText(ut.cambDecimal(total / ut.getPeso()));
        lbTotaleuro.setText(ut.cambDecimal(total / ut.getEuro()));
        
    }

    /**
     * Prepares the form for loading an existing transfer: the same reset as inicializar, but with
     * the configured currency index selected, code entry disabled, and without reloading depots or
     * employees or reserving a number. It leaves OPERACION alone; recVenta sets it to 2 right
     * after.
     */
    public void inicializarEdicion() {

        txtCdolar.setText(ut.cambDecimal(ut.getDolar()));
        txtCreal.setText(ut.cambDecimal(ut.getReal()));
        txtCpeso.setText(ut.cambDecimal(ut.getPeso()));
        txtCeuro.setText(ut.cambDecimal(ut.getEuro()));
        iniprod();
        listaproducto.removeAll(listaproducto);
        listaproductoModori.removeAll(listaproductoModori);
        listproalterado.removeAll(listproalterado);
        txtFecha.setValue(ut.dataString(ut.getDate()));
        cmbMoneda.setSelectedIndex(conf.getPc_moneda());
        for (int i = 0; i < modelotabla.getRowCount(); i--, i++) {
            modelotabla.removeRow(i);
        }
        txtSubtotal.setText("0,00");
        // Lines of a loaded transfer are not extended by code or search until Enter in the date
        // field or the responsible combo enables the code field again.
        txtCodigo.setEnabled(false);
        cmbMoneda.setEnabled(true);
        btnVerprod.setEnabled(false);
        cmbMoneda.requestFocus();
        this.tipoventa = 0;
        this.tipoventamodi = 0;
        calculaTotal();
        if (isTargetas()) {
            if (!isBanco()) {
                JOptionPane.showMessageDialog(null, "Favor cargar bancos antes de continuar!!!");
            }
        } else {
            JOptionPane.showMessageDialog(null, "Favor Cargar targetas de credito antes de continuar!!!");
            this.dispose();
        }
        if (conf.getPc_fecventa() == 0) {
            this.txtFecha.setEditable(false);
        } else {
            this.txtFecha.setEditable(false);
        }
    }

    /**
     * Builds a fresh header from the form: number, entry date, today's load date and time, user,
     * totals, tax splits, both depots and the responsible employee. The code is numtransf in both
     * modes.
     */
    private void cargaUsointernocab() {
        usointernocab = new TransferenciaVO();
        if (OPERACION == 1) {
            usointernocab.setCodigo(this.numtransf);
        } else if (OPERACION == 2) {
            usointernocab.setCodigo(this.numtransf);
        }
        usointernocab.setFecha(txtFecha.getText());
        usointernocab.setFechacarga(ut.dataString(ut.getDate()));
        usointernocab.setHora(ut.getHora());
        usointernocab.setUsuario(usuariov);
        usointernocab.setDescuento(descuento);
        usointernocab.setTotal(total);
        // Item count and the three tax splits are parsed back from label text, so the splits hold
        // the values of the selected display currency, while total and totaliva stay in stored
        // units.
        usointernocab.setTotalitem(ut.cambNumero(lbItems.getText()));
        usointernocab.setTotalivaexe(ut.cambNumero(lbExenta.getText()));
        usointernocab.setTotaliva5(ut.cambNumero(lbIva5.getText()));
        usointernocab.setTotaliva10(ut.cambNumero(lbIva10.getText()));
        usointernocab.setTotaliva(totaliva);
        usointernocab.setDepsalida(DEPOSITOORI);
        usointernocab.setDepentrada(DEPOSITODES);
        // Needs a selected employee: with an empty combo getItemAt returns null and toString
        // throws.
        String[] t = cmbVendedor.getItemAt(cmbVendedor.getSelectedIndex()).toString().split(" - ");
        usointernocab.setTr_responsable(new EmpleadoVO());
        usointernocab.getTr_responsable().setCodigo(Integer.parseInt(t[0]));
    }

    public void lPago(double totalventa, int usuario, int numventa, int cliente, int operacion) {
    }

    /**
     * Saves the lines as a confirmed transfer: rebuilds the header with tr_confirmado 1 and type 2
     * and writes it; in edit mode anular first restores the original quantities and deletes the
     * old detail. Each line is then subtracted from the origin depot and inserted as a detail row
     * under numtransf, and the form resets for a new entry.
     */
    public void confirmaUsointerno() {
        // Must come before anular, because acStoct deletes the old detail by usointernocab's code.
        cargaUsointernocab();
        usointernocab.setTr_confirmado(1);
        usointernocab.setTiptransferencia(2);
        if (OPERACION == 1) {
            DAOTransferencia.modTransfcab(usointernocab);
        } else if (OPERACION == 2) {
            // Stock ends as original + restored − new: a lot of 10 with 4 issued holds 6; editing
            // to 3 restores 4 (10) and the loop below takes 3, leaving 7.
            anular();
            DAOTransferencia.modTransfcab(usointernocab);
        }

        for (int i = 0; i < listaproducto.size(); i++) {
            VentadetVO ven = listaproducto.get(i);
            // Stock is moved before the detail row is written; the returned flag is not checked,
            // so a failed update only shows its message and the detail is still inserted.
            actStockOrigen(ven);
            ven.setCodigo(this.numtransf);
            DAOTransferencia.altaDetTransf(ven);
        }

        JOptionPane.showMessageDialog(null, "Operación confirmada!!!");
        // Starts a new entry, which reserves the next header number and switches back to mode 1.
        inicializar();
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Stores the user code and object only when the login succeeded; a failed login leaves the
        // previous user in place.
        if (login) {
            usuariov = usuario;
            this.usua = usua;
        }
    }

    @Override
    public void locProducto(String codigo, int deposito, String lote) {
        // Fills the entry line for a product and lot chosen elsewhere; the depot argument is not
        // read, as stock checks use DEPOSITOORI.
        txtCodigo.setText(codigo);
        txtLote.setText(lote);
        if (txtCodigo != null && !txtCodigo.getText().equals("")) {
            producto = DAOProductos.BuscaDetalleprod(txtCodigo.getText());
            if (producto != null && producto.getCodigo() > 0) {
                compra = producto.getCostototal();
                precio1 = producto.getVenta1();
                precio2 = producto.getVenta2();
                precio3 = producto.getVenta3();
                precio4 = producto.getVenta4();
                // The destination depot code is the text before ' - ' in its combo; for depot 3
                // the cost is raised by ut.calculaPor(compra, 30) before it is shown.
                String temp = cmbDeposito2.getItemAt(cmbDeposito2.getSelectedIndex()).toString();
                String[] cod = temp.split(" - ");
                if (Integer.parseInt(cod[0]) == 3) {
                    compra = ut.calculaPor(this.compra, 30) + this.compra;
                }
                txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.compra, cmbMoneda.getSelectedIndex())));
                txtDescripcion.setText(producto.getDetalle().trim());
                UnidadVO unidad = DAOUnidad.buscar(producto.getTipcantidad().getCodigo());
                txtTcantidad.setText(unidad.getDescripcion());
                txtCantidad.setEnabled(true);
                btnAgregar.setEnabled(true);
                btnBorrar.setEnabled(true);
                txtCantidad.setText("1,00");
                txtCantidad.requestFocus();
                txtPreciounit.selectAll();
                btnGrabar.setEnabled(true);
                btnCancelar.setEnabled(true);
            } else {
                JOptionPane.showMessageDialog(null, "Producto no encontrado!!!");
                txtCodigo.requestFocus();
                txtCodigo.setText("");
            }
        }
    }

    /**
     * Sums stock of one product and lot in the depot carried by stoc, matching code and lot
     * upper-cased. A SUM over no rows is SQL NULL, which getDouble reads as 0; errors also give 0
     * after a message, and finally always releases the connection.
     */
    private double canDeposito(DepstockVO stoc) {

        try {
            double deptotal = 0;
            DB.conecta();
            // The depot number is concatenated as an int, while code and lot are bound as
            // parameters.
            String SQL = "select sum(sto_cantidad) as suma from depstock where upper(sto_codprod)=? and sto_deposito=" + stoc.getDeposito()
                    + " and upper(sto_lote) =?";
            DB.executeSqlPs(SQL);
            DB.stmt.setString(1, ut.trim(stoc.getProducto().getCodorigen()).toUpperCase());
            DB.stmt.setString(2, ut.trim(stoc.getLote()).toUpperCase());
            ResultSet rs = DB.stmt.executeQuery();
            while (rs.next()) {
                deptotal = rs.getDouble("suma");
            }
            return deptotal;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al calcular total en stock  " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return 0;
    }

    //*-recuperar venta registrada
    @Override
    public void recVenta(int numventa) {
        // Loads transfer numventa for editing. CancelaTrans runs while OPERACION is still 1, so
        // the number reserved for the abandoned new entry is voided; once it is 2, later cancels
        // leave the loaded header alone. Detail and the original copy are loaded only when a
        // confirmed header was found.
        CancelaTrans(numtransf);
        inicializarEdicion();
        OPERACION = 2;
        this.numtransf = numventa;

        if (carCab(numventa)) {
            carDetalle(numventa);
            carOriginal(numventa);
        }
    }

    /**
     * Reads a confirmed (tr_confirmado 1) header over the second connection, shows its number and
     * selects its depots in the combos; false with a message when nothing is found or on error.
     */
    private boolean carCab(int numventa) {
        // carga cabecera de transferencia
        try {
            DB2.conecta();
            String SQL = "select tr_nro, tr_fecha, tr_hora, tr_deporigen, tr_depdestino, tr_total, tr_usuario "
                    + " from transfcab  where tr_confirmado = 1 and tr_nro =" + numventa + " limit 1";
            DB2.executeSQLQuery(SQL);
            if (DB2.resultset.next()) {
                lbNumventa.setText(
                        String.valueOf(
                                DB2.resultset.getInt("tr_nro")));
                // These calls only select combo entries; DEPOSITOORI and DEPOSITODES change only
                // when their combos lose focus.
                addItemDeposito1(DB2.resultset.getInt("tr_deporigen"));
                addItemDeposito2(DB2.resultset.getInt("tr_depdestino"));
                tipoventamodi = 0;
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Transferencia no recuperada !!!");
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar tansferencia cabecera : " + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB2.desconecta();
        }

    }

    //carga detalle de venta
    private void carDetalle(int numventa) {
        // Adds each non-deleted detail line of the transfer to listaproducto and the grid, joining
        // productos for the description; the four foreign prices divide the stored price by the
        // current rates, not those of the transfer date.
        try {
            DB.conecta();
            String sql = "select * from transfdet left join productos on pro_codori = trd_codprod "
                    + "where trd_nro =" + numventa + " and trd_borrado=0";
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                VentadetVO productodet = new VentadetVO();
                productodet.setCodigo(DB.resultset.getInt("trd_nro"));
                productodet.setProducto(new ProductosVO());
                productodet.getProducto().setCodorigen(DB.resultset.getString("trd_codprod"));
                productodet.getProducto().setDetalle(DB.resultset.getString("pro_detalle"));
                productodet.setUnidadventa(new UnidadVO());
                productodet.setIva(DB.resultset.getInt("trd_iva"));
                double precio = DB.resultset.getDouble("trd_preciov");
                productodet.setPrecioventa(precio);
                productodet.setCantidad(DB.resultset.getDouble("trd_cantidad"));
                productodet.setPrecioventad(precio / ut.getDolar());
                productodet.setPrecioventar(precio / ut.getReal());
                productodet.setPrecioventap(precio / ut.getPeso());
                productodet.setPrecioventae(precio / ut.getEuro());
                productodet.setTotalitem(DB.resultset.getDouble("trd_total"));
                productodet.setStock(new DepstockVO());
                productodet.getStock().setLote(DB.resultset.getString("trd_lote"));
                listaproducto.add(productodet);
                String[] temp = new String[9];
                temp[0] = productodet.getProducto().getCodorigen().trim();
                temp[1] = productodet.getProducto().getDetalle().trim();
                temp[2] = ut.cambDecimal(productodet.getCantidad());
                // A null lot shows as empty text in the lot column.
                if (productodet.getStock().getLote() != null) {
                    temp[3] = productodet.getStock().getLote().trim();
                } else {
                    temp[3] = "";
                }
                temp[4] = ut.cambDecimal(productodet.getPrecioventa());
                temp[5] = ut.cambDecimal(productodet.getTotalitem());
                // Indices 6 to 8 hold the exempt, 5% and 10% base of the line; the six grid
                // columns do not display them.
                if (productodet.getIva() == 0) {
                    temp[6] = ut.cambDecimal(precio * productodet.getCantidad());
                    temp[7] = "0,00";
                    temp[8] = "0,00";
                }
                if (productodet.getIva() == 5) {
                    temp[6] = "0,00";
                    temp[7] = ut.cambDecimal(precio * productodet.getCantidad());
                    temp[8] = "0,00";
                }
                if (productodet.getIva() == 10) {
                    temp[6] = "0,00";
                    temp[7] = "0,00";
                    temp[8] = ut.cambDecimal(precio * productodet.getCantidad());
                }
                modelotabla.addRow(temp);
                // Totals are recomputed and the entry line reset after each row, so the labels
                // match whatever was loaded if a later row fails.
                calculaTotal();
                iniprod();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar Detalles de compra : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

    }

    /**
     * True when a card record with code 1 exists; both init methods dispose the dialog otherwise.
     */
    private boolean isTargetas() {
        TargetaVO tar = DAOTargeta.buscar(1);
        if (tar != null && tar.getCodigo() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when bank code 1 exists; the init methods only warn when it does not.
     */
    private boolean isBanco() {
        BancoVO ban = DAOBanco.buscar(1);
        if (ban != null && ban.getCodigo() > 0) {
            return true;
        }
        return false;
    }

    //agrega descuento a producto e tabla
    private void agregaDescuento() {
        // Recomputes the selected line as price × quantity − its discount and moves its row to the
        // bottom, showing figures in the selected currency. Any failure, including no selected row
        // (getSelectedRow -1), ends in the message of the catch.
        if (modelotabla.getRowCount() > 0) {
            try {
                int i = 0;
                int r = tableGrid.getSelectedRow();
                for (int s = 0; s < listaproducto.size(); s++) {
                    VentadetVO ven = listaproducto.get(s);
                    if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                        i = s;
                    }
                }
                listaproducto.get(i).setTotalitem((listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad()) - listaproducto.get(i).getDescuentoitem());
                String[] temp = new String[9];
                temp[0] = listaproducto.get(i).getProducto().getCodorigen();
                temp[1] = listaproducto.get(i).getProducto().getDetalle();
                temp[2] = ut.cambDecimal(listaproducto.get(i).getCantidad());
                temp[3] = (String) tableGrid.getValueAt(i, 3);
                temp[4] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa(), cmbMoneda.getSelectedIndex()));
                temp[5] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getDescuentoitem(), cmbMoneda.getSelectedIndex()));
                if (listaproducto.get(i).getIva() == 0) {
                    temp[6] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                    temp[7] = "0,00";
                    temp[8] = "0,00";
                }
                if (listaproducto.get(i).getIva() == 5) {
                    temp[6] = "0,00";
                    temp[7] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                    temp[8] = "0,00";
                }
                if (listaproducto.get(i).getIva() == 10) {
                    temp[6] = "0,00";
                    temp[7] = "0,00";
                    temp[8] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                }
                modelotabla.removeRow(r);
                modelotabla.addRow(temp);
                calculaTotal();
                iniprod();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar producto para Descuento!!!");
                this.tableGrid.requestFocus();
            }
        }
    }

    /**
     * Looks up the typed code and fills the entry line. An unknown code longer than five
     * characters is read as a scale barcode: characters 2 to 6 are the product code; prefix 20
     * gives a quantity from characters 7–8 and 9–11 joined by a comma, prefix 21 takes characters
     * 7–11 as is. Example: 2000123012345 gives product 00123 and quantity 01,234.
     */
    private void buscaProcodigo() {
        boolean b = true;
        if (txtCodigo != null && !txtCodigo.getText().equals("")) {
            producto = DAOProductos.BuscaDetalleprod(txtCodigo.getText());
            if (producto != null && producto.getCodigo() > 0) {
                compra = producto.getCostototal();
                precio1 = producto.getVenta1();
                precio2 = producto.getVenta2();
                precio3 = producto.getVenta3();
                precio4 = producto.getVenta4();
                String temp = cmbDeposito2.getItemAt(cmbDeposito2.getSelectedIndex()).toString();
                String[] cod = temp.split(" - ");
                // Destination depot 3 raises the cost by ut.calculaPor(compra, 30) before display,
                // as in locProducto.
                if (Integer.parseInt(cod[0]) == 3) {
                    this.compra = ut.calculaPor(this.compra, 30) + this.compra;
                }

                txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.compra, cmbMoneda.getSelectedIndex())));
                txtDescripcion.setText(producto.getDetalle().trim());
                UnidadVO unidad = DAOUnidad.buscar(producto.getTipcantidad().getCodigo());
                txtTcantidad.setText(unidad.getDescripcion());
                txtCantidad.setEnabled(true);
                btnAgregar.setEnabled(true);
                btnBorrar.setEnabled(true);
                txtCantidad.setText("1,00");
                txtCantidad.requestFocus();
                txtPreciounit.selectAll();
                btnGrabar.setEnabled(true);
                btnCancelar.setEnabled(true);
            } else {
                String a1 = "";
                String a2 = "";
                String a3 = "";
                String a4 = "";
                if (txtCodigo.getText().length() > 5) {
                    // substring(2, 7) needs at least seven characters in the code.
                    producto = DAOProductos.BuscaDetalleprod(txtCodigo.getText().substring(2, 7));
                    if (producto != null && producto.getCodigo() > 0) {
                        a4 = txtCodigo.getText().substring(2, 7);
                        compra = producto.getCostototal();
                        precio1 = producto.getVenta1();
                        precio2 = producto.getVenta2();
                        precio3 = producto.getVenta3();
                        precio4 = producto.getVenta4();
                        String temp = cmbDeposito2.getItemAt(cmbDeposito2.getSelectedIndex()).toString();
                        String[] cod = temp.split(" - ");
                        if (Integer.parseInt(cod[0]) == 3) {
                            this.compra = ut.calculaPor(this.compra, 30) + this.compra;
                        }

                        txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.compra, cmbMoneda.getSelectedIndex())));
                        txtDescripcion.setText(producto.getDetalle().trim());
                        UnidadVO unidad = DAOUnidad.buscar(producto.getTipcantidad().getCodigo());
                        txtTcantidad.setText(unidad.getDescripcion());
                        txtCantidad.setEnabled(true);

                        btnAgregar.setEnabled(true);
                        btnBorrar.setEnabled(true);
                        // Other prefixes leave the quantity text empty before ut.cambNumero.
                        if (txtCodigo.getText().substring(0, 2).equals("20")) {
                            a1 = txtCodigo.getText().substring(7, 9);
                            a2 = txtCodigo.getText().substring(9, 12);
                            a3 = a1 + ',' + a2;
                        } else if (txtCodigo.getText().substring(0, 2).equals("21")) {
                            a1 = txtCodigo.getText().substring(7, 12);
                            a3 = a1;
                        }
                        txtCantidad.setText(ut.cambDecimal(ut.cambNumero(a3)));
                        txtCantidad.requestFocus();
                        txtPreciounit.selectAll();
                        // The code field is replaced with the five-character product code, so
                        // yaAgregado and carTablaprod see the product code, not the barcode.
                        txtCodigo.setText(a4);
                        btnGrabar.setEnabled(true);
                        btnCancelar.setEnabled(true);
                    } else {
                        b = false;
                    }
                } else {
                    b = false;
                }
            }
            // A miss on both the direct code and the barcode path ends in one message and an empty
            // code field.
            if (b == false) {
                JOptionPane.showMessageDialog(null, "Producto no encontrado!!!");
                txtCodigo.requestFocus();
                txtCodigo.setText("");
            }
        }
    }

    /**
     * Applies a command from the code field to the selected line: '+n' adds n units, checked
     * against the lot's origin stock unless pc_cstock is set; '-n' removes n; '*n' sets the unit
     * price to n in the selected currency. Example: a line of 5 at 1000 with '+3' becomes 8 and
     * 8000, less its discount.
     */
    private void aumentaDisminuye() {
        if (modelotabla.getRowCount() > 0) {
            // A lone sign carries no value, so at least two characters are required.
            if (txtCodigo.getText().length() > 1) {
                try {
                    int i = 0;
                    // getSelectedRow is -1 with nothing selected; getValueAt then throws and the
                    // catch shows the selection message.
                    int r = tableGrid.getSelectedRow();
                    for (int s = 0; s < listaproducto.size(); s++) {
                        VentadetVO ven = listaproducto.get(s);
                        if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                            i = s;
                        }
                    }
                    DepstockVO sto = new DepstockVO();
                    sto.setProducto(new ProductosVO());
                    sto.getProducto().setCodorigen(listaproducto.get(i).getProducto().getCodorigen());
                    sto.setDeposito(DEPOSITOORI);
                    boolean ok = true;
                    sto.setLote((String) tableGrid.getValueAt(r, 3));
                    // Stock for the selected row's lot in the origin depot, read before the change
                    // is applied.
                    double cnt = canDeposito(sto);
                    // Everything after the first character is the value, parsed with comma
                    // decimals: '+2,5' gives 2.5.
                    double valor = ut.cambNumero(txtCodigo.getText().substring(1, txtCodigo.getText().length()));
                    //si operacion es mas, valida stock y cambia cantidad
                    if (txtCodigo.getText().substring(0, 1).equals("+")) {
                        double cant = listaproducto.get(i).getCantidad();
                        if (conf.getPc_cstock() == 0) {
                            if (valor + cant <= cnt + yaAgregadoOriginal()) {
                                listaproducto.get(i).setCantidad(valor + (listaproducto.get(i).getCantidad()));
                                listaproducto.get(i).setTotalitem(listaproducto.get(i).getPrecioventa() * (listaproducto.get(i).getCantidad()) - listaproducto.get(i).getDescuentoitem());
                            } else {
                                JOptionPane.showMessageDialog(null, "Stock Insuficuente!!!");
                                ok = false;
                            }
                        } else {
                            listaproducto.get(i).setCantidad(valor + (listaproducto.get(i).getCantidad()));
                            listaproducto.get(i).setTotalitem(listaproducto.get(i).getPrecioventa() * (listaproducto.get(i).getCantidad()) - listaproducto.get(i).getDescuentoitem());
                        }
                    }
                    //si operacion es menos
                    if (txtCodigo.getText().substring(0, 1).equals("-")) {
                        // Strictly greater: with 5 units '-4' leaves 1 while '-5' is refused; the
                        // delete button removes a whole line.
                        if (listaproducto.get(i).getCantidad() > valor) {
                            listaproducto.get(i).setCantidad(listaproducto.get(i).getCantidad() - (valor));
                            listaproducto.get(i).setTotalitem(listaproducto.get(i).getPrecioventa() * (listaproducto.get(i).getCantidad()) - listaproducto.get(i).getDescuentoitem());
                        } else {
                            JOptionPane.showMessageDialog(null, "Cantidad ingresada menor a lo que se desea remover!!!");
                            ok = false;
                        }
                    }
                    //si operacion es precio
                    if (txtCodigo.getText().substring(0, 1).equals("*")) {
                        // The typed price is passed through ut.aGuarani with the selected currency
                        // index before storing, as carTablaprod does with new lines.
                        valor = ut.aGuarani(valor, cmbMoneda.getSelectedIndex());
                        listaproducto.get(i).setPrecioventa(valor);
                        listaproducto.get(i).setTotalitem(listaproducto.get(i).getPrecioventa() * (listaproducto.get(i).getCantidad()) - listaproducto.get(i).getDescuentoitem());
                    }
                    // On a refused change nothing is redrawn and the command stays in the code
                    // field for correction.
                    if (ok) {
                        String[] temp = new String[6];
                        temp[0] = listaproducto.get(i).getProducto().getCodorigen().trim();
                        temp[1] = listaproducto.get(i).getProducto().getDetalle().trim();
                        temp[2] = ut.cambDecimal(listaproducto.get(i).getCantidad());
                        temp[3] = (String) tableGrid.getValueAt(r, 3);
                        temp[4] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa(), cmbMoneda.getSelectedIndex()));
                        temp[5] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getTotalitem(), cmbMoneda.getSelectedIndex()));
                        // The edited row is removed and appended, so it moves to the bottom of the
                        // grid while its list entry keeps its position.
                        modelotabla.removeRow(r);
                        modelotabla.addRow(temp);
                        calculaTotal();
                        iniprod();
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Favor seleccionar producto a modificicar!!!!");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor introducir valor para operAcion!!!!");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se encuentran productos en tabla!!!");
        }
    }

    private void modSteup() {
        if (OPERACION == 2) {
        }
    }

    //eliminacion por voton modifiar
    private void eliModificacion() {
        // Appends a counter-line for the selected product with the same price and the quantity
        // negated, e.g. 4 becomes −4, so the two lines net to zero in calculaTotal while the
        // original stays listed. The new line takes the number shown in lbNumventa.
        int i = 0;
        int r = tableGrid.getSelectedRow();
        for (int s = 0; s < listaproducto.size(); s++) {
            VentadetVO ven = listaproducto.get(s);
            if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                i = s;
            }
        }
        VentadetVO detventa =  listaproducto.get(i);
        VentadetVO vennuevo = new VentadetVO();
        vennuevo.setProducto(new ProductosVO());
        vennuevo.getProducto().setCodorigen(detventa.getProducto().getCodorigen());
        vennuevo.getProducto().setDetalle(detventa.getProducto().getDetalle());
        vennuevo.setCantidad(-detventa.getCantidad());
        vennuevo.setPrecioventa(detventa.getPrecioventa());
        vennuevo.setCodigo(Integer.parseInt(lbNumventa.getText()));
        vennuevo.setUnidadventa(new UnidadVO());
        vennuevo.getUnidadventa().setCodigo(detventa.getUnidadventa().getCodigo());
        vennuevo.setUnidadprod(detventa.getUnidadventa().getCodigo());
        vennuevo.setIva(detventa.getProducto().getIva());
        vennuevo.setPrecioventad(detventa.getPrecioventad());
        vennuevo.setPrecioventar(detventa.getPrecioventad());
        vennuevo.setPrecioventap(detventa.getPrecioventad());
        vennuevo.setPrecioventae(detventa.getPrecioventad());      
        vennuevo.setDescuentoitem(detventa.getDescuentoitem());  
        // Added before its total is set; the list holds the same object, so setTotalitem below
        // still reaches the entry.
        listaproducto.add(vennuevo);
        vennuevo.setTotalitem((vennuevo.getPrecioventa() * vennuevo.getCantidad()) - vennuevo.getDescuentoitem());
        String[] temp = new String[9];
        temp[0] = vennuevo.getProducto().getCodorigen();
        temp[1] = vennuevo.getProducto().getDetalle();
        temp[2] = ut.cambDecimal(vennuevo.getCantidad());
        temp[3] = (String) tableGrid.getValueAt(i, 3);
        temp[4] = ut.cambDecimal(ut.aCambio(vennuevo.getPrecioventa(), cmbMoneda.getSelectedIndex()));
        temp[5] = ut.cambDecimal(ut.aCambio(vennuevo.getDescuentoitem(), cmbMoneda.getSelectedIndex()));
        if (listaproducto.get(i).getIva() == 0) {
            temp[6] = ut.cambDecimal(ut.aCambio(vennuevo.getPrecioventa() * vennuevo.getCantidad(), cmbMoneda.getSelectedIndex()));
            temp[7] = "0,00";
            temp[8] = "0,00";
        }
        if (listaproducto.get(i).getIva() == 5) {
            temp[6] = "0,00";
            temp[7] = ut.cambDecimal(ut.aCambio(vennuevo.getPrecioventa() * vennuevo.getCantidad(), cmbMoneda.getSelectedIndex()));
            temp[8] = "0,00";
        }
        if (listaproducto.get(i).getIva() == 10) {
            temp[6] = "0,00";
            temp[7] = "0,00";
            temp[8] = ut.cambDecimal(ut.aCambio(vennuevo.getPrecioventa() * vennuevo.getCantidad(), cmbMoneda.getSelectedIndex()));
        }
        modelotabla.addRow(temp);
        calculaTotal();
        iniprod();
    }

    //anula venta
    private void anular() {
        // Stock is restored only when a number above zero is shown; parseInt throws on non-numeric
        // label text.
        if (Integer.parseInt(this.lbNumventa.getText()) > 0 && listaproducto != null) {
            acStoct();
        } else {
            JOptionPane.showMessageDialog(null, "Favor seleccionar tansferencia!!!");
        }
    }

    /**
     * Flags as deleted one payment row of the shown number, chosen as the highest live pven_nro
     * minus one, and returns false only when that update fails.
     */
    private boolean aPagoventa() {
        int codigo = 0;
        try {

            DB.conecta();
            String query1 = "select max(pven_nro) as codigo from pagoventa where "
                    + " pven_numventa=" + Integer.parseInt(this.lbNumventa.getText()) + " and pven_borrado = 0";
            DB.executeSQLQuery(query1);
            if (DB.resultset.next()) {
                codigo = DB.resultset.getInt("codigo");
                // Highest 7 targets row 6; with no live payment MAX is NULL, read as 0, so the
                // target becomes −1.
                codigo = codigo - 1;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al consultar pago venta anterior " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        try {
            DB.conecta();
            String sql = "update pagoventa set pven_borrado = 1 where "
                    + " pven_nro=" + codigo + " and pven_numventa=" + Integer.parseInt(this.lbNumventa.getText())
                    + " and pven_borrado = 0";
            DB.executeSqlPs(sql);
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al anular Pago de venta : " + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Reverses a credit tied to the shown number: flags the credit rows of that number and client
     * clienteMod as deleted, reads the saldo of credit codigo, the highest live credit number
     * stepped back by one for tipoventa 2 or 3, and lowers the client's cli_sal by that saldo.
     */
    private void aVentacre() {
        int codigo = 0;
        try {
            DB.conecta();
            String query1 = "select max(venc_nro) as codigo from ventacre where venc_numventa=" + Integer.parseInt(this.lbNumventa.getText()) + " and venc_borrado = 0";
            DB.executeSQLQuery(query1);
            if (DB.resultset.next()) {
                codigo = DB.resultset.getInt("codigo");
                if (tipoventa == 2 || tipoventa == 3) {
                    codigo = codigo - 1;
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al consultar pago venta anterior " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        try {
            DB.conecta();
            // Flags every credit row of this number and client, not only row codigo; the saldo
            // query below does not filter on venc_borrado, so it still finds the row just flagged.
            String sql = "update ventacre set venc_borrado = 1 where venc_numventa=" + Integer.parseInt(this.lbNumventa.getText()) + " and venc_cliente=" + this.clienteMod;
            DB.executeSqlPs(sql);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al Anular Credito de venta : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        double valorcre = 0;
        double deucli = 0;
        try {
            DB.conecta();
            String sql = "select venc_saldo from ventacre where venc_nro=" + codigo + " and venc_cliente=" + clienteMod + " limit 1";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                valorcre = DB.resultset.getDouble("venc_saldo");
            } else {
                JOptionPane.showMessageDialog(null, "Credito no encontrado!!! ");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar credito!!! " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        //busa total saldo de cliente
        try {
            DB.conecta();
            String sql = "select cli_sal from clientes where cli_cedula=" + clienteMod;
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                deucli = DB.resultset.getDouble("cli_sal");
            } else {
                JOptionPane.showMessageDialog(null, "Saldo de cliente no encontrado!!!");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar saldo del cliente : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

        //actualiza saldo de cliente
        try {
            DB.conecta();
            String sql = "update clientes set cli_sal = ? where cli_cedula=" + clienteMod;
            DB.executeSqlPs(sql);
            // New balance is current minus credit saldo: 500000 − 200000 leaves 300000; when the
            // credit was not found valorcre stays 0 and the balance is written back unchanged.
            DB.stmt.setDouble(1, deucli - valorcre);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al actualizar deuda de cliente : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    //anulacion: elimina detalle original y devuelve stock
    private void acStoct() {
        //elimina venta en detalle original
        try {
            // Each step has its own try, so a failing update shows a message and the loop goes on
            // with the next line; the delete uses usointernocab's code, which cargaUsointernocab
            // sets.
            DB.conecta();
            String SQL = "delete from transfdet where trd_nro=" + usointernocab.getCodigo() + " and 1=1";
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al actualizar Stock : " + e.getMessage());
            e.printStackTrace();
        } ///actualiza stock depstock
        // Iterates the copy from carOriginal, not the edited list, so what goes back into stock is
        // exactly what the saved transfer took out.
        for (VentadetVO det : listaproductoModori) {
            //actualiza depostok
            try {
                DB.conecta();
                // The quantity is concatenated into the SQL as a double; the depot is the current
                // DEPOSITOORI, the same one the save then takes stock from again.
                String SQL = "update depstock set sto_cantidad = sto_cantidad + " + det.getCantidad() + " where sto_codprod=? and sto_lote=? and sto_deposito =" + DEPOSITOORI;
                DB.executeSqlPs(SQL);
                DB.stmt.setString(1, det.getProducto().getCodorigen());
                DB.stmt.setString(2, det.getStock().getLote());
                DB.stmt.executeUpdate();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Error al actualizar Stock : " + e.getMessage());
                e.printStackTrace();
            }
            try { //actualiza productos
                DB.conecta();
                // Also raises the product's overall stock by the same quantity.
                String SQL = "update productos set pro_stock = pro_stock + " + (det.getCantidad()) + " where pro_codori =? ";
                DB.executeSqlPs(SQL);
                DB.stmt.setString(1, det.getProducto().getCodorigen());
                DB.stmt.executeUpdate();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Error al actualizar productos : " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the first stock row of a product and lot in the destination depot; −1 after a message
     * both when no row exists and on error.
     */
    private double datStock(String cod, String lote) {
        double cantidad = 0;

        try {
            DB.conecta();
            String SQL = "select sto_cantidad from depstock where sto_codprod=? and sto_lote=? and sto_deposito = " + DEPOSITODES + " limit 1";
            DB.executeSqlPs(SQL);
            DB.stmt.setString(1, cod);
            DB.stmt.setString(2, lote);
            ResultSet rs = DB.stmt.executeQuery();
            if (rs.next()) {
                cantidad = rs.getDouble("sto_cantidad");
            } else {
                JOptionPane.showMessageDialog(null, "Stock no encontrado!!!!");
                return -1.0;
            }
            return cantidad;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar Stock : " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Overall stock of a product from productos, or −1 after a message when the product is absent
     * or the query fails.
     */
    private double datProducto(String cod) {
        double cantidad = 0;
        try {
            DB.conecta();
            String SQL = "Select pro_stock from productos where pro_codori=? limit 1";
            DB.executeSqlPs(SQL);
            DB.stmt.setString(1, cod);
            ResultSet rs = DB.stmt.executeQuery();
            if (rs.next()) {
                cantidad = rs.getDouble("pro_stock");
            } else {
                JOptionPane.showMessageDialog(null, "Producto no econctrado!!!");
                return -1;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar producto : " + e.getMessage());
            return -1;
        }
        return cantidad;
    }

    //legar detalle original
    private void carOriginal(int numventa) {
        // Same query and mapping as carDetalle, but fills only listaproductoModori with separate
        // objects, so later edits to listaproducto do not change this copy.
        try {
            DB.conecta();
            String sql = "select * from transfdet left join productos on pro_codori = trd_codprod "
                    + "where trd_nro =" + numventa + " and trd_borrado=0";
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                VentadetVO productodet = new VentadetVO();
                productodet.setCodigo(DB.resultset.getInt("trd_nro"));
                productodet.setProducto(new ProductosVO());
                productodet.getProducto().setCodorigen(DB.resultset.getString("trd_codprod"));
                productodet.getProducto().setDetalle(DB.resultset.getString("pro_detalle"));
                productodet.setUnidadventa(new UnidadVO());
                productodet.setIva(DB.resultset.getInt("trd_iva"));
                double precio = DB.resultset.getDouble("trd_preciov");
                productodet.setPrecioventa(precio);
                productodet.setCantidad(DB.resultset.getDouble("trd_cantidad"));
                productodet.setPrecioventad(precio / ut.getDolar());
                productodet.setPrecioventar(precio / ut.getReal());
                productodet.setPrecioventap(precio / ut.getPeso());
                productodet.setPrecioventae(precio / ut.getEuro());
                productodet.setTotalitem(DB.resultset.getDouble("trd_total"));
                productodet.setStock(new DepstockVO());
                productodet.getStock().setLote(DB.resultset.getString("trd_lote"));
                listaproductoModori.add(productodet);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar Detalles de compra orig : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Handles the '-n' command by appending a new negative line of −n at the same price instead of
     * changing the existing one, and logs the reduction in listproalterado. n is checked against
     * the sum of all lines for that code: lines of 5 and −1 sum to 4, so '-3' is accepted and '-4'
     * refused.
     */
    private void modificaVenta() {
        if (modelotabla.getRowCount() > 0) {
            if (txtCodigo.getText().length() > 1) {
                try {
                    int i = 0;
                    int r = tableGrid.getSelectedRow();
                    for (int s = 0; s < listaproducto.size(); s++) {
                        VentadetVO ven = listaproducto.get(s);
                        if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                            i = s;
                        }
                    }

                    DepstockVO sto = new DepstockVO();
                    sto.setProducto(new ProductosVO());
                    sto.getProducto().setCodorigen(listaproducto.get(i).getProducto().getCodorigen());
                    sto.setDeposito(DEPOSITOORI);
                    boolean ok = true;
                    double valor = ut.cambNumero(txtCodigo.getText().substring(1, txtCodigo.getText().length()));
                    VentadetVO productodet = new VentadetVO();
                    //si operacion es menos
                    if (txtCodigo.getText().substring(0, 1).equals("-")) {
                        double cantreal = 0;
                        for (VentadetVO ven : listaproducto) {
                            if (ven.getProducto().getCodorigen().equals(listaproducto.get(i).getProducto().getCodorigen())) {
                                cantreal = cantreal + ven.getCantidad();
                            }
                        }
                        // Strictly greater, so the product's total across lines cannot drop to
                        // zero this way.
                        if (cantreal > valor) {
                            productodet.setProducto(new ProductosVO());
                            productodet.getProducto().setCodorigen(listaproducto.get(i).getProducto().getCodorigen());
                            productodet.getProducto().setDetalle(listaproducto.get(i).getProducto().getDetalle());
                            productodet.setUnidadventa(new UnidadVO());
                            productodet.getUnidadventa().setCodigo(listaproducto.get(i).getUnidadventa().getCodigo());
                            productodet.setUnidadprod(listaproducto.get(i).getUnidadprod());
                            productodet.setIva(listaproducto.get(i).getIva());
                            double precio = listaproducto.get(i).getPrecioventa();
                            productodet.setPrecioventa(precio);
                            productodet.setCantidad(-valor);
                            productodet.setPrecioventad(precio / ut.getDolar());
                            productodet.setPrecioventar(precio / ut.getReal());
                            productodet.setPrecioventap(precio / ut.getPeso());
                            productodet.setPrecioventae(precio / ut.getEuro());
                            productodet.setTotalitem(precio * productodet.getCantidad());
                            listaproducto.add(productodet);
                            ProAlteracionVO proalt = new ProAlteracionVO();
                            proalt.setPalt_codprod(productodet.getProducto().getCodorigen());
                            proalt.setPalt_cantidad(productodet.getCantidad());
                            proalt.setPalt_descripcion("modificacion de venta(disminuye)");
                            listproalterado.add(proalt);
                        } else {
                            JOptionPane.showMessageDialog(null, "Cantidad ingresada menor a lo que se desea remover!!!");
                            ok = false;
                        }
                    }
                    if (ok) {
                        String[] temp = new String[9];

                        temp[0] = productodet.getProducto().getCodorigen().trim();
                        temp[1] = productodet.getProducto().getDetalle().trim();
                        temp[2] = ut.cambDecimal(productodet.getCantidad());
                        temp[3] = (String) tableGrid.getValueAt(i, 3);
                        temp[4] = ut.cambDecimal(ut.aCambio(productodet.getPrecioventa(), cmbMoneda.getSelectedIndex()));
                        temp[5] = ut.cambDecimal(ut.aCambio(productodet.getDescuentoitem(), cmbMoneda.getSelectedIndex()));
                        if (listaproducto.get(i).getIva() == 0) {
                            temp[6] = ut.cambDecimal(ut.aCambio(productodet.getPrecioventa() * productodet.getCantidad(), cmbMoneda.getSelectedIndex()));
                            temp[7] = "0,00";
                            temp[8] = "0,00";
                        }
                        if (listaproducto.get(i).getIva() == 5) {
                            temp[6] = "0,00";
                            temp[7] = ut.cambDecimal(ut.aCambio(productodet.getPrecioventa() * productodet.getCantidad(), cmbMoneda.getSelectedIndex()));
                            temp[8] = "0,00";
                        }
                        if (listaproducto.get(i).getIva() == 10) {
                            temp[6] = "0,00";
                            temp[7] = "0,00";
                            temp[8] = ut.cambDecimal(ut.aCambio(productodet.getPrecioventa() * productodet.getCantidad(), cmbMoneda.getSelectedIndex()));
                        }
                        modelotabla.addRow(temp);

                        calculaTotal();
                        iniprod();
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Favor seleccionar producto a modificicar!!!!");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor introducir valor para operAcion!!!!");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se encuentran productos en tabla!!!");
        }
    }

    @Override
    public void autorizacion(boolean b) {
        // Result of FormAutorizacion, read by the delete button right after that modal dialog
        // closes.
        autorizacion = b;
    }

    //calcula cantidad con la finalizacion de txtcantidad
    private void lostCant() {
        // Normalises the quantity text and sets the partial total to quantity × unit price, e.g.
        // 2,5 × 1000 gives 2500; an empty field is first reset to 1,00. Runs when the quantity
        // field gains and loses focus.
        if (!txtCantidad.getText().equals("")) {
            txtCantidad.setText(ut.cambDecimal(ut.cambNumero(txtCantidad.getText())));
            txtTotalpar.setText(ut.cambDecimal(ut.cambNumero(txtCantidad.getText()) * ut.cambNumero(txtPreciounit.getText())));
            //busca
            TipoCantidadVO cantidad = new TipoCantidadVO();
            cantidad.setCodproducto(txtCodigo.getText());
            // Unit conversion levels defined for this product code.
            List<TipoCantidadVO> lista = DAOTipoCantidad.buscar(cantidad);
            double cant = ut.cambNumero(txtCantidad.getText());
            // Walks from the last level down to index 1; when a level's size fits into cant it
            // computes how many of that unit fit, names that unit and the one before it, and
            // carries the count on as cant for the next level.
            for (int i = lista.size() - 1; i > 0; i--) {
                cantidad = lista.get(i);
                if (cantidad.getCantidad() <= cant) {
                    double subunidades = ut.cambNumero(ut.redondeo(cant / cantidad.getCantidad()));
                    UnidadVO unidad = DAOUnidad.buscar(cantidad.getCodunidad());
                    String desc1 = unidad.getDescripcion();
                    double cantsobra = cantidad.getCantidad();
                    cantidad = lista.get(i - 1);
                    unidad = DAOUnidad.buscar(cantidad.getCodunidad());
                    String respuesta = ut.redondeo(subunidades) + " " + unidad.getDescripcion() + "(S)";
                    respuesta = respuesta.concat(" y " + ut.redondeo(cant - (subunidades * cantsobra)));
                    respuesta = respuesta.concat(" " + desc1 + "(S)");
                    cant = subunidades;
                }
            }
        } else {
            txtCantidad.setText("1,00");
            txtTotalpar.setText("0,00");
            txtTotalpar.setText(ut.cambDecimal(ut.cambNumero(txtCantidad.getText()) * ut.cambNumero(txtPreciounit.getText())));
        }
    }

    private void camOperaion() {
        // Same first-row clearing loop as in inicializar.
        for (int i = 0; i < modelotabla.getRowCount(); i--, i++) {
            modelotabla.removeRow(i);
        }
        String[] temp;
        for (VentadetVO det : listaproducto) {
            temp = new String[9];
            temp[0] = det.getProducto().getCodorigen().trim();
            temp[1] = det.getProducto().getDetalle().trim();
            temp[2] = ut.cambDecimal(det.getCantidad());
            if (det.getStock() != null && det.getStock().getLote() != null) {
                temp[3] = det.getStock().getLote().trim();
            } else {
                temp[3] = "";
            }
            temp[4] = ut.cambDecimal(ut.aCambio(det.getPrecioventa(), cmbMoneda.getSelectedIndex()));
            temp[5] = ut.cambDecimal(ut.aCambio(det.getTotalitem(), cmbMoneda.getSelectedIndex()));
            // iva is fixed at 0 here, so only the first branch fills indices 6 to 8 for each line.
            int iva = 0;
            if (iva == 0) {
                temp[6] = ut.cambDecimal(ut.aCambio(det.getPrecioventa() * det.getCantidad(), cmbMoneda.getSelectedIndex()));
                temp[7] = "0,00";
                temp[8] = "0,00";
            }
            if (iva == 5) {
                temp[6] = "0,00";
                temp[7] = ut.cambDecimal(ut.aCambio(det.getPrecioventa() * det.getCantidad(), cmbMoneda.getSelectedIndex()));
                temp[8] = "0,00";
            }
            if (iva == 10) {
                temp[6] = "0,00";
                temp[7] = "0,00";
                temp[8] = ut.cambDecimal(ut.aCambio(det.getPrecioventa() * det.getCantidad(), cmbMoneda.getSelectedIndex()));
            }
            modelotabla.addRow(temp);
        }
        calculaTotal();
    }

    private void carTablaprod(double cant) {
        // Appends the entry line as a new list entry and grid row with quantity typed + cant,
        // where cant is the quantity of the earlier line it replaces: 4 already listed and 3 typed
        // give one line of 7.
        VentadetVO productodet = new VentadetVO();
        productodet.setProducto(new ProductosVO());
        productodet.getProducto().setCodorigen(txtCodigo.getText());
        productodet.getProducto().setDetalle(producto.getDetalle());
        productodet.setUnidadventa(new UnidadVO());
        productodet.getUnidadventa().setCodigo(producto.getTipcantidad().getCodigo());
        productodet.setUnidadprod(producto.getTipcantidad().getCodigo());
        productodet.getUnidadventa().setDescripcion(txtTcantidad.getText());
        productodet.setIva(producto.getIva());
        // The typed unit price passes through ut.aGuarani with the selected currency index, so the
        // list keeps amounts in the units calculaTotal divides by the rates.
        double precio = ut.aGuarani(ut.cambNumero(txtPreciounit.getText()), cmbMoneda.getSelectedIndex());
        productodet.setPrecioventa(precio);
        productodet.setCantidad((ut.cambNumero(txtCantidad.getText())) + cant);
        productodet.setTotalitem(precio * productodet.getCantidad());
        productodet.getProducto().setPro_vehiculo(producto.getPro_vehiculo());
        productodet.setStock(new DepstockVO());
        productodet.getStock().setLote(txtLote.getText());
        listaproducto.add(productodet);
        String[] temp = new String[6];
        temp[0] = productodet.getProducto().getCodorigen();
        temp[1] = producto.getDetalle();
        temp[2] = ut.cambDecimal(ut.cambNumero(txtCantidad.getText()) + cant);
        temp[3] = txtLote.getText();
        // Column 4 shows the typed price text as is, while column 5 is computed from the stored
        // price for the selected currency.
        temp[4] = txtPreciounit.getText();
        temp[5] = ut.cambDecimal(ut.aCambio(precio * productodet.getCantidad(), cmbMoneda.getSelectedIndex()));

        modelotabla.addRow(temp);
        calculaTotal();
        iniprod();
    }

    /**
     * Starts a '/' price change on the selected line: reloads its product into the entry line,
     * locks code and quantity, shows its cost and moves focus to the price list; modPrecio 1 makes
     * the next Enter there call actPrecio.
     */
    private void cambPrecio() {
        if (modelotabla.getRowCount() > 0) {
            if (txtCodigo.getText().length() > 0) {
                try {
                    int i = 0;
                    int r = tableGrid.getSelectedRow();
                    for (int s = 0; s < listaproducto.size(); s++) {
                        VentadetVO ven = listaproducto.get(s);
                        if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                            i = s;
                        }
                    }

                    modPrecio = 1;
                    txtCodigo.setText(listaproducto.get(i).getProducto().getCodorigen());
                    // buscaProcodigo fills the fields and may apply the depot-3 markup, but the
                    // price text is then replaced by the bare cost.
                    this.buscaProcodigo();
                    if (producto != null && producto.getCodigo() > 0) {

                        txtCodigo.setEnabled(false);
                        txtCantidad.setEnabled(false);
                        txtPreciounit.setText(ut.cambDecimal(producto.getCostototal()));
                        cmbPrecio.setSelectedIndex(1);
                        cmbPrecio.requestFocus();
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Favor seleccionar producto a modificicar!!!!");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se encuentran productos en tabla!!!");
        }
    }

    /**
     * Finishes a price change: converts the shown unit price with ut.aGuarani for the selected
     * currency, stores it on the matched line, recomputes price × quantity − discount and redraws
     * that row at the bottom. Requires a code of at least two characters in the code field.
     */
    private void actPrecio() {
        if (modelotabla.getRowCount() > 0) {
            if (txtCodigo.getText().length() > 1) {
                try {
                    int i = 0;
                    int r = tableGrid.getSelectedRow();
                    for (int s = 0; s < listaproducto.size(); s++) {
                        VentadetVO ven = listaproducto.get(s);
                        if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                            i = s;
                        }
                    }

                    double valor = ut.cambNumero(txtPreciounit.getText());
                    valor = ut.aGuarani(valor, cmbMoneda.getSelectedIndex());
                    listaproducto.get(i).setPrecioventa(valor);

                    listaproducto.get(i).setTotalitem((listaproducto.get(i).getPrecioventa() * (listaproducto.get(i).getCantidad())) - listaproducto.get(i).getDescuentoitem());

                    // Cleared before redrawing so the next Enter in the price list adds a line
                    // again.
                    modPrecio = 0;
                    String[] temp = new String[9];
                    temp[0] = listaproducto.get(i).getProducto().getCodorigen().trim();
                    temp[1] = listaproducto.get(i).getProducto().getDetalle().trim();
                    temp[2] = ut.cambDecimal(listaproducto.get(i).getCantidad());
                    temp[3] = (String) tableGrid.getValueAt(i, 3);
                    temp[4] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa(), cmbMoneda.getSelectedIndex()));
                    temp[5] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getDescuentoitem(), cmbMoneda.getSelectedIndex()));
                    if (listaproducto.get(i).getIva() == 0) {
                        temp[6] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                        temp[7] = "0,00";
                        temp[8] = "0,00";
                    }
                    if (listaproducto.get(i).getIva() == 5) {
                        temp[6] = "0,00";
                        temp[7] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                        temp[8] = "0,00";
                    }
                    if (listaproducto.get(i).getIva() == 10) {
                        temp[6] = "0,00";
                        temp[7] = "0,00";
                        temp[8] = ut.cambDecimal(ut.aCambio(listaproducto.get(i).getPrecioventa() * listaproducto.get(i).getCantidad(), cmbMoneda.getSelectedIndex()));
                    }
                    modelotabla.removeRow(r);
                    modelotabla.addRow(temp);
                    calculaTotal();
                    iniprod();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Favor seleccionar producto a modificicar!!!!");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor introducir valor para operAcion!!!!");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se encuentran productos en tabla!!!");
        }
    }

    //busca numero de transferencia
    private void resTransfnum() {
        // Gets a header number for the new entry: if the candidate from ultimoCodHabilt passes
        // BusEstTransf, its header is rewritten from the current form; otherwise the number after
        // ultimoCod is inserted as a new header. Either way the number is shown and used on save.
        int num = DAOTransferencia.ultimoCodHabilt();
        if (DAOTransferencia.BusEstTransf(num)) {
            this.numtransf = num;
            // cargaUsointernocab needs a selected employee in cmbVendedor, so addVendedor has to
            // run before this, as inicializar does.
            cargaUsointernocab();
            usointernocab.setCodigo(this.numtransf);
            DAOTransferencia.modTransfcab(usointernocab);
            lbNumventa.setText(String.valueOf(this.numtransf));
        } else {
            this.numtransf = DAOTransferencia.ultimoCod() + 1;
            cargaUsointernocab();
            usointernocab.setCodigo(this.numtransf);
            DAOTransferencia.altaTransfcab(usointernocab);
            lbNumventa.setText(String.valueOf(this.numtransf));
        }
    }

    private void CancelaTrans(int numtrans) {
        // Marks the header tr_confirmado 3 only in new-entry mode; in edit mode it does nothing,
        // so exit and cancel leave a loaded confirmed transfer as it is.
        if (OPERACION == 1) {
            try {
                DB.conecta();
                String sql = "update transfcab set tr_confirmado=3 where tr_nro=" + numtrans;
                DB.executeSqlPs(sql);
                DB.stmt.executeUpdate();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Error al cancelar venta");
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a confirmed header of type 3 with that number, shows it and selects its responsible
     * employee; when none is found the dialog closes. Returns whether it was found.
     */
    private boolean carCabPresu(int numpresupuesto) {
        // crea objeto de cabecera
        try {
            DB.conecta();
            String SQL = "select tr_nro, tr_responsable from transfcab where tr_nro=" + numpresupuesto + " and tr_tiptransferencia = 3"
                    + " and tr_confirmado = 1 limit 1";
            DB.executeSQLQuery(SQL);
            if (DB.resultset.next()) {
                this.lbNumventa.setText(ut.trim(String.valueOf(DB.resultset.getInt("tr_nro"))));
                this.addVendedor(DB.resultset.getInt("tr_responsable"));
                btnGrabar.requestFocus();
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Pedido no encontrado !!!");
                this.dispose();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar presupuesto cabecera : " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when each line's product has at least its quantity summed over all lots of the line's
     * depot; failing lines are collected into a new listaproductoModori, replacing the edit copy.
     * datStockTotal gives −1 on error, which fails any positive quantity.
     */
    private boolean isStock() {
        listaproductoModori = new ArrayList<VentadetVO>();
        boolean ok = true;
        for (VentadetVO ven : listaproducto) {
            if (datStockTotal(ven.getProducto().getCodorigen(), ven.getStock().getDeposito()) < ven.getCantidad()) {
                ok = false;
                listaproductoModori.add(ven);
            }
        }

        return ok;
    }

    /**
     * Prints the lines through ImpNotadis in pages of 17, at most 10 pages: 40 lines give 3 pages
     * starting at 0, 17 and 34, and more than 170 lines still print ten pages. Each page carries
     * only its own totals.
     */
    private void impNota() {
        int numfact = 1;
        // Each threshold adds a page: 18 lines need 2, 35 need 3.
        if (listaproducto.size() > 17) {
            numfact = 2;
        }
        if (listaproducto.size() > 34) {
            numfact = 3;
        }
        if (listaproducto.size() > 51) {
            numfact = 4;
        }
        if (listaproducto.size() > 68) {
            numfact = 5;
        }
        if (listaproducto.size() > 85) {
            numfact = 6;
        }
        if (listaproducto.size() > 102) {
            numfact = 7;
        }
        if (listaproducto.size() > 119) {
            numfact = 8;
        }
        if (listaproducto.size() > 136) {
            numfact = 9;
        }
        if (listaproducto.size() > 153) {
            numfact = 10;
        }

        int ind = 0;
        for (int i = 1; i <= numfact; i++) {
            ///variables de totales, facturas

            double totexenta = 0;
            double totiva5 = 0;
            double totiva10 = 0;
            double totfact = 0;
            double totitem = 0;
            List<String[]> lis = new ArrayList<String[]>();
            for (int pro = 0; pro + ind < listaproducto.size() && pro < 17; pro++) {
                // Lines whose product has pro_imppro other than 0 are left off the page but still
                // use one of its 17 slots.
                if (listaproducto.get(ind + pro).getProducto().getPro_imppro() == 0) {
                    String[] dat;
                    double exenta = 0;
                    double iva5s = 0;
                    double iva10s = 0;
                    //iva por producto
                    int iva = listaproducto.get(ind + pro).getIva();
                    if (iva == 0) {
                        exenta = exenta + listaproducto.get(ind + pro).getTotalitem();
                    }
                    if (iva == 5) {
                        iva5s = iva5s + listaproducto.get(ind + pro).getTotalitem();
                    }
                    if (iva == 10) {
                        iva10s = iva10s + listaproducto.get(ind + pro).getTotalitem();
                    }

                    //datos de productos
                    totitem = totitem + listaproducto.get(ind + pro).getCantidad();
                    totfact = totfact + listaproducto.get(ind + pro).getTotalitem();
                    totiva5 = totiva5 + iva5s;
                    totiva10 = totiva10 + iva10s;
                    totexenta = totexenta + exenta;

                    //crea array para impresion en detalle
                    dat = new String[]{
                        listaproducto.get(ind + pro).getProducto().getCodorigen(),
                        listaproducto.get(ind + pro).getProducto().getDetalle().trim(),
                        ut.cambDecimal(listaproducto.get(ind + pro).getCantidad()),
                        ut.cambDecimal(listaproducto.get(ind + pro).getPrecioventa()),
                        ut.cambDecimal(listaproducto.get(ind + pro).getTotalitem()),};
                    lis.add(dat);
                }
            }

            // Report fields by index: 0 company name, 1 and 6 the fixed label, 2 number, 3 origin
            // and 5 destination depot text, 4 date and time, 7 and 9 blank, 8 user name, 10 and 12
            // the page total, 11 the page item count, 13 machine name, 14 responsible name.
            String datos[] = new String[15];
            datos[0] = par.getRazon().trim().toUpperCase();
            datos[1] = "USO INTERNO";
            datos[2] = this.lbNumventa.getText();
            datos[4] = this.txtFecha.getText() + " " + ut.getHora();
            datos[3] = this.cmbDeposito1.getItemAt(cmbDeposito1.getSelectedIndex()).toString();
            datos[5] = this.cmbDeposito2.getItemAt(cmbDeposito2.getSelectedIndex()).toString();
            datos[7] = "";
            datos[9] = "";
            datos[6] = "USO INTERNO";
            // User codes 1989 and 0 print a fixed label instead of a looked-up name.
            if (this.usuariov != 1989 && this.usuariov != 0) {
                UsuarioVO u = DAOUsuario.buscaUsuaxcod(this.usuariov);
                datos[8] = u.getNombapelli().trim().toUpperCase();
            } else {
                datos[8] = "PROGRAMADOR";
            }
            datos[10] = ut.redondeo(totfact);
            datos[11] = ut.cambDecimal(totitem);
            datos[12] = ut.redondeo(totfact);
            datos[13] = ut.nombrePC();
            // t[1] is the name part after ' - '; its name/surname order depends on which branch of
            // addVendedor filled the combo.
            String[] t = cmbVendedor.getItemAt(cmbVendedor.getSelectedIndex()).toString().split(" - ");
            datos[14] = ut.trim(t[1]);

            ImpNotadis is = new ImpNotadis();
            is.runReportGenericUsointerno(lis, datos);
            // Moves the start index to the first line of the next page.
            ind = ind + 17;
        }
    }

    /**
     * Sums stock of a product over every lot in one depot; −1 after a message on error.
     */
    private double datStockTotal(String cod, int deposito) {
        double cantidad = 0;

        try {
            DB.conecta();
            String SQL = "select sto_cantidad from depstock where sto_codprod=? and sto_deposito = " + deposito;
            DB.executeSqlPs(SQL);
            DB.stmt.setString(1, cod);
            ResultSet rs = DB.stmt.executeQuery();
            while (rs.next()) {
                cantidad = cantidad + rs.getDouble("sto_cantidad");
            }

            return cantidad;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar Stock : " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    //-*-Interface desposito
    private void addItemDeposito1(int cod) {
        // Fills the origin combo with live depots as 'code - description'. With cod above zero the
        // list is ordered by number and the matching depot selected, falling back to the first
        // when cod is absent; with 0 no order is requested and the first entry stays selected.
        this.cmbDeposito1.removeAllItems();
        if (cod > 0) {
            List<DepositoVO> lista = new ArrayList<DepositoVO>();
            DepositoVO c;
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro");
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                c = lista.get(i);
                this.cmbDeposito1.addItem(c.getCodigo() + " - " + c.getDescripcion());
                if (cod == c.getCodigo()) {
                    index = i;
                }
            }
            this.cmbDeposito1.setSelectedIndex(index);
        } else {
            List<DepositoVO> lista = new ArrayList<DepositoVO>();
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0");
            for (int i = 0; i < lista.size(); i++) {
                DepositoVO c = lista.get(i);
                this.cmbDeposito1.addItem(c.getCodigo() + " - " + c.getDescripcion());
            }
        }
    }

    /**
     * Same as addItemDeposito1 for the destination combo; only the selection changes here,
     * DEPOSITODES is set when the combo loses focus.
     */
    private void addItemDeposito2(int cod) {
        this.cmbDeposito2.removeAllItems();
        if (cod > 0) {
            List<DepositoVO> lista = new ArrayList<DepositoVO>();
            DepositoVO c;
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro");
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                c = lista.get(i);
                this.cmbDeposito2.addItem(c.getCodigo() + " - " + c.getDescripcion());
                if (cod == c.getCodigo()) {
                    index = i;
                }
            }
            this.cmbDeposito2.setSelectedIndex(index);
        } else {
            List<DepositoVO> lista = new ArrayList<DepositoVO>();
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0");
            for (int i = 0; i < lista.size(); i++) {
                DepositoVO c = lista.get(i);
                this.cmbDeposito2.addItem(c.getCodigo() + " - " + c.getDescripcion());
            }
        }
    }

    ///verifica si existe el lote en deposito destino
    private boolean vStockDepdes(VentadetVO ven) {
        // True when the destination depot already has a stock row for the line's product and lot;
        // false when absent or on error.
        try {
            DB.conecta();
            String sql = "select sto_lote from depstock where sto_codprod=? and sto_lote=? and sto_deposito=" + DEPOSITODES;
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, ven.getProducto().getCodorigen());
            DB.stmt.setString(2, ven.getStock().getLote());
            ResultSet rs = DB.stmt.executeQuery();
            if (rs.next()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    ///actualiza stock de deposito destino
    private boolean actStockDestino(VentadetVO ven) {
        // Adds the line's quantity to that product and lot in the destination depot; an update
        // that matches no row raises no error, so it still returns true.
        try {
            DB.conecta();
            String sql = "update depstock set sto_cantidad = sto_cantidad + " + ven.getCantidad() + " where sto_codprod=? and sto_lote=? and sto_deposito=" + DEPOSITODES;
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, ven.getProducto().getCodorigen());
            DB.stmt.setString(2, ven.getStock().getLote());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    ///actualiza stock de deposito origen
    private boolean actStockOrigen(VentadetVO ven) {
        // Subtracts the line's quantity from that product and lot in the origin depot and prints
        // the SQL to standard output; stock sufficiency is checked when lines are added, not here.
        try {
            DB.conecta();
            String sql = "update depstock set sto_cantidad = sto_cantidad - " + ven.getCantidad() + " where sto_codprod=? and sto_lote=? and sto_deposito=" + DEPOSITOORI;
            System.out.println(sql);
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, ven.getProducto().getCodorigen());
            DB.stmt.setString(2, ven.getStock().getLote());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    //crea stock en deposito destino
    private boolean creStockDepdes(VentadetVO ven) {
        // Creates a destination-depot stock row for the line's lot, with the next code after
        // DAODepstock.ultCod, the line's quantity set on the product object and today's date.
        try {
            DepstockVO sto = new DepstockVO();
            sto.setCodigo(DAODepstock.ultCod() + 1);
            sto.setProducto(ven.getProducto());
            sto.getProducto().setStock(ven.getCantidad());
            sto.setLote(ven.getStock().getLote());
            sto.setDeposito(DEPOSITODES);
            sto.setFecha(ut.fechaActual());
            DAODepstock.alta(sto);
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
            return false;
        }

    }

    //--------interface vendedor-chofer
    private void addVendedor(int cod) {
        // Fills the responsible combo from all employees and disables it. With cod above zero
        // entries read 'code - name, surname' and the matching one is selected, the first when
        // absent; with 0 they read 'code - surname, name'.
        cmbVendedor.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            empleado.setCodigo(cod);
        }
        if (empleado.getCodigo() > 0) {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            EmpleadoVO v;
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                v = lista.get(i);
                cmbVendedor.addItem(v.getCodigo() + " - " + v.getNombre().trim() + ", " + v.getApellido().trim());
                if (empleado.getCodigo() == v.getCodigo()) {
                    index = i;
                }
            }
            cmbVendedor.setSelectedIndex(index);
        } else {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            EmpleadoVO v;
            for (int c = 0; c < lista.size(); c++) {
                v = lista.get(c);
                cmbVendedor.addItem(v.getCodigo() + " - " + v.getApellido().trim() + ", " + v.getNombre().trim());
            }
        }
        this.cmbVendedor.setEnabled(false);
    }

    @Override
    public void recCodigo(int codigo) {
        // Employee code received from a lookup: reloads the combo with that one selected, which
        // also disables the combo again.
        addVendedor(codigo);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Shows the dialog on the event thread with no login and no inicializar, so depots,
        // employees and a header number are not loaded. Both window listeners run on close: salir
        // asks for confirmation and this one exits the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                FormUsoInternomotel d = new FormUsoInternomotel(null, true);
                d.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                d.setVisible(true);
            }
        });
    }

    /**
     * Relabels the currency combo and total captions so the configured currency (pc_moneda 0 to 4)
     * comes first, and sets the flag icons of the other four slots. calculaTotal still maps
     * indices 1 to 4 to the dollar, real, peso and euro rates.
     */
    private void cmbMoneda() {

        try {
            String moneda1 = "";
            String moneda2 = "";
            String moneda3 = "";
            String moneda4 = "";
            String moneda5 = "";

            if (conf.getPc_moneda() == 0) {
                moneda1 = "GUARANIES";
                moneda2 = "DOLARES";
                moneda3 = "REALES";
                moneda4 = "PESOS";
                moneda5 = "EUROS";
                banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/usa.gif")));
                banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/brasil.gif")));
                banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/argentina.gif")));
                banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Union Europea.gif")));
            }
            if (conf.getPc_moneda() == 1) {
                moneda1 = "DOLARES";
                moneda2 = "GUARANIES";
                moneda3 = "REALES";
                moneda4 = "PESOS";
                moneda5 = "EUROS";
                banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Parguay.gif")));
                banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/brasil.gif")));
                banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/argentina.gif")));
                banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Union Europea.gif")));
            }
            if (conf.getPc_moneda() == 2) {
                moneda1 = "REALES";
                moneda2 = "DOLARES";
                moneda3 = "GUARANIES";
                moneda4 = "PESOS";
                moneda5 = "EUROS";
                banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/usa.gif")));
                banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Parguay.gif")));
                banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/argentina.gif")));
                banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Union Europea.gif")));
            }
            if (conf.getPc_moneda() == 3) {
                moneda1 = "PESOS";
                moneda2 = "DOLARES";
                moneda3 = "REALES";
                moneda4 = "GUARANIES";
                moneda5 = "EUROS";
                banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/usa.gif")));
                banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/brasil.gif")));
                banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Parguay.gif")));
                banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Union Europea.gif")));
            }
            if (conf.getPc_moneda() == 4) {
                moneda1 = "EUROS";
                moneda2 = "DOLARES";
                moneda3 = "REALES";
                moneda4 = "PESOS";
                moneda5 = "GUARANIES";
                banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/usa.gif")));
                banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/brasil.gif")));
                banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/argentina.gif")));
                banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Parguay.gif")));
            }
            // Items are rebuilt from scratch with a '1 - ' to '5 - ' prefix in front of each name.
            cmbMoneda.removeAllItems();
            cmbMoneda.addItem("1 - " + moneda1);
            cmbMoneda.addItem("2 - " + moneda2);
            cmbMoneda.addItem("3 - " + moneda3);
            cmbMoneda.addItem("4 - " + moneda4);
            cmbMoneda.addItem("5 - " + moneda5);
            lbMoneda1Total.setText("TOTAL " + moneda1);
            lbMoneda2Total.setText("TOTAL " + moneda2);
            lbMoneda3Total.setText("TOTAL " + moneda3);
            lbMoneda4Total.setText("TOTAL " + moneda4);
            lbMoneda5Total.setText("TOTAL " + moneda5);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al cambiar moneda!!!!");
            e.printStackTrace();
        }
    }
    

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel17 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lbNumventa = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        txtPreciounit = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtDescripcion = new javax.swing.JTextField();
        txtCodigo = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        btnVerprod = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        txtTotalpar = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        btnAgregar = new javax.swing.JButton();
        btnCancelarprod = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableGrid = new javax.swing.JTable();
        lbExenta = new javax.swing.JLabel();
        lbIva5 = new javax.swing.JLabel();
        lbIva10 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lbTotaliva = new javax.swing.JLabel();
        lbItems = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lbMoneda4Total = new javax.swing.JLabel();
        lbMoneda5Total = new javax.swing.JLabel();
        lbTotaleuro = new javax.swing.JLabel();
        lbTotalpeso = new javax.swing.JLabel();
        lbTotaldolar = new javax.swing.JLabel();
        lbMoneda2Total = new javax.swing.JLabel();
        lbTotalreal = new javax.swing.JLabel();
        lbMoneda3Total = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        banMoneda2 = new javax.swing.JButton();
        banMoneda4 = new javax.swing.JButton();
        banMoneda3 = new javax.swing.JButton();
        banMoneda5 = new javax.swing.JButton();
        txtCdolar = new javax.swing.JLabel();
        txtCreal = new javax.swing.JLabel();
        txtCpeso = new javax.swing.JLabel();
        txtCeuro = new javax.swing.JLabel();
        // MaskFormatter's constructor declares ParseException, hence this try; its catch is empty,
        // so a failure here leaves every component created inside it null. The mask fixes the date
        // text at ten characters, which txtFechaFocusLost relies on when it reads the year from
        // index 6.
        try {
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new JFormattedTextField(mascara);
            btnBorrar = new javax.swing.JButton();
            txtTcantidad = new javax.swing.JTextField();
            jLabel30 = new javax.swing.JLabel();
            jLabel1 = new javax.swing.JLabel();
            jLabel3 = new javax.swing.JLabel();
            jLabel7 = new javax.swing.JLabel();
            lbTotalguarani = new javax.swing.JLabel();
            jLabel10 = new javax.swing.JLabel();
            txtSubtotal = new javax.swing.JLabel();
            lbMoneda1Total = new javax.swing.JLabel();
            jLabel31 = new javax.swing.JLabel();
            pn1 = new javax.swing.JPanel();
            jLabel16 = new javax.swing.JLabel();
            cmbPrecio = new javax.swing.JComboBox<>();
            jLabel28 = new javax.swing.JLabel();
            cmbDeposito2 = new javax.swing.JComboBox<>();
            cmbDeposito1 = new javax.swing.JComboBox<>();
            jLabel29 = new javax.swing.JLabel();
            jLabel27 = new javax.swing.JLabel();
            txtLote = new javax.swing.JTextField();
            cmbVendedor = new javax.swing.JComboBox<>();
            jLabel4 = new javax.swing.JLabel();
            jLabel11 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        btnClientefoc = new javax.swing.JButton();

        // Closing the window does nothing by itself; the listener below routes it to salir, which
        // asks first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("HVN IMPORTACIONES");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Initial entries; cmbMoneda() replaces them in the constructor.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        cmbMoneda.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cmbMonedaFocusGained(evt);
            }
        });
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 105, 20));

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel17.setText("MONEDA");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 50, 10));

        jLabel2.setBackground(new java.awt.Color(51, 204, 0));
        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("NUMERO");
        jLabel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel2.setOpaque(true);
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 40, 100, 20));

        lbNumventa.setBackground(new java.awt.Color(204, 204, 204));
        lbNumventa.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lbNumventa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbNumventa.setOpaque(true);
        jPanel1.add(lbNumventa, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 60, 100, 30));
        jPanel1.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 1000, 10));

        // The unit price is read-only; it changes through the price list or commands typed in the
        // code field.
        txtPreciounit.setEditable(false);
        txtPreciounit.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtPreciounit.setText("0,00");
        txtPreciounit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtPreciounitFocusGained(evt);
            }
        });
        txtPreciounit.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtPreciounitKeyTyped(evt);
            }
        });
        jPanel1.add(txtPreciounit, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 130, 110, -1));

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setText("CODIGO DEL PRODUCTO");
        jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, 20));

        txtDescripcion.setEditable(false);
        jPanel1.add(txtDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 130, 290, -1));

        // Three key listeners: pressed runs the lookup or command on Enter, released upper-cases
        // the text, typed restricts command input to decimals.
        txtCodigo.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        txtCodigo.setForeground(new java.awt.Color(1, 1, 1));
        txtCodigo.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCodigo.setOpaque(false);
        txtCodigo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoFocusLost(evt);
            }
        });
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCodigoKeyTyped(evt);
            }
        });
        jPanel1.add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 170, 30));

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel19.setText("DESCRIPCION DEL PRODUCTO");
        jPanel1.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 110, -1, -1));

        btnVerprod.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnVerprod.setText("F3 VER");
        btnVerprod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerprodActionPerformed(evt);
            }
        });
        btnVerprod.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnVerprodKeyPressed(evt);
            }
        });
        jPanel1.add(btnVerprod, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 130, 80, 20));

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel18.setText("T.  CANT.");
        jPanel1.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 110, -1, -1));

        txtTotalpar.setEditable(false);
        txtTotalpar.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtTotalpar.setText("0,00");
        txtTotalpar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtTotalparFocusGained(evt);
            }
        });
        jPanel1.add(txtTotalpar, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 170, 110, -1));

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel20.setText("PRECIO UNIT.");
        jPanel1.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 110, -1, -1));

        txtCantidad.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCantidad.setText("1,00");
        txtCantidad.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCantidadFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCantidadFocusLost(evt);
            }
        });
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCantidadKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCantidadKeyTyped(evt);
            }
        });
        jPanel1.add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 130, 90, -1));

        jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel21.setText("FECHA DE EMISION");
        jPanel1.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 50, -1, -1));

        btnAgregar.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnAgregar.setText("F9 Agregar");
        // Starts disabled; lookups enable it once a product is found and iniprod disables it
        // again.
        btnAgregar.setEnabled(false);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        btnAgregar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                btnAgregarFocusGained(evt);
            }
        });
        btnAgregar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAgregarKeyPressed(evt);
            }
        });
        jPanel1.add(btnAgregar, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 170, 100, 20));

        btnCancelarprod.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnCancelarprod.setText("F6 Cancelar ");
        btnCancelarprod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarprodActionPerformed(evt);
            }
        });
        btnCancelarprod.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCancelarprodKeyPressed(evt);
            }
        });
        jPanel1.add(btnCancelarprod, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 170, 110, 20));

        // Initial four-column model; tablaPopular replaces it with modelotabla and the real
        // columns.
        tableGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tableGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tableGrid);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 990, 170));

        lbExenta.setBackground(new java.awt.Color(153, 204, 255));
        lbExenta.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lbExenta.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbExenta.setText("0");
        lbExenta.setOpaque(true);
        jPanel1.add(lbExenta, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 390, 121, 20));

        lbIva5.setBackground(new java.awt.Color(153, 204, 255));
        lbIva5.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lbIva5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbIva5.setText("0");
        lbIva5.setOpaque(true);
        jPanel1.add(lbIva5, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 390, 121, 20));

        lbIva10.setBackground(new java.awt.Color(153, 204, 255));
        lbIva10.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lbIva10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbIva10.setText("0");
        lbIva10.setOpaque(true);
        jPanel1.add(lbIva10, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 390, 121, 20));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel5.setText("SUB-TOTAL");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 450, -1, 20));

        lbTotaliva.setBackground(new java.awt.Color(153, 204, 255));
        lbTotaliva.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lbTotaliva.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotaliva.setText("0");
        lbTotaliva.setOpaque(true);
        jPanel1.add(lbTotaliva, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 420, 121, 20));

        lbItems.setBackground(new java.awt.Color(153, 204, 255));
        lbItems.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lbItems.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbItems.setText("0");
        lbItems.setOpaque(true);
        jPanel1.add(lbItems, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 390, 121, 20));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel6.setText("ITEM(S)");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 390, -1, 20));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbMoneda4Total.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbMoneda4Total.setText("TOTAL PESO ARG.");
        jPanel3.add(lbMoneda4Total, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, -1, -1));

        lbMoneda5Total.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbMoneda5Total.setText("TOTAL EURO");
        jPanel3.add(lbMoneda5Total, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 130, -1, -1));

        lbTotaleuro.setBackground(new java.awt.Color(153, 204, 255));
        lbTotaleuro.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbTotaleuro.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotaleuro.setText("0,00");
        lbTotaleuro.setOpaque(true);
        jPanel3.add(lbTotaleuro, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 130, 140, 20));

        lbTotalpeso.setBackground(new java.awt.Color(153, 204, 255));
        lbTotalpeso.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbTotalpeso.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotalpeso.setText("0,00");
        lbTotalpeso.setOpaque(true);
        jPanel3.add(lbTotalpeso, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 100, 140, 20));

        lbTotaldolar.setBackground(new java.awt.Color(153, 204, 255));
        lbTotaldolar.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbTotaldolar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotaldolar.setText("0,00");
        lbTotaldolar.setOpaque(true);
        jPanel3.add(lbTotaldolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 40, 140, 20));

        lbMoneda2Total.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbMoneda2Total.setText("TOTAL DOLAR");
        jPanel3.add(lbMoneda2Total, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, -1, -1));

        lbTotalreal.setBackground(new java.awt.Color(153, 204, 255));
        lbTotalreal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbTotalreal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotalreal.setText("0,00");
        lbTotalreal.setOpaque(true);
        jPanel3.add(lbTotalreal, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 70, 140, 20));

        lbMoneda3Total.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbMoneda3Total.setText("TOTAL REAL");
        jPanel3.add(lbMoneda3Total, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, -1, -1));

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel3.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 10, 20, 140));

        jLabel8.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(255, 0, 0));
        jLabel8.setText("COTIZACIONES DEL DIA");
        jPanel3.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel9.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        jLabel9.setText("T O T A L E S");
        jPanel3.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 10, -1, -1));

        banMoneda2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/usa.gif"))); // NOI18N
        jPanel3.add(banMoneda2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 40, 20));

        banMoneda4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/argentina.gif"))); // NOI18N
        jPanel3.add(banMoneda4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 40, 20));

        banMoneda3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/brasil.gif"))); // NOI18N
        jPanel3.add(banMoneda3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 40, 20));

        banMoneda5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Union Europea.gif"))); // NOI18N
        jPanel3.add(banMoneda5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 40, 20));

        txtCdolar.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        txtCdolar.setForeground(new java.awt.Color(255, 0, 0));
        // Initial text, replaced with the dollar rate in inicializar; the three labels below get
        // the real, peso and euro rates the same way.
        txtCdolar.setText("jLabel10");
        jPanel3.add(txtCdolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, -1, -1));

        txtCreal.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        txtCreal.setForeground(new java.awt.Color(255, 0, 0));
        txtCreal.setText("jLabel11");
        jPanel3.add(txtCreal, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 70, -1, -1));

        txtCpeso.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        txtCpeso.setForeground(new java.awt.Color(255, 0, 0));
        txtCpeso.setText("jLabel12");
        jPanel3.add(txtCpeso, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, -1, -1));

        txtCeuro.setFont(new java.awt.Font("Ubuntu", 1, 15)); // NOI18N
        txtCeuro.setForeground(new java.awt.Color(255, 0, 0));
        txtCeuro.setText("jLabel14");
        jPanel3.add(txtCeuro, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 130, -1, -1));

        jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 420, 520, 160));
    }
    catch (Exception e) {}

    // The date starts read-only; only its focus-lost check and Enter handler act on it.
    txtFecha.setEditable(false);
    txtFecha.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    txtFecha.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusLost(java.awt.event.FocusEvent evt) {
            txtFechaFocusLost(evt);
        }
    });
    txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            txtFechaKeyPressed(evt);
        }
    });
    jPanel1.add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 70, 110, -1));

    btnBorrar.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
    btnBorrar.setText("F10 Eliminar");
    btnBorrar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnBorrarActionPerformed(evt);
        }
    });
    btnBorrar.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            btnBorrarKeyPressed(evt);
        }
    });
    jPanel1.add(btnBorrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 170, 110, 20));

    txtTcantidad.setEditable(false);
    jPanel1.add(txtTcantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 130, 80, -1));

    jLabel30.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel30.setText("TOTAL PARCIAL");
    jPanel1.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 150, -1, -1));

    jLabel1.setText("EXENTA");
    jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 370, -1, -1));

    jLabel3.setText("IVA 5%");
    jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 370, -1, -1));

    jLabel7.setText("IVA 10%");
    jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 370, -1, -1));

    lbTotalguarani.setBackground(new java.awt.Color(153, 204, 255));
    lbTotalguarani.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
    lbTotalguarani.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    lbTotalguarani.setText("0,00");
    lbTotalguarani.setOpaque(true);
    jPanel1.add(lbTotalguarani, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 540, 240, 40));

    jLabel10.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
    jLabel10.setText("TOTAL IVA");
    jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 420, -1, 20));

    txtSubtotal.setBackground(new java.awt.Color(145, 203, 219));
    txtSubtotal.setFont(new java.awt.Font("Ubuntu", 1, 14)); // NOI18N
    txtSubtotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    txtSubtotal.setText("0");
    txtSubtotal.setOpaque(true);
    jPanel1.add(txtSubtotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 450, 120, 20));

    lbMoneda1Total.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
    lbMoneda1Total.setText("TOTAL GUARANIES");
    jPanel1.add(lbMoneda1Total, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 510, 200, -1));

    jLabel31.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel31.setText("CANTIDAD");
    jPanel1.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 110, -1, -1));

    jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel16.setText("PRECIOS");

    // Index order matches precio1 to precio4 in cmbPrecioActionPerformed; index 1 is what iniprod
    // selects.
    cmbPrecio.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"PRECIO MIN.", "PRECIO BASE", "PRECIO MAY.", "PRECIO CREDITO."}));
    cmbPrecio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmbPrecioActionPerformed(evt);
        }
    });
    cmbPrecio.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbPrecioKeyPressed(evt);
        }
    });

    jLabel28.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel28.setText("DEP. DESTINO");

    // Initial entries; addItemDeposito2 replaces them with the live depots.
    cmbDeposito2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
    cmbDeposito2.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusLost(java.awt.event.FocusEvent evt) {
            cmbDeposito2FocusLost(evt);
        }
    });
    cmbDeposito2.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbDeposito2KeyPressed(evt);
        }
    });

    cmbDeposito1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
    cmbDeposito1.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusLost(java.awt.event.FocusEvent evt) {
            cmbDeposito1FocusLost(evt);
        }
    });
    cmbDeposito1.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbDeposito1KeyPressed(evt);
        }
    });

    jLabel29.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel29.setText("DEP. ORIGEN");

    jLabel27.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel27.setText("LOTE");

    txtLote.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    // The lot starts as '0', the same value txtLoteFocusLost restores when the field is emptied.
    txtLote.setText("0");
    txtLote.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent evt) {
            txtLoteFocusGained(evt);
        }
        public void focusLost(java.awt.event.FocusEvent evt) {
            txtLoteFocusLost(evt);
        }
    });
    txtLote.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            txtLoteKeyPressed(evt);
        }
        public void keyTyped(java.awt.event.KeyEvent evt) {
            txtLoteKeyTyped(evt);
        }
    });

    javax.swing.GroupLayout pn1Layout = new javax.swing.GroupLayout(pn1);
    pn1.setLayout(pn1Layout);
    pn1Layout.setHorizontalGroup(
        pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pn1Layout.createSequentialGroup()
            .addGap(29, 29, 29)
            .addGroup(pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel16)
                .addComponent(cmbPrecio, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, Short.MAX_VALUE))
        .addGroup(pn1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel28, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(cmbDeposito2, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel27)
                .addComponent(txtLote, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel29)
                .addComponent(cmbDeposito1, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
    );
    pn1Layout.setVerticalGroup(
        pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pn1Layout.createSequentialGroup()
            .addGroup(pn1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pn1Layout.createSequentialGroup()
                    .addComponent(jLabel28)
                    .addGap(6, 6, 6)
                    .addComponent(cmbDeposito2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel16)
                    .addGap(6, 6, 6))
                .addGroup(pn1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel27)
                    .addGap(6, 6, 6)
                    .addComponent(txtLote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addComponent(cmbPrecio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pn1Layout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel29)
            .addGap(6, 6, 6)
            .addComponent(cmbDeposito1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(38, 38, 38))
    );

    // pn1 is placed here but hidden in the constructor.
    jPanel1.add(pn1, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 450, 150, 50));

    cmbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbVendedorKeyPressed(evt);
        }
    });
    jPanel1.add(cmbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, 600, -1));

    jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
    jLabel4.setText("ENTREGA DE PRODUCTOS");
    jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 0, 260, -1));

    jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel11.setText("RESPONSABLE - F2 BUSCAR");
    jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 50, 180, -1));

    jPanel2.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            jPanel2KeyPressed(evt);
        }
    });
    jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    btnSalir.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
    btnSalir.setMnemonic('z');
    btnSalir.setText("F11 Salir");
    btnSalir.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
    btnSalir.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnSalirActionPerformed(evt);
        }
    });
    btnSalir.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            btnSalirKeyPressed(evt);
        }
    });
    jPanel2.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 0, 98, -1));

    btnCancelar.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
    btnCancelar.setMnemonic('w');
    btnCancelar.setText("F8 Cancelar");
    btnCancelar.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
    btnCancelar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnCancelarActionPerformed(evt);
        }
    });
    btnCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            btnCancelarKeyPressed(evt);
        }
    });
    jPanel2.add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 0, 110, -1));

    btnGrabar.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
    btnGrabar.setMnemonic('t');
    btnGrabar.setText("F5 Grabar");
    btnGrabar.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
    btnGrabar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnGrabarActionPerformed(evt);
        }
    });
    btnGrabar.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            btnGrabarKeyPressed(evt);
        }
    });
    jPanel2.add(btnGrabar, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 0, 98, -1));

    btnClientefoc.setMnemonic('C');
    btnClientefoc.setText("cliente");
    btnClientefoc.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnClientefocActionPerformed(evt);
        }
    });
    jPanel2.add(btnClientefoc, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 110, -1));

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(647, Short.MAX_VALUE)
            .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    // Centres a 1028 × 666 window: on a 1920 × 1080 screen the corner lands at 446, 207.
    setBounds((screenSize.width-1028)/2, (screenSize.height-666)/2, 1028, 666);
}// </editor-fold>//GEN-END:initComponents
private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
    // Same confirmation path as closing the window.
    salir();
}//GEN-LAST:event_btnSalirActionPerformed

private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalirKeyPressed
    // Enter on a focused button clicks it; the function keys still go through botonGen.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        btnSalir.doClick();
    }
    botonGen(evt);
}//GEN-LAST:event_btnSalirKeyPressed

private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    // Voids the reserved header in new-entry mode, then starts over, which reserves a number
    // again.
    CancelaTrans(this.numtransf);
    inicializar();
}//GEN-LAST:event_btnCancelarActionPerformed

private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        btnCancelar.doClick();
    }
    botonGen(evt);
}//GEN-LAST:event_btnCancelarKeyPressed

private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
    // An empty grid only shows a message. In new-entry mode the reserved header is voided and a
    // number fetched again right before confirming, so the saved number can differ from the one
    // shown while the lines were entered.
    if (modelotabla.getRowCount() > 0) {
        if (OPERACION == 1) {
            CancelaTrans(this.numtransf);
            resTransfnum();
        }
        confirmaUsointerno();
    } else {
        JOptionPane.showMessageDialog(this, "favor ingresar productos");
    }
}//GEN-LAST:event_btnGrabarActionPerformed

private void btnGrabarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGrabarKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        btnGrabar.doClick();
    }
    botonGen(evt);
}//GEN-LAST:event_btnGrabarKeyPressed

private void jPanel2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel2KeyPressed
    // The button panel handles only save, cancel and exit.
    int key = evt.getKeyCode();
    switch (key) {
        case KeyEvent.VK_F5:
            btnGrabar.doClick();
            break;
        case KeyEvent.VK_F8:
            btnCancelar.doClick();
            break;
        case KeyEvent.VK_F11:
            btnSalir.doClick();
            break;
    }
}//GEN-LAST:event_jPanel2KeyPressed

private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // Enter moves on to the responsible combo, the next field in the entry order.
        cmbVendedor.requestFocus();
    }
    botonGen(evt);
}//GEN-LAST:event_cmbMonedaKeyPressed

private void btnVerprodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerprodActionPerformed
    // Opens the stock and price list in mode 2 with this dialog as owner, after moving focus to
    // the code field.
    txtCodigo.requestFocus();
    FormStockListaprecio f = new FormStockListaprecio(this, true, 2);
    f.show();
}//GEN-LAST:event_btnVerprodActionPerformed

private void txtCantidadKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyTyped
    soloDecimales(evt);
}//GEN-LAST:event_txtCantidadKeyTyped

private void txtPreciounitKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPreciounitKeyTyped
    soloDecimales(evt);
}//GEN-LAST:event_txtPreciounitKeyTyped

private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // Upper-cases the text and strips each 'SXT' before deciding; the first character then
        // picks the action: '+', '-' or '*' edit the selected line, '/' starts a price change,
        // anything else is looked up as a product code.
        this.txtCodigo.setText(this.txtCodigo.getText().toUpperCase().replace("SXT", ""));
        String valor = "";
        if (txtCodigo.getText().equals("") == false) {
            valor = txtCodigo.getText().substring(0, 1);
        }
        if (valor.equals("+") || valor.equals("-") || valor.equals("*") || valor.equals("/")) {
            if (valor.equals("/")) {
                cambPrecio();
            } else {
                aumentaDisminuye();
            }

        } else {
            buscaProcodigo();
        }
    }
    // Down arrow moves to the grid only when it has rows.
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
        if (modelotabla.getRowCount() > 0) {
            this.tableGrid.requestFocus();
        }
    }
    botonGen(evt);   // añade los botones para click
}//GEN-LAST:event_txtCodigoKeyPressed

private void txtFechaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechaKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // Enter in the date field enables code entry, which inicializarEdicion had disabled.
        txtCodigo.setEnabled(true);
        btnVerprod.setEnabled(true);

        txtCodigo.requestFocus();
    }
    botonGen(evt);
}//GEN-LAST:event_txtFechaKeyPressed

private void txtCantidadFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusGained
    // The partial total is recalculated when the field gains focus as well as when it loses it.
    lostCant();
    txtCantidad.selectAll();
}//GEN-LAST:event_txtCantidadFocusGained

private void txtPreciounitFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPreciounitFocusGained
    // Focus on the price field selects the quantity text.
    txtCantidad.selectAll();
}//GEN-LAST:event_txtPreciounitFocusGained

private void txtTotalparFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTotalparFocusGained
    txtTotalpar.selectAll();
}//GEN-LAST:event_txtTotalparFocusGained

private void txtCantidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyPressed
    // Enter in the quantity field adds the line.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        btnAgregar.doClick();
    }
    botonGen(evt);
}//GEN-LAST:event_txtCantidadKeyPressed

private void txtCantidadFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusLost
    lostCant();
}//GEN-LAST:event_txtCantidadFocusLost

private void cmbPrecioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbPrecioActionPerformed
    // Shows the chosen list price in the selected currency; indices 0 to 3 map to precio1 to
    // precio4.
    if (cmbPrecio.getSelectedIndex() == 0) {

        txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.precio1, cmbMoneda.getSelectedIndex())));
    }
    if (cmbPrecio.getSelectedIndex() == 1) {

        txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.precio2, cmbMoneda.getSelectedIndex())));
    }
    if (cmbPrecio.getSelectedIndex() == 2) {

        txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.precio3, cmbMoneda.getSelectedIndex())));
    }
    if (cmbPrecio.getSelectedIndex() == 3) {

        txtPreciounit.setText(ut.cambDecimal(ut.aCambio(this.precio4, cmbMoneda.getSelectedIndex())));
    }
    // Partial total = quantity × the newly shown price.
    txtTotalpar.setText(ut.cambDecimal(ut.cambNumero(txtCantidad.getText()) * ut.cambNumero(txtPreciounit.getText())));
}//GEN-LAST:event_cmbPrecioActionPerformed

private void cmbPrecioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbPrecioKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // While modPrecio is 1 Enter applies the price to the selected line; otherwise it adds the
        // entry line.
        if (this.modPrecio == 0) {
            this.btnAgregar.doClick();
        } else {
            this.actPrecio();
        }

    }
    botonGen(evt);
}//GEN-LAST:event_cmbPrecioKeyPressed

private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
    // Validates the line, then merges it with an existing line of the same code and lot.
    if (productoOk()) {
        double cant = 0.0;
        int ya = yaAgregado();
        DepstockVO sto = new DepstockVO();
        sto.setProducto(new ProductosVO());
        sto.getProducto().setCodorigen(this.producto.getCodorigen());
        sto.setDeposito(DEPOSITOORI);
        sto.setLote(txtLote.getText());

        if (ya >= 0) {
            cant = listaproducto.get(ya).getCantidad();
        }
        // With stock control on (pc_cstock 0) the origin lot's stock plus any originally saved
        // quantity must cover typed + already listed: stock 10 with 4 listed accepts 5 (9) but
        // refuses 7 (11). With pc_cstock non-zero no check is made.
        if (conf.getPc_cstock() == 0) {
            if ((canDeposito(sto) + yaAgregadoOriginal()) >= ut.cambNumero(txtCantidad.getText()) + cant) {
                if (ya >= 0) {
                    // The old entry and its row are removed so carTablaprod can append one merged
                    // line.
                    listaproducto.remove(ya);
                    for (int i = 0; i < modelotabla.getRowCount(); i++) {
                        String cod = (String) tableGrid.getValueAt(i, 0);
                        String lot = (String) tableGrid.getValueAt(i, 3);
                        // Rows are matched on code and lot columns; break stops after the first
                        // match so only one row goes.
                        if (cod.equals(txtCodigo.getText().trim().trim()) && lot != null && lot.trim().equalsIgnoreCase(txtLote.getText().trim())) {
                            modelotabla.removeRow(i);
                            break;
                        }
                    }
                }
                carTablaprod(cant);
            } else {
                JOptionPane.showMessageDialog(null, "Stock insuficiente para producto en deposito!!!");
                txtCantidad.requestFocus();
            }
        } else {
            // Same merge as above without the stock check.
            if (ya >= 0) {
                listaproducto.remove(ya);
                for (int i = 0; i < modelotabla.getRowCount(); i++) {
                    String cod = (String) tableGrid.getValueAt(i, 0);
                    String lot = (String) tableGrid.getValueAt(i, 3);
                    if (cod.equals(txtCodigo.getText().trim().trim()) && lot != null && lot.trim().equalsIgnoreCase(txtLote.getText().trim())) {
                        modelotabla.removeRow(i);
                        break;
                    }
                }
            }
            carTablaprod(cant);
        }
        try {
            // Scrolls to and selects the last row, where carTablaprod appended the line; failures
            // here are ignored.
            int row = this.tableGrid.getRowCount() - 1;
            Rectangle rect = this.tableGrid.getCellRect(row, 0, true);
            this.tableGrid.scrollRectToVisible(rect);
            tableGrid.clearSelection();
            tableGrid.setRowSelectionInterval(row, row);
            modelotabla = (TableModel) this.tableGrid.getModel();
            modelotabla.fireTableDataChanged();
        } catch (Exception e) {
        }
    }
}//GEN-LAST:event_btnAgregarActionPerformed

private void btnCancelarprodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarprodActionPerformed
    iniprod();
}//GEN-LAST:event_btnCancelarprodActionPerformed

private void btnAgregarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAgregarKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        this.btnAgregar.doClick();
    }
    botonGen(evt);
}//GEN-LAST:event_btnAgregarKeyPressed

private void btnBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBorrarActionPerformed
    // Lines can be deleted only in new-entry mode; in edit mode the button does nothing.
    if (this.OPERACION == 1) {
        // With pc_seneliminar 0 the delete needs FormAutorizacion to set the flag first; otherwise
        // it deletes directly.
        if (conf.getPc_seneliminar() == 0) {
            FormAutorizacion f = new FormAutorizacion(this, true, 2);
            f.show();
            if (this.autorizacion) {
                //elimina producto en tabla y lista
                try {
                    int i = 0;
                    int r = tableGrid.getSelectedRow();
                    for (int s = 0; s < listaproducto.size(); s++) {
                        VentadetVO ven = listaproducto.get(s);
                        if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                            i = s;
                        }
                    }
                    // The list entry is found by product code, the row by selection; the removal
                    // is logged in listproalterado before both are removed.
                    ProAlteracionVO proalt = new ProAlteracionVO();
                    proalt.setPalt_codprod(listaproducto.get(i).getProducto().getCodorigen());
                    proalt.setPalt_cantidad(listaproducto.get(i).getCantidad());
                    proalt.setPalt_descripcion("elimina producto en venta(elimina)");
                    listproalterado.add(proalt);
                    listaproducto.remove(i);
                    modelotabla.removeRow(r);
                    calculaTotal();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Favor seleccionar articulo a remover!!");
                }
                // Reset so the next delete asks for authorisation again.
                this.autorizacion = false;
            }
        } else {
            // Same delete as above without authorisation.
            try {
                int i = 0;
                int r = tableGrid.getSelectedRow();
                for (int s = 0; s < listaproducto.size(); s++) {
                    VentadetVO ven = listaproducto.get(s);
                    if (ven.getProducto().getCodorigen().equals(tableGrid.getValueAt(r, 0))) {
                        i = s;
                    }
                }
                ProAlteracionVO proalt = new ProAlteracionVO();
                proalt.setPalt_codprod(listaproducto.get(i).getProducto().getCodorigen());
                proalt.setPalt_cantidad(listaproducto.get(i).getCantidad());
                proalt.setPalt_descripcion("elimina producto en venta(elimina)");
                listproalterado.add(proalt);
                listaproducto.remove(i);
                modelotabla.removeRow(r);
                calculaTotal();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar articulo a remover!!");
            }

        }
    } else if (this.OPERACION == 2) {
    }
}//GEN-LAST:event_btnBorrarActionPerformed

private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    salir();
}//GEN-LAST:event_formWindowClosing

private void btnVerprodKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVerprodKeyPressed
    botonGen(evt);
}//GEN-LAST:event_btnVerprodKeyPressed

private void btnBorrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnBorrarKeyPressed
    botonGen(evt);
}//GEN-LAST:event_btnBorrarKeyPressed

private void btnCancelarprodKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarprodKeyPressed
    botonGen(evt);
}//GEN-LAST:event_btnCancelarprodKeyPressed

private void tableGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tableGridKeyPressed
    // Enter in the grid sends focus back to the code field.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        this.txtCodigo.requestFocus();
    }
    // Consuming Enter keeps the table from moving the selection to the next row.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        evt.consume();
    }
    if (evt.getKeyCode() == KeyEvent.VK_F12) {
    }
    botonGen(evt);
}//GEN-LAST:event_tableGridKeyPressed

private void txtCodigoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyTyped
    // After a leading '+', '-' or '/', further keys are filtered by ut.soloDecimales; codes and
    // '*' commands are not filtered.
    if (this.txtCodigo.getText().equals("") == false) {
        if ((this.txtCodigo.getText().substring(0, 1).equals("+")) || (this.txtCodigo.getText().substring(0, 1).equals("-")) || (this.txtCodigo.getText().substring(0, 1).equals("/"))) {
            ut.soloDecimales(evt);
        }
    }
}//GEN-LAST:event_txtCodigoKeyTyped

private void btnAgregarFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_btnAgregarFocusGained
    // Gaining focus enables the add button.
    btnAgregar.setEnabled(true);
}//GEN-LAST:event_btnAgregarFocusGained

private void cmbMonedaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbMonedaFocusGained

}//GEN-LAST:event_cmbMonedaFocusGained

private void cmbMonedaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMonedaActionPerformed
    // A currency change redraws all rows and totals in the new currency.
    camOperaion();
}//GEN-LAST:event_cmbMonedaActionPerformed

private void txtFechaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFechaFocusLost
    // A two-digit year is expanded by adding 2000: 05/03/24 becomes 05/03/2024.
    String anho = txtFecha.getText().substring(6).trim();
    if (anho.length() == 2) {
        int anhos = Integer.parseInt(anho);
        int an = anhos + 2000;
        txtFecha.setValue(txtFecha.getText().substring(0, 6).concat(String.valueOf(an)));
    }

    // Strict parsing refuses dates such as 31/02/2024; the field then falls back to today.
    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    df.setLenient(false);
    try {
        df.parse(txtFecha.getText());
    } catch (Exception e) {
        JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
        txtFecha.setValue(ut.fechaActual());
    }
}//GEN-LAST:event_txtFechaFocusLost

private void txtCodigoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoFocusLost
    // Leaving the code field upper-cases it and strips 'SXT', as Enter does.
    txtCodigo.setText(this.txtCodigo.getText().toUpperCase().replace("SXT", ""));
}//GEN-LAST:event_txtCodigoFocusLost

private void btnClientefocActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnClientefocActionPerformed
    // The button only moves focus to the destination depot combo.
    cmbDeposito2.requestFocus();
}//GEN-LAST:event_btnClientefocActionPerformed

private void txtLoteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtLoteKeyTyped
    // ut.maxLeng is given a limit of 15 for the lot field.
    ut.maxLeng(evt, this.txtLote.getText(), 15);
}//GEN-LAST:event_txtLoteKeyTyped

private void txtLoteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtLoteKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        txtCantidad.requestFocus();
    }
}//GEN-LAST:event_txtLoteKeyPressed

private void txtLoteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLoteFocusGained
    this.txtLote.selectAll();
}//GEN-LAST:event_txtLoteFocusGained

private void txtLoteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtLoteFocusLost
    // An empty lot becomes '0', matching the field's initial value.
    if (this.txtLote.getText().length() == 0) {
        this.txtLote.setText("0");
    }
}//GEN-LAST:event_txtLoteFocusLost

private void cmbDeposito2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbDeposito2KeyPressed
    // Enter moves on to the responsible combo.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        cmbVendedor.requestFocus();
    }

}//GEN-LAST:event_cmbDeposito2KeyPressed

private void cmbDeposito2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbDeposito2FocusLost
    // DEPOSITODES is the number before ' - ': '3 - ...' gives 3.
    String cod = cmbDeposito2.getItemAt(cmbDeposito2.getSelectedIndex()).toString();
    String t[] = cod.split(" - ");
    DEPOSITODES = Integer.parseInt(t[0]);


}//GEN-LAST:event_cmbDeposito2FocusLost

private void cmbVendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbVendedorKeyPressed
    // Enter enables code entry and moves there.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        txtCodigo.setEnabled(true);
        btnVerprod.setEnabled(true);
        txtCodigo.requestFocus();
    }
    // F2 opens the employee lookup.
    if (evt.getKeyCode() == KeyEvent.VK_F2) {
        FormConempleado form = new FormConempleado(this, true);
        form.setVisible(true);
    }
}//GEN-LAST:event_cmbVendedorKeyPressed

private void cmbDeposito1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbDeposito1KeyPressed
    // Enter moves on to the responsible combo.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        cmbVendedor.requestFocus();
    }
}//GEN-LAST:event_cmbDeposito1KeyPressed

private void cmbDeposito1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbDeposito1FocusLost
    // DEPOSITOORI is the number before ' - ' in the origin combo; stock checks and stock updates
    // use it.
    String t[] = cmbDeposito1.getItemAt(cmbDeposito1.getSelectedIndex()).toString().split(" - ");
    DEPOSITOORI = Integer.parseInt(t[0]);


}//GEN-LAST:event_cmbDeposito1FocusLost

    private void txtCodigoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyReleased
        // Upper-cases the code through ut.aMayuscula after each key release.
        txtCodigo.setText(ut.aMayuscula(txtCodigo.getText()));
    }//GEN-LAST:event_txtCodigoKeyReleased
// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton banMoneda2;
    private javax.swing.JButton banMoneda3;
    private javax.swing.JButton banMoneda4;
    private javax.swing.JButton banMoneda5;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnBorrar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnCancelarprod;
    private javax.swing.JButton btnClientefoc;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVerprod;
    /**
     * Origin depot combo; its leading code becomes DEPOSITOORI when it loses focus.
     */
    private javax.swing.JComboBox cmbDeposito1;
    /**
     * Destination depot combo; its text also decides the depot-3 markup in product lookups.
     */
    private javax.swing.JComboBox cmbDeposito2;
    /**
     * Currency combo; its index picks the conversion for prices shown and typed.
     */
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbPrecio;
    /**
     * Responsible employee combo; cargaUsointernocab and impNota split its text on ' - '.
     */
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel lbExenta;
    private javax.swing.JLabel lbItems;
    private javax.swing.JLabel lbIva10;
    private javax.swing.JLabel lbIva5;
    private javax.swing.JLabel lbMoneda1Total;
    private javax.swing.JLabel lbMoneda2Total;
    private javax.swing.JLabel lbMoneda3Total;
    private javax.swing.JLabel lbMoneda4Total;
    private javax.swing.JLabel lbMoneda5Total;
    /**
     * Shows the header number; anular, aPagoventa, aVentacre and eliModificacion parse it back as
     * an int.
     */
    private javax.swing.JLabel lbNumventa;
    private javax.swing.JLabel lbTotaldolar;
    private javax.swing.JLabel lbTotaleuro;
    private javax.swing.JLabel lbTotalguarani;
    private javax.swing.JLabel lbTotaliva;
    private javax.swing.JLabel lbTotalpeso;
    private javax.swing.JLabel lbTotalreal;
    private javax.swing.JPanel pn1;
    /**
     * Grid whose rows mirror listaproducto, matched by the product code in column 0.
     */
    private javax.swing.JTable tableGrid;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JLabel txtCdolar;
    private javax.swing.JLabel txtCeuro;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JLabel txtCpeso;
    private javax.swing.JLabel txtCreal;
    private javax.swing.JTextField txtDescripcion;
    /**
     * Date text written as the header date on save.
     */
    private javax.swing.JFormattedTextField txtFecha;
    /**
     * Lot text, matched case-insensitively with listed lines and used for stock lookups.
     */
    private javax.swing.JTextField txtLote;
    private javax.swing.JTextField txtPreciounit;
    private javax.swing.JLabel txtSubtotal;
    private javax.swing.JTextField txtTcantidad;
    private javax.swing.JTextField txtTotalpar;
    // End of variables declaration//GEN-END:variables
}
