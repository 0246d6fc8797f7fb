/*
 * Checks that RenderColor paints a whole row from the contents of other columns rather than from
 * the cell value it is given.
 */
package formularios.Listados;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;

class RenderColorTest {

    @Test
    void laFilaSePintaSegunLaAgendaYElMensaje() {
        // Today's date is computed at run time, so the green case holds on any day.
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        DefaultTableModel m = new DefaultTableModel(new Object[][]{
            {1, "", "", "", "", "", "", "", "", hoy, "", "", "", ""},
            {2, "", "", "", "", "", "", "", "", "01/01/2020", "", "", "", "MENSAJE ENVIADO"},
            {3, "", "", "", "", "", "", "", "", "", "", "", "", ""}}, new Object[14]);
        JTable t = new JTable(m);
        RenderColor r = new RenderColor();
        assertEquals(RenderColor.VERDE, r.getTableCellRendererComponent(t, 1, false, false, 0, 0).getBackground());
        assertEquals(RenderColor.AMARILLO, r.getTableCellRendererComponent(t, 2, false, false, 1, 0).getBackground());
        assertEquals(RenderColor.ROJO, r.getTableCellRendererComponent(t, 3, false, false, 2, 0).getBackground());
    }
}
