/*
 * Records cash expenses and reads them back. alta inserts the gasto row and, when ingresarencaja
 * is 1, also writes a matching GASTO egreso to the cash book through DAOIngresoEgreso on the same
 * connection. altaParaChaperia writes only the gasto row, so its caller records the cash movement
 * itself. The maximo helpers find the last number for gasto and for ingresos_chapa, either on a
 * given connection or on one of their own. buscaGastoIngresos maps an ingresos_chapa row into a
 * GastoVO, converting the amount to guaranies.
 */
package Controler;

import Model.GastoVO;
import Util.utGen;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;
import jdbc.DB;

/** Gastos de caja (tabla gasto); con ingresarencaja 1 el gasto sale tambien en el libro de caja (ingresoegreso, origen GASTO). */
public class DAOGasto {

    /**
     * Opens its own connection, which closes after the inserts. Errors are only shown in a dialog
     * and not rethrown, so the caller cannot tell success from failure.
     */
    public static void alta(GastoVO gasto) {
        try (Connection con = Conexion.conectar()) {
            alta(con, gasto);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar gasto !!! " + e);
        }
    }

    /** altaParaChaperia y, con ingresarencaja 1, su GASTO en el libro de caja. */
    public static void alta(Connection con, GastoVO gasto) throws Exception {
        // The gasto row goes in first. In the cash book the amount is recorded as egreso, with
        // ingreso 0, and the gasto code as codOperacion, linking the two rows.
        altaParaChaperia(con, gasto);
        if (gasto.getIngresarencaja() == 1) {
            DAOIngresoEgreso.insertarConFecha(con, "GASTO", gasto.getCodigo(), gasto.getMotivo(), gasto.getMoneda(), 0, gasto.getMonto(), gasto.getUsuario(), gasto.getFecha());
        }
    }

    public static int ultimoCod() {
        return maximo("select max(g_nro) from gasto");
    }

    public static int ultimoCod(Connection con) throws Exception {
        return maximo(con, "select max(g_nro) from gasto");
    }

    /** El numero que da la consulta (un max), 0 si no hay filas o falla. */
    private static int maximo(String sql) {
        try (Connection con = Conexion.conectar()) {
            return maximo(con, sql);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo codigo " + e);
            return 0;
        }
    }

    private static int maximo(Connection con, String sql) throws Exception {
        try (ResultSet rs = con.createStatement().executeQuery(sql)) {
            // A max() query always returns one row; a NULL max on an empty table is read by getInt
            // as 0.
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    /** Los gastos de la consulta dada (select * from gasto ...). */
    public static List<GastoVO> lis_gastoSQL(String sql) {
        // Runs caller-built SQL on the shared DB connection, which is released in finally. The SQL
        // must return every g_ column mapped below.
        List<GastoVO> lista = new ArrayList<>();
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                GastoVO gasto = new GastoVO();
                gasto.setCodigo(DB.resultset.getInt("g_nro"));
                gasto.setCaja(DB.resultset.getString("g_caja"));
                gasto.setFecha(DB.resultset.getString("g_fecha"));
                gasto.setMonto(DB.resultset.getDouble("g_monto"));
                gasto.setMoneda(DB.resultset.getInt("g_moneda"));
                gasto.setUsuario(DB.resultset.getInt("g_usuario"));
                gasto.setMotivo(DB.resultset.getString("g_motivo"));
                gasto.setG_deposito(DB.resultset.getInt("g_deposito"));
                gasto.setG_tipgasto(DB.resultset.getInt("g_tipgasto"));
                lista.add(gasto);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar gastos !!! " + e);
        } finally {
            DB.desconecta();
        }
        return lista;
    }

    /** El gasto solo, con adelanto, deuda y funcionario (pago a un funcionario de chaperia, ListadoPagarCV): el movimiento de caja lo graba quien llama. */
    public static void altaParaChaperia(Connection con, GastoVO gasto) throws Exception {
        // Sixteen placeholders, bound in column order below, including the adelanto, deuda and
        // funcionario amounts that alta passes through unchanged.
        String alta = "INSERT INTO gasto (g_nro, g_caja, g_fecha, g_monto, g_moneda, g_usuario, g_fechacarga, g_motivo, g_deposito, g_tipgasto, g_valor, g_numfactura, g_ingresarencaja,"
                + " g_adelanto_monto, g_deuda_monto, g_funcionario) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement ps = con.prepareStatement(alta);
        ps.setInt(1, gasto.getCodigo());
        ps.setString(2, gasto.getCaja());
        ps.setString(3, gasto.getFecha());
        ps.setDouble(4, gasto.getMonto());
        ps.setInt(5, gasto.getMoneda());
        ps.setInt(6, gasto.getUsuario());
        ps.setString(7, gasto.getFechacarga());
        ps.setString(8, gasto.getMotivo());
        ps.setInt(9, gasto.getG_deposito());
        ps.setInt(10, gasto.getG_tipgasto());
        ps.setDouble(11, gasto.getValor());
        // A null invoice number is stored as an empty string.
        ps.setString(12, gasto.getG_numfactura() == null ? "" : gasto.getG_numfactura());
        ps.setInt(13, gasto.getIngresarencaja());
        ps.setDouble(14, gasto.getG_adelanto_monto());
        ps.setDouble(15, gasto.getG_deuda_monto());
        ps.setInt(16, gasto.getG_funcionario());
        ps.executeUpdate();
        ps.close();
    }

    /** Ultimo numero de los otros ingresos de chapa (ingresos_chapa, anulados incluidos). */
    public static int ultimoCodChapaIngreso() {
        return maximo("select max(ich_nro) from ingresos_chapa");
    }

    public static int ultimoCodChapaIngreso(Connection con) throws Exception {
        return maximo(con, "select max(ich_nro) from ingresos_chapa");
    }

    /** El otro ingreso de chapa no anulado de ese numero, con el monto en guaranies (la pantalla lo pasa a su moneda); null si no esta. */
    public static GastoVO buscaGastoIngresos(int codigo) {
        // Stays null both when no row matches and when an error occurs.
        GastoVO gasto = null;
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select * from ingresos_chapa where ich_borrado = 0 and ich_nro = ?");
            ps.setInt(1, codigo);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                gasto = new GastoVO();
                gasto.setCodigo(rs.getInt("ich_nro"));
                gasto.setFecha(rs.getString("ich_fecha"));
                gasto.setMoneda(rs.getInt("ich_moneda"));
                // The stored amount goes through aGuarani with the moneda code minus one; a row
                // with ich_moneda 1, for example, passes 0. The VO keeps the unshifted moneda
                // code.
                gasto.setMonto(new utGen().aGuarani(rs.getDouble("ich_monto"), gasto.getMoneda() - 1));
                gasto.setMotivo(rs.getString("ich_motivo"));
                gasto.setUsuario(rs.getInt("ich_usuario"));
                gasto.setCaja(rs.getString("ich_caja"));
                gasto.setG_deposito(rs.getInt("ich_deposito"));
                // ich_ingresocaja is copied into ingresarencaja, the same flag alta checks.
                gasto.setIngresarencaja(rs.getInt("ich_ingresocaja"));
            }
            rs.close();
            ps.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ingreso " + e);
        }
        return gasto;
    }
}
