package View;

import Util.InterfaceEmpleado;

/** Busqueda de empleados (los de DAOEmpleado.listaEmpl); el elegido vuelve por recCodigo. */
public class FormConempleado extends jDialogBuscar {

    public FormConempleado(java.awt.Dialog parent, boolean modal) {
        super(parent, modal, "Empleados", "select emp_nro, trim(emp_nombre), trim(emp_apelli) from empleado where emp_borrado=0 order by emp_nro",
                new String[]{"Código", "Nombre", "Apellido"}, ((InterfaceEmpleado) parent)::recCodigo);
    }
}
