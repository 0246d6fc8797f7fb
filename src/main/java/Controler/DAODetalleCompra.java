/*
 * Writes and removes purchase detail rows on a Connection supplied by the caller, so both run
 * inside whatever transaction the caller has open. Neither method commits, closes the connection
 * or catches errors, and any exception propagates.
 */
package Controler;

import Model.DetalleCompraVO;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DAODetalleCompra {
	/**
	 * Each related entity (compra, marca, modelo, anio, color, tipo, procedencia, importador) is
	 * stored as its integer code. All of them must be non-null, or getCodigo throws before
	 * anything is written.
	 */
	public static void insert(Connection con, DetalleCompraVO detalle_compra) throws Exception {
		String insert = "INSERT INTO detalle_compra "
				+ "(dc_compra,dc_chasis,dc_marca,dc_modelo,dc_anio,dc_color,dc_tipo,dc_procedencia,dc_importador,dc_precio_compra,dc_obs,dc_estado )"
				+ "values( ?,?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = con.prepareStatement(insert);
		ps.setInt(1, detalle_compra.getCompra().getCodigo());
		ps.setString(2, detalle_compra.getChasis());
		ps.setInt(3, detalle_compra.getMarca().getCodigo());
		ps.setInt(4, detalle_compra.getModelo().getCodigo());
		ps.setInt(5, detalle_compra.getAnio().getCodigo());
		ps.setInt(6, detalle_compra.getColor().getCodigo());
		ps.setInt(7, detalle_compra.getTipo().getCodigo());
		ps.setInt(8, detalle_compra.getProcedencia().getCodigo());
		ps.setInt(9, detalle_compra.getImportador().getCodigo());
		ps.setDouble(10, detalle_compra.getPrecioCompra());
		ps.setString(11, detalle_compra.getObs());
		ps.setInt(12, detalle_compra.getEstado());
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * Deletes every detail row of the given purchase, and zero matching rows is not an error. A
	 * null idCompra fails when it is unboxed for setInt.
	 */
	public static void eliminarDetallePorNroCompra(Connection con, Integer idCompra) throws Exception {
		String modify = "delete from detalle_compra where dc_compra = ? ";
		PreparedStatement ps = con.prepareStatement(modify);
		ps.setInt(1, idCompra);
		ps.executeUpdate();
		ps.close();
	}

}
