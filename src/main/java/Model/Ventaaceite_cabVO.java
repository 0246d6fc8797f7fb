/*
 * Holds one Ventaaceite header record as plain mutable fields with the vea_ prefix, each with a
 * getter and setter, and no constructor, validation or computed value. Most related records appear
 * only as int codes or strings: vea_empresa, vea_usuario, vea_usuarioborrado, vea_ventacabcod and
 * the vea_cedula string. The exceptions are the line items in listaItems and the
 * TipoOperacionMantenimientoVO object. There is no equals or hashCode override, so two instances
 * with the same vea_codigo are still distinct in sets, maps and comparisons. Field declarations
 * are spread among the accessors; Java permits this and the placement has no effect on behaviour.
 */
package Model;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so every int starts at 0, every double at 0.0 and
 * every reference, listaItems included, at null.
 */
public class Ventaaceite_cabVO {

    /**
     * vea_codigo is the only identifier field; nothing in this class keeps it unique or non-zero.
     */
    private int vea_codigo;
    private String vea_cedula;
    private String vea_fecha;
    /**
     * vea_moneda and the separate moneda field below are two independent ints, and setting one
     * leaves the other unchanged. vea_monedadetalle is a third value, a String, that is not
     * derived from either.
     */
    private int vea_moneda;
    private String vea_chasis;
    private String vea_chasisdetalle;
    /**
     * vea_items is a double set only by its setter and is not kept in step with the size of
     * listaItems.
     */
    private double vea_items;
    /**
     * The kilometre readings are Strings, so no numeric parsing or comparison between actual and
     * proximo values happens here.
     */
    private String vea_kmactualmotor;
    private String vea_kmactualcaja;
    private String vea_kmactualdiferencial;
    private String vea_kmproximomotor;
    private String vea_kmproximocaja;
    private String vea_kmproximodiferencial;
    private int vea_estado;
    private int vea_empresa;
    /**
     * vea_borrado is an int beside the other borrado fields. Setting it does not touch
     * vea_usuarioborrado, vea_pcborrado, vea_fechasctborrado or vea_motivoborrado, which a caller
     * must fill separately.
     */
    private int vea_borrado;
    private int vea_usuario;
    private String vea_pc;
    private int vea_usuarioborrado;
    private String vea_pcborrado;
    private String vea_fechasctborrado;
    /**
     * vea_ventacabcod is a bare int code with no object link, and nothing here checks that it
     * matches any other record's code.
     */
    private int vea_ventacabcod;
    private int tipo;
    private int moneda;
    /**
     * listaItems is null until set. Both accessors pass the list reference through unchanged, so
     * the caller and this object share one list.
     */
    private List<Ventaaceite_detVO> listaItems;
    /**
     * This is the only related record besides listaItems held as an object, and it too stays null
     * until its setter runs.
     */
    private TipoOperacionMantenimientoVO tipoOperacionMantenimiento;

    public int getVea_ventacabcod() {
        return vea_ventacabcod;
    }

    public void setVea_ventacabcod(int vea_ventacabcod) {
        this.vea_ventacabcod = vea_ventacabcod;
    }

    public int getVea_confirmado() {
        return vea_confirmado;
    }

    public void setVea_confirmado(int vea_confirmado) {
        this.vea_confirmado = vea_confirmado;
    }

    /**
     * vea_confirmado is declared after its accessors. In Java a field may be declared anywhere in
     * the class body, so getVea_confirmado and setVea_confirmado still use it.
     */
    private int vea_confirmado;

    
    public double getVea_comision() {
        return vea_comision;
    }

    public void setVea_comision(double vea_comision) {
        this.vea_comision = vea_comision;
    }


    public String getVea_observacion() {
        return vea_observacion;
    }

    public void setVea_observacion(String vea_observacion) {
        this.vea_observacion = vea_observacion;
    }

    /**
     * vea_comision, like vea_compra and vea_total below, is a double stored as given; none of them
     * is calculated from the detail lines.
     */
    private double vea_comision;
    
    private String vea_observacion;

    private String vea_motivoborrado;

    public String getVea_motivoborrado() {
        return vea_motivoborrado;
    }

    public void setVea_motivoborrado(String vea_motivoborrado) {
        this.vea_motivoborrado = vea_motivoborrado;
    }

    private double vea_compra;

    public double getVea_compra() {
        return vea_compra;
    }

    public void setVea_compra(double vea_compra) {
        this.vea_compra = vea_compra;
    }

    /**
     * vea_facturado and vea_factura are independent; setting the int does not fill the invoice
     * String or the reverse.
     */
    private int vea_facturado;
    private String vea_factura;
    private String vea_monedadetalle;
    private double vea_total;

    public int getVea_facturado() {
        return vea_facturado;
    }

    public void setVea_facturado(int vea_facturado) {
        this.vea_facturado = vea_facturado;
    }

    public String getVea_factura() {
        return vea_factura;
    }

    public void setVea_factura(String vea_factura) {
        this.vea_factura = vea_factura;
    }

    public String getVea_monedadetalle() {
        return vea_monedadetalle;
    }

    public void setVea_monedadetalle(String vea_monedadetalle) {
        this.vea_monedadetalle = vea_monedadetalle;
    }

    public double getVea_total() {
        return vea_total;
    }

    public void setVea_total(double vea_total) {
        this.vea_total = vea_total;
    }

    public int getVea_empresa() {
        return vea_empresa;
    }

    public void setVea_empresa(int vea_empresa) {
        this.vea_empresa = vea_empresa;
    }

    public int getVea_codigo() {
        return vea_codigo;
    }

    public void setVea_codigo(int vea_codigo) {
        this.vea_codigo = vea_codigo;
    }

    public String getVea_cedula() {
        return vea_cedula;
    }

    public void setVea_cedula(String vea_cedula) {
        this.vea_cedula = vea_cedula;
    }

    public String getVea_fecha() {
        return vea_fecha;
    }

    public void setVea_fecha(String vea_fecha) {
        this.vea_fecha = vea_fecha;
    }

    public int getVea_moneda() {
        return vea_moneda;
    }

    public void setVea_moneda(int vea_moneda) {
        this.vea_moneda = vea_moneda;
    }

    public String getVea_chasis() {
        return vea_chasis;
    }

    public void setVea_chasis(String vea_chasis) {
        this.vea_chasis = vea_chasis;
    }

    public String getVea_chasisdetalle() {
        return vea_chasisdetalle;
    }

    public void setVea_chasisdetalle(String vea_chasisdetalle) {
        this.vea_chasisdetalle = vea_chasisdetalle;
    }

    public double getVea_items() {
        return vea_items;
    }

    public void setVea_items(double vea_items) {
        this.vea_items = vea_items;
    }

    public String getVea_kmactualmotor() {
        return vea_kmactualmotor;
    }

    public void setVea_kmactualmotor(String vea_kmactualmotor) {
        this.vea_kmactualmotor = vea_kmactualmotor;
    }

    public String getVea_kmactualcaja() {
        return vea_kmactualcaja;
    }

    public void setVea_kmactualcaja(String vea_kmactualcaja) {
        this.vea_kmactualcaja = vea_kmactualcaja;
    }

    public String getVea_kmactualdiferencial() {
        return vea_kmactualdiferencial;
    }

    public void setVea_kmactualdiferencial(String vea_kmactualdiferencial) {
        this.vea_kmactualdiferencial = vea_kmactualdiferencial;
    }

    public String getVea_kmproximomotor() {
        return vea_kmproximomotor;
    }

    public void setVea_kmproximomotor(String vea_kmproximomotor) {
        this.vea_kmproximomotor = vea_kmproximomotor;
    }

    public String getVea_kmproximocaja() {
        return vea_kmproximocaja;
    }

    public void setVea_kmproximocaja(String vea_kmproximocaja) {
        this.vea_kmproximocaja = vea_kmproximocaja;
    }

    public String getVea_kmproximodiferencial() {
        return vea_kmproximodiferencial;
    }

    public void setVea_kmproximodiferencial(String vea_kmproximodiferencial) {
        this.vea_kmproximodiferencial = vea_kmproximodiferencial;
    }

    public int getVea_estado() {
        return vea_estado;
    }

    public void setVea_estado(int vea_estado) {
        this.vea_estado = vea_estado;
    }

    public int getVea_borrado() {
        return vea_borrado;
    }

    public void setVea_borrado(int vea_borrado) {
        this.vea_borrado = vea_borrado;
    }

    public int getVea_usuario() {
        return vea_usuario;
    }

    public void setVea_usuario(int vea_usuario) {
        this.vea_usuario = vea_usuario;
    }

    public String getVea_pc() {
        return vea_pc;
    }

    public void setVea_pc(String vea_pc) {
        this.vea_pc = vea_pc;
    }

    public int getVea_usuarioborrado() {
        return vea_usuarioborrado;
    }

    public void setVea_usuarioborrado(int vea_usuarioborrado) {
        this.vea_usuarioborrado = vea_usuarioborrado;
    }

    public String getVea_pcborrado() {
        return vea_pcborrado;
    }

    public void setVea_pcborrado(String vea_pcborrado) {
        this.vea_pcborrado = vea_pcborrado;
    }

    public String getVea_fechasctborrado() {
        return vea_fechasctborrado;
    }

    public void setVea_fechasctborrado(String vea_fechasctborrado) {
        this.vea_fechasctborrado = vea_fechasctborrado;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    /**
     * Returns the stored list itself, so changes made through the result affect this header's
     * items.
     */
    public List<Ventaaceite_detVO> getListaItems() {
        return listaItems;
    }

    public void setListaItems(List<Ventaaceite_detVO> listaItems) {
        this.listaItems = listaItems;
    }

    public TipoOperacionMantenimientoVO getTipoOperacionMantenimiento() {
        return tipoOperacionMantenimiento;
    }

    public void setTipoOperacionMantenimiento(TipoOperacionMantenimientoVO tipoOperacionMantenimiento) {
        this.tipoOperacionMantenimiento = tipoOperacionMantenimiento;
    }

}
