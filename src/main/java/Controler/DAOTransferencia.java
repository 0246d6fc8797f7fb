/*
 * Manages warehouse transfer headers and lines through the shared static DB helper, and each
 * method disconnects in finally. The number lookups go through entero. altaTransfcab and
 * modTransfcab share graba, because both statements bind the same 17 values in the same order with
 * tr_nro last. Lines are written separately by altaDetTransf under the header number. Errors show
 * a dialog and return 0 or false.
 */
package Controler;

import Model.TransferenciaVO;
import Model.VentadetVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/**
 * Transferencias entre depositos (transfcab/transfdet). Un numero se reserva con tr_confirmado=0,
 * se confirma con 1 y se cancela con 3; el numero de una cancelada se vuelve a usar.
 */
public class DAOTransferencia {

    /** El ultimo numero cancelado (reutilizable), 0 si no hay. */
    public static int ultimoCodHabilt() {
        // If numbers 5 and 9 are canceled, the result is 9; with none canceled, it is 0.
        return entero("select coalesce(max(tr_nro),0) from transfcab where tr_confirmado=3");
    }

    /** true si la transferencia n esta cancelada y su numero se puede volver a usar. */
    public static boolean BusEstTransf(int n) {
        // The query returns one count row, so a canceled transfer n gives 1 and true, and any
        // other n gives 0 and false.
        return entero("select count(*) from transfcab where tr_confirmado=3 and tr_nro=" + n) > 0;
    }

    public static int ultimoCod() {
        // The highest number in any state, canceled ones included, or 0 when the table is empty.
        return entero("select coalesce(max(tr_nro),0) from transfcab");
    }

    public static boolean altaTransfcab(TransferenciaVO t) {
        // tr_nro is placed last so that parameter 17 matches the position of where tr_nro=? in
        // modTransfcab, and graba can bind both statements the same way.
        return graba("insert into transfcab (tr_fecha, tr_fechacarga, tr_hora, tr_usuario, tr_deporigen, tr_depdestino, tr_responsable,"
                + " tr_descuento, tr_total, tr_totalitem, tr_totalivaexe, tr_totaliva5, tr_totaliva10, tr_totaliva, tr_confirmado,"
                + " tr_tiptransferencia, tr_nro) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", t);
    }

    public static boolean modTransfcab(TransferenciaVO t) {
        // Every column is rewritten, so confirming or canceling means passing a fully filled t
        // with the new tr_confirmado.
        return graba("update transfcab set tr_fecha=?, tr_fechacarga=?, tr_hora=?, tr_usuario=?, tr_deporigen=?, tr_depdestino=?,"
                + " tr_responsable=?, tr_descuento=?, tr_total=?, tr_totalitem=?, tr_totalivaexe=?, tr_totaliva5=?, tr_totaliva10=?,"
                + " tr_totaliva=?, tr_confirmado=?, tr_tiptransferencia=? where tr_nro=?", t);
    }

    /** Una linea de la transferencia ven.getCodigo(). */
    public static boolean altaDetTransf(VentadetVO ven) {
        try {
            DB.conecta();
            DB.executeSqlPs("insert into transfdet (trd_nro, trd_codprod, trd_iva, trd_preciov, trd_cantidad, trd_total, trd_lote)"
                    + " values (?,?,?,?,?,?,?)");
            // Here getCodigo() is the transfer number (trd_nro), not a product code.
            DB.stmt.setInt(1, ven.getCodigo());
            // The product is stored by its origin code, so getProducto() and getStock() must not
            // be null.
            DB.stmt.setString(2, ven.getProducto().getCodorigen());
            DB.stmt.setInt(3, ven.getIva());
            DB.stmt.setDouble(4, ven.getPrecioventa());
            DB.stmt.setDouble(5, ven.getCantidad());
            DB.stmt.setDouble(6, ven.getTotalitem());
            DB.stmt.setString(7, ven.getStock().getLote());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar detalle de transferencia " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Bindings 1 to 16 follow the column order shared by both SQL strings. Adding a column means
     * changing both strings and this list.
     */
    private static boolean graba(String sql, TransferenciaVO t) {
        try {
            DB.conecta();
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, t.getFecha());
            DB.stmt.setString(2, t.getFechacarga());
            DB.stmt.setString(3, t.getHora());
            DB.stmt.setInt(4, t.getUsuario());
            DB.stmt.setInt(5, t.getDepsalida());
            DB.stmt.setInt(6, t.getDepentrada());
            // getTr_responsable() must not be null.
            DB.stmt.setInt(7, t.getTr_responsable().getCodigo());
            DB.stmt.setDouble(8, t.getDescuento());
            DB.stmt.setDouble(9, t.getTotal());
            DB.stmt.setDouble(10, t.getTotalitem());
            DB.stmt.setDouble(11, t.getTotalivaexe());
            DB.stmt.setDouble(12, t.getTotaliva5());
            DB.stmt.setDouble(13, t.getTotaliva10());
            DB.stmt.setDouble(14, t.getTotaliva());
            DB.stmt.setInt(15, t.getTr_confirmado());
            DB.stmt.setInt(16, t.getTiptransferencia());
            DB.stmt.setInt(17, t.getCodigo());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar transferencia " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Returns the first column of the first row, and 0 both when there is no row and on error.
     */
    private static int entero(String sql) {
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            return DB.resultset.next() ? DB.resultset.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar transferencia " + e);
            e.printStackTrace();
            return 0;
        } finally {
            DB.desconecta();
        }
    }
}
