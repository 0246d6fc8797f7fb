/*
 * Exercises the DAOs for lookup tables against a live database: each test creates its row with the
 * next free code, then reads, filters, changes and removes it through the same DAO. The assertions
 * pin down rules the tables share. Descriptions are stored trimmed and uppercased. A lookup of a
 * missing code returns an empty object with code 0 rather than null. Text filters match part of
 * the text, whatever its case. Deposits and companies are queried with raw SQL strings passed
 * straight to the DAO.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.AnFabricacionVO;
import Model.BancoVO;
import Model.DepositoVO;
import Model.EmpresaVO;
import Model.MarcasVO;
import Model.ModeloVO;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Tablas de referencia: marca, modelo, año de fabricacion, banco, deposito y empresa. */
class CatalogosDAOTest {

    @Test
    void unaMarcaSeGuardaSeEncuentraSeCambiaYSeBorra() {
        MarcasVO m = new MarcasVO();
        // The next code is ultcodigo()+1, and right after the insert ultcodigo() must report
        // exactly this code.
        m.setCodigo(DAOMarca.ultcodigo() + 1);
        // The surrounding spaces and the apostrophe check that alta trims, uppercases to "O'BRIEN"
        // and stores the quote intact.
        m.setDescripcion(" o'brien ");
        assertTrue(DAOMarca.alta(m));
        assertEquals(m.getCodigo(), DAOMarca.ultcodigo());
        assertEquals("O'BRIEN", DAOMarca.buscar1(m.getCodigo()).getDescripcion());
        assertTrue(DAOMarca.listar().stream().anyMatch(x -> x.getCodigo() == m.getCodigo()));
        MarcasVO filtro = new MarcasVO();
        // A lowercase fragment of the stored name must still find it, so buscar matches partially
        // and ignores case; after the rename to NISSAN the same filter must return nothing.
        filtro.setDescripcion("o'bri");
        assertEquals(m.getCodigo(), DAOMarca.buscar(filtro).get(0).getCodigo());
        m.setDescripcion("nissan");
        assertTrue(DAOMarca.modificar(m));
        assertEquals("NISSAN", DAOMarca.buscar1(m.getCodigo()).getDescripcion());
        assertTrue(DAOMarca.buscar(filtro).isEmpty());
        assertTrue(DAOMarca.borrar(m.getCodigo()));
        // After borrar, buscar1 still returns an object, only with code 0.
        assertEquals(0, DAOMarca.buscar1(m.getCodigo()).getCodigo());
    }

    @Test
    void unModeloSeBuscaPorCodigoYPorDescripcion() {
        ModeloVO m = new ModeloVO();
        m.setCodigo(DAOModelo.ultcodigo() + 1);
        m.setMo_descripcion("hilux");
        m.setMo_tipo("camioneta");
        assertTrue(DAOModelo.alta(m));
        assertEquals("CAMIONETA", DAOModelo.buscar1(m.getCodigo()).getMo_tipo());
        ModeloVO filtro = new ModeloVO();
        // "ilu" sits inside "HILUX", so the description filter matches anywhere in the text, not
        // only at the start.
        filtro.setMo_descripcion("ilu");
        assertEquals(List.of(m.getCodigo()), DAOModelo.buscar(filtro).stream().map(ModeloVO::getCodigo).toList());
        // Keeping the matching description but moving the code one past the new row must give no
        // result, so the code and description filters apply together.
        filtro.setCodigo(m.getCodigo() + 1);
        assertTrue(DAOModelo.buscar(filtro).isEmpty());
        m.setMo_descripcion("corolla");
        m.setMo_tipo("auto");
        assertTrue(DAOModelo.modificar(m));
        assertTrue(DAOModelo.listar().stream().anyMatch(x -> x.getMo_descripcion().equals("COROLLA")));
        assertTrue(DAOModelo.borrar(m.getCodigo()));
        // A deleted model comes back as an object whose description is null.
        assertNull(DAOModelo.buscar1(m.getCodigo()).getMo_descripcion());
    }

    @Test
    void unAnioDeFabricacionSeGuardaEnMayusculasYSeFiltraPorCodigo() {
        AnFabricacionVO a = new AnFabricacionVO();
        a.setCodigo(DAOAnFabricacion.ultcodigo() + 1);
        // The spaces around the year must be trimmed, so the filter by code reads back "2019".
        a.setAnfa_descripcion(" 2019 ");
        assertTrue(DAOAnFabricacion.alta(a));
        AnFabricacionVO filtro = new AnFabricacionVO();
        filtro.setCodigo(a.getCodigo());
        assertEquals("2019", DAOAnFabricacion.buscar(filtro).get(0).getAnfa_descripcion());
        a.setAnfa_descripcion("2020");
        assertTrue(DAOAnFabricacion.modificar(a));
        assertEquals("2020", DAOAnFabricacion.buscar1(a.getCodigo()).getAnfa_descripcion());
        assertTrue(DAOAnFabricacion.listar().stream().anyMatch(x -> x.getCodigo() == a.getCodigo()));
        assertTrue(DAOAnFabricacion.borrar(a.getCodigo()));
        assertTrue(DAOAnFabricacion.buscar(filtro).isEmpty());
    }

    @Test
    void unBancoSeDaDeAltaSeMarcaBorradoYSeElimina() {
        BancoVO b = new BancoVO();
        b.setCodigo(DAOBanco.ultimoCod() + 1);
        b.setDescripcion("banco continental ");
        // abmBanco is the insert; when read back, the trailing space must be gone and the text
        // uppercased.
        assertTrue(DAOBanco.abmBanco(b));
        assertEquals("BANCO CONTINENTAL", DAOBanco.buscar(b.getCodigo()).getDescripcion());
        // Setting borrado=1 through modificaBanco keeps the bank in listaBanco, which lists
        // deleted banks with their flag; only borrarBanco removes the row, after which buscar
        // gives code 0.
        b.setBorrado(1);
        assertTrue(DAOBanco.modificaBanco(b));
        assertTrue(DAOBanco.listaBanco().stream().anyMatch(x -> x.getCodigo() == b.getCodigo() && x.getBorrado() == 1));
        assertTrue(DAOBanco.borrarBanco(b.getCodigo()));
        assertEquals(0, DAOBanco.buscar(b.getCodigo()).getCodigo());
    }

    @Test
    void unDepositoBorradoSaleDeLasListasDeDepositosActivos() {
        DepositoVO d = new DepositoVO();
        d.setCodigo(DAODeposito.ultCod() + 1);
        d.setDescripcion("CENTRAL");
        d.setEncargado("ANA");
        d.setTelefono("021");
        d.setDireccion("MCAL. LOPEZ");
        assertTrue(DAODeposito.alta(d));
        // This filter keeps only non-deleted deposits; busdepoSQL and lisdepoSQL run whatever SQL
        // they are given.
        String activos = "select * from deposito where dep_borrado=0";
        assertEquals("ANA", DAODeposito.busdepoSQL(activos + " and dep_nro=" + d.getCodigo()).getEncargado());
        assertEquals("CENTRAL", DAODeposito.buscarNombreDeposito(d.getCodigo()));
        // lisorigenSQL reads its columns by the aliases codigo and descripcion.
        assertTrue(DAODeposito.lisorigenSQL("select dep_nro codigo, dep_descripcion descripcion from deposito")
                .stream().anyMatch(x -> x.getCodigo() == d.getCodigo()));
        d.setBorrado(1);
        assertTrue(DAODeposito.modifica(d));
        // Once flagged deleted, the deposit drops out of the active list; an unknown number gives
        // an empty name, not null.
        assertTrue(DAODeposito.lisdepoSQL(activos).stream().noneMatch(x -> x.getCodigo() == d.getCodigo()));
        assertEquals("", DAODeposito.buscarNombreDeposito(-1));
    }

    @Test
    void lasEmpresasActivasSeListanConSusDatosDeVendedor() throws Exception {
        // Deleting codes above 900 first lets the test rerun with the fixed codes 901 (active) and
        // 902 (deleted).
        PruebaSql.ejecuta("delete from empresa where emp_cod>900", "insert into empresa (emp_cod, emp_empresa, emp_propietario, emp_nombre, emp_vendedorruc, emp_borrado)"
                + " values (901, 'AUTOS SA', 'JUAN', 'AUTOS', '800-1', 0), (902, 'VIEJA SA', 'PEDRO', 'VIEJA', '', 1)");
        List<EmpresaVO> lista = DAODeposito.ListaEmpresa("select * from empresa where emp_borrado=0 and emp_cod>900");
        assertEquals(1, lista.size());
        // Only 901 passes emp_borrado=0; its fields map emp_empresa, emp_propietario, emp_nombre
        // and emp_vendedorruc to getEmpresa, getPropietario, getName and getVendedorruc.
        assertEquals("AUTOS SA|JUAN|AUTOS|800-1", lista.get(0).getEmpresa() + "|" + lista.get(0).getPropietario() + "|"
                + lista.get(0).getName() + "|" + lista.get(0).getVendedorruc());
    }
}
