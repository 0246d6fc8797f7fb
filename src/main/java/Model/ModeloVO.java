/*
 * Holds a model's integer code, a description and a type. The type is a String, so any text is
 * accepted and nothing checks it against a list.
 */
package Model;

public class ModeloVO {

    private int codigo;
    private String mo_descripcion;
    private String mo_tipo;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getMo_descripcion() {
        return mo_descripcion;
    }

    public void setMo_descripcion(String mo_descripcion) {
        this.mo_descripcion = mo_descripcion;
    }

    public String getMo_tipo() {
        return mo_tipo;
    }

    public void setMo_tipo(String mo_tipo) {
        this.mo_tipo = mo_tipo;
    }
}
