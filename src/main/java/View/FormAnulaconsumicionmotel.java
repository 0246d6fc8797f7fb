/*
 * Shows, for one reception, the room's active consumption lines in a table and lets the user annul
 * a selected product line. When the window opens, busConsumicion queries the lines whose header
 * and line are both unflagged. It converts amounts for the currency chosen in the combo and keeps
 * the same rows in lis for runReport. Annulling goes through anular, which runs three ordered
 * updates and then reloads the table. Key handlers on every focusable component send F3, F4, F11
 * and Escape to the matching buttons through botonGen.
 */
package View;

import Controler.DAOPanControl;

import Model.PanControlVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import jdbc.Conexion;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class FormAnulaconsumicionmotel extends javax.swing.JDialog implements InterfaceSeguridad{
        
    /**
     * The numr argument is the reception whose lines are listed and numhabitacion only feeds the
     * title label. Field initializers, including conf, have already run when initComponents is
     * called, and cmbMoneda() depends on conf. numrec can be set after the combo because it is
     * first read in busConsumicion, which runs on windowOpened.
     */
    public FormAnulaconsumicionmotel(java.awt.Frame parent, boolean modal, int numr ,int numhabitacion) {
        super(parent, modal);
        initComponents();
        // tabPopular must follow initComponents because it needs tabla1 to exist, and it swaps the
        // designer's placeholder model for modelo1.
        tabPopular();   
        // Replaces the fixed designer item list of the combo with labels ordered by the configured
        // currency.
        cmbMoneda();
        numrec = numr;
        lbHabitacion.setText("PIEZA "+numhabitacion);
    }
   
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla1 = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        lbTotgasto = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btnBuscar = new javax.swing.JButton();
        cmbMoneda = new javax.swing.JComboBox<>();
        lbHabitacion = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();

        // Closing only disposes this dialog; main adds its own listener to end the process when
        // run standalone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The first load happens on windowOpened rather than in the constructor, so numrec is
        // already assigned and the combo index has been reset.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placeholder four-column model, discarded by tabPopular right after initComponents.
        tabla1.setModel(new javax.swing.table.DefaultTableModel(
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
        tabla1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                .addContainerGap())
        );

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 1030, 230));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("TOTAL:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 380, -1, -1));

        lbTotgasto.setBackground(new java.awt.Color(153, 153, 255));
        lbTotgasto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbTotgasto.setOpaque(true);
        getContentPane().add(lbTotgasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(890, 380, 140, 20));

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
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(890, 420, 140, 30));

        jLabel4.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 0, 153));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("DETALLE DE CONSUMICIÓN");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 260, 10));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnBuscar.setText("F3 BUSCAR");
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
        jPanel1.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // These items are overwritten by cmbMoneda() in the constructor.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 30, 110, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 1000, 60));

        lbHabitacion.setBackground(new java.awt.Color(51, 51, 255));
        lbHabitacion.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        lbHabitacion.setForeground(new java.awt.Color(255, 255, 255));
        lbHabitacion.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbHabitacion.setOpaque(true);
        lbHabitacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbHabitacionKeyPressed(evt);
            }
        });
        getContentPane().add(lbHabitacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, 340, 40));

        // The button labelled ANULAR is the annul action, despite its field name; F4 reaches it
        // through botonGen.
        btnImprimir.setText("F4  ANULAR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        btnImprimir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnImprimirKeyPressed(evt);
            }
        });
        getContentPane().add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 420, 120, 30));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 1069x501 dialog; for a 1920x1080 screen the origin is (425, 289).
        setBounds((screenSize.width-1069)/2, (screenSize.height-501)/2, 1069, 501);
    }

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter moves focus to the search button instead of searching immediately, so the user can
        // review the currency choice first.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            btnBuscar.requestFocus();
        } 
        botonGen(evt);
    }
    
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        busConsumicion();
    }

    private void btnBuscarKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {btnBuscar.doClick();}
        botonGen(evt);
    }

    private void btnImprimirKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) {btnImprimir.doClick();}
        botonGen(evt);
    }

    private void tabla1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){btnSalir.doClick();}
        botonGen(evt);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    /**
     * Resetting the combo to index 0 makes the first listing show amounts in the configured base
     * currency.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        cmbMoneda.setSelectedIndex(0);
        busConsumicion();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
         // With an empty table nothing happens and no message is shown.
         if(modelo1.getRowCount() > 0){ 
             try {
                 // If no row is selected, getSelectedRow returns -1 and getValueAt throws, so the
                 // catch shows the "select a consumption" message. Cells are read back as the
                 // strings that busConsumicion stored: column 0 is the consumption code, 2 the
                 // reception, 3 the room and 4 the product code.
                 int consumicion = Integer.parseInt((String)tabla1.getValueAt(tabla1.getSelectedRow(),0));
                 int ocupacion = Integer.parseInt((String)tabla1.getValueAt(tabla1.getSelectedRow(),2));
                 int habitacion = Integer.parseInt((String)tabla1.getValueAt(tabla1.getSelectedRow(),3));
                 String producto = (String)tabla1.getValueAt(tabla1.getSelectedRow(),4);
                 anular(consumicion,ocupacion,habitacion,producto);
                 // Reloads after annulling so the annulled line disappears and the total label is
                 // recomputed.
                 busConsumicion();
             } catch (Exception ex) {
                 JOptionPane.showMessageDialog(null,"Favor seleccionar cosumicion a anular .!");
             }
        }
    }

    private void lbHabitacionKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with reception 0 and room 0, mainly to open the form on its
                // own.
                FormAnulaconsumicionmotel dialog = new FormAnulaconsumicionmotel(new javax.swing.JFrame(), true,0,0);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbHabitacion;
    private javax.swing.JLabel lbTotgasto;
    private javax.swing.JTable tabla1;
    /**
     * Table model shared by tabPopular, busConsumicion and btnImprimirActionPerformed; it holds
     * the same nine-string rows that are added to lis.
     */
    private TableModel modelo1 = new TableModel();
    private int numrec =0;
    private utGen ut = new utGen();  
    /**
     * totconsumicion sums the raw cons_total values before any currency conversion and is
     * converted once when shown. totitem sums quantities.
     */
    private double totconsumicion,totitem;
    /**
     * Set only through Login and not read elsewhere in this class.
     */
    private int usuario = 0;
    /**
     * Configuration loaded when the dialog is constructed; its pc_moneda value decides the combo
     * order.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Rebuilt on every search with the same rows as the table, for use as the report data source.
     */
    private List<String[]> lis;
    
    private void tabPopular() {
        tabla1.setModel(modelo1);  
        String[] col = new String[9];
        col[0] = "NRO.";
        col[1] = "FECHA";
        col[2] = "NRO. REC.";
        col[3] = "NRO. HAB.";
        col[4] = "COD. PROD";
        col[5] = "DET. PROD";
        col[6] = "PRECIO";
        col[7] = "CANTIDAD";
        col[8] = "TOTAL";
        // Installs the nine headers with no data rows; the column indexes set here are the ones
        // later code reads cells by.
        modelo1.setDataVector(null, col);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(40);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(70);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(40);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(40);
        // Column 4 and columns 6 to 8 keep the default width.
        tabla1.getColumnModel().getColumn(5).setPreferredWidth(190);
    }
    
    private void busConsumicion() {
        totconsumicion = 0; totitem = 0;
        // lis gets a fresh list rather than being cleared, so a list passed to an earlier
        // runReport call is left unchanged.
        lis = new ArrayList();
        // Rows are removed from the last index down so that removing one row never shifts the
        // index of a row still to be removed.
        for(int i=(modelo1.getRowCount() - 1); i>=0; i--) {modelo1.removeRow(i);}
        try {       
            Connection con = Conexion.conectar();
            String sql = "select * from consumiciondet left join consumicioncab on consc_codigo = cons_codigo " +
                         "left join productos on cons_codprod = pro_codori where consc_borrado = 0 and cons_borrado = 0 and consc_recepcion = " + numrec ;
           
            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            while (rs.next()){
                String[] dat = new String[9];
                dat[0] = rs.getString("consc_codigo");
                dat[1] = ut.trim(rs.getString("consc_fecha"));
                dat[2] = rs.getString("consc_recepcion");
                dat[3] = rs.getString("consc_habitacion");
                dat[4] = ut.trim(rs.getString("cons_codprod"));
                dat[5] = ut.trim(rs.getString("pro_detalle"));
                // Price and total are passed with the combo's selected index through ut.aCambio
                // and formatted by ut.cambDecimal. Quantity is only formatted, because it is not a
                // money amount.
                dat[6] = ut.cambDecimal(ut.aCambio(rs.getDouble("cons_precio"),cmbMoneda.getSelectedIndex()));
                dat[7] = ut.cambDecimal(rs.getDouble("cons_cantidad"));
                dat[8] = ut.cambDecimal(ut.aCambio(rs.getDouble("cons_total"),cmbMoneda.getSelectedIndex()));           
                modelo1.addRow(dat);
                lis.add(dat);
                // The raw database amount is accumulated rather than the formatted cell, so the
                // total label is converted only once, at the end.
                totconsumicion = totconsumicion + rs.getDouble("cons_total");
                totitem = totitem + rs.getDouble("cons_cantidad");
            }
            if (con != null){con.close();}
            if (rs != null){rs.close();}
            if (ps != null){ps.close();}      
         } catch (Exception e) {
          JOptionPane.showMessageDialog(null, "Error al buscar consumición");
          e.printStackTrace();
         }  
      // This also runs after a failed query, so the label then shows whatever was summed before
      // the error, or zero.
      lbTotgasto.setText(ut.cambDecimal(ut.aCambio(totconsumicion,cmbMoneda.getSelectedIndex())));
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        usuario = usuarios;
    }
    
    /**
     * Called from every component's key handler so the shortcuts work wherever focus is: F11 and
     * Escape exit, F3 searches, F4 annuls. Enter is handled separately by each caller before this
     * runs.
     */
    private void botonGen(java.awt.event.KeyEvent e){
        if (e.getKeyCode() == KeyEvent.VK_F11){btnSalir.doClick();}
        if (e.getKeyCode() == KeyEvent.VK_F3){btnBuscar.doClick();}
        if (e.getKeyCode() == KeyEvent.VK_F4){btnImprimir.doClick();}
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE){btnSalir.doClick();}
    }
    private void cmbMoneda() {
        try {
            String moneda1 = "";
            String moneda2 = "";
            String moneda3 = "";
            String moneda4 = "";
            String moneda5 = "";
            // The configured currency moves to position 1 and GUARANI takes its former slot, while
            // the others stay in place. For example, pc_moneda 2 gives REAL, DOLAR, GUARANI, PESO,
            // EURO. Index 0 is therefore always the configured currency.
            if(conf.getPc_moneda() == 0){ moneda1= "GUARANI"; moneda2= "DOLAR"; moneda3= "REAL"; moneda4 = "PESO"; moneda5 = "EURO"; } 
            if(conf.getPc_moneda() == 1){ moneda1= "DOLAR"; moneda2= "GUARANI"; moneda3= "REAL"; moneda4 = "PESO"; moneda5 = "EURO"; }
            if(conf.getPc_moneda() == 2){ moneda1= "REAL"; moneda2= "DOLAR"; moneda3= "GUARANI"; moneda4 = "PESO"; moneda5 = "EURO"; } 
            if(conf.getPc_moneda() == 3){ moneda1= "PESO"; moneda2= "DOLAR"; moneda3= "REAL"; moneda4 = "GUARANI"; moneda5 = "EURO"; } 
            if(conf.getPc_moneda() == 4){ moneda1= "EURO"; moneda2= "DOLAR"; moneda3= "REAL"; moneda4 = "PESO"; moneda5 = "GUARANI"; }     
            // If pc_moneda is outside 0 to 4, no branch matches and the five items are added with
            // empty names, such as "1 - ".
            cmbMoneda.removeAllItems();
            cmbMoneda.addItem("1 - "+ moneda1);
            cmbMoneda.addItem("2 - "+ moneda2);
            cmbMoneda.addItem("3 - "+ moneda3);
            cmbMoneda.addItem("4 - "+ moneda4);
            cmbMoneda.addItem("5 - "+ moneda5);
        } catch (Exception e) {
         JOptionPane.showMessageDialog(this, "Error al cambiar moneda!!!!");
         e.printStackTrace();
        }      
    }
    
    /**
     * Loads the compiled report from the classpath and fills it from lis. It returns early with a
     * message when the resource is missing or cannot be loaded. fec1 and fec2 are passed straight
     * through as the "desde" and "hasta" parameters.
     */
    public void runReport(List<String[]> lis,String fec1, String fec2,double total, double totitem){
        try{
            URL master = this.getClass().getResource("/reportes/Report_detalleconsumicion.jasper");
            System.out.println("master " + master);
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }            
            // Cargar master    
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
            // The "total" parameter receives the item count and "totalentregado" receives the
            // money total, both formatted only with cambDecimal.
            parametro.put("total", ut.cambDecimal(totitem));
            parametro.put("totalentregado", ut.cambDecimal(total));
            parametro.put("desde", fec1);
            parametro.put("hasta", fec2);
            parametro.put("habitacion", lbHabitacion.getText());
            
            
            JRDataSource data = new JRDataSource() {
            // Starts at -1 because JasperReports calls next() before the first getFieldValue, so
            // the first call moves to row 0.
            int inddet = -1;
            double totingreso=0;
        
            public boolean next() throws JRException {
                // Returns false once the index passes the last row; an empty lis produces a report
                // with no detail rows.
                return ++inddet < lis.size();
            }
        
            public Object getFieldValue(JRField jrf) throws JRException {
            Object value = null;
                // Report fields named "0" to "6" map to row cells 0, 1, 4, 5, 6, 7 and 8, so the
                // reception and room columns are left out. Any other field name yields null.
                if ("0".equals(jrf.getName())){
                    value = String.valueOf(lis.get(inddet)[0]);                   
                }
                if ("1".equals(jrf.getName())){
                    value = lis.get(inddet)[1];
                }
                if ("2".equals(jrf.getName())){
                    value = ut.trim(lis.get(inddet)[4]);
                }
                if ("3".equals(jrf.getName())){
                    value = lis.get(inddet)[5];
                }
                if ("4".equals(jrf.getName())){
                    value = lis.get(inddet)[6];
                }
                if ("5".equals(jrf.getName())){
                    value = lis.get(inddet)[7];
                    
                }
                if ("6".equals(jrf.getName())){
                    value = lis.get(inddet)[8];
                }
                return value;
                }
            };   
        
             // Mostrar reporte    
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
            // Passing false keeps the application running when the viewer window is closed.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("CONSULTA CONCUMICIÓN - NORTESOFT COPYRIGHT");
            // Excluding the viewer from application modality lets it take input while this modal
            // dialog stays open.
            jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            // 6 is Frame.MAXIMIZED_BOTH, so the viewer opens maximized.
            jviewer.setExtendedState(6);
            jviewer.setVisible(true);        
       }catch(Exception j){
       System.out.println("Mensaje de Error:" + j.getMessage());
       j.printStackTrace();
       }
    }

    private void anular(int consumicion, int ocupacion, int habitacion, String codprod) {
        // escape quotes so the product code cannot break out of the SQL literal
        String codprodSql = codprod == null ? null : codprod.replace("'", "''");
        // Flags every line of this consumption with this product code as annulled, so duplicate
        // lines of the same product are all removed together.
        String sql = "update consumiciondet set cons_borrado = 1 where cons_codigo = " + consumicion + " and cons_codprod = '" + codprodSql + "';";
        ut.executeSQL(sql);
        // Recomputes the header total from the remaining unflagged lines. This must run after the
        // previous update, and coalesce turns the empty sum into 0 when no lines remain. For
        // example, with lines of 30000 and 20000, annulling the 20000 product leaves a total of
        // 30000.
        sql = " update consumicioncab set consc_total = coalesce((select sum(cons_total) "
                + "from consumiciondet where cons_borrado = 0  and cons_codigo = " + consumicion + ")"
                + ",0) where consc_codigo = "+ consumicion + " AND consc_habitacion = "+ habitacion +"";
        ut.executeSQL(sql);
        // Reads the total just recomputed, so it must come last. A header whose total reached 0 is
        // flagged as deleted and is no longer listed. A nonzero total sets the flag back to 0.
        sql = " update consumicioncab set consc_borrado = (case when consc_total = 0 then 1 else 0 end) where consc_codigo = " +consumicion+" and consc_habitacion = " + habitacion + "";
        ut.executeSQL(sql);
        // The confirmation is shown without checking the outcome of the three updates.
        JOptionPane.showMessageDialog(null, "Elemento eliminado .!");
    }
}
