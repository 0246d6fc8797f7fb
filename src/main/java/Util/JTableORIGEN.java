package Util;

import javax.swing.JTable;

/** Grilla armada con sus columnas (y filas, o null) sobre un Util.TableModel. */
public class JTableORIGEN extends JTable {

    public JTableORIGEN(Object[] columnas, Object[][] filas) {
        super(new TableModel());
        ((TableModel) getModel()).setDataVector(filas, columnas);
    }
}
