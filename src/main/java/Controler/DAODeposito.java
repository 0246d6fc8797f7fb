/*
 * Reads and writes rows of the deposito table, plus one empresa listing, for a Swing application.
 * Insert, update, highest-code lookup, single search and name lookup use the static jdbc.DB
 * helper: call DB.conecta, run a statement, read the shared DB.stmt or DB.resultset field, then
 * DB.desconecta in finally. Because that state is shared, these calls must not overlap. The list
 * methods instead open their own Connection from Conexion.conectar. Every failure is shown in a
 * JOptionPane dialog and turned into false, 0, null or a default name instead of being thrown.
 */
package Controler;

import Model.DepositoVO;
import Model.EmpresaVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;

public class DAODeposito {

	/**
	 * Binds the six columns in the order of the column list; returns true only after executeUpdate
	 * completes, and false when no statement was obtained or any exception occurred.
	 */
	public static boolean alta(DepositoVO deposito) {
		try {

			// se conecta con la base de datos
			DB.conecta();
			// instartse con este comando permite trabajar con parametros
			String alta = "insert into deposito (dep_nro, dep_descripcion, dep_encargado, dep_telefono,dep_direccion, dep_borrado)" + "values(?,?,?,?,?,?)";
			DB.executeSqlPs(alta);

			// A null DB.stmt after preparing means no usable connection; the dialog is shown and
			// false returned, and finally still disconnects.
			if (DB.stmt == null) {
				JOptionPane.showMessageDialog(null, "Error al accesar la base de datos :no conectado");
				return false;
			} else {
				DB.stmt.setInt(1, deposito.getCodigo());
				DB.stmt.setString(2, deposito.getDescripcion());
				DB.stmt.setString(3, deposito.getEncargado());
				DB.stmt.setString(4, deposito.getTelefono());
				DB.stmt.setString(5, deposito.getDireccion());
				DB.stmt.setInt(6, deposito.getBorrado());
				DB.stmt.executeUpdate();
			}

			return true;

		} catch (Exception e) { // gererar el mensaje de error si hay falla al
								// guardar
			JOptionPane.showMessageDialog(null, "Error al grabar deposito!!! " + e.getMessage());
			e.printStackTrace();

		} finally {
			DB.desconecta(); // cerrar conexion
		}

		// Reached only through the catch block, because both paths of the try return earlier.
		return false; // Devuelve falso si la insercion fallo
	}

	/**
	 * Rebinds dep_nro to the same code used in the WHERE clause, so the key stays unchanged while
	 * the other five columns are overwritten.
	 */
	public static boolean modifica(DepositoVO deposito) {

		try {
			// se conecta con la base de datos
			DB.conecta();
			// instartse con este comando permite trabajar con parametros
			String modificacion = "update deposito set " + "dep_nro=?, dep_descripcion=?, dep_encargado=?, dep_telefono=?," + "dep_direccion=?, dep_borrado=? "
					+ "where dep_nro=" + deposito.getCodigo();
			// The update count is not checked, so a code that matches no row still returns true.
			DB.executeSqlPs(modificacion);

			if (DB.stmt == null) {
				JOptionPane.showMessageDialog(null, "Error al accesar la base de datos :no conectado");
				return false;
			} else {
				DB.stmt.setInt(1, deposito.getCodigo());
				DB.stmt.setString(2, deposito.getDescripcion());
				DB.stmt.setString(3, deposito.getEncargado());
				DB.stmt.setString(4, deposito.getTelefono());
				DB.stmt.setString(5, deposito.getDireccion());
				DB.stmt.setInt(6, deposito.getBorrado());
				DB.stmt.executeUpdate();
			}

			return true;

		} catch (Exception e) { // gererar el mensaje de error si hay falla al
								// guardar
			JOptionPane.showMessageDialog(null, "Error al modificar deposito!!! " + e.getMessage());
			e.printStackTrace();

		} finally {
			DB.desconecta(); // cerrar conexion
		}
		return false; // Devuelve falso si la modificacion fallo
	}

	/**
	 * Returns the highest dep_nro, or 0 when the table is empty or the query fails. On an empty
	 * table max yields SQL NULL, which getInt reads as 0.
	 */
	public static int ultCod() {
		try {
			int codigo = 0;
			DB.conecta();
			String query1 = "select max(dep_nro) as codigo from deposito";
			DB.executeSQLQuery(query1);
			if (DB.resultset.next()) {
				codigo = DB.resultset.getInt("codigo");
			}
			return codigo;

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al consultar ajuste " + e);
			e.printStackTrace();
			return 0;
		} finally {
			DB.desconecta();

		}

	}

	/**
	 * Runs the caller's full SQL and copies each row into the same DepositoVO, so with several
	 * rows the last one wins. With no rows, a fresh empty object is returned, not null; null comes
	 * only after an error dialog.
	 */
	public static DepositoVO busdepoSQL(String SQL) {
		try {
			DepositoVO dep = new DepositoVO();
			DB.conecta();
			DB.executeSQLQuery(SQL);
			while (DB.resultset.next()) {

				dep.setCodigo(DB.resultset.getInt("dep_nro"));
				// Text columns are trimmed, so a NULL value makes trim throw and the method
				// returns null through the catch.
				dep.setDescripcion(DB.resultset.getString("dep_descripcion").trim());
				dep.setEncargado(DB.resultset.getString("dep_encargado").trim());
				dep.setTelefono(DB.resultset.getString("dep_telefono").trim());
				dep.setDireccion(DB.resultset.getString("dep_direccion").trim());

			}
			return dep;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al buscar depositos!! " + e.getMessage());
			return null;
		}finally {
			DB.desconecta();
		}
	}

	/**
	 * Returns one DepositoVO per row in result order: an empty list for no rows, null after a
	 * dialog on error. The query must expose the five dep_ columns read below.
	 */
	public static List<DepositoVO> lisdepoSQL(String SQL) {
		try {
			List<DepositoVO> lisdeposito = new ArrayList<DepositoVO>();
			Connection con = Conexion.conectar();
			ResultSet rs = con.prepareStatement(SQL).executeQuery();
			while (rs.next()) {
				DepositoVO dep = new DepositoVO();
				dep.setCodigo(rs.getInt("dep_nro"));
				dep.setDescripcion(rs.getString("dep_descripcion").trim());
				dep.setEncargado(rs.getString("dep_encargado").trim());
				dep.setTelefono(rs.getString("dep_telefono").trim());
				dep.setDireccion(rs.getString("dep_direccion").trim());
				lisdeposito.add(dep);
			}
			rs.close();
			con.close();

			return lisdeposito;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al listar depositos!! " + e.getMessage());
			return null;
		}
	}

	/**
	 * Expects columns aliased codigo and descripcion and fills only those two fields, so the query
	 * may draw from any table that supplies them.
	 */
	public static List<DepositoVO> lisorigenSQL(String SQL) {
		try {
			List<DepositoVO> lisdeposito = new ArrayList<DepositoVO>();
			Connection con = Conexion.conectar();
			ResultSet rs = con.prepareStatement(SQL).executeQuery();
			while (rs.next()) {
				DepositoVO dep = new DepositoVO();
				dep.setCodigo(rs.getInt("codigo"));
				dep.setDescripcion(rs.getString("descripcion").trim());
				lisdeposito.add(dep);
			}
			rs.close();
			con.close();

			return lisdeposito;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al listar depositos!! " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Fills each EmpresaVO from the emp_ columns without trimming, so NULL values arrive as null
	 * rather than failing. emp_cedulapropietario goes into the Rucpropietario field.
	 */
	public static List<EmpresaVO> ListaEmpresa(String SQL) {
		try {
			List<EmpresaVO> lisdeposito = new ArrayList<EmpresaVO>();
			Connection con = Conexion.conectar();
			ResultSet rs = con.prepareStatement(SQL).executeQuery();
			while (rs.next()) {
				EmpresaVO dep = new EmpresaVO();
				dep.setCodigo(rs.getInt("emp_cod"));
				dep.setEmpresa(rs.getString("emp_empresa"));
				dep.setPropietario(rs.getString("emp_propietario"));
				dep.setCedula(rs.getString("emp_cedula"));
				dep.setName(rs.getString("emp_nombre"));
				dep.setRucpropietario(rs.getString("emp_cedulapropietario"));
				dep.setVendedornombre(rs.getString("emp_vendedornombre"));
				dep.setVendedorruc(rs.getString("emp_vendedorruc"));
				dep.setVendedornacionalidad(rs.getString("emp_vendedornacionalidad"));
				dep.setVendedorestadocivil(rs.getString("emp_vendedorestadocivil"));
				lisdeposito.add(dep);
			}
			rs.close();
			con.close();

			return lisdeposito;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al listar depositos!! " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns the untrimmed description of the given code, or the empty string when no row matches
	 * or the query fails.
	 */
	public static String buscarNombreDeposito(int codigo) {
		String nombre = "";
		try {
			DB.conecta();
			String busca = "select dep_descripcion from deposito where dep_nro=" + codigo;
			DB.executeSQLQuery(busca);
			if (DB.resultset.next()) {
				nombre=DB.resultset.getString("dep_descripcion");
			}
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error al consultar el nombre del deposito!!!! " + e);
			e.printStackTrace();
			return nombre;
		}finally {
			DB.desconecta();
		}
		
		
		return nombre;
		
	}
}
