/*
 * One callback handing a sale number as int to recVenta.
 */
package Util;

public interface InterfaceRecVenta {

    void recVenta(int numventa);
}
