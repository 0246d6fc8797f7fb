/*
 * Holds one VentaEquipamientos header record as plain mutable state, with a getter and a setter
 * for each field and no validation or derived values. Related data is held in two forms. The
 * client, vehicle product, user, deleting user and company are object references. Kilometre
 * readings, invoice, deletion and commission data are separate scalar fields. The line items hang
 * off listaItems. Identity comes only from the code inherited from CodigoVO: equals and hashCode
 * read nothing but getCodigo(), so two headers with the same code count as the same record
 * whatever else differs.
 */
package Model;

import java.util.List;

public class VentaEquipamientosCabVO extends CodigoVO {

    /**
     * cliente, vehiculo, usuario, usuarioBorrado and empresa are kept as whole objects, unlike the
     * int and String fields. Their setters store the given reference itself, so later changes to
     * that object show through this header.
     */
    private ClienteVO cliente;
    /**
     * fecha and hora are Strings that are never parsed here, so whatever format a caller sets is
     * kept as is and no date or time check takes place.
     */
    private String fecha;
    private String hora;
    /**
     * moneda, estado, facturado, tipo, pagadoCredito, confirmado and the int comision fields are
     * bare ints. Their setters accept any int, negatives included, with no range check.
     */
    private int moneda;
    private ProductosVO vehiculo;
    private String chasis;
    private String chasisDetalle;
    /**
     * items is a double and is set only through setItems; nothing here keeps it in step with
     * listaItems, so a header with three detail entries still reports 0.0 until a caller sets it.
     */
    private double items;
    /**
     * The six kilometre fields are Strings, so a reading such as "12500" is never compared
     * numerically with its Proximo counterpart or checked for digits in this class.
     */
    private String kmActualMotor;
    private String kmActualCaja;
    private String kmActualDiferencial;
    private String kmProximoMotor;
    private String kmProximoCaja;
    private String kmProximoDiferencial;
    private int estado;
    /**
     * total, compra, comision and comisionMonto are doubles set directly by callers; none of them
     * is computed from listaItems or from each other here.
     */
    private double total;
    private UsuarioVO usuario;
    private EmpresaVO empresa;
    private String pc;
    /**
     * usuarioBorrado, pcBorrado, fechasctBorrado and motivoBorrado stay null until set. Unlike
     * Ventaaceite_cabVO, this header has no int borrado field, and nothing here fills these fields
     * together.
     */
    private UsuarioVO usuarioBorrado;
    private String pcBorrado;
    private String fechasctBorrado;
    private int facturado;
    private String factura;
    private double compra;
    private String motivoBorrado;
    private double comision;
    private String observacion;
    private String empleado;
    private int tipo;
    private int pagadoCredito;
    /**
     * comisionVenta through comisionNroLiquidacion are independent values; setting
     * comisionLiquidado, for example, does not fill comisionNroLiquidacion or comisionMonto.
     */
    private int comisionVenta;
    private int comisionEmpleado;
    private int comisionMoneda;
    private double comisionMonto;
    private int comisionLiquidado;
    private int comisionNroLiquidacion;
    /**
     * listaItems stays null until setListaItems runs, so callers must check for null before
     * iterating it.
     */
    private List<VentaEquipamientosDetVO> listaItems;
    private int confirmado;

    /**
     * The constructor passes 0 and 0 to CodigoVO; what those set is decided there. Every field
     * declared here keeps Java's default of null, 0 or 0.0 until its setter runs.
     */
    public VentaEquipamientosCabVO() {
        super(0,0);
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

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getMoneda() {
        return moneda;
    }

    public void setMoneda(int moneda) {
        this.moneda = moneda;
    }

    public ProductosVO getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(ProductosVO vehiculo) {
        this.vehiculo = vehiculo;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public String getChasisDetalle() {
        return chasisDetalle;
    }

    public void setChasisDetalle(String chasisDetalle) {
        this.chasisDetalle = chasisDetalle;
    }

    public double getItems() {
        return items;
    }

    public void setItems(double items) {
        this.items = items;
    }

    public String getKmActualMotor() {
        return kmActualMotor;
    }

    public void setKmActualMotor(String kmActualMotor) {
        this.kmActualMotor = kmActualMotor;
    }

    public String getKmActualCaja() {
        return kmActualCaja;
    }

    public void setKmActualCaja(String kmActualCaja) {
        this.kmActualCaja = kmActualCaja;
    }

    public String getKmActualDiferencial() {
        return kmActualDiferencial;
    }

    public void setKmActualDiferencial(String kmActualDiferencial) {
        this.kmActualDiferencial = kmActualDiferencial;
    }

    public String getKmProximoMotor() {
        return kmProximoMotor;
    }

    public void setKmProximoMotor(String kmProximoMotor) {
        this.kmProximoMotor = kmProximoMotor;
    }

    public String getKmProximoCaja() {
        return kmProximoCaja;
    }

    public void setKmProximoCaja(String kmProximoCaja) {
        this.kmProximoCaja = kmProximoCaja;
    }

    public String getKmProximoDiferencial() {
        return kmProximoDiferencial;
    }

    public void setKmProximoDiferencial(String kmProximoDiferencial) {
        this.kmProximoDiferencial = kmProximoDiferencial;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public UsuarioVO getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    public EmpresaVO getEmpresa() {
        return empresa;
    }

    public void setEmpresa(EmpresaVO empresa) {
        this.empresa = empresa;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public UsuarioVO getUsuarioBorrado() {
        return usuarioBorrado;
    }

    public void setUsuarioBorrado(UsuarioVO usuarioBorrado) {
        this.usuarioBorrado = usuarioBorrado;
    }

    public String getPcBorrado() {
        return pcBorrado;
    }

    public void setPcBorrado(String pcBorrado) {
        this.pcBorrado = pcBorrado;
    }

    public String getFechasctBorrado() {
        return fechasctBorrado;
    }

    public void setFechasctBorrado(String fechasctBorrado) {
        this.fechasctBorrado = fechasctBorrado;
    }

    public int getFacturado() {
        return facturado;
    }

    public void setFacturado(int facturado) {
        this.facturado = facturado;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public double getCompra() {
        return compra;
    }

    public void setCompra(double compra) {
        this.compra = compra;
    }

    public String getMotivoBorrado() {
        return motivoBorrado;
    }

    public void setMotivoBorrado(String motivoBorrado) {
        this.motivoBorrado = motivoBorrado;
    }

    public double getComision() {
        return comision;
    }

    public void setComision(double comision) {
        this.comision = comision;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getEmpleado() {
        return empleado;
    }

    public void setEmpleado(String empleado) {
        this.empleado = empleado;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getPagadoCredito() {
        return pagadoCredito;
    }

    public void setPagadoCredito(int pagadoCredito) {
        this.pagadoCredito = pagadoCredito;
    }

    public int getComisionVenta() {
        return comisionVenta;
    }

    public void setComisionVenta(int comisionVenta) {
        this.comisionVenta = comisionVenta;
    }

    public int getComisionEmpleado() {
        return comisionEmpleado;
    }

    public void setComisionEmpleado(int comisionEmpleado) {
        this.comisionEmpleado = comisionEmpleado;
    }

    public int getComisionMoneda() {
        return comisionMoneda;
    }

    public void setComisionMoneda(int comisionMoneda) {
        this.comisionMoneda = comisionMoneda;
    }

    public double getComisionMonto() {
        return comisionMonto;
    }

    public void setComisionMonto(double comisionMonto) {
        this.comisionMonto = comisionMonto;
    }

    public int getComisionLiquidado() {
        return comisionLiquidado;
    }

    public void setComisionLiquidado(int comisionLiquidado) {
        this.comisionLiquidado = comisionLiquidado;
    }

    public int getComisionNroLiquidacion() {
        return comisionNroLiquidacion;
    }

    public void setComisionNroLiquidacion(int comisionNroLiquidacion) {
        this.comisionNroLiquidacion = comisionNroLiquidacion;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this header's items directly.
     */
    public List<VentaEquipamientosDetVO> getListaItems() {
        return listaItems;
    }

    /**
     * Keeps the caller's list by reference, so the caller and this header share it from then on,
     * and a null argument clears the items.
     */
    public void setListaItems(List<VentaEquipamientosDetVO> listaItems) {
        this.listaItems = listaItems;
    }

    public int getConfirmado() {
        return confirmado;
    }

    public void setConfirmado(int confirmado) {
        this.confirmado = confirmado;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + this.getCodigo();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain VentaEquipamientosCabVO even with the same code, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VentaEquipamientosCabVO other = (VentaEquipamientosCabVO) obj;
        // Only the code is compared; cliente, fecha, total, listaItems and every other field are
        // ignored, so two in-memory copies of one record with different edits still compare equal.
        if (this.getCodigo() != other.getCodigo()) {
            return false;
        }
        return true;
    }

}
