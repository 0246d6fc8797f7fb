package Model;

/** Proveedor (tabla proveedores); getDescripiocn es el nombre con que lo leen las pantallas. */
public class ProveedoresVO {

    private int codigo;
    private String descripiocn;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescripiocn() {
        return descripiocn;
    }

    public void setDescripiocn(String descripiocn) {
        this.descripiocn = descripiocn;
    }
}
