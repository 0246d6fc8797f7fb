/*
 * Pairs a numeric code with a description text; both are set and read through plain accessors with
 * no checks.
 */
package Model;

public class ColorVO {

    private int codigo;
    private String co_descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCo_descripcion() {
        return co_descripcion;
    }

    public void setCo_descripcion(String co_descripcion) {
        this.co_descripcion = co_descripcion;
    }
}
