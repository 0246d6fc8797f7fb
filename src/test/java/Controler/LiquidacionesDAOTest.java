/*
 * Tests for payroll settlements. One test voids settlement n and checks that only rows tied to n
 * are flagged or lose their link, while the matching rows of settlement o stay as they were. The
 * other checks that DAOLiquidaciones maps fields from whatever SQL it is handed. Fixture rows go
 * in directly through PruebaSql, and results are read back as single text values.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.BorrarliquidacionVO;
import Model.LiquidacionVO;
import Util.utLib;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Liquidaciones de sueldos: su consulta y su anulacion. */
class LiquidacionesDAOTest {

    @Test
    void anularUnaLiquidacionDeshaceSoloLoQueElla() throws Exception {
        // n is the settlement to void and o a neighbouring control settlement; each fixture row is
        // created once for each of them.
        int n = 9700, o = 9701;
        // Shared VALUES clause giving one row per settlement, for tables that need nothing but the
        // settlement number.
        String v = " values (" + n + "), (" + o + ")";
        // ingresoegreso gets SUELDO, DESCUENTO ADELANTO and VENTA rows for n and a SUELDO row for
        // o. Only the first two for n are expected to be voided, so the origin matters as well as
        // the number.
        PruebaSql.ejecuta("insert into liquidacion_empleado (lie_id)" + v, "insert into pagocomision (pagc_nroliquidacion)" + v,
                "insert into gasto (g_codigoliquidacion)" + v, "insert into ventacre (venc_nro, venc_generadoporliquidacion) values (" + n + ", " + n + "), (" + o + ", " + o + ")",
                "insert into deuinicial (dini_generadoporliquidacion)" + v,
                "insert into presupuesto_venta values (" + n + ", 1), (" + o + ", 1)",
                "insert into descuentos values (" + n + ", 1), (" + o + ", 1)",
                "insert into adelanto values (" + n + ", 1), (" + o + ", 1)",
                "insert into ingresoegreso (ie_origen, ie_codoperacion) values ('SUELDO', " + n + "), ('DESCUENTO ADELANTO', " + n
                + "), ('VENTA', " + n + "), ('SUELDO', " + o + ")");
        // Besides the settlement number, the VO carries the date, machine and user recorded with
        // the void; the date reappears below as ie_fechaelimina.
        BorrarliquidacionVO b = new BorrarliquidacionVO();
        b.setCodigoliquidacion(n);
        b.setBorrado(1);
        b.setFecha("05/04/2024");
        b.setMaquina("CAJA1");
        b.setUsuario(1);
        // Each step returns a boolean and && stops at the first false, so a failing step skips the
        // rest and fails the assertion.
        assertTrue(DAOBorrarliquidacion.insert(b) && DAOBorrarliquidacion.liquidacion_empleado(b) && DAOBorrarliquidacion.presupuesto_venta(b)
                && DAOBorrarliquidacion.pagocomision(b) && DAOBorrarliquidacion.ingresoegreso(b) && DAOBorrarliquidacion.gasto(b)
                && DAOBorrarliquidacion.descuentos(b) && DAOBorrarliquidacion.adelanto(b) && DAOBorrarliquidacion.ventacre(b)
                && DAOBorrarliquidacion.deuinicial(b));
        // Query and expected-text pairs, one per table. liquidacion_empleado and descuentos change
        // only n's row, presupuesto_venta and adelanto keep no row for n, pagocomision and gasto
        // are each flagged for n, ventacre gets a fixed reason, and deuinicial sums to 1 across n
        // and o.
        String[][] esperado = {
            {"select maquina from borrarliquidacion where codigoliquidacion=" + n, "CAJA1"},
            {"select string_agg(lie_id || ':' || lie_borrado, ',' order by lie_id) from liquidacion_empleado where lie_id in (" + n + "," + o + ")", n + ":1," + o + ":0"},
            {"select count(*) filter (where prv_nroliquidacion=" + n + ") || ':' || max(prv_comisioncobrada) filter (where prv_nroliquidacion=" + o + ") from presupuesto_venta", "0:1"},
            {"select sum(pagc_borrado) + sum(g_borrado) from pagocomision, gasto where pagc_nroliquidacion=g_codigoliquidacion and g_codigoliquidacion=" + n, "2"},
            {"select string_agg(ie_origen || ':' || ie_codoperacion, ',' order by ie_origen) from ingresoegreso where ie_borrado=1 and ie_fechaelimina='05/04/2024'", "DESCUENTO ADELANTO:" + n + ",SUELDO:" + n},
            {"select string_agg(liquidacion || ':' || estado, ',' order by liquidacion) from descuentos where liquidacion in (" + n + "," + o + ")", n + ":0," + o + ":1"},
            {"select count(*) from adelanto where ad_nroliquidacion=" + n, "0"},
            {"select venc_borrado || venc_anulacion from ventacre where venc_generadoporliquidacion=" + n, "1POR ANULACION DE LIQUIDACION"},
            {"select sum(dini_borrado) from deuinicial where dini_generadoporliquidacion in (" + n + "," + o + ")", "1"}};
        for (String[] e : esperado) {
            // The query is passed as the failure message, so a mismatch names the table it
            // concerns.
            assertEquals(e[1], PruebaSql.valor(e[0]), e[0]);
        }
    }

    @Test
    void lasLiquidacionesDeUnEmpleadoSeLeenDeLaConsultaQueSeLesPase() throws Exception {
        // n follows the last liq_nro and m the last lie_id; e = 9800+n changes with n, so each run
        // uses a fresh employee number.
        int n = DAOLiquidaciones.ultCod() + 1, e = 9800 + n, m = DAOLiquidaciones.ultCod2() + 1;
        PruebaSql.ejecuta("insert into empleado (emp_nro, emp_nombre, emp_apelli) values (" + e + ", 'ROSA', 'GOMEZ')",
                "insert into liquidaciones (liq_nro, liq_empleado, liq_fecha, liq_sueldo, liq_canthora) values (" + n + ", " + e
                + ", '31/01/2024', 2500000, '8'), (" + (n + 1) + ", " + e + ", '29/02/2024', 2600000, '6')",
                "insert into liquidacion_empleado (lie_id, lie_creacion, lie_cobrar, lie_moneda, lie_descuento) values (" + m
                + ", '05/03/2024', 1800000, 1, 20000)");
        // After rows n and n+1 are added, ultCod is expected to report the larger one.
        assertEquals(n + 1, DAOLiquidaciones.ultCod());
        assertEquals(m, DAOLiquidaciones.ultCod2());
        // ultLiq is expected to return the employee's latest liq_fecha: 29/02/2024 rather than
        // 31/01/2024.
        assertEquals("29/02/2024", DAOLiquidaciones.ultLiq(e));
        // For an employee with no settlements it is expected to fall back to today's date as given
        // by utLib.
        assertEquals(new utLib().fechaActual(), DAOLiquidaciones.ultLiq(-1));
        // busLiq maps the columns of the query it is given; here the join supplies the names of
        // the nested employee.
        LiquidacionVO l = DAOLiquidaciones.busLiq("select liquidaciones.*, emp_nombre, emp_apelli from liquidaciones"
                + " join empleado on emp_nro=liq_empleado where liq_nro=" + n);
        assertEquals("ROSA GOMEZ 2500000.0 8", l.getLiq_empledao().getNombre() + " " + l.getLiq_empledao().getApellido() + " "
                + l.getLiq_sueldo() + " " + l.getLiq_canthora());
        // Only liq_nro and liq_fecha are selected, so the sueldo of each row is expected to stay
        // at 0.0.
        List<LiquidacionVO> solo = DAOLiquidaciones.LisLiqui("select liq_nro, liq_fecha from liquidaciones where liq_empleado=" + e
                + " order by liq_nro");
        assertEquals("29/02/2024 0.0", solo.get(1).getLiq_fecha() + " " + solo.get(1).getLiq_sueldo());
        // LisLiqui2 is expected to map lie_creacion to fecha, lie_cobrar to saldo, lie_moneda to
        // moneda and lie_descuento to the other discounts.
        LiquidacionVO l2 = DAOLiquidaciones.LisLiqui2("select * from liquidacion_empleado where lie_id=" + m).get(0);
        assertEquals("05/03/2024 1800000.0 1 20000.0", l2.getLiq_fecha() + " " + l2.getLiq_saldo() + " " + l2.getMoneda() + " "
                + l2.getLiq_tototrosdescuentos());
    }
}
