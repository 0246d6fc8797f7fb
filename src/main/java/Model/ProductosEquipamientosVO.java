/*
 * Mutable record of seventeen fields, each with a getter and setter that only store and return the
 * value. Three of them hold object references, two UsuarioVO and one DepositoVO, instead of
 * numbers. The getters hand back the very objects that were stored, so edits made through them are
 * seen by anyone else holding the same object. No field is computed or checked, and an unset
 * instance has null references and Strings and zero numbers.
 */
package Model;

public class ProductosEquipamientosVO {

    private int codigo;
    private String codigoBarra;
    private String descripcion;
    private double stock;
    /**
     * stock and stockMinimo are never compared here. A stock below the minimum, such as 3.0
     * against 5.0, is stored without any flag or warning.
     */
    private double stockMinimo;
    /**
     * compra, venta1 and venta2 are independent doubles. Nothing enforces an order between them or
     * derives one from another.
     */
    private double compra;
    private double venta1;
    private double venta2;
    private UsuarioVO usuario;
    private String fechaIngreso;
    private String maquina;
    /**
     * usuario and usuarioModificado may point to the same UsuarioVO. Setting one does not change
     * the other, so callers must update the three modification fields together.
     */
    private UsuarioVO usuarioModificado;
    private String fechaModificado;
    private String maquinaModificado;
    private DepositoVO deposito;
    /**
     * reserva and borrado are ints with no allowed range, and both read 0 when unset.
     */
    private int reserva;
    private int borrado;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public double getStockMinimo() {
        return stockMinimo;
    }

    public void setStockMinimo(double stockMinimo) {
        this.stockMinimo = stockMinimo;
    }

    public double getCompra() {
        return compra;
    }

    public void setCompra(double compra) {
        this.compra = compra;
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

    public UsuarioVO getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    public String getFechaIngreso() {
        return fechaIngreso;
    }

    public void setFechaIngreso(String fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public UsuarioVO getUsuarioModificado() {
        return usuarioModificado;
    }

    public void setUsuarioModificado(UsuarioVO usuarioModificado) {
        this.usuarioModificado = usuarioModificado;
    }

    public String getFechaModificado() {
        return fechaModificado;
    }

    public void setFechaModificado(String fechaModificado) {
        this.fechaModificado = fechaModificado;
    }

    public String getMaquinaModificado() {
        return maquinaModificado;
    }

    public void setMaquinaModificado(String maquinaModificado) {
        this.maquinaModificado = maquinaModificado;
    }

    public DepositoVO getDeposito() {
        return deposito;
    }

    public void setDeposito(DepositoVO deposito) {
        this.deposito = deposito;
    }

    public int getReserva() {
        return reserva;
    }

    public void setReserva(int reserva) {
        this.reserva = reserva;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }
}
