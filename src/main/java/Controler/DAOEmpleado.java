/*
 * Reads employees into EmpleadoVOs holding only code, first name and last name. The two list
 * queries go through lista, and the single lookup prepares its own statement; all three share lee
 * for the row mapping. Each call opens and closes its own connection, and errors are shown in a
 * dialog.
 */
package Controler;

import Model.EmpleadoVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Empleados (tabla empleado); los cobradores son los de cargo COBRADOR. */
public class DAOEmpleado {

    /** Empleados no borrados, por codigo. */
    public static List<EmpleadoVO> listaEmpl() {
        return lista("select * from empleado where emp_borrado=0 order by emp_nro");
    }

    /** Cobradores no borrados, por codigo. */
    public static List<EmpleadoVO> ListCobrador() {
        // upper(trim()) makes the cargo match independent of case and padding, so " Cobrador "
        // counts.
        return lista("select * from empleado where emp_borrado=0 and upper(trim(emp_cargo))='COBRADOR' order by emp_nro");
    }

    /** El empleado del codigo dado; codigo 0 y nombre vacio si no existe. */
    public static EmpleadoVO buscaEmpl(int codigo) {
        // Reuses lee and keeps the first row only; emp_nro is expected to identify one employee.
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select * from empleado where emp_nro=?");
            ps.setInt(1, codigo);
            List<EmpleadoVO> lista = lee(ps.executeQuery());
            if (!lista.isEmpty()) {
                return lista.get(0);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar empleado " + e);
            e.printStackTrace();
        }
        // Reached both when no employee matched and after an error. Only nombre and apellido are
        // set here; codigo keeps its default.
        EmpleadoVO empleado = new EmpleadoVO();
        empleado.setNombre("");
        empleado.setApellido("");
        return empleado;
    }

    private static List<EmpleadoVO> lista(String sql) {
        try (Connection con = Conexion.conectar()) {
            // Any failure leads to the empty list below instead of an exception.
            return lee(con.prepareStatement(sql).executeQuery());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar empleados " + e);
            e.printStackTrace();
        }
        return new ArrayList<EmpleadoVO>();
    }

    private static List<EmpleadoVO> lee(ResultSet rs) throws Exception {
        List<EmpleadoVO> lista = new ArrayList<EmpleadoVO>();
        while (rs.next()) {
            EmpleadoVO empleado = new EmpleadoVO();
            empleado.setCodigo(rs.getInt("emp_nro"));
            // Names are trimmed to drop the padding stored in the table.
            empleado.setNombre(rs.getString("emp_nombre").trim());
            empleado.setApellido(rs.getString("emp_apelli").trim());
            lista.add(empleado);
        }
        return lista;
    }
}
