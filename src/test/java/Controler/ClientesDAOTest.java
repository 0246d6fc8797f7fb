/*
 * Checks how DAOLlamadas numbers and updates collection calls, and the lookup of Seprelad clients
 * by ID number, both against a live database.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import Model.LlamadasVO;
import org.junit.jupiter.api.Test;

/** Llamadas de cobranza a clientes y la consulta de clientes de Seprelad. */
class ClientesDAOTest {

    @Test
    void cadaLlamadaTomaElNumeroSiguienteYSeCorrige() throws Exception {
        LlamadasVO l = new LlamadasVO();
        l.setL_cliente("4455667");
        l.setL_fecha("03/04/2024");
        l.setL_observacion("PROMETE PAGAR");
        l.setL_fecfijada("10/04/2024");
        // altaLlamada assigns the number itself: two inserts of the same object must raise ultCod
        // by two, for example from 50 to 52.
        int antes = DAOLlamadas.ultCod();
        assertTrue(DAOLlamadas.altaLlamada(l));
        assertTrue(DAOLlamadas.altaLlamada(l));
        assertEquals(antes + 2, DAOLlamadas.ultCod());
        // Pointing at the first of the two (antes+1) makes modLlamada change only that row, so
        // ordering by l_nro puts the new text first.
        l.setCodigo(antes + 1);
        l.setL_observacion("NO ATIENDE");
        assertTrue(DAOLlamadas.modLlamada(l));
        assertEquals("NO ATIENDE,PROMETE PAGAR", PruebaSql.valor("select string_agg(l_observacion, ',' order by l_nro)"
                + " from llamadas where l_nro > " + antes));
    }

    @Test
    void unClienteDeSepreladSeBuscaPorCedula() throws Exception {
        // on conflict do nothing lets reruns keep the same row; an unknown cedula must give code
        // 0.
        PruebaSql.ejecuta("insert into cliente_seprelad (codigo, nombre, cedula, ciudad) values (31, 'LUIS BENITEZ', '3111222', 'LUQUE')"
                + " on conflict do nothing");
        assertEquals("LUIS BENITEZ LUQUE", DAOCliente_seprelad.buscaCliente_seprelad("3111222").getNombre() + " "
                + DAOCliente_seprelad.buscaCliente_seprelad("3111222").getCiudad());
        assertEquals(0, DAOCliente_seprelad.buscaCliente_seprelad("999").getCodigo());
    }
}
