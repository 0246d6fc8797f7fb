/*
 * Holds one ticket line with a string code, a text, quantity, unit price and total.
 */
package Model;

public class DetticketsVO {

    private String codigo;
    private String detalle;
    private double cant;
    private double punitario;
    /**
     * total is set apart from cant and punitario; with cant 2 and punitario 1500 it holds whatever
     * was stored, not 3000, unless that value is set.
     */
    private double total;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public double getCant() {
        return cant;
    }

    public void setCant(double cant) {
        this.cant = cant;
    }

    public double getPunitario() {
        return punitario;
    }

    public void setPunitario(double punitario) {
        this.punitario = punitario;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
