package Model;

/** Producto quitado o cambiado en una operacion (se guarda en memoria). */
public class ProAlteracionVO {

    private String palt_codprod;
    private double palt_cantidad;
    private String palt_descripcion;

    public void setPalt_codprod(String palt_codprod) {
        this.palt_codprod = palt_codprod;
    }

    public void setPalt_cantidad(double palt_cantidad) {
        this.palt_cantidad = palt_cantidad;
    }

    public void setPalt_descripcion(String palt_descripcion) {
        this.palt_descripcion = palt_descripcion;
    }
}
