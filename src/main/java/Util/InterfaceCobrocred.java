/*
 * One no-argument callback, actualizaCred, for the implementer to act on.
 */
package Util;

public interface InterfaceCobrocred {

    void actualizaCred();
}
