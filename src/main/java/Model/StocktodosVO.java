/*
 * Carries one stock row in twenty-three fields, each with a getter and setter that store and
 * return the value without conversion. Prices, cost and stock are doubles, and the descriptive
 * values, including the year, are Strings. No field is computed from another, so the price columns
 * agree only as far as the caller sets them.
 */
package Model;

public class StocktodosVO {

    /**
     * Numeric id, 0 until it is set.
     */
    private int id;
    private String tipo;
    private String marca;
    private String modelo;
    /**
     * ano is a String, so a year is kept as text and must be parsed before any arithmetic.
     */
    private String ano;
    private String color;
    /**
     * The setter does not trim or change case, so ' ABC' and 'ABC' stay different chasis values.
     */
    private String chasis;
    private String observacion;
    /**
     * entregaminima and the plan prices below are independent doubles; nothing derives
     * contado3meses, meses12 or meses18 from contado.
     */
    private double entregaminima;
    private double contado3meses;
    private double meses12;
    private double meses18;
    /**
     * contado and contadogs are two separate amounts with no rate linking them, so setting one
     * leaves the other unchanged.
     */
    private double contado;
    /**
     * costo sits next to the prices but is never compared with them here.
     */
    private double costo;
    /**
     * estado and sena are Strings rather than flags, so any text is accepted.
     */
    private String estado;
    private String sena;
    private String sucursal;
    private String ubicacion;
    private double contadogs;
    /**
     * deportivo is also a String, stored as given.
     */
    private String deportivo;
    /**
     * fechaingreso is text, and no date is parsed from it.
     */
    private String fechaingreso;
    /**
     * stock is a double, so a fractional value such as 0.5 stays 0.5.
     */
    private double stock;
    /**
     * detallelargo is its own text and is not built from marca, modelo or color.
     */
    private String detallelargo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public double getEntregaminima() {
        return entregaminima;
    }

    public void setEntregaminima(double entregaminima) {
        this.entregaminima = entregaminima;
    }

    public double getContado3meses() {
        return contado3meses;
    }

    public void setContado3meses(double contado3meses) {
        this.contado3meses = contado3meses;
    }

    public double getMeses12() {
        return meses12;
    }

    public void setMeses12(double meses12) {
        this.meses12 = meses12;
    }

    public double getMeses18() {
        return meses18;
    }

    public void setMeses18(double meses18) {
        this.meses18 = meses18;
    }

    public double getContado() {
        return contado;
    }

    public void setContado(double contado) {
        this.contado = contado;
    }

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getSena() {
        return sena;
    }

    public void setSena(String sena) {
        this.sena = sena;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public double getContadogs() {
        return contadogs;
    }

    public void setContadogs(double contadogs) {
        this.contadogs = contadogs;
    }

    public String getDeportivo() {
        return deportivo;
    }

    public void setDeportivo(String deportivo) {
        this.deportivo = deportivo;
    }

    public String getFechaingreso() {
        return fechaingreso;
    }

    public void setFechaingreso(String fechaingreso) {
        this.fechaingreso = fechaingreso;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public String getDetallelargo() {
        return detallelargo;
    }

    public void setDetallelargo(String detallelargo) {
        this.detallelargo = detallelargo;
    }
}
