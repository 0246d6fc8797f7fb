/*
 * Wraps a single double, intmora, which is read and written unchanged.
 */
package Model;

public class InteresVO {

    private double intmora;

    public double getIntmora() {
        return intmora;
    }

    public void setIntmora(double intmora) {
        this.intmora = intmora;
    }
}
