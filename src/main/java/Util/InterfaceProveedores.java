/*
 * One callback handing an int code to buscaProveedor on the implementer.
 */
package Util;

public interface InterfaceProveedores {

    void buscaProveedor(int codigo);
}
