/*
 * Five fields with plain accessors record one entry; no setter checks or changes the value it
 * receives.
 */
package Model;

/** Una sena quitada automaticamente (tabla senaseliminados). */
public class SenaseliminadosVO {

    private int id;
    /**
     * chasis and cedula are Strings stored exactly as passed, null included.
     */
    private String chasis;
    private String cedula;
    /**
     * fecha is text, so its format is up to whoever fills the object; borrado defaults to 0.
     */
    private String fecha;
    private int borrado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }
}
