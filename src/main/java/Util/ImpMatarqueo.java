/*
 * Prints a cash-closing sheet on the default printer. It first reads the parameters, the user's
 * name and the closing's detail rows, then sends one Printable page that draws the header, each
 * detail row and each altered-product row ten points apart. Print errors are shown in a message
 * box and logged.
 */
package Util;

import Controler.DAOParametro;
import Model.ArqueoVO;
import Model.ParametroVO;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JOptionPane;

/** Hoja impresa de un cierre de caja en la impresora por defecto: sus totales y los productos alterados ({codigo, descripcion, cantidad, ...}). */
public class ImpMatarqueo {

    private final utGen ut = new utGen();

    /**
     * The three lookups run before the try, so their failures reach the caller instead of the
     * message box; the page draws only from values already fetched, which matters because a
     * Printable can be called more than once for the same page.
     */
    public void Imprimir(final int usuario, final ArqueoVO arq, final List<String[]> alterados) {
        final ParametroVO par = DAOParametro.busca();
        final String encargado = repdetcaja.encargado(usuario);
        final List<String[]> detalle = repdetcaja.detalle(arq);
        try {
            // With no default printer the lookup gives null and this call throws, ending in the
            // message box.
            DocPrintJob pj = PrintServiceLookup.lookupDefaultPrintService().createPrintJob();
            Printable hoja = new Printable() {
                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    // Only page 0 exists; however many rows there are, they keep going down the
                    // same page.
                    if (pageIndex > 0) {
                        return NO_SUCH_PAGE;
                    }
                    g.setFont(new Font("Monospaced", Font.PLAIN, 8));
                    int row = 10;
                    // Without a parameters row the business name is skipped; the closing number
                    // line is at row 20 either way.
                    if (par != null) {
                        g.drawString(ut.trim(par.getRazon()), 5, row);
                    }
                    g.drawString("CIERRE DE CAJA NRO. " + arq.getCodigo(), 5, row += 10);
                    g.drawString("FECHA: " + ut.trim(arq.getFecha()) + " " + ut.trim(arq.getHora()), 5, row += 10);
                    g.drawString("CAJA: " + ut.trim(arq.getCaja()), 5, row += 10);
                    g.drawString("ENCARGADO: " + encargado, 5, row += 10);
                    g.drawString("----------------------------------------", 5, row += 10);
                    for (String[] d : detalle) {
                        // Each detail row prints its first entry left-aligned in 24 columns and
                        // its second right-aligned in 16, so a label and an amount fill 40
                        // characters.
                        g.drawString(String.format("%-24s%16s", d[0], d[1]), 5, row += 10);
                    }
                    g.drawString("----------------------------------------", 5, row += 10);
                    g.drawString("PRODUCTOS ALTERADOS", 5, row += 10);
                    for (String[] a : alterados) {
                        // Each altered row needs at least three entries; the first three are
                        // trimmed and joined with spaces.
                        g.drawString(ut.trim(a[0]) + " " + ut.trim(a[1]) + " " + ut.trim(a[2]), 5, row += 10);
                    }
                    g.drawString("_", 5, row += 30);
                    return PAGE_EXISTS;
                }
            };
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            // Requests the standard media size closest to 80 by 35000 mm.
            asets.add(MediaSize.findMedia(80f, 35000f, MediaSize.MM));
            pj.print(new SimpleDoc(hoja, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null), asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }
}
