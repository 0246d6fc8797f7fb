/*
 * Holds one users row in sixteen fields with plain getters and setters. Names, email, password and
 * role are Strings, and every other field is an int stored exactly as given.
 */
package Model;

public class UsersVO {

    private int id;
    private String first_name;
    private String last_name;
    /**
     * email is stored exactly as passed, with no format or case check here.
     */
    private String email;
    /**
     * The setter stores the given String unchanged, and the getter returns it as is.
     */
    private String password;
    /**
     * role is free text while tipo below is an int; the class keeps both and links neither.
     */
    private String role;
    /**
     * active and the int fields after it default to 0, so an unset object reads 0 for each.
     */
    private int active;
    private int tipo;
    /**
     * empleado and empresa hold int ids, not objects.
     */
    private int empleado;
    private int empresa;
    private int fotogrilla;
    /**
     * vendedor, gerente, chapista, lavadero and elnonix are separate ints; setting one does not
     * change another, and any int is accepted.
     */
    private int vendedor;
    private int gerente;
    private int chapista;
    private int lavadero;
    private int elnonix;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getEmpleado() {
        return empleado;
    }

    public void setEmpleado(int empleado) {
        this.empleado = empleado;
    }

    public int getEmpresa() {
        return empresa;
    }

    public void setEmpresa(int empresa) {
        this.empresa = empresa;
    }

    public int getFotogrilla() {
        return fotogrilla;
    }

    public void setFotogrilla(int fotogrilla) {
        this.fotogrilla = fotogrilla;
    }

    public int getVendedor() {
        return vendedor;
    }

    public void setVendedor(int vendedor) {
        this.vendedor = vendedor;
    }

    public int getGerente() {
        return gerente;
    }

    public void setGerente(int gerente) {
        this.gerente = gerente;
    }

    public int getChapista() {
        return chapista;
    }

    public void setChapista(int chapista) {
        this.chapista = chapista;
    }

    public int getLavadero() {
        return lavadero;
    }

    public void setLavadero(int lavadero) {
        this.lavadero = lavadero;
    }

    public int getElnonix() {
        return elnonix;
    }

    public void setElnonix(int elnonix) {
        this.elnonix = elnonix;
    }
}
