/*
 * Wraps a single integer code, which is read and written unchanged.
 */
package Model;

public class ModalidadOrdenTrabajoVO {

    private int codigo;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }
}
