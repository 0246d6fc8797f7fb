/*
 * Tests stock-related DAOs on a live database: spare parts, Calvo Fen products, equipment,
 * spare-part orders with their payment and stock entry, suppliers and vehicle stock. Codes come
 * from max()+1 or from unique nanoTime strings, so reruns do not collide. Deletes are logical:
 * after a delete the row is read back and must show borrado 1 with its other fields intact.
 * Unknown keys return an object with code 0.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.DepositoVO;
import Model.Pago_pedidorepuestoVO;
import Model.Pago_pedidorepuestodetalleVO;
import Model.PedidorepuestoVO;
import Model.Pedidorepuesto_detalleVO;
import Model.ProductosEquipamientosVO;
import Model.Productos_calvofenVO;
import Model.Productos_repuestoVO;
import Model.Proveedor_respuestoVO;
import Model.ProveedorsVO;
import Model.StocktodosVO;
import Model.UsuarioVO;
import java.sql.Connection;
import jdbc.Conexion;
import org.junit.jupiter.api.Test;

/** Productos de repuestos, Calvo Fen y equipamientos, pedidos de repuestos y su pago, proveedores y stock de vehiculos. */
class DAORepuestosTest {

    /**
     * Inserts a part with stock 2 and borrado 1 under the next internal code; the order test later
     * expects entering stock to clear that flag.
     */
    private Productos_repuestoVO repuesto(String codigo) {
        Productos_repuestoVO r = new Productos_repuestoVO();
        r.setPrr_cod(DAOProductos_repuesto.max() + 1);
        r.setPrr_codigo(codigo);
        r.setPrr_descripcion("FILTRO");
        r.setPrr_stock(2);
        r.setPrr_borrado(1);
        assertTrue(DAOProductos_repuesto.insert(r));
        return r;
    }

    @Test
    void repuestoSeBuscaPorCodigoInternoOPorCodigo() {
        String codigo = "R" + System.nanoTime();
        // The stored code carries two trailing spaces.
        Productos_repuestoVO r = repuesto(codigo + "  ");
        // A lookup with a leading space must still find the part, so buscaProductos_repuesto
        // compares trimmed text; buscaProductos accepts either the internal code as text or the
        // code itself.
        assertEquals(r.getPrr_cod(), DAOProductos_repuesto.buscaProductos_repuesto(" " + codigo).getPrr_cod());
        assertEquals("FILTRO", DAOProductos_repuesto.buscaProductos_repuesto(r.getPrr_cod()).getPrr_descripcion());
        assertEquals(r.getPrr_cod(), DAOProductos_repuesto.buscaProductos(String.valueOf(r.getPrr_cod())).getPrr_cod());
        assertEquals(r.getPrr_cod(), DAOProductos_repuesto.buscaProductos(codigo).getPrr_cod());
        assertEquals(0, DAOProductos_repuesto.buscaProductos("NO" + codigo).getPrr_cod());
        assertEquals(0, DAOProductos_repuesto.buscaProductos_repuesto(-1).getPrr_cod());
        r.setPrr_stock(7);
        assertTrue(DAOProductos_repuesto.modify(r));
        // stock matches the code exactly: with the stored spaces it must return 7, without them 0.
        assertEquals(7, DAOProductos_repuesto.stock(codigo + "  "));
        assertEquals(0, DAOProductos_repuesto.stock(codigo));
    }

    @Test
    void pedidoDeRepuestoSePagaYEntraAlStockAlPrecioUnitario() throws Exception {
        Productos_repuestoVO r = repuesto("P" + System.nanoTime());
        Pedidorepuesto_detalleVO det = new Pedidorepuesto_detalleVO();
        try (Connection con = Conexion.conectar()) {
            PedidorepuestoVO ped = new PedidorepuestoVO();
            ped.setPrp_proveedorid(1);
            ped.setPrp_fecha("05/03/2024");
            // insert returns the new order id, which must equal max().
            det.setPrd_pedidorepuestoid(DAOPedidorepuesto.insert(con, ped));
            assertEquals(det.getPrd_pedidorepuestoid(), DAOPedidorepuesto.max());
            det.setPrd_productos_repuestoid(r.getPrr_cod());
            det.setPrd_cantidad(3);
            det.setPrd_precio(100);
            det.setPrd_total(300);
            DAOPedidorepuesto.insertDetalle(con, det);
            // insertDetalle returns no id, so the detail id is read as the current maximum.
            det.setPrd_id(Integer.parseInt(PruebaSql.valor("select max(prd_id) from pedidorepuesto_detalle")));
            Pago_pedidorepuestoVO pago = new Pago_pedidorepuestoVO();
            pago.setPpr_monto(300);
            Pago_pedidorepuestodetalleVO pd = new Pago_pedidorepuestodetalleVO();
            // The payment id returned by insert links the payment detail to the order detail; the
            // join then shows the 300 paid.
            pd.setPpd_pago(DAOPago_pedidorepuesto.insert(con, pago));
            pd.setPpd_pedidodetalle(det.getPrd_id());
            DAOPago_pedidorepuesto.insertDetalle(con, pd);
            assertEquals("300", PruebaSql.valor("select ppr_monto::int from pago_pedidorepuesto join pago_pedidorepuestodetalle on ppd_pago=ppr_id where ppd_pedidodetalle=" + det.getPrd_id()));
            // The detail is reloaded as stored before liquidar writes estado, gasto and liquidado.
            det = DAOPago_pedidorepuesto.buscaPedidorepuesto_detalle(det.getPrd_id());
            det.setPrd_estado(1);
            det.setPrd_gasto(9);
            det.setPrd_liquidado(1);
            DAOPago_pedidorepuesto.liquidar(con, det);
            // Entering 3 units at 100 each must raise stock from 2 to 5, set the purchase price to
            // 100 and clear borrado to 0.
            DAOPago_pedidorepuesto.entrarStock(con, det);
        }
        Pedidorepuesto_detalleVO leido = DAOPago_pedidorepuesto.buscaPedidorepuesto_detalle(det.getPrd_id());
        assertEquals(300, leido.getPrd_total());
        assertEquals("1|9|1", leido.getPrd_estado() + "|" + leido.getPrd_gasto() + "|" + leido.getPrd_liquidado());
        Productos_repuestoVO p = DAOProductos_repuesto.buscaProductos(String.valueOf(r.getPrr_cod()));
        assertEquals(5, p.getPrr_stock());
        assertEquals(100, p.getPrr_compra());
        assertEquals(0, p.getPrr_borrado());
    }

    @Test
    void productoCalvoFen() {
        String codigo = "C" + System.nanoTime();
        Productos_calvofenVO c = new Productos_calvofenVO();
        c.setPrc_cod(DAOProductos_calvofen.max() + 1);
        // Stored with a trailing space, yet stock(" "+codigo) must still give 6 and the lookup
        // without spaces must find the product, unlike the exact match of the spare-part stock.
        c.setPrc_codigo(codigo + " ");
        c.setPrc_descripcion("ACEITE");
        c.setPrc_stock(4);
        assertTrue(DAOProductos_calvofen.insert(c));
        assertEquals(c.getPrc_cod(), DAOProductos_calvofen.max());
        c.setPrc_stock(6);
        c.setPrc_usuariomodificado(2);
        assertTrue(DAOProductos_calvofen.modify(c));
        assertEquals(6, DAOProductos_calvofen.stock(" " + codigo));
        Productos_calvofenVO leido = DAOProductos_calvofen.buscaProductos_calvofen(codigo);
        assertEquals("ACEITE|2", leido.getPrc_descripcion() + "|" + leido.getPrc_usuariomodificado());
        assertEquals(0, DAOProductos_calvofen.buscaProductos_calvofen("NO" + codigo).getPrc_cod());
    }

    @Test
    void equipamientoConStockYBajaLogica() throws Exception {
        String barra = "E" + System.nanoTime();
        ProductosEquipamientosVO e = new ProductosEquipamientosVO();
        e.setCodigoBarra(barra);
        e.setDescripcion("RADIO");
        e.setStock(10);
        e.setUsuario(new UsuarioVO());
        e.setUsuarioModificado(new UsuarioVO());
        e.setDeposito(new DepositoVO());
        e.getDeposito().setCodigo(2);
        try (Connection con = Conexion.conectar()) {
            // insert takes no code; the code comes back through buscaPorCodigoBarra, and
            // siguienteId must be that code plus one.
            DAOProductosEquipamientos.insert(con, e);
            e = DAOProductosEquipamientos.buscaPorCodigoBarra(con, barra);
            assertEquals(e.getCodigo() + 1, DAOProductosEquipamientos.siguienteId(con));
            e.setDescripcion("RADIO USB");
            DAOProductosEquipamientos.modify(con, e);
            DAOProductosEquipamientos.aumentaStock(con, e, 5);
            DAOProductosEquipamientos.disminuyeStock(con, e, 2);
            // Stock goes 10+5−2=13 and reads back as 13.0; delete only flags borrado 1, so busca
            // still returns the row with the new description and deposit 2.
            DAOProductosEquipamientos.delete(con, e.getCodigo());
            ProductosEquipamientosVO leido = DAOProductosEquipamientos.busca(con, e.getCodigo());
            assertEquals("RADIO USB|13.0|2|1", leido.getDescripcion() + "|" + leido.getStock() + "|" + leido.getDeposito().getCodigo() + "|" + leido.getBorrado());
            assertEquals(0, DAOProductosEquipamientos.busca(con, -1).getCodigo());
        }
    }

    @Test
    void proveedorDeRepuestosConBajaLogica() {
        Proveedor_respuestoVO p = new Proveedor_respuestoVO();
        p.setPrr_ruc("800-1");
        p.setPrr_nombre("REPUESTOS SA");
        assertTrue(DAOProveedor_respuesto.insert(p));
        // The id of the new supplier is taken as max() after the insert.
        p.setPrr_id(DAOProveedor_respuesto.max());
        p.setPrr_nombre("REPUESTOS SRL");
        assertTrue(DAOProveedor_respuesto.modify(p));
        p.setPrr_borrado(1);
        p.setPrr_usuario(4);
        // delete stores the borrado flag and the user passed in, keeping the name and RUC.
        assertTrue(DAOProveedor_respuesto.delete(p));
        Proveedor_respuestoVO leido = DAOProveedor_respuesto.buscaProveedor_respuesto(p.getPrr_id());
        assertEquals("REPUESTOS SRL|800-1|1|4", leido.getPrr_nombre() + "|" + leido.getPrr_ruc() + "|" + leido.getPrr_borrado() + "|" + leido.getPrr_usuario());
        assertEquals(0, DAOProveedor_respuesto.buscaProveedor_respuesto(-1).getPrr_id());
    }

    @Test
    void proveedorConBajaLogica() {
        ProveedorsVO p = new ProveedorsVO();
        p.setId(DAOProveedors.max() + 1);
        p.setNombre("IMPORTADORA");
        assertTrue(DAOProveedors.insert(p));
        p.setObservacion("CONTADO");
        assertTrue(DAOProveedors.modify(p));
        p.setBorrado(1);
        p.setFecha("05/03/2024");
        // delete stores the flag and the date set on the VO, and the earlier observation stays.
        assertTrue(DAOProveedors.delete(p));
        ProveedorsVO leido = DAOProveedors.buscaProveedors(p.getId());
        assertEquals("IMPORTADORA|CONTADO|1|05/03/2024", leido.getNombre() + "|" + leido.getObservacion() + "|" + leido.getBorrado() + "|" + leido.getFecha());
        assertEquals(0, DAOProveedors.buscaProveedors(-1).getId());
    }

    @Test
    void vehiculoDelStockPorChasisOId() throws Exception {
        String chasis = "CH" + System.nanoTime();
        // The row is inserted directly by SQL with id -7; contado reads back as the double 9500.0.
        PruebaSql.ejecuta("insert into stocktodos (id, tipo, marca, modelo, ano, color, chasis, contado, estado) values "
                + "(-7, 'AUTO', 'TOYOTA', 'VITZ', '2012', 'ROJO', '" + chasis + "', 9500, 'DISPONIBLE')");
        StocktodosVO s = DAOStocktodos.buscaStocktodos(chasis);
        assertEquals("-7|TOYOTA|9500.0|DISPONIBLE", s.getId() + "|" + s.getMarca() + "|" + s.getContado() + "|" + s.getEstado());
        assertEquals(0, DAOStocktodos.buscaStocktodos("NO" + chasis).getId());
        // Removes other rows with id -7 left by previous executions, so that buscaStock(-7) finds
        // this one.
        PruebaSql.ejecuta("delete from stocktodos where id=-7 and chasis<>'" + chasis + "'");
        // detallelargo is the chasis, " - ", then tipo, marca, modelo, ano and color separated by
        // spaces.
        assertEquals(chasis + " - AUTO TOYOTA VITZ 2012 ROJO", DAOStocktodos.buscaStock(-7).getDetallelargo());
    }
}
