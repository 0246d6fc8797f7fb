/*
 * Holds one stock entry in private fields with plain accessors, built on CodigoVO; producto is a
 * ProductosVO reference, deposito an int code, and lote and fecha are text.
 */
package Model;

public class DepstockVO extends CodigoVO {

	private ProductosVO producto;
	private int deposito;
	private String lote;
	private String fecha;
	private String estadodetalle;

	/**
	 * Passes 0 and 0 to CodigoVO; the fields declared here start as null or 0.
	 */
	public DepstockVO() {
		super(0, 0);
	}	
	
	public String getEstadodetalle() {
		return estadodetalle;
	}

	public void setEstadodetalle(String estadodetalle) {
		this.estadodetalle = estadodetalle;
	}

	public int getDeposito() {
		return deposito;
	}

	public String getFecha() {
		return fecha;
	}

	public String getLote() {
		return lote;
	}

	public ProductosVO getProducto() {
		return producto;
	}

	public void setDeposito(int deposito) {
		this.deposito = deposito;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public void setProducto(ProductosVO producto) {
		this.producto = producto;
	}

}
