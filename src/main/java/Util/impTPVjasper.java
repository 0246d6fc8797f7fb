/*
 * Builds JasperReports point-of-sale tickets from database rows. The parametro row that buscaPar
 * reads when an instance is created supplies the business name, address, phone and footer for both
 * tickets. impTPVcontado reads a sale's detail and header through the static DB helper, derives
 * subtotal, amount due and change, and fills ticketVenta.jasper with a data source over the detail
 * list. impTPVReciboGimnasio reads one payment through DB1 plus the client's latest weight from
 * busPeso, then fills ticketReciboGimnasio.jasper into a viewer or a PDF according to the
 * configured preview type. buscarClienteSQL maps a caller-supplied query onto one ClienteVO.
 */
package Util;

import Model.ClienteVO;
import Model.PagoventaVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.ProductosVO;
import Model.UsuarioVO;
import Model.VentacabVO;
import Model.VentadetVO;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class impTPVjasper 
{    
    private final Date date=new Date();
    private final SimpleDateFormat formato=new SimpleDateFormat("dd/MM/yyyy");
    private final SimpleDateFormat hora=new SimpleDateFormat("HH:mm:ss");
    /**
     * Read once per instance. It is null if buscaPar failed, and then each ticket method fails on
     * its first header value and ends in its outer catch.
     */
    private final ParametroVO para=buscaPar();
    
    /**
     * Subtotal of quantity times unit price, built only by the first detail pass of impTPVcontado.
     */
    private double total=0; 
    PanControlVO pan=Conexion.getConf();
   
    private final utGen ut= new utGen();  
    
    
    
   /**
    * Opens its own connection and copies the parametro columns into one ParametroVO. If the table
    * is empty, the object keeps ParametroVO's defaults. On any exception it shows a dialog and
    * returns null.
    */
   public static ParametroVO buscaPar()
   {
    try 
    {
    Connection con=Conexion.conectar();
    ParametroVO para=new ParametroVO();
    
    String busca="select * from parametro";
    PreparedStatement pst=con.prepareStatement(busca);

    ResultSet rs=pst.executeQuery();
                                    
                // Each row overwrites the values set by the previous one, so when several rows
                // exist the last row read is returned.
                while(rs.next())
                {
                            
                para.setRazon(rs.getString("par_razon"));	    
                para.setRuc(rs.getString("par_ruc"));
                para.setDireccion(rs.getString("par_direc"));
                para.setTelefono(rs.getString("par_tel"));  
                
                para.setMemo1(rs.getString("par_mem1"));
                para.setMemo2(rs.getString("par_mem2"));
                para.setMemo3(rs.getString("par_mem3"));
                para.setMemopagare(rs.getString("par_memp"));
                para.setMemocodbarra(rs.getString("par_memcb"));
                para.setMessa(rs.getString("par_messa"));
                
                }
                rs.close();
                
               

            pst.close();
            con.close();
            return para;
            
     
     } catch (Exception e) 
    {

          JOptionPane.showMessageDialog(null, "Error al buscar parametros mensage: "+e.getMessage());
          e.printStackTrace();

        
        return null;
    }




    }
    
  
   /**
    * Prints the cash-sale ticket for sale numventa. The detail rows are read first to build total.
    * The header, joined with client and payment, then gives the discount and the amounts. The
    * change is derived, the detail is read again into list for the report rows, and the filled
    * report opens in a non-modal, maximized JasperViewer.
    */
   public void impTPVcontado(int numventa, PanControlVO conf, double efectivo)
   {
      
          List<VentadetVO> list = new ArrayList<>();
          // Reset because total is an instance field, and a previous call on the same object would
          // otherwise leave its sum in it.
          total=0;
          
        
    try 
    {
                   
                DB.conecta();
               // Only detail rows with det_borrado = 0 are read. The join on det_codprod =
               // pro_codori supplies the description, and rtrim strips padding from the code and
               // description.
               String SQL="select rtrim(det_codprod) as codigo, rtrim(pro_detalle) as detalle, det_cantidad, det_preciov, det_descuento from ventadet "
                + "inner join productos on det_codprod=pro_codori where det_nro="+numventa+" and det_borrado = 0";
                // DB keeps the result in its static resultset field, which the loop below reads.
                DB.executeSQLQuery(SQL);
                
            while(DB.resultset.next())
            {
                   VentadetVO ven=new VentadetVO();
                   ven.setProducto(new ProductosVO());
                   ven.getProducto().setCodorigen(DB.resultset.getString("codigo"));  
                   ven.getProducto().setDetalle(DB.resultset.getString("detalle")); 
                   ven.setCantidad(DB.resultset.getDouble("det_cantidad"));
                   ven.setPrecioventa(DB.resultset.getDouble("det_preciov"));
                   ven.setDescuentoitem(DB.resultset.getDouble("det_descuento"));

                   // The subtotal ignores det_descuento. For example, rows 2 × 5000 and 1 × 3000
                   // give total 13000.
                   total=total+((DB.resultset.getDouble("det_cantidad"))*DB.resultset.getDouble("det_preciov"));

                   list.add(ven);
             }           

     } catch (SQLException  e) 
    {
      JOptionPane.showMessageDialog(null,"Error al buscar detalle de venta!! "+e.getMessage());
      e.printStackTrace();
    } finally 
    {
       // Runs even after an SQL error, so the shared DB connection is released before the report
       // step. On error, total holds only the rows read so far.
       DB.desconecta();
    }

  

try
  {
     // The compiled report is looked up on the classpath. A null URL means the resource is absent,
     // and the method returns after a dialog without printing.
     URL master = getClass().getResource("/reportes/ticketVenta.jasper");

      System.out.println("master "+master);
      if (master  == null){
      System.out.println("No encuentro el archivo del reporte maestro.");
      JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
      return;
      }

     JasperReport masterReport = null;

      try{
      // JRLoader deserializes the compiled .jasper file. A load failure also ends the method with
      // a dialog.
      masterReport = (JasperReport) JRLoader.loadObject(master );
      } catch (JRException e)
      {
      System.out.println("Error cargando el reporte maestro: " + e.getMessage());
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
      return;
      }

     // Maps report parameter names to values. A key appears on the ticket only if it matches a
     // parameter declared in ticketVenta.jasper.
     Map parametro = new HashMap();
    
     
     // Filled by the header query below. When the left join returns several pagoventa rows for the
     // sale, the values from the last row read remain.
     VentacabVO ventacab=new VentacabVO();
     
 try 
 {
       
       
       DB.conecta();
       
             
       // The left join keeps the sale even without a pagoventa row. In that case pven_totalgs and
       // pven_montorgs are SQL NULL, and getDouble returns 0 for them.
       String SQL="select ven_nro, ven_fecha, ven_hora, ven_tipo, ven_total,ven_descuento, ven_fechacarga, ven_moneda, cli_nombre, cli_apelli, pven_totalgs, pven_montorgs from ventacab "+
                   "inner join clientes on ven_cliente = cli_cedula left join pagoventa on (pven_tipventa = ven_tipo and pven_numventa=ven_nro)  where ven_nro="+numventa;

       DB.executeSQLQuery(SQL);

        while (DB.resultset.next()){ 

        ventacab.setCodigo(DB.resultset.getInt("ven_nro"));
        ventacab.setMoneda(DB.resultset.getInt("ven_moneda"));
        ventacab.setFecha(DB.resultset.getString("ven_fecha"));
        ventacab.setHora(DB.resultset.getString("ven_hora"));
        ventacab.setTotal(DB.resultset.getDouble("ven_total"));
        ventacab.setCliente(new ClienteVO());
        ventacab.getCliente().setNombre(DB.resultset.getString("cli_nombre"));
        ventacab.getCliente().setApellido(DB.resultset.getString("cli_apelli"));
        ventacab.setTipoventa(DB.resultset.getInt("ven_tipo"));
        ventacab.setDescuento(DB.resultset.getDouble("ven_descuento"));
        ventacab.setPago(new PagoventaVO());
        ventacab.getPago().setMontoreci(DB.resultset.getDouble("pven_montorgs"));
        ventacab.getPago().setTotalgs(DB.resultset.getDouble("pven_totalgs"));
       
        } 
 }catch(Exception e)
 {
         JOptionPane.showMessageDialog(null,"Error al buscar ventacab report!!! "+e.getMessage());
         e.printStackTrace();
         
 } finally 
  {
      DB.desconecta();
  }                  
     

   // Change is the amount received minus the amount due, clamped to zero below. For example, 50000
   // received against 43000 gives 7000, while 40000 received gives -3000 and prints 0.
   double vuelto=ventacab.getPago().getMontoreci()-ventacab.getPago().getTotalgs();
     
   if(vuelto>=0)
       {
            
      }    
      else
      {
           vuelto=0;
      }
     
    
      


     // The header and footer values come from the parametro row loaded when the object was built.
     parametro.put("razon", ut.trim(para.getRazon())); 
    
     parametro.put("direccion", ut.trim(para.getDireccion()));    
    
     parametro.put("telefono","TEL: "+ut.trim(para.getTelefono()));
    
     parametro.put("numeroventa","NRO.: "+String.valueOf(ventacab.getCodigo()));
    
     parametro.put("cliente","CLIENTE: "+ ventacab.getCliente().getApellido()+", "+ ventacab.getCliente().getNombre());
    
     parametro.put("tipoventa", "VENTA CONTADO");
    
     // subtotal is the computed total, not ven_total. totalapagar subtracts the header discount,
     // so 13000 - 1000 gives 12000.
     parametro.put("subtotal", ut.cambDecimal(total));
     
     parametro.put("descuento", ut.cambDecimal(ventacab.getDescuento()));
    
     parametro.put("totalapagar", ut.cambDecimal(total-ventacab.getDescuento()));
    
     parametro.put("fecha", ut.trim(ventacab.getFecha())); 
    
     parametro.put("efectivo", ut.cambDecimal(ventacab.getPago().getMontoreci()));
    
     parametro.put("vuelto", ut.cambDecimal(vuelto));
     
     parametro.put("piepagina", ut.trim(para.getMessa()));
    
     
     
     try 
        {
                       
                  
                     DB.conecta();
               // Keyed on the sale number read from the header, which the header query matched
               // against numventa.
               String SQL="select rtrim(det_codprod) as codigo, rtrim(pro_detalle) as detalle, det_cantidad, det_preciov, det_descuento from ventadet "
                + "inner join productos on det_codprod=pro_codori where det_nro="+ventacab.getCodigo()+" and det_borrado = 0";
                DB.executeSQLQuery(SQL);
                
                // the detail is loaded again, so drop the rows read above to avoid duplicates
                list.clear();
                
                 while(DB.resultset.next())
                        {
                  
                               VentadetVO ven=new VentadetVO();
                               ven.setProducto(new ProductosVO());
                               ven.getProducto().setCodorigen(DB.resultset.getString("codigo"));  
                               ven.getProducto().setDetalle(DB.resultset.getString("detalle")); 
                               ven.setCantidad(DB.resultset.getDouble("det_cantidad"));
                               ven.setPrecioventa(DB.resultset.getDouble("det_preciov"));
                               ven.setDescuentoitem(DB.resultset.getDouble("det_descuento"));


                               list.add(ven);
                         }
                  
              

        } catch (Exception  e) 
           {
              JOptionPane.showMessageDialog(null,"Error al buscar detalle de venta!! "+e.getMessage());
              e.printStackTrace();
           } finally 
            {
                 DB.desconecta();    
            }

            
            
         // Iterates over list for the report. inddet starts at -1, so the first next() moves to
         // row 0. next() returns false once the index reaches the size, so three items give true,
         // true, true, false.
         JRDataSource data=new JRDataSource()
         {
             List<VentadetVO>  ventdet=list;  
              int inddet=  -1;

             @Override
             public boolean next()throws JRException 
             { 
              return ++inddet < ventdet.size();  
             }

              @Override
             public Object getFieldValue(JRField jrf) throws JRException 
             {

                 // Each field name is tested in turn. Any other name returns null, so the report's
                 // fields must use exactly these names, including canitdad.
                 Object value=null;

                 if("codigo".equals(jrf.getName()))
                  {
                   value=ventdet.get(inddet).getProducto().getCodorigen();    
                  }
                  if("detalle".equals(jrf.getName()))
                  {
                   value=ventdet.get(inddet).getProducto().getDetalle();  
                  }

                  if("canitdad".equals(jrf.getName()))
                  {
                   value=ventdet.get(inddet).getCantidad();  
                  }

                  if("precio".equals(jrf.getName()))
                  {
                   value=ventdet.get(inddet).getPrecioventa();  
                  }


                 return value;   
             }


       };
         
         
     
   
   

     // Filling pulls every row from the data source. An exception here, or from any earlier step
     // in this try, is only printed to the console.
     JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
    
     // Passing false means closing the viewer disposes only that window instead of exiting the
     // application. APPLICATION_EXCLUDE keeps the viewer usable while application-modal dialogs
     // are open.
     JasperViewer jviewer=new JasperViewer(jasperPrint, false);
     jviewer.setTitle("TIENDA EJEMPLO - INFORME");
     jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
     jviewer.setExtendedState(Frame.MAXIMIZED_BOTH);
     jviewer.setVisible(true);
    
  }
   
catch (Exception j)
  {
    System.out.println("Mensaje de Error:"+j.getMessage());
    j.printStackTrace();
  } 


  
  
   }   
   
   
   
   
   /**
    * Prints the receipt numbered numrecibo. It reads one matching pagoventa row through DB1 and
    * the client's latest weight, computes the change and a validity period, then shows the report
    * or saves it as a PDF and opens it, according to the configured preview type.
    */
   public void impTPVReciboGimnasio(int numrecibo)
   {
      PagoventaVO pago=new PagoventaVO();
      
      try 
            {
                         
                         DB1.conecta();
                         // Only payments with pven_borrado = 0 and pven_tipventa 4, 5, 15 or 12
                         // qualify. limit 1 keeps a single row when the joins to vencuota and
                         // ventacre multiply rows.
                         String sql="select pven_nro, pven_tipventa, pven_fecha, pven_hora, pven_cliente, pven_montorgs, pven_totalgs, "+
                                     "pven_exoneracion, pven_nrosuboperacion,pven_numventa,pven_efectivo, pven_cheque, pven_tcredito, pven_tdebito, pven_nota, cli_nombre, cli_apelli, venc_numventa, venc_nro, pven_vuelto, pven_usuario, pven_interes, cli_dias, pven_nrorecibo from pagoventa "+
                                     "left join clientes on pven_cliente=cli_cedula  "+
                                     "left join vencuota on vcta_nrocredito=pven_numventa "+
                                     "left join ventacre on venc_nro = vcta_nrocredito  "+
                                     "where pven_nrorecibo="+numrecibo+" and pven_borrado=0 and (pven_tipventa=4 or pven_tipventa=5 or pven_tipventa=15 or pven_tipventa=12) limit 1";
                          
    
                          DB1.executeSQLQuery(sql);  

                         

                          if (DB1.resultset.next()) 
                                        {


                                    
                                            pago.setCodigo(DB1.resultset.getInt("pven_nro"));
                                            pago.setNroperacion(DB1.resultset.getInt("pven_numventa"));
                                            pago.setTipooperacion(DB1.resultset.getInt("pven_tipventa"));
                                            pago.setFecha(DB1.resultset.getString("pven_fecha"));
                                            pago.setHora(DB1.resultset.getString("pven_hora"));
                                            pago.setCliente(new ClienteVO());
                                            pago.getCliente().setCedula(DB1.resultset.getString("pven_cliente"));
                                            pago.getCliente().setNombre(DB1.resultset.getString("cli_nombre"));
                                            pago.getCliente().setApellido(DB1.resultset.getString("cli_apelli"));
                                            pago.getCliente().setCli_dias(DB1.resultset.getInt("cli_dias"));
                                            pago.setMontoreci(DB1.resultset.getDouble("pven_montorgs"));
                                            pago.setTotalgs(DB1.resultset.getDouble("pven_totalgs"));
                                            
                                            pago.setVuelto(DB1.resultset.getDouble("pven_vuelto"));
                                            
                                            pago.setExoneracion(DB1.resultset.getDouble("pven_exoneracion"));

                                            pago.setUsuario(DB1.resultset.getInt("pven_usuario")); 

                         
                                            pago.setBorrado(DB1.resultset.getInt("venc_nro"));

                                            pago.setNrosuboperacion(DB1.resultset.getInt("pven_nrosuboperacion"));

                                            pago.setPven_interes(DB1.resultset.getDouble("pven_interes"));
                                            pago.setEfectivo(DB1.resultset.getInt("pven_efectivo"));
                                            pago.setCheque(DB1.resultset.getInt("pven_cheque"));
                                            pago.setTcredito(DB1.resultset.getInt("pven_tcredito"));
                                            pago.setTdebito(DB1.resultset.getInt("pven_tdebito"));
                                            pago.setNota(DB1.resultset.getInt("pven_nota"));
                                            pago.setPven_nrorecibo(DB1.resultset.getInt("pven_nrorecibo"));

                                        }

                       
                         
            } catch (Exception e) 
                        {
                              JOptionPane.showMessageDialog(null, "Error"+e);

                              e.printStackTrace();
                        }      
   
       // setCliente is called only in the row branch above. Returning here when no client is set
       // skips the receipt when no payment matched or the query failed.
       if(pago.getCliente()==null)
       {
          return;
       }
       // The year argument is the last four characters of the trimmed payment date. A date shorter
       // than four characters makes substring throw, and since this line is outside any try, that
       // exception leaves the method.
       double peso=busPeso(pago.getCliente().getCedula(), ut.trim(pago.getFecha()).substring(ut.trim(pago.getFecha()).length()-4, ut.trim(pago.getFecha()).length()));
       
       int usuario=pago.getUsuario();

       UsuarioVO usua=new UsuarioVO(); 

       // Codes other than 1989 are looked up through ImpTicketSelect.buscaUsuaxcod. 1989 gets the
       // fixed name PROGRAMADOR without a query.
       if(usuario!=1989)
       {
          usua=ImpTicketSelect.buscaUsuaxcod(usuario);
       }else
       {
          usua.setNombapelli("PROGRAMADOR");
       }
       
    try
   {
     URL master = getClass().getResource("/reportes/ticketReciboGimnasio.jasper");

      System.out.println("master "+master);
      if (master  == null){
      System.out.println("No encuentro el archivo del reporte maestro.");
      JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
      return;
      }

     JasperReport masterReport = null;

      try{
      masterReport = (JasperReport) JRLoader.loadObject(master );
      } catch (JRException e)
      {
      System.out.println("Error cargando el reporte maestro: " + e.getMessage());
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
      return;
      }


     Map parametro = new HashMap();

    
    
    
     
       // Same clamp as the cash ticket: negative change prints as 0.
       double vuelto=pago.getMontoreci()-pago.getTotalgs();
     
       if(vuelto>=0)
       {
            
       }    
       else
       {
               vuelto=0;
       }
       
       //ACA LA FECHA
       Date i=ut.stringData(ut.trim(pago.getFecha()));
       // Parsed separately from the same date so that f can be moved forward without changing i.
       Date f=ut.stringData(ut.trim(pago.getFecha())); 
       // Date.setDate rolls over into following months. Adding 30 days to the 15th of a 31-day
       // month lands on the 14th of the next month.
       f.setDate(f.getDate()+pago.getCliente().getCli_dias());
       
     

     parametro.put("razon", ut.trim(para.getRazon())); 
    
     parametro.put("direccion", ut.trim(para.getDireccion()));    
    
     parametro.put("telefono","TEL: "+ut.trim(para.getTelefono()));
    
     parametro.put("numerorecibo","NRO.: "+String.valueOf(pago.getPven_nrorecibo()));
    
     parametro.put("cliente","CLIENTE: "+ ut.trim(pago.getCliente().getApellido())+", "+ ut.trim(pago.getCliente().getNombre()));
    
     // peso is 0 when the client has no weight row or the lookup failed.
     parametro.put("peso","PESO: "+ut.cambDecimal(peso)); 
    
     parametro.put("subtotal", ut.cambDecimal(pago.getTotalgs()));
     
   
    
     parametro.put("fecha", ut.trim(pago.getFecha())); 
    
     parametro.put("efectivo", ut.cambDecimal(pago.getMontoreci()));
    
     parametro.put("vuelto", ut.cambDecimal(vuelto));
     
     parametro.put("piepagina", ut.trim(para.getMessa()));
     
     // The validity period runs from the payment date to that date plus the client's cli_dias
     // days.
     parametro.put("validez", "VALIDO DESDE "+ut.dataString(i)+" HASTA "+ut.dataString(f));
     


    // Preview type 0 shows a viewer. Type 1 writes a PDF and opens it. Any other value fills
    // nothing and shows nothing.
    if(Conexion.getConf().getPc_tipoprevisualizacion()==0)
    {
        JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, new JREmptyDataSource());

        JasperViewer jviewer=new JasperViewer(jasperPrint, false);
        jviewer.setTitle("RECIBO "+numrecibo);
        jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        jviewer.setExtendedState(Frame.MAXIMIZED_BOTH); 
        jviewer.setVisible(true);
    } else if(Conexion.getConf().getPc_tipoprevisualizacion()==1)
    {
        JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, new JREmptyDataSource());
        // Removing the / and : separators keeps the current date and time usable in a file name.
        String hora=ut.fechaActual().replace("/","")+""+ut.getHora().replace(":", "");
        // The target folder must already exist for the export to succeed. A failure here lands in
        // the outer catch.
        JasperExportManager.exportReportToPdfFile(jasperPrint,"c:/REPORTES/rep"+hora+".pdf");
        try 
        {
            File path = new File ("c:/REPORTES/rep"+hora+".pdf");
            // Opens the file with the system's registered PDF application. An IOException is
            // swallowed, and the saved file stays in place.
            Desktop.getDesktop().open(path);
        } catch (IOException ex) 
        {
            // no hay soporte de aplicaciones
        }

    }
  
}
catch (Exception j)
  {
    System.out.println("Mensaje de Error:"+j.getMessage());
    j.printStackTrace();
  } 


  
  
   }
   
   
   
  
  
   /**
    * Runs the caller's complete SQL text and copies each row's client columns into one ClienteVO.
    * With several rows the last one wins, and with none an empty ClienteVO is returned. The query
    * must select every column read below. The trimmed string columns must be non-null, because a
    * null fails on trim and the method then shows a dialog and returns null. cli_costcuota and
    * cli_dias are optional: reading a missing column throws inside its own try and is skipped.
    */
   public static ClienteVO buscarClienteSQL(String SQL)
   {
      
     try 
      {
        Connection conn=Conexion.conectar();
        ClienteVO clienteres=new ClienteVO();  

          String sql = SQL;
          PreparedStatement pst = conn.prepareStatement(sql);
          ResultSet rs=pst.executeQuery();



            while(rs.next())
            {

               clienteres.setCodigo(rs.getInt("cli_cod"));        
               clienteres.setNombre(rs.getString("cli_nombre").trim());
               clienteres.setApellido(rs.getString("cli_apelli").trim());
               clienteres.setCedula(rs.getString("cli_cedula")); 
               clienteres.setDireccion(rs.getString("cli_direc").trim());
               clienteres.setTelefono(rs.getString("cli_tel").trim());
               clienteres.setTelefono2(rs.getString("cli_telab").trim());
               clienteres.setNacionalidad(rs.getInt("cli_nacion"));
               clienteres.setRuc(rs.getString("cli_ruc").trim());
               clienteres.setDiv(rs.getString("cli_dv").trim());
               clienteres.setLugar(rs.getString("cli_lug").trim());
               clienteres.setCredito(rs.getDouble("cli_credit"));
               clienteres.setCreanterior(rs.getDouble("cli_creant"));
               clienteres.setSaldoanterior(rs.getDouble("cli_deusal"));
               clienteres.setSaldo(rs.getDouble("cli_sal"));
               clienteres.setCodeudor(rs.getString("cli_esposa").trim());
               clienteres.setCoddireccion(rs.getString("cli_esdir").trim());
               clienteres.setTelcodeudor(rs.getString("cli_estel").trim());
               clienteres.setCedcodeudor(rs.getInt("cli_esci"));
               clienteres.setFechacre(rs.getString("cli_fecre").trim());
               clienteres.setCodzona(rs.getInt("cli_zona"));
               clienteres.setCorreo(rs.getString("cli_correo").trim()); 
               clienteres.setFnacimiento(rs.getString("cli_naci").trim());
               clienteres.setVendedor(rs.getInt("cli_vendedor"));

               try
               {
                 clienteres.setCli_costcuota(rs.getDouble("cli_costcuota"));
               }catch(Exception e){}
               
               try
               {
                 clienteres.setCli_dias(rs.getInt("cli_dias"));
               }catch(Exception e){}
               

            }

        if(conn != null){ conn.close();    }
        if(rs   != null){ rs.close();	   } 	
        return clienteres;


       }catch(Exception e)
        {
           JOptionPane.showMessageDialog(null, "Error al buscar cliente "+e);
           e.printStackTrace();

        }
    
    
    return null;
   }


   /**
    * Returns the weight from the client's newest reg_peso row, matching client codes after
    * trimming both sides. Returns 0 when no row exists, or after a dialog when any exception
    * occurs.
    */
   private double busPeso(String cliente, String anho)
  {
      try 
      {
          Connection con=Conexion.conectar();
          // The subquery picks the highest pes_codigo for the client, so the outer query returns
          // at most that one row.
          String sql="select * from reg_peso where pes_codigo = (select max(pes_codigo) from reg_peso where trim(pes_cliente) = trim(?)) order by pes_codigo";
          System.out.println(sql);

          PreparedStatement pst;
          ResultSet rs;

          pst = con.prepareStatement(sql);
          pst.setString(1, cliente);
          rs  = pst.executeQuery();  

          if(rs.next())
          {
             double peso=rs.getDouble("pes_peso");
             con.close();
             rs.close();
             
             return peso;
             
             
          }else
          {   
              con.close();
              rs.close();
              
              return 0;
              
              
          }
      
      } catch (Exception ex) 
        {
          JOptionPane.showMessageDialog(null, "Error al buscar peso .!");
          ex.printStackTrace();
        }
      
      return  0;
  }
    
}
