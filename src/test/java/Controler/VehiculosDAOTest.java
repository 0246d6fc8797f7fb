/*
 * Tests for vehicle purchases with their detail lines, workshop work orders and maintenance
 * warranties. A @BeforeAll step seeds catalogue rows with code 9501 that every test points to. Its
 * inserts ignore conflicts, so repeat runs keep the existing rows. Each test sends its DAO calls
 * through one Connection and adds other fixture rows through PruebaSql. The reads are then
 * expected to join the catalogue descriptions back in.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.AnFabricacionVO;
import Model.ColorVO;
import Model.ComprasVO;
import Model.DetalleCompraVO;
import Model.EmpleadoVO;
import Model.Garantia_mantenimientoVO;
import Model.ImportadorVO;
import Model.MarcasVO;
import Model.ModalidadOrdenTrabajoVO;
import Model.ModeloVO;
import Model.OrdenTrabajoVO;
import Model.ProcedenciaVO;
import Model.ProveedorsVO;
import Model.TipoVehiculoVO;
import Model.UsuarioVO;
import Model.VehiculoVO;
import java.sql.Connection;
import jdbc.Conexion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Compras de vehiculos con su detalle, ordenes de trabajo del taller y garantias de mantenimiento. */
class VehiculosDAOTest {

    @BeforeAll
    static void catalogos() throws Exception {
        // Flat array of table-name and description pairs, read two at a time; each table gets a
        // row with code 9501 and that text.
        String[] t = {"marca", "TOYOTA", "modelo", "HILUX", "anfabricacion", "2019", "color", "BLANCO", "tipvehiculo", "CAMIONETA",
            "procedencia", "JAPON", "importador", "IMPORTA SA", "proveedors", "AUTOPARTES SRL"};
        for (int i = 0; i < t.length; i += 2) {
            // on conflict do nothing lets the seeding run again when the rows are already there.
            PruebaSql.ejecuta("insert into " + t[i] + " values (9501, '" + t[i + 1] + "') on conflict do nothing");
        }
        // Employee 9501 acts both as the order's responsable and as the work item's encargado; job
        // type 9501 is the one contadortrabajo counts below.
        PruebaSql.ejecuta("insert into empleado (emp_nro, emp_nombre, emp_apelli) values (9501, 'JOSE', 'PEREZ') on conflict do nothing",
                "insert into orden_tipo_trabajo (or_tip_id, or_tip_nombre) values (9501, 'CAMBIO DE ACEITE') on conflict do nothing");
    }

    /**
     * Fills every catalogue object so none is null, but only marca, modelo and importador get code
     * 9501, which the read-back expects as TOYOTA, HILUX and IMPORTA SA.
     */
    private static DetalleCompraVO detalle(ComprasVO compra, String chasis) {
        DetalleCompraVO d = new DetalleCompraVO();
        d.setCompra(compra);
        d.setChasis(chasis);
        d.setMarca(new MarcasVO());
        d.setModelo(new ModeloVO());
        d.setAnio(new AnFabricacionVO());
        d.setColor(new ColorVO());
        d.setTipo(new TipoVehiculoVO());
        d.setProcedencia(new ProcedenciaVO());
        d.setImportador(new ImportadorVO());
        d.getMarca().setCodigo(9501);
        d.getModelo().setCodigo(9501);
        d.getImportador().setCodigo(9501);
        d.setPrecioCompra(12000);
        return d;
    }

    @Test
    void unaCompraSeGrabaConSuDetalleSeModificaYSeAnula() throws Exception {
        try (Connection con = Conexion.conectar()) {
            ComprasVO c = new ComprasVO();
            // The code comes from siguienteId, which is expected to move on by one after the
            // insert.
            c.setCodigo(DAOCompras.siguienteId(con));
            c.setProveedor(new ProveedorsVO());
            c.getProveedor().setId(9501);
            c.setUsuario(new UsuarioVO());
            c.getUsuario().setCodigo(1);
            c.setComprobante("001-001-15");
            c.setFecha("02/04/2024");
            c.setItems(2);
            c.setTotal(24000);
            DAOCompras.insert(con, c);
            assertEquals(c.getCodigo() + 1, DAOCompras.siguienteId(con));
            DAODetalleCompra.insert(con, detalle(c, "ch-a"));
            DAODetalleCompra.insert(con, detalle(c, "ch-b"));
            // Flags ch-b as deleted directly, so the read-back below is expected to hold only
            // ch-a.
            PruebaSql.ejecuta("update detalle_compra set dc_borrado=1 where dc_chasis='ch-b' and dc_compra=" + c.getCodigo());
            ComprasVO b = DAOCompras.buscaCompras(con, c.getCodigo());
            assertEquals("001-001-15|02/04/2024|24000.0", b.getComprobante() + "|" + b.getFecha() + "|" + b.getTotal());
            assertEquals(1, b.getContenido().size());
            DetalleCompraVO d = b.getContenido().get(0);
            // The chasis is expected upper-cased, with the catalogue names joined in from code
            // 9501.
            assertEquals("CH-A TOYOTA HILUX IMPORTA SA", d.getChasis() + " " + d.getMarca().getDescripcion() + " "
                    + d.getModelo().getMo_descripcion() + " " + d.getImportador().getImp_razon());
            c.setObs("pagada");
            DAOCompras.modify(con, c);
            // modify is expected to store obs upper-cased, so pagada becomes PAGADA.
            assertEquals("PAGADA", DAOCompras.buscaCompras(con, c.getCodigo()).getObs());
            // The count drops to 0 even though ch-b was only flagged, so
            // eliminarDetallePorNroCompra removes the rows rather than flagging them.
            DAODetalleCompra.eliminarDetallePorNroCompra(con, c.getCodigo());
            assertEquals("0", PruebaSql.valor("select count(*) from detalle_compra where dc_compra=" + c.getCodigo()));
            // anular keeps the header and sets its borrado to 1.
            DAOCompras.anular(con, c.getCodigo());
            assertEquals(1, DAOCompras.buscaCompras(con, c.getCodigo()).getBorrado());
        }
    }

    @Test
    void unaOrdenDeTrabajoSeLeeConVehiculoYTrabajosSeModificaYSeAnula() throws Exception {
        try (Connection con = Conexion.conectar()) {
            int id = DAOOrdenTrabajo.siguienteId(con);
            // The chasis is built from the order id, so the product and vehicle rows are new on
            // each run.
            String chasis = "OT-" + id;
            // The vehicle row refers to four 9501 catalogue codes, later read back as TOYOTA HILUX
            // AÑO 2019 BLANCO.
            PruebaSql.ejecuta("insert into productos (pro_codori) values ('" + chasis + "')",
                    "insert into vehiculo values ('" + chasis + "', 9501, 9501, 9501, 9501)");
            OrdenTrabajoVO o = new OrdenTrabajoVO();
            o.setDetalle("SERVICE 10.000 KM");
            o.setDescipcionResponsable("JOSE PEREZ");
            o.setResponsable(new EmpleadoVO());
            o.getResponsable().setCodigo(9501);
            o.setVehiculo(new VehiculoVO());
            o.getVehiculo().setVe_nrochasis(chasis);
            o.setElnonix("SI");
            o.setUsuario(new UsuarioVO());
            o.setModalidadOrdenTrabajo(new ModalidadOrdenTrabajoVO());
            o.getModalidadOrdenTrabajo().setCodigo(2);
            DAOOrdenTrabajo.insert(con, o);
            assertEquals(id + 1, DAOOrdenTrabajo.siguienteId(con));
            // The work item is added directly after the header insert, with job type and encargado
            // 9501 and a total of 80000.
            PruebaSql.ejecuta("insert into detalle_orden_trabajo (dot_orden_trabajo, dot_tipo_trabajo, dot_encargado_trabajo, dot_total)"
                    + " values (" + id + ", 9501, 9501, 80000)");
            OrdenTrabajoVO b = DAOOrdenTrabajo.buscaOrdenTrabajo(con, id);
            // detallelargo is expected as marca, modelo, "AÑO" plus the year, and color; modality
            // 2 is kept.
            assertEquals("PEREZ TOYOTA HILUX AÑO 2019 BLANCO 2", b.getResponsable().getApellido() + " "
                    + b.getVehiculo().getDetallelargo() + " " + b.getModalidadOrdenTrabajo().getCodigo());
            assertEquals("CAMBIO DE ACEITE JOSE 80000.0", b.getContenido().get(0).getTipoTrabajo().getOr_tip_nombre() + " "
                    + b.getContenido().get(0).getEncargadoTrabajo().getNombre() + " " + b.getContenido().get(0).getTotal());
            // contadortrabajo counts this vehicle's work items by job-type name: 1 for the seeded
            // type and 0 for a type never used.
            assertEquals(1, DAOOrdenTrabajo.contadortrabajo(chasis, "CAMBIO DE ACEITE"));
            assertEquals(0, DAOOrdenTrabajo.contadortrabajo(chasis, "PINTURA"));
            b.setElnonix("NO");
            DAOOrdenTrabajo.modify(con, b);
            OrdenTrabajoVO m = DAOOrdenTrabajo.buscaOrdenTrabajo(con, id);
            // After modify, elnonix has changed while descipcionResponsable is still JOSE PEREZ.
            assertEquals("NO JOSE PEREZ", m.getElnonix() + " " + m.getDescipcionResponsable());
            DAOOrdenTrabajo.anular(con, id);
            assertEquals(1, DAOOrdenTrabajo.buscaOrdenTrabajo(con, id).getBorrado());
        }
    }

    @Test
    void laGarantiaDeUnaVentaTomaElPrimerMantenimientoHastaGrabarseYSeAnula() throws Exception {
        // 9501 is used as the sale number, the client cedula and the km_mantenimiento key.
        int venta = 9501;
        // The two maintenance records put the 1.000 km one at the earlier date, and the warranty
        // is expected to take that one: 10/01/2024 and 1000.
        PruebaSql.ejecuta("insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('9501', 'ANA', 'RUIZ')",
                "insert into ventacab (ven_nro, ven_cliente) values (" + venta + ", '9501')",
                "insert into ventadet (det_nro, det_codprod) values (" + venta + ", 'gar-1')",
                "insert into stocktodos (chasis, marca, modelo, ano, color) values ('GAR-1', 'TOYOTA', 'HILUX', '2019', 'BLANCO')",
                "insert into km_mantenimiento values (" + venta + ", '5.000', '20/03/2024'), (" + venta + ", '1.000', '10/01/2024')");
        try (Connection con = Conexion.conectar()) {
            // Before any warranty exists, the lookup by sale is expected to return code 0, filled
            // from the sale, the stock row and the earliest maintenance; the text "1.000" reads as
            // 1000.0.
            Garantia_mantenimientoVO g = DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroVenta(con, venta);
            assertEquals("0 10/01/2024 1000.0 GAR-1 TOYOTA HILUX AÑO 2019 BLANCO", g.getCodigo() + " " + g.getGm_fecha() + " "
                    + g.getKilometraje() + " " + g.getChasisVehiculo() + " " + g.getDetalleVehiculo());
            g.getVenta().setCodigo(venta);
            g.setGm_motorestado(1);
            g.setGm_motormeses(6);
            DAOGarantia_mantenimiento.insert(con, g);
            // utltimoId gives the id just inserted, so the warranty is fetched by its own number
            // and comes joined to the client of sale 9501.
            Garantia_mantenimientoVO p = DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroGarantia(con,
                    DAOGarantia_mantenimiento.utltimoId(con));
            assertEquals("ANA RUIZ 6 10/01/2024", p.getVenta().getCliente().getNombre() + " " + p.getVenta().getCliente().getApellido()
                    + " " + p.getGm_motormeses() + " " + p.getGm_fecha());
            // Motor months go from 6 to 12, and the later lookup by sale is expected to return the
            // stored value.
            p.setGm_motormeses(12);
            DAOGarantia_mantenimiento.modify(con, p);
            assertEquals(12, DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroVenta(con, venta).getGm_motormeses());
            DAOGarantia_mantenimiento.anular(con, p);
            // After anular, the lookup by sale is expected to give code 0 again, as it did before
            // any warranty existed.
            assertEquals(0, DAOGarantia_mantenimiento.buscaGarantiaMantenimientoPorNroVenta(con, venta).getCodigo());
        }
    }
}
