/*
 * Maintains the anfabricacion table through the static DB helper: inserting, updating, deleting,
 * finding the highest code, and looking rows up by code, by filter or all at once. Descriptions
 * are trimmed and upper-cased both when written and when read, so stored and returned text share
 * one case. Each method connects, uses DB's shared stmt or resultset, and disconnects in finally.
 * Errors are shown in a dialog and turned into false, 0 or null.
 */
package Controler;

import Model.AnFabricacionVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOAnFabricacion {
	/**
	 * The code comes from the caller and is not generated here. A null description throws inside
	 * the try, so the method shows the error and returns false.
	 */
	public static boolean alta(AnFabricacionVO anho){

		try {
			DB.conecta();
			String alta="insert into anfabricacion(anfa_cod, anfa_descripcion)"+
			"values(?,?)";
			DB.executeSqlPs(alta);
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,"Error al accesar la base de datos");
				return false;
			}
			DB.stmt.setInt(1, anho.getCodigo());
			DB.stmt.setString(2, anho.getAnfa_descripcion().toUpperCase().trim());

			DB.stmt.executeUpdate();
			return true;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error a grabar los datos "+e);
			e.printStackTrace();
			return false;

		}finally{
			DB.desconecta();
		}
	}

	/**
	 * The code is concatenated into the WHERE clause while the description is bound. An unknown
	 * code updates no row and still returns true.
	 */
	public static boolean modificar(AnFabricacionVO anho){
		try {
			DB.conecta();
			String modifica="update anfabricacion set anfa_descripcion =?"+
			" where anfa_cod="+anho.getCodigo();

			DB.executeSqlPs(modifica);
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,"Error al accesar la base de datos");
				return false;
			}
			DB.stmt.setString(1, anho.getAnfa_descripcion().toUpperCase().trim());
			DB.stmt.executeUpdate();
			return true;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al grabar los datos "+e);
			e.printStackTrace();
			return false;

		}finally{
			DB.desconecta();
		}
	}

	/**
	 * Deletes the row physically. True means the statement ran, not that a row existed.
	 */
	public static boolean borrar(int codigo){
		try {
			DB.conecta();
			String remover="delete from anfabricacion where anfa_cod="+codigo;
			DB.executeSqlPs(remover);
			if(DB.stmt==null){
				JOptionPane.showMessageDialog(null,
				"Error al accesar la base de datos");
				return false;
			}
			DB.stmt.executeUpdate();
			return true;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al remover los datos "+e);
			e.printStackTrace();
			return false;

		}finally{
			DB.desconecta();
		}
	}

	/**
	 * max over an empty table is NULL, which getInt reads as 0, so 0 means both "no rows" and
	 * "query failed".
	 */
	public static int ultcodigo(){
		try {
			int codigo=0;
			DB.conecta();
			String query="select max(anfa_cod) as codigo from anfabricacion";
			DB.executeSQLQuery(query);
			while(DB.resultset.next()){
				codigo=DB.resultset.getInt("codigo");
			}
			return codigo;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al solicitar ultimo codigo");
			e.printStackTrace();
			return 0;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * An unknown code returns an empty VO, not null. A row whose description is null makes
	 * toUpperCase throw, which leads to the dialog and a null result.
	 */
	public static AnFabricacionVO buscar1(int codigo){
		try {
			DB.conecta();
			AnFabricacionVO ubicacion=new AnFabricacionVO();
			String query="select * from anfabricacion where anfa_cod="+codigo;
			DB.executeSQLQuery(query);
			while(DB.resultset.next()){
				ubicacion.setCodigo(DB.resultset.getInt("anfa_cod"));
				ubicacion.setAnfa_descripcion(DB.resultset.
						getString("anfa_descripcion").toUpperCase().trim());
			}
			return ubicacion;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al buscar anho "+e);
			e.printStackTrace();
			return null;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * where 1=1 lets each optional filter be appended with a leading and. A null argument lists
	 * every row, and a code of 0 or less adds no code filter. A description "fo" becomes like
	 * '%FO%', matching stored text that was upper-cased on write.
	 */
	public static List<AnFabricacionVO> buscar(AnFabricacionVO anho){
		try {
			DB.conecta();
			List<AnFabricacionVO>lista=new ArrayList<AnFabricacionVO>();
			String query="select * from anfabricacion where 1=1";
			if(anho!=null){
				if(anho.getCodigo()>0)query=query.concat(" and anfa_cod='"+anho.getCodigo()+"'");
				// comillas duplicadas para que el texto buscado no altere la consulta
				if (anho.getAnfa_descripcion()!=null && !anho.getAnfa_descripcion().equals(""))query=query.concat(" and anfa_descripcion like'%"+anho.getAnfa_descripcion().toUpperCase().trim().replace("'", "''")+"%'");

			}
			DB.executeSQLQuery(query);
			while(DB.resultset.next()){
				AnFabricacionVO ubicacion=new AnFabricacionVO();
				ubicacion.setCodigo(DB.resultset.getInt("anfa_cod"));
				ubicacion.setAnfa_descripcion(DB.resultset.
						getString("anfa_descripcion").toUpperCase().trim());
				lista.add(ubicacion);
			}
			return lista;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al buscar anho");
			e.printStackTrace();
			return null;
		}finally{
			DB.desconecta();
		}
	}

	/**
	 * Returns every row ordered by description, or null after an error dialog.
	 */
	public static List<AnFabricacionVO>listar(){
		try {
			DB.conecta();
			List<AnFabricacionVO>lista=new ArrayList<AnFabricacionVO>();
			String query="select * from anfabricacion order by anfa_descripcion";
			DB.executeSQLQuery(query);
			while(DB.resultset.next()){
				AnFabricacionVO ubicacion=new AnFabricacionVO();
				ubicacion.setCodigo(DB.resultset.getInt("anfa_cod"));
				ubicacion.setAnfa_descripcion(DB.resultset.
						getString("anfa_descripcion").toUpperCase().trim());
				lista.add(ubicacion);
			}
			return lista;
		}catch(Exception e){
			JOptionPane.showMessageDialog(null,"Error al listar anho "+e);
			e.printStackTrace();
			return null;
		}finally{
			DB.desconecta();
		}
	}
}
