/*
 * Holds ten String fields with plain getters and setters and nothing else. Each starts as null, so
 * code that uses these values before they are set gets the text "null" from string concatenation,
 * or a NullPointerException from calling a method on them.
 */
package Model;

public class ParametroVO {

    private String razon;
    private String ruc;
    private String direccion;
    private String telefono;
    /**
     * The memo fields are separate Strings. The class does not join them, limit their length or
     * keep line breaks out of them.
     */
    private String memo1;
    private String memo2;
    private String memo3;
    private String memopagare;
    private String memocodbarra;
    /**
     * messa is stored and returned exactly as given, including null or empty text.
     */
    private String messa;

    public String getRazon() {
        return razon;
    }

    public void setRazon(String razon) {
        this.razon = razon;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getMemo2() {
        return memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo3() {
        return memo3;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public String getMemopagare() {
        return memopagare;
    }

    public void setMemopagare(String memopagare) {
        this.memopagare = memopagare;
    }

    public String getMemocodbarra() {
        return memocodbarra;
    }

    public void setMemocodbarra(String memocodbarra) {
        this.memocodbarra = memocodbarra;
    }

    public String getMessa() {
        return messa;
    }

    public void setMessa(String messa) {
        this.messa = messa;
    }
}
