/*
 * Reads and writes rows of the adelantoschapista table through two static database helpers. The
 * parameterless max and insertNUBE go through DBHVN, while the local insert, lookup and listing go
 * through DB; the Connection overloads run their statement on a connection the caller supplies.
 * Each helper-based method connects, works with the helper's shared static stmt or resultset, and
 * disconnects, so two calls on the same helper must not interleave. All three inserts bind the
 * same eight columns in the same order. Failures become false, 0 or null plus a stack trace or
 * dialog, except in the Connection overloads, which let exceptions reach the caller.
 */
package Controler;

import Model.AdelantoschapistaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;
import jdbc.DBHVN;

public class DAOAdelantoschapista {

	/**
	 * Reads the highest id through DBHVN. On an empty table max(id) is SQL NULL, which getInt
	 * turns into 0; with ids 3 and 7 it returns 7. Any exception also yields 0.
	 */
	public static int max(){
		int volver=0;

		try {
			DBHVN.conecta();
			String sql = "SELECT max(id) as cod FROM adelantoschapista";
			DBHVN.executeSQLQuery(sql);
			if (DBHVN.resultset.next()){
				volver = DBHVN.resultset.getInt("cod");
			}

			DBHVN.desconecta();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return volver;

	}

		/**
		 * Runs the same max query on the caller's connection and closes only its own statement and
		 * result set, so the connection stays open for further work. Exceptions propagate instead
		 * of returning 0.
		 */
		public static int max(Connection con )throws Exception {
			int volver=0;
			String sql = "SELECT max(id) as cod FROM adelantoschapista";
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
		 * Inserts one row into the DBHVN database and reports true only after executeUpdate
		 * completes. A failing setter or update leaves hecho false.
		 */
		public static boolean insertNUBE(AdelantoschapistaVO  adelantoschapista){
			boolean hecho=false;
			try {
				DBHVN.conecta();
				String insert="INSERT INTO adelantoschapista "+
				"(id,fecha,funcionario_id,gasto_id,moneda,monto,descripcion,borrado )values("+
				" ?,?,?,?,?,?,?,?)";
				DBHVN.executeSqlPs(insert);
				// Returning here still runs the finally block, so the DBHVN connection is closed
				// even when no statement was prepared.
				if (DBHVN.stmt==null) return (false);
				DBHVN.stmt.setInt(1,adelantoschapista.getId());
				DBHVN.stmt.setString(2,adelantoschapista.getFecha());
				DBHVN.stmt.setInt(3,adelantoschapista.getFuncionario_id());
				DBHVN.stmt.setInt(4,adelantoschapista.getGasto_id());
				DBHVN.stmt.setInt(5,adelantoschapista.getMoneda());
				DBHVN.stmt.setDouble(6,adelantoschapista.getMonto());
				DBHVN.stmt.setString(7,adelantoschapista.getDescripcion());
				DBHVN.stmt.setInt(8,adelantoschapista.getBorrado());
				DBHVN.stmt.executeUpdate();

				hecho=true;

			}catch(Exception e) {
				e.printStackTrace();
			}finally{
				DBHVN.desconecta();
			}
			return hecho;

		}

	/**
	 * Performs the same insert through DB, returning false both when DB gives no statement and
	 * when any bind or update throws.
	 */
	public static boolean insertLocal(AdelantoschapistaVO  adelantoschapista){

		try {
			DB.conecta();
			String insert="INSERT INTO adelantoschapista "+
			"(id,fecha,funcionario_id,gasto_id,moneda,monto,descripcion,borrado )values("+
			" ?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if (DB.stmt==null) return (false);
			DB.stmt.setInt(1,adelantoschapista.getId());
			DB.stmt.setString(2,adelantoschapista.getFecha());
			DB.stmt.setInt(3,adelantoschapista.getFuncionario_id());
			DB.stmt.setInt(4,adelantoschapista.getGasto_id());
			DB.stmt.setInt(5,adelantoschapista.getMoneda());
			DB.stmt.setDouble(6,adelantoschapista.getMonto());
			DB.stmt.setString(7,adelantoschapista.getDescripcion());
			DB.stmt.setInt(8,adelantoschapista.getBorrado());
			DB.stmt.executeUpdate();
			return true;
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * The statement runs on con, yet the DB helper connection is still opened and then closed in
	 * finally. The finally closes it even when the insert throws, and that exception then reaches
	 * the caller.
	 */
	public static void insertLocal(Connection con ,AdelantoschapistaVO  adelantoschapista)throws Exception {
		DB.conecta();
		try {
		String insert="INSERT INTO adelantoschapista "+
		"(id,fecha,funcionario_id,gasto_id,moneda,monto,descripcion,borrado )values("+
		" ?,?,?,?,?,?,?,?)";
		PreparedStatement ps=con.prepareStatement(insert);
		ps.setInt(1,adelantoschapista.getId());
		ps.setString(2,adelantoschapista.getFecha());
		ps.setInt(3,adelantoschapista.getFuncionario_id());
		ps.setInt(4,adelantoschapista.getGasto_id());
		ps.setInt(5,adelantoschapista.getMoneda());
		ps.setDouble(6,adelantoschapista.getMonto());
		ps.setString(7,adelantoschapista.getDescripcion());
		ps.setInt(8,adelantoschapista.getBorrado());
		ps.executeUpdate();
		ps.close();
		} finally {
			DB.desconecta();
		}

	}

	/**
	 * codigo is an int concatenated into the query, so only digits enter the SQL. If no row
	 * matches, the freshly built VO comes back with its default field values rather than null. If
	 * several rows matched, the last one would overwrite the fields. Null is returned only after
	 * an error dialog.
	 */
	public static AdelantoschapistaVO buscaAdelantoschapista(int codigo){
		try {
			DB.conecta();
			String busca="select * from adelantoschapista where id="+codigo;
			DB.executeSQLQuery(busca);
			AdelantoschapistaVO adelantoschapista=new AdelantoschapistaVO();

			while(DB.resultset.next()){
				adelantoschapista.setId(DB.resultset.getInt("id"));
				adelantoschapista.setFecha(DB.resultset.getString("fecha"));
				adelantoschapista.setFuncionario_id(DB.resultset.getInt("funcionario_id"));
				adelantoschapista.setGasto_id(DB.resultset.getInt("gasto_id"));
				adelantoschapista.setMoneda(DB.resultset.getInt("moneda"));
				adelantoschapista.setMonto(DB.resultset.getDouble("monto"));
				adelantoschapista.setDescripcion(DB.resultset.getString("descripcion"));
				adelantoschapista.setBorrado(DB.resultset.getInt("borrado"));

			}
			return adelantoschapista;
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al buscar adelantoschapista !!! "+e);
			return null;}
		finally{
			DB.desconecta();
		}
	}

	/**
	 * Lists a funcionario's rows whose text fecha, parsed as dd/MM/yyyy, falls between desde and
	 * hasta inclusive. Both bounds must use the same dd/mm/yyyy layout. A null bound is
	 * concatenated as the literal text null into the query. No match gives an empty list, while an
	 * error gives a dialog and null.
	 */
	public static List<AdelantoschapistaVO> listarAdelantoschapista(String desde,String hasta, int codigo) {
		try {
			List<AdelantoschapistaVO> lista = new ArrayList<AdelantoschapistaVO>();
			DB.conecta();
			// comillas duplicadas para que las fechas no alteren la consulta
			String desdeSql = desde == null ? null : desde.replace("'", "''");
			String hastaSql = hasta == null ? null : hasta.replace("'", "''");
			String busca="select * from adelantoschapista where funcionario_id="+codigo;
			busca=busca.concat( " and (to_date(fecha,'dd/MM/yyyy')  between to_date('" +
					desdeSql + "','dd/mm/yyyy') and to_date('" + hastaSql + "','dd/mm/yyyy'))");
			// Prints the finished SQL so the exact date filter sent can be checked on the console.
			System.out.println("sql: "+busca);
			DB.executeSQLQuery(busca);
			while(DB.resultset.next()){
				// A new VO per row keeps every list entry independent of the next row's values.
				AdelantoschapistaVO adelantoschapista=new AdelantoschapistaVO();
				adelantoschapista.setId(DB.resultset.getInt("id"));
				adelantoschapista.setFecha(DB.resultset.getString("fecha"));
				adelantoschapista.setFuncionario_id(DB.resultset.getInt("funcionario_id"));
				adelantoschapista.setGasto_id(DB.resultset.getInt("gasto_id"));
				adelantoschapista.setMoneda(DB.resultset.getInt("moneda"));
				adelantoschapista.setMonto(DB.resultset.getDouble("monto"));
				adelantoschapista.setDescripcion(DB.resultset.getString("descripcion"));
				adelantoschapista.setBorrado(DB.resultset.getInt("borrado"));

				lista.add(adelantoschapista);

			}
			return lista;
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al buscar adelantoschapista !!! "+e);
			return null;
		}
		finally{
			DB.desconecta();
		}
	}
}
