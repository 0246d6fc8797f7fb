/*
 * One callback passing a boolean result to autorizacion on the implementer.
 */
package Util;

public interface InterfaceAutorizacion {

    void autorizacion(boolean b);
}
