/*
 * One callback handing an int code to busUsuario on the implementer.
 */
package Util;

public interface InterfaceUsuario {

    void busUsuario(int codigo);
}
