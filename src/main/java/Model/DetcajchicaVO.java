package Model;

/** Monto de una caja chica en una moneda (detcajchica; moneda 1 guarani, 2 dolar, 3 real, 4 peso, 5 euro). */
public class DetcajchicaVO {

    private int moneda;
    private double monto;

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }
}
