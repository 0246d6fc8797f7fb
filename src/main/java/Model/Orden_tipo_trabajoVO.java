/*
 * Holds a work order type: an integer code and its name, or_tip_nombre, both set and read
 * unchanged.
 */
package Model;

public class Orden_tipo_trabajoVO {

    private int codigo;
    private String or_tip_nombre;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getOr_tip_nombre() {
        return or_tip_nombre;
    }

    public void setOr_tip_nombre(String or_tip_nombre) {
        this.or_tip_nombre = or_tip_nombre;
    }
}
