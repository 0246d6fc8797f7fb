/*
 * Holds one proveedor record in eight fields, each behind a getter and setter that only store and
 * return values. prr_ruc and prr_nombre are free text with no length or format check.
 */
package Model;

public class Proveedor_respuestoVO {

    private int prr_id;
    /**
     * The RUC is a String, so its characters, including any leading zeros, are kept as given.
     */
    private String prr_ruc;
    private String prr_nombre;
    private String prr_observacion;
    /**
     * Int flag defaulting to 0; setPrr_borrado stores any int, not only 0 or 1.
     */
    private int prr_borrado;
    private String prr_maquina;
    private int prr_usuario;
    /**
     * The date is text set by the caller; nothing here stamps the current time.
     */
    private String prr_fecha;

    public int getPrr_id() {
        return prr_id;
    }

    public void setPrr_id(int prr_id) {
        this.prr_id = prr_id;
    }

    public String getPrr_ruc() {
        return prr_ruc;
    }

    public void setPrr_ruc(String prr_ruc) {
        this.prr_ruc = prr_ruc;
    }

    public String getPrr_nombre() {
        return prr_nombre;
    }

    public void setPrr_nombre(String prr_nombre) {
        this.prr_nombre = prr_nombre;
    }

    public String getPrr_observacion() {
        return prr_observacion;
    }

    public void setPrr_observacion(String prr_observacion) {
        this.prr_observacion = prr_observacion;
    }

    public int getPrr_borrado() {
        return prr_borrado;
    }

    public void setPrr_borrado(int prr_borrado) {
        this.prr_borrado = prr_borrado;
    }

    public String getPrr_maquina() {
        return prr_maquina;
    }

    public void setPrr_maquina(String prr_maquina) {
        this.prr_maquina = prr_maquina;
    }

    public int getPrr_usuario() {
        return prr_usuario;
    }

    public void setPrr_usuario(int prr_usuario) {
        this.prr_usuario = prr_usuario;
    }

    public String getPrr_fecha() {
        return prr_fecha;
    }

    public void setPrr_fecha(String prr_fecha) {
        this.prr_fecha = prr_fecha;
    }
}
