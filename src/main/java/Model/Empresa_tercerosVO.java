/*
 * Pairs a numeric id with a description text through plain accessors, with 0 and null as the unset
 * values.
 */
package Model;

/** Aseguradora u otra empresa de terceros (tabla empresa_terceros). */
public class Empresa_tercerosVO {

    private int empt_id;
    private String empt_descripcion;

    public int getEmpt_id() {
        return empt_id;
    }

    public void setEmpt_id(int empt_id) {
        this.empt_id = empt_id;
    }

    public String getEmpt_descripcion() {
        return empt_descripcion;
    }

    public void setEmpt_descripcion(String empt_descripcion) {
        this.empt_descripcion = empt_descripcion;
    }
}
