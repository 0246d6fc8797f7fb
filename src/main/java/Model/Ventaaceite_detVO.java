/*
 * Holds one Ventaaceite line as plain mutable fields with a getter and setter each, and no
 * constructor or computed values. ved_venta is a bare int with no object link and is never checked
 * here. ved_monto is stored as given rather than derived from ved_cantidad and ved_precio. A line
 * with cantidad 2 and precio 50 keeps whatever monto was set, 0.0 by default. ved_moneda is a
 * String here, while both header classes keep their moneda fields as ints.
 */
package Model;

public class Ventaaceite_detVO {
    private int ved_codigo;
    private int ved_venta;
    private String ved_codigopro;
    private String ved_detallepro;
    private double ved_cantidad;
    private double ved_precio;
    private double ved_compra;
    /**
     * Any text is accepted here, and it is not checked against the header's int moneda.
     */
    private String ved_moneda;
    private double ved_monto;

    public double getVed_compra() {
        return ved_compra;
    }

    public void setVed_compra(double ved_compra) {
        this.ved_compra = ved_compra;
    }

    public String getVed_detallepro() {
        return ved_detallepro;
    }

    public void setVed_detallepro(String ved_detallepro) {
        this.ved_detallepro = ved_detallepro;
    }

    public int getVed_codigo() {
        return ved_codigo;
    }

    public void setVed_codigo(int ved_codigo) {
        this.ved_codigo = ved_codigo;
    }

    public int getVed_venta() {
        return ved_venta;
    }

    public void setVed_venta(int ved_venta) {
        this.ved_venta = ved_venta;
    }

    public String getVed_codigopro() {
        return ved_codigopro;
    }

    public void setVed_codigopro(String ved_codigopro) {
        this.ved_codigopro = ved_codigopro;
    }

    public double getVed_cantidad() {
        return ved_cantidad;
    }

    public void setVed_cantidad(double ved_cantidad) {
        this.ved_cantidad = ved_cantidad;
    }

    public double getVed_precio() {
        return ved_precio;
    }

    public void setVed_precio(double ved_precio) {
        this.ved_precio = ved_precio;
    }

    public String getVed_moneda() {
        return ved_moneda;
    }

    public void setVed_moneda(String ved_moneda) {
        this.ved_moneda = ved_moneda;
    }

    public double getVed_monto() {
        return ved_monto;
    }

    public void setVed_monto(double ved_monto) {
        this.ved_monto = ved_monto;
    }
    
}
