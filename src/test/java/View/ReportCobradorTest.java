/*
 * Prints the chaperia settlement receipt through reportCobrador with two chassis rows and a header
 * array. It then checks that the texts Menu.visor returns include the date, the employee, each
 * chassis with its amount, and the total.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Util.reportCobrador;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** El recibo de liquidacion de chaperia que imprime reportCobrador con las filas y datos que le pasa ListadoPagarCV. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ReportCobradorTest {

    @Test
    void liquidacionDeChaperiaConFuncionarioChasisMontosYTotal() {
        // Only header slots 0, 1 and 5 are filled; the assertion ties them to the Funcionario,
        // TOTAL PAGADO and Fecha lines.
        new reportCobrador().runReportListadoLiquidaChaperia(List.of(new String[]{"CH-130001", "150.000,00"}, new String[]{"CH-130002", "50.000,00"}),
                new String[]{"7 - JUAN CHAPERO", "200.000,00", null, null, null, "10/12/2026"});
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("Fecha: 10/12/2026", "Funcionario: 7 - JUAN CHAPERO", "CH-130001", "150.000,00", "CH-130002", "50.000,00",
                "TOTAL PAGADO: 200.000,00")), textos.toString());
    }
}
