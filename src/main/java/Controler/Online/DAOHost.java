/*
 * Static data-access methods that read and write rows of the host table through the DB helper.
 * Each method calls DB.conecta, runs one statement using DB's shared static stmt or resultset, and
 * calls DB.desconecta in a finally block, so returns and exceptions inside the try still
 * disconnect. Exceptions caught there become 0, false or null for the caller.
 */
package Controler.Online;

import Model.Online.HostVO;

import jdbc.DB;

public class DAOHost {	
	
	/** Devuelve el mayor id de la tabla host */
	public static int max() {
	   // Stays 0 when the query fails or yields no row; on an empty table MAX returns NULL, which
	   // getInt reads as 0, so ids 3, 9 and 5 give 9 and no ids give 0.
	   int volver = 0 ;
		try{ 
		   DB.conecta();			 
		   String sql = "SELECT max(id) as cod FROM host";
		      DB.executeSQLQuery(sql);		    
		   if (DB.resultset.next() ){           
	         volver = DB.resultset.getInt("cod") ;
	        } 
		} catch (Exception e) {	
		  e.printStackTrace();
		 }finally{         
			 DB.desconecta();		   
		 }
	    return volver;
	}

	public static boolean insert(HostVO host) {
		// Called before the try, so an exception from DB.conecta reaches the caller instead of
		// becoming false.
		DB.conecta();
		try {
			String insert = "INSERT INTO host (id,host,base,puerto,sena )values( ?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if (DB.stmt == null) {
				return false;
			}
			DB.stmt.setInt(1, host.getId());
			DB.stmt.setString(2, host.getHost());
			DB.stmt.setString(3, host.getBase());
			DB.stmt.setString(4, host.getPuerto());
			DB.stmt.setString(5, host.getSena());
			DB.stmt.executeUpdate();
		    return true;
		} catch (Exception e) {
			e.printStackTrace();			
			return false;
		} finally {
			DB.desconecta();
		}
	}
	
	public static boolean modify(HostVO host ) {
		try {
			DB.conecta();
			String modify = "UPDATE host SET id=?,host=?,base=?,puerto=?,sena=? WHERE id = ?";
			DB.executeSqlPs(modify);
			if (DB.stmt == null) {
				return false;
			}
		    // The id is bound both as the new value and in the WHERE clause, so the row is found
		    // by host.getId() and keeps that id; true does not depend on how many rows matched.
		    DB.stmt.setInt(1, host.getId());
			DB.stmt.setString(2, host.getHost());
			DB.stmt.setString(3, host.getBase());
			DB.stmt.setString(4, host.getPuerto());
			DB.stmt.setString(5, host.getSena());
			DB.stmt.setInt(6, host.getId());
			
			DB.stmt.executeUpdate();
			return true;
		} catch (Exception e) {
			e.printStackTrace();			
			return false;
		} finally {
			DB.desconecta();
		}
	}

	public static HostVO buscaHost(int codigo) {
		try {
			DB.conecta();
			// Created before the query, so a missing id yields a HostVO with default field values;
			// null comes only from an exception.
			HostVO host = new HostVO();

            String busca = "select * from host where id=" + codigo;
			DB.executeSQLQuery(busca);

			// If several rows share the id, each one overwrites the fields and the last row wins.
			while (DB.resultset.next()) {
				host.setId(DB.resultset.getInt("id"));
				host.setHost(DB.resultset.getString("host"));
				host.setBase(DB.resultset.getString("base"));
				host.setPuerto(DB.resultset.getString("puerto"));
				host.setSena(DB.resultset.getString("sena"));

			}

			return host;

		} catch (Exception e) {
			return null;
		} finally {
			DB.desconecta();
		}
	}
}
