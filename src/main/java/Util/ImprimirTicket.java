package Util;

import Model.ParametroVO;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JOptionPane;

/** Tickets de caja de ahorro en la impresora por defecto (rollo de 80 mm, como los de ImpTicketSelect). */
public class ImprimirTicket {

    private static final String LINEA = "------------------------------------------------------------";
    private final utGen ut = new utGen();

    /** datos = {fecha, cliente, cedula, "monto MONEDA", titulo del movimiento}. */
    public void ticketCajaAhorro(String[] datos) {
        ParametroVO para = buscaPar();
        imprime(Arrays.asList(ut.trim(para.getRazon()), ut.trim(para.getDireccion()), "TEL:" + ut.trim(para.getTelefono()).toUpperCase(), LINEA,
                datos[4], "FECHA: " + datos[0], "CLIENTE: " + datos[1], "C.I.: " + datos[2], "MONTO: " + datos[3], LINEA, "", "",
                "FIRMA: ..............................", ut.trim(para.getMessa())), true);
    }

    /** Ticket de prueba de la impresora: una linea por dato. */
    public void ticket1234(String[] datos) {
        imprime(Arrays.asList(datos), true);
    }

    public static ParametroVO buscaPar() {
        return ImpTicketSelect.buscaPar();
    }

    /** Dibuja las lineas, una cada 10 puntos, en una pagina de la impresora por defecto (en rollo de 80 mm si rollo). */
    static void imprime(List<String> lineas, boolean rollo) {
        List<String> texto = new ArrayList<>(lineas);
        Printable pagina = (g, pf, indice) -> {
            if (indice > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            ((Graphics2D) g).translate(pf.getImageableX(), pf.getImageableY());
            g.setFont(new Font("Monospaced", Font.PLAIN, rollo ? 8 : 9));
            for (int i = 0; i < texto.size(); i++) {
                g.drawString(texto.get(i), 4, 10 + i * 10);
            }
            return Printable.PAGE_EXISTS;
        };
        try {
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            if (rollo) {
                asets.add(MediaSize.findMedia(80.0F, 35000.0F, MediaSize.MM));
            }
            service.createPrintJob().print(new SimpleDoc(pagina, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null), asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al imprimir " + e);
            e.printStackTrace();
        }
    }
}
