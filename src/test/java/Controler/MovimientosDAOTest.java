/*
 * Tests for body-shop staff and their advances, gain and loss entries, cash in and out movements,
 * and cash counts. Each test writes rows and checks them through the DAO or through PruebaSql.
 * Advances are written both through methods without a Connection, including insertNUBE, and
 * through methods given one from Conexion. The advance test keeps ids free in both by starting
 * past the larger max. The helper builders fill only the fields that the assertions read.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.AdelantoschapistaVO;
import Model.ConteoVO;
import Model.EntrasaleVO;
import Model.FuncionariochaperiaVO;
import Model.Ganancia_perdidaVO;
import Model.Ingreso_egresoVO;
import Util.utGen;
import java.sql.Connection;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

/** Chaperia (funcionarios y adelantos, local y nube), ganancias/perdidas, movimientos entra/sale y conteos de caja. */
class MovimientosDAOTest {

    /**
     * Builds an advance with a fixed amount of 150000, so lookups can be checked against it; the
     * description carries the id.
     */
    private static AdelantoschapistaVO adelanto(int id, String fecha, int funcionario) {
        AdelantoschapistaVO a = new AdelantoschapistaVO();
        a.setId(id);
        a.setFecha(fecha);
        a.setFuncionario_id(funcionario);
        a.setMonto(150000);
        a.setDescripcion("ADELANTO " + id);
        return a;
    }

    @Test
    void losAdelantosSeGrabanEnLaNubeYEnLocalYSeListanPorFuncionarioYFechas() throws Exception {
        try (Connection con = Conexion.conectar()) {
            // Starts one past the larger of both max values, so the same id is free in both
            // places.
            int id = Math.max(DAOAdelantoschapista.max(), DAOAdelantoschapista.max(con)) + 1;
            int func = 7000 + id;
            assertTrue(DAOAdelantoschapista.insertNUBE(adelanto(id, "10/05/2024", func)));
            // max() without a connection is expected to reflect the row just written by
            // insertNUBE.
            assertEquals(id, DAOAdelantoschapista.max());
            assertTrue(DAOAdelantoschapista.insertLocal(adelanto(id, "10/05/2024", func)));
            assertEquals(150000, DAOAdelantoschapista.buscaAdelantoschapista(id).getMonto());
            // Adds two rows on the connection: one for the same worker in June and one for another
            // worker in May, so the date filter and the worker filter can each leave a row out.
            DAOAdelantoschapista.insertLocal(con, adelanto(id + 1, "01/06/2024", func));
            DAOAdelantoschapista.insertLocal(con, adelanto(id + 2, "20/05/2024", func + 1));
            assertEquals(id + 2, DAOAdelantoschapista.max(con));
            // The May range for func is expected to match only the 10/05 row; widening it to June
            // adds the 01/06 row, while the other worker's row is never counted.
            assertEquals(1, DAOAdelantoschapista.listarAdelantoschapista("01/05/2024", "31/05/2024", func).size());
            assertEquals(2, DAOAdelantoschapista.listarAdelantoschapista("01/05/2024", "30/06/2024", func).size());
        }
        // A missing id gives an empty VO whose id is 0.
        assertEquals(0, DAOAdelantoschapista.buscaAdelantoschapista(-1).getId());
    }

    @Test
    void unFuncionarioDeChaperiaGrabadoEnLaNubeSeEncuentraYSuBajaLoSacaDeLaLista() {
        FuncionariochaperiaVO f = new FuncionariochaperiaVO();
        f.setId(DAOFuncionariochaperia.max() + 1);
        f.setNombre("CARLOS");
        f.setCedula("1234");
        assertTrue(DAOFuncionariochaperia.insert(f));
        assertEquals("CARLOS", DAOFuncionariochaperia.busca(f.getId()).getNombre());
        f.setNombre("CARLOS R.");
        assertTrue(DAOFuncionariochaperia.modify(f));
        assertTrue(DAOFuncionariochaperia.listarFuncionariochaperia().stream().anyMatch(x -> x.getNombre().equals("CARLOS R.")));
        f.setBorrado(1);
        // After delete with borrado 1, the list is expected to leave the worker out while busca
        // still finds the row with borrado 1.
        assertTrue(DAOFuncionariochaperia.delete(f));
        assertTrue(DAOFuncionariochaperia.listarFuncionariochaperia().stream().noneMatch(x -> x.getId() == f.getId()));
        assertEquals(1, DAOFuncionariochaperia.busca(f.getId()).getBorrado());
    }

    @Test
    void unaGananciaOPerdidaSeGrabaConElSiguienteNumero() throws Exception {
        Ganancia_perdidaVO g = new Ganancia_perdidaVO();
        // The id comes from max()+1, and max() must equal it after the insert.
        g.setGse_id(DAOGanancia_perdida.max() + 1);
        g.setGse_chasis("CH-1");
        g.setGse_monto(500000);
        g.setGse_motivo("DIFERENCIA DE CAMBIO");
        assertTrue(DAOGanancia_perdida.insert(g));
        assertEquals(g.getGse_id(), DAOGanancia_perdida.max());
        assertEquals("DIFERENCIA DE CAMBIO", PruebaSql.valor("select gse_motivo from ganancia_perdida where gse_id=" + g.getGse_id()));
    }

    @Test
    void losMovimientosEntraSaleVanASuTablaYEquipamientosDevuelveSuNumero() throws Exception {
        EntrasaleVO e = new EntrasaleVO();
        e.setEs_origen("VENTA");
        // nanoTime makes the description unique, so each count below sees only this test's rows.
        e.setEs_descripcion("MOV " + System.nanoTime());
        e.setEs_debito(1000);
        e.setEs_venta(5);
        assertTrue(DAOEntrasale.insert(e));
        // The same VO goes to the claims table and, twice, to the spare-parts table: once through
        // insertRepuesto and once through insertRepuestoConnection.
        assertTrue(DAOEntrasale.insertreclamo(e));
        assertTrue(DAOEntrasale.insertRepuesto(e));
        int generado;
        try (Connection con = Conexion.conectar()) {
            DAOEntrasale.insertRepuestoConnection(con, e);
            // insertEquipamientos returns the generated es_id, which is compared below with the
            // stored one.
            generado = DAOEntrasale.insertEquipamientos(con, e);
        }
        String donde = " where es_descripcion='" + e.getEs_descripcion() + "'";
        assertEquals("1", PruebaSql.valor("select count(*) from entrasale" + donde));
        assertEquals("1", PruebaSql.valor("select count(*) from entrasalereclamo" + donde));
        // Two rows with es_venta 5 sum to 10, and 10/5 gives 2, which confirms both spare-parts
        // inserts.
        assertEquals("2", PruebaSql.valor("select sum(es_venta)/5 from entrasale_repuestos" + donde));
        assertEquals(String.valueOf(generado), PruebaSql.valor("select es_id from entra_sale_equipamientos" + donde));
    }

    /**
     * Builds a count with a nested Ingreso_egresoVO whose guaranies income of 150000 is expected
     * in con_monto_guaranies_caja.
     */
    private static ConteoVO conteo(int id, String fecha, int usuario, int borrado) {
        ConteoVO c = new ConteoVO();
        c.setCon_id(id);
        c.setCon_fecha(fecha);
        c.setCon_usuario(usuario);
        c.setCon_borrado(borrado);
        c.setIngresoEgreso(new Ingreso_egresoVO());
        c.getIngresoEgreso().setIngreso_guaranies(150000);
        return c;
    }

    @Test
    void elUltimoConteoDeUnUsuarioEsElDeHoyQueNoEstaBorrado() throws Exception {
        String hoy = new utGen().fechaActual();
        // usuario is offset from id, so no earlier count belongs to it.
        int id = DAOConteo.max() + 1, usuario = 9000 + id;
        assertTrue(DAOConteo.insert(conteo(id, hoy, usuario, 0)));
        assertTrue(DAOConteo.insert(conteo(id + 1, hoy, usuario, 1)));
        // Three rows for one user: today's live row, today's deleted row and an old live row, so
        // maxUsuario must filter on both date and borrado.
        assertTrue(DAOConteo.insert(conteo(id + 2, "01/01/2020", usuario, 0)));
        assertEquals(id + 2, DAOConteo.max());
        // Only the first row is from today and not deleted, so its id is expected even though id+2
        // is higher.
        assertEquals(id, DAOConteo.maxUsuario(usuario));
        assertEquals("150000", PruebaSql.valor("select con_monto_guaranies_caja from conteo where con_id=" + id));
    }
}
