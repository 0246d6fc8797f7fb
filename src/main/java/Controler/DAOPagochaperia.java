/*
 * Writes payment rows to the pagochaperia and pagolavadero tables and reads the highest pgc_id.
 * The methods without a Connection parameter work through the static DB helper. They open it with
 * conecta, use its shared stmt or resultset, and close it with desconecta. They catch every
 * exception, print it, and report failure as 0 or false. The methods that take a Connection use
 * their own PreparedStatement, leave the connection open for the caller and let exceptions
 * propagate. pgc_id is always written from the value object, so no key is generated here.
 */
package Controler;

import Model.PagochaperiaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.DB;

public class DAOPagochaperia {
	/**
	 * Returns the highest pgc_id, or 0 when the query fails; on an empty table max() yields SQL
	 * NULL, which getInt reads as 0.
	 */
	public static int max() {
		int volver = 0;
		try {

		   DB.conecta();
		   String sql = "SELECT max(pgc_id) as cod FROM pagochaperia";
		   DB.executeSQLQuery(sql);
         	if (DB.resultset.next()){
              volver=DB.resultset.getInt("cod");
			}
			DB.desconecta();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return volver;
	}

	/**
	 * Runs the same query on the caller's connection, which stays open; only the statement and
	 * result set are closed, and any SQLException reaches the caller.
	 */
	public static int max(Connection con) throws Exception {
		int volver = 0;
		String sql = "SELECT max(pgc_id) as cod FROM pagochaperia";
		PreparedStatement ps = con.prepareStatement(sql);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			volver = rs.getInt("cod");
		}
		rs.close();
		ps.close();
		return volver;
	}
	
	/**
	 * Returns false if DB.executeSqlPs left stmt null or any step throws; the finally block calls
	 * DB.desconecta before either return value leaves the method.
	 */
	public static boolean insert(PagochaperiaVO pagochaperia) {

		try {
			DB.conecta();
			String insert =
				"INSERT INTO pagochaperia (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis )"
				+ "values(?, ?,?,?,?,?,?,?)";

			DB.executeSqlPs(insert);
			
			if(DB.stmt == null) {
				return false;
			}

			DB.stmt.setInt(1, pagochaperia.getPgc_id());
			DB.stmt.setInt(2, pagochaperia.getPgc_codigo());
			DB.stmt.setDouble(3, pagochaperia.getPgc_monto());
			DB.stmt.setString(4, pagochaperia.getPgc_fecha());
			DB.stmt.setInt(5, pagochaperia.getPgc_usuario());
			DB.stmt.setString(6, pagochaperia.getPgc_maquina());
			DB.stmt.setInt(7, pagochaperia.getPgc_borrado());
			DB.stmt.setString(8, pagochaperia.getPgc_chasis());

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
	 * Unlike the DB-based insert, this also writes pgc_codigo_gasto from getCodigoGasto. It runs
	 * on the caller's connection, so it takes part in whatever transaction that connection has
	 * open.
	 */
	public static void insert(Connection con, PagochaperiaVO pagochaperia) throws Exception {
		String sql =
			"INSERT INTO pagochaperia (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis,pgc_codigo_gasto)"
					+"values(?, ?,?,?,?,?,?,?,?)";
		PreparedStatement ps = con.prepareStatement(sql);
		ps.setInt(1, pagochaperia.getPgc_id());
		ps.setInt(2, pagochaperia.getPgc_codigo());
		ps.setDouble(3, pagochaperia.getPgc_monto());
		ps.setString(4, pagochaperia.getPgc_fecha());
		ps.setInt(5, pagochaperia.getPgc_usuario());
		ps.setString(6, pagochaperia.getPgc_maquina());
		ps.setInt(7, pagochaperia.getPgc_borrado());
		ps.setString(8, pagochaperia.getPgc_chasis());
		ps.setInt(9, pagochaperia.getCodigoGasto());
		ps.executeUpdate();
		ps.close();
	}
    /**
     * Uses the same eight columns and the same failure handling as insert, but writes to the
     * pagolavadero table.
     */
    public static boolean insertLavadero(PagochaperiaVO pagochaperia) {

		try {
			DB.conecta();
			String insert =
				"INSERT INTO pagolavadero (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis )"
				+ "values(?, ?,?,?,?,?,?,?)";

			DB.executeSqlPs(insert);
			
			if(DB.stmt == null) {
				return false;
			}

			DB.stmt.setInt(1, pagochaperia.getPgc_id());
			DB.stmt.setInt(2, pagochaperia.getPgc_codigo());
			DB.stmt.setDouble(3, pagochaperia.getPgc_monto());
			DB.stmt.setString(4, pagochaperia.getPgc_fecha());
			DB.stmt.setInt(5, pagochaperia.getPgc_usuario());
			DB.stmt.setString(6, pagochaperia.getPgc_maquina());
			DB.stmt.setInt(7, pagochaperia.getPgc_borrado());
			DB.stmt.setString(8, pagochaperia.getPgc_chasis());

			DB.stmt.executeUpdate();

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		} finally {
			DB.desconecta();
		}
	}
	

}
