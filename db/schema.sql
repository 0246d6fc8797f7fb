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
    us_sena varchar(30) not null default '',
    us_cargo varchar(40) not null default '',
    us_numcaja integer not null default 0,
    us_codemple integer not null default 0,
    us_nivel integer not null default 1,
    us_borrado integer not null default 0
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

-- Datos iniciales: el usuario del primer ingreso y la fila de esta terminal.
insert into usuario (us_nro, us_nombre, us_login, us_sena, us_cargo, us_numcaja, us_nivel)
values (1, 'ADMINISTRADOR', 'admin', 'admin', 'ADMINISTRADOR', 1, 1);
insert into pancontrol (pc_maquina) values (:'maquina');
