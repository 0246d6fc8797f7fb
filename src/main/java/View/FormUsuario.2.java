package View;

import Util.InterfaceEmpleado;
import Util.InterfaceSeguridad;
import Util.InterfaceUsuario;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public class FormUsuario extends JDialog implements InterfaceUsuario, InterfaceSeguridad, InterfaceEmpleado {

    private JCheckBox ChkCotizacion;
    private JButton btnBorrar;
    private JButton btnBusca;
    private JButton btnCancelar;
    private JButton btnGrabar;
    private JButton btnModificar;
    private JButton btnSalir;
    private JCheckBox chkAdelantoSalario;
    private JCheckBox chkAdminisper;
    private JCheckBox chkAdministrador;
    private JCheckBox chkAdmvalstock;
    private JCheckBox chkAjustes;
    private JCheckBox chkAnulaciones;
    private JCheckBox chkAnulacionfac;
    private JCheckBox chkAnularDeudaInicial;
    private JCheckBox chkArchivos;
    private JCheckBox chkArqueo;
    private JCheckBox chkAsueldos;
    private JCheckBox chkAuditoria;
    private JCheckBox chkBancos;
    private JCheckBox chkBienesDeUso;
    private JCheckBox chkBloquearDesbloquearCliente;
    private JCheckBox chkBloquearDesbloquearClienteCredito;
    private JCheckBox chkBmovimiento;
    private JCheckBox chkCajaChica;
    private JCheckBox chkCajaVenta;
    private JCheckBox chkCajachica;
    private JCheckBox chkCatprod;
    private JCheckBox chkCbancos;
    private JCheckBox chkCheqemi;
    private JCheckBox chkCliente;
    private JCheckBox chkClientes;
    private JCheckBox chkCobranza;
    private JCheckBox chkCobranzacred;
    private JCheckBox chkCobrarPreContado;
    private JCheckBox chkCompra;
    private JCheckBox chkCompracont;
    private JCheckBox chkCompracred;
    private JCheckBox chkCompras;
    private JCheckBox chkConventas;
    private JCheckBox chkCorregirCuenta;
    private JCheckBox chkCotizacion;
    private JCheckBox chkCpcompras;
    private JCheckBox chkCseguridad;
    private JCheckBox chkCsena;
    private JCheckBox chkCuentaBancaria;
    private JCheckBox chkCuentab;
    private JCheckBox chkCuotasCobradas;
    private JCheckBox chkDepbancarios;
    private JCheckBox chkDepositob;
    private JCheckBox chkDesistieron;
    private JCheckBox chkDesistirCuenta;
    private JCheckBox chkDgasto;
    private JCheckBox chkDventa;
    private JCheckBox chkEmpleados;
    private JCheckBox chkExoneracion;
    private JCheckBox chkFiclientes;
    private JCheckBox chkGasto;
    private JCheckBox chkGastoVehiculo;
    private JCheckBox chkGastos;
    private JCheckBox chkGastosRealizados;
    private JCheckBox chkGestionCobranzas;
    private JCheckBox chkHistoria;
    private JCheckBox chkHnusuario;
    private JCheckBox chkIasueldo;
    private JCheckBox chkIccajas;
    private JCheckBox chkInfconsult;
    private JCheckBox chkIngEgreSoloUsuario;
    private JCheckBox chkIngresoEgreso;
    private JCheckBox chkIngresoEgresoCuenta;
    private JCheckBox chkInicializciones;
    private JCheckBox chkInteres;
    private JCheckBox chkItodo;
    private JCheckBox chkJudiciales;
    private JCheckBox chkLiquidacionSalario;
    private JCheckBox chkListacli;
    private JCheckBox chkListadoDeChapas;
    private JCheckBox chkListadoGastoVehiculo;
    private JCheckBox chkListaprov;
    private JCheckBox chkLsalarios;
    private JCheckBox chkMantenimiento;
    private JCheckBox chkModificadorefinanciado;
    private JCheckBox chkModificarDeuda;
    private JCheckBox chkMovimientos;
    private JCheckBox chkNclientes;
    private JCheckBox chkOtrosIngresos;
    private JCheckBox chkPagoprov;
    private JCheckBox chkParametros;
    private JCheckBox chkPreAprobacion;
    private JCheckBox chkProducto;
    private JCheckBox chkProductos;
    private JCheckBox chkProgramador;
    private JCheckBox chkProveedor;
    private JCheckBox chkProveedores;
    private JCheckBox chkRealizarVenta;
    private JCheckBox chkRefinanciarDeuda;
    private JCheckBox chkRegistrarChapas;
    private JCheckBox chkRegistros;
    private JCheckBox chkReimpresion;
    private JCheckBox chkReimpresionVenta;
    private JCheckBox chkRempleados;
    private JCheckBox chkSanterior;
    private JCheckBox chkStock;
    private JCheckBox chkStockxprov;
    private JCheckBox chkStoclista;
    private JCheckBox chkTargetas;
    private JCheckBox chkUnidadesp;
    private JCheckBox chkUprod;
    private JCheckBox chkUsuario;
    private JCheckBox chkUsuariosis;
    private JCheckBox chkValstock;
    private JCheckBox chkVcreditos;
    private JCheckBox chkVehiculo;
    private JCheckBox chkVehiculos;
    private JCheckBox chkVenta;
    private JButton jButton7;

    private void initComponents() {
        
        nivel = new ButtonGroup();
        jPanel6 = new JPanel();
        jLabel25 = new JLabel();
        txtNumerousua = new JTextField();
        jLabel26 = new JLabel();
        txtNomapell = new JTextField();
        jLabel27 = new JLabel();
        txtLogin = new JTextField();
        jLabel28 = new JLabel();
        txtContrasena = new JPasswordField();
        jLabel29 = new JLabel();
        txtConcontrasena = new JPasswordField();
        jLabel30 = new JLabel();
        txtUcargo = new JTextField();
        jLabel31 = new JLabel();
        txtNumcaja = new JTextField();
        jPanel7 = new JPanel();
        rbNiv1 = new JRadioButton();
        rbNiv2 = new JRadioButton();
        rbNivel3 = new JRadioButton();
        rbNivel4 = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        rbNivel5 = new JRadioButton();
        jLabel5 = new JLabel();
        rbNivel6 = new JRadioButton();
        jLabel6 = new JLabel();
        rbNivel7 = new JRadioButton();
        jLabel7 = new JLabel();
        chkUsuariosis = new JCheckBox();
        btnBusca = new JButton();
        txtCodEmpleado = new JTextField();
        jButton7 = new JButton();
        txtNombresEmpleado = new JTextField();
        jLabel10 = new JLabel();
        tp = new JTabbedPane();
        pnArchivo = new JPanel();
        chkArchivos = new JCheckBox();
        chkAuditoria = new JCheckBox();
        chkParametros = new JCheckBox();
        chkAdminisper = new JCheckBox();
        jPanel1 = new JPanel();
        chkMovimientos = new JCheckBox();
        chkReimpresion = new JCheckBox();
        chkVenta = new JCheckBox();
        chkCompras = new JCheckBox();
        chkGasto = new JCheckBox();
        ChkCotizacion = new JCheckBox();
        chkArqueo = new JCheckBox();
        chkAjustes = new JCheckBox();
        chkCobranzacred = new JCheckBox();
        chkPagoprov = new JCheckBox();
        chkAnulacionfac = new JCheckBox();
        chkDepositob = new JCheckBox();
        chkInteres = new JCheckBox();
        chkCajaVenta = new JCheckBox();
        jPanel3 = new JPanel();
        chkRegistros = new JCheckBox();
        chkZclientes = new JCheckBox();
        chkNclientes = new JCheckBox();
        chkFiclientes = new JCheckBox();
        chkCatprod = new JCheckBox();
        chkUprod = new JCheckBox();
        chkUnidadesp = new JCheckBox();
        chkBancos = new JCheckBox();
        chkTargetas = new JCheckBox();
        chkProductos = new JCheckBox();
        chkProveedores = new JCheckBox();
        chkCajachica = new JCheckBox();
        chkCuentab = new JCheckBox();
        jPanel9 = new JPanel();
        chkInfconsult = new JCheckBox();
        chkStoclista = new JCheckBox();
        chkStock = new JCheckBox();
        chkStockxprov = new JCheckBox();
        chkViststockMin = new JCheckBox();
        chkXubicacion = new JCheckBox();
        chkXvencimiento = new JCheckBox();
        chkListaprov = new JCheckBox();
        chkListacli = new JCheckBox();
        chkCompra = new JCheckBox();
        chkCompracont = new JCheckBox();
        chkCompracred = new JCheckBox();
        chkdetCredcomp = new JCheckBox();
        chkdeuvenclli = new JCheckBox();
        chkValstock = new JCheckBox();
        chkCheqemi = new JCheckBox();
        chkCbancos = new JCheckBox();
        chkDepbancarios = new JCheckBox();
        chkConventas = new JCheckBox();
        chkDgasto = new JCheckBox();
        jPanel10 = new JPanel();
        chkEmpleados = new JCheckBox();
        chkRempleados = new JCheckBox();
        chkLsalarios = new JCheckBox();
        chkAsueldos = new JCheckBox();
        chkIasueldo = new JCheckBox();
        jPanel11 = new JPanel();
        chkMantenimiento = new JCheckBox();
        chkCseguridad = new JCheckBox();
        chkInicializciones = new JCheckBox();
        chkBmovimiento = new JCheckBox();
        chkItodo = new JCheckBox();
        chkUsuario = new JCheckBox();
        chkCsena = new JCheckBox();
        chkHnusuario = new JCheckBox();
        chkProgramador = new JCheckBox();
        jPanel12 = new JPanel();
        chkAdministrador = new JCheckBox();
        chkDventa = new JCheckBox();
        chkAdmvalstock = new JCheckBox();
        chkVcreditos = new JCheckBox();
        chkSanterior = new JCheckBox();
        chkHistoria = new JCheckBox();
        chkProducto = new JCheckBox();
        chkCliente = new JCheckBox();
        chkProveedor = new JCheckBox();
        chkIccajas = new JCheckBox();
        chkCpcompras = new JCheckBox();
        jCheckAprobacion = new JCheckBox();
        jPanel13 = new JPanel();
        jCheckPermisosEspeciales = new JCheckBox();
        jCheckModificarVehiculos = new JCheckBox();
        jCheckModificarSoloImagenes = new JCheckBox();
        jCheckModificarVehiculosF6 = new JCheckBox();
        jCheckAdministrarPrecios = new JCheckBox();
        jPanel14 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel5 = new JPanel();
        chkGestionCobranzas = new JCheckBox();
        chkAnulaciones = new JCheckBox();
        chkVentasRealizadas = new JCheckBox();
        chkVehiculo = new JCheckBox();
        chkJudiciales = new JCheckBox();
        chkCajaChica = new JCheckBox();
        chkGastosRealizados = new JCheckBox();
        chkGastos = new JCheckBox();
        chkModificarDeuda = new JCheckBox();
        chkRealizarVenta = new JCheckBox();
        chkAnularDeudaInicial = new JCheckBox();
        chkCotizacion = new JCheckBox();
        chkCuotasCobradas = new JCheckBox();
        chkReimpresionVenta = new JCheckBox();
        chkGastoVehiculo = new JCheckBox();
        chkCuentaBancaria = new JCheckBox();
        chkBienesDeUso = new JCheckBox();
        chkDesistirCuenta = new JCheckBox();
        chkAdelantoSalario = new JCheckBox();
        chkIngresoEgreso = new JCheckBox();
        chkRegistrarChapas = new JCheckBox();
        chkCobrarPreContado = new JCheckBox();
        chkLiquidacionSalario = new JCheckBox();
        chkOtrosIngresos = new JCheckBox();
        chkListadoDeChapas = new JCheckBox();
        chkListadoGastoVehiculo = new JCheckBox();
        chkExoneracion = new JCheckBox();
        chkBloquearDesbloquearCliente = new JCheckBox();
        chkRefinanciarDeuda = new JCheckBox();
        chkBloquearDesbloquearClienteCredito = new JCheckBox();
        chkVehiculos = new JCheckBox();
        chkClientes = new JCheckBox();
        chkPreAprobacion = new JCheckBox();
        chkCobranza = new JCheckBox();
        chkDesistieron = new JCheckBox();
        chkModificadorefinanciado = new JCheckBox();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        chkCorregirCuenta = new JCheckBox();
        chkIngEgreSoloUsuario = new JCheckBox();
        chkIngresoEgresoCuenta = new JCheckBox();
        jPanel2 = new JPanel();
        btnGrabar = new JButton();
        btnModificar = new JButton();
        btnBorrar = new JButton();
        btnCancelar = new JButton();
        btnSalir = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel25.setText("CODIGO");
        jPanel6.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        txtNumerousua.setEditable(false);
        txtNumerousua.setHorizontalAlignment(JTextField.CENTER);
        txtNumerousua.setText("0");
        txtNumerousua.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumerousuaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtNumerousuaFocusLost(evt);
            }
        });
        txtNumerousua.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumerousuaKeyPressed(evt);
            }
        });
        jPanel6.add(txtNumerousua, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 120, -1));

        jLabel26.setText("NOMBRE Y APELLIDO");
        jPanel6.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        txtNomapell.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNomapellFocusGained(evt);
            }
        });
        txtNomapell.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNomapellKeyPressed(evt);
            }
        });
        jPanel6.add(txtNomapell, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 50, 290, -1));

        jLabel27.setText("LOGIN");
        jPanel6.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));

        txtLogin.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtLoginFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtLoginFocusLost(evt);
            }
        });
        txtLogin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtLoginKeyPressed(evt);
            }
        });
        jPanel6.add(txtLogin, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 290, -1));

        jLabel28.setText("CONTRASEÑA");
        jPanel6.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, -1, -1));

        txtContrasena.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtContrasenaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtContrasenaFocusLost(evt);
            }
        });
        txtContrasena.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtContrasenaKeyPressed(evt);
            }
        });
        jPanel6.add(txtContrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 110, 290, -1));

        jLabel29.setText("CONFIRMAR CONTRASEÑA");
        jPanel6.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, -1, -1));

        txtConcontrasena.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtConcontrasenaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtConcontrasenaFocusLost(evt);
            }
        });
        txtConcontrasena.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtConcontrasenaKeyPressed(evt);
            }
        });
        jPanel6.add(txtConcontrasena, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 140, 290, -1));

        jLabel30.setText("CARGO");
        jPanel6.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, -1, -1));

        txtUcargo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUcargoFocusGained(evt);
            }
        });
        txtUcargo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtUcargoKeyPressed(evt);
            }
        });
        jPanel6.add(txtUcargo, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 170, 290, -1));

        jLabel31.setText("NRO. DE CAJA");
        jPanel6.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, -1, -1));

        txtNumcaja.setHorizontalAlignment(JTextField.CENTER);
        txtNumcaja.setText("0");
        txtNumcaja.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumcajaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtNumcajaFocusLost(evt);
            }
        });
        txtNumcaja.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumcajaKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtNumcajaKeyTyped(evt);
            }
        });
        jPanel6.add(txtNumcaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 200, 80, -1));

        jPanel7.setBorder(BorderFactory.createTitledBorder("NIVEL"));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        nivel.add(rbNiv1);
        rbNiv1.setSelected(true);
        rbNiv1.setText("NIVEL 1");
        rbNiv1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                rbNiv1KeyPressed(evt);
            }
        });
        jPanel7.add(rbNiv1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        nivel.add(rbNiv2);
        rbNiv2.setText("NIVEL 2");
        rbNiv2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                rbNiv2KeyPressed(evt);
            }
        });
        jPanel7.add(rbNiv2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        nivel.add(rbNivel3);
        rbNivel3.setText("NIVEL 3");
        jPanel7.add(rbNivel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        nivel.add(rbNivel4);
        rbNivel4.setText("NIVEL 4");
        jPanel7.add(rbNivel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, -1));

        jLabel1.setText("- ADMINISTRACIÓN");
        jPanel7.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 120, 20));

        jLabel2.setText("- PROPIETARIO - HOTEL");
        jPanel7.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 90, 140, 20));

        jLabel3.setText("- VENTAS");
        jPanel7.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 100, 20));

        jLabel4.setText("- LLAMADA");
        jPanel7.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 90, 100, 20));

        nivel.add(rbNivel5);
        rbNivel5.setText("NIVEL 5");
        jPanel7.add(rbNivel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 30, -1, -1));

        jLabel5.setText("- JUDICIALES");
        jPanel7.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 120, 100, 20));

        nivel.add(rbNivel6);
        rbNivel6.setText("NIVEL 6");
        jPanel7.add(rbNivel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 60, 70, -1));

        jLabel6.setText("- CAJA RAPIDA");
        jPanel7.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 30, 100, 20));

        nivel.add(rbNivel7);
        rbNivel7.setText("NIVEL 7");
        jPanel7.add(rbNivel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 90, -1, -1));

        jLabel7.setText("- RECEPCION - HOTEL");
        jPanel7.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, 110, 20));

        jPanel6.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 10, 410, 170));

        chkUsuariosis.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        chkUsuariosis.setText("EMPLEADO");
        chkUsuariosis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkUsuariosisActionPerformed(evt);
            }
        });
        chkUsuariosis.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkUsuariosisKeyPressed(evt);
            }
        });
        jPanel6.add(chkUsuariosis, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 190, 110, -1));

        btnBusca.setText("F3 BUSCAR");
        btnBusca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscaActionPerformed(evt);
            }
        });
        jPanel6.add(btnBusca, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 20, 110, 20));

        txtCodEmpleado.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtCodEmpleado.setHorizontalAlignment(JTextField.CENTER);
        txtCodEmpleado.setText("0");
        txtCodEmpleado.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodEmpleadoKeyPressed(evt);
            }
        });
        jPanel6.add(txtCodEmpleado, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 220, 60, -1));

        jButton7.setIcon(new ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 220, 50, 20));

        txtNombresEmpleado.setEditable(false);
        txtNombresEmpleado.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jPanel6.add(txtNombresEmpleado, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 220, 260, -1));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setText("EMPLEADO");
        jPanel6.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 190, 120, 20));

        getContentPane().add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 940, 250));

        tp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tpKeyPressed(evt);
            }
        });

        pnArchivo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                pnArchivoKeyPressed(evt);
            }
        });
        pnArchivo.setLayout(new GridLayout(0, 1));

        chkArchivos.setText("Archivo");
        chkArchivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkArchivosActionPerformed(evt);
            }
        });
        chkArchivos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkArchivosKeyPressed(evt);
            }
        });
        pnArchivo.add(chkArchivos);

        chkAuditoria.setText("Auditoria");
        chkAuditoria.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAuditoriaKeyPressed(evt);
            }
        });
        pnArchivo.add(chkAuditoria);

        chkParametros.setText("Parametros");
        chkParametros.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkParametrosKeyPressed(evt);
            }
        });
        pnArchivo.add(chkParametros);

        chkAdminisper.setText("Administrar Permisos");
        chkAdminisper.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAdminisperKeyPressed(evt);
            }
        });
        pnArchivo.add(chkAdminisper);

        tp.addTab("Archivo", pnArchivo);

        jPanel1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel1KeyPressed(evt);
            }
        });
        jPanel1.setLayout(new GridLayout(0, 3));

        chkMovimientos.setText("Movimientos");
        chkMovimientos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMovimientosActionPerformed(evt);
            }
        });
        chkMovimientos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkMovimientosKeyPressed(evt);
            }
        });
        jPanel1.add(chkMovimientos);

        chkReimpresion.setText("Reimpresion de Fac. Ventas");
        chkReimpresion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkReimpresionKeyPressed(evt);
            }
        });
        jPanel1.add(chkReimpresion);

        chkVenta.setText("Ventas");
        chkVenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkVentaKeyPressed(evt);
            }
        });
        jPanel1.add(chkVenta);

        chkCompras.setText("Compras");
        chkCompras.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkComprasKeyPressed(evt);
            }
        });
        jPanel1.add(chkCompras);

        chkGasto.setText("Gastos");
        chkGasto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGastoKeyPressed(evt);
            }
        });
        jPanel1.add(chkGasto);

        ChkCotizacion.setText("Cotizacion de Monedas");
        ChkCotizacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ChkCotizacionKeyPressed(evt);
            }
        });
        jPanel1.add(ChkCotizacion);

        chkArqueo.setText("Arqueo de Caja");
        chkArqueo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkArqueoKeyPressed(evt);
            }
        });
        jPanel1.add(chkArqueo);

        chkAjustes.setText("Ajustes");
        chkAjustes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAjustesKeyPressed(evt);
            }
        });
        jPanel1.add(chkAjustes);

        chkCobranzacred.setText("Cobranza de Créditos");
        chkCobranzacred.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCobranzacredKeyPressed(evt);
            }
        });
        jPanel1.add(chkCobranzacred);

        chkPagoprov.setText("Pago a Proveedores");
        chkPagoprov.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkPagoprovKeyPressed(evt);
            }
        });
        jPanel1.add(chkPagoprov);

        chkAnulacionfac.setText("Anulaciones de Facturas");
        chkAnulacionfac.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAnulacionfacKeyPressed(evt);
            }
        });
        jPanel1.add(chkAnulacionfac);

        chkDepositob.setText("Deposito Bancario");
        chkDepositob.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDepositobKeyPressed(evt);
            }
        });
        jPanel1.add(chkDepositob);

        chkInteres.setText("Intereses");
        chkInteres.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkInteresKeyPressed(evt);
            }
        });
        jPanel1.add(chkInteres);

        chkCajaVenta.setText("Boton Caja-Venta");
        chkCajaVenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCajaVentaKeyPressed(evt);
            }
        });
        jPanel1.add(chkCajaVenta);

        tp.addTab("Movimientos", jPanel1);

        jPanel3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel3KeyPressed(evt);
            }
        });
        jPanel3.setLayout(new GridLayout(0, 3));

        chkRegistros.setText("Registros");
        chkRegistros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkRegistrosActionPerformed(evt);
            }
        });
        chkRegistros.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkRegistrosKeyPressed(evt);
            }
        });
        jPanel3.add(chkRegistros);

        chkZclientes.setText("Zona de Clientes");
        chkZclientes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkZclientesKeyPressed(evt);
            }
        });
        jPanel3.add(chkZclientes);

        chkNclientes.setText("Nacionalidad de Clientes");
        chkNclientes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkNclientesKeyPressed(evt);
            }
        });
        jPanel3.add(chkNclientes);

        chkFiclientes.setText("Ficha de Clientes");
        jPanel3.add(chkFiclientes);

        chkCatprod.setText("Categoria de Productos");
        chkCatprod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCatprodKeyPressed(evt);
            }
        });
        jPanel3.add(chkCatprod);

        chkUprod.setText("Ubicacion de Productos");
        chkUprod.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkUprodKeyPressed(evt);
            }
        });
        jPanel3.add(chkUprod);

        chkUnidadesp.setText("Unidades");
        chkUnidadesp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkUnidadespKeyPressed(evt);
            }
        });
        jPanel3.add(chkUnidadesp);

        chkBancos.setText("Bancos");
        chkBancos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkBancosKeyPressed(evt);
            }
        });
        jPanel3.add(chkBancos);

        chkTargetas.setText("Targetas");
        chkTargetas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkTargetasKeyPressed(evt);
            }
        });
        jPanel3.add(chkTargetas);

        chkProductos.setText("Productos");
        chkProductos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkProductosKeyPressed(evt);
            }
        });
        jPanel3.add(chkProductos);

        chkProveedores.setText("Proveedores");
        chkProveedores.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkProveedoresKeyPressed(evt);
            }
        });
        jPanel3.add(chkProveedores);

        chkCajachica.setText("Caja Chica del Dia");
        chkCajachica.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCajachicaKeyPressed(evt);
            }
        });
        jPanel3.add(chkCajachica);

        chkCuentab.setText("Cuentas de Banco");
        chkCuentab.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCuentabKeyPressed(evt);
            }
        });
        jPanel3.add(chkCuentab);

        tp.addTab("Registros", jPanel3);

        jPanel9.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel9KeyPressed(evt);
            }
        });
        jPanel9.setLayout(new GridLayout(0, 4));

        chkInfconsult.setText("Informes y Consultas");
        chkInfconsult.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkInfconsultActionPerformed(evt);
            }
        });
        chkInfconsult.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkInfconsultKeyPressed(evt);
            }
        });
        jPanel9.add(chkInfconsult);

        chkStoclista.setText("Stock y Lista de Precios");
        chkStoclista.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkStoclistaKeyPressed(evt);
            }
        });
        jPanel9.add(chkStoclista);

        chkStock.setText("Stock");
        chkStock.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkStockKeyPressed(evt);
            }
        });
        jPanel9.add(chkStock);

        chkStockxprov.setText("Stock por Proveedor");
        chkStockxprov.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkStockxprovKeyPressed(evt);
            }
        });
        jPanel9.add(chkStockxprov);

        chkViststockMin.setText("Vista del Stock Minimo");
        chkViststockMin.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkViststockMinKeyPressed(evt);
            }
        });
        jPanel9.add(chkViststockMin);

        chkXubicacion.setText("Por Ubicacion");
        chkXubicacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkXubicacionKeyPressed(evt);
            }
        });
        jPanel9.add(chkXubicacion);

        chkXvencimiento.setText("Por Vencimiento");
        chkXvencimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkXvencimientoKeyPressed(evt);
            }
        });
        jPanel9.add(chkXvencimiento);

        chkListaprov.setText("Lista de Proveedores");
        chkListaprov.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkListaprovKeyPressed(evt);
            }
        });
        jPanel9.add(chkListaprov);

        chkListacli.setText("Lista de Clientes");
        chkListacli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkListacliKeyPressed(evt);
            }
        });
        jPanel9.add(chkListacli);

        chkCompra.setText("Compra");
        chkCompra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCompraKeyPressed(evt);
            }
        });
        jPanel9.add(chkCompra);

        chkCompracont.setText("Compra contado");
        chkCompracont.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCompracontKeyPressed(evt);
            }
        });
        jPanel9.add(chkCompracont);

        chkCompracred.setText("Compra credito");
        chkCompracred.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCompracredKeyPressed(evt);
            }
        });
        jPanel9.add(chkCompracred);

        chkdetCredcomp.setText("Detalle de Créditos Comprados");
        chkdetCredcomp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkdetCredcompKeyPressed(evt);
            }
        });
        jPanel9.add(chkdetCredcomp);

        chkdeuvenclli.setText("Deudas Vencidas de Clientes");
        chkdeuvenclli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkdeuvenclliKeyPressed(evt);
            }
        });
        jPanel9.add(chkdeuvenclli);

        chkValstock.setText("Valorizacion Stock");
        chkValstock.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkValstockKeyPressed(evt);
            }
        });
        jPanel9.add(chkValstock);

        chkCheqemi.setText("Cheques Emitidos");
        chkCheqemi.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCheqemiKeyPressed(evt);
            }
        });
        jPanel9.add(chkCheqemi);

        chkCbancos.setText("Cuentas de Bancos");
        chkCbancos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCbancosKeyPressed(evt);
            }
        });
        jPanel9.add(chkCbancos);

        chkDepbancarios.setText("Deposito Bancario");
        chkDepbancarios.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDepbancariosKeyPressed(evt);
            }
        });
        jPanel9.add(chkDepbancarios);

        chkConventas.setText("Consulta Ventas");
        chkConventas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkConventasKeyPressed(evt);
            }
        });
        jPanel9.add(chkConventas);

        chkDgasto.setText("Det. Gasto");
        chkDgasto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDgastoKeyPressed(evt);
            }
        });
        jPanel9.add(chkDgasto);

        tp.addTab("Informes y Consultas", jPanel9);

        jPanel10.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel10KeyPressed(evt);
            }
        });
        jPanel10.setLayout(new GridLayout(0, 1));

        chkEmpleados.setText("Empleados");
        chkEmpleados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEmpleadosActionPerformed(evt);
            }
        });
        chkEmpleados.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkEmpleadosKeyPressed(evt);
            }
        });
        jPanel10.add(chkEmpleados);

        chkRempleados.setText("Registro de Empleados");
        chkRempleados.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkRempleadosKeyPressed(evt);
            }
        });
        jPanel10.add(chkRempleados);

        chkLsalarios.setText("Liquidacion de Salarios");
        chkLsalarios.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkLsalariosKeyPressed(evt);
            }
        });
        jPanel10.add(chkLsalarios);

        chkAsueldos.setText("Adelanto de Sueldos");
        chkAsueldos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAsueldosKeyPressed(evt);
            }
        });
        jPanel10.add(chkAsueldos);

        chkIasueldo.setText("Informe de Adelanto de Sueldo");
        chkIasueldo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkIasueldoKeyPressed(evt);
            }
        });
        jPanel10.add(chkIasueldo);

        tp.addTab("Empleados", jPanel10);

        jPanel11.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel11KeyPressed(evt);
            }
        });
        jPanel11.setLayout(new GridLayout(0, 2));

        chkMantenimiento.setText("Mantenimiento");
        chkMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMantenimientoActionPerformed(evt);
            }
        });
        chkMantenimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkMantenimientoKeyPressed(evt);
            }
        });
        jPanel11.add(chkMantenimiento);

        chkCseguridad.setText("Copias de Seguridad");
        chkCseguridad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCseguridadKeyPressed(evt);
            }
        });
        jPanel11.add(chkCseguridad);

        chkInicializciones.setText("Inicializaciones");
        chkInicializciones.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkInicializcionesKeyPressed(evt);
            }
        });
        jPanel11.add(chkInicializciones);

        chkBmovimiento.setText("Borrar Movimientos");
        chkBmovimiento.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkBmovimientoKeyPressed(evt);
            }
        });
        jPanel11.add(chkBmovimiento);

        chkItodo.setText("Inicializar Todo");
        chkItodo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkItodoKeyPressed(evt);
            }
        });
        jPanel11.add(chkItodo);

        chkUsuario.setText("Usuarios");
        chkUsuario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkUsuarioKeyPressed(evt);
            }
        });
        jPanel11.add(chkUsuario);

        chkCsena.setText("Cambio de Seña");
        chkCsena.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCsenaKeyPressed(evt);
            }
        });
        jPanel11.add(chkCsena);

        chkHnusuario.setText("Habilita Nuevos Usuarios");
        chkHnusuario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkHnusuarioKeyPressed(evt);
            }
        });
        jPanel11.add(chkHnusuario);

        chkProgramador.setText("Programador");
        chkProgramador.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkProgramadorKeyPressed(evt);
            }
        });
        jPanel11.add(chkProgramador);

        tp.addTab("Mantenimientos", jPanel11);

        jPanel12.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel12KeyPressed(evt);
            }
        });
        jPanel12.setLayout(new GridLayout(0, 2));

        chkAdministrador.setText("Administrador");
        chkAdministrador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAdministradorActionPerformed(evt);
            }
        });
        chkAdministrador.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAdministradorKeyPressed(evt);
            }
        });
        jPanel12.add(chkAdministrador);

        chkDventa.setText("Detalle de Ventas");
        chkDventa.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDventaKeyPressed(evt);
            }
        });
        jPanel12.add(chkDventa);

        chkAdmvalstock.setText("Valorizacion de Stock");
        chkAdmvalstock.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAdmvalstockKeyPressed(evt);
            }
        });
        jPanel12.add(chkAdmvalstock);

        chkVcreditos.setText("Ventas a Crédito");
        chkVcreditos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkVcreditosKeyPressed(evt);
            }
        });
        jPanel12.add(chkVcreditos);

        chkSanterior.setText("Saldo Anterior");
        chkSanterior.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkSanteriorKeyPressed(evt);
            }
        });
        jPanel12.add(chkSanterior);

        chkHistoria.setText("Historial");
        chkHistoria.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkHistoriaKeyPressed(evt);
            }
        });
        jPanel12.add(chkHistoria);

        chkProducto.setText("Productos");
        chkProducto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkProductoActionPerformed(evt);
            }
        });
        chkProducto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkProductoKeyPressed(evt);
            }
        });
        jPanel12.add(chkProducto);

        chkCliente.setText("Clientes");
        chkCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkClienteKeyPressed(evt);
            }
        });
        jPanel12.add(chkCliente);

        chkProveedor.setText("Proveedores");
        chkProveedor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkProveedorKeyPressed(evt);
            }
        });
        jPanel12.add(chkProveedor);

        chkIccajas.setText("Informe Cierre de Cajas");
        chkIccajas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkIccajasKeyPressed(evt);
            }
        });
        jPanel12.add(chkIccajas);

        chkCpcompras.setText("Comparar Precios de Compras");
        chkCpcompras.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCpcomprasKeyPressed(evt);
            }
        });
        jPanel12.add(chkCpcompras);

        jCheckAprobacion.setText("Aprobacion de Creditos");
        jCheckAprobacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckAprobacionActionPerformed(evt);
            }
        });
        jPanel12.add(jCheckAprobacion);

        tp.addTab("Administrador", jPanel12);

        jPanel13.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel13KeyPressed(evt);
            }
        });
        jPanel13.setLayout(new GridLayout(0, 1));

        jCheckPermisosEspeciales.setText("Permiso Especiales");
        jCheckPermisosEspeciales.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckPermisosEspecialesActionPerformed(evt);
            }
        });
        jCheckPermisosEspeciales.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jCheckPermisosEspecialesKeyPressed(evt);
            }
        });
        jPanel13.add(jCheckPermisosEspeciales);

        jCheckModificarVehiculos.setText("Modificar Vehiculos");
        jCheckModificarVehiculos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckModificarVehiculosActionPerformed(evt);
            }
        });
        jCheckModificarVehiculos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jCheckModificarVehiculosKeyPressed(evt);
            }
        });
        jPanel13.add(jCheckModificarVehiculos);

        jCheckModificarSoloImagenes.setText("Modificar Solo Imagenes");
        jCheckModificarSoloImagenes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckModificarSoloImagenesActionPerformed(evt);
            }
        });
        jCheckModificarSoloImagenes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jCheckModificarSoloImagenesKeyPressed(evt);
            }
        });
        jPanel13.add(jCheckModificarSoloImagenes);

        jCheckModificarVehiculosF6.setText("Modificar vehículos  con F6 en lista de precios de vehículos");
        jCheckModificarVehiculosF6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckModificarVehiculosF6ActionPerformed(evt);
            }
        });
        jCheckModificarVehiculosF6.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jCheckModificarVehiculosF6KeyPressed(evt);
            }
        });
        jPanel13.add(jCheckModificarVehiculosF6);

        jCheckAdministrarPrecios.setText("Administrar Precios");
        jCheckAdministrarPrecios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckAdministrarPreciosActionPerformed(evt);
            }
        });
        jCheckAdministrarPrecios.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jCheckAdministrarPreciosKeyPressed(evt);
            }
        });
        jPanel13.add(jCheckAdministrarPrecios);

        tp.addTab("Permisos especiales", jPanel13);

        jPanel14.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel14KeyPressed(evt);
            }
        });

        jPanel5.setLayout(new GridLayout(0, 6));

        chkGestionCobranzas.setText("Botones De Acción");
        chkGestionCobranzas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkGestionCobranzasActionPerformed(evt);
            }
        });
        chkGestionCobranzas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGestionCobranzasKeyPressed(evt);
            }
        });
        jPanel5.add(chkGestionCobranzas);

        chkAnulaciones.setText("Anulaciones");
        chkAnulaciones.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAnulacionesKeyPressed(evt);
            }
        });
        jPanel5.add(chkAnulaciones);

        chkVentasRealizadas.setText("Ventas Realizadas");
        chkVentasRealizadas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkVentasRealizadasKeyPressed(evt);
            }
        });
        jPanel5.add(chkVentasRealizadas);

        chkVehiculo.setText("Reg. de Vehiculos");
        chkVehiculo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkVehiculoKeyPressed(evt);
            }
        });
        jPanel5.add(chkVehiculo);

        chkJudiciales.setText("Judiciales");
        chkJudiciales.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkJudicialesKeyPressed(evt);
            }
        });
        jPanel5.add(chkJudiciales);

        chkCajaChica.setText("Caja Chica");
        chkCajaChica.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCajaChicaKeyPressed(evt);
            }
        });
        jPanel5.add(chkCajaChica);

        chkGastosRealizados.setText("Gastos Realizados");
        chkGastosRealizados.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGastosRealizadosKeyPressed(evt);
            }
        });
        jPanel5.add(chkGastosRealizados);

        chkGastos.setText("Gastos");
        chkGastos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkGastosActionPerformed(evt);
            }
        });
        chkGastos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGastosKeyPressed(evt);
            }
        });
        jPanel5.add(chkGastos);

        chkModificarDeuda.setText("Modificar Deuda");
        chkModificarDeuda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkModificarDeudaKeyPressed(evt);
            }
        });
        jPanel5.add(chkModificarDeuda);

        chkRealizarVenta.setText("Realizar Venta");
        chkRealizarVenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkRealizarVentaKeyPressed(evt);
            }
        });
        jPanel5.add(chkRealizarVenta);

        chkAnularDeudaInicial.setText("Anular Deuda Inicial");
        chkAnularDeudaInicial.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAnularDeudaInicialKeyPressed(evt);
            }
        });
        jPanel5.add(chkAnularDeudaInicial);

        chkCotizacion.setText("Cotización");
        chkCotizacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCotizacionKeyPressed(evt);
            }
        });
        jPanel5.add(chkCotizacion);

        chkCuotasCobradas.setText("Cuotas Cobradas");
        chkCuotasCobradas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCuotasCobradasKeyPressed(evt);
            }
        });
        jPanel5.add(chkCuotasCobradas);

        chkReimpresionVenta.setText("Reimpresion");
        chkReimpresionVenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkReimpresionVentaKeyPressed(evt);
            }
        });
        jPanel5.add(chkReimpresionVenta);

        chkGastoVehiculo.setText("Gasto de Vehiculo");
        chkGastoVehiculo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkGastoVehiculoKeyPressed(evt);
            }
        });
        jPanel5.add(chkGastoVehiculo);

        chkCuentaBancaria.setText("Cuenta Bancaria");
        chkCuentaBancaria.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCuentaBancariaKeyPressed(evt);
            }
        });
        jPanel5.add(chkCuentaBancaria);

        chkBienesDeUso.setText("Bienes de Uso");
        chkBienesDeUso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkBienesDeUsoActionPerformed(evt);
            }
        });
        chkBienesDeUso.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkBienesDeUsoKeyPressed(evt);
            }
        });
        jPanel5.add(chkBienesDeUso);

        chkDesistirCuenta.setText("Desistir de Cuenta");
        chkDesistirCuenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDesistirCuentaKeyPressed(evt);
            }
        });
        jPanel5.add(chkDesistirCuenta);

        chkAdelantoSalario.setText("Adelanto de Salario");
        chkAdelantoSalario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkAdelantoSalarioKeyPressed(evt);
            }
        });
        jPanel5.add(chkAdelantoSalario);

        chkIngresoEgreso.setText("Ingreso y Egreso");
        chkIngresoEgreso.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkIngresoEgresoKeyPressed(evt);
            }
        });
        jPanel5.add(chkIngresoEgreso);

        chkRegistrarChapas.setText("Registrar Chapas");
        chkRegistrarChapas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkRegistrarChapasKeyPressed(evt);
            }
        });
        jPanel5.add(chkRegistrarChapas);

        chkCobrarPreContado.setText("Cobrar Pre-Contado");
        chkCobrarPreContado.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCobrarPreContadoKeyPressed(evt);
            }
        });
        jPanel5.add(chkCobrarPreContado);

        chkLiquidacionSalario.setText("Liquidación de Salario");
        chkLiquidacionSalario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkLiquidacionSalarioKeyPressed(evt);
            }
        });
        jPanel5.add(chkLiquidacionSalario);

        chkOtrosIngresos.setText("Otros Ingresos");
        chkOtrosIngresos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkOtrosIngresosKeyPressed(evt);
            }
        });
        jPanel5.add(chkOtrosIngresos);

        chkListadoDeChapas.setText("Listado de Chapas");
        chkListadoDeChapas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkListadoDeChapasKeyPressed(evt);
            }
        });
        jPanel5.add(chkListadoDeChapas);

        chkListadoGastoVehiculo.setText("Listado de Gasto de Vehiculo");
        chkListadoGastoVehiculo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkListadoGastoVehiculoKeyPressed(evt);
            }
        });
        jPanel5.add(chkListadoGastoVehiculo);

        chkExoneracion.setText("Exoneración");
        chkExoneracion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkExoneracionKeyPressed(evt);
            }
        });
        jPanel5.add(chkExoneracion);

        chkBloquearDesbloquearCliente.setText("Bloq/Desb Cliente");
        chkBloquearDesbloquearCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkBloquearDesbloquearClienteActionPerformed(evt);
            }
        });
        chkBloquearDesbloquearCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkBloquearDesbloquearClienteKeyPressed(evt);
            }
        });
        jPanel5.add(chkBloquearDesbloquearCliente);

        chkRefinanciarDeuda.setForeground(new java.awt.Color(255, 0, 51));
        chkRefinanciarDeuda.setText("Refinanciar Deuda");
        chkRefinanciarDeuda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkRefinanciarDeudaActionPerformed(evt);
            }
        });
        chkRefinanciarDeuda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkRefinanciarDeudaKeyPressed(evt);
            }
        });
        jPanel5.add(chkRefinanciarDeuda);

        chkBloquearDesbloquearClienteCredito.setForeground(new java.awt.Color(255, 0, 51));
        chkBloquearDesbloquearClienteCredito.setText("Bloq/Desb Cliente");
        chkBloquearDesbloquearClienteCredito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkBloquearDesbloquearClienteCreditoActionPerformed(evt);
            }
        });
        chkBloquearDesbloquearClienteCredito.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkBloquearDesbloquearClienteCreditoKeyPressed(evt);
            }
        });
        jPanel5.add(chkBloquearDesbloquearClienteCredito);

        chkVehiculos.setText("List. de Vehiculos");
        chkVehiculos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkVehiculosKeyPressed(evt);
            }
        });
        jPanel5.add(chkVehiculos);

        chkClientes.setText("Reg. de Clientes");
        chkClientes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkClientesActionPerformed(evt);
            }
        });
        chkClientes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkClientesKeyPressed(evt);
            }
        });
        jPanel5.add(chkClientes);

        chkPreAprobacion.setText("Pre-Aprobación");
        chkPreAprobacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkPreAprobacionKeyPressed(evt);
            }
        });
        jPanel5.add(chkPreAprobacion);

        chkCobranza.setText("Cobranza");
        chkCobranza.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkCobranzaActionPerformed(evt);
            }
        });
        chkCobranza.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCobranzaKeyPressed(evt);
            }
        });
        jPanel5.add(chkCobranza);

        chkDesistieron.setText("Cuenta - Desistieron");
        chkDesistieron.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDesistieronActionPerformed(evt);
            }
        });
        chkDesistieron.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkDesistieronKeyPressed(evt);
            }
        });
        jPanel5.add(chkDesistieron);

        chkModificadorefinanciado.setText("Cuenta modi/refinan");
        chkModificadorefinanciado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkModificadorefinanciadoActionPerformed(evt);
            }
        });
        chkModificadorefinanciado.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkModificadorefinanciadoKeyPressed(evt);
            }
        });
        jPanel5.add(chkModificadorefinanciado);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel8.setText("Gestion de Cobranzas");
        jPanel5.add(jLabel8);

        jLabel9.setBackground(new java.awt.Color(255, 255, 255));
        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(255, 0, 51));
        jLabel9.setText("Administrar Creditos");
        jPanel5.add(jLabel9);

        chkCorregirCuenta.setText("Corregir cuenta");
        chkCorregirCuenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkCorregirCuentaActionPerformed(evt);
            }
        });
        chkCorregirCuenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkCorregirCuentaKeyPressed(evt);
            }
        });
        jPanel5.add(chkCorregirCuenta);

        chkIngEgreSoloUsuario.setText("Ingre, Egre. solo Usuario");
        jPanel5.add(chkIngEgreSoloUsuario);

        chkIngresoEgresoCuenta.setText("I/E Cuenta Bancaria");
        chkIngresoEgresoCuenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkIngresoEgresoCuentaActionPerformed(evt);
            }
        });
        chkIngresoEgresoCuenta.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                chkIngresoEgresoCuentaKeyPressed(evt);
            }
        });
        jPanel5.add(chkIngresoEgresoCuenta);

        jScrollPane1.setViewportView(jPanel5);

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 945, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        tp.addTab("Botones De Acción", jPanel14);

        getContentPane().add(tp, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 280, 950, 240));

        btnGrabar.setText("F5 Grabar");
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });

        btnModificar.setText("F4 Modificar");
        btnModificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModificarActionPerformed(evt);
            }
        });

        btnBorrar.setText("F7 Borrar");
        btnBorrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBorrarActionPerformed(evt);
            }
        });

        btnCancelar.setText("F8 Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalir.setText("F11 Salir");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(109, Short.MAX_VALUE)
                .addComponent(btnGrabar, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnModificar, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(btnBorrar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(109, 109, 109))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(btnModificar)
                        .addComponent(btnGrabar))
                    .addComponent(btnBorrar)
                    .addComponent(btnCancelar)
                    .addComponent(btnSalir))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 530, 750, 30));

        setSize(new java.awt.Dimension(999, 602));
        setLocationRelativeTo(null);
    }
}
