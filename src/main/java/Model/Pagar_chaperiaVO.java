/*
 * Holds one row of money tied to a chasis: a date, a name, the chasis, a double amount, a piece
 * count, integer total, entrega and saldo values, a last-delivery date, a state as text and as
 * int, and an employee id. Nothing here computes saldo from total and entrega. Whatever relation
 * those three keep is set by the caller.
 */
package Model;

/** Una fila de pagar_cv (base nube): lo que se debe a un funcionario de chaperia por un chasis (cambio de volante). */
public class Pagar_chaperiaVO {

    private int id;
    /**
     * Both dates in this class are Strings, with no parsing or ordering check.
     */
    private String fecha;
    private String nombre;
    private String chasis;
    private double monto;
    /**
     * Piece count as a plain int, 0 until set.
     */
    private int cantidadpieza;
    /**
     * total, entrega and saldo are ints while monto is a double, so these three cannot hold a
     * fractional part.
     */
    private int total;
    private int entrega;
    private int saldo;
    private String fechaultimaentrega;
    /**
     * estados is the String form and estado the int form of the state. Separate setters fill them,
     * and nothing keeps them matching.
     */
    private String estados;
    private int estado;
    /**
     * Held as an int id, not as an EmpleadoVO object.
     */
    private int empleado;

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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public int getCantidadpieza() {
        return cantidadpieza;
    }

    public void setCantidadpieza(int cantidadpieza) {
        this.cantidadpieza = cantidadpieza;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getEntrega() {
        return entrega;
    }

    public void setEntrega(int entrega) {
        this.entrega = entrega;
    }

    public int getSaldo() {
        return saldo;
    }

    public void setSaldo(int saldo) {
        this.saldo = saldo;
    }

    public String getFechaultimaentrega() {
        return fechaultimaentrega;
    }

    public void setFechaultimaentrega(String fechaultimaentrega) {
        this.fechaultimaentrega = fechaultimaentrega;
    }

    public String getEstados() {
        return estados;
    }

    public void setEstados(String estados) {
        this.estados = estados;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setEmpleado(int empleado) {
        this.empleado = empleado;
    }
}
