package View;

/**
 * Cierre de caja de la recepcion (negocios que no son motel): el mismo cierre que FormArqueomotel, que ya cuenta ocupaciones,
 * consumiciones, entradas (green fee, carritos, piscina), ventas, pagos, gastos y caja chica.
 */
public class FormArqueorecepcion extends FormArqueomotel {

    public FormArqueorecepcion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("CIERRE DE CAJA - RECEPCION");
    }
}
