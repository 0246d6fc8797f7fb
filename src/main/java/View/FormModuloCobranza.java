/*
 * Swing dialog for debt collection on one client. A cédula typed in either tab, or passed to
 * buscaCliente, loads the client record. The first tab then shows either the open installments
 * with late interest, or the receipts plus cash sales, together with the call log, a lateness
 * level drawn as one to five stars, guarantor and co-debtor lines and the informconf status. The
 * second tab records a collection call for the loaded client, either as a new record or as an edit
 * of one that numOperaciones loaded. The field cliente is the state every loader and the save path
 * share: inicializaGen clears it and every display, inicializarLlamada resets the call form and
 * the operacion flag, and each client lookup runs both before it queries.
 */
package View;

import Controler.DAOCliente;
import Controler.DAOEmpleado;
import Controler.DAOInteres;
import Controler.DAOLlamadas;
import Controler.DAOPagare;
import Controler.DAOVentacred;

import Model.ClienteVO;
import Model.EmpleadoVO;
import Model.InteresVO;
import Model.LlamadasVO;
import Model.PagareVO;
import Model.UsuarioVO;
import Model.VentacredVO;

import Util.InterfaceClientes;
import Util.InterfaceOperacion;
import Util.InterfaceSeguridad;
import Util.RenderMoroso;
import Util.TableModel;
import Util.utLib;

import formularios.DlgBuscadorCiente;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;

/**
 * The public entry points used from outside are buscaCliente, buscaCliente2, Login and
 * numOperaciones. Until Login runs, usuario stays 0, so any call saved is stored with user id 0
 * and the user field shows a fixed literal label. Every query method opens its own JDBC connection
 * through Conexion and closes it afterwards, except numOperaciones, which uses the static DB1
 * helper.
 */
public class FormModuloCobranza extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad, InterfaceOperacion {

    /** Creates new form FormModuloCobranza */
    public FormModuloCobranza(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The field initializers, including the DAOInteres lookup that fills the mora rate in
        // `in`, have already run by this point, because Java runs them right after the super call
        // and before the rest of the constructor body.
        initComponents();
        // rbHistorial starts selected, so the table gets the seven-column history layout from the
        // start, matching the radio button the user sees.
        tabPopularPagados();
        // The date field only displays today's date. cargLlamada takes the call date from
        // ut.fechaActual again at save time and does not read this field.
        txtFecha.setValue(ut.fechaActual());
        // This is the same value that inicializarLlamada restores after each save or cancel, so a
        // fresh form and a reset form look the same.
        txtFechafijada.setValue("00/00/0000");
    }

    /**
     * Builds both tabs with absolute positions and connects each listener to one of the handler
     * methods below. All behaviour lives in those handlers; this method only creates, places and
     * wires components.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        tp = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tabla2 = new javax.swing.JTable();
        lbVendedor = new javax.swing.JLabel();
        txtCodCliente = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lbRef1 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lbTelref1 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lbTelref2 = new javax.swing.JLabel();
        lbRef2 = new javax.swing.JLabel();
        lbCobrador = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        lbNivel = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lbEstrella4 = new javax.swing.JLabel();
        lbEstrella3 = new javax.swing.JLabel();
        lbEstrella2 = new javax.swing.JLabel();
        lbEstrella1 = new javax.swing.JLabel();
        lbEstrella5 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        lbTelefono = new javax.swing.JLabel();
        lbDireccion = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        lbGarante = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        rbHistorial = new javax.swing.JRadioButton();
        rbDeudas = new javax.swing.JRadioButton();
        jLabel25 = new javax.swing.JLabel();
        lbTotal = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        btnCancelarGen = new javax.swing.JButton();
        lbCodeudorCobranza = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        lbTelcodeudor1 = new javax.swing.JLabel();
        lbInformconf = new javax.swing.JLabel();
        btnJudiciales = new javax.swing.JButton();
        btnAgenda = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        txtCodCliente1 = new javax.swing.JTextField();
        btnVercli1 = new javax.swing.JButton();
        txtCliNombre1 = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        try {
            // MaskFormatter throws ParseException for a bad pattern. The three nested try blocks
            // each end in an empty catch, so a failure skips the rest of its own block, while the
            // statements after that block still run on whatever was created.
            MaskFormatter mascara = new  MaskFormatter("##/##/####");
            // This mascara instance is passed to txtFechafijada further down as well, so both date
            // fields use the same mask pattern.
            txtFecha = new javax.swing.JFormattedTextField(mascara);
            try {
                MaskFormatter mas = new  MaskFormatter("##:##:##");
                // Call duration is typed as hours, minutes and seconds. inicializarLlamada resets
                // it to all zeros.
                txtDuracion = new javax.swing.JFormattedTextField(mas);
                jLabel35 = new javax.swing.JLabel();
                jPanel5 = new javax.swing.JPanel();
                jLabel1 = new javax.swing.JLabel();
                lbConyugue = new javax.swing.JLabel();
                jLabel2 = new javax.swing.JLabel();
                lbTelconyugue = new javax.swing.JLabel();
                jLabel3 = new javax.swing.JLabel();
                lbCodeudor = new javax.swing.JLabel();
                jLabel10 = new javax.swing.JLabel();
                lbTelcodeudor = new javax.swing.JLabel();
                jLabel19 = new javax.swing.JLabel();
                jLabel20 = new javax.swing.JLabel();
                lbRef3 = new javax.swing.JLabel();
                jLabel21 = new javax.swing.JLabel();
                lbTelref3 = new javax.swing.JLabel();
                jLabel22 = new javax.swing.JLabel();
                lbRef4 = new javax.swing.JLabel();
                jLabel23 = new javax.swing.JLabel();
                lbTelref4 = new javax.swing.JLabel();
                jLabel24 = new javax.swing.JLabel();
                lbTelcliente = new javax.swing.JLabel();
                jSeparator1 = new javax.swing.JSeparator();
                jSeparator2 = new javax.swing.JSeparator();
                jScrollPane3 = new javax.swing.JScrollPane();
                txtObservacion = new javax.swing.JTextArea();
                btnCancelar = new javax.swing.JButton();
                btnBusllamadas = new javax.swing.JButton();
                try {
                    txtFechafijada = new javax.swing.JFormattedTextField(mascara);
                    jLabel37 = new javax.swing.JLabel();
                    jLabel38 = new javax.swing.JLabel();
                    
                    // Closing the window disposes only this dialog. The application exits only
                    // when the dialog was started from main, which adds its own closing listener.
                    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    // formWindowOpened runs once the dialog is first shown. It hides the stars and
                    // resets both forms, so the first verNivel call starts from a clean state.
                    addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowOpened(java.awt.event.WindowEvent evt) {
                            formWindowOpened(evt);
                        }
                    });
                    // AbsoluteLayout places each child at the x, y, width and height given in its
                    // AbsoluteConstraints. A width or height of -1 keeps the component's preferred
                    // size.
                    getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                    
                    // Switching tabs moves focus to that tab's cédula field; see tpStateChanged.
                    tp.addChangeListener(new javax.swing.event.ChangeListener() {
                        public void stateChanged(javax.swing.event.ChangeEvent evt) {
                            tpStateChanged(evt);
                        }
                    });
                    
                    jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            jPanel1KeyPressed(evt);
                        }
                    });
                    jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                    
                    // Placeholder four-column model. The constructor replaces it with modelo
                    // through tabPopularPagados before the dialog is shown, so these titles and
                    // the read-only flags below never reach the screen.
                    tabla.setModel(new javax.swing.table.DefaultTableModel(
                    new Object [][] {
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
                    // A double click on a sale row opens its article list; tablaMouseClicked
                    // parses the sale number out of the cell text.
                    tabla.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(java.awt.event.MouseEvent evt) {
                            tablaMouseClicked(evt);
                        }
                        public void mouseEntered(java.awt.event.MouseEvent evt) {
                            tablaMouseEntered(evt);
                        }
                    });
                    tabla.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            tablaKeyPressed(evt);
                        }
                    });
                    jScrollPane1.setViewportView(tabla);
                    
                    jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 740, 290));
                    
                    // Placeholder for the call-history table. tabPopular and tabPopularPagados
                    // swap in modelo2 with the three real columns.
                    tabla2.setModel(new javax.swing.table.DefaultTableModel(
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
                    // A click on a call row opens the text of its observation column; see
                    // tabla2MouseClicked.
                    tabla2.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(java.awt.event.MouseEvent evt) {
                            tabla2MouseClicked(evt);
                        }
                    });
                    tabla2.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            tabla2KeyPressed(evt);
                        }
                    });
                    jScrollPane2.setViewportView(tabla2);
                    
                    jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 410, 550, 150));
                    
                    lbVendedor.setFont(new java.awt.Font("Tahoma", 1, 11));
                    lbVendedor.setForeground(new java.awt.Color(51, 102, 255));
                    // Key listeners on labels and panels all forward to botonGen, so the
                    // function-key shortcuts keep working whichever component holds focus.
                    lbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            lbVendedorKeyPressed(evt);
                        }
                    });
                    jPanel1.add(lbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 290, 240, 20));
                    
                    txtCodCliente.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                    // The field starts at "0". The Enter handler refuses any value that does not
                    // parse above zero, so the user has to type over it before a search runs.
                    txtCodCliente.setText("0");
                    // Selecting all on focus lets a new cédula replace the old one without
                    // deleting it first.
                    txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            txtCodClienteFocusGained(evt);
                        }
                    });
                    // Enter runs the client search, each key release trims the text, and each
                    // typed key goes through ut.soloEnteros.
                    txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyPressed(evt);
                        }
                        public void keyReleased(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyReleased(evt);
                        }
                        public void keyTyped(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyTyped(evt);
                        }
                    });
                    jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 120, -1));
                    
                    // The label advertises F3, which botonGen turns into a click on this button
                    // from any focused component.
                    btnVercli.setText("F3 BUSCA CLIENTE");
                    btnVercli.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnVercliActionPerformed(evt);
                        }
                    });
                    btnVercli.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnVercliKeyPressed(evt);
                        }
                    });
                    jPanel1.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 20, 160, 20));
                    
                    // Read-only, because the name is filled from the loaded client record and
                    // never typed.
                    txtCliNombre.setEditable(false);
                    txtCliNombre.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCliNombreKeyPressed(evt);
                        }
                    });
                    jPanel1.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 270, -1));
                    
                    
                    jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel32.setText("C.I.");
                    jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, -1, -1));
                    
                    jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel36.setText("NOMBRE DEL CLIENTE");
                    jPanel1.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 0, 120, -1));
                    
                    jLabel5.setBackground(new java.awt.Color(51, 102, 255));
                    jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    jLabel5.setText("ESTADO");
                    jLabel5.setOpaque(true);
                    jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 50, 200, 20));
                    
                    jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel6.setText("TELEFONO");
                    jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 450, -1, -1));
                    
                    lbRef1.setForeground(new java.awt.Color(51, 51, 255));
                    jPanel1.add(lbRef1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 510, 341, 14));
                    
                    jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel7.setText("TELEFONOS");
                    jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 530, -1, -1));
                    
                    lbTelref1.setForeground(new java.awt.Color(51, 51, 255));
                    jPanel1.add(lbTelref1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 530, 341, 14));
                    
                    jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel8.setText("NOMBRES");
                    jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 560, -1, -1));
                    
                    jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel9.setText("TELEFONOS");
                    jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 580, -1, -1));
                    
                    lbTelref2.setForeground(new java.awt.Color(51, 51, 255));
                    jPanel1.add(lbTelref2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 580, 341, 14));
                    
                    lbRef2.setForeground(new java.awt.Color(51, 51, 255));
                    jPanel1.add(lbRef2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 560, 341, 14));
                    
                    lbCobrador.setFont(new java.awt.Font("Tahoma", 1, 11));
                    lbCobrador.setForeground(new java.awt.Color(51, 102, 255));
                    jPanel1.add(lbCobrador, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 350, 240, 20));
                    
                    jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel4.setText("VENDEDOR");
                    jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 270, 70, 20));
                    
                    jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel11.setText("TOTAL");
                    jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 340, -1, 20));
                    
                    lbNivel.setFont(new java.awt.Font("Tahoma", 1, 11));
                    lbNivel.setForeground(new java.awt.Color(51, 102, 255));
                    lbNivel.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            lbNivelKeyPressed(evt);
                        }
                    });
                    // lbNivel receives the lateness level text from verNivel.
                    jPanel1.add(lbNivel, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 90, 180, 20));
                    
                    jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel12.setText("NIVEL");
                    jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 90, 40, 20));
                    
                    // jPanel2 holds the five star icons. verNivel shows between one and five of
                    // them depending on the worst delay found.
                    jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
                    jPanel2.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            jPanel2KeyPressed(evt);
                        }
                    });
                    jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                    
                    lbEstrella4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbEstrella4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
                    jPanel2.add(lbEstrella4, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, -1, -1));
                    
                    lbEstrella3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbEstrella3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
                    jPanel2.add(lbEstrella3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));
                    
                    lbEstrella2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbEstrella2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
                    jPanel2.add(lbEstrella2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, -1, -1));
                    
                    lbEstrella1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbEstrella1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
                    lbEstrella1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            lbEstrella1KeyPressed(evt);
                        }
                    });
                    jPanel2.add(lbEstrella1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, -1));
                    
                    lbEstrella5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbEstrella5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
                    jPanel2.add(lbEstrella5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
                    
                    jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 190, 260, 60));
                    
                    jLabel13.setBackground(new java.awt.Color(51, 102, 255));
                    jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    jLabel13.setText("DATOS DEL CLIENTE");
                    jLabel13.setOpaque(true);
                    jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 400, 200, 20));
                    
                    jLabel14.setBackground(new java.awt.Color(51, 102, 255));
                    jLabel14.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    jLabel14.setText("REFERENCIAS PERSONALES");
                    jLabel14.setOpaque(true);
                    jPanel1.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 480, 200, 20));
                    
                    jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel15.setText("NOMBRES");
                    jPanel1.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 510, -1, -1));
                    
                    jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel16.setText("DIRECCIÓN");
                    jPanel1.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 430, -1, -1));
                    
                    lbTelefono.setForeground(new java.awt.Color(51, 102, 255));
                    lbTelefono.setAutoscrolls(true);
                    jPanel1.add(lbTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 450, 310, 14));
                    
                    lbDireccion.setForeground(new java.awt.Color(51, 102, 255));
                    jPanel1.add(lbDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 430, 310, 14));
                    
                    jLabel17.setBackground(new java.awt.Color(51, 102, 255));
                    jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    jLabel17.setText("CATEGORÍA");
                    jLabel17.setOpaque(true);
                    jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 140, 200, 20));
                    
                    lbGarante.setBackground(new java.awt.Color(51, 102, 255));
                    lbGarante.setFont(new java.awt.Font("Tahoma", 3, 10));
                    lbGarante.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                    lbGarante.setOpaque(true);
                    // lbGarante is filled by garante with either the client this person guarantees
                    // or a "not found" text.
                    jPanel1.add(lbGarante, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 370, 460, 20));
                    
                    jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "MOSTRAR", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
                    jPanel3.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            jPanel3KeyPressed(evt);
                        }
                    });
                    
                    // The button group lets only one of HISTORIAL and DEUDAS be selected at a
                    // time. The selected one decides which loader fills tabla on every client
                    // search.
                    buttonGroup1.add(rbHistorial);
                    rbHistorial.setSelected(true);
                    rbHistorial.setText("HISTORIAL");
                    rbHistorial.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            rbHistorialActionPerformed(evt);
                        }
                    });
                    rbHistorial.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            rbHistorialKeyPressed(evt);
                        }
                    });
                    
                    buttonGroup1.add(rbDeudas);
                    rbDeudas.setText("DEUDAS");
                    rbDeudas.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            rbDeudasActionPerformed(evt);
                        }
                    });
                    rbDeudas.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            rbDeudasKeyPressed(evt);
                        }
                    });
                    
                    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
                    jPanel3.setLayout(jPanel3Layout);
                    jPanel3Layout.setHorizontalGroup(
                            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGap(36, 36, 36)
                            .addComponent(rbHistorial)
                            .addGap(18, 18, 18)
                            .addComponent(rbDeudas)
                            .addGap(62, 62, 62))
                            );
                    jPanel3Layout.setVerticalGroup(
                            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(rbHistorial)
                            .addComponent(rbDeudas))
                            .addContainerGap(-1, Short.MAX_VALUE))
                            );
                    
                    jPanel1.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 0, 270, 50));
                    
                    jLabel25.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel25.setText("COBRADOR");
                    jPanel1.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 320, 70, 20));
                    
                    jPanel1.add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 340, 180, 20));
                    
                    jLabel26.setBackground(new java.awt.Color(51, 102, 255));
                    jLabel26.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    jLabel26.setText("HISTORIAL DE CONVERSACIÓN");
                    jLabel26.setOpaque(true);
                    jPanel1.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 370, 190, 20));
                    
                    btnCancelarGen.setText("F10 CANCELAR");
                    btnCancelarGen.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnCancelarGenActionPerformed(evt);
                        }
                    });
                    btnCancelarGen.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnCancelarGenKeyPressed(evt);
                        }
                    });
                    jPanel1.add(btnCancelarGen, new org.netbeans.lib.awtextra.AbsoluteConstraints(860, 570, 150, -1));
                    
                    lbCodeudorCobranza.setBackground(new java.awt.Color(51, 102, 255));
                    lbCodeudorCobranza.setFont(new java.awt.Font("Tahoma", 3, 10));
                    lbCodeudorCobranza.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                    lbCodeudorCobranza.setOpaque(true);
                    // lbCodeudorCobranza is filled only by codeudor, when the last pagaré names a
                    // co-debtor that exists as a client.
                    jPanel1.add(lbCodeudorCobranza, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 340, 460, 20));
                    
                    jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel18.setText("TEL. GARANT.");
                    jPanel1.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 570, 90, -1));
                    
                    lbTelcodeudor1.setForeground(new java.awt.Color(51, 51, 255));
                    jPanel1.add(lbTelcodeudor1, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 570, 280, 14));
                    
                    lbInformconf.setFont(new java.awt.Font("Tahoma", 1, 11));
                    lbInformconf.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                    lbInformconf.setText("INFORMCONF");
                    // The informconf status label is reset to this literal by inicializaGen and
                    // overwritten by ifInformconf on each client search.
                    jPanel1.add(lbInformconf, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 114, 240, 20));
                    
                    btnJudiciales.setText("DET. JUDICIALES");
                    btnJudiciales.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnJudicialesActionPerformed(evt);
                        }
                    });
                    jPanel1.add(btnJudiciales, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 370, 40, 25));
                    // Built and wired but hidden straight away, so the user cannot see or click
                    // it.
                    btnJudiciales.setVisible(false);
                    
                    btnAgenda.setText("AGENDA");
                    btnAgenda.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnAgendaActionPerformed(evt);
                        }
                    });
                    jPanel1.add(btnAgenda, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 370, 130, 25));
                    
                    jButton1.setText("LISTA P.");
                    jButton1.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            jButton1ActionPerformed(evt);
                        }
                    });
                    jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 370, 40, 25));
                    // Hidden the same way as btnJudiciales; its handler opens the price list
                    // dialog.
                    jButton1.setVisible(false);
                    
                    
                    // Added first, so this tab has index 0, which tpStateChanged relies on.
                    tp.addTab("HISTORIAL", jPanel1);
                    
                    jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                    
                    jLabel29.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel29.setText("FECHA FIJADA");
                    jPanel4.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 470, 90, -1));
                    
                    txtCodCliente1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                    txtCodCliente1.setText("0");
                    txtCodCliente1.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            txtCodCliente1FocusGained(evt);
                        }
                    });
                    txtCodCliente1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCodCliente1KeyPressed(evt);
                        }
                        public void keyTyped(java.awt.event.KeyEvent evt) {
                            txtCodCliente1KeyTyped(evt);
                        }
                    });
                    // The calls tab has its own cédula field. Both search paths copy the loaded
                    // cédula into both fields so the two tabs stay in step.
                    jPanel4.add(txtCodCliente1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, 120, -1));
                    
                    btnVercli1.setText("F3 BUSCA CLIENTE");
                    btnVercli1.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnVercli1ActionPerformed(evt);
                        }
                    });
                    btnVercli1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnVercli1KeyPressed(evt);
                        }
                    });
                    jPanel4.add(btnVercli1, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 90, 160, 20));
                    
                    txtCliNombre1.setEditable(false);
                    txtCliNombre1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCliNombre1KeyPressed(evt);
                        }
                    });
                    jPanel4.add(txtCliNombre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 90, 270, -1));
                    
                    jLabel30.setFont(new java.awt.Font("Tahoma", 1, 24));
                    jLabel30.setText("GESTIÓN DE LLAMADAS");
                    jPanel4.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, 320, 30));
                    
                    jLabel31.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel31.setText("DURACION");
                    jPanel4.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 470, -1, -1));
                    
                    
                    jLabel33.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel33.setText("C.I.");
                    jPanel4.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, -1, -1));
                    
                    jLabel34.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel34.setText("USUARIO");
                    jPanel4.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 380, -1, -1));
                    
                    // Read-only. inicializarLlamada fills it from the logged-in UsuarioVO.
                    txtUsuario.setEditable(false);
                    txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtUsuarioKeyPressed(evt);
                        }
                    });
                    jPanel4.add(txtUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 380, 740, -1));
                    
                    btnGuardar.setText("F5 GUARDAR");
                    btnGuardar.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnGuardarActionPerformed(evt);
                        }
                    });
                    btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnGuardarKeyPressed(evt);
                        }
                    });
                    jPanel4.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 560, 130, -1));
                    
                    btnSalir.setText("F11 SALIR");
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
                    jPanel4.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(860, 553, 140, 30));
                } catch (Exception n) {}
                // Read-only display of today's date, set in the constructor.
                txtFecha.setEditable(false);
                txtFecha.setHorizontalAlignment(JTextField.CENTER);
                jPanel4.add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 120, -1));
            } catch (Exception n) {}
            // Enter in the duration field moves focus on to the fixed date, as part of the
            // observation, duration, fixed date, save sequence.
            txtDuracion.addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtDuracionKeyPressed(evt);
                }
            });
            jPanel4.add(txtDuracion, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 470, 210, -1));
            jLabel35.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel35.setText("OBSERVACIÓN");
            jPanel4.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 410, -1, -1));
            jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "DATOS", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
            jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
            jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel1.setText("CONYUGUE");
            jPanel5.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 61, -1, -1));
            lbConyugue.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbConyugue, new org.netbeans.lib.awtextra.AbsoluteConstraints(93, 61, 317, 14));
            jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel2.setText("TELEFONOS");
            jPanel5.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(446, 61, -1, -1));
            lbTelconyugue.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbTelconyugue, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 61, 329, 14));
            jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel3.setText("CO-DEUDOR");
            jPanel5.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 81, -1, -1));
            lbCodeudor.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbCodeudor, new org.netbeans.lib.awtextra.AbsoluteConstraints(88, 81, 340, 14));
            jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel10.setText("TELEFONOS");
            jPanel5.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(446, 81, -1, -1));
            lbTelcodeudor.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbTelcodeudor, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 81, 329, 14));
            jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel19.setText("REFERENCIAS PERSONALES");
            jPanel5.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, -1, -1));
            jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel20.setText("NOMBRES");
            jPanel5.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, -1));
            lbRef3.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbRef3, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 170, 341, 14));
            jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel21.setText("TELEFONOS");
            jPanel5.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 170, -1, -1));
            lbTelref3.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbTelref3, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 170, 341, 14));
            jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel22.setText("NOMBRES");
            jPanel5.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, -1, -1));
            lbRef4.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbRef4, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 190, 341, 14));
            jLabel23.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel23.setText("TELEFONOS");
            jPanel5.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 190, -1, -1));
            lbTelref4.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbTelref4, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 190, 341, 14));
            jLabel24.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel24.setText("TELEFONOS");
            jPanel5.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 20, -1, -1));
            lbTelcliente.setForeground(new java.awt.Color(51, 51, 255));
            jPanel5.add(lbTelcliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(242, 20, 469, 14));
            // The separators split the DATOS panel into the client phone line, the spouse and
            // co-debtor lines, and the personal references.
            jPanel5.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 120, 770, 10));
            jPanel5.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(47, 45, 770, 10));
            jPanel4.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 980, 240));
            txtObservacion.setColumns(20);
            txtObservacion.setFont(new java.awt.Font("Monospaced", 0, 14));
            txtObservacion.setRows(5);
            // Tab in the observation area moves focus to the duration field; see
            // txtObservacionKeyPressed.
            txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtObservacionKeyPressed(evt);
                }
            });
            jScrollPane3.setViewportView(txtObservacion);
            jPanel4.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 410, 750, 50));
            btnCancelar.setText("F8 CANCELAR");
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
            jPanel4.add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 560, 140, -1));
            btnBusllamadas.setText("F4 LLAMADAS REALIZADAS");
            btnBusllamadas.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnBusllamadasActionPerformed(evt);
                }
            });
            btnBusllamadas.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnBusllamadasKeyPressed(evt);
                }
            });
            jPanel4.add(btnBusllamadas, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 90, 200, 20));
        } catch (Exception n) {}
        txtFechafijada.setHorizontalAlignment(JTextField.CENTER);
        // Enter in the fixed date moves focus to the save button, which is the last step before
        // pressing Enter again to save.
        txtFechafijada.addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtFechafijadaKeyPressed(evt);
                }
            });
            jPanel4.add(txtFechafijada, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 470, 110, -1));
            jLabel37.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel37.setText("FECHA");
            jPanel4.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 50, -1));

            jLabel38.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel38.setText("NOMBRE DEL CLIENTE");
            jPanel4.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 70, 120, -1));
            // Added second, so the calls tab has index 1 in tpStateChanged.
            tp.addTab("LLAMADAS", jPanel4);

            getContentPane().add(tp, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1020, 630));

            // Fixed pixel size to fit the absolute positions above, then centred on screen because
            // the argument is null.
            setSize(new java.awt.Dimension(1061, 683));
            setLocationRelativeTo(null);
    }

    /**
     * Only a double click does anything, and only while the table has rows.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (tabla.getRowCount() > 0) {
                try {
                    // Reads the text of the selected cell and splits it on " - ". The part after
                    // the separator must parse as an integer: "N°. VENTA - 1234" gives 1234, which
                    // becomes the sale number for FromListArticulos. Dashed divider rows, the
                    // client-name row, blank cells and null cells fail the split, the index or the
                    // parse. The empty catch swallows that, so no dialog opens for them.
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), tabla.getSelectedColumn());
                    String temp [] = cod.split(" - ");
                    int numventa = Integer.parseInt(temp[1]);
                    FromListArticulos l = new FromListArticulos(this, true);
                    l.setNumventa(numventa);
                    l.show();
                } catch (Exception ex) {
                }
            }
        }
    }

    private void tablaMouseEntered(java.awt.event.MouseEvent evt) {
    }

    /**
     * Selecting the text on focus lets a new cédula overwrite the shown one in a single typing
     * pass.
     */
    private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {
        txtCodCliente.selectAll();
    }

    /**
     * Enter starts a full client load for the cédula typed in the first tab. Other keys only reach
     * botonGen at the end.
     */
    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Text that is empty, or that parses to zero or less, is refused with a message. This
            // includes the reset value "0". The field is then set back to "0" and the name is
            // cleared.
            if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
                // The cédula is copied first because inicializaGen, called next, resets
                // txtCodCliente to "0".
                String cedula = txtCodCliente.getText();
                // Clears the previous client, every label and both tables, then resets the call
                // form to a new call (operacion 1). Without this, rows and labels from the last
                // client would mix with the new one.
                inicializaGen();
                inicializarLlamada();
                // A ClienteVO holding only the cédula is put in place first, so ifInformconf has a
                // cédula to query even when busCli finds no row.
                cliente = new ClienteVO();
                cliente.setCedula(cedula);
                // busCli replaces cliente with the full record only when a row matches. Otherwise
                // the object built here decides the found check below.
                busCli(cliente.getCedula());
                // Must run after cliente is set, because it reads cliente.getCedula for its query.
                ifInformconf();
                // A code above zero means busCli loaded a real row, and only then are the two tabs
                // filled.
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                    lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                    // Empties tabla but keeps its current column layout, which the radio buttons
                    // chose earlier.
                    vaciartabla();
                    // DEUDAS lists unpaid installments with interest. HISTORIAL appends cash sales
                    // and then receipt lines. Each listing writes its own sum into lbTotal, except
                    // the cash sales, which add nothing to it.
                    if (rbDeudas.isSelected()) {

                        busCuota(cliente.getCedula());
                    } else {
                        historialventascontados(cliente.getCedula());
                        hisPagos(cliente.getCedula());
                    }
                    // The call log is refilled in both modes, because inicializaGen emptied
                    // tabla2.
                    busLlamadas(cliente.getCedula());
                    verNivel(cliente.getCedula());
                    garante(cliente.getCedula());
                    // garante runs before codeudor. Both write lbTelcodeudor1, so when a co-debtor
                    // is found its phones are the ones left on screen.
                    codeudor(cliente.getCedula());

                    //Datos para la pestaña llamadas
                    txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                    // The same client data is copied into the calls tab so the caller has the
                    // numbers at hand.
                    txtCliNombre1.setText(cliente.getNombre() + " " + cliente.getApellido());
                    lbTelcliente.setText(ut.trim(cliente.getTelefono()) + "          Tel. lab.:   " + ut.trim(cliente.getTelefono2()));
                    lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                    lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                    lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref4.setText(ut.trim(cliente.getCli_telref4()));
                    // Focus goes to the observation, so the user can start typing the call note
                    // right after loading.
                    txtObservacion.requestFocus();
                } else {
                    txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                txtCodCliente.setText("0");
                txtCliNombre.setText("");
            }
        }
        // Runs for every key, including Enter, so function-key shortcuts also work while this
        // field has focus.
        botonGen(evt);
    }

    /**
     * Keystrokes are filtered through ut.soloEnteros before they reach the field.
     */
    private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {
        ut.soloEnteros(evt);
    }

    /**
     * Opens the modal client search dialog with origin 1. show blocks until that dialog closes.
     */
    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void txtCliNombreKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Runs once when the dialog first opens. The stars stay hidden until verNivel decides how many
     * to show, and lbTotal starts at a zero amount in comma-decimal form.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        lbEstrella1.setVisible(false);
        lbEstrella2.setVisible(false);
        lbEstrella3.setVisible(false);
        lbEstrella4.setVisible(false);
        lbEstrella5.setVisible(false);
        inicializarLlamada();
        inicializaGen();
        txtCodCliente.requestFocus();
        lbTotal.setText("0,00");
    }

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void tabla2KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel2KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Switching to history rebuilds the seven-column layout, which also empties tabla2, so the
     * call log has to be reloaded together with the cash sales and receipts.
     */
    private void rbHistorialActionPerformed(java.awt.event.ActionEvent evt) {
        tabPopularPagados();
        // Without a loaded client there is nothing to reload, and the user only sees the empty new
        // headers.
        if (cliente != null) {
            vaciartabla();
            historialventascontados(cliente.getCedula());
            hisPagos(cliente.getCedula());
            busLlamadas(cliente.getCedula());
        }
    }

    /**
     * tabPopular resets both models, which drops the old rows, so there is no vaciartabla call
     * here. The open installments and the calls are then reloaded for the current client.
     */
    private void rbDeudasActionPerformed(java.awt.event.ActionEvent evt) {
        tabPopular();
        if (cliente != null) {
            busCuota(cliente.getCedula());
            busLlamadas(cliente.getCedula());
        }
    }

    private void rbHistorialKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void rbDeudasKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void txtCodCliente1FocusGained(java.awt.event.FocusEvent evt) {
        txtCodCliente1.selectAll();
    }

    /**
     * Works like the first tab's Enter handler, but reads the cédula from the calls tab.
     * inicializaGen has already emptied both tables, so the listing below starts from no rows even
     * without a vaciartabla call.
     */
    private void txtCodCliente1KeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The same rule applies: the value must be non-empty and parse above zero, and "0" is
            // refused.
            if (!txtCodCliente1.getText().equals("") && Integer.parseInt(txtCodCliente1.getText()) > 0) {
                // Copied before inicializaGen resets both cédula fields to "0".
                String cedula = txtCodCliente1.getText();
                inicializaGen();
                inicializarLlamada();
                cliente = new ClienteVO();
                cliente.setCedula(cedula);
                busCli(cliente.getCedula());
                ifInformconf();
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                    lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                    if (rbDeudas.isSelected()) {

                        busCuota(cliente.getCedula());
                    } else {
                        historialventascontados(cliente.getCedula());
                        hisPagos(cliente.getCedula());
                    }
                    busLlamadas(cliente.getCedula());
                    verNivel(cliente.getCedula());
                    garante(cliente.getCedula());
                    codeudor(cliente.getCedula());


                    //Datos para la pestaña llamadas
                    txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre1.setText(cliente.getNombre() + " " + cliente.getApellido());
                    lbTelcliente.setText(ut.trim(cliente.getTelefono()) + "          Tel. lab.:   " + ut.trim(cliente.getTelefono2()));
                    lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                    lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                    lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref4.setText(ut.trim(cliente.getCli_telref4()));
                    txtObservacion.requestFocus();
                } else {
                    txtCliNombre1.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                txtCodCliente1.setText("0");
                txtCliNombre1.setText("");
            }
        }
        botonGen(evt);
    }

    private void txtCodCliente1KeyTyped(java.awt.event.KeyEvent evt) {
        ut.soloEnteros(evt);
    }

    /**
     * Same search dialog and origin as the first tab's button, so a pick from either tab goes
     * through the same callback.
     */
    private void btnVercli1ActionPerformed(java.awt.event.ActionEvent evt) {
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }

    private void btnVercli1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void txtCliNombre1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void txtUsuarioKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Saves the call. Completado must pass, which also guarantees that cliente is not null further
     * down.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        if (Completado()) {
            // Builds a fresh LlamadasVO from the form. In edit mode it carries the record number
            // that numOperaciones stored in numero.
            cargLlamada();
            // operacion is 1 after inicializarLlamada and 2 after numOperaciones. A successful
            // insert or update resets the form, which puts the flag back to 1 for the next call.
            if (operacion == 1) {//alta
                if (DAOLlamadas.altaLlamada(llamada)) {
                    JOptionPane.showMessageDialog(null, "Llamda Grabada con exito!!!!");
                    inicializarLlamada();
                }
            } else if (operacion == 2) {//modifica
                if (DAOLlamadas.modLlamada(llamada)) {
                    JOptionPane.showMessageDialog(null, "Llamda Modificada con exito!!!!");
                    inicializarLlamada();
                }
            }
            // Refreshes the call list whether or not the insert or update succeeded, so tabla2
            // always shows what is stored.
            busLlamadas(cliente.getCedula());
        }
    }

    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter on the focused button acts like a click. botonGen then still handles F5 and the
        // other shortcuts.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.doClick();
        }
        botonGen(evt);
    }

    /**
     * Closes only this dialog. The window listener added in main decides whether the program
     * exits.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnSalir.doClick();
        }
        botonGen(evt);
    }

    /**
     * Enter moves on to the fixed date, the next step in the entry order.
     */
    private void txtDuracionKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtFechafijada.requestFocus();
        }
        botonGen(evt);
    }

    private void txtObservacionKeyPressed(java.awt.event.KeyEvent evt) {
        // Tab jumps from the observation to the duration field.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            txtDuracion.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Clears only the call form. The loaded client and its tables stay on screen.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        inicializarLlamada();
    }

    private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnCancelar.doClick();
        }
        botonGen(evt);
    }

    /**
     * Opens the list of recorded calls for the current user. When no client is loaded it passes
     * the cédula "0".
     */
    private void btnBusllamadasActionPerformed(java.awt.event.ActionEvent evt) {
        FormBusLlamadas l = new FormBusLlamadas(this, true);
        if (cliente != null) {
            l.numOperaciones(usuario, cliente.getCedula());
        } else {
            l.numOperaciones(usuario, "0");
        }
        l.show();
    }

    private void btnBusllamadasKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Enter hands focus to the save button, so a second Enter saves through btnGuardarKeyPressed.
     */
    private void txtFechafijadaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnGuardar.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * The indexes follow the order of the addTab calls: 0 is HISTORIAL and 1 is LLAMADAS.
     */
    private void tpStateChanged(javax.swing.event.ChangeEvent evt) {
        if (tp.getSelectedIndex() == 1) {
            txtCodCliente1.requestFocus();
        } else if (tp.getSelectedIndex() == 0) {
            txtCodCliente.requestFocus();
        }
    }

    /**
     * Opens the selected call using the text in column 1, which busLlamadas fills with the call's
     * observation.
     */
    private void tabla2MouseClicked(java.awt.event.MouseEvent evt) {
        if (tabla2.getRowCount() > 0) {
            FormMuestraLlamada f = new FormMuestraLlamada(null, true, tabla2.getValueAt(tabla2.getSelectedRow(), 1).toString());
            f.show();
        }
    }

    /**
     * F10 path: clears the client, labels and tables, and resets the call form to a new call.
     */
    private void btnCancelarGenActionPerformed(java.awt.event.ActionEvent evt) {
        inicializaGen();
        inicializarLlamada();
    }

    /**
     * Trims the field after every key release, so stray spaces never reach the parse in the Enter
     * handler.
     */
    private void txtCodClienteKeyReleased(java.awt.event.KeyEvent evt) {
        txtCodCliente.setText(ut.trim(txtCodCliente.getText()));
    }

    private void lbEstrella1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnCancelarGenKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel3KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void lbNivelKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void lbVendedorKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Passes whatever is in the first cédula field to FormJudiciales, as long as it is non-empty,
     * and forwards the logged-in user id and UsuarioVO to it.
     */
    private void btnJudicialesActionPerformed(java.awt.event.ActionEvent evt) {
        if(txtCodCliente.getText().length()>0){
            FormJudiciales fj = new FormJudiciales(null, true, txtCodCliente.getText());
            fj.Login(usuario, rootPaneCheckingEnabled, us);
            fj.show();
        }
    }

    /**
     * Opens the agenda dialog modally, with this dialog as its owner.
     */
    private void btnAgendaActionPerformed(java.awt.event.ActionEvent evt) {
        FormAgenda fa = new FormAgenda(this, true);
        fa.show();
    }

    /**
     * Opens the price-list dialog with no owner.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        FormListaPrecioGestionCobranza fb = new FormListaPrecioGestionCobranza(null, true);
        fb.show();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                FormModuloCobranza dialog = new FormModuloCobranza(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Variables y Objetos de Clases">
    private TableModel modelo = new TableModel();
    /**
     * modelo2 backs tabla2 and holds one row per call, filled by busLlamadas.
     */
    private TableModel modelo2 = new TableModel();
    /**
     * mor is the shared renderer that tabPopular and tabPopularPagados set for every Object cell
     * of tabla.
     */
    private RenderMoroso mor = new RenderMoroso();
    /**
     * cliente is the currently loaded client, or null when none is loaded. Saving, switching modes
     * and opening the call list all read it, and each search replaces it.
     */
    private ClienteVO cliente;
    /**
     * buscacli is the last opened search dialog. inicializarLlamada drops this reference.
     */
    private DlgBuscadorCiente buscacli;
    private utLib ut = new utLib();
    /**
     * zona holds the trimmed zone description from the most recent query row that had one.
     */
    private String zona = "";
    /**
     * `in` is read once when the dialog is built. Every interest calculation uses its mora rate,
     * so a rate changed in the database later is not seen until the dialog is opened again.
     */
    InteresVO in = DAOInteres.buscaInt();
    private LlamadasVO llamada;
    /**
     * usuario is the user id given to Login. It is stored in each saved call and set to 0 when no
     * valid UsuarioVO is present.
     */
    private int usuario;
    /**
     * us is the logged-in user record. inicializarLlamada uses it to fill the user field.
     */
    private UsuarioVO us;
    /**
     * numero is the l_nro of the call being edited. cargLlamada uses it only when operacion is 2.
     */
    private int numero = 0;
    /**
     * operacion is 1 for a new call and 2 for editing the one numOperaciones loaded.
     * inicializarLlamada always sets it back to 1.
     */
    private int operacion = 0;

// </editor-fold>
    private void tabPopular() {
        tabla.setModel(modelo);
        String dat[] = {"N° OP.", "N° CUOTA", "MON. CUOTA", "ATRASO", "VENCIMIENTO", "CUOT. + INT."};
        modelo.setDataVector((Object[][]) null, dat);
        tabla.setDefaultRenderer(Object.class, mor);
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(350);
        // tabla2 is reset here as well, which empties the call log. Callers such as
        // rbDeudasActionPerformed therefore reload it afterwards.
        tabla2.setModel(modelo2);
        String dat2[] = {"FECHA", "OBSERVACION", "USUARIO"};
        modelo2.setDataVector((Object[][]) null, dat2);
        tabla2.setModel(modelo2);
        tabla2.setRowHeight(20);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(350);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(200);
    }

    /**
     * Seven-column layout for history. Payment date and due date sit at indexes 4 and 5, which is
     * the order in which hisPagos and busCuotaPagadas build their rows.
     */
    private void tabPopularPagados() {
        tabla.setModel(modelo);
        String dat[] = {"N° OP.", "N. C.", "MON. CUOTA", "ATR.", "FEC. PAGO", "FEC. VENC.", "CUOT. + INT."};
        modelo.setDataVector((Object[][]) null, dat);
        tabla.setDefaultRenderer(Object.class, mor);
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(330);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(20);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(20);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(100);
        tabla2.setModel(modelo2);
        String dat2[] = {"FECHA", "OBSERVACION", "USUARIO"};
        modelo2.setDataVector((Object[][]) null, dat2);
        tabla2.setModel(modelo2);
        tabla2.setRowHeight(20);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(350);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(200);
    }

    /**
     * Refills tabla2 with every call for the given cédula, newest first, because the query orders
     * by l_nro descending.
     */
    private void busLlamadas(String clis) {
        // Rows are removed from the last one back to the first, so each removeRow index stays
        // valid while the model shrinks.
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select l_nro, l_fecha, trim(cli_nombre)||' '||trim(cli_apelli) as cliente, us_nro, us_nombre, l_fecfijada, l_observacion from llamadas left join clientes on cli_cedula = l_cliente left join usuario on l_usuario = us_nro where l_cliente = ? order by l_nro desc";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, clis);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String dat[] = new String[6];
                dat[0] = ut.trim(rs.getString("l_fecha"));
                dat[1] = ut.trim(rs.getString("l_observacion"));
                // The user column reads "number - name". The left join keeps calls whose user row
                // is missing.
                dat[2] = ut.trim(String.valueOf(rs.getInt("us_nro"))) + " - " + ut.trim(rs.getString("us_nombre"));
                modelo2.addRow(dat);
            }
            rs.close();
            ps.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            ex.printStackTrace();
        } finally {
            // The connection is closed in finally, so it is released on both success and error.
            cerrarConexion(con);
        }
    }

    /**
     * Appends one row per unpaid installment of the client's sales that are not deleted, not
     * cancelled and not of operation type 7, then writes the sum with interest to lbTotal. It does
     * not clear modelo, so callers empty it first.
     */
    private void busCuota(String clis) {
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select vcta_interes, vcta_fechavenci, vcta_fechaultpago, vcta_totcuota, vcta_cliente,  vcta_entrega, venc_numventa, vcta_numcuota, cli_apelli, cli_nombre,  cli_direc, cli_tel, cli_dircobro,cli_cedula, cli_zona,  zon_descri from vencuota left join clientes on cli_cedula=vcta_cliente left join ventacre on vcta_nrocredito=venc_nro left join zona on cli_zona=zon_cod where vcta_pagado = 0 and venc_borrado = 0  and venc_cancelado=0  and cli_cedula = ? and venc_tipoperacion <> 7";
            // The leading space in the ORDER BY text keeps it from running into the last
            // condition.
            sql = sql.concat(" order by vcta_cliente,venc_numventa,vcta_numcuota");
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, clis);
            ResultSet rs = ps.executeQuery();
            int numop = 0, dias, diasatrazoreal;
            String cedula = "";
            double total = 0, totalpagar, interes, totalcuot;
            while (rs.next()) {
                ClienteVO cli = new ClienteVO();
                cli.setCedula(rs.getString("cli_cedula"));
                cli.setNombre(rs.getString("cli_nombre"));
                if (cli.getNombre() == null || cli.getNombre().length() == 0) {
                    cli.setNombre("");
                }
                cli.setApellido(rs.getString("cli_apelli"));
                if (cli.getApellido() == null || cli.getApellido().length() == 0) {
                    cli.setApellido("");
                }
                cli.setTelefono(rs.getString("cli_tel"));
                if (cli.getTelefono() == null || cli.getTelefono().length() == 0) {
                    cli.setTelefono("");
                }
                cli.setCli_dircobro(rs.getString("cli_dircobro"));
                if (cli.getCli_dircobro() == null || cli.getCli_dircobro().length() == 0) {
                    cli.setCli_dircobro("");
                }
                cli.setDireccion(rs.getString("cli_direc"));
                if (cli.getDireccion() == null || cli.getDireccion().length() == 0) {
                    cli.setDireccion("");
                }
                if (rs.getString("zon_descri") != null && !rs.getString("zon_descri").equals("")) {
                    zona = rs.getString("zon_descri").trim();
                }
                String fechvencireal = rs.getString("vcta_fechavenci");
                String fechvenci = rs.getString("vcta_fechaultpago");
                // The amount still owed on an installment is the total minus what was already paid
                // on it. For example, 100000 with 40000 paid gives 60000.
                totalpagar = rs.getDouble("vcta_totcuota") - rs.getDouble("vcta_entrega");
                dias = 0;
                // dias is counted from vcta_fechaultpago and is used only for the interest. It
                // stays 0 unless comparaFecha against today comes out positive.
                if (ut.comparaFecha(ut.stringData(fechvenci), ut.getDate()) > 0) {
                    dias = ut.comparaFecha(ut.stringData(fechvenci), ut.getDate());
                }
                diasatrazoreal = 0;
                // diasatrazoreal is counted the same way but from the due date vcta_fechavenci. It
                // is the delay shown in the ATRASO column.
                if (ut.comparaFecha(ut.stringData(fechvencireal), ut.getDate()) > 0) {
                    diasatrazoreal = ut.comparaFecha(ut.stringData(fechvencireal), ut.getDate());
                }
                // ut.calculaPor turns the owed amount and the mora rate into one day's interest,
                // which is then multiplied by dias. If it returned 500 and dias were 10, interes
                // would be 5000, and totalcuot would be 60000 + 5000 + vcta_interes.
                interes = ut.calculaPor(totalpagar, in.getIntmora());
                interes = interes * (double) dias;
                totalcuot = totalpagar + interes + rs.getDouble("vcta_interes");
                // The first row, and any change of cédula, writes a divider row, the name row and
                // a blank row before that client's first installment. The query is limited to one
                // cédula, so this happens once per load.
                if (!ut.trim(cedula).equals(ut.trim(rs.getString("cli_cedula")))) {
                    String divisor[] = {"----------------------------------------------------------------------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------"};
                    modelo.addRow(divisor);
                    String nombres = "";
                    String cedulas = String.valueOf(rs.getInt("cli_cedula"));
                    if (rs.getString("cli_nombre") != null && rs.getString("cli_apelli") != null) {
                        nombres = rs.getString("cli_nombre").trim() + " " + rs.getString("cli_apelli").trim() + "   " + "C.I. N°: " + cedulas;
                    }
                    String datclientes[] = {nombres.toUpperCase(), "", "", "", "", ""};
                    modelo.addRow(datclientes);
                    String divisor2[] = {"", "", "", "", "", ""};
                    modelo.addRow(divisor2);
                    // The first installment of a client always carries the "N°. VENTA - n" label,
                    // which tablaMouseClicked parses on a double click.
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(diasatrazoreal), fechvencireal, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    cedula = ut.trim(rs.getString("cli_cedula"));
                    numop = rs.getInt("venc_numventa");

                    String ss[] = {ut.trim(cedula), ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")), ut.trim(cli.getTelefono()) + "/" + ut.trim(cli.getTelefono2()), ut.trim(cli.getCli_dircobro())};
                } else if (numop != rs.getInt("venc_numventa")) {
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(diasatrazoreal), fechvencireal, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");
                } else {
                    // Further installments of the same sale leave the first column blank, so the
                    // sale label appears once per group.
                    String pricuota[] = {"", String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(diasatrazoreal), fechvencireal, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");

                }

                // lbTotal adds the amount with interest. For two installments of 65000 each, it
                // shows 130000 formatted by ut.cambDecimal.
                total = total + totalcuot;
            }
            lbTotal.setText(ut.cambDecimal(total));
            rs.close();
            ps.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas :" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Clears modelo and lists the client's paid installments in the seven-column history layout.
     * Amounts are what was paid, principal plus interest, and lbTotal gets their sum.
     */
    private void busCuotaPagadas(String clis) {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select vcta_fechavenci, vcta_totcuota, vcta_pagado, vcta_fechapago, vcta_cliente, vcta_entrega, vcta_entinteres, venc_numventa, vcta_numcuota, cli_apelli, cli_nombre, cli_direc, cli_tel, cli_dircobro,cli_cedula, cli_zona, zon_descri from vencuota left join clientes on cli_cedula=vcta_cliente left join ventacre on vcta_nrocredito=venc_nro left join zona on cli_zona=zon_cod where vcta_pagado = 1 and venc_borrado = 0  and cli_cedula = ? and venc_tipoperacion <> 7";
            sql = sql.concat("order by vcta_cliente,venc_numventa,vcta_numcuota");
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, clis);
            ResultSet rs = ps.executeQuery();
            int numop = 0, dias;
            int cedula = 0;

            double total = 0, totalpagar, interes, totalcuot;
            while (rs.next()) {
                ClienteVO cli = new ClienteVO();
                cli.setCedula(rs.getString("cli_cedula"));
                cli.setNombre(rs.getString("cli_nombre"));
                if (cli.getNombre() == null || cli.getNombre().length() == 0) {
                    cli.setNombre("");
                }
                cli.setApellido(rs.getString("cli_apelli"));
                if (cli.getApellido() == null || cli.getApellido().length() == 0) {
                    cli.setApellido("");
                }
                cli.setTelefono(rs.getString("cli_tel"));
                if (cli.getTelefono() == null || cli.getTelefono().length() == 0) {
                    cli.setTelefono("");
                }
                cli.setCli_dircobro(rs.getString("cli_dircobro"));
                if (cli.getCli_dircobro() == null || cli.getCli_dircobro().length() == 0) {
                    cli.setCli_dircobro("");
                }
                cli.setDireccion(rs.getString("cli_direc"));
                if (cli.getDireccion() == null || cli.getDireccion().length() == 0) {
                    cli.setDireccion("");
                }
                if (rs.getString("zon_descri") != null && !rs.getString("zon_descri").equals("")) {
                    zona = rs.getString("zon_descri").trim();
                }
                String fechvenci = rs.getString("vcta_fechavenci");
                String fecpago = ut.trim(rs.getString("vcta_fechapago"));
                // The paid amount is the delivered principal plus the interest paid. For example,
                // 60000 + 3000 gives 3000 + 60000 = 63000, shown both as the installment amount
                // and in the last column.
                totalpagar = rs.getDouble("vcta_entrega") + rs.getDouble("vcta_entinteres");
                dias = 0;
                // The query returns only rows with vcta_pagado = 1, so the first branch is the one
                // taken. The delay is counted from the due date to the payment date, provided the
                // due date compares as past against today.
                if (rs.getInt("vcta_pagado") == 1) {
                    if (ut.comparaFecha(ut.stringData(fechvenci), ut.getDate()) > 0) {
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.stringData(fecpago));
                    }
                } else {
                    if (ut.comparaFecha(ut.stringData(fechvenci), ut.getDate()) > 0) {
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.getDate());
                    }
                }
                // A negative count, for a payment made before the due date, is shown as 0.
                if (dias <= 0) {
                    dias = 0;
                }
                interes = ut.calculaPor(totalpagar, in.getIntmora());
                interes = interes * (double) dias;

                totalcuot = totalpagar;
                // The cédula is compared as an int here, so the name header is written when the
                // numeric value changes.
                if (cedula != rs.getInt("cli_cedula")) {
                    String divisor[] = {"----------------------------------------------------------------------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------"};
                    modelo.addRow(divisor);
                    String nombres = "";
                    String cedulas = String.valueOf(rs.getInt("cli_cedula"));
                    if (rs.getString("cli_nombre") != null && rs.getString("cli_apelli") != null) {
                        nombres = rs.getString("cli_nombre").trim() + " " + rs.getString("cli_apelli").trim() + "   " + "C.I. N°: " + cedulas;
                    }
                    String datclientes[] = {nombres.toUpperCase(), "", "", "", "", ""};
                    modelo.addRow(datclientes);
                    String divisor2[] = {"", "", "", "", "", ""};
                    modelo.addRow(divisor2);
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    cedula = rs.getInt("cli_cedula");
                    numop = rs.getInt("venc_numventa");

                    String ss[] = {ut.redondeo(cedula), ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")), ut.trim(cli.getTelefono()) + "/" + ut.trim(cli.getTelefono2()), ut.trim(cli.getCli_dircobro())};
                } else if (numop != rs.getInt("venc_numventa")) {
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");
                } else {
                    String pricuota[] = {"", String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");

                }
                total = total + totalpagar;
            }
            lbTotal.setText(ut.cambDecimal(total));
            rs.close();
            ps.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas :" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Sets the lateness level from the single worst delay across all of the client's installments
     * numbered above zero. Paid installments count from their due date to their payment date,
     * unpaid ones from their due date to today.
     */
    private void verNivel(String cli) {
        // dias starts at 0 and only grows, so early payments can never make the level better than
        // AL DIA.
        int dias = 0;
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select vcta_fechavenci, vcta_fechapago, vcta_pagado from vencuota left join ventacre on vcta_nrocredito = venc_nro where vcta_numcuota>0 and vcta_cliente = ? and venc_borrado =0 and venc_tipoperacion <> 7";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, cli);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                if (rs.getInt("vcta_pagado") == 1) {
                    // A paid installment counts from its due date to its payment date. Its value
                    // replaces dias only when it is larger.
                    if (ut.comparaFecha(ut.stringData(ut.trim(rs.getString("vcta_fechavenci"))), ut.stringData(ut.trim(rs.getString("vcta_fechapago")))) > dias) {
                        dias = ut.comparaFecha(ut.stringData(ut.trim(rs.getString("vcta_fechavenci"))), ut.stringData(ut.trim(rs.getString("vcta_fechapago"))));
                    }
                } else if (ut.comparaFecha(ut.stringData(ut.trim(rs.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual())) > dias) {
                    dias = ut.comparaFecha(ut.stringData(ut.trim(rs.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual()));
                }
            }
            rs.close();
            ps.close();
            // Bands: 0 or less is AL DIA with five stars, 1 to 8 is NORMAL with four, 9 to 45 is
            // MOROSO 1 with three, 46 to 90 is MOROSO 2 with two, and 91 or more shows one star.
            // For worst delays of 3 and 50 days, dias ends at 50, which gives MOROSO 2 with two
            // stars.
            if (dias <= 0) {
                lbNivel.setText("AL DIA");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(true);
            }
            if (dias <= 8 && dias > 0) {
                lbNivel.setText("NORMAL");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(false);
            }
            if (dias <= 45 && dias > 8) {
                lbNivel.setText("MOROSO 1");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            if (dias <= 90 && dias > 45) {
                lbNivel.setText("MOROSO 2");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            if (dias >= 91) {
                lbNivel.setText("INFORMCOMF");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(false);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            ex.printStackTrace();
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Loads the full client row for the cédula into a new ClienteVO and fills the seller,
     * collector, address and phone labels. The seller's name comes from the joined empleado row,
     * and the collector from a separate DAOEmpleado lookup.
     */
    private void busCli(String ced) {
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select * from clientes left join empleado on emp_nro = cli_vendedor where cli_cedula = ?";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, ced);
            ResultSet rs = ps.executeQuery();
            // When no row matches, cliente and the labels are left as they were, and the caller's
            // getCodigo check decides what happens next.
            if (rs.next()) {
                cliente = new ClienteVO();
                cliente.setCodigo(rs.getInt("cli_cod"));
                cliente.setNombre(ut.trim(rs.getString("cli_nombre")));
                cliente.setApellido(ut.trim(rs.getString("cli_apelli")));
                cliente.setCedula(rs.getString("cli_cedula"));
                cliente.setDireccion(ut.trim(rs.getString("cli_direc")));
                cliente.setTelefono(ut.trim(rs.getString("cli_tel")));
                cliente.setTelefono2(ut.trim(rs.getString("cli_telab")));
                cliente.setNacionalidad(rs.getInt("cli_nacion"));
                cliente.setRuc(ut.trim(rs.getString("cli_ruc")));
                cliente.setDiv(ut.trim(rs.getString("cli_dv")));
                cliente.setLugar(ut.trim(rs.getString("cli_lug")));
                cliente.setCredito(rs.getDouble("cli_credit"));
                cliente.setCreanterior(rs.getDouble("cli_creant"));
                cliente.setSaldoanterior(rs.getDouble("cli_deusal"));
                cliente.setSaldo(rs.getDouble("cli_sal"));
                cliente.setCodeudor(ut.trim(rs.getString("cli_esposa")));
                cliente.setCobrador(rs.getInt("cli_cobrador"));
                cliente.setVendedor(rs.getInt("cli_vendedor"));
                cliente.setTelcodeudor(ut.trim(rs.getString("cli_estel")));
                cliente.setCedcodeudor(rs.getInt("cli_esci"));
                cliente.setCodzona(rs.getInt("cli_zona"));
                cliente.setCli_escivil(rs.getInt("cli_escivil"));
                // The references kept as 3 and 4 are the ones both tabs show, as lbRef1/2 in the
                // first tab and lbRef3/4 in the second.
                cliente.setCli_nombref3(rs.getString("cli_nombref3"));
                cliente.setCli_telref3(rs.getString("cli_telref3"));
                cliente.setCli_nombref4(rs.getString("cli_nombref4"));
                cliente.setCli_telref4(rs.getString("cli_telref4"));

                lbVendedor.setText(ut.trim(rs.getString("emp_nombre")) + " " + ut.trim(rs.getString("emp_apelli")));
                EmpleadoVO em = DAOEmpleado.buscaEmpl(rs.getInt("cli_cobrador"));
                lbCobrador.setText(ut.trim(em.getNombre()) + " " + ut.trim(em.getApellido()));
                lbDireccion.setText(cliente.getDireccion());
                lbTelefono.setText(cliente.getTelefono());
            }
            rs.close();
            ps.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            ex.printStackTrace();
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Maps function keys to button clicks, so every shortcut goes through the same action code as
     * the mouse. ESC and F11 both close the dialog. F3 always uses the first tab's search button,
     * whichever tab is showing.
     */
    private void botonGen(java.awt.event.KeyEvent e) {
        if (e.getKeyCode() == 27) {//tecla ESC
            btnSalir.doClick();
        }
        if (e.getKeyCode() == 114) {//tecla F3 busca cliente
            btnVercli.doClick();
            btnVercli.requestFocus();
        }
        if (e.getKeyCode() == 121) {//tecla F10
            btnCancelarGen.doClick();
        }
        if (e.getKeyCode() == 115) {//tecla F4 llamadas
            btnBusllamadas.doClick();
        }
        if (e.getKeyCode() == 116) {//tecla F5 Grabar
            btnGuardar.doClick();
        }
        if (e.getKeyCode() == 119) {//tecla F8 cancela operacion 
            btnCancelar.doClick();
        }
        if (e.getKeyCode() == 122) {//tecla F11
            btnSalir.doClick();
        }
    }

    /**
     * Resets the call form to a new call (operacion 1) but keeps the loaded client. This allows
     * several calls to be recorded in a row for the same client.
     */
    private void inicializarLlamada() {
        operacion = 1;
        buscacli = null;
        txtObservacion.setText(null);
        txtDuracion.setValue("00:00:00");
        // Without a logged-in user, or with user code 0, a fixed literal label is shown and
        // usuario is set to 0. That 0 is the id cargLlamada stores.
        if (us != null && us.getCodigo() != 0) {
            txtUsuario.setText(us.getCodigo() + " - " + ut.trim(us.getNombapelli()).toUpperCase());
        } else {
            txtUsuario.setText("1989 - Programador");
            usuario = 0;
        }
        txtFechafijada.setValue("00/00/0000");
        // Focus returns to the first tab's cédula field even when the user is on the calls tab.
        txtCodCliente.requestFocus();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops: a client
     * must be loaded with a cédula other than "0", the cédula field must be non-empty, the
     * observation must be non-empty, and the field must still equal the loaded cédula. A cédula
     * typed without pressing Enter fails with the re-enter message. A fixed date rejected by
     * ut.fechaCorrecta only moves focus, with no message.
     */
    private boolean Completado() {
        boolean ok = true;
        if (cliente != null && ut.trim(cliente.getCedula()).length() > 0 && !ut.trim(cliente.getCedula()).equals("0")) {
            if (txtCodCliente.getText().length() > 0) {
                if (txtObservacion.getText().length() > 0) {
                    if (txtCodCliente.getText().equals(ut.trim(cliente.getCedula()))) {
                        if (!ut.fechaCorrecta(txtFechafijada.getText())) {
                            txtFechafijada.requestFocus();
                            ok = false;
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "Favor volver a introducir cliente");
                        ok = false;
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Favor introducir observacion");
                    ok = false;
                }
            } else {
                JOptionPane.showMessageDialog(null, "Favor volver a introducir numero de cedula");
                ok = false;
            }
        } else {
            JOptionPane.showMessageDialog(null, "Favor introducir cliente");
            ok = false;
        }
        return ok;
    }

    /**
     * Builds the record to save. The date and time come from the clock at save time. The fixed
     * date is stored as its masked text.
     */
    private void cargLlamada() {
        llamada = new LlamadasVO();
        // Only an edit carries the existing record number, so the DAO update can find the row to
        // change.
        if (operacion == 2) {
            llamada.setCodigo(numero);
        }
        llamada.setL_cliente(cliente.getCedula());
        llamada.setL_fecha(ut.fechaActual());
        llamada.setL_hora(ut.getHora());
        llamada.setL_duracion(txtDuracion.getText());
        llamada.setL_usuario(usuario);
        llamada.setL_fecfijada(txtFechafijada.getText());
        llamada.setL_observacion(txtObservacion.getText());
    }

    /**
     * Callback form of the client search, used for example after a pick in the search dialog. It
     * accepts any non-blank text without parsing it, and after a hit it disables both cédula
     * fields, so the client stays fixed until inicializaGen enables them again.
     */
    public void buscaCliente(String codigo) {
        inicializaGen();
        inicializarLlamada();
        txtCodCliente.setText(ut.trim(codigo));
        if (!txtCodCliente.getText().equals("") && ut.trim(txtCodCliente.getText()).length() > 0) {
            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());
            busCli(cliente.getCedula());
            ifInformconf();
            if (cliente.getCodigo() > 0) {
                txtCodCliente.setText(ut.trim(cliente.getCedula()));
                txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                txtCodCliente.setEnabled(false);
                lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                // Same steps as the Enter search: empty the table, fill the listing that the radio
                // buttons select, then the call log, the level, the guarantor and the co-debtor.
                vaciartabla();
                if (rbDeudas.isSelected()) {
                    busCuota(cliente.getCedula());
                } else {
                    historialventascontados(cliente.getCedula());
                    hisPagos(cliente.getCedula());
                }
                busLlamadas(cliente.getCedula());
                verNivel(cliente.getCedula());

                garante(cliente.getCedula());

                codeudor(cliente.getCedula());

                //Datos para la pestaña llamadas
                txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                txtCliNombre1.setText(cliente.getNombre() + " " + cliente.getApellido());
                txtCodCliente1.setEnabled(false);
                lbTelcliente.setText(ut.trim(cliente.getTelefono()) + "          Tel. lab.:   " + ut.trim(cliente.getTelefono2()));
                lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref4.setText(ut.trim(cliente.getCli_telref4()));
                txtObservacion.requestFocus();
            } else {
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(this, "Cliente no encontrado");
            }
        } else {
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }

    /**
     * Lighter lookup through DAOCliente that does not reset the form. It fills the name, phones,
     * references, guarantor and co-debtor, but not the tables, the level or the informconf status.
     */
    public void buscaCliente2(int codigo) {
        txtCodCliente.setText(String.valueOf(codigo));
        // The text comes from an int, so the parse always works. Only a code above zero triggers
        // the lookup.
        if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());
            cliente = DAOCliente.buscarCliente(cliente);
            if (cliente.getCodigo() > 0) {
                txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                txtCodCliente.setEnabled(false);
                lbTelcliente.setText(ut.trim(cliente.getTelefono()) + "          Tel. lab.:   " + ut.trim(cliente.getTelefono2()));
                lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref2.setText(ut.trim(cliente.getCli_telref4()));

                garante(cliente.getCedula());

                codeudor(cliente.getCedula());
                txtObservacion.requestFocus();
            } else {
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(this, "Cliente no encontrado");
            }
        } else {
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }

    /**
     * Reads the pagaré that DAOPagare.buscaulCodp returns for the cédula. When the checks below
     * pass, it writes the name and phones of the client found at that pagaré's co-debtor cédula
     * into lbCodeudor and lbTelcodeudor1.
     */
    private void carGarante(String ced) {
        PagareVO pagare = DAOPagare.buscaulCodp(ced);
        ClienteVO codeu = new ClienteVO();
        codeu.setCedula(pagare.getPa_cedcodeudor());
        if (pagare.getPa_cedcodeudor() != null && ut.trim(pagare.getPa_cedcodeudor()).length() > 0) {
            if (ut.trim(pagare.getPa_cedcodeudor()).equals("0")) {
                codeu = DAOCliente.buscarCliente(codeu);
                if (codeu.getCodigo() > 0) {
                    lbCodeudor.setText(ut.trim(codeu.getNombre()) + " " + ut.trim(codeu.getApellido()));
                    lbTelcodeudor1.setText(ut.trim(codeu.getTelefono()) + "     TEL. LAB.: " + ut.trim(codeu.getTelefono2()));
                }
            }
        }
    }

    /**
     * Stores the user id and record first, then resets the call form so the user field shows the
     * new login.
     */
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
        this.us = usua;
        inicializarLlamada();
    }

    public void numOperacion(int numero) {
    }

    /**
     * Loads call l_nro = numero into the calls tab for editing. If no client is loaded yet,
     * buscaCliente loads the call's client first, which also resets the form.
     */
    public void numOperaciones(int numero, String cliente) {
        try {
            DB1.conecta();
            String sql = "select * from llamadas where l_nro=" + numero;
            DB1.executeSQLQuery(sql);
            while (DB1.resultset.next()) {
                if (this.cliente == null) {
                    buscaCliente(DB1.resultset.getString("l_cliente"));
                }
                txtObservacion.setText(ut.trim(DB1.resultset.getString("l_observacion")));
                txtDuracion.setValue(ut.trim(DB1.resultset.getString("l_duracion")));
                txtFechafijada.setValue(ut.trim(DB1.resultset.getString("l_fecfijada")));
            }
            // Set after the loop because buscaCliente inside it calls inicializarLlamada, which
            // puts operacion back to 1. This runs whether or not a row came back.
            this.operacion = 2;
            this.numero = numero;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            ex.printStackTrace();
        } finally {
            // The static DB1 connection is released in finally.
            DB1.desconecta();
        }
    }

    /**
     * Returns the screen to "no client": cliente becomes null, both cédula fields read "0" and are
     * enabled again after buscaCliente may have disabled them, every person and phone label is
     * blanked, and both tables lose all rows, removed from the end so each index stays valid.
     */
    private void inicializaGen() {
        cliente = null;
        txtCodCliente1.setText("0");
        txtCodCliente1.setEnabled(true);
        txtCodCliente.setText("0");
        txtCodCliente.setEnabled(true);
        txtCliNombre1.setText(null);
        txtCliNombre.setText(null);
        lbTelcodeudor.setText("");
        lbTelcodeudor1.setText("");
        lbCodeudor.setText("");
        lbConyugue.setText("");
        lbRef1.setText("");
        lbRef2.setText("");
        lbRef3.setText("");
        lbRef4.setText("");
        lbTelcliente.setText("");
        lbTelconyugue.setText("");
        lbTelref1.setText("");
        lbTelref2.setText("");
        lbTelref3.setText("");
        lbTelref4.setText("");
        lbDireccion.setText(null);
        lbTelefono.setText(null);
        lbGarante.setText("");
        lbCodeudorCobranza.setText("");
        lbInformconf.setText("INFORMCONF");
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
    }

    /**
     * Shows whom this cédula guarantees. It takes the pagaré code DAOPagare.buscaulMaxGarantede
     * gives for the cédula, the credit sale that pagaré points to, and that sale's client. Every
     * missing link along the way writes the same "not found as guarantor" text.
     */
    private void garante(String cedula) {
        PagareVO pagare = DAOPagare.buscaulCod(DAOPagare.buscaulMaxGarantede(cedula));
        ClienteVO codeu = new ClienteVO();
        VentacredVO venc = DAOVentacred.BuscaCon(pagare.getPa_numcredito());
        if (venc != null) {
            if (venc.getCliente() != null) {
                if (venc.getCliente().getCedula() != null) {
                    codeu.setCedula(venc.getCliente().getCedula());
                    // The pagaré must name a co-debtor other than blank or "0" before the sale's
                    // client is looked up.
                    if (pagare.getPa_cedcodeudor() != null && ut.trim(pagare.getPa_cedcodeudor()).length() > 0) {
                        if (!ut.trim(pagare.getPa_cedcodeudor()).equals("0")) {
                            codeu = DAOCliente.buscarCliente(codeu);
                            if (codeu.getCodigo() > 0) {
                                // A found client fills the guarantor line plus both co-debtor
                                // phone labels. codeudor, which runs next, may overwrite
                                // lbTelcodeudor1.
                                lbGarante.setText("GARANTE DE: " + ut.trim(codeu.getNombre()) + " " + ut.trim(codeu.getApellido()) + "     C.I. NRO.  " + ut.trim(codeu.getCedula()));

                                lbCodeudor.setText(ut.trim(codeu.getNombre()) + " " + ut.trim(codeu.getApellido()));
                                lbTelcodeudor.setText(ut.trim(codeu.getTelefono()) + "     TEL. LAB.: " + ut.trim(codeu.getTelefono2()));
                                lbTelcodeudor1.setText(ut.trim(codeu.getTelefono()) + "     TEL. LAB.: " + ut.trim(codeu.getTelefono2()));
                            } else {
                                lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
                            }
                        } else {
                            lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
                        }
                    } else {
                        lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
                    }
                } else {
                    lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
                }

            } else {
                lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
            }
        } else {
            lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
        }
    }

    /**
     * Shows the co-debtor of the client's pagaré, the one DAOPagare.buscaulMax picks for the
     * cédula. A blank or "0" co-debtor cédula, or one with no client record, leaves the labels as
     * inicializaGen blanked them.
     */
    private void codeudor(String cedula) {
        PagareVO pagare = DAOPagare.buscaulCod(DAOPagare.buscaulMax(cedula));
        ClienteVO codeu = new ClienteVO();
        codeu.setCedula(pagare.getPa_cedcodeudor());
        if (pagare.getPa_cedcodeudor() != null && ut.trim(pagare.getPa_cedcodeudor()).length() > 0) {
            if (!ut.trim(pagare.getPa_cedcodeudor()).equals("0")) {
                codeu = DAOCliente.buscarCliente(codeu);
                if (codeu.getCodigo() > 0) {
                    lbCodeudorCobranza.setText("CODEUDOR: " + ut.trim(codeu.getNombre()) + " " + ut.trim(codeu.getApellido()) + "     C.I. NRO.  " + ut.trim(String.valueOf(codeu.getCedula())));
                    lbTelcodeudor1.setText(ut.trim(codeu.getTelefono()) + "     TEL. LAB.: " + ut.trim(codeu.getTelefono2()));
                }
            }
        }


    }

    /**
     * Reports the client's most recent informconf entry, the highest inf_codigo. State 0 shows the
     * entry date and any other state shows the exit date. It returns true only when a record
     * exists, and false on error after a message.
     */
    private boolean ifInformconf() {
        boolean b = false;
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select inf_codigo, inf_fechaingreso, inf_fechasalida, inf_estado from informconf where inf_cliente = ? order by inf_codigo desc";
            PreparedStatement ps = con.prepareStatement(sql);
            // Needs cliente to be non-null, which is why both search paths build the placeholder
            // ClienteVO before calling this.
            ps.setString(1, cliente.getCedula());
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                b = true;
                if (rs.getInt("inf_estado") == 0) {
                    lbInformconf.setText("Ingreso en fecha " + ut.trim(rs.getString("inf_fechaingreso")));
                } else {
                    lbInformconf.setText("Excluido en fecha " + ut.trim(rs.getString("inf_fechasalida")));
                }
            } else {
                lbInformconf.setText("No registrado en informconf");
            }
            rs.close();
            ps.close();
            return b;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar informconf !!!");
            ex.printStackTrace();
            return false;
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Appends one row per receipt line, from det_recibo, paid on the client's installments. Sales
     * marked deleted are kept when venc_referencia is 2. lbTotal gets the sum of the principal
     * part of each line.
     */
    private void hisPagos(String clis) {
        Connection con = null;
        try {
            con = Conexion.conectar();
            String sql = "select venc_detallereferencia, vcta_fechavenci, vcta_totcuota, vcta_pagado, vcta_fechapago, vcta_cliente, vcta_entrega, vcta_entinteres, venc_numventa, vcta_numcuota, cli_apelli, cli_nombre, cli_direc, cli_tel, cli_dircobro,cli_cedula, cli_zona, zon_descri,dr_monto, dr_fecha, dr_montointeres from det_recibo left join  vencuota on (vcta_nrocredito = dr_numcredito and vcta_numcuota= dr_nrocuota) left join clientes on cli_cedula=vcta_cliente left join ventacre on vcta_nrocredito=venc_nro left join zona on cli_zona=zon_cod where (venc_borrado = 0 or venc_referencia=2) and dr_borrado = 0  and cli_cedula = ? and venc_tipoperacion <> 7";
            sql = sql.concat(" order by vcta_cliente,venc_numventa,vcta_numcuota,dr_nro");
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, clis);
            ResultSet rs = ps.executeQuery();
            int numop = 0, dias;
            String cedula = "";

            double total = 0, totalpagar, interes, totalcuot;
            while (rs.next()) {
                ClienteVO cli = new ClienteVO();
                cli.setCedula(rs.getString("cli_cedula"));
                cli.setNombre(rs.getString("cli_nombre"));
                if (cli.getNombre() == null || cli.getNombre().length() == 0) {
                    cli.setNombre("");
                }
                cli.setApellido(rs.getString("cli_apelli"));
                if (cli.getApellido() == null || cli.getApellido().length() == 0) {
                    cli.setApellido("");
                }
                cli.setTelefono(rs.getString("cli_tel"));
                if (cli.getTelefono() == null || cli.getTelefono().length() == 0) {
                    cli.setTelefono("");
                }
                cli.setCli_dircobro(rs.getString("cli_dircobro"));
                if (cli.getCli_dircobro() == null || cli.getCli_dircobro().length() == 0) {
                    cli.setCli_dircobro("");
                }
                cli.setDireccion(rs.getString("cli_direc"));
                if (cli.getDireccion() == null || cli.getDireccion().length() == 0) {
                    cli.setDireccion("");
                }
                if (rs.getString("zon_descri") != null && !rs.getString("zon_descri").equals("")) {
                    zona = rs.getString("zon_descri").trim();
                }
                String fechvenci = rs.getString("vcta_fechavenci");
                String fecpago = ut.trim(rs.getString("dr_fecha"));
                // The principal part is the receipt amount minus its interest. For example, 150000
                // with 10000 interest shows 140000 as the installment amount and 150000 in the
                // last column, and only the 140000 is added to the total.
                totalpagar = rs.getDouble("dr_monto") - rs.getDouble("dr_montointeres");
                dias = 0;
                // Paid installments count the delay to the receipt date, unpaid ones to today. In
                // both cases the count stays 0 unless the due date compares as past against today,
                // and it is clamped at 0 below.
                if (rs.getInt("vcta_pagado") == 1) {
                    if (ut.comparaFecha(ut.stringData(fechvenci), ut.getDate()) > 0) {
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.stringData(fecpago));
                    }
                } else {
                    if (ut.comparaFecha(ut.stringData(fechvenci), ut.getDate()) > 0) {
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.getDate());
                    }
                }
                if (dias <= 0) {
                    dias = 0;
                }
                interes = ut.calculaPor(totalpagar, in.getIntmora());
                interes = interes * (double) dias;

                totalcuot = totalpagar;
                if (ut.trim(cedula).equals(ut.trim(rs.getString("cli_cedula"))) == false) {
                    String divisor[] = {"----------------------------------------------------------------------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------"};
                    modelo.addRow(divisor);
                    String nombres = "";
                    String cedulas = String.valueOf(rs.getString("cli_cedula"));
                    if (rs.getString("cli_nombre") != null && rs.getString("cli_apelli") != null) {
                        nombres = rs.getString("cli_nombre").trim() + " " + rs.getString("cli_apelli").trim() + "   " + "C.I. N°: " + cedulas;
                    }
                    String datclientes[] = {nombres.toUpperCase(), "", "", "", "", ""};
                    modelo.addRow(datclientes);
                    String divisor2[] = {"", "", "", "", "", ""};
                    modelo.addRow(divisor2);
                    // Only the client's first row appends venc_detallereferencia to the sale
                    // label. Later sale rows carry the bare "N°. VENTA - n" text.
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")) + rs.getString("venc_detallereferencia"), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalcuot), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(rs.getDouble("dr_monto"))};
                    modelo.addRow(pricuota);
                    cedula = ut.trim(rs.getString("cli_cedula"));
                    numop = rs.getInt("venc_numventa");

                    String ss[] = {ut.trim(cedula), ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")), ut.trim(cli.getTelefono()) + "/" + ut.trim(cli.getTelefono2()), ut.trim(cli.getCli_dircobro())};
                } else if (numop != rs.getInt("venc_numventa")) {
                    String pricuota[] = {"N°. VENTA - " + String.valueOf(rs.getInt("venc_numventa")), String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalcuot), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(rs.getDouble("dr_monto"))};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");
                } else {
                    String pricuota[] = {"", String.valueOf(rs.getString("vcta_numcuota")), ut.cambDecimal(totalcuot), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(rs.getDouble("dr_monto"))};
                    modelo.addRow(pricuota);
                    numop = rs.getInt("venc_numventa");

                }
                total = total + totalpagar;
            }
            lbTotal.setText(ut.cambDecimal(total));
            rs.close();
            ps.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas :" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            cerrarConexion(con);
        }
    }

    /**
     * Appends the client's confirmed, undeleted sales of type 1. The cédula is matched trimmed and
     * without regard to case. These rows are not added to lbTotal.
     */
    private void historialventascontados(String cedula) {
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from ventacab where trim(upper(ven_cliente)) = trim(upper(?)) and ven_confirmado = 1 and ven_tipo = 1 and ven_borrado = 0";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, cedula);
            ResultSet rs = ps.executeQuery();
            String divisor[] = {"----------------------------------------------------------------------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------"};
            String cabecera[] = {"VENTAS CONTADO", "---------------------------", "---------------------------", "---------------------------", "---------------------------", "---------------------------"};
            String lineaespacio[] = {"", "", "", "", "", ""};
            boolean yes = true;
            while (rs.next()) {
                // The divider and "VENTAS CONTADO" header are added only when the first sale row
                // arrives, so a client with no such sales gets no header at all.
                if (yes) {
                    modelo.addRow(divisor);
                    modelo.addRow(cabecera);
                    modelo.addRow(lineaespacio);
                    yes = false;
                }
                // Columns 1 to 4 hold "0" fillers. The sale date goes in column 5 and the sale
                // total in column 6, under the history layout's due-date and total headers.
                String datos[] = {"Nº VENTA - " + rs.getString("ven_nro"), "0", "0", "0", "0", ut.trim(rs.getString("ven_fecha")), ut.cambDecimal(rs.getDouble("ven_total"))};
                modelo.addRow(datos);
            }

            ps.close();
            rs.close();
            con.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar ventas contado");
            ex.printStackTrace();
        }
    }

    /**
     * Empties tabla without touching its columns, removing from the last row back so each index
     * stays valid.
     */
    private void vaciartabla() {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
    }

    /**
     * Null-tolerant close used by the finally blocks. A close failure is only printed, so it never
     * hides the result of the query.
     */
    private void cerrarConexion(Connection con) {
        if (con != null) {
            try {
                con.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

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
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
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
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JButton btnVercli1;
    private JButton btnVercli;
    private ButtonGroup buttonGroup1;
    private JButton btnAgenda;
    private JButton btnBusllamadas;
    private JButton btnCancelar;
    private JButton btnCancelarGen;
    private JButton btnGuardar;
    private JButton btnJudiciales;
    private JButton btnSalir;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JLabel lbCobrador;
    private JLabel lbCodeudor;
    private JLabel lbCodeudorCobranza;
    private JLabel lbConyugue;
    private JLabel lbDireccion;
    /**
     * Star positions run left to right as lbEstrella5, 1, 2, 3, 4. verNivel hides 5 first, then 4,
     * 3 and 2, so one star leaves lbEstrella1 alone at the second slot.
     */
    private JLabel lbEstrella1;
    private JLabel lbEstrella2;
    private JLabel lbEstrella3;
    private JLabel lbEstrella4;
    private JLabel lbEstrella5;
    private JLabel lbGarante;
    private JLabel lbInformconf;
    private JLabel lbNivel;
    private JLabel lbRef1;
    private JLabel lbRef2;
    private JLabel lbRef3;
    private JLabel lbRef4;
    private JLabel lbTelcliente;
    private JLabel lbTelcodeudor;
    private JLabel lbTelcodeudor1;
    private JLabel lbTelconyugue;
    private JLabel lbTelefono;
    private JLabel lbTelref1;
    private JLabel lbTelref2;
    private JLabel lbTelref3;
    private JLabel lbTelref4;
    /**
     * lbTotal is written by whichever loader ran last: the sum with interest for debts, or the
     * principal paid for history.
     */
    private JLabel lbTotal;
    private JLabel lbVendedor;
    private JRadioButton rbDeudas;
    private JRadioButton rbHistorial;
    /**
     * tabla switches between the six-column debt layout and the seven-column history layout
     * according to the radio buttons.
     */
    private JTable tabla;
    private JTable tabla2;
    private JTabbedPane tp;
    private JTextField txtCliNombre;
    private JTextField txtCliNombre1;
    /**
     * txtCodCliente is the field Completado compares with the loaded cédula. A save from either
     * tab depends on it matching.
     */
    private JTextField txtCodCliente;
    private JTextField txtCodCliente1;
    private JFormattedTextField txtDuracion;
    private JFormattedTextField txtFecha;
    /**
     * txtFechafijada is masked as a date. ut.fechaCorrecta must accept its text before a call can
     * be saved.
     */
    private JFormattedTextField txtFechafijada;
    private JTextArea txtObservacion;
    private JTextField txtUsuario;
}
