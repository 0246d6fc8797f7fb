/*
 * Mutable bean with one field per stored value of a cash closing: identity and timing fields, an
 * opening amount and many double totals, each reached only through its getter and setter. Nothing
 * here computes or checks a value, so totals such as totingreso, totegreso and efecaja hold
 * whatever the caller set. Keeping them consistent with the individual totals is the job of the
 * code that fills the bean. Every double starts at 0.0, so a total that was never set reads as
 * zero, not as missing.
 */
package Model;

/** Un cierre de caja (fila de arqcaja o arqcajageneral); los montos en guaranies. */
public class ArqueoVO {

    /**
     * codigo is the closing's numeric key, while caja is held as text rather than as a numeric
     * reference.
     */
    private int codigo;
    private String caja;
    /**
     * fecha, fechacarga and hora are plain strings with no parsing or format check in this class,
     * so two dates compare only as text.
     */
    private String fecha;
    private String fechacarga;
    private String hora;
    /**
     * usuario is an int reference and reads 0 when unset.
     */
    private int usuario;
    /**
     * cajinicial opens the run of double amounts; sums of many doubles can show small rounding
     * differences.
     */
    private double cajinicial;
    /**
     * The sales, discount, cheque, note and card totals each have their own field, and none is
     * derived from another inside the bean.
     */
    private double totvencontado;
    private double totvencredito;
    private double totdescontado;
    private double totdescredito;
    private double totchedia;
    private double totcheplazo;
    private double totnota;
    private double tottarcredito;
    private double tottardebito;
    /**
     * compcontado and comcrepagados break the tot prefix used around them, so their accessors are
     * getCompcontado and getComcrepagados. Renaming a field means renaming both of its accessors.
     */
    private double compcontado;
    private double comcrepagados;
    private double faccrecobrado;
    private double totentregacobrada;
    private double totcuotacobrada;
    private double tototrosingresos;
    /**
     * totgasto, totingreso and totegreso sit beside the per-category totals, and no link between
     * them is enforced here.
     */
    private double totgasto;
    private double totingreso;
    private double totegreso;
    /**
     * efecaja is a single figure, while the five totefecaj fields after it each carry their own
     * suffix. The class does not check that they agree with efecaja.
     */
    private double efecaja;
    private double totefecajguarani;
    private double totefecajdolar;
    private double totefecajreal;
    private double totefecajpeso;
    private double totefecajeuro;
    /**
     * From here on the fields use an arq_ prefix, which is kept in the accessor names as getArq_
     * and setArq_. Code that maps columns to setters must use these exact names.
     */
    private double arq_totgiro;
    private double arq_totdepbancario;
    private double arq_totconsumicion;
    private double arq_totocupacion;
    private double arq_totpiscina;
    private double arq_totcarrito;
    private double arq_totsalon;
    private double arq_tototrasentradas;
    private double arq_totaladelanto;
    /**
     * arq_totalsalario closes the list; adding a value means adding a field plus its getter and
     * setter.
     */
    private double arq_totalsalario;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechacarga() {
        return fechacarga;
    }

    public void setFechacarga(String fechacarga) {
        this.fechacarga = fechacarga;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public double getCajinicial() {
        return cajinicial;
    }

    public void setCajinicial(double cajinicial) {
        this.cajinicial = cajinicial;
    }

    public double getTotvencontado() {
        return totvencontado;
    }

    public void setTotvencontado(double totvencontado) {
        this.totvencontado = totvencontado;
    }

    public double getTotvencredito() {
        return totvencredito;
    }

    public void setTotvencredito(double totvencredito) {
        this.totvencredito = totvencredito;
    }

    public double getTotdescontado() {
        return totdescontado;
    }

    public void setTotdescontado(double totdescontado) {
        this.totdescontado = totdescontado;
    }

    public double getTotdescredito() {
        return totdescredito;
    }

    public void setTotdescredito(double totdescredito) {
        this.totdescredito = totdescredito;
    }

    public double getTotchedia() {
        return totchedia;
    }

    public void setTotchedia(double totchedia) {
        this.totchedia = totchedia;
    }

    public double getTotcheplazo() {
        return totcheplazo;
    }

    public void setTotcheplazo(double totcheplazo) {
        this.totcheplazo = totcheplazo;
    }

    public double getTotnota() {
        return totnota;
    }

    public void setTotnota(double totnota) {
        this.totnota = totnota;
    }

    public double getTottarcredito() {
        return tottarcredito;
    }

    public void setTottarcredito(double tottarcredito) {
        this.tottarcredito = tottarcredito;
    }

    public double getTottardebito() {
        return tottardebito;
    }

    public void setTottardebito(double tottardebito) {
        this.tottardebito = tottardebito;
    }

    public double getCompcontado() {
        return compcontado;
    }

    public void setCompcontado(double compcontado) {
        this.compcontado = compcontado;
    }

    public double getComcrepagados() {
        return comcrepagados;
    }

    public void setComcrepagados(double comcrepagados) {
        this.comcrepagados = comcrepagados;
    }

    public double getFaccrecobrado() {
        return faccrecobrado;
    }

    public void setFaccrecobrado(double faccrecobrado) {
        this.faccrecobrado = faccrecobrado;
    }

    public double getTotentregacobrada() {
        return totentregacobrada;
    }

    public void setTotentregacobrada(double totentregacobrada) {
        this.totentregacobrada = totentregacobrada;
    }

    public double getTotcuotacobrada() {
        return totcuotacobrada;
    }

    public void setTotcuotacobrada(double totcuotacobrada) {
        this.totcuotacobrada = totcuotacobrada;
    }

    public double getTototrosingresos() {
        return tototrosingresos;
    }

    public void setTototrosingresos(double tototrosingresos) {
        this.tototrosingresos = tototrosingresos;
    }

    public double getTotgasto() {
        return totgasto;
    }

    public void setTotgasto(double totgasto) {
        this.totgasto = totgasto;
    }

    public double getTotingreso() {
        return totingreso;
    }

    public void setTotingreso(double totingreso) {
        this.totingreso = totingreso;
    }

    public double getTotegreso() {
        return totegreso;
    }

    public void setTotegreso(double totegreso) {
        this.totegreso = totegreso;
    }

    public double getEfecaja() {
        return efecaja;
    }

    public void setEfecaja(double efecaja) {
        this.efecaja = efecaja;
    }

    public double getTotefecajguarani() {
        return totefecajguarani;
    }

    public void setTotefecajguarani(double totefecajguarani) {
        this.totefecajguarani = totefecajguarani;
    }

    public double getTotefecajdolar() {
        return totefecajdolar;
    }

    public void setTotefecajdolar(double totefecajdolar) {
        this.totefecajdolar = totefecajdolar;
    }

    public double getTotefecajreal() {
        return totefecajreal;
    }

    public void setTotefecajreal(double totefecajreal) {
        this.totefecajreal = totefecajreal;
    }

    public double getTotefecajpeso() {
        return totefecajpeso;
    }

    public void setTotefecajpeso(double totefecajpeso) {
        this.totefecajpeso = totefecajpeso;
    }

    public double getTotefecajeuro() {
        return totefecajeuro;
    }

    public void setTotefecajeuro(double totefecajeuro) {
        this.totefecajeuro = totefecajeuro;
    }

    public double getArq_totgiro() {
        return arq_totgiro;
    }

    public void setArq_totgiro(double arq_totgiro) {
        this.arq_totgiro = arq_totgiro;
    }

    public double getArq_totdepbancario() {
        return arq_totdepbancario;
    }

    public void setArq_totdepbancario(double arq_totdepbancario) {
        this.arq_totdepbancario = arq_totdepbancario;
    }

    public double getArq_totconsumicion() {
        return arq_totconsumicion;
    }

    public void setArq_totconsumicion(double arq_totconsumicion) {
        this.arq_totconsumicion = arq_totconsumicion;
    }

    public double getArq_totocupacion() {
        return arq_totocupacion;
    }

    public void setArq_totocupacion(double arq_totocupacion) {
        this.arq_totocupacion = arq_totocupacion;
    }

    public double getArq_totpiscina() {
        return arq_totpiscina;
    }

    public void setArq_totpiscina(double arq_totpiscina) {
        this.arq_totpiscina = arq_totpiscina;
    }

    public double getArq_totcarrito() {
        return arq_totcarrito;
    }

    public void setArq_totcarrito(double arq_totcarrito) {
        this.arq_totcarrito = arq_totcarrito;
    }

    public double getArq_totsalon() {
        return arq_totsalon;
    }

    public void setArq_totsalon(double arq_totsalon) {
        this.arq_totsalon = arq_totsalon;
    }

    public double getArq_tototrasentradas() {
        return arq_tototrasentradas;
    }

    public void setArq_tototrasentradas(double arq_tototrasentradas) {
        this.arq_tototrasentradas = arq_tototrasentradas;
    }

    public double getArq_totaladelanto() {
        return arq_totaladelanto;
    }

    public void setArq_totaladelanto(double arq_totaladelanto) {
        this.arq_totaladelanto = arq_totaladelanto;
    }

    public double getArq_totalsalario() {
        return arq_totalsalario;
    }

    public void setArq_totalsalario(double arq_totalsalario) {
        this.arq_totalsalario = arq_totalsalario;
    }
}
