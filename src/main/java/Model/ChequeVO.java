/*
 * Holds one cheque row as a plain mutable bean: three fields, each with a getter and a setter that
 * pass the value through without any check.
 */
package Model;

/** Cheque recibido (chequereci); tipoplazo 1 al dia, 2 a plazo. */
public class ChequeVO {

    private int codigo;
    /**
     * Nothing restricts this to 1 or 2; any int is stored, and a new instance reads 0 until set.
     */
    private int tipoplazo;
    private double monto;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getTipoplazo() {
        return tipoplazo;
    }

    public void setTipoplazo(int tipoplazo) {
        this.tipoplazo = tipoplazo;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }
}
