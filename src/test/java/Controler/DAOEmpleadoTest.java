/*
 * Seeds three employees with fresh numbers and checks which of them appear in the full list and in
 * the collector list.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.EmpleadoVO;
import org.junit.jupiter.api.Test;

class DAOEmpleadoTest {

    private static boolean esta(java.util.List<EmpleadoVO> lista, int codigo) {
        return lista.stream().anyMatch(e -> e.getCodigo() == codigo);
    }

    @Test
    void cobradoresSonLosDeCargoCobradorYLosBorradosNoSeListan() throws Exception {
        int n = Integer.parseInt(PruebaSql.valor("select coalesce(max(emp_nro),0)+1 from empleado"));
        // Rows n, n+1 and n+2 are a lowercase collector, a seller and a deleted collector.
        PruebaSql.ejecuta("insert into empleado(emp_nro, emp_nombre, emp_apelli, emp_cargo, emp_borrado) values("
                + n + ",'ANA','GOMEZ','cobrador',0), (" + (n + 1) + ",'LUIS','RUIZ','VENDEDOR',0), (" + (n + 2) + ",'EVA','SOSA','COBRADOR',1)");
        assertEquals("true true false", esta(DAOEmpleado.listaEmpl(), n) + " " + esta(DAOEmpleado.listaEmpl(), n + 1) + " " + esta(DAOEmpleado.listaEmpl(), n + 2));
        // ListCobrador accepts "cobrador" in lowercase, so the cargo compare ignores case; it
        // leaves out the seller and the deleted row, while listaEmpl drops only the deleted one.
        assertEquals("true false false", esta(DAOEmpleado.ListCobrador(), n) + " " + esta(DAOEmpleado.ListCobrador(), n + 1) + " " + esta(DAOEmpleado.ListCobrador(), n + 2));
        assertEquals("LUIS RUIZ", DAOEmpleado.buscaEmpl(n + 1).getNombre() + " " + DAOEmpleado.buscaEmpl(n + 1).getApellido());
        EmpleadoVO ninguno = DAOEmpleado.buscaEmpl(n + 3);
        // A missing number must give code 0 with empty names, not null ones, since null names
        // would make "0nullnull".
        assertEquals("0", ninguno.getCodigo() + ninguno.getNombre() + ninguno.getApellido());
    }
}
