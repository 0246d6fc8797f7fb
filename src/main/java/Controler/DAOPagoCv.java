/*
 * Reads the highest pgc_id and inserts payment rows into pagocambiovolante, plus a pagolavadero
 * insert with the same column layout, all built from PagochaperiaVO. Overloads without a
 * Connection open and release the shared DB connection and turn errors into a printed stack trace
 * with a 0 or false result. Overloads taking a Connection let exceptions reach the caller so the
 * work can join its transaction. Each insert binds pgc_id from the VO, so the caller chooses the
 * id, and max reports the current highest one.
 */
package Controler;

import Model.PagochaperiaVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jdbc.DB;

public class DAOPagoCv {
    
    
     public static int max() {
        // Stays 0 when the table is empty, because max yields NULL and getInt reads it as 0, and
        // also when the query fails.
        int volver = 0;
      
        try {
            DB.conecta();
             String sql = "SELECT max(pgc_id) as cod FROM pagocambiovolante";
             DB.executeSQLQuery(sql);
             if(DB.resultset.next()){
                 volver = DB.resultset.getInt("cod");
             }
             DB.desconecta();
        } catch (Exception ex) {
            ex.printStackTrace();            
        } 
       return volver;
    }
     
      /**
       * Runs on the caller's connection, so inside an open transaction it also counts ids inserted
       * there and not yet committed. Any SQL error is thrown rather than printed.
       */
      public static int max(Connection con) throws Exception {
        int volver = 0;
        String sql = "SELECT max(pgc_id) as cod FROM pagocambiovolante";
            PreparedStatement ps = con.prepareStatement(sql);
           ResultSet rs = ps.executeQuery();
             if(rs.next()){
                 volver = rs.getInt("cod");
             }
           rs.close();
           ps.close();
       return volver;
    }
     
     public static boolean insert(PagochaperiaVO pagocambiovolante) {
        PreparedStatement stmt;
        try {
            DB.conecta();
            // Writes eight columns only, so pgc_codigo_gasto is not set here, unlike
            // insert(Connection, …), which also binds getCodigoGasto.
            String insert = "INSERT INTO pagocambiovolante (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis )values(?, ?,?,?,?,?,?,?)";
            DB.executeSqlPs(insert);
            // A null DB.stmt after executeSqlPs counts as failure, and the method returns false
            // without inserting.
            if (DB.stmt == null) {
                return false;                
            } else {             
                stmt = DB.stmt;
                stmt.setInt(1,pagocambiovolante.getPgc_id()); 
                stmt.setInt(2,pagocambiovolante.getPgc_codigo()); 
                stmt.setDouble(3,pagocambiovolante.getPgc_monto()); 
                // The date is bound as a string, so its text must be in a format the pgc_fecha
                // column accepts.
                stmt.setString(4,pagocambiovolante.getPgc_fecha()); 
                stmt.setInt(5,pagocambiovolante.getPgc_usuario()); 
                stmt.setString(6,pagocambiovolante.getPgc_maquina()); 
                stmt.setInt(7,pagocambiovolante.getPgc_borrado()); 
                stmt.setString(8,pagocambiovolante.getPgc_chasis()); 
                stmt.executeUpdate();
                return true;
            }            
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            // finally releases the connection on every path, including the early false return.
            DB.desconecta();
        }            

    }
     
     public static void insert(Connection con, PagochaperiaVO pagocambiovolante) throws Exception {
         // The ninth parameter, pgc_codigo_gasto, is the extra column this overload writes. The
         // column order here must stay aligned with the nine setters below.
         String sql = "INSERT INTO pagocambiovolante (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis,pgc_codigo_gasto)values(?, ?,?,?,?,?,?,?,?)";
          PreparedStatement ps = con.prepareStatement(sql);
          ps.setInt(1,pagocambiovolante.getPgc_id()); 
          ps.setInt(2,pagocambiovolante.getPgc_codigo()); 
          ps.setDouble(3,pagocambiovolante.getPgc_monto()); 
          ps.setString(4,pagocambiovolante.getPgc_fecha()); 
          ps.setInt(5,pagocambiovolante.getPgc_usuario()); 
          ps.setString(6,pagocambiovolante.getPgc_maquina()); 
          ps.setInt(7,pagocambiovolante.getPgc_borrado()); 
          ps.setString(8,pagocambiovolante.getPgc_chasis());
          ps.setInt(9,pagocambiovolante.getCodigoGasto());
          ps.executeUpdate();                
          ps.close();
     }
     
    /**
     * Binds exactly as insert(PagochaperiaVO) does but targets pagolavadero, so that table must
     * carry the same pgc_ columns.
     */
    public static boolean insertLavadero(PagochaperiaVO pagocambiovolante) {
        PreparedStatement stmt;
        try {
            DB.conecta();
            String insert = "INSERT INTO pagolavadero (pgc_id,pgc_codigo,pgc_monto,pgc_fecha,pgc_usuario,pgc_maquina,pgc_borrado,pgc_chasis )values(?, ?,?,?,?,?,?,?)";
            DB.executeSqlPs(insert);
            if (DB.stmt == null) {
                return false;                
            } else {             
                stmt = DB.stmt;
                stmt.setInt(1,pagocambiovolante.getPgc_id()); 
                stmt.setInt(2,pagocambiovolante.getPgc_codigo()); 
                stmt.setDouble(3,pagocambiovolante.getPgc_monto()); 
                stmt.setString(4,pagocambiovolante.getPgc_fecha()); 
                stmt.setInt(5,pagocambiovolante.getPgc_usuario()); 
                stmt.setString(6,pagocambiovolante.getPgc_maquina()); 
                stmt.setInt(7,pagocambiovolante.getPgc_borrado()); 
                stmt.setString(8,pagocambiovolante.getPgc_chasis()); 
                stmt.executeUpdate();
                return true;
            }            
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            DB.desconecta();
        }            

    }
     
     
     
}
