/*
 * Maintains proveedor_respuesto rows keyed by prr_id from a Proveedor_respuestoVO. max reads the
 * highest id and insert adds a row. modify rewrites a row, delete rewrites only prr_borrado and
 * the maquina, usuario and fecha columns, and buscaProveedor_respuesto reads one row back. Each
 * method calls DB.conecta and then works through DB.stmt and DB.resultset. max calls DB.desconecta
 * at the end of its try block and the others in finally. Write methods print errors and return
 * false, while the lookup shows a dialog and returns null.
 */
package Controler;

import Model.Proveedor_respuestoVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOProveedor_respuesto { 
    
    
	/**
	 * Returns the largest prr_id. An empty table gives 0, since MAX yields NULL and getInt reads
	 * that as 0, and so does any exception.
	 */
	public static int max(){
		int volver = 0;
		try { 
			DB.conecta();
			String sql = "SELECT max(prr_id) as cod FROM proveedor_respuesto";
			DB.executeSQLQuery(sql);	
			if(DB.resultset.next()){
				volver = DB.resultset.getInt("cod");		
			} 
			DB.desconecta();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return volver;
	}
	
	public static boolean insert (Proveedor_respuestoVO proveedor_respuesto){
		try {
			DB.conecta();
			
			// prr_id is not in the column list, so the table's default supplies it and the VO's
			// prr_id is not used by insert.
			String insert = "INSERT INTO proveedor_respuesto (prr_ruc,prr_nombre,"
					+ "prr_observacion,prr_borrado,prr_maquina,prr_usuario,prr_fecha )"
					+ "values( ?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if(DB.stmt==null)return false;
			
			DB.stmt.setString(1, proveedor_respuesto.getPrr_ruc());
			DB.stmt.setString(2, proveedor_respuesto.getPrr_nombre());
			DB.stmt.setString(3, proveedor_respuesto.getPrr_observacion());
			DB.stmt.setInt(4, proveedor_respuesto.getPrr_borrado());
			DB.stmt.setString(5, proveedor_respuesto.getPrr_maquina());
			DB.stmt.setInt(6, proveedor_respuesto.getPrr_usuario());
			DB.stmt.setString(7, proveedor_respuesto.getPrr_fecha());
			DB.stmt.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
                finally {
                    DB.desconecta();
                }   
	}
		
	public static boolean modify (Proveedor_respuestoVO proveedor_respuesto){
		try {
			DB.conecta();
			
			// prr_id is appended to the text, so the seven placeholders are only the SET columns,
			// bound in this order below.
			String modify = "UPDATE proveedor_respuesto SET prr_ruc=?,prr_nombre=?,prr_observacion=?,"
					+ "prr_borrado=?,prr_maquina=?,prr_usuario=?,prr_fecha=? WHERE prr_id = " + proveedor_respuesto.getPrr_id();
			DB.executeSqlPs(modify);
			if(DB.stmt==null)return false;
			
			DB.stmt.setString(1, proveedor_respuesto.getPrr_ruc());
			DB.stmt.setString(2, proveedor_respuesto.getPrr_nombre());
			DB.stmt.setString(3, proveedor_respuesto.getPrr_observacion());
			DB.stmt.setInt(4, proveedor_respuesto.getPrr_borrado());
			DB.stmt.setString(5, proveedor_respuesto.getPrr_maquina());
			DB.stmt.setInt(6, proveedor_respuesto.getPrr_usuario());
			DB.stmt.setString(7, proveedor_respuesto.getPrr_fecha());
			DB.stmt.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
                finally {
                    DB.desconecta();
                }   
	}
	
	/**
	 * No row is removed: prr_borrado gets whatever value the VO carries, and maquina, usuario and
	 * fecha are updated for the same prr_id.
	 */
	public static boolean delete (Proveedor_respuestoVO proveedor_respuesto){
		try {
			DB.conecta();
			
			String modify = "UPDATE proveedor_respuesto SET prr_borrado=?,prr_maquina=?,prr_usuario=?,"
					+ "prr_fecha=? WHERE prr_id = " + proveedor_respuesto.getPrr_id();
			DB.executeSqlPs(modify);
			if(DB.stmt==null)return false;
			
			DB.stmt.setInt(1, proveedor_respuesto.getPrr_borrado());
			DB.stmt.setString(2, proveedor_respuesto.getPrr_maquina());
			DB.stmt.setInt(3, proveedor_respuesto.getPrr_usuario());
			DB.stmt.setString(4, proveedor_respuesto.getPrr_fecha());
			DB.stmt.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
                finally {
                    DB.desconecta();
                }   
	}
	
	public static Proveedor_respuestoVO buscaProveedor_respuesto(int codigo){
		try {
			DB.conecta();
			String busca = "select * from proveedor_respuesto where prr_id="+codigo;
			DB.executeSQLQuery(busca);	
			Proveedor_respuestoVO proveedor_respuesto = new Proveedor_respuestoVO();
			// Every matching row is copied into the same object, so with duplicate ids the last
			// row wins. With no match, the object is returned with no field set by this method; no
			// 0 marker is written.
			while(DB.resultset.next()){

				proveedor_respuesto.setPrr_id( DB.resultset.getInt("prr_id"));
				proveedor_respuesto.setPrr_ruc( DB.resultset.getString("prr_ruc"));
				proveedor_respuesto.setPrr_nombre( DB.resultset.getString("prr_nombre"));
				proveedor_respuesto.setPrr_observacion( DB.resultset.getString("prr_observacion"));
				proveedor_respuesto.setPrr_borrado( DB.resultset.getInt("prr_borrado"));
				proveedor_respuesto.setPrr_maquina( DB.resultset.getString("prr_maquina"));
				proveedor_respuesto.setPrr_usuario( DB.resultset.getInt("prr_usuario"));
				proveedor_respuesto.setPrr_fecha( DB.resultset.getString("prr_fecha"));
			}
			return proveedor_respuesto;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar proveedor_respuesto !!! " + e);
			return null;
		}
                finally {
                    DB.desconecta();
                }   
	}
	
}
