/*
 * Mutable record of fourteen fields with plain getters and setters. Doubles hold costototal, the
 * four venta fields and stock; ints hold the code, iva and three pro_ values; detalle and
 * codorigen are Strings; and tipcantidad is an object reference.
 */
package Model;

public class ProductosVO {

    private int codigo;
    private String codorigen;
    private String detalle;
    private double costototal;
    /**
     * The four venta fields are separate. Setting venta1 leaves venta2 to venta4 at whatever they
     * held, 0.0 on a new instance, and none of them is derived from costototal.
     */
    private double venta1;
    private double venta2;
    private double venta3;
    private double venta4;
    /**
     * iva is an int, so a fractional value such as 10.5 cannot be stored, and the class applies it
     * to none of the amounts.
     */
    private int iva;
    private int pro_tipo;
    private int pro_imppro;
    private int pro_vehiculo;
    private double stock;
    /**
     * getTipcantidad returns the same UnidadVO instance that was set, or null if none was, so
     * callers must check for null before reading through it.
     */
    private UnidadVO tipcantidad;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCodorigen() {
        return codorigen;
    }

    public void setCodorigen(String codorigen) {
        this.codorigen = codorigen;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public double getCostototal() {
        return costototal;
    }

    public void setCostototal(double costototal) {
        this.costototal = costototal;
    }

    public double getVenta1() {
        return venta1;
    }

    public void setVenta1(double venta1) {
        this.venta1 = venta1;
    }

    public double getVenta2() {
        return venta2;
    }

    public void setVenta2(double venta2) {
        this.venta2 = venta2;
    }

    public double getVenta3() {
        return venta3;
    }

    public void setVenta3(double venta3) {
        this.venta3 = venta3;
    }

    public double getVenta4() {
        return venta4;
    }

    public void setVenta4(double venta4) {
        this.venta4 = venta4;
    }

    public int getIva() {
        return iva;
    }

    public void setIva(int iva) {
        this.iva = iva;
    }

    public int getPro_tipo() {
        return pro_tipo;
    }

    public void setPro_tipo(int pro_tipo) {
        this.pro_tipo = pro_tipo;
    }

    public int getPro_imppro() {
        return pro_imppro;
    }

    public void setPro_imppro(int pro_imppro) {
        this.pro_imppro = pro_imppro;
    }

    public int getPro_vehiculo() {
        return pro_vehiculo;
    }

    public void setPro_vehiculo(int pro_vehiculo) {
        this.pro_vehiculo = pro_vehiculo;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public UnidadVO getTipcantidad() {
        return tipcantidad;
    }

    public void setTipcantidad(UnidadVO tipcantidad) {
        this.tipcantidad = tipcantidad;
    }
}
