/*
 * Cell renderer that paints each row by its agenda column. A row is green when that column's
 * trimmed text equals today's date as dd/MM/yyyy. Otherwise it is yellow when the message column
 * holds exactly "MENSAJE ENVIADO", and red in every other case. A selected row keeps the table's
 * own selection colors. Subclasses pass other column indexes, and a negative message column skips
 * the yellow check.
 */
package formularios.Listados;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colorea cada fila de la cobranza segun la agenda: verde si se agendo hoy (ULTIMA AGENDA), amarillo si no pero
 * se envio mensaje (MENSAJE ENVIADO), rojo si falta agendar.
 */
public class RenderColor extends DefaultTableCellRenderer {

    static final Color VERDE = new Color(144, 238, 144), AMARILLO = new Color(255, 255, 153), ROJO = new Color(243, 125, 125);
    private final int colAgenda, colMensaje;

    public RenderColor() {
        this(9, 13);
    }

    RenderColor(int colAgenda, int colMensaje) {
        this.colAgenda = colAgenda;
        this.colMensaje = colMensaje;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The view row is mapped to the model row, because colAgenda and colMensaje are model
        // column indexes; sorting or filtering the view would otherwise read another row's values.
        int r = table.convertRowIndexToModel(row);
        Object agenda = table.getModel().getValueAt(r, colAgenda);
        Color c = ROJO;
        // Today's date is formatted again on every paint, so a row agendaed yesterday shows red
        // after midnight on the next repaint, with no reload of the data.
        if (agenda != null && agenda.toString().trim().equals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()))) {
            c = VERDE;
        } else if (colMensaje >= 0 && "MENSAJE ENVIADO".equals(table.getModel().getValueAt(r, colMensaje))) {
            c = AMARILLO;
        }
        setBackground(isSelected ? table.getSelectionBackground() : c);
        setForeground(isSelected ? table.getSelectionForeground() : Color.BLACK);
        return this;
    }
}
