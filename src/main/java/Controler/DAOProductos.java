/*
 * Looks up one product that is not deleted by its origin code, using the shared DB helper. DB
 * keeps the connection, the statement and the result set in class fields from conecta until
 * desconecta. A fresh ProductosVO is returned on a hit, a miss or an error, so a caller tells them
 * apart by its codigo.
 */
package Controler;

import Model.ProductosVO;
import Model.UnidadVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Productos (tabla productos). */
public class DAOProductos {

    /** El producto no borrado de ese codigo de origen (sin distinguir mayusculas); codigo 0 si no existe. */
    public static ProductosVO BuscaDetalleprod(String codorigen) {
        ProductosVO producto = new ProductosVO();
        try {
            DB.conecta();
            // upper(trim()) on both sides makes " ab1" match "AB1 ". limit 1 keeps a single row if
            // the code repeats.
            DB.executeSqlPs("select * from productos where upper(trim(pro_codori))=upper(trim(?)) and pro_borrado=0 limit 1");
            // executeSqlPs leaves the prepared statement in DB.stmt, so the parameter is set and
            // executed through that field.
            DB.stmt.setString(1, codorigen);
            DB.resultset = DB.stmt.executeQuery();
            if (DB.resultset.next()) {
                producto.setCodigo(DB.resultset.getInt("pro_codigo"));
                // This trim cannot meet a null, because a null pro_codori fails the where
                // comparison.
                producto.setCodorigen(DB.resultset.getString("pro_codori").trim());
                producto.setDetalle(DB.resultset.getString("pro_detalle"));
                producto.setCostototal(DB.resultset.getDouble("pro_coststo"));
                producto.setVenta1(DB.resultset.getDouble("pro_venta1"));
                producto.setVenta2(DB.resultset.getDouble("pro_venta2"));
                producto.setVenta3(DB.resultset.getDouble("pro_venta3"));
                producto.setVenta4(DB.resultset.getDouble("pro_venta4"));
                producto.setIva(DB.resultset.getInt("pro_iva"));
                producto.setStock(DB.resultset.getDouble("pro_stock"));
                // Only the unit code is filled; its description has to be looked up separately.
                producto.setTipcantidad(new UnidadVO());
                producto.getTipcantidad().setCodigo(DB.resultset.getInt("pro_tipcantidad"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar producto " + e);
            e.printStackTrace();
        } finally {
            // Runs on a hit, a miss and a failure alike, releasing the shared DB state.
            DB.desconecta();
        }
        return producto;
    }
}
