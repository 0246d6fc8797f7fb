/*
 * Holds one detail line of an operation: a product and a sale unit by reference, an int unit and
 * tax value, a price in several variants, a quantity, a line total, a discount and a stock record.
 * Accessors only store and return, so totals and prices stay exactly as the caller set them.
 */
package Model;

/** Linea de detalle de una operacion: producto, unidad, precio en guaranies (y en las otras monedas), cantidad, total y stock de origen. */
public class VentadetVO {

    /**
     * Defaults to 0 until setCodigo is called.
     */
    private int codigo;
    private ProductosVO producto;
    private UnidadVO unidadventa;
    private int unidadprod;
    private int iva;
    private double precioventa;
    private double precioventad;
    private double precioventar;
    private double precioventap;
    private double precioventae;
    /**
     * cantidad is a double, so fractional quantities such as 2.5 are kept without rounding.
     */
    private double cantidad;
    /**
     * totalitem is never computed here: with precioventa 10000 and cantidad 3 it holds whatever
     * setTotalitem stored, not 30000, and descuentoitem is not subtracted from it.
     */
    private double totalitem;
    private double descuentoitem;
    /**
     * Stored by reference and null until setStock, like producto and unidadventa.
     */
    private DepstockVO stock;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public ProductosVO getProducto() {
        return producto;
    }

    public void setProducto(ProductosVO producto) {
        this.producto = producto;
    }

    public UnidadVO getUnidadventa() {
        return unidadventa;
    }

    public void setUnidadventa(UnidadVO unidadventa) {
        this.unidadventa = unidadventa;
    }

    public int getUnidadprod() {
        return unidadprod;
    }

    public void setUnidadprod(int unidadprod) {
        this.unidadprod = unidadprod;
    }

    public int getIva() {
        return iva;
    }

    public void setIva(int iva) {
        this.iva = iva;
    }

    public double getPrecioventa() {
        return precioventa;
    }

    public void setPrecioventa(double precioventa) {
        this.precioventa = precioventa;
    }

    public double getPrecioventad() {
        return precioventad;
    }

    public void setPrecioventad(double precioventad) {
        this.precioventad = precioventad;
    }

    public void setPrecioventar(double precioventar) {
        this.precioventar = precioventar;
    }

    public void setPrecioventap(double precioventap) {
        this.precioventap = precioventap;
    }

    public void setPrecioventae(double precioventae) {
        this.precioventae = precioventae;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(double totalitem) {
        this.totalitem = totalitem;
    }

    public double getDescuentoitem() {
        return descuentoitem;
    }

    public void setDescuentoitem(double descuentoitem) {
        this.descuentoitem = descuentoitem;
    }

    public DepstockVO getStock() {
        return stock;
    }

    public void setStock(DepstockVO stock) {
        this.stock = stock;
    }
}
