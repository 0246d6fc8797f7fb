/*
 * Mutable record of seven fields with pass-through getters and setters. The two id ints, the user
 * int and the flag int read 0 until set, and the three Strings read null; the class neither
 * validates nor relates any of them.
 */
package Model;

public class PedidorepuestoVO {

    private int prp_proveedorid;
    private int prp_productoid;
    private String prp_observacion;
    private int prp_usuario;
    /**
     * prp_fecha is free text, so any format is accepted, and no date arithmetic or ordering by
     * time is possible without parsing it first.
     */
    private String prp_fecha;
    private String prp_maquina;
    private int prp_borrado;

    public int getPrp_proveedorid() {
        return prp_proveedorid;
    }

    public void setPrp_proveedorid(int prp_proveedorid) {
        this.prp_proveedorid = prp_proveedorid;
    }

    public int getPrp_productoid() {
        return prp_productoid;
    }

    public void setPrp_productoid(int prp_productoid) {
        this.prp_productoid = prp_productoid;
    }

    public String getPrp_observacion() {
        return prp_observacion;
    }

    public void setPrp_observacion(String prp_observacion) {
        this.prp_observacion = prp_observacion;
    }

    public int getPrp_usuario() {
        return prp_usuario;
    }

    public void setPrp_usuario(int prp_usuario) {
        this.prp_usuario = prp_usuario;
    }

    public String getPrp_fecha() {
        return prp_fecha;
    }

    public void setPrp_fecha(String prp_fecha) {
        this.prp_fecha = prp_fecha;
    }

    public String getPrp_maquina() {
        return prp_maquina;
    }

    public void setPrp_maquina(String prp_maquina) {
        this.prp_maquina = prp_maquina;
    }

    public int getPrp_borrado() {
        return prp_borrado;
    }

    public void setPrp_borrado(int prp_borrado) {
        this.prp_borrado = prp_borrado;
    }
}
