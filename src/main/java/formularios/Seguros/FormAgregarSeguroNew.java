/*
 * Records the sale of an insurance policy as a credit operation with a schedule of installments.
 * The user picks an insurer, enters a client by cedula, which fills the sales combo, and picks a
 * sale or types a chassis, which fills the vehicle detail from stocktodos. The user then enters
 * total, cost, installment count, start date and days between installments, and GENERAR fills
 * modeloCuota. Rows can be edited by hand, and recalcular spreads what remains of the total.
 * Saving validates, inserts one ventacre row, then inserts every row into vencuota in one
 * statement, deleting the ventacre row if that statement fails.
 */
package formularios.Seguros;

import Controler.DAOCliente;
import Controler.DAOEmpresa_terceros;
import Controler.DAOVentacred;
import Controler.DAOVentacuota;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.Empresa_tercerosVO;
import Model.UsuarioVO;
import Model.VentacoutVO;
import Model.VentacredVO;

import Util.DialogoAviso;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.JTextFieldHint;
import Util.TableModel;
import Util.utGen;

import View.FBuscaVehiculos;
import View.FIngresoFecha;
import View.FIngresoMontoCuota;

import formularios.AbmClientes;
import formularios.DlgBuscadorCiente;

import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

import jdbc.CadConexion;
import jdbc.DB;

/**
 * Implements InterfaceClientes through buscaCliente and InterfaceSeguridad through Login, so other
 * dialogs that hold it by interface can push a client cedula or the logged-in user into it.
 */
public class FormAgregarSeguroNew extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad {

 /**
  * Shared helper used for every date, number parse and number format in the dialog; it is static
  * so the static pasarChasis can use it too.
  */
 public static utGen ut = new utGen();
    /**
     * Creates new form FormAgregarSeguroNew
     */
    public FormAgregarSeguroNew(java.awt.Frame parent, boolean modal) {
        // initComponents must run first because every widget touched below is created there.
        super(parent, modal);
        initComponents();
        // The operation date defaults to today and is read-only on screen.
        txtFecha.setText(ut.fechaActual());
        // Installs the four-column installment model in place of the placeholder model built by
        // initComponents.
        table();
        // Fills the insurer combo before the dialog is shown, so cargar always finds an "id -
        // descripcion" item when at least one insurer exists.
        carEmpresaTerceros();
    }
/**
 * Central shortcut map called from nearly every key handler, so F2, F5, F8 and F11 work whichever
 * field has focus; doClick runs the button's action listener as a real click would.
 */
private void botonGen(KeyEvent evt){
    if (evt.getKeyCode() == KeyEvent.VK_F2) btnVercli.doClick();
    if (evt.getKeyCode() == KeyEvent.VK_F5) btnGuardar.doClick();
    if (evt.getKeyCode() == KeyEvent.VK_F8) btnCancelar.doClick();
    if (evt.getKeyCode() == KeyEvent.VK_F11) btnSalir.doClick();
}
    /**
     * Loads the confirmed, not-deleted sales of the client whose cedula is in txtCliente. The SQL
     * already joins date and sale type with " - ", so each item ends up as three " - " separated
     * parts, for example "dd/mm/yyyy - CONTADO - X1". cmbVentaActionPerformed relies on the
     * chassis being the third part.
     */
    private void cargarVentasCombo(){
       try{
        DB.conecta();
        String sql="SELECT  trim(ven_fecha) || ' - ' || case when ven_tipo = 1 then 'CONTADO' when ven_tipo = 2 then 'CREDITO' when ven_tipo = 3 then 'CREDITO C/ ENTR.' END   AS tipo , case when trim(emp_empresa) is null then '*SIN EMPRESA*' else trim(emp_empresa) end as empresa,  ven_total as total , trim(det_codprod) as chasis,  case when ven_moneda = 1 then 'GUARANIES' WHEN ven_moneda = 2 then 'DOLARES' ELSE 'VERI MONEDA' END AS moneda   FROM ventacab full outer join empresa  on emp_cod = ven_empresa, ventadet where ven_nro = det_nro and ven_borrado = 0 AND ven_confirmado = 1 AND ven_cliente = ?";        
        
        DB.executeSqlPs(sql);
        DB.stmt.setString(1, txtCliente.getText());
        ResultSet rs = DB.stmt.executeQuery();
        // The combo is rebuilt from scratch, and index 0 is a placeholder that the action handler
        // treats as "no sale chosen".
        cmbVenta.removeAllItems();
        cmbVenta.addItem("SELECCIONE VENTA!");
        
        while(rs.next()){
            String datos = rs.getString("tipo") + " - " + rs.getString("chasis");
            System.out.println(datos);
            cmbVenta.addItem((datos));
        }
        DB.desconecta();
    }catch(Exception e){
         e.printStackTrace();
     }
    }
    
              /**
               * Appends an entry in the same three-part layout as the query rows, using today's
               * date and MANUAL as the middle part. Splitting "d -  MANUAL  - X1" on " - " still
               * yields the chassis X1 as the third part, so choosing the entry runs the normal
               * chassis lookup.
               */
              public static void pasarChasis(String chasisVehiculo){           
              String datos = ut.fechaActual() + " -  MANUAL  - " + chasisVehiculo;               
              cmbVenta.addItem(datos);              
    }
    
     /**
      * Fills the client fields from a cedula handed in from outside the dialog. A cedula that
      * trims to empty or to "0", or that finds no client (codigo not positive), leaves every field
      * unchanged.
      */
     public void buscaCliente(String codigo){
 if(ut.trim(codigo).length()>0 && !ut.trim(codigo).equals("0")){//verifica que codigo no este vacio
               ClienteVO cliente = new ClienteVO();
               cliente.setCedula(codigo);

               cliente = DAOCliente.buscarClienteReducido(cliente);

               // buscarClienteReducido signals "found" with a positive codigo rather than with
               // null.
               if (cliente.getCodigo()>0){
                   txtCliente.setText(String.valueOf(cliente.getCedula()));
                   txtCliNombre.setText(cliente.getNombre() + " "+cliente.getApellido());
                   // Sales are reloaded only after a client is found, so the combo always matches
                   // the cedula shown.
                   cargarVentasCombo();
               }
        }
    }
    
    /**
     * Id of the logged-in user, stored in the usuariosct column of ventacre and passed on to
     * AbmClientes; it is static, so every instance of the dialog shares it.
     */
    public static int usuarios=0; 
    /**
     * Only the user id is kept; the login flag and UsuarioVO arguments have no effect here.
     */
    public void Login(int usuario, boolean login,UsuarioVO usua){
        usuarios=usuario;              
    }    

    
     /**
      * Installment rows, with columns number, date, amount and type. The type is "C" for rows
      * created by GENERAR or whose date was edited, and "R" for rows whose amount was typed by
      * hand; rows typed "E" are skipped on save.
      */
     private TableModel modeloCuota = new TableModel();
     
     private void table(){
        
     // Column positions matter: the code reads the date at index 1, the amount at index 2 and the
     // type at index 3.
     String[] col = {"N. CUOTA","FECHA","MONTO","TIPO"};
        modeloCuota.setColumnIdentifiers(col);   
        jTable1.setModel(modeloCuota);

              
    }

	/**
	 * Sets the amount per installment to total divided by count, only when both parse as positive;
	 * otherwise the previous value stays. For example, a total of 1200000 over 12 installments
	 * shows 100000, formatted by ut.cambDecimal.
	 */
	private void calculaMoontoCuota()
	{
		if(ut.cambNumero(txtTotal.getText()) > 0 && ut.cambNumero(txtCantidad.getText())>0)
		{
			double monto = ut.cambNumero(txtTotal.getText());
			double cantidad = ut.cambNumero(txtCantidad.getText());
			txtMontoporcuota.setText(ut.cambDecimal(monto/cantidad));
		}
	}

	/**
	 * Resets the form after a successful save or on Cancel. The sales combo is emptied completely,
	 * without its placeholder, until the next client lookup.
	 */
	private void iniciar()
   {
       txtCliente.setText("");
       txtCliNombre.setText("");
       cmbVenta.removeAllItems();
	   txtChasiis.setText("");
	   txtDetalle.setText("");
       txtPoliza.setText("");
       
	   txtTotal.setText("0");
	   txtCosto.setText("0");
	   txtCantidad.setText("12");
	   // The days field is assigned twice below, and it ends at 0, the value set last.
	   txtDiasentrecuota.setText("30");
	   txtMontoporcuota.setText("0");
	   txtDiasentrecuota.setText("0");
	   
	   txtObservacion.setText("");
       
		// Rows are removed from the last to the first so that removing one does not shift the
		// indexes still to be visited.
		for(int i=modeloCuota.getRowCount()-1;i>=0;i--)
            modeloCuota.removeRow(i);
   }

	/**
	 * Runs every check instead of stopping at the first, so the user may see several messages in a
	 * row; the result is false if any check failed.
	 */
	private boolean iscompleto()
	{
		boolean ok = true;
		 if( txtCliNombre.getText().length() <= 0 || txtCliente.getText().equals("0")|| txtCliente.getText().length( )<= 0)
		 {
				 JOptionPane.showMessageDialog(this,"Favor verificar Cliente !!!");
				 txtCliente.requestFocus();
				 ok = false;
		 }
                 
                 // txtDetalle is filled only when the chassis was found in stocktodos, so an empty
                 // detail means the vehicle was not found.
                 if(txtDetalle.getText().length() <= 0 || txtChasiis.getText().equals("0" ) ||  txtChasiis.getText().length( )<= 0)
		 {
				 JOptionPane.showMessageDialog(this,"Favor verificar Chasis !!!");
				 txtCliente.requestFocus();
				 ok = false;
		 }
                 
                 
		if(!(ut.cambNumero(txtTotal.getText()) > 0))
		{
		  JOptionPane.showMessageDialog(this,"Ingresar total de la deuda !!!");
		  txtTotal.requestFocus();
		  ok = false;
		}
                System.out.println("1"+ut.cambNumero(txtCosto.getText()));
                System.out.println("2"+ut.cambNumero(txtTotal.getText()));
		// The cost may equal the total but not exceed it; both values go through ut.cambNumero, so
		// formatted text compares by value.
		if(!(ut.cambNumero(txtCosto.getText()) <= ut.cambNumero(txtTotal.getText())))
		{
		  JOptionPane.showMessageDialog(this,"El costo no puede ser mayor al total !!!");
		  txtCosto.requestFocus();
		  ok = false;
		}
                  
         
                  // Saving needs at least one installment row, so GENERAR must have run.
                  if(modeloCuota.getRowCount() == 0)
                  {
                    JOptionPane.showMessageDialog(this,"Generar las cuotas !!!");
                    ok = false;
                  }
                  // ganancia is a field that is only updated by validar_costo, so it is refreshed
                  // here before it is read.
                  validar_costo();
                     // Index 0 of jComboBox1 is TREBOL. For that type, total minus cost must be at
                     // least 300000; a total of 1500000 with a cost of 1300000 gives 200000 and is
                     // rejected.
                     if(jComboBox1.getSelectedIndex() == 0){
                        if(ganancia < 300000){
                            JOptionPane.showMessageDialog(null, "La Ganancia No puede ser menor a 300.000");                            
                            ok = false;
                        }
                      }
                  
                  
		return ok;
	}

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates each widget, places it at a fixed position with AbsoluteLayout and connects its
        // listeners to the handler methods below.
        txtCliente = new JTextFieldHint(new JTextField(),"vacio","Cedula");
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new JTextFieldHint(new JTextField(),"vacio","Nombre y Apellido");
        txtId = new javax.swing.JLabel();
        // The MaskFormatter constructor throws a checked ParseException, hence the try. The mask
        // fixes the field's text to the two-digit day and month, four-digit year layout.
        try{
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new javax.swing.JFormattedTextField(mascara);
        }catch(Exception e){}
        cmbVenta = new javax.swing.JComboBox<>();
        txtChasiis = new JTextFieldHint(new JTextField(),"vacio","Chasis del vehículo");
        txtDetalle = new JTextFieldHint(new JTextField(),"vacio","Detalle del vehículo");
        jLabel18 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtMontoporcuota = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jLabel11 = new javax.swing.JLabel();
        txtDiasentrecuota = new javax.swing.JTextField();
        jButtonGenerar = new javax.swing.JButton();
        // The start-date chooser uses the dd/MM/yyyy pattern, which cargaCuotas and cargar also
        // use when they format its date.
        txtFechaInicio = new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",' ');
        jLabel4 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        txtCosto = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jCheckBoxdeuda = new javax.swing.JCheckBox();
        comboEmpTerceros = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        txtPoliza = new JTextFieldHint(new JTextField(),"vacio","Póliza");

        // Closing the window disposes only this dialog, not the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtCliente.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        txtCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtClienteFocusGained(evt);
            }
        });
        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtClienteKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtClienteKeyTyped(evt);
            }
        });
        getContentPane().add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 138, 30));

        btnVercli.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        btnVercli.setText("F2 VER");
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
        getContentPane().add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(154, 80, 110, 30));

        txtCliNombre.setEditable(false);
        getContentPane().add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 80, 300, 30));

        txtId.setBackground(new java.awt.Color(153, 255, 153));
        txtId.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtId.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtId.setOpaque(true);
        getContentPane().add(txtId, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 40, 80, 30));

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
        getContentPane().add(txtFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 40, 110, 30));

        // Index 0 is the placeholder that cmbVentaActionPerformed ignores.
        cmbVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "SELECCIONE VENTA!" }));
        cmbVenta.setToolTipText("");
        cmbVenta.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbVentaItemStateChanged(evt);
            }
        });
        cmbVenta.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cmbVentaMouseClicked(evt);
            }
        });
        cmbVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbVentaActionPerformed(evt);
            }
        });
        cmbVenta.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                cmbVentaPropertyChange(evt);
            }
        });
        cmbVenta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbVentaKeyPressed(evt);
            }
        });
        getContentPane().add(cmbVenta, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 80, 199, 30));

        txtChasiis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtChasiisActionPerformed(evt);
            }
        });
        txtChasiis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtChasiisKeyPressed(evt);
            }
        });
        getContentPane().add(txtChasiis, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 80, 30));
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 120, 380, 30));

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel18.setText("NRO DE OPERACIÓN:");
        getContentPane().add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 40, 120, 30));

        jLabel31.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        jLabel31.setForeground(new java.awt.Color(0, 0, 153));
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel31.setText("VENTA DE SEGURO");
        getContentPane().add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 770, 20));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("CANTIDAD DE CUOTAS");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 160, -1, 20));

        txtCantidad.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCantidad.setText("12");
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
        getContentPane().add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 180, 130, 30));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("FECHA DE INCIO DE PAG.");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 160, 140, 20));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("POLIZA");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 420, 120, -1));

        txtMontoporcuota.setEditable(false);
        txtMontoporcuota.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        getContentPane().add(txtMontoporcuota, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 190, 30));

        // This placeholder model is replaced by modeloCuota in table(), which runs right after
        // initComponents.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        // Columns cannot be dragged, so the view order stays the same as the model indexes the
        // handlers use.
        jTable1.getTableHeader().setReorderingAllowed(false);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTable1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 220, 560, 170));

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setText("DIAS ENTRE CUOTAS");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 160, 120, 20));

        txtDiasentrecuota.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtDiasentrecuota.setText("0");
        txtDiasentrecuota.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDiasentrecuotaFocusGained(evt);
            }
        });
        txtDiasentrecuota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiasentrecuotaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtDiasentrecuotaKeyTyped(evt);
            }
        });
        getContentPane().add(txtDiasentrecuota, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 180, 120, 30));

        jButtonGenerar.setText("GENERAR");
        jButtonGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonGenerarActionPerformed(evt);
            }
        });
        jButtonGenerar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonGenerarKeyPressed(evt);
            }
        });
        getContentPane().add(jButtonGenerar, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 160, 130, 50));

        txtFechaInicio.setMinSelectableDate(new java.util.Date(-62135751502000L));
        txtFechaInicio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaInicioKeyPressed(evt);
            }
        });
        getContentPane().add(txtFechaInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 180, 140, 30));
        ((JTextField) txtFechaInicio.getDateEditor().getUiComponent()).addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                // The key char of Enter equals VK_ENTER (10). This listener sits on the chooser's
                // inner text field because typed keys reach that component rather than the chooser
                // itself.
                if(e.getKeyChar()==(char)KeyEvent.VK_ENTER){
                    txtDiasentrecuota.requestFocus();
                }
                botonGen(e);
            }
        });

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("COSTO");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 180, -1));

        txtTotal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtTotal.setText("0");
        txtTotal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtTotalFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtTotalFocusLost(evt);
            }
        });
        txtTotal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTotalKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtTotalKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtTotalKeyTyped(evt);
            }
        });
        getContentPane().add(txtTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 190, 30));

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Save.png"))); // NOI18N
        btnGuardar.setText("F5 GUARDAR");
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
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 410, 120, 62));

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/cancel.png"))); // NOI18N
        btnCancelar.setText("F8 CANCELAR");
        btnCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCancelar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 410, 120, 62));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("F11 SALIR");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 410, 120, 62));

        txtObservacion.setColumns(20);
        txtObservacion.setLineWrap(true);
        txtObservacion.setRows(1);
        txtObservacion.setTabSize(1);
        txtObservacion.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtObservacion);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 360, 200, 50));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("MONTO POR CUOTA");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, -1, -1));

        // The selected index is stored as venc_tiposeguro. Index 0 (TREBOL) triggers the
        // minimum-profit rule, and index 1 (TOTAL) makes each saved row's insurance cost equal to
        // its amount.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TREBOL", "TOTAL" }));
        jComboBox1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jComboBox1KeyPressed(evt);
            }
        });
        getContentPane().add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(606, 120, 170, 30));

        txtCosto.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCosto.setText("0");
        txtCosto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCostoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCostoFocusLost(evt);
            }
        });
        txtCosto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCostoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCostoKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCostoKeyTyped(evt);
            }
        });
        getContentPane().add(txtCosto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, 190, 30));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("TOTAL");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 180, 20));

        // When checked, venc_inideudaseguro is saved as 1, and each row's insurance cost is its
        // own amount whatever the insurance type.
        jCheckBoxdeuda.setText("POR INICIAR DEUDA");
        getContentPane().add(jCheckBoxdeuda, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 440, 160, -1));

        // Items have the form "id - descripcion"; cargar parses the leading id.
        comboEmpTerceros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboEmpTercerosActionPerformed(evt);
            }
        });
        comboEmpTerceros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                comboEmpTercerosKeyPressed(evt);
            }
        });
        getContentPane().add(comboEmpTerceros, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 170, 25));

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel7.setText("OBSERVACION");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 120, -1));

        txtPoliza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPolizaActionPerformed(evt);
            }
        });
        txtPoliza.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPolizaKeyPressed(evt);
            }
        });
        getContentPane().add(txtPoliza, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 440, 200, 20));

        // The fixed size matches the absolute positions used above.
        setSize(new java.awt.Dimension(809, 521));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void txtClienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtClienteFocusGained
        txtCliente.selectAll();
    }//GEN-LAST:event_txtClienteFocusGained

    /**
     * On Enter, looks up the typed cedula. A found client fills the name and loads its sales;
     * otherwise the user is offered to create the client in AbmClientes, pre-filled with the
     * cedula. An empty or zero entry shows a message and resets the field to "0".
     */
    private void txtClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
                if( !txtCliente.getText().equals("") && Integer.parseInt(txtCliente.getText())>0){//verifica que codigo no este vacio
                    ClienteVO cliente = new ClienteVO();
                    cliente.setCedula(txtCliente.getText());
                    cliente = DAOCliente.buscarClienteReducido(cliente);

                    if (cliente.getCodigo()>0){
                        txtCliNombre.setText(cliente.getNombre() + " "+cliente.getApellido());
                        cargarVentasCombo();
                    }else{
                        txtCliNombre.setText("");
                        // A return status of 1 is the confirm choice of DialogoAviso, as in
                        // btnGuardarActionPerformed.
                        DialogoAviso d = new DialogoAviso(this,true,"Cliente no encontrado, Desea Crearlo?");
                        d.show();
                        if(d.getReturnStatus()==1)
                        {
                            AbmClientes creaCliente = new AbmClientes(this,txtCliente.getText());
                            // The new client form receives the current user id, so creation is
                            // attributed to the same user.
                            creaCliente.Login(usuarios, true, null);
                            creaCliente.buscaCliente("1");
                            creaCliente.show();
                        }
                    }                    
                }else{
                    JOptionPane.showMessageDialog(null,"Favor ingresar codigo de cliente!!!");
                    txtCliente.setText("0");
                    txtCliNombre.setText("");
                }
        }
        // Runs after the Enter handling, so function keys still work from this field.
        botonGen(evt);       
    }//GEN-LAST:event_txtClienteKeyPressed

    private void txtClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtClienteKeyTyped
        soloEntero(evt);
    }//GEN-LAST:event_txtClienteKeyTyped

       private void soloEntero(KeyEvent e) {
        char c = e.getKeyChar();
        if ((!Character.isDigit(c)) && (c != KeyEvent.VK_BACK_SPACE) && c != 'r' &&  c !='\u007F')  {
            getToolkit().beep();
            e.consume();
        }
    }

    /**
     * Opens the client search as a modal child of this dialog; the call blocks until the search
     * closes.
     */
    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
    DlgBuscadorCiente buscacli = new DlgBuscadorCiente(this,true,"Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    /**
     * Expands a two-digit year by adding 2000, so a year typed as 15 becomes 2015. The full date
     * is then parsed strictly, which rejects impossible days such as 31/02, and any failure resets
     * the field to today.
     */
    private void txtFechaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFechaFocusLost
        // substring(6) is the year part of the dd/MM/yyyy mask.
        String anho = txtFecha.getText().substring(6).trim();
        if(anho.length()==2){
            int anhos = Integer.parseInt(anho);
            int an = anhos + 2000;
            txtFecha.setValue(txtFecha.getText().substring(0,6).concat(String.valueOf(an)));
        }
        
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // With lenient parsing off, out-of-range days or months throw instead of rolling into the
        // next month.
        df.setLenient(false);
        try {
        df.parse(txtFecha.getText());
        }catch(Exception e){
            JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
            txtFecha.setValue(ut.fechaActual());
        }        
    }//GEN-LAST:event_txtFechaFocusLost

    private void txtFechaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechaKeyPressed
        // Enter is not acted on in this field; only the shortcut keys are handled.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
        
        }
            botonGen(evt);
    }//GEN-LAST:event_txtFechaKeyPressed

    /**
     * For a real sale (index above 0), takes the third " - " part as the chassis and loads its
     * chassis and detail from stocktodos; a chassis that is not found clears both fields. Index 0,
     * and -1 when the combo is empty, also clear them, which makes iscompleto reject the save.
     */
    private void cmbVentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbVentaActionPerformed
       if(cmbVenta.getSelectedIndex()>0){           
           try{
           String [] datos = cmbVenta.getSelectedItem().toString().trim().split(" - ");           
           DB.conecta();
           String sql = "SELECT trim(marca) || ' ' || trim(modelo) || ' ' || trim(ano) || ' ' || trim(color) as detallelargo, chasis FROM stocktodos where chasis = ?";
           DB.executeSqlPs(sql);
           DB.stmt.setString(1, datos[2].trim());
           ResultSet rs = DB.stmt.executeQuery();
           System.out.println(sql);
            if(rs.next()){
                txtChasiis.setText(rs.getString("chasis"));
                // detallelargo is marca, modelo, ano and color joined by single spaces in the
                // query.
                txtDetalle.setText(rs.getString("detallelargo"));
            }else{
                txtChasiis.setText("");
                txtDetalle.setText("");
            }      
           DB.desconecta();
           }catch(Exception e){
               e.printStackTrace();
           }
       }else{
           txtChasiis.setText("");
           txtDetalle.setText("");
       }
    }//GEN-LAST:event_cmbVentaActionPerformed

    private void cmbVentaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbVentaKeyPressed
        // F1 opens the vehicle search as a modal dialog; 3 is passed as it stands.
        if(evt.getKeyCode()==KeyEvent.VK_F1){
             FBuscaVehiculos fv = new FBuscaVehiculos(null, true,3);
            fv.setLocationRelativeTo(this);
            fv.setVisible(true);
        }
        
        // Enter moves on to the chassis field, following the form's tab order.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            txtChasiis.requestFocus();
        }
            botonGen(evt);
    }//GEN-LAST:event_cmbVentaKeyPressed

    private void cmbVentaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_cmbVentaPropertyChange
                
    }//GEN-LAST:event_cmbVentaPropertyChange

    private void cmbVentaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbVentaItemStateChanged
        
    }//GEN-LAST:event_cmbVentaItemStateChanged

    private void cmbVentaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmbVentaMouseClicked
        
    }//GEN-LAST:event_cmbVentaMouseClicked

    private void txtCantidadFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusGained
        txtCantidad.selectAll();
    }//GEN-LAST:event_txtCantidadFocusGained

    private void txtCantidadFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCantidadFocusLost
        // Changing the installment count recomputes the amount per installment shown next to it.
        calculaMoontoCuota();
    }//GEN-LAST:event_txtCantidadFocusLost

    private void txtCantidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyPressed
    if(evt.getKeyCode()==KeyEvent.VK_ENTER){             
               // Focus must go to the chooser's inner editor; focusing the chooser itself would
               // not place the caret in the date text.
               txtFechaInicio.getDateEditor().getUiComponent().requestFocus();
        }
            botonGen(evt);
    }//GEN-LAST:event_txtCantidadKeyPressed

    private void txtCantidadKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyTyped
          // Keeps the count numeric, since GENERAR and cargar parse it with Integer.parseInt.
          ut.soloEnteros(evt);
    }//GEN-LAST:event_txtCantidadKeyTyped

    /**
     * A double click opens the amount dialog and reads its static monto field once the modal
     * dialog returns. A positive amount fixes the selected row at that value, marks it "R" and
     * rebalances the "C" rows.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        if(evt.getClickCount()==2){
        FIngresoMontoCuota f = new FIngresoMontoCuota(this,true);
        f.show();
        if(FIngresoMontoCuota.monto>0){
            int codigo = jTable1.getSelectedRow();
            modeloCuota.setValueAt("R", codigo, 3);
            modeloCuota.setValueAt(ut.cambDecimal(FIngresoMontoCuota.monto), codigo, 2);
            recalcular();
            }
        }
    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * The F key opens the date dialog preloaded with the selected row's date. A non-empty result
     * replaces the date and marks the row "C", so a row edited this way takes part in rebalancing
     * again.
     */
    private void jTable1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTable1KeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_F){
            FIngresoFecha f = new FIngresoFecha(this,true);
            FIngresoFecha.mostrar(modeloCuota.getValueAt(jTable1.getSelectedRow(), 1).toString());
            f.show();
            if(FIngresoFecha.fecha.length() > 0){
                int codigo = jTable1.getSelectedRow();
                modeloCuota.setValueAt("C", codigo, 3);
                modeloCuota.setValueAt(FIngresoFecha.fecha, codigo, 1);
                recalcular();
            }
        }
    }//GEN-LAST:event_jTable1KeyPressed

	/**
	 * recalcule las cuotas cuando se hacen movimientos en fecha o moontos de refuerzos
	 */
	private void recalcular(){
		// Sums the hand-set "R" amounts and spreads what is left of the total evenly over the "C"
		// rows. For example, with a total of 1200000 and one "R" row of 300000 among 12 rows, each
		// of the 11 "C" rows gets 900000/11, about 81818.18 before formatting. Rows of any other
		// type are neither counted nor rewritten.
		if(modeloCuota.getRowCount() > 0){
			double refuerzo = 0;
			double cuotas   = 0;
			int numeroref   = 0;
			int numerocuota = 0;

			for(int i=modeloCuota.getRowCount()-1;i>=0;i--)
			{
				if(modeloCuota.getValueAt(i,3).toString().equals("C")){
					cuotas += ut.cambNumero(modeloCuota.getValueAt(i,2).toString());
					numerocuota++;
				}

				if(modeloCuota.getValueAt(i,3).toString().equals("R")){
					numeroref++;
					refuerzo += ut.cambNumero(modeloCuota.getValueAt(i,2).toString());
				}
			}

			double total = ut.cambNumero(txtTotal.getText()) - refuerzo;
			// With no "C" rows the double division gives an infinite or NaN value, but the loop
			// below then writes nothing.
			double montocuotafin = total/numerocuota;

			//para calcular las cuotas
			for(int i=modeloCuota.getRowCount()-1;i>=0;i--)
			{
				if(modeloCuota.getValueAt(i,3).toString().equals("C")){
					// Only "C" rows are rewritten, so manual "R" amounts are kept.
					modeloCuota.setValueAt(ut.cambDecimal((double)montocuotafin),i,2);
				}
			}
		}
	}

    /**
     * Selecting all on focus lets a new value replace the old one as it is typed.
     */
    private void txtDiasentrecuotaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDiasentrecuotaFocusGained
        txtDiasentrecuota.selectAll();
    }//GEN-LAST:event_txtDiasentrecuotaFocusGained

    private void txtDiasentrecuotaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiasentrecuotaKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){       
            // Enter moves to the cost field, the next step of the entry sequence.
            txtCosto.requestFocus();
        }
            botonGen(evt);
    }//GEN-LAST:event_txtDiasentrecuotaKeyPressed

    private void txtDiasentrecuotaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiasentrecuotaKeyTyped
      // Digits only, because cargaCuotas parses this field with Integer.parseInt and compares it
      // to the exact text "30".
      ut.soloEnteros(evt);
    }//GEN-LAST:event_txtDiasentrecuotaKeyTyped

    /**
     * Generates rows only when the count is positive, the TREBOL profit rule passes, the days
     * value is positive, and a start date is chosen and accepted by ut.fechaCorrecta. A failed
     * profit rule or missing date shows a message; an empty or zero count or days value does
     * nothing at all.
     */
    private void jButtonGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonGenerarActionPerformed
        if( (txtCantidad.getText().length()>0) && (Integer.parseInt(txtCantidad.getText())>0)){
        
              // ganancia must be refreshed before the check below reads it.
              validar_costo();
             
              if(jComboBox1.getSelectedIndex() == 0){
                  if(ganancia < 300000){
                      JOptionPane.showMessageDialog(null, "La Ganancia No puede ser menor a 300.000");
                      return;
                  }
              }
               
                 if( (txtDiasentrecuota.getText().length()>0) && (Integer.parseInt(txtDiasentrecuota.getText())>0)){
                   
                   Date desde = txtFechaInicio.getDate();
                   if(desde == null){
                       JOptionPane.showMessageDialog(this, "Favor introducir fecha correcta!!");
                       return;
                   }
                   String fecha = new SimpleDateFormat("dd/MM/yyyy").format(desde);
                   
                   if(ut.fechaCorrecta(fecha)){                       
			cargaCuotas();
                   }  
                 }
         }
    }//GEN-LAST:event_jButtonGenerarActionPerformed

		/**
		 * Total minus cost, last computed by validar_costo; it is read by GENERAR and by
		 * iscompleto.
		 */
		private double ganancia=0;
    private void validar_costo(){
                        // Both fields go through ut.cambNumero, so the masked text typed in them
                        // is turned back into numbers.
                        double total = ut.cambNumero(txtTotal.getText());
                        double costo = ut.cambNumero(txtCosto.getText());
                        
                        ganancia = (total-costo);
    }
    
	/**
	 * Rebuilds the rows: each of the txtCantidad rows gets its number, its date, the current
	 * amount per installment and type "C". A days value of exactly "30" means monthly steps; any
	 * other value adds that many days through Date.setDate, which rolls over month ends. The
	 * monthly stepping depends on the start day: up to 28, from 29 to 30, and 31.
	 */
	private void cargaCuotas(){

		//limpia la tabla de datos anteriores
		for(int i=modeloCuota.getRowCount()-1;i>=0;i--)
			modeloCuota.removeRow(i);

		try{
			// Count and start date are read once here, so edits made during generation have no
			// effect.
			int cantcuotas     = Integer.parseInt(txtCantidad.getText());
			int inicio         = 1;

			String dia[]       = new SimpleDateFormat("dd/MM/yyyy").format(txtFechaInicio.getDate()).split("/");
			int diav           = Integer.parseInt(dia[0]);
			Date fechainicia   = txtFechaInicio.getDate();
			
			String dat[] = new String[4];
			// Start days above 28 need special handling because some months lack those days.
			if(diav>28)
			{
				// Start day 29 or 30. Calendar.add(MONTH) clamps to the last day of a shorter
				// month, so a start on the 30th of January gives the 28th of February in a 28-day
				// year. The February branch then adds back the lost days: 30 minus 28 is 2, so
				// March lands on the 30th again.
				if (diav!=31){//febrero
					Calendar cal = Calendar.getInstance(); 
					cal.setTime(txtFechaInicio.getDate());
                                        System.out.println("sss");
					while(inicio<=cantcuotas)
					{
						String [] datos   = new String[4];
						datos[0]                   = inicio+"";
						datos[1]                   = ut.dataString(fechainicia);
						datos[2]                   = txtMontoporcuota.getText();
						datos[3]                   = "C";
						modeloCuota.addRow(datos);
					    if(txtDiasentrecuota.getText().equals("30"))
						{
							// Date months count from zero, so 1 is February.
							if(cal.getTime().getMonth()==1){
								String [] fe    = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime()).split("/");
								int diaf        = Integer.parseInt(fe[0]);
								int diaagregar  = (diav - diaf);
								cal.add(cal.MONTH, 1);
								cal.add(cal.DATE, diaagregar);
								fechainicia = cal.getTime();								
							}
							else{
								cal.add(cal.MONTH, 1);
								fechainicia = cal.getTime();
							}
							
						}
						else
							fechainicia.setDate(fechainicia.getDate()+Integer.parseInt(txtDiasentrecuota.getText()));
						inicio++;
					}
				}
				else{
					// Start day 31: each step adds a month and then moves to that month's last day
					// from getActualMaximum, so the rows fall on 31, 28 or 29, 31, 30 and so on.
					// cal itself may stay on a clamped day, but only the maximum is used.
					Calendar cal = Calendar.getInstance(); 
					cal.setTime(txtFechaInicio.getDate());
                                        System.out.println("sss");
					while(inicio<=cantcuotas)
					{
						String [] datos   = new String[4];
						datos[0]                   = inicio+"";
						datos[1]                   = ut.dataString(fechainicia);
						datos[2]                   = txtMontoporcuota.getText();
						datos[3]                   = "C";
						modeloCuota.addRow(datos);
						if(txtDiasentrecuota.getText().equals("30")){
                                                
								   cal.add(cal.MONTH, 1);
								   int ultimo = cal.getActualMaximum(cal.DATE);
								   // Calendar.MONTH counts from zero, hence the plus one when
								   // building the d/M/yyyy text for ut.stringData.
								   fechainicia = ut.stringData(ultimo+"/"+(cal.get(cal.MONTH)+1)+"/"+cal.get(cal.YEAR));
								    						
							}
						else
							fechainicia.setDate(fechainicia.getDate()+Integer.parseInt(txtDiasentrecuota.getText()));
						inicio++;
					}
				}	
			}
			else{
				// Start day 28 or less exists in every month, so Date.setMonth(+1) keeps the day.
				// Going past December rolls into January of the next year.
				while(inicio<=cantcuotas)
				{
					
					String [] datos   = new String[4];
					datos[0]                   = inicio+"";
					datos[1]                   = ut.dataString(fechainicia);
					datos[2]                   = txtMontoporcuota.getText();
					datos[3]                   = "C";
					modeloCuota.addRow(datos);
					if(txtDiasentrecuota.getText().equals("30")){
						
						fechainicia.setMonth(fechainicia.getMonth()+1);
					}
					else{
						fechainicia.setDate(fechainicia.getDate()+Integer.parseInt(txtDiasentrecuota.getText()));					
						
					}
					inicio++;
				}
			}

		}catch(Exception ex){
                    // Any parse or date failure ends generation with whatever rows were added so
                    // far and shows a message.
                    JOptionPane.showMessageDialog(null, "Error al generar datos!");
			ex.printStackTrace();
                       CadConexion.rollback();
		}
	}
    /**
     * Enter on the button acts like a click, finishing the keyboard-only flow that starts at the
     * insurer combo.
     */
    private void jButtonGenerarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonGenerarKeyPressed
     if(evt.getKeyCode()==KeyEvent.VK_ENTER){            
            jButtonGenerar.doClick();
        }
    }//GEN-LAST:event_jButtonGenerarKeyPressed

    private void txtTotalFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTotalFocusGained
        txtTotal.selectAll();
    }//GEN-LAST:event_txtTotalFocusGained

    /**
     * An empty total becomes "0,00"; otherwise the text is normalized by a round trip through
     * cambNumero and cambDecimal. The amount per installment is recomputed either way.
     */
    private void txtTotalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtTotalFocusLost
      if(txtTotal.getText().equals("")){
          txtTotal.setText("0,00");
      }else{
          txtTotal.setText(ut.cambDecimal(ut.cambNumero(txtTotal.getText())));
      }
      calculaMoontoCuota();
    }//GEN-LAST:event_txtTotalFocusLost

    private void txtTotalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTotalKeyPressed
         // Enter moves on to the installment count.
         if(evt.getKeyCode()==KeyEvent.VK_ENTER) {            
             txtCantidad.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtTotalKeyPressed

    private void txtTotalKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTotalKeyTyped
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtTotalKeyTyped

    private void txtTotalKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTotalKeyReleased
     // The text is reformatted by ut.mascaraDecimal after every key release, so cambNumero must
     // accept that masked form.
     txtTotal.setText(ut.mascaraDecimal(txtTotal.getText()));
    }//GEN-LAST:event_txtTotalKeyReleased

    /**
     * Saving needs the full validation, then an explicit confirmation, before cargar writes
     * anything.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        if(iscompleto()){
                try{
                    DialogoAviso dia = new DialogoAviso(null,true,"Desea Confirmar credito?!!");
                    dia.show();
                    if(dia.getReturnStatus()==1)
                    {
                        cargar();
                    }
                    
                }catch(Exception e){
                    e.printStackTrace();
                }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    /**
     * Builds the credit record from the form and inserts it. Only if that succeeds, it writes all
     * installment rows in one multi-row insert, and it deletes the credit again if the rows fail,
     * so no credit is left without installments.
     */
    private void cargar(){

                VentacredVO ventacre = new VentacredVO();
                
                // The new code is the value from DAOVentacred.ultimoCod() plus one.
                ventacre.setCodigo(DAOVentacred.ultimoCod()+1);
                
                ventacre.setCliente(new ClienteVO());
                ventacre.getCliente().setCedula(ut.trim(txtCliente.getText()));
                ventacre.setFecha(ut.fechaActual());
                ventacre.setFechacarga(ut.dataString(ut.getDate()));
                ventacre.setNumventa(0);
                ventacre.setVenc_poliza(txtPoliza.getText());
                ventacre.setTipoperacion(12);    //para indicar que es operacion de venta de seguros.               
		ventacre.setTipopago(3);
		ventacre.setTipcobro(0);
		ventacre.setCobrador(0);
                // Installment count, start date, per-installment amount, total and saldo come from
                // the form; interest, down payment and currency are fixed, with the saldo starting
                // equal to the total.
                ventacre.setCantcuota(Integer.parseInt(txtCantidad.getText()));                //cantidad de cuotas. 
                ventacre.setFechaini(new SimpleDateFormat("dd/MM/yyyy").format(txtFechaInicio.getDate()));
                ventacre.setInteres(0);
                ventacre.setMontoxcuo(ut.cambNumero(txtMontoporcuota.getText()));
                ventacre.setTotalcredit(ut.cambNumero(txtTotal.getText()));
                ventacre.setEntrega(0);
                ventacre.setMoneda(1);
                ventacre.setSaldo(ut.cambNumero(txtTotal.getText()));
                ventacre.setInientrega(0);
                
                // Today's exchange rates from ut are stored with the credit and repeated on every
                // installment row.
                ventacre.setCotizaciondia(new CotizacionVO());
                ventacre.getCotizaciondia().setDolarventa(ut.getDolar());
		ventacre.getCotizaciondia().setRealventa(ut.getReal());
		ventacre.getCotizaciondia().setPesoventa(ut.getPeso());
		ventacre.getCotizaciondia().setEuroventa(ut.getEuro());
                
                ventacre.setFecentrega(ut.dataString(ut.getDate()));   //fecha de procesamiento.
                ventacre.setChasis(txtChasiis.getText());
                ventacre.setResultadoverificacion(txtObservacion.getText());
                ventacre.setVenc_tiposeguro(jComboBox1.getSelectedIndex());
                ventacre.setVenc_costo(ut.cambNumero(txtCosto.getText()));
                // Unit cost is cost divided by installment count, for example 1200000 over 12
                // gives 100000 per installment.
                ventacre.setVenc_montocuotaunit(ut.cambNumero(txtCosto.getText())/Integer.parseInt(txtCantidad.getText()));
                int deuda=0;
                if(jCheckBoxdeuda.isSelected()){
                    deuda=1;
                }
                                
                ventacre.setVenc_inideudaseguro(deuda);//variable que indicara si es el caso en que se inicia una deuda.
                
                // Takes the insurer id from the "id - descripcion" item text. With an empty combo
                // getSelectedItem is null, and the call throws before anything is written;
                // btnGuardarActionPerformed's catch prints it.
                String[] cod = comboEmpTerceros.getSelectedItem().toString().split(" - ");
                ventacre.setVenc_empresaseguro(Integer.parseInt(cod[0]));
		
		// alta reports failure with false after its own message, so no rows are written for a
		// credit that was not stored.
		if(alta(ventacre))
		{
                   try{                    
                        int tippago=0;
                        Date date = txtFechaInicio.getDate();                                         
                        // Installment codes continue from DAOVentacuota.ultimoCod(), giving
                        // ultcod+1, ultcod+2 and so on.
                        int ultcod= DAOVentacuota.ultimoCod();                   
                        // One INSERT takes a group of 20 placeholders per row; parametros gets
                        // exactly 20 values per row in the same column order, so positions line
                        // up.
                        String sql = "insert into vencuota(vcta_nro, vcta_numcuota, vcta_numventa, vcta_tipcobro, vcta_cliente, vcta_fechapago, vcta_fechavenci, vcta_totcuota, vcta_interescre, vcta_cdolar, vcta_creal, vcta_cpeso, vcta_ceuro, vcta_borrado, vcta_cobrador, vcta_nrocredito, vcta_pagado,vcta_fechaultpago, vcta_tipocuota,vcta_costoseguro) values ";
                        String fila = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?),";
                        List<Object> parametros = new ArrayList<Object>();
                        int dfebrero=0;
                        int i=1;                  
                        // i counts only saved rows, so installment numbers and codes stay
                        // consecutive when "E" rows are skipped.
                        for(int s = 0 ; s < modeloCuota.getRowCount() ; s++)
                        { 
                        if(!modeloCuota.getValueAt(s, 3).equals("E"))
                        {
                                String fechaCuota = modeloCuota.getValueAt(s, 1).toString();
                                double montoCuotaRefuerzo = ut.cambNumero(modeloCuota.getValueAt(s, 2).toString());
                                VentacoutVO cuotas = new VentacoutVO();
                                
                                // The insurance cost per row is the row amount when a new debt is
                                // flagged or the type is TOTAL (index 1); for TREBOL it is the
                                // unit cost computed above.
                                if(deuda==1){
                                    cuotas.setVcta_costoseguro(montoCuotaRefuerzo);
                                } else{
                                    System.out.println("tipo seguro: "+ventacre.getVenc_tiposeguro());
                                  if(ventacre.getVenc_tiposeguro()==1){
                                    cuotas.setVcta_costoseguro(montoCuotaRefuerzo);
                                  }else{
                                    cuotas.setVcta_costoseguro(ventacre.getVenc_montocuotaunit());
                                  }
                                }
                                System.out.println("monto costo: "+cuotas.getVcta_costoseguro());
                                cuotas.setCodigo(ultcod + i);
                                cuotas.setNumcuota(i);
                                cuotas.setNumventa(0);
                                cuotas.setNumcredito(ventacre.getCodigo());
                                cuotas.setTipcobro(0);
                                cuotas.setCliente(new ClienteVO());
                                cuotas.getCliente().setCedula(ut.trim(txtCliente.getText()));
                                cuotas.setFechapago("");
                                date.setDate (date.getDate () + tippago);
                                // Due date and last-payment date both come from the table row, so
                                // edited dates are saved as shown.
                                cuotas.setFechavencimiento(fechaCuota);
                                cuotas.setVcta_fechaultpago(fechaCuota);
                                cuotas.setTotalpagar(montoCuotaRefuerzo);
                                cuotas.setInterespaga(0);//interes por fuera de vencimiento
                                cuotas.setCotizaciondia(new CotizacionVO());
                                cuotas.getCotizaciondia().setDolarventa(ut.getDolar());
                                cuotas.getCotizaciondia().setRealventa(ut.getReal());
                                cuotas.getCotizaciondia().setPesoventa(ut.getPeso());
                                cuotas.getCotizaciondia().setEuroventa(ut.getEuro());
				

				if(i!=Integer.parseInt(txtCantidad.getText()))
				sql=	sql.concat(fila);
				else
				sql=	sql.concat(fila);
				// Borrado and pagado are 0, and vcta_tipocuota stores the row type, so "R" rows
				// stay told apart from "C" rows.
				parametros.addAll(Arrays.asList(new Object[]{cuotas.getCodigo(), cuotas.getNumcuota(), cuotas.getNumventa(), cuotas.getTipcobro(), ut.trim(cuotas.getCliente().getCedula()), cuotas.getFechapago(), cuotas.getFechavencimiento(), cuotas.getTotalpagar(), cuotas.getInterespaga(), cuotas.getCotizaciondia().getDolarventa(), cuotas.getCotizaciondia().getRealventa(), cuotas.getCotizaciondia().getPesoventa(), cuotas.getCotizaciondia().getEuroventa(), 0, cuotas.getCobrador(), cuotas.getNumcredito(), 0, cuotas.getVcta_fechaultpago(), modeloCuota.getValueAt(s, 3).toString().trim(), cuotas.getVcta_costoseguro()}));
				
				if(dfebrero==0){//resuelve el caso de febrero
					if(date.getMonth()==0){
						if(date.getDate()>28){
							dfebrero=date.getDate();
							date.setDate(28);
							date.setMonth(1);
						}
						else
							date.setMonth(date.getMonth()+1);
					}
					else
					   date.setMonth(date.getMonth()+1);
				} else{
					date.setMonth(date.getMonth()+1);
					date.setDate(dfebrero);
					dfebrero=0;
				}
				i++;
			}
		}
                // quita la coma final
                DB.conecta();
                try{
                    // The last character is the comma left by the final group. The placeholders
                    // are then bound in order from index 1.
                    DB.executeSqlPs(sql.substring(0,sql.length()-1));
                    for(int p = 0; p < parametros.size(); p++){
                        DB.stmt.setObject(p + 1, parametros.get(p));
                    }
                    DB.stmt.executeUpdate();
                }finally{
                    // The connection is closed even when the insert throws, before the outer catch
                    // runs.
                    DB.desconecta();
                }
                // The form resets only after both inserts succeeded.
                iniciar();
           
		}catch(Exception e){
		
			// The failure is shown, then the credit inserted by alta is deleted by its code so it
			// does not remain without installments.
			JOptionPane.showMessageDialog(null, "Error al grabar cuotas!!!" +e);
			e.printStackTrace();
			try{
				DB.conecta();
				DB.executeSqlPs("delete from ventacre where venc_nro = ?");
				DB.stmt.setInt(1, ventacre.getCodigo());
				DB.stmt.executeUpdate();
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				DB.desconecta();
			}
		}
                }
		}
    /**
     * Inserts the credit as one row of 37 bound columns and returns true on success. Any exception
     * shows a message and returns false, and the connection is closed in either case.
     */
    private boolean alta(VentacredVO ventac)
	{	

		try
		{
			DB.conecta();

			String alta = "insert into ventacre(venc_nro, venc_cliente, venc_fecha, venc_fechac, venc_tippago, venc_tipcobro, venc_cantcuota, venc_fechaini, venc_interescre, venc_montxcuot, venc_totalc, venc_entretot, venc_saldo, venc_cdolar, venc_creal, venc_cpeso, venc_ceuro, venc_borrado, venc_cancelado, venc_cobrador,venc_numventa,venc_tipoperacion, venc_fechaentrega, venc_inientrega, venc_moneda, venc_empleado, venc_seguro, venc_chasis, venc_observaciondetalle, usuariosct, venc_tiposeguro, venc_costo,venc_montocuotaunit,venc_inideudaseguro,maquinasct, venc_empresaseguro, venc_poliza)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                         
			DB.executeSqlPs(alta);

			DB.stmt.setInt(1, ventac.getCodigo());
			// The cedula is trimmed before it is stored, matching the trimmed cedula written on
			// each installment.
			DB.stmt.setString(2, ventac.getCliente().getCedula().trim());
			DB.stmt.setString(3, ventac.getFecha());
			DB.stmt.setString(4, ventac.getFechacarga());
			DB.stmt.setInt(5, ventac.getTipopago());
			DB.stmt.setInt(6, ventac.getTipcobro());
			DB.stmt.setInt(7, ventac.getCantcuota());//cantidad de cuotas.
			DB.stmt.setString(8,ventac.getFechaini());
			DB.stmt.setDouble(9, ventac.getInteres());
			DB.stmt.setDouble(10, ventac.getMontoxcuo());
			DB.stmt.setDouble(11, ventac.getTotalcredit());// total de la deuda
			// The down-payment total and cancelado flag (next) are fixed at 0 for a new insurance
			// credit.
			DB.stmt.setDouble(12, 0);
			DB.stmt.setDouble(13, ventac.getSaldo());
			DB.stmt.setDouble(14, ventac.getCotizaciondia().getDolarventa());
			DB.stmt.setDouble(15, ventac.getCotizaciondia().getRealventa());
			DB.stmt.setDouble(16, ventac.getCotizaciondia().getPesoventa());
			DB.stmt.setDouble(17, ventac.getCotizaciondia().getEuroventa());
			DB.stmt.setInt(18, ventac.getBorrado());
			DB.stmt.setInt(19, 0);
			DB.stmt.setInt(20, ventac.getCobrador());
			DB.stmt.setInt(21, ventac.getNumventa());
                        DB.stmt.setInt(22, ventac.getTipoperacion());
			DB.stmt.setString(23, ventac.getFecentrega());
			DB.stmt.setDouble(24, ventac.getInientrega());
			DB.stmt.setInt(25, ventac.getMoneda());//moneda en que se hizo la venta.
			DB.stmt.setInt(26, 0);//empleado
			DB.stmt.setInt(27, 1);//seguro nuevo siempre se pone 1 cuando es nuevo
			DB.stmt.setString(28, ventac.getChasis());
			DB.stmt.setString(29, ventac.getResultadoverificacion());//DEBE GUARDAR LAS OBSERVACIONES.
			// Records which user created the credit, as set by Login.
			DB.stmt.setInt(30,usuarios);
                        DB.stmt.setInt(31, ventac.getVenc_tiposeguro());
                        DB.stmt.setDouble(32,ventac.getVenc_costo());
                        DB.stmt.setDouble(33,ventac.getVenc_montocuotaunit());
                        DB.stmt.setInt(34, ventac.getVenc_inideudaseguro());
                        // Stores the machine name reported by ut.nombrePC.
                        DB.stmt.setString(35, ut.nombrePC());
                        DB.stmt.setInt(36, ventac.getVenc_empresaseguro());
                        DB.stmt.setString(37,ventac.getVenc_poliza());

			DB.stmt.executeUpdate();
			return true;

		}catch (Exception e){
			JOptionPane.showMessageDialog(null, "Error al grabar credito!!!" +e);
			e.printStackTrace();
			return false;
		}finally{
			DB.desconecta();
		}
	}

    /**
     * Enter on the focused button saves; the shortcut keys are also forwarded.
     */
    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGuardarKeyPressed
         if(evt.getKeyCode()==KeyEvent.VK_ENTER) {            
             btnGuardar.doClick();
        }
         botonGen(evt);
    }//GEN-LAST:event_btnGuardarKeyPressed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Cancel only clears the form; nothing already saved is touched.
        iniciar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Closes only this dialog.
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtCostoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCostoFocusGained
        txtCosto.selectAll();
    }//GEN-LAST:event_txtCostoFocusGained

    private void txtCostoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCostoFocusLost
     
    }//GEN-LAST:event_txtCostoFocusLost

    private void txtCostoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCostoKeyPressed
               if(evt.getKeyCode()==KeyEvent.VK_ENTER)
                 {            
                     // Enter moves focus to GENERAR, where another Enter clicks it.
                     jButtonGenerar.requestFocus() ;
                 }
       botonGen(evt);
    }//GEN-LAST:event_txtCostoKeyPressed

    private void txtCostoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCostoKeyReleased
       // Reformats the cost on every key release, as for the total.
       txtCosto.setText(ut.mascaraDecimal(txtCosto.getText()));
    }//GEN-LAST:event_txtCostoKeyReleased

    private void txtCostoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCostoKeyTyped
         
        // Limits the cost to the characters ut.soloDecimales accepts.
        ut.soloDecimales(evt);
    }//GEN-LAST:event_txtCostoKeyTyped

    private void comboEmpTercerosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboEmpTercerosActionPerformed
    }//GEN-LAST:event_comboEmpTercerosActionPerformed

    private void comboEmpTercerosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_comboEmpTercerosKeyPressed
         // Enter moves from the insurer to the client field, the first step of keyboard entry.
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){            
             txtCliente.requestFocus();
        }
       botonGen(evt);
    }//GEN-LAST:event_comboEmpTercerosKeyPressed

    private void txtChasiisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtChasiisActionPerformed
       // Enter in the chassis field looks the vehicle up; the key handler also moves focus to the
       // insurance type.
       cargarvehiculo();
    }//GEN-LAST:event_txtChasiisActionPerformed

    private void txtFechaInicioKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtFechaInicioKeyPressed
         if(evt.getKeyCode()==KeyEvent.VK_ENTER)
                 {            
                     txtDiasentrecuota.requestFocus() ;
                 }
       botonGen(evt);
    }//GEN-LAST:event_txtFechaInicioKeyPressed

    private void txtChasiisKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtChasiisKeyPressed
       
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){            
             // Enter moves on to the insurance type combo.
             jComboBox1.requestFocus();
        }
       
          botonGen(evt);
    }//GEN-LAST:event_txtChasiisKeyPressed

    private void jComboBox1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboBox1KeyPressed
      // Enter moves on to the total.
      if(evt.getKeyCode()==KeyEvent.VK_ENTER){            
             txtTotal.requestFocus();
        }
       botonGen(evt);
    }//GEN-LAST:event_jComboBox1KeyPressed

    private void txtPolizaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtPolizaActionPerformed
    }//GEN-LAST:event_txtPolizaActionPerformed

    private void txtPolizaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPolizaKeyPressed
      
    }//GEN-LAST:event_txtPolizaKeyPressed

   /**
    * Adds one "id - descripcion" item per insurer returned by the DAO; cargar depends on this
    * layout to read the id.
    */
   private void carEmpresaTerceros(){
    
        List<Empresa_tercerosVO> lisempTerc = DAOEmpresa_terceros.listarEmpresa_terceros();
            
            for(Empresa_tercerosVO empt : lisempTerc){
            comboEmpTerceros.addItem(empt.getEmpt_id()+" - "+empt.getEmpt_descripcion());
            }        

    }
 
 /**
  * Same stocktodos lookup as choosing a sale, but driven by the typed chassis. A match replaces
  * the text with the stored chassis and fills the detail; no match, or an empty field, clears
  * both, so iscompleto then rejects the save.
  */
 private void cargarvehiculo(){
        
       if(txtChasiis.getText().length()>0){           
           try{  
           DB.conecta();
           String sql = "SELECT trim(marca) || ' ' || trim(modelo) || ' ' || trim(ano) || ' ' || trim(color) as detallelargo, chasis FROM stocktodos where chasis = ?";
           DB.executeSqlPs(sql);
           // The typed text is trimmed, so surrounding spaces do not prevent a match.
           DB.stmt.setString(1, txtChasiis.getText().trim());
           ResultSet rs = DB.stmt.executeQuery();
           System.out.println(sql);
            if(rs.next()){
                txtChasiis.setText(rs.getString("chasis"));
                txtDetalle.setText(rs.getString("detallelargo"));
            }else{
                txtChasiis.setText("");
                txtDetalle.setText("");
            }      
           DB.desconecta();
           }catch(Exception e){
               e.printStackTrace();
           }
       }else{
           txtChasiis.setText("");
           txtDetalle.setText("");
       }
        
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Standalone launch on the event thread, owned by a new hidden frame.
            public void run() {
                FormAgregarSeguroNew dialog = new FormAgregarSeguroNew(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this standalone dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    /**
     * Static, so every instance shares whichever button the latest constructor created.
     */
    public static javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVercli;
    /**
     * Static so the static pasarChasis can reach it without an instance; it refers to the combo
     * built by the most recently constructed dialog.
     */
    public static javax.swing.JComboBox cmbVenta;
    private javax.swing.JComboBox comboEmpTerceros;
    private javax.swing.JButton jButtonGenerar;
    private javax.swing.JCheckBox jCheckBoxdeuda;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTable1;
    private javax.swing.JTextField txtCantidad;
    /**
     * Static like cmbVenta, so it holds the field of the most recently constructed dialog.
     */
    public static javax.swing.JTextField txtChasiis;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtCosto;
    private javax.swing.JTextField txtDetalle;
    private javax.swing.JTextField txtDiasentrecuota;
    private javax.swing.JFormattedTextField txtFecha;
    private com.toedter.calendar.JDateChooser txtFechaInicio;
    private javax.swing.JLabel txtId;
    private javax.swing.JTextField txtMontoporcuota;
    private javax.swing.JTextArea txtObservacion;
    /**
     * Static, and read by cargar as the policy value stored in venc_poliza.
     */
    public static javax.swing.JTextField txtPoliza;
    private javax.swing.JTextField txtTotal;
    // End of variables declaration//GEN-END:variables
}
