package Model;

/** Tarjeta de credito (tabla targeta). */
public class TargetaVO {

    private int codigo;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }
}
