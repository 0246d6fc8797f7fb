/*
 * Mutable holder of company, owner and seller data as plain fields with getters and setters; it
 * runs no query and validates nothing, so each String stays null and codigo stays 0 until set.
 */
package Model;

public class EmpresaVO {

    private int codigo;
    private String empresa;
    private String propietario;
    private String cedula;
    /**
     * name, empresa and emp_nombre are three separate fields; setting one leaves the others
     * untouched, so a reader must use the same getter that the filling code used.
     */
    private String name;
    private String rucpropietario;
    /**
     * The four vendedor fields describe a seller apart from the owner fields above; none is copied
     * from or derived from another field.
     */
    private String vendedornombre;
    private String vendedorruc;
    private String vendedornacionalidad;
    private String vendedorestadocivil;
    private String emp_nombre;

    /**
     * Returns 0 when setCodigo was never called, the default for an int field.
     */
    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getPropietario() {
        return propietario;
    }

    public void setPropietario(String propietario) {
        this.propietario = propietario;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRucpropietario() {
        return rucpropietario;
    }

    public void setRucpropietario(String rucpropietario) {
        this.rucpropietario = rucpropietario;
    }

    public String getVendedornombre() {
        return vendedornombre;
    }

    public void setVendedornombre(String vendedornombre) {
        this.vendedornombre = vendedornombre;
    }

    public String getVendedorruc() {
        return vendedorruc;
    }

    public void setVendedorruc(String vendedorruc) {
        this.vendedorruc = vendedorruc;
    }

    public String getVendedornacionalidad() {
        return vendedornacionalidad;
    }

    public void setVendedornacionalidad(String vendedornacionalidad) {
        this.vendedornacionalidad = vendedornacionalidad;
    }

    public String getVendedorestadocivil() {
        return vendedorestadocivil;
    }

    public void setVendedorestadocivil(String vendedorestadocivil) {
        this.vendedorestadocivil = vendedorestadocivil;
    }

    public String getEmp_nombre() {
        return emp_nombre;
    }

    public void setEmp_nombre(String emp_nombre) {
        this.emp_nombre = emp_nombre;
    }
}
