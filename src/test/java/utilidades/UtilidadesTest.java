/*
 * Checks CalculoRuc's check digit and Comparador's ordering of numbers and dates written as text.
 */
package utilidades;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class UtilidadesTest {

    @Test
    void digitoVerificadorDelRucEsModulo11ConBase11() {
        CalculoRuc cr = new CalculoRuc();
        assertEquals(8, cr.Pa_Calcular_Dv_11_A("80000519", 11));
        // With weights 2 upward from the rightmost digit, 1234567 sums to 112; 112 mod 11 = 2, and
        // 11 - 2 = 9.
        assertEquals(9, cr.Pa_Calcular_Dv_11_A("1234567", 11));
        assertEquals(0, cr.Pa_Calcular_Dv_11_A("6", 11)); // resto 1 -> 0
        assertEquals(9, cr.Pa_Calcular_Dv_11_A("10000000000", 11)); // el peso vuelve a 2 pasado el 11
    }

    @Test
    void comparadorOrdenaNumerosPorValorYFechasPorFecha() {
        List<Object> numeros = new ArrayList<>(Arrays.asList("1.500,50", "200", "99,75", 30));
        numeros.sort(new Comparador());
        // The strings are compared by value using comma decimals and dot thousands, mixed with an
        // Integer; text order would put "1.500,50" first.
        assertEquals(Arrays.asList(30, "99,75", "200", "1.500,50"), numeros);

        List<Object> fechas = new ArrayList<>(Arrays.asList("05/01/2024", "20/12/2023", "01/02/2024"));
        fechas.sort(new Comparador());
        // The order is by date; plain text order would put "01/02/2024" first.
        assertEquals(Arrays.asList("20/12/2023", "05/01/2024", "01/02/2024"), fechas);
    }
}
