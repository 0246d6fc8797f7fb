/*
 * Reads and writes cash-register closings. Each call opens its own connection from Conexion and
 * closes it through try-with-resources. ultCod gives the last number so a caller can number the
 * next closing, and alta inserts a fully built ArqueoVO. The query methods map every row of
 * caller-supplied SQL, column by column, into ArqueoVO. Errors never reach the caller: they show a
 * dialog and become 0, false, or an empty or partial list.
 */
package Controler;

import Model.ArqueoVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cierres de caja (arqcaja); las consultas leen tambien los cierres generales (arqcajageneral, con las mismas columnas). */
public class DAOArqueo {

    /** El numero del ultimo cierre (0 si no hay ninguno). */
    public static int ultCod() {
        // coalesce turns the NULL max of an empty table into 0. An aggregate without GROUP BY
        // always returns exactly one row, so the single next() is enough.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery("select coalesce(max(arq_nro), 0) from arqcaja")) {
            rs.next();
            return rs.getInt(1);
        } catch (Exception e) {
            // Zero is also returned on error, so apart from the dialog a caller cannot tell a
            // failure from an empty table.
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo cierre " + e);
            return 0;
        }
    }

    /** Graba el cierre con su numero (getCodigo()). */
    public static boolean alta(ArqueoVO arqueo) {
        // The 41 columns are bound by position. Any column added must appear at the same position
        // here, in the placeholders and in the set calls.
        String sql = "insert into arqcaja (arq_nro, arq_usuario, arq_numcaja, arq_fecha, arq_fechacarga, arq_hora, arq_cajinicial, "
                + "arq_totvencontado, arq_totvencredito, arq_totdescontado, arq_totdescredito, arq_totchedia, "
                + "arq_totcheplazo, arq_totnota, arq_tottarcredito, arq_tottardebito, arq_compcontado, "
                + "arq_comcrepagados, arq_faccrecobrado, arq_totentregacobrada, arq_totcuotacobrada, "
                + "arq_tototrosingresos, arq_totgasto, arq_totingreso, arq_totegreso, arq_efecaja, arq_totefecajguarani, "
                + "arq_totefecajdolar, arq_totefecajreal, arq_totefecajpeso, arq_totefecajeuro, arq_totgiro, "
                + "arq_totdepbancario, arq_totconsumicion, arq_totocupacion, arq_totpiscina, arq_totcarrito, "
                + "arq_totsalon, arq_tototrasentradas, arq_totaladelanto, arq_totalsalario)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement(sql)) {
            // The closing number is not generated here; the caller sets it on the ArqueoVO.
            ps.setInt(1, arqueo.getCodigo());
            ps.setInt(2, arqueo.getUsuario());
            // Caja, fecha, fechacarga and hora go in as strings, exactly as the value object holds
            // them.
            ps.setString(3, arqueo.getCaja());
            ps.setString(4, arqueo.getFecha());
            ps.setString(5, arqueo.getFechacarga());
            ps.setString(6, arqueo.getHora());
            // From here on each total is bound with setDouble, one per column, in the same order
            // as the column list.
            ps.setDouble(7, arqueo.getCajinicial());
            ps.setDouble(8, arqueo.getTotvencontado());
            ps.setDouble(9, arqueo.getTotvencredito());
            ps.setDouble(10, arqueo.getTotdescontado());
            ps.setDouble(11, arqueo.getTotdescredito());
            ps.setDouble(12, arqueo.getTotchedia());
            ps.setDouble(13, arqueo.getTotcheplazo());
            ps.setDouble(14, arqueo.getTotnota());
            ps.setDouble(15, arqueo.getTottarcredito());
            ps.setDouble(16, arqueo.getTottardebito());
            ps.setDouble(17, arqueo.getCompcontado());
            ps.setDouble(18, arqueo.getComcrepagados());
            ps.setDouble(19, arqueo.getFaccrecobrado());
            ps.setDouble(20, arqueo.getTotentregacobrada());
            ps.setDouble(21, arqueo.getTotcuotacobrada());
            ps.setDouble(22, arqueo.getTototrosingresos());
            ps.setDouble(23, arqueo.getTotgasto());
            ps.setDouble(24, arqueo.getTotingreso());
            ps.setDouble(25, arqueo.getTotegreso());
            ps.setDouble(26, arqueo.getEfecaja());
            ps.setDouble(27, arqueo.getTotefecajguarani());
            ps.setDouble(28, arqueo.getTotefecajdolar());
            ps.setDouble(29, arqueo.getTotefecajreal());
            ps.setDouble(30, arqueo.getTotefecajpeso());
            ps.setDouble(31, arqueo.getTotefecajeuro());
            // The last ten getters carry the arq_ prefix but bind the same way.
            ps.setDouble(32, arqueo.getArq_totgiro());
            ps.setDouble(33, arqueo.getArq_totdepbancario());
            ps.setDouble(34, arqueo.getArq_totconsumicion());
            ps.setDouble(35, arqueo.getArq_totocupacion());
            ps.setDouble(36, arqueo.getArq_totpiscina());
            ps.setDouble(37, arqueo.getArq_totcarrito());
            ps.setDouble(38, arqueo.getArq_totsalon());
            ps.setDouble(39, arqueo.getArq_tototrasentradas());
            ps.setDouble(40, arqueo.getArq_totaladelanto());
            ps.setDouble(41, arqueo.getArq_totalsalario());
            ps.executeUpdate();
            // True only when executeUpdate completes without throwing.
            return true;
        } catch (Exception e) {
            // Any failure, including one while connecting, shows a dialog, prints the trace and
            // returns false.
            JOptionPane.showMessageDialog(null, "Error al grabar cierre de caja !!! " + e);
            e.printStackTrace();
            return false;
        }
    }

    /** El primer cierre de la consulta; si no hay, uno vacio con codigo 0 (nunca null). */
    public static ArqueoVO con_arqueoSQL(String sql) {
        // Runs the whole query and keeps the first row, so the SQL's own ordering decides which
        // closing is returned.
        List<ArqueoVO> lista = lis_arqueoSQL(sql);
        return lista.isEmpty() ? new ArqueoVO() : lista.get(0);
    }

    /** Los cierres de la consulta dada (select * from arqcaja o arqcajageneral ...). */
    public static List<ArqueoVO> lis_arqueoSQL(String sql) {
        List<ArqueoVO> lista = new ArrayList<ArqueoVO>();
        // The SQL runs as given, so it must select every arq_ column read below. A missing column
        // throws inside the loop and ends the reading.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                ArqueoVO arqueo = new ArqueoVO();
                arqueo.setCodigo(rs.getInt("arq_nro"));
                arqueo.setUsuario(rs.getInt("arq_usuario"));
                arqueo.setCaja(rs.getString("arq_numcaja"));
                arqueo.setFecha(rs.getString("arq_fecha"));
                arqueo.setFechacarga(rs.getString("arq_fechacarga"));
                arqueo.setHora(rs.getString("arq_hora"));
                arqueo.setCajinicial(rs.getDouble("arq_cajinicial"));
                arqueo.setTotvencontado(rs.getDouble("arq_totvencontado"));
                arqueo.setTotvencredito(rs.getDouble("arq_totvencredito"));
                arqueo.setTotdescontado(rs.getDouble("arq_totdescontado"));
                arqueo.setTotdescredito(rs.getDouble("arq_totdescredito"));
                arqueo.setTotchedia(rs.getDouble("arq_totchedia"));
                arqueo.setTotcheplazo(rs.getDouble("arq_totcheplazo"));
                arqueo.setTotnota(rs.getDouble("arq_totnota"));
                arqueo.setTottarcredito(rs.getDouble("arq_tottarcredito"));
                arqueo.setTottardebito(rs.getDouble("arq_tottardebito"));
                arqueo.setCompcontado(rs.getDouble("arq_compcontado"));
                arqueo.setComcrepagados(rs.getDouble("arq_comcrepagados"));
                arqueo.setFaccrecobrado(rs.getDouble("arq_faccrecobrado"));
                arqueo.setTotentregacobrada(rs.getDouble("arq_totentregacobrada"));
                arqueo.setTotcuotacobrada(rs.getDouble("arq_totcuotacobrada"));
                arqueo.setTototrosingresos(rs.getDouble("arq_tototrosingresos"));
                arqueo.setTotgasto(rs.getDouble("arq_totgasto"));
                arqueo.setTotingreso(rs.getDouble("arq_totingreso"));
                arqueo.setTotegreso(rs.getDouble("arq_totegreso"));
                arqueo.setEfecaja(rs.getDouble("arq_efecaja"));
                arqueo.setTotefecajguarani(rs.getDouble("arq_totefecajguarani"));
                arqueo.setTotefecajdolar(rs.getDouble("arq_totefecajdolar"));
                arqueo.setTotefecajreal(rs.getDouble("arq_totefecajreal"));
                arqueo.setTotefecajpeso(rs.getDouble("arq_totefecajpeso"));
                arqueo.setTotefecajeuro(rs.getDouble("arq_totefecajeuro"));
                arqueo.setArq_totgiro(rs.getDouble("arq_totgiro"));
                arqueo.setArq_totdepbancario(rs.getDouble("arq_totdepbancario"));
                arqueo.setArq_totconsumicion(rs.getDouble("arq_totconsumicion"));
                arqueo.setArq_totocupacion(rs.getDouble("arq_totocupacion"));
                arqueo.setArq_totpiscina(rs.getDouble("arq_totpiscina"));
                arqueo.setArq_totcarrito(rs.getDouble("arq_totcarrito"));
                arqueo.setArq_totsalon(rs.getDouble("arq_totsalon"));
                arqueo.setArq_tototrasentradas(rs.getDouble("arq_tototrasentradas"));
                arqueo.setArq_totaladelanto(rs.getDouble("arq_totaladelanto"));
                arqueo.setArq_totalsalario(rs.getDouble("arq_totalsalario"));
                lista.add(arqueo);
            }
        } catch (Exception e) {
            // On error the rows mapped before the failure are still returned, so the list can be
            // partial.
            JOptionPane.showMessageDialog(null, "Error al buscar cierres de caja " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
