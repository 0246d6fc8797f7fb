/*
 * Mutable record for one payment with thirty-eight fields, all reached through plain getters and
 * setters that never compute, check or derive anything. Related-looking values sit side by side:
 * int fields such as efectivo or cheque, double totals such as totalcheque, groups prefixed tote
 * and totvue, and the overall totalgs, montoreci and vuelto. Because every setter writes only its
 * own field, a caller that changes one value must update any others that depend on it, since the
 * object never keeps them in step. The client is held as a ClienteVO object rather than a number.
 */
package Model;

public class PagoventaVO {

    private int codigo;
    private int nroperacion;
    private int tipooperacion;
    private int nrosuboperacion;
    /**
     * Both are plain Strings, so any text is accepted, and comparing two of them orders them
     * character by character, not by time.
     */
    private String fecha;
    private String hora;
    /**
     * Only the reference is kept: getCliente returns the same ClienteVO that was passed in, so
     * edits made through it show up here. It is null until setCliente runs.
     */
    private ClienteVO cliente;
    private int usuario;
    /**
     * Any int is stored, the class assigns no meaning to 0 or 1, and an unset instance reads 0.
     */
    private int borrado;
    private double totalgs;
    private double montoreci;
    /**
     * vuelto is not computed from montoreci and totalgs. With totalgs 80000 and montoreci 100000
     * it stays 0.0 until a caller stores a value, whatever the other two hold.
     */
    private double vuelto;
    private double exoneracion;
    private double pven_interes;
    /**
     * pven_nrorecibo is an int, so leading zeros are lost and values above 2147483647 cannot be
     * stored.
     */
    private int pven_nrorecibo;
    /**
     * These seven ints are independent of the double totals below. Setting cheque does not touch
     * totalcheque, and each reads 0 when unset.
     */
    private int efectivo;
    private int cheque;
    private int tcredito;
    private int tdebito;
    private int nota;
    private int giro;
    private int depbancario;
    /**
     * Doubles are exact only for integers up to 2^53 and for fractions with power-of-two
     * denominators. Whole-number totals therefore stay exact, but a sum of many fractional amounts
     * can gain rounding error.
     */
    private double totalcheque;
    private double totaltcredito;
    private double totaltdebito;
    private double totalnota;
    private double totalgiro;
    private double totaldepbancario;
    /**
     * Five separately set totals. Nothing here converts between them or checks that they add up to
     * montoreci or totalgs.
     */
    private double toteguarani;
    private double totedolar;
    private double totereal;
    private double totepeso;
    private double toteeuro;
    /**
     * These follow the same pattern as the tote fields: five independent doubles, none of them
     * derived from vuelto.
     */
    private double totvueguarani;
    private double totvuedolar;
    private double totvuereal;
    private double totvuepeso;
    private double totvueeuro;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getNroperacion() {
        return nroperacion;
    }

    public void setNroperacion(int nroperacion) {
        this.nroperacion = nroperacion;
    }

    public int getTipooperacion() {
        return tipooperacion;
    }

    public void setTipooperacion(int tipooperacion) {
        this.tipooperacion = tipooperacion;
    }

    public int getNrosuboperacion() {
        return nrosuboperacion;
    }

    public void setNrosuboperacion(int nrosuboperacion) {
        this.nrosuboperacion = nrosuboperacion;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public double getTotalgs() {
        return totalgs;
    }

    public void setTotalgs(double totalgs) {
        this.totalgs = totalgs;
    }

    public double getMontoreci() {
        return montoreci;
    }

    public void setMontoreci(double montoreci) {
        this.montoreci = montoreci;
    }

    public double getVuelto() {
        return vuelto;
    }

    public void setVuelto(double vuelto) {
        this.vuelto = vuelto;
    }

    public double getExoneracion() {
        return exoneracion;
    }

    public void setExoneracion(double exoneracion) {
        this.exoneracion = exoneracion;
    }

    public double getPven_interes() {
        return pven_interes;
    }

    public void setPven_interes(double pven_interes) {
        this.pven_interes = pven_interes;
    }

    public int getPven_nrorecibo() {
        return pven_nrorecibo;
    }

    public void setPven_nrorecibo(int pven_nrorecibo) {
        this.pven_nrorecibo = pven_nrorecibo;
    }

    public int getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(int efectivo) {
        this.efectivo = efectivo;
    }

    public int getCheque() {
        return cheque;
    }

    public void setCheque(int cheque) {
        this.cheque = cheque;
    }

    public int getTcredito() {
        return tcredito;
    }

    public void setTcredito(int tcredito) {
        this.tcredito = tcredito;
    }

    public int getTdebito() {
        return tdebito;
    }

    public void setTdebito(int tdebito) {
        this.tdebito = tdebito;
    }

    public int getNota() {
        return nota;
    }

    public void setNota(int nota) {
        this.nota = nota;
    }

    public int getGiro() {
        return giro;
    }

    public void setGiro(int giro) {
        this.giro = giro;
    }

    public int getDepbancario() {
        return depbancario;
    }

    public void setDepbancario(int depbancario) {
        this.depbancario = depbancario;
    }

    public double getTotalcheque() {
        return totalcheque;
    }

    public void setTotalcheque(double totalcheque) {
        this.totalcheque = totalcheque;
    }

    public double getTotaltcredito() {
        return totaltcredito;
    }

    public void setTotaltcredito(double totaltcredito) {
        this.totaltcredito = totaltcredito;
    }

    public double getTotaltdebito() {
        return totaltdebito;
    }

    public void setTotaltdebito(double totaltdebito) {
        this.totaltdebito = totaltdebito;
    }

    public double getTotalnota() {
        return totalnota;
    }

    public void setTotalnota(double totalnota) {
        this.totalnota = totalnota;
    }

    public double getTotalgiro() {
        return totalgiro;
    }

    public void setTotalgiro(double totalgiro) {
        this.totalgiro = totalgiro;
    }

    public double getTotaldepbancario() {
        return totaldepbancario;
    }

    public void setTotaldepbancario(double totaldepbancario) {
        this.totaldepbancario = totaldepbancario;
    }

    public double getToteguarani() {
        return toteguarani;
    }

    public void setToteguarani(double toteguarani) {
        this.toteguarani = toteguarani;
    }

    public double getTotedolar() {
        return totedolar;
    }

    public void setTotedolar(double totedolar) {
        this.totedolar = totedolar;
    }

    public double getTotereal() {
        return totereal;
    }

    public void setTotereal(double totereal) {
        this.totereal = totereal;
    }

    public double getTotepeso() {
        return totepeso;
    }

    public void setTotepeso(double totepeso) {
        this.totepeso = totepeso;
    }

    public double getToteeuro() {
        return toteeuro;
    }

    public void setToteeuro(double toteeuro) {
        this.toteeuro = toteeuro;
    }

    public double getTotvueguarani() {
        return totvueguarani;
    }

    public void setTotvueguarani(double totvueguarani) {
        this.totvueguarani = totvueguarani;
    }

    public double getTotvuedolar() {
        return totvuedolar;
    }

    public void setTotvuedolar(double totvuedolar) {
        this.totvuedolar = totvuedolar;
    }

    public double getTotvuereal() {
        return totvuereal;
    }

    public void setTotvuereal(double totvuereal) {
        this.totvuereal = totvuereal;
    }

    public double getTotvuepeso() {
        return totvuepeso;
    }

    public void setTotvuepeso(double totvuepeso) {
        this.totvuepeso = totvuepeso;
    }

    public double getTotvueeuro() {
        return totvueeuro;
    }

    public void setTotvueeuro(double totvueeuro) {
        this.totvueeuro = totvueeuro;
    }
}
