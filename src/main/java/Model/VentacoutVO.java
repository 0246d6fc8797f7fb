/*
 * Stores the values of one installment record on top of CodigoVO, using only getter and setter
 * pairs with no checks or computed fields. The single no-argument constructor passes two zeros to
 * the CodigoVO constructor, so every instance starts from that state before setters fill it in.
 * Unset int and double fields read as 0, and unset String and object fields read as null, rather
 * than raising an error.
 */
package Model;

/** Cuota de un credito (tabla vencuota); codigo es vcta_nro. */
public class VentacoutVO extends CodigoVO {

    private int numcuota;
    private int numventa;
    private int numcredito;
    private int tipcobro;
    private int cobrador;
    /**
     * cliente and cotizaciondia hold the same object references that were passed to their setters,
     * so later changes made to those objects are visible through this one.
     */
    private ClienteVO cliente;
    /**
     * The three date fields are plain Strings with no parsing, so any ordering or date arithmetic
     * on them is left to callers.
     */
    private String fechapago;
    private String fechavencimiento;
    private String vcta_fechaultpago;
    /**
     * totalpagar and interespaga are independent; setting interespaga does not change totalpagar,
     * so a caller that needs their sum must add them itself.
     */
    private double totalpagar;
    private double interespaga;
    private CotizacionVO cotizaciondia;
    private double vcta_costoseguro;
    private int vcta_segliqnro;
    private int vcta_segrecibo;

    public VentacoutVO() {
        // Because no other constructor exists, any values beyond the inherited ones must be
        // applied with setters after construction.
        super(0, 0);
    }

    public int getNumcuota() {
        return numcuota;
    }

    public void setNumcuota(int numcuota) {
        this.numcuota = numcuota;
    }

    public int getNumventa() {
        return numventa;
    }

    public void setNumventa(int numventa) {
        this.numventa = numventa;
    }

    public int getNumcredito() {
        return numcredito;
    }

    public void setNumcredito(int numcredito) {
        this.numcredito = numcredito;
    }

    public int getTipcobro() {
        return tipcobro;
    }

    public void setTipcobro(int tipcobro) {
        this.tipcobro = tipcobro;
    }

    public int getCobrador() {
        return cobrador;
    }

    public void setCobrador(int cobrador) {
        this.cobrador = cobrador;
    }

    public ClienteVO getCliente() {
        return cliente;
    }

    public void setCliente(ClienteVO cliente) {
        this.cliente = cliente;
    }

    public String getFechapago() {
        return fechapago;
    }

    public void setFechapago(String fechapago) {
        this.fechapago = fechapago;
    }

    public String getFechavencimiento() {
        return fechavencimiento;
    }

    public void setFechavencimiento(String fechavencimiento) {
        this.fechavencimiento = fechavencimiento;
    }

    public String getVcta_fechaultpago() {
        return vcta_fechaultpago;
    }

    public void setVcta_fechaultpago(String vcta_fechaultpago) {
        this.vcta_fechaultpago = vcta_fechaultpago;
    }

    public double getTotalpagar() {
        return totalpagar;
    }

    public void setTotalpagar(double totalpagar) {
        this.totalpagar = totalpagar;
    }

    public double getInterespaga() {
        return interespaga;
    }

    public void setInterespaga(double interespaga) {
        this.interespaga = interespaga;
    }

    public CotizacionVO getCotizaciondia() {
        return cotizaciondia;
    }

    public void setCotizaciondia(CotizacionVO cotizaciondia) {
        this.cotizaciondia = cotizaciondia;
    }

    public double getVcta_costoseguro() {
        return vcta_costoseguro;
    }

    public void setVcta_costoseguro(double vcta_costoseguro) {
        this.vcta_costoseguro = vcta_costoseguro;
    }

    public int getVcta_segliqnro() {
        return vcta_segliqnro;
    }

    public void setVcta_segliqnro(int vcta_segliqnro) {
        this.vcta_segliqnro = vcta_segliqnro;
    }

    public int getVcta_segrecibo() {
        return vcta_segrecibo;
    }

    public void setVcta_segrecibo(int vcta_segrecibo) {
        this.vcta_segrecibo = vcta_segrecibo;
    }
}
