/*
 * Carries an importer's integer code and its imp_razon text through plain getters and setters,
 * with no checks on either value.
 */
package Model;

public class ImportadorVO {

    private int codigo;
    private String imp_razon;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getImp_razon() {
        return imp_razon;
    }

    public void setImp_razon(String imp_razon) {
        this.imp_razon = imp_razon;
    }
}
