/*
 * Models one vehicle line of a purchase, pointing back to its ComprasVO and out to catalogue
 * objects for brand, model, year, color, type, origin and importer. Setters keep the passed
 * references, so a change to a shared ColorVO shows up on every line holding it.
 */
package Model;

public class DetalleCompraVO {

    private int codigo;
    /**
     * This back reference is not synced with ComprasVO.contenido: setting it does not add the line
     * to that list, and adding to the list does not set it.
     */
    private ComprasVO compra;
    private String chasis;
    private MarcasVO marca;
    private ModeloVO modelo;
    private AnFabricacionVO anio;
    private ColorVO color;
    private TipoVehiculoVO tipo;
    private ProcedenciaVO procedencia;
    private ImportadorVO importador;
    /**
     * A line's precioCompra does not feed ComprasVO.total; that total is set on its own.
     */
    private double precioCompra;
    private String obs;
    private int borrado;
    private int estado;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public ComprasVO getCompra() {
        return compra;
    }

    public void setCompra(ComprasVO compra) {
        this.compra = compra;
    }

    public String getChasis() {
        return chasis;
    }

    public void setChasis(String chasis) {
        this.chasis = chasis;
    }

    public MarcasVO getMarca() {
        return marca;
    }

    public void setMarca(MarcasVO marca) {
        this.marca = marca;
    }

    public ModeloVO getModelo() {
        return modelo;
    }

    public void setModelo(ModeloVO modelo) {
        this.modelo = modelo;
    }

    public AnFabricacionVO getAnio() {
        return anio;
    }

    public void setAnio(AnFabricacionVO anio) {
        this.anio = anio;
    }

    public ColorVO getColor() {
        return color;
    }

    public void setColor(ColorVO color) {
        this.color = color;
    }

    public TipoVehiculoVO getTipo() {
        return tipo;
    }

    public void setTipo(TipoVehiculoVO tipo) {
        this.tipo = tipo;
    }

    public ProcedenciaVO getProcedencia() {
        return procedencia;
    }

    public void setProcedencia(ProcedenciaVO procedencia) {
        this.procedencia = procedencia;
    }

    public ImportadorVO getImportador() {
        return importador;
    }

    public void setImportador(ImportadorVO importador) {
        this.importador = importador;
    }

    public double getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(double precioCompra) {
        this.precioCompra = precioCompra;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public int getBorrado() {
        return borrado;
    }

    public void setBorrado(int borrado) {
        this.borrado = borrado;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }
}
