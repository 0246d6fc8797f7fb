/*
 * Reads rows of the stocktodos table, either by chassis text or by numeric id, into a new
 * StocktodosVO. Both methods open the DB connection, run one query, copy columns from the result
 * into the object and disconnect in finally. No match returns an object that was never filled, and
 * any exception returns null without logging, so callers see null only on failure.
 */
package Controler;

import Model.StocktodosVO;

import java.sql.ResultSet;

import jdbc.DB;

public class DAOStocktodos {


    public static StocktodosVO buscaStocktodos(String codigo ) {
        try {
            DB.conecta();
            // The argument named codigo is bound to chasis here, not to id, and is passed as a
            // parameter rather than concatenated.
            String busca = "select * from stocktodos where chasis=?";
            DB.executeSqlPs( busca );
            DB.stmt.setString(1, codigo);
            ResultSet rs = DB.stmt.executeQuery();
            StocktodosVO stocktodos = new StocktodosVO();
            // Each matching row overwrites the same object, so if several rows share a chassis the
            // last one read is returned.
            while( rs.next() ){
            	stocktodos.setId(rs.getInt("id"));
                stocktodos.setTipo(rs.getString("tipo"));
                stocktodos.setMarca(rs.getString("marca"));
                stocktodos.setModelo(rs.getString("modelo"));
                stocktodos.setAno(rs.getString("ano"));
                stocktodos.setColor(rs.getString("color"));
                stocktodos.setChasis(rs.getString("chasis"));
                stocktodos.setObservacion(rs.getString("observacion"));
                stocktodos.setEntregaminima(rs.getDouble("entregaminima"));
                stocktodos.setContado3meses(rs.getDouble("contado3meses"));
                stocktodos.setMeses12(rs.getDouble("meses12"));
                stocktodos.setMeses18(rs.getDouble("meses18"));
                stocktodos.setContado(rs.getDouble("contado"));
                stocktodos.setCosto(rs.getDouble("costo"));
                stocktodos.setEstado(rs.getString("estado"));
                stocktodos.setSena(rs.getString("sena"));
                stocktodos.setSucursal(rs.getString("sucursal"));
                stocktodos.setUbicacion(rs.getString("ubicacion"));
                stocktodos.setContadogs(rs.getDouble("contadogs"));
                stocktodos.setDeportivo(rs.getString("deportivo"));
                stocktodos.setFechaingreso(rs.getString("fechaingreso"));
                stocktodos.setStock(rs.getDouble("stock"));
                
            }
            return stocktodos;
        }
        catch ( Exception e ) { return null; } 
        
        finally { DB.desconecta(); }
    }
    
    public static StocktodosVO buscaStock(int codigo ) {
        try {
            DB.conecta();
            // Builds one text column from the trimmed parts: chasis "ABC1", tipo "AUTO", marca
            // "X", modelo "Y", ano "2020" and color "ROJO" give "ABC1 - AUTO X Y 2020 ROJO". In
            // standard SQL a null part makes the whole detalle null.
            String busca = "select id, trim(chasis) || ' - ' ||   trim(tipo) || ' ' || trim(marca) || ' ' || trim(modelo) || ' ' || trim(ano) || ' ' || trim(color) as detalle   from stocktodos where id=" + codigo + "";
            DB.executeSQLQuery( busca );
            StocktodosVO stocktodos = new StocktodosVO();
            // Only id and the joined detalle are set on this object, so the other fields keep
            // whatever a new StocktodosVO holds.
            while( DB.resultset.next() ){
            	stocktodos.setId(DB.resultset.getInt("id"));
                stocktodos.setDetallelargo(DB.resultset.getString("detalle"));
                
            }
            return stocktodos;
        }
        catch ( Exception e ) { return null; } 
        
        finally { DB.desconecta(); }
    }

}
