/*
 * Looks up one client by cedula and copies the first matching row into a ClienteVO. The public
 * overloads either open their own connection through buscarClienteSQL, which catches every error,
 * or reuse the caller's connection and let SQLException propagate. Both paths end in lee, which
 * maps each returned column by its label, so the query's column list decides which fields get
 * filled.
 */
package Controler;

import Model.ClienteVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Busqueda de clientes. El ClienteVO se llena con las columnas que trae la consulta;
 * si no hay cliente queda con codigo 0.
 */
public class DAOCliente {

    /**
     * Nine columns only. Through lee this fills codigo, cedula, nombre, apellido, direccion,
     * telefono, telefono2, ruc and div; every other field keeps the ClienteVO default.
     */
    private static final String REDUCIDO = "select cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_direc, cli_tel, cli_telab, cli_ruc, cli_dv from clientes where trim(cli_cedula) = trim(?)";

    /** El cliente de la cedula dada, con todas sus columnas. */
    public static ClienteVO buscarCliente(ClienteVO cliente) {
        // trim on both sides makes padded values match, so a stored "123 " is found with "123".
        // select * lets every column that lee knows be filled.
        return buscarClienteSQL("select * from clientes where trim(cli_cedula) = trim(?)", cliente.getCedula());
    }

    /** El cliente de la cedula dada: codigo, cedula, nombre, direccion, telefonos y ruc. */
    public static ClienteVO buscarClienteReducido(ClienteVO cliente) {
        return buscarClienteSQL(REDUCIDO, cliente.getCedula());
    }

    /** Igual, dentro de la conexion (transaccion) del que llama. */
    public static ClienteVO buscarClienteReducido(Connection con, ClienteVO cliente) throws SQLException {
        // This overload does not catch exceptions or close con. Errors reach the caller, and the
        // connection's lifetime stays with the caller.
        return lee(con, REDUCIDO, cliente.getCedula());
    }

    /** El cliente de la primera fila de la consulta dada (con sus parametros). */
    public static ClienteVO buscarClienteSQL(String sql, String... params) {
        // try-with-resources closes the connection after lee returns, including lee's early return
        // when there is no row.
        try (Connection con = Conexion.conectar()) {
            return lee(con, sql, params);
        } catch (Exception e) {
            // Any failure, from connecting or from the query, is shown in a dialog and answered
            // with a fresh ClienteVO. Callers therefore get the same result as when nothing
            // matched.
            JOptionPane.showMessageDialog(null, "Error al buscar cliente " + e);
            e.printStackTrace();
            return new ClienteVO();
        }
    }

    /**
     * The i-th element of params fills the i-th placeholder. Only the first row is read; closing
     * ps at the end of its try block also closes rs.
     */
    private static ClienteVO lee(Connection con, String sql, String... params) throws SQLException {
        ClienteVO c = new ClienteVO();
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // A null parameter is bound as an empty string, so the query still runs and simply
                // matches no cedula rather than failing to bind.
                ps.setString(i + 1, params[i] == null ? "" : params[i]);
            }
            ResultSet rs = ps.executeQuery();
            // With no row, c goes back untouched, with defaults only.
            if (!rs.next()) {
                return c;
            }
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                // Text columns are trimmed, and SQL NULL becomes "". The numeric cases below call
                // getInt or getDouble instead, which give 0 for NULL.
                String s = rs.getString(i) == null ? "" : rs.getString(i).trim();
                // The switch matches the exact, case-sensitive column label, so an aliased column
                // is mapped by its alias. A label not listed falls to default and is ignored.
                switch (md.getColumnLabel(i)) {
                    case "cli_cod": c.setCodigo(rs.getInt(i)); break;
                    case "cli_cedula": c.setCedula(s); break;
                    case "cli_nombre": c.setNombre(s); break;
                    case "cli_apelli": c.setApellido(s); break;
                    case "cli_direc": c.setDireccion(s); break;
                    case "cli_tel": c.setTelefono(s); break;
                    case "cli_telab": c.setTelefono2(s); break;
                    case "cli_nacion": c.setNacionalidad(rs.getInt(i)); break;
                    case "cli_ruc": c.setRuc(s); break;
                    case "cli_dv": c.setDiv(s); break;
                    case "cli_lug": c.setLugar(s); break;
                    case "cli_credit": c.setCredito(rs.getDouble(i)); break;
                    case "cli_creant": c.setCreanterior(rs.getDouble(i)); break;
                    case "cli_deusal": c.setSaldoanterior(rs.getDouble(i)); break;
                    case "cli_sal": c.setSaldo(rs.getDouble(i)); break;
                    case "cli_esposa": c.setCodeudor(s); break;
                    case "cli_esdir": c.setCoddireccion(s); break;
                    case "cli_estel": c.setTelcodeudor(s); break;
                    case "cli_esci": c.setCedcodeudor(rs.getInt(i)); break;
                    case "cli_fecre": c.setFechacre(s); break;
                    case "cli_zona": c.setCodzona(rs.getInt(i)); break;
                    case "cli_correo": c.setCorreo(s); break;
                    case "cli_naci": c.setFnacimiento(s); break;
                    case "cli_cobrador": c.setCobrador(rs.getInt(i)); break;
                    case "cli_vendedor": c.setVendedor(rs.getInt(i)); break;
                    case "cli_dircobro": c.setCli_dircobro(s); break;
                    case "cli_escivil": c.setCli_escivil(rs.getInt(i)); break;
                    case "cli_nombref3": c.setCli_nombref3(s); break;
                    case "cli_telref3": c.setCli_telref3(s); break;
                    case "cli_nombref4": c.setCli_nombref4(s); break;
                    case "cli_telref4": c.setCli_telref4(s); break;
                    case "cli_costcuota": c.setCli_costcuota(rs.getDouble(i)); break;
                    case "cli_dias": c.setCli_dias(rs.getInt(i)); break;
                    case "cli_tipomodalidad": c.setCli_tipomodalidad(rs.getInt(i)); break;
                    case "cli_contribuyente": c.setCli_contribuyente(rs.getInt(i)); break;
                    default: break;
                }
            }
        }
        return c;
    }
}
