/*
 * Six fields with matching getters and setters carry one row; the class adds no computation of its
 * own.
 */
package Model;

/** Una fila de la foto diaria del stock de vehiculos (tabla stock_historicos). */
public class Stock_historicosVO {

    private int id;
    /**
     * fecha is a String, so grouping rows by day depends on callers using a single format.
     */
    private String fecha;
    private String chasis;
    private String detalle;
    /**
     * estado is free text; no set of allowed values is enforced.
     */
    private String estado;
    /**
     * costo is a double stored as given, and it reads 0.0 on an unset object.
     */
    private double costo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }
}
