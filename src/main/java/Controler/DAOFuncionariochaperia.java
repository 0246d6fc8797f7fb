/*
 * Maintains the funcionariochaperia table (id, nombre, cedula, usuario, borrado) through the
 * static jdbc.DBHVN helper, using its own stmt and resultset fields instead of jdbc.DB. Ids come
 * from the caller, and max reports the current highest. Deletion only writes the borrado flag and
 * keeps the row; the listing returns rows whose borrado is 0. Write methods print the stack trace
 * and return false on failure, while the two reading methods show a dialog and return null.
 */
package Controler;

import Model.FuncionariochaperiaVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;
import jdbc.DBHVN;

	public class DAOFuncionariochaperia {

/**
 * Returns the highest id, or 0 when the table is empty (getInt reads the SQL NULL of max as 0) or
 * when the query fails.
 */
public static int max() {
	int volver = 0;
	try {
		DBHVN.conecta();
		String sql = "SELECT max(id) as cod FROM funcionariochaperia";
		DBHVN.executeSQLQuery(sql);
		if (DBHVN.resultset.next()) {
			volver = DBHVN.resultset.getInt("cod");
		}
		DBHVN.desconecta();
} catch (Exception e) {
		e.printStackTrace();
}
	return volver;
}

/**
 * Inserts with the id supplied by the caller. borrado is not in the column list, so the table's
 * default value applies to new rows.
 */
public static boolean insert(FuncionariochaperiaVO funcionariochaperia)  {
	try {
		// se conecta con la base de datos
		DBHVN.conecta();		 
		// instartse con este comando permite trabajar con parametros
		String insert = "INSERT INTO funcionariochaperia "
				+ "(id,nombre,cedula,usuario )"
				+ "values( ?,?,?,?)";
		DBHVN.executeSqlPs(insert);

		if (DBHVN.stmt == null) {
				return false;
			} 
			DBHVN.stmt.setInt(1,funcionariochaperia.getId());
			DBHVN.stmt.setString(2,funcionariochaperia.getNombre());
			DBHVN.stmt.setString(3,funcionariochaperia.getCedula());
			DBHVN.stmt.setInt(4,funcionariochaperia.getUsuario());
			DBHVN.stmt.executeUpdate();

		return true;
	} catch (Exception e) {
		e.printStackTrace();
	}finally {
		DBHVN.desconecta();
	}
	return false;

} /*Fin de metodo insert*/

/**
 * Overwrites nombre, cedula, usuario and borrado of the row whose id is concatenated into the
 * WHERE clause; the id itself is left unchanged.
 */
public static boolean modify(FuncionariochaperiaVO funcionariochaperia) {
	try {
		// se conecta con la base de datos
			DBHVN.conecta();
		// instartse con este comando permite trabajar con parametros
			String modify = "UPDATE funcionariochaperia SET "
				 + "nombre=?,cedula=?,usuario=?,borrado=?" 
				 + " WHERE id = "
				 + funcionariochaperia.getId();
			DBHVN.executeSqlPs(modify);

			if (DBHVN.stmt == null)
			return false;
			DBHVN.stmt.setString(1,funcionariochaperia.getNombre());
			DBHVN.stmt.setString(2,funcionariochaperia.getCedula());
			DBHVN.stmt.setInt(3,funcionariochaperia.getUsuario());
			DBHVN.stmt.setInt(4,funcionariochaperia.getBorrado());
			DBHVN.stmt.executeUpdate();
			return true;

	} catch (Exception e) {	//gererar el mensaje de error si hay falla al guardar
			e.printStackTrace();
	} finally {
			DBHVN.desconecta();  //cerrar conexion
	}

	return false;  //Devuelve falso si la modificacion fallo
} /*Fin de metodo modify*/

/**
 * Writes only the borrado value carried by the object, so the caller sets the flag to store before
 * calling; no row is removed.
 */
public static boolean delete(FuncionariochaperiaVO funcionariochaperia) {
	try {
		// se conecta con la base de datos
		DBHVN.conecta();
		// instartse con este comando permite trabajar con parametros
		String modify = "UPDATE funcionariochaperia SET ";
		modify += "borrado=?";
		modify += " WHERE id = " + (int) funcionariochaperia.getId();
		DBHVN.executeSqlPs(modify);
		
		if (DBHVN.stmt == null) {
				return false;
			} 
			DBHVN.stmt.setInt(1,funcionariochaperia.getBorrado());
			DBHVN.stmt.executeUpdate();
			return true;

	} catch (Exception e) { 
		e.printStackTrace();
	}  finally {
		DBHVN.desconecta();  /*cerrar conexion*/
	}
	return false;  /*Devuelve falso si el borrado fallo*/
} /*Fin de metodo delete*/

public static List<FuncionariochaperiaVO> listarFuncionariochaperia() {
	try {
		List<FuncionariochaperiaVO> lista=new ArrayList<FuncionariochaperiaVO>();
		DBHVN.conecta();
		// Only rows whose borrado equals 0 are listed; any other value excludes the row.
		int codigo=0;
		String busca = "select * from funcionariochaperia where borrado=" + codigo ;
		DBHVN.executeSQLQuery(busca);
		while (DBHVN.resultset.next()) {
			FuncionariochaperiaVO funcionariochaperia=new FuncionariochaperiaVO();
			funcionariochaperia.setId(DBHVN.resultset.getInt("id"));
			funcionariochaperia.setNombre(DBHVN.resultset.getString("nombre"));
			funcionariochaperia.setCedula(DBHVN.resultset.getString("cedula"));
			funcionariochaperia.setUsuario(DBHVN.resultset.getInt("usuario"));
			funcionariochaperia.setBorrado(DBHVN.resultset.getInt("borrado"));
		lista.add(funcionariochaperia);
		}
		
		return lista;
	} catch(Exception e) {
	JOptionPane.showMessageDialog(null, "Error al buscar funcionariochaperia !!! " + e);
		return null;
	} finally {
		DBHVN.desconecta();
	}
	
}

/**
 * If no row has the given id, an empty object is returned rather than null, so absence shows only
 * as default field values. With several rows, the last one read wins.
 */
public static FuncionariochaperiaVO busca(int codigo) {
	try {
		
		DBHVN.conecta();
		String busca = "select * from funcionariochaperia where id=" + codigo ;
		DBHVN.executeSQLQuery(busca);
		FuncionariochaperiaVO funcionariochaperia=new FuncionariochaperiaVO();
		while (DBHVN.resultset.next()) {
			funcionariochaperia.setId(DBHVN.resultset.getInt("id"));
			funcionariochaperia.setNombre(DBHVN.resultset.getString("nombre"));
			funcionariochaperia.setCedula(DBHVN.resultset.getString("cedula"));
			funcionariochaperia.setUsuario(DBHVN.resultset.getInt("usuario"));
			funcionariochaperia.setBorrado(DBHVN.resultset.getInt("borrado"));
		
		}
		
		return funcionariochaperia;
	} catch(Exception e) {
	JOptionPane.showMessageDialog(null, "Error al buscar funcionariochaperia !!! " + e);
		return null;
	} finally {
		DBHVN.desconecta();
	}
	
}

}/*Fin clase funcionariochaperia*/
