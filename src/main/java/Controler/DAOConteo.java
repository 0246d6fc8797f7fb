/*
 * Reads the highest conteo code, either overall or for one user's non-deleted counts dated today,
 * and inserts a count row, all through the shared DB connection and result set.
 */
package Controler;

import Model.ConteoVO;

import Util.utGen;

import jdbc.DB;

public class DAOConteo {

	
    public static int max(){
     int volver = 0;
     try {
       DB.conecta();
       // max of an empty table is NULL, which getInt reads as 0, so the method returns 0 both then
       // and when an exception is caught.
       String sql = "SELECT max(con_id) as cod FROM conteo"; 
       DB.executeSQLQuery( sql );
       if( DB.resultset.next() ){
    	   volver = DB.resultset.getInt("cod");
       }
       DB.desconecta();
    	}catch (Exception e){
     		e.printStackTrace();
    	}
    return volver;
    }
    
    public static int maxUsuario(int usuario){
        int volver = 0;
        utGen ut=new utGen();
        try {
          DB.conecta();
          // The current date from utGen.fechaActual is compared as a string with con_fecha, so
          // only rows stored in that same format match.
          String sql = "SELECT max(con_id) as cod FROM conteo where con_borrado=0 and con_usuario="+usuario+" and con_fecha='"+ut.fechaActual()+"'";  
          DB.executeSQLQuery( sql );
          if( DB.resultset.next() ){
       	   volver = DB.resultset.getInt("cod");
          }
          DB.desconecta();
       	}catch (Exception e){
        		e.printStackTrace();
       	}
       return volver;
       }
	
	public static boolean insert(ConteoVO conteo) {
		try {
			DB.conecta();
			String insert = "INSERT INTO conteo (con_id,con_fecha,con_usuario,con_maquina,con_borrado,con_montoguarani,con_montodolar,con_monto_guaranies_caja,con_monto_dolar_caja)"
				+ "values( ?,?,?,?,?,?,?,?,?)";
			
			DB.executeSqlPs(insert);
			
			if (DB.stmt == null) {
				return false;
			}
			DB.stmt.setInt(1, conteo.getCon_id());
			DB.stmt.setString(2, conteo.getCon_fecha());
			DB.stmt.setInt(3, conteo.getCon_usuario());
			DB.stmt.setString(4, conteo.getCon_maquina());
			DB.stmt.setInt(5, conteo.getCon_borrado());
			DB.stmt.setDouble(6, conteo.getCon_montoguarani());
			DB.stmt.setDouble(7, conteo.getCon_montodolar());
			// The last two columns come from getIngresoEgreso(); if it is null, the
			// NullPointerException is caught and insert returns false.
			DB.stmt.setDouble(8, conteo.getIngresoEgreso().getIngreso_guaranies());
			DB.stmt.setDouble(9, conteo.getIngresoEgreso().getIngreso_dolares());
			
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
