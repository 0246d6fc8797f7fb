package formularios.PreaprobacionCambioCredito;

/**
 * Buscador de deudas a corregir con pre-aprobacion. Aqui solo lo que lee FormListadoParaAprobar: el usuario (usua) y el modo
 * (modoref) con que se paso a corregir la ultima deuda; quedan en 0 mientras esa pantalla no este en el programa.
 */
public class FormBuscadorDeudasParaCorregirPreaprobacion {

    public static int usua = 0;
    public static int modoref = 0;
}
