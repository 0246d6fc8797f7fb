/*
 * Stores spare-part orders as a header row in pedidorepuesto plus its lines in
 * pedidorepuesto_detalle. insert lets the database generate the header key and returns it, so it
 * must run before insertDetalle, whose prd_pedidorepuestoid refers to that header. Both take the
 * caller's Connection and leave it open; max instead goes through the static DB helper and
 * swallows errors.
 */
package Controler;

import Model.PedidorepuestoVO;
import Model.Pedidorepuesto_detalleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import jdbc.DB;

public class DAOPedidorepuesto {
	
	/**
	 * Returns the highest prp_id, or 0 on an empty table (NULL reads as 0) or on any exception.
	 */
	public static int max() {
		int volver = 0;
		try {

		   DB.conecta();
		   String sql = "SELECT max(prp_id) as cod FROM pedidorepuesto";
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
	 * prp_id is not in the column list; the key comes back through getGeneratedKeys. Returns 0
	 * when the update affects anything other than one row or no key is returned.
	 */
	public static int insert(Connection con, PedidorepuestoVO pedidorepuesto) throws Exception {
		int retornar = 0;
		String insert = 
		"INSERT INTO pedidorepuesto (prp_proveedorid,prp_productoid,prp_observacion,prp_usuario,prp_fecha,prp_maquina,prp_borrado )"
		+ "values( ?,?,?,?,?,?,?)";
			
		PreparedStatement ps = con.prepareStatement(insert, Statement.RETURN_GENERATED_KEYS);

		ps.setInt(1, pedidorepuesto.getPrp_proveedorid());
		ps.setInt(2, pedidorepuesto.getPrp_productoid());
		ps.setString(3, pedidorepuesto.getPrp_observacion());
		ps.setInt(4, pedidorepuesto.getPrp_usuario());
		ps.setString(5, pedidorepuesto.getPrp_fecha());
		ps.setString(6, pedidorepuesto.getPrp_maquina());
		ps.setInt(7, pedidorepuesto.getPrp_borrado());
		
		int row = ps.executeUpdate();
		if (row == 1) {
		    ResultSet result = ps.getGeneratedKeys();
		    if (result.next()) {
		    	retornar = result.getInt(1);
		    }
		    result.close();
		}
		ps.close();
		return retornar;	
	}
	
	/**
	 * Quantity, price and total are stored as given; total is not computed here from quantity
	 * times price.
	 */
	public static void insertDetalle(Connection con, Pedidorepuesto_detalleVO pedidorepuesto_detalle) throws Exception {
		String insert = 
		"INSERT INTO pedidorepuesto_detalle (prd_pedidorepuestoid,prd_productos_repuestoid,prd_cantidad,prd_precio,prd_total )"
		+ "values( ?,?,?,?,?)";
			
		PreparedStatement ps = con.prepareStatement(insert);

		ps.setInt(1, pedidorepuesto_detalle.getPrd_pedidorepuestoid());
		ps.setInt(2, pedidorepuesto_detalle.getPrd_productos_repuestoid());
		ps.setDouble(3, pedidorepuesto_detalle.getPrd_cantidad());
		ps.setDouble(4, pedidorepuesto_detalle.getPrd_precio());
		ps.setDouble(5, pedidorepuesto_detalle.getPrd_total());
		
		ps.executeUpdate();
		ps.close();
	}
}
