package Util;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import jdbc.Conexion;
import jdbc.DBHVN;

/**
 * Metodos genericos: fechas 'dd/MM/yyyy', numeros con separadores de Paraguay
 * ("1.234,50"), filtros de teclado, cambio de monedas (tabla cotizacion), SQL
 * directo, registro de errores, exportacion de tablas a PDF y fotos en disco.
 */
public class utGen {

    public static final Locale PY = Locale.forLanguageTag("es-PY");
    /** Cotizacion en uso: [moneda 1..4 = dolar, real, peso, euro][0 compra, 1 venta]; se lee al primer uso. */
    private double[][] cot;

    /** El nombre de esta terminal: COMPUTERNAME, o el usuario del sistema. */
    public String nombrePC() {
        String nombre = System.getenv("COMPUTERNAME");
        return nombre == null ? System.getProperty("user.name") : nombre;
    }

    // ---- fechas
    public String fechaActual() {
        return dataString(new Date());
    }

    public String getHora() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public Date getDate() {
        return new Date();
    }

    public String dataString(Date fecha) {
        return fecha == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fecha);
    }

    /** 'dd/MM/yyyy' a Date; null si el texto no es una fecha. */
    public Date stringData(String fecha) {
        return parseFecha("dd/MM/yyyy", fecha);
    }

    /** 'dd/MM/yyyy HH:mm' (los segundos, si estan, se ignoran) a Date; null si no es fecha. */
    public Date stringDataHora(String fecha) {
        return parseFecha("dd/MM/yyyy HH:mm", fecha);
    }

    private Date parseFecha(String formato, String fecha) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(formato);
            f.setLenient(false);
            return f.parse(trim(fecha));
        } catch (ParseException e) {
            return null;
        }
    }

    public java.sql.Date obtenterSQLDate(Date fecha) {
        return new java.sql.Date(fecha.getTime());
    }

    /** Dias de desde a hasta (negativo si hasta es anterior). */
    public int comparaFecha(Date desde, Date hasta) {
        ZoneId z = ZoneId.systemDefault();
        return (int) ChronoUnit.DAYS.between(desde.toInstant().atZone(z).toLocalDate(), hasta.toInstant().atZone(z).toLocalDate());
    }

    /** Minutos de desde a hasta. */
    public int comparaMinutos(Date desde, Date hasta) {
        return (int) ((hasta.getTime() - desde.getTime()) / 60000);
    }

    public boolean fechaCorrecta(String fecha) {
        boolean ok = fechaCorrectaSinmensaje(fecha);
        if (!ok) {
            JOptionPane.showMessageDialog(null, "Fecha incorrecta: " + trim(fecha));
        }
        return ok;
    }

    public boolean fechaCorrectaSinmensaje(String fecha) {
        return trim(fecha).length() == 10 && stringData(fecha) != null;
    }

    // ---- numeros
    private NumberFormat formato(int minDec, int maxDec) {
        NumberFormat f = NumberFormat.getInstance(PY);
        f.setMinimumFractionDigits(minDec);
        f.setMaximumFractionDigits(maxDec);
        return f;
    }

    /** 1234.5 a "1.234,50". */
    public String cambDecimal(double num) {
        return formato(2, 2).format(num);
    }

    /** Como cambDecimal, sin decimales cuando no los hay: "5.000", "5.000,5". */
    public String cambDecimal2(double num) {
        return formato(0, 2).format(num);
    }

    /** "1.234,50" a 1234.5; 0 si el texto no es un numero. */
    public double cambNumero(String num) {
        try {
            return formato(0, 2).parse(trim(num)).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Como cambNumero, pero todo el texto debe ser un numero; si no, ParseException. */
    public double cambNumeroConExepcion(String num) throws ParseException {
        ParsePosition p = new ParsePosition(0);
        Number n = formato(0, 2).parse(num, p);
        if (n == null || p.getIndex() != num.length()) {
            throw new ParseException("No es un numero: " + num, p.getIndex());
        }
        return n.doubleValue();
    }

    /** Parte entera con separador de miles, tras redondear a un decimal: 1234.96 da "1.235". */
    public String redondeo(double num) {
        return formato(1, 1).format(num).split(",")[0];
    }

    /** Entero redondeado sin separadores: 1234.5 da "1235". */
    public String redondeoCompleto(double num) {
        return String.valueOf(Math.round(num));
    }

    /** El por ciento de un monto. */
    public double calculaPor(double monto, double por) {
        return monto * por / 100;
    }

    /** Al teclear: separador de miles en la parte entera, y lo escrito tras la coma (hasta 2 cifras). */
    public String mascaraDecimal(String num) {
        String s = trim(num);
        int coma = s.indexOf(',');
        String ent = (coma < 0 ? s : s.substring(0, coma)).replaceAll("\\D", "");
        String res = ent.isEmpty() ? (coma < 0 ? "" : "0") : formato(0, 0).format(new java.math.BigInteger(ent));
        return coma < 0 ? res : res + "," + s.substring(coma + 1).replaceAll("\\D", "").replaceAll("^(..).*", "$1");
    }

    // ---- textos y teclado
    public String trim(String s) {
        return s == null ? "" : s.trim();
    }

    public String aMayuscula(String s) {
        return trim(s).toUpperCase();
    }

    private void rechaza(KeyEvent e, boolean ok) {
        char c = e.getKeyChar();
        if (!ok && c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE) {
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
    }

    public void soloEnteros(KeyEvent e) {
        rechaza(e, Character.isDigit(e.getKeyChar()));
    }

    public void soloDecimales(KeyEvent e) {
        rechaza(e, Character.isDigit(e.getKeyChar()) || e.getKeyChar() == ',');
    }

    public void Alfanumerico(KeyEvent e) {
        rechaza(e, Character.isLetterOrDigit(e.getKeyChar()) || e.getKeyChar() == ' ');
    }

    /** Rechaza la tecla cuando el texto ya tiene max caracteres. */
    public void maxLeng(KeyEvent e, String texto, int max) {
        rechaza(e, texto == null || texto.length() < max);
    }

    // ---- monedas: 0 guaranies, 1 dolar, 2 real, 3 peso, 4 euro
    /** Lee la ultima cotizacion de la tabla cotizacion. */
    public void cotSantaRosa() {
        cot = new double[5][2];
        String[] mon = {"", "dolar", "real", "peso", "euro"};
        try (Connection con = Conexion.conectar();
             ResultSet rs = con.createStatement().executeQuery("select * from cotizacion order by cot_nro desc limit 1")) {
            if (rs.next()) {
                for (int i = 1; i < 5; i++) {
                    cot[i][0] = rs.getDouble("cot_" + mon[i] + "compra");
                    cot[i][1] = rs.getDouble("cot_" + mon[i] + "venta");
                }
            }
        } catch (Exception e) {
            errorTxt("cotizacion " + e, "utGen");
        }
    }

    private double tasa(int moneda, int tipo) {
        if (cot == null) {
            cotSantaRosa();
        }
        return moneda <= 0 || moneda > 4 ? 1 : cot[moneda][tipo];
    }

    /** Un monto en guaranies a la moneda dada, a la cotizacion de compra. */
    public double aCambio(double monto, int moneda) {
        return monto / tasa(moneda, 0);
    }

    /** Un monto en guaranies a la moneda dada, a la cotizacion de venta. */
    public double aCambioDivVENTA(double monto, int moneda) {
        return monto / tasa(moneda, 1);
    }

    /** Un monto en la moneda dada a guaranies (inverso de aCambio). */
    public double aGuarani(double monto, int moneda) {
        return monto * tasa(moneda, 0);
    }

    public double getDolar() {
        return tasa(1, 1);
    }

    public double getReal() {
        return tasa(2, 1);
    }

    public double getPeso() {
        return tasa(3, 1);
    }

    public double getEuro() {
        return tasa(4, 1);
    }

    // ---- SQL (una o varias sentencias separadas por ';')
    public boolean executeSQLB(String sql) {
        try (Connection con = Conexion.conectar()) {
            con.createStatement().execute(sql);
            return true;
        } catch (Exception e) {
            errorTxt(e + " : " + sql, "executeSQL");
            return false;
        }
    }

    public void executeSQL(String sql) {
        executeSQLB(sql);
    }

    public void executeSQLB2(String sql) {
        executeSQLB(sql);
    }

    public boolean executeSQLNUBEb(String sql) {
        try {
            DBHVN.conecta();
            DBHVN.executeSqlPs(sql);
            DBHVN.stmt.execute();
            return true;
        } catch (Exception e) {
            errorTxt(e + " : " + sql, "executeSQLNUBE");
            return false;
        } finally {
            DBHVN.desconecta();
        }
    }

    public void executeSQLNUBE(String sql) {
        executeSQLNUBEb(sql);
    }

    // ---- errores, tablas, archivos
    /** Agrega una linea al archivo error.txt del directorio de trabajo. */
    public void errorTxt(String error, String donde) {
        try (PrintWriter w = new PrintWriter(new FileWriter("error.txt", true))) {
            w.println(fechaActual() + " " + getHora() + " " + donde + ": " + error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Guarda la traza de la excepcion en error.txt. */
    public void generarArchivo(Exception ex) {
        java.io.StringWriter s = new java.io.StringWriter();
        ex.printStackTrace(new PrintWriter(s));
        errorTxt(s.toString(), "excepcion");
    }

    public static void ocultarColumna(JTable tabla, int columna) {
        TableColumn c = tabla.getColumnModel().getColumn(columna);
        c.setMinWidth(0);
        c.setMaxWidth(0);
        c.setPreferredWidth(0);
    }

    /** Escribe las columnas visibles de la tabla en un PDF temporal y lo abre. */
    public File exportarTablaAPDF(JTable tabla, Component padre, String titulo) {
        try {
            File f = File.createTempFile("tabla", ".pdf");
            Document doc = new Document(PageSize.A4.rotate(), 20, 20, 20, 20);
            PdfWriter.getInstance(doc, new FileOutputStream(f));
            doc.open();
            doc.add(new Paragraph(trim(titulo) + "   " + fechaActual() + " " + getHora()));
            java.util.List<Integer> cols = new java.util.ArrayList<>();
            for (int i = 0; i < tabla.getColumnCount(); i++) {
                if (tabla.getColumnModel().getColumn(i).getWidth() > 0) {
                    cols.add(i);
                }
            }
            PdfPTable t = new PdfPTable(Math.max(1, cols.size()));
            t.setWidthPercentage(100);
            t.setHeaderRows(1);
            for (int i : cols) {
                t.addCell(tabla.getColumnName(i));
            }
            for (int r = 0; r < tabla.getRowCount(); r++) {
                for (int i : cols) {
                    Object v = tabla.getValueAt(r, i);
                    t.addCell(v == null ? "" : v.toString());
                }
            }
            doc.add(t);
            doc.close();
            try {
                Desktop.getDesktop().open(f);
            } catch (Exception sinVisor) {
                JOptionPane.showMessageDialog(padre, "PDF guardado en " + f.getAbsolutePath());
            }
            return f;
        } catch (Exception e) {
            generarArchivo(e);
            JOptionPane.showMessageDialog(padre, "No se pudo exportar a PDF: " + e.getMessage());
            return null;
        }
    }

    private File foto(String nombre) {
        return new File("fotos", nombre + ".png");
    }

    /** La foto guardada con ese nombre (si no existe, un ImageIcon con estado ERRORED). */
    public ImageIcon recImagen(String nombre) {
        return new ImageIcon(foto(nombre).getPath());
    }

    /** Guarda la foto con ese nombre en la carpeta fotos del directorio de trabajo. */
    public void savImagen(String nombre, ImageIcon foto) {
        try {
            Image im = foto.getImage();
            BufferedImage b = new BufferedImage(im.getWidth(null), im.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            b.getGraphics().drawImage(im, 0, 0, null);
            foto(nombre).getParentFile().mkdirs();
            ImageIO.write(b, "png", foto(nombre));
        } catch (Exception e) {
            generarArchivo(e);
        }
    }
}
