package Controler;

import Model.ParametroVO;
import Util.ImpTicketSelect;

/** Los datos de la empresa (tabla parametro) que imprimen los tickets y reportes. */
public class DAOParametro {

    public static ParametroVO busca() {
        return ImpTicketSelect.buscaPar();
    }
}
