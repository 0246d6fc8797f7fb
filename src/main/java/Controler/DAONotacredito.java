/*
 * Runs a caller-built query and turns each row into a NotacreditoVO that holds only the amount
 * n_montodnota. On error a dialog is shown and the notes read so far are returned, never null.
 */
package Controler;

import Model.NotacreditoVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Notas de credito emitidas (nota_cab). */
public class DAONotacredito {

    /** Las notas de la consulta dada, que trae n_montodnota. */
    public static List<NotacreditoVO> busNotas(String sql) {
        List<NotacreditoVO> lista = new ArrayList<NotacreditoVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                NotacreditoVO nota = new NotacreditoVO();
                // The query must return a column named n_montodnota, or getDouble throws and the
                // list stops there.
                nota.setN_montodnota(rs.getDouble("n_montodnota"));
                lista.add(nota);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar notas de credito " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
