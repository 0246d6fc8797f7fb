/*
 * Reads and writes rows of the usuario table, and checks logins against salted PBKDF2 hashes. The
 * permission list drives both directions. COLUMNAS and VALORES are built from it once, busca
 * copies each permission column into UsuarioVO through a setter found by reflection, and graba
 * binds each getter's value at the position that permission holds in COLUMNAS. Every write hashes
 * the password with a fresh salt, and login reads that salt back out of the stored value to
 * recompute the hash. Database errors are shown in a dialog and become 0, null or false.
 */
package Controler;

import Model.UsuarioVO;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HexFormat;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.swing.JOptionPane;
import jdbc.Conexion;

public class DAOUsuario {

    /** Permisos (0/1) que la pantalla de usuarios graba: propiedades de UsuarioVO, cada una en su columna (ver columna). */
    private static final String[] PERMISOS = ("Archivo Auditoria Parametros Apermisos Movimientos Refactventa Ventas Compras Gastos"
            + " Cotizacion Arqcaja Ajustes Cobcredito Pagoprov Anulfac Depbanc Intereses Registros Zonacli Nacionacli Fichacli Catprod"
            + " Ubiprod Unidades Bancos Targetas Producto Proveedores Cajachica Cbanco Stocklista Iyconsul Stock Stockxprov Vistastkmin"
            + " Xubicacion Xvencimiento Lisprov Liscli Dgasto Compra Compcont Compcred Detcredcomp Deuvencli Valstock Chequeemi Cbancos"
            + " Depbanco Cventas Empledados Regemple Liqsalarios Adelanto Iadelanto Mantenimiento Cseguridad Iniciali Bmovimientos Initodo"
            + " Usuario Cambsena Habiusua Progra Administrador Detventas Ventcred Salant Historial Productos Client Proveed Infcicaja"
            + " Comppcomp Aprobacion Us_modificar_solo_imagen_vehiculo Us_modificar_vehiculo Us_modificar_vehiculo_f6"
            + " Us_administrar_precios Us_btn_gastos Us_btn_gasto_vehiculo Us_btn_anulaciones Us_btn_ventas_realizadas Us_btn_vehiculo"
            + " Us_btn_caja_chica Us_btn_modificar_deuda Us_btn_gastos_realizados Us_btn_realizar_venta Us_btn_ingreso_egreso"
            + " Us_btn_judiciales Us_btn_cotizacion Us_btn_cuotas_cobradas Us_btn_cuenta_bancaria Us_btn_registrar_chapas"
            + " Us_btn_bienes_uso Us_btn_desistir_cuenta Us_btn_cobrar_pre_contado Us_btn_otros_ingresos Us_btn_listado_chapa"
            + " Us_btn_listado_gasto_vehiculo Us_btn_anular_deuda_inicial Us_btn_reimpresion Us_btn_liquidacion_salario"
            + " Us_btn_adelanto_salario Us_btn_exoneracion Us_btn_bloquear_desbloquear_cliente"
            + " Us_btn_bloquear_desbloquear_cliente_credito Us_refinanciar_deuda CajaVenta Us_btn_clientes Us_btn_pre_aprovacion"
            + " Us_btn_cobranza Us_btn_vehiculos Us_btn_desistieron Us_btn_modificadorefinanciado Us_btn_corregircuenta"
            + " Us_cajaingresoegreso BtnIngresoEgresoCuenta").split(" ");

    /**
     * The eight fixed columns come first, matching parameters 1 to 8 in graba; permission columns
     * follow from parameter 9 on.
     */
    private static final String COLUMNAS = "us_nombre, us_login, us_sena, us_cargo, us_numcaja, us_codemple, us_nivel, us_borrado, "
            + String.join(", ", java.util.Arrays.stream(PERMISOS).map(DAOUsuario::columna).toArray(String[]::new));

    /**
     * There is one placeholder per column: the leading "?" plus 8 + n - 1 more gives 8 + n for n
     * permissions, so with n = 3 that is 11.
     */
    private static final String VALORES = "?" + ", ?".repeat(8 + PERMISOS.length - 1);

    /** Archivo -> us_archivo, Us_btn_gastos -> us_btn_gastos; BtnIngresoEgresoCuenta -> us_btn_ingreso_egreso_cuenta. */
    private static String columna(String permiso) {
        // Lower-casing this camel-case name would give us_btningresoegresocuenta, which lacks the
        // underscores of the real column.
        if (permiso.equals("BtnIngresoEgresoCuenta")) {
            return "us_btn_ingreso_egreso_cuenta";
        }
        // Names already starting with Us_ only lose their capital, so Us_btn_gastos becomes
        // us_btn_gastos rather than us_us_btn_gastos.
        return (permiso.startsWith("Us_") ? "" : "us_") + permiso.toLowerCase();
    }

    public static int ultimoCod() {
        try (Connection con = Conexion.conectar()) {
            // coalesce turns the NULL max of an empty table into 0; a failed query also returns 0,
            // so callers cannot tell the two apart.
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
        // Both sides are trimmed, so padding in the stored login does not matter, and only rows
        // with us_borrado = 0 can log in.
        UsuarioVO usua = busca("select * from usuario where trim(us_login)=? and us_borrado=0", login.trim());
        // The salt is the text before the first ':' of the stored value, and hashing the trimmed
        // input with it must reproduce the stored string exactly. A stored value without ':' never
        // matches, because cifra's result always contains one. The code check rejects the object
        // busca returns when no row matched, whose code it never sets.
        return usua != null && usua.getCodigo() > 0
                && usua.getContrasena().equals(cifra(contrasena.trim(), usua.getContrasena().split(":")[0])) ? usua : null;
    }

    /** La contrasena no se guarda: se guarda "sal:hash" (PBKDF2, en hexadecimal; la sal, con ":", nunca es vacia). */
    private static String cifra(String contrasena, String sal) {
        try {
            // With 100000 iterations and a 256-bit output, the hash is 32 bytes, which formatHex
            // writes as 64 hex characters. The salt bytes are the salt text plus ':', so login
            // must pass back exactly the text it split from the stored value.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(contrasena.toCharArray(), (sal + ":").getBytes(), 100000, 256)).getEncoded();
            return sal + ":" + HexFormat.of().formatHex(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UsuarioVO busca(String sql, Object... parametros) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            ResultSet rs = ps.executeQuery();
            // When no row matches, callers get this object with an empty name and no code read
            // from the database; null is kept for a failed query.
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
                // us_estadogerente is read here but is not in COLUMNAS, so alta and modificacion
                // never write it.
                usuario.setUs_estadogerente(rs.getInt("us_estadogerente"));
                // Only the first row is read. A missing setter or column throws, and the whole
                // lookup then returns null.
                for (String p : PERMISOS) {
                    UsuarioVO.class.getMethod("set" + p, int.class).invoke(usuario, rs.getInt(columna(p)));
                }
            }
            return usuario;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuario !!! " + e);
            e.printStackTrace();
        }
        return null;
    }

    public static boolean alta(UsuarioVO usua) {
        // The code is bound last, as parameter 9 + n, after the same values modificacion binds.
        return graba("insert into usuario(" + COLUMNAS + ", us_nro) values(" + VALORES + ", ?)", usua);
    }

    public static boolean modificacion(UsuarioVO usua) {
        // The row-value form assigns all columns at once, and the where clause uses the same last
        // parameter that alta uses for us_nro.
        return graba("update usuario set (" + COLUMNAS + ") = (" + VALORES + ") where us_nro=?", usua);
    }

    private static boolean graba(String sql, UsuarioVO usua) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, usua.getNombapelli());
            ps.setString(2, usua.getLogin());
            // Each save draws a new 16-byte salt (32 hex characters), so saving the same password
            // twice stores different strings. Whatever getContrasena holds, trimmed, is what a
            // later login must type.
            byte[] sal = new byte[16];
            new SecureRandom().nextBytes(sal);
            ps.setString(3, cifra(usua.getContrasena().trim(), HexFormat.of().formatHex(sal)));
            ps.setString(4, usua.getCargo());
            ps.setInt(5, usua.getNumcaja());
            ps.setInt(6, usua.getCodemple());
            ps.setInt(7, usua.getNivel());
            ps.setInt(8, usua.getBorrado());
            for (int i = 0; i < PERMISOS.length; i++) {
                // The cast expects each getter's result as an Integer; invoke returns a primitive
                // int already boxed.
                ps.setInt(9 + i, (Integer) UsuarioVO.class.getMethod("get" + PERMISOS[i]).invoke(usua));
            }
            ps.setInt(9 + PERMISOS.length, usua.getCodigo());
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar usuario " + e);
            e.printStackTrace();
        }
        return false;
    }
}
