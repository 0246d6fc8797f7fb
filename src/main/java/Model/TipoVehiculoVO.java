/*
 * Pairs an int code with a text description, both behind plain getters and setters that store
 * values unchecked.
 */
package Model;

public class TipoVehiculoVO {

    private int codigo;
    private String tip_descripcion;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getTip_descripcion() {
        return tip_descripcion;
    }

    public void setTip_descripcion(String tip_descripcion) {
        this.tip_descripcion = tip_descripcion;
    }
}
