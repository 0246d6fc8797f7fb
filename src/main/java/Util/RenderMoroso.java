/*
 * Cell renderer that decides from the table model whether a row is overdue and gives all its cells
 * the same colour. The render method maps the view row to the model row and asks moroso, which
 * finds columns by header text through columna and parses dates through fecha.
 */
package Util;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Pinta de rojo las cuotas en mora: las de ATRASO (o ATR.) mayor a cero; en las grillas sin esa columna, las pagadas
 * despues de FEC. VENC. o las que siguen sin pagar (FEC. PAGO vacia) y ya vencieron.
 */
public class RenderMoroso extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Converting to the model index keeps the colour on the right row after the table is
        // sorted or filtered.
        boolean moroso = moroso(table.getModel(), table.convertRowIndexToModel(row));
        setBackground(isSelected ? table.getSelectionBackground() : moroso ? new Color(243, 125, 125) : Color.WHITE);
        setForeground(isSelected ? table.getSelectionForeground() : Color.BLACK);
        return this;
    }

    private static boolean moroso(TableModel m, int r) {
        // Each lookup yields -1 when the header is absent; an ATRASO column wins over any date
        // comparison.
        int atraso = columna(m, "ATRASO", "ATR."), pago = columna(m, "FEC. PAGO"), venc = columna(m, "FEC. VENC.");
        try {
            if (atraso >= 0) {
                return Integer.parseInt(m.getValueAt(r, atraso).toString().trim()) > 0;
            }
            if (venc >= 0) {
                Object p = pago >= 0 ? m.getValueAt(r, pago) : null;
                // An empty or absent payment date becomes today; after() is strict, so paying on
                // the due date is not overdue, but paying one day later is.
                Date v = fecha(m.getValueAt(r, venc)), fp = p == null || p.toString().trim().isEmpty() ? fecha(new utGen().fechaActual()) : fecha(p);
                return v != null && fp != null && fp.after(v);
            }
        } catch (Exception e) {
            // filas de titulo o separadores
        }
        // Also reached when neither ATRASO nor FEC. VENC. exists, so such grids are never
        // coloured.
        return false;
    }

    private static int columna(TableModel m, String... nombres) {
        for (int i = 0; i < m.getColumnCount(); i++) {
            for (String n : nombres) {
                if (n.equals(m.getColumnName(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static Date fecha(Object o) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            f.setLenient(false);
            return o == null ? null : f.parse(o.toString().trim());
        } catch (Exception e) {
            return null;
        }
    }
}
