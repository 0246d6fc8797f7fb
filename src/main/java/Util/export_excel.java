/*
 * Writes the given tables to one .xls file, one sheet per table, with a header row of column names
 * followed by each row the table shows, all stored as text.
 */
package Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import javax.swing.JTable;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** Exporta grillas a un archivo Excel (.xls): una hoja por tabla, con los titulos y las filas que se ven. */
public class export_excel {

    private final List<JTable> tablas;
    private final File archivo;

    public export_excel(List<JTable> tablas, File archivo) {
        this.tablas = tablas;
        this.archivo = archivo;
    }

    /** omitir: indices de columnas (de la vista) que no se exportan. */
    public boolean exportarAExcelOmitiendoColumnas(String hoja, List<Integer> omitir) throws IOException {
        // Opening the stream creates or truncates the file before any sheet is built; both
        // resources close even when writing fails.
        try (HSSFWorkbook libro = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(archivo)) {
            for (int t = 0; t < tablas.size(); t++) {
                JTable tabla = tablas.get(t);
                // The first sheet takes the given name and later ones add their number, e.g. Hoja,
                // Hoja 2, Hoja 3.
                Sheet sheet = libro.createSheet(t == 0 ? hoja : hoja + " " + (t + 1));
                // f = -1 writes the column names into sheet row 0; data row f lands in sheet row f
                // + 1.
                for (int f = -1; f < tabla.getRowCount(); f++) {
                    Row fila = sheet.createRow(f + 1);
                    // c advances only for kept columns, so omitted ones leave no empty gap in the
                    // sheet.
                    int c = 0;
                    for (int col = 0; col < tabla.getColumnCount(); col++) {
                        if (!omitir.contains(col)) {
                            Object v = f < 0 ? tabla.getColumnName(col) : tabla.getValueAt(f, col);
                            // Nulls become empty cells and every other value is stored as its
                            // toString text.
                            fila.createCell(c++).setCellValue(v == null ? "" : v.toString());
                        }
                    }
                }
            }
            libro.write(out);
        }
        return true;
    }
}
