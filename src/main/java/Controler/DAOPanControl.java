/*
 * Loads the configuration row of this terminal from pancontrol, matching pc_maquina against the
 * name returned by utGen.nombrePC(). The no-argument busca opens and closes its own connection,
 * shows a dialog on failure and returns null. The Connection overload reuses the caller's open
 * connection and lets exceptions propagate instead. When no row matches, the result is a new
 * PanControlVO left with its initial values rather than null.
 */
package Controler;

import Model.PanControlVO;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

public class DAOPanControl {

    /** La fila de pancontrol de esta terminal (pc_maquina = nombrePC()). */
    public static PanControlVO busca() {
        try (Connection con = Conexion.conectar()) {
            return busca(con);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar configuracion mensage: " + e.getMessage());
            e.printStackTrace();
        }
        // null means an exception occurred. A terminal with no row still gets a non-null object.
        return null;
    }

    /**
     * con is not closed here; the caller owns it. rs and ps are closed only on the normal path,
     * because an exception skips those lines.
     */
    public static PanControlVO busca(Connection con) throws Exception {
        PanControlVO configuracion = new PanControlVO();
        PreparedStatement ps = con.prepareStatement("select * from pancontrol where pc_maquina=?");
        // Only the local name is trimmed, so a stored pc_maquina with trailing spaces does not
        // match.
        ps.setString(1, new utGen().nombrePC().trim());
        ResultSet rs = ps.executeQuery();
        // If several rows share the machine name, each overwrites the previous one and the last
        // row returned wins.
        while (rs.next()) {
            configuracion.setCodigo(rs.getInt("pc_nro"));
            configuracion.setPc_maquina(rs.getString("pc_maquina"));
            configuracion.setPc_area(rs.getString("pc_area"));
            configuracion.setPc_impresora(rs.getString("pc_impresora"));
            // The column pc_implegalrecibo is all lower case, while its setter is
            // setPc_implegalRecibo.
            configuracion.setPc_implegalRecibo(rs.getString("pc_implegalrecibo"));
            configuracion.setPc_devsena(rs.getString("pc_devsena"));
            configuracion.setPc_elisena(rs.getString("pc_elisena"));
            configuracion.setPc_sendevolucion(rs.getInt("pc_sendevolucion"));
            configuracion.setPc_seneliminar(rs.getInt("pc_seneliminar"));
            configuracion.setPc_imppro(rs.getInt("pc_imppro"));
            configuracion.setPc_fecventa(rs.getInt("pc_fecventa"));
            configuracion.setPc_tipnegocio(rs.getInt("pc_tipnegocio"));
            configuracion.setPc_tipcieimp(rs.getInt("pc_tipcieimp"));
            configuracion.setPc_cstock(rs.getInt("pc_cstock"));
            configuracion.setPc_tinventario(rs.getInt("pc_tinventario"));
            configuracion.setPc_cjxfecha(rs.getInt("pc_cjxfecha"));
            configuracion.setPc_cjxusuario(rs.getInt("pc_cjxusuario"));
            configuracion.setPc_deposito(rs.getInt("pc_deposito"));
            configuracion.setPc_empresa(rs.getInt("pc_empresa"));
            configuracion.setPc_local(rs.getInt("pc_local"));
            configuracion.setPc_moneda(rs.getInt("pc_moneda"));
            configuracion.setPc_soperativo(rs.getInt("pc_soperativo"));
            configuracion.setPc_tipoprevisualizacion(rs.getInt("pc_tipoprevisualizacion"));
            configuracion.setPc_ventadirecta(rs.getInt("pc_ventadirecta"));
        }
        rs.close();
        ps.close();
        return configuracion;
    }
}
