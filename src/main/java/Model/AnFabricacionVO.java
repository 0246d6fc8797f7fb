/*
 * Mutable pair of an int codigo and a description string, with plain getters and setters and no
 * toString override.
 */
package Model;

public class AnFabricacionVO {

    private int codigo;
    private String anfa_descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getAnfa_descripcion() {
        return anfa_descripcion;
    }

    public void setAnfa_descripcion(String anfa_descripcion) {
        this.anfa_descripcion = anfa_descripcion;
    }
}
