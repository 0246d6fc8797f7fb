/*
 * JUnit tests that drive several DAO classes against the database reached through Conexion. Each
 * test creates its own rows and reads them back through the DAO or through PruebaSql. Ids come
 * from a max or next-id query plus one, so new rows follow whatever the tables already hold. Tests
 * that open a Connection pass that same one to every DAO call inside their block.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Controler.Online.DAOHost;
import Model.ClienteVO;
import Model.EmpresaVO;
import Model.Online.HostVO;
import Model.ProductosVO;
import Model.ResponsableVO;
import Model.TimbradoInteresVO;
import Model.UsersVO;
import Model.UsuarioVO;
import Model.VentaEquipamientosCabVO;
import java.sql.Connection;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

/** Responsables, timbrado de facturas de interes, usuarios web, host en linea y ventas de equipamientos. */
class DAOVariosTest {

    @Test
    void soloLosResponsablesActivosSeListan() throws Exception {
        // Takes the next id as max(id)+1, or 1 on an empty table through coalesce; id+1 is used
        // too, for a second row.
        int id = Integer.parseInt(PruebaSql.valor("select coalesce(max(id),0)+1 from responsable"));
        ResponsableVO r = new ResponsableVO();
        r.setId(id);
        r.setNombre("GOMEZ");
        assertTrue(DAOResponsable.insert(r));
        // The same VO is reused for a second row with estado 1, while the first row keeps the VO's
        // default estado.
        r.setId(id + 1);
        r.setEstado(1);
        assertTrue(DAOResponsable.insert(r));
        r.setId(id);
        r.setNombre("GOMEZ LUIS");
        r.setEstado(0);
        // Renames the first row and sets its estado to 0; the list checks below expect estado 0
        // rows listed and the estado 1 row left out.
        assertTrue(DAOResponsable.modify(r));
        // Turns each listed responsable into text such as "7 GOMEZ LUIS" so that contains can look
        // for one row by id and name.
        String lista = DAOResponsable.listarResponsable().stream().map(x -> x.getId() + " " + x.getNombre()).toList().toString();
        assertTrue(lista.contains(id + " GOMEZ LUIS"));
        assertFalse(lista.contains((id + 1) + " "));
    }

    @Test
    void timbradoActivoDeEstaTerminal() throws Exception {
        // Puts timi_activo=1 on every existing row; the same update at the end of the test makes
        // obtenerTimbradoMaquina return 0, so this leaves only the new row for it to find.
        PruebaSql.ejecuta("update timbrado_interes set timi_activo=1");
        TimbradoInteresVO t = new TimbradoInteresVO();
        t.setTimi_timbrado("12345678");
        t.setTimi_sucursal("001-001-");
        t.setTimi_numeroini(1);
        t.setTimi_numero(42);
        t.setTimi_numerofin(500);
        // Ties the timbrado to the pc_local stored in the panel control record, so the lookup for
        // this machine can find it.
        t.setTimi_pc_local(DAOPanControl.busca().getPc_local());
        assertTrue(DAOTimbradoInteres.insert(t));
        int id = DAOTimbradoInteres.obtenerTimbradoMaquina();
        assertTrue(id > 0);
        assertEquals(42, DAOTimbradoInteres.obtenerFacturasDisponibles());
        // The formatted number is the sucursal prefix followed by the number padded to seven
        // digits: "001-001-" plus "0000042".
        assertEquals("001-001-0000042", DAOTimbradoInteres.buscaTimbradoInteres(id).getTimicadenanumero());
        // Repeats the lookups through the overloads that take a Connection and expects the same id
        // and start number.
        try (Connection con = Conexion.conectar()) {
            assertEquals(id, DAOTimbradoInteres.obtenerTimbradoMaquina(con));
            assertEquals(1, DAOTimbradoInteres.buscaTimbradoInteres(con, id).getTimi_numeroini());
        }
        // For 42 the expected result is "00000", the five zeros that pad a two-digit number to
        // seven digits.
        assertEquals("00000", DAOTimbradoInteres.completarCeroFactura(42));
        PruebaSql.ejecuta("update timbrado_interes set timi_activo=1");
        assertEquals(0, DAOTimbradoInteres.obtenerTimbradoMaquina());
    }

    @Test
    void usuarioWebEnLaNube() {
        // The nanoTime-based address differs on each run, so buscaDisponibilidad must first report
        // 0 for it.
        String correo = "u" + System.nanoTime() + "@acme.com";
        assertEquals(0, DAOUsers.buscaDisponibilidad(correo));
        UsersVO u = new UsersVO();
        u.setFirst_name("ANA");
        u.setEmail(correo);
        // The modulo keeps the employee number inside int range; buscaUsers later finds the row by
        // this number.
        u.setEmpleado((int) (System.nanoTime() % 1000000000));
        u.setVendedor(1);
        assertTrue(DAOUsers.insertNew(u));
        // ActualizaIndice runs before the id is read back by email, and that id is then expected
        // to be positive.
        DAOUsers.ActualizaIndice();
        u.setId(DAOUsers.buscaDisponibilidad(correo));
        assertTrue(u.getId() > 0);
        u.setGerente(1);
        assertTrue(DAOUsers.modify(u));
        UsersVO leido = DAOUsers.buscaUsers(u.getEmpleado());
        // Joins several fields into one pipe-separated string, so a failure shows all of them at
        // once.
        assertEquals("ANA|1|1|" + u.getId(), leido.getFirst_name() + "|" + leido.getVendedor() + "|" + leido.getGerente() + "|" + leido.getId());
        // insert is also expected to return true for a user that already carries an id.
        assertTrue(DAOUsers.insert(u));
    }

    @Test
    void hostEnLinea() {
        HostVO h = new HostVO();
        h.setId(DAOHost.max() + 1);
        h.setHost("127.0.0.1");
        h.setPuerto("5432");
        assertTrue(DAOHost.insert(h));
        h.setBase("erp");
        assertTrue(DAOHost.modify(h));
        HostVO leido = DAOHost.buscaHost(h.getId());
        assertEquals("127.0.0.1|erp|5432", leido.getHost() + "|" + leido.getBase() + "|" + leido.getPuerto());
        // An unknown id yields an empty HostVO whose id is 0, not null.
        assertEquals(0, DAOHost.buscaHost(-1).getId());
    }

    @Test
    void ventaDeEquipamientosSeConfirmaYSeAnula() throws Exception {
        try (Connection con = Conexion.conectar()) {
            VentaEquipamientosCabVO v = new VentaEquipamientosCabVO();
            // siguienteId on this connection supplies the code, and the last assertion expects it
            // to have moved on by one after the insert.
            v.setCodigo(DAOVentaEquipamientosCab.siguienteId(con));
            v.setCliente(new ClienteVO());
            // The client code is the negated sale code, so the clients row inserted below with
            // cli_cod -codigo belongs to this sale only.
            v.getCliente().setCodigo(-v.getCodigo());
            v.setVehiculo(new ProductosVO());
            v.setUsuario(new UsuarioVO());
            v.setUsuarioBorrado(new UsuarioVO());
            v.setEmpresa(new EmpresaVO());
            v.setFecha("05/03/2024");
            v.setTotal(500);
            DAOVentaEquipamientosCab.insert(con, v);
            // Client and detail rows are written through PruebaSql after the header insert;
            // obtener must then join both to the sale.
            PruebaSql.ejecuta("insert into clientes (cli_cod, cli_cedula, cli_dv, cli_nombre, cli_apelli) values (" + -v.getCodigo() + ", '123', '4', 'juan', 'paz')",
                    "insert into venta_equipamientos_det (ved_venta, ved_detallepro, ved_cantidad) values (" + v.getCodigo() + ", 'radio', 2)");
            v.setTotal(900);
            DAOVentaEquipamientosCab.modify(con, v);
            DAOVentaEquipamientosCab.confirmarVenta(con, v.getCodigo());
            VentaEquipamientosCabVO leida = DAOVentaEquipamientosCab.obtener(con, v.getCodigo());
            // Expected values: the RUC joins cedula and dv with a hyphen (123-4), the name comes
            // back upper-cased, the modified total 900 replaces 500, and confirmarVenta sets
            // confirmado to 1.
            assertEquals("123-4|JUAN|900.0|1", leida.getCliente().getRuc() + "|" + leida.getCliente().getNombre() + "|" + leida.getTotal() + "|" + leida.getConfirmado());
            // The detail text comes back upper-cased and cantidad comes back as a double.
            assertEquals("RADIO|2.0", leida.getListaItems().get(0).getDetallePro() + "|" + leida.getListaItems().get(0).getCantidad());
            v.setBorrado(1);
            v.setMotivoBorrado("ERROR");
            DAOVentaEquipamientosCab.delete(con, v);
            // delete is expected to keep the row and store the borrado flag and the motive, read
            // back here as "1|ERROR".
            assertEquals("1|ERROR", PruebaSql.valor("select vec_borrado||'|'||vec_motivoborrado from venta_equipamientos_cab where vec_codigo=" + v.getCodigo()));
            assertEquals(v.getCodigo() + 1, DAOVentaEquipamientosCab.siguienteId(con));
        }
    }
}
