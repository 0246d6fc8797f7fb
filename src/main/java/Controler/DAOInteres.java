package Controler;

import Model.InteresVO;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Tasa de interes moratorio (tabla interes, ultima fila): porcentaje diario sobre el saldo de la cuota. */
public class DAOInteres {

    public static InteresVO buscaInt() {
        InteresVO in = new InteresVO();
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select int_mora from interes order by int_codigo desc limit 1");
            if (rs.next()) {
                in.setIntmora(rs.getDouble("int_mora"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar interes " + e);
            e.printStackTrace();
        }
        return in;
    }
}
