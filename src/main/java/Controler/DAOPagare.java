package Controler;

import Model.PagareVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Pagares de los creditos (tabla pagare): el del credito y la cedula del codeudor. */
public class DAOPagare {

    /** Ultimo pagare de los creditos del cliente; 0 si no tiene. */
    public static int buscaulMax(String cedula) {
        return entero("select coalesce(max(pa_nro), 0) from pagare join ventacre on venc_nro = pa_numcredito where trim(venc_cliente) = trim(?) and venc_borrado = 0", cedula);
    }

    /** Ultimo pagare en que la persona firma como codeudor (garante de otro); 0 si no hay. */
    public static int buscaulMaxGarantede(String cedula) {
        return entero("select coalesce(max(pa_nro), 0) from pagare where trim(pa_cedcodeudor) = trim(?)", cedula);
    }

    /** El pagare del numero dado; vacio si no existe. */
    public static PagareVO buscaulCod(int nro) {
        PagareVO pa = new PagareVO();
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select pa_numcredito, pa_cedcodeudor from pagare where pa_nro = ?");
            ps.setInt(1, nro);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                pa.setPa_numcredito(rs.getInt("pa_numcredito"));
                pa.setPa_cedcodeudor(rs.getString("pa_cedcodeudor"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar pagare " + e);
            e.printStackTrace();
        }
        return pa;
    }

    /** Ultimo pagare del cliente. */
    public static PagareVO buscaulCodp(String cedula) {
        return buscaulCod(buscaulMax(cedula));
    }

    private static int entero(String sql, String cedula) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, cedula == null ? "" : cedula);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar pagare " + e);
            e.printStackTrace();
            return 0;
        }
    }
}
