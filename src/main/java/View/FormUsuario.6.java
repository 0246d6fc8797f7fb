package View;

import Util.InterfaceEmpleado;
import Util.InterfaceSeguridad;
import Util.InterfaceUsuario;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

public class FormUsuario extends JDialog implements InterfaceUsuario, InterfaceSeguridad, InterfaceEmpleado

{
    private JCheckBox ChkCotizacion;
    private JCheckBox chkAdelantoSalario;
    private JCheckBox chkAdminisper;
    private JCheckBox chkAdministrador;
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
    private JCheckBox chkGastoVehiculo;
    private JCheckBox chkGastos;
    private JCheckBox chkGastosRealizados;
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
    private JCheckBox chkValstock;
    private JCheckBox chkVcreditos;
    private JCheckBox chkVehiculo;
    private JCheckBox chkVehiculos;
    private JCheckBox chkVenta;
    private JCheckBox chkVentasRealizadas;
    private JCheckBox chkViststockMin;
    private JCheckBox chkXubicacion;
    private JCheckBox chkXvencimiento;
    private JCheckBox chkZclientes;
    private JCheckBox chkdetCredcomp;
    private JCheckBox chkdeuvenclli;
    private JCheckBox jCheckAdministrarPrecios;
    private JCheckBox jCheckAprobacion;
    private JCheckBox jCheckModificarSoloImagenes;
    private JCheckBox jCheckModificarVehiculos;

    /*
     * Loads the current user's data into the text fields and sets the level
     * radio button and the permission check boxes from the user's values.
     */
    private void carTexto() {
        if (usuario != null) {
            if (usuario.getCodigo() > 0) {
                txtNumerousua.setText(String.valueOf(usuario.getCodigo()));
                txtNomapell.setText(usuario.getNombapelli().trim());
                txtLogin.setText(usuario.getLogin());
                txtContrasena.setText(usuario.getContrasena());
                txtUcargo.setText(usuario.getCargo());
                txtNumcaja.setText(String.valueOf(usuario.getNumcaja()));
                txtCodEmpleado.setText(usuario.getCodemple()+"");
                if (usuario.getNivel() == 1) {
                    rbNiv1.setSelected(true);
                } else {
                    if (usuario.getNivel() == 2) {
                        rbNiv2.setSelected(true);
                    } else if (usuario.getNivel() == 3) {
                        rbNivel3.setSelected(true);
                    } else if (usuario.getNivel() == 4) {
                        rbNivel4.setSelected(true);
                    }
                      else if (usuario.getNivel() == 5) {
                        rbNivel5.setSelected(true);
                    }
                    else if (usuario.getNivel() == 6) {
                        rbNivel6.setSelected(true);
                    }
                    else if (usuario.getNivel() == 7) {
                        rbNivel7.setSelected(true);
                    }
                }
                if (usuario.getArchivo() == 0) {
                    chkArchivos.setSelected(false);
                } else {
                    chkArchivos.setSelected(true);
                }
                if (usuario.getAuditoria() == 0) {
                    chkAuditoria.setSelected(false);
                } else {
                    chkAuditoria.setSelected(true);
                }
                if (usuario.getApermisos() == 0) {
                    chkAdminisper.setSelected(false);
                } else {
                    chkAdminisper.setSelected(true);
                }
                if (usuario.getParametros() == 0) {
                    chkParametros.setSelected(false);
                } else {
                    chkParametros.setSelected(true);
                }
                if (usuario.getMovimientos() == 0) {
                    chkMovimientos.setSelected(false);
                } else {
                    chkMovimientos.setSelected(true);
                }
                if (usuario.getRefactventa() == 0) {
                    chkReimpresion.setSelected(false);
                } else {
                    chkReimpresion.setSelected(true);
                }
                if (usuario.getVentas() == 0) {
                    chkVenta.setSelected(false);
                } else {
                    chkVenta.setSelected(true);
                }
                if (usuario.getCompras() == 0) {
                    chkCompras.setSelected(false);
                } else {
                    chkCompras.setSelected(true);
                }
                if (usuario.getGastos() == 0) {
                    chkGastos.setSelected(false);
                } else {
                    chkGastos.setSelected(true);
                }
                if (usuario.getCotizacion() == 0) {
                    ChkCotizacion.setSelected(false);
                } else {
                    ChkCotizacion.setSelected(true);
                }
                if (usuario.getArqcaja() == 0) {
                    chkArqueo.setSelected(false);
                } else {
                    chkArqueo.setSelected(true);
                }
                if (usuario.getAjustes() == 0) {
                    chkAjustes.setSelected(false);
                } else {
                    chkAjustes.setSelected(true);
                }
                if (usuario.getCobcredito() == 0) {
                    chkCobranzacred.setSelected(false);
                } else {
                    chkCobranzacred.setSelected(true);
                }
                if (usuario.getPagoprov() == 0) {
                    chkPagoprov.setSelected(false);
                } else {
                    chkPagoprov.setSelected(true);
                }
                if (usuario.getAnulfac() == 0) {
                    chkAnulacionfac.setSelected(false);
                } else {
                    chkAnulacionfac.setSelected(true);
                }
                if (usuario.getDepbanc() == 0) {
                    chkDepositob.setSelected(false);
                } else {
                    chkDepositob.setSelected(true);
                }
                if (usuario.getIntereses() == 0) {
                    chkInteres.setSelected(false);
                } else {
                    chkInteres.setSelected(true);
                }
                if (usuario.getRegistros() == 0) {
                    chkRegistros.setSelected(false);
                } else {
                    chkRegistros.setSelected(true);
                }
                if (usuario.getZonacli() == 0) {
                    chkZclientes.setSelected(false);
                } else {
                    chkZclientes.setSelected(true);
                }
                if (usuario.getNacionacli() == 0) {
                    chkNclientes.setSelected(false);
                } else {
                    chkNclientes.setSelected(true);
                }
                if (usuario.getFichacli() == 0) {
                    chkFiclientes.setSelected(false);
                } else {
                    chkFiclientes.setSelected(true);
                }
                if (usuario.getCatprod() == 0) {
                    chkCatprod.setSelected(false);
                } else {
                    chkCatprod.setSelected(true);
                }
                if (usuario.getUbiprod() == 0) {
                    chkUprod.setSelected(false);
                } else {
                    chkUprod.setSelected(true);
                }
                if (usuario.getUnidades() == 0) {
                    chkUnidadesp.setSelected(false);
                } else {
                    chkUnidadesp.setSelected(true);
                }
                if (usuario.getBancos() == 0) {
                    chkBancos.setSelected(false);
                } else {
                    chkBancos.setSelected(true);
                }
                if (usuario.getTargetas() == 0) {
                    chkTargetas.setSelected(false);
                } else {
                    chkTargetas.setSelected(true);
                }
                if (usuario.getProducto() == 0) {
                    chkProductos.setSelected(false);
                } else {
                    chkProductos.setSelected(true);
                }
                if (usuario.getProveedores() == 0) {
                    chkProveedores.setSelected(false);
                } else {
                    chkProveedores.setSelected(true);
                }
                if (usuario.getCajachica() == 0) {
                    chkCajachica.setSelected(false);
                } else {
                    chkCajachica.setSelected(true);
                }
                if (usuario.getCbanco() == 0) {
                    chkCuentab.setSelected(false);
                } else {
                    chkCuentab.setSelected(true);
                }
                if (usuario.getIyconsul() == 0) {
                    chkInfconsult.setSelected(false);
                } else {
                    chkInfconsult.setSelected(true);
                }
                if (usuario.getStocklista() == 0) {
                    chkStoclista.setSelected(false);
                } else {
                    chkStoclista.setSelected(true);
                }
                if (usuario.getStock() == 0) {
                    chkStock.setSelected(false);
                } else {
                    chkStock.setSelected(true);
                }
                if (usuario.getStockxprov() == 0) {
                    chkStockxprov.setSelected(false);
                } else {
                    chkStockxprov.setSelected(true);
                }
                if (usuario.getVistastkmin() == 0) {
                    chkViststockMin.setSelected(false);
                } else {
                    chkViststockMin.setSelected(true);
                }
                if (usuario.getXubicacion() == 0) {
                    chkXubicacion.setSelected(false);
                } else {
                    chkXubicacion.setSelected(true);
                }
                if (usuario.getXvencimiento()== 0) {
                    chkXvencimiento.setSelected(false);
                } else {
                    chkXvencimiento.setSelected(true);
                }
                if (usuario.getLisprov() == 0) {
                    chkListaprov.setSelected(false);
                } else {
                    chkListaprov.setSelected(true);
                }
                if (usuario.getLiscli() == 0) {
                    chkListacli.setSelected(false);
                } else {
                    chkListacli.setSelected(true);
                }
                if (usuario.getDgasto() == 0) {
                    chkDgasto.setSelected(false);
                } else {
                    chkDgasto.setSelected(true);
                }
                if (usuario.getCompra() == 0) {
                    chkCompra.setSelected(false);
                } else {
                    chkCompra.setSelected(true);
                }
                if (usuario.getCompcont() == 0) {
                    chkCompracont.setSelected(false);
                } else {
                    chkCompracont.setSelected(true);
                }
                if (usuario.getCompcred() == 0) {
                    chkCompracred.setSelected(false);
                } else {chkCompracred.setSelected(true);}

                if (usuario.getDetcredcomp() == 0){chkdetCredcomp.setSelected(false);} else {chkdetCredcomp.setSelected(true);}

                if (usuario.getDeuvencli() == 0){chkdeuvenclli.setSelected(false);} else {chkdeuvenclli.setSelected(true);}

                if (usuario.getValstock() == 0){chkValstock.setSelected(false);} else {chkValstock.setSelected(true);}

                if (usuario.getChequeemi() == 0){chkCheqemi.setSelected(false);} else {chkCheqemi.setSelected(true);}
                if (usuario.getCbancos() == 0){chkCbancos.setSelected(false);} else {chkCbancos.setSelected(true);}
                if (usuario.getDepbanco() == 0){chkDepbancarios.setSelected(false);} else {chkDepbancarios.setSelected(true);}
                if (usuario.getCventas() == 0){chkConventas.setSelected(false);} else {chkConventas.setSelected(true);}
                if (usuario.getEmpledados() == 0){chkEmpleados.setSelected(false);} else {chkEmpleados.setSelected(true);}
                if (usuario.getRegemple() == 0){chkRempleados.setSelected(false);} else {chkRempleados.setSelected(true);}
                if (usuario.getLiqsalarios() == 0){chkLsalarios.setSelected(false);} else {chkLsalarios.setSelected(true);}
                if (usuario.getAdelanto() == 0){chkAsueldos.setSelected(false);} else {chkAsueldos.setSelected(true);}
                if (usuario.getIadelanto() == 0){chkIasueldo.setSelected(false);} else {chkIasueldo.setSelected(true);}
                if (usuario.getMantenimiento() == 0){chkMantenimiento.setSelected(false);} else {chkMantenimiento.setSelected(true);}
                if (usuario.getCseguridad() == 0){chkCseguridad.setSelected(false);} else {chkCseguridad.setSelected(true);}
                if (usuario.getIniciali() == 0){chkInicializciones.setSelected(false);} else {chkInicializciones.setSelected(true);}
                if (usuario.getBmovimientos() == 0){chkBmovimiento.setSelected(false);} else {chkBmovimiento.setSelected(true);}
                if (usuario.getInitodo() == 0){chkItodo.setSelected(false);} else {chkItodo.setSelected(true);}
                if (usuario.getUsuario() == 0){chkUsuario.setSelected(false);} else {chkUsuario.setSelected(true);}
                if (usuario.getCambsena() == 0){chkCsena.setSelected(false);} else {chkCsena.setSelected(true);}
                if (usuario.getHabiusua() == 0){chkHnusuario.setSelected(false);} else {chkHnusuario.setSelected(true);}
                if (usuario.getProgra() == 0){chkProgramador.setSelected(false);} else {chkProgramador.setSelected(true);}
                if (usuario.getAdministrador() == 0){chkAdministrador.setSelected(false);} else {chkAdministrador.setSelected(true);}
                if (usuario.getDetventas() == 0){chkDventa.setSelected(false);} else {chkDventa.setSelected(true);}
                if (usuario.getVentcred() == 0){chkVcreditos.setSelected(false);} else {chkVcreditos.setSelected(true);}
                if (usuario.getSalant() == 0){chkSanterior.setSelected(false);} else {chkSanterior.setSelected(true);}
                if (usuario.getHistorial() == 0){chkHistoria.setSelected(false);} else {chkHistoria.setSelected(true);}
                if (usuario.getProductos() == 0){chkProducto.setSelected(false);} else {chkProducto.setSelected(true);}
                if (usuario.getClient() == 0){chkCliente.setSelected(false);} else {chkCliente.setSelected(true);}
                if (usuario.getProveed() == 0){chkProveedor.setSelected(false);} else {chkProveedor.setSelected(true);}
                if (usuario.getInfcicaja() == 0){chkIccajas.setSelected(false);} else {chkIccajas.setSelected(true);}
                if (usuario.getComppcomp() == 0){chkCpcompras.setSelected(false);} else {chkCpcompras.setSelected(true);}
                if (usuario.getAprobacion() == 0){jCheckAprobacion.setSelected(false);} else {jCheckAprobacion.setSelected(true);}
                if (usuario.getUs_modificar_solo_imagen_vehiculo() == 0){
                    jCheckModificarSoloImagenes.setSelected(false);
                }else{
                    jCheckModificarSoloImagenes.setSelected(true);
                }
                if (usuario.getUs_modificar_vehiculo() == 0){
                    jCheckModificarVehiculos.setSelected(false);
                }else{
                    jCheckModificarVehiculos.setSelected(true);
                }
                if (usuario.getUs_modificar_vehiculo_f6() == 0){
                    jCheckModificarVehiculosF6.setSelected(false);
                }else{
                    jCheckModificarVehiculosF6.setSelected(true);
                }
                if (usuario.getUs_administrar_precios() == 0){
                    jCheckAdministrarPrecios.setSelected(false);
                }else{
                    jCheckAdministrarPrecios.setSelected(true);
                }
                if (usuario.getUs_btn_gastos() == 0){
                    chkGastos.setSelected(false);
                }else{
                    chkGastos.setSelected(true);
                }
                if (usuario.getUs_btn_gasto_vehiculo() == 0){
                    chkGastoVehiculo.setSelected(false);
                }else{
                    chkGastoVehiculo.setSelected(true);
                }
                if (usuario.getUs_btn_anulaciones() == 0){
                    chkAnulaciones.setSelected(false);
                }else{
                    chkAnulaciones.setSelected(true);
                }
                if (usuario.getUs_btn_ventas_realizadas() == 0){
                    chkVentasRealizadas.setSelected(false);
                }else{
                    chkVentasRealizadas.setSelected(true);
                }
                if (usuario.getUs_btn_vehiculo() == 0){
                    chkVehiculo.setSelected(false);
                }else{
                    chkVehiculo.setSelected(true);
                }
                if (usuario.getUs_btn_caja_chica() == 0){
                    chkCajaChica.setSelected(false);
                }else{
                    chkCajaChica.setSelected(true);
                }
                if (usuario.getUs_btn_modificar_deuda() == 0){
                    chkModificarDeuda.setSelected(false);
                }else{
                    chkModificarDeuda.setSelected(true);
                }
                if (usuario.getUs_btn_gastos_realizados()== 0){
                    chkGastosRealizados.setSelected(false);
                }else{
                    chkGastosRealizados.setSelected(true);
                }
                if (usuario.getUs_btn_realizar_venta() == 0){
                    chkRealizarVenta.setSelected(false);
                }else{
                    chkRealizarVenta.setSelected(true);
                }
                if (usuario.getUs_btn_ingreso_egreso() == 0){
                    chkIngresoEgreso.setSelected(false);
                }else{
                    chkIngresoEgreso.setSelected(true);
                }
                if (usuario.getUs_btn_judiciales() == 0){
                    chkJudiciales.setSelected(false);
                }else{
                    chkJudiciales.setSelected(true);
                }
                if (usuario.getUs_btn_cotizacion() == 0){
                    chkCotizacion.setSelected(false);
                }else{
                    chkCotizacion.setSelected(true);
                }
                if (usuario.getUs_btn_cuotas_cobradas() == 0){
                    chkCuotasCobradas.setSelected(false);
                }else{
                    chkCuotasCobradas.setSelected(true);
                }
                if (usuario.getUs_btn_cuenta_bancaria() == 0){
                    chkCuentaBancaria.setSelected(false);
                }else{
                    chkCuentaBancaria.setSelected(true);
                }
                if (usuario.getUs_btn_bienes_uso() == 0){
                    chkBienesDeUso.setSelected(false);
                }else{
                    chkBienesDeUso.setSelected(true);
                }
                if (usuario.getUs_btn_desistir_cuenta() == 0){
                    chkDesistirCuenta.setSelected(false);
                }else{
                    chkDesistirCuenta.setSelected(true);
                }
                if (usuario.getUs_btn_cobrar_pre_contado() == 0){
                    chkCobrarPreContado.setSelected(false);
                }else{
                    chkCobrarPreContado.setSelected(true);
                }
                if (usuario.getUs_btn_otros_ingresos() == 0){
                    chkOtrosIngresos.setSelected(false);
                }else{
                    chkOtrosIngresos.setSelected(true);
                }
                if (usuario.getUs_btn_listado_chapa() == 0){
                    chkListadoDeChapas.setSelected(false);
                }else{
                    chkListadoDeChapas.setSelected(true);
                }
                if (usuario.getUs_btn_anular_deuda_inicial() == 0){
                    chkListadoGastoVehiculo.setSelected(false);
                }else{
                    chkListadoGastoVehiculo.setSelected(true);
                }
                if (usuario.getUs_btn_anular_deuda_inicial() == 0){
                    chkAnularDeudaInicial.setSelected(false);
                }else{
                    chkAnularDeudaInicial.setSelected(true);
                }
                if (usuario.getUs_btn_reimpresion() == 0){
                    chkReimpresionVenta.setSelected(false);
                }else{
                    chkReimpresionVenta.setSelected(true);
                }
                if (usuario.getUs_btn_liquidacion_salario() == 0){
                    chkLiquidacionSalario.setSelected(false);
                }else{
                    chkLiquidacionSalario.setSelected(true);
                }
                if (usuario.getUs_btn_adelanto_salario() == 0){
                    chkAdelantoSalario.setSelected(false);
                }else{
                    chkAdelantoSalario.setSelected(true);
                }
                if (usuario.getUs_btn_registrar_chapas() == 0){
                    chkRegistrarChapas.setSelected(false);
                }else{
                    chkRegistrarChapas.setSelected(true);
                }
                if (usuario.getUs_btn_exoneracion() == 0){
                    chkExoneracion.setSelected(false);
                }else{
                    chkExoneracion.setSelected(true);
                }
                if (usuario.getUs_btn_bloquear_desbloquear_cliente() == 0){
                    chkBloquearDesbloquearCliente.setSelected(false);
                }else{
                    chkBloquearDesbloquearCliente.setSelected(true);
                }
                if (usuario.getUs_btn_bloquear_desbloquear_cliente_credito() == 0){
                    chkBloquearDesbloquearClienteCredito.setSelected(false);
                }else{
                    chkBloquearDesbloquearClienteCredito.setSelected(true);
                }
                if (usuario.getUs_refinanciar_deuda() == 0){
                    chkRefinanciarDeuda.setSelected(false);
                }else{
                    chkRefinanciarDeuda.setSelected(true);
                }
                if (usuario.getCajaVenta() == 0){
                    chkCajaVenta.setSelected(false);
                }else{
                    chkCajaVenta.setSelected(true);
                }
                if (usuario.getUs_btn_clientes() == 0){
                    chkClientes.setSelected(false);
                }else{
                    chkClientes.setSelected(true);
                }
                if (usuario.getUs_btn_pre_aprovacion() == 0){
                    chkPreAprobacion.setSelected(false);
                }else{
                    chkPreAprobacion.setSelected(true);
                }
                if (usuario.getUs_btn_cobranza() == 0){
                    chkCobranza.setSelected(false);
                }else{
                    chkCobranza.setSelected(true);
                }
                if (usuario.getUs_btn_vehiculos() == 0){
                    chkVehiculos.setSelected(false);
                }else{
                    chkVehiculos.setSelected(true);
                }
                if(usuario.getUs_cajaingresoegreso() == 0){
                    chkIngEgreSoloUsuario.setSelected(false);
                }else{
                    chkIngEgreSoloUsuario.setSelected(true);
                }
                if (usuario.getBtnIngresoEgresoCuenta() == 0){
                    chkIngresoEgresoCuenta.setSelected(false);
                }else{
                    chkIngresoEgresoCuenta.setSelected(true);
                }
            }
        }
    }
}
