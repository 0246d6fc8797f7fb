/*
 * Two read helpers, each opening its own connection, running caller-supplied SQL and mapping every
 * row into a small value object. On error they show a dialog and return the rows read so far, so
 * the result is never null.
 */
package Controler;

import Model.CajchicaVO;
import Model.DetcajchicaVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Caja chica: aperturas (cajchica) y su monto por moneda (detcajchica). */
public class DAOCajchica {

    /** Las aperturas de la consulta dada (select * from cajchica ...). */
    public static List<CajchicaVO> Lista(String sql) {
        List<CajchicaVO> lista = new ArrayList<CajchicaVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                CajchicaVO caj = new CajchicaVO();
                // Only the number and the total are mapped; other cajchica columns are ignored.
                caj.setCodigo(rs.getInt("caj_nro"));
                caj.setTotal(rs.getDouble("caj_total"));
                lista.add(caj);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar caja chica " + e);
            e.printStackTrace();
        }
        return lista;
    }

    /** Los montos por moneda de la consulta dada (select * from detcajchica ...). */
    public static List<DetcajchicaVO> Detlista(String sql) {
        List<DetcajchicaVO> lista = new ArrayList<DetcajchicaVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                DetcajchicaVO det = new DetcajchicaVO();
                // Each detail row gives one currency code and its amount.
                det.setMoneda(rs.getInt("dcaj_moneda"));
                det.setMonto(rs.getDouble("dcaj_monto"));
                lista.add(det);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar detalle de caja chica " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
