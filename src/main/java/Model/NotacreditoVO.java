/*
 * Carries only the note's amount as a double, which is 0.0 until set.
 */
package Model;

/** Nota de credito emitida (nota_cab). */
public class NotacreditoVO {

    private double n_montodnota;

    public double getN_montodnota() {
        return n_montodnota;
    }

    public void setN_montodnota(double n_montodnota) {
        this.n_montodnota = n_montodnota;
    }
}
