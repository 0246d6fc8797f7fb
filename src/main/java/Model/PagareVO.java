/*
 * Pairs a credit number, pa_numcredito, with the String pa_cedcodeudor. The String keeps whatever
 * characters it is given, leading zeros included, and neither value is checked.
 */
package Model;

public class PagareVO {

    private int pa_numcredito;
    private String pa_cedcodeudor;

    public int getPa_numcredito() {
        return pa_numcredito;
    }

    public void setPa_numcredito(int pa_numcredito) {
        this.pa_numcredito = pa_numcredito;
    }

    public String getPa_cedcodeudor() {
        return pa_cedcodeudor;
    }

    public void setPa_cedcodeudor(String pa_cedcodeudor) {
        this.pa_cedcodeudor = pa_cedcodeudor;
    }
}
