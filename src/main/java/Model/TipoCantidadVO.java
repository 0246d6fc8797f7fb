package Model;

/** Equivalencia de unidades de un producto (tabla tipocantidad): cantidad de unidades que hacen la unidad codunidad. */
public class TipoCantidadVO {

    private String codproducto;
    private int codunidad;
    private double cantidad;

    public String getCodproducto() {
        return codproducto;
    }

    public void setCodproducto(String codproducto) {
        this.codproducto = codproducto;
    }

    public int getCodunidad() {
        return codunidad;
    }

    public void setCodunidad(int codunidad) {
        this.codunidad = codunidad;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
}
