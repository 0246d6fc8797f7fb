package Util;

import Model.UsuarioVO;

/** La ventana que la abre le pasa el usuario de la sesion. */
public interface InterfaceSeguridad {

    void Login(int usuario, boolean login, UsuarioVO usua);
}
