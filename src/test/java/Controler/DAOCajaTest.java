/*
 * Covers cash-related DAOs on a live database: other income, chaperia and cambio de volante
 * payments, bank deposit slips, payment promises and expenses. Several DAOs offer one method that
 * takes a caller-owned Connection and another that opens its own, and the tests call both, closing
 * the connection with try-with-resources. The cash book table ingresoegreso is read back to check
 * that an income or an expense posts a row only when it is marked for the cash box.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.GastoVO;
import Model.Otros_ingresosVO;
import Model.Pago_Cab_BancoVO;
import Model.PagochaperiaVO;
import Model.Promesa_pagoVO;
import java.sql.Connection;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

/** Otros ingresos con su asiento en ingresoegreso, pagos de chaperia y cambio de volante, pagos por banco y promesas de pago. */
class DAOCajaTest {

    /**
     * Inserts one income of 150000, type 48, currency 1, with the given caja flag, and returns the
     * VO with its code; the connection variant is used both for the next code and for the insert.
     */
    private Otros_ingresosVO ingreso(int caja) throws Exception {
        Otros_ingresosVO oi = new Otros_ingresosVO();
        try (Connection con = Conexion.conectar()) {
            oi.setOi_codigo(DAOOtros_ingresos.ultimoCod(con) + 1);
            oi.setOi_fecha("05/03/2024");
            oi.setOi_factura("1");
            oi.setOi_detalle("CAJA DE AHORRO DE : PEREZ");
            oi.setOi_monto(150000);
            oi.setOi_tipo(48);
            oi.setOi_moneda(1);
            oi.setOi_usuario(1);
            oi.setOi_caja(caja);
            DAOOtros_ingresos.insert(con, oi, "CAJA DE AHORRO");
        }
        return oi;
    }

    /**
     * Joins the cash book row of an income as ingreso|egreso|moneda|fecha|descripcion; it is null
     * when no row exists, as the test outside the cash box expects.
     */
    private String libro(int codigo) throws Exception {
        return PruebaSql.valor("select ie_ingreso::int||'|'||ie_egreso::int||'|'||ie_moneda||'|'||ie_fecha||'|'||ie_descripcion from ingresoegreso"
                + " where ie_origen='CAJA DE AHORRO' and ie_codoperacion=" + codigo);
    }

    @Test
    void unIngresoEnCajaSeAsientaEnElLibroDeCaja() throws Exception {
        Otros_ingresosVO oi = ingreso(1);
        Otros_ingresosVO leido = DAOOtros_ingresos.buscaOtros_ingresos(oi.getOi_codigo());
        assertEquals("05/03/2024", leido.getOi_fecha());
        assertEquals(150000, leido.getOi_monto());
        assertEquals(48, leido.getOi_tipo());
        // With caja 1 the income posts to ingreso with zero egreso, giving
        // "150000|0|1|05/03/2024|CAJA DE AHORRO DE : PEREZ".
        assertEquals("150000|0|1|05/03/2024|CAJA DE AHORRO DE : PEREZ", libro(oi.getOi_codigo()));
    }

    @Test
    void unIngresoFueraDeCajaNoSeAsientaYSeModificaYAnula() throws Exception {
        Otros_ingresosVO oi = ingreso(0);
        assertNull(libro(oi.getOi_codigo()));
        assertEquals(oi.getOi_codigo(), DAOOtros_ingresos.ultimoCod());
        oi.setOi_monto(10);
        oi.setOi_fecha("01/01/2023");
        // modify without a connection is expected to change the amount to 10 but keep the date,
        // while the connection variant does store the new date.
        assertTrue(DAOOtros_ingresos.modify(oi));
        Otros_ingresosVO leido = DAOOtros_ingresos.buscaOtros_ingresos(oi.getOi_codigo());
        assertEquals(10, leido.getOi_monto());
        assertEquals("05/03/2024", leido.getOi_fecha());
        try (Connection con = Conexion.conectar()) {
            DAOOtros_ingresos.modify(con, oi);
        }
        assertEquals("01/01/2023", DAOOtros_ingresos.buscaOtros_ingresos(oi.getOi_codigo()).getOi_fecha());
        // Annulling is a logical delete: the row stays and reads back with oi_borrado 1.
        assertTrue(DAOOtros_ingresos.anularOtrosIngresos(oi.getOi_codigo()));
        assertEquals(1, DAOOtros_ingresos.buscaOtros_ingresos(oi.getOi_codigo()).getOi_borrado());
    }

    private PagochaperiaVO pago(int id) {
        PagochaperiaVO p = new PagochaperiaVO();
        p.setPgc_id(id);
        p.setPgc_codigo(3);
        p.setPgc_monto(50000);
        p.setPgc_fecha("05/03/2024");
        p.setPgc_usuario(1);
        p.setPgc_maquina("PC1");
        p.setPgc_chasis("CH-1");
        p.setCodigoGasto(7);
        return p;
    }

    @Test
    void pagoDeCambioDeVolante() throws Exception {
        // The two inserts without a connection use the same id, max+1, in pagocambiovolante and
        // pagolavadero; the connection insert then takes the next id. If max was 40, id 41 lands
        // in both tables and 42 only in pagocambiovolante.
        PagochaperiaVO p = pago(DAOPagoCv.max() + 1);
        assertTrue(DAOPagoCv.insert(p));
        assertTrue(DAOPagoCv.insertLavadero(p));
        try (Connection con = Conexion.conectar()) {
            p.setPgc_id(DAOPagoCv.max(con) + 1);
            DAOPagoCv.insert(con, p);
            assertEquals(p.getPgc_id(), DAOPagoCv.max(con));
        }
        assertEquals("7|CH-1", PruebaSql.valor("select pgc_codigo_gasto||'|'||pgc_chasis from pagocambiovolante where pgc_id=" + p.getPgc_id()));
        // That is why the pagolavadero row sits at the second id minus one.
        assertEquals("50000", PruebaSql.valor("select pgc_monto::int from pagolavadero where pgc_id=" + (p.getPgc_id() - 1)));
    }

    @Test
    void pagoDeChaperia() throws Exception {
        PagochaperiaVO p = pago(DAOPagochaperia.max() + 1);
        assertTrue(DAOPagochaperia.insert(p));
        try (Connection con = Conexion.conectar()) {
            p.setPgc_id(DAOPagochaperia.max(con) + 1);
            DAOPagochaperia.insert(con, p);
        }
        assertEquals(p.getPgc_id(), DAOPagochaperia.max());
        // Ordered by id, the two rows must hold gasto 0 from the insert without a connection and 7
        // from the connection insert.
        assertEquals("0|7", PruebaSql.valor("select string_agg(pgc_codigo_gasto::text,'|' order by pgc_id) from pagochaperia where pgc_id>=" + (p.getPgc_id() - 1)));
    }

    @Test
    void pagoPorBancoYBoletasRepetidas() throws Exception {
        // nanoTime keeps the slip number unique for each execution, so the count starts at 0.
        String boleta = "B" + System.nanoTime();
        Pago_Cab_BancoVO p = new Pago_Cab_BancoVO();
        p.setPs_idbanco(3);
        p.setPs_numero_boleta(boleta);
        p.setPs_monto_deposito(100);
        assertEquals(0, DAOPago_Seguro.contadorboleta(boleta, 3));
        try (Connection con = Conexion.conectar()) {
            p.setCodigo(DAOPago_Seguro.alta(con, p));
            p.setPs_link_archivo("boleta.pdf");
            DAOPago_Seguro.modify(con, p);
        }
        assertEquals("boleta.pdf", PruebaSql.valor("select ps_link_archivo from cabecera_pago_banco where ps_id=" + p.getCodigo()));
        // contadorboleta counts per bank (1 for bank 3, 0 for bank 4) and skips slips flagged
        // ps_borrado, dropping back to 0 after the update.
        assertEquals(1, DAOPago_Seguro.contadorboleta(boleta, 3));
        assertEquals(0, DAOPago_Seguro.contadorboleta(boleta, 4));
        PruebaSql.ejecuta("update cabecera_pago_banco set ps_borrado=1 where ps_id=" + p.getCodigo(),
                "insert into pagoventa (pven_borrado, pven_detalle_pago_banco) values (0," + p.getCodigo() + "),(1," + p.getCodigo() + ")");
        assertEquals(0, DAOPago_Seguro.contadorboleta(boleta, 3));
        // Of the two sales payments linked to the slip, only the one with pven_borrado 0 counts.
        assertEquals(1, DAOPago_Seguro.contadorpagoventa(p.getCodigo()));
    }

    @Test
    void promesaDePago() throws Exception {
        String cedula = "P" + System.nanoTime();
        Promesa_pagoVO p = new Promesa_pagoVO();
        p.setPp_id(Integer.parseInt(PruebaSql.valor("select coalesce(max(pp_id),0)+1000 from promesa_pago")));
        p.setPp_clicedula(cedula);
        p.setPp_fecfijada("10/03/2024");
        p.setPp_operacion(5);
        p.setUsuariosct(2);
        assertTrue(DAOPromesa_pago.insert(p));
        assertTrue(DAOPromesa_pago.altaPromesa(p));
        // Both inserts must leave rows with fechasct set; ordered by usuariosct descending they
        // read 2/0 and 0/5, so one row keeps the user with operation 0 and the other keeps the
        // operation with user 0.
        assertEquals("2/0,0/5", PruebaSql.valor("select string_agg(usuariosct||'/'||pp_operacion, ',' order by usuariosct desc)"
                + " from promesa_pago where fechasct is not null and pp_clicedula='" + cedula + "'"));
    }

    @Test
    void unGastoSaleDelLibroDeCajaSoloSiSeIngresaEnCaja() throws Exception {
        // Runs once with ingresarencaja 0 and once with 1; only the second must post an egreso of
        // 25000 to the cash book, and the first must leave no row (null).
        for (int enCaja = 0; enCaja < 2; enCaja++) {
            GastoVO g = new GastoVO();
            g.setCodigo(DAOGasto.ultimoCod() + 1);
            g.setFecha("06/03/2024");
            g.setMotivo("GASTO PRUEBA " + enCaja);
            g.setMonto(25000);
            g.setMoneda(1);
            g.setUsuario(1);
            g.setIngresarencaja(enCaja);
            DAOGasto.alta(g);
            assertEquals("25000|" + enCaja, PruebaSql.valor("select g_monto::int||'|'||g_ingresarencaja from gasto where g_nro=" + g.getCodigo()));
            assertEquals(enCaja == 1 ? "0|25000|1|06/03/2024|GASTO PRUEBA 1" : null,
                    PruebaSql.valor("select ie_ingreso::int||'|'||ie_egreso::int||'|'||ie_moneda||'|'||ie_fecha||'|'||ie_descripcion from ingresoegreso"
                    + " where ie_origen='GASTO' and ie_codoperacion=" + g.getCodigo()));
            // lis_gastoSQL runs the given SQL; the suffix of the motive ties the row to this pass
            // of the loop.
            assertTrue(DAOGasto.lis_gastoSQL("select * from gasto where g_nro=" + g.getCodigo()).get(0).getMotivo().endsWith(" " + enCaja));
        }
    }
}
