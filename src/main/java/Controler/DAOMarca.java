/*
 * Maintains brand records in the marca table: insert, update and delete by code, the highest code,
 * lookup by code, a filtered search, and a full list ordered by description. Descriptions are
 * stored and returned upper-cased and trimmed. Each method opens the DB connection, works through
 * DB.stmt or DB.resultset, and closes the connection in finally. After showing a dialog, the write
 * methods return false and the read methods return 0 or null.
 */
package Controler;

import Model.MarcasVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOMarca {

    /**
     * The code comes from the caller and is not generated here, so it must be unique before the
     * call. The DB.stmt check covers executeSqlPs leaving the statement null, which gets its own
     * dialog and false. A null description throws inside the try block and also ends in false.
     */
    public static boolean alta(MarcasVO marca) {
        try {
            DB.conecta();
            String alta = "insert into marca(mar_cod, mar_descripcion)values(?,?)";
            DB.executeSqlPs(alta);
            if (DB.stmt != null) {
                DB.stmt.setInt(1, marca.getCodigo());
                DB.stmt.setString(2, marca.getDescripcion().toUpperCase().trim());
                DB.stmt.executeUpdate();
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error a grabar los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Only the description changes; the code in the WHERE clause comes from the same VO. Returns
     * true even when no brand has that code, because the update count is not checked.
     */
    public static boolean modificar(MarcasVO marca) {
        try {
            DB.conecta();
            String modifica = "update marca set mar_descripcion =? where mar_cod=" + marca.getCodigo();
            DB.executeSqlPs(modifica);
            if (DB.stmt != null) {
                DB.stmt.setString(1, marca.getDescripcion().toUpperCase().trim());
                DB.stmt.executeUpdate();
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * As in modificar, true means the statement ran, not that a row was deleted.
     */
    public static boolean borrar(int codigo) {
        try {
            DB.conecta();
            String remover = "delete from marca where mar_cod=" + codigo;
            DB.executeSqlPs(remover);
            if (DB.stmt != null) {
                DB.stmt.executeUpdate();
                return true;
            } else {
                JOptionPane.showMessageDialog(null, "Error al accesar la base de datos");
                return false;
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al remover los datos " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * MAX returns one row, so the loop runs once. A NULL maximum on an empty table is read as 0,
     * the same value returned on error.
     */
    public static int ultcodigo() {
        int codigo = 0;
        try {
            DB.conecta();
            String query = "select max(mar_cod) as codigo from marca";
            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {
                codigo = DB.resultset.getInt("codigo");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al solicitar ultimo codigo");
            e.printStackTrace();
            codigo = 0;
        } finally {
            DB.desconecta();
        }
        return codigo;
    }
    
    /**
     * With no matching code the loop never runs, and a MarcasVO holding only its constructor
     * defaults is returned, not null; null means the query failed. A NULL description makes
     * toUpperCase throw, which is also reported as a failure.
     */
    public static MarcasVO buscar1(int codigo) {
        MarcasVO marca = null;
        try {
            DB.conecta();
            marca = new MarcasVO();
            String query = "select * from marca where mar_cod=" + codigo;
            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {
                marca.setCodigo(DB.resultset.getInt("mar_cod"));
                marca.setDescripcion(DB.resultset.getString("mar_descripcion").toUpperCase().trim());
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar Marcas " + e);
            e.printStackTrace();
            marca = null;
        } finally {
            DB.desconecta();
        }
        return marca;
    }

    /**
     * Builds the WHERE clause from whichever filter fields are set: a code above 0, and a
     * non-empty description matched as a substring. Starting with 1=1 lets every condition be
     * appended with and. Example: code 0 and description " ab " give select * from marca where 1=1
     * and mar_descripcion like'%AB%'. A null filter returns every brand.
     */
    public static List<MarcasVO> buscar(MarcasVO marca) {
        List<MarcasVO> lista = null;
        try {
            DB.conecta();
            lista = new ArrayList<MarcasVO>();
            String query = "select * from marca where 1=1";
            if (marca != null) {
                if (marca.getCodigo() > 0) {
                    query = query.concat(" and mar_cod='" + marca.getCodigo() + "'");
                }
                if (marca.getDescripcion() != null && !marca.getDescripcion().equals("")) {
                    // single quotes doubled so the text stays inside the SQL literal
                    query = query.concat(" and mar_descripcion like'%" + marca.getDescripcion().toUpperCase().trim().replace("'", "''") + "%'");
                }
            }
            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {
                // The parameter variable is reused for each row; the caller's filter object is not
                // modified, only no longer referenced here.
                marca = new MarcasVO();
                marca.setCodigo(DB.resultset.getInt("mar_cod"));
                marca.setDescripcion(DB.resultset.getString("mar_descripcion").toUpperCase().trim());
                lista.add(marca);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar categoria");
            e.printStackTrace();
            lista = null;
        } finally {
            DB.desconecta();
        }
        return lista;
    }

    /**
     * Returns all brands like buscar with a null filter, but sorted by description.
     */
    public static List<MarcasVO> listar() {
        List<MarcasVO> lista = null;
        try {
            DB.conecta();
            lista = new ArrayList<MarcasVO>();
            String query = "select * from marca order by mar_descripcion";
            DB.executeSQLQuery(query);
            while (DB.resultset.next()) {
                MarcasVO marca = new MarcasVO();
                marca.setCodigo(DB.resultset.getInt("mar_cod"));
                marca.setDescripcion(DB.resultset.getString("mar_descripcion").toUpperCase().trim());
                lista.add(marca);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar Marcas " + e);
            e.printStackTrace();
            lista = null;
        } finally {
            DB.desconecta();
        }
        return lista;
    }
}
