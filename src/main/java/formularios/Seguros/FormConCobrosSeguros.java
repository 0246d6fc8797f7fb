/*
 * Swing dialog that lists insurance-related installment payments (payment type 12) between two
 * load dates, lets the operator tick rows, and settles the ticked pending ones. Pressing Process
 * runs busCuota, which fills modeloCuota from a large join and then hands off to totalPagar;
 * busCuotaCount then counts distinct credits. Every checkbox edit or bulk mark calls totalPagar
 * again, which rewrites the three amount fields and the eligible-row counter. LIQUIDAR reads those
 * on-screen totals through cargSeguroLiq, writes a settlement header, a detail per eligible row,
 * marks each installment, and posts an expense and an income entry. The user code given to Login
 * is kept in usuario and stamped on the settlement and the income row.
 */
package formularios.Seguros;

import Controler.DAOCliente;
import Controler.DAOEmpleado;
import Controler.DAOEmpresa_terceros;
import Controler.DAOGasto;
import Controler.DAOIngresoEgreso;
import Controler.DAOInteres;
import Controler.DAOLiq_seguro;
import Controler.DAOLiq_seguro_det;
import Controler.DAOOtros_ingresos;
import Controler.DAOPanControl;
import Controler.DAOVentacuota;
import Controler.DAOZona;

import Model.ClienteVO;
import Model.EmpleadoVO;
import Model.Empresa_tercerosVO;
import Model.GastoVO;
import Model.InteresVO;
import Model.Liq_seguroVO;
import Model.Liq_seguro_detVO;
import Model.Otros_ingresosVO;
import Model.PanControlVO;
import Model.UsuarioVO;
import Model.VentacoutVO;
import Model.VentacredVO;
import Model.ZonaVO;

import Util.DialogoAviso;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.JTextFieldHint;
import Util.reportliscobranzas;
import Util.utGen;

import View.FIngresoMontoCostoSeguro;
import View.FIngresoNroReciboSeguro;

import formularios.CobroSeguros.FormListadoParaLiquidar;
import formularios.DlgBuscadorCiente;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.MaskFormatter;

import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

/**
 * The Login method stores the caller's user code, and buscaCliente turns a client code into a name
 * filter and reruns the search.
 */
public class FormConCobrosSeguros extends JDialog implements InterfaceSeguridad, InterfaceClientes {

    /*
     * Creates new form FormConCobrosSeguros
     */
    public FormConCobrosSeguros(java.awt.Frame parent, boolean modal) {
        // initComponents must run before tabPopular, because tabPopular installs modeloCuota on
        // the table that initComponents creates; the combo loaders likewise need their combos to
        // exist.
        super(parent, modal);
        initComponents();
        tabPopular();
        carEmpresaTerceros();
        addItemZona(0);
        addItemCobrador(0);
        addItemVendedor(0);
        // The logged-in user's code comes from Conexion and only decides which settlement buttons
        // are visible; the usuario field is set separately by Login.
        int us = Conexion.getUsua().getCodigo();
        System.err.println("us : " + us);
        // LIQ and COMPARAR start hidden and are shown only inside the branch for code 1989 below.
        jButton7.setVisible(false);
        btnComparar.setVisible(false);
        // Only the user codes listed here see LIQUIDAR, LISTA LIQUIDACIONES and LIQUIDAR TOTALES;
        // every other user gets all three hidden.
        if (us == 1989 || us == 2 || us == 23 || us == 1 || us == 12 || us == 57) {
            jButton3.setVisible(true);
            jButton4.setVisible(true);

            jButton6.setVisible(true);
            if (us == 1989) {
                jButton7.setVisible(true);
                btnComparar.setVisible(true);
            }
        } else {
            jButton3.setVisible(false);
            jButton4.setVisible(false);

            jButton6.setVisible(false);
        }

        // Both date fields default to today, so the first Process covers only payments loaded on
        // the current day.
        txtFechafinal.setValue(ut.fechaActual());
        txtFechainicial.setValue(ut.fechaActual());
        // Requests that user 60 be preselected in the cash-user combo; whether the combo is then
        // locked depends on the manager flag inside carUsuario.
        carUsuario(60);
    }
    
    private void carUsuario(int codigo) {
        this.cmbUsuario.removeAllItems();
        this.cmbUsuario.addItem("TODOS");
        int index = 0;
        try {
            Connection con = Conexion.conectar();
            String sql = "select * from usuario where us_borrado = 0 order by us_nro";
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            int i = 1;
            while (rs.next()) {
                cmbUsuario.addItem(ut.trim(rs.getString("us_nro") + " - " + ut.trim(rs.getString("us_nombre"))));
                if (codigo != 0 && codigo == rs.getInt("us_nro")) {
                    index = i;
                }
                i++;
            }
            System.out.println("" + codigo);

            if (Conexion.getUsua().getUs_estadogerente() == 1) {
                cmbUsuario.setEnabled(true);
            } else {

                if (index == 0) {
                    cmbUsuario.setEnabled(true);
                } else {
                    cmbUsuario.setSelectedIndex(index);
                    cmbUsuario.setEnabled(false);
                }
            }

            // The result set and connection are closed only on the success path; an exception
            // jumps straight to the message below.
            rs.close();
            con.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuarios .!");
            ex.printStackTrace();
        }
    }

    /**
     * Backing model for the grid with 22 columns. Handlers read cells by these model indices: 2
     * holds "name - id", 3 holds "installment - DEL CREDITO - credit", 10 PENDIENTE or LIQUIDADO,
     * 11 the checkbox, 12 the paid flag, 13 the installment total, 14 vcta_nro, 15 dr_nro and 17
     * the insurance receipt number.
     */
    private DefaultTableModel modeloCuota = new DefaultTableModel(
            new Object[][]{},
            new String[]{
                "FECHA CARGA",
                "FECHA RECIBO",
                "CLIENTE",
                "NUM. CUOTA",
                "DM",
                "MONTO",
                "NRO PAGO",
                "TIPO CUENTA",
                "RESPONSABLE",
                "COSTO UNITARIO",
                "ESTADO",
                "SELECCIONAR",
                "PAG.",
                "MONTO CUOTA ",
                "Cod Cuota",
                "Recibo nro",
                "Ini deuda",
                "Rec Seguro",
                "Empresa",
                "Desistio",
                "USUARIO COBRO",
                "POLIZA"
            }) {
        // Column 11 is typed Boolean so JTable renders and edits it as a checkbox; all other
        // columns hold preformatted strings.
        Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class, java.lang.Boolean.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
        };

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the SELECCIONAR checkbox is user-editable. Code still changes other cells
            // through setValueAt, which this check does not restrict.
            if (column == 11) {
                return true;
            }
            return false;
        }
    };

    /**
     * Settlement header built by cargSeguroLiq and reused by the LIQUIDAR handler for the header
     * insert, the detail rows and the final id update.
     */
    private Liq_seguroVO lqseguro;
    /**
     * Detail record rebuilt for every settled row inside the LIQUIDAR loop; after the loop it
     * still holds the last row.
     */
    private Liq_seguro_detVO lqsegurodet;

    /**
     * Creates and lays out all components with absolute coordinates and wires each listener to its
     * handler method.
     */
    private void initComponents() {

        bgTipo = new javax.swing.ButtonGroup();
        rbAnulado = new javax.swing.JRadioButton();
        chkGastoscobranza = new javax.swing.JCheckBox();
        cmbVendedor = new javax.swing.JComboBox<>();
        chkVendedor = new javax.swing.JCheckBox();
        chkCobrador = new javax.swing.JCheckBox();
        chkZona = new javax.swing.JCheckBox();
        cmbZona = new javax.swing.JComboBox<>();
        cmbCobrador = new javax.swing.JComboBox<>();
        jSeparator1 = new javax.swing.JSeparator();
        rbENTREGAS = new javax.swing.JRadioButton();
        buttonGroup1 = new javax.swing.ButtonGroup();
        rbCUOTA = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        try {
            // The MaskFormatter constructor can throw ParseException, which is why component
            // creation sits in this try. The ##/##/#### mask matches the dd/mm/yyyy pattern that
            // both queries pass to to_timestamp.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFechainicial = new javax.swing.JFormattedTextField(mascara);
            txtFechafinal = new javax.swing.JFormattedTextField(mascara);
            btnBuscar = new javax.swing.JButton();
            cmbMoneda = new javax.swing.JComboBox<>();
            comboTipos = new javax.swing.JComboBox<>();
            jLabel6 = new javax.swing.JLabel();
            jLabel7 = new javax.swing.JLabel();
            comboTipos1 = new javax.swing.JComboBox<>();
            jLabel8 = new javax.swing.JLabel();
            rbMarDesTodo = new javax.swing.JRadioButton();
            jLabel39 = new javax.swing.JLabel();
            txtCli = new JTextFieldHint(new JTextField(), "vacio", "Filtrar por nombre y apellido!");
            comboOrdenar = new javax.swing.JComboBox<>();
            jLabel11 = new javax.swing.JLabel();
            checkTrue = new javax.swing.JCheckBox();
            comboEmpresa = new javax.swing.JComboBox<>();
            jLabel12 = new javax.swing.JLabel();
            jButton5 = new javax.swing.JButton();
            jButton8 = new javax.swing.JButton();
            jPanel2 = new javax.swing.JPanel();
            jLabel1 = new javax.swing.JLabel();
            lbTotal = new javax.swing.JLabel();
            jLabel5 = new javax.swing.JLabel();
            txtCantidad = new javax.swing.JLabel();
            jButton2 = new javax.swing.JButton();
            jButton3 = new javax.swing.JButton();
            txtMontopHvn = new javax.swing.JTextField();
            jLabel3 = new javax.swing.JLabel();
            txtMontogasto = new javax.swing.JTextField();
            txtMontoliq = new javax.swing.JTextField();
            jLabel4 = new javax.swing.JLabel();
            jLabel9 = new javax.swing.JLabel();
            lbcontador = new javax.swing.JLabel();
            jButton4 = new javax.swing.JButton();
            jLabel10 = new javax.swing.JLabel();
            jButton1 = new javax.swing.JButton();
            cmbUsuario = new javax.swing.JComboBox<>();
            jButton6 = new javax.swing.JButton();
            jButton7 = new javax.swing.JButton();
            btnComparar = new javax.swing.JButton();
            checkPendienteCobroHvn = new javax.swing.JCheckBox();
            jButton9 = new javax.swing.JButton();

            bgTipo.add(rbAnulado);
            rbAnulado.setText("ANULADO");

            chkGastoscobranza.setText("SIN GASTOS COBRANZA");

            chkVendedor.setText("VENDEDOR");

            chkCobrador.setText("COBRADOR");

            chkZona.setText("ZONA");

            jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

            bgTipo.add(rbENTREGAS);
            rbENTREGAS.setText("ENTREGAS");

            bgTipo.add(rbCUOTA);
            // CUOTAS is selected by default, so searches add dr_nrocuota != 0 and leave out
            // down-payment receipts unless ENTREGAS is chosen.
            rbCUOTA.setSelected(true);
            rbCUOTA.setText("CUOTAS");

            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setTitle("COBRANZAS - ACME  COPYRIGHT");
            getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

            jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

            // Placeholder four-column model; tabPopular replaces it with modeloCuota.
            table.setModel(new javax.swing.table.DefaultTableModel(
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
            table.getTableHeader().setReorderingAllowed(false);
            // Starting and stopping a checkbox edit sets and clears the table's cell editor
            // property, and each change reaches tablePropertyChange, which recomputes the totals.
            table.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                public void propertyChange(java.beans.PropertyChangeEvent evt) {
                    tablePropertyChange(evt);
                }
            });
            table.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    tableKeyPressed(evt);
                }
            });
            jScrollPane1.setViewportView(table);

            jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 1110, 300));

            jLabel2.setText("DESDE, HASTA: FECHA DE CARGA O PAGO");
            jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 0, 230, 20));
        }catch (Exception e1) { }

        txtFechainicial.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtFechainicial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechainicialKeyPressed(evt);
            }
        });
        jPanel1.add(txtFechainicial, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 110, 20));

        txtFechafinal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtFechafinal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechafinalKeyPressed(evt);
            }
        });
        jPanel1.add(txtFechafinal, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 30, 110, 20));

        btnBuscar.setText("F2  Procesar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        btnBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnBuscarKeyPressed(evt);
            }
        });
        jPanel1.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(950, 10, 140, 40));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Items are "code - name"; the queries split on " - " and use the code as venc_moneda.
        // Example: "2 -  DOLARES" splits into "2" and " DOLARES", giving venc_moneda = 2.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1 - GUARANIES", "2 -  DOLARES" }));
        cmbMoneda.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMonedaItemStateChanged(evt);
            }
        });
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 30, 130, 20));
        cmbMoneda.setVisible(true);

        // Index 0 applies no type filter, index 1 adds venc_tiposeguro = 0 and index 2 adds
        // venc_tiposeguro = 1.
        comboTipos.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "TREBOL", "TOTAL" }));
        comboTipos.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        comboTipos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboTiposActionPerformed(evt);
            }
        });
        jPanel1.add(comboTipos, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 30, 120, 20));

        jLabel6.setText("MONEDA:");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(273, 0, 90, 20));

        jLabel7.setText("TIPO:");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 0, 120, 20));

        comboTipos1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "PENDIENTE", "LIQUIDADO" }));
        // Index 1 (PENDIENTE) is the default, so the grid starts with unsettled installments only,
        // which is what LIQUIDAR works on.
        comboTipos1.setSelectedIndex(1);
        comboTipos1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        comboTipos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboTipos1ActionPerformed(evt);
            }
        });
        jPanel1.add(comboTipos1, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 30, 110, 20));

        jLabel8.setText("ORDERNAR :");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 0, 110, 20));

        rbMarDesTodo.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        rbMarDesTodo.setText("MARCAR TODO / DESMARCAR TODO");
        rbMarDesTodo.setHorizontalAlignment(4);
        rbMarDesTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbMarDesTodoActionPerformed(evt);
            }
        });
        jPanel1.add(rbMarDesTodo, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 60, 230, 30));

        jLabel39.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel39.setText("BUSCA CLIENTE : ");
        jPanel1.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 120, 30));

        // Every key release reruns both database queries, so the grid follows the text as it is
        // typed.
        txtCli.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCliKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCliKeyReleased(evt);
            }
        });
        jPanel1.add(txtCli, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 60, 390, 30));

        // Index 0 sorts the query by dr_nro; any other index sorts it by cli_nombre.
        comboOrdenar.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "POR CODIGO", "POR NOMBRE" }));
        jPanel1.add(comboOrdenar, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 30, 100, 20));

        jLabel11.setText("ESTADO :");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 0, 110, 20));

        // When ticked, the search keeps only installments whose vcta_checkseguro is true, meaning
        // a receipt was entered with the R key.
        checkTrue.setText("MARCAR CON RECIBO CARGADOS");
        jPanel1.add(checkTrue, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 60, 210, 30));

        comboEmpresa.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        comboEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboEmpresaActionPerformed(evt);
            }
        });
        jPanel1.add(comboEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 30, 150, 20));

        jLabel12.setText("EMPRESA");
        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 0, 120, 20));

        jButton5.setText("VER");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 60, 60, 30));

        jButton8.setText("jButton8");
        jPanel1.add(jButton8, new org.netbeans.lib.awtextra.AbsoluteConstraints(910, 60, -1, -1));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1130, 400));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("TOTAL");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 0, 70, 30));

        lbTotal.setBackground(new java.awt.Color(134, 176, 203));
        lbTotal.setFont(new java.awt.Font("Ubuntu", 0, 18)); // NOI18N
        lbTotal.setHorizontalAlignment(0);
        lbTotal.setOpaque(true);
        jPanel2.add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 0, 190, 30));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("TOTAL DE CLUENTES:");
        jPanel2.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 120, 30));

        txtCantidad.setBackground(new java.awt.Color(134, 176, 203));
        txtCantidad.setFont(new java.awt.Font("Ubuntu", 0, 18)); // NOI18N
        txtCantidad.setHorizontalAlignment(0);
        txtCantidad.setOpaque(true);
        jPanel2.add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 0, 180, 30));

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 410, 650, -1));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        jButton2.setText("SALIR");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(970, 500, 150, 40));

        // Runs the settlement of the ticked pending rows.
        jButton3.setText("LIQUIDAR");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 410, 130, 30));

        // The three amount fields are read-only; totalPagar fills them, and cargSeguroLiq parses
        // them back when settling.
        txtMontopHvn.setEditable(false);
        txtMontopHvn.setBackground(new java.awt.Color(134, 176, 203));
        txtMontopHvn.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtMontopHvn.setHorizontalAlignment(4);
        getContentPane().add(txtMontopHvn, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 460, 200, 30));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("MONTO PARA ACME");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 440, 120, 20));

        txtMontogasto.setEditable(false);
        txtMontogasto.setBackground(new java.awt.Color(134, 176, 203));
        txtMontogasto.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtMontogasto.setHorizontalAlignment(4);
        getContentPane().add(txtMontogasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 460, 190, 30));

        txtMontoliq.setEditable(false);
        txtMontoliq.setBackground(new java.awt.Color(134, 176, 203));
        txtMontoliq.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtMontoliq.setHorizontalAlignment(4);
        getContentPane().add(txtMontoliq, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 460, 180, 30));

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("MONTO LIQ.");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 440, 100, 20));

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel9.setText("MONTO GASTO");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 440, 190, 20));

        lbcontador.setBackground(new java.awt.Color(134, 176, 203));
        lbcontador.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbcontador.setHorizontalAlignment(4);
        // Shows the number of rows that totalPagar counts as eligible; cargSeguroLiq parses this
        // text as an int.
        getContentPane().add(lbcontador, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 440, 120, 30));

        jButton4.setText("LISTA LIQUIDACIONES");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 500, 150, 40));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setText("Cant. p/  Liquidar");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 410, 130, 30));

        jButton1.setText("F4 IMPRIMIR");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 500, 130, 40));

        cmbUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbUsuarioKeyPressed(evt);
            }
        });
        getContentPane().add(cmbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 410, 180, 30));

        // Opens the separate list of items ready for settlement.
        jButton6.setText("LIQUIDAR TOTALES");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(513, 500, 150, 40));

        // Bulk-marks the ticked rows without creating settlement records; this button is visible
        // only for one user code.
        jButton7.setText("LIQ");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(1130, 320, 120, 30));

        btnComparar.setText("COMPARAR");
        btnComparar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCompararActionPerformed(evt);
            }
        });
        getContentPane().add(btnComparar, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 450, 140, -1));

        // Chooses which DAOVentacuota method the LIQ button calls.
        checkPendienteCobroHvn.setText("PEND. COBRO");
        getContentPane().add(checkPendienteCobroHvn, new org.netbeans.lib.awtextra.AbsoluteConstraints(1130, 290, 120, -1));

        jButton9.setText("COBRO TREBOL");
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(343, 500, 160, 40));

        setSize(new java.awt.Dimension(1286, 584));
        setLocationRelativeTo(null);
    }

    /**
     * Stays 0 until Login is called; it is saved as the settling user and checked by the W key
     * handler.
     */
    private int usuario = 0;

    private ClienteVO cliente;
    private DlgBuscadorCiente buscacli;

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void comboTiposActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Key code 10 is Enter, which moves focus to the Process button; botonGen still handles F2 and
     * F4 here.
     */
    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            btnBuscar.requestFocus();
        }
        botonGen(evt);
    }

    private void cmbMonedaItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Prints only when the grid has rows. Totals come from the on-screen labels and fields, and
     * row values come from table.getValueAt with view indices, so the report follows the current
     * sort and filter.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (modeloCuota.getRowCount() > 0) {
            String[] dato = new String[5];
            dato[0] = txtCantidad.getText();
            dato[1] = lbTotal.getText();
            dato[2] = txtMontoliq.getText();
            dato[3] = txtMontogasto.getText();
            dato[4] = txtMontopHvn.getText();

            ArrayList<String[]> liss = new ArrayList<>();
            for (int i = 0; i < table.getRowCount(); i++) {

                String[] dat = new String[14];
                dat[0] = table.getValueAt(i, 2).toString();//CLIENTE
                dat[1] = table.getValueAt(i, 3).toString();//CREDITO
                dat[2] = table.getValueAt(i, 5).toString();//MONTO
                dat[3] = table.getValueAt(i, 7).toString();//Tipo cuenta
                dat[4] = table.getValueAt(i, 9).toString();//costo unitario
                dat[5] = table.getValueAt(i, 10).toString();//ESTADO
                // The company column comes from a left join and can be null, so it is replaced by
                // an empty string.
                dat[6] = table.getValueAt(i, 18) == null ? "" : table.getValueAt(i, 18).toString();//Empresa

                liss.add(dat);
            }
            reportliscobranzas r = new reportliscobranzas();
            // The currency passed to the report is the full combo text, including its code prefix.
            r.runReportseg(txtFechainicial.getText(), txtFechafinal.getText(), liss, dato, cmbMoneda.getSelectedItem().toString(), txtCantidad.getText());
        }
    }

    /**
     * botonGen runs first, so F2 and F4 work on this button too; Enter then triggers the click.
     */
    private void btnBuscarKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
        if (evt.getKeyCode() == 10) {
            btnBuscar.doClick();
        }
    }

    /**
     * busCuota runs first. Its sorter listener sets txtCantidad to the visible row count, and
     * busCuotaCount then overwrites it with the distinct-credit count; swapping the two calls
     * would leave the row count on screen.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        busCuota();
        busCuotaCount();
    }

    private void txtFechafinalKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            btnBuscar.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Enter moves focus from the start date to the end date, so a range can be keyed in without
     * the mouse.
     */
    private void txtFechainicialKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            txtFechafinal.requestFocus();
        }
        botonGen(evt);

    }

    private void comboTipos1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        if (ut.cambNumero(txtMontoliq.getText()) < 1) {
            JOptionPane.showMessageDialog(null, "NO HAY CUENTAS PARA LIQUIDAR!!");
        } else if (cmbUsuario.getSelectedIndex() < 1) {
            JOptionPane.showMessageDialog(null, "SELECCIONE EL USUARIO DE CAJA!!");
        } else {
            DialogoAviso d = new DialogoAviso(this, true, "¿Desea confirma liquidacion?");
            d.show();

            // A return status of 1 is the confirm answer; any other value leaves everything
            // untouched.
            if (d.getReturnStatus() == 1) {

                ArrayList<Double> montos = new ArrayList<>();
                int sw = 0;
                double montototal = 0;
                // cargSeguroLiq copies the on-screen totals, so they must reflect the current
                // checks; totalPagar keeps them in step.
                cargSeguroLiq();
                // The new settlement number is the current maximum plus one, read immediately
                // before the insert.
                lqseguro.setLqs_nro(DAOLiq_seguro.maxLiqSeguro() + 1);
                // The header is written first; if it fails the method returns before any
                // installment is marked.
                if (DAOLiq_seguro.insert(lqseguro)) {
                    JOptionPane.showMessageDialog(null, "Liquidacion Grabada con exito!!");
                } else {
                    JOptionPane.showMessageDialog(null, "Error al grabar la liquidacion!!");
                    return;
                }
                // One VentacoutVO is reused for every row; its settlement number stays fixed and
                // only codigo changes per row.
                VentacoutVO cuota = new VentacoutVO();
                cuota.setVcta_segliqnro(lqseguro.getLqs_nro());
                String nombres = "";
                // The three conditions below match totalPagar exactly, so the rows settled here
                // are the same rows behind the header totals.
                for (int i = 0; i < table.getRowCount(); i++) {
                    boolean seleccion = (Boolean) table.getValueAt(i, 11);
                    if (seleccion) {
                        if (table.getValueAt(i, 10).equals("PENDIENTE")) {
                            if (Integer.parseInt(table.getValueAt(i, 12).toString()) == 1) {
                                int nropago = Integer.parseInt(table.getValueAt(i, 6).toString());
                                int nro_cuota = Integer.parseInt(table.getValueAt(i, 14).toString());
                                cuota.setCodigo(nro_cuota);
                                int nro_recibo = Integer.parseInt(table.getValueAt(i, 15).toString());
                                double recibomonto = ut.cambNumero(table.getValueAt(i, 5).toString());
                                String fecha = ut.fechaActual();
                                // The client column is "name - id", so cliente[1] is the id after
                                // the separator.
                                String[] cliente = table.getValueAt(i, 2).toString().split(" - ");
                                // The installment column is "installment - DEL CREDITO - credit".
                                // Example: "3 - DEL CREDITO - 1520" gives credito[0] = "3" and
                                // credito[2] = "1520".
                                String[] credito = table.getValueAt(i, 3).toString().split(" - ");
                                String tiposeg = table.getValueAt(i, 7).toString().trim();
                                double pagado = ut.cambNumero(table.getValueAt(i, 13).toString());
                                // tipnum stays -1 when the type column is neither TREBOL nor
                                // TOTAL, which happens when the query's CASE returned null.
                                int tipnum = -1;
                                if (tiposeg.trim().equals("TREBOL")) {
                                    tipnum = 0;
                                } else if (tiposeg.trim().equals("TOTAL")) {
                                    tipnum = 1;
                                }
                                lqsegurodet = new Liq_seguro_detVO();
                                lqsegurodet.setLqsd_idliqseguro(lqseguro.getLqs_nro());
                                lqsegurodet.setLqsd_cliente(cliente[1]);
                                lqsegurodet.setLqsd_numcredito(Integer.parseInt(credito[2]));
                                lqsegurodet.setLqsd_nropago(nropago);
                                lqsegurodet.setLqsd_nrocuota(Integer.parseInt(credito[0]));
                                lqsegurodet.setLqsd_nrorecibo(nro_recibo);
                                lqsegurodet.setLqsd_fecha(fecha);
                                // The detail amount is the full installment total from column 13,
                                // not the receipt amount in column 5 that is read into
                                // recibomonto.
                                lqsegurodet.setLqsd_monto(pagado);
                                lqsegurodet.setLqsd_tipo(tipnum);
                                // The insert's result does not stop the loop; liquidarCuotaSeg
                                // runs for the row either way.
                                if (DAOLiq_seguro_det.insert(lqsegurodet)) {

                                }
                                DAOVentacuota.liquidarCuotaSeg(cuota);

                                // Builds a list of "client CUOTA NRO: n" entries joined by " ---
                                // ", which becomes the text of the expense and income entries.
                                if (nombres.length() == 0) {
                                    nombres = table.getValueAt(i, 2).toString() + " CUOTA NRO: " + lqsegurodet.getLqsd_nrocuota();
                                } else {
                                    nombres = nombres + " --- " + table.getValueAt(i, 2).toString() + " CUOTA NRO: " + lqsegurodet.getLqsd_nrocuota();
                                }
                            }
                        }
                    }
                }

                GastoVO gasto = new GastoVO();
                Otros_ingresosVO oi = new Otros_ingresosVO();
                String[] t = (cmbUsuario.getItemAt(cmbUsuario.getSelectedIndex()).toString()).split(" - ");
                // An expense is recorded only when the summed insurance cost is positive. Its code
                // is the last code plus one, its type is 90 and its currency is 1.
                if (lqseguro.getLqs_montogasto() > 0) {
                    gasto.setCodigo(DAOGasto.ultimoCod() + 1);
                    gasto.setCaja(ut.nombrePC());
                    gasto.setFecha(ut.fechaActual());
                    gasto.setMonto(lqseguro.getLqs_montogasto());
                    gasto.setMoneda(1);
                    gasto.setUsuario(Integer.parseInt(t[0]));
                    gasto.setFechacarga(ut.fechaActual());
                    gasto.setMotivo("LIQUIDACION DE SEGURO POR LOS CLIENTES: " + nombres);
                    gasto.setG_deposito(conf.getPc_deposito());
                    int t_gasto = 90;
                    gasto.setG_tipgasto(t_gasto);//seguro
                    gasto.setValor(lqseguro.getLqs_montogasto());
                    gasto.setG_numfactura("000-000-0000000");
                    gasto.setIngresarencaja(1);
                    DAOGasto.alta(gasto);
                }

                // Gain is the settlement total minus the cost, and it is booked only when
                // positive.
                if (lqseguro.getLqs_montoganacia() > 0) {
                    oi.setOi_codigo(DAOOtros_ingresos.ultimoCod() + 1);
                    int t_gasto = 58;
                    // client names go inside a SQL literal, so single quotes are doubled
                    String sql = "INSERT INTO otros_ingresos(oi_codigo, oi_factura, oi_detalle, oi_fecha, oi_monto, oi_tipo, oi_moneda, oi_usuario, oi_operacion, oi_caja) "
                            + "values(" + oi.getOi_codigo() + ", '000-000-0000000', 'GANANCIA POR LIQUIDACION DE SEGURO DE LOS CLIENTES: " + nombres.replace("'", "''") + "',"
                            + "to_timestamp('" + ut.fechaActual() + "', 'dd/MM/yyyy'), " + lqseguro.getLqs_montoganacia() + " , " + t_gasto + ","
                            + " 1, " + usuario + ", 0, 0)";
                    ut.executeSQL(sql);

                    // The same gain is posted twice with the amount in opposite argument
                    // positions: once under the selected cash user and once under user code 2.
                    DAOIngresoEgreso.insertarConFecha("LIQUIDACION SEGURO", oi.getOi_codigo(), "GANANCIA ENTREGADO A LA CAJA DE ACME POR LOS CLIENTES: " + nombres, 1, 0.0, lqseguro.getLqs_montoganacia(), Integer.parseInt(t[0]), ut.fechaActual());

                    DAOIngresoEgreso.insertarConFecha("LIQUIDACION SEGURO", oi.getOi_codigo(), "GANANCIA POR LIQUIDACION DE SEGURO DE LOS CLIENTES: " + nombres, 1, lqseguro.getLqs_montoganacia(), 0.0, 2, ut.fechaActual());
                }
                // When the expense or income branch was skipped, the id saved here is whatever the
                // unsaved VO holds by default.
                lqseguro.setLqs_gastoid(gasto.getCodigo());
                lqseguro.setLqs_otrosingresosid(oi.getOi_codigo());
                DAOLiq_seguro.actualizarcodexterno(lqseguro);
                // The search runs again so that the settled rows, now marked as settled, drop out
                // of a PENDIENTE view and the totals refresh.
                btnBuscar.doClick();
            }
        }
    }

    /**
     * Recomputes the totals only after modeloCuota is installed.
     */
    private void tablePropertyChange(java.beans.PropertyChangeEvent evt) {
        if (table.getModel() == modeloCuota) { // initComponents ya dispara cambios con el modelo vacio de NetBeans
            totalPagar();
        }
    }

    /**
     * Opens the list of settlements, passing the stored user code.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        FormListadoLiquidaciones fl = new FormListadoLiquidaciones(null, true);
        fl.Login(usuario, true, null);
        fl.show();
    }

    /**
     * Keyboard commands on the selected row: R (82) records an insurance receipt number, Q (81)
     * sets the insurance cost and W (87) rewrites a receipt's installment number. Each one needs a
     * selected row, and modeloCuota updates convert the view row to a model row.
     */
    private void tableKeyPressed(java.awt.event.KeyEvent evt) {
        int codigo = table.getSelectedRow();
        if (evt.getKeyCode() == 82) {
            int cuota = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 14).toString());
            System.err.println("cuota: " + cuota);
            FIngresoNroReciboSeguro f = new FIngresoNroReciboSeguro(this, true);
            f.show();
            // The dialog leaves its result in a static field. 0 clears the check flag and the
            // receipt, while a positive number sets the flag and stores the number, so checkTrue
            // filtering then includes that installment.
            if (FIngresoNroReciboSeguro.nro >= 0) {
                modeloCuota.setValueAt(FIngresoNroReciboSeguro.nro, table.convertRowIndexToModel(codigo), 17);
                if (FIngresoNroReciboSeguro.nro == 0) {
                    String sql = " UPDATE vencuota SET  vcta_checkseguro = false, vcta_segrecibo=0 WHERE vcta_nro=" + cuota;
                    ut.executeSQL(sql);
                } else {
                    String sql = " UPDATE vencuota SET  vcta_checkseguro = true, vcta_segrecibo=" + FIngresoNroReciboSeguro.nro + " WHERE vcta_nro=" + cuota;
                    ut.executeSQL(sql);
                }
            }
        }
        if (evt.getKeyCode() == 81) {
            //q
            FIngresoMontoCostoSeguro f2 = new FIngresoMontoCostoSeguro(this, true);
            f2.show();
            int numCredito = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 16).toString());
            String tipseg = table.getValueAt(table.getSelectedRow(), 7).toString();
            // The new cost is written both to column 9 and to vcta_costoseguro; column 9 feeds the
            // cost total in totalPagar, so the amounts change on the next recompute.
            if (FIngresoMontoCostoSeguro.monto > 0) {
                int cuota = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 14).toString());
                modeloCuota.setValueAt(ut.cambDecimal(FIngresoMontoCostoSeguro.monto), table.convertRowIndexToModel(codigo), 9);
                String cambiar = "UPDATE vencuota SET vcta_costoseguro=" + FIngresoMontoCostoSeguro.monto + " WHERE vcta_nro=" + cuota;
                ut.executeSQL(cambiar);

            }
        }
        // Only when the stored user code is 1989. The value read from column 15 is the receipt
        // row's dr_nro, and the grid is reloaded only when the update reports success.
        if (evt.getKeyCode() == 87 && usuario == 1989) {
            //w
            int cuota = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 15).toString());
            FIngresoNroReciboSeguro f = new FIngresoNroReciboSeguro(this, true);
            f.show();
            if (FIngresoNroReciboSeguro.nro > 0) {
                String sql = "UPDATE det_recibo SET dr_nrocuota = " + FIngresoNroReciboSeguro.nro + "  WHERE dr_nro =" + cuota;
                boolean estado = ut.executeSQLB(sql);
                if (estado) {
                    busCuota();
                    busCuotaCount();
                }
            }
        }
    }

    /**
     * Reruns the search and the credit count for the current filter text.
     */
    private void txtCliKeyReleased(java.awt.event.KeyEvent evt) {
        busCuota();
        busCuotaCount();
    }

    /**
     * Sets the checkbox on every visible row; table.setValueAt maps view rows to model rows, so
     * filtered-out rows keep their state.
     */
    private void rbMarDesTodoActionPerformed(java.awt.event.ActionEvent evt) {
        if (table.getRowCount() > 0) {
            if (rbMarDesTodo.isSelected()) {
                for (int i = 0; i < table.getRowCount(); i++) {
                    table.setValueAt(true, i, 11);
                }
            } else {
                for (int i = 0; i < table.getRowCount(); i++) {
                    table.setValueAt(false, i, 11);
                }
            }
            // setValueAt calls made from code do not go through the cell editor, so the property
            // listener stays silent and the totals have to be recomputed here.
            totalPagar();
        }
    }

    private void txtCliKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void comboEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens the client search dialog with origin 1; the chosen client arrives through
     * buscaCliente.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        DlgBuscadorCiente buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }

    private void cmbUsuarioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            btnBuscar.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Opens the listing of items ready for settlement, passing the stored user code.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        FormListadoParaLiquidar dialog = new FormListadoParaLiquidar(null, true);
        dialog.Login(usuario, true, null);
        dialog.setVisible(true);
    }

    /**
     * After confirmation, marks each ticked, pending, paid row with settlement number -1 and
     * receipt -99999. No settlement header, detail, expense or income is created, and the checkbox
     * next to the button picks the DAO method used.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        DialogoAviso d = new DialogoAviso(this, true, "¿Desea confirma liquidacion?");
        d.show();
        if (d.getReturnStatus() == 1) {
            for (int i = 0; i < table.getRowCount(); i++) {
                boolean seleccion = (Boolean) table.getValueAt(i, 11);
                if (seleccion) {
                    if (table.getValueAt(i, 10).equals("PENDIENTE")) {
                        if (Integer.parseInt(table.getValueAt(i, 12).toString()) == 1) {
                            int nro_cuota = Integer.parseInt(table.getValueAt(i, 14).toString());
                            VentacoutVO cuota = new VentacoutVO();
                            cuota.setCodigo(nro_cuota);
                            cuota.setVcta_segliqnro(-1);
                            cuota.setVcta_segrecibo(-99999);
                            if (checkPendienteCobroHvn.isSelected()) {
                                DAOVentacuota.liquidarCuotaSegPendiCobroHvn(cuota);
                            } else {
                                DAOVentacuota.liquidarCuotaSeg2(cuota);
                            }
                        }
                    }
                }
            }
            // Reloads the grid so that marked rows reflect their new state.
            busCuota();
            busCuotaCount();
        }
    }

    /**
     * Opens the comparison listing, passing the stored user code.
     */
    private void btnCompararActionPerformed(java.awt.event.ActionEvent evt) {
        FormListadoCompararSistemaSeguro dialog = new FormListadoCompararSistemaSeguro(null, true);
        dialog.Login(usuario, true, null);
        dialog.show();
    }

    /**
     * Opens the pending TREBOL listing; no user code is passed.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        FormListadoPendienteTrebol dialog = new FormListadoPendienteTrebol(null, true);
        dialog.show();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        javax.swing.JFrame.setDefaultLookAndFeelDecorated(true);
        try {
            javax.swing.UIManager.setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormConCobrosSeguros dialog = new FormConCobrosSeguros(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.ButtonGroup bgTipo;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnComparar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox checkPendienteCobroHvn;
    private javax.swing.JCheckBox checkTrue;
    private javax.swing.JCheckBox chkCobrador;
    private javax.swing.JCheckBox chkGastoscobranza;
    private javax.swing.JCheckBox chkVendedor;
    private javax.swing.JCheckBox chkZona;
    private javax.swing.JComboBox cmbCobrador;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbUsuario;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JComboBox comboEmpresa;
    private javax.swing.JComboBox<String> comboOrdenar;
    private javax.swing.JComboBox comboTipos;
    private javax.swing.JComboBox comboTipos1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JLabel lbcontador;
    private javax.swing.JRadioButton rbAnulado;
    private javax.swing.JRadioButton rbCUOTA;
    private javax.swing.JRadioButton rbENTREGAS;
    private javax.swing.JRadioButton rbMarDesTodo;
    /**
     * Shows modeloCuota once tabPopular has run. Handlers read it by view row, while modeloCuota
     * writes need model rows.
     */
    private javax.swing.JTable table;
    private javax.swing.JLabel txtCantidad;
    private javax.swing.JTextField txtCli;
    private javax.swing.JFormattedTextField txtFechafinal;
    private javax.swing.JFormattedTextField txtFechainicial;
    private javax.swing.JTextField txtMontogasto;
    private javax.swing.JTextField txtMontoliq;
    private javax.swing.JTextField txtMontopHvn;

    // End of variables declaration
    private InteresVO inte = DAOInteres.buscaInt();

    /**
     * Sum of the receipt amounts in column 5 over every returned row, regardless of checks or
     * state; it is shown in lbTotal.
     */
    private double total;
    private List<String[]> listacuot;

    /**
     * Field initializers run before the constructor body, so ut and conf are ready by the time the
     * constructor and initComponents use them.
     */
    private utGen ut = new utGen();
    /**
     * Control-panel settings; the deposit they hold is stamped on the expense that a settlement
     * creates.
     */
    private PanControlVO conf = DAOPanControl.busca();

    /**
     * setModel rebuilds the column model from modeloCuota, so widths and hidden columns must be
     * applied afterwards. Column positions equal model indices because header reordering is
     * disabled.
     */
    private void tabPopular() {
        table.setModel(modeloCuota);
        table.getColumnModel().getColumn(0).setPreferredWidth(80);//fecha
        table.getColumnModel().getColumn(2).setPreferredWidth(260);//nombre
        table.getColumnModel().getColumn(3).setPreferredWidth(150);//credito
        table.getColumnModel().getColumn(4).setPreferredWidth(100);//DM
        table.getColumnModel().getColumn(5).setPreferredWidth(100);//monto
        table.getColumnModel().getColumn(12).setPreferredWidth(30);//pagado
        table.getColumnModel().getColumn(18).setPreferredWidth(110);//empresa

        ocultarcolumnas();

    }

    /**
     * Shared shortcut handler: F2 runs Process and F4 runs Print from any field that forwards its
     * key events here.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            btnBuscar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F4) {
            jButton1.doClick();
        }
    }

    /**
     * Rebuilds the grid from the database using every filter on screen. Rows are removed from the
     * end so the remaining indices stay valid. The amount fields written near the end of the try
     * are overwritten by totalPagar after the sorter is applied.
     */
    private void busCuota() {
        total = 0;
        int cont = 0;
        double totalliq = 0.0;
        double totalgasto = 0.0;
        double totalganancia = 0.0;
        for (int i = modeloCuota.getRowCount() - 1; i >= 0; i--) {
            modeloCuota.removeRow(i);
        }
        listacuot = new ArrayList<>();
        String mone = (String) cmbMoneda.getItemAt(cmbMoneda.getSelectedIndex());
        String[] temp = new String[2];
        // Only the currency code before " - " is used, and it is inserted unquoted into the query.
        temp = mone.split(" - ");

        try {
            DB.conecta();
            // Joins payments, receipt lines, credits, installments and clients for payment type
            // 12. monto is the receipt amount minus interest, generado labels the insurance type,
            // segliquidado labels the settlement flag, and usuariocobro replaces one user code
            // with a fixed label.
            String sql = "SELECT venc_poliza, vcta_checkseguro, "
                    + " vencuota.vcta_costoseguro, vencuota.vcta_nro, vencuota.vcta_fechavenci as venci, "
                    + "  det_recibo.dr_nro, det_recibo.dr_nropago, venc_nro as credito,  "
                    + "  trim(pagoventa.pven_fecha) AS fecha, trim(det_recibo.dr_fecha) as fechacarga, "
                    + " cli_nombre || ' ' || cli_apelli || ' - ' || pven_cliente as cliente, "
                    + " det_recibo.dr_nrocuota as nro,dr_montointeres, "
                    + " det_recibo.dr_monto - dr_montointeres as monto, case when venc_tipoperacion = 12 and venc_tiposeguro=0 then 'TREBOL' "
                    + " when venc_tipoperacion = 12 and venc_tiposeguro=1 then 'TOTAL' END AS generado, trim(usuventa.us_nombre) as usuarioc, venc_montocuotaunit, vcta_totcuota, vcta_seguroliquidado, "
                    + " case when vcta_seguroliquidado=0 then 'PENDIENTE' when vcta_seguroliquidado=1 then 'LIQUIDADO' "
                    + " END AS segliquidado, vcta_pagado, det_recibo.dr_pagado as  dr_pagado, venc_inideudaseguro, vcta_segrecibo, empt_descripcion , "
                    + " venc_desistioseguro, case when pven_usuario <> 1989 then u.us_nombre else 'Programador' end as usuariocobro "
                    + "  FROM pagoventa full outer join usuario u on us_nro = pven_usuario , det_recibo, "
                    + " ventacre left join empresa_terceros on venc_empresaseguro = empt_id "
                    + " full outer join usuario usuventa on us_nro = ventacre.usuariosct, vencuota, clientes "
                    + " WHERE   "
                    + "pagoventa.pven_nro = det_recibo.dr_nropago AND "
                    + " pagoventa.pven_cliente = clientes.cli_cedula AND "
                    + " pagoventa.pven_cliente = ventacre.venc_cliente AND "
                    + " det_recibo.dr_numcredito = ventacre.venc_nro AND "
                    + " det_recibo.dr_nrocuota = vencuota.vcta_numcuota AND "
                    + " ventacre.venc_nro = pagoventa.pven_numventa AND "
                    + " ventacre.venc_nro = vencuota.vcta_nrocredito   "
                    + " and (pven_tipventa = 12) and pven_borrado = 0 "
                    + " and dr_borrado = 0 AND vencuota.vcta_borrado = 0  "
                    + " AND to_timestamp(pven_fechacarga,'dd/mm/yyyy') between to_timestamp('" + txtFechainicial.getText() + "','dd/mm/yyyy') "
                    + "and  to_timestamp('" + txtFechafinal.getText() + "','dd/mm/yyyy') "
                    + "and venc_moneda = " + temp[0] + "";

            // The two radio buttons share one group, so at most one of these filters is added.
            if (rbENTREGAS.isSelected()) {
                sql = sql.concat(" and dr_nrocuota = 0  ");
            }
            if (rbCUOTA.isSelected()) {
                sql = sql.concat(" and dr_nrocuota != 0 ");
            }

            // Each space-separated word adds its own AND condition, so every word must appear
            // somewhere in "nombre apellido". Example: "juan perez" requires both "%JUAN%" and
            // "%PEREZ%". Consecutive spaces produce an empty word whose "%%" pattern matches any
            // name.
            if (txtCli.getText().trim().length() > 0) {
                String[] detalles = txtCli.getText().trim().toUpperCase().split(" ");
                for (String string : detalles) {
                    sql = sql + " and (";
                    sql = sql + " upper(cli_nombre||' '||cli_apelli) ilike '%" + string.toUpperCase().replace("'", "''") + "%'";
                    sql = sql + " )";

                }

            }

            if (comboTipos.getSelectedIndex() > 0) {
                //TREBOL
                if (comboTipos.getSelectedIndex() == 1) {
                    sql = sql.concat(" AND venc_tiposeguro = 0 ");
                }
                //TOTAL
                if (comboTipos.getSelectedIndex() == 2) {
                    sql = sql.concat(" AND venc_tiposeguro = 1 ");
                }
            }

            if (comboTipos1.getSelectedIndex() > 0) {
                //PENDIENTE
                if (comboTipos1.getSelectedIndex() == 1) {
                    sql = sql.concat(" AND vcta_seguroliquidado = 0 AND vcta_borrado = 0");
                }
                //LIQUIDADO
                if (comboTipos1.getSelectedIndex() == 2) {
                    sql = sql.concat(" AND vcta_seguroliquidado = 1 ");
                }

            }

            if (comboEmpresa.getSelectedIndex() > 0) {
                String[] resp = comboEmpresa.getSelectedItem().toString().trim().split(" - ");
                sql = sql.concat(" and venc_empresaseguro = " + resp[0]);
            }

            if (checkTrue.isSelected()) {
                sql = sql.concat(" AND vcta_checkseguro = true ");
            }

            if (comboOrdenar.getSelectedIndex() == 0) {
                sql = sql.concat(" order by dr_nro");
            } else {
                sql = sql.concat(" order by cli_nombre");
            }

            System.out.println(sql);
            // DB keeps a single shared result set, so nothing else may run a DB query until this
            // loop ends.
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                double totalop = DB.resultset.getDouble("monto");
                Object[] dat = new Object[22];
                dat[0] = DB.resultset.getString("fechacarga");
                dat[1] = DB.resultset.getString("fecha");
                dat[2] = DB.resultset.getString("cliente");
                // Builds "installment - DEL CREDITO - credit", the format that the settlement code
                // later splits.
                dat[3] = DB.resultset.getString("nro") + " - DEL CREDITO - " + DB.resultset.getInt("credito");
                // DM is whatever ut.comparaFecha returns for the due date against the payment
                // date.
                dat[4] = ut.comparaFecha(ut.stringData(DB.resultset.getString("venci")), ut.stringData(DB.resultset.getString("fecha"))) + "";
                // Amounts are stored as formatted strings and parsed back with ut.cambNumero
                // wherever totals are computed.
                dat[5] = ut.cambDecimal(totalop);
                dat[6] = DB.resultset.getInt("dr_nropago") + "";
                dat[7] = DB.resultset.getString("generado");
                dat[8] = DB.resultset.getString("usuarioc");
                dat[9] = ut.cambDecimal(DB.resultset.getDouble("vcta_costoseguro"));//COSTO DE SEGURO
                dat[10] = DB.resultset.getString("segliquidado");//PENDIENT/LIQUIDADO
                dat[11] = DB.resultset.getBoolean("vcta_checkseguro");//CHECK
                dat[12] = DB.resultset.getInt("dr_pagado") + "";
                dat[13] = ut.cambDecimal(DB.resultset.getDouble("vcta_totcuota"));//Monto de cuota
                dat[14] = DB.resultset.getInt("vcta_nro") + "";
                dat[15] = DB.resultset.getInt("dr_nro") + "";
                dat[16] = DB.resultset.getInt("venc_inideudaseguro") + "";
                dat[17] = DB.resultset.getInt("vcta_segrecibo") + "";
                dat[18] = DB.resultset.getString("empt_descripcion");
                // Any non-zero venc_desistioseguro shows as DESISTIO; zero shows blank.
                dat[19] = DB.resultset.getInt("venc_desistioseguro")==0?"":"DESISTIO";
               dat[20] = DB.resultset.getString("usuariocobro");
               dat[21] = DB.resultset.getString("venc_poliza");

                total = total + totalop;

                modeloCuota.addRow(dat);
            }

            lbTotal.setText(ut.cambDecimal(total));
            lbcontador.setText(cont + "");
            txtMontoliq.setText(ut.cambDecimal(totalliq));
            txtMontogasto.setText(ut.cambDecimal(totalgasto));
            txtMontopHvn.setText(ut.cambDecimal(totalliq - totalgasto));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas!!!" + e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block disconnects and reapplies the sorter even after an error, so the
            // grid stays filterable.
            DB.desconecta();

            aplicarSorter();

        }

        // Recomputes the eligible count and the amounts from the rows just loaded.
        totalPagar();

    }

    /**
     * Shows the number of visible rows; it runs whenever sorting or filtering changes.
     */
    private void calculoTabla() {
        txtCantidad.setText(table.getRowCount() + "");
    }

    /**
     * Installs swingbits header filters, then a fresh sorter that uses Comparador on every column.
     * Its listener updates the row count, so after any sort or filter txtCantidad shows visible
     * rows instead of distinct credits.
     */
    private void aplicarSorter() {
        final JTable tb = TableRowFilterSupport.forTable(table).searchable(true).apply();
        final TableRowSorter sorter = new TableRowSorter<>(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }
        sorter.addRowSorterListener(new RowSorterListener() {

            @Override
            public void sorterChanged(RowSorterEvent e) {
                calculoTabla();
            }
        });
        tb.setRowSorter(sorter);
    }

    /**
     * Repeats the search filters, apart from ordering, and groups by venc_nro, so the number of
     * rows read is the number of distinct credits. The result replaces the text in txtCantidad.
     */
    private void busCuotaCount() {
        String mone = (String) cmbMoneda.getItemAt(cmbMoneda.getSelectedIndex());
        String[] temp = new String[2];
        temp = mone.split(" - ");

        try {
            DB.conecta();
            String sql = "SELECT   "
                    + "venc_nro as cedula "
                    + "FROM pagoventa, det_recibo, ventacre left join empresa_terceros on venc_empresaseguro = empt_id, vencuota, clientes "
                    + "WHERE   "
                    + "pagoventa.pven_nro = det_recibo.dr_nropago AND "
                    + "pagoventa.pven_cliente = clientes.cli_cedula AND "
                    + "pagoventa.pven_cliente = ventacre.venc_cliente AND "
                    + "det_recibo.dr_numcredito = ventacre.venc_nro AND "
                    + "det_recibo.dr_nrocuota = vencuota.vcta_numcuota AND "
                    + "ventacre.venc_nro = pagoventa.pven_numventa AND "
                    + "ventacre.venc_nro = vencuota.vcta_nrocredito   "
                    + "and (pven_tipventa = 12) and pven_borrado = 0 "
                    + "and dr_borrado = 0 AND vencuota.vcta_borrado = 0  "
                    + "AND ( to_timestamp(pven_fechacarga,'dd/mm/yyyy') between to_timestamp('" + txtFechainicial.getText() + "','dd/mm/yyyy') "
                    + "and  to_timestamp('" + txtFechafinal.getText() + "','dd/mm/yyyy')) "
                    + "and venc_moneda = " + temp[0] + "";

            if (rbENTREGAS.isSelected()) {
                sql = sql.concat(" and dr_nrocuota = 0  ");
            }
            if (rbCUOTA.isSelected()) {
                sql = sql.concat(" and dr_nrocuota != 0 ");
            }

            if (txtCli.getText().trim().length() > 0) {
                String[] detalles = txtCli.getText().trim().toUpperCase().split(" ");
                for (String string : detalles) {
                    sql = sql + " and (";
                    sql = sql + " upper(cli_nombre||' '||cli_apelli) ilike '%" + string.toUpperCase().replace("'", "''") + "%'";
                    sql = sql + " )";

                }

            }

            if (comboTipos.getSelectedIndex() > 0) {
                //TREBOL
                if (comboTipos.getSelectedIndex() == 1) {
                    sql = sql.concat(" AND venc_tiposeguro = 0 ");
                }
                //TOTAL
                if (comboTipos.getSelectedIndex() == 2) {
                    sql = sql.concat(" AND venc_tiposeguro = 1 ");
                }
            }

            if (comboEmpresa.getSelectedIndex() > 0) {
                String[] resp = comboEmpresa.getSelectedItem().toString().trim().split(" - ");
                sql = sql.concat(" and venc_empresaseguro = " + resp[0]);
            }

            // Mirrors the state filter in busCuota so that the count covers the same set of
            // installments.
            if (comboTipos1.getSelectedIndex() == 1) {
                sql = sql.concat(" AND vcta_seguroliquidado = 0 ");
            }
            if (comboTipos1.getSelectedIndex() == 2) {
                sql = sql.concat(" AND vcta_seguroliquidado = 1 ");
            }
            if (checkTrue.isSelected()) {
                sql = sql.concat(" AND vcta_checkseguro = true ");
            }
            sql = sql.concat(" group by venc_nro");
            System.out.println(sql);
            DB.executeSQLQuery(sql);
            int cantidad = 0;
            while (DB.resultset.next()) {
                cantidad += 1;
            }
            txtCantidad.setText(cantidad + "");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas!!!" + e.getMessage());
            e.printStackTrace();
            return;
        } finally {
            DB.desconecta();
        }

    }

    //***** Metodos para cargar combo de otras entidades*********
    private void addItemZona(int cod) {
        cmbZona.removeAllItems();
        if (cod > 0) {
            List<ZonaVO> lista = DAOZona.listar();
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                ZonaVO c = lista.get(i);
                cmbZona.addItem(c.getCodigo() + " - " + c.getZon_descri());
                if (cod == c.getCodigo()) {
                    index = i;
                }
            }
            cmbZona.setSelectedIndex(index);
        } else {
            List<ZonaVO> lista = DAOZona.listar();
            for (int i = 0; i < lista.size(); i++) {
                ZonaVO c = lista.get(i);
                cmbZona.addItem(c.getCodigo() + " - " + c.getZon_descri());
            }
        }

    }

    /**
     * Fills the seller combo as "code - surname, name". A positive code preselects the matching
     * employee, falling back to the first entry.
     */
    private void addItemVendedor(int cod) {
        cmbVendedor.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            empleado.setCodigo(cod);
        }
        if (empleado.getCodigo() > 0) {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                EmpleadoVO v = lista.get(i);
                cmbVendedor.addItem(v.getCodigo() + " - " + v.getApellido().trim() + ", " + v.getNombre().trim());
                if (empleado.getCodigo() == v.getCodigo()) {
                    index = i;
                }
            }
            cmbVendedor.setSelectedIndex(index);
        } else {
            List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
            for (int c = 0; c < lista.size(); c++) {
                EmpleadoVO v = lista.get(c);
                cmbVendedor.addItem(v.getCodigo() + " - " + v.getApellido().trim() + ", " + v.getNombre().trim());
            }
        }
    }

    /**
     * Same as addItemVendedor but lists collectors from DAOEmployee.ListCobrador.
     */
    private void addItemCobrador(int cod) {
        cmbCobrador.removeAllItems();
        EmpleadoVO empleado = new EmpleadoVO();
        if (cod > 0) {
            empleado.setCodigo(cod);
        }
        if (empleado.getCodigo() > 0) {
            List<EmpleadoVO> lista = DAOEmpleado.ListCobrador();
            int index = 0;
            for (int i = 0; i < lista.size(); i++) {
                EmpleadoVO v = lista.get(i);
                cmbCobrador.addItem(v.getCodigo() + " - " + v.getApellido().trim() + ", " + v.getNombre().trim());
                if (empleado.getCodigo() == v.getCodigo()) {
                    index = i;
                }
            }
            cmbCobrador.setSelectedIndex(index);
        } else {
            List<EmpleadoVO> lista = DAOEmpleado.ListCobrador();
            for (int c = 0; c < lista.size(); c++) {
                EmpleadoVO v = lista.get(c);
                cmbCobrador.addItem(v.getCodigo() + " - " + v.getApellido().trim() + ", " + v.getNombre().trim());
            }
        }
    }

    /**
     * Reads a credit's balance through DB1. numero 4 or 5 looks the credit up by venc_nro, and any
     * other value looks it up by venc_numventa. With several rows the last balance wins, and with
     * none the VO keeps its default. Any error shows a message and returns null.
     */
    public static VentacredVO BuscaCon(int credito, int numero) {

        VentacredVO venc;
        try {

            DB1.conecta();

            venc = new VentacredVO();
            String listar = "";
            if (numero == 4 || numero == 5) {
                listar = "select venc_saldo from ventacre where venc_nro=" + credito + " " + "and venc_borrado = 0";
            } else {
                listar = "select venc_saldo from ventacre where venc_numventa=" + credito + " and venc_borrado = 0";
            }
            DB1.executeSQLQuery(listar);

            while (DB1.resultset.next()) {
                venc.setSaldo(DB1.resultset.getDouble("venc_saldo"));
            }

            return venc;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar creditos de cliente!!!! " + e);
            return null;
        } finally {
            DB1.desconecta();
        }
    }

    /**
     * Builds the settlement header from the on-screen fields. Example: two eligible rows with
     * installment totals 150.000 and 100.000 and costs 60.000 and 40.000 give a total of 250.000,
     * an expense of 100.000 and a gain of 150.000. lbcontador must hold an integer or parseInt
     * throws.
     */
    private void cargSeguroLiq() {
        lqseguro = new Liq_seguroVO();
        lqseguro.setLqs_fecha(ut.fechaActual());
        lqseguro.setLqs_hora(ut.getHora());
        lqseguro.setLqs_cantcuota(Integer.parseInt(lbcontador.getText()));
        lqseguro.setLqs_montototal(ut.cambNumero(txtMontoliq.getText()));
        lqseguro.setLqs_montogasto(ut.cambNumero(txtMontogasto.getText()));
        lqseguro.setLqs_montoganacia(ut.cambNumero(txtMontopHvn.getText()));
        lqseguro.setUsuariosct(usuario);
        lqseguro.setMaquinasct(ut.nombrePC());
    }

    private void and(boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Stores only the user code; the login flag and user object are not used.
     */
    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }

    /**
     * Sums the visible rows that are ticked, PENDIENTE and have paid flag "1". The installment
     * total from column 13 goes into the settlement amount and the cost from column 9 into the
     * expense, and the gain is their difference. Filtered-out rows never count, even when ticked.
     */
    private void totalPagar() {
        double totalliq = 0.0;
        double totalgasto = 0.0;
        int cantidad = 0;
        for (int s = 0; s < table.getRowCount(); s++) {
            String[] resp = table.getValueAt(s, 3).toString().split(" - ");
            boolean estado = (Boolean) table.getValueAt(s, 11);
            if (estado) {
                if (table.getValueAt(s, 10).equals("PENDIENTE")) {
                    if (Integer.parseInt(table.getValueAt(s, 12).toString()) == 1) {
                        totalliq = totalliq + ut.cambNumero(table.getValueAt(s, 13).toString());
                        totalgasto = totalgasto + ut.cambNumero(table.getValueAt(s, 9).toString().toString());
                        cantidad++;
                    }
                }
            }
        }

        lbcontador.setText(cantidad + "");
        txtMontoliq.setText(ut.cambDecimal(totalliq));
        txtMontogasto.setText(ut.cambDecimal(totalgasto));
        txtMontopHvn.setText(ut.cambDecimal(totalliq - totalgasto));
    }

    /**
     * Hides columns by model index, but they stay in modeloCuota; settlement reads the hidden
     * columns 13, 14 and 15 by model index.
     */
    private void ocultarcolumnas() {
        utGen.ocultarColumna(table, 1);
        utGen.ocultarColumna(table, 4);
        utGen.ocultarColumna(table, 6);
        utGen.ocultarColumna(table, 8);
        utGen.ocultarColumna(table, 13);
        utGen.ocultarColumna(table, 14);
        utGen.ocultarColumna(table, 15);
        utGen.ocultarColumna(table, 16);
    }

    private void carEmpresaTerceros() {
        comboEmpresa.addItem("0 - TODOS");
        List<Empresa_tercerosVO> lisempTerc = DAOEmpresa_terceros.listarEmpresa_terceros();
        for (Empresa_tercerosVO empt : lisempTerc) {
            comboEmpresa.addItem(empt.getEmpt_id() + " - " + empt.getEmpt_descripcion());
        }
    }

    /**
     * Looks the client up by id. When the returned code is positive, the name filter is set to
     * "nombre apellido" and Process is clicked, which filters on each word; otherwise the filter
     * is cleared and a warning is shown.
     */
    @Override
    public void buscaCliente(String codigo) {
        this.cliente = new ClienteVO();
        cliente.setCedula(codigo);
        cliente = DAOCliente.buscarClienteReducido(cliente);
        if (cliente.getCodigo() > 0) {
            txtCli.setText(cliente.getNombre() + " " + cliente.getApellido());
            btnBuscar.doClick();
        } else {
            txtCli.setText("");
            JOptionPane.showMessageDialog(this, "Cliente no encontrado");
        }
    }
}
