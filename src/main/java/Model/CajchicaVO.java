package Model;

/** Apertura de caja chica de una terminal (cajchica). */
public class CajchicaVO {

    private int codigo;
    private double total;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
