package View;

import Model.HabitacionVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;

/**
 * Consumicion de la ocupacion de una pieza, abierta desde la grilla de habitaciones: la misma carga que FormConsumicionmotel
 * (productos del buscador, consumicioncab/consumiciondet y stock); la grilla suma despues las consumiciones a la ocupacion.
 */
public class FormConsumicion extends FormConsumicionmotel implements InterfaceSeguridad {

    public FormConsumicion(java.awt.Frame parent, boolean modal, HabitacionVO hab, int recepcion) {
        super((javax.swing.JDialog) null, modal, hab.getCodigo(), recepcion);
    }

    /** La consumicion guarda el usuario de la sesion (Conexion.getUsua()). */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
    }
}
