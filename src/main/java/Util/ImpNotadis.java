package Util;

import java.util.List;

/**
 * Impresion de la nota de uso interno. Solo la llama FormUsoInternomotel.impNota, que nada llama:
 * tiene lo que compila y no imprime.
 */
public class ImpNotadis {

    public void runReportGenericUsointerno(List<String[]> lis, String[] datos) {
    }
}
