/*
 * Data access for the modelo table: inserting, updating, deleting, reading the highest code,
 * fetching one row, filtering and listing. Every method follows the same cycle on the static DB
 * helper: DB.conecta(), prepare or run a statement, read DB.stmt or DB.resultset, then
 * DB.desconecta() in a finally block. Because those statement and result fields are static and
 * shared, one call must finish before the next starts. Errors are not thrown to the caller; they
 * show a Swing dialog, print the stack trace and return false, 0 or null.
 */
package Controler;

import Model.ModeloVO;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOModelo {

    /**
     * Inserts a row, storing description and type upper-cased and trimmed, so " sedan " is saved
     * as "SEDAN"; returns true once executeUpdate completes.
     */
    public static boolean alta(ModeloVO modelo) {

        try {
            DB.conecta();
            String alta = "insert into modelo(mo_cod, mo_descripcion, mo_tipo)"
                    + "values(?,?,?)";
            DB.executeSqlPs(alta);

            // DB.executeSqlPs is expected to leave the prepared statement in DB.stmt, and a null
            // there means preparation failed, so the user is told and nothing is bound or run.
            if (DB.stmt == null) {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }
            DB.stmt.setInt(1, modelo.getCodigo());
            // A null description or type throws NullPointerException here; the catch below turns
            // it into an error dialog and a false result.
            DB.stmt.setString(2, modelo.getMo_descripcion().toUpperCase().trim());
            DB.stmt.setString(3, modelo.getMo_tipo().toUpperCase().trim());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error a grabar los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Updates description and type of the row whose mo_cod equals the object's code; the code
     * itself is never changed.
     */
    public static boolean modificar(ModeloVO ubicacion) {
        try {
            DB.conecta();
            // The code is written into the SQL text, so only the two SET values are bound, as
            // parameters 1 and 2.
            String modifica = "update modelo set mo_descripcion =?, mo_tipo=? where mo_cod=" + ubicacion.getCodigo();
            DB.executeSqlPs(modifica);

            if (DB.stmt == null) {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }

            DB.stmt.setString(1, ubicacion.getMo_descripcion().toUpperCase().trim());
            DB.stmt.setString(2, ubicacion.getMo_tipo().toUpperCase().trim());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Deletes the row with the given code and closes the connection whatever the outcome.
     */
    public static boolean borrar(int codigo) {
        try {
            DB.conecta();
            String remover = "delete from modelo where mo_cod=" + codigo;
            DB.executeSqlPs(remover);
            if (DB.stmt == null) {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }

            // The affected-row count is not checked, so a code that matches no row still returns
            // true.
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al remover los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Returns the highest mo_cod, or 0 on error; with codes 3 and 7 it returns 7.
     */
    public static int ultcodigo() {
        try {
            DB.conecta();
            String query = "select max(mo_cod) as codigo from modelo";
            int codigo = 0;
            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {

                // On an empty table max() yields SQL NULL, which getInt reads as 0, so the result
                // is 0 rather than an error.
                codigo = DB.resultset.getInt("codigo");
            }
            return codigo;

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al solicitar ultimo codigo");
            e.printStackTrace();
            return 0;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Fetches one modelo by code; if no row matches, the freshly built object is returned with its
     * default values rather than null, and null only comes back on an exception.
     */
    public static ModeloVO buscar1(int codigo) {
        try {
            DB.conecta();
            ModeloVO modelo = new ModeloVO();
            String query = "select * from modelo where mo_cod=" + codigo;
            DB.executeSQLQuery(query);
            // If several rows matched, each pass overwrites the same object, so the last row read
            // wins.
            while (DB.resultset.next()) {

                modelo.setCodigo(DB.resultset.getInt("mo_cod"));
                modelo.setMo_descripcion(DB.resultset.getString("mo_descripcion").toUpperCase().trim());
                modelo.setMo_tipo(DB.resultset.getString("mo_tipo"));
            }
            return modelo;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar modelo " + e);
            e.printStackTrace();
            return null;
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Builds a filtered query from the fields set on the given example object; a null argument or
     * one with no usable fields lists every row, and a failure returns null rather than an empty
     * list.
     */
    public static List<ModeloVO> buscar(ModeloVO modelo) {
        try {
            DB.conecta();
            List<ModeloVO> lista = new ArrayList<ModeloVO>();
            // The always-true "1=1" lets each optional filter be appended with " and ..." without
            // tracking whether it is the first condition.
            String query = "select * from modelo where 1=1";
            boolean filtraDescripcion = false;
            if (modelo != null) {
                // Zero or negative codes are treated as "no code filter".
                if (modelo.getCodigo() > 0) {
                    query = query.concat(" and mo_cod='" + modelo.getCodigo() + "'");
                }
                if (modelo.getMo_descripcion() != null && !modelo.getMo_descripcion().equals("")) {
                    query = query.concat(" and mo_descripcion like ?");
                    filtraDescripcion = true;
                }
            }

            // la descripcion se pasa como parametro para no armarla dentro del SQL
            DB.executeSqlPs(query);
            if (filtraDescripcion) {
                // The description is matched as an upper-cased, trimmed substring: " cor " becomes
                // "%COR%", matching "COROLLA".
                DB.stmt.setString(1, "%" + modelo.getMo_descripcion().toUpperCase().trim() + "%");
            }
            ResultSet resultado = DB.stmt.executeQuery();
            while (resultado.next()) {
                ModeloVO modelo1 = new ModeloVO();
                modelo1.setCodigo(resultado.getInt("mo_cod"));
                modelo1.setMo_descripcion(resultado.getString("mo_descripcion").toUpperCase().trim());
                modelo1.setMo_tipo(resultado.getString("mo_tipo"));
                lista.add(modelo1);
            }
            return lista;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar Modelo");
            e.printStackTrace();
            return null;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Returns every modelo ordered by description, with descriptions upper-cased and trimmed and
     * types as stored; null on error.
     */
    public static List<ModeloVO> listar() {
        try {
            DB.conecta();
            List<ModeloVO> lista = new ArrayList<ModeloVO>();
            String query = "select * from modelo order by mo_descripcion";


            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {
                ModeloVO modelo = new ModeloVO();
                modelo.setCodigo(DB.resultset.getInt("mo_cod"));
                modelo.setMo_descripcion(DB.resultset.getString("mo_descripcion").toUpperCase().trim());
                modelo.setMo_tipo(DB.resultset.getString("mo_tipo"));
                lista.add(modelo);
            }
            return lista;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar Modelo " + e);
            e.printStackTrace();
            return null;
        } finally {
            DB.desconecta();
        }
    }
}
