/*
 * Mutable record of twenty-four fields, six Strings and eighteen ints, each with a getter and
 * setter that store and return the value untouched. Only the implicit constructor exists, so a
 * freshly created instance has every String null and every int 0, and code that reads it before it
 * is filled sees those defaults. The class restricts no int to a set of allowed values, so choices
 * encoded as numbers are only as valid as whatever the caller stores.
 */
package Model;

public class PanControlVO {

    private int codigo;
    /**
     * These Strings stay null until set and are stored exactly as given, with no trimming or case
     * change, so a lookup that compares them must match the stored text exactly.
     */
    private String pc_maquina;
    private String pc_area;
    private String pc_impresora;
    /**
     * pc_devsena and pc_elisena are Strings, while pc_sendevolucion and pc_seneliminar are ints.
     * Each has its own setter, and changing one does not change the other.
     */
    private String pc_implegalRecibo;
    private String pc_devsena;
    private String pc_elisena;
    private int pc_sendevolucion;
    /**
     * Flag-like ints accept any value, not just 0 or 1. With a stored 2, a caller testing == 1 and
     * one testing != 0 reach opposite answers.
     */
    private int pc_seneliminar;
    private int pc_imppro;
    private int pc_fecventa;
    private int pc_tipnegocio;
    private int pc_tipcieimp;
    private int pc_cstock;
    private int pc_tinventario;
    /**
     * pc_cjxfecha and pc_cjxusuario are independent ints, and nothing prevents both from being set
     * at once.
     */
    private int pc_cjxfecha;
    private int pc_cjxusuario;
    /**
     * These ints are stored as numbers only. The class holds no reference to any object they may
     * identify and does no lookup.
     */
    private int pc_deposito;
    private int pc_empresa;
    private int pc_local;
    private int pc_moneda;
    private int pc_soperativo;
    /**
     * The last two ints follow the same rule: any value passes, and an unset instance reads 0.
     */
    private int pc_tipoprevisualizacion;
    private int pc_ventadirecta;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getPc_maquina() {
        return pc_maquina;
    }

    public void setPc_maquina(String pc_maquina) {
        this.pc_maquina = pc_maquina;
    }

    public String getPc_area() {
        return pc_area;
    }

    public void setPc_area(String pc_area) {
        this.pc_area = pc_area;
    }

    public String getPc_impresora() {
        return pc_impresora;
    }

    public void setPc_impresora(String pc_impresora) {
        this.pc_impresora = pc_impresora;
    }

    public String getPc_implegalRecibo() {
        return pc_implegalRecibo;
    }

    public void setPc_implegalRecibo(String pc_implegalRecibo) {
        this.pc_implegalRecibo = pc_implegalRecibo;
    }

    public String getPc_devsena() {
        return pc_devsena;
    }

    public void setPc_devsena(String pc_devsena) {
        this.pc_devsena = pc_devsena;
    }

    public String getPc_elisena() {
        return pc_elisena;
    }

    public void setPc_elisena(String pc_elisena) {
        this.pc_elisena = pc_elisena;
    }

    public int getPc_sendevolucion() {
        return pc_sendevolucion;
    }

    public void setPc_sendevolucion(int pc_sendevolucion) {
        this.pc_sendevolucion = pc_sendevolucion;
    }

    public int getPc_seneliminar() {
        return pc_seneliminar;
    }

    public void setPc_seneliminar(int pc_seneliminar) {
        this.pc_seneliminar = pc_seneliminar;
    }

    public int getPc_imppro() {
        return pc_imppro;
    }

    public void setPc_imppro(int pc_imppro) {
        this.pc_imppro = pc_imppro;
    }

    public int getPc_fecventa() {
        return pc_fecventa;
    }

    public void setPc_fecventa(int pc_fecventa) {
        this.pc_fecventa = pc_fecventa;
    }

    public int getPc_tipnegocio() {
        return pc_tipnegocio;
    }

    public void setPc_tipnegocio(int pc_tipnegocio) {
        this.pc_tipnegocio = pc_tipnegocio;
    }

    public int getPc_tipcieimp() {
        return pc_tipcieimp;
    }

    public void setPc_tipcieimp(int pc_tipcieimp) {
        this.pc_tipcieimp = pc_tipcieimp;
    }

    public int getPc_cstock() {
        return pc_cstock;
    }

    public void setPc_cstock(int pc_cstock) {
        this.pc_cstock = pc_cstock;
    }

    public int getPc_tinventario() {
        return pc_tinventario;
    }

    public void setPc_tinventario(int pc_tinventario) {
        this.pc_tinventario = pc_tinventario;
    }

    public int getPc_cjxfecha() {
        return pc_cjxfecha;
    }

    public void setPc_cjxfecha(int pc_cjxfecha) {
        this.pc_cjxfecha = pc_cjxfecha;
    }

    public int getPc_cjxusuario() {
        return pc_cjxusuario;
    }

    public void setPc_cjxusuario(int pc_cjxusuario) {
        this.pc_cjxusuario = pc_cjxusuario;
    }

    public int getPc_deposito() {
        return pc_deposito;
    }

    public void setPc_deposito(int pc_deposito) {
        this.pc_deposito = pc_deposito;
    }

    public int getPc_empresa() {
        return pc_empresa;
    }

    public void setPc_empresa(int pc_empresa) {
        this.pc_empresa = pc_empresa;
    }

    public int getPc_local() {
        return pc_local;
    }

    public void setPc_local(int pc_local) {
        this.pc_local = pc_local;
    }

    public int getPc_moneda() {
        return pc_moneda;
    }

    public void setPc_moneda(int pc_moneda) {
        this.pc_moneda = pc_moneda;
    }

    public int getPc_soperativo() {
        return pc_soperativo;
    }

    public void setPc_soperativo(int pc_soperativo) {
        this.pc_soperativo = pc_soperativo;
    }

    public int getPc_tipoprevisualizacion() {
        return pc_tipoprevisualizacion;
    }

    public void setPc_tipoprevisualizacion(int pc_tipoprevisualizacion) {
        this.pc_tipoprevisualizacion = pc_tipoprevisualizacion;
    }

    public int getPc_ventadirecta() {
        return pc_ventadirecta;
    }

    public void setPc_ventadirecta(int pc_ventadirecta) {
        this.pc_ventadirecta = pc_ventadirecta;
    }
}
