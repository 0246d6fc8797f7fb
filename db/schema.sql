-- Esquema del sistema. Se carga en la base local (erp) y en la base nube (erp_nube):
--   psql -h 127.0.0.1 -U postgres -d erp -v maquina=NOMBRE -f db/schema.sql
-- maquina es el nombre de esta terminal (COMPUTERNAME, si no el usuario del sistema);
-- sin -v se toma el usuario del sistema.
\if :{?maquina}
\else
\set maquina `whoami`
\endif

create table usuario (
    us_nro integer primary key,
    us_nombre varchar(60) not null default '',
    us_login varchar(30) not null default '',
    us_sena varchar(100) not null default '', -- sal:hash de la contrasena (PBKDF2, ver DAOUsuario)
    us_cargo varchar(40) not null default '',
    us_numcaja integer not null default 0,
    us_codemple integer not null default 0,
    us_nivel integer not null default 1,
    us_borrado integer not null default 0,
    -- permisos de la pantalla de usuarios (0/1)
    us_archivo integer not null default 0,
    us_auditoria integer not null default 0,
    us_parametros integer not null default 0,
    us_apermisos integer not null default 0,
    us_movimientos integer not null default 0,
    us_refactventa integer not null default 0,
    us_ventas integer not null default 0,
    us_compras integer not null default 0,
    us_gastos integer not null default 0,
    us_cotizacion integer not null default 0,
    us_arqcaja integer not null default 0,
    us_ajustes integer not null default 0,
    us_cobcredito integer not null default 0,
    us_pagoprov integer not null default 0,
    us_anulfac integer not null default 0,
    us_depbanc integer not null default 0,
    us_intereses integer not null default 0,
    us_registros integer not null default 0,
    us_zonacli integer not null default 0,
    us_nacionacli integer not null default 0,
    us_fichacli integer not null default 0,
    us_catprod integer not null default 0,
    us_ubiprod integer not null default 0,
    us_unidades integer not null default 0,
    us_bancos integer not null default 0,
    us_targetas integer not null default 0,
    us_producto integer not null default 0,
    us_proveedores integer not null default 0,
    us_cajachica integer not null default 0,
    us_cbanco integer not null default 0,
    us_stocklista integer not null default 0,
    us_iyconsul integer not null default 0,
    us_stock integer not null default 0,
    us_stockxprov integer not null default 0,
    us_vistastkmin integer not null default 0,
    us_xubicacion integer not null default 0,
    us_xvencimiento integer not null default 0,
    us_lisprov integer not null default 0,
    us_liscli integer not null default 0,
    us_dgasto integer not null default 0,
    us_compra integer not null default 0,
    us_compcont integer not null default 0,
    us_compcred integer not null default 0,
    us_detcredcomp integer not null default 0,
    us_deuvencli integer not null default 0,
    us_valstock integer not null default 0,
    us_chequeemi integer not null default 0,
    us_cbancos integer not null default 0,
    us_depbanco integer not null default 0,
    us_cventas integer not null default 0,
    us_empledados integer not null default 0,
    us_regemple integer not null default 0,
    us_liqsalarios integer not null default 0,
    us_adelanto integer not null default 0,
    us_iadelanto integer not null default 0,
    us_mantenimiento integer not null default 0,
    us_cseguridad integer not null default 0,
    us_iniciali integer not null default 0,
    us_bmovimientos integer not null default 0,
    us_initodo integer not null default 0,
    us_usuario integer not null default 0,
    us_cambsena integer not null default 0,
    us_habiusua integer not null default 0,
    us_progra integer not null default 0,
    us_administrador integer not null default 0,
    us_detventas integer not null default 0,
    us_ventcred integer not null default 0,
    us_salant integer not null default 0,
    us_historial integer not null default 0,
    us_productos integer not null default 0,
    us_client integer not null default 0,
    us_proveed integer not null default 0,
    us_infcicaja integer not null default 0,
    us_comppcomp integer not null default 0,
    us_aprobacion integer not null default 0,
    us_modificar_solo_imagen_vehiculo integer not null default 0,
    us_modificar_vehiculo integer not null default 0,
    us_modificar_vehiculo_f6 integer not null default 0,
    us_administrar_precios integer not null default 0,
    us_btn_gastos integer not null default 0,
    us_btn_gasto_vehiculo integer not null default 0,
    us_btn_anulaciones integer not null default 0,
    us_btn_ventas_realizadas integer not null default 0,
    us_btn_vehiculo integer not null default 0,
    us_btn_caja_chica integer not null default 0,
    us_btn_modificar_deuda integer not null default 0,
    us_btn_gastos_realizados integer not null default 0,
    us_btn_realizar_venta integer not null default 0,
    us_btn_ingreso_egreso integer not null default 0,
    us_btn_judiciales integer not null default 0,
    us_btn_cotizacion integer not null default 0,
    us_btn_cuotas_cobradas integer not null default 0,
    us_btn_cuenta_bancaria integer not null default 0,
    us_btn_registrar_chapas integer not null default 0,
    us_btn_bienes_uso integer not null default 0,
    us_btn_desistir_cuenta integer not null default 0,
    us_btn_cobrar_pre_contado integer not null default 0,
    us_btn_otros_ingresos integer not null default 0,
    us_btn_listado_chapa integer not null default 0,
    us_btn_listado_gasto_vehiculo integer not null default 0,
    us_btn_anular_deuda_inicial integer not null default 0,
    us_btn_reimpresion integer not null default 0,
    us_btn_liquidacion_salario integer not null default 0,
    us_btn_adelanto_salario integer not null default 0,
    us_btn_exoneracion integer not null default 0,
    us_btn_bloquear_desbloquear_cliente integer not null default 0,
    us_btn_bloquear_desbloquear_cliente_credito integer not null default 0,
    us_refinanciar_deuda integer not null default 0,
    us_cajaventa integer not null default 0,
    us_btn_clientes integer not null default 0,
    us_btn_pre_aprovacion integer not null default 0,
    us_btn_cobranza integer not null default 0,
    us_btn_vehiculos integer not null default 0,
    us_btn_desistieron integer not null default 0,
    us_btn_modificadorefinanciado integer not null default 0,
    us_btn_corregircuenta integer not null default 0,
    us_cajaingresoegreso integer not null default 0,
    us_btn_ingreso_egreso_cuenta integer not null default 0
);

create table pancontrol (
    pc_nro serial primary key,
    pc_maquina varchar(60) not null,
    pc_area varchar(30) not null default '',
    pc_impresora varchar(100) not null default '',
    pc_implegalrecibo varchar(100) not null default '',
    pc_devsena varchar(30) not null default '',
    pc_elisena varchar(30) not null default '',
    pc_sendevolucion integer not null default 0,
    pc_seneliminar integer not null default 0,
    pc_imppro integer not null default 0,
    pc_fecventa integer not null default 0,
    pc_tipnegocio integer not null default 0,
    pc_tipcieimp integer not null default 0,
    pc_cstock integer not null default 0,
    pc_tinventario integer not null default 0,
    pc_cjxfecha integer not null default 0,
    pc_cjxusuario integer not null default 0,
    pc_deposito integer not null default 1,
    pc_empresa integer not null default 0,
    pc_local integer not null default 1,
    pc_moneda integer not null default 0,
    pc_soperativo integer not null default 0,
    pc_tipoprevisualizacion integer not null default 0,
    pc_ventadirecta integer not null default 0
);

-- Datos iniciales: el usuario del primer ingreso (contrasena admin) y la fila de esta terminal.
insert into usuario (us_nro, us_nombre, us_login, us_sena, us_cargo, us_numcaja, us_nivel)
values (1, 'ADMINISTRADOR', 'admin', 'd96073694e102869b73a19f2fa20f42b:80ef99a315d5df73732bf08e647bc57fefc969b2d01958150755cfb6c791bf42', 'ADMINISTRADOR', 1, 1);
insert into pancontrol (pc_maquina) values (:'maquina');

-- cotizacion del dia (Gs por unidad); utGen usa la ultima fila
create table cotizacion (
    cot_nro serial primary key,
    cot_fecha varchar(10) not null default '',
    cot_dolarcompra numeric not null default 0,
    cot_dolarventa numeric not null default 0,
    cot_realcompra numeric not null default 0,
    cot_realventa numeric not null default 0,
    cot_pesocompra numeric not null default 0,
    cot_pesoventa numeric not null default 0,
    cot_eurocompra numeric not null default 0,
    cot_euroventa numeric not null default 0
);
insert into cotizacion (cot_fecha, cot_dolarcompra, cot_dolarventa, cot_realcompra, cot_realventa, cot_pesocompra, cot_pesoventa, cot_eurocompra, cot_euroventa)
values (to_char(current_date, 'DD/MM/YYYY'), 7300, 7400, 1300, 1400, 6, 8, 7900, 8100);

-- empleados
create table empleado (
    emp_nro integer primary key,
    emp_nombre varchar(60) not null default '',
    emp_apelli varchar(60) not null default '',
    emp_numced varchar(20) not null default '',
    emp_tele1 varchar(30) not null default '',
    emp_domicilio varchar(100) not null default '',
    emp_cargo varchar(40) not null default '',
    emp_sueldo double precision not null default 0,
    emp_fechaingre varchar(10) not null default '',
    emp_empresa integer not null default 0,
    emp_comisionista integer not null default 0,
    emp_borrado integer not null default 0
);

-- tablas de los DAO A..O (Controler/DAOAdelantoschapista ... DAOOrdenTrabajo)
create table adelantoschapista (
    id integer primary key,
    fecha text,
    funcionario_id integer default 0,
    gasto_id integer default 0,
    moneda integer default 0,
    monto double precision default 0,
    descripcion text,
    borrado integer default 0
);

create table funcionariochaperia (
    id integer primary key,
    nombre text,
    cedula text,
    usuario integer default 0,
    borrado integer default 0
);

create table anfabricacion (
    anfa_cod integer primary key,
    anfa_descripcion varchar(60) not null default ''
);

create table marca (
    mar_cod integer primary key,
    mar_descripcion varchar(60) not null default ''
);

create table modelo (
    mo_cod integer primary key,
    mo_descripcion varchar(60) not null default '',
    mo_tipo varchar(60) not null default ''
);

create table color (
    co_cod integer primary key,
    co_descripcion varchar(60) not null default ''
);

create table tipvehiculo (
    tip_cod integer primary key,
    tip_descripcion varchar(60) not null default ''
);

create table procedencia (
    prc_cod integer primary key,
    prc_descri varchar(60) not null default ''
);

create table importador (
    imp_cod integer primary key,
    imp_razon varchar(100) not null default ''
);

create table vehiculo (
    ve_nrochasis varchar(60) not null default '',
    ve_marca integer default 0,
    ve_modelo integer default 0,
    ve_anfabricacion integer default 0,
    ve_color integer default 0,
    ve_detprod varchar(60) not null default '',
    ve_recienimportado integer default 0,
    ve_recuperado integer default 0
);

create table banco (
    ban_nro integer primary key,
    ban_descripcion varchar(100) not null default '',
    ban_borrado integer not null default 0
);

create table borrarliquidacion (
    codigoliquidacion integer,
    borrado integer default 0,
    fecha text,
    hora text,
    maquina text,
    usuario integer default 0
);

create table liquidaciones (
    liq_nro integer primary key,
    liq_empleado integer default 0,
    liq_fecha text,
    liq_fechadesde text,
    liq_fechahasta text,
    liq_hora text,
    liq_usuario integer default 0,
    liq_ultliquidacion text,
    liq_cantdias integer default 0,
    liq_canthora text,
    liq_totextra text,
    liq_totferiado text,
    liq_adelanto double precision default 0,
    liq_descuotcompra double precision default 0,
    liq_montferiado double precision default 0,
    liq_monthextra double precision default 0,
    liq_saldo double precision default 0,
    liq_sueldo double precision default 0,
    liq_totcomicobro double precision default 0,
    liq_totcomision double precision default 0,
    liq_totcomiventa double precision default 0,
    liq_totventas double precision default 0,
    liq_totpventas double precision default 0,
    liq_totpcosto double precision default 0,
    liq_totutilidad double precision default 0,
    liq_totcomiuti double precision default 0,
    liq_saldocomiuti double precision default 0,
    liq_tototrosdescuentos double precision default 0,
    liq_totdescxatraso double precision default 0
);

create table liquidacion_empleado (
    lie_id integer primary key,
    lie_creacion text,
    lie_desde text,
    lie_hasta text,
    lie_moneda integer default 0,
    lie_cobrar double precision default 0,
    lie_totalcomisiones double precision default 0,
    lie_totalmetas double precision default 0,
    lie_sueldo double precision default 0,
    lie_otroingreso double precision default 0,
    lie_deuda double precision default 0,
    lie_adelanto double precision default 0,
    lie_descuento double precision default 0,
    lie_borrado integer default 0,
    lie_usuario integer default 0,
    lie_maquina text
);

create table presupuesto_venta (
    prv_nroliquidacion integer default 0,
    prv_comisioncobrada integer default 0
);

create table pagocomision (
    pagc_nroliquidacion integer default 0,
    pagc_borrado integer default 0
);

create table gasto (
    g_codigoliquidacion integer default 0,
    g_borrado integer default 0,
    g_nro integer,
    g_fecha varchar(10) default '',
    g_motivo text default '',
    g_monto double precision default 0,
    g_moneda integer default 1,
    g_tipgasto integer default 0,
    g_caja varchar(60) default '',
    g_usuario integer default 0,
    g_fechacarga varchar(10) default '',
    g_deposito integer default 0,
    g_valor double precision default 0,
    g_numfactura varchar(20) default '',
    g_ingresarencaja integer default 0,
    g_cierre integer default 0,
    g_nrocierre integer default 0
);

create table descuentos (
    liquidacion integer default 0,
    estado integer default 0
);

create table adelanto (
    ad_nroliquidacion integer default 0,
    ad_liquidado integer default 0
);

create table ventacre (
    venc_nro integer primary key,
    venc_cliente varchar(20) not null default '',
    venc_numventa integer not null default 0,
    venc_fecha varchar(10) not null default '',
    venc_fechac varchar(10) not null default '',
    venc_fechaini varchar(10) not null default '',
    venc_fechaentrega varchar(10) not null default '',
    venc_tippago integer not null default 0,
    venc_tipcobro integer not null default 0,
    venc_cantcuota integer not null default 0,
    venc_interescre double precision not null default 0,
    venc_montxcuot double precision not null default 0,
    venc_totalc double precision not null default 0,
    venc_entretot double precision not null default 0,
    venc_inientrega double precision not null default 0,
    venc_saldo double precision not null default 0,
    venc_montoventa double precision not null default 0,
    venc_cdolar double precision not null default 0,
    venc_creal double precision not null default 0,
    venc_cpeso double precision not null default 0,
    venc_ceuro double precision not null default 0,
    venc_moneda integer not null default 1,
    venc_cobrador integer not null default 0,
    venc_empleado integer not null default 0,
    venc_tipoperacion integer not null default 0,
    venc_tipomodi integer not null default 0,
    venc_tipo varchar(60) not null default '',
    venc_referencia integer not null default 0,
    venc_detallereferencia varchar(100) not null default '',
    venc_operacion_relacionada integer default 0,
    venc_borrado integer default 0,
    venc_anulacion text,
    venc_generadoporliquidacion integer default 0,
    venc_cancelado integer not null default 0,
    venc_desactivado integer not null default 0,
    venc_liquidado integer not null default 0,
    venc_cobrar integer not null default 0,
    venc_responsable integer not null default 0,
    venc_abogado varchar(100) not null default '',
    venc_nomostrarenbalance integer not null default 0,
    venc_fechanoquitarbalance varchar(60) not null default '',
    venc_ultimopago varchar(20) not null default 'SIN PAGO',
    venc_ultimaagenda varchar(25),
    venc_diasatraso integer not null default 0,
    venc_cantidadcuotasatrasada integer not null default 0,
    venc_mensajeenviado integer not null default 0,
    venc_clientedeposita integer not null default 0,
    venc_seguro integer not null default 0,
    venc_tiposeguro integer not null default 0,
    venc_empresaseguro integer default 1,
    venc_poliza varchar(60) not null default '',
    venc_costo double precision not null default 0,
    venc_montocuotaunit double precision default 0,
    venc_inideudaseguro integer default 0,
    venc_desistioseguro integer not null default 0,
    venc_chasis varchar(60) not null default '',
    venc_chapa integer not null default 0,
    venc_escribania integer not null default 0,
    venc_ubicacion varchar(150) not null default '',
    venc_ubicacioncv integer default 0,
    venc_gasto double precision not null default 0,
    venc_pagochapa integer not null default 0,
    venc_pagochapamonto double precision not null default 0,
    venc_fechaultpagocosto varchar(10) not null default '',
    venc_estadoverificacion integer default 0,
    venc_observacion text,
    venc_observaciondetalle text,
    venc_ulttrabajogerente varchar(50),
    usuariosct integer not null default 0,
    maquinasct varchar(60) not null default ''
);

create table deuinicial (
    dini_generadoporliquidacion integer default 0,
    dini_borrado integer default 0
);

create table cliente_seprelad (
    codigo integer primary key,
    nombre text,
    cedula text,
    ruc text,
    profesion text,
    direccion text,
    ciudad text,
    telefono text
);

create table compras (
    com_id serial primary key,
    com_proveedor integer default 0,
    com_comprobante text default '',
    com_fecha text default '',
    com_hora text default '',
    com_fecha_carga text default '',
    com_moneda integer default 0,
    com_usuario integer default 0,
    com_maquina text default '',
    com_fecha_sistema timestamp with time zone default now(),
    com_items integer default 0,
    com_borrado integer default 0,
    com_total double precision default 0,
    com_obs text default '',
    com_estado integer default 0
);

create table detalle_compra (
    dc_id serial primary key,
    dc_compra integer default 0,
    dc_chasis text default '',
    dc_marca integer default 0,
    dc_modelo integer default 0,
    dc_anio integer default 0,
    dc_color integer default 0,
    dc_tipo integer default 0,
    dc_procedencia integer default 0,
    dc_importador integer default 0,
    dc_precio_compra double precision default 0,
    dc_obs text default '',
    dc_borrado integer default 0,
    dc_estado integer default 0
);

create table proveedors (
    id integer primary key,
    nombre text,
    observacion text,
    borrado integer default 0,
    maquina text,
    usuario integer default 0,
    fecha text
);

create table conteo (
    con_id integer primary key,
    con_fecha text,
    con_usuario integer default 0,
    con_maquina text,
    con_borrado integer default 0,
    con_montoguarani double precision default 0,
    con_montodolar double precision default 0,
    con_monto_guaranies_caja double precision default 0,
    con_monto_dolar_caja double precision default 0
);

create table deposito (
    dep_nro integer primary key,
    dep_descripcion varchar(60) not null default '',
    dep_encargado varchar(60) not null default '',
    dep_telefono varchar(30) not null default '',
    dep_direccion varchar(100) not null default '',
    dep_borrado integer not null default 0
);

create table empresa (
    emp_cod integer primary key,
    emp_empresa text,
    emp_propietario text,
    emp_cedula text,
    emp_nombre text,
    emp_cedulapropietario text,
    emp_vendedornombre text,
    emp_vendedorruc text,
    emp_vendedornacionalidad text,
    emp_vendedorestadocivil text,
    emp_borrado integer default 0
);

create table entrasale (
    es_id serial primary key,
    es_origen text default '',
    es_descripcion text default '',
    es_moneda integer default 0,
    es_debito double precision default 0,
    es_credito double precision default 0,
    es_pc text default '',
    es_fecha text default '',
    es_hora text default '',
    es_borrado integer default 0
);

create table entrasalereclamo (like entrasale including all);

create table entrasale_repuestos (
    like entrasale including all,
    es_venta integer default 0,
    es_usuario integer default 0
);

create table entra_sale_equipamientos (
    like entrasale including all,
    es_factura text default '',
    es_venta integer default 0,
    es_usuario integer default 0
);

create table ganancia_perdida (
    gse_id integer primary key,
    gse_chasis text,
    gse_cedula text,
    gse_monto double precision default 0,
    gse_moneda integer default 0,
    gse_fecha text,
    gse_motivo text,
    gse_borrado integer default 0,
    gse_pc text,
    gse_usuario integer default 0,
    gse_tipo integer default 0
);

create table garantia_mantenimiento (
    gm_id serial primary key,
    gm_motorestado integer default 0,
    gm_cajaestado integer default 0,
    gm_accesorioestado integer default 0,
    gm_motormeses integer default 0,
    gm_cajameses integer default 0,
    gm_accesoriosmeses integer default 0,
    gm_borrado integer default 0,
    gm_ventacod integer,
    gm_fecha varchar(15),
    gm_hora varchar(15),
    gm_usuario integer,
    gm_maquina varchar(200),
    gm_horasistema time with time zone default now(),
    gm_mantenimientocod integer,
    gm_kilometraje double precision default 0
);

create table km_mantenimiento (
    venta_id integer default 0,
    motor text,
    fecha text
);

create table llamadas (
    l_nro integer primary key,
    l_fecha text,
    l_hora text,
    l_cliente text,
    l_usuario integer default 0,
    l_observacion text,
    l_duracion text,
    l_fecfijada text,
    l_credito integer default 0,
    l_operacion integer default 0,
    l_maquina text
);

create table ordentrabajos (
    id serial primary key,
    detalle text,
    responsable text,
    resposableid integer default 0,
    estado integer default 0,
    prioridad integer default 0,
    fecha text,
    hora text,
    cliente text,
    chasis text,
    vehiculo text,
    vendedor text,
    recibe text,
    fecharetiro text,
    elnonix text,
    tipoorden text,
    nombre text,
    celular text,
    lugar text,
    calificacion integer default 0,
    motivocalificacion text,
    horaentrada text,
    horasalida text,
    usuario integer default 0,
    borrado integer default 0,
    modalidad integer default 0,
    comision double precision default 50000
);

create table detalle_orden_trabajo (
    dot_id serial primary key,
    dot_orden_trabajo integer,
    dot_tipo_trabajo integer,
    dot_descripcion text default '',
    dot_fecha_estimada text default '',
    dot_hora_estimada text default '',
    dot_confirmacion_responsable integer default 0,
    dot_confirmacion_supervisor integer default 0,
    dot_confirmacion_final integer default 0,
    dot_fecha_salida_responsable text default '',
    dot_hora_salida_responsable text default '',
    dot_fecha_salida_supervisor text default '',
    dot_hora_salida_supervisor text default '',
    dot_fecha_salida_final text default '',
    dot_hora_salida_final text default '',
    dot_encargado_trabajo integer default 0,
    dot_estado integer default 0,
    dot_borrado integer default 0,
    dot_total double precision default 0,
    dot_tipo integer default 0
);

create table orden_tipo_trabajo (
    or_tip_id serial primary key,
    or_tip_nombre text,
    or_tip_precio double precision default 0,
    or_tip_categoria integer default 0,
    or_tip_borrado integer default 0,
    or_tip_tipo integer default 0
);

create table ventacab (
    ven_nro integer primary key,
    ven_cliente varchar(20) not null default '',
    ven_fecha varchar(10) not null default '',
    ven_hora varchar(10) not null default '',
    ven_fechacarga varchar(10) not null default '',
    ven_total double precision not null default 0,
    ven_descuento double precision not null default 0,
    ven_tipo integer not null default 1,
    ven_moneda integer not null default 1,
    ven_vendedor integer not null default 0,
    ven_usuario integer not null default 0,
    ven_empresa integer not null default 0,
    ven_confirmado integer not null default 0,
    ven_borrado integer not null default 0,
    ven_cierre integer not null default 0,
    ven_nrocierre integer not null default 0,
    ven_nropresupuesto integer not null default 0,
    ven_mantenimientoinicial integer not null default 0,
    ven_montogerente double precision not null default 0,
    ven_tienechapa integer not null default 0,
    ven_ultimaagenda varchar(25),
    ven_desistioya integer not null default 0
);

create table ventadet (
    det_nro integer not null default 0,
    det_codprod varchar(60) not null default '',
    det_cantidad double precision not null default 0,
    det_preciov double precision not null default 0,
    det_total double precision not null default 0,
    det_borrado integer not null default 0
);

create table clientes (
    cli_cod serial primary key,
    cli_cedula varchar(20) not null default '',
    cli_dv varchar(2) not null default '',
    cli_nombre varchar(60) not null default '',
    cli_apelli varchar(60) not null default '',
    cli_direc varchar(150) not null default '',
    cli_tel varchar(40) not null default '',
    cli_telab varchar(40) not null default '',
    cli_nacion integer not null default 0,
    cli_ruc varchar(20) not null default '',
    cli_lug varchar(100) not null default '',
    cli_credit double precision not null default 0,
    cli_creant double precision not null default 0,
    cli_deusal double precision not null default 0,
    cli_sal double precision not null default 0,
    cli_esposa varchar(100) not null default '',
    cli_esdir varchar(150) not null default '',
    cli_estel varchar(40) not null default '',
    cli_esci integer not null default 0,
    cli_fecre varchar(10) not null default '',
    cli_naci varchar(10) not null default '',
    cli_correo varchar(100) not null default '',
    cli_zona integer not null default 0,
    cli_cobrador integer not null default 0,
    cli_vendedor integer not null default 0,
    cli_escivil integer not null default 0,
    cli_dircobro varchar(150) not null default '',
    cli_nombref3 varchar(100) not null default '',
    cli_telref3 varchar(40) not null default '',
    cli_nombref4 varchar(100) not null default '',
    cli_telref4 varchar(40) not null default '',
    cli_contribuyente integer not null default 0,
    cli_costcuota double precision not null default 0,
    cli_dias integer not null default 0,
    cli_tipomodalidad integer not null default 0,
    cli_pesoinicial double precision not null default 0,
    cli_cantfotos integer not null default 0,
    cli_borrado integer not null default 0
);

create table productos (
    pro_codori varchar(60) not null default '',
    pro_detalle varchar(150) not null default '',
    pro_venta1 double precision not null default 0
);

create table stocktodos (
    id integer not null default 0,
    tipo varchar(60) not null default '',
    chasis varchar(60) not null default '',
    marca varchar(60) not null default '',
    modelo varchar(60) not null default '',
    ano varchar(10) not null default '',
    color varchar(60) not null default '',
    observacion text default '',
    entregaminima double precision default 0,
    contado3meses double precision default 0,
    meses12 double precision default 0,
    meses18 double precision default 0,
    contado double precision default 0,
    costo double precision default 0,
    estado text default '',
    sena text default '',
    sucursal text default '',
    ubicacion text default '',
    contadogs double precision default 0,
    deportivo text default '',
    fechaingreso text default '',
    stock double precision default 0
);

create table ingresoegreso (
    ie_origen varchar(60) not null default '',
    ie_codoperacion integer not null default 0,
    ie_descripcion text not null default '',
    ie_moneda integer not null default 1,
    ie_ingreso double precision not null default 0,
    ie_egreso double precision not null default 0,
    ie_usuario integer not null default 0,
    ie_fecha varchar(10) not null default '',
    ie_chapa integer not null default 0,
    ie_borrado integer not null default 0,
    ie_fechaelimina varchar(20) not null default '',
    ie_maquinaelimina varchar(60) not null default '',
    ie_usuarioelimina integer not null default 0
);

-- tablas de los DAO P..Z, Online/DAOHost, DAOOtros_ingresos e ingresoegreso (DAOIngresoEgreso, arriba)
create table otros_ingresos (
    oi_codigo serial primary key,
    oi_fecha timestamp,
    oi_factura text default '',
    oi_detalle text default '',
    oi_monto double precision default 0,
    oi_tipo integer default 0,
    oi_borrado integer default 0,
    oi_moneda integer default 1,
    oi_usuario integer default 0,
    oi_operacion integer default 0,
    oi_caja integer default 0
);

create table pagocambiovolante (
    pgc_id integer primary key,
    pgc_codigo integer default 0,
    pgc_monto double precision default 0,
    pgc_fecha text default '',
    pgc_usuario integer default 0,
    pgc_maquina text default '',
    pgc_borrado integer default 0,
    pgc_chasis text default '',
    pgc_codigo_gasto integer default 0
);
create table pagochaperia (like pagocambiovolante including all);
create table pagolavadero (like pagocambiovolante including all);

create table cabecera_pago_banco (
    ps_id serial primary key,
    ps_idcliente integer,
    ps_cedula text,
    ps_idbanco integer,
    ps_numero_boleta text,
    ps_observacion text,
    ps_monto_deposito double precision,
    ps_monto_cobrar double precision,
    ps_moneda integer,
    ps_link_archivo text,
    ps_estado integer,
    ps_nro_pago integer,
    ps_usuario integer,
    ps_fecha text,
    ps_hora text,
    ps_maquina text,
    ps_fechabd timestamp with time zone default now(),
    ps_borrado integer default 0,
    ps_usuarioelimina integer default 0,
    ps_motivoelimina text,
    ps_fechaelimina text
);

create table pagoventa (
    pven_borrado integer default 0,
    pven_detalle_pago_banco integer default 0,
    pven_nro integer,
    pven_numventa integer default 0,
    pven_tipventa integer default 0,
    pven_fecha varchar(10) default '',
    pven_hora varchar(10) default '',
    pven_totalgs double precision default 0,
    pven_nrosuboperacion integer default 0,
    pven_cliente varchar(20) default '',
    pven_montorgs double precision default 0,
    pven_vuelto double precision default 0,
    pven_exoneracion double precision default 0,
    pven_interes double precision default 0,
    pven_exointeres double precision default 0,
    pven_efectivo integer default 0,
    pven_cheque integer default 0,
    pven_tcredito integer default 0,
    pven_tdebito integer default 0,
    pven_nota integer default 0,
    pven_usuario integer default 0,
    pven_nrorecibo integer default 0,
    pven_fechacarga varchar(10) default '',
    pven_cierre integer default 0,
    pven_responsable integer default 0,
    pven_seguroliquidado integer default 0,
    pven_cantcuotastext text default ''
);

create table pedidorepuesto (
    prp_id serial primary key,
    prp_proveedorid integer default 0,
    prp_productoid integer default 0,
    prp_observacion text default '',
    prp_usuario integer default 0,
    prp_fecha text default '',
    prp_maquina text default '',
    prp_borrado integer default 0
);

create table pedidorepuesto_detalle (
    prd_id serial primary key,
    prd_pedidorepuestoid integer default 0,
    prd_productos_repuestoid integer default 0,
    prd_cantidad double precision default 0,
    prd_precio double precision default 0,
    prd_total double precision default 0,
    prd_entrega double precision default 0,
    prd_estado integer default 0,
    prd_liquidado integer default 0,
    prd_gasto integer default 0
);

create table pago_pedidorepuesto (
    ppr_id serial primary key,
    ppr_monto double precision default 0,
    ppr_cantidad double precision default 0,
    ppr_usuario integer default 0,
    ppr_fecha text default '',
    ppr_maquina text default '',
    ppr_borrado integer default 0
);

create table pago_pedidorepuestodetalle (
    ppd_pago integer default 0,
    ppd_pedidodetalle integer default 0
);

create table productos_repuesto (
    prr_cod integer primary key,
    prr_codigo text default '',
    prr_descripcion text default '',
    prr_stock double precision default 0,
    prr_stockminimo double precision default 0,
    prr_compra double precision default 0,
    prr_venta1 double precision default 0,
    prr_venta2 double precision default 0,
    prr_usuario integer default 0,
    prr_fechaingreso text default '',
    prr_maquina text default '',
    prr_usuariomodificado integer default 0,
    prr_fechamodificado text default '',
    prr_maquinamodificado text default '',
    prr_borrado integer default 0,
    prr_deposito integer default 0
);

create table productos_calvofen (
    prc_cod integer primary key,
    prc_codigo text default '',
    prc_descripcion text default '',
    prc_stock double precision default 0,
    prc_stockminimo double precision default 0,
    prc_compra double precision default 0,
    prc_venta1 double precision default 0,
    prc_venta2 double precision default 0,
    prc_usuario integer default 0,
    prc_fechaingreso text default '',
    prc_maquina text default '',
    prc_usuariomodificado integer default 0,
    prc_fechamodificado text default '',
    prc_maquinamodificado text default '',
    prc_borrado integer default 0,
    prc_deposito integer default 0
);

create table productos_equipamientos (
    pe_id serial primary key,
    pe_codigo_barra text not null unique,
    pe_descripcion text not null,
    pe_stock double precision default 0,
    pe_stockminimo double precision default 0,
    pe_compra double precision default 0,
    pe_venta1 double precision default 0,
    pe_venta2 double precision default 0,
    pe_usuario integer default 0,
    pe_fechaingreso text default '',
    pe_maquina text default '',
    pe_usuariomodificado integer default 0,
    pe_fechamodificado text default '',
    pe_maquinamodificado text default '',
    pe_borrado integer default 0,
    pe_deposito integer default 0,
    pe_reserva integer default 0
);

create table promesa_pago (
    pp_id serial primary key,
    pp_clicedula varchar(150),
    pp_observacion text,
    pp_usuario integer default 0,
    pp_borrado integer default 0,
    pp_fecfijada char(20),
    fechasct timestamp with time zone default now(),
    usuariosct integer default 0,
    pp_operacion integer default 0
);

create table proveedor_respuesto (
    prr_id serial primary key,
    prr_ruc text default '',
    prr_nombre text default '',
    prr_observacion text default '',
    prr_borrado integer default 0,
    prr_maquina text default '',
    prr_usuario integer default 0,
    prr_fecha text default ''
);

create table responsable (
    id integer primary key,
    codigo integer default 0,
    nombre text default '',
    estado integer default 0,
    ultimo integer default 0
);

create table timbrado_interes (
    timi_id serial primary key,
    timi_timbrado varchar(20),
    timi_sucursal varchar(20),
    timi_numeroini integer,
    timi_numero integer,
    timi_sucursalfin varchar(10),
    timi_numerofin integer,
    timi_desde varchar(10),
    timi_hasta varchar(10),
    timi_pc varchar(150),
    timi_usuario integer,
    timi_activo integer default 0,
    timi_pc_local integer default 0
);

create table users (
    id serial primary key,
    first_name text default '',
    last_name text default '',
    email text default '',
    password text default '',
    role text default '',
    active integer default 0,
    tipo integer default 0,
    empleado integer default 0,
    empresa integer default 0,
    fotogrilla integer default 0,
    vendedor integer default 0,
    gerente integer default 0,
    chapista integer default 0,
    lavadero integer default 0,
    elnonix integer default 0
);

create table venta_equipamientos_cab (
    vec_codigo integer primary key,
    vec_cliente integer default 0,
    vec_fecha text default '',
    vec_moneda integer default 0,
    vec_vehiculo integer default 0,
    vec_chasis text default '',
    vec_chasisdetalle text default '',
    vec_items double precision default 0,
    vec_kmactualmotor text default '',
    vec_kmactualcaja text default '',
    vec_kmactualdiferencial text default '',
    vec_kmproximomotor text default '',
    vec_kmproximocaja text default '',
    vec_kmproximodiferencial text default '',
    vec_estado integer default 0,
    vec_borrado integer default 0,
    vec_total double precision default 0,
    vec_usuario integer default 0,
    vec_empresa integer default 0,
    vec_pc text default '',
    vec_fechasct timestamp with time zone default now(),
    vec_usuarioborrado integer default 0,
    vec_pcborrado text default '',
    vec_fechasctborrado text default '',
    vec_facturado integer default 0,
    vec_factura text default '',
    vec_compra double precision default 0,
    vec_motivoborrado text default '',
    vec_comision double precision default 0,
    vec_observacion text default '',
    vec_empleado text default '',
    vec_tipo integer default 0,
    vec_pagadocredito integer default 0,
    vec_comisionventa integer default 0,
    vec_comisionempleado integer default 0,
    vec_comisionmoneda integer default 0,
    vec_comisionmonto double precision default 0,
    vec_comisionliquidado integer default 0,
    vec_comisionnroliquidacion integer default 0,
    vec_confirmado integer default 0
);

create table venta_equipamientos_det (
    ved_codigo serial primary key,
    ved_venta integer default 0,
    ved_equipamiento integer default 0,
    ved_detallepro text default '',
    ved_cantidad double precision default 0,
    ved_precio double precision default 0,
    ved_moneda text default '',
    ved_monto double precision default 0,
    ved_compra double precision default 0,
    ved_vehiculo integer default 0,
    ved_chasis text default '',
    ved_observacion text
);

create table host (
    id integer primary key,
    host text default '',
    base text default '',
    puerto text default '',
    sena text default ''
);

-- cuotas, recibos, informconf, zonas, pagares e interes moratorio
create table vencuota (
    vcta_nro integer primary key,
    vcta_nrocredito integer not null default 0,
    vcta_numventa integer not null default 0,
    vcta_numcuota integer not null default 0,
    vcta_cliente varchar(20) not null default '',
    vcta_fechavenci varchar(10) not null default '',
    vcta_fechapago varchar(10) not null default '',
    vcta_fechaultpago varchar(10) not null default '',
    vcta_totcuota double precision not null default 0,
    vcta_entrega double precision not null default 0,
    vcta_entinteres double precision not null default 0,
    vcta_interes double precision not null default 0,
    vcta_interescre double precision not null default 0,
    vcta_cdolar double precision not null default 0,
    vcta_creal double precision not null default 0,
    vcta_cpeso double precision not null default 0,
    vcta_ceuro double precision not null default 0,
    vcta_pagado integer not null default 0,
    vcta_borrado integer not null default 0,
    vcta_cobrador integer not null default 0,
    vcta_tipcobro integer not null default 0,
    vcta_tipocuota varchar(5) not null default '',
    vcta_liquidado integer not null default 0,
    vcta_costoseguro double precision not null default 0,
    vcta_checkseguro boolean not null default false,
    vcta_segrecibo integer not null default 0,
    vcta_seguroliquidado integer default 0,
    vcta_seglqnro integer default 0
);

-- pagos de cuotas (recibos)
create table det_recibo (
    dr_nro serial primary key,
    dr_numcredito integer not null default 0,
    dr_nrocuota integer not null default 0,
    dr_nropago integer not null default 0,
    dr_monto double precision not null default 0,
    dr_montointeres double precision not null default 0,
    dr_fecha varchar(10) not null default '',
    dr_pagado integer default 0,
    dr_borrado integer not null default 0
);

-- ingreso (inf_estado 0) y salida (1) de la lista de Informconf; fechas 'dd/MM/yyyy - HH:mm:ss'
create table informconf (
    inf_codigo serial primary key,
    inf_cliente varchar(20) not null default '',
    inf_fechaingreso varchar(30) not null default '',
    inf_usuarioingreso integer not null default 0,
    inf_fechasalida varchar(30) not null default '',
    inf_usuariosalida integer not null default 0,
    inf_estado integer not null default 0
);

create table zona (
    zon_cod serial primary key,
    zon_descri varchar(60) not null default ''
);

-- pagare de un credito y la cedula de su codeudor ('0' o vacio: sin codeudor)
create table pagare (
    pa_nro serial primary key,
    pa_numcredito integer not null default 0,
    pa_cedcodeudor varchar(20)
);

-- interes moratorio: int_mora es el porcentaje diario sobre el saldo de la cuota vencida (se usa la ultima fila)
create table interes (
    int_codigo serial primary key,
    int_mora double precision not null default 0
);
insert into interes (int_mora) values (0.1);

-- detalles judiciales de un cliente (View.FormJudiciales); fecha 'dd/MM/yyyy'
create table judiciales (
    jud_codigo serial primary key,
    jud_cliente varchar(20) not null default '',
    jud_fecha varchar(10) not null default '',
    jud_detalle text not null default '',
    jud_usuario integer not null default 0
);

-- tipos de gasto e ingreso (FormIngresosEgresosRepuestos), habitaciones y recepcion del motel (FormDetalleingresosmotel)
create table tip_gasto (
    tg_codigo integer primary key,
    tg_descripcion varchar(60) default ''
);

create table tip_ingreso (
    ti_codigo integer primary key,
    ti_descripcion varchar(60) default ''
);

create table habitaciones (
    h_codigo integer primary key,
    h_descripcion varchar(60) default '',
    h_tipo integer default 0,
    h_borrado integer default 0
);

create table recepcionhotel (
    rec_codigo integer primary key,
    rec_habitaciones integer default 0
);

-- datos de la empresa que imprimen los tickets (ImpTicketSelect.buscaPar, DAOParametro.busca)
create table parametro (
    par_razon varchar(80) default '',
    par_ruc varchar(20) default '',
    par_direc varchar(80) default '',
    par_tel varchar(40) default '',
    par_mem1 text default '',
    par_mem2 text default '',
    par_mem3 text default '',
    par_memp text default '',
    par_memcb text default '',
    par_messa text default ''
);
insert into parametro (par_razon, par_ruc, par_direc, par_tel, par_messa)
    values ('EMPRESA EJEMPLO', '80000000-1', 'CALLE PRINCIPAL 123', '021 000 000', 'GRACIAS POR SU PREFERENCIA');

-- pre-aprobaciones de cambio de credito (FormListadoParaAprobar, FormVentaCreditoParaCorregirPre):
-- cra_estado 0 pendiente / 1 corregido; fechas 'dd/MM/yyyy'; cra_moneda 1 GS / 2 USD
create table creditos_aprobar (
    cra_codigo serial primary key,
    cra_credito integer not null default 0,
    cra_cliente varchar(20) not null default '',
    cra_fecha varchar(10) not null default '',
    cra_total double precision not null default 0,
    cra_deuda double precision not null default 0,
    cra_entregado double precision not null default 0,
    cra_saldo double precision not null default 0,
    cra_moneda integer not null default 1,
    cra_cantidadcuota integer not null default 0,
    cra_fechaentrega varchar(10) not null default '',
    cra_fechainicio varchar(10) not null default '',
    cra_diasentrecuota integer not null default 30,
    cra_montoporcuota double precision not null default 0,
    cra_pagare integer not null default 0,
    cra_borrado integer not null default 0,
    cra_maquina varchar(60) not null default '',
    cra_fechacreacion varchar(30) not null default '',
    cra_estado integer not null default 0,
    cra_motivo text not null default '',
    cra_usuarioaprobacion integer not null default 0,
    cra_maquinaaprovbacion varchar(60) not null default '',
    cra_fechaaprobacion varchar(30) not null default '',
    cra_responsable integer not null default 0
);

-- implementaciones, conteos cerrados, comisiones, sueldos, stock historico y senas eliminadas
alter table usuario add column if not exists us_estadogerente integer not null default 0;
update usuario set us_estadogerente = 1 where us_nro = 1;

-- con_estado 1: conteo cerrado (tiene conteo_cierre); anular el cierre lo vuelve a 0
alter table conteo add column if not exists con_estado integer default 0;

create table conteo_cierre (
    cc_id serial primary key,
    cc_fecha varchar(15),
    cc_hora varchar(10),
    cc_maquina varchar(250),
    cc_usuario integer,
    cc_borrado integer default 0,
    cc_motivoanulacion text,
    cc_fechasistema timestamp with time zone default now(),
    cc_codigoingresous integer default 0,
    cc_codigoingresogs integer default 0,
    cc_codigogastous integer default 0,
    cc_codigogastogs integer default 0,
    cc_codigoconteo integer default 0,
    cc_guaraniesdetalle text,
    cc_dolaresdetalle text,
    cc_observacion text
);

-- comision de cada venta (ventacab.ven_nropresupuesto = prv_id); moneda 1 Gs, 2 USD, 3 real, 4 peso, 5 euro
alter table presupuesto_venta add column if not exists prv_id integer;
alter table presupuesto_venta add column if not exists prv_vendedor integer default 0;
alter table presupuesto_venta add column if not exists prv_comision double precision default 0;
alter table presupuesto_venta add column if not exists prv_comisionmoneda integer default 1;

-- adelantos y descuentos de sueldo (fechas 'dd/MM/yyyy'), liquidacion del mes por empleado, areas de trabajo
alter table adelanto add column if not exists ad_monto double precision default 0;
alter table adelanto add column if not exists ad_empleado integer default 0;
alter table adelanto add column if not exists ad_fecha text;
alter table adelanto add column if not exists ad_borrado integer default 0;
alter table adelanto add column if not exists ad_tipo integer default 0;
alter table adelanto add column if not exists ad_estacomocuenta integer default 0;
alter table adelanto add column if not exists ad_moneda integer default 1;
alter table adelanto add column if not exists ad_usuario integer default 0;
alter table descuentos add column if not exists monto double precision default 0;
alter table descuentos add column if not exists empleado integer default 0;
alter table descuentos add column if not exists fecha text;
alter table descuentos add column if not exists borrado integer default 0;
alter table descuentos add column if not exists moneda integer default 1;
alter table liquidacion_empleado add column if not exists lie_empleado integer default 0;

create table areas_trabajos (
    at_id serial primary key,
    at_descripcion text default '',
    at_borrado integer default 0
);

create table area_trabajo_empleado (
    ate_id serial primary key,
    ate_area_trabajo integer default 0,
    ate_empleado integer default 0
);

-- foto diaria del stock de vehiculos (fecha 'dd/MM/yyyy'; estado RECIEN IMPORTADO, USADO o RECUPERADO)
create table stock_historicos (
    id serial primary key,
    fecha text,
    chasis text,
    detalle text,
    estado text,
    costo double precision default 0
);

-- senas quitadas automaticamente (fecha 'dd/MM/yyyy'; constock 1: el vehiculo sigue en stock) y su detalle
create table senaseliminados (
    id serial primary key,
    chasis text,
    cedula text,
    fecha text,
    borrado integer default 0,
    constock integer default 0
);

create table senadetalle (
    sen_id serial primary key,
    sen_senaseliminados_id integer default 0,
    sen_fecha text,
    sen_monto double precision default 0,
    sen_borrado integer default 0
);

alter table ganancia_perdida add column if not exists gse_senaseliminados_id integer default 0;
alter table productos add column if not exists pro_sena integer default 0;
alter table productos add column if not exists pro_cantidadsena integer default 0;
alter table productos add column if not exists pro_clientesena text default '';
alter table productos add column if not exists pro_monedasena integer default 0;

-- desbloqueos registrados (formularios.AgendaPrg.FormListadoAuditoriaDesbloqueo)
create table auditoria_desbloqueo (
    aud_id serial primary key,
    aud_fecha timestamp default now(),
    aud_usuario integer default 0,
    aud_cliente text,
    aud_descripcion text,
    aud_maquina varchar(100)
);

-- habitaciones del motel (h_estado: 0 libre, 1 ocupada, 3 limpieza, 4 fuera de servicio, 5 abierta en una terminal;
-- 2 reservada sale de reservas), ocupaciones (rec_estado: 1 abierta, 3 cancelada, 4 cerrada con su pago), reservas,
-- consumiciones de cada ocupacion, y los productos con su stock por deposito que se consumen. Fechas 'dd/MM/yyyy', horas 'HH:mm:ss'.
-- FormHabitacionMotel graba sin h_codigo y muestra el que sigue (DAOHabitacion.ultCod() + 1)
create function habitaciones_codigo() returns integer language sql as 'select coalesce(max(h_codigo), 0) + 1 from habitaciones';
alter table habitaciones alter column h_codigo set default habitaciones_codigo(),
    add column if not exists h_estado integer default 0,
    add column if not exists h_cantcuartos integer default 1,
    add column if not exists h_tipohabitacion integer default 0,
    add column if not exists h_especificacionhabitacion varchar(100) default '',
    add column if not exists h_costoxhora double precision default 0,
    add column if not exists h_costoxdia double precision default 0,
    add column if not exists h_costoadicional double precision default 0,
    add column if not exists h_costoxsemana double precision default 0,
    add column if not exists h_costoespecial double precision default 0,
    add column if not exists h_ubicacion text default '',
    add column if not exists h_numerohabitacion integer default 0,
    add column if not exists h_area varchar(30) default '',
    add column if not exists h_imagen1 bytea,
    add column if not exists h_imagen2 bytea,
    add column if not exists h_imagen3 bytea,
    add column if not exists h_imagen4 bytea,
    add column if not exists h_imagen5 bytea,
    add column if not exists h_imagen6 bytea;
alter table recepcionhotel
    add column if not exists rec_estado integer default 0,
    add column if not exists rec_borrado integer default 0,
    add column if not exists rec_fechaingreso varchar(10) default '',
    add column if not exists rec_horaingreso varchar(10) default '',
    add column if not exists rec_usuario integer default 0,
    add column if not exists rec_hora varchar(10) default '',
    add column if not exists rec_totalhospedaje double precision default 0,
    add column if not exists rec_adicional double precision default 0,
    add column if not exists rec_totalconsumicion double precision default 0,
    add column if not exists rec_descuento double precision default 0,
    add column if not exists rec_totalapagar double precision default 0,
    add column if not exists rec_entregado double precision default 0,
    add column if not exists rec_saldo double precision default 0,
    add column if not exists rec_fechasalida varchar(10) default '',
    add column if not exists rec_horasalida varchar(10) default '',
    add column if not exists rec_fechasalidareal varchar(10) default '',
    add column if not exists rec_horasalidareal varchar(10) default '';
create table reservas (
    res_codigo integer primary key,
    res_habitacion integer default 0,
    res_diaingreso varchar(10) default '',
    res_diasalida varchar(10) default '',
    res_estado integer default 0,
    res_borrado integer default 0
);
create table consumicioncab (
    consc_codigo integer primary key,
    consc_fecha varchar(10) default '',
    consc_recepcion integer default 0,
    consc_habitacion integer default 0,
    consc_total double precision default 0,
    consc_estado integer default 1,
    consc_borrado integer default 0,
    consc_usuario integer default 0,
    consc_arqueo integer default 0,
    consc_nroarqueo integer default 0
);
create table consumiciondet (
    cons_codigo integer default 0,
    cons_codprod varchar(60) default '',
    cons_precio double precision default 0,
    cons_cantidad double precision default 0,
    cons_total double precision default 0,
    cons_borrado integer default 0
);
alter table productos
    add column if not exists pro_codigo integer default 0,
    add column if not exists pro_ubicacion integer default 0,
    add column if not exists pro_minimo double precision default 0,
    add column if not exists pro_vencimient varchar(10) default '',
    add column if not exists pro_categoria integer default 0,
    add column if not exists pro_iva integer default 0,
    add column if not exists pro_conpro integer default 0,
    add column if not exists pro_valcopro double precision default 0,
    add column if not exists pro_valporce double precision default 0,
    add column if not exists pro_coststo double precision default 0,
    add column if not exists pro_aplicacion varchar(150) default '',
    add column if not exists pro_composicion varchar(150) default '',
    add column if not exists pro_venta2 double precision default 0,
    add column if not exists pro_venta3 double precision default 0,
    add column if not exists pro_venta4 double precision default 0,
    add column if not exists pro_bien integer default 1,
    add column if not exists pro_borrado integer default 0,
    add column if not exists pro_tipcantidad integer not null default 0,
    add column if not exists pro_stock double precision not null default 0;
create table depstock (
    sto_codprod varchar(60) default '',
    sto_deposito integer default 0,
    sto_lote varchar(30) default '',
    sto_cantidad double precision default 0,
    sto_codigo integer not null default 0,
    sto_fecha varchar(10) not null default ''
);
create table categorias (
    cat_cod integer primary key,
    cat_descri varchar(60) default ''
);
create table ubicacion (
    ub_cod integer primary key,
    ub_descri varchar(60) default ''
);

-- entrega de productos (FormUsoInternomotel: transfcab/transfdet, depstock) y compras del motel (FormConComprasPanPropietarioMotel)
create table unidad (
    uni_codigo integer primary key,
    uni_descripcion varchar(40) not null default ''
);
-- equivalencias de un producto: cuantas unidades de uni_codigo hacen la unidad tc_codunidad
create table tipocantidad (
    tc_codproducto varchar(60) not null default '',
    tc_codunidad integer not null default 0,
    tc_cantidad double precision not null default 1
);
create table targeta (
    tar_codigo integer primary key,
    tar_descripcion varchar(60) not null default ''
);
-- tr_confirmado: 0 numero reservado, 1 confirmada, 3 cancelada (su numero se reutiliza); tr_tiptransferencia 2 = uso interno
create table transfcab (
    tr_nro integer primary key,
    tr_fecha varchar(10) not null default '',
    tr_fechacarga varchar(10) not null default '',
    tr_hora varchar(10) not null default '',
    tr_usuario integer not null default 0,
    tr_deporigen integer not null default 0,
    tr_depdestino integer not null default 0,
    tr_responsable integer not null default 0,
    tr_descuento double precision not null default 0,
    tr_total double precision not null default 0,
    tr_totalitem double precision not null default 0,
    tr_totalivaexe double precision not null default 0,
    tr_totaliva5 double precision not null default 0,
    tr_totaliva10 double precision not null default 0,
    tr_totaliva double precision not null default 0,
    tr_confirmado integer not null default 0,
    tr_tiptransferencia integer not null default 0
);
create table transfdet (
    trd_nro integer not null,
    trd_codprod varchar(60) not null default '',
    trd_iva integer not null default 0,
    trd_preciov double precision not null default 0,
    trd_cantidad double precision not null default 0,
    trd_total double precision not null default 0,
    trd_lote varchar(30) not null default '0',
    trd_borrado integer not null default 0
);
create table proveedores (
    prov_cod integer primary key,
    prov_descr varchar(100) not null default '',
    prov_borrado integer not null default 0
);
-- com_tipoperacion: 0 y 1 consumicion, 2 uso interno
create table compracre_cab (
    com_nro integer primary key,
    com_nrofact varchar(30) not null default '',
    com_fecha varchar(10) not null default '',
    com_prove integer not null default 0,
    com_total double precision not null default 0,
    com_entrpar double precision not null default 0,
    com_tipoperacion integer not null default 0
);
create table compracon_cab (
    com_nro integer primary key,
    com_nrofact varchar(30) not null default '',
    com_fecha varchar(10) not null default '',
    com_proveedor integer not null default 0,
    com_total double precision not null default 0,
    com_tipoperacion integer not null default 0
);
-- la entrega de productos pide una tarjeta, un banco y el deposito de la terminal (pc_deposito 1) cargados (FormUsoInternomotel.inicializar)
insert into targeta values (1, 'TARJETA DE CREDITO');
insert into banco (ban_nro, ban_descripcion) values (1, 'BANCO') on conflict do nothing;
insert into deposito (dep_nro, dep_descripcion) values (1, 'DEPOSITO');

-- cierres de caja (arqcaja; arqcajageneral, los cierres generales, con las mismas columnas) y lo que un cierre
-- cuenta y marca cerrado con su numero: ventas, pagos (con sus medios y el efectivo por moneda), consumiciones, notas de credito,
-- cheques recibidos, gastos, caja chica (caj_caja = la terminal; detcajchica por moneda 1..5), pagos de compras y productos alterados.
create table arqcaja (
    arq_nro integer primary key,
    arq_numcaja varchar(60) default '',
    arq_fecha varchar(10) default '',
    arq_fechacarga varchar(10) default '',
    arq_hora varchar(10) default '',
    arq_usuario integer default 0,
    arq_borrado integer default 0,
    arq_cajinicial double precision default 0,
    arq_totvencontado double precision default 0,
    arq_totvencredito double precision default 0,
    arq_totdescontado double precision default 0,
    arq_totdescredito double precision default 0,
    arq_totchedia double precision default 0,
    arq_totcheplazo double precision default 0,
    arq_totnota double precision default 0,
    arq_tottarcredito double precision default 0,
    arq_tottardebito double precision default 0,
    arq_compcontado double precision default 0,
    arq_comcrepagados double precision default 0,
    arq_faccrecobrado double precision default 0,
    arq_totentregacobrada double precision default 0,
    arq_totcuotacobrada double precision default 0,
    arq_tototrosingresos double precision default 0,
    arq_totgasto double precision default 0,
    arq_totingreso double precision default 0,
    arq_totegreso double precision default 0,
    arq_efecaja double precision default 0,
    arq_totefecajguarani double precision default 0,
    arq_totefecajdolar double precision default 0,
    arq_totefecajreal double precision default 0,
    arq_totefecajpeso double precision default 0,
    arq_totefecajeuro double precision default 0,
    arq_totgiro double precision default 0,
    arq_totdepbancario double precision default 0,
    arq_totconsumicion double precision default 0,
    arq_totocupacion double precision default 0,
    arq_totpiscina double precision default 0,
    arq_totcarrito double precision default 0,
    arq_totsalon double precision default 0,
    arq_tototrasentradas double precision default 0,
    arq_totaladelanto double precision default 0,
    arq_totalsalario double precision default 0
);
create table arqcajageneral (like arqcaja including all);
alter table pagoventa
    add column if not exists pven_giro integer default 0,
    add column if not exists pven_depbancario integer default 0,
    add column if not exists pven_totalcheque double precision default 0,
    add column if not exists pven_totaltcredito double precision default 0,
    add column if not exists pven_totaltdebito double precision default 0,
    add column if not exists pven_totalnota double precision default 0,
    add column if not exists pven_totalgiro double precision default 0,
    add column if not exists pven_totaldepbancario double precision default 0,
    add column if not exists pven_toteguarani double precision default 0,
    add column if not exists pven_totedolar double precision default 0,
    add column if not exists pven_totereal double precision default 0,
    add column if not exists pven_totepeso double precision default 0,
    add column if not exists pven_toteeuro double precision default 0,
    add column if not exists pven_totvueguarani double precision default 0,
    add column if not exists pven_totvuedolar double precision default 0,
    add column if not exists pven_totvuereal double precision default 0,
    add column if not exists pven_totvuepeso double precision default 0,
    add column if not exists pven_totvueeuro double precision default 0,
    add column if not exists pag_nrocierre integer default 0;
alter table ventadet
    add column if not exists det_descuento double precision not null default 0,
    add column if not exists det_iva integer not null default 0;
alter table productos
    add column if not exists pro_tipo integer default 0,
    add column if not exists pro_imppro integer default 0;
alter table gasto add column if not exists g_cierrecajagennro integer default 0;
alter table ventacab add column if not exists ven_cierrecajagennro integer not null default 0;
create table nota_cab (
    n_nro integer primary key,
    n_fecha varchar(10) default '',
    n_usuario integer default 0,
    n_montodnota double precision default 0,
    n_borrado integer default 0,
    n_cierre integer default 0,
    n_nrocierre integer default 0
);
-- che_tipoplazo: 1 al dia, 2 a plazo
create table chequereci (
    che_nro integer primary key,
    che_fecha varchar(10) default '',
    che_usuario integer default 0,
    che_monto double precision default 0,
    che_tipoplazo integer default 1,
    che_borrado integer default 0,
    che_cierre integer default 0,
    che_nrocierre integer default 0
);
create table cajchica (
    caj_nro integer primary key,
    caj_caja varchar(60) default '',
    caj_fecha varchar(10) default '',
    caj_usuario integer default 0,
    caj_total double precision default 0,
    caj_cerrado integer default 0,
    caj_nrocierre integer default 0
);
create table detcajchica (
    dcaj_nro integer default 0,
    dcaj_moneda integer default 1,
    dcaj_monto double precision default 0,
    dcaj_borrado integer default 0
);
create table pago_comp (
    pag_nrocomp integer default 0,
    pag_tipo integer default 0,
    pag_fecha varchar(10) default '',
    pag_usuario integer default 0,
    pag_montorec double precision default 0,
    pag_vuelto double precision default 0,
    pag_borrado integer default 0,
    pag_cierre integer default 0,
    pag_nrocierre integer default 0,
    pag_cierrecajagennro integer default 0
);
-- productos quitados o cambiados en una venta (palt_venta = ven_nro)
create table palteracion (
    palt_nro integer primary key,
    palt_venta integer default 0,
    palt_codprod varchar(60) default '',
    palt_descripcion varchar(150) default '',
    palt_cantidad double precision default 0,
    palt_fecha varchar(10) default '',
    palt_cierre integer default 0,
    palt_nrocierre integer default 0
);
-- lo que un cierre general lista en su ticket
alter table compracon_cab
    add column if not exists com_activo integer not null default 0,
    add column if not exists com_cierrecajagennro integer not null default 0;
alter table adelanto
    add column if not exists ad_nrorecibo varchar(20) default '',
    add column if not exists ad_cierrecajagennro integer default 0;
alter table liquidaciones
    add column if not exists liq_borrado integer default 0,
    add column if not exists liq_pagado integer default 0,
    add column if not exists liq_cierrecajagennro integer default 0;
-- creditos de chapas (venc_chapa = 1) con su chasis, escribania y presupuesto de chapa; sus gastos van a gasto
-- (g_credito) y venc_gasto es su suma. Ventas de mantenimiento (ventaaceite_cab, vea_fecha 'dd/MM/yyyy') de las ventas de vehiculos.
alter table ventacre add column if not exists venc_chapa integer not null default 0,
    add column if not exists venc_chasis varchar(60) default '',
    add column if not exists venc_escribania integer default 0,
    add column if not exists venc_ubicacion text default '',
    add column if not exists venc_costo double precision default 0,
    add column if not exists venc_gasto double precision default 0,
    add column if not exists venc_pagochapa integer default 0,
    add column if not exists venc_pagochapamonto double precision default 0,
    add column if not exists venc_fechaultpagocosto varchar(10) default '';
create table escribania (
    esc_codigo integer primary key,
    esc_descripcion varchar(100) not null default ''
);
create table presupuestochapa (
    prc_codigo serial primary key,
    prc_chasis varchar(60) not null default '',
    prc_borrado integer default 0
);
alter table gasto add column if not exists g_credito integer default 0;
alter table vehiculo add column if not exists ve_moneda integer default 1;
create table ventaaceite_cab (
    vea_codigo integer primary key,
    vea_cedula varchar(20) not null default '',
    vea_fecha varchar(20) not null default '',
    vea_moneda integer default 1,
    vea_chasis varchar(60) not null default '',
    vea_chasisdetalle text default '',
    vea_kmactualmotor varchar(20) default '0',
    vea_total double precision default 0,
    vea_borrado integer default 0,
    vea_ventacabcod integer default 0,
    vea_kmactualcaja varchar(20) default '0',
    vea_kmactualdiferencial varchar(20) default '0',
    vea_kmproximomotor varchar(20) default '0',
    vea_kmproximocaja varchar(20) default '0',
    vea_kmproximodiferencial varchar(20) default '0',
    vea_factura varchar(20) default '',
    vea_facturado integer default 0
);

-- aseguradoras (empresa_terceros), liquidaciones de las cuotas de seguro cobradas a la aseguradora (liq_seguro) y sus cuotas
-- (liq_seguro_det, lqsd_tipo 0 TREBOL / 1 TOTAL); fechas 'dd/MM/yyyy'
create table empresa_terceros (
    empt_id serial primary key,
    empt_descripcion varchar(100) not null default '',
    empt_borrado integer not null default 0
);

create table liq_seguro (
    lqs_nro integer primary key,
    lqs_fecha varchar(20),
    lqs_hora varchar(10),
    lqs_cantcuota integer default 0,
    lqs_montototal double precision default 0,
    lqs_montogasto double precision default 0,
    lqs_montoganacia double precision default 0,
    lqs_gastoid integer default 0,
    lqs_otrosingresos integer default 0,
    lqs_observacion text,
    lqs_borrado integer default 0,
    fechasct timestamp with time zone default now(),
    usuariosct integer default 0,
    maquinasct varchar(150)
);

create table liq_seguro_det (
    lqsd_id serial primary key,
    lqsd_idliqseguro integer default 0,
    lqsd_cliente varchar(50) not null,
    lqsd_numcredito integer default 0,
    lqsd_nropago integer default 0,
    lqsd_nrocuota integer default 0,
    lqsd_nrorecibo integer default 0,
    lqsd_fecha varchar(20),
    lqsd_monto double precision,
    lqsd_tipo integer default 0,
    lqsd_borrado integer default 0,
    fechasct timestamp with time zone default now()
);

-- chaperia: pagos de cambio de volante (ListadoPagarCV) y otros ingresos de chapa (FormOtroGastoChapa1).
-- En la base nube: funcionarios (funcionariocvs) y trabajos por chasis (cvs, estado 0 en proceso, 1 a pagar, 2 pagado);
-- pagar_cv los muestra con el nombre, el saldo y el estado en letras. fechas 'dd/MM/yyyy'.
create table funcionariocvs (
    id integer primary key,
    nombre varchar(100) not null default '',
    borrado integer not null default 0
);
create table cvs (
    id integer primary key,
    fecha varchar(10) not null default '',
    empleado integer not null default 0,
    chasis varchar(100) not null default '',
    monto double precision not null default 0,
    cantidadpieza integer not null default 0,
    total double precision not null default 0,
    entrega double precision not null default 0,
    fechaultimaentrega varchar(10) not null default '',
    estado integer not null default 0,
    observacion text not null default ''
);
create view pagar_cv as
    select c.id, c.fecha, coalesce(f.nombre, '') as tra_nombre, c.chasis, c.monto, c.cantidadpieza, c.total, c.entrega,
           c.total - c.entrega as saldo, c.fechaultimaentrega,
           case c.estado when 0 then 'EN PROCESO' when 1 then 'PAGAR' else 'PAGADO' end as estados, c.estado, c.empleado, c.observacion
    from cvs c left join funcionariocvs f on f.id = c.empleado;
-- en la base local: el gasto del pago (con el funcionario) y los otros ingresos de chapa
alter table gasto add column if not exists g_adelanto_monto double precision default 0;
alter table gasto add column if not exists g_deuda_monto double precision default 0;
alter table gasto add column if not exists g_funcionario integer default 0;
alter table tip_gasto add column if not exists tg_borrado integer default 0;
insert into tip_gasto (tg_codigo, tg_descripcion) values (41, 'PAGO DE CAMBIO DE VOLANTE') on conflict do nothing;
create table ingresos_chapa (
    ich_nro integer primary key,
    ich_fecha varchar(10) not null default '',
    ich_monto double precision not null default 0,
    ich_motivo text not null default '',
    ich_moneda integer not null default 1,
    ich_borrado integer not null default 0,
    ich_usuario integer not null default 0,
    ich_caja varchar(60) not null default '',
    ich_deposito integer not null default 0,
    ich_ingresocaja integer not null default 0
);
-- otros_ingresos: FormConCobrosSeguros graba oi_codigo = max + 1 y FormOtroGastoChapa1 lo deja al default; el default sigue el max
create function otros_ingresos_siguiente() returns integer language sql as 'select coalesce(max(oi_codigo), 0) + 1 from otros_ingresos';
alter table otros_ingresos alter column oi_codigo set default otros_ingresos_siguiente();

-- grillas de habitaciones: pc_actualiza es la pieza (h_codigo) que las grillas abiertas en la terminal redibujan (0: ninguna)
alter table pancontrol add column if not exists pc_actualiza integer not null default 0;

-- cajas de ahorro: la cuenta de cada cliente con sus saldos (cuenta_cajadeahorro, ccj_estado 2 = cerrada) y sus depositos
-- (caja_ahorro; cah_moneda 1 Gs / 2 USD; cah_ingresocaja 1 banco o giro / 2 caja). Ventas de mantenimiento: kilometrajes, factura y
-- lineas (ventaaceite_det). El vendedor 1 y la empresa 1 para abrir las pantallas. El recibo de la venta de mantenimiento sale en la impresora pc_implegalrecibo (la PDF de CUPS).
create table caja_ahorro (
    cah_codigo integer primary key,
    cah_codigocuenta integer not null default 0,
    cah_cedula varchar(20) not null default '',
    cah_moneda integer default 1,
    cah_ingresocaja integer default 2,
    cah_observacion text default '',
    cah_monto double precision default 0,
    cah_fecha varchar(10) default '',
    cah_hora varchar(10) default '',
    cah_estado integer default 0,
    cah_borrado integer default 0,
    cah_fechaultimo varchar(10) default '',
    cah_maquina varchar(60) default '',
    cah_banco integer default 0,
    cah_deposito varchar(30) default '',
    cah_vendedor integer default 0
);
create table cuenta_cajadeahorro (
    ccj_id integer primary key,
    ccj_cliente varchar(20) not null default '',
    ccj_fechacreacion varchar(10) default '',
    ccj_estado integer default 0,
    ccj_saldoguaranies double precision default 0,
    ccj_saldodolares double precision default 0,
    ccj_detallecuenta text default '',
    ccj_borrado integer default 0
);
create table ventaaceite_det (
    ved_codigo serial primary key,
    ved_venta integer not null default 0,
    ved_codigopro varchar(60) default '',
    ved_detallepro text default '',
    ved_cantidad double precision default 0,
    ved_precio double precision default 0,
    ved_compra double precision default 0,
    ved_moneda varchar(20) default '',
    ved_monto double precision default 0
);
update pancontrol set pc_implegalrecibo = 'PDF' where pc_implegalrecibo = '';
insert into empresa (emp_cod, emp_empresa) values (1, 'TALLER EJEMPLO') on conflict do nothing;
insert into empleado (emp_nro, emp_nombre, emp_apelli) values (1, 'VENDEDOR', 'EJEMPLO') on conflict do nothing;

-- gimnasio (FormPanClientesGym): modalidades de los socios (clientes.cli_tipomodalidad) y su registro de pesos, el ultimo
-- pes_codigo de un socio es su peso actual. La cuota paga es una cuota (vencuota) de su credito de gimnasio (ventacre de tipo 15)
-- que vence el dia del pago: el socio esta habilitado hasta ese dia mas cli_dias.
create table tip_modalidad (
    tm_codigo integer primary key,
    tm_descripcion varchar(60) not null default ''
);
insert into tip_modalidad values (1, 'MUSCULACION'), (2, 'AEROBICOS'), (3, 'MUSCULACION Y AEROBICOS');
create table reg_peso (
    pes_codigo integer primary key,
    pes_cliente varchar(20) not null default '',
    pes_peso double precision not null default 0
);
