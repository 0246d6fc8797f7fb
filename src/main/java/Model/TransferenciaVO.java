/*
 * Carries seventeen header values of one transfer, each with a getter and setter and no logic. The
 * totals are stored rather than computed, and the responsible person is held as an EmpleadoVO
 * reference.
 */
package Model;

/** Cabecera de transferencia entre depositos (tabla transfcab); tiptransferencia 2 = uso interno. */
public class TransferenciaVO {

    private int codigo;
    /**
     * fecha and fechacarga are separate Strings, and neither is filled in from the other.
     */
    private String fecha;
    private String fechacarga;
    /**
     * hora is text too, so no time format is checked.
     */
    private String hora;
    private int usuario;
    /**
     * descuento, total and totalitem are independent doubles; total is not recalculated when
     * descuento changes.
     */
    private double descuento;
    private double total;
    private double totalitem;
    /**
     * totaliva is stored on its own, so it equals totaliva5 + totaliva10, for example 50 + 100 =
     * 150, only if callers set it that way.
     */
    private double totalivaexe;
    private double totaliva5;
    private double totaliva10;
    private double totaliva;
    /**
     * The source and destination deposits are int ids, and nothing here stops both from holding
     * the same value.
     */
    private int depsalida;
    private int depentrada;
    /**
     * The getter returns the same EmpleadoVO object that was set, null until then, so changes made
     * through it show up here.
     */
    private EmpleadoVO tr_responsable;
    /**
     * tr_confirmado is an int defaulting to 0, so an unset object reads the same as one set to 0.
     */
    private int tr_confirmado;
    /**
     * tiptransferencia accepts any int and defaults to 0, which is not the value 2 named in the
     * class comment.
     */
    private int tiptransferencia;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechacarga() {
        return fechacarga;
    }

    public void setFechacarga(String fechacarga) {
        this.fechacarga = fechacarga;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(double totalitem) {
        this.totalitem = totalitem;
    }

    public double getTotalivaexe() {
        return totalivaexe;
    }

    public void setTotalivaexe(double totalivaexe) {
        this.totalivaexe = totalivaexe;
    }

    public double getTotaliva5() {
        return totaliva5;
    }

    public void setTotaliva5(double totaliva5) {
        this.totaliva5 = totaliva5;
    }

    public double getTotaliva10() {
        return totaliva10;
    }

    public void setTotaliva10(double totaliva10) {
        this.totaliva10 = totaliva10;
    }

    public double getTotaliva() {
        return totaliva;
    }

    public void setTotaliva(double totaliva) {
        this.totaliva = totaliva;
    }

    public int getDepsalida() {
        return depsalida;
    }

    public void setDepsalida(int depsalida) {
        this.depsalida = depsalida;
    }

    public int getDepentrada() {
        return depentrada;
    }

    public void setDepentrada(int depentrada) {
        this.depentrada = depentrada;
    }

    public EmpleadoVO getTr_responsable() {
        return tr_responsable;
    }

    public void setTr_responsable(EmpleadoVO tr_responsable) {
        this.tr_responsable = tr_responsable;
    }

    public int getTr_confirmado() {
        return tr_confirmado;
    }

    public void setTr_confirmado(int tr_confirmado) {
        this.tr_confirmado = tr_confirmado;
    }

    public int getTiptransferencia() {
        return tiptransferencia;
    }

    public void setTiptransferencia(int tiptransferencia) {
        this.tiptransferencia = tiptransferencia;
    }
}
