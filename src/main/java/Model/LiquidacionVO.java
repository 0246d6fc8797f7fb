/*
 * Holds one payroll settlement for an employee: the employee object, the period dates, salary,
 * advances, commissions on sales, collections and profit, extra-hour and holiday amounts,
 * discounts, the resulting balance, the recording user and a currency code. It is a passive
 * container. No method computes liq_saldo, liq_totcomision or liq_totutilidad from the other
 * amounts, so whatever builds the object must fill those totals consistently. Every getter returns
 * the stored value unchanged, or 0, 0.0 or null when the setter was never called.
 */
package Model;

public class LiquidacionVO {

    /**
     * Settlement number, 0 until set.
     */
    private int codigo;
    private double liq_adelanto;
    private int liq_cantdias;
    /**
     * Hours are kept as a String while the day count is an int, so callers must format and parse
     * hour values themselves.
     */
    private String liq_canthora;
    private double liq_descuotcompra;
    /**
     * Stores the EmpleadoVO reference passed in, not a copy. Later changes to that employee object
     * show through this settlement, and the field is null until set.
     */
    private EmpleadoVO liq_empledao;
    /**
     * The settlement date, the period bounds and the time are all Strings. Nothing here checks
     * that liq_fechadesde comes before liq_fechahasta.
     */
    private String liq_fecha;
    private String liq_fechadesde;
    private String liq_fechahasta;
    private String liq_hora;
    /**
     * The holiday and extra-hour money amounts are doubles, while their counts in liq_totferiado
     * and liq_totextra are Strings.
     */
    private double liq_montferiado;
    private double liq_monthextra;
    private double liq_saldo;
    private double liq_sueldo;
    private double liq_totcomicobro;
    private double liq_totcomision;
    private double liq_totcomiventa;
    /**
     * Unlike the double amounts around it, the extra and holiday totals are Strings, so any
     * arithmetic on them needs parsing first.
     */
    private String liq_totextra;
    private String liq_totferiado;
    private double liq_totventas;
    /**
     * Holds the user's integer id, not a UsuarioVO object.
     */
    private int liq_usuario;
    /**
     * Stored as text like the other dates, with no parsing.
     */
    private String liq_ultliquidacion;
    /**
     * The three fields from here on are independent doubles. The utilidad value is not derived
     * inside this class from the sales and cost totals.
     */
    private double liq_totpventas;
    private double liq_totpcosto;
    private double liq_totutilidad;
    private double liq_totcomiuti;
    private double liq_saldocomiuti;
    /**
     * Both discount totals default to 0.0, so an unset discount reads as nothing to subtract.
     */
    private double liq_tototrosdescuentos;
    private double liq_totdescxatraso;
    /**
     * Plain int currency code with no validation, 0 until set.
     */
    private int moneda;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public double getLiq_adelanto() {
        return liq_adelanto;
    }

    public void setLiq_adelanto(double liq_adelanto) {
        this.liq_adelanto = liq_adelanto;
    }

    public int getLiq_cantdias() {
        return liq_cantdias;
    }

    public void setLiq_cantdias(int liq_cantdias) {
        this.liq_cantdias = liq_cantdias;
    }

    public String getLiq_canthora() {
        return liq_canthora;
    }

    public void setLiq_canthora(String liq_canthora) {
        this.liq_canthora = liq_canthora;
    }

    public double getLiq_descuotcompra() {
        return liq_descuotcompra;
    }

    public void setLiq_descuotcompra(double liq_descuotcompra) {
        this.liq_descuotcompra = liq_descuotcompra;
    }

    public EmpleadoVO getLiq_empledao() {
        return liq_empledao;
    }

    public void setLiq_empledao(EmpleadoVO liq_empledao) {
        this.liq_empledao = liq_empledao;
    }

    public String getLiq_fecha() {
        return liq_fecha;
    }

    public void setLiq_fecha(String liq_fecha) {
        this.liq_fecha = liq_fecha;
    }

    public String getLiq_fechadesde() {
        return liq_fechadesde;
    }

    public void setLiq_fechadesde(String liq_fechadesde) {
        this.liq_fechadesde = liq_fechadesde;
    }

    public String getLiq_fechahasta() {
        return liq_fechahasta;
    }

    public void setLiq_fechahasta(String liq_fechahasta) {
        this.liq_fechahasta = liq_fechahasta;
    }

    public String getLiq_hora() {
        return liq_hora;
    }

    public void setLiq_hora(String liq_hora) {
        this.liq_hora = liq_hora;
    }

    public double getLiq_montferiado() {
        return liq_montferiado;
    }

    public void setLiq_montferiado(double liq_montferiado) {
        this.liq_montferiado = liq_montferiado;
    }

    public double getLiq_monthextra() {
        return liq_monthextra;
    }

    public void setLiq_monthextra(double liq_monthextra) {
        this.liq_monthextra = liq_monthextra;
    }

    public double getLiq_saldo() {
        return liq_saldo;
    }

    public void setLiq_saldo(double liq_saldo) {
        this.liq_saldo = liq_saldo;
    }

    public double getLiq_sueldo() {
        return liq_sueldo;
    }

    public void setLiq_sueldo(double liq_sueldo) {
        this.liq_sueldo = liq_sueldo;
    }

    public double getLiq_totcomicobro() {
        return liq_totcomicobro;
    }

    public void setLiq_totcomicobro(double liq_totcomicobro) {
        this.liq_totcomicobro = liq_totcomicobro;
    }

    public double getLiq_totcomision() {
        return liq_totcomision;
    }

    public void setLiq_totcomision(double liq_totcomision) {
        this.liq_totcomision = liq_totcomision;
    }

    public double getLiq_totcomiventa() {
        return liq_totcomiventa;
    }

    public void setLiq_totcomiventa(double liq_totcomiventa) {
        this.liq_totcomiventa = liq_totcomiventa;
    }

    public String getLiq_totextra() {
        return liq_totextra;
    }

    public void setLiq_totextra(String liq_totextra) {
        this.liq_totextra = liq_totextra;
    }

    public String getLiq_totferiado() {
        return liq_totferiado;
    }

    public void setLiq_totferiado(String liq_totferiado) {
        this.liq_totferiado = liq_totferiado;
    }

    public double getLiq_totventas() {
        return liq_totventas;
    }

    public void setLiq_totventas(double liq_totventas) {
        this.liq_totventas = liq_totventas;
    }

    public int getLiq_usuario() {
        return liq_usuario;
    }

    public void setLiq_usuario(int liq_usuario) {
        this.liq_usuario = liq_usuario;
    }

    public String getLiq_ultliquidacion() {
        return liq_ultliquidacion;
    }

    public void setLiq_ultliquidacion(String liq_ultliquidacion) {
        this.liq_ultliquidacion = liq_ultliquidacion;
    }

    public double getLiq_totpventas() {
        return liq_totpventas;
    }

    public void setLiq_totpventas(double liq_totpventas) {
        this.liq_totpventas = liq_totpventas;
    }

    public double getLiq_totpcosto() {
        return liq_totpcosto;
    }

    public void setLiq_totpcosto(double liq_totpcosto) {
        this.liq_totpcosto = liq_totpcosto;
    }

    public double getLiq_totutilidad() {
        return liq_totutilidad;
    }

    public void setLiq_totutilidad(double liq_totutilidad) {
        this.liq_totutilidad = liq_totutilidad;
    }

    public double getLiq_totcomiuti() {
        return liq_totcomiuti;
    }

    public void setLiq_totcomiuti(double liq_totcomiuti) {
        this.liq_totcomiuti = liq_totcomiuti;
    }

    public double getLiq_saldocomiuti() {
        return liq_saldocomiuti;
    }

    public void setLiq_saldocomiuti(double liq_saldocomiuti) {
        this.liq_saldocomiuti = liq_saldocomiuti;
    }

    public double getLiq_tototrosdescuentos() {
        return liq_tototrosdescuentos;
    }

    public void setLiq_tototrosdescuentos(double liq_tototrosdescuentos) {
        this.liq_tototrosdescuentos = liq_tototrosdescuentos;
    }

    public double getLiq_totdescxatraso() {
        return liq_totdescxatraso;
    }

    public void setLiq_totdescxatraso(double liq_totdescxatraso) {
        this.liq_totdescxatraso = liq_totdescxatraso;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }
}
