/*
 * Holds one header record whose fields are set and read only through plain accessors. The class
 * does no calculation, validation or parsing, so callers must keep the values consistent with each
 * other.
 */
package Model;

public class VentacabVO {

    private int codigo;
    private int moneda;
    /**
     * fecha and hora are kept as raw Strings, so their format is whatever the caller supplies.
     */
    private String fecha;
    private String hora;
    private double total;
    private ClienteVO cliente;
    private int tipoventa;
    /**
     * descuento is never applied to total here; after setting a total of 100 and a descuento of
     * 10, the getters return 100 and 10 unchanged.
     */
    private double descuento;
    private PagoventaVO pago;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
    }

    public int getTipoventa() {
        return tipoventa;
    }

    public void setTipoventa(int tipoventa) {
        this.tipoventa = tipoventa;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public PagoventaVO getPago() {
        return pago;
    }

    public void setPago(PagoventaVO pago) {
        this.pago = pago;
    }
}
