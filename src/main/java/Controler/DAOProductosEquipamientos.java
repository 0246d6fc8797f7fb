/*
 * Maintains the productos_equipamientos table: insert, full update, soft delete, lookup by id or
 * barcode, next-id calculation and stock adjustments. Every method runs on a Connection supplied
 * by the caller and never closes it, so commits and rollbacks belong to the caller, and every
 * SQLException propagates. Each method closes its own PreparedStatement. The two public lookups
 * build a statement and hand it to the private busca, which maps the row and closes that
 * statement. User and deposit references are stored as integer codes taken from nested value
 * objects.
 */
package Controler;

import Model.DepositoVO;
import Model.ProductosEquipamientosVO;
import Model.UsuarioVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DAOProductosEquipamientos {

	/**
	 * pe_id and pe_borrado are not written, so their values come from the table definition.
	 * getUsuario, getUsuarioModificado and getDeposito must be non-null, or the getCodigo call
	 * throws NullPointerException before anything executes.
	 */
	public static void insert(Connection con, ProductosEquipamientosVO productosEquipamientos) throws Exception {
		String insert = 
		"INSERT INTO productos_equipamientos (pe_codigo_barra,pe_descripcion,pe_stock,pe_stockminimo,pe_compra,pe_venta1,pe_venta2,pe_usuario,pe_fechaingreso,pe_maquina,pe_usuariomodificado,pe_fechamodificado,pe_maquinamodificado,pe_deposito,pe_reserva )"
		+ "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
		PreparedStatement ps = con.prepareStatement(insert);

		ps.setString(1, productosEquipamientos.getCodigoBarra());
		ps.setString(2, productosEquipamientos.getDescripcion());
		ps.setDouble(3, productosEquipamientos.getStock());
		ps.setDouble(4, productosEquipamientos.getStockMinimo());
		ps.setDouble(5, productosEquipamientos.getCompra());
		ps.setDouble(6, productosEquipamientos.getVenta1());
		ps.setDouble(7, productosEquipamientos.getVenta2());
		ps.setInt(8, productosEquipamientos.getUsuario().getCodigo());
		ps.setString(9, productosEquipamientos.getFechaIngreso());
		ps.setString(10, productosEquipamientos.getMaquina());
		ps.setInt(11, productosEquipamientos.getUsuarioModificado().getCodigo());
		ps.setString(12, productosEquipamientos.getFechaModificado());
		ps.setString(13, productosEquipamientos.getMaquinaModificado());
		ps.setInt(14, productosEquipamientos.getDeposito().getCodigo());
		ps.setInt(15, productosEquipamientos.getReserva());
		
		ps.executeUpdate();
		ps.close();
	}
	
	/**
	 * Overwrites all fifteen columns of the row whose pe_id equals getCodigo, including the
	 * creation user, date and machine, so the object must hold the row's full current state.
	 * pe_borrado is left unchanged. If no row matches, nothing is updated and no error is raised.
	 */
	public static void modify(Connection con, ProductosEquipamientosVO productosEquipamientos) throws Exception {
		String modify = 
		"UPDATE productos_equipamientos SET pe_codigo_barra=?,pe_descripcion=?,pe_stock=?,pe_stockminimo=?,pe_compra=?,"
		+ "pe_venta1=?,pe_venta2=?,pe_usuario=?,pe_fechaingreso=?,pe_maquina=?,"
		+ "pe_usuariomodificado=?,pe_fechamodificado=?,pe_maquinamodificado=?,pe_deposito=?,pe_reserva=? WHERE pe_id = "+productosEquipamientos.getCodigo();
			
		PreparedStatement ps = con.prepareStatement(modify);

		ps.setString(1, productosEquipamientos.getCodigoBarra());
		ps.setString(2, productosEquipamientos.getDescripcion());
		ps.setDouble(3, productosEquipamientos.getStock());
		ps.setDouble(4, productosEquipamientos.getStockMinimo());
		ps.setDouble(5, productosEquipamientos.getCompra());
		ps.setDouble(6, productosEquipamientos.getVenta1());
		ps.setDouble(7, productosEquipamientos.getVenta2());
		ps.setInt(8, productosEquipamientos.getUsuario().getCodigo());
		ps.setString(9, productosEquipamientos.getFechaIngreso());
		ps.setString(10, productosEquipamientos.getMaquina());
		ps.setInt(11, productosEquipamientos.getUsuarioModificado().getCodigo());
		ps.setString(12, productosEquipamientos.getFechaModificado());
		ps.setString(13, productosEquipamientos.getMaquinaModificado());
		ps.setInt(14, productosEquipamientos.getDeposito().getCodigo());
		ps.setInt(15, productosEquipamientos.getReserva());
	
		ps.executeUpdate();
		ps.close();
	}
	
	/**
	 * Soft delete: the row stays and only pe_borrado becomes 1, which busca reads back through
	 * setBorrado.
	 */
	public static void delete(Connection con, Integer id) throws Exception {
		String modify = 
		"UPDATE productos_equipamientos SET pe_borrado=? WHERE pe_id = "+id;
			
		PreparedStatement ps = con.prepareStatement(modify);

		ps.setInt(1, 1);
		ps.executeUpdate();
		ps.close();
	}
	
	/**
	 * Finds a product by pe_id; see busca for what a missing id returns.
	 */
	public static ProductosEquipamientosVO busca(Connection con, int codigo) throws Exception {
		String busca = "select * from productos_equipamientos where pe_id="+codigo;

		PreparedStatement ps = con.prepareStatement(busca);
		return busca(ps);
	}
	
	/**
	 * Matches the barcode exactly, without trimming; if several rows share the barcode, the last
	 * one read wins.
	 */
	public static ProductosEquipamientosVO buscaPorCodigoBarra(Connection con, String codigoBarra) throws Exception {
		String busca = "select * from productos_equipamientos where pe_codigo_barra=?";
		PreparedStatement ps = con.prepareStatement(busca);
		ps.setString(1, codigoBarra);
		return busca(ps);
	}
	
	
	
	/**
	 * Copies each row into the same object, so with several rows the last one read is returned.
	 * With no rows, the freshly constructed object comes back unfilled, and callers must tell that
	 * apart from a found row. The nested user, modifying-user and deposit objects carry only their
	 * codes. Closes the statement it was given.
	 */
	private static ProductosEquipamientosVO busca(PreparedStatement ps) throws Exception {
		ResultSet rs = ps.executeQuery();
		ProductosEquipamientosVO productosEquipamientos = new ProductosEquipamientosVO();
		while (rs.next()) {
				productosEquipamientos.setCodigo(rs.getInt("pe_id"));
				productosEquipamientos.setCodigoBarra(rs.getString("pe_codigo_barra"));
				productosEquipamientos.setDescripcion(rs.getString("pe_descripcion"));
				productosEquipamientos.setStock(rs.getDouble("pe_stock"));
				productosEquipamientos.setStockMinimo(rs.getDouble("pe_stockminimo"));
				productosEquipamientos.setCompra(rs.getDouble("pe_compra"));
				productosEquipamientos.setVenta1(rs.getDouble("pe_venta1"));
				productosEquipamientos.setVenta2(rs.getDouble("pe_venta2"));
				productosEquipamientos.setUsuario(new UsuarioVO());
				productosEquipamientos.getUsuario().setCodigo(rs.getInt("pe_usuario"));
				productosEquipamientos.setFechaIngreso(rs.getString("pe_fechaingreso"));
				productosEquipamientos.setMaquina(rs.getString("pe_maquina"));
				productosEquipamientos.setUsuarioModificado(new UsuarioVO());
				productosEquipamientos.getUsuarioModificado().setCodigo(rs.getInt("pe_usuariomodificado"));
				productosEquipamientos.setFechaModificado(rs.getString("pe_fechamodificado"));
				productosEquipamientos.setMaquinaModificado(rs.getString("pe_maquinamodificado"));
				productosEquipamientos.setBorrado(rs.getInt("pe_borrado"));	
				productosEquipamientos.setDeposito(new DepositoVO());
				productosEquipamientos.getDeposito().setCodigo(rs.getInt("pe_deposito"));
				productosEquipamientos.setReserva(rs.getInt("pe_reserva"));	
		}
		rs.close();
		ps.close();
		return productosEquipamientos;
	}
	
	/**
	 * COALESCE turns the NULL max of an empty table into 0, so the first id is 1; with a highest
	 * pe_id of 41 the result is 42.
	 */
	public static int siguienteId(Connection con) throws Exception {
		int volver = 1;
		String sql = "SELECT (COALESCE(max(pe_id),0)+1) as cod FROM productos_equipamientos";
		PreparedStatement ps = con.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		if (rs.next()){
			volver = rs.getInt("cod");
		}
		rs.close();
		ps.close();
		return volver;
	}
		
	/**
	 * The subtraction runs in the database against the stored stock, not against
	 * producto.getStock; with stock 10 and cantidad 3 the row ends at 7. Nothing here stops the
	 * stock going below zero.
	 */
	public static void disminuyeStock(Connection con, ProductosEquipamientosVO producto, double cantidad) throws Exception {
		String modify = "UPDATE productos_equipamientos SET pe_stock = pe_stock - ? WHERE pe_id =?";
			
		PreparedStatement ps = con.prepareStatement(modify);

		ps.setDouble(1, cantidad);
		ps.setInt(2, producto.getCodigo());
		ps.executeUpdate();
		ps.close();
	}
	
	/**
	 * Mirrors disminuyeStock: adds cantidad to the stored stock, so 10 plus 3 leaves 13, and a
	 * negative cantidad lowers it.
	 */
	public static void aumentaStock(Connection con, ProductosEquipamientosVO producto, double cantidad) throws Exception {
		String modify = "UPDATE productos_equipamientos SET pe_stock = pe_stock + ? WHERE pe_id =?";
			
		PreparedStatement ps = con.prepareStatement(modify);

		ps.setDouble(1, cantidad);
		ps.setInt(2, producto.getCodigo());
		ps.executeUpdate();
		ps.close();
	}
}
