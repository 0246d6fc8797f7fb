/*
 * Reads and writes rows of the productos_repuesto table for Productos_repuestoVO through static
 * methods. Each method calls DB.conecta before its work and DB.desconecta in a finally block. The
 * SQL and results pass through the static DB.stmt and DB.resultset fields rather than local
 * variables. Lookups return a VO whose prr_cod is 0 when no row matches, and null after an error
 * shown in a dialog. max, stock, insert and modify print errors and return 0 or false.
 */
package Controler;

import Model.Productos_repuestoVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOProductos_repuesto { 
    
    
	/**
	 * Returns the highest prr_cod. On an empty table MAX yields SQL NULL, which getInt reads as 0,
	 * the same result as after any exception. For example, with rows 3, 7 and 12 it returns 12.
	 */
	public static int max(){
		int volver = 0;
                DB.conecta();
		try { 
			String sql = "SELECT max(prr_cod) as cod FROM productos_repuesto";
			DB.executeSQLQuery(sql);	
			if(DB.resultset.next()){
				volver = DB.resultset.getInt("cod");		
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
                finally {
                    DB.desconecta();
                }   
		return volver;
	}
        
        
        /**
         * Returns prr_stock of the row whose prr_codigo equals codigo exactly, with no trimming,
         * unlike buscaProductos_repuesto(String). A missing row, a NULL stock and an exception all
         * give 0, so callers can't tell them apart.
         */
        public static double stock(String codigo){
		double volver = 0;
                
		try { 
                    DB.conecta();
			String sql = "SELECT prr_stock as cod FROM productos_repuesto where prr_codigo=?";
			DB.executeSqlPs(sql);
			DB.stmt.setString(1, codigo);
			// Runs the prepared query and keeps its rows in DB.resultset, which the next lines
			// read.
			DB.resultset = DB.stmt.executeQuery();	
			if(DB.resultset.next()){
				volver = DB.resultset.getDouble("cod");		
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
                finally {
                    DB.desconecta();
                }   
		return volver;
	}
	
	/**
	 * Inserts one row from the VO, including a prr_cod chosen by the caller; nothing here
	 * generates it. Returns false if DB.stmt is null after preparing or on any exception, and true
	 * once executeUpdate completes.
	 */
	public static boolean insert (Productos_repuestoVO productos_repuesto){
		try {
			DB.conecta();
			
			// The 13 placeholders map in order to the 13 listed columns. Each setX index below
			// must match this list, so adding a column means adding a placeholder and renumbering.
			String insert = "INSERT INTO productos_repuesto (prr_cod,prr_codigo,prr_descripcion,prr_stock,"
					+ "prr_stockminimo,prr_compra,prr_venta1,prr_venta2,prr_usuario,prr_fechaingreso,"
					+ "prr_maquina,prr_borrado, prr_deposito )"
					+ "values( ?,?,?,?,?,?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if(DB.stmt==null)return false;
			
			DB.stmt.setInt(1, productos_repuesto.getPrr_cod());
			DB.stmt.setString(2, productos_repuesto.getPrr_codigo());
			DB.stmt.setString(3, productos_repuesto.getPrr_descripcion());
			DB.stmt.setDouble(4, productos_repuesto.getPrr_stock());
			DB.stmt.setDouble(5, productos_repuesto.getPrr_stockminimo());
			DB.stmt.setDouble(6, productos_repuesto.getPrr_compra());
			DB.stmt.setDouble(7, productos_repuesto.getPrr_venta1());
			DB.stmt.setDouble(8, productos_repuesto.getPrr_venta2());
			DB.stmt.setInt(9, productos_repuesto.getPrr_usuario());
			DB.stmt.setString(10, productos_repuesto.getPrr_fechaingreso());
			DB.stmt.setString(11, productos_repuesto.getPrr_maquina());
			DB.stmt.setInt(12, productos_repuesto.getPrr_borrado());            
			DB.stmt.setInt(13, productos_repuesto.getPrr_deposito());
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
	 * Updates the row with the VO's prr_cod, writing the prr_usuariomodificado,
	 * prr_fechamodificado and prr_maquinamodificado columns. prr_usuario, prr_fechaingreso,
	 * prr_maquina and prr_deposito are not in the SET list, so they keep their stored values. The
	 * affected-row count is ignored, so true means the statement ran, not that a row changed.
	 */
	public static boolean modify (Productos_repuestoVO productos_repuesto){
		try {
			DB.conecta();
			
			// prr_cod is appended to the text rather than bound, so the 11 placeholders cover only
			// the SET columns and the indexes below run from 1 to 11.
			String modify = "UPDATE productos_repuesto SET prr_codigo=?, prr_descripcion=?, prr_stock=?, "
					+ "prr_stockminimo=?, prr_compra=?, prr_venta1=?, prr_venta2=?, prr_usuariomodificado=?, "
					+ "prr_fechamodificado=?, prr_maquinamodificado=?, prr_borrado=? WHERE prr_cod = " + productos_repuesto.getPrr_cod();
			DB.executeSqlPs(modify);
			if(DB.stmt==null)return false;
			
			DB.stmt.setString(1, productos_repuesto.getPrr_codigo());
			DB.stmt.setString(2, productos_repuesto.getPrr_descripcion());
			DB.stmt.setDouble(3, productos_repuesto.getPrr_stock());
			DB.stmt.setDouble(4, productos_repuesto.getPrr_stockminimo());
			DB.stmt.setDouble(5, productos_repuesto.getPrr_compra());
			DB.stmt.setDouble(6, productos_repuesto.getPrr_venta1());
			DB.stmt.setDouble(7, productos_repuesto.getPrr_venta2());
			DB.stmt.setInt(8, productos_repuesto.getPrr_usuariomodificado());
			DB.stmt.setString(9, productos_repuesto.getPrr_fechamodificado());
			DB.stmt.setString(10, productos_repuesto.getPrr_maquinamodificado());
			DB.stmt.setInt(11, productos_repuesto.getPrr_borrado());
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
	 * Finds the row whose trimmed prr_codigo equals the trimmed argument and copies every column
	 * into a new VO, so ' A12 ' matches a stored 'A12  '. With no match it returns a VO with
	 * prr_cod 0. A null codigo throws on trim inside the try and ends like a database error: a
	 * dialog and a null result.
	 */
	public static Productos_repuestoVO buscaProductos_repuesto(String codigo){
		try {
			DB.conecta();
			Productos_repuestoVO productos_repuesto = new Productos_repuestoVO();
			String busca = "select * from productos_repuesto where trim(prr_codigo)=?";
			String codigoLimpio = codigo.trim();
			DB.executeSqlPs(busca);
			DB.stmt.setString(1, codigoLimpio);
			DB.resultset = DB.stmt.executeQuery();	
			// Only the first matching row is read; any further rows with the same code are
			// ignored.
			if(DB.resultset.next()){

				productos_repuesto.setPrr_cod( DB.resultset.getInt("prr_cod"));
				productos_repuesto.setPrr_codigo( DB.resultset.getString("prr_codigo"));
				productos_repuesto.setPrr_descripcion( DB.resultset.getString("prr_descripcion"));
				productos_repuesto.setPrr_stock( DB.resultset.getDouble("prr_stock"));
				productos_repuesto.setPrr_stockminimo( DB.resultset.getDouble("prr_stockminimo"));
				productos_repuesto.setPrr_compra( DB.resultset.getDouble("prr_compra"));
				productos_repuesto.setPrr_venta1( DB.resultset.getDouble("prr_venta1"));
				productos_repuesto.setPrr_venta2( DB.resultset.getDouble("prr_venta2"));
				productos_repuesto.setPrr_usuario( DB.resultset.getInt("prr_usuario"));
				productos_repuesto.setPrr_fechaingreso( DB.resultset.getString("prr_fechaingreso"));
				productos_repuesto.setPrr_maquina( DB.resultset.getString("prr_maquina"));
				productos_repuesto.setPrr_usuariomodificado( DB.resultset.getInt("prr_usuariomodificado"));
				productos_repuesto.setPrr_fechamodificado( DB.resultset.getString("prr_fechamodificado"));
				productos_repuesto.setPrr_maquinamodificado( DB.resultset.getString("prr_maquinamodificado"));
				productos_repuesto.setPrr_borrado( DB.resultset.getInt("prr_borrado"));
                                productos_repuesto.setPrr_deposito( DB.resultset.getInt("prr_deposito"));
			}
                        else{
                            productos_repuesto.setPrr_cod(0);
                        }
			return productos_repuesto;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar productos_repuesto !!! " + e);
			return null;
		}
                finally {
                    DB.desconecta();
                }   
	}
        
        
        /**
         * Looks up by prr_cod and fills only prr_cod, prr_codigo and prr_descripcion, leaving the
         * other fields as the constructor set them. Returns prr_cod 0 when no row matches and null
         * after an error.
         */
        public static Productos_repuestoVO buscaProductos_repuesto(int codigo){
		try {
			DB.conecta();
			Productos_repuestoVO productos_repuesto = new Productos_repuestoVO();
			String busca = "select prr_cod, prr_codigo, prr_descripcion from productos_repuesto where prr_cod = "+codigo;
			DB.executeSQLQuery(busca);	
			if(DB.resultset.next()){

				productos_repuesto.setPrr_cod( DB.resultset.getInt("prr_cod"));
				productos_repuesto.setPrr_codigo( DB.resultset.getString("prr_codigo"));
				productos_repuesto.setPrr_descripcion( DB.resultset.getString("prr_descripcion"));
			}
                        else{
                            productos_repuesto.setPrr_cod(0);
                        }
			return productos_repuesto;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar productos_repuesto !!! " + e);
			return null;
		}
                finally {
                    DB.desconecta();
                }   
	}
        
        
	// Numeric input is looked up by prr_cod, anything else by prr_codigo.
	public static Productos_repuestoVO buscaProductos(String codig){
		// sw is 0 when codig parses as an int and 1 otherwise. '125' becomes 125 and queries
		// prr_cod = 125. 'A-125' and ' 125' (leading space) fail parseInt and are compared as
		// given with trim(prr_codigo), so ' 125' does not match a stored '125'.
		Object codigo =  "";
                int sw = 0;
                
                try {
                    codigo = Integer.parseInt(codig);
                }
                catch(Exception ex){
                    // A null codig also lands here. codigo.toString() below then throws inside the
                    // try, which gives the error dialog and a null result.
                    codigo = codig;
                    sw = 1;
                }
                try {
			DB.conecta();
			Productos_repuestoVO productos_repuesto = new Productos_repuestoVO();
			String busca = "";
                        if(sw == 1) {
                                busca = "select * from productos_repuesto where trim(prr_codigo)=?";
                        }
                        else {
                                busca = "select * from productos_repuesto where prr_cod = "+codigo.toString();
                        }
                        System.out.println(busca);
                        if(sw == 1) {
                                String texto = codigo.toString();
                                DB.executeSqlPs(busca);
                                DB.stmt.setString(1, texto);
                                DB.resultset = DB.stmt.executeQuery();
                        }
                        else {
                                DB.executeSQLQuery(busca);
                        }
			// Both branches leave their rows in DB.resultset, so one mapping serves either query,
			// and no match sets prr_cod to 0.
			if(DB.resultset.next()){

				productos_repuesto.setPrr_cod( DB.resultset.getInt("prr_cod"));
				productos_repuesto.setPrr_codigo( DB.resultset.getString("prr_codigo"));
				productos_repuesto.setPrr_descripcion( DB.resultset.getString("prr_descripcion"));
				productos_repuesto.setPrr_stock( DB.resultset.getDouble("prr_stock"));
				productos_repuesto.setPrr_stockminimo( DB.resultset.getDouble("prr_stockminimo"));
				productos_repuesto.setPrr_compra( DB.resultset.getDouble("prr_compra"));
				productos_repuesto.setPrr_venta1( DB.resultset.getDouble("prr_venta1"));
				productos_repuesto.setPrr_venta2( DB.resultset.getDouble("prr_venta2"));
				productos_repuesto.setPrr_usuario( DB.resultset.getInt("prr_usuario"));
				productos_repuesto.setPrr_fechaingreso( DB.resultset.getString("prr_fechaingreso"));
				productos_repuesto.setPrr_maquina( DB.resultset.getString("prr_maquina"));
				productos_repuesto.setPrr_usuariomodificado( DB.resultset.getInt("prr_usuariomodificado"));
				productos_repuesto.setPrr_fechamodificado( DB.resultset.getString("prr_fechamodificado"));
				productos_repuesto.setPrr_maquinamodificado( DB.resultset.getString("prr_maquinamodificado"));
				productos_repuesto.setPrr_borrado( DB.resultset.getInt("prr_borrado"));
                                productos_repuesto.setPrr_deposito( DB.resultset.getInt("prr_deposito"));
			}
                        else{
                            productos_repuesto.setPrr_cod(0);
                        }
			return productos_repuesto;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar productos_repuesto !!! " + e);
			return null;
		}
                finally {
                    DB.desconecta();
                }   
	}
        
	
}
