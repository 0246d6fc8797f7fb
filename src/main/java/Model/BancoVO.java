/*
 * Mutable holder for a numeric codigo, a descripcion and an int borrado flag, with plain accessors
 * and no toString override.
 */
package Model;

public class BancoVO {

    private int codigo;
    private String descripcion;
    private int borrado;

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

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }
}
