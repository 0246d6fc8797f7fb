/*
 * Product search dialog. Every half second a Timer checks whether the search text has changed, and
 * if so busElementos queries products stocked in the selected deposit and refills the table, with
 * prices converted for the chosen currency. The user picks a row with Enter, a double click or F2.
 * The dialog then passes the product code, the deposit number parsed from the deposit combo and
 * the lot to the owner window's InterfaceProductos.locProducto, cancels the timer and closes. The
 * deposit and currency combos are filled from the PanControlVO configuration loaded when the
 * fields are initialized. F7 opens a product image viewer, and F11 or Escape closes the dialog. A
 * second, thread-based path (busGen, ini, buscar, busqueda) runs the same kind of query after a
 * one-second delay.
 */
package View;

import Controler.DAODeposito;
import Controler.DAOPanControl;

import Model.DepositoVO;
import Model.DepstockVO;
import Model.PanControlVO;
import Model.ProductosVO;
import Model.UsuarioVO;

import Util.InterfaceProductos;
import Util.JTableORIGEN;
import Util.TableModel;
import Util.utGen;
import Util.utLib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jdbc.Conexion;
import jdbc.DB1;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The chosen product is handed to getOwner(), not to this class; the InterfaceProductos methods
 * implemented here are empty.
 */
public class FormBusVentaNormalMotel extends JDialog implements InterfaceProductos{
    private ButtonGroup bgEstado;
    private ButtonGroup bgSock;
    private JButton btnRecuperar;
    private JButton btnSalir;
    private JButton btnVerImagen;
    private JComboBox cmbDeposito;
    private JComboBox cmbMoneda;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTable tabla1;
    private JTextField txtBuscar;

   

    /**
     * Field initializers such as colun, modelo, conf, timer and timerTask run before this body, so
     * initComponents can already use them. The level check reads the user from Conexion.getUsua(),
     * not from the usua argument. Level 6 users keep the configured deposit.
     */
    public FormBusVentaNormalMotel(JDialog parent, boolean modal,UsuarioVO usua) {
        super(parent, modal);
        initComponents();      
        tabPopular(); 
        carDeposito();
        cmbMoneda();

        if(Conexion.getUsua().getNivel() == 6)
            cmbDeposito.setEnabled(false);
    }

  
    private void initComponents() {

        bgSock = new ButtonGroup();
        bgEstado = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtBuscar = new JTextField();
        cmbDeposito = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        // Created with the column headers; tabPopular later replaces its model with modelo.
        tabla1 = new JTableORIGEN(colun, null);
        cmbMoneda = new JComboBox<>();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel3 = new JPanel();
        btnRecuperar = new JButton();
        btnSalir = new JButton();
        btnVerImagen = new JButton();

        // The window frame's close button does nothing, so leaving goes through btnSalir, which
        // cancels the timer first.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        jPanel1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jPanel1KeyPressed(evt);
            }
        });
        jPanel1.setLayout(new AbsoluteLayout());

        jLabel1.setText("ESCRIBA AQUI EL NOMBRE DEL PRODUCTO A BUSCAR");
        jPanel1.add(jLabel1, new AbsoluteConstraints(20, 10, -1, -1));

        txtBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtBuscarActionPerformed(evt);
            }
        });
        txtBuscar.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtBuscarFocusLost(evt);
            }
        });
        txtBuscar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtBuscarKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtBuscarKeyTyped(evt);
            }
        });
        jPanel1.add(txtBuscar, new AbsoluteConstraints(20, 30, 480, -1));

        cmbDeposito.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbDepositoItemStateChanged(evt);
            }
        });
        cmbDeposito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbDepositoActionPerformed(evt);
            }
        });
        cmbDeposito.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        jPanel1.add(cmbDeposito, new AbsoluteConstraints(630, 30, 160, -1));

        tabla1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        tabla1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla1MouseClicked(evt);
            }
        });
        tabla1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        jPanel1.add(jScrollPane1, new AbsoluteConstraints(10, 60, 990, 360));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10));
        // Placeholder entries; the constructor's call to cmbMoneda() replaces them with labels
        // ordered by the configured currency.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"1 - GUARANI", "2 -  DOLAR", "3 -  REAL","4 -  PESO ARG.","5 - EURO"}));
        cmbMoneda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new AbsoluteConstraints(510, 30, 105, 20));

        jLabel2.setText("MONEDA");
        jPanel1.add(jLabel2, new AbsoluteConstraints(540, 10, -1, -1));

        jLabel3.setText("DEPOSITO");
        jPanel1.add(jLabel3, new AbsoluteConstraints(680, 10, -1, -1));

        getContentPane().add(jPanel1, new AbsoluteConstraints(0, 10, 1010, 450));

        jPanel3.setLayout(new AbsoluteLayout());

        btnRecuperar.setText("F2 RECUPERAR");
        btnRecuperar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecuperarActionPerformed(evt);
            }
        });
        btnRecuperar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnRecuperarKeyPressed(evt);
            }
        });
        jPanel3.add(btnRecuperar, new AbsoluteConstraints(710, 10, 110, -1));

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
        jPanel3.add(btnSalir, new AbsoluteConstraints(830, 10, 130, -1));

        btnVerImagen.setText("F7 VER IMAGEN");
        btnVerImagen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerImagenActionPerformed(evt);
            }
        });
        jPanel3.add(btnVerImagen, new AbsoluteConstraints(560, 10, 140, -1));

        getContentPane().add(jPanel3, new AbsoluteConstraints(10, 470, 970, 40));

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 1020 x 558 dialog on the screen; on a 1920 x 1080 screen the origin is (450,
        // 261).
        setBounds((dim.width-1020)/2, (dim.height-558)/2, 1020, 558);
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        // Both the task and the Timer are cancelled so the Timer's non-daemon background thread
        // ends and no query runs after dispose.
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
        dispose();
    }

    private void btnRecuperarActionPerformed(ActionEvent evt) {
    // Nothing happens when the table is empty or no row is selected.
    if(tabla1.getRowCount()>0){
        try{
            int r = tabla1.getSelectedRow();
            if(r >= 0){
                // pasar interface el cod producto
                String cod = (String)tabla1.getValueAt(r,0);
                // Column 6 is LOTE; code and lot together identify the stock line passed back.
                String lot = (String)tabla1.getValueAt(r, 6);
                String dep = (String)cmbDeposito.getItemAt(cmbDeposito.getSelectedIndex());
                String[] depo = new String[2];
               // carDeposito builds deposit items as "code - description", so the first piece is
               // the number: "3 - DEPOSITO" gives 3. The owner must implement InterfaceProductos.
               // Otherwise the call fails, the catch shows the selection message and the dialog
               // stays open.
               depo = dep.split(" - ");
               ((InterfaceProductos)getOwner()).locProducto(cod,Integer.parseInt(depo[0]),lot);
               // The timer is stopped only after the owner has received the product, the same way
               // btnSalir does it.
               timerTask.cancel();
               timer.cancel();
               timerTask = null;
               timer = null;
               dispose();
            }
        }catch(Exception e){
            // Reached on any failure above, including a bad cast, a failed number parse or an
            // error thrown by the owner's locProducto.
            JOptionPane.showMessageDialog(null, "Favor seleccionar Producto a Recuperar!!!");
        e.printStackTrace();
        }
      }
    }

    private void formWindowOpened(WindowEvent evt) {
        // Company 27 starts on currency index 2, all others on index 0. This runs after
        // cmbMoneda() has rebuilt the list, so the index refers to the reordered labels.
        if(conf.getPc_empresa()==27)
        cmbMoneda.setSelectedIndex(2);
        else
        cmbMoneda.setSelectedIndex(0);   
        txtBuscar.requestFocus();
        // Polling starts only once the window is open: the first check comes after 500 ms, then
        // one every 500 ms on the Timer's own thread.
        timer.scheduleAtFixedRate(timerTask,500, 500);
    }

    private void cmbMonedaKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            txtBuscar.requestFocus();
       }
        botonGen(evt);
    }

    private void cmbMonedaActionPerformed(ActionEvent evt) {
    }

    private void tabla1KeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            // Enter in the table acts like the recover button on the selected row.
            btnRecuperar.doClick();
        }
        botonGen(evt);
    }

    private void tabla1MouseClicked(MouseEvent evt) {
        if(evt.getClickCount() == 2){
            btnRecuperar.doClick();
       }
    }

    private void cmbDepositoActionPerformed(ActionEvent evt) {
       
    }

    private void cmbDepositoItemStateChanged(ItemEvent evt) {

    }

    private void txtBuscarKeyReleased(KeyEvent evt) {
       
    }

    private void txtBuscarKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER ){
            // Enter selects every row. Because getSelectedRow returns the first selected row, a
            // second Enter in the table recovers the top result.
            tabla1.requestFocus();
            tabla1.selectAll();
        }
        botonGen(evt);
    }

    private void txtBuscarFocusLost(FocusEvent evt) {
       
    }

    private void cmbDepositoKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void jPanel1KeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void formKeyPressed(KeyEvent evt) {
       botonGen(evt);
    }

    private void btnRecuperarKeyPressed(KeyEvent evt) {
        botonGen(evt);
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            btnRecuperar.doClick();
    }

    private void btnSalirKeyPressed(KeyEvent evt) {
        botonGen(evt);
    }

    private void txtBuscarKeyTyped(KeyEvent evt) {
       
    }

    private void txtBuscarActionPerformed(ActionEvent evt) {
        
    }

    private void btnVerImagenActionPerformed(ActionEvent evt) {
       //VER IMAGEN DE PRODUCTO SELECIONADO
    if(tabla1.getRowCount()>0){
        try{
            int r = tabla1.getSelectedRow();
            if(r >= 0){
                String cod = (String)tabla1.getValueAt(r,0);
                FormVisorProductos fv = new FormVisorProductos(null, true, cod);
                fv.show(); 
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, "Favor seleccionar producto .!");
        }
      }
    }

   
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Stand-alone launch with no owner. Recovering a row here fails at the owner call,
                // and the catch shows the selection message.
                FormBusVentaNormalMotel dialog = new FormBusVentaNormalMotel(null, true,new UsuarioVO());
                dialog.addWindowListener(new WindowAdapter() {
                    // windowClosing still fires under DO_NOTHING_ON_CLOSE, so closing the window
                    // in this launcher ends the JVM.
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
   
    /**
     * Eight headers. The rows built by the searches carry a ninth value, pro_aplicacion, after
     * them.
     */
    private String [] colun = {"CODIGO","DETALLE","P. BASE","P. MAYOR","P. CREDITO","STOCK","LOTE","UBICACION"};
    private utGen ut  = new utGen();
    TableModel modelo = new TableModel();
    List<ProductosVO> lisproducto;
    List<DepstockVO> lisstock;
    List<DepstockVO> cproducto;
    
    /**
     * Read once when the dialog is created; it supplies the default deposit, the local currency
     * and the company number.
     */
    private PanControlVO conf= DAOPanControl.busca();
    /**
     * new Timer() runs its tasks one at a time on a single non-daemon thread, so it has to be
     * cancelled when the dialog closes.
     */
    private Timer timer = new Timer();
    /**
     * Never started, so isAlive() is false and the first busqueda call goes ahead.
     */
    private Thread th = new Thread();
    Thread tht;
    /**
     * busGen sets these: temp3 is one second after the call, and ini keeps refreshing temp2 until
     * it passes temp3.
     */
    private java.util.Date temp1;
    private java.util.Date temp2;
    private java.util.Date temp3;
    /**
     * Holds the last text searched. The initial "&" differs from the empty box, so the first tick
     * runs a search for empty text (detail like "%%").
     */
    private String cod = "&";

    // repite la busqueda solo cuando cambio el texto
    TimerTask timerTask = new TimerTask() {
        public void run() {
            // Ticks run one after another on the Timer thread, so a slow query delays later checks
            // instead of overlapping them. Only a change of text triggers a search; changing
            // deposit or currency alone refreshes nothing until the text changes.
            if(!cod.equals(txtBuscar.getText())){
                cod=txtBuscar.getText();
                busElementos();
            }
        }
    };
    
    private void tabPopular(){
        tabla1.setModel(modelo);
        // Clears the rows and sets the eight headers. Widths are set for columns 0 to 6; column 7
        // keeps the default.
        modelo.setDataVector(null,colun);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(280);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(80);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(80);
        tabla1.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabla1.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabla1.getColumnModel().getColumn(6).setPreferredWidth(90);
        // color de selecion de fila
        tabla1.setDefaultRenderer(Object.class, new Render());

    }
    
   /**
    * Renderer for every column: centred black text on white. Unselected STOCK cells (column 5) get
    * their own tint, and selected cells are light gray.
    */
   public class Render extends DefaultTableCellRenderer{
   private utLib ut = new utLib();
   private String valor;
   private int colum;
   
   @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // DefaultTableCellRenderer returns itself, so cell and this are the same component, and
        // the later setBackground calls override each other in the order written.
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        //color de fondo de celda
        setBackground(Color.white);
        //color de fuente de celda
        setForeground(Color.black);
        // color de fila seleccionada
        table.setSelectionBackground(Color.black);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        // The second call wins, so all text is centred.
        this.setHorizontalAlignment(SwingConstants.CENTER);
       try{
              if(column == 5){
                    cell.setBackground(Color.getHSBColor(Float.parseFloat("255"), Float.parseFloat("255"), Float.parseFloat("153")));
             }
            // Checked last, so the selection colour overrides the column 5 tint. The table's black
            // selection background never shows, because every path sets the background again after
            // the super call.
            if(isSelected){setBackground(Color.lightGray);
            } 
       }catch(Exception e){
           e.printStackTrace();
       }

        return this;
    }
    public void setValor(String valor) {
        this.valor = valor;
    }
    public void setColum(int colum) {
        this.colum = colum;
    }

}
    
    private void carDeposito(){
        List<DepositoVO> lisdepossito;
        // Only non-deleted deposits, in dep_nro order.
        lisdepossito = DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro");
        int index = 0;
        int i = 0;
        for(DepositoVO dep : lisdepossito){
            // btnRecuperar, busqueda and busElementos split this "code - description" text on " -
            // " to get the deposit number.
            cmbDeposito.addItem(dep.getCodigo()+" - "+dep.getDescripcion());
         // Preselects the configured deposit. If no code matches, index stays 0, the first
         // deposit. With no deposits at all, setSelectedIndex(0) is out of range and JComboBox
         // throws IllegalArgumentException.
         if(conf.getPc_deposito() == dep.getCodigo())index = i;
           i++ ;
        }
         cmbDeposito.setSelectedIndex(index);
    }
    
    

    /**
     * Empty here; the result goes to the owner's implementation instead.
     */
    @Override
    public void buscaProductos(String codigo) {  }

    @Override
    public void locProducto(String codigo,int deposito,String lote) { }
    
    private void botonGen(KeyEvent e){
        // Shared shortcut handler called from the focused components' key listeners: F2 recovers,
        // F11 and Escape close, and F7 shows the image.
        if(e.getKeyCode() == KeyEvent.VK_F2)btnRecuperar.doClick();
        if(e.getKeyCode() == KeyEvent.VK_F11)btnSalir.doClick();
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)btnSalir.doClick();
        if(e.getKeyCode() == KeyEvent.VK_F7)btnVerImagen.doClick();
    }
     /**
      * Thread-based variant of busElementos. It runs only when no earlier search thread is alive:
      * it clears the table, then runs the query on a new thread th that adds rows to modelo
      * directly. codigo keeps the text from the start of the run so the finally block can tell
      * whether the user typed meanwhile.
      */
     private void busqueda(){
        String codigo = txtBuscar.getText();
       if(!th.isAlive()){
           try {
               if(th != null && th.isAlive()){
                    th.stop();
                }
           }catch(Exception e) {
               e.printStackTrace();
           }
           th = new Thread() {
			 @Override
               public void run() {

               String cods = cmbDeposito.getItemAt( cmbDeposito.getSelectedIndex() ).toString();
                String [] tems = cods.split(" - ");
                int dep = Integer.parseInt(tems[0]);
                Connection conn = null;
                
               try{
                   
                   
                 conn = Conexion.conectar();
                 cproducto = new ArrayList<DepstockVO>();
                String param = null;
                String sql = " select pro_codigo,pro_codori,pro_detalle,pro_ubicacion,pro_minimo,pro_vencimient, ";
                sql = sql+" pro_categoria,pro_iva,pro_conpro,pro_valcopro,pro_valporce,pro_venta1, pro_coststo, pro_aplicacion,";
                sql = sql+"pro_venta2,pro_venta3,pro_venta4, sto_cantidad, sto_lote, cat_descri, ub_descri  from productos left join  depstock on sto_codprod = pro_codori left join categorias on pro_categoria= cat_cod left join ubicacion on pro_ubicacion=ub_cod  where sto_deposito="+ dep +" and pro_bien = 1";
                    // && binds before ||. The detail search applies when the text is shorter than
                    // 2, or longer than 2 and not starting with A*, D* or C*. Exactly two plain
                    // characters, such as "AB", fall to the else branch, match no prefix, add no
                    // filter and leave param null.
                    if((txtBuscar.getText().length()>2) && ((!txtBuscar.getText().substring(0, 2).toUpperCase().equals("A*"))&&(!txtBuscar.getText().substring(0, 2).toUpperCase().equals("D*"))&&(!txtBuscar.getText().substring(0, 2).toUpperCase().equals("C*"))) || (txtBuscar.getText().length()<2)){
                         sql = sql + " and pro_detalle ilike ?"; 
                         param = "%" + txtBuscar.getText().trim().toUpperCase() + "%";
                        }else{
                       // The prefix picks the column: A* searches pro_aplicacion, D*
                       // pro_composicion and C* a code prefix. The two prefix characters are
                       // dropped from the parameter.
                       if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("A*")){
                           sql = sql + " and pro_aplicacion ilike ?";
                           param = "%"+ txtBuscar.getText().substring(2).toUpperCase()+"%";
                           }
                     if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("D*")){
                          sql = sql + " and pro_composicion ilike ?";
                          param = "%" + txtBuscar.getText().substring(2).toUpperCase() + "%";
                      }
                     if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("C*")){
                          // "C*12" has a trimmed length of 4, so the first 2 characters of
                          // upper(pro_codori) must equal "12".
                          sql = sql +" and substr(upper(pro_codori),1,"+(txtBuscar.getText().trim().length()-2)+") = upper(?)";
                          param = txtBuscar.getText().substring(2).trim().toUpperCase();
                        }

                    }
		  // Added after every branch: excludes deleted products, orders by detail and caps the
		  // result at 100 rows.
		  sql=sql.concat("  and pro_borrado = 0 order by pro_detalle limit 100");
					
                  PreparedStatement sent = conn.prepareStatement(sql);
                  // param stays null only when no branch added a placeholder, so setString is
                  // skipped.
                  if(param != null) sent.setString(1, param);
                  ResultSet rs = sent.executeQuery();
                while (rs.next()) { 
                  String [] dat = new String[9];
                  dat[0] = ut.trim(rs.getString("pro_codori"));
                  dat[1] = ut.trim(rs.getString("pro_detalle"));
                  dat[2] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta2"),cmbMoneda.getSelectedIndex()));
                  dat[3] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta3"),cmbMoneda.getSelectedIndex()));
                  dat[4] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta4"),cmbMoneda.getSelectedIndex()));
                  dat[5] = ut.cambDecimal(rs.getDouble("sto_cantidad"));
                  dat[6] = ut.trim(rs.getString("sto_lote"));  
                  dat[7] = ut.trim(rs.getString("ub_descri")); 
                  dat[8] = ut.trim(rs.getString("pro_aplicacion"));
                  modelo.addRow(dat);


                 }

                   rs.close();
                   stop();
                }catch(Exception e){
                    e.printStackTrace();
                    ut.errorTxt(e.getMessage(), "formulario busca productos metodo buscar final");
                    }finally{
			 try{
			     if(conn != null) conn.close();
			 }catch(Exception e){
			     e.printStackTrace();
			 }
			 // If the text changed while the query ran, another delayed search is started through
			 // ini.
			 if(!codigo.equals(txtBuscar.getText())){
				ini();
			 }
                }
			 
               }
           };

           // i-- followed by i++ keeps i at 0, so each pass removes row 0 until the model is
           // empty.
           for(int i=0;i<modelo.getRowCount();i--,i++) modelo.removeRow(i);
           try {
                           // th has not been started yet, so join returns at once and start
                           // follows straight away.
                           th.join();
                           th.start();    
           }catch(Exception e) {
                                       e.printStackTrace();
           }

       }

    }
/**
 * Replaces any running delay thread tht with a new one. The new thread loops until the time in
 * temp2 passes temp3, comparing both at whole-second resolution, then calls buscar. temp3 has to
 * be set beforehand, which busGen does; if temp3 is already past, the wait ends at once.
 */
private void ini(){
		try {
                if(tht != null && tht.isAlive()){
                    tht.stop();
                }
            }catch(Exception e) {
                e.printStackTrace();
            }   
			tht = new Thread() {
                    @Override
        	    public void run() {
			
				
								
                             try{



                                 SimpleDateFormat frmHor = new SimpleDateFormat("HH:mm:ss");
                                SimpleDateFormat frmFecMil = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                                // espera hasta que pase la hora marcada en temp3
                                while(java.sql.Timestamp.parse(frmFecMil.format(temp2)) <= java.sql.Timestamp.parse(frmFecMil.format(temp3)) ){
                                        // Busy loop: it re-reads the clock on each pass, with no
                                        // sleep between passes.
                                        temp2 = new java.util.Date();
                                }
				buscar();
				stop();
                        }catch(Exception e){
				JOptionPane.showMessageDialog(null, e.getMessage());
			}
			
                    }
                 };

                    try {
                            // As in busqueda, tht is unstarted, so join returns immediately before
                            // start.
                            tht.join();
                            tht.start();
                    }catch(Exception e) {
				JOptionPane.showMessageDialog(null, "error inic");
				e.printStackTrace();
                    }


} 
    /**
     * Rebuilds the currency list so the configured local currency (pc_moneda 0 to 4) comes first
     * and trades places with GUARANI. With pc_moneda 2 the items are 1 - REAL, 2 - DOLAR, 3 -
     * GUARANI, 4 - PESO, 5 - EURO. Any other value leaves all five names empty. The searches pass
     * the selected index, not the label, to ut.aCambio.
     */
    private void cmbMoneda() {
        try{
            String moneda1="";
            String moneda2="";
            String moneda3="";
            String moneda4="";
            String moneda5="";
            if(conf.getPc_moneda()==0){
                moneda1="GUARANI";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="EURO";
            }
            if(conf.getPc_moneda()==1){
                moneda1="DOLAR";
                moneda2="GUARANI";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="EURO";
            }
            if(conf.getPc_moneda()==2){
                moneda1="REAL";
                moneda2="DOLAR";
                moneda3="GUARANI";
                moneda4="PESO";
                moneda5="EURO";
            }
            if(conf.getPc_moneda()==3){
                moneda1="PESO";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="GUARANI";
                moneda5="EURO";
            }
            if(conf.getPc_moneda()==4){
                moneda1="EURO";
                moneda2="DOLAR";
                moneda3="REAL";
                moneda4="PESO";
                moneda5="GUARANI";
            }
            // removeAllItems and addItem fire cmbMonedaActionPerformed, which is empty, so no
            // search runs during the rebuild.
            cmbMoneda.removeAllItems();
            cmbMoneda.addItem("1 - "+moneda1);
            cmbMoneda.addItem("2 - "+moneda2);
            cmbMoneda.addItem("3 - "+moneda3);
            cmbMoneda.addItem("4 - "+moneda4);
            cmbMoneda.addItem("5 - "+moneda5);
          
        }catch(Exception e){
            JOptionPane.showMessageDialog(this, "Error al cambiar moneda!!!!");
            e.printStackTrace();
        }
    }    
    /**
     * Called from ini's delay thread; any exception from busqueda shows a generic message.
     */
    private  void buscar(){
            try{
                busqueda();

            }catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "otros");
            }	

    }
    /**
     * Prepares ini's one-second delay: temp3 is set one second after the current time and temp2 to
     * the current clock, then ini starts waiting.
     */
    private void busGen(){

        java.util.Date fecha = new java.util.Date();

            temp1=fecha;
            fecha.setSeconds(fecha.getSeconds()+1);
            temp3=fecha;
            ut.getHora();
            temp2=new java.util.Date();
            ini(); 
    }
    /**
     * Main search, run by timerTask on the Timer thread. It reads the deposit and currency combos,
     * runs the product query and posts the table clear and each row to the event thread with
     * invokeLater. The clear is queued after every row of earlier searches and before any row of
     * this one, so the table ends up holding only this search's results.
     */
    private void busElementos(){
      Connection conn = null;
       
      EventQueue.invokeLater(new Runnable() {
          public void run() {
              for(int i=0;i<modelo.getRowCount();i--,i++) modelo.removeRow(i);
          }
      });
      // Expects the selected deposit item in the "code - description" form built by carDeposito.
      String cods = cmbDeposito.getItemAt( cmbDeposito.getSelectedIndex() ).toString();
      String [] tems = cods.split(" - ");
      int dep = Integer.parseInt(tems[0]);
       
       try{
                 conn = Conexion.conectar();
                    
                 
                 cproducto = new ArrayList<DepstockVO>();
                String param = null;
                String sql = " select pro_codigo,pro_codori,pro_detalle,pro_ubicacion,pro_minimo,pro_vencimient, ";
                sql = sql+" pro_categoria,pro_iva,pro_conpro,pro_valcopro,pro_valporce,pro_venta1, pro_coststo, pro_aplicacion,";
                sql = sql+"pro_venta2,pro_venta3,pro_venta4, sto_cantidad, sto_lote, cat_descri, ub_descri  from productos left join  depstock on sto_codprod = pro_codori left join categorias on pro_categoria= cat_cod left join ubicacion on pro_ubicacion=ub_cod  where sto_deposito="+ dep +" and pro_bien = 1";
                    // Unlike busqueda, exactly two characters without a prefix, such as "AB", also
                    // search pro_detalle. "A*" alone gives "%%" and matches every non-null
                    // application value.
                    if((txtBuscar.getText().length()>=2) && ((!txtBuscar.getText().substring(0, 2).toUpperCase().equals("A*"))&&(!txtBuscar.getText().substring(0, 2).toUpperCase().equals("D*"))&&(!txtBuscar.getText().substring(0, 2).toUpperCase().equals("C*"))) || (txtBuscar.getText().length()<2)){
                         sql = sql + " and pro_detalle ilike ?"; 
                         param = "%" + txtBuscar.getText().trim().toUpperCase() + "%";
                        }else{
                       if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("A*")){
                           sql = sql + " and pro_aplicacion ilike ?";
                           param = "%"+ txtBuscar.getText().substring(2).toUpperCase()+"%";
                           }
                     if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("D*")){
                          sql = sql + " and pro_composicion ilike ?";
                          param = "%" + txtBuscar.getText().substring(2).toUpperCase() + "%";
                      }
                     if(txtBuscar.getText().substring(0, 2).toUpperCase().equals("C*")){
                          sql = sql +" and substr(upper(pro_codori),1,"+(txtBuscar.getText().trim().length()-2)+") = upper(?)";
                          param = txtBuscar.getText().substring(2).trim().toUpperCase();
                        }

                    }
                // Prints the query before the deleted/order/limit clause is appended.
                System.out.println(sql);
                sql=sql.concat("  and pro_borrado = 0 order by pro_detalle limit 100");
                PreparedStatement sent = conn.prepareStatement(sql);
                if(param != null) sent.setString(1, param);
                ResultSet rs = sent.executeQuery();
		
                while (rs.next()) { 
                  String [] dat = new String[9];
                  dat[0] = ut.trim(rs.getString("pro_codori"));
                  dat[1] = ut.trim(rs.getString("pro_detalle"));
                  // P. BASE, P. MAYOR and P. CREDITO come from venta2, venta3 and venta4. Each is
                  // passed through ut.aCambio with the currency combo's index, then formatted by
                  // ut.cambDecimal.
                  dat[2] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta2"),cmbMoneda.getSelectedIndex()));
                  dat[3] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta3"),cmbMoneda.getSelectedIndex()));
                  dat[4] = ut.cambDecimal(ut.aCambio(rs.getDouble("pro_venta4"),cmbMoneda.getSelectedIndex()));
                  dat[5] = ut.cambDecimal(rs.getDouble("sto_cantidad"));
                  dat[6] = ut.trim(rs.getString("sto_lote"));
                  dat[7] = ut.trim(rs.getString("ub_descri"));
                  dat[8] = ut.trim(rs.getString("pro_aplicacion"));
                  // Each row gets a fresh dat array, so every queued Runnable adds its own values.
                  EventQueue.invokeLater(new Runnable() {
                      public void run() {
                          modelo.addRow(dat);
                      }
                  });}
                  
                    rs.close();
                    conn.close();
                   
                }catch(Exception e){
                	
                			
                    }
   
    }    

}
