package Model;

/** Superclase de los VO identificados por un codigo y una marca de borrado. */
public class CodigoVO {

    private int codigo;
    private int borrado;

    public CodigoVO(int codigo, int borrado) {
        this.codigo = codigo;
        this.borrado = borrado;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }
}
