/*
 * Orders grid cells: a null becomes empty text and every other value its trimmed toString. When
 * both sides read as dd/MM/yyyy dates they are compared as dates; otherwise, when both read as
 * numbers, by value; otherwise as text ignoring case. For example "9" sorts before "10" as
 * numbers, whereas as text "10" would come first.
 */
package utilidades;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import Util.utGen;

/** Orden de las celdas de una grilla: numeros (con el formato de cambDecimal) por valor, fechas dd/MM/yyyy por fecha, lo demas como texto. */
public class Comparador implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = o1 == null ? "" : o1.toString().trim();
        String s2 = o2 == null ? "" : o2.toString().trim();
        Date d1 = fecha(s1), d2 = fecha(s2);
        // A date against a non-date falls through to the number test and then to text.
        if (d1 != null && d2 != null) {
            return d1.compareTo(d2);
        }
        Double n1 = numero(o1, s1), n2 = numero(o2, s2);
        if (n1 != null && n2 != null) {
            return Double.compare(n1, n2);
        }
        return s1.compareToIgnoreCase(s2);
    }

    private static Date fecha(String s) {
        // The pattern check runs first, and non-lenient parsing then also rejects impossible days
        // such as 32.
        if (!s.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            f.setLenient(false);
            return f.parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    private static Double numero(Object o, String s) {
        // Number objects are used directly; everything else is parsed with the utGen.PY locale.
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        ParsePosition p = new ParsePosition(0);
        Number n = s.isEmpty() ? null : NumberFormat.getInstance(utGen.PY).parse(s, p);
        // The whole text must be consumed, so "12abc" stays text, and empty text never counts as a
        // number.
        return n != null && p.getIndex() == s.length() ? n.doubleValue() : null;
    }
}
