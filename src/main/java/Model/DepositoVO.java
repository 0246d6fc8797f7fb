/*
 * Describes a storage place with a code, a description, contact fields and a deletion flag; each
 * accessor reads or writes one field without checks. borrado is an int flag that defaults to 0,
 * and the class does not filter or act on it.
 */
package Model;

public class DepositoVO {

    private int codigo;
    private String descripcion;
    private String encargado;
    private String telefono;
    private String direccion;
    private int borrado;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEncargado() {
        return encargado;
    }

    public void setEncargado(String encargado) {
        this.encargado = encargado;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }
}
