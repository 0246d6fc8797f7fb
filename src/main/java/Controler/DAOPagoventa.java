/*
 * Turns the rows of a caller-built query on pagoventa into PagoventaVO objects, one per row, in
 * the query's order. The connection and result set are closed by try-with-resources. Each row
 * fills the header fields, the per-method indicators and totals, and the per-currency amounts. The
 * client is a ClienteVO that carries only its cedula. On failure a dialog is shown and the rows
 * read so far are returned.
 */
package Controler;

import Model.ClienteVO;
import Model.PagoventaVO;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Pagos (pagoventa): pven_tipventa es el tipo de operacion (4/5 cuotas y entregas, 6 otros ingresos, 10 reserva, 11/12 hotel). */
public class DAOPagoventa {

    /** Los pagos de la consulta dada (select * from pagoventa ...). */
    public static List<PagoventaVO> lisPagventaSQL(String sql) {
        // Never null. It is empty when the query returns no rows or fails on the first one.
        List<PagoventaVO> lista = new ArrayList<PagoventaVO>();
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                PagoventaVO pago = new PagoventaVO();
                // Every column below is read by name, so the query must return all of them, as
                // select * does. A missing column throws and cuts the list short at that row.
                pago.setCodigo(rs.getInt("pven_nro"));
                pago.setNroperacion(rs.getInt("pven_numventa"));
                pago.setTipooperacion(rs.getInt("pven_tipventa"));
                pago.setNrosuboperacion(rs.getInt("pven_nrosuboperacion"));
                pago.setFecha(rs.getString("pven_fecha"));
                pago.setHora(rs.getString("pven_hora"));
                // Only the cedula is loaded; the other client fields keep their defaults, so a
                // caller needing them must fetch the client separately.
                ClienteVO cliente = new ClienteVO();
                cliente.setCedula(rs.getString("pven_cliente"));
                pago.setCliente(cliente);
                pago.setUsuario(rs.getInt("pven_usuario"));
                pago.setBorrado(rs.getInt("pven_borrado"));
                pago.setTotalgs(rs.getDouble("pven_totalgs"));
                // Column and property names differ here: pven_montorgs goes into montoreci.
                pago.setMontoreci(rs.getDouble("pven_montorgs"));
                pago.setVuelto(rs.getDouble("pven_vuelto"));
                pago.setExoneracion(rs.getDouble("pven_exoneracion"));
                pago.setPven_interes(rs.getDouble("pven_interes"));
                pago.setPven_nrorecibo(rs.getInt("pven_nrorecibo"));
                // The per-method columns are read as integers, while the matching totals from
                // pven_totalcheque onward are read as doubles.
                pago.setEfectivo(rs.getInt("pven_efectivo"));
                pago.setCheque(rs.getInt("pven_cheque"));
                pago.setTcredito(rs.getInt("pven_tcredito"));
                pago.setTdebito(rs.getInt("pven_tdebito"));
                pago.setNota(rs.getInt("pven_nota"));
                pago.setGiro(rs.getInt("pven_giro"));
                pago.setDepbancario(rs.getInt("pven_depbancario"));
                pago.setTotalcheque(rs.getDouble("pven_totalcheque"));
                pago.setTotaltcredito(rs.getDouble("pven_totaltcredito"));
                pago.setTotaltdebito(rs.getDouble("pven_totaltdebito"));
                pago.setTotalnota(rs.getDouble("pven_totalnota"));
                pago.setTotalgiro(rs.getDouble("pven_totalgiro"));
                pago.setTotaldepbancario(rs.getDouble("pven_totaldepbancario"));
                // The tote and totvue columns are copied one-to-one into the properties with the
                // same currency suffix.
                pago.setToteguarani(rs.getDouble("pven_toteguarani"));
                pago.setTotedolar(rs.getDouble("pven_totedolar"));
                pago.setTotereal(rs.getDouble("pven_totereal"));
                pago.setTotepeso(rs.getDouble("pven_totepeso"));
                pago.setToteeuro(rs.getDouble("pven_toteeuro"));
                pago.setTotvueguarani(rs.getDouble("pven_totvueguarani"));
                pago.setTotvuedolar(rs.getDouble("pven_totvuedolar"));
                pago.setTotvuereal(rs.getDouble("pven_totvuereal"));
                pago.setTotvuepeso(rs.getDouble("pven_totvuepeso"));
                pago.setTotvueeuro(rs.getDouble("pven_totvueeuro"));
                lista.add(pago);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar pagos " + e);
            e.printStackTrace();
        }
        return lista;
    }
}
