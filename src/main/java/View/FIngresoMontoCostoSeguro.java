package View;

/** Pide el costo del seguro de una cuota; queda en el campo estatico monto (-1 si se cancela), como FIngresoMontoCuota. */
public class FIngresoMontoCostoSeguro extends FIngresoMontoCuota {

    public FIngresoMontoCostoSeguro(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        setTitle("COSTO DEL SEGURO");
    }
}
