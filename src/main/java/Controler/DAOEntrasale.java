/*
 * Appends one record to one of four tables: entrasale, entrasalereclamo, entrasale_repuestos or
 * entra_sale_equipamientos. Each record holds an origin, a description, a moneda code, debit and
 * credit amounts, pc, date and hour strings, and a borrado flag. The three methods that take only
 * a value object open and close the shared jdbc.DB connection themselves, bind on the static
 * DB.stmt, and report failure only as false plus a printed stack trace. The two methods that take
 * a Connection leave its lifetime and transactions to the caller and throw on error.
 * insertEquipamientos also returns the key the database generated.
 */
package Controler;

import Model.EntrasaleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import jdbc.DB;

public class DAOEntrasale {

	/**
	 * Date and hour are bound as plain strings, so their format is whatever the value object
	 * holds. Returns false when no statement was prepared or on any exception, without showing a
	 * dialog.
	 */
	public static boolean insert(EntrasaleVO entrasale) {
		try {
			// se conecta con la base de datos
			DB.conecta();
			// instartse con este comando permite trabajar con parametros
			String insert = "INSERT INTO entrasale "
					+ "(es_origen,es_descripcion,es_moneda,es_debito,es_credito,es_pc,es_fecha,es_hora,es_borrado )"
					+ "values( ?,?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);

			if (DB.stmt == null) {
				return false;
			}
			DB.stmt.setString(1, entrasale.getEs_origen());
			DB.stmt.setString(2, entrasale.getEs_descripcion());
			DB.stmt.setInt(3, entrasale.getEs_moneda());
			DB.stmt.setDouble(4, entrasale.getEs_debito());
			DB.stmt.setDouble(5, entrasale.getEs_credito());
			DB.stmt.setString(6, entrasale.getEs_pc());
			DB.stmt.setString(7, entrasale.getEs_fecha());
			DB.stmt.setString(8, entrasale.getEs_hora());
			DB.stmt.setInt(9, entrasale.getEs_borrado());

			DB.stmt.executeUpdate();

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			DB.desconecta();
		}
	}

	/**
	 * Same nine columns and binding order as insert, but written to entrasalereclamo.
	 */
	public static boolean insertreclamo(EntrasaleVO entrasale) {
		try {
			// se conecta con la base de datos
			DB.conecta();
			// instartse con este comando permite trabajar con parametros
			String insert = "INSERT INTO entrasalereclamo "
					+ "(es_origen,es_descripcion,es_moneda,es_debito,es_credito,es_pc,es_fecha,es_hora,es_borrado )"
					+ "values( ?,?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);

			if (DB.stmt == null) {
				return false;
			}
			DB.stmt.setString(1, entrasale.getEs_origen());
			DB.stmt.setString(2, entrasale.getEs_descripcion());
			DB.stmt.setInt(3, entrasale.getEs_moneda());
			DB.stmt.setDouble(4, entrasale.getEs_debito());
			DB.stmt.setDouble(5, entrasale.getEs_credito());
			DB.stmt.setString(6, entrasale.getEs_pc());
			DB.stmt.setString(7, entrasale.getEs_fecha());
			DB.stmt.setString(8, entrasale.getEs_hora());
			DB.stmt.setInt(9, entrasale.getEs_borrado());

			DB.stmt.executeUpdate();

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			DB.desconecta();
		}
	}

	/**
	 * Adds es_venta and es_usuario as parameters 10 and 11, so the value order must keep matching
	 * the eleven-name column list.
	 */
	public static boolean insertRepuesto(EntrasaleVO entrasale) {
		try {
			// se conecta con la base de datos
			DB.conecta();
			// instartse con este comando permite trabajar con parametros
			String insert = "INSERT INTO entrasale_repuestos "
					+ "(es_origen,es_descripcion,es_moneda,es_debito,es_credito,es_pc,es_fecha,es_hora,es_borrado, es_venta, es_usuario )"
					+ "values( ?,?,?,?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);

			if (DB.stmt == null) {
				return false;
			}
			DB.stmt.setString(1, entrasale.getEs_origen());
			DB.stmt.setString(2, entrasale.getEs_descripcion());
			DB.stmt.setInt(3, entrasale.getEs_moneda());
			DB.stmt.setDouble(4, entrasale.getEs_debito());
			DB.stmt.setDouble(5, entrasale.getEs_credito());
			DB.stmt.setString(6, entrasale.getEs_pc());
			DB.stmt.setString(7, entrasale.getEs_fecha());
			DB.stmt.setString(8, entrasale.getEs_hora());
			DB.stmt.setInt(9, entrasale.getEs_borrado());
			DB.stmt.setInt(10, entrasale.getEs_venta());
			DB.stmt.setInt(11, entrasale.getEs_usuario());

			DB.stmt.executeUpdate();

			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			DB.desconecta();
		}
	}
	
	
	/**
	 * Performs the same insert as insertRepuesto but on the caller's Connection, so it can join a
	 * larger unit of work. The statement is closed after a successful update, and exceptions go to
	 * the caller.
	 */
	public static void insertRepuestoConnection(Connection con, EntrasaleVO entrasale_repuestos) throws Exception {
		String insert = "INSERT INTO entrasale_repuestos "
				+ "(es_origen,es_descripcion,es_moneda,es_debito,es_credito,es_pc,es_fecha,es_hora,es_borrado,es_venta,es_usuario )"
				+ "values( ?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = con.prepareStatement(insert);
		ps.setString(1, entrasale_repuestos.getEs_origen());
		ps.setString(2, entrasale_repuestos.getEs_descripcion());
		ps.setInt(3, entrasale_repuestos.getEs_moneda());
		ps.setDouble(4, entrasale_repuestos.getEs_debito());
		ps.setDouble(5, entrasale_repuestos.getEs_credito());
		ps.setString(6, entrasale_repuestos.getEs_pc());
		ps.setString(7, entrasale_repuestos.getEs_fecha());
		ps.setString(8, entrasale_repuestos.getEs_hora());
		ps.setInt(9, entrasale_repuestos.getEs_borrado());
		ps.setInt(10, entrasale_repuestos.getEs_venta());
		ps.setInt(11, entrasale_repuestos.getEs_usuario());
		ps.executeUpdate();
		ps.close();
	}
	
	public static Integer insertEquipamientos(Connection con, EntrasaleVO entrasale) throws Exception { 
		Integer codigoGenerado = 0;
		String sql = "INSERT INTO entra_sale_equipamientos "
				+ "(es_origen,es_descripcion,es_moneda,es_debito,es_credito,es_pc,es_fecha,es_hora,es_borrado, es_venta, es_usuario )"
				+ "values( ?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		ps.setString(1, entrasale.getEs_origen());
		ps.setString(2, entrasale.getEs_descripcion());
		ps.setInt(3, entrasale.getEs_moneda());
		ps.setDouble(4, entrasale.getEs_debito());
		ps.setDouble(5, entrasale.getEs_credito());
		ps.setString(6, entrasale.getEs_pc());
		ps.setString(7, entrasale.getEs_fecha());
		ps.setString(8, entrasale.getEs_hora());
		ps.setInt(9, entrasale.getEs_borrado());
		ps.setInt(10, entrasale.getEs_venta());
		ps.setInt(11, entrasale.getEs_usuario());
		
		Integer filaAfectada = ps.executeUpdate();
		
		// The key is read only when exactly one row was inserted. For example, a new row with
		// generated key 57 returns 57; any other count, or no key from the driver, returns 0.
		if (filaAfectada == 1) {
			ResultSet rs = ps.getGeneratedKeys();
			if (rs.next()) {
				codigoGenerado = (int) rs.getInt(1);
				rs.close();
			}	
		}
		
		ps.close();
		
		return codigoGenerado;
		
	}

}
