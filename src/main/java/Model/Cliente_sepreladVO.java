/*
 * Carries one client's identity and contact data as a mutable bean; each setter stores its
 * argument as given and each getter returns the stored value, with no validation or formatting.
 */
package Model;

public class Cliente_sepreladVO {

    private int codigo;
    private String nombre;
    /**
     * Cedula and ruc are kept as strings, so leading zeros or separators survive as entered;
     * nothing ties one to the other.
     */
    private String cedula;
    private String ruc;
    private String profesion;
    private String direccion;
    /**
     * The city is plain text here, not a reference to a CiudadVO.
     */
    private String ciudad;
    private String telefono;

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

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getProfesion() {
        return profesion;
    }

    public void setProfesion(String profesion) {
        this.profesion = profesion;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
