/*
 * Lists the unit equivalences of one product from tipocantidad through the shared DB helper's
 * prepared statement, which is released in finally. A miss gives an empty list, and an error gives
 * the rows read so far; the result is never null.
 */
package Controler;

import Model.TipoCantidadVO;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

/** Equivalencias de unidades por producto (tabla tipocantidad). */
public class DAOTipoCantidad {

    /** Las equivalencias del producto tipo.getCodproducto(), de la menor cantidad a la mayor. */
    public static List<TipoCantidadVO> buscar(TipoCantidadVO tipo) {
        List<TipoCantidadVO> lista = new ArrayList<TipoCantidadVO>();
        try {
            DB.conecta();
            // upper on both sides makes the match case-insensitive. There is no trim, so a code
            // with padding on one side does not match.
            DB.executeSqlPs("select * from tipocantidad where upper(tc_codproducto)=upper(?) order by tc_cantidad");
            // Only the product code of tipo is used.
            DB.stmt.setString(1, tipo.getCodproducto());
            DB.resultset = DB.stmt.executeQuery();
            while (DB.resultset.next()) {
                TipoCantidadVO t = new TipoCantidadVO();
                t.setCodproducto(DB.resultset.getString("tc_codproducto"));
                t.setCodunidad(DB.resultset.getInt("tc_codunidad"));
                t.setCantidad(DB.resultset.getDouble("tc_cantidad"));
                lista.add(t);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar unidades del producto " + e);
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return lista;
    }
}
