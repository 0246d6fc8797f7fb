package View;

import Util.InterfaceBuscador;

/** Buscador por tipo; tipo 6 = habitaciones. La fila elegida vuelve al dueño por recCodigo(h_codigo). */
public class FormBuscador extends jDialogBuscar {

    public FormBuscador(javax.swing.JDialog parent, boolean modal, int tipo) {
        super(parent, modal, "Buscador de habitaciones",
                "select h_codigo, trim(h_descripcion), h_numerohabitacion from habitaciones where h_borrado = 0 and h_tipo = 0 order by h_numerohabitacion",
                new String[]{"Código", "Descripción", "Número"}, codigo -> ((InterfaceBuscador) parent).recCodigo(String.valueOf(codigo)));
    }
}
