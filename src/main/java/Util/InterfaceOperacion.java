/*
 * Two callbacks: one passes a number, the other a number and client text.
 */
package Util;

public interface InterfaceOperacion {

    void numOperacion(int numero);

    void numOperaciones(int numero, String cliente);
}
