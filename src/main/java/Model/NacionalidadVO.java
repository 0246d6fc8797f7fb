/*
 * Declares an empty class with no fields or methods.
 */
package Model;

public class NacionalidadVO {

}
