package Controler;

import Model.ProveedoresVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Proveedores de las compras (tabla proveedores). */
public class DAOProveedores {

    /** El proveedor de ese codigo; codigo 0 y descripcion vacia si no existe. */
    public static ProveedoresVO buscar(int codigo) {
        ProveedoresVO proveedor = new ProveedoresVO();
        proveedor.setDescripiocn("");
        try {
            DB.conecta();
            DB.executeSQLQuery("select * from proveedores where prov_cod=" + codigo);
            if (DB.resultset.next()) {
                proveedor.setCodigo(DB.resultset.getInt("prov_cod"));
                proveedor.setDescripiocn(DB.resultset.getString("prov_descr"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar proveedor " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return proveedor;
    }
}
