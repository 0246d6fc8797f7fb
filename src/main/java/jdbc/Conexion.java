package jdbc;

import Controler.DAOPanControl;
import Model.PanControlVO;
import Model.UsuarioVO;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Conexiones a la base local y a la base "nube", con los datos del archivo de
 * configuracion erp.properties del directorio de trabajo (otro archivo con
 * -Derp.config=ruta). Guarda tambien la terminal y el usuario de la sesion.
 */
public class Conexion {

    private static Properties conf;
    private static PanControlVO panControl;
    private static UsuarioVO usua;

    static synchronized Properties configuracion() {
        if (conf == null) {
            conf = new Properties();
            try (InputStream in = new FileInputStream(System.getProperty("erp.config", "erp.properties"))) {
                conf.load(in);
            } catch (IOException e) {
                // sin archivo: valores por defecto
            }
        }
        return conf;
    }

    /** Nueva conexion a la base local o a la base nube; la cierra quien la pide. */
    static Connection conectar(boolean nube) throws SQLException {
        Properties p = configuracion();
        String pre = nube ? "nube." : "";
        String url = "jdbc:postgresql://" + p.getProperty(pre + "host", "127.0.0.1") + ":"
                + p.getProperty(pre + "port", "5432") + "/" + p.getProperty(pre + "database", nube ? "erp_nube" : "erp");
        return DriverManager.getConnection(url, p.getProperty(pre + "user", "postgres"), p.getProperty(pre + "password", ""));
    }

    public static Connection conectar() throws SQLException {
        return conectar(false);
    }

    public static PanControlVO getConf() {
        if (panControl == null) {
            panControl = DAOPanControl.busca();
        }
        return panControl;
    }

    public static UsuarioVO getUsua() {
        return usua;
    }

    public static void setUsua(UsuarioVO usuario) {
        usua = usuario;
    }
}
