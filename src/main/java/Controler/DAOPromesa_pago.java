/*
 * Adds rows to the promesa_pago table from a Promesa_pagoVO in two ways. Each calls DB.conecta
 * first and DB.desconecta in a finally block, binding values on DB.stmt.
 */
package Controler;

import Model.Promesa_pagoVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOPromesa_pago { 
	
	/**
	 * Writes the caller's pp_id and sets fechasct to the time of the call instead of a VO value.
	 * Returns false if DB.stmt is null or on any exception.
	 */
	public static boolean insert (Promesa_pagoVO promesa_pago){
		try {
			DB.conecta();
			
			String insert = "INSERT INTO promesa_pago (pp_id,pp_clicedula,pp_observacion,pp_usuario,"
					+ "pp_borrado,pp_fecfijada,fechasct,usuariosct )"
					+ "values( ?,?,?,?,?,?,?,?)";
			DB.executeSqlPs(insert);
			if(DB.stmt==null)return false;
			
			DB.stmt.setInt(1, promesa_pago.getPp_id());
			DB.stmt.setString(2, promesa_pago.getPp_clicedula());
			DB.stmt.setString(3, promesa_pago.getPp_observacion());
			DB.stmt.setInt(4, promesa_pago.getPp_usuario());
			DB.stmt.setInt(5, promesa_pago.getPp_borrado());
			DB.stmt.setString(6, promesa_pago.getPp_fecfijada());
			DB.stmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));
			DB.stmt.setInt(8, promesa_pago.getUsuariosct());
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
         * Leaves pp_id out of the column list, so its value comes from the table's default, and
         * records pp_operacion, which insert does not write. On failure it shows the exception
         * message in a dialog, prints the trace and returns false.
         */
        public static boolean altaPromesa(Promesa_pagoVO ppago){
		try {
			DB.conecta();
                        
                        String sql = "insert into promesa_pago ( pp_clicedula, pp_observacion, pp_usuario, pp_fecfijada,pp_operacion)"
                                    + "values(?,?,?,?,?)";
                        DB.executeSqlPs(sql);
                        
                        
                        DB.stmt.setString(1, ppago.getPp_clicedula());
                        DB.stmt.setString(2, ppago.getPp_observacion());
                        DB.stmt.setInt(3, ppago.getPp_usuario());
                        DB.stmt.setString(4, ppago.getPp_fecfijada());
                        DB.stmt.setInt(5, ppago.getPp_operacion());
                        DB.stmt.executeUpdate();
                        
			return true;
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
                        ex.printStackTrace();
			return false;
		}
                finally {
                    DB.desconecta();
                }
        }
		
	
}
