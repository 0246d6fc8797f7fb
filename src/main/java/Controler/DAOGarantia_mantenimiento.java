/*
 * Reads and writes rows of the garantia_mantenimiento table through a JDBC Connection supplied by
 * the caller. Each row maps to a Garantia_mantenimientoVO that also carries its sale number,
 * client names and a vehicle description. insert and modify bind the VO's fields into
 * parameterized statements. Two lookups build a fresh VO, one by sale number and one by row id.
 * anular marks a row with gm_borrado=1 instead of deleting it, and the sale lookup then no longer
 * sees it. Nothing here commits or closes the connection; each method closes only its own
 * statement and result set.
 */
package Controler;

import Model.ClienteVO;
import Model.Garantia_mantenimientoVO;
import Model.VentacabVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no state: every method is static and works only on the connection and values passed in.
 */
public class DAOGarantia_mantenimiento {
     
    /**
     * Stores a new row from the VO. gm_id and gm_borrado are not in the column list, so their
     * values come from the table definition. getVenta() must be non-null, or the bind of parameter
     * 7 throws NullPointerException.
     */
    public static void insert(Connection con, Garantia_mantenimientoVO garantia_mantenimiento) throws Exception {
        
        String insert = "INSERT INTO garantia_mantenimiento "
                + "(gm_motorestado,"
                + "gm_cajaestado,"
                + "gm_accesorioestado,"
                + "gm_motormeses,"
                + "gm_cajameses,"
                + "gm_accesoriosmeses,"
                + "gm_ventacod,"
                + "gm_fecha,"
                + "gm_hora,"
                + "gm_usuario,"
                + "gm_maquina,"
                + "gm_mantenimientocod,"
                + "gm_kilometraje)"
                + "values( ?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The thirteen placeholders follow the column list in order; adding a column means
        // changing both the list and the indices below.
        PreparedStatement ps = con.prepareStatement(insert);
        ps.setInt(1, garantia_mantenimiento.getGm_motorestado());
        ps.setInt(2, garantia_mantenimiento.getGm_cajaestado());
        ps.setInt(3, garantia_mantenimiento.getGm_accesorioestado());
        ps.setInt(4, garantia_mantenimiento.getGm_motormeses());
        ps.setInt(5, garantia_mantenimiento.getGm_cajameses());
        ps.setInt(6, garantia_mantenimiento.getGm_accesoriosmeses());
        ps.setInt(7, garantia_mantenimiento.getVenta().getCodigo());
        ps.setString(8, garantia_mantenimiento.getGm_fecha());
        ps.setString(9, garantia_mantenimiento.getGm_hora());
        ps.setInt(10, garantia_mantenimiento.getGm_usuario());
        ps.setString(11, garantia_mantenimiento.getGm_maquina());
        ps.setInt(12, garantia_mantenimiento.getGm_mantenimientocod());
        ps.setDouble(13, garantia_mantenimiento.getKilometraje());
        ps.executeUpdate();
        ps.close();
    }
        

    /**
     * Overwrites every data column of the row whose gm_id equals getCodigo(), including
     * gm_borrado. Passing borrado 0 therefore clears an earlier anular. If no row has that id,
     * executeUpdate changes nothing and no error is raised.
     */
    public static void modify(Connection con, Garantia_mantenimientoVO garantia_mantenimiento) throws Exception {
        
        String modify = "UPDATE garantia_mantenimiento "
                + "SET gm_motorestado=?,"
                + "gm_cajaestado=?,"
                + "gm_accesorioestado=?,"
                + "gm_motormeses=?,"
                + "gm_cajameses=?,"
                + "gm_accesoriosmeses=?,"
                + "gm_borrado=?,"
                + "gm_ventacod=?,"
                + "gm_fecha=?,"
                + "gm_hora=?,"
                + "gm_usuario=?,"
                + "gm_maquina=?,"
                + "gm_mantenimientocod=?,"
                + "gm_kilometraje=?"
                + " WHERE gm_id = " + garantia_mantenimiento.getCodigo();
        // The row id is written into the SQL text, so only the fourteen SET values are
        // placeholders.
        PreparedStatement ps = con.prepareStatement(modify);
        ps.setInt(1, garantia_mantenimiento.getGm_motorestado());
        ps.setInt(2, garantia_mantenimiento.getGm_cajaestado());
        ps.setInt(3, garantia_mantenimiento.getGm_accesorioestado());
        ps.setInt(4, garantia_mantenimiento.getGm_motormeses());
        ps.setInt(5, garantia_mantenimiento.getGm_cajameses());
        ps.setInt(6, garantia_mantenimiento.getGm_accesoriosmeses());
        // Binding gm_borrado at index 7 moves every later index one step past its position in
        // insert.
        ps.setInt(7, garantia_mantenimiento.getBorrado());
        ps.setInt(8, garantia_mantenimiento.getVenta().getCodigo());
        ps.setString(9, garantia_mantenimiento.getGm_fecha());
        ps.setString(10, garantia_mantenimiento.getGm_hora());
        ps.setInt(11, garantia_mantenimiento.getGm_usuario());
        ps.setString(12, garantia_mantenimiento.getGm_maquina());
        ps.setInt(13, garantia_mantenimiento.getGm_mantenimientocod());
        ps.setDouble(14, garantia_mantenimiento.getKilometraje());
        ps.executeUpdate();
        ps.close();
    }
    
    /**
     * Starts from ventacab, so a row comes back whenever the sale exists, even if no warranty is
     * saved. The warranty join skips rows with gm_borrado=1. The client, detail and stock joins
     * are all outer joins, so missing matches give nulls rather than dropping the sale.
     */
    public static Garantia_mantenimientoVO buscaGarantiaMantenimientoPorNroVenta(Connection con, int idVenta) throws Exception {
        // If the sale number matches nothing, rs.next() is false and this VO is returned with only
        // its default field values.
        Garantia_mantenimientoVO garantia_mantenimiento = new Garantia_mantenimientoVO();
        // Without a saved warranty, date and mileage fall back to the first recorded maintenance of the sale
        String busca = "select COALESCE(gm_id,0) gm_id,gm_motorestado,gm_cajaestado,gm_accesorioestado,gm_motormeses,gm_cajameses,gm_accesoriosmeses,gm_borrado,\n"
                + "gm_ventacod,cli_nombre,cli_apelli,COALESCE(gm_fecha,COALESCE(primer_mantenimiento.fecha,'')) gm_fecha,gm_hora,gm_usuario,gm_maquina,gm_mantenimientocod,\n"
                + "(upper(trim(det_codprod))) chasis_vehiculo,\n"
                + "(upper(trim(stocktodos.marca))||' '||upper(trim(stocktodos.modelo))||' AÑO '||upper(trim(stocktodos.ano))||' '||upper(trim(stocktodos.color))) detalle_vehiculo,\n"
                + "COALESCE(gm_kilometraje,((COALESCE(replace(primer_mantenimiento.motor,'.',''),'0'))::double precision)) gm_kilometraje\n"
                + "from ventacab\n"
                + "left join garantia_mantenimiento on gm_ventacod=ven_nro and gm_borrado=0\n"
                + "left join clientes on upper(trim(cli_cedula))=upper(trim(ven_cliente))\n"
                + "left join ventadet on det_nro=ven_nro and det_borrado=0\n"
                + "left join stocktodos on upper(trim(det_codprod))=upper(trim(chasis))\n"
                + "left join (select venta_id,motor, fecha,ROW_NUMBER () OVER (PARTITION BY venta_id ORDER BY to_date(fecha,'dd/MM/yyyy')) orden\n"
                + "from km_mantenimiento\n"
                + "order by to_date(fecha,'dd/MM/yyyy') asc) primer_mantenimiento on primer_mantenimiento.venta_id=ven_nro and primer_mantenimiento.orden=1\n"
                + "where ven_nro=" + idVenta;
        // The subquery numbers each sale's km_mantenimiento rows by fecha parsed as dd/MM/yyyy,
        // and orden=1 keeps the earliest one. Its motor text has its dots removed before the cast.
        // For example, '12.500' becomes '12500', which becomes 12500.0. A missing value becomes
        // '0', which becomes 0.0.
        System.out.println(busca);
        PreparedStatement ps = con.prepareStatement(busca);
        ResultSet rs = ps.executeQuery();
        // Only the first row is read; a sale with several undeleted ventadet lines yields several
        // rows, and the rest are ignored.
        if (rs.next()) {
            // gm_id is coalesced to 0, so codigo 0 means the sale has no undeleted warranty row.
            garantia_mantenimiento.setCodigo(rs.getInt("gm_id"));
            garantia_mantenimiento.setGm_motorestado(rs.getInt("gm_motorestado"));
            garantia_mantenimiento.setGm_cajaestado(rs.getInt("gm_cajaestado"));
            garantia_mantenimiento.setGm_accesorioestado(rs.getInt("gm_accesorioestado"));
            garantia_mantenimiento.setGm_motormeses(rs.getInt("gm_motormeses"));
            garantia_mantenimiento.setGm_cajameses(rs.getInt("gm_cajameses"));
            garantia_mantenimiento.setGm_accesoriosmeses(rs.getInt("gm_accesoriosmeses"));
            garantia_mantenimiento.setBorrado(rs.getInt("gm_borrado"));
            garantia_mantenimiento.setVenta(new VentacabVO());
            // gm_ventacod is null when there is no saved warranty, and getInt turns SQL NULL into
            // 0. The VO's sale code is then 0, not idVenta.
            garantia_mantenimiento.getVenta().setCodigo(rs.getInt("gm_ventacod"));
            garantia_mantenimiento.getVenta().setCliente(new ClienteVO());
            garantia_mantenimiento.getVenta().getCliente().setNombre(rs.getString("cli_nombre"));
            garantia_mantenimiento.getVenta().getCliente().setApellido(rs.getString("cli_apelli"));
            // This is the saved date, or the first maintenance date, or '' when neither exists, as
            // the query coalesces it.
            garantia_mantenimiento.setGm_fecha(rs.getString("gm_fecha"));
            garantia_mantenimiento.setGm_hora(rs.getString("gm_hora"));
            garantia_mantenimiento.setGm_usuario(rs.getInt("gm_usuario"));
            garantia_mantenimiento.setGm_maquina(rs.getString("gm_maquina"));
            garantia_mantenimiento.setGm_mantenimientocod(rs.getInt("gm_mantenimientocod"));
            garantia_mantenimiento.setChasisVehiculo(rs.getString("chasis_vehiculo"));
            garantia_mantenimiento.setDetalleVehiculo(rs.getString("detalle_vehiculo"));
            // This is the saved mileage, or the first maintenance reading converted as above, or
            // 0.0.
            garantia_mantenimiento.setKilometraje(rs.getDouble("gm_kilometraje"));
        }
        rs.close();
        ps.close();
        return garantia_mantenimiento;
    }
    
      /**
       * Starts from garantia_mantenimiento and has no gm_borrado filter, so a row marked by anular
       * is still returned with borrado 1. There is no fallback here: unset numeric columns read as
       * 0 and text columns as null. An unknown id returns a VO that was never filled.
       */
      public static Garantia_mantenimientoVO buscaGarantiaMantenimientoPorNroGarantia(Connection con, int idGarantia) throws Exception {
        Garantia_mantenimientoVO garantia_mantenimiento = new Garantia_mantenimientoVO();
        String busca = "select gm_id,gm_motorestado,gm_cajaestado,gm_accesorioestado,gm_motormeses,gm_cajameses,gm_accesoriosmeses,gm_borrado,\n"
                + "gm_ventacod,cli_nombre,cli_apelli,gm_fecha,gm_hora,gm_usuario,gm_maquina,gm_mantenimientocod,\n"
                + "(upper(trim(det_codprod))) chasis_vehiculo,\n"
                + "(upper(trim(stocktodos.marca))||' '||upper(trim(stocktodos.modelo))||' AÑO '||upper(trim(stocktodos.ano))||' '||upper(trim(stocktodos.color))) detalle_vehiculo,\n"
                + "gm_kilometraje\n"
                + "from garantia_mantenimiento\n"
                + "left join ventacab on ven_nro=gm_ventacod\n"
                + "left join clientes on upper(trim(cli_cedula))=upper(trim(ven_cliente))\n"
                + "left join ventadet on det_nro=ven_nro and det_borrado=0\n"
                + "left join stocktodos on upper(trim(det_codprod))=upper(trim(chasis))\n"
                + "where gm_id=" + idGarantia;
        PreparedStatement ps = con.prepareStatement(busca);
        // The statement's text is printed to standard output before it runs.
        System.out.println(ps.toString());
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            garantia_mantenimiento.setCodigo(rs.getInt("gm_id"));
            garantia_mantenimiento.setGm_motorestado(rs.getInt("gm_motorestado"));
            garantia_mantenimiento.setGm_cajaestado(rs.getInt("gm_cajaestado"));
            garantia_mantenimiento.setGm_accesorioestado(rs.getInt("gm_accesorioestado"));
            garantia_mantenimiento.setGm_motormeses(rs.getInt("gm_motormeses"));
            garantia_mantenimiento.setGm_cajameses(rs.getInt("gm_cajameses"));
            garantia_mantenimiento.setGm_accesoriosmeses(rs.getInt("gm_accesoriosmeses"));
            garantia_mantenimiento.setBorrado(rs.getInt("gm_borrado"));
            garantia_mantenimiento.setVenta(new VentacabVO());
            garantia_mantenimiento.getVenta().setCodigo(rs.getInt("gm_ventacod"));
            garantia_mantenimiento.getVenta().setCliente(new ClienteVO());
            garantia_mantenimiento.getVenta().getCliente().setNombre(rs.getString("cli_nombre"));
            garantia_mantenimiento.getVenta().getCliente().setApellido(rs.getString("cli_apelli"));
            garantia_mantenimiento.setGm_fecha(rs.getString("gm_fecha"));
            garantia_mantenimiento.setGm_hora(rs.getString("gm_hora"));
            garantia_mantenimiento.setGm_usuario(rs.getInt("gm_usuario"));
            garantia_mantenimiento.setGm_maquina(rs.getString("gm_maquina"));
            garantia_mantenimiento.setGm_mantenimientocod(rs.getInt("gm_mantenimientocod"));
            garantia_mantenimiento.setChasisVehiculo(rs.getString("chasis_vehiculo"));
            garantia_mantenimiento.setDetalleVehiculo(rs.getString("detalle_vehiculo"));
            garantia_mantenimiento.setKilometraje(rs.getDouble("gm_kilometraje"));
        }
        rs.close();
        ps.close();
        return garantia_mantenimiento;
    }
    
    /**
     * max() always returns exactly one row, so the starting value 1 is always replaced. An empty
     * table gives NULL, which getInt reads as 0. Rows marked by anular still count toward the
     * maximum.
     */
    public static Integer utltimoId(Connection con) throws Exception {
        int id = 1;
        String busca = "select max(gm_id) id from garantia_mantenimiento";
        PreparedStatement ps = con.prepareStatement(busca);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            id = rs.getInt("id");
        }
       rs.close();
       ps.close();
        return id;
    }
    
    /**
     * Reads only getCodigo() from the VO. The row stays in the table:
     * buscaGarantiaMantenimientoPorNroVenta stops returning it, but
     * buscaGarantiaMantenimientoPorNroGarantia and utltimoId still see it.
     */
    public static void anular(Connection con, Garantia_mantenimientoVO garantia_mantenimiento) throws Exception {
        String modify = "UPDATE garantia_mantenimiento "
                + "SET gm_borrado=1 WHERE gm_id = ?";
        PreparedStatement ps = con.prepareStatement(modify);
        // Unlike modify, the id here is bound as a parameter.
        ps.setInt(1, garantia_mantenimiento.getCodigo());
        ps.executeUpdate();
        ps.close();
    }

}
