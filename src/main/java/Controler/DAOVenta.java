/*
 * Static read helpers over sale headers and items. Each one takes a complete SQL string from its
 * caller, opens its own connection through Conexion.conectar, and maps rows into value objects.
 * Try-with-resources closes the connection and the result set when the loop or read ends. On any
 * exception each shows a Swing dialog, prints the stack trace and returns what it has: the rows
 * read so far, or 0. A caller therefore cannot tell a failure from an empty result.
 */
package Controler;

import Model.ClienteVO;
import Model.ProductosVO;
import Model.VentacabVO;
import Model.VentadetVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Ventas (ventacab/ventadet) que cuenta el cierre de caja. */
public class DAOVenta {

    /** Las cabeceras de la consulta dada (select * from ventacab ...); ven_tipo 1 contado, 2 y 3 credito. */
    public static List<VentacabVO> listaVentaSql(String sql) {
        // The list is created before the try, so rows read before a failure are still returned.
        List<VentacabVO> lista = new ArrayList<VentacabVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                VentacabVO venta = new VentacabVO();
                venta.setCodigo(rs.getInt("ven_nro"));
                venta.setFecha(rs.getString("ven_fecha"));
                venta.setHora(rs.getString("ven_hora"));
                venta.setTotal(rs.getDouble("ven_total"));
                venta.setDescuento(rs.getDouble("ven_descuento"));
                venta.setTipoventa(rs.getInt("ven_tipo"));
                venta.setMoneda(rs.getInt("ven_moneda"));
                // Only the client cedula is read, from ven_cliente; every other ClienteVO field
                // stays at its default.
                ClienteVO cliente = new ClienteVO();
                cliente.setCedula(rs.getString("ven_cliente"));
                venta.setCliente(cliente);
                lista.add(venta);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar ventas " + e);
            e.printStackTrace();
        }
        return lista;
    }

    /** Los items de la consulta dada, que trae pro_tipo, det_preciov y det_total. */
    public static List<VentadetVO> listaDetalleSQL(String sql) {
        List<VentadetVO> lista = new ArrayList<VentadetVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                VentadetVO det = new VentadetVO();
                // The product carries only pro_tipo; the other ProductosVO fields keep their
                // defaults.
                ProductosVO producto = new ProductosVO();
                producto.setPro_tipo(rs.getInt("pro_tipo"));
                det.setProducto(producto);
                det.setPrecioventa(rs.getDouble("det_preciov"));
                det.setTotalitem(rs.getDouble("det_total"));
                lista.add(det);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar detalle de ventas " + e);
            e.printStackTrace();
        }
        return lista;
    }

    /** La columna total de la consulta dada (los descuentos por item); 0 si no hay. */
    public static double destotxitem(String sql) {
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            // Only the first row is read, so the query must yield a single row with a column named
            // total. A SQL NULL in that column comes back from getDouble as 0.0, the same as the
            // no-row case.
            return rs.next() ? rs.getDouble("total") : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al sumar descuentos " + e);
            e.printStackTrace();
            return 0;
        }
    }
}
