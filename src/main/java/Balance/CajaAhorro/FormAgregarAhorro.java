/*
 * Swing dialog that records a deposit into a client's savings account, from looking the client up
 * by cedula through to a committed database transaction and a printed ticket. The constructor
 * builds the widgets, fills the employee and bank combo boxes from their DAOs, then resets the
 * form; Enter moves focus field by field in entry order, and the save button runs completo before
 * writing anything. Saving uses one CadConexion connection with autocommit off: it writes a
 * Caja_ahorro movement, inserts or updates the client's Cuenta_cajadeahorro row and adds an
 * Otros_ingresos entry, then commits all three or rolls them back. The vendor and bank combos, the
 * save button and the operator id are static, so every instance of the dialog shares them.
 */
package Balance.CajaAhorro;

import Controler.DAOBanco;
import Controler.DAOCaja_ahorro;
import Controler.DAOCliente;
import Controler.DAOCuenta_cajadeahorro;
import Controler.DAOEmpleado;
import Controler.DAOOtros_ingresos;

import Model.BancoVO;
import Model.Caja_ahorroVO;
import Model.ClienteVO;
import Model.Cuenta_cajadeahorroVO;
import Model.EmpleadoVO;
import Model.Otros_ingresosVO;
import Model.UsuarioVO;

import Util.ImprimirTicket;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.utGen;

import formularios.AbmClientes;
import formularios.DlgBuscadorCiente;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.CadConexion;

/**
 * Implements InterfaceClientes so a client search can hand a cedula back through buscaCliente, and
 * InterfaceSeguridad so the operator id arrives through Login and can then be written into saves.
 */
public class FormAgregarAhorro extends javax.swing.JDialog  implements InterfaceClientes,InterfaceSeguridad {
    
    /**
     * Order matters: initComponents must run first because every later call touches the combos and
     * fields it creates, and both combos must be filled before iniciar and iniciarbanco select
     * index 0 in them.
     */
    public FormAgregarAhorro(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        carCategoria();
        cargaBanco();
        iniciar();
        iniciarbanco();
    }
    
    /**
     * Refills the bank combo with "code - description" entries, always preceded by "0 - NINGUNO"
     * so index 0 exists even when DAOBanco returns an empty list; the save path splits on " - " to
     * recover the code, e.g. "3 - BANCO X" yields bank 3.
     */
    public  void cargaBanco() {
        cmbBanco.removeAllItems();
        cmbBanco.addItem("0 - NINGUNO");
                List<BancoVO> lista = DAOBanco.listaBanco();
                for (int i = 0; i < lista.size(); i++) {
                    BancoVO targeta = lista.get(i);
                    cmbBanco.addItem(targeta.getCodigo() + " - " +targeta.getDescripcion());
                }
    }
    //cargar comboBox
    public static void carCategoria() {
        // Works on the static cmbVendedor, so it needs some instance's initComponents to have
        // created the combo first. Each entry is "code - first last" with both names trimmed, and
        // the save path reads the leading code back, e.g. "7 - ANA GOMEZ" yields vendor 7.
        cmbVendedor.removeAllItems();
    List<EmpleadoVO> lista = DAOEmpleado.listaEmpl();
    for (int c = 0; c < lista.size(); c++) {
        EmpleadoVO v = lista.get(c);
        cmbVendedor.addItem(v.getCodigo()+" - "+v.getNombre().trim()+" "+v.getApellido().trim());
    }
}

   
    /**
     * Lays the form out with fixed pixel bounds on an absolute layout, wires each widget's
     * listeners to the handler methods below, and sizes and centres the dialog; because it also
     * assigns the static combos and button, a new instance replaces them for any instance already
     * open.
     */
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel30 = new javax.swing.JLabel();
        txtCedula = new javax.swing.JTextField();
        txtMonto = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        comboIngCaja = new javax.swing.JComboBox<>();
        jLabel29 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        txtProdutos = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        btnSalir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnGuardar = new javax.swing.JButton();
        cmbVendedor = new javax.swing.JComboBox<>();
        jLabel18 = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<>();
        txtNumtcredito1 = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();

        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel17.setText("VENDEDOR");
        getContentPane().add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 630, -1));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // Index order is meaningful: save stores index+1 as the currency code (GUARANIES 1,
        // DOLARES 2), and the ticket maps those codes back to these names.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "GUARANIES", "DOLARES"}));
        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        getContentPane().add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 110, 30));

        jLabel30.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel30.setText("CEDULA DEL CLIENTE                                       NOMBRE Y APELLIDO");
        getContentPane().add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 671, -1));

        txtCedula.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtCedula.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The "0" placeholder counts as no client both in the Enter handler and in completo.
        txtCedula.setText("0");
        txtCedula.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCedulaFocusGained(evt);
            }
        });
        txtCedula.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCedulaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCedulaKeyTyped(evt);
            }
        });
        getContentPane().add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 66, 117, 29));

        txtMonto.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtMonto.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtMonto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtMontoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMontoFocusLost(evt);
            }
        });
        txtMonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtMontoActionPerformed(evt);
            }
        });
        txtMonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMontoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMontoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMontoKeyTyped(evt);
            }
        });
        getContentPane().add(txtMonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 130, 171, 30));

        btnVercli.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnVercli.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        btnVercli.setText("F3: VER");
        btnVercli.setPreferredSize(new java.awt.Dimension(69, 29));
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
        getContentPane().add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(133, 66, 93, -1));

        txtCliNombre.setEditable(false);
        txtCliNombre.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtCliNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCliNombreKeyPressed(evt);
            }
        });
        getContentPane().add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(236, 66, 530, 29));

        // Index 0 is the bank channel, which needs a deposit number; index 1 is cash, which is the
        // default and keeps the bank fields disabled. Save stores index+1 as the entry channel and
        // the raw index as the Otros_ingresos caja value.
        comboIngCaja.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "BANCO O GIRO", "CAJA" }));
        comboIngCaja.setSelectedIndex(1);
        comboIngCaja.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboIngCajaItemStateChanged(evt);
            }
        });
        comboIngCaja.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                comboIngCajaFocusLost(evt);
            }
        });
        comboIngCaja.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                comboIngCajaPropertyChange(evt);
            }
        });
        comboIngCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                comboIngCajaKeyPressed(evt);
            }
        });
        getContentPane().add(comboIngCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 130, 110, 30));

        jLabel29.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel29.setForeground(new java.awt.Color(0, 0, 153));
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText("REGISTRO DE CAJA DE AHORRO ");
        getContentPane().add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 11, 671, -1));

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel32.setText("OBSERVACION");
        getContentPane().add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 671, -1));

        txtObservacion.setColumns(20);
        txtObservacion.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtObservacion.setRows(5);
        txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtObservacionKeyPressed(evt);
            }
        });
        txtProdutos.setViewportView(txtObservacion);

        getContentPane().add(txtProdutos, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 760, 70));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 340, 120, 62));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("CANCELAR");
        btnCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCancelar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 340, 120, 62));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("GUARDAR");
        btnGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnGuardar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnGuardar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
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
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 340, 120, 62));

        cmbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbVendedorKeyPressed(evt);
            }
        });
        getContentPane().add(cmbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 300, 30));

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel18.setText("MONEDA                         MONTO                                              INGRESAR EN CAJA      BANCO                                            NRO DEPOSITO");
        getContentPane().add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 760, -1));

        cmbBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        getContentPane().add(cmbBanco, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 130, 160, 30));

        // Deposit number field; it stays disabled until bank is chosen and focus leaves the
        // channel combo.
        txtNumtcredito1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtNumtcredito1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumtcredito1FocusGained(evt);
            }
        });
        txtNumtcredito1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumtcredito1KeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNumtcredito1KeyTyped(evt);
            }
        });
        getContentPane().add(txtNumtcredito1, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 130, 170, 30));

        jButton2.setText("LISTADO DE CAJAS DE AHORRO");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 240, 60));

        setSize(new java.awt.Dimension(802, 453));
        setLocationRelativeTo(null);
    }

    private void cmbMonedaActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        // Key code 10 is Enter (KeyEvent.VK_ENTER). Here and in the other key handlers it moves
        // focus along the entry order: cedula, currency, amount, channel, bank and deposit number
        // when banking, vendor, observation, save.
        if (evt.getKeyCode() == 10) {
           txtMonto.requestFocus();
        }
        botonGen(evt);
    }                                    

    private void txtCedulaFocusGained(java.awt.event.FocusEvent evt) {                                      
        txtCedula.selectAll();
    }                                     

    private void txtCedulaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        if (evt.getKeyCode() == 10) {
           // Empty text, or a cedula that trims to "0", counts as no client: the user is warned,
           // the field goes back to the placeholder and any shown name is cleared.
           if (txtCedula.getText().equals("") || ut.trim(txtCedula.getText()).equals("0")) {
                JOptionPane.showMessageDialog(null,"Favor ingresar codigo de cliente!!!");
                txtCedula.setText("0");
                txtCliNombre.setText("");
            } else {
                ClienteVO cliente=new ClienteVO();
                cliente.setCedula(txtCedula.getText());
                // The lookup result is judged by its code: a code above zero is a found client,
                // and anything else takes the not-found branch.
                cliente=DAOCliente.buscarClienteReducido(cliente);
                if (cliente.getCodigo()>0){
                    txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                    txtObservacion.setEnabled(true);
                    // Locking the cedula keeps the name shown tied to it; only iniciar enables the
                    // field again.
                    txtCedula.setEnabled(false);
                    cmbMoneda.requestFocus();
                }else{
                    txtCliNombre.setText("");
                    // showConfirmDialog returns 0 (YES_OPTION) on acceptance; the client form then
                    // opens with the typed cedula prefilled and receives the current operator id.
                    int x=JOptionPane.showConfirmDialog(this, "Cliente no encontrado, Desea Crearlo?", "Cliente",JOptionPane.YES_NO_OPTION);
                    if (x==0){
                        AbmClientes creaCliente=new AbmClientes(null, txtCedula.getText());
                        creaCliente.Login(usuario, true, null);
                        creaCliente.show();
                    }
                }                
            }
        } if (evt.getKeyCode()==114) {
            // Key code 114 is F3, matching the button's "F3: VER" label; it opens the client
            // search as if the button had been clicked.
            btnVercli.doClick();
        }
        botonGen(evt);
        
    }                                    
/**
 * Shared utGen instance that supplies every handler's parsing, formatting, key filtering, date,
 * time and host name helpers.
 */
utGen ut=new utGen();
    private javax.swing.JButton btnCancelar;
    public static javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVercli;
    /**
     * These static widgets are reached by the static carCategoria and are shared by all instances;
     * whichever instance ran initComponents last owns them.
     */
    public static javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbMoneda;
    public static javax.swing.JComboBox cmbVendedor;
    private javax.swing.JComboBox comboIngCaja;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JTextField txtCedula;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtMonto;
    private javax.swing.JTextField txtNumtcredito1;
    private javax.swing.JTextArea txtObservacion;
    private javax.swing.JScrollPane txtProdutos;

    private void txtCedulaKeyTyped(java.awt.event.KeyEvent evt) {                                   
       // Each typed key goes through utGen's Alfanumerico filter before it reaches the field.
       ut.Alfanumerico(evt);
    }                                  

    private void txtMontoFocusGained(java.awt.event.FocusEvent evt) {                                     
        txtMonto.selectAll();
    }                                    

    /**
     * Leaving an empty amount sets it to "0,00"; otherwise the text is parsed with cambNumero and
     * formatted again with cambDecimal, so the field holds the same format that save parses later.
     */
    private void txtMontoFocusLost(java.awt.event.FocusEvent evt) {                                   
         if (txtMonto.getText().equals("")) {
            txtMonto.setText("0,00");
        } else {
            txtMonto.setText(ut.cambDecimal(ut.cambNumero(txtMonto.getText())));
        }
    }                                  

    private void txtMontoActionPerformed(java.awt.event.ActionEvent evt) {                                         
    }                                        

    private void txtMontoKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if (evt.getKeyCode() == 10) {
          comboIngCaja.requestFocus();
        }
        botonGen(evt);
    }                                   

    private void txtMontoKeyReleased(java.awt.event.KeyEvent evt) {                                     
        // The decimal mask is applied again after every key release, so the field is reformatted
        // while typing; soloDecimales in keyTyped first decides which characters get in.
        txtMonto.setText(ut.mascaraDecimal(txtMonto.getText()));
    }                                    

    private void txtMontoKeyTyped(java.awt.event.KeyEvent evt) {                                  
        ut.soloDecimales(evt);
    }                                 

    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {                                          
       // Opens the client search modally with this dialog as owner and origin 1; buscaCliente is
       // the InterfaceClientes method that takes a chosen cedula back into this form.
       DlgBuscadorCiente buscacli=new DlgBuscadorCiente(this,true,"Busca Clientes");
       buscacli.setOrigen(1);
       buscacli.show();
    }                                         

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {                                     
        botonGen(evt);
    }                                    

    private void txtCliNombreKeyPressed(java.awt.event.KeyEvent evt) {                                        
      
        botonGen(evt);
    }                                       

    private void comboIngCajaItemStateChanged(java.awt.event.ItemEvent evt) {                                              
    }                                             

    private void comboIngCajaPropertyChange(java.beans.PropertyChangeEvent evt) {                                            
    }                                           

    private void comboIngCajaKeyPressed(java.awt.event.KeyEvent evt) {                                        
         // Enter sends focus to the bank combo when index 0 (bank) is selected, and otherwise
         // straight to the vendor, skipping the disabled bank fields.
         if (evt.getKeyCode()== 10) {
            if (evt.getKeyCode()== 10) {
            if (comboIngCaja.getSelectedIndex()==0) {
                cmbBanco.requestFocus();
            }else{
                cmbVendedor.requestFocus();
            }
        }
        }
        botonGen(evt);
    }                                       

    private void txtObservacionKeyPressed(java.awt.event.KeyEvent evt) {                                          
       if (evt.getKeyCode()==10) {
           // Enter in the observation moves focus to the save button, where a second Enter
           // triggers the save.
           btnGuardar.requestFocus();
        }
        botonGen(evt);
    }                                         

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        dispose();
    }                                        

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Cancel calls only iniciar, so the bank combo and deposit number keep their current
        // state; a successful save resets them as well.
        iniciar();
    }                                           

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Nothing is written unless completo passes; completo shows its own messages for what is
        // missing.
        if (completo()){
        try {
                CadConexion.conectar(); // conexion
                // With autocommit off, the movement, account and income writes below take effect
                // together at commit or are undone together by the rollback in the catch block.
                CadConexion.autocommit(false);// no impactar la BD
                Connection cn = CadConexion.getConn();                     
                PreparedStatement ps = null;
                   //insert de cabecera del concepto del movimiento.
                Caja_ahorroVO caja_ahorro=new Caja_ahorroVO();
                // New ids are the current maximum plus one, read through the same connection
                // inside the transaction, e.g. a maximum of 41 gives 42.
                caja_ahorro.setCah_codigo(DAOCaja_ahorro.max(cn)+1);
                caja_ahorro.setCah_cedula(txtCedula.getText());
                // Combo indices become stored codes: currency GUARANIES 0→1, DOLARES 1→2; channel
                // bank 0→1, cash 1→2.
                caja_ahorro.setCah_moneda(cmbMoneda.getSelectedIndex()+1);
                caja_ahorro.setCah_ingresocaja(comboIngCaja.getSelectedIndex()+1);
                caja_ahorro.setCah_observacion(txtObservacion.getText());
                // The amount is parsed from the formatted text with cambNumero; the same parse
                // also feeds the account balance set below.
                caja_ahorro.setCah_monto(ut.cambNumero(txtMonto.getText()));
                caja_ahorro.setCah_fecha(ut.fechaActual());
                caja_ahorro.setCah_hora(ut.getHora());
                caja_ahorro.setCah_estado(0);
                caja_ahorro.setCah_borrado(0);
                caja_ahorro.setCah_fechaultimo("");
                caja_ahorro.setCah_maquina(ut.nombrePC());
                    // For cash (index above 0) bank 0 and an empty deposit are stored; for bank
                    // the code before " - " is parsed, so "0 - NINGUNO" stores bank 0 together
                    // with the typed deposit number.
                    if (comboIngCaja.getSelectedIndex() > 0) {
                        caja_ahorro.setCah_banco(0);
                        caja_ahorro.setCah_deposito("");
                    }else {
                        String[] cmv = cmbBanco.getSelectedItem().toString().split(" - ");
                        caja_ahorro.setCah_banco(Integer.parseInt(cmv[0]));
                        caja_ahorro.setCah_deposito(txtNumtcredito1.getText());
                    }
                // The vendor code is the text before " - " in the selected entry, as carCategoria
                // built it.
                String item = (String) cmbVendedor.getItemAt(cmbVendedor.getSelectedIndex());
                   String[] vendedor = item.split(" - ");
                caja_ahorro.setCah_vendedor( Integer.parseInt(vendedor[0]));
              // The account is looked up by cedula on the transaction's connection; an id above
              // zero means the client already has one.
              Cuenta_cajadeahorroVO cuenta=DAOCuenta_cajadeahorro.buscaCuenta_cajadeahorro(cn, caja_ahorro.getCah_cedula());
                if (cuenta.getCcj_id()>0) {
                    // Existing-account branch: the movement is inserted with the existing account
                    // id, then an account record carrying that id is passed to modify, with the
                    // entered amount in the chosen currency's balance and 0.0 in the other.
                    caja_ahorro.setCah_codigocuenta(cuenta.getCcj_id());
                    DAOCaja_ahorro.insert(cn, caja_ahorro);
                    Cuenta_cajadeahorroVO cuenta_cajadeahorro=new Cuenta_cajadeahorroVO();
                    cuenta_cajadeahorro.setCcj_cliente(txtCedula.getText());
                    cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                    cuenta_cajadeahorro.setCcj_estado(0);
                    if (cmbMoneda.getSelectedIndex()==0) {
                        cuenta_cajadeahorro.setCcj_saldodolares(0.0);
                        cuenta_cajadeahorro.setCcj_saldoguaranies(ut.cambNumero(txtMonto.getText()));
                    }else{
                        cuenta_cajadeahorro.setCcj_saldodolares(ut.cambNumero(txtMonto.getText()));
                        cuenta_cajadeahorro.setCcj_saldoguaranies(0.0);
                    }
                    cuenta_cajadeahorro.setCcj_detallecuenta(txtObservacion.getText());
                    cuenta_cajadeahorro.setCcj_borrado(0);
                    cuenta_cajadeahorro.setCcj_id(cuenta.getCcj_id());
                    DAOCuenta_cajadeahorro.modify(cn, cuenta_cajadeahorro);
                    // Each deposit also creates an Otros_ingresos row of type 48 with invoice "1",
                    // the movement's amount and currency, the operator id and the raw channel
                    // index (0 bank, 1 cash).
                    Otros_ingresosVO otros_ingresos=new Otros_ingresosVO();
                    otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(cn)+1);
                    otros_ingresos.setOi_fecha(ut.fechaActual());
                    otros_ingresos.setOi_factura("1");
                    otros_ingresos.setOi_detalle("CAJA DE AHORRO DE : "+txtCliNombre.getText());
                    otros_ingresos.setOi_monto(caja_ahorro.getCah_monto());
                    otros_ingresos.setOi_tipo(48);
                    otros_ingresos.setOi_borrado(0);
                    otros_ingresos.setOi_moneda(caja_ahorro.getCah_moneda());
                    otros_ingresos.setOi_usuario(usuario);
                    otros_ingresos.setOi_operacion(0);
                    otros_ingresos.setOi_caja(comboIngCaja.getSelectedIndex());
                    DAOOtros_ingresos.insert(cn, otros_ingresos,"CAJA DE AHORRO");
                }else{
                    // New-account branch: the account must be inserted before the movement,
                    // because the movement stores the new account id; the income row is built the
                    // same way as in the other branch.
                    Cuenta_cajadeahorroVO cuenta_cajadeahorro=new Cuenta_cajadeahorroVO();
                    cuenta_cajadeahorro.setCcj_id(DAOCuenta_cajadeahorro.max(cn)+1);
                    cuenta_cajadeahorro.setCcj_cliente(txtCedula.getText());
                    cuenta_cajadeahorro.setCcj_fechacreacion(ut.fechaActual());
                    cuenta_cajadeahorro.setCcj_estado(0);
                    if (cmbMoneda.getSelectedIndex()==0) {
                        cuenta_cajadeahorro.setCcj_saldodolares(0.0);
                        cuenta_cajadeahorro.setCcj_saldoguaranies(ut.cambNumero(txtMonto.getText()));
                    }else{
                        cuenta_cajadeahorro.setCcj_saldodolares(ut.cambNumero(txtMonto.getText()));
                        cuenta_cajadeahorro.setCcj_saldoguaranies(0.0);
                    }
                    cuenta_cajadeahorro.setCcj_detallecuenta(txtObservacion.getText());
                    cuenta_cajadeahorro.setCcj_borrado(0);
                    DAOCuenta_cajadeahorro.insert(cn, cuenta_cajadeahorro);
                    caja_ahorro.setCah_codigocuenta(cuenta_cajadeahorro.getCcj_id());
                    DAOCaja_ahorro.insert(cn, caja_ahorro);
                    Otros_ingresosVO otros_ingresos=new Otros_ingresosVO();
                    otros_ingresos.setOi_codigo(DAOOtros_ingresos.ultimoCod(cn)+1);
                    otros_ingresos.setOi_fecha(ut.fechaActual());
                    otros_ingresos.setOi_factura("1");
                    otros_ingresos.setOi_detalle("CAJA DE AHORRO DE : "+txtCliNombre.getText());
                    otros_ingresos.setOi_monto(caja_ahorro.getCah_monto());
                    otros_ingresos.setOi_tipo(48);
                    otros_ingresos.setOi_borrado(0);
                    otros_ingresos.setOi_moneda(caja_ahorro.getCah_moneda());
                    otros_ingresos.setOi_usuario(usuario);
                    otros_ingresos.setOi_operacion(0);
                    otros_ingresos.setOi_caja(comboIngCaja.getSelectedIndex());
                    DAOOtros_ingresos.insert(cn, otros_ingresos,"CAJA DE AHORRO");
                }
                // Commit comes before printing, so a ticket is produced only for a deposit already
                // written; the ticket and reset steps still run inside the try.
                CadConexion.commit();
               /* Ticket de ingreso a la caja de ahorro */
                ImprimirTicket TIC = new ImprimirTicket();
                String moneda = " ";
                // Turns the currency code back into a name: 1 is GUARANIES, 2 is DOLARES, and any
                // other code leaves a blank.
                if (caja_ahorro.getCah_moneda() == 1) {
                    moneda = "GUARANIES";
                } else if (caja_ahorro.getCah_moneda() == 2) {
                    moneda = "DOLARES";
                }
                // Ticket fields in order: date, client name, cedula, formatted amount followed by
                // the currency name, and the fixed heading.
                String[] datos = {caja_ahorro.getCah_fecha(),txtCliNombre.getText().trim(),caja_ahorro.getCah_cedula(), ut.cambDecimal(caja_ahorro.getCah_monto())+" "+moneda,"INGRESO A CAJA DE AHORRO"};
                TIC.ticketCajaAhorro(datos);
                JOptionPane.showMessageDialog(null, "Guardado correctamente!");
                // After a successful save both reset methods run, unlike Cancel, so the bank
                // fields are disabled and cleared again.
                iniciar();
                iniciarbanco();
            } catch (Exception e) {
                CadConexion.rollback();
                e.printStackTrace();
           JOptionPane.showMessageDialog(null,"NO SE PUDO GUARDAR LA OPERACIÓN!!");
        } finally {
            CadConexion.close();
        }
        }
    }                                          

    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {                                      
       if (evt.getKeyCode()==10) {
           // Enter on the focused save button runs the same action as a mouse click.
           btnGuardar.doClick();
        }
    }                                     

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        ImprimirTicket TIC = new ImprimirTicket();
          String[] datos = {};
        TIC.ticket1234(datos);
    }                                        

    private void cmbVendedorKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (evt.getKeyCode()==10) {
           // Enter on the vendor moves focus to the observation.
           txtObservacion.requestFocus();
        }
        botonGen(evt);
    }                                      

    private void cmbBancoKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if (evt.getKeyCode()==10) {
           // Enter on the bank combo moves focus to the deposit number.
           txtNumtcredito1.requestFocus();
        }
        botonGen(evt);
    }                                   

    private void txtNumtcredito1FocusGained(java.awt.event.FocusEvent evt) {                                            
    }                                           

    private void txtNumtcredito1KeyPressed(java.awt.event.KeyEvent evt) {                                           
         if (evt.getKeyCode()==10) {
           // Enter on the deposit number moves focus to the vendor, rejoining the cash path.
           cmbVendedor.requestFocus();
        }
        botonGen(evt);
    }                                          

    private void txtNumtcredito1KeyTyped(java.awt.event.KeyEvent evt) {                                         
       // The deposit number accepts only the keys that soloDecimales lets through.
       ut.soloDecimales(evt);
    }                                        

    private void comboIngCajaFocusLost(java.awt.event.FocusEvent evt) {                                       
         // The bank fields are enabled only when focus leaves the channel combo with bank
         // selected; choosing cash disables and clears them through iniciarbanco, setting the bank
         // back to "0 - NINGUNO".
         if (comboIngCaja.getSelectedIndex()==0) {
          cmbBanco.setEnabled(true);
          txtNumtcredito1.setEnabled(true);
        }else {iniciarbanco();
        }
    }                                      

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      // Opens the savings listing modally and passes the current operator id through Login before
      // showing it.
      FormListadoCajaDeAhorros dialog=new FormListadoCajaDeAhorros(null, true);
         dialog.Login(usuario, true, null);
   dialog.show();
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone start: the dialog gets a throwaway frame, and closing the dialog ends
                // the JVM.
                FormAgregarAhorro dialog = new FormAgregarAhorro(new javax.swing.JFrame(), true);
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
     * InterfaceClientes callback: puts the given cedula in the field and runs the same lookup as
     * the Enter handler. On a match it shows the name and focuses the currency, but unlike Enter
     * it leaves the cedula editable, and when no client is found it does nothing.
     */
    @Override
    public void buscaCliente(String codigo) {
        txtCedula.setText(codigo);
        ClienteVO cliente=new ClienteVO();
                cliente.setCedula(txtCedula.getText());
                cliente=DAOCliente.buscarClienteReducido(cliente);
                if (cliente.getCodigo()>0){
                    txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                    cmbMoneda.requestFocus();
                }
    }

    private void botonGen(java.awt.event.KeyEvent evt) {
       
    }

    
    /**
     * Clears the client, note and amount, enables the cedula again, selects the first vendor and
     * sets the channel to cash; selecting vendor index 0 needs carCategoria to have loaded at
     * least one employee.
     */
    private void iniciar() {
        txtCedula.setEnabled(true);
        txtCedula.setText("");
        txtCliNombre.setText("");
        txtObservacion.setText("");
        txtMonto.setText("0,00");
        cmbVendedor.setSelectedIndex(0);
        comboIngCaja.setSelectedIndex(1);
    }
    /**
     * Returns the bank fields to their disabled default, with "0 - NINGUNO" selected and the
     * deposit number emptied.
     */
    private void iniciarbanco() {
        cmbBanco.setSelectedIndex(0);
        cmbBanco.setEnabled(false);
        txtNumtcredito1.setEnabled(false);
        txtNumtcredito1.setText("");
    }

    /**
     * Operator id shared by every instance; it goes into each income row and to the dialogs opened
     * from here, and keeps its starting value until Login sets it.
     */
    public static int usuario=1989;

    /**
     * Only the user id is kept; the login flag and the UsuarioVO are ignored here.
     */
    @Override
    public void Login(int usuari, boolean login, UsuarioVO usua) {
         usuario=usuari;
    }
 /**
  * Runs all three checks instead of stopping at the first, so each failure shows its own message
  * and focus ends on the last failing field. Example: no client and an amount of 0 give two
  * messages and leave focus on the amount.
  */
 private boolean completo(){
          boolean volver=true;
          // A cedula of zero or one character, the "0" placeholder, or a blank name fails this
          // check; a successful lookup is the only thing that sets the name, so a cedula that was
          // typed but not found fails too.
          if(txtCedula.getText().length()<=1 || txtCedula.getText().equals("0") || txtCliNombre.getText().trim().isEmpty()) {
                JOptionPane.showMessageDialog(null,"CARGAR CLIENTE DE LA CUENTA AHORRO");
                txtCedula.requestFocus();
                volver=false;
            }
          // The amount must parse to more than zero, so the "0,00" default set by iniciar and
          // focus loss is rejected.
          if(ut.cambNumero(txtMonto.getText())<=0) {
                JOptionPane.showMessageDialog(null,"CARGAR MONTO DEL AHORRO");
                txtMonto.requestFocus();
                volver=false;
            }
          // The deposit number is required only for the bank channel; the bank itself may still be
          // "0 - NINGUNO".
          if(comboIngCaja.getSelectedIndex()==0) {
              if(txtNumtcredito1.getText().length()<=0){
                JOptionPane.showMessageDialog(null,"CARGAR BOLETA DE DEPOSITO");
                txtNumtcredito1.requestFocus();
                volver=false;}
            }
         return volver;
      
    }
}
