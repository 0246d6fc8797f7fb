/*
 * Two callbacks: one passes a code, the other a code, deposito number and lote.
 */
package Util;

public interface InterfaceProductos {

    void buscaProductos(String codigo);

    void locProducto(String codigo, int deposito, String lote);
}
