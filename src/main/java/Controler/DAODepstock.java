/*
 * Stores stock rows per deposit and lot through the shared static DB connection and statement.
 * ultCod reports the highest stock code so far, and alta inserts one row. Each call connects and
 * disconnects on its own.
 */
package Controler;

import Model.DepstockVO;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Stock por deposito y lote (tabla depstock). */
public class DAODepstock {

    public static int ultCod() {
        try {
            DB.conecta();
            // coalesce turns the NULL max of an empty table into 0. Any error is also answered
            // with 0.
            DB.executeSQLQuery("select coalesce(max(sto_codigo),0) from depstock");
            return DB.resultset.next() ? DB.resultset.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo codigo de stock " + e);
            e.printStackTrace();
            return 0;
        } finally {
            DB.desconecta();
        }
    }

    /** Una fila de stock: la cantidad es sto.getProducto().getStock(). */
    public static boolean alta(DepstockVO sto) {
        try {
            DB.conecta();
            // executeSqlPs must come first: it prepares the statement held in DB.stmt, and the
            // setters below bind into that shared statement.
            DB.executeSqlPs("insert into depstock (sto_codigo, sto_codprod, sto_lote, sto_deposito, sto_cantidad, sto_fecha) values (?,?,?,?,?,?)");
            DB.stmt.setInt(1, sto.getCodigo());
            // The product is stored by its codorigen, and the quantity below comes from the
            // product's stock field.
            DB.stmt.setString(2, sto.getProducto().getCodorigen());
            DB.stmt.setString(3, sto.getLote());
            DB.stmt.setInt(4, sto.getDeposito());
            DB.stmt.setDouble(5, sto.getProducto().getStock());
            DB.stmt.setString(6, sto.getFecha());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar stock " + e);
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
}
