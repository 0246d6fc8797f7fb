/*
 * Holds two independent String values behind plain getters and setters with no validation, so both
 * read back null until they are set.
 */
package Model;

public class VehiculoVO {

    private String ve_nrochasis;
    private String detallelargo;

    public String getVe_nrochasis() {
        return ve_nrochasis;
    }

    public void setVe_nrochasis(String ve_nrochasis) {
        this.ve_nrochasis = ve_nrochasis;
    }

    public String getDetallelargo() {
        return detallelargo;
    }

    public void setDetallelargo(String detallelargo) {
        this.detallelargo = detallelargo;
    }
}
