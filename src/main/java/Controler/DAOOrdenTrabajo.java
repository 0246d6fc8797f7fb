/*
 * Reads and writes work orders in the ordentrabajos table and their detail lines in
 * detail_orden_trabajo. Unlike the other data classes, most methods take a JDBC Connection from
 * the caller and throw exceptions upward, so the caller opens, commits and closes the connection
 * and decides how to handle failures. insert and modify bind the same 25 header fields in the same
 * order, siguienteId computes the next id from the current maximum, anular marks an order as
 * deleted, and buscaOrdenTrabajo rebuilds an order with its detail lines from a single joined
 * query. contadortrabajo is the exception: it uses the static DB helper and reports errors with a
 * dialog.
 */
package Controler;

import Model.DetalleOrdenTrabajoVO;
import Model.EmpleadoVO;
import Model.ModalidadOrdenTrabajoVO;
import Model.OrdenTrabajoVO;
import Model.Orden_tipo_trabajoVO;
import Model.UsuarioVO;
import Model.VehiculoVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOOrdenTrabajo {
    /**
     * Overwrites every header column of the order identified by getCodigo() with the object's
     * values; detail lines are not touched, and the connection is left open for the caller.
     */
    public static void modify(Connection con, OrdenTrabajoVO ordenTrabajo)throws Exception {
        
        // The 25 placeholders must stay in the same order as the setX calls below; adding a column
        // means changing both, and the id goes into the WHERE text instead of being bound.
        String sql = "UPDATE ordentrabajos SET detalle=?,responsable=?,resposableid=?,estado=?,prioridad=?,fecha=?,\n" +
                    "hora=?,cliente=?,chasis=?,vehiculo=?,vendedor=?,recibe=?,fecharetiro=?,elnonix=?,\n" +
                    "tipoorden=?,nombre=?,celular=?,lugar=?,calificacion=?,motivocalificacion=?,horaentrada=?,\n" +
                    "horasalida=?,usuario=?,modalidad=?,\n" +
                    "comision=?\n" +
                    "WHERE id = "+ordenTrabajo.getCodigo();
        
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, ordenTrabajo.getDetalle());
            ps.setString(2, ordenTrabajo.getDescipcionResponsable());
            // Responsable, vehiculo, usuario and modalidad must be non-null on the object, or a
            // NullPointerException propagates to the caller before anything is written.
            ps.setInt(3, ordenTrabajo.getResponsable().getCodigo());
            ps.setInt(4, ordenTrabajo.getEstado());
            ps.setInt(5, ordenTrabajo.getPrioridad());
            ps.setString(6, ordenTrabajo.getFecha());
            ps.setString(7, ordenTrabajo.getHora());
            ps.setString(8, ordenTrabajo.getCliente());            
            ps.setString(9, ordenTrabajo.getVehiculo().getVe_nrochasis());
            ps.setString(10, ordenTrabajo.getDescipcionVehiculo());
            ps.setString(11, ordenTrabajo.getVendedor());
            ps.setString(12, ordenTrabajo.getRecibe());
            ps.setString(13, ordenTrabajo.getFecharetiro());
            ps.setString(14, ordenTrabajo.getElnonix());
            ps.setString(15, ordenTrabajo.getTipoorden());
            ps.setString(16, ordenTrabajo.getNombre());
            ps.setString(17, ordenTrabajo.getCelular());
            ps.setString(18, ordenTrabajo.getLugar());
            ps.setInt(19, ordenTrabajo.getCalificacion());
            ps.setString(20, ordenTrabajo.getMotivocalificacion());
            ps.setString(21, ordenTrabajo.getHoraentrada());
            ps.setString(22, ordenTrabajo.getHorasalida());
            ps.setInt(23, ordenTrabajo.getUsuario().getCodigo()); 
            ps.setInt(24, ordenTrabajo.getModalidadOrdenTrabajo().getCodigo());
            // Commission is written as a double, so fractional amounts such as 12.5 are kept.
            ps.setDouble(25, ordenTrabajo.getComision());
    
            ps.executeUpdate();
        
        ps.close();
    }//end modify
    /**
     * Returns one more than the highest order id: with ids up to 41 it returns 42, and on an empty
     * table COALESCE turns the NULL max into 0, giving 1.
     */
    public static int siguienteId(Connection con)throws Exception {
        int volver=1;
        String sql="SELECT (COALESCE(max(id),0)+1) as cod FROM ordentrabajos";
        PreparedStatement ps=con.prepareStatement(sql);
        ResultSet rs=ps.executeQuery();
        // An aggregate query always returns one row, so volver's default of 1 only applies if no
        // row is read.
        if(rs.next()){
            volver=rs.getInt("cod");
        }
        rs.close();
        ps.close();
        return volver;
    }
    /**
     * Adds a new order header with the same 25 values as modify; id is not in the column list, so
     * the database supplies it, and borrado is left to its column default.
     */
    public static void insert(Connection con, OrdenTrabajoVO ordenTrabajo)throws Exception {
        String sql = "INSERT INTO ordentrabajos (\n" +
                "detalle,responsable,resposableid,estado,prioridad,fecha,hora,cliente,\n" +
                "chasis,vehiculo,vendedor,recibe,fecharetiro,elnonix,tipoorden,\n" +
                "nombre,celular,lugar,calificacion,motivocalificacion,horaentrada,\n" +
                "horasalida,usuario,modalidad,comision)\n" +
                "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
            PreparedStatement ps = con.prepareStatement(sql);
            // Parameter order matches the column list above one-for-one, 1 = detalle through 25 =
            // comision.
            ps.setString(1, ordenTrabajo.getDetalle());
            ps.setString(2, ordenTrabajo.getDescipcionResponsable());
            ps.setInt(3, ordenTrabajo.getResponsable().getCodigo());
            ps.setInt(4, ordenTrabajo.getEstado());
            ps.setInt(5, ordenTrabajo.getPrioridad());
            ps.setString(6, ordenTrabajo.getFecha());
            ps.setString(7, ordenTrabajo.getHora());
            ps.setString(8, ordenTrabajo.getCliente());            
            ps.setString(9, ordenTrabajo.getVehiculo().getVe_nrochasis());
            ps.setString(10,ordenTrabajo.getDescipcionVehiculo());
            ps.setString(11, ordenTrabajo.getVendedor());
            ps.setString(12, ordenTrabajo.getRecibe());
            ps.setString(13, ordenTrabajo.getFecharetiro());
            ps.setString(14, ordenTrabajo.getElnonix());
            ps.setString(15, ordenTrabajo.getTipoorden());
            ps.setString(16, ordenTrabajo.getNombre());
            ps.setString(17, ordenTrabajo.getCelular());
            ps.setString(18, ordenTrabajo.getLugar());
            ps.setInt(19, ordenTrabajo.getCalificacion());
            ps.setString(20, ordenTrabajo.getMotivocalificacion());
            ps.setString(21, ordenTrabajo.getHoraentrada());
            ps.setString(22, ordenTrabajo.getHorasalida());
            ps.setInt   (23, ordenTrabajo.getUsuario().getCodigo()); 
            ps.setInt(24,    ordenTrabajo.getModalidadOrdenTrabajo().getCodigo()); 
            ps.setDouble(25, ordenTrabajo.getComision());
    
            ps.executeUpdate();
        
        ps.close();
    }//end insert
    
    /**
     * Marks the order as deleted by setting borrado to 1; the row and its detail lines stay in the
     * table.
     */
    public static void anular(Connection con,Integer codigo) throws Exception{
        String insert="update ordentrabajos set borrado=1 where id=?";
        PreparedStatement ps=con.prepareStatement(insert);
        ps.setInt(1,codigo);
        ps.executeUpdate();
        ps.close();
    }//end anular///
    
    /**
     * Loads one order and all its detail lines; if no row has that id, the result is an empty
     * order with codigo 0 and an empty contenido list, so callers can test getCodigo() for "not
     * found".
     */
    public static OrdenTrabajoVO buscaOrdenTrabajo(Connection con, int codigo) throws Exception {
        OrdenTrabajoVO ordenTrabajo =new OrdenTrabajoVO();
        List<DetalleOrdenTrabajoVO> contenido=new ArrayList<DetalleOrdenTrabajoVO>();
        // The detail list is attached before the query runs, so the returned order always has a
        // non-null contenido.
        ordenTrabajo.setContenido(contenido);
        
        // The left joins reach the vehicle through productos by comparing chassis numbers
        // upper-cased and trimmed, then pull brand, model, year and colour into one descriptive
        // string; the detail join yields one row per detail line, repeating the header columns on
        // each.
        String busca="SELECT ordentrabajos.id id, detalle, responsable, resposableid, estado, prioridad, fecha, \n" +
            "       hora, cliente, chasis, vehiculo, vendedor, recibe, fecharetiro, \n" +
            "       elnonix, tipoorden, nombre, celular, lugar, calificacion, \n" +
            "       motivocalificacion, horaentrada, horasalida, usuario, borrado,\n" +
            "       comision,\n" +
            "       dot_id, dot_orden_trabajo, dot_tipo_trabajo, dot_descripcion, \n" +
            "       dot_fecha_estimada, dot_hora_estimada, dot_confirmacion_responsable, \n" +
            "       dot_confirmacion_supervisor, dot_confirmacion_final, dot_fecha_salida_responsable, \n" +
            "       dot_hora_salida_responsable, dot_fecha_salida_supervisor, dot_hora_salida_supervisor, \n" +
            "       dot_fecha_salida_final, dot_hora_salida_final,\n" +
            "       dot_encargado_trabajo, \n" +
            "       COALESCE((upper(TRIM(encargado.emp_nombre))),'') nombre_encargado,\n" +
            "       COALESCE((upper(TRIM(encargado.emp_apelli))),'') apellido_encargado,\n" +
            "       dot_estado, dot_borrado,dot_total,dot_tipo,\n" +
            "       (case when usuario=1989 then 'PROGRAMADOR' else upper(TRIM(us_nombre)) end) creador,\n" +
            " (upper(TRIM(completador.emp_nombre))) nombre_responsable,\n" +
            " (upper(TRIM(completador.emp_apelli))) apellido_responsable,\n" +
            " (upper(TRIM(marca.mar_descripcion))||' '||upper(TRIM(modelo.mo_descripcion))||' AÑO '||upper(TRIM(anfabricacion.anfa_descripcion))||' '||upper(TRIM(color.co_descripcion))) detalle_vehiculo,\n" +
            " (upper(TRIM(or_tip_nombre)))  or_tip_nombre,\n" +
            "modalidad\n" +
            "FROM ordentrabajos\n" +
            "left join productos on upper(TRIM(pro_codori))=upper(TRIM(chasis))\n" +
            "left join vehiculo vehiculo ON  upper(TRIM(productos.pro_codori)) =  upper(TRIM(vehiculo.ve_nrochasis))\n" +
            "left join modelo modelo ON vehiculo.ve_modelo = modelo.mo_cod\n" +
            "left join color color ON vehiculo.ve_color = color.co_cod\n" +
            "left join anfabricacion anfabricacion ON vehiculo.ve_anfabricacion = anfabricacion.anfa_cod\n" +
            "left join marca marca ON vehiculo.ve_marca = marca.mar_cod\n" +
            "left join usuario on us_nro=usuario\n" +
            "left join empleado completador on completador.emp_nro=resposableid\n" +
            "left join detalle_orden_trabajo on dot_orden_trabajo=ordentrabajos.id\n" + 
            "left join orden_tipo_trabajo on dot_tipo_trabajo=or_tip_id\n" +
            "left join empleado encargado on encargado.emp_nro=dot_encargado_trabajo\n" +
            "where ordentrabajos.id=?";
        PreparedStatement ps=con.prepareStatement(busca);
        ps.setInt(1, codigo);
        // Prints the bound statement to standard output for tracing.
        System.out.println(ps.toString());
        ResultSet rs=ps.executeQuery();
        while(rs.next()){
            // Header fields come from the first row only; codigo is still 0 until then, so later
            // rows for the same order skip this block.
            if(ordenTrabajo.getCodigo()==0){
                ordenTrabajo.setCodigo(rs.getInt("id"));
                ordenTrabajo.setDetalle(rs.getString("detalle"));
                ordenTrabajo.setDescipcionResponsable(rs.getString("responsable"));
                ordenTrabajo.setResponsable(new EmpleadoVO());
                    ordenTrabajo.getResponsable().setCodigo(rs.getInt("resposableid"));
                    ordenTrabajo.getResponsable().setNombre(rs.getString("nombre_responsable"));
                    ordenTrabajo.getResponsable().setApellido(rs.getString("apellido_responsable"));
                ordenTrabajo.setEstado(rs.getInt("estado"));
                ordenTrabajo.setPrioridad(rs.getInt("prioridad"));
                ordenTrabajo.setFecha(rs.getString("fecha"));
                ordenTrabajo.setHora(rs.getString("hora"));
                ordenTrabajo.setCliente(rs.getString("cliente"));
                ordenTrabajo.setVehiculo(new VehiculoVO());
                    // The vehicle object carries the stored chassis plus the joined description,
                    // and is built even when no matching vehicle exists, in which case the
                    // description is null.
                    ordenTrabajo.getVehiculo().setVe_nrochasis(rs.getString("chasis"));                    
                    ordenTrabajo.getVehiculo().setDetallelargo(rs.getString("detalle_vehiculo")); 
                ordenTrabajo.setDescipcionVehiculo(rs.getString("vehiculo"));
                ordenTrabajo.setVendedor(rs.getString("vendedor"));
                ordenTrabajo.setRecibe(rs.getString("recibe"));
                ordenTrabajo.setFecharetiro(rs.getString("fecharetiro"));
                ordenTrabajo.setElnonix(rs.getString("elnonix"));
                ordenTrabajo.setTipoorden(rs.getString("tipoorden"));
                ordenTrabajo.setNombre(rs.getString("nombre"));
                ordenTrabajo.setCelular(rs.getString("celular"));
                ordenTrabajo.setLugar(rs.getString("lugar"));
                ordenTrabajo.setCalificacion(rs.getInt("calificacion"));
                ordenTrabajo.setMotivocalificacion(rs.getString("motivocalificacion"));
                ordenTrabajo.setHoraentrada(rs.getString("horaentrada"));
                ordenTrabajo.setHorasalida(rs.getString("horasalida"));
                ordenTrabajo.setUsuario(new UsuarioVO());
                    ordenTrabajo.getUsuario().setCodigo(rs.getInt("usuario"));
                ordenTrabajo.setBorrado(rs.getInt("borrado"));
                ordenTrabajo.setModalidadOrdenTrabajo(new ModalidadOrdenTrabajoVO());
                ordenTrabajo.getModalidadOrdenTrabajo().setCodigo(rs.getInt("modalidad"));
                ordenTrabajo.setComision(rs.getDouble("comision"));
            }
            // A detail object is built for every row, since for an order with three lines the
            // query returns three rows, each producing one entry.
            DetalleOrdenTrabajoVO det=new DetalleOrdenTrabajoVO();
                det.setCodigo(rs.getInt("dot_id"));
                // Each detail points back to the same order object, so order and details reference
                // each other.
                det.setOrdenTrabajo(ordenTrabajo);
                det.setTipoTrabajo(new Orden_tipo_trabajoVO());
                    det.getTipoTrabajo().setCodigo(rs.getInt("dot_tipo_trabajo"));
                    det.getTipoTrabajo().setOr_tip_nombre(rs.getString("or_tip_nombre"));
                det.setDescripcion(rs.getString("dot_descripcion"));
                det.setFechaEstimada(rs.getString("dot_fecha_estimada"));
                det.setHoraEstimada(rs.getString("dot_hora_estimada"));
                
                // Only the employee codes of the three confirmations are loaded; their names are
                // not joined, so those EmployeeVO objects have the code alone.
                det.setConfirmacionResponsable(new EmpleadoVO());
                    det.getConfirmacionResponsable().setCodigo(rs.getInt("dot_confirmacion_responsable"));
                det.setConfirmacionSupervisor(new EmpleadoVO());
                    det.getConfirmacionSupervisor().setCodigo(rs.getInt("dot_confirmacion_supervisor"));
                det.setConfirmacionFinal(new EmpleadoVO());
                    det.getConfirmacionFinal().setCodigo(rs.getInt("dot_confirmacion_final"));                
                
                det.setFechaSalidaResponsable(rs.getString("dot_fecha_salida_responsable"));
                det.setHoraSalidaResponsable(rs.getString("dot_hora_salida_responsable"));
                det.setFechaSalidaSupervisor(rs.getString("dot_fecha_salida_supervisor"));
                det.setHoraSalidaSupervisor(rs.getString("dot_hora_salida_supervisor"));
                det.setFechaSalidaFinal(rs.getString("dot_fecha_salida_final"));
                det.setHoraSalidaFinal(rs.getString("dot_hora_salida_final"));
                
                det.setEncargadoTrabajo(new EmpleadoVO());
                    det.getEncargadoTrabajo().setCodigo(rs.getInt("dot_encargado_trabajo"));
                    // Encargado names are wrapped in COALESCE in the query, so a missing employee
                    // gives empty strings rather than null.
                    det.getEncargadoTrabajo().setNombre(rs.getString("nombre_encargado"));
                    det.getEncargadoTrabajo().setApellido(rs.getString("apellido_encargado"));
                
                det.setEstado(rs.getInt("dot_estado"));
                det.setBorrado(rs.getInt("dot_borrado"));
                det.setTotal(rs.getDouble("dot_total"));
                det.setTipo(rs.getInt("dot_tipo"));
                
                // An order with no detail lines still returns one row with null detail columns;
                // getInt would read dot_id as 0, so getObject is used to skip adding that empty
                // detail.
                if(rs.getObject("dot_id")!=null) ordenTrabajo.getContenido().add(det);
        }
        rs.close();
        ps.close();
        return ordenTrabajo;
    }
    
      /**
       * Counts detail lines of the given work-type name on orders for the given chassis, using the
       * static DB helper; returns 0 both when nothing matches and when an error occurs.
       */
      public static int contadortrabajo(String chasis, String trabajo) {
        try {
            DB.conecta();
            int ultimo=0;
            // Counts joined rows, so two lines of the same type in one order count as 2; chassis
            // and type name must match exactly, with no trimming or case folding.
            String query = "select COUNT (*) AS contador from ordentrabajos\n" +
            "inner join detalle_orden_trabajo d ON d.dot_orden_trabajo=id \n" +
            "inner join orden_tipo_trabajo t ON t.or_tip_id=d.dot_tipo_trabajo \n" +
            "where chasis=? and or_tip_nombre=? ";
            DB.executeSqlPs(query);
            DB.stmt.setString(1, chasis);
            DB.stmt.setString(2, trabajo);
            ResultSet resultado = DB.stmt.executeQuery();
            while (resultado.next()) {
                 ultimo=resultado.getInt("contador");
            }
            return ultimo;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo codigo " + e);
            return 0;
        } finally {
            DB.desconecta();
        }
    }
    
}//end class
