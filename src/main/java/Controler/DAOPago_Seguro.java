/*
 * Inserts and updates bank payment headers in cabecera_pago_banco. It also counts non-deleted
 * headers that reuse a slip number for a bank, and non-deleted pagoventa rows that reference a
 * given bank payment. alta and modify run on the caller's connection and throw. The two counters
 * open and release the shared DB connection, showing a dialog and returning 0 on error.
 */
package Controler;

import Model.Pago_Cab_BancoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOPago_Seguro {

    public static Integer alta(Connection con, Pago_Cab_BancoVO seguro) throws Exception {
        // id first holds the affected-row count from executeUpdate and is then replaced by the
        // generated key. If no key row comes back, it stays at the row count, for example 1.
        Integer id = 0;
        String alta = "insert into cabecera_pago_banco (ps_idcliente,ps_cedula,ps_idbanco,ps_numero_boleta,ps_observacion,ps_monto_deposito,ps_monto_cobrar,ps_moneda,ps_link_archivo,ps_estado,ps_nro_pago,ps_usuario,ps_fecha ,ps_hora,ps_maquina)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        PreparedStatement ps = con.prepareStatement(alta, Statement.RETURN_GENERATED_KEYS);
        ps.setInt(1, seguro.getPs_idcliente());
        ps.setString(2, seguro.getPs_cedula());
        ps.setInt(3, seguro.getPs_idbanco());
        ps.setString(4, seguro.getPs_numero_boleta());
        ps.setString(5, seguro.getPs_observacion());
        ps.setDouble(6, seguro.getPs_monto_deposito());
        ps.setDouble(7, seguro.getPs_monto_cobrar());
        ps.setInt(8, seguro.getPs_moneda());
        ps.setString(9, seguro.getPs_link_archivo());
        ps.setInt(10, seguro.getPs_estado());
        ps.setInt(11, seguro.getPs_nro_pago());
        ps.setInt(12, seguro.getPs_usuario());
        ps.setString(13, seguro.getPs_fecha());
        ps.setString(14, seguro.getPs_hora());
        ps.setString(15, seguro.getPs_maquina());
        id = ps.executeUpdate();                
        if(id>0){
            ResultSet rs = ps.getGeneratedKeys();
            if(rs.next()) {
                id=rs.getInt(1);
            }
            rs.close();
        }
        System.err.println("ps : " + ps.toString());
        ps.close();
        return id;
    }

    public static void modify(Connection con, Pago_Cab_BancoVO seguro) throws Exception {
        // Only ps_link_archivo changes. The row is chosen by the VO's codigo, which must hold the
        // row's ps_id, such as the value alta returned.
        String modify = "UPDATE cabecera_pago_banco SET ps_link_archivo=? WHERE ps_id = " + seguro.getCodigo();
        PreparedStatement ps = con.prepareStatement(modify);
        ps.setString(1,seguro.getPs_link_archivo());
        ps.executeUpdate();
        ps.close();

    }
     public static int contadorboleta(String codigo, int banco) {
        try 
        {
            DB.conecta();
            int ultimo = 0;
            // The slip number is bound as a parameter, while the bank id is written into the text
            // as a quoted literal. Only rows with ps_borrado 0 are counted, so voided slips do not
            // add to the total.
            String query = "select COUNT (*) AS contador from cabecera_pago_banco where ps_borrado=0 and ps_numero_boleta=? and ps_idbanco='"+banco+"'";
            DB.executeSqlPs(query);
            // If DB.stmt is null, the exception raised here is caught, shown in a dialog, and 0 is
            // returned.
            DB.stmt.setString(1, codigo);
            ResultSet rs = DB.stmt.executeQuery();
            while (rs.next())
            {
                ultimo = rs.getInt("contador");
            }
            rs.close();
            return ultimo;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar codigo " + ex);
            return 0;
        } finally {
            DB.desconecta();
        }
    }

    public static int contadorpagoventa(int codigo) {
        try
        {
            DB.conecta();
            int ultimo = 0;
            // Counts pagoventa rows that are not deleted and whose pven_detalle_pago_banco equals
            // this id. A result of 0 means either none or an error.
            String query = "select COUNT (*) AS contador from pagoventa where pven_borrado=0 and pven_detalle_pago_banco='"+codigo+"'";
            DB.executeSQLQuery(query);
            while (DB.resultset.next())
            {
                ultimo = DB.resultset.getInt("contador");
            }
            return ultimo;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar codigo " + ex);
            return 0;
        } finally {
            DB.desconecta();
        }
    }
}
