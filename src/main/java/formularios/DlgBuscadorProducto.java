package formularios;

/**
 * Buscador de productos. FormUsoInternomotel solo declara un campo de este tipo, que nunca asigna:
 * tiene lo que compila.
 */
public class DlgBuscadorProducto extends javax.swing.JDialog {

    private String codigo = "";

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
