/*
 * Holds one work order: its code, detail, responsible employee, state, priority, date and time,
 * client, vehicle, seller, receiver, pickup date, type, contact data, rating, entry and exit
 * times, user, deleted flag, modality, commission and its list of detail lines. Some facts are
 * held twice, once as an object and once as text: responsable beside descipcionResponsable, and
 * vehiculo beside descipcionVehiculo. Nothing here keeps each pair in step. The object fields and
 * the contenido list hold the references passed in, so changes made through them after setting
 * show up in this order.
 */
package Model;

import java.util.List;

public class OrdenTrabajoVO {

    private int codigo;
    private String detalle;
    private String descipcionResponsable;
    /**
     * Null until set, so a caller that only sets descipcionResponsable leaves this field null.
     */
    private EmpleadoVO responsable;
    /**
     * State and priority are ints with no range check, and both read 0 until set.
     */
    private int estado;
    private int prioridad;
    private String fecha;
    private String hora;
    private String cliente;
    /**
     * Like responsable, this is set separately from descipcionVehiculo and is null until set.
     */
    private VehiculoVO vehiculo;
    private String descipcionVehiculo;
    private String vendedor;
    private String recibe;
    private String fecharetiro;
    private String elnonix;
    private String tipoorden;
    private String nombre;
    private String celular;
    private String lugar;
    /**
     * The rating is an int with no bounds. motivocalificacion holds the text that goes with it,
     * and the two are set independently.
     */
    private int calificacion;
    private String motivocalificacion;
    /**
     * Entry and exit times are Strings, so nothing here can check that exit comes after entry.
     */
    private String horaentrada;
    private String horasalida;
    /**
     * Holds a UsuarioVO object, unlike the int user ids in LiquidacionVO and LlamadasVO.
     */
    private UsuarioVO usuario;
    /**
     * An int flag; changing it leaves every other field as it was.
     */
    private int borrado;
    /**
     * Null until set; ModalidadOrdenTrabajoVO carries only a code.
     */
    private ModalidadOrdenTrabajoVO modalidadOrdenTrabajo;
    /**
     * The commission is a stored double, not derived from the detail lines in contenido.
     */
    private double comision;
    /**
     * Null until setContenido is called, so callers iterating getContenido must handle null. The
     * list is shared with whoever passed it, not copied.
     */
    private List<DetalleOrdenTrabajoVO> contenido;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public String getDescipcionResponsable() {
        return descipcionResponsable;
    }

    public void setDescipcionResponsable(String descipcionResponsable) {
        this.descipcionResponsable = descipcionResponsable;
    }

    public EmpleadoVO getResponsable() {
        return responsable;
    }

    public void setResponsable(EmpleadoVO responsable) {
        this.responsable = responsable;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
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

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public VehiculoVO getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(VehiculoVO vehiculo) {
        this.vehiculo = vehiculo;
    }

    public String getDescipcionVehiculo() {
        return descipcionVehiculo;
    }

    public void setDescipcionVehiculo(String descipcionVehiculo) {
        this.descipcionVehiculo = descipcionVehiculo;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public String getRecibe() {
        return recibe;
    }

    public void setRecibe(String recibe) {
        this.recibe = recibe;
    }

    public String getFecharetiro() {
        return fecharetiro;
    }

    public void setFecharetiro(String fecharetiro) {
        this.fecharetiro = fecharetiro;
    }

    public String getElnonix() {
        return elnonix;
    }

    public void setElnonix(String elnonix) {
        this.elnonix = elnonix;
    }

    public String getTipoorden() {
        return tipoorden;
    }

    public void setTipoorden(String tipoorden) {
        this.tipoorden = tipoorden;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public int getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(int calificacion) {
        this.calificacion = calificacion;
    }

    public String getMotivocalificacion() {
        return motivocalificacion;
    }

    public void setMotivocalificacion(String motivocalificacion) {
        this.motivocalificacion = motivocalificacion;
    }

    public String getHoraentrada() {
        return horaentrada;
    }

    public void setHoraentrada(String horaentrada) {
        this.horaentrada = horaentrada;
    }

    public String getHorasalida() {
        return horasalida;
    }

    public void setHorasalida(String horasalida) {
        this.horasalida = horasalida;
    }

    public UsuarioVO getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public ModalidadOrdenTrabajoVO getModalidadOrdenTrabajo() {
        return modalidadOrdenTrabajo;
    }

    public void setModalidadOrdenTrabajo(ModalidadOrdenTrabajoVO modalidadOrdenTrabajo) {
        this.modalidadOrdenTrabajo = modalidadOrdenTrabajo;
    }

    public double getComision() {
        return comision;
    }

    public void setComision(double comision) {
        this.comision = comision;
    }

    public List<DetalleOrdenTrabajoVO> getContenido() {
        return contenido;
    }

    public void setContenido(List<DetalleOrdenTrabajoVO> contenido) {
        this.contenido = contenido;
    }
}
