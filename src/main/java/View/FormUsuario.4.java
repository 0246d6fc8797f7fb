package View;

import Controler.DAOUsuario;

import Util.InterfaceEmpleado;
import Util.InterfaceSeguridad;
import Util.InterfaceUsuario;
import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class FormUsuario extends javax.swing.JDialog implements InterfaceUsuario, InterfaceSeguridad, InterfaceEmpleado{
    private JCheckBox ChkCotizacion;
    private JButton btnGrabar;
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
    private JCheckBox chkCotizacion;
    private JCheckBox chkCpcompras;
    private JCheckBox chkCseguridad;
    private JCheckBox chkCsena;
    private JCheckBox chkCuentaBancaria;
    private JCheckBox chkCuentab;
    private JCheckBox chkCuotasCobradas;
    private JCheckBox chkDepbancarios;
    private JCheckBox chkDepositob;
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
    private JCheckBox chkVentasRealizadas;
    private JCheckBox chkViststockMin;
    private JCheckBox jCheckAdministrarPrecios;
    private JCheckBox jCheckModificarSoloImagenes;
    private JCheckBox jCheckModificarVehiculos;
    private JCheckBox jCheckModificarVehiculosF6;
    private JCheckBox jCheckPermisosEspeciales;
    private JTextField txtCodEmpleado;
    private void chkMovimientosActionPerformed(java.awt.event.ActionEvent evt)
    {
        if(chkMovimientos.isSelected())
        {
            chkMovimientos.setSelected(true);
            chkReimpresion.setSelected(true);
            chkVenta.setSelected(true);                               
            chkCompras.setSelected(true);
            chkGasto.setSelected(true);
            ChkCotizacion.setSelected(true);
            chkArqueo.setSelected(true);
            chkAjustes.setSelected(true);
            chkCobranzacred.setSelected(true);
            chkPagoprov.setSelected(true);
            chkAnulacionfac.setSelected(true);
            chkDepositob.setSelected(true);
            chkInteres.setSelected(true);
        } else 
        {
            chkMovimientos.setSelected(false);
            chkReimpresion.setSelected(false);
            chkVenta.setSelected(false);                               
            chkCompras.setSelected(false);
            chkGasto.setSelected(false);
            ChkCotizacion.setSelected(false);
            chkArqueo.setSelected(false);
            chkAjustes.setSelected(false);
            chkCobranzacred.setSelected(false);
            chkPagoprov.setSelected(false);
            chkAnulacionfac.setSelected(false);
            chkDepositob.setSelected(false);
            chkInteres.setSelected(false);
        }
    }
    private void pnArchivoKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }                                 
    private void chkAdminisperKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }                                        
    private void chkParametrosKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }                                        
    private void chkAuditoriaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }                                       
    private void chkArchivosKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }                                      
    private void chkArchivosActionPerformed(java.awt.event.ActionEvent evt) {
        if(chkArchivos.isSelected()){
            chkAuditoria.setSelected(true);
            chkAdminisper.setSelected(true);
            chkParametros.setSelected(true);
        }else{
            chkAuditoria.setSelected(false);
            chkAdminisper.setSelected(false);
            chkParametros.setSelected(false);
        }
    }                                     
    private void chkProductoActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           
    private void jCheckModificarVehiculosActionPerformed(java.awt.event.ActionEvent evt) {                                                         
    }                                                        
    private void jCheckModificarVehiculosKeyPressed(java.awt.event.KeyEvent evt) {                                                    
    }                                                   
    private void jCheckModificarSoloImagenesKeyPressed(java.awt.event.KeyEvent evt) {                                                       
    }                                                      
    private void jPanel13KeyPressed(java.awt.event.KeyEvent evt) {                                    
    }                                   
    private void jCheckAprobacionActionPerformed(java.awt.event.ActionEvent evt) {                                                 
    }                                                
    private void jCheckModificarVehiculosF6KeyPressed(java.awt.event.KeyEvent evt) {                                                      
    }                                                     
    private void jCheckModificarSoloImagenesActionPerformed(java.awt.event.ActionEvent evt) {                                                            
    }                                                           
    private void chkGastosActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         
    private void chkGastosKeyPressed(java.awt.event.KeyEvent evt) {                                    
    }                                   
    private void chkGastoVehiculoKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           
    private void chkAnulacionesKeyPressed(java.awt.event.KeyEvent evt) {                                          
    }                                         
    private void chkVentasRealizadasKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkVehiculoKeyPressed(java.awt.event.KeyEvent evt) {                                       
    }                                      
    private void chkJudicialesKeyPressed(java.awt.event.KeyEvent evt) {                                         
    }                                        
    private void chkCajaChicaKeyPressed(java.awt.event.KeyEvent evt) {                                        
    }                                       
    private void chkModificarDeudaKeyPressed(java.awt.event.KeyEvent evt) {                                             
    }                                            
    private void chkGastosRealizadosKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkRealizarVentaKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           
    private void chkAnularDeudaInicialKeyPressed(java.awt.event.KeyEvent evt) {                                                 
    }                                                
    private void chkCotizacionKeyPressed(java.awt.event.KeyEvent evt) {                                         
    }                                        
    private void chkCuotasCobradasKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkCuentaBancariaKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkRegistrarChapasKeyPressed(java.awt.event.KeyEvent evt) {                                              
    }                                             
    private void chkReimpresionVentaKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkBienesDeUsoKeyPressed(java.awt.event.KeyEvent evt) {                                          
    }                                         
    private void chkDesistirCuentaKeyPressed(java.awt.event.KeyEvent evt) {                                             
    }                                            
    private void chkAdelantoSalarioKeyPressed(java.awt.event.KeyEvent evt) {                                              
    }                                             
    private void chkIngresoEgresoKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           
    private void jPanel14KeyPressed(java.awt.event.KeyEvent evt) {                                    
    }                                   
    private void chkLiquidacionSalarioKeyPressed(java.awt.event.KeyEvent evt) {                                                 
    }                                                
    private void chkCobrarPreContadoKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkOtrosIngresosKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           
    private void chkListadoDeChapasKeyPressed(java.awt.event.KeyEvent evt) {                                              
    }                                             
    private void chkListadoGastoVehiculoKeyPressed(java.awt.event.KeyEvent evt) {                                                   
    }                                                  
    private void chkBienesDeUsoActionPerformed(java.awt.event.ActionEvent evt) {                                              
    }                                             
    private void jCheckAdministrarPreciosActionPerformed(java.awt.event.ActionEvent evt) {                                                         
    }                                                        
    private void jCheckAdministrarPreciosKeyPressed(java.awt.event.KeyEvent evt) {                                                    
    }                                                   
    private void jCheckModificarVehiculosF6ActionPerformed(java.awt.event.ActionEvent evt) {                                                           
    }                                                          
    private void chkExoneracionKeyPressed(java.awt.event.KeyEvent evt) {                                          
    }                                         
    private void jCheckPermisosEspecialesActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        jCheckModificarSoloImagenes.setSelected(jCheckPermisosEspeciales.isSelected());
        jCheckModificarVehiculos.setSelected(jCheckPermisosEspeciales.isSelected());
        jCheckModificarVehiculosF6.setSelected(jCheckPermisosEspeciales.isSelected());
        jCheckAdministrarPrecios.setSelected(jCheckPermisosEspeciales.isSelected());
    }                                                        
    private void jCheckPermisosEspecialesKeyPressed(java.awt.event.KeyEvent evt) {                                                    
    }                                                   
    private void chkGestionCobranzasActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        chkGastos.setSelected(chkGestionCobranzas.isSelected());
        chkGastoVehiculo.setSelected(chkGestionCobranzas.isSelected());
        chkAnulaciones.setSelected(chkGestionCobranzas.isSelected());
        chkVentasRealizadas.setSelected(chkGestionCobranzas.isSelected());
        chkVehiculo.setSelected(chkGestionCobranzas.isSelected());
        chkCajaChica.setSelected(chkGestionCobranzas.isSelected());
        chkModificarDeuda.setSelected(chkGestionCobranzas.isSelected());
        chkGastosRealizados.setSelected(chkGestionCobranzas.isSelected());
        chkRealizarVenta.setSelected(chkGestionCobranzas.isSelected());
        chkIngresoEgreso.setSelected(chkGestionCobranzas.isSelected());
        chkJudiciales.setSelected(chkGestionCobranzas.isSelected());
        chkCotizacion.setSelected(chkGestionCobranzas.isSelected());
        chkCuotasCobradas.setSelected(chkGestionCobranzas.isSelected());
        chkReimpresionVenta.setSelected(chkGestionCobranzas.isSelected());
        chkCuentaBancaria.setSelected(chkGestionCobranzas.isSelected());
        chkRegistrarChapas.setSelected(chkGestionCobranzas.isSelected());
        chkBienesDeUso.setSelected(chkGestionCobranzas.isSelected());
        chkDesistirCuenta.setSelected(chkGestionCobranzas.isSelected());
        chkCobrarPreContado.setSelected(chkGestionCobranzas.isSelected());
        chkOtrosIngresos.setSelected(chkGestionCobranzas.isSelected());
        chkListadoDeChapas.setSelected(chkGestionCobranzas.isSelected());
        chkListadoGastoVehiculo.setSelected(chkGestionCobranzas.isSelected());
        chkAnularDeudaInicial.setSelected(chkGestionCobranzas.isSelected());
        chkLiquidacionSalario.setSelected(chkGestionCobranzas.isSelected());
        chkAdelantoSalario.setSelected(chkGestionCobranzas.isSelected());
        chkExoneracion.setSelected(chkGestionCobranzas.isSelected());
        chkBloquearDesbloquearCliente.setSelected(chkGestionCobranzas.isSelected());
        chkBloquearDesbloquearClienteCredito.setSelected(chkGestionCobranzas.isSelected());
        chkRefinanciarDeuda.setSelected(chkGestionCobranzas.isSelected());
        chkClientes.setSelected(chkGestionCobranzas.isSelected());
        chkPreAprobacion.setSelected(chkGestionCobranzas.isSelected());
        chkCobranza.setSelected(chkGestionCobranzas.isSelected());
        chkVehiculos.setSelected(chkGestionCobranzas.isSelected());
        chkIngresoEgresoCuenta.setSelected(chkGestionCobranzas.isSelected());
    }                                                   
    private void chkGestionCobranzasKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkBloquearDesbloquearClienteKeyPressed(java.awt.event.KeyEvent evt) {                                                         
    }                                                        
    private void chkBloquearDesbloquearClienteActionPerformed(java.awt.event.ActionEvent evt) {                                                              
    }                                                             
    private void chkRefinanciarDeudaActionPerformed(java.awt.event.ActionEvent evt) {                                                    
    }                                                   
    private void chkRefinanciarDeudaKeyPressed(java.awt.event.KeyEvent evt) {                                               
    }                                              
    private void chkBloquearDesbloquearClienteCreditoActionPerformed(java.awt.event.ActionEvent evt) {                                                                     
    }                                                                    
    private void chkBloquearDesbloquearClienteCreditoKeyPressed(java.awt.event.KeyEvent evt) {                                                                  
    }                                                                 
    private void chkCajaVentaKeyPressed(java.awt.event.KeyEvent evt) {                                        
    }                                       
    private void chkVehiculosKeyPressed(java.awt.event.KeyEvent evt) {                                        
    }                                       
    private void chkClientesKeyPressed(java.awt.event.KeyEvent evt) {                                       
    }                                      
    private void chkPreAprobacionKeyPressed(java.awt.event.KeyEvent evt) {                                            
    }                                           
    private void chkCobranzaKeyPressed(java.awt.event.KeyEvent evt) {                                       
    }                                      
    private void chkClientesActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           
    private void chkCobranzaActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           
    private void chkDesistieronActionPerformed(java.awt.event.ActionEvent evt) {                                               
    }                                              
    private void chkDesistieronKeyPressed(java.awt.event.KeyEvent evt) {                                          
    }                                         
    private void chkModificadorefinanciadoActionPerformed(java.awt.event.ActionEvent evt) {                                                          
    }                                                         
    private void chkModificadorefinanciadoKeyPressed(java.awt.event.KeyEvent evt) {                                                     
    }                                                    
    private void chkCorregirCuentaActionPerformed(java.awt.event.ActionEvent evt) {                                                  
    }                                                 
    private void chkCorregirCuentaKeyPressed(java.awt.event.KeyEvent evt) {                                             
    }                                            
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        FormConempleado form = new FormConempleado(this,true);
        form.setVisible(true);
    }                                        
    private void txtCodEmpleadoKeyPressed(java.awt.event.KeyEvent evt) {                                          
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            nombreEmpleado(Integer.parseInt(txtCodEmpleado.getText()));
            btnGrabar.requestFocus();
        }
        botonGen(evt);
    }                                         
    private void chkIngresoEgresoCuentaActionPerformed(java.awt.event.ActionEvent evt) {                                                       
    }                                                      
    private void chkIngresoEgresoCuentaKeyPressed(java.awt.event.KeyEvent evt) {                                                  
    }                                                 
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                FormUsuario dialog = new FormUsuario(null, true);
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
    private utGen ut = new utGen();
    private int OPERACION  = 1;
    private int MODIFICA = 2;
    private int usua;
    private void inicializar(){
        OPERACION  = 1;
        txtNumerousua.setText(String.valueOf(DAOUsuario.ultimoCod()+1));
        this.chkUsuariosis.setVisible(false);
        this.txtNomapell.setText("");
        this.txtLogin.setText("");
        this.txtContrasena.setText("");
        this.txtConcontrasena.setText("");
        this.txtUcargo.setText("");
        this.txtNumcaja.setText("0");
        this.txtCodEmpleado.setText("0");
        this.txtNombresEmpleado.setText("");
        this.txtNomapell.requestFocus();
        this.txtNumerousua.setEditable(false);
        rbNiv1.setSelected(true);
        chkArchivos.setSelected(false);
        chkAuditoria.setSelected(false);
        chkAdminisper.setSelected(false);
        chkParametros.setSelected(false);
        chkMovimientos.setSelected(false);
        chkReimpresion.setSelected(false);
        chkVenta.setSelected(false);                               
        chkCompras.setSelected(false);
        chkGasto.setSelected(false);
        ChkCotizacion.setSelected(false);
        chkArqueo.setSelected(false);
        chkAjustes.setSelected(false);
        chkCobranzacred.setSelected(false);
        chkPagoprov.setSelected(false);
        chkAnulacionfac.setSelected(false);
        chkDepositob.setSelected(false);
        chkInteres.setSelected(false);
        chkRegistros.setSelected(false);    
        chkZclientes.setSelected(false);
        chkNclientes.setSelected(false);
        chkFiclientes.setSelected(false);
        chkCatprod.setSelected(false);
        chkUprod.setSelected(false);
        chkUnidadesp.setSelected(false);
        chkBancos.setSelected(false);
        chkTargetas.setSelected(false);
        chkProductos.setSelected(false);
        chkProveedores.setSelected(false);
        chkCajachica.setSelected(false);
        chkCuentab.setSelected(false);
        chkInfconsult.setSelected(false);
        chkStoclista.setSelected(false);
        chkStock.setSelected(false);
        chkStockxprov.setSelected(false);
        chkViststockMin.setSelected(false);
        chkXubicacion.setSelected(false);
        chkXvencimiento.setSelected(false);
        chkListaprov.setSelected(false);
        chkListacli.setSelected(false);
        chkDgasto.setSelected(false);
        chkCompra.setSelected(false);
        chkCompracont.setSelected(false);
        chkCompracred.setSelected(false);
        chkdetCredcomp.setSelected(false);
        chkdeuvenclli.setSelected(false);
        chkValstock.setSelected(false);
        chkCheqemi.setSelected(false);
        chkCbancos.setSelected(false);
        chkDepbancarios.setSelected(false);
        chkConventas.setSelected(false);
        chkEmpleados.setSelected(false);
        chkRempleados.setSelected(false);
        chkLsalarios.setSelected(false);
        chkAsueldos.setSelected(false);
        chkIasueldo.setSelected(false);
        chkMantenimiento.setSelected(false);
        chkCseguridad.setSelected(false);
        chkInicializciones.setSelected(false);
        chkBmovimiento.setSelected(false);
        chkItodo.setSelected(false);
        chkUsuario.setSelected(false);
        chkCsena.setSelected(false);
        chkHnusuario.setSelected(false);
        chkProgramador.setSelected(false);
        chkAdministrador.setSelected(false);
        chkDventa.setSelected(false);
        chkVcreditos.setSelected(false);
        chkSanterior.setSelected(false);
        chkAdmvalstock.setSelected(false);
        chkHistoria.setSelected(false);
        chkProducto.setSelected(false);
        chkCliente.setSelected(false);
        chkProveedor.setSelected(false);
        chkIccajas.setSelected(false);
        chkCpcompras.setSelected(false);
        jCheckAprobacion.setSelected(false);
        jCheckModificarSoloImagenes.setSelected(false);
        jCheckModificarVehiculos.setSelected(false);
        jCheckModificarVehiculosF6.setSelected(false);
        jCheckAdministrarPrecios.setSelected(false);
        
        //PESTAÑA Gestion Cobranzas
        chkGastos.setSelected(false);
        chkGastoVehiculo.setSelected(false);
        chkAnulaciones.setSelected(false);
        chkVentasRealizadas.setSelected(false);
        chkVehiculo.setSelected(false);
        chkCajaChica.setSelected(false);
        chkModificarDeuda.setSelected(false);
        chkGastosRealizados.setSelected(false);
        chkRealizarVenta.setSelected(false);
        chkIngresoEgreso.setSelected(false);
        chkJudiciales.setSelected(false);
        chkCotizacion.setSelected(false);
        chkCuotasCobradas.setSelected(false);
        chkReimpresionVenta.setSelected(false);
        chkCuentaBancaria.setSelected(false);
        chkRegistrarChapas.setSelected(false);
        chkBienesDeUso.setSelected(false);
        chkDesistirCuenta.setSelected(false);
        chkCobrarPreContado.setSelected(false);
        chkOtrosIngresos.setSelected(false);
        chkListadoDeChapas.setSelected(false);
        chkListadoGastoVehiculo.setSelected(false);
        chkAnularDeudaInicial.setSelected(false);
        chkLiquidacionSalario.setSelected(false);
        chkAdelantoSalario.setSelected(false);
        chkExoneracion.setSelected(false);
        chkBloquearDesbloquearCliente.setSelected(false);
        chkBloquearDesbloquearClienteCredito.setSelected(false);
        chkRefinanciarDeuda.setSelected(false);
        chkClientes.setSelected(false);
        chkPreAprobacion.setSelected(false);
        chkCobranza.setSelected(false);
        chkVehiculos.setSelected(false);
        chkIngresoEgresoCuenta.setSelected(false);
    }
}
