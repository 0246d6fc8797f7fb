/*
 * Checks whether a card code exists in targeta through the shared DB helper. It returns a
 * TargetaVO carrying only that code, or a fresh object when the code is missing or the query
 * fails. DB.desconecta runs in finally in every case.
 */
package Controler;

import Model.TargetaVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Tarjetas de credito (tabla targeta). */
public class DAOTargeta {

    /** La tarjeta de ese codigo; codigo 0 si no existe. */
    public static TargetaVO buscar(int codigo) {
        TargetaVO targeta = new TargetaVO();
        try {
            DB.conecta();
            // Only tar_codigo is selected, so no other card field is ever filled.
            DB.executeSQLQuery("select tar_codigo from targeta where tar_codigo=" + codigo);
            if (DB.resultset.next()) {
                targeta.setCodigo(DB.resultset.getInt("tar_codigo"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar tarjeta " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return targeta;
    }
}
