/*
 * One no-argument callback, actualizar, for the implementer to act on.
 */
package Util;

public interface InterfaceActualizar {

    void actualizar();
}
