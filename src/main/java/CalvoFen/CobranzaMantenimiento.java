/*
 * Lists confirmed, non-deleted sales together with their maintenance, warranty and agenda status,
 * and lets the user open related forms for the selected sale. The constructor builds the widgets,
 * tabPopular binds the shared static model and its 15 columns, and busCuota then runs one
 * aggregated SQL query that reads every filter control, refills the model and updates the counter
 * fields. Every widget, the model and the user id are static, so other forms can write into them
 * through buscaClienteS or buscaCliente and trigger a reload. Login should be called before the
 * table shortcuts are used, because they pass the stored user id and UsuarioVO to each form they
 * open.
 */
package CalvoFen;

import Cobranzas.FormListadoPromesaPago;
import Cobranzas.FormLlamadasNew;

import Controler.DAOCliente;

import Model.ClienteVO;
import Model.UsuarioVO;

import Util.InterfaceActualizar;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.JTextFieldHint;
import Util.TableModel;
import Util.export_excel;
import Util.utGen;

import View.FormCobroCred;

import com.toedter.calendar.JDateChooser;

import formularios.DlgBuscadorCiente;
import formularios.FromListCuotaModiRef1;
import formularios.Listados.RenderColorMantenimiento;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import jdbc.DB;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class CobranzaMantenimiento extends javax.swing.JDialog implements InterfaceSeguridad, InterfaceClientes, InterfaceActualizar {

    
    /**
     * Every widget is a static field and is re-created by each constructor run, so the static
     * methods (busCuota, tabPopular, buscaClienteS) always act on the widgets of the most recently
     * built dialog.
     */
    public static ButtonGroup RadioGrupos;
    public static JButton btnGuardar;
    public static JButton btnSalir;
    public static JButton btnVercli;
    public static JCheckBox checkCovid;
    public static JCheckBox chkCliente;
    public static JCheckBox chkEstado;
    public static JCheckBox chkEstado1;
    public static JCheckBox chkFechaCarga;
    public static JCheckBox chkGarantia;
    public static JCheckBox chkimpreso;
    public static JComboBox cmbEstadoMantenimiento;
    public static JComboBox cmbGarantia;
    public static JComboBox cmbUbicacion1;
    /**
     * The SI/NO texts of this combo go straight into the SQL comparison in busCuota, so they must
     * match the CASE results there exactly.
     */
    public static JComboBox<String> cmbimpreso;
    public static JComboBox comboMoneda;
    public static JComboBox comboPagoss;
    public static JButton jButton2;
    public static JButton jButton7;
    public static JButton jButton8;
    public static JButton jButton9;
    public static JLabel jLabel1;
    public static JLabel jLabel2;
    public static JLabel jLabel28;
    public static JLabel jLabel3;
    public static JLabel jLabel35;
    public static JLabel jLabel36;
    public static JLabel jLabel4;
    public static JLabel jLabel5;
    public static JScrollPane jScrollPane1;
    public static JTextField jTextField1;
    public static JRadioButton rbCuarta;
    public static JRadioButton rbPrmero;
    public static JRadioButton rbSegundo;
    public static JRadioButton rbTercero;
    public static JRadioButton rbTodosPrimero;
    /**
     * Handlers read cells by fixed column index (0 sale number, 1 "cedula - name", 9 chassis, 13
     * last agenda), matching the header order set in tabPopular.
     */
    public static JTable tabla;
    public static JTextField txtCli;
    public static JTextField txtCliNombre;
    public static JTextField txtCodCliente;
    /**
     * The four counters below are display-only fields that busCuota overwrites after each load.
     */
    public static JTextField txtContador;
    public static JTextField txtContadorAgendados;
    public static JTextField txtContadorFalta;
    public static JTextField txtContadorMensaje;
    /**
     * Both choosers use the dd/MM/yyyy pattern that busCuota also uses when it formats their dates
     * into to_date calls.
     */
    public static JDateChooser txtDesdeFecha;
    public static JDateChooser txtHastaFecha;
            
   
    //RETORNA EL CODIGO DEL CLIENTE Y NOMBRE DESDE OTROS FORMULARIOS 
    public static void buscaClienteS(String codigoS, String nombre) {
        txtCodCliente.setText(codigoS);
        txtCliNombre.setText(nombre);
        if (chkCliente.isSelected()) {
            busCuota();
        }
    }
    
    
    /**
     * Creates new form CobranzaMantenimiento
     */
    public  CobranzaMantenimiento(java.awt.Frame parent, boolean modal) {
        // initComponents must run before tabPopular and busCuota, because both read the static
        // widgets it creates; calling them earlier would hit the previous instance's widgets or
        // null.
        super(parent, modal);
        initComponents();
        tabPopular();
        
        // At start-up every filter checkbox is clear and the combos sit at index 0, so this first
        // load applies only the base WHERE conditions of the query.
        busCuota();
    }

    
      
    /**
     * Builds and places every widget with fixed AbsoluteLayout coordinates and wires each listener
     * to its handler method. It replaces all static widget fields, so it must run once per
     * instance before anything reads them.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        RadioGrupos = new ButtonGroup();
        jTextField1 = new JTextField();
        jLabel5 = new JLabel();
        txtContadorMensaje = new JTextField();
        checkCovid = new JCheckBox();
        jLabel28 = new JLabel();
        rbTodosPrimero = new JRadioButton();
        rbPrmero = new JRadioButton();
        rbSegundo = new JRadioButton();
        rbTercero = new JRadioButton();
        rbCuarta = new JRadioButton();
        jLabel35 = new JLabel();
        comboMoneda = new JComboBox<>();
        jLabel36 = new JLabel();
        comboPagoss = new JComboBox<>();
        chkCliente = new JCheckBox();
        txtCodCliente = new JTextFieldHint(new JTextField(), "vacio", "Cédula");
        btnVercli = new JButton();
        txtCliNombre = new JTextFieldHint(new JTextField(),"vacio", "Nombre y apellido!");
        btnGuardar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        jLabel1 = new JLabel();
        txtContador = new JTextField();
        jLabel4 = new JLabel();
        txtCli = new JTextFieldHint( new JTextField(), "vacio", "Filtrar por nombre y apellido!");
        btnSalir = new JButton();
        jButton2 = new JButton();
        chkFechaCarga = new JCheckBox();
        // The mask "##/##/####" with a space placeholder keeps typed input in the same dd/MM/yyyy
        // shape that the date filter sends to the database.
        txtDesdeFecha = new JDateChooser("dd/MM/yyyy","##/##/####",' ');
        txtHastaFecha = new JDateChooser("dd/MM/yyyy","##/##/####",' ');
        jButton7 = new JButton();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtContadorAgendados = new JTextField();
        txtContadorFalta = new JTextField();
        jButton9 = new JButton();
        cmbUbicacion1 = new JComboBox<>();
        chkEstado = new JCheckBox();
        chkEstado1 = new JCheckBox();
        cmbEstadoMantenimiento = new JComboBox<>();
        jButton8 = new JButton();
        chkGarantia = new JCheckBox();
        cmbGarantia = new JComboBox<>();
        chkimpreso = new JCheckBox();
        cmbimpreso = new JComboBox<>();

        jTextField1.setText("10");

        jLabel5.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("MENS. ENVIADOS:");

        txtContadorMensaje.setFont(new Font("Arial Black", 1, 14)); // NOI18N
        txtContadorMensaje.setForeground(new Color(153, 153, 0));
        txtContadorMensaje.setHorizontalAlignment(SwingConstants.CENTER);
        txtContadorMensaje.setText("0");
        txtContadorMensaje.setCaretColor(new Color(153, 153, 0));
        txtContadorMensaje.setDisabledTextColor(new Color(153, 153, 0));
        // The counters are disabled so they cannot be edited; setDisabledTextColor keeps their
        // text in the chosen colour instead of the default grey.
        txtContadorMensaje.setEnabled(false);

        checkCovid.setText("CUENTAS COVID");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(153, 153, 153));
        // F4 pressed while the dialog itself has focus triggers the search; the table has its own
        // F4 branch in tablaKeyPressed for when it holds focus.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        // With AbsoluteLayout, each add call below gives x, y, width and height, and -1 means the
        // component's preferred size.
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel28.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel28.setForeground(new Color(0, 0, 153));
        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel28.setText("Listado de Ventas Con Mantenimiento");
        getContentPane().add(jLabel28, new AbsoluteConstraints(10, 4, 1190, -1));

        rbTodosPrimero.setBackground(new Color(204, 204, 204));
        // The ButtonGroup keeps exactly one of the five range radios selected; each radio's action
        // listener reloads the list.
        RadioGrupos.add(rbTodosPrimero);
        rbTodosPrimero.setSelected(true);
        rbTodosPrimero.setText("TODOS");
        rbTodosPrimero.setOpaque(false);
        rbTodosPrimero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTodosPrimeroActionPerformed(evt);
            }
        });
        getContentPane().add(rbTodosPrimero, new AbsoluteConstraints(10, 70, -1, -1));

        rbPrmero.setBackground(new Color(204, 204, 204));
        RadioGrupos.add(rbPrmero);
        rbPrmero.setText("1- 30");
        rbPrmero.setOpaque(false);
        rbPrmero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbPrmeroActionPerformed(evt);
            }
        });
        getContentPane().add(rbPrmero, new AbsoluteConstraints(80, 70, -1, -1));

        rbSegundo.setBackground(new Color(204, 204, 204));
        RadioGrupos.add(rbSegundo);
        rbSegundo.setText("31-60");
        rbSegundo.setOpaque(false);
        rbSegundo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbSegundoActionPerformed(evt);
            }
        });
        getContentPane().add(rbSegundo, new AbsoluteConstraints(130, 70, -1, -1));

        rbTercero.setBackground(new Color(204, 204, 204));
        RadioGrupos.add(rbTercero);
        rbTercero.setText("61-90");
        rbTercero.setOpaque(false);
        rbTercero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTerceroActionPerformed(evt);
            }
        });
        getContentPane().add(rbTercero, new AbsoluteConstraints(190, 70, -1, -1));

        rbCuarta.setBackground(new Color(204, 204, 204));
        RadioGrupos.add(rbCuarta);
        rbCuarta.setText("más de 90");
        rbCuarta.setOpaque(false);
        rbCuarta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbCuartaActionPerformed(evt);
            }
        });
        getContentPane().add(rbCuarta, new AbsoluteConstraints(250, 70, 90, -1));

        jLabel35.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel35.setText("MONEDA:");
        getContentPane().add(jLabel35, new AbsoluteConstraints(340, 70, 58, 20));

        // busCuota uses the selected index itself as the ven_moneda value (1 GUARANIES, 2
        // DOLARES), so the item order must not change. An ItemListener on a JComboBox receives
        // both the deselect and the select event, so one change of choice can run busCuota twice.
        comboMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "TODOS", "GUARANIES", "DOLARES" }));
        comboMoneda.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                comboMonedaItemStateChanged(evt);
            }
        });
        getContentPane().add(comboMoneda, new AbsoluteConstraints(400, 70, -1, -1));

        jLabel36.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel36.setText("PAGO:");
        getContentPane().add(jLabel36, new AbsoluteConstraints(500, 70, 40, 20));

        comboPagoss.setModel(new DefaultComboBoxModel<>(new String[] { "TODOS", "SIN PAGOS", "CON PAGOS" }));
        comboPagoss.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        comboPagoss.setEnabled(true);
        getContentPane().add(comboPagoss, new AbsoluteConstraints(540, 70, -1, -1));

        chkCliente.setBackground(new Color(204, 204, 204));
        chkCliente.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        chkCliente.setText("Cliente");
        chkCliente.setOpaque(false);
        chkCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkClienteActionPerformed(evt);
            }
        });
        getContentPane().add(chkCliente, new AbsoluteConstraints(10, 32, 80, 30));

        txtCodCliente.setHorizontalAlignment(JTextField.LEFT);
        // Selecting all text on focus lets a newly typed cedula replace the previous one rather
        // than append to it.
        txtCodCliente.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtCodClienteFocusGained(evt);
            }
        });
        txtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodClienteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtCodClienteKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtCodClienteKeyTyped(evt);
            }
        });
        getContentPane().add(txtCodCliente, new AbsoluteConstraints(92, 32, 140, 30));

        btnVercli.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        btnVercli.setText("F3 VER");
        btnVercli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVercliActionPerformed(evt);
            }
        });
        btnVercli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnVercliKeyPressed(evt);
            }
        });
        getContentPane().add(btnVercli, new AbsoluteConstraints(240, 32, 90, 30));

        txtCliNombre.setEditable(false);
        txtCliNombre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtCliNombreActionPerformed(evt);
            }
        });
        getContentPane().add(txtCliNombre, new AbsoluteConstraints(335, 32, 620, 30));

        btnGuardar.setIcon(new ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnGuardar.setText ("F4 - BUSCAR");
        btnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new AbsoluteConstraints(990, 90, 210, 40));

        // Placeholder model with four titles and read-only cells; tabPopular replaces it with the
        // shared static modelo, so these settings apply only until the constructor finishes.
        tabla.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Cell selection lets the user pick single cells, but the handlers always read whole rows
        // through getSelectedRow.
        tabla.setCellSelectionEnabled(true);
        tabla.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                tablaMouseEntered(evt);
            }
        });
        tabla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        tabla.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 140, 1190, 330));

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("CANTIDAD CUENTAS:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(760, 490, 130, 10));

        txtContador.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        txtContador.setHorizontalAlignment(JTextField.RIGHT);
        txtContador.setText("0");
        txtContador.setDisabledTextColor(new Color(0, 0, 0));
        txtContador.setEnabled(false);
        getContentPane().add(txtContador, new AbsoluteConstraints(890, 480, 120, 31));

        jLabel4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setForeground(new Color(255, 51, 51));
        // The shortcuts listed in this label are handled by raw key codes in tablaKeyPressed (F1
        // 112, F2 113, F3 114, F6 117).
        jLabel4.setText("<html>\nF1 AGENDA\n<br>\nF2 HISTORIAL KM MANTENIMIENTO\n<br>\nF3 VERIFICAR GARANTIA\n<br>\nF6 HISTORIAL VENTAS DE MANTENIMIENTO\n</html>");
        jLabel4.setVerticalAlignment(SwingConstants.TOP);
        getContentPane().add(jLabel4, new AbsoluteConstraints(10, 474, 420, 70));
        getContentPane().add(txtCli, new AbsoluteConstraints(400, 100, 240, 20));

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new AbsoluteConstraints(890, 540, 120, 50));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/graficos/reprint_label_1155822.png"))); // NOI18N
        jButton2.setText("IMPRIMIR");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new AbsoluteConstraints(750, 540, 130, 50));

        chkFechaCarga.setBackground(new Color(204, 204, 204));
        chkFechaCarga.setText("FILTRO FECHA ");
        chkFechaCarga.setOpaque(false);
        chkFechaCarga.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFechaCargaActionPerformed(evt);
            }
        });
        getContentPane().add(chkFechaCarga, new AbsoluteConstraints(10, 100, 120, -1));

        // Both dates default to today, but the range is applied only while chkFechaCarga is
        // ticked.
        txtDesdeFecha.setDate(new java.util.Date());
        getContentPane().add(txtDesdeFecha, new AbsoluteConstraints(130, 100, 122, 25));
       // Enter in the From field moves focus to the To field. Comparing getKeyChar with VK_ENTER
       // works because both equal 10 for the Enter key.
       txtDesdeFecha.getDateEditor().getUiComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if(e.getKeyChar() == KeyEvent.VK_ENTER) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                }
            }
        });
        

        txtHastaFecha.setDate(new java.util.Date());
        getContentPane().add(txtHastaFecha, new AbsoluteConstraints(260, 100, 124, 25));
        txtHastaFecha.getDateEditor().getUiComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if(e.getKeyChar() == KeyEvent.VK_ENTER) {
                    // Enter in the To field runs the search, so a date range can be typed and
                    // applied without the mouse.
                    busCuota();
                }
            }
        });

        jButton7.setText("EXP. A EXCEL");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton7, new AbsoluteConstraints(610, 540, 130, 50));

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("AGENDADOS HOY:");
        getContentPane().add(jLabel2, new AbsoluteConstraints(1020, 480, 110, 31));

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("FALTA AGENDAR:");
        getContentPane().add(jLabel3, new AbsoluteConstraints(1020, 520, 110, 31));

        txtContadorAgendados.setFont(new Font("Arial Black", 1, 14)); // NOI18N
        txtContadorAgendados.setForeground(new Color(0, 153, 0));
        txtContadorAgendados.setHorizontalAlignment(JTextField.RIGHT);
        txtContadorAgendados.setText("0");
        txtContadorAgendados.setDisabledTextColor(new Color(0, 153, 0));
        txtContadorAgendados.setEnabled(false);
        getContentPane().add(txtContadorAgendados, new AbsoluteConstraints(1130, 480, 70, 31));

        txtContadorFalta.setFont(new Font("Arial Black", 1, 14)); // NOI18N
        txtContadorFalta.setForeground(new Color(204, 0, 0));
        txtContadorFalta.setHorizontalAlignment(JTextField.RIGHT);
        txtContadorFalta.setText("0");
        txtContadorFalta.setCaretColor(new Color(204, 0, 0));
        txtContadorFalta.setDisabledTextColor(new Color(204, 0, 0));
        txtContadorFalta.setEnabled(false);
        getContentPane().add(txtContadorFalta, new AbsoluteConstraints(1130, 520, 70, 31));

        jButton9.setText ("BUSQUEDA HISTORIALES PAGOS");
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton9, new AbsoluteConstraints(500, 500, 240, 30));

        // busCuota maps this index to ve_recienimportado: 0 gives =0, 1 gives =1, 2 gives =2 or
        // ve_recuperado = 0, mirroring the CASE that fills the VEHICULO column.
        cmbUbicacion1.setModel(new DefaultComboBoxModel<>(new String[] { "RECIEN IMPORTADO", "USADO", "RECUPERADO" }));
        cmbUbicacion1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbUbicacion1ActionPerformed(evt);
            }
        });
        cmbUbicacion1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbUbicacion1KeyPressed(evt);
            }
        });
        getContentPane().add(cmbUbicacion1, new AbsoluteConstraints(810, 100, 150, -1));

        chkEstado.setText("ESTADO");
        chkEstado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        chkEstado.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkEstadoKeyPressed(evt);
            }
        });
        getContentPane().add(chkEstado, new AbsoluteConstraints(650, 100, 130, 20));

        chkEstado1.setText("E. MANTENIMIENTO");
        chkEstado1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEstado1ActionPerformed(evt);
            }
        });
        chkEstado1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkEstado1KeyPressed(evt);
            }
        });
        getContentPane().add(chkEstado1, new AbsoluteConstraints(650, 70, 150, 20));

        cmbEstadoMantenimiento.setModel(new DefaultComboBoxModel<>(new String[] { "TODOS", "PENDIENTE", "REALIZADO", "NO REALIZADO" }));
        cmbEstadoMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbEstadoMantenimientoActionPerformed(evt);
            }
        });
        cmbEstadoMantenimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbEstadoMantenimientoKeyPressed(evt);
            }
        });
        getContentPane().add(cmbEstadoMantenimiento, new AbsoluteConstraints(810, 70, 150, -1));

        jButton8.setText("AGENDAS PROGRAMADAS");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton8, new AbsoluteConstraints(420, 540, 180, 50));

        chkGarantia.setText("GARANTIA");
        chkGarantia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkGarantiaActionPerformed(evt);
            }
        });
        chkGarantia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGarantiaKeyPressed(evt);
            }
        });
        getContentPane().add(chkGarantia, new AbsoluteConstraints(990, 30, 90, 20));

        cmbGarantia.setModel(new DefaultComboBoxModel<>(new String[] { "TODOS", "SI", "NO" }));
        cmbGarantia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbGarantiaActionPerformed(evt);
            }
        });
        cmbGarantia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbGarantiaKeyPressed(evt);
            }
        });
        getContentPane().add(cmbGarantia, new AbsoluteConstraints(1090, 30, 110, -1));

        chkimpreso.setText("IMPRESO");
        getContentPane().add(chkimpreso, new AbsoluteConstraints(990, 60, -1, -1));

        cmbimpreso.setModel(new DefaultComboBoxModel<>(new String[] { "TODOS", "SI", "NO" }));
        getContentPane().add(cmbimpreso, new AbsoluteConstraints(1090, 60, 110, -1));

        // The fixed size matches the absolute coordinates above; setLocationRelativeTo(null)
        // centres the dialog on the screen.
        setSize(new Dimension(1237, 634));
        setLocationRelativeTo(null);
    }
    
      /**
       * Clears the other range radios, then reloads with the current filters.
       */
      private void rbTodosPrimeroActionPerformed(ActionEvent evt) {                                               
        rbPrmero.setSelected(false);
        rbSegundo.setSelected(false);
        rbTercero.setSelected(false);
        rbCuarta.setSelected(false);
        busCuota();
    }                                              

    /**
     * Each range radio reloads the list with the current filter values.
     */
    private void rbPrmeroActionPerformed(ActionEvent evt) {                                         
        busCuota();
    }                                        

    private void rbSegundoActionPerformed(ActionEvent evt) {                                          
        busCuota();
    }                                         

    private void rbTerceroActionPerformed(ActionEvent evt) {                                          
        busCuota();
    }                                         

    private void rbCuartaActionPerformed(ActionEvent evt) {                                         
        busCuota();
    }                                        
                                                         
       
    /**
     * Reloads whenever the currency choice changes; see the note at the combo about double firing.
     */
    private void comboMonedaItemStateChanged(ItemEvent evt) {                                             
        busCuota();
    }                                            

    private void chkClienteActionPerformed(ActionEvent evt) {                                           
    }                                          

    private void txtCodClienteFocusGained(FocusEvent evt) {                                          
        txtCodCliente.selectAll();
    }                                         

    /**
     * Enter with an empty field, or a value that ut.trim reduces to "0", resets the code to "0"
     * and clears the name, which turns off the cedula filter in busCuota. Any other value is
     * looked up by cedula; a returned codigo above 0 counts as found and shows "APELLIDO, NOMBRE"
     * in upper case. Enter does not reload the list by itself, and F3 opens the client search
     * dialog.
     */
    private void txtCodClienteKeyPressed(KeyEvent evt) {     
  
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtCodCliente.getText().equals("") || ut.trim(txtCodCliente.getText()).equals("0")) {
                txtCodCliente.setText("0");
                txtCliNombre.setText("");
            } else {
                ClienteVO clientes = new ClienteVO();
                clientes.setCedula(txtCodCliente.getText());
                clientes = DAOCliente.buscarClienteReducido(clientes);
                // A codigo of 0 or less marks a failed lookup; the name is cleared so a stale name
                // cannot keep the cedula filter active.
                if (clientes.getCodigo() > 0) {
                    txtCliNombre.setText(clientes.getApellido().trim().toUpperCase() + ", " + clientes.getNombre().trim().toUpperCase());
                } else {
                    txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            btnVercli.doClick();
        }
    }                                        

    private void txtCodClienteKeyReleased(KeyEvent evt) {                                          
    }                                         

    /**
     * Each typed key is passed to ut.Alfanumerico before the field receives it.
     */
    private void txtCodClienteKeyTyped(KeyEvent evt) {                                       
       ut.Alfanumerico(evt);
    }                                      

    private void btnVercliActionPerformed(ActionEvent evt) {                                          
        // Opens the modal client search with origin 1; show() returns only after that dialog
        // closes.
        DlgBuscadorCiente buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }                                         

    private void btnVercliKeyPressed(KeyEvent evt) {                                     
    }                                    

    /**
     * Despite its name, this button is the "F4 - BUSCAR" search and just reloads the list.
     */
    private void btnGuardarActionPerformed(ActionEvent evt) {                                           
        busCuota();
    }                                          

    private void txtCliNombreActionPerformed(ActionEvent evt) {                                             
    }                                            

    /**
     * A double click opens the credit collection form for the clicked client, but only when the
     * static usuario equals the literal 1989. Column 1 holds "cedula - nombre apellido", so
     * splitting on " - " and taking the first part yields the cedula; for example, "1234567 - JUAN
     * PEREZ" gives "1234567".
     */
    private void tablaMouseClicked(MouseEvent evt) {                              
        if (evt.getClickCount() == 2 && tabla.getRowCount() > 0) {
            if(usuario==1989){
                String[] ci=tabla.getValueAt(tabla.getSelectedRow(), 1).toString().trim().split(" - ");
                FormCobroCred cobro = new FormCobroCred(null, true);
                cobro.Login(usuario, true, modelusua);
                cobro.buscaCliente2(ci[0].trim());
                cobro.habilitarDesabilitarBotones();
                cobro.show();
            }
        }
    }  
   
    private void tablaMouseEntered(MouseEvent evt) {                                   
    }                                  

    /**
     * Dispatches table shortcuts by raw key code: 112 F1 agenda, 113 F2 km history, 114 F3
     * warranty, 115 F4 search, 117 F6 maintenance sales history. Nothing happens while the table
     * is empty. Every branch reads the currently selected row.
     */
    private void tablaKeyPressed(KeyEvent evt) {                                   
         if (tabla.getRowCount()>0) { 
    
             
             if (tabla.getRowCount()>0) { 
                 
                 // F1 opens the call/agenda form for the selected sale with operation "2". After
                 // that modal form closes, it re-reads ven_ultimaagenda for the sale and writes it
                 // into column 13 of the same row, so the list shows the new agenda date without a
                 // full reload. The counters stay as they are until the next busCuota.
                 if (evt.getKeyCode() == 112) {
                 
                 try {

               String credito = tabla.getValueAt(tabla.getSelectedRow(), 0).toString(); 
                String[] cod = tabla.getValueAt(tabla.getSelectedRow(), 1).toString().split(" - ");
         
      
               FormLlamadasNew dialog = new FormLlamadasNew(null, true);
               dialog.Login(usuario, true, modelusua);
               dialog.pasarCedula(cod[0]);
               dialog.txtCredito.setText(credito);
               dialog.saberVendedorAgMantenimiento(credito);
               dialog.lboperacion.setText("2");
               dialog.show();
                String fecha = "";
              try {
                  DB.conecta();
               
                 // credito is the integer sale number from column 0, so it is appended unquoted as
                 // a numeric comparison.
                 String sqls="select ven_ultimaagenda as fec from ventacab where ven_nro = " + credito;
                DB.executeSQLQuery(sqls);
                   if (DB.resultset.next()) {
                       fecha = DB.resultset.getString("fec");
             
                }
                   DB.desconecta();  
                    // Column 13 is ULT. AGENDA; if no row comes back, fecha stays "" and the cell
                    // is blanked.
                    tabla.setValueAt(fecha, tabla.getSelectedRow(),13);
                    
                  } catch (Exception e) {
                }
           
        } catch (Exception e) {
            // Any failure in the block above, for example reading a row while none is selected,
            // ends here with a prompt to select a row.
            JOptionPane.showMessageDialog(null, "Seleccione la fila para agendar!!");
        }
                
                }
    
     
//========================= ABRIR EN NUEVA VENTANA HISTORIAL DE KILOMETRAJE DE MANTENIMIENTO
    if (evt.getKeyCode() == 113) {
        try {
            // F2 passes the sale number from column 0 to the kilometre history listing.
            String codigo = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            System.out.println(codigo);
            FormListadoVenta dialog = new FormListadoVenta(null, true);
            dialog.listadoKm_mantenimiento(codigo);
            dialog.show();
        } catch (Exception e) {
             e.getMessage();
            e.printStackTrace();
        }
    }
    if (evt.getKeyCode() == 114) {
        try {
            String codigo = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            // F3 opens the warranty assignment form for the sale. Column 0 must parse as an int,
            // otherwise the catch below only prints the error.
            FormAsignarGarantia fvg = new FormAsignarGarantia(null, true);
            fvg.setLocationRelativeTo(this);
            fvg.pasarID(Integer.parseInt(codigo));
            fvg.Login(usuario, true, modelusua);
            fvg.show();
            // After the modal warranty form closes, the whole list is reloaded so the GAR. REST.
            // and IMPRESO columns reflect any change.
            actualizar();

        } catch (Exception e) {
             e.getMessage();
            e.printStackTrace();
        }
    }
    if (evt.getKeyCode() == 115) {
        try {
            // F4 inside the table performs the same search as the button.
            btnGuardar.doClick();
        } catch (Exception e) {
        }

    }
     if (evt.getKeyCode() == 117) {
        try {
            // F6 passes the cedula (the part before " - " in column 1) and the chassis from column
            // 9 to the maintenance sales history listing.
            String documentoCliente = tabla.getValueAt(tabla.getSelectedRow(), 1).toString().split(" - ")[0];
            String chasis = tabla.getValueAt(tabla.getSelectedRow(), 9).toString();

            FormListadoVentaMantenimiento dialog = new FormListadoVentaMantenimiento(null, true);
            dialog.listado(documentoCliente, chasis);
            dialog.show();
        } catch (Exception e) {
             e.getMessage();
            e.printStackTrace();
        }
    }
    }

    
             }
    }                                  

    private void btnSalirActionPerformed(ActionEvent evt) {                                         
        // dispose() closes only this dialog; the static widgets and the model stay referenced
        // until a new instance replaces them.
        dispose();
    }                                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        if (tabla.getRowCount() > 0) {
            // Only non-empty tables are exported; the title label's text is passed along as the
            // document heading.
            ut.exportarTablaAPDF(tabla, this, jLabel28.getText());
        }
    }                                        

    private void chkFechaCargaActionPerformed(ActionEvent evt) {                                              
    }                                             

    /**
     * Asks for confirmation with two custom options; showOptionDialog returns 0 for "Si", 1 for
     * "No" and -1 when the dialog is closed, so only "Si" continues.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {                                         
                   int seleccionExpo = JOptionPane.showOptionDialog(null, "Desea exportar?", "Seleccione una opcion",
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        new Object[] {"Si", "No"}, 0);
                    if (seleccionExpo == 0) {
                        javax.swing.JFileChooser dialog = new javax.swing.JFileChooser();
                        int opcion = dialog.showSaveDialog(this);
                        // 0 equals JFileChooser.APPROVE_OPTION, so cancelling the save dialog does
                        // nothing.
                        if (opcion == 0) {
                            // Usuario seleccionó un directorio o archivo
                            java.io.File dir = dialog.getSelectedFile();
                            try {
                                List<JTable> tb = new ArrayList<>();
                                tb.add(tabla);
                                    // ".xls" is appended to whatever path was chosen; picking
                                    // "lista" in a folder writes "lista.xls" there.
                                    export_excel excelExporter = new export_excel(tb,new File(dir.getAbsolutePath() + ".xls"));
                                    // The sheet is named "SEGUROS" and an empty list is passed as
                                    // the second argument. A success message appears only when the
                                    // call returns true.
                                    if (excelExporter.exportarAExcelOmitiendoColumnas("SEGUROS", new ArrayList<>())) {
                                        JOptionPane.showMessageDialog(null, "TABLAS EXPORTADOS CON EXITOS!");
                                    }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Export errors are printed and also handed to ut.generarArchivo.
                                ut.generarArchivo(ex);
                            }
                        }
                    }
    }                                        

    /**
     * F4 (key code 115) on the dialog clicks the search button, giving the same effect as
     * tablaKeyPressed's F4 branch.
     */
    private void formKeyPressed(KeyEvent evt) {                                
       if (evt.getKeyCode() == 115) {
           try {
               btnGuardar.doClick();
           } catch (Exception e) {
           }
    
        }
    }
    private void jButton9ActionPerformed(ActionEvent evt) {                                         
  // Opens the payment history search, passing the current user id by assigning its public usuario
  // field before show().
  FromListCuotaModiRef1 m = new FromListCuotaModiRef1(null, true);
  m.usuario=usuario;
  m.show();
    }                                        

    private void cmbUbicacion1ActionPerformed(ActionEvent evt) {                                              
    }                                             

    private void cmbUbicacion1KeyPressed(KeyEvent evt) {                                         
    }                                        

    private void chkEstadoActionPerformed(ActionEvent evt) {                                          
    }                                         

    private void chkEstadoKeyPressed(KeyEvent evt) {                                     
    }                                    

    private void chkEstado1ActionPerformed(ActionEvent evt) {                                           
    }                                          
   

    private void chkEstado1KeyPressed(KeyEvent evt) {                                      
    }                                     

    private void cmbEstadoMantenimientoActionPerformed(ActionEvent evt) {                                                       
    }                                                      

    private void cmbEstadoMantenimientoKeyPressed(KeyEvent evt) {                                          
    }                                         

    private void jButton8ActionPerformed(ActionEvent evt) {                                         
        // Opens the scheduled agendas list in operation "2" mode, with the current user's login
        // passed on.
        FormListadoPromesaPago form = new FormListadoPromesaPago(null, true);
        form.lboperacionppromesa.setText("2");
        form.Login(usuario, true, modelusua);
        form.show();
    }                                        

    private void chkGarantiaActionPerformed(ActionEvent evt) {                                            
    }                                           

    private void chkGarantiaKeyPressed(KeyEvent evt) {                                       
    }                                      

    private void cmbGarantiaActionPerformed(ActionEvent evt) {                                            
    }                                           

    private void cmbGarantiaKeyPressed(KeyEvent evt) {                                       
    }                                      

   
    /**
     * Standalone start for the dialog. Login is never called here, so usuario stays 0 and
     * modelusua stays null; closing the window exits the JVM.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                CobranzaMantenimiento dialog = new CobranzaMantenimiento(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

/**
 * The user id is static, so it is shared by every instance and by the static methods; Login sets
 * it and the table handlers read it.
 */
public static int usuario = 0;
/**
 * Held per instance and passed to the forms opened from this dialog; it stays null until Login
 * runs.
 */
private UsuarioVO modelusua;
/**
 * One model is shared by all instances for the life of the class; tabPopular attaches it to the
 * current table and busCuota refills it.
 */
public static TableModel modelo = new TableModel();
public static utGen ut = new utGen();
/**
 * A single renderer instance is installed for all Object cells in tabPopular.
 */
public static RenderColorMantenimiento renderColorMantenimiento = new RenderColorMantenimiento();



    /**
     * Implements InterfaceSeguridad: stores the user id in the static field and the UsuarioVO in
     * this instance. The boolean argument is not used here.
     */
    @Override
    public void Login(int usuari,boolean login,UsuarioVO usua) {
         usuario = usuari;
        modelusua =usua;
    }
   
   /**
    * Attaches the shared model, resets it to the 15 headers with no rows (setDataVector with null
    * data), installs the colour renderer and sets the widths. Columns 10 and 13 keep the default
    * width. Auto-resize is off, so wide rows scroll horizontally.
    */
   public static void tabPopular() {
       tabla.setModel(modelo);
         String[] dat2={"CODIGO","CLIENTE", "TIP VENTA", "FECHA", "TELEFONO", "ESTADO","ULT. MANTENIMIENTO", "GAR.", "GAR. REST.", "CHASIS", "DETALLE", "VENDEDOR", "VEHICULO","ULT. AGENDA", "IMPRESO"};
         modelo.setDataVector((Object[][]) null,dat2);  
            tabla.setDefaultRenderer(Object.class, renderColorMantenimiento);
        tabla.setRowHeight(20);

      tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      tabla.getColumnModel().getColumn(0).setPreferredWidth(55);
      tabla.getColumnModel().getColumn(1).setPreferredWidth(275);
      tabla.getColumnModel().getColumn(2).setPreferredWidth(65);
      tabla.getColumnModel().getColumn(3).setPreferredWidth(90);
      tabla.getColumnModel().getColumn(4).setPreferredWidth(85);
      tabla.getColumnModel().getColumn(5).setPreferredWidth(70);
      tabla.getColumnModel().getColumn(6).setPreferredWidth(80);
      tabla.getColumnModel().getColumn(7).setPreferredWidth(30);
      tabla.getColumnModel().getColumn(8).setPreferredWidth(85);
      tabla.getColumnModel().getColumn(9).setPreferredWidth(105);
      tabla.getColumnModel().getColumn(11).setPreferredWidth(90);
      tabla.getColumnModel().getColumn(12).setPreferredWidth(80);
      tabla.getColumnModel().getColumn(14).setPreferredWidth(45);
       // Column reordering is disabled because the handlers read cells by view column index;
       // moving a column would make index 9, for example, return something other than the chassis.
       tabla.getTableHeader().setReorderingAllowed(false);
   }
   
   
   /**
    * Rebuilt as an empty list at the start of every busCuota call.
    */
   public static List<String[]> listado = new ArrayList<>();
    /**
     * Reloads the table from the database using every filter control. Rows are removed from last
     * to first so each removal leaves the remaining indexes valid. The query groups by ven_nro to
     * give one row per sale, aggregating the joined client, seller, detail, vehicle,
     * maintenance-sale and warranty rows with max.
     */
    public static void busCuota() {
        listado = new ArrayList<>();
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            // restante is AGE(first maintenance date plus the largest of the motor, gearbox and
            // accessory warranty months, today) as text, or '' when there is no maintenance. For
            // example, a first maintenance two months ago with a largest term of 12 months gives
            // "10 mons". vea_fecha shows the latest maintenance date or 'Sin Mantenimiento',
            // garantia is SI when any maintenance sale is joined, and impreso is SI when any
            // warranty record exists.
            String sqln = " SELECT max(case when ve_recienimportado=0 then 'RECIEN IMPORTADO' WHEN ve_recienimportado=1 THEN 'USADO' WHEN (ve_recienimportado=2 or ve_recuperado = 0) THEN 'RECUPERADO' end) as estado, ven_nro,ven_mantenimientoinicial, max(ven_tipo)" + "ven_tipo, max(trim(cli_tel))telefono,max(trim(det_codprod)) as chasis, max(trim(marca.mar_descripcion) || '  '|| trim(modelo.mo_descripcion) || ' AÑO '||  trim(anfabricacion.anfa_descripcion) || ' '|| trim(color.co_descripcion))  as detalle, max(ven_moneda) as moneda,max(trim(cli_cedula) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli)) as cliente, max(ve_moneda)" + "ve_moneda,\n max(ven_fecha || ' ' ||  ven_hora) as fecha,max( trim(empleado.emp_nombre) || ' ' || trim(empleado.emp_apelli) || ' - ' || ven_vendedor) as vendedor, COALESCE(to_char(max(to_date(vea_fecha,'dd/MM/yyyy')),'dd/MM/yyyy'),'Sin Mantenimiento') vea_fecha, max(ven_ultimaagenda)" + "ven_ultimaagenda,\n MAX(case when vea_fecha is null then 'NO' else 'SI' end) garantia,\n" + " (case when (max(gm_id) is null) then 'NO' else 'SI' end) impreso,\n" + "COALESCE(AGE((to_date(to_char(min(to_date(vea_fecha,'dd/MM/yyyy')),'dd/MM/yyyy'),'dd/MM/yyyy') + (greatest (max(gm_motormeses), max(gm_cajameses),max(gm_accesoriosmeses))||' month')::interval)" + ",to_date('" + ut.fechaActual() + "','dd/MM/yyyy'))::text,'') restante\n" + " from ventacab " + "\n" + "left join clientes on trim(cli_cedula)=trim(ven_cliente)\n" + " left join empleado on ven_vendedor = emp_nro\n" + " left join presupuesto_venta ON prv_id = ven_nropresupuesto\n" + " left join ventaaceite_cab on vea_ventacabcod= ven_nro and vea_ventacabcod<>0 and vea_borrado=0\n" + " left join garantia_mantenimiento on ven_nro=gm_ventacod and gm_borrado=0\n" + " left join ventadet on ven_nro = det_nro\n" + " left join productos p1 on trim(p1.pro_codori)=trim(det_codprod)\n" + " left join vehiculo on trim(det_codprod)=trim(ve_detprod)\n" + " left join marca on vehiculo.ve_marca = marca.mar_cod \n" + " left join modelo on vehiculo.ve_modelo = modelo.mo_cod \n" + " left join anfabricacion on vehiculo.ve_anfabricacion = anfabricacion.anfa_cod \n" + " left join color on ve_color = color.co_cod\n" + " WHERE  det_borrado=0 and ven_borrado=0 and ven_confirmado = 1 and ven_desistioya=0 \n";


            // The cedula filter needs the checkbox, a code and a non-blank name; the name is
            // filled only by a successful lookup. Single quotes are doubled before the value is
            // embedded in the SQL string.
            if (chkCliente.isSelected() && txtCodCliente.getText().trim().length() > 0) {
                if (txtCliNombre.getText().trim().length() > 0) {
                    sqln = sqln + " and cli_cedula = '" + txtCodCliente.getText().trim().replace("'", "''") + "'";
                }
            }
           
            if (txtCli.getText().trim().length() > 0) {
                // Case-insensitive substring match on "nombre apellido", with quotes doubled; any
                // % or _ the user types also acts as a LIKE wildcard.
                sqln = sqln.concat(" and upper(cli_nombre||' '||cli_apelli) like upper('%" + txtCli.getText().trim().replace("'", "''") + "%') ");
            }
            if (comboMoneda.getSelectedIndex() > 0) {
                // The combo index is the currency code: 1 for GUARANIES, 2 for DOLARES.
                sqln = sqln + " and ven_moneda = " + comboMoneda.getSelectedIndex();
            }
            if (chkFechaCarga.isSelected()) {
                if (txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
                    // Rows whose ven_fecha is null or holds the texts 'NULL', 'null' or 'SIN PAGO'
                    // are excluded before to_date parses it as dd/MM/yyyy. BETWEEN includes both
                    // ends, so From and To set to the same day returns that day's sales.
                    sqln = sqln.concat(" and (ven_fecha IS DISTINCT FROM 'NULL' and ven_fecha IS DISTINCT FROM 'null' AND ven_fecha IS DISTINCT FROM 'SIN PAGO' AND ven_fecha IS NOT NULL )  AND ( to_date(    ven_fecha,'dd/MM/yyyy'  ) BETWEEN  to_date('"
                            + new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate()) + "','dd/mm/yyyy') and to_date('"
                            + new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate()) + "','dd/mm/yyyy'))");
                }
            }
            // Maps combo index 1, 2 and 3 to ven_mantenimientoinicial 0, 1 and 2 (PENDIENTE,
            // REALIZADO, NO REALIZADO).
            if (chkEstado1.isSelected()) {
                if (cmbEstadoMantenimiento.getSelectedIndex() != 0) {
                    if (cmbEstadoMantenimiento.getSelectedIndex() == 1) {
                        sqln = sqln.concat(" and ven_mantenimientoinicial=0");
                    }
                    if (cmbEstadoMantenimiento.getSelectedIndex() == 2) {
                        sqln = sqln.concat(" and ven_mantenimientoinicial=1");
                    }
                    if (cmbEstadoMantenimiento.getSelectedIndex() == 3) {
                        sqln = sqln.concat(" and ven_mantenimientoinicial=2");
                    }
                }
            }
            if (chkEstado.isSelected()) {
                // With the checkbox ticked there is always a condition, because index 0 also
                // filters (ve_recienimportado=0).
                if (cmbUbicacion1.getSelectedIndex() == 0) {
                    sqln = sqln.concat(" and ve_recienimportado=0");
                } else if (cmbUbicacion1.getSelectedIndex() == 1) {
                    sqln = sqln.concat(" and ve_recienimportado=1");
                } else if (cmbUbicacion1.getSelectedIndex() == 2) {
                    sqln = sqln.concat(" and (ve_recienimportado=2 or ve_recuperado = 0)");
                }
            }
            if (chkGarantia.isSelected()) {
                if (cmbGarantia.getSelectedIndex() > 0) {
                    // The CASE is evaluated on each joined row before grouping. Choosing SI keeps
                    // only the joined rows that have a maintenance date; NO keeps only sales whose
                    // joined rows have none.
                    sqln = sqln.concat(" AND (case when vea_fecha is null then 'NO' else 'SI' end)='" + cmbGarantia.getSelectedItem().toString() + "' ");
                }
            }
            if (chkimpreso.isSelected()) {
                if (cmbimpreso.getSelectedIndex() > 0) {
                    // Like the warranty filter, this is tested per joined row before grouping; SI
                    // requires a warranty record whose gm_borrado is 0.
                    sqln = sqln.concat(" AND (case when gm_id is null then 'NO' else 'SI' end)='" + cmbimpreso.getSelectedItem().toString() + "' ");
                }
            }
            // Grouping by sale number yields one row per sale, listed newest first.
            sqln = sqln.concat(" group by ven_nro  ORDER BY ven_nro desc");
          System.out.println(sqln);
            DB.executeSQLQuery(sqln);
            int contador = 0;
            int verde = 0;
            int rojo = 0;
            int amarillo = 0;

            // Each result row becomes one table row; contador counts the sales while verde and
            // rojo split them by whether their last agenda is today.
            while (DB.resultset.next()) {

                contador++;
                int nro = DB.resultset.getInt("ven_nro");
                String cliente = DB.resultset.getString("cliente");
                String fechaing = DB.resultset.getString("fecha");
                int venta = DB.resultset.getInt("ven_tipo");
                String telefono = DB.resultset.getString("telefono");
                String estado = DB.resultset.getString("ven_mantenimientoinicial");
                String detalle = ut.trim(DB.resultset.getString("detalle"));
                String garantia = DB.resultset.getString("garantia");
                String restante = DB.resultset.getString("restante");
                // Traduce al español el intervalo que devuelve AGE()
                restante = restante.replace("days", "dias");
                // Plurals are replaced before singulars because "mon" is a prefix of "mons"; in
                // the other order "2 mons" would become "2 mess". For example, "1 year 2 mons 3
                // days" ends up as "1 año 2 meses 3 dias".
                restante = restante.replace("mons", "meses");
                restante = restante.replace("years", "años");
                restante = restante.replace("day", "dia");
                restante = restante.replace("mon", "mes");
                restante = restante.replace("year", "año");
                String chasis = DB.resultset.getString("chasis");
                String estadotipo = DB.resultset.getString("estado");
                String vendedor = DB.resultset.getString("vendedor");
                String ultimaagenda = DB.resultset.getString("ven_ultimaagenda");
                String ultmantenimiento = DB.resultset.getString("vea_fecha");
                String impreso = DB.resultset.getString("impreso");
                // A sale counts as scheduled today only when its trimmed last agenda text equals
                // ut.fechaActual(); every other value, blank included, is counted as still to
                // schedule.
                if (ut.trim(ultimaagenda).equals(ut.fechaActual())) verde++; else rojo++;

                String ventale = "";

                // Types 2 and 3 both show as CREDITO; any other value, including the 0 that getInt
                // returns for SQL NULL, shows as UNDEFINED.
                switch (venta) {
                    case 1:
                        ventale = "CONTADO";
                        break;
                    case 2:
                        ventale = "CREDITO";
                        break;
                    case 3:
                        ventale = "CREDITO";
                        break;
                    default:
                        ventale = "UNDEFINED";
                        break;
                }

                //0-PENDIENTE 1-REALIZADO 2-NO REALIZADO
                switch (estado) {
                    // A null ven_mantenimientoinicial would make this String switch throw
                    // NullPointerException, which ends the load in the outer catch before the
                    // counters are written.
                    case "0":
                        estado = "PENDIENTE";
                        break;
                    case "1":
                        estado = "REALIZADO";
                        break;
                    case "2":
                        estado = "NO REALIZADO";
                        break;
                    default:
                        estado = "UNDEFINED";
                        break;
                }

                // The element order must match the headers set in tabPopular; index 12 (VEHICULO)
                // holds the vehicle state text from the query.
                Object[] datos = {nro, cliente, ventale, fechaing, telefono, estado,ultmantenimiento, garantia, restante, chasis, detalle, vendedor, estadotipo, ultimaagenda, impreso};
                modelo.addRow(datos);

        
    
            }
            
            // The counters are written only after the loop finishes, so if an exception occurs
            // they keep their previous values.
            txtContador.setText(contador + "");
            txtContadorAgendados.setText(verde + "");
            txtContadorFalta.setText(rojo + "");
            txtContadorMensaje.setText(amarillo + "");
            DB.desconecta();

        } catch (Exception e) {
              e.printStackTrace();
        }
    }
   
     /**
      * Implements InterfaceClientes: looks the client up by cedula. When found it shows "apellido,
      * nombre" without changing case and ticks chkCliente, so the reload filters by that client.
      * When not found, the name stays unchanged and the list reloads only if chkCliente was
      * already ticked.
      */
     @Override
    public void buscaCliente(String codigo) {
        txtCodCliente.setText(codigo);
        ClienteVO cliente = new ClienteVO();
        cliente.setCedula(txtCodCliente.getText());
        cliente = DAOCliente.buscarClienteReducido(cliente);
        if (cliente.getCodigo() > 0) {
            txtCliNombre.setText(cliente.getApellido() + ", " + cliente.getNombre());
            chkCliente.setSelected(true);
        }
        if (chkCliente.isSelected()) {
            busCuota();
        }
    }
   
  
   
   
/**
 * Loads the compiled report from the classpath, fills it from a list of String arrays with dato[0]
 * as "parameter1", and shows it in a maximized viewer. When the resource is missing or cannot be
 * loaded, the user is told and the method returns without showing anything.
 */
private void runReportListadoCOBRANZA(List<String[]> listado,String[] dato) {
       
        final List<String[]> prod = listado;
        try {
            URL master = this.getClass().getResource("/reportes/reporteSeguroCob.jasper");
            System.out.println("master " + master);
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

            Map parametro = new HashMap();
            parametro.put("parameter1", dato[0]);

            JRDataSource data = new JRDataSource() {

                // The cursor starts at -1 so that the first next() moves it to row 0; an empty
                // list makes the first next() return false, so the report has no detail rows.
                int inddet = -1;

                @Override
                public boolean next() throws JRException {
                    return ++inddet < prod.size();
                }

                @Override
                public Object getFieldValue(JRField jrf) throws JRException {
                    Object value = null;
                    if ("cliente".equals(jrf.getName())) {
                        value = prod.get(inddet)[0];
                    }
                    if ("fecha".equals(jrf.getName())) {
                        value = prod.get(inddet)[1];
                    }
                    if ("tipo".equals(jrf.getName())) {
                        value = prod.get(inddet)[2];
                    }

                    if ("deuda".equals(jrf.getName())) {
                        value = prod.get(inddet)[3];
                    }

                    if ("moneda".equals(jrf.getName())) {
                        value = prod.get(inddet)[4];
                    }

                    if ("dias".equals(jrf.getName())) {
                        value = prod.get(inddet)[5];
                    }
                    if ("cantidad".equals(jrf.getName())) {
                        value = prod.get(inddet)[6];
                    }
                    if ("ultimo".equals(jrf.getName())) {
                        value = prod.get(inddet)[7];
                    }
                    if ("estado".equals(jrf.getName())) {
                        value = prod.get(inddet)[8];
                    }
                    return value;
                }

            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(
                    masterReport, parametro, data);
    
            // The false argument keeps the viewer from exiting the JVM when it is closed.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("DEMO MOTORS  ");
            // APPLICATION_EXCLUDE lets the viewer take input even while a modal dialog such as
            // this one is open.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(Frame.MAXIMIZED_BOTH);
            jviewer.setVisible(true);

        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
             j.printStackTrace();
        }
    }

/**
 * F4 (key code 115) clicks the search button, the same as formKeyPressed.
 */
private void botonGen(KeyEvent e){
    if (e.getKeyCode() == 115) {
        try {
            btnGuardar.doClick();
        } catch (Exception ex) {
        }

    }
   }

    /**
     * Implements InterfaceActualizar: reloads the list with the current filters; the F3 branch in
     * tablaKeyPressed calls it after the warranty form closes.
     */
    @Override
    public void actualizar() {
       busCuota();
    }

  

}
