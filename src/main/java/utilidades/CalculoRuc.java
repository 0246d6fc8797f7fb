package utilidades;

/** Digito verificador del RUC paraguayo (modulo 11). */
public class CalculoRuc {

    /** numero: RUC o cedula sin digito (las letras cuentan por su codigo ASCII); basemax: peso maximo, 11. */
    public int Pa_Calcular_Dv_11_A(String numero, int basemax) {
        StringBuilder al = new StringBuilder();
        for (char c : numero.trim().toUpperCase().toCharArray()) {
            if (Character.isDigit(c)) {
                al.append(c);
            } else {
                al.append((int) c);
            }
        }
        int k = 2;
        int total = 0;
        for (int i = al.length() - 1; i >= 0; i--) {
            if (k > basemax) {
                k = 2;
            }
            total += (al.charAt(i) - '0') * k;
            k++;
        }
        int resto = total % 11;
        return resto > 1 ? 11 - resto : 0;
    }
}
