/*
 * Holds a consumption header's code, date text and total; the total is stored as given and is not
 * derived from any detail lines.
 */
package Model;

/** Cabecera de una consumicion del motel (consumicioncab). */
public class ConsumicionCabVO {

    private int codigo;
    private String fecha;
    private double total;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
