/*
 * Builds and runs the cash-register closing ("cierre de caja") window. calculaVentas totals every
 * still-open sale, payment, consumption, issued note, received cheque, expense and opening petty
 * cash, and shows the totals in labels converted by the selected currency index. The totals live
 * in shared tot* fields, and the rows found live in liscaja and lisalterado. Confirming the
 * closing runs conCierre: carArqueo copies those fields into an ArqueoVO, which is saved, then
 * each cie* method stamps its source rows with the closing number, and a PDF is exported from
 * liscaja. Login must set usuario before the window opens, because every query filters by it when
 * the configuration asks for per-user closing.
 */
package View;

import Controler.DAOArqueo;
import Controler.DAOCajchica;
import Controler.DAOChequereci;
import Controler.DAOCliente;
import Controler.DAOCosnumicion;
import Controler.DAOGasto;
import Controler.DAONotacredito;
import Controler.DAOPagoventa;
import Controler.DAOPanControl;
import Controler.DAOProalteracion;
import Controler.DAORecepcionhotel;
import Controler.DAOReservas;
import Controler.DAOUsuario;
import Controler.DAOVenta;

import Model.ArqueoVO;
import Model.CajchicaVO;
import Model.ChequeVO;
import Model.ClienteVO;
import Model.ConsumicionCabVO;
import Model.DetcajchicaVO;
import Model.GastoVO;
import Model.NotacreditoVO;
import Model.PagoventaVO;
import Model.PanControlVO;
import Model.RecepcionhotelVO;
import Model.ReservaVO;
import Model.UsuarioVO;
import Model.VentacabVO;
import Model.VentadetVO;

import Util.DialogoAviso;
import Util.FormCargando;
import Util.ImpMatarqueo;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.repdetcaja;
import Util.utGen;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

import jdbc.Conexion;
import jdbc.DB;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The caller hands in the session through Login (InterfaceSeguridad). Until that happens usuario
 * stays 0, and every per-user filter below uses that value.
 */
public class FormArqueomotel extends JDialog implements InterfaceSeguridad {

    /**
     * Creates new form FormArqueomotel
     */
    public FormArqueomotel(Frame parent, boolean modal) {
        // The order matters. initComponents creates every widget the later calls touch.
        // tablaPopular installs modelo1 and modelo2 with their headers. inicializar fills the
        // header fields and disables the close button. cmbMoneda replaces the designer's fixed
        // currency list with one ordered by the configured base currency.
        super(parent, modal);
        initComponents();
        tablaPopular();
        inicializar();
        cmbMoneda();
        // pn1 holds the secondary totals and starts hidden; calculaVentas still writes to its
        // labels on every run.
        pn1.setVisible(false);
    }

    /**
     * Lays out all widgets with absolute pixel coordinates and wires each listener to a handler
     * method. Most key listeners end in botonGen, so the function keys work wherever the focus is.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtNumero = new JTextField();
        // MaskFormatter's constructor declares ParseException, which is why the widget creation
        // sits inside this try; the mask takes two digits, two digits and four digits separated by
        // slashes.
        try {
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new JFormattedTextField(mascara);
            txtHora = new JTextField();
            jScrollPane1 = new JScrollPane();
            tabla1 = new JTable();
            jLabel4 = new JLabel();
            lbCaja = new JLabel();
            jLabel39 = new JLabel();
            jLabel40 = new JLabel();
            cmbMoneda = new JComboBox<>();
            tpane = new JTabbedPane();
            jPanel2 = new JPanel();
            lbCajinicial = new JLabel();
            lbTotgasto = new JLabel();
            lbTotingreso = new JLabel();
            lbTotegreso = new JLabel();
            btnDetgasto = new JButton();
            jLabel23 = new JLabel();
            jLabel34 = new JLabel();
            jLabel35 = new JLabel();
            jLabel36 = new JLabel();
            jLabel37 = new JLabel();
            lbEfecaja = new JLabel();
            btnCiecaja = new JButton();
            btnSalir = new JButton();
            pn1 = new JPanel();
            lbTotgreenfeet = new JLabel();
            jLabel21 = new JLabel();
            lbTototrasentradas = new JLabel();
            jLabel14 = new JLabel();
            lbTotgiro = new JLabel();
            jLabel38 = new JLabel();
            lbTototrosingresos = new JLabel();
            jLabel28 = new JLabel();
            jLabel15 = new JLabel();
            lbTotdepbancario = new JLabel();
            lbTotnota = new JLabel();
            jLabel31 = new JLabel();
            lbTottardebito = new JLabel();
            jLabel7 = new JLabel();
            lbTotchequeplazo = new JLabel();
            jLabel27 = new JLabel();
            lbTotchequedia = new JLabel();
            jLabel29 = new JLabel();
            lbTottarcredito = new JLabel();
            jLabel20 = new JLabel();
            lbTotcarritos = new JLabel();
            jLabel19 = new JLabel();
            lbTotpiscina = new JLabel();
            jLabel18 = new JLabel();
            lbComcrepagado = new JLabel();
            jLabel30 = new JLabel();
            jScrollPane2 = new JScrollPane();
            tabla2 = new JTable();
            jLabel32 = new JLabel();
            lbComcontado = new JLabel();
            lbTotvencontado = new JLabel();
            jLabel5 = new JLabel();
            jLabel8 = new JLabel();
            lbTotvencredito = new JLabel();
            lbTotNotasEmitidas = new JLabel();
            jLabel42 = new JLabel();
            lbTotdescredito = new JLabel();
            lbTotdescontado = new JLabel();
            jLabel25 = new JLabel();
            jLabel24 = new JLabel();
            lbCuotacobrada = new JLabel();
            jLabel33 = new JLabel();
            jLabel26 = new JLabel();
            jLabel41 = new JLabel();
            lbEntregacobrada = new JLabel();
            jLabel16 = new JLabel();
            lbTotconsumicion = new JLabel();
            jLabel17 = new JLabel();
            lbTotocupacion = new JLabel();
            jPanel4 = new JPanel();
            jLabel9 = new JLabel();
            jLabel10 = new JLabel();
            jLabel11 = new JLabel();
            jLabel12 = new JLabel();
            jLabel13 = new JLabel();
            lbTotefecajdolar = new JLabel();
            lbTotefecajreal = new JLabel();
            lbTotefecajpeso = new JLabel();
            lbTotefecajeuro = new JLabel();
            lbTotefecajguarani = new JLabel();
            jPanel3 = new JPanel();
            btnImprimir = new JButton();
            jLabel6 = new JLabel();

            // Closing the dialog only disposes it; the process exits only in the standalone main.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // Opening the window triggers formWindowOpened, which resets the fields and starts the
            // background calculation, so totals are fresh every time the dialog is shown.
            addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
            // Lets function keys reach botonGen when the dialog itself has focus rather than a
            // child component.
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    formKeyPressed(evt);
                }
            });
            getContentPane().setLayout(new AbsoluteLayout());

            jPanel1.setLayout(new AbsoluteLayout());

            jLabel1.setText("CIERRE NRO.");
            jPanel1.add(jLabel1, new AbsoluteConstraints(20, 0, -1, -1));

            jLabel2.setText("FECHA");
            jPanel1.add(jLabel2, new AbsoluteConstraints(140, 0, -1, -1));

            jLabel3.setText("HORA");
            jPanel1.add(jLabel3, new AbsoluteConstraints(250, 0, -1, -1));

            // txtNumero is read-only for the user; inicializar writes the next closing number into
            // it, and conCierre later parses that text to pick the saved closing for the report.
            txtNumero.setHorizontalAlignment(SwingConstants.CENTER);
            txtNumero.setText("0");
            txtNumero.setEnabled(false);
            txtNumero.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    txtNumeroKeyPressed(evt);
                }
            });
            jPanel1.add(txtNumero, new AbsoluteConstraints(10, 20, 90, 20));
        } catch (Exception e1) {
        }
        txtFecha.setHorizontalAlignment(SwingConstants.CENTER);
        txtFecha.setEnabled(false);
        txtFecha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        jPanel1.add(txtFecha, new AbsoluteConstraints(110, 20, 100, -1));

        txtHora.setHorizontalAlignment(SwingConstants.CENTER);
        txtHora.setEnabled(false);
        txtHora.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtHoraKeyPressed(evt);
            }
        });
        jPanel1.add(txtHora, new AbsoluteConstraints(220, 20, 90, -1));

        // Placeholder model; tablaPopular replaces it with modelo1 and its five real columns right
        // after initComponents returns.
        tabla1.setModel(new DefaultTableModel(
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
        tabla1.setShowHorizontalLines(false);
        tabla1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        jPanel1.add(jScrollPane1, new AbsoluteConstraints(10, 70, 820, 230));

        jLabel4.setText("DETALLES DE COBROS");
        jPanel1.add(jLabel4, new AbsoluteConstraints(10, 50, 150, -1));

        lbCaja.setBackground(new Color(153, 153, 255));
        lbCaja.setHorizontalAlignment(SwingConstants.CENTER);
        lbCaja.setOpaque(true);
        jPanel1.add(lbCaja, new AbsoluteConstraints(320, 20, 130, 20));

        jLabel39.setText("CAJA");
        jPanel1.add(jLabel39, new AbsoluteConstraints(370, 0, -1, -1));

        jLabel40.setText("MONEDA");
        jPanel1.add(jLabel40, new AbsoluteConstraints(500, 0, 50, 20));

        cmbMoneda.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        // Placeholder items; cmbMoneda() rebuilds the list. Only the selected index is used
        // elsewhere, passed to ut.aCambio for every converted amount.
        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO" }));
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new AbsoluteConstraints(470, 20, 105, 20));

        getContentPane().add(jPanel1, new AbsoluteConstraints(10, 40, 860, 310));

        tpane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tpaneKeyPressed(evt);
            }
        });

        jPanel2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel2KeyPressed(evt);
            }
        });
        jPanel2.setLayout(new AbsoluteLayout());

        // Every amount label follows the same pattern: opaque, blue background, right-aligned,
        // starting at "0,00" until calculaVentas or inicializar writes it.
        lbCajinicial.setBackground(new Color(153, 153, 255));
        lbCajinicial.setHorizontalAlignment(SwingConstants.RIGHT);
        lbCajinicial.setText("0,00");
        lbCajinicial.setOpaque(true);
        jPanel2.add(lbCajinicial, new AbsoluteConstraints(10, 20, 190, 23));

        lbTotgasto.setBackground(new Color(153, 153, 255));
        lbTotgasto.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotgasto.setText("0,00");
        lbTotgasto.setOpaque(true);
        jPanel2.add(lbTotgasto, new AbsoluteConstraints(10, 180, 190, 23));

        lbTotingreso.setBackground(new Color(153, 153, 255));
        lbTotingreso.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotingreso.setText("0,00");
        lbTotingreso.setOpaque(true);
        jPanel2.add(lbTotingreso, new AbsoluteConstraints(250, 20, 150, 23));

        lbTotegreso.setBackground(new Color(153, 153, 255));
        lbTotegreso.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotegreso.setText("0,00");
        lbTotegreso.setOpaque(true);
        jPanel2.add(lbTotegreso, new AbsoluteConstraints(250, 70, 150, 23));

        btnDetgasto.setText("DETALLES");
        btnDetgasto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDetgastoActionPerformed(evt);
            }
        });
        btnDetgasto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnDetgastoKeyPressed(evt);
            }
        });
        // The 20-pixel-wide details button opens the expense query for the current user; F3
        // triggers it through botonGen as well.
        jPanel2.add(btnDetgasto, new AbsoluteConstraints(210, 180, 20, -1));

        jLabel23.setText("CAJA INICIAL");
        jPanel2.add(jLabel23, new AbsoluteConstraints(10, 0, -1, -1));

        jLabel34.setText("TOTAL GASTOS");
        jPanel2.add(jLabel34, new AbsoluteConstraints(10, 160, -1, -1));

        jLabel35.setText("TOTAL INGRESO");
        jPanel2.add(jLabel35, new AbsoluteConstraints(280, 0, -1, -1));

        jLabel36.setText("TOTAL EGRESO");
        jPanel2.add(jLabel36, new AbsoluteConstraints(280, 50, -1, -1));

        jLabel37.setText("EFECTIVO EN CAJA");
        jPanel2.add(jLabel37, new AbsoluteConstraints(280, 100, -1, -1));

        lbEfecaja.setBackground(new Color(153, 153, 255));
        lbEfecaja.setHorizontalAlignment(SwingConstants.RIGHT);
        lbEfecaja.setText("0,00");
        lbEfecaja.setOpaque(true);
        jPanel2.add(lbEfecaja, new AbsoluteConstraints(250, 120, 150, 23));

        // F7 in botonGen clicks this button. inicializar disables it, and it is re-enabled only at
        // the end of calculaVentas, so a closing cannot start before the totals it saves have been
        // computed.
        btnCiecaja.setText("F7 CERRAR CAJA");
        btnCiecaja.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCiecajaActionPerformed(evt);
            }
        });
        btnCiecaja.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnCiecajaKeyPressed(evt);
            }
        });
        jPanel2.add(btnCiecaja, new AbsoluteConstraints(560, 180, -1, 23));

        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        btnSalir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalirKeyPressed(evt);
            }
        });
        jPanel2.add(btnSalir, new AbsoluteConstraints(690, 180, 110, 23));

        // pn1 gets no layout and its children are added without constraints, so they flow in the
        // JPanel default layout; the panel is hidden anyway.
        lbTotgreenfeet.setBackground(new Color(153, 153, 255));
        lbTotgreenfeet.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotgreenfeet.setText("0,00");
        lbTotgreenfeet.setOpaque(true);
        pn1.add(lbTotgreenfeet);

        jLabel21.setText("TOTAL OTRAS ENTRADAS");
        pn1.add(jLabel21);

        lbTototrasentradas.setBackground(new Color(153, 153, 255));
        lbTototrasentradas.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTototrasentradas.setText("0,00");
        lbTototrasentradas.setOpaque(true);
        pn1.add(lbTototrasentradas);

        jLabel14.setText("TOTAL GIRO");
        pn1.add(jLabel14);

        lbTotgiro.setBackground(new Color(153, 153, 255));
        lbTotgiro.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotgiro.setText("0,00");
        lbTotgiro.setOpaque(true);
        pn1.add(lbTotgiro);

        jLabel38.setText("TOTAL OTROS INGRESOS");
        pn1.add(jLabel38);

        lbTototrosingresos.setBackground(new Color(153, 153, 255));
        lbTototrosingresos.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTototrosingresos.setText("0,00");
        lbTototrosingresos.setOpaque(true);
        pn1.add(lbTototrosingresos);

        jLabel28.setText("TOTAL NOTA");
        pn1.add(jLabel28);

        jLabel15.setText("TOTAL DEP. BANCARIO");
        pn1.add(jLabel15);

        lbTotdepbancario.setBackground(new Color(153, 153, 255));
        lbTotdepbancario.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotdepbancario.setText("0,00");
        lbTotdepbancario.setOpaque(true);
        pn1.add(lbTotdepbancario);

        lbTotnota.setBackground(new Color(153, 153, 255));
        lbTotnota.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotnota.setText("0,00");
        lbTotnota.setOpaque(true);
        pn1.add(lbTotnota);

        jLabel31.setText("TOTAL TARJ. DEBITOS");
        pn1.add(jLabel31);

        lbTottardebito.setBackground(new Color(153, 153, 255));
        lbTottardebito.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTottardebito.setText("0,00");
        lbTottardebito.setOpaque(true);
        pn1.add(lbTottardebito);

        jLabel7.setText("TOTAL CHEQUE PLAZO");
        pn1.add(jLabel7);

        lbTotchequeplazo.setBackground(new Color(153, 153, 255));
        lbTotchequeplazo.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotchequeplazo.setText("0,00");
        lbTotchequeplazo.setOpaque(true);
        pn1.add(lbTotchequeplazo);

        jLabel27.setText("TOTAL CHEQUE AL DIA");
        pn1.add(jLabel27);

        lbTotchequedia.setBackground(new Color(153, 153, 255));
        lbTotchequedia.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotchequedia.setText("0,00");
        lbTotchequedia.setOpaque(true);
        pn1.add(lbTotchequedia);

        jLabel29.setText("TOTAL TARJ. CREDITOS");
        pn1.add(jLabel29);

        lbTottarcredito.setBackground(new Color(153, 153, 255));
        lbTottarcredito.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTottarcredito.setText("0,00");
        lbTottarcredito.setOpaque(true);
        pn1.add(lbTottarcredito);

        jLabel20.setText("TOTAL GREENFEE(S)");
        pn1.add(jLabel20);

        lbTotcarritos.setBackground(new Color(153, 153, 255));
        lbTotcarritos.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotcarritos.setText("0,00");
        lbTotcarritos.setOpaque(true);
        pn1.add(lbTotcarritos);

        jLabel19.setText("TOTAL CARRITO(S)");
        pn1.add(jLabel19);

        lbTotpiscina.setBackground(new Color(153, 153, 255));
        lbTotpiscina.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotpiscina.setText("0,00");
        lbTotpiscina.setOpaque(true);
        pn1.add(lbTotpiscina);

        jLabel18.setText("TOTAL PISCINA");
        pn1.add(jLabel18);

        lbComcrepagado.setBackground(new Color(153, 153, 255));
        lbComcrepagado.setHorizontalAlignment(SwingConstants.RIGHT);
        lbComcrepagado.setText("0,00");
        lbComcrepagado.setOpaque(true);
        pn1.add(lbComcrepagado);

        jLabel30.setText("COMPRAS CREDITOS PAGADOS");
        pn1.add(jLabel30);

        tabla2.setModel(new DefaultTableModel(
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
        tabla2.setShowHorizontalLines(false);
        tabla2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla2);

        pn1.add(jScrollPane2);

        jLabel32.setText("COMPRAS CONTADO");
        pn1.add(jLabel32);

        lbComcontado.setBackground(new Color(153, 153, 255));
        lbComcontado.setHorizontalAlignment(SwingConstants.RIGHT);
        lbComcontado.setText("0,00");
        lbComcontado.setOpaque(true);
        pn1.add(lbComcontado);

        lbTotvencontado.setBackground(new Color(153, 153, 255));
        lbTotvencontado.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotvencontado.setText("0,00");
        lbTotvencontado.setOpaque(true);
        pn1.add(lbTotvencontado);

        jLabel5.setText("DETALLES DE VENTAS CREDITO");
        pn1.add(jLabel5);

        jLabel8.setText("TOTAL VENTA CREDITO");
        pn1.add(jLabel8);

        lbTotvencredito.setBackground(new Color(153, 153, 255));
        lbTotvencredito.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotvencredito.setText("0,00");
        lbTotvencredito.setOpaque(true);
        pn1.add(lbTotvencredito);

        lbTotNotasEmitidas.setBackground(new Color(153, 153, 255));
        lbTotNotasEmitidas.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotNotasEmitidas.setText("0,00");
        lbTotNotasEmitidas.setOpaque(true);
        pn1.add(lbTotNotasEmitidas);

        jLabel42.setText("TOTAL NOTAS EMITIDAS");
        pn1.add(jLabel42);

        lbTotdescredito.setBackground(new Color(153, 153, 255));
        lbTotdescredito.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotdescredito.setText("0,00");
        lbTotdescredito.setOpaque(true);
        pn1.add(lbTotdescredito);

        lbTotdescontado.setBackground(new Color(153, 153, 255));
        lbTotdescontado.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotdescontado.setText("0,00");
        lbTotdescontado.setOpaque(true);
        pn1.add(lbTotdescontado);

        jLabel25.setText("TOTAL VENTA CONTADO");
        pn1.add(jLabel25);

        jLabel24.setText("TOTAL DESCUENTO CREDITO");
        pn1.add(jLabel24);

        lbCuotacobrada.setBackground(new Color(153, 153, 255));
        lbCuotacobrada.setHorizontalAlignment(SwingConstants.RIGHT);
        lbCuotacobrada.setText("0,00");
        lbCuotacobrada.setOpaque(true);
        pn1.add(lbCuotacobrada);

        jLabel33.setText("CUOTAS COBRADAS");
        pn1.add(jLabel33);

        jLabel26.setText("TOTAL DESCUENTO CONTADO");
        pn1.add(jLabel26);

        jLabel41.setText("ENTREGAS COBRADAS");
        pn1.add(jLabel41);

        lbEntregacobrada.setBackground(new Color(153, 153, 255));
        lbEntregacobrada.setHorizontalAlignment(SwingConstants.RIGHT);
        lbEntregacobrada.setText("0,00");
        lbEntregacobrada.setOpaque(true);
        pn1.add(lbEntregacobrada);

        // pn1 is squeezed into a 150 by 50 area at the top right of jPanel2 and is made invisible
        // by the constructor.
        jPanel2.add(pn1, new AbsoluteConstraints(660, 10, 150, 50));

        jLabel16.setText("TOTAL CONSUMICI\u00d3N");
        jPanel2.add(jLabel16, new AbsoluteConstraints(10, 60, -1, 10));

        lbTotconsumicion.setBackground(new Color(153, 153, 255));
        lbTotconsumicion.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotconsumicion.setText("0,00");
        lbTotconsumicion.setOpaque(true);
        jPanel2.add(lbTotconsumicion, new AbsoluteConstraints(10, 80, 190, 20));

        jLabel17.setText("TOT. OCUPACION");
        jPanel2.add(jLabel17, new AbsoluteConstraints(10, 110, -1, 10));

        lbTotocupacion.setBackground(new Color(153, 153, 255));
        lbTotocupacion.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotocupacion.setText("0,00");
        lbTotocupacion.setOpaque(true);
        jPanel2.add(lbTotocupacion, new AbsoluteConstraints(10, 130, 190, 20));

        // This tab is index 0; botonGen selects it on F4.
        tpane.addTab("F4 DATOS GENERALES", jPanel2);

        jPanel4.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel4KeyPressed(evt);
            }
        });
        jPanel4.setLayout(new AbsoluteLayout());

        jLabel9.setText("TOTAL EFECTIVO GUARANI");
        jPanel4.add(jLabel9, new AbsoluteConstraints(10, 10, -1, -1));

        jLabel10.setText("TOTAL EFECTIVO DOLAR");
        jPanel4.add(jLabel10, new AbsoluteConstraints(170, 10, -1, -1));

        jLabel11.setText("TOTAL EFECTIVO REAL");
        jPanel4.add(jLabel11, new AbsoluteConstraints(330, 10, -1, -1));

        jLabel12.setText("TOTAL EFECTIVO PESO");
        jPanel4.add(jLabel12, new AbsoluteConstraints(490, 10, -1, -1));

        jLabel13.setText("TOTAL EFECTIVO EURO");
        jPanel4.add(jLabel13, new AbsoluteConstraints(650, 10, -1, -1));

        lbTotefecajdolar.setBackground(new Color(153, 153, 255));
        lbTotefecajdolar.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotefecajdolar.setText("0,00");
        lbTotefecajdolar.setOpaque(true);
        jPanel4.add(lbTotefecajdolar, new AbsoluteConstraints(170, 40, 140, 40));

        lbTotefecajreal.setBackground(new Color(153, 153, 255));
        lbTotefecajreal.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotefecajreal.setText("0,00");
        lbTotefecajreal.setOpaque(true);
        jPanel4.add(lbTotefecajreal, new AbsoluteConstraints(330, 40, 140, 40));

        lbTotefecajpeso.setBackground(new Color(153, 153, 255));
        lbTotefecajpeso.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotefecajpeso.setText("0,00");
        lbTotefecajpeso.setOpaque(true);
        jPanel4.add(lbTotefecajpeso, new AbsoluteConstraints(490, 40, 140, 40));

        lbTotefecajeuro.setBackground(new Color(153, 153, 255));
        lbTotefecajeuro.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotefecajeuro.setText("0,00");
        lbTotefecajeuro.setOpaque(true);
        jPanel4.add(lbTotefecajeuro, new AbsoluteConstraints(650, 40, 140, 40));

        lbTotefecajguarani.setBackground(new Color(153, 153, 255));
        lbTotefecajguarani.setHorizontalAlignment(SwingConstants.RIGHT);
        lbTotefecajguarani.setText("0,00");
        lbTotefecajguarani.setOpaque(true);
        jPanel4.add(lbTotefecajguarani, new AbsoluteConstraints(10, 40, 140, 40));

        // This tab is index 1; botonGen selects it on F5. Its labels show the per-currency cash
        // totals.
        tpane.addTab("F5 DETALLE DE CAJA", jPanel4);

        getContentPane().add(tpane, new AbsoluteConstraints(20, 360, 820, 240));

        jPanel3.setLayout(new AbsoluteLayout());

        btnImprimir.setMnemonic('I');
        // The mnemonic binds Alt+I, and btnImprimirKeyPressed clicks the button on Enter.
        btnImprimir.setText("F4 IMPIMIR");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        btnImprimir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnImprimirKeyPressed(evt);
            }
        });
        jPanel3.add(btnImprimir, new AbsoluteConstraints(160, 50, 120, -1));

        getContentPane().add(jPanel3, new AbsoluteConstraints(20, 570, 820, 40));

        jLabel6.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel6.setForeground(new Color(0, 0, 204));
        jLabel6.setText("C  I  E  R R  E     D E     C  A  J  A");
        getContentPane().add(jLabel6, new AbsoluteConstraints(320, 10, -1, -1));

        // Centers the fixed 886 by 647 dialog; on a 1366 by 768 screen the origin is
        // ((1366-886)/2, (768-647)/2) = (240, 60).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-886)/2, (screenSize.height-647)/2, 886, 647);
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * conCierre asks for confirmation and, if accepted, saves and stamps everything. calculaVentas
     * then runs in both cases, and after a closing it finds only rows still marked open, so the
     * labels show what is left.
     */
    private void btnCiecajaActionPerformed(ActionEvent evt) {
        conCierre();
        calculaVentas();
    }

    private void btnDetgastoActionPerformed(ActionEvent evt) {
        // Opens the expense query dialog for the same user code this form uses, logged in directly
        // instead of through a login prompt.
        FormCongastoXcajero gasto = new FormCongastoXcajero(null, true);
        gasto.Login(usuario, true, null);
        gasto.show();
    }

    /**
     * inicializar runs again here because the constructor's values (next number, time) may be
     * stale by the time the dialog is shown.
     */
    private void formWindowOpened(WindowEvent evt) {
        inicializar();
        // The totals are computed on a separate thread so the loading dialog fc can be shown. The
        // thread hides fc when calculaVentas returns, and fc is made visible only after start().
        th = new Thread(){
            public void run() {
                calculaVentas();
                fc.setVisible(false);
            }
        };
        th.start();
        fc.setVisible(true);
    }

    /**
     * Every component key handler below forwards to botonGen, so F3, F4, F5, F7, F11 and Escape
     * act the same whichever component has focus.
     */
    private void tpaneKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel2KeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel4KeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void cmbMonedaKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void tabla1KeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void tabla2KeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void btnCiecajaKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void btnSalirKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void formKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Reprints the most recent saved closing (DAOArqueo.ultCod()), not the unsaved totals on
     * screen. A return status of 1 from DialogoAviso means the user accepted, as in conCierre.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
       DialogoAviso d = new DialogoAviso(this, true, "Imprimir ultimo cierre??");
        d.show();
        if(d.getReturnStatus()==1) {
           // pc_tipcieimp chooses the output: 0 runs the repdetcaja report by closing number; any
           // other value loads the arqcaja row and prints it through ImpMatarqueo.
           if(conf.getPc_tipcieimp()==0) {
            repdetcaja r = new repdetcaja();
            r.runReport(DAOArqueo.ultCod());
           } else {
               ImpMatarqueo m = new ImpMatarqueo();
               // Overwrites the shared arqueo field with the loaded closing; carArqueo rebuilds it
               // before any later save, so the next closing is unaffected.
               arqueo = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro="+DAOArqueo.ultCod());
               // lisalterado comes from the last calculaVentas run, not from the closing being
               // printed.
               m.Imprimir(usuario, arqueo, lisalterado);
           }
        }
    }

    /**
     * Enter clicks the button, and the event still goes to botonGen so the function keys keep
     * working on this button.
     */
    private void btnDetgastoKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER) {
            btnDetgasto.doClick();
        }
       botonGen(evt);
    }

    private void btnImprimirKeyPressed(KeyEvent evt) {
         if(evt.getKeyCode()==evt.VK_ENTER) {
            btnImprimir.doClick();
        }
          botonGen(evt);
    }

    private void txtNumeroKeyPressed(KeyEvent evt) {
         botonGen(evt);
    }

    private void txtFechaKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void txtHoraKeyPressed(KeyEvent evt) {
         botonGen(evt);
    }

    /**
     * Standalone launch for testing the form. Login is never called, so usuario stays 0, and
     * closing the window ends the JVM.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                FormArqueomotel dialog = new FormArqueomotel(null, true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    private JButton btnCiecaja;
    private JButton btnDetgasto;
    private JButton btnImprimir;
    private JButton btnSalir;
    private JComboBox cmbMoneda;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lbCaja;
    private JLabel lbCajinicial;
    private JLabel lbComcontado;
    private JLabel lbComcrepagado;
    private JLabel lbCuotacobrada;
    private JLabel lbEfecaja;
    private JLabel lbEntregacobrada;
    private JLabel lbTotNotasEmitidas;
    private JLabel lbTotcarritos;
    private JLabel lbTotchequedia;
    private JLabel lbTotchequeplazo;
    private JLabel lbTotconsumicion;
    private JLabel lbTotdepbancario;
    private JLabel lbTotdescontado;
    private JLabel lbTotdescredito;
    private JLabel lbTotefecajdolar;
    private JLabel lbTotefecajeuro;
    private JLabel lbTotefecajguarani;
    private JLabel lbTotefecajpeso;
    private JLabel lbTotefecajreal;
    private JLabel lbTotegreso;
    private JLabel lbTotgasto;
    private JLabel lbTotgiro;
    private JLabel lbTotgreenfeet;
    private JLabel lbTotingreso;
    private JLabel lbTotnota;
    private JLabel lbTotocupacion;
    private JLabel lbTototrasentradas;
    private JLabel lbTototrosingresos;
    private JLabel lbTotpiscina;
    private JLabel lbTottarcredito;
    private JLabel lbTottardebito;
    private JLabel lbTotvencontado;
    private JLabel lbTotvencredito;
    private JPanel pn1;
    private JTable tabla1;
    private JTable tabla2;
    private JTabbedPane tpane;
    private JFormattedTextField txtFecha;
    private JTextField txtHora;
    private JTextField txtNumero;
    /**
     * Code of the logged-in user, set by Login. It is concatenated into every per-user SQL filter
     * and stored in the saved closing.
     */
    private int usuario;

    /**
     * modelo1 backs tabla1 with one row per qualifying hotel payment; the same String[5] rows are
     * also kept in liscaja.
     */
    private TableModel modelo1=new TableModel();
    /**
     * modelo2 backs tabla2 with one row per credit sale: number, hour, converted total, client
     * name.
     */
    private TableModel modelo2=new TableModel();
    /**
     * Rows gathered from DAOProalteracion for every sale in the last calculation. ciePalteracion
     * reads index 4 of each row as the palt_nro to stamp, and ImpMatarqueo receives the whole
     * list.
     */
    private List<String[]> lisalterado;
    /**
     * Same rows as modelo1, kept as a list because runReportArqrRecepcion uses it as the report
     * data source and sums columns 2 to 4.
     */
    private List<String[]> liscaja;
    /**
     * Closing being saved. carArqueo builds it from the tot* fields, and the cie* methods stamp
     * its code as the closing number.
     */
    private ArqueoVO arqueo;
    private utGen ut = new utGen();
    /**
     * Running totals in base amounts. Most are reset and refilled by calculaVentas, shown after
     * ut.aCambio conversion, and copied into the ArqueoVO by carArqueo.
     */
    private double totvencontado=0.0;
    private double totvencredito=0.0;
    private double totalnota=0.0;
    private double tottarcredito=0.0;
    private double tottardebito=0.0;
    private double totcomcontado=0.0;
    private double totcomcrepagado=0.0;
    private double totnotaemitida=0.0;
    private double totcobentrega=0.0;
    private double totcobcuota=0.0;
    private double totfaccrecobrado=0.0;
    private double totdescredtio=0.0;
    private double totdescontado=0.0;
    private double totchedia=0.0;
    private double totcheplazo=0.0;
    private double totgasto=0.0;
    private double totcajinicial=0.0;
    private double totgiro=0.0;
    private double totdepbancario=0.0;
    private double totconsumicion=0.0;
    private double totocupacion=0.0;
    private double totpiscina=0.0;
    private double totcarrito=0.0;
    private double totgreenfee=0.0;
    private double totsalon=0.0;
    private double tototrasentradas=0.0;

    private double totingreso=0.0;
    private double totegreso=0.0;
    private double totefecaja=0.0;
    /**
     * Per-currency cash totals: cash received minus change returned in each currency, floored at
     * zero, plus petty cash detail amounts in that currency.
     */
    private double totefecajguarani=0.0;
    private double totefecajdolar=0.0;
    private double totefecajreal=0.0;
    private double totefecajpeso=0.0;
    private double totefecajeuro=0.0;
    private double tototrosingresos=0.0;
    /**
     * Configuration is read once when the form is built; its flags decide per-user filtering
     * (pc_cjxusuario), per-date filtering (pc_cjxfecha), currency order (pc_moneda) and print mode
     * (pc_tipcieimp).
     */
    private PanControlVO conf =DAOPanControl.busca();
    /**
     * Loading dialog shown while the background calculation runs.
     */
    private FormCargando fc = new FormCargando(this, true);
    /**
     * formWindowOpened assigns a new thread to th before calling start(), so this initial instance
     * is replaced when the window opens.
     */
    private Thread th = new Thread(){
        public void run(){
             conCierre();
             calculaVentas();
         }
    };

    /**
     * Column reordering is turned off because rows are built and read by position: calculaVentas
     * fills index 0 to 4 and the report maps field names "0" to "4" to the same indexes.
     */
    private void tablaPopular() {
        tabla1.getTableHeader().setReorderingAllowed(false); //SI SE SETEA EN TRUE PERMITE MOVER LA COLUMNA;
        tabla1.setModel(modelo1);
        String[] col = new String[5];
        col[0]="FAC. NRO.";
        col[1]="OCUPACI\u00d3N";
        col[2]="TOTAL OCUPACION";
        col[3]="TOTAL CONSUMO";
        col[4]="TOTAL";
        // Installs the five column headers for tabla1 before widths and renderers are applied by
        // index.
        modelo1.setDataVector(null, col);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(4).setPreferredWidth(100);
        // tcr centers, tcr2 right-aligns and tcr3 left-aligns; column 4 of tabla1 keeps the
        // table's default renderer.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.CENTER);
        DefaultTableCellRenderer tcr2 = new DefaultTableCellRenderer();
        tcr2.setHorizontalAlignment(SwingConstants.RIGHT);
        DefaultTableCellRenderer tcr3 = new DefaultTableCellRenderer();
        tcr3.setHorizontalAlignment(SwingConstants.LEFT);
        tabla1.getColumnModel().getColumn(0).setCellRenderer(tcr);
        tabla1.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tabla1.getColumnModel().getColumn(2).setCellRenderer(tcr3);
        tabla1.getColumnModel().getColumn(3).setCellRenderer(tcr2);

        //TABLA 2 VENTAS
        tabla2.getTableHeader().setReorderingAllowed(false); //SI SE SETEA EN TRUE PERMITE MOVER LA COLUMNA;
        // tabla2 columns match the dat array built for credit sales: sale number, hour, total,
        // client.
        tabla2.setModel(modelo2);
        String[] col2 = new String[4];
        col2[0]="FAC. NRO.";
        col2[1]="HORA";
        col2[2]="TOTAL";
        col2[3]="CLIENTE";
        modelo2.setDataVector(null, col2);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla2.getColumnModel().getColumn(3).setPreferredWidth(150);
        tabla2.getColumnModel().getColumn(0).setCellRenderer(tcr);
        tabla2.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tabla2.getColumnModel().getColumn(2).setCellRenderer(tcr);
        tabla2.getColumnModel().getColumn(3).setCellRenderer(tcr);

    }

    /**
     * Next closing number is the last saved code plus one; with last code 57 it shows 58.
     * carArqueo computes the same value again at save time, and conCierre later parses this text
     * for the report number.
     */
    private void inicializar() {
        txtNumero.setText(String.valueOf(DAOArqueo.ultCod()+1));
        txtFecha.setValue(ut.fechaActual());
        txtHora.setText(ut.getHora());
        // The box name from ut.nombrePC() also selects which petty cash rows are totaled and
        // closed.
        lbCaja.setText(ut.nombrePC());
        cmbMoneda.setSelectedIndex(0);
        //LIMPIAR LAS ETIQUETAS O LABEL
        lbCajinicial.setText("0,00");
        lbTotdescredito.setText("0,00");
        lbTotvencontado.setText("0,00");
        lbTotdescontado.setText("0,00");
        lbTotchequedia.setText("0,00");
        lbTotnota.setText("0,00");
        lbTottarcredito.setText("0,00");
        lbComcrepagado.setText("0,00");
        lbTottardebito.setText("0,00");
        lbComcontado.setText("0,00");
        lbCuotacobrada.setText("0,00");
        lbTotgasto.setText("0,00");
        lbTotvencredito.setText("0,00");
        lbTotgiro.setText("0,00");
        lbTotconsumicion.setText("0,00");
        lbTotdepbancario.setText("0,00");
        lbTotingreso.setText("0,00");
        lbTotegreso.setText("0,00");
        lbEfecaja.setText("0,00");
        // Disabled until calculaVentas re-enables it at its end.
        btnCiecaja.setEnabled(false);
    }

    /**
     * Recomputes every total from scratch in this order: sales, typed products in sales, item
     * discounts, payments, zero floors, typed products in consumption, issued notes, cheques,
     * expenses, petty cash, derived totals, labels. Each query takes only rows still marked open
     * and adds user and date filters when conf's flags are 0, the same filters the cie* methods
     * use when stamping.
     */
    private void calculaVentas() {

        // Rows are removed from the last index down so the remaining indexes stay valid during
        // removal.
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
         for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
        
        // Fresh lists on each run, so a closing after a recalculation works only with rows from
        // the latest run.
        lisalterado = new ArrayList();
        liscaja = new ArrayList();
        //CALCULAMOS PRIMERO LAS VENTAS POR CONTADO Y CREDITO
        totvencontado = 0.0;
        totvencredito = 0.0;
        totdescontado = 0.0;
        totdescredtio = 0.0;
        String sql = "select * from ventacab where ven_cierre = 0 and ven_confirmado=1 and ven_borrado=0";
        // When per-user closing is configured (flag 0), only rows of the logged-in user count;
        // with usuario still 0 only rows stored with user 0 match.
        if(conf.getPc_cjxusuario()==0) {
            sql = sql+" and ven_usuario="+usuario;
        }
        // When per-date closing is configured (flag 0), only rows whose date text equals
        // ut.fechaActual() count.
        if(conf.getPc_cjxfecha()==0) {
            sql = sql+" and ven_fecha='"+ut.fechaActual()+"'";
        }
        sql = sql+" order by ven_nro";
        List<VentacabVO> lisventa = DAOVenta.listaVentaSql(sql);
        for (int i = 0; i < lisventa.size(); i++) {
            VentacabVO venta = lisventa.get(i);
            // Alteration rows are collected for every listed sale, whatever its type.
            List<String[]> lis = DAOProalteracion.lista(venta.getCodigo());
            for (String[] dat : lis) {
                lisalterado.add(dat);
            }
            // Type 1 adds to the cash-sale totals; types 2 and 3 add a row to tabla2 and to the
            // credit totals; any other type adds to neither. For example a type 2 sale of 150,000
            // with 5,000 discount adds 150,000 to totvencredito and 5,000 to totdescredtio.
            if (venta.getTipoventa() == 1) {
                totvencontado = totvencontado + venta.getTotal();
                totdescontado += venta.getDescuento();
            } else if (venta.getTipoventa() == 2 || venta.getTipoventa() == 3) {
                String[] dat = new String[4];//NROVENTA/HORA/TOTAL/CLIENTE
                dat[0] = String.valueOf(venta.getCodigo());
                dat[1] = venta.getHora();
                // The displayed amount is converted with the currency index selected at
                // calculation time; changing the combo later does not redraw existing rows.
                dat[2] = ut.cambDecimal(ut.aCambio(venta.getTotal(), cmbMoneda.getSelectedIndex()));
                // The client's cedula is trimmed before the lookup because nombreCliente compares
                // it with trim(cli_cedula).
                dat[3] = nombreCliente(ut.trim(venta.getCliente().getCedula()));
                modelo2.addRow(dat);
                totvencredito = totvencredito + venta.getTotal();
                totdescredtio += venta.getDescuento();
            }
        }
        
        
        
        //BUSCAR PRODUCTOS EN TODA LA VENTA
        totpiscina=0.0;
        totcarrito=0.0;
        totgreenfee=0.0;
        tototrasentradas =0.0;
        // Only detail lines whose product has pro_tipo above 0 are returned; each line's total
        // goes to one of four buckets by pro_tipo.
        String sqlTotentradas="select pro_tipo, det_preciov, det_total from ventadet lef "
                + "join ventacab on ven_nro = det_nro "
                + "left join productos on det_codprod = pro_codori "
                + "where ven_cierre = 0 and ven_confirmado=1 and ven_borrado=0 and pro_tipo > 0";
        if(conf.getPc_cjxusuario()==0) {
            sqlTotentradas = sqlTotentradas+" and ven_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlTotentradas = sqlTotentradas+" and ven_fecha='"+ut.fechaActual()+"'";
        }
            List<VentadetVO> listdet = DAOVenta.listaDetalleSQL(sqlTotentradas);
            for (VentadetVO det : listdet) {
              // pro_tipo 1 goes to totgreenfee, 2 to totcarrito, 3 to totpiscina, and any other
              // positive type to tototrasentradas.
              if(det.getProducto().getPro_tipo()==1) {
                  totgreenfee = totgreenfee+det.getTotalitem();
              } else if(det.getProducto().getPro_tipo()==2) {
                  totcarrito = totcarrito + det.getTotalitem();
              } else if(det.getProducto().getPro_tipo()==3) {
                  totpiscina = totpiscina + det.getTotalitem();
              } else {
                  tototrasentradas = tototrasentradas+det.getTotalitem();
              }
            }
            // Sums line discounts of type 1 sales only, under the same open, user and date
            // filters.
            String sqlTotit = "select SUM(det_descuento) as total from ventadet lef join ventacab on ven_nro = det_nro where ven_tipo = 1 and ven_cierre = 0 and ven_confirmado=1 and ven_borrado=0";
            if(conf.getPc_cjxusuario()==0) {
            sqlTotit = sqlTotit+" and ven_usuario="+usuario;
            }
            if(conf.getPc_cjxfecha()==0) {
            sqlTotit = sqlTotit+" and ven_fecha='"+ut.fechaActual()+"'";
            }
            double totxitem = DAOVenta.destotxitem(sqlTotit);
            // Line discounts add to the header discounts already summed, e.g. 5,000 from headers
            // plus 2,000 from lines gives totdescontado 7,000.
            totdescontado+=totxitem;
        //CALCULAMOS LOS PAGO DE VENTA POR EFECTIVO, TARJETA,DEBITOS Y CHEQUE
        totalnota = 0.0;
        totfaccrecobrado = 0.0;
        totcobentrega =0.0;
        totcobcuota=0.0;
        tottarcredito = 0.0;
        tottardebito = 0.0;
        totingreso =0.0;
        totefecajguarani=0.0;
        totefecajdolar=0.0;
        totefecajreal=0.0;
        totefecajpeso=0.0;
        totefecajeuro=0.0;
        tototrosingresos=0.0;
        totgiro=0.0;
        totdepbancario=0.0;
        totocupacion=0.0;
        totconsumicion=0.0;
        totsalon=0.0;
        // Payments are the main source of cash totals and of the rows in tabla1 and liscaja.
        String sqlPventa = "select * from pagoventa where pven_borrado=0 and pven_cierre = 0";
        if(conf.getPc_cjxusuario()==0) {
            sqlPventa = sqlPventa+" and pven_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlPventa = sqlPventa+" and pven_fecha='"+ut.fechaActual()+"'";
        }
        sqlPventa=sqlPventa+" order by pven_numventa";
        List<PagoventaVO> lispagventa = DAOPagoventa.lisPagventaSQL(sqlPventa);
        for (int j = 0; j < lispagventa.size(); j++) {
            PagoventaVO pago = lispagventa.get(j);
            // Row layout: 0 operation number, 1 room text, 2 occupation amount, 3 consumption
            // amount, 4 total to pay.
            String[] dat = new String[5];//NROMOV/OCUPACION/TO/TC/TOTAL
                    dat[0]=String.valueOf(pago.getNroperacion());
                    // The reception row is fetched for every payment, whatever its type, using the
                    // operation number as rec_codigo.
                    RecepcionhotelVO rec =DAORecepcionhotel.busRec("select * from recepcionhotel where rec_codigo ="+pago.getNroperacion());
                    // For type 10 the room code comes from the reservation with the same code; for
                    // 11 and 12 it comes from the reception as "PIEZA " plus the code; other types
                    // leave index 1 null.
                    if(pago.getTipooperacion()==10){
                        ReservaVO res = DAOReservas.busRes("select res_habitacion from reservas where res_codigo = "+pago.getNroperacion());
                        dat[1]=String.valueOf(res.getRes_habitacion().getCodigo());
                    } else if(pago.getTipooperacion()==11 || pago.getTipooperacion()==12) {
                       dat[1]="PIEZA "+String.valueOf(rec.getRec_habitaciones().getCodigo());
                    }
                    String movitip="";
                    // Only type 12 payments produce a tabla1 row. Sub-operation 0 also adds
                    // occupation and consumption totals; e.g. hospedaje 200,000 plus adicional
                    // 30,000 minus descuento 10,000 adds 220,000 to totocupacion.
                    if(pago.getTipooperacion()==12) {
                        if(pago.getNrosuboperacion()==0) {
                            movitip=movitip+"OCUPACION";
                            totocupacion = totocupacion+rec.getRec_totalhospedaje()+rec.getRec_adicional()-rec.getRec_descuento();
                            totconsumicion +=rec.getRec_totalconsumicion();
                        }
                    dat[2]=ut.cambDecimal(rec.getRec_totalhospedaje()+rec.getRec_adicional()-rec.getRec_descuento());
                    dat[3]=ut.cambDecimal(rec.getRec_totalconsumicion());
                    dat[4]=ut.cambDecimal(rec.getRec_totalapagar());
                    // movitip is non-empty only for sub-operation 0. Other type 12 rows replace
                    // column 2 with "Entrada" and column 1 with "---", keeping the consumption and
                    // total columns.
                    if (ut.trim(movitip).length() > 0) {
                        modelo1.addRow(dat);
                        liscaja.add(dat);
                    } else {
                        dat[2]="Entrada";
                        dat[1]="---";
                        modelo1.addRow(dat);
                        liscaja.add(dat);
                    }
                    }
                    
                    // Notes and card amounts are summed for every payment, whatever its operation
                    // type.
                    totalnota = totalnota + pago.getTotalnota();
                    tottarcredito = tottarcredito + pago.getTotaltcredito();
                    tottardebito = tottardebito + pago.getTotaltdebito();
                    
                    // Types 4 and 5 add the full received amount to totfaccrecobrado. Only type 4
                    // with sub-operation 0 counts as an entrega; every other case counts as a
                    // cuota. E.g. received 100,000 with 10,000 exoneration, type 4, sub 0:
                    // +100,000 collected, +90,000 entregas.
                    if(pago.getTipooperacion()==4 || pago.getTipooperacion()==5) {
                        totfaccrecobrado = totfaccrecobrado+pago.getMontoreci();
                        if(pago.getNrosuboperacion()==0 && pago.getTipooperacion()==4) {
                            totcobentrega = totcobentrega+(pago.getMontoreci()-pago.getExoneracion());
                        } else {
                            totcobcuota = totcobcuota+(pago.getMontoreci()-pago.getExoneracion());
                        }
                    } 
                    
                    // Type 6 counts only the part not paid by cheque, cards or notes; e.g. 80,000
                    // received with 30,000 by card adds 50,000.
                    if(pago.getTipooperacion()==6) {
                        tototrosingresos = tototrosingresos+(pago.getMontoreci()-(pago.getTotalcheque()+pago.getTotaltcredito()+pago.getTotaltdebito()+pago.getTotalnota()));
                    }
                    
                    // Only payments flagged as cash add to totingreso: the received amount minus
                    // exoneration and every non-cash part. Change is subtracted only for types
                    // outside 4, 5, 10, 11 and 12. E.g. 150,000 received, 10,000 change, 40,000 by
                    // card: a type 1 payment adds 100,000, a type 12 payment adds 110,000.
                    if(pago.getEfectivo()==1) {
                        if(pago.getTipooperacion()==4 || pago.getTipooperacion()==5 || pago.getTipooperacion()==10 || pago.getTipooperacion()==11 || pago.getTipooperacion()==12) {
                            totingreso = totingreso+(pago.getMontoreci()-(pago.getExoneracion()+pago.getTotalcheque()+pago.getTotaltcredito()+pago.getTotaltdebito()+pago.getTotalnota()+pago.getTotalgiro()+pago.getTotaldepbancario()));
                        } else {
                            totingreso = totingreso+(pago.getMontoreci()-(pago.getExoneracion()+pago.getVuelto()+pago.getTotalcheque()+pago.getTotalnota()+pago.getTotaltcredito()+pago.getTotaltdebito()+pago.getTotalgiro()+pago.getTotaldepbancario()));
                        }
                        // Each currency bucket gets the amount received in that currency minus the
                        // change given back in it.
                        totefecajguarani = totefecajguarani+pago.getToteguarani()-pago.getTotvueguarani();
                        totefecajdolar = totefecajdolar+pago.getTotedolar()-pago.getTotvuedolar();
                        totefecajreal = totefecajreal+pago.getTotereal()-pago.getTotvuereal();
                        totefecajpeso = totefecajpeso+pago.getTotepeso()-pago.getTotvuepeso();
                        totefecajeuro = totefecajeuro+pago.getToteeuro()-pago.getTotvueeuro();
                        
                    }
                    
                     // Giro and bank deposit totals count only when their flag is 1, while the
                     // cash branch above subtracts those amounts regardless of the flag.
                     if(pago.getGiro()==1) {
                        totgiro=totgiro+pago.getTotalgiro();
                    }
                     
                    if(pago.getDepbancario()==1) {
                            totdepbancario =totdepbancario+pago.getTotaldepbancario();
                    }
                    }
                    
                    // Negative currency buckets are floored at zero after all payments and before
                    // petty cash amounts are added, so petty cash always adds on top of at least
                    // zero.
                    if(totefecajguarani<0) {
                        totefecajguarani=0.0;
                    }
                    
                    if(totefecajdolar<0) {
                        totefecajdolar=0.0;
                    }
                    
                    if(totefecajreal<0) {
                        totefecajreal=0.0;
                    }
                    
                    if(totefecajpeso<0) {
                        totefecajpeso=0.0;
                    }
                    
                    if(totefecajeuro<0) {
                        totefecajeuro=0.0;
                    }
                
                    String sqlconsu= "select * from consumicioncab where consc_borrado = 0 and consc_arqueo = 0";
                    if(conf.getPc_cjxusuario()==0) {
                        sqlconsu = sqlconsu+ " and consc_usuario="+usuario;
                    } 
                    if(conf.getPc_cjxfecha()==0) {
                        sqlconsu = sqlconsu+ " and consc_fecha='"+ut.fechaActual()+"'";
                    }
                    sqlconsu = sqlconsu+ " order by consc_codigo";
                    List<ConsumicionCabVO> lisconsu = DAOCosnumicion.listCosumision(sqlconsu);
                    for (ConsumicionCabVO vo : lisconsu) {
                    }
                    //BUSCAR PRODUCTOS EN CONSUMICION
                   
                    try {
                    // Same pro_tipo split as the sales detail, now over consumption detail lines
                    // still open, so these amounts add to the four bucket totals from sales.
                    Connection conn = Conexion.conectar();
                    String sqlTotentradasconsumicion = "select pro_tipo, cons_precio, cons_total from consumiciondet lef join consumicioncab on consc_codigo = cons_codigo  left join productos on cons_codprod = pro_codori where consc_arqueo = 0 and consc_borrado=0 and pro_tipo > 0";
                    if(conf.getPc_cjxusuario()==0) {
                        sqlTotentradasconsumicion+=" and consc_usuario="+usuario;
                    } 
                    if(conf.getPc_cjxfecha()==0) {
                       sqlTotentradasconsumicion+=" and consc_fecha='"+ut.fechaActual()+"'";
                    }
                    PreparedStatement ps = conn.prepareStatement(sqlTotentradasconsumicion);
                    ResultSet rs = ps.executeQuery();
                    // Each row adds cons_total to one bucket; e.g. two pro_tipo 3 lines of 25,000
                    // add 50,000 to totpiscina.
                    while(rs.next()) {
                    if(rs.getInt("pro_tipo")==1) {
                        totgreenfee = totgreenfee+rs.getDouble("cons_total");
                    } else if(rs.getInt("pro_tipo")==2) {
                         totcarrito  = totcarrito + rs.getDouble("cons_total");
                    } else if(rs.getInt("pro_tipo")==3) {
                        totpiscina  = totpiscina +  rs.getDouble("cons_total");
                    } else {
                        tototrasentradas = tototrasentradas+rs.getDouble("cons_total");
                    }
                    }
                    if(conn!=null){
                        conn.close();
                    }
                    if(rs!=null){
                        rs.close();
                    }
                    } catch (Exception e) {
                        // On any error here only a message is shown; totals already accumulated
                        // are kept and the calculation continues with the notes.
                        JOptionPane.showMessageDialog(null, "Error al buscar entradas en consumici\u00f3n .!");
                    }

       
        
        //BUSCAR LAS NOTAS EMITIDAS
        totnotaemitida=0.0;
        // Issued notes are summed by n_montodnota only.
        String sqlBusnotas = "select n_montodnota from nota_cab where n_cierre=0 and n_borrado = 0";
        if(conf.getPc_cjxusuario()==0) {
            sqlBusnotas = sqlBusnotas+" and n_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlBusnotas = sqlBusnotas+" and n_fecha='"+ut.fechaActual()+"'";
        }
        sqlBusnotas = sqlBusnotas +" order by n_nro";
        List<NotacreditoVO> lisnot =DAONotacredito.busNotas(sqlBusnotas);
         for (NotacreditoVO not : lisnot) {
            totnotaemitida =totnotaemitida+not.getN_montodnota();
         }

        //BUSCAR LOS CHEQUES RECIBIDOS
        totchedia=0.0;
        totcheplazo=0.0;
        // Cheques with tipoplazo 1 go to totchedia and those with 2 to totcheplazo; any other
        // value is left out of both.
        String sqlCheque ="select * from chequereci where che_cierre = 0 and che_borrado = 0";
        if(conf.getPc_cjxusuario()==0) {
            sqlCheque = sqlCheque+" and che_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlCheque = sqlCheque+" and che_fecha='"+ut.fechaActual()+"'";
        }
        sqlCheque =sqlCheque+" order by che_nro";
        List<ChequeVO> lischeque = DAOChequereci.listaChequeSql(sqlCheque);
        for (int i = 0; i < lischeque.size(); i++) {
            ChequeVO cheque =lischeque.get(i);
            if (cheque.getTipoplazo() == 1) {
                totchedia = totchedia+cheque.getMonto();
            } else if (cheque.getTipoplazo() == 2) {
                totcheplazo = totcheplazo+cheque.getMonto();
            }
        }
       //BUSCAR LOS GASTOS EFECTUADOS
        totgasto=0.0;
        // Expenses are the only component of totegreso.
        String sqlGasto ="select * from gasto where g_cierre = 0 and g_borrado = 0";
        if(conf.getPc_cjxusuario()==0) {
            sqlGasto = sqlGasto+" and g_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlGasto = sqlGasto+" and g_fecha='"+ut.fechaActual()+"'";
        }
        List<GastoVO> lisgasto = DAOGasto.lis_gastoSQL(sqlGasto);
        for (int i = 0; i < lisgasto.size(); i++) {
            GastoVO gasto = lisgasto.get(i);
            totgasto = totgasto+gasto.getMonto();
        }
                
        
        //BUSCAR CAJA APERTURADA
        totcajinicial=0.0;
        // The petty cash name is compared trimmed and upper-cased on both sides, so a PC named
        // "caja1 " matches a stored "CAJA1"; this box filter applies whatever the configuration
        // says.
        String sqlCajchica ="select * from cajchica where caj_cerrado=0 and trim(upper(caj_caja))='"+ut.trim(ut.nombrePC()).toUpperCase()+"'";
        if(conf.getPc_cjxusuario()==0) {
            sqlCajchica = sqlCajchica+" and caj_usuario="+usuario;
        }
        if(conf.getPc_cjxfecha()==0) {
            sqlCajchica = sqlCajchica+" and caj_fecha='"+ut.fechaActual()+"'";
        }
        List<CajchicaVO> liscaj = DAOCajchica.Lista(sqlCajchica);
        for (CajchicaVO caj : liscaj) {
            totcajinicial =totcajinicial+caj.getTotal();
            String sqldet ="select * from detcajchica where dcaj_nro="+caj.getCodigo()+" and dcaj_borrado=0";
            List<DetcajchicaVO> lisdet =DAOCajchica.Detlista(sqldet);
           // Detail amounts go to the currency bucket of their moneda code, 1 to 5 in the same
           // order as the five cash labels; any other code is ignored.
           for (DetcajchicaVO det : lisdet) {
               if(det.getMoneda()==1) {
                  totefecajguarani +=det.getMonto();
               }if(det.getMoneda()==2) {
                  totefecajdolar +=det.getMonto();
               }if(det.getMoneda()==3) {
                  totefecajreal  += det.getMonto();
               }if(det.getMoneda()==4) {
                  totefecajpeso  +=  det.getMonto();
               }if(det.getMoneda()==5) {
                  totefecajeuro  += det.getMonto();
               }
           }
        }
        
        // Cash in box is opening cash plus cash income minus expenses; e.g. 500,000 + 1,200,000 -
        // 300,000 = 1,400,000.
        totegreso = totgasto;
        totefecaja = totcajinicial+totingreso - totegreso;

        //SETEAR LAS ETIQUETAS CON LOS VALORES DE CACULOS
            lbCuotacobrada.setText(ut.cambDecimal(ut.aCambio(totcobcuota, cmbMoneda.getSelectedIndex())));
            lbEntregacobrada.setText(ut.cambDecimal(ut.aCambio(totcobentrega, cmbMoneda.getSelectedIndex())));
            lbTotvencredito.setText(ut.cambDecimal(ut.aCambio(totvencredito, cmbMoneda.getSelectedIndex())));
            lbTotdescredito.setText(ut.cambDecimal(ut.aCambio(totdescredtio, cmbMoneda.getSelectedIndex())));
            lbTotvencontado.setText(ut.cambDecimal(ut.aCambio(totvencontado, cmbMoneda.getSelectedIndex())));
            lbTotdescontado.setText(ut.cambDecimal(ut.aCambio(totdescontado, cmbMoneda.getSelectedIndex())));
            lbTotnota.setText(ut.cambDecimal(ut.aCambio(totalnota, cmbMoneda.getSelectedIndex())));
            lbTottarcredito.setText(ut.cambDecimal(ut.aCambio(tottarcredito, cmbMoneda.getSelectedIndex())));
            lbTottardebito.setText(ut.cambDecimal(ut.aCambio(tottardebito, cmbMoneda.getSelectedIndex())));
            lbTotchequedia.setText(ut.cambDecimal(ut.aCambio(totchedia, cmbMoneda.getSelectedIndex())));
            lbTotchequeplazo.setText(ut.cambDecimal(ut.aCambio(totcheplazo, cmbMoneda.getSelectedIndex())));
            lbComcontado.setText(ut.cambDecimal(ut.aCambio(totcomcontado, cmbMoneda.getSelectedIndex())));
            lbComcrepagado.setText(ut.cambDecimal(ut.aCambio(totcomcrepagado, cmbMoneda.getSelectedIndex())));
            lbTotgasto.setText(ut.cambDecimal(ut.aCambio(totgasto, cmbMoneda.getSelectedIndex())));
            lbCajinicial.setText(ut.cambDecimal(ut.aCambio(totcajinicial, cmbMoneda.getSelectedIndex())));
            lbTotingreso.setText(ut.cambDecimal(ut.aCambio(totingreso, cmbMoneda.getSelectedIndex())));
            lbTotegreso.setText(ut.cambDecimal(ut.aCambio(totegreso, cmbMoneda.getSelectedIndex())));
            lbTotefecajguarani.setText(ut.cambDecimal(totefecajguarani));
            lbTotefecajdolar.setText(ut.cambDecimal(totefecajdolar));
            lbTotefecajreal.setText(ut.cambDecimal(totefecajreal));
            lbTotefecajpeso.setText(ut.cambDecimal(totefecajpeso));
            lbTotefecajeuro.setText(ut.cambDecimal(totefecajeuro));
            lbEfecaja.setText(ut.cambDecimal(ut.aCambio(totefecaja, cmbMoneda.getSelectedIndex())));
            lbTototrosingresos.setText(ut.cambDecimal(ut.aCambio(tototrosingresos, cmbMoneda.getSelectedIndex())));
            lbTotNotasEmitidas.setText(ut.cambDecimal(ut.aCambio(totnotaemitida, cmbMoneda.getSelectedIndex())));
            lbTotgiro.setText(ut.cambDecimal(ut.aCambio(totgiro, cmbMoneda.getSelectedIndex())));
            lbTotdepbancario.setText(ut.cambDecimal(ut.aCambio(totdepbancario, cmbMoneda.getSelectedIndex())));
            lbTotconsumicion.setText(ut.cambDecimal(ut.aCambio(totconsumicion, cmbMoneda.getSelectedIndex())));
            lbTotocupacion.setText(ut.cambDecimal(ut.aCambio(totocupacion, cmbMoneda.getSelectedIndex())));
            lbTotpiscina.setText(ut.cambDecimal(ut.aCambio(totpiscina, cmbMoneda.getSelectedIndex())));
            lbTotcarritos.setText(ut.cambDecimal(ut.aCambio(totcarrito, cmbMoneda.getSelectedIndex())));
            lbTotgreenfeet.setText(ut.cambDecimal(ut.aCambio(totgreenfee, cmbMoneda.getSelectedIndex())));
            lbTototrasentradas.setText(ut.cambDecimal(ut.aCambio(tototrasentradas, cmbMoneda.getSelectedIndex())));
            //habilita el boton de cierre de caja
            btnCiecaja.setEnabled(true);                                    
            btnCiecaja.requestFocus();
        
    }

    /**
     * Looks up surname and first name by trimmed cedula through a parameterized query and returns
     * "surname ,name" from the first match. With no match or on an error both parts stay null,
     * giving "null ,null".
     */
    private String nombreCliente(String cedula) {
        String apellido = null;
        String nombre = null;
        String sql = "select trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre from clientes where trim(cli_cedula)=?";
        try (Connection conn = Conexion.conectar();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, cedula);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    apellido = rs.getString("cli_apelli");
                    nombre = rs.getString("cli_nombre");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apellido + " ," + nombre;
    }

    /**
     * Copies the shared totals into a new ArqueoVO. The code is read from DAOArqueo.ultCod() again
     * at this moment, so it matches txtNumero only if no other closing was saved in between. Fecha
     * and fechacarga both get today's date.
     */
    private void carArqueo() {
        arqueo = new ArqueoVO();
        arqueo.setCodigo(DAOArqueo.ultCod()+1);
        arqueo.setCaja(ut.nombrePC());
        arqueo.setFecha(ut.fechaActual());
        arqueo.setFechacarga(ut.fechaActual());
        arqueo.setHora(ut.getHora());
        arqueo.setCajinicial(totcajinicial);
        arqueo.setTotdescredito(totdescredtio);
        arqueo.setTotvencontado(totvencontado);
        arqueo.setTotdescontado(totdescontado);
        arqueo.setTotchedia(totchedia);
        arqueo.setTotcheplazo(totcheplazo);
        arqueo.setTotnota(totalnota);
        arqueo.setTottarcredito(tottarcredito);
        arqueo.setComcrepagados(totcomcrepagado);
        arqueo.setTottardebito(tottardebito);
        arqueo.setCompcontado(totcomcontado);
        arqueo.setFaccrecobrado(totfaccrecobrado);
        arqueo.setTotgasto(totgasto);
        arqueo.setTotvencredito(totvencredito);
        arqueo.setTotingreso(totingreso);
        arqueo.setTotegreso(totegreso);
        arqueo.setEfecaja(totefecaja);
        arqueo.setTotefecajguarani(totefecajguarani);
        arqueo.setTotefecajdolar(totefecajdolar);
        arqueo.setTotefecajreal(totefecajreal);
        arqueo.setTotefecajpeso(totefecajpeso);
        arqueo.setTotefecajeuro(totefecajeuro);
        arqueo.setTototrosingresos(tototrosingresos);
        arqueo.setUsuario(usuario);
        arqueo.setTotentregacobrada(totcobentrega);
        arqueo.setTotcuotacobrada(totcobcuota);
        arqueo.setArq_totgiro(totgiro);
        arqueo.setArq_totdepbancario(totdepbancario);
        arqueo.setArq_totconsumicion(totconsumicion);
        arqueo.setArq_totocupacion(totocupacion);
        arqueo.setArq_totpiscina(totpiscina);
        arqueo.setArq_totcarrito(totcarrito);
        arqueo.setArq_totcarrito(totcarrito);
        arqueo.setArq_totsalon(totsalon);
        arqueo.setArq_tototrasentradas(tototrasentradas);
    }

    /**
     * Fills the header fields and labels from arqueo, passing every amount, per-currency ones
     * included, through ut.aCambio with the combo index read once into m.
     */
    private void carTexto() {
        int m =cmbMoneda.getSelectedIndex();
        txtNumero.setText(String.valueOf(arqueo.getCodigo()));
        txtFecha.setValue(arqueo.getFecha());
        lbCaja.setText(arqueo.getCaja());
        txtHora.setText(arqueo.getHora());
        lbCajinicial.setText(ut.cambDecimal(ut.aCambio(arqueo.getCajinicial(), m)));
        lbTotdescredito.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotdescredito(), m)));
        lbTotvencontado.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotvencontado(), m)));
        lbTotdescontado.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotdescontado(), m)));
        lbTotchequedia.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotchedia(), m)));
        lbTotchequeplazo.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotcheplazo(), m)));
        lbTotnota.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotnota(), m)));
        lbTottarcredito.setText(ut.cambDecimal(ut.aCambio(arqueo.getTottarcredito(), m)));
        lbComcrepagado.setText(ut.cambDecimal(ut.aCambio(arqueo.getComcrepagados(), m)));
        lbTottardebito.setText(ut.cambDecimal(ut.aCambio(arqueo.getTottardebito(), m)));
        lbComcontado.setText(ut.cambDecimal(ut.aCambio(arqueo.getCompcontado(), m)));
        lbCuotacobrada.setText(ut.cambDecimal(ut.aCambio(arqueo.getFaccrecobrado(), m)));
        lbTotgasto.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotgasto(), m)));
        lbTotvencredito.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotvencredito(), m)));
        lbTotingreso.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotingreso(), m)));
        lbTotegreso.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotegreso(), m)));
        lbEfecaja.setText(ut.cambDecimal(ut.aCambio(arqueo.getEfecaja(), m)));
        lbTotefecajguarani.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotefecajguarani(), m)));
        lbTotefecajdolar.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotefecajdolar(), m)));
        lbTotefecajreal.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotefecajreal(), m)));
        lbTotefecajpeso.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotefecajpeso(), m)));
        lbTotefecajeuro.setText(ut.cambDecimal(ut.aCambio(arqueo.getTotefecajeuro(), m)));
    }

    /**
     * The closing is saved first so its code exists, then each table is stamped with it. Each cie*
     * method catches its own errors and shows a message, so a failure in one does not stop the
     * next. The saved totals are those of the last calculaVentas run, not recomputed here.
     */
    private void conCierre() {
        DialogoAviso dialog = new DialogoAviso(null, true, "Desea Realizar Cierre de Caja??");
        dialog.show();
        if(dialog.getReturnStatus()==1) {
            carArqueo();
            DAOArqueo.alta(arqueo);
            cieCajchica();
            ciePagventa();
            cieConsumicion();
            cieVentas();
            ciePagcomp();
            cieChereci();
            cieGasto();
            ciePalteracion();
            cieNotaEmitidas();
            // The report number is parsed from txtNumero, which inicializar set to last code plus
            // one, and the rows are those of the last calculation.
            runReportArqrRecepcion(Integer.parseInt(txtNumero.getText()), liscaja);
            JOptionPane.showMessageDialog(null, "Cierre del dia Realizado!!!");
        }
    }

    /**
     * The usuarios and usua arguments are not used: the user code comes from Conexion.getUsua(). A
     * false login disposes the window.
     */
    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        if (login) {
            usuario = Conexion.getUsua().getCodigo();
        } else {
            dispose();
        }
    }

        /**
         * Marks confirmed open sales as closed under this closing number, using the same user and
         * date filters as the sales query. The catch's return still runs the finally block, which
         * disconnects.
         */
        private void cieVentas() {
        try {
            DB.conecta();
            String SQL="update ventacab set ven_cierre = 1, ven_nrocierre="+arqueo.getCodigo()+" where ven_cierre=0 and ven_confirmado=1";
            if(conf.getPc_cjxusuario()==0) {
                SQL = SQL+" and ven_usuario="+usuario;
            }
            if(conf.getPc_cjxfecha()==0) {
                SQL = SQL+" and ven_fecha='"+ut.fechaActual()+"'";
            }
            // DB holds a single statement: executeSqlPs is followed by executeUpdate on DB.stmt,
            // and desconecta in the finally block ends the connection whatever happened.
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar ventas !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

    /**
     * Marks open sale payments as closed under this closing number, with the same user and date
     * filters as the payment query.
     */
    private void ciePagventa() {
        try {
            DB.conecta();
            String SQL="update pagoventa set pven_cierre = 1, pag_nrocierre="+arqueo.getCodigo()+" where pven_cierre=0";
            if(conf.getPc_cjxusuario()==0) {
                SQL = SQL+" and pven_usuario="+usuario;
            } 
            if(conf.getPc_cjxfecha()==0) {
                SQL = SQL+" and pven_fecha='"+ut.fechaActual()+"'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar pago de ventas !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

    /**
     * Marks open consumption headers with the closing number so later calculations skip their
     * lines.
     */
    private void cieConsumicion() {
        try {
            DB.conecta();
            String SQL="update consumicioncab set consc_arqueo = 1, consc_nroarqueo="+arqueo.getCodigo()+" where consc_arqueo = 0 ";
            if(conf.getPc_cjxusuario()==0) {
                SQL = SQL+" and consc_usuario="+usuario;
            } 
            if(conf.getPc_cjxfecha()==0) {
                SQL = SQL+" and consc_fecha='"+ut.fechaActual()+"'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar consumicion !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

    /**
     * Closes the open petty cash rows of this PC's box, matched by trimmed upper-case name as in
     * calculaVentas.
     */
    private void cieCajchica() {
        try {
            DB.conecta();
            String SQL = "update cajchica set caj_cerrado = 1, caj_nrocierre="+arqueo.getCodigo()+" where caj_cerrado=0 and trim(upper(caj_caja))='"+ut.trim(ut.nombrePC()).toUpperCase()+"'";
            if (conf.getPc_cjxusuario() == 0) {
                SQL = SQL + " and caj_usuario=" + usuario;
            }
            if (conf.getPc_cjxfecha() == 0) {
                SQL = SQL + " and caj_fecha='" + ut.fechaActual() + "'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar caja chica !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

     /**
      * Stamps received cheques so they drop out of the cheque totals of later calculations.
      */
     private void cieChereci() {
        try {
            DB.conecta();
            String SQL="update chequereci set che_cierre = 1, che_nrocierre="+arqueo.getCodigo()+" where che_cierre=0";
            if(conf.getPc_cjxusuario()==0) {
                SQL = SQL+" and che_usuario="+usuario;
            }
            if(conf.getPc_cjxfecha()==0) {
                SQL = SQL+" and che_fecha='"+ut.fechaActual()+"'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar cheques recibidos !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

      /**
       * Stamps open purchase payments with the closing number; calculaVentas does not read this
       * table.
       */
      private void ciePagcomp() {
        try {
            DB.conecta();
            String SQL = "update pago_comp set pag_cierre = 1, pag_nrocierre="+arqueo.getCodigo()+" where pag_cierre=0";
            if (conf.getPc_cjxusuario() == 0) {
                SQL = SQL + " and pag_usuario=" + usuario;
            }
            if (conf.getPc_cjxfecha() == 0) {
                SQL = SQL + " and pag_fecha='" + ut.fechaActual() + "'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar pago compra !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }

     /**
      * Stamps open expenses so they no longer add to totgasto.
      */
     private void cieGasto() {
        try {
            DB.conecta();
            String SQL = "update gasto set g_cierre = 1, g_nrocierre="+arqueo.getCodigo()+" where g_cierre = 0";
            if (conf.getPc_cjxusuario() == 0) {
                SQL = SQL + " and g_usuario=" + usuario;
            } 
            if (conf.getPc_cjxfecha() == 0) {
                SQL = SQL + " and g_fecha='" + ut.fechaActual() + "'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar gastos !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }

        
    }

          /**
           * Each key is tested independently: F7 closes the register, F5 and F4 switch tabs, F3
           * opens expense details, and F11 or Escape exit.
           */
          private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == e.VK_F7) {
            btnCiecaja.doClick();
        }

        if (e.getKeyCode() == e.VK_F5) {
            tpane.setSelectedIndex(1);
        }

        if (e.getKeyCode() == e.VK_F4) {
            tpane.setSelectedIndex(0);
        }
        
        if (e.getKeyCode() == e.VK_F3) {
            btnDetgasto.doClick();
        }
        
         if (e.getKeyCode() == e.VK_F11) {
            btnSalir.doClick();
        }
        
        if (e.getKeyCode() == e.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

          /**
           * Runs one update per collected alteration row, with its own connection each time. Index
           * 4 of the row is parsed as palt_nro. An error on one row, including a non-numeric index
           * 4, shows a message and moves on to the next row.
           */
          private void ciePalteracion() {
        for(String [] dat : lisalterado){
        try {
                DB.conecta();
                // Both palt_cierre and palt_nrocierre receive the closing code.
                String sql = "update palteracion set palt_cierre="+arqueo.getCodigo()+", palt_nrocierre="+arqueo.getCodigo()+" where palt_nro="+Integer.parseInt(dat[4]);
                DB.executeSqlPs(sql);
                DB.stmt.executeUpdate();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Error al cerrar caja :" + e.getMessage());
                e.printStackTrace();
            } finally{
                DB.desconecta();
            }
        }
    }
          
          /**
           * Stamps issued notes so they no longer count in totnotaemitida.
           */
          private void cieNotaEmitidas() {
        try {
            DB.conecta();
           String SQL="update nota_cab set n_cierre = 1, n_nrocierre="+arqueo.getCodigo()+" where n_cierre = 0";
           if(conf.getPc_cjxusuario()==0) {
                SQL = SQL+" and n_usuario="+usuario;
            }
            if(conf.getPc_cjxfecha()==0) {
                SQL = SQL+" and n_fecha='"+ut.fechaActual()+"'";
            }
            DB.executeSqlPs(SQL);
            DB.stmt.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cerrar notas !!!");
            e.printStackTrace();
            return;
        } finally{
            DB.desconecta();
        }
    }
          
          /**
           * Puts the configured base currency first and moves GUARANI to the position it left,
           * e.g. pc_moneda 2 gives REAL, DOLAR, GUARANI, PESO, EURO. A value outside 0 to 4 leaves
           * all five names empty, so the items read "1 - " to "5 - ".
           */
          private void cmbMoneda() {
        try {
            String moneda1="",moneda2="",moneda3="",moneda4="",moneda5="";
            if(conf.getPc_moneda()==0) {
                moneda1="GUARANI";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="EURO";
            }
              if(conf.getPc_moneda()==1) {
                moneda1="DOLAR";
                moneda2="GUARANI";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="EURO";
            }
                if(conf.getPc_moneda()==2) {
                moneda1="REAL";
                moneda2="DOLAR";
                moneda3="GUARANI";
                moneda4="PESO";
                moneda5="EURO";
            }
                 if(conf.getPc_moneda()==3) {
                moneda1="PESO";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="GUARANI";
                moneda5="EURO";
            }
                if(conf.getPc_moneda()==4) {
                moneda1="EURO";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="GUARANI";
            }
            // The old items are removed before the five new ones are added, so the list always has
            // exactly five entries and index 0 is the base currency.
            cmbMoneda.removeAllItems();
            cmbMoneda.addItem("1 - "+moneda1);
            cmbMoneda.addItem("2 - "+moneda2);
            cmbMoneda.addItem("3 - "+moneda3);
            cmbMoneda.addItem("4 - "+moneda4);
            cmbMoneda.addItem("5 - "+moneda5);
          
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al cambiar moneda!!!!");
            e.printStackTrace();}
    }
          
    //ARQUEO DE CAJA DETALLADO RECEPCION
    public void runReportArqrRecepcion(int cienumero, List<String[]> lista){
        // Loads the compiled report from the classpath, fills it from the saved closing and the
        // given rows, exports it as a PDF under c:/REPORTES and opens it. Any exception not
        // handled inside is printed and the method returns without a dialog.
        try {
            // 1 - Ruta del reporte maestro
            URL master = this.getClass().getResource("/reportes/reparqdetallemotel.jasper");
            System.out.println("master " + master);
            
            // MAESTRO
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
          
           // 2 - Poner los parámetros en un map
            Map parametro = new HashMap();
            // Header data comes from the saved closing, read back by number, rather than from the
            // form's fields.
            ArqueoVO arqueo = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro="+cienumero+" and arq_borrado=0");
            parametro.put("fechora", arqueo.getFecha()+ " - "+ arqueo.getHora());
            UsuarioVO usua = DAOUsuario.buscaUsuaxcod(arqueo.getUsuario());
            // The fixed user code 1989 gets the literal text "PROGRAMADOR"; any other code gets
            // the full name from DAOUsuario.
            if(arqueo.getUsuario()==1989){
                parametro.put("encargado", "PROGRAMADOR");
            } else {
                parametro.put("encargado", usua.getNombapelli());
            }
            parametro.put("caja", arqueo.getCaja());
            parametro.put("nroarqueo", String.valueOf(cienumero));
            double to = 0.0;
            double tc = 0.0;
            double t = 0.0;
            // Columns 2 to 4 hold formatted text, so they are turned back into numbers with
            // ut.cambNumero, summed, and reformatted; e.g. two rows with totals "100.000" and
            // "50.000" give a total parameter of 150,000 formatted by ut.cambDecimal.
            for(String [] l:lista){
                to+=ut.cambNumero(l[2]);
                tc+=ut.cambNumero(l[3]);
                t+=ut.cambNumero(l[4]);
            }
            parametro.put("tocupacion", ut.cambDecimal(to));
            parametro.put("tconsumicion", ut.cambDecimal(tc));
            parametro.put("total", ut.cambDecimal(t));
            
            // 3 - DataSource para el reporte maestro
                    JRDataSource data = new JRDataSource() {
	
			// inddet starts at -1 so the first next() moves to row 0; with three rows next()
			// returns true three times and then false.
			int inddet = -1;
			public boolean next() throws JRException {
				return ++inddet < lista.size();
			}
			public Object getFieldValue(JRField jrf) throws JRException {
                            Object value = null;
		
                            // Report field names "0" to "4" map straight to the row's array index;
                            // any other field name yields null.
                            if ("0".equals(jrf.getName()))
                                {
                                    value = ((String[])lista.get(inddet))[0];
                                }
                            
                            if ("1".equals(jrf.getName()))
                                {
                                    value = ((String[])lista.get(inddet))[1];
                                }
                            
                            if ("2".equals(jrf.getName()))
                                {
                                    value = ((String[])lista.get(inddet))[2];
                                }
                            
                            if ("3".equals(jrf.getName()))
                                {
                                    value = ((String[])lista.get(inddet))[3];
                                }
                            if ("4".equals(jrf.getName()))
                                {
                                    value = ((String[])lista.get(inddet))[4];
                                }
                            
                            
			return value;
		}
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport,parametro,data);
            // mkdirs leaves an existing folder in place, so repeated closings reuse it.
            new File("c:/REPORTES").mkdirs();
            // The file name joins the current date and time with the slashes and colons removed,
            // so each export gets its own name unless two run within the same second.
            String hora = ut.fechaActual().replace("/", "") + "" + ut.getHora().replace(":", "");
            JasperExportManager.exportReportToPdfFile(jasperPrint, "c:/REPORTES/rendicion"+hora+".pdf");
            try {
                File path = new File("c:/REPORTES/rendicion"+hora+".pdf");
                // Opens the PDF with the desktop's default viewer; if that fails the IOException
                // is ignored and the file simply stays on disk.
                Desktop.getDesktop().open(path);
            } catch (IOException ex) {
            }
            
            } catch (Exception j) {
                // Report errors are only printed to the console; conCierre still shows its success
                // message afterwards.
                System.out.println("Mensaje de Error:" + j.getMessage());
              j.printStackTrace();
              } 
    }
}
