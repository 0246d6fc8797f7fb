package formularios.PreaprobacionCambioCredito;

/**
 * Buscador de deudas a corregir con pre-aprobacion. Aqui solo lo que lee FormListadoParaAprobar: el modo (modoref) con que se
 * paso a corregir la ultima deuda; queda en 0 mientras esa pantalla no este en el programa.
 */
public class FormBuscadorDeudasParaCorregirPreaprobacion {

    public static int modoref = 0;
}
