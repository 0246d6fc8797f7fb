/*
 * Links one count closing to a conteo code and four movement codes, each a bare int with plain
 * accessors and no lookups. Java's default of 0 matches the none convention, so a new instance
 * reads as having no conteo and no movements until the setters run.
 */
package Model;

/** Cierre de un conteo de caja (tabla conteo_cierre): el conteo y los ingresos y gastos que genero; 0 es ninguno. */
public class Conteo_cierreVO {

    private int cc_id;
    private int cc_codigoconteo;
    /**
     * The gs and us suffixes split each movement kind into two separate codes; the class neither
     * checks nor fills any of them.
     */
    private int cc_codigoingresogs;
    private int cc_codigoingresous;
    private int cc_codigogastogs;
    private int cc_codigogastous;

    public int getCc_id() {
        return cc_id;
    }

    public void setCc_id(int cc_id) {
        this.cc_id = cc_id;
    }

    public int getCc_codigoconteo() {
        return cc_codigoconteo;
    }

    public void setCc_codigoconteo(int cc_codigoconteo) {
        this.cc_codigoconteo = cc_codigoconteo;
    }

    public int getCc_codigoingresogs() {
        return cc_codigoingresogs;
    }

    public void setCc_codigoingresogs(int cc_codigoingresogs) {
        this.cc_codigoingresogs = cc_codigoingresogs;
    }

    public int getCc_codigoingresous() {
        return cc_codigoingresous;
    }

    public void setCc_codigoingresous(int cc_codigoingresous) {
        this.cc_codigoingresous = cc_codigoingresous;
    }

    public int getCc_codigogastogs() {
        return cc_codigogastogs;
    }

    public void setCc_codigogastogs(int cc_codigogastogs) {
        this.cc_codigogastogs = cc_codigogastogs;
    }

    public int getCc_codigogastous() {
        return cc_codigogastous;
    }

    public void setCc_codigogastous(int cc_codigogastous) {
        this.cc_codigogastous = cc_codigogastous;
    }
}
