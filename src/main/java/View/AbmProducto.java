package View;

import Model.UsuarioVO;

import Util.InterfaceSeguridad;

/**
 * Alta de productos. Solo la abre una rama de FormUsoInternomotel.buscaProductos a la que nada llega:
 * tiene lo que compila.
 */
public class AbmProducto extends javax.swing.JDialog implements InterfaceSeguridad {

    public AbmProducto(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Required by InterfaceSeguridad. The user data passed in are ignored here.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
    }
}
