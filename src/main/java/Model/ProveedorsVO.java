/*
 * Carries one proveedor row in seven fields with plain accessors that store and return values as
 * given. It has no prefixed names and no RUC field.
 */
package Model;

public class ProveedorsVO {

    /**
     * id defaults to 0 until setId is called; the class never assigns it on its own.
     */
    private int id;
    private String nombre;
    private String observacion;
    /**
     * borrado is an int that accepts any value, and 0 is also its default for an unset object.
     */
    private int borrado;
    private String maquina;
    private int usuario;
    /**
     * fecha is a String stored as given, so no date parsing happens here.
     */
    private String fecha;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
