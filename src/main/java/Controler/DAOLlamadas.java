/*
 * Writes call records (LlamadasVO) to the llamadas table and reads its highest number. Each method
 * opens a DB connection, works through DB's shared statement or result set, and closes the
 * connection in finally. Errors are shown in a dialog with the exception message and reported as
 * false or 0.
 */
package Controler;

import Model.LlamadasVO;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOLlamadas 
{
    /**
     * Inserts a call whose number is computed in the same statement. The subquery takes
     * MAX(l_nro), substitutes 0 when the table is empty, and adds 1, so the first call gets 1 and
     * a table whose highest number is 41 gets 42. The ten placeholders follow the column list
     * after l_nro, in the order the setters below fill them.
     */
    public static boolean altaLlamada(LlamadasVO llamada)
    {
        try {
            DB.conecta();
            String sql="insert into llamadas "
                    + "(l_nro, l_fecha, l_hora, l_cliente, l_usuario, l_observacion, l_duracion, l_fecfijada, l_credito,l_operacion,l_maquina)"
                    +"values("
                    + "(select (CASE WHEN max(l_nro) isnull THEN 0 ELSE max(l_nro) END)+1  as codigo from llamadas),"
                    + "?,?,?,?,?,?,?,?,?,?)";
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, llamada.getL_fecha());
            DB.stmt.setString(2, llamada.getL_hora());
            DB.stmt.setString(3, llamada.getL_cliente());
            DB.stmt.setInt(4, llamada.getL_usuario());
            DB.stmt.setString(5, llamada.getL_observacion());
            DB.stmt.setString(6, llamada.getL_duracion());
            DB.stmt.setString(7, llamada.getL_fecfijada());
            DB.stmt.setInt(8, llamada.getL_credito());
            DB.stmt.setInt(9, llamada.getL_operacion());
            DB.stmt.setString(10, llamada.getL_maquina());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
    
    /**
     * Updates seven columns of the call whose l_nro equals the VO's code; l_credito, l_operacion
     * and l_maquina keep their stored values. Returns true even if no row has that number.
     */
    public static boolean modLlamada(LlamadasVO llamada)
    {
        try {
            DB.conecta();
            String sql="update llamadas set l_fecha = ?, l_hora =?, l_cliente =?, l_usuario=?, l_observacion=?, "
                    + "l_duracion=?, l_fecfijada=? where l_nro="+llamada.getCodigo();
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, llamada.getL_fecha());
            DB.stmt.setString(2, llamada.getL_hora());
            DB.stmt.setString(3, llamada.getL_cliente());
            DB.stmt.setInt(4, llamada.getL_usuario());
            DB.stmt.setString(5, llamada.getL_observacion());
            DB.stmt.setString(6, llamada.getL_duracion());
            DB.stmt.setString(7, llamada.getL_fecfijada());
            DB.stmt.executeUpdate();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            DB.desconecta();
        }
    }
    
    public static int ultCod()
    {
        int cod=0;
        try {
            DB.conecta();
            String sql="select max(l_nro) as codigo from llamadas";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                cod=DB.resultset.getInt("codigo");
            }
            // Returning inside try still runs the finally block, so the connection is closed
            // before the value reaches the caller.
            return cod;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
            return 0;
        } finally {
            DB.desconecta();
        }
    }
    
}
