package View;

/**
 * Cierre de caja del gimnasio: el mismo cierre que FormArqueomotel, que ya cuenta los pagos abiertos (las cuotas del gimnasio,
 * pagoventa de tipo 15, entran en el total de ingresos y en el efectivo), los gastos y la caja chica de la terminal, lo graba
 * en arqcaja y lo marca cerrado.
 */
public class FormArqueoGym extends FormArqueomotel {

    public FormArqueoGym(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("CIERRE DE CAJA - GIMNASIO");
    }
}
