/*
 * Stores and reads bank rows (number, description, ban_borrado flag) of the banco table. Insert,
 * update, delete, last code and single lookup go through the static DB helper, which connects,
 * uses its shared stmt or resultset, and disconnects in finally. Only listaBanco opens its own
 * connection through Conexion. Descriptions are trimmed and upper-cased on both write and read.
 * Errors are shown in a dialog and turned into false, 0 or null.
 */
package Controler;

import Model.BancoVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;

public class DAOBanco {
	
	/**
	 * Inserts one bank with a caller-supplied number. A null description throws inside the try,
	 * which ends in a dialog and false.
	 */
	public static boolean  abmBanco(BancoVO banco){
		try {
			DB.conecta();
			String insert="insert into banco(ban_nro, ban_descripcion, ban_borrado)" +
					"values(?,?,?)";
			DB.executeSqlPs(insert);
			
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,"Error al accesar la base de datos");
				return false;
			}
			
			DB.stmt.setInt(1, banco.getCodigo());
			DB.stmt.setString(2, banco.getDescripcion().trim().toUpperCase());
			DB.stmt.setInt(3, banco.getBorrado());
			
			DB.stmt.executeUpdate();
			
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al grabar banco "+e);
			return false;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * Rewrites the description and ban_borrado of the bank whose number is concatenated into the
	 * WHERE clause. An unknown number changes nothing yet returns true.
	 */
	public static boolean modificaBanco(BancoVO banco){
		try {
			DB.conecta();
			
			String update="update banco set ban_descripcion=?, ban_borrado=? " +
					"where ban_nro="+banco.getCodigo();
			DB.executeSqlPs(update);
			
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,"Error al accesar la base de datos");
				return false;
			}
			DB.stmt.setString(1, banco.getDescripcion().trim().toUpperCase());
			DB.stmt.setInt(2, banco.getBorrado());
			
			DB.stmt.executeUpdate();
			
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al modificar banco "+e);
			return false;
		}finally{
			DB.desconecta();
		}
	}
	
	/**
	 * Uses its own Connection rather than DB and closes the result set and connection before
	 * returning the list ordered by number. A null description in any row makes the whole call
	 * return null.
	 */
	public static List<BancoVO>listaBanco(){
		try {
			Connection con= Conexion.conectar();
			String consulta="select * from banco order by ban_nro";
			ResultSet rs=con.prepareStatement(consulta).executeQuery();
			
			List<BancoVO>lista=new ArrayList<BancoVO>();
			while(rs.next()){
				BancoVO banco=new BancoVO();
				banco.setCodigo(rs.getInt("ban_nro"));
				banco.setDescripcion(rs.getString("ban_descripcion").trim().toUpperCase());
				banco.setBorrado(rs.getInt("ban_borrado"));
				
				lista.add(banco);
			}
			rs.close();
			con.close();
			return lista;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al listar bancos!! "+e);
			return null;
		}
	}
	
	/**
	 * An empty table yields 0, because max is NULL and getInt reads it as 0.
	 */
	public static int ultimoCod(){
		try {
			DB.conecta();
			int ultimo=0;
			String query="select max(ban_nro) as codigo from banco";
			DB.executeSQLQuery(query);
			while(DB.resultset.next()){
				ultimo=DB.resultset.getInt("codigo");
			}
			
			return ultimo;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al buscar ultimo codigo "+e);
			return 0;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * Deletes the row outright. True only means the delete ran, not that a bank matched.
	 */
	public static boolean borrarBanco(int codigo){
		try {
			DB.conecta();
			String query="delete from banco where ban_nro="+codigo;
			DB.executeSqlPs(query);
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,"Error al accesar la base de datos");
				return false;
			}
			DB.stmt.executeUpdate();
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al borrar banco!!! "+e);
			return false;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * An unknown number returns a BancoVO with default fields instead of null, so callers must
	 * inspect the fields to detect absence.
	 */
	public static BancoVO buscar(int codigo){
		try {
			DB.conecta();
			BancoVO banco=new BancoVO();
			String buscar="select * from banco where ban_nro="+codigo;
			DB.executeSQLQuery(buscar);
			while(DB.resultset.next()){
				banco.setCodigo(DB.resultset.getInt("ban_nro"));
				banco.setDescripcion(DB.resultset.getString("ban_descripcion").trim().toUpperCase());
				banco.setBorrado(DB.resultset.getInt("ban_borrado"));
			}
			
			return banco;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Error al buscar banco!!! "+e);
			return null;
		}finally{
			DB.desconecta();
		}
	}
}
