/*
 * Spells a whole number in upper-case Spanish words by splitting it recursively into billions,
 * millions, thousands, hundreds, tens and units, using three word tables and joining the parts
 * with single spaces.
 */
package Util;

/** Monto en letras, como lo imprimen los recibos (ej. 1500 = "MIL QUINIENTOS"). */
public class NtoLetras {

    /**
     * Indices 0 to 29 hold single words, so every value below 30 is a direct lookup; index 0 is
     * empty so a zero remainder adds nothing.
     */
    private static final String[] UNI = {"", "UNO", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE", "DIEZ",
        "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE", "VEINTE",
        "VEINTIUNO", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS", "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE"};
    private static final String[] DEC = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA", "NOVENTA"};
    private static final String[] CEN = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS", "SEISCIENTOS",
        "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    public String toLetras(long n) {
        if (n == 0) {
            return "CERO";
        }
        // Zero is handled only here, because letras(0) returns an empty string that stands for an
        // empty remainder.
        return n < 0 ? "MENOS " + letras(-n) : letras(n);
    }

    private String letras(long n) {
        if (n >= 1000000000000L) {
            return grupo(n / 1000000000000L, "UN BILLON", " BILLONES", n % 1000000000000L);
        }
        if (n >= 1000000) {
            return grupo(n / 1000000, "UN MILLON", " MILLONES", n % 1000000);
        }
        if (n >= 1000) {
            return grupo(n / 1000, "MIL", " MIL", n % 1000);
        }
        // Exactly 100 is CIEN, while 101 to 199 use CIENTO, e.g. 150 gives CIENTO CINCUENTA.
        if (n == 100) {
            return "CIEN";
        }
        if (n > 100) {
            return junta(CEN[(int) (n / 100)], letras(n % 100));
        }
        if (n >= 30) {
            // From 30 up, tens join the unit with Y, e.g. 45 gives CUARENTA Y CINCO.
            return DEC[(int) (n / 10)] + (n % 10 > 0 ? " Y " + UNI[(int) (n % 10)] : "");
        }
        return UNI[(int) n];
    }

    private String grupo(long cant, String uno, String varios, long resto) {
        // A count of one uses the fixed singular word, so 1000 gives MIL and 1000000 UN MILLON;
        // the replacement touches only this prefix, so 1001 still ends as MIL UNO.
        String s = cant == 1 ? uno : letras(cant) + varios;
        // "VEINTIUNO MIL" -> "VEINTIUN MIL"
        return junta(s.replaceAll("UNO ", "UN "), letras(resto));
    }

    private static String junta(String a, String b) {
        return b.isEmpty() ? a : a + " " + b;
    }
}
