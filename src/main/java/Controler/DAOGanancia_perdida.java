/*
 * Stores entries in the ganancia_perdida table through the shared jdbc.DB helper. Ids are chosen
 * by the caller, and max reports the highest gse_id already in use.
 */
package Controler;

import Model.Ganancia_perdidaVO;

import jdbc.DB;

public class DAOGanancia_perdida {

    /**
     * Returns the highest gse_id, or 0 when the table is empty (getInt reads the SQL NULL of max
     * as 0) or when the query throws.
     */
    public static int max() {
        int volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT max(gse_id) as cod FROM ganancia_perdida";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("cod");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return volver;
    }

    /**
     * Binds all eleven columns in the order of the column list, with gse_monto as a double and
     * fecha and motivo as strings. Returns true after the update, false when no statement was
     * prepared or on any exception, and disconnects in finally either way.
     */
    public static boolean insert(Ganancia_perdidaVO ganancia_perdida) {
        try {
            // se conecta con la base de datos
            DB.conecta();
            // instartse con este comando permite trabajar con parametros
            String insert = "INSERT INTO ganancia_perdida "
                    + "(gse_id,gse_chasis,gse_cedula,gse_monto,gse_moneda,gse_fecha,gse_motivo,gse_borrado,gse_pc,gse_usuario,gse_tipo )"
                    + "values(?,?,?,?,?,?,?,?,?,?,?)";
            DB.executeSqlPs(insert);

            if (DB.stmt == null) {
                return false;
            }
            DB.stmt.setInt(1, ganancia_perdida.getGse_id());
            DB.stmt.setString(2, ganancia_perdida.getGse_chasis());
            DB.stmt.setString(3, ganancia_perdida.getGse_cedula());
            DB.stmt.setDouble(4, ganancia_perdida.getGse_monto());
            DB.stmt.setInt(5, ganancia_perdida.getGse_moneda());
            DB.stmt.setString(6, ganancia_perdida.getGse_fecha());
            DB.stmt.setString(7, ganancia_perdida.getGse_motivo());
            DB.stmt.setInt(8, ganancia_perdida.getGse_borrado());
            DB.stmt.setString(9, ganancia_perdida.getGse_pc());
            DB.stmt.setInt(10, ganancia_perdida.getGse_usuario());
            DB.stmt.setInt(11, ganancia_perdida.getGse_tipo());
            DB.stmt.executeUpdate();


            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
}
