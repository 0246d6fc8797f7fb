/*
 * Carries an employee's numeric code, first name and surname; the two names are separate strings
 * and nothing here joins them for display.
 */
package Model;

public class EmpleadoVO {

    private int codigo;
    private String nombre;
    private String apellido;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }
}
