/*
 * One callback handing an int code to recCodigo on the implementer.
 */
package Util;

public interface InterfaceEmpleado {

    void recCodigo(int codigo);
}
