/*
 * Tests the helpers in the Util package one at a time: number-to-words text, the yes/no dialog,
 * the loading window, the hint text field, exporting a grid to a spreadsheet, and two table cell
 * renderers. Each test builds its component directly and drives it without a user, then checks
 * only the result it can see. The tests share no state. The export test writes a temporary file
 * and deletes it at the end.
 */
package Util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

class UtilHelpersTest {

    @Test
    void montosEnLetrasComoLosImprimenLosRecibos() {
        NtoLetras n = new NtoLetras();
        // The expected strings use the short forms: 21500 puts VEINTIUN before MIL, and one
        // million is written MILLON while two million is MILLONES.
        assertEquals("CIEN", n.toLetras(100));
        assertEquals("CIENTO VEINTIUNO", n.toLetras(121));
        assertEquals("VEINTIUN MIL QUINIENTOS", n.toLetras(21500));
        assertEquals("UN MILLON DOSCIENTOS MIL TREINTA Y CINCO", n.toLetras(1200035));
        assertEquals("DOS MILLONES", n.toLetras(2000000));
    }

    @Test
    void dialogoAvisoDevuelveSiONo() {
        // A null parent and a fresh JDialog parent are both tried. doClick runs the button's
        // action listeners on the calling thread, so the return status can be read straight away
        // without showing the dialog.
        DialogoAviso si = new DialogoAviso(null, true, "Desea Anular?");
        si.okButton.doClick();
        assertEquals(DialogoAviso.RET_OK, si.getReturnStatus());
        DialogoAviso no = new DialogoAviso(new javax.swing.JDialog(), true, "Desea Anular?");
        no.cancelButton.doClick();
        assertEquals(DialogoAviso.RET_CANCEL, no.getReturnStatus());
    }

    @Test
    void laVentanaCargandoNoQuedaAbiertaSiElHiloTerminoAntes() {
        // The window is modal, so setVisible(true) would normally block until it closes. Calling
        // setVisible(false) first stands for the worker thread having finished before the window
        // was shown. The preemptive ten-second limit turns a window that stays open into a failure
        // instead of a hung run.
        FormCargando fc = new FormCargando(null, true);
        fc.setVisible(false); // el hilo termino antes de mostrarla
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> fc.setVisible(true));
        assertFalse(fc.isVisible());
    }

    @Test
    void elCampoConAyudaDevuelveVacioMientrasMuestraLaAyuda() {
        // While the hint is on display, getText returns an empty string rather than the hint text.
        // Callers can therefore test for empty input, and after setText the real value comes back.
        JTextFieldHint txt = new JTextFieldHint(new JTextField(), "vacio", "Cédula");
        assertEquals("", txt.getText());
        txt.setText("123");
        assertEquals("123", txt.getText());
    }

    @Test
    void exportaLaGrillaAXlsOmitiendoColumnas() throws Exception {
        // There are two data rows under a header, so in the workbook the header lands on sheet row
        // 0 and the data on rows 1 and 2.
        JTable t = new JTable(new Object[][]{{"1", "JUAN", "100"}, {"2", "ANA", "200"}}, new Object[]{"NRO", "CLIENTE", "DEUDA"});
        File f = File.createTempFile("export", ".xls");
        // Index 1, the CLIENTE column, is left out. DEUDA moves from column 2 to column 1, and
        // each row ends with two cells, which getLastCellNum reports as 2.
        assertTrue(new export_excel(List.of(t), f).exportarAExcelOmitiendoColumnas("SEGUROS", Arrays.asList(1)));
        // Reading the file back with HSSFWorkbook checks that a legacy .xls workbook was really
        // written, not only that the export call returned true.
        try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(f))) {
            Sheet s = libro.getSheet("SEGUROS");
            assertEquals("DEUDA", s.getRow(0).getCell(1).getStringCellValue());
            assertEquals("200", s.getRow(2).getCell(1).getStringCellValue());
            assertEquals(2, s.getRow(2).getLastCellNum());
        }
        f.delete();
    }

    @Test
    void renderMorosoPintaLasCuotasAtrasadas() {
        TableModel m = new TableModel();
        // Row 0 has an ATRASO of 5 and a past due date. Row 1 has an ATRASO of 0 and a due date
        // far in the future, so only the first row should be painted.
        m.setDataVector(new Object[][]{{"N°. VENTA - 1", "1", "100", "5", "01/01/2024", "105"}, {"", "2", "100", "0", "01/02/2099", "100"}},
                new Object[]{"N° OP.", "N° CUOTA", "MON. CUOTA", "ATRASO", "VENCIMIENTO", "CUOT. + INT."});
        JTable t = new JTable(m);
        RenderMoroso r = new RenderMoroso();
        // Both calls pass the same value "x", so the different colours can only come from the row.
        // The overdue row gets a background other than white, and the current row stays white.
        assertNotEquals(Color.WHITE, r.getTableCellRendererComponent(t, "x", false, false, 0, 0).getBackground());
        assertEquals(Color.WHITE, r.getTableCellRendererComponent(t, "x", false, false, 1, 0).getBackground());
    }

    @Test
    void renderGenericoAlineaNumerosALaDerechaYTextoALaIzquierda() {
        // Column B marks row 0 with "*". The renderer turns that mark into the reddish background
        // checked below. Row 1 holds text and has no mark.
        JTable t = new JTable(new Object[][]{{"1.234,50", "*"}, {"JUAN", ""}}, new Object[]{"A", "B"});
        RenderGenerico r = new RenderGenerico();
        // One renderer instance is reused for both calls, as JTable does. The second call
        // therefore checks that LEFT replaces the RIGHT alignment set by the first call.
        r.getTableCellRendererComponent(t, "1.234,50", false, false, 0, 0);
        assertEquals(SwingConstants.RIGHT, r.getHorizontalAlignment());
        assertEquals(new Color(243, 125, 125), r.getBackground()); // fila marcada con "*"
        r.getTableCellRendererComponent(t, "JUAN", false, false, 1, 0);
        assertEquals(SwingConstants.LEFT, r.getHorizontalAlignment());
    }
}
