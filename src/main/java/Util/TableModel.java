package Util;

import javax.swing.table.DefaultTableModel;

/** Modelo de las grillas: las celdas se llenan por codigo y no se editan a mano. */
public class TableModel extends DefaultTableModel {

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
