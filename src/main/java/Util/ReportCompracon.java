/*
 * Reuses the credit purchase report for a cash purchase, reading compracon_cab and passing
 * com_total again as the paid amount, so the printed balance is zero.
 */
package Util;

/** Una compra al contado (compracon_cab): pagada entera, saldo 0. */
public class ReportCompracon extends ReportCompracred {

    @Override
    public void runReport(int nro, int moneda) {
        muestra("select com_nro, com_fecha, com_nrofact, prov_descr, com_total, com_total as com_entrpar from compracon_cab"
                + " left join proveedores on com_proveedor=prov_cod where com_nro=" + nro, "COMPRA AL CONTADO", moneda);
    }
}
