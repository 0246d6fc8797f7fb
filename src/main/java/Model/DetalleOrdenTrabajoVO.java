/*
 * Holds one task of a work order: the order and task type, a description, an estimated date and
 * time, three confirming employees with their own exit dates and times, an assigned employee, plus
 * state, deletion flag, total and an int type. All accessors are plain, so the class enforces no
 * order among the three confirmations.
 */
package Model;

public class DetalleOrdenTrabajoVO {

    private int codigo;
    /**
     * Refers back to its OrdenTrabajoVO by reference; nothing here registers this detail in that
     * order.
     */
    private OrdenTrabajoVO ordenTrabajo;
    private Orden_tipo_trabajoVO tipoTrabajo;
    private String descripcion;
    private String fechaEstimada;
    private String horaEstimada;
    /**
     * Three separate EmpleadoVO slots; any may be null, and the same employee object may fill more
     * than one.
     */
    private EmpleadoVO confirmacionResponsable;
    private EmpleadoVO confirmacionSupervisor;
    private EmpleadoVO confirmacionFinal;
    /**
     * Each confirmation stage has its own fecha and hora strings, and no method sets an employee
     * and its pair together, so they can disagree, e.g. confirmacionSupervisor set while
     * fechaSalidaSupervisor stays null.
     */
    private String fechaSalidaResponsable;
    private String horaSalidaResponsable;
    private String fechaSalidaSupervisor;
    private String horaSalidaSupervisor;
    private String fechaSalidaFinal;
    private String horaSalidaFinal;
    /**
     * Distinct from the three confirmation slots; it can hold a different employee or none.
     */
    private EmpleadoVO encargadoTrabajo;
    private int estado;
    private int borrado;
    /**
     * total is a stored double, not computed from other fields.
     */
    private double total;
    /**
     * Two type-like fields exist: tipoTrabajo is an object and tipo a bare int, and nothing links
     * them.
     */
    private int tipo;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public OrdenTrabajoVO getOrdenTrabajo() {
        return ordenTrabajo;
    }

    public void setOrdenTrabajo(OrdenTrabajoVO ordenTrabajo) {
        this.ordenTrabajo = ordenTrabajo;
    }

    public Orden_tipo_trabajoVO getTipoTrabajo() {
        return tipoTrabajo;
    }

    public void setTipoTrabajo(Orden_tipo_trabajoVO tipoTrabajo) {
        this.tipoTrabajo = tipoTrabajo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getFechaEstimada() {
        return fechaEstimada;
    }

    public void setFechaEstimada(String fechaEstimada) {
        this.fechaEstimada = fechaEstimada;
    }

    public String getHoraEstimada() {
        return horaEstimada;
    }

    public void setHoraEstimada(String horaEstimada) {
        this.horaEstimada = horaEstimada;
    }

    public EmpleadoVO getConfirmacionResponsable() {
        return confirmacionResponsable;
    }

    public void setConfirmacionResponsable(EmpleadoVO confirmacionResponsable) {
        this.confirmacionResponsable = confirmacionResponsable;
    }

    public EmpleadoVO getConfirmacionSupervisor() {
        return confirmacionSupervisor;
    }

    public void setConfirmacionSupervisor(EmpleadoVO confirmacionSupervisor) {
        this.confirmacionSupervisor = confirmacionSupervisor;
    }

    public EmpleadoVO getConfirmacionFinal() {
        return confirmacionFinal;
    }

    public void setConfirmacionFinal(EmpleadoVO confirmacionFinal) {
        this.confirmacionFinal = confirmacionFinal;
    }

    public String getFechaSalidaResponsable() {
        return fechaSalidaResponsable;
    }

    public void setFechaSalidaResponsable(String fechaSalidaResponsable) {
        this.fechaSalidaResponsable = fechaSalidaResponsable;
    }

    public String getHoraSalidaResponsable() {
        return horaSalidaResponsable;
    }

    public void setHoraSalidaResponsable(String horaSalidaResponsable) {
        this.horaSalidaResponsable = horaSalidaResponsable;
    }

    public String getFechaSalidaSupervisor() {
        return fechaSalidaSupervisor;
    }

    public void setFechaSalidaSupervisor(String fechaSalidaSupervisor) {
        this.fechaSalidaSupervisor = fechaSalidaSupervisor;
    }

    public String getHoraSalidaSupervisor() {
        return horaSalidaSupervisor;
    }

    public void setHoraSalidaSupervisor(String horaSalidaSupervisor) {
        this.horaSalidaSupervisor = horaSalidaSupervisor;
    }

    public String getFechaSalidaFinal() {
        return fechaSalidaFinal;
    }

    public void setFechaSalidaFinal(String fechaSalidaFinal) {
        this.fechaSalidaFinal = fechaSalidaFinal;
    }

    public String getHoraSalidaFinal() {
        return horaSalidaFinal;
    }

    public void setHoraSalidaFinal(String horaSalidaFinal) {
        this.horaSalidaFinal = horaSalidaFinal;
    }

    public EmpleadoVO getEncargadoTrabajo() {
        return encargadoTrabajo;
    }

    public void setEncargadoTrabajo(EmpleadoVO encargadoTrabajo) {
        this.encargadoTrabajo = encargadoTrabajo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
