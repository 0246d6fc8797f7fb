package Controler;

import Model.UnidadVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Unidades de medida (tabla unidad). */
public class DAOUnidad {

    /** La unidad de ese codigo; codigo 0 y descripcion vacia si no existe. */
    public static UnidadVO buscar(int codigo) {
        UnidadVO unidad = new UnidadVO();
        unidad.setDescripcion("");
        try {
            DB.conecta();
            DB.executeSQLQuery("select * from unidad where uni_codigo=" + codigo);
            if (DB.resultset.next()) {
                unidad.setCodigo(DB.resultset.getInt("uni_codigo"));
                unidad.setDescripcion(DB.resultset.getString("uni_descripcion").trim());
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar unidad " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return unidad;
    }
}
