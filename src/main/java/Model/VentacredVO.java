/*
 * Holds one credit sale as plain values: the client, several dates kept as text, int codes for
 * payment, collection, operation, collector and currency, the installment count and amounts,
 * totals and balance, a chassis string, a verification result, the venc_ group and the day's
 * quote. Every accessor only reads or writes its own field, with no checks, conversions or derived
 * values, so any rule that links the amounts is kept by whoever fills the object. A new instance
 * passes 0 and 0 to CodigoVO and leaves numbers at 0 and references null until they are set.
 */
package Model;

/** Credito de venta (tabla ventacre). */
public class VentacredVO extends CodigoVO {

    /**
     * Stays null until setCliente is called; getCliente returns the same reference that was
     * stored, so changes made through it are seen by every holder of this object.
     */
    private ClienteVO cliente;
    /**
     * The four date fields keep the text exactly as given; nothing here parses them or checks
     * their format or order.
     */
    private String fecha;
    private String fechacarga;
    private String fechaini;
    private String fecentrega;
    /**
     * These int codes are stored as passed, with no range check, and 0 is also the default before
     * any setter runs, so a zero can mean either.
     */
    private int tipopago;
    private int tipcobro;
    private int tipoperacion;
    private int cantcuota;
    private int cobrador;
    private int numventa;
    private int moneda;
    private double interes;
    /**
     * montoxcuo is not derived from totalcredit and cantcuota: with cantcuota 12 and montoxcuo
     * 100000, nothing here checks that against totalcredit.
     */
    private double montoxcuo;
    /**
     * totalcredit, entrega, inientrega and saldo are independent fields: setting one never updates
     * another, so saldo is not recomputed when entrega changes.
     */
    private double totalcredit;
    private double entrega;
    private double inientrega;
    private double saldo;
    private String chasis;
    private String resultadoverificacion;
    /**
     * The venc_ fields are set one by one like the rest; the int ones start at 0 and the String
     * one at null.
     */
    private String venc_poliza;
    private int venc_tiposeguro;
    private double venc_costo;
    private double venc_montocuotaunit;
    private int venc_inideudaseguro;
    private int venc_empresaseguro;
    /**
     * Stored by reference like cliente, and null until setCotizaciondia is called.
     */
    private CotizacionVO cotizaciondia;

    /**
     * Passes 0 and 0 to CodigoVO; this no-argument constructor is the only one, so every instance
     * starts from those values there.
     */
    public VentacredVO() {
        super(0, 0);
    }

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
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

    public String getFechaini() {
        return fechaini;
    }

    public void setFechaini(String fechaini) {
        this.fechaini = fechaini;
    }

    public String getFecentrega() {
        return fecentrega;
    }

    public void setFecentrega(String fecentrega) {
        this.fecentrega = fecentrega;
    }

    public int getTipopago() {
        return tipopago;
    }

    public void setTipopago(int tipopago) {
        this.tipopago = tipopago;
    }

    public int getTipcobro() {
        return tipcobro;
    }

    public void setTipcobro(int tipcobro) {
        this.tipcobro = tipcobro;
    }

    public int getTipoperacion() {
        return tipoperacion;
    }

    public void setTipoperacion(int tipoperacion) {
        this.tipoperacion = tipoperacion;
    }

    public int getCantcuota() {
        return cantcuota;
    }

    public void setCantcuota(int cantcuota) {
        this.cantcuota = cantcuota;
    }

    public int getCobrador() {
        return cobrador;
    }

    public void setCobrador(int cobrador) {
        this.cobrador = cobrador;
    }

    public int getNumventa() {
        return numventa;
    }

    public void setNumventa(int numventa) {
        this.numventa = numventa;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public double getInteres() {
        return interes;
    }

    public void setInteres(double interes) {
        this.interes = interes;
    }

    public double getMontoxcuo() {
        return montoxcuo;
    }

    public void setMontoxcuo(double montoxcuo) {
        this.montoxcuo = montoxcuo;
    }

    public double getTotalcredit() {
        return totalcredit;
    }

    public void setTotalcredit(double totalcredit) {
        this.totalcredit = totalcredit;
    }

    public double getEntrega() {
        return entrega;
    }

    public void setEntrega(double entrega) {
        this.entrega = entrega;
    }

    public double getInientrega() {
        return inientrega;
    }

    public void setInientrega(double inientrega) {
        this.inientrega = inientrega;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getResultadoverificacion() {
        return resultadoverificacion;
    }

    public void setResultadoverificacion(String resultadoverificacion) {
        this.resultadoverificacion = resultadoverificacion;
    }

    public String getVenc_poliza() {
        return venc_poliza;
    }

    public void setVenc_poliza(String venc_poliza) {
        this.venc_poliza = venc_poliza;
    }

    public int getVenc_tiposeguro() {
        return venc_tiposeguro;
    }

    public void setVenc_tiposeguro(int venc_tiposeguro) {
        this.venc_tiposeguro = venc_tiposeguro;
    }

    public double getVenc_costo() {
        return venc_costo;
    }

    public void setVenc_costo(double venc_costo) {
        this.venc_costo = venc_costo;
    }

    public double getVenc_montocuotaunit() {
        return venc_montocuotaunit;
    }

    public void setVenc_montocuotaunit(double venc_montocuotaunit) {
        this.venc_montocuotaunit = venc_montocuotaunit;
    }

    public int getVenc_inideudaseguro() {
        return venc_inideudaseguro;
    }

    public void setVenc_inideudaseguro(int venc_inideudaseguro) {
        this.venc_inideudaseguro = venc_inideudaseguro;
    }

    public int getVenc_empresaseguro() {
        return venc_empresaseguro;
    }

    public void setVenc_empresaseguro(int venc_empresaseguro) {
        this.venc_empresaseguro = venc_empresaseguro;
    }

    public CotizacionVO getCotizaciondia() {
        return cotizaciondia;
    }

    public void setCotizaciondia(CotizacionVO cotizaciondia) {
        this.cotizaciondia = cotizaciondia;
    }
}
