/*
 * Lists sales records from ventaaceite_cab, joined with their clients and any active
 * maintenance-warranty row, for a date range and an optional client-name filter, and offers
 * follow-up actions on the selected row. A search builds a SQL string, runs it through the static
 * DB helper and fills a nine-column table model. Each action then reads the selected row's
 * operation number, client, invoice or warranty column and opens its own CadConexion session to
 * reload or update that record. Ticket reprint renders a plain-text receipt and sends it as raw
 * bytes to the print service named in the control-panel settings, with the company chosen in the
 * combo box as its header. Function keys from most focused components go through one shared
 * dispatcher.
 */
package ElnoNix;

import CalvoFen.FIngresoFactura;

import Controler.DAOCliente;
import Controler.DAOCotizacion;
import Controler.DAODeposito;
import Controler.DAOPanControl;
import Controler.DAOVentaaceite_cab;
import Controler.DAOVentaaceite_det;

import Model.ClienteVO;
import Model.EmpresaVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.Ventaaceite_cabVO;
import Model.Ventaaceite_detVO;

import Util.DialogoAviso;
import Util.ImprimirLegal;
import Util.ImprimirTicket;
import Util.TableModel;
import Util.reporteGarantia;
import Util.utGen;
import Util.utLib;

import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import jdbc.CadConexion;
import jdbc.DB;

import utilidades.CalculoRuc;

public class FormBusMovimientosVentas extends JDialog {

    private JButton btnBuscar;
    /**
     * Static because the static carDeposito fills it. It is created in initComponents, so
     * carDeposito can only run after an instance has been built.
     */
    private static JComboBox cmbDeposito;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tabla;
    private JTextField txtCliente;
    private JDateChooser txtDesdeFecha;
    private JDateChooser txtHastaFecha;

    /**
     * Order matters: initComponents creates the widgets, tablePopularVenta swaps in the shared
     * model and headers, then carDeposito fills the company combo. The field initializers near the
     * end of the class (modelo, ut, conf) run before this body, so modelo already exists when
     * tablePopularVenta uses it.
     */
    public FormBusMovimientosVentas(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.getTableHeader().setReorderingAllowed(false);
        tablePopularVenta();
        carDeposito();
    }

    private void initComponents() {

        jButton3 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        btnBuscar = new javax.swing.JButton();
        txtCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        // Both date pickers use a dd/MM/yyyy pattern with a matching input mask, and busCuota
        // formats their dates with the same pattern before placing them in the SQL.
        txtDesdeFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        cmbDeposito = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/delete1.png"))); // NOI18N
        jButton3.setText("Anular");
        jButton3.setHorizontalTextPosition(0);
        jButton3.setVerticalAlignment(3);
        jButton3.setVerticalTextPosition(3);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Key presses on the dialog itself reach botonGen, so F3 and Escape also work when no
        // child component handles them.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placeholder model only; tablePopularVenta replaces it with modelo and the real nine
        // column headers.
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

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 810, 370));

        jLabel2.setText("CLIENTE");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 20, 50, 20));

        jLabel3.setText("HASTA");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, -1, 20));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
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
        jPanel1.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 21, 135, 40));

        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtClienteKeyReleased(evt);
            }
        });
        jPanel1.add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 40, 430, -1));

        jLabel4.setText("EMPRESA:");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 450, 60, 20));

        txtDesdeFecha.setDate(new Date());
        jPanel1.add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, -1));
        ((JTextField) txtDesdeFecha.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    txtHastaFecha.getDateEditor().getUiComponent().requestFocus();
                    busCuota();
                }
                botonGen(e);
            }
        });

        txtHastaFecha.setDate(new Date());
        jPanel1.add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, 110, -1));
        ((JTextField) txtHastaFecha.getDateEditor().getUiComponent()).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    busCuota();
                }
                botonGen(e);
            }
        });

        cmbDeposito.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDepositoItemStateChanged(evt);
            }
        });
        cmbDeposito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDepositoActionPerformed(evt);
            }
        });
        cmbDeposito.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbDepositoKeyPressed(evt);
            }
        });
        jPanel1.add(cmbDeposito, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 450, 180, -1));

        jLabel5.setText("DESDE");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel1.setText("F5 CAMBIAR NUMERO FACTURA");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 444, 200, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 840, 480));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        jButton1.setText("Salir");
        jButton1.setHorizontalTextPosition(0);
        jButton1.setVerticalAlignment(3);
        jButton1.setVerticalTextPosition(3);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 500, 130, 60));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/sheet-of-paper.png"))); // NOI18N
        jButton2.setText("Reimp. Ticket");
        jButton2.setHorizontalTextPosition(0);
        jButton2.setVerticalAlignment(3);
        jButton2.setVerticalTextPosition(3);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 500, 130, 60));

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint_label_1155822.png"))); // NOI18N
        jButton4.setText("Reimp. Factura");
        jButton4.setHorizontalTextPosition(0);
        jButton4.setVerticalAlignment(3);
        jButton4.setVerticalTextPosition(3);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 500, 130, 60));

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint_label_1155822.png"))); // NOI18N
        jButton5.setText("Reimp. Garantia");
        jButton5.setHorizontalTextPosition(0);
        jButton5.setVerticalAlignment(3);
        jButton5.setVerticalTextPosition(3);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 500, 130, 60));

        setSize(new java.awt.Dimension(868, 617));
        setLocationRelativeTo(null);
    }

    /**
     * vaciaTabla empties the table before the search; busCuota clears it again itself, so the
     * table is also empty when busCuota is reached from the date fields.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        vaciaTabla();
        busCuota();
    }                                         
    
    /**
     * Runs the search with the current filters and appends one table row per sale. Any SQL or
     * connection failure is caught and printed, leaving the table empty.
     */
    private void busCuota() {
        // Rows are removed from last to first so each remaining index stays valid while the model
        // shrinks.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }

        try {
            DB.conecta();
            // The garantia column returns NO when no undeleted warranty row is joined, and also NO
            // when the warranty start date plus the largest of the motor, gearbox and accessory
            // month counts falls before today. Otherwise it returns the warranty id as text. For
            // example, 6, 12 and 3 months give a 12-month coverage from gm_fecha. Guaraníes and
            // dollars are split by vea_moneda 1 or 2, so each row has a value in at most one of
            // the two columns.
            String sql = "SELECT vea_codigo AS nrodeoperacion, vea_fecha as fecha,  trim(vea_cedula) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli) as cliente, vea_chasis as chasis,  vea_chasisdetalle as detalle, case when vea_moneda = 1 then vea_total else 0 end as guaranies, case when vea_moneda = 2 then vea_total else 0 end as dolares, vea_factura as factura, (case when (gm_id is null) then 'NO' when ((to_date(gm_fecha,'dd/MM/yyyy') + (greatest (gm_motormeses, gm_cajameses,gm_accesoriosmeses)||' month')::interval)<to_date('"+ut.fechaActual()+"','dd/MM/yyyy')) then 'NO' else gm_id::text end) garantia\n"
                    + " FROM ventaaceite_cab   inner join clientes on cli_cedula = vea_cedula\n"
                    + " left join garantia_mantenimiento on vea_ventacabcod=gm_ventacod and gm_borrado=0\n"
                    + " WHERE vea_borrado = 0";

            // The name filter is applied only when the text field is not empty. Single quotes are
            // doubled so a name containing an apostrophe still forms a valid SQL literal.
            if (txtCliente.getText().length() > 0){
                sql = sql.concat(" and trim(cli_nombre) like "+"'%"+txtCliente.getText().replace("'", "''")+"%'");
            }
            
            // Both sides of the comparison are converted with to_date because vea_fecha is
            // compared through to_date with a dd/MM/yyyy pattern. BETWEEN includes both ends, so
            // choosing the same day in both pickers lists that single day.
            sql = sql.concat(" and (to_date(vea_fecha,'dd/MM/yyyy')  between to_date('" + new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate()) + "','dd/mm/yyyy') and to_date('"+ new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate())+"','dd/mm/yyyy'))");
            
                     
            sql = sql + "order by vea_codigo";
            System.out.println(sql);

            DB.executeSQLQuery(sql);

            double opeguarani = 0;
            double opedolar = 0;

            int cant = 0;

            while (DB.resultset.next()) {
                ++cant;
                int nrodeoperacion = DB.resultset.getInt("nrodeoperacion");
                String fecha = DB.resultset.getString("fecha");
                String cliente = DB.resultset.getString("cliente");
                String chasis = DB.resultset.getString("chasis");
                String detalle = DB.resultset.getString("detalle");
                double guaranies = DB.resultset.getDouble("guaranies");
                double dolares = DB.resultset.getDouble("dolares");
                String factura = DB.resultset.getString("factura");
                String garantia = DB.resultset.getString("garantia");

                // Column order here must match the headers set in tablePopularVenta. Other
                // handlers read index 0 (operation number), 2 (cedula - name), 7 (invoice) and 8
                // (warranty id or NO) by position.
                String[] datos = {nrodeoperacion + "", fecha, cliente, chasis, detalle, ut.cambDecimal(guaranies), ut.cambDecimal(dolares), factura, garantia};
                modelo.addRow(datos);

                opeguarani += guaranies;
                opedolar += dolares;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * F5 on a non-empty table asks for confirmation, collects a new invoice number through
     * FIngresoFactura and writes it to the selected sale, marking it as invoiced. With no row
     * selected, getSelectedRow returns -1, the lookup throws and the outer catch ends the action
     * without a message.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {                                 
        if ((tabla.getRowCount()>0)&&(evt.getKeyCode()==KeyEvent.VK_F5))
        {        
            DialogoAviso avi= new DialogoAviso(this,true,"Desea cambiar nro de factura?");
            avi.show();
            if(avi.getReturnStatus()==1){
                try {
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                    FIngresoFactura f=new FIngresoFactura(this,true);
                    f.show();
                    // The update runs only when the text returned by the invoice dialog differs
                    // from this fixed pattern of spaces and dashes.
                    if (!f.factura.equals("   -   -       ")) {
                        CadConexion.conectar();
                        try {
                            CadConexion.autocommit(false);
                            // The statement runs inside an explicit transaction. The table cell in
                            // column 7 is changed only after commit succeeds, so the table and the
                            // database stay in step; on any failure the work is rolled back and
                            // the cell keeps its old value.
                            PreparedStatement ps = CadConexion.getConn().prepareStatement("UPDATE ventaaceite_cab SET vea_facturado=1, vea_factura=? WHERE vea_codigo=?");
                            ps.setString(1, f.factura);
                            ps.setInt(2, Integer.parseInt(cod.trim()));
                            ps.executeUpdate();
                            ps.close();
                            CadConexion.commit();
                            tabla.setValueAt(f.factura, tabla.getSelectedRow(), 7);
                        } catch (Exception e) {
                            CadConexion.rollback();
                        } finally {
                            CadConexion.close();
                        }
                    }

                } catch (Exception e) {
                }
            }
           
        } 
            // Runs for every key, including F5, so F3 and Escape also work while the table has
            // focus.
            botonGen(evt);
    }                                

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void btnBuscarKeyPressed(java.awt.event.KeyEvent evt) {                                     
        botonGen(evt);
    }                                    

    private void formKeyPressed(java.awt.event.KeyEvent evt) {                                
       botonGen(evt);
    }                               

    /**
     * Any edit to the client filter clears the results, so the table never shows rows from an
     * earlier filter; a new search through F3, the button or Enter in a date field fills it again.
     */
    private void txtClienteKeyReleased(java.awt.event.KeyEvent evt) {                                       
        vaciaTabla();
    }                                      

    /**
     * Reprints the invoice of the selected sale on the fiscal printer, but only for clients
     * flagged as contributors (cli_contribuyente greater than zero); other clients get a warning
     * instead.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        try {
            CadConexion.conectar();
            CadConexion.autocommit(false);
            Connection con = CadConexion.getConn();
        
            PreparedStatement ps = null;
            
            // Column 2 holds "cedula - name", so the part before the first " - " is the cedula
            // used to look up the client. For example, "1234567 - JUAN PEREZ" gives 1234567.
            String[] cod = tabla.getValueAt(tabla.getSelectedRow(), 2).toString().split(" - ");
            ClienteVO cli = DAOCliente.buscarClienteSQL("select cli_contribuyente, trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, trim(cli_direc)cli_direc, trim(cli_tel)cli_tel from clientes where trim(cli_cedula)='" + cod[0].trim().replace("'", "''") + "'");
            if(cli.getCli_contribuyente() > 0){
                String codigo = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                Ventaaceite_cabVO venta = DAOVentaaceite_cab.buscaVentaaceite_cab(con, Integer.parseInt(codigo));

                String fecha = venta.getVea_fecha();
                String cliente = venta.getVea_cedula();
                String detalle = "SERVICIO DE MANTENIMIENTO A " + venta.getVea_chasisdetalle();        
                String precio = ut.cambDecimal(venta.getVea_total());
                int moneda = venta.getVea_moneda();     
                
                ImprimirLegal imp = new ImprimirLegal();
                
                // The transaction is committed before printing, so the database session is
                // finished before the slower print call starts.
                CadConexion.commit();
                
                imp.ImprimirLegalMantenimiento(fecha, cliente, detalle, precio, moneda);

            }else{
                JOptionPane.showMessageDialog(null, "Verifique si el cliente es o no contribuyemte!");
            }
            
        } catch (Exception e) {
            CadConexion.rollback();
        }finally{
            CadConexion.close();
        }
    }                                        

    private void cmbDepositoItemStateChanged(java.awt.event.ItemEvent evt) {                                             
    }                                            

    private void cmbDepositoActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           

    private void cmbDepositoKeyPressed(java.awt.event.KeyEvent evt) {                                       
        botonGen(evt);
    }                                      

    /**
     * Reprints the receipt ticket of the selected sale after confirmation. Header and detail lines
     * are loaded on one connection and committed before imprimir builds and sends the ticket.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (tabla.getRowCount()>0){
               DialogoAviso avi= new DialogoAviso(this,true,"Desea reimprimir ticket?");
               avi.show();
               if(avi.getReturnStatus()==1){    
                    try {               
                        CadConexion.conectar();
                        CadConexion.autocommit(false);
                        Connection con = CadConexion.getConn();
                    
                        PreparedStatement ps = null;
   
                        String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), 0);
                        Ventaaceite_cabVO venta = DAOVentaaceite_cab.buscaVentaaceite_cab(con, Integer.parseInt(cod));
                        List<Ventaaceite_detVO> lista = DAOVentaaceite_det.listar(con, Integer.parseInt(cod));
                        
                        CadConexion.commit();                        
                        imprimir(venta, lista);
                        
                    } catch (Exception e) {
                    CadConexion.rollback();
                    }finally{
                        CadConexion.close();
                    } 
               }
        }
    }                                        

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.dispose();
    }                                        

    /**
     * Opens the warranty document for the id in column 8. When that column shows NO, parseInt
     * fails and the empty catch ends the action with no output.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            Integer cod = Integer.parseInt((String) tabla.getValueAt(tabla.getSelectedRow(), 8));

            CadConexion.conectar();

            reporteGarantia rs = new reporteGarantia();
            rs.documentoGarantia(CadConexion.getConn(), cod);

            CadConexion.close();     
        } catch (Exception e) {
        }
    }                                        

    /**
     * Fills the company combo with every undeleted company, highest code first. Each entry joins
     * nine fields with " - "; imprimir later splits the selected entry on that separator and
     * prints field 1, the company name, so the separator and the field order must stay as they
     * are.
     */
    public static void carDeposito() {
        cmbDeposito.removeAllItems();
        List<EmpresaVO> lisdepossito = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 order by emp_cod desc");
        for (EmpresaVO dep : lisdepossito) {
            cmbDeposito.addItem(dep.getCodigo() + " - " + dep.getEmpresa() + " - " + dep.getPropietario() + " - " + dep.getCedula() + " - " + dep.getRucpropietario() + " - " + dep.getVendedornombre() + " - " + dep.getVendedorruc() + " - " + dep.getVendedornacionalidad() + " - " + dep.getVendedorestadocivil());
        }
    }    
    
    /**
     * Builds the receipt as one string of lines ending in "\n" and sends it as raw bytes to the
     * printer configured in the control panel. Any failure while gathering data or printing is
     * caught and printed to the console.
     */
    private void imprimir(Ventaaceite_cabVO ventaaceite_cab, List<Ventaaceite_detVO> listado){
      try{   
        PanControlVO pan = DAOPanControl.busca();
        DAOCotizacion.consultar();
        ParametroVO para = ImprimirTicket.buscaPar();
        
        // Reads the company shown in the combo; with an empty combo getSelectedItem returns null
        // and the outer catch stops the ticket.
        String valor [] = ((String) cmbDeposito.getSelectedItem()).split(" - ");
        
        CalculoRuc cr =new CalculoRuc();
        // The check digit is calculated from the cedula with base 11 but printed only for
        // contributors, as shown below.
        int dv=cr.Pa_Calcular_Dv_11_A(ventaaceite_cab.getVea_cedula(), 11);
              
        String imp = "";
        
        imp=imp.concat("----------------------------------------"+ darEspacio());
        imp=imp.concat("----------------------------------------"+ darEspacio());      
        imp=imp.concat(darEspacio());

        Integer nroOrden = 0;

        // The order number comes from its own short connection. If that lookup fails, the ticket
        // still prints, with order 0.
        try{
            CadConexion.conectar();
            nroOrden = DAOVentaaceite_cab.obtenerNroOrden(CadConexion.getConn(), ventaaceite_cab.getVea_codigo());
        }catch(Exception e){
        }finally{
            CadConexion.close();
        }

        imp=imp.concat("ORDEN: "+ nroOrden+ darEspacio());    

        imp=imp.concat("RECIBO DE DINERO "+ darEspacio());
        imp=imp.concat(ut.trim(valor[1]).toUpperCase()+ darEspacio());
        imp=imp.concat("TEL:"+ut.trim(para.getTelefono()).toUpperCase()+ darEspacio());
        
        imp=imp.concat("----------------------------------------"+ darEspacio());
        
        imp=imp.concat("FECHA Y HORA : "+ ventaaceite_cab.getVea_fecha()+ darEspacio());
        
        ClienteVO cli = DAOCliente.buscarClienteSQL("select trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, trim(cli_direc)cli_direc, trim(cli_tel)cli_tel, cli_contribuyente  from clientes where trim(cli_cedula)='" + ut.trim(ventaaceite_cab.getVea_cedula()).replace("'", "''")+"'");
        imp=imp.concat("NOMBRE : "+ cli.getNombre().trim()+" "+cli.getApellido()+ darEspacio());
        if(cli.getCli_contribuyente() > 0){
            imp=imp.concat("RUC : "+ ventaaceite_cab.getVea_cedula()+" - "+dv+ darEspacio());
        }else{
            imp=imp.concat("RUC : "+ ventaaceite_cab.getVea_cedula()+ darEspacio());
        }
       
        imp=imp.concat("----------------------------------------"+ darEspacio());

        imp=imp.concat("CHASIS : "+ ventaaceite_cab.getVea_chasis()+ darEspacio());
        imp=imp.concat("DETALLE : "+ ventaaceite_cab.getVea_chasisdetalle()+ darEspacio());
        
        // The header line is printed only when at least one of the three current readings differs
        // from "0". Each nonzero reading is then appended to one shared line: motor 50000 with
        // gearbox and differential at "0" gives "MOTOR: 50000 - " followed by a newline.
        if (!ventaaceite_cab.getVea_kmactualmotor().trim().equals("0") || !ventaaceite_cab.getVea_kmactualcaja().trim().equals("0") || !ventaaceite_cab.getVea_kmactualdiferencial().trim().equals("0")){
            imp=imp.concat("KILOMETRAJE ACTUAL:"+ darEspacio());
        }

        if (!ventaaceite_cab.getVea_kmactualmotor().trim().equals("0")) imp=imp.concat("MOTOR: "+ ventaaceite_cab.getVea_kmactualmotor())+" - ";
        if (!ventaaceite_cab.getVea_kmactualcaja().trim().equals("0")) imp=imp.concat("CAJA: "+ ventaaceite_cab.getVea_kmactualcaja())+" ";
        if (!ventaaceite_cab.getVea_kmactualdiferencial().trim().equals("0")) imp=imp.concat("DIFERENCIAL: "+ ventaaceite_cab.getVea_kmactualdiferencial())+" ";
        imp=imp.concat(darEspacio());
        
        // Same rule as the current readings, applied to the next-service readings.
        if (!ventaaceite_cab.getVea_kmproximomotor().trim().equals("0") || !ventaaceite_cab.getVea_kmproximocaja().trim().equals("0") || !ventaaceite_cab.getVea_kmproximodiferencial().trim().equals("0")){
            imp=imp.concat("PROXIMO MANTENIMIENTO:"+ darEspacio());
        }
        
        if (!ventaaceite_cab.getVea_kmproximomotor().trim().equals("0")) imp=imp.concat("MOTOR: "+ ventaaceite_cab.getVea_kmproximomotor())+" - ";
        if (!ventaaceite_cab.getVea_kmproximocaja().trim().equals("0")) imp=imp.concat("CAJA: "+ ventaaceite_cab.getVea_kmproximocaja())+" ";
        if (!ventaaceite_cab.getVea_kmproximodiferencial().trim().equals("0")) imp=imp.concat("DIFERENCIAL: "+ ventaaceite_cab.getVea_kmproximodiferencial())+" ";
        imp=imp.concat(darEspacio());
        
        imp=imp.concat("----------------------------------------"+ darEspacio());
        imp=imp.concat("CODIGO           DESCRIPCION    "+ darEspacio());
        imp=imp.concat("CANTiDAD         P.U.           TOTAL"+ darEspacio());
        imp=imp.concat("----------------------------------------"+ darEspacio());
        
        // Each item takes two lines: code and description, then quantity x unit price and amount.
        // Descriptions longer than 24 characters are cut to their first 24, so a 29-character name
        // loses its last 5 characters and the line fits the ticket width.
        for (int i=0;i<listado.size();i++){
            Ventaaceite_detVO getPro = listado.get(i);   
            if (getPro.getVed_detallepro().length()>24){
                imp=imp.concat( ut.trim(getPro.getVed_codigopro())+" - "+getPro.getVed_detallepro().substring(0,24)+darEspacio());
            }else{
                imp=imp.concat( ut.trim(getPro.getVed_codigopro())+" - "+getPro.getVed_detallepro()+darEspacio());
            }
            imp=imp.concat(ut.cambDecimal(getPro.getVed_cantidad())+"   x   "+ ut.cambDecimal(getPro.getVed_precio())+"       "+ ut.cambDecimal(getPro.getVed_monto())+darEspacio()); 
           
        }   

        imp=imp.concat("----------------------------------------"+ darEspacio());
        
        // The total line uses the header total and currency label, not a sum of the item lines.
        imp=imp.concat("TOTAL: "+ ut.cambDecimal(ventaaceite_cab.getVea_total())+" "+ ventaaceite_cab.getVea_monedadetalle()+ darEspacio());
        
        imp=imp.concat("----------------------------------------"+ darEspacio());
        // Blank lines leave room for the cashier's signature and stamp above the caption that
        // follows.
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat("FIRMA Y SELLO DE LA CAJA"+ darEspacio());    
        imp=imp.concat(para.getMessa()+ darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(darEspacio());    
        imp=imp.concat(" "+ darEspacio());      

        

        // All print services are listed, and the one whose name in upper case equals the
        // configured receipt printer name (trimmed) is used. If several match, the last one found
        // replaces the earlier ones.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);             
        byte[] bytes;
        // getBytes uses the platform default charset, and AUTOSENSE lets the print service decide
        // how to treat the raw bytes.
        bytes = imp.getBytes();
        //Especificando el documento y el tipo de dato al spooler de SO          
        DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
        Doc doc = new SimpleDoc(bytes, flavor, null);

        DocPrintJob job = null;
        //buscamos la impresora por nombre  
        if (services.length > 0) {
            for (PrintService service : services){
                System.out.println(": "+service.getName().toUpperCase()+"---> "+pan.getPc_implegalRecibo().trim()); 
               if (service.getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
                    job = service.createPrintJob();                
                    System.out.println(service.getName());
                }
            }
        }
         try {
                job.print(doc, null);        
                System.out.println(doc);
            } catch (PrintException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
      } catch (Exception e) {
       e.printStackTrace();
      }	
    }

    /**
     * Returns the line separator used between all ticket lines.
     */
    private String darEspacio(){
        return "\n";
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                FormBusMovimientosVentas dialog = new FormBusMovimientosVentas(null, true);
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
    
    /**
     * Shared table model. busCuota fills it, vaciaTabla empties it, and the F5 handler updates one
     * cell of it.
     */
    private TableModel modelo = new TableModel();
    private utLib ut = new utLib();
    private utGen utG = new utGen();
    private int numero=0;
    private PanControlVO conf = DAOPanControl.busca();

    
    /**
     * Removes rows from the end backwards so that each remaining index stays valid.
     */
    private void vaciaTabla() {
        for ( int i = modelo.getRowCount()-1;i>=0; i--)
        {
            modelo.removeRow(i);
        }
    }  
    

    /**
     * Puts the shared model on the table with the nine column headers. Only the first eight
     * columns get a preferred width; the warranty column keeps the default.
     */
    private void tablePopularVenta()
    {
        tabla.setModel(modelo);
        String[] dat={"NRO","FECHA", "CLIENTE", "CHASIS", "DETALLE", "GUARANIES", "DOLARES", "FACTURA", "GARANTIA"};
        modelo.setDataVector((Object[][]) null, dat);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(10);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(150);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(6).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(7).setPreferredWidth(80);
           
    }

    /**
     * Shared key dispatcher for most components: F3 triggers the search button and Escape closes
     * the dialog. F2 is checked but has an empty body.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2)
        {
            
        }
        if (e.getKeyCode() == KeyEvent.VK_F3)

        {
            btnBuscar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            this.dispose();
        }
    
    }

}
