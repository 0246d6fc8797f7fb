/*
 * One callback handing a String code to buscaCliente on the implementer.
 */
package Util;

public interface InterfaceClientes {

    void buscaCliente(String codigo);
}
