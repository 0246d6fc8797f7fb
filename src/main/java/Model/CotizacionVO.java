/*
 * Stores five exchange-rate numbers as doubles with plain accessors; no conversion method lives
 * here, so a caller multiplies directly, e.g. 100 dollars at a dolarventa of 7300 gives 730000
 * guaranies.
 */
package Model;

/** Cotizacion del dia (tabla cotizacion): guaranies por dolar a la compra; a la venta, por dolar, real, peso y euro. */
public class CotizacionVO {

    /**
     * Only the dollar has a buying rate; the other currencies carry a selling rate alone.
     */
    private double dolarcompra;
    private double dolarventa;
    private double realventa;
    private double pesoventa;
    private double euroventa;

    public double getDolarcompra() {
        return dolarcompra;
    }

    public void setDolarcompra(double dolarcompra) {
        this.dolarcompra = dolarcompra;
    }

    public double getDolarventa() {
        return dolarventa;
    }

    public void setDolarventa(double dolarventa) {
        this.dolarventa = dolarventa;
    }

    public double getRealventa() {
        return realventa;
    }

    public void setRealventa(double realventa) {
        this.realventa = realventa;
    }

    public double getPesoventa() {
        return pesoventa;
    }

    public void setPesoventa(double pesoventa) {
        this.pesoventa = pesoventa;
    }

    public double getEuroventa() {
        return euroventa;
    }

    public void setEuroventa(double euroventa) {
        this.euroventa = euroventa;
    }
}
