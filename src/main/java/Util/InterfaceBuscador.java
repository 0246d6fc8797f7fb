/*
 * One callback handing a String code to recCodigo on the implementer.
 */
package Util;

public interface InterfaceBuscador {

    void recCodigo(String codigo);
}
