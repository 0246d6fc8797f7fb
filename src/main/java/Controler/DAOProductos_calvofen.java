/*
 * Reads and writes the productos_calvofen product table through the static DB helper, whose stmt
 * and resultset fields are shared by every method here. Each method calls DB.conecta first and
 * works on DB.stmt after DB.executeSqlPs. Lookups by product code trim both the stored prc_codigo
 * and the argument, so stray spaces do not block a match. Errors are caught: stock returns 0,
 * insert and modify return false, and buscaProductos_calvofen shows a Swing dialog and returns
 * null. prc_cod is supplied by the caller, and max reports the highest one in use.
 */
package Controler;

import Model.Productos_calvofenVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOProductos_calvofen {

	/**
	 * Returns the highest prc_cod, or 0 for an empty table (NULL reads as 0) or on any exception.
	 */
	public static int max() {
		int volver = 0;
		try {

		   DB.conecta();
		   String sql = "SELECT max(prc_cod) as cod FROM productos_calvofen";
		   DB.executeSQLQuery(sql);
         	if (DB.resultset.next()){
              volver=DB.resultset.getInt("cod");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return volver;
	}
	
 /**
  * Returns 0 both when no product matches and when anything fails, including a null codigo, so
  * callers cannot tell a missing product from one with zero stock. The result is left in the
  * shared DB.resultset.
  */
 public static double stock(String codigo) {  //Trae el valor del Stock del producto
    double volver = 0;
    try {
       DB.conecta();
       String sql = "SELECT prc_stock as cod FROM productos_calvofen where trim(prc_codigo)=?";
       DB.executeSqlPs(sql);
       DB.stmt.setString(1, codigo.trim());
       DB.resultset = DB.stmt.executeQuery();
       // Prints the statement text with its placeholder, not the bound code.
       System.out.println("stock-> "+sql);
     	if (DB.resultset.next()){
          volver=DB.resultset.getDouble("cod");
		}
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
		DB.desconecta();
	}
    return volver;
 }

	/**
	 * Writes thirteen columns, with prc_cod taken from the object; the modifier columns are not
	 * set here. Returns false if stmt is null or on any exception, and disconnects in every case.
	 */
	public static boolean insert(Productos_calvofenVO productos_calvofen) {

		try {
			DB.conecta();
			String insert =
				"INSERT INTO productos_calvofen (prc_cod,prc_codigo,prc_descripcion,prc_stock,prc_stockminimo,prc_compra,prc_venta1,prc_venta2,prc_usuario,prc_fechaingreso,prc_maquina,prc_borrado, prc_deposito )"
				+ "values( ?,?,?,?,?,?,?,?,?,?,?,?,?)";

			DB.executeSqlPs(insert);

			if(DB.stmt == null) {
				return false;
			}

			DB.stmt.setInt(1, productos_calvofen.getPrc_cod());
			DB.stmt.setString(2, productos_calvofen.getPrc_codigo());
			DB.stmt.setString(3, productos_calvofen.getPrc_descripcion());
			DB.stmt.setDouble(4, productos_calvofen.getPrc_stock());
			DB.stmt.setDouble(5, productos_calvofen.getPrc_stockminimo());
			DB.stmt.setDouble(6, productos_calvofen.getPrc_compra());
			DB.stmt.setDouble(7, productos_calvofen.getPrc_venta1());
			DB.stmt.setDouble(8, productos_calvofen.getPrc_venta2());
			DB.stmt.setInt(9, productos_calvofen.getPrc_usuario());
			DB.stmt.setString(10, productos_calvofen.getPrc_fechaingreso());
			DB.stmt.setString(11, productos_calvofen.getPrc_maquina());
			DB.stmt.setInt(12, productos_calvofen.getPrc_borrado());
			DB.stmt.setInt(13, productos_calvofen.getPrc_deposito());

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
	 * Updates the row whose prc_cod matches but leaves prc_usuario, prc_fechaingreso, prc_maquina
	 * and prc_deposito untouched, so creation data and deposit cannot be changed through this
	 * method.
	 */
	public static boolean modify(Productos_calvofenVO productos_calvofen) {

		try {
			DB.conecta();
			String modify = "UPDATE productos_calvofen SET "
				+ "prc_codigo=?, "
				+"prc_descripcion=?, "
				+"prc_stock=?, "
				+"prc_stockminimo=?, "
				+"prc_compra=?, "
				+"prc_venta1=?, "
				+"prc_venta2=?, "
				+"prc_usuariomodificado=?, "
				+"prc_fechamodificado=?, "
				+"prc_maquinamodificado=?, "
				+"prc_borrado=? WHERE prc_cod = "
				+ productos_calvofen.getPrc_cod();

			DB.executeSqlPs(modify);

			if(DB.stmt == null) {
				return false;
			}

			DB.stmt.setString(1, productos_calvofen.getPrc_codigo());
			DB.stmt.setString(2, productos_calvofen.getPrc_descripcion());
			DB.stmt.setDouble(3, productos_calvofen.getPrc_stock());
			DB.stmt.setDouble(4, productos_calvofen.getPrc_stockminimo());
			DB.stmt.setDouble(5, productos_calvofen.getPrc_compra());
			DB.stmt.setDouble(6, productos_calvofen.getPrc_venta1());
			DB.stmt.setDouble(7, productos_calvofen.getPrc_venta2());
			DB.stmt.setInt(8, productos_calvofen.getPrc_usuariomodificado());
			DB.stmt.setString(9, productos_calvofen.getPrc_fechamodificado());
			DB.stmt.setString(10, productos_calvofen.getPrc_maquinamodificado());
			DB.stmt.setInt(11, productos_calvofen.getPrc_borrado());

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
	 * Returns the first matching row only. A missing product yields an object with prc_cod 0
	 * rather than null, so callers check getPrc_cod. A null result means an exception occurred,
	 * which has already been shown to the user in a dialog. The outer try makes DB.desconecta run
	 * after either return.
	 */
	public static Productos_calvofenVO buscaProductos_calvofen(String codigo) {
		try {
			try {
				DB.conecta();
				Productos_calvofenVO productos_calvofen = new Productos_calvofenVO();
				String busca = "select * from productos_calvofen where trim(prc_codigo)=?";

				DB.executeSqlPs(busca);
				DB.stmt.setString(1, codigo.trim());
				DB.resultset = DB.stmt.executeQuery();
				if (DB.resultset.next()) {
					productos_calvofen.setPrc_cod(DB.resultset.getInt("prc_cod"));
					productos_calvofen.setPrc_codigo(DB.resultset.getString("prc_codigo"));
					productos_calvofen.setPrc_descripcion(DB.resultset.getString("prc_descripcion"));
					productos_calvofen.setPrc_stock(DB.resultset.getDouble("prc_stock"));
					productos_calvofen.setPrc_stockminimo(DB.resultset.getDouble("prc_stockminimo"));
					productos_calvofen.setPrc_compra(DB.resultset.getDouble("prc_compra"));
					productos_calvofen.setPrc_venta1(DB.resultset.getDouble("prc_venta1"));
					productos_calvofen.setPrc_venta2(DB.resultset.getDouble("prc_venta2"));
					productos_calvofen.setPrc_usuario(DB.resultset.getInt("prc_usuario"));
					productos_calvofen.setPrc_fechaingreso(DB.resultset.getString("prc_fechaingreso"));
					productos_calvofen.setPrc_maquina(DB.resultset.getString("prc_maquina"));
					productos_calvofen.setPrc_usuariomodificado(DB.resultset.getInt("prc_usuariomodificado"));
					productos_calvofen.setPrc_fechamodificado(DB.resultset.getString("prc_fechamodificado"));
					productos_calvofen.setPrc_maquinamodificado(DB.resultset.getString("prc_maquinamodificado"));
					productos_calvofen.setPrc_borrado(DB.resultset.getInt("prc_borrado"));
					productos_calvofen.setPrc_deposito(DB.resultset.getInt("prc_deposito"));
				}else {
					productos_calvofen.setPrc_cod(0);
				}
				return productos_calvofen;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,"Error al buscar productos_calvofen !!! " + e);
				return null;
			}
		} finally {
			DB.desconecta();
		}
	}
}
