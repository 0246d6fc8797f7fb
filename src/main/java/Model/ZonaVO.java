/*
 * Two-field mutable holder with no validation; codigo starts at 0 and zon_descri at null, so code
 * showing the description must handle an unset zone.
 */
package Model;

/** Zona de cobranza (tabla zona); codigo es zon_cod. */
public class ZonaVO {

    private int codigo;
    private String zon_descri;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getZon_descri() {
        return zon_descri;
    }

    public void setZon_descri(String zon_descri) {
        this.zon_descri = zon_descri;
    }
}
