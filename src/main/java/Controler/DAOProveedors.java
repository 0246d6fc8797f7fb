/*
 * Maintains proveedors rows keyed by id from a ProveedorsVO. It provides max, insert, modify, a
 * delete that rewrites only borrado and its audit columns, and a lookup by id. Each method calls
 * DB.conecta and works through DB.stmt and DB.resultset. Write methods return false after printing
 * an error, and the lookup shows a dialog and returns null.
 */
package Controler;

import Model.ProveedorsVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOProveedors { 
    
    
	/**
	 * Highest id in proveedors. An empty table yields NULL, which getInt reads as 0, and an
	 * exception also leaves 0.
	 */
	public static int max(){
		int volver = 0;
		try { 
			DB.conecta();
			String sql = "SELECT max(id) as cod FROM proveedors";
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
	
	/**
	 * id comes from the VO and is bound as parameter 1, so this method does not generate it.
	 */
	public static boolean insert (ProveedorsVO proveedors){
		try {
			DB.conecta();
			
			String insert = "INSERT INTO proveedors (id,nombre,observacion,borrado,maquina,usuario,"
					+ "fecha )"
					+ "values( ?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if(DB.stmt==null)return false;
			
			DB.stmt.setInt(1, proveedors.getId());
			DB.stmt.setString(2, proveedors.getNombre());
			DB.stmt.setString(3, proveedors.getObservacion());
			DB.stmt.setInt(4, proveedors.getBorrado());
			DB.stmt.setString(5, proveedors.getMaquina());
			DB.stmt.setInt(6, proveedors.getUsuario());
			DB.stmt.setString(7, proveedors.getFecha());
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
	 * Rewrites every column except id for the row with the VO's id. The changed-row count is not
	 * checked, so true only means the statement ran.
	 */
	public static boolean modify (ProveedorsVO proveedors){
		try {
			DB.conecta();
			
			String modify = "UPDATE proveedors SET nombre=?,observacion=?,borrado=?,"
					+ "maquina=?,usuario=?,fecha=? WHERE id = " + proveedors.getId();
			DB.executeSqlPs(modify);
			if(DB.stmt==null)return false;
			
			DB.stmt.setString(1, proveedors.getNombre());
			DB.stmt.setString(2, proveedors.getObservacion());
			DB.stmt.setInt(3, proveedors.getBorrado());
			DB.stmt.setString(4, proveedors.getMaquina());
			DB.stmt.setInt(5, proveedors.getUsuario());
			DB.stmt.setString(6, proveedors.getFecha());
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
	 * No row is removed: borrado is set to the VO's value, together with maquina, usuario and
	 * fecha.
	 */
	public static boolean delete (ProveedorsVO proveedors){
		try {
			DB.conecta();
			
			String modify = "UPDATE proveedors SET borrado=?,maquina=?,usuario=?,"
					+ "fecha=? WHERE id = " + proveedors.getId();
			DB.executeSqlPs(modify);
			if(DB.stmt==null)return false;
			
			DB.stmt.setInt(1, proveedors.getBorrado());
			DB.stmt.setString(2, proveedors.getMaquina());
			DB.stmt.setInt(3, proveedors.getUsuario());
			DB.stmt.setString(4, proveedors.getFecha());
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
	
	public static ProveedorsVO buscaProveedors(int codigo){
		try {
			DB.conecta();
			
			String busca = "select * from proveedors where id="+codigo;
			System.out.println(busca);
			DB.executeSQLQuery(busca);
			ProveedorsVO proveedors = new ProveedorsVO();
                        // Only the first row is read. When none matches, the VO comes back with no
                        // field set by this method.
                        if(DB.resultset.next()){
			
				proveedors.setId( DB.resultset.getInt("id"));
				proveedors.setNombre( DB.resultset.getString("nombre"));
				proveedors.setObservacion( DB.resultset.getString("observacion"));
				proveedors.setBorrado( DB.resultset.getInt("borrado"));
				proveedors.setMaquina( DB.resultset.getString("maquina"));
				proveedors.setUsuario( DB.resultset.getInt("usuario"));
				proveedors.setFecha( DB.resultset.getString("fecha"));
			}
			
			return proveedors;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar proveedors !!! " + e);
			return null;
		}
                finally {
                    DB.desconecta();
                }   
	}
	
}
