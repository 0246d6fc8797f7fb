/*
 * Holds one productos_repuesto record as a mutable bean of sixteen private fields, each with a
 * getter and setter that read or overwrite it with no check, conversion or derived value. Nothing
 * ties the fields together, so stock, minimum stock and the three prices stay whatever callers
 * last set.
 */
package Model;

public class Productos_repuestoVO {

    /**
     * Numeric key, 0 until setPrr_cod is called, so a fresh object and a row keyed 0 read the
     * same.
     */
    private int prr_cod;
    /**
     * Text code kept apart from the int key prr_cod; it is null until set.
     */
    private String prr_codigo;
    private String prr_descripcion;
    /**
     * Stock quantities are doubles, so fractional amounts are kept as given: setPrr_stock(2.5)
     * makes getPrr_stock() return 2.5.
     */
    private double prr_stock;
    /**
     * Nothing here compares this minimum with prr_stock, so any check that stock fell below it
     * must be made by the caller.
     */
    private double prr_stockminimo;
    /**
     * The purchase price and the two sale prices are independent doubles with no margin or order
     * enforced, so venta1 may be set below compra.
     */
    private double prr_compra;
    private double prr_venta1;
    private double prr_venta2;
    private int prr_usuario;
    /**
     * Entry date, machine and user are plain stored values; the date is a String, so no format is
     * parsed or checked.
     */
    private String prr_fechaingreso;
    private String prr_maquina;
    /**
     * The modificado trio matches the entry trio above and is likewise only stored; no setter
     * fills it in automatically.
     */
    private int prr_usuariomodificado;
    private String prr_fechamodificado;
    private String prr_maquinamodificado;
    /**
     * Int flag that defaults to 0, so an object that was never set reads 0 here.
     */
    private int prr_borrado;
    /**
     * The deposit is held as an int id, not as an object.
     */
    private int prr_deposito;

    public int getPrr_cod() {
        return prr_cod;
    }

    public void setPrr_cod(int prr_cod) {
        this.prr_cod = prr_cod;
    }

    public String getPrr_codigo() {
        return prr_codigo;
    }

    public void setPrr_codigo(String prr_codigo) {
        this.prr_codigo = prr_codigo;
    }

    public String getPrr_descripcion() {
        return prr_descripcion;
    }

    public void setPrr_descripcion(String prr_descripcion) {
        this.prr_descripcion = prr_descripcion;
    }

    public double getPrr_stock() {
        return prr_stock;
    }

    public void setPrr_stock(double prr_stock) {
        this.prr_stock = prr_stock;
    }

    public double getPrr_stockminimo() {
        return prr_stockminimo;
    }

    public void setPrr_stockminimo(double prr_stockminimo) {
        this.prr_stockminimo = prr_stockminimo;
    }

    public double getPrr_compra() {
        return prr_compra;
    }

    public void setPrr_compra(double prr_compra) {
        this.prr_compra = prr_compra;
    }

    public double getPrr_venta1() {
        return prr_venta1;
    }

    public void setPrr_venta1(double prr_venta1) {
        this.prr_venta1 = prr_venta1;
    }

    public double getPrr_venta2() {
        return prr_venta2;
    }

    public void setPrr_venta2(double prr_venta2) {
        this.prr_venta2 = prr_venta2;
    }

    public int getPrr_usuario() {
        return prr_usuario;
    }

    public void setPrr_usuario(int prr_usuario) {
        this.prr_usuario = prr_usuario;
    }

    public String getPrr_fechaingreso() {
        return prr_fechaingreso;
    }

    public void setPrr_fechaingreso(String prr_fechaingreso) {
        this.prr_fechaingreso = prr_fechaingreso;
    }

    public String getPrr_maquina() {
        return prr_maquina;
    }

    public void setPrr_maquina(String prr_maquina) {
        this.prr_maquina = prr_maquina;
    }

    public int getPrr_usuariomodificado() {
        return prr_usuariomodificado;
    }

    public void setPrr_usuariomodificado(int prr_usuariomodificado) {
        this.prr_usuariomodificado = prr_usuariomodificado;
    }

    public String getPrr_fechamodificado() {
        return prr_fechamodificado;
    }

    public void setPrr_fechamodificado(String prr_fechamodificado) {
        this.prr_fechamodificado = prr_fechamodificado;
    }

    public String getPrr_maquinamodificado() {
        return prr_maquinamodificado;
    }

    public void setPrr_maquinamodificado(String prr_maquinamodificado) {
        this.prr_maquinamodificado = prr_maquinamodificado;
    }

    public int getPrr_borrado() {
        return prr_borrado;
    }

    public void setPrr_borrado(int prr_borrado) {
        this.prr_borrado = prr_borrado;
    }

    public int getPrr_deposito() {
        return prr_deposito;
    }

    public void setPrr_deposito(int prr_deposito) {
        this.prr_deposito = prr_deposito;
    }
}
