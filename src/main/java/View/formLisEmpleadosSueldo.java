/*
 * Lists active employees for a chosen payroll month with salary, open credit balance, advances,
 * discounts, net pay and liquidation status, and opens forms that act on a row. The constructor
 * builds the widgets and loads the company, position and work-area combos but runs no search.
 * busLiquidaciones runs from BUSCAR, the salary radio buttons and each key release in the name
 * box. It builds one aggregate SQL query from the filters, refills the shared table model and
 * lista, then installs filtering and sorting and recomputes the labels from visible rows. The
 * print button sends lista to a Jasper report.
 */
package View;

import Controler.DAOAreaTrabajo;
import Controler.DAOCotizacion;
import Controler.DAODeposito;

import Model.AreaTrabajoVO;
import Model.CotizacionVO;
import Model.DepositoVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.JTextFieldHint;
import Util.TableModel;
import Util.utLib;

import formularios.Liquidacion.FormLiquidacionSalarios;

import java.awt.event.KeyEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableRowSorter;

import jdbc.CadConexion;
import jdbc.Conexion;
import jdbc.DB;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.Comparador;

public class formLisEmpleadosSueldo extends javax.swing.JDialog  implements InterfaceSeguridad{

    /**
     * Numeric user id stored by Login and handed to FormLiquidacionSalarios on a double click; it
     * stays 0 if Login is never called.
     */
    public int usuario = 0;
    
   
    /**
     * Keeps only the user id; the login flag and the UsuarioVO argument are not stored.
     */
    public void Login(int usuari, boolean login, UsuarioVO usua){
        usuario = usuari;
    
    }

    
    public formLisEmpleadosSueldo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        cmbAreaTrabajo();
        addItemDeposito(0);
        cargarCombo();
    }
    
     private void addItemDeposito(int cod){
        cmbDeposito.removeAllItems();
        List<DepositoVO> lista;
        cmbDeposito.addItem("TODOS");
        if(cod > 0){
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro asc");
            int index =0;
            for(int i = 0; i<lista.size();i++){
                DepositoVO c = lista.get(i);
                cmbDeposito.addItem(c.getCodigo()+" - "+c.getDescripcion());
               if(cod == c.getCodigo()) index = i;
               
            }
            cmbDeposito.setSelectedIndex(index);
        }else{
            lista = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0");
             for(int i = 0; i<lista.size();i++){
                DepositoVO c = lista.get(i);
                  cmbDeposito.addItem(c.getCodigo()+" - "+c.getDescripcion());
              
            }
        }
      
        
    }


    
 /**
  * Creates every widget, places it at fixed pixel coordinates on absolute layouts inside a
  * 1165x550 dialog, and wires each listener to its handler method.
  */
 @SuppressWarnings("unchecked")    
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnImprimir = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        lbTotal = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lbNumfuncionarios = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cmbCargo = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        cmbDeposito = new javax.swing.JComboBox<>();
        jLabel17 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtMes = new com.toedter.calendar.JMonthChooser();
        txtAno = new com.toedter.calendar.JYearChooser();
        jLabel5 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        chkNoTieneSalario = new javax.swing.JRadioButton();
        chkTieneSalario = new javax.swing.JRadioButton();
        // busLiquidaciones reads this field's getText() and skips the name filter when the trimmed
        // text is empty.
        txtBuscaNombre = new JTextFieldHint(new JTextField(), "vacio","Filtrar por nombre y apellido!");
        jLabel6 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        cmbAreaTrabajo = new javax.swing.JComboBox<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placeholder four-column model; tabPopular replaces it with the shared modelo and the
        // eleven headers in col.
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
        ));
        // Column reordering is off, and the handlers and calculoTabla read cells by fixed column
        // index (0 code, 3 position, 4 salary, 8 net, 10 company).
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 1110, 300));

        btnImprimir.setText("F4 IMPRIMIR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jPanel1.add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(870, 470, 120, -1));

        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(1000, 470, 120, -1));

        lbTotal.setBackground(new java.awt.Color(102, 102, 255));
        lbTotal.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbTotal.setOpaque(true);
        jPanel1.add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 440, 220, 20));

        jLabel3.setText("Nro.  Funcionarios");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 440, 110, 20));

        lbNumfuncionarios.setBackground(new java.awt.Color(102, 102, 255));
        lbNumfuncionarios.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbNumfuncionarios.setOpaque(true);
        jPanel1.add(lbNumfuncionarios, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 440, 110, 20));

        jLabel4.setText("Total a Pagar :");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 440, 110, 20));

        jLabel2.setText("CARGO:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 20, 50, 20));

        cmbCargo.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cmbCargo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCargoItemStateChanged(evt);
            }
        });
        cmbCargo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cmbCargoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                cmbCargoFocusLost(evt);
            }
        });
        cmbCargo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cmbCargoMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                cmbCargoMouseEntered(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cmbCargoMousePressed(evt);
            }
        });
        cmbCargo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCargoActionPerformed(evt);
            }
        });
        cmbCargo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbCargoKeyPressed(evt);
            }
        });
        jPanel1.add(cmbCargo, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 20, 180, 20));

        jButton1.setText("BUSCAR");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 20, 90, -1));

        cmbDeposito.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        jPanel1.add(cmbDeposito, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 20, 240, 20));

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel17.setText("EMPRESA:");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 20, 80, 20));

        jLabel1.setText("MES DE LIQUIDACION:");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, 20));
        jPanel1.add(txtMes, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 107, 20));
        jPanel1.add(txtAno, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 56, 20));

        jLabel5.setText("F1 - CAMBIO GENERAL               F2 - CAMBIO DE CARGO, SUELDO, EMPRESA");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 404, 460, 20));

        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText("TODOS");
        jPanel1.add(jRadioButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));

        buttonGroup1.add(chkNoTieneSalario);
        chkNoTieneSalario.setText("NO TIENE SALARIO");
        // The two salary handlers ignore the event's state, so they run for SELECTED and
        // DESELECTED alike. Moving from one salary button to the other therefore triggers two
        // searches in a row, the first with neither button selected.
        chkNoTieneSalario.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkNoTieneSalarioItemStateChanged(evt);
            }
        });
        jPanel1.add(chkNoTieneSalario, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, -1, -1));

        buttonGroup1.add(chkTieneSalario);
        // Selected before the ItemListener is added below, so this default does not fire a search
        // during construction.
        chkTieneSalario.setSelected(true);
        chkTieneSalario.setText("TIENE SALARIO");
        chkTieneSalario.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkTieneSalarioItemStateChanged(evt);
            }
        });
        jPanel1.add(chkTieneSalario, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 70, -1, -1));

        // The search hangs on keyReleased rather than keyPressed, so the field already contains
        // the typed character when busLiquidaciones reads it.
        txtBuscaNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBuscaNombreKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscaNombreKeyReleased(evt);
            }
        });
        jPanel1.add(txtBuscaNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 60, 330, 30));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("TIPO DE COBRO : ");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 70, 100, 20));

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "EFECTIVO", "TARJETA" }));
        jPanel1.add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 70, 120, -1));

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel7.setText("<html>\nAREA DE\n<br>\nTRABAJO:\n</html>");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 60, 60, 40));
        jPanel1.add(cmbAreaTrabajo, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 70, 180, -1));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 1130, 500));

        setSize(new java.awt.Dimension(1165, 550));
        setLocationRelativeTo(null);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        dispose();
    }                                        

    /**
     * Prints lista, which holds every row of the latest search in query order. lbTotal holds the
     * sum over the rows currently visible after filtering, so the printed rows and the printed
     * total can differ once a column filter hides rows.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {                                            
        runReport(lista, lbTotal.getText());
    }                                           

    private void cmbCargoItemStateChanged(java.awt.event.ItemEvent evt) {                                          
    }                                         

    private void cmbCargoFocusGained(java.awt.event.FocusEvent evt) {                                     
      
    }                                    

    private void cmbCargoFocusLost(java.awt.event.FocusEvent evt) {                                   
      
    }                                  

    private void cmbCargoMouseClicked(java.awt.event.MouseEvent evt) {                                      
      
    }                                     

    private void cmbCargoMouseEntered(java.awt.event.MouseEvent evt) {                                      
        

      
    }                                     

    private void cmbCargoMousePressed(java.awt.event.MouseEvent evt) {                                      
      
    }                                     

    private void cmbCargoActionPerformed(java.awt.event.ActionEvent evt) {                                         
   
    }                                        

    private void cmbCargoKeyPressed(java.awt.event.KeyEvent evt) {                                    
      
    }                                   

    /**
     * BUSCAR reruns the full search with the current filter widgets; the F2 handler also presses
     * it programmatically through doClick.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        busLiquidaciones();
    }                                        

    /**
     * A double click on a non-empty table opens the salary liquidation form for the clicked row's
     * employee code, taken from view column 0. The range covers the whole chosen month in
     * dd/MM/yyyy. For February 2024, txtMes gives 1 and meslargo[2] is '02', so desde is
     * 01/02/2024 and hasta, from ultimoDia, is 29/02/2024. Login and the static pasarDatos are
     * called before show, so the form has its user and range when it appears.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {                                   
        if(evt.getClickCount() == 2 && tabla.getRowCount() > 0){
            String cod = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            FormLiquidacionSalarios l =new FormLiquidacionSalarios(null, true);
            l.Login(usuario, true, null);
            String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
            String hasta = ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
            FormLiquidacionSalarios.pasarDatos(cod, desde, hasta);
            l.show();
        }
    }                                  

    /**
     * Keyboard actions on the selected row. getValueAt with the view row index reads the row as
     * currently sorted and filtered, so the values match what the user sees.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {                                 
    
      if(tabla.getRowCount() > 0 ){
        // F1 opens the employee form for the row's code, which must parse as an int.
        if(evt.getKeyCode() == KeyEvent.VK_F1){
            String cod = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            FormEmpleado abn = new FormEmpleado(null, true);
            abn.recCodigo(Integer.parseInt(cod));
            abn.show();
              
          }
        // F2 prefills the static fields of FormModificarCargoyPrecio with the code, position,
        // formatted salary and the employee's emp_comisionista value. comi stays '0' when no row
        // is found or the query fails, and desconecta runs in either case.
        if(evt.getKeyCode() == KeyEvent.VK_F2){
            String cod = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
            String cargo = tabla.getValueAt(tabla.getSelectedRow(), 3).toString();
            String efe = tabla.getValueAt(tabla.getSelectedRow(), 4).toString();
            String comi = "0";
            try {
                DB.conecta();
                DB.executeSQLQuery("select emp_comisionista from empleado where emp_nro=" + Integer.parseInt(cod));
                if (DB.resultset.next()) comi = DB.resultset.getString(1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DB.desconecta();
            }

            FormModificarCargoyPrecio abn = new FormModificarCargoyPrecio(this, true);
            FormModificarCargoyPrecio.jTextField3.setText(cod);
            FormModificarCargoyPrecio.txtCargo.setText(cargo);
            FormModificarCargoyPrecio.txtSueldo.setText(efe);
            FormModificarCargoyPrecio.txtComision.setText(comi);
              // Column 10 holds 'description - code', and depo[1] is the company code used to
              // preselect it in the change form. If the cell does not split into a numeric second
              // part, the catch loads the company list with code 0, so nothing is preselected.
              try{
                  String[] depo = tabla.getValueAt(tabla.getSelectedRow(), 10).toString().split(" - ");
               FormModificarCargoyPrecio.addItemDeposito(Integer.parseInt(depo[1]));
            }catch (Exception e){
                 FormModificarCargoyPrecio.addItemDeposito(0);
            }
            // The change form is modal, so show blocks until it closes. The doClick afterwards
            // reruns the search so the table reflects any saved position, salary or company.
            abn.show();
            jButton1.doClick();
          }
      }
    }                                

    private void cmbDepositoKeyPressed(java.awt.event.KeyEvent evt) {                                       
       
    }                                      

    private void chkNoTieneSalarioItemStateChanged(java.awt.event.ItemEvent evt) {                                                   
     busLiquidaciones();
    }                                                  

    private void chkTieneSalarioItemStateChanged(java.awt.event.ItemEvent evt) {                                                 
       busLiquidaciones();
    }                                                

    private void txtBuscaNombreKeyPressed(java.awt.event.KeyEvent evt) {                                          
       
    }                                         

    /**
     * Each key release reruns the whole database search, not a local filter over loaded rows.
     */
    private void txtBuscaNombreKeyReleased(java.awt.event.KeyEvent evt) {                                           
        busLiquidaciones();
    }                                          

    
    /**
     * Standalone launch: the dialog is built on the event thread with no parent, and closing its
     * window ends the JVM.
     */
    public static void main(String args[]) {
        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                formLisEmpleadosSueldo dialog = new formLisEmpleadosSueldo(null, true);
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
     * Binds the shared modelo to the table with no rows and the eleven headers from col. Only the
     * first four column widths are set; the rest keep default widths.
     */
    private void tabPopular(){
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, col);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(250);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(90);
    }

    /**
     * Row-by-row variant of the search. One query fetches the employee list with the position and
     * company filters. Then, for each employee, aunNo decides whether a row is shown, and three
     * helpers fetch the credit balance, advances and discounts. Shown rows go to both the table
     * and listatotal, while lista keeps the raw eight-slot arrays with slots 6 and 7 left null.
     */
    private void busEmpleados(){
        // Rows are removed from the last index down, so each index is still valid when it is
        // removed.
        for(int i = modelo.getRowCount()-1; i >= 0;i--){modelo.removeRow(i);}
        try{
            double total = 0;
            int i = 0;
            final Connection con = Conexion.conectar();
            String sql = "select dep_descripcion as empresa, emp_empresa, emp_nro, emp_numced,emp_nombre, emp_apelli, emp_tele1, emp_domicilio, emp_cargo," +
                         "emp_sueldo, emp_fechaingre AS fecha from empleado full outer join deposito on emp_empresa = dep_nro where emp_borrado = 0";
            String cargo = null;
            if(cmbCargo.getSelectedIndex() > 0){
            sql+= " and emp_cargo = ?" ;
            cargo = cmbCargo.getSelectedItem().toString();
            }
            // The company code is the text before ' - ' in the combo entry built by
            // addItemDeposito.
            if(cmbDeposito.getSelectedIndex() > 0){
             String[] depo = cmbDeposito.getSelectedItem().toString().split(" - ");
            sql+= " and emp_empresa = "+depo[0];
            }
           sql +=" ORDER BY emp_nro";
            final PreparedStatement ps = con.prepareStatement(sql);
            if(cargo != null){
                ps.setString(1, cargo);
            }
            final ResultSet rs = ps.executeQuery();
             System.out.println("sql : "+sql);
            this.lista = new ArrayList<String[]>();
             while(rs.next()){
                final String[] clien = new String[8];
                clien[0] = rs.getInt("emp_nro")+"";
                clien[1] = ut.trim(rs.getString("emp_numced"));
                clien[2] = ut.trim(rs.getString("emp_nombre")).toUpperCase()+" "+ut.trim(rs.getString("emp_apelli")).toUpperCase();
                clien[3] = ut.trim(rs.getString("emp_cargo")).toUpperCase();
                clien[4] = ut.cambDecimal(rs.getDouble("emp_sueldo"));
                clien[5] = rs.getString("empresa")+" - "+rs.getInt("emp_empresa") ;
                lista.add(clien);
                // i counts every employee fetched, including those later skipped by aunNo, so
                // lbNumfuncionarios can exceed the number of table rows.
                i++;
             }
             if (con != null) { con.close(); }
             if(rs != null){ rs.close();}
             this.listatotal = new ArrayList<String[]>();
             for(int j = 0; j < lista.size(); j++){
                 final String[] get = lista.get(j);
                 // Only employees with no liquidation in the chosen month get a row. The loan
                 // lookup goes by cedula (get[1]), while advances and discounts go by employee
                 // number (get[0]).
                 if(aunNo(get[0])){
                      double prestamo = buscarPrestamo(get[1].trim());
                      double adelanto = buscarAdelanto(get[0].trim());
                     double descuento = buscarDescuento(get[0].trim());
                      // Net to collect is salary minus loan balance, advance and discount, e.g.
                      // 2000000 - 300000 - 200000 - 50000 = 1450000. The salary is parsed back
                      // from its formatted text with cambNumero.
                      final String[] clien = {get[0], get[1], get[2], get[3], get[4],ut.cambDecimal(prestamo),ut.cambDecimal(adelanto),
                     ut.cambDecimal(descuento),ut.cambDecimal(ut.cambNumero(get[4])-prestamo-adelanto-descuento),get[5]};
                     modelo.addRow(clien);
                     listatotal.add(clien);
                     total += ut.cambNumero(get[4])-prestamo-adelanto-descuento;
                 }
               
            }
            // The total uses the doubles accumulated in the loop rather than re-parsing the
            // displayed net values.
            lbTotal.setText(ut.cambDecimal(total));
            lbNumfuncionarios.setText(String.valueOf(i));
        }
        catch(final Exception e){
            JOptionPane.showMessageDialog(null, "Error al buscar empleados");
            e.printStackTrace();
        }
    }
    /**
     * Sums the employee's advances with ad_borrado 0, ad_tipo 0, ad_estacomocuenta 0 and
     * ad_liquidado 0, dated within the chosen month, once for ad_moneda 2 and once for ad_moneda
     * 1. It returns the moneda 1 sum plus the moneda 2 sum times the quote's getDolarcompra. With
     * a quote of 7000, 50 in moneda 2 and 100000 in moneda 1 give 100000 + 350000 = 450000. Each
     * query has its own try and finally, so a failure leaves only that part at 0 and the other
     * still runs.
     */
    private double buscarAdelanto(final String codemp){
         double montodolaradelanto = 0, montoguaraniadelanto = 0;
         final CotizacionVO cot = DAOCotizacion.consultar();
       try{
            try{
                final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
                final String hasta  =ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
                DB.conecta();
                String sql ="select sum(ad_monto) as monto  from adelanto left join empleado on emp_nro= ad_empleado "+
                "left join usuario on us_nro = ad_usuario  where ad_borrado = 0 and to_timestamp(ad_fecha, 'dd/MM/yyyy') "+
                " between to_timestamp('"+desde +"', 'dd/MM/yyyy') and to_timestamp('"+hasta +"', 'dd/MM/yyyy')  "+
                " and ad_tipo = 0 "+
                " and ad_empleado = "+codemp+" and ad_moneda = 2 and ad_estacomocuenta=0 AND ad_liquidado=0 "+
                " group by emp_numced, emp_nombre, emp_apelli, emp_comisionista, ad_empleado, emp_sueldo";
                DB.executeSQLQuery(sql);
               System.out.println("adelanto usd : "+sql);
                double montodolar =0;
                 // The loop adds every returned row; with no matching advances the amount stays 0.
                 while (DB.resultset.next()) {
                       montodolar += DB.resultset.getDouble("monto");
                    }
                 montodolaradelanto = montodolar;
             }catch(Exception e){
                    e.printStackTrace();
             }
        }finally{
          DB.desconecta();
        }
        try{
            try{
                final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
                final String hasta  =ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
                DB.conecta();
                String sql ="select sum(ad_monto) as monto  from adelanto left join empleado on emp_nro= ad_empleado "+
                "left join usuario on us_nro = ad_usuario  where ad_borrado = 0 and to_timestamp(ad_fecha, 'dd/MM/yyyy') "+
                " between to_timestamp('"+desde +"', 'dd/MM/yyyy') and to_timestamp('"+hasta +"', 'dd/MM/yyyy')  "+
                " and ad_tipo = 0 "+
                " and ad_empleado = "+codemp+" and ad_moneda = 1 and ad_estacomocuenta=0 AND ad_liquidado=0 "+
                " group by emp_numced, emp_nombre, emp_apelli, emp_comisionista, ad_empleado, emp_sueldo";
                DB.executeSQLQuery(sql);
               System.out.println("adelante gs : "+sql);
                double monto =0;
                 while (DB.resultset.next()) {
                       monto += DB.resultset.getDouble("monto");
                    }
                 montoguaraniadelanto = monto;
             }catch(Exception e){
                    e.printStackTrace();
             }
        }finally{
          DB.desconecta();
        }
          final double retornar = montoguaraniadelanto+(cot.getDolarcompra()*montodolaradelanto);
        return retornar;
    }
    /**
     * meslargo turns a 1-based month number into the two-digit text used in dd/MM/yyyy strings.
     * Callers add 1 to the 0-based JMonthChooser month, so index 0 is never read. mes holds fixed
     * day counts with February at 28, while the date ranges take their last day from ultimoDia.
     */
    private String[] mes = {"0","31", "28","31", "30", "31", "30", "31","31","30","31","30", "31"}, 
                     meslargo = {"0","01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    /** Ultimo dia del mes elegido (29 en febrero de un año bisiesto). */
    private int ultimoDia() {
        // txtMes is 0-based, so +1 gives the YearMonth month. The result is inserted into dates
        // unpadded, which is fine because lengthOfMonth is between 28 and 31.
        return java.time.YearMonth.of(txtAno.getYear(), txtMes.getMonth()+1).lengthOfMonth();
    }
     
    /**
     * Same pattern as buscarAdelanto, applied to descuentos rows with estado 0 and borrado 0 dated
     * in the chosen month. The moneda 1 sum is taken as is and the moneda 2 sum is multiplied by
     * getDolarcompra, with each query isolated in its own try and finally.
     */
    private double buscarDescuento(final String codemp){
        double montodolardescuento = 0, montoguaranidescuento = 0;
        final CotizacionVO cot = DAOCotizacion.consultar();
        try{
            try{
             final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
             final String hasta = ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
            DB.conecta();
          // Grouping by monto returns one row per distinct amount, each carrying the sum of all
          // rows with that amount, so adding the rows in the loop gives the overall total. For
          // example, amounts 100, 100 and 50 give rows 200 and 50, totalling 250.
          final String sql = " SELECT  sum(monto) as guaranies FROM descuentos where estado = 0 and borrado = 0 "+
                  "and to_timestamp(fecha, 'dd/MM/yyyy')  between to_timestamp('"+desde +"', 'dd/MM/yyyy') and to_timestamp('"+hasta+"', 'dd/MM/yyyy') "+
                  "AND   empleado = "+codemp+" and moneda = 1 "+
                  "group by monto ";
        System.out.println("descuento usd : "+sql);
        DB.executeSQLQuery(sql);
        double monto = 0;
             while (DB.resultset.next()) {
                  monto += DB.resultset.getDouble("guaranies");
             }
            montoguaranidescuento = monto;
        }catch(final Exception e){
            e.printStackTrace();
        }
        }finally{
            DB.desconecta();
        }
        try{
            try{
             final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
             final String hasta = ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
            DB.conecta();
          final String sql = " SELECT  sum(monto) as guaranies FROM descuentos where estado = 0 and borrado = 0  "+
                  "  and to_timestamp(fecha, 'dd/MM/yyyy')  between to_timestamp('"+desde +"', 'dd/MM/yyyy') and to_timestamp('"+hasta+"', 'dd/MM/yyyy') "+
                  "AND   empleado = "+codemp+" and moneda = 2 "+
                  "group by monto ";
        System.out.println("descuento gs : "+sql);
        DB.executeSQLQuery(sql);
        double montodolar = 0;
             while (DB.resultset.next()) {
                  montodolar += DB.resultset.getDouble("guaranies");
             }
            montodolardescuento = montodolar;
        }catch(final Exception e){
            e.printStackTrace();
        }
        }finally{
            DB.desconecta();
        }
            final double retornar = montoguaranidescuento + (cot.getDolarcompra()*montodolardescuento); 
        return retornar;
        
    }
    /**
     * Returns the open credit balance for the customer code, which busEmpleados passes as the
     * cedula. Each installment with vcta_pagado 0 and vcta_liquidado 0, due from 01/01/2015
     * through the last day of the chosen month, contributes vcta_totcuota minus vcta_entrega; a
     * 500000 installment with 200000 paid adds 300000. The venc_moneda 2 total is multiplied by
     * getDolarcompra and added to the venc_moneda 1 total. Each query opens its own connection,
     * shows an error dialog on failure and closes the connection in finally.
     */
    private double buscarPrestamo(final String codemp){
        double totprestamosdolar = 0, totprestamosguarani = 0;
        final CotizacionVO cot = DAOCotizacion.consultar();
         final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
         final String hasta  =ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
        Connection con = null;
        try{
                con = Conexion.conectar();
                String sql4 = "select vcta_totcuota, vcta_entrega, venc_moneda from vencuota left join ventacre on vcta_nrocredito = venc_nro where vcta_pagado = 0 ";

                sql4 += "  and to_timestamp(vcta_fechavenci, 'dd/MM/yyyy') between to_timestamp('01/01/2015', 'dd/MM/yyyy') and to_timestamp('"+hasta+"', 'dd/MM/yyyy') "+
                        "and vcta_cliente = ? and vcta_liquidado = 0 and venc_borrado = 0 and venc_moneda = 2 and venc_cancelado = 0 ";
             final PreparedStatement ps = con.prepareStatement(sql4);
             ps.setString(1, codemp);
             final ResultSet rs = ps.executeQuery();
             System.out.println("prestamo dolar: "+sql4);
             while (rs.next()) {
                     totprestamosdolar += rs.getDouble("vcta_totcuota") - rs.getDouble("vcta_entrega");
                }
             rs.close();
            }catch(Exception e){
            JOptionPane.showMessageDialog(null, "Error al buscar prestamos empleados");
            e.printStackTrace();
        }finally{
            cerrarConexion(con);
        }
        // Reset so that if the second conectar fails, the finally below sees null instead of the
        // first connection.
        con = null;
        try{
            con = Conexion.conectar();
            String sql4 = "select vcta_totcuota, vcta_entrega, venc_moneda from vencuota left join ventacre on vcta_nrocredito = venc_nro where vcta_pagado = 0 ";

            sql4 += "  and to_timestamp(vcta_fechavenci, 'dd/MM/yyyy') between to_timestamp('01/01/2015', 'dd/MM/yyyy') and to_timestamp('"+hasta+"', 'dd/MM/yyyy') "+
                    "and vcta_cliente = ? and vcta_liquidado = 0 and venc_borrado = 0 and venc_moneda = 1";
            final PreparedStatement ps = con.prepareStatement(sql4);
            ps.setString(1, codemp);
            final ResultSet rs = ps.executeQuery();
            System.out.println("prestamo guarani : "+sql4);
             while (rs.next()) {
                 totprestamosguarani += rs.getDouble("vcta_totcuota") - rs.getDouble("vcta_entrega");
                }
             rs.close();
         }catch(Exception e){
            JOptionPane.showMessageDialog(null, "Error al buscar prestamos empleados");
            e.printStackTrace();
        }finally{
            cerrarConexion(con);
        }
        double retornar = totprestamosguarani+(cot.getDolarcompra()*totprestamosdolar);
        return retornar;
                
    }
    /**
     * Null-safe close used by buscarPrestamo's finally blocks; a SQLException on close is only
     * printed, so it does not replace the method's result.
     */
    private static void cerrarConexion(final Connection con){
        if (con != null) {
            try {
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fills /reportes/reportlisempleadosS.jasper from the classpath, using list as its rows and
     * total as the 'total' parameter, then shows it in a maximized viewer. A missing resource or a
     * load error shows a message and returns without a report; fill or view errors are only
     * printed.
     */
    public void runReport(final List<String[]> list, final String total) {
         try {
            final URL master = getClass().getResource("/reportes/reportlisempleadosS.jasper");
            if (master == null ) {
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
               
            } catch (final JRException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
               final Map parametro = new HashMap();
               parametro.put("total", total);
            // In-memory data source. inddet starts at -1, so the first next() moves to row 0, and
            // next() returns false once the index reaches list.size(). Fields field1 to field9 map
            // to array slots 0 to 8, which for busLiquidaciones rows run from code to net to
            // collect. Any other field name yields null, so liquidation status and company are not
            // printed.
            JRDataSource data = new JRDataSource() {
               int inddet = -1;
                 @Override
               public boolean next() throws JRException {
                  return ++inddet < list.size();
                }
                @Override
               public Object getFieldValue(JRField jrf) throws JRException {
                  Object value = null;
                  if ("field1".equals(jrf.getName())) {
                      value = list.get(inddet)[0];
                   }
                  if ("field2".equals(jrf.getName())) {
                      value = list.get(inddet)[1];
                   }
                  if ("field3".equals(jrf.getName())) {
                       value = list.get(inddet)[2];
                   }
                  if ("field4".equals(jrf.getName())) {
                       value = list.get(inddet)[3];
                   }
                  if ("field5".equals(jrf.getName())) {
                       value = list.get(inddet)[4];
                   }
                  if ("field6".equals(jrf.getName())) {
                       value = list.get(inddet)[5];
                   }
                  if ("field7".equals(jrf.getName())) {
                       value = list.get(inddet)[6];
                   }  
                  if ("field8".equals(jrf.getName())) {
                       value = list.get(inddet)[7];
                   }
                  if ("field9".equals(jrf.getName())) {
                       value = list.get(inddet)[8];
                   }
                   return value;
                               }
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
            // The false argument stops the application from exiting when the viewer is closed, and
            // APPLICATION_EXCLUDE lets the viewer take input while this modal dialog stays open.
            JasperViewer jviewer = new JasperViewer(jasperPrint,false);
            jviewer.setTitle("HVM");
            jviewer.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JasperViewer.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
           
            }
             catch (Exception j) {
            j.printStackTrace();
        }
    }
    // Variables generadas.
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JRadioButton chkNoTieneSalario;
    private javax.swing.JRadioButton chkTieneSalario;
    private javax.swing.JComboBox cmbAreaTrabajo;
    public static javax.swing.JComboBox cmbCargo;
    private javax.swing.JComboBox cmbDeposito;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbNumfuncionarios;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JTable tabla;
    private com.toedter.calendar.JYearChooser txtAno;
    private javax.swing.JTextField txtBuscaNombre;
    private com.toedter.calendar.JMonthChooser txtMes;
    // Fin de declaración de variables
    private TableModel modelo = new TableModel();
    /**
     * lista holds the rows of the latest search and feeds the print button; listatotal is filled
     * only by busEmpleados, with its ten-slot rows.
     */
    private List<String[]> lista, listatotal;
    /**
     * Other code relies on this column order by index: 0 code, 1 cedula, 3 position, 4 salary, 8
     * net to collect, 9 liquidation status, 10 'company - code'. busLiquidaciones rows have
     * exactly these eleven slots.
     */
    private String[] col ={"CODIGO","CEDULA", "NOMBRE Y APELLIDO", "CARGO", "SUELDO", "DEUDA","ADELANTO","DESCUENTO","TOTAL COBRAR", "LIQUIDADO", "EMPRESA"};
    private utLib ut = new utLib(); 
    private void cargarCombo(){
        try{
         cmbCargo.removeAllItems();
         DB.conecta();
         String sql = "SELECT trim(emp_cargo) AS cargo FROM empleado  WHERE emp_cargo <> '1' GROUP BY emp_cargo ORDER BY emp_cargo";
         DB.executeSQLQuery(sql);
         cmbCargo.addItem("TODOS");
         while(DB.resultset.next()){
            cmbCargo.addItem(DB.resultset.getString("cargo"));
        }
         DB.desconecta();
            
        }catch(Exception e){
            e.printStackTrace();
        }
        
    }
    
    /**
     * Same report mechanism as runReport, for reportlisempleadosAguinaldos.jasper, with no
     * parameters and only field1 to field7 mapped to slots 0 to 6.
     */
    public void runReportAguinaldo(final List<String[]> list) {
         try {
            final URL master = getClass().getResource("/reportes/reportlisempleadosAguinaldos.jasper");
            if (master == null ) {
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
               
            } catch (final JRException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
               final Map parametro = new HashMap();
             
            JRDataSource data = new JRDataSource() {
               int inddet = -1;
                 @Override
               public boolean next() throws JRException {
                  return ++inddet < list.size();
                }
                @Override
               public Object getFieldValue(JRField jrf) throws JRException {
                  Object value = null;
                  if ("field1".equals(jrf.getName())) {
                      value = list.get(inddet)[0];
                   }
                  if ("field2".equals(jrf.getName())) {
                      value = list.get(inddet)[1];
                   }
                  if ("field3".equals(jrf.getName())) {
                       value = list.get(inddet)[2];
                   }
                  if ("field4".equals(jrf.getName())) {
                       value = list.get(inddet)[3];
                   }
                  if ("field5".equals(jrf.getName())) {
                       value = list.get(inddet)[4];
                   }
                  if ("field6".equals(jrf.getName())) {
                       value = list.get(inddet)[5];
                   }
                  if ("field7".equals(jrf.getName())) {
                       value = list.get(inddet)[6];
                   }  
                  
                   return value;
                               }
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
            JasperViewer jviewer = new JasperViewer(jasperPrint,false);
            jviewer.setTitle("HVN");
            jviewer.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(JasperViewer.MAXIMIZED_BOTH);
            jviewer.setVisible(true);
           
            }
             catch (Exception j) {
            j.printStackTrace();
        }
    }
    /**
     * Returns true when liquidacion_empleado has no row for this employee whose lie_desde or
     * lie_hasta month, and whose lie_hasta year, match the chosen period. The dates are dd/MM/yyyy
     * text, so characters 4-5 are the month and 7-10 the year: '15/02/2024' gives '02' and '2024'.
     * volver starts false, so a query error also returns false, and busEmpleados then skips the
     * employee.
     */
    private boolean aunNo(String emp){ 
        boolean volver = false;
      try{
          
          DB.conecta();
          String sq = "SELECT lie_empleado FROM liquidacion_empleado where (substring(lie_desde FROM 4 FOR 2) = '"+meslargo[txtMes.getMonth()+1]+"' or substring(lie_hasta FROM 4 FOR 2) = '"+meslargo[txtMes.getMonth()+1]+"') and substring(lie_hasta FROM 7 FOR 4) = '"+txtAno.getYear()+"' and lie_empleado="+emp;
          System.out.println("sq->"+sq);
          DB.executeSQLQuery(sq);
          if(DB.resultset.next()){
              volver = false;
          }else{
              volver = true;
          }
          DB.desconecta();
      }catch(Exception e){
          e.printStackTrace();
      }
        return volver;
    }
    /**
     * Main search in one round trip: clears the model, reads the current exchange quote and builds
     * the chosen month's dd/MM/yyyy range used by every subquery. The liquidado column is
     * LIQUIDADO when a liquidation row matched with lie_empleado above 1; with no match,
     * lie_empleado is null and the CASE gives PENDIENTE.
     */
    private void busLiquidaciones(){
        for(int i = modelo.getRowCount()-1; i >= 0;i--){modelo.removeRow(i);}
       final CotizacionVO cot = DAOCotizacion.consultar();
         final String desde = "01/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
         final String hasta  =ultimoDia()+"/"+meslargo[txtMes.getMonth()+1]+"/"+txtAno.getYear();
        try{
        final Connection con = Conexion.conectar();
         // Left joins attach, per employee: the company description; aux, the employee's work
         // areas gathered with string_agg into an integer array for the area filter; con_adelanto
         // and con_descuento, the month's advances and discounts with moneda 2 amounts multiplied
         // by getDolarcompra; con_cuenta, the open balance of unpaid installments due from
         // 01/01/2015 to month end, matched on trimmed upper-case cedula; and con_liquidacion,
         // liquidation rows whose start and end both fall in the month. Rows with emp_borrado
         // other than 0, and emp_nro 1, are excluded.
         String sql = " select max(emp_nro)emp_nro, max(trim(dep_descripcion)) as empresa, max(emp_empresa)emp_empresa, max(trim(emp_numced))emp_numced," +
                           "max(trim(emp_nombre))emp_nombre,  max(trim(emp_apelli))emp_apelli,max(trim(emp_cargo))as cargo," +
                           "max(emp_sueldo)emp_sueldo, "+
                           " max(con_cuenta.saldo)cuenta, max(con_adelanto.monto) as adelanto," +
                           " max(con_descuento.monto) as descuento," +
                           " max(case when (con_liquidacion.lie_empleado)>1 then 'LIQUIDADO' else 'PENDIENTE' end)  as liquidado from empleado \n"+
                        " left join deposito on emp_empresa = dep_nro\n"+
                        "left join (select max(ate_empleado) empleado,('{'||(string_agg(ate_area_trabajo::text,', '))||'}')::integer[] areas \n"+
                        "from area_trabajo_empleado\n"+
                        "group by ate_empleado) aux on aux.empleado=emp_nro\n"+
                       " left join (\n"+
                       " select sum(ad_monto * (case when ad_moneda=2 then "+cot.getDolarcompra()+" else 1 end)) as monto, max(ad_empleado) as empleado \n"+
                       " from adelanto \n"+
                       " left join empleado on emp_nro= ad_empleado \n"+
                       " where ad_borrado = 0 and to_date(ad_fecha, 'dd/MM/yyyy')  \n"+
                       " between to_date('"+desde+"', 'dd/MM/yyyy') and to_date('"+hasta+"', 'dd/MM/yyyy') \n"+
                       "  and ad_tipo = 0  and ad_estacomocuenta=0\n"+
                       " AND ad_liquidado=0  \n"+
                       " group by ad_empleado order by monto desc)con_adelanto on emp_nro=con_adelanto.empleado\n"+
                       " \n"+
                      " left join (SELECT  sum(monto * (case when moneda=2 then "+cot.getDolarcompra()+" else 1 end)) as monto ,empleado\n"+
                      " FROM descuentos where estado = 0 and borrado = 0    \n"+
                      " and to_date(fecha, 'dd/MM/yyyy')  \n"+
                      " between to_date('"+desde+"', 'dd/MM/yyyy') and to_date('"+hasta+"', 'dd/MM/yyyy') \n"+
                      " group by empleado order by empleado)con_descuento on emp_nro=con_descuento.empleado\n"+
                      " \n"+
                      " left join (\n"+
                      " select   sum(vcta_totcuota * (case when venc_moneda=2 then "+cot.getDolarcompra()+" else 1 end)) - sum(vcta_entrega * (case when venc_moneda=2 then "+cot.getDolarcompra()+" else 1 end)) as saldo,\n"+
                      " max(trim(vcta_cliente))vcta_cliente, max(venc_nro)\n"+
                      " from vencuota \n" +
                      " left join ventacre on vcta_nrocredito = venc_nro \n" +
                      " inner join empleado on vcta_cliente = emp_numced\n"+
                      " where vcta_pagado = 0   and to_date(vcta_fechavenci, 'dd/MM/yyyy') \n"+
                      " between to_date('01/01/2015', 'dd/MM/yyyy') \n"+
                      " and to_date('"+hasta+"', 'dd/MM/yyyy')\n"+
                      " and vcta_liquidado = 0 and venc_borrado = 0 \n"+
                      " and vcta_borrado = 0 and venc_cancelado=0\n"+
                      " group by vcta_cliente order by saldo desc)con_cuenta on trim(UPPER(emp_numced))=trim(UPPER(con_cuenta.vcta_cliente))  \n"+
                      " \n"+
                      " left join(\n"+
		      "\tSELECT lie_empleado\n"+
		      "\tFROM liquidacion_empleado where lie_borrado=0 \n"+
		      "\tand to_date(lie_desde, 'dd/MM/yyyy') \n"+
		      "\tbetween to_date('"+desde+"', 'dd/MM/yyyy') and to_date('"+hasta+"', 'dd/MM/yyyy')\n"+
		      "\tand to_date(lie_hasta, 'dd/MM/yyyy') \n"+
		      "\tbetween to_date('"+desde+"', 'dd/MM/yyyy') and to_date('"+hasta+"', 'dd/MM/yyyy')\n"+
		      "\torder by lie_empleado\n"+
                      ")con_liquidacion on emp_nro=con_liquidacion.lie_empleado where emp_borrado = 0 and (emp_nro <> 1 ) ";
         // valores de los filtros, enlazados en el mismo orden que los "?"
         final List<String> parametros = new ArrayList<String>();
         if(cmbCargo.getSelectedIndex() > 0){
            sql+= " and emp_cargo = ?" ;
            parametros.add(cmbCargo.getSelectedItem().toString());
            }
        // The company code comes from the text before ' - ' in the addItemDeposito entry.
        if(cmbDeposito.getSelectedIndex() > 0){
            final String[] depo = cmbDeposito.getSelectedItem().toString().split(" - ");
            sql+= " and emp_empresa = "+depo[0];
            }
         if(chkTieneSalario.isSelected())sql+=" and emp_sueldo > 0";
         else if(chkNoTieneSalario.isSelected())sql+=" and emp_sueldo < 1";
         // Every word must match, ignoring case, the full name, the cedula or the employee number
         // as text: words are joined by AND, and the three fields within a word by OR. For 'ANA
         // 123' the query gets two groups and six parameters, '%ANA%' three times then '%123%'
         // three times. Two consecutive spaces produce an empty word whose '%%' pattern matches
         // everything, so extra spaces do not narrow the result.
         if(txtBuscaNombre.getText().trim().length()>0){
             String[] detalles = txtBuscaNombre.getText().trim().toUpperCase().split(" ");
             for (String string : detalles) {
                  sql += " and (";
                  sql += " upper(trim(emp_nombre)||' '||trim(emp_apelli)) ilike ? or ";
                  sql += " upper(emp_numced) ilike ? or ";
                  sql += " (emp_nro::text) ilike ? ";
                  sql += " )";
                  parametros.add("%" + string.toUpperCase() + "%");
                  parametros.add("%" + string.toUpperCase() + "%");
                  parametros.add("%" + string.toUpperCase() + "%");
              }
             }
       if(cmbAreaTrabajo.getSelectedIndex()>0){
           sql+=" and "+((AreaTrabajoVO) cmbAreaTrabajo.getSelectedItem()).getCodigo()+"=any(areas)\n";
       }
           // Grouping by cedula, with max() on every other column, merges employees who share a
           // cedula into one row.
           sql+=" group by emp_numced ";
            System.out.println("sql : "+sql);
          final PreparedStatement ps = con.prepareStatement(sql);
          // JDBC parameter indexes are 1-based, hence k + 1.
          for(int k = 0; k < parametros.size(); k++){
              ps.setString(k + 1, parametros.get(k));
          }
          final ResultSet rs = ps.executeQuery();
             // lista is replaced, not appended to, so the print button reflects only this search.
             this.lista = new ArrayList<String[]>();
             while(rs.next()){
                    final String[] clien = new String[11];
                    // getDouble returns 0 for SQL NULL, so employees with no advances, discounts
                    // or open balance show zero in those columns.
                    clien[0] = rs.getInt("emp_nro")+"";
                    clien[1] = ut.trim(rs.getString("emp_numced"));
                    clien[2] = ut.trim(rs.getString("emp_nombre")).toUpperCase()+" "+ut.trim(rs.getString("emp_apelli")).toUpperCase();
                    clien[3] = ut.trim(rs.getString("cargo")).toUpperCase();
                    clien[4] = ut.cambDecimal(rs.getDouble("emp_sueldo"));
                    clien[5] = ut.cambDecimal(rs.getDouble("cuenta"));
                    clien[6] = ut.cambDecimal(rs.getDouble("adelanto"));
                    clien[7] =ut.cambDecimal(rs.getDouble("descuento"));
                    // Net to collect is salary minus balance, advance and discount, recomputed
                    // from the formatted cells: 3000000 - 500000 - 200000 - 0 = 2300000.
                    clien[8] = ut.cambDecimal(ut.cambNumero(clien[4])-ut.cambNumero(clien[5])-ut.cambNumero(clien[6])-ut.cambNumero(clien[7]));
                    clien[9] = ut.trim(rs.getString("liquidado"));
                    // Kept in 'description - code' form because the F2 handler splits it on ' - '
                    // to preselect the company.
                    clien[10] = rs.getString("empresa")+" - "+rs.getInt("emp_empresa") ;
                    lista.add(clien);
                    modelo.addRow(clien);  
                  
                }
             
             if (con != null) { con.close(); }
             if(rs != null){ rs.close();}
        }
        catch(final Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Error al buscar empleados");
        }
       // Runs after the rows load, even when the query failed, so the filter header, sorter and
       // labels are refreshed each time. The swingbits call adds searchable column filtering to
       // tabla and returns the table used below.
       JTable tb = TableRowFilterSupport.forTable(tabla).searchable(true).apply();
       // A fresh sorter replaces the previous one on each search, with Comparador on every column;
       // its listener reruns calculoTabla whenever sorting or filtering changes the visible rows.
       TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for(int i=0; i<tb.getColumnCount(); i++){
            sorter.setComparator(i, new Comparador());
        }
           sorter.addRowSorterListener(new RowSorterListener() {

            @Override
            public void sorterChanged(RowSorterEvent e) {
               calculoTabla();
            }

            
        });
         tb.setRowSorter(sorter);
         // Sets the initial count and total for the freshly loaded rows.
         calculoTabla();
    }
    /**
     * Counts and sums only the rows visible through the sorter and filter. It reads the net to
     * collect from view column 8 and parses it back with cambNumero; visible nets of 1450000 and
     * 2300000 give 3750000.
     */
    private void calculoTabla(){
        lbNumfuncionarios.setText(tabla.getRowCount()+"");
          double total = 0;
            for (int i = 0; i< tabla.getRowCount(); i++) {
               total+=ut.cambNumero(tabla.getValueAt(i, 8).toString().trim());
            }
            lbTotal.setText(ut.cambDecimal(total));
    }

    private void cmbAreaTrabajo() {
        try {
            CadConexion.conectar();
            List<AreaTrabajoVO> lista = DAOAreaTrabajo.listar(CadConexion.getConn());
            cmbAreaTrabajo.removeAllItems();
            cmbAreaTrabajo.addItem("TODOS");
            for(AreaTrabajoVO e:lista){
                cmbAreaTrabajo.addItem(e);
            }
        } catch (Exception e) {
            return;
        } finally {
            CadConexion.close();
        }
    }

  
    
}
