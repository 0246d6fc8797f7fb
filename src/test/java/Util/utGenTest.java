/*
 * Tests the shared utility class through a utLib instance: reading and writing dates, day and
 * minute differences, numbers with dot thousands and comma decimals, keyboard filters, and
 * currency conversion using the latest quotation row. The date and number checks are pure round
 * trips that need no database. The last test writes to and reads from the configured databases. It
 * removes its quotation row in a finally block.
 */
package Util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.function.Consumer;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class utGenTest {

    /**
     * The field is declared as utGen but holds a utLib, so every call below goes through the
     * subclass.
     */
    private final utGen ut = new utLib();

    @Test
    void fechasIdaYVuelta() {
        // A leap day survives the round trip. An impossible day such as the 31st of February gives
        // null instead of rolling over into the next month.
        assertEquals("29/02/2024", ut.dataString(ut.stringData("29/02/2024")));
        assertEquals(ut.fechaActual(), ut.dataString(ut.getDate()));
        assertNull(ut.stringData("31/02/2024"));
        assertTrue(ut.fechaCorrectaSinmensaje("01/10/2023"));
        // An unfilled date mask, with blanks where the digits go, must be rejected without showing
        // a message.
        assertFalse(ut.fechaCorrectaSinmensaje("  /  /    "));
        // comparaFecha counts whole days from the first date to the second. A full leap year gives
        // 366 and one day backwards gives -1. Today compared with the current instant gives 0, so
        // the time of day is ignored.
        assertEquals(366, ut.comparaFecha(ut.stringData("01/01/2024"), ut.stringData("01/01/2025")));
        assertEquals(-1, ut.comparaFecha(ut.stringData("02/01/2024"), ut.stringData("01/01/2024")));
        assertEquals(0, ut.comparaFecha(ut.stringData(ut.fechaActual()), ut.getDate()));
        // Seconds are dropped: from 23:00:10 to 01:05 the next day counts as 2 h 5 min, which is
        // 125 minutes. The second value is parsed without seconds.
        assertEquals(125, ut.comparaMinutos(ut.stringDataHora("31/12/2023 23:00:10"), ut.stringDataHora("01/01/2024 01:05")));
    }

    @Test
    void numerosIdaYVuelta() throws Exception {
        // Dots group the thousands and a comma comes before the decimals. cambNumero reads the
        // same format back and gives 0 for empty text.
        assertEquals("1.234.567,50", ut.cambDecimal(1234567.5));
        assertEquals(1234567.5, ut.cambNumero("1.234.567,50"));
        assertEquals(0, ut.cambNumero(""));
        assertEquals(-3.25, ut.cambNumeroConExepcion("-3,25"));
        // Unlike cambNumero, this variant throws on words and on dates instead of returning a
        // number, so callers can tell bad input apart from zero.
        assertThrows(Exception.class, () -> ut.cambNumeroConExepcion("JUAN"));
        assertThrows(Exception.class, () -> ut.cambNumeroConExepcion("12/05/2024"));
        // redondeo rounds to whole units and adds dot grouping, and it rounds the exact half down:
        // 1234.96 becomes 1.235, but 1234.5 becomes 1.234. redondeoCompleto rounds 1234.5 up to
        // 1235 and adds no separator.
        assertEquals("1.235", ut.redondeo(1234.96));
        assertEquals("1.234", ut.redondeo(1234.5));
        assertEquals("1235", ut.redondeoCompleto(1234.5));
        assertEquals("5.000", ut.cambDecimal2(5000));
        assertEquals("1.234,5", ut.mascaraDecimal("1234,5"));
        // Existing dots are dropped, the digits are regrouped in threes and the decimals are cut
        // to two without rounding: 1.2345,678 becomes 12.345,67, not 12.345,68.
        assertEquals("12.345,67", ut.mascaraDecimal("1.2345,678"));
        // calculaPor returns the percentage amount: 3 percent of 1000 is 30.
        assertEquals(30, ut.calculaPor(1000, 3));
    }

    /**
     * Sends a KEY_TYPED event for one character to a filter and reports whether the filter
     * consumed it. Consuming the event is how a filter blocks the keystroke.
     */
    private boolean rechazada(Consumer<KeyEvent> filtro, char c) {
        KeyEvent e = new KeyEvent(new JTextField(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
        filtro.accept(e);
        return e.isConsumed();
    }

    @Test
    void filtrosDeTeclado() {
        // Backspace must pass the integer filter so the user can still delete. maxLeng blocks a
        // sixth character once the text already has five.
        assertFalse(rechazada(ut::soloEnteros, '7'));
        assertTrue(rechazada(ut::soloEnteros, ','));
        assertFalse(rechazada(ut::soloDecimales, ','));
        assertTrue(rechazada(ut::soloDecimales, 'a'));
        assertFalse(rechazada(ut::Alfanumerico, 'Ñ'));
        assertTrue(rechazada(ut::Alfanumerico, '\''));
        assertFalse(rechazada(ut::soloEnteros, '\b'));
        assertTrue(rechazada(e -> ut.maxLeng(e, "12345", 5), '6'));
    }

    @Test
    void cambioConLaUltimaCotizacion() {
        // Records whether error.txt existed before the failing statements below. The file is
        // deleted at the end only when this test was the one that left it.
        boolean habiaLog = new java.io.File("error.txt").exists();
        // Adds a quotation with dollar buy/sell of 7000/7100 and real buy/sell of 1000/1100. The
        // utGen below is created after this insert, and the expected values only hold if it reads
        // this row.
        assertTrue(ut.executeSQLB("insert into cotizacion (cot_dolarcompra, cot_dolarventa, cot_realcompra, cot_realventa) values (7000, 7100, 1000, 1100)"));
        try {
            utGen c = new utGen();
            // Currency 1 divides by the dollar buy rate (14000 / 7000 = 2), and currency 0 leaves
            // the amount as it is. getDolar reports the sell rate, 7100. aGuarani with currency 2
            // multiplies by the real buy rate (3 x 1000 = 3000). The VENTA variant divides by the
            // real sell rate (2200 / 1100 = 2).
            assertEquals(2, c.aCambio(14000, 1));
            assertEquals(14000, c.aCambio(14000, 0));
            assertEquals(3000, c.aGuarani(3, 2));
            assertEquals(7100, c.getDolar());
            assertEquals(2, c.aCambioDivVENTA(2200, 2));
        } finally {
            ut.executeSQL("delete from cotizacion where cot_dolarcompra = 7000");
        }
        // The executors ending in B report a failed statement as false instead of throwing. This
        // holds for both the local database and the second connection used by executeSQLNUBEb.
        assertFalse(ut.executeSQLB("update tabla_que_no_existe set x = 1"));
        assertTrue(ut.executeSQLNUBEb("update cotizacion set cot_fecha = cot_fecha"));
        assertFalse(ut.executeSQLNUBEb("update tabla_que_no_existe set x = 1"));
        if (!habiaLog) {
            new java.io.File("error.txt").delete();
        }
    }
}
