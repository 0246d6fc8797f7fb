package formularios;

import Util.InterfaceProveedores;

import View.jDialogBuscar;

/**
 * Buscador de proveedores: el elegido (ENTER o doble clic) queda en getCodigo() y se avisa a la ventana
 * que lo abrio con buscaProveedor(codigo).
 */
public class DlgBuscadorProveedor extends jDialogBuscar {

    private final int[] codigo;

    public DlgBuscadorProveedor(javax.swing.JDialog parent, boolean modal, String titulo, int tipo) {
        this(parent, modal, titulo, new int[1]);
    }

    private DlgBuscadorProveedor(javax.swing.JDialog parent, boolean modal, String titulo, int[] codigo) {
        super(parent, modal, titulo, "select prov_cod, trim(prov_descr) from proveedores where prov_borrado=0 order by prov_cod",
                new String[]{"Código", "Descripción"}, c -> {
                    codigo[0] = c;
                    ((InterfaceProveedores) parent).buscaProveedor(c);
                });
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo[0];
    }

    public void setCodigo(int codigo) {
        this.codigo[0] = codigo;
    }
}
