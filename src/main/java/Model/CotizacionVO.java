package Model;

/** Cotizacion del dia (tabla cotizacion): guaranies por dolar a la compra. */
public class CotizacionVO {

    private double dolarcompra;

    public double getDolarcompra() {
        return dolarcompra;
    }

    public void setDolarcompra(double dolarcompra) {
        this.dolarcompra = dolarcompra;
    }
}
