/*
 * Runs caller-supplied SQL over received cheques and maps each row to a ChequeVO with its number,
 * term type and amount. Failures show a dialog and yield the rows read so far.
 */
package Controler;

import Model.ChequeVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cheques recibidos (chequereci). */
public class DAOChequereci {

    /** Los cheques de la consulta dada (select * from chequereci ...). */
    public static List<ChequeVO> listaChequeSql(String sql) {
        List<ChequeVO> lista = new ArrayList<ChequeVO>();
        // The query must return che_nro, che_tipoplazo and che_monto, or the first getter throws
        // and the list stays empty.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                ChequeVO cheque = new ChequeVO();
                cheque.setCodigo(rs.getInt("che_nro"));
                cheque.setTipoplazo(rs.getInt("che_tipoplazo"));
                cheque.setMonto(rs.getDouble("che_monto"));
                lista.add(cheque);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar cheques " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
