/*
 * Lists the non-deleted third-party companies ordered by id, each as an id and a trimmed
 * description. It uses its own connection and shows any error in a dialog.
 */
package Controler;

import Model.Empresa_tercerosVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Aseguradoras y otras empresas de terceros (tabla empresa_terceros). */
public class DAOEmpresa_terceros {

    /** Las empresas no borradas, por codigo. */
    public static List<Empresa_tercerosVO> listarEmpresa_terceros() {
        List<Empresa_tercerosVO> lista = new ArrayList<>();
        try (Connection con = Conexion.conectar()) {
            // trim is applied in SQL and aliased back to empt_descripcion, so the column is read
            // by that label below.
            ResultSet rs = con.createStatement().executeQuery("select empt_id, trim(empt_descripcion) as empt_descripcion from empresa_terceros where empt_borrado = 0 order by empt_id");
            while (rs.next()) {
                Empresa_tercerosVO e = new Empresa_tercerosVO();
                e.setEmpt_id(rs.getInt("empt_id"));
                e.setEmpt_descripcion(rs.getString("empt_descripcion"));
                lista.add(e);
            }
        } catch (Exception e) {
            // After an error, the rows read so far are still returned.
            JOptionPane.showMessageDialog(null, "Error al listar empresas " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
