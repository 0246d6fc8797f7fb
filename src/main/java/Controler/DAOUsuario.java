package Controler;

import Model.UsuarioVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

public class DAOUsuario {

    private static final String COLUMNAS = "us_nombre, us_login, us_sena, us_cargo, us_numcaja, us_codemple, us_nivel, us_borrado";

    public static int ultimoCod() {
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.prepareStatement("select coalesce(max(us_nro),0) from usuario").executeQuery();
            rs.next();
            return rs.getInt(1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo codigo " + e);
            e.printStackTrace();
        }
        return 0;
    }

    /** El usuario del codigo dado; codigo 0 si no existe. */
    public static UsuarioVO buscaUsuaxcod(int codigo) {
        return busca("select * from usuario where us_nro=?", codigo);
    }

    /** El usuario no borrado con ese login y esa contrasena, o null. */
    public static UsuarioVO login(String login, String contrasena) {
        UsuarioVO usua = busca("select * from usuario where trim(us_login)=? and trim(us_sena)=? and us_borrado=0", login.trim(), contrasena.trim());
        return usua != null && usua.getCodigo() > 0 ? usua : null;
    }

    private static UsuarioVO busca(String sql, Object... parametros) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            ResultSet rs = ps.executeQuery();
            UsuarioVO usuario = new UsuarioVO();
            usuario.setNombapelli("");
            if (rs.next()) {
                usuario.setCodigo(rs.getInt("us_nro"));
                usuario.setNombapelli(rs.getString("us_nombre").trim());
                usuario.setLogin(rs.getString("us_login").trim());
                usuario.setContrasena(rs.getString("us_sena").trim());
                usuario.setCargo(rs.getString("us_cargo").trim());
                usuario.setNumcaja(rs.getInt("us_numcaja"));
                usuario.setCodemple(rs.getInt("us_codemple"));
                usuario.setNivel(rs.getInt("us_nivel"));
                usuario.setBorrado(rs.getInt("us_borrado"));
            }
            return usuario;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuario !!! " + e);
            e.printStackTrace();
        }
        return null;
    }

    public static boolean alta(UsuarioVO usua) {
        return graba("insert into usuario(" + COLUMNAS + ", us_nro) values(?,?,?,?,?,?,?,?,?)", usua);
    }

    public static boolean modificacion(UsuarioVO usua) {
        return graba("update usuario set (" + COLUMNAS + ") = (?,?,?,?,?,?,?,?) where us_nro=?", usua);
    }

    private static boolean graba(String sql, UsuarioVO usua) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, usua.getNombapelli());
            ps.setString(2, usua.getLogin());
            ps.setString(3, usua.getContrasena());
            ps.setString(4, usua.getCargo());
            ps.setInt(5, usua.getNumcaja());
            ps.setInt(6, usua.getCodemple());
            ps.setInt(7, usua.getNivel());
            ps.setInt(8, usua.getBorrado());
            ps.setInt(9, usua.getCodigo());
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar usuario " + e);
            e.printStackTrace();
        }
        return false;
    }
}
