package View;

import Controler.PruebaSql;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Datos de cobranza de las pruebas (se rehacen en cada llamada). Deudor JUAN PEREZ, C.I. 7100001, zona CENTRO,
 * vendedor 9901 ANA VENDE, cobrador 9902 CARLOS COBRA; credito 9101 de la venta 8101 (articulo TV01), codeudora MARIA GOMEZ 7100002:
 * cuota 1 de 100.000 vencida hace 80 dias y pagada hace 30 (recibo), cuota 2 de 100.000 vencida hace 10 dias con una
 * entrega de 40.000 hace 4 dias (recibo), cuota 3 de 100.000 que vence en 20 dias. JUAN es garante del credito 9102 de PEDRO ROJAS 7100003.
 * Venta contado 8201 de 350.000 hace 50 dias, salida de Informconf en 2023 y nuevo ingreso el 01/02/2024 y una llamada "PROMETE PAGAR EL VIERNES".
 */
class DatosCobranza extends PruebaSql {

    /**
     * Shared by the tests as the debtor's C.I.; the same value is written literally in the SQL
     * below.
     */
    static final String DEUDOR = "7100001";

    /** Hoy mas los dias dados, como dd/MM/yyyy. */
    static String fecha(int dias) {
        // Dates are relative to today so that days overdue and days since payment stay the same on
        // every run. The format matches the text the SQL below writes into the date columns.
        return LocalDate.now().plusDays(dias).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /**
     * Deletes first, then inserts, so each call rebuilds the same state. Zone, employees and
     * product TV01 are never deleted, so their inserts skip rows that already exist. venc_saldo
     * 200000 is the total of 300000 minus the fully paid cuota 1; the 40000 partial payment on
     * cuota 2 is not subtracted. The second informconf row has no exit date and is the client's
     * current entry. The call number is max(l_nro) + 1 because other clients' calls are left in
     * llamadas.
     */
    static void deudor() throws Exception {
        ejecuta("delete from clientes where cli_cedula in ('7100001','7100002','7100003')",
                "delete from ventacre where venc_nro in (9101,9102)",
                "delete from vencuota where vcta_nrocredito in (9101,9102)",
                "delete from det_recibo where dr_numcredito in (9101,9102)",
                "delete from pagare where pa_numcredito in (9101,9102)",
                "delete from ventacab where ven_nro = 8201",
                "delete from ventadet where det_nro = 8101",
                "delete from informconf where inf_cliente in ('7100001','7100003')",
                "delete from llamadas where l_cliente = '7100001'",
                "insert into zona (zon_cod, zon_descri) values (9901, 'CENTRO') on conflict do nothing",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (9901, 'ANA', 'VENDE'), (9902, 'CARLOS', 'COBRA') on conflict do nothing",
                "insert into productos (pro_codori, pro_detalle, pro_venta1) select 'TV01', 'TELEVISOR 32', 1500000 where not exists (select 1 from productos where pro_codori = 'TV01')",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli, cli_direc, cli_tel, cli_telab, cli_vendedor, cli_cobrador, cli_zona, cli_nombref3, cli_telref3)"
                + " values ('7100001', 'JUAN', 'PEREZ', 'ACUÑA 123', '0981111', '021222', 9901, 9902, 9901, 'ROSA PEREZ', '0982333'),"
                + " ('7100002', 'MARIA', 'GOMEZ', 'ESPAÑA 45', '0983444', '', 0, 0, 0, '', ''), ('7100003', 'PEDRO', 'ROJAS', 'MCAL. LOPEZ 9', '0985666', '', 0, 0, 0, '', '')",
                "insert into ventacre (venc_nro, venc_cliente, venc_numventa, venc_fecha, venc_cantcuota, venc_totalc, venc_saldo)"
                + " values (9101, '7100001', 8101, '" + fecha(-70) + "', 3, 300000, 200000), (9102, '7100003', 8102, '" + fecha(-70) + "', 1, 50000, 50000)",
                "insert into pagare (pa_numcredito, pa_cedcodeudor) values (9101, '7100002'), (9102, '7100001')",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_numventa, vcta_numcuota, vcta_cliente, vcta_fechavenci, vcta_fechaultpago, vcta_fechapago, vcta_totcuota, vcta_entrega, vcta_pagado) values"
                + " (91011, 9101, 8101, 1, '7100001', '" + fecha(-80) + "', '" + fecha(-30) + "', '" + fecha(-30) + "', 100000, 100000, 1),"
                + " (91012, 9101, 8101, 2, '7100001', '" + fecha(-10) + "', '" + fecha(-4) + "', '', 100000, 40000, 0),"
                + " (91013, 9101, 8101, 3, '7100001', '" + fecha(20) + "', '" + fecha(20) + "', '', 100000, 0, 0),"
                + " (91021, 9102, 8102, 1, '7100003', '" + fecha(20) + "', '" + fecha(20) + "', '', 50000, 0, 0)",
                "insert into det_recibo (dr_numcredito, dr_nrocuota, dr_monto, dr_fecha) values (9101, 1, 100000, '" + fecha(-30) + "'), (9101, 2, 40000, '" + fecha(-4) + "')",
                "insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_total, ven_tipo, ven_confirmado) values (8201, '7100001', '" + fecha(-50) + "', 350000, 1, 1)",
                "insert into ventadet (det_nro, det_codprod, det_cantidad, det_preciov, det_total) values (8101, 'TV01', 1, 300000, 300000)",
                "insert into informconf (inf_cliente, inf_fechaingreso, inf_fechasalida, inf_estado) values ('7100001', '01/02/2023 - 09:00:00', '01/06/2023 - 09:00:00', 1)",
                "insert into informconf (inf_cliente, inf_fechaingreso) values ('7100001', '01/02/2024 - 10:00:00')",
                "insert into llamadas (l_nro, l_fecha, l_hora, l_cliente, l_usuario, l_observacion, l_duracion, l_fecfijada)"
                + " select coalesce(max(l_nro), 0) + 1, '" + fecha(-5) + "', '10:00:00', '7100001', 1, 'PROMETE PAGAR EL VIERNES', '00:02:00', '" + fecha(2) + "' from llamadas");
    }
}
