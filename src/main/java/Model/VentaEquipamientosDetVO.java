/*
 * Carries the values of one detail row as mutable fields. Each field is read and written through
 * its own getter and setter, with no checks and no derived values. The numeric fields start at 0.0
 * and the references at null until a caller sets them.
 */
package Model;

public class VentaEquipamientosDetVO {

    private ProductosEquipamientosVO equipamiento;
    private String detallePro;
    private double cantidad;
    private double precio;
    /**
     * monto is stored as given and is never recomputed from cantidad and precio; after
     * setCantidad(2) and setPrecio(50), getMonto() still returns 0.0 until setMonto is called.
     */
    private double monto;
    private double compra;
    /**
     * moneda is a String here, while VentacabVO keeps its moneda as an int, so the two cannot be
     * compared directly.
     */
    private String moneda;
    private String chasis;
    private String observacion;

    public ProductosEquipamientosVO getEquipamiento() {
        return equipamiento;
    }

    public void setEquipamiento(ProductosEquipamientosVO equipamiento) {
        this.equipamiento = equipamiento;
    }

    public String getDetallePro() {
        return detallePro;
    }

    public void setDetallePro(String detallePro) {
        this.detallePro = detallePro;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public double getCompra() {
        return compra;
    }

    public void setCompra(double compra) {
        this.compra = compra;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
}
