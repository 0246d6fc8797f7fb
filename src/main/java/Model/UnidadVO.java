/*
 * Pairs an int code with a description through plain accessors that store and return values
 * unchanged.
 */
package Model;

/** Unidad de medida (tabla unidad). */
public class UnidadVO {

    private int codigo;
    private String descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
