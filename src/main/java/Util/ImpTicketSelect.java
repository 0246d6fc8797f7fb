/*
 * Prints point-of-sale slips on the default printer: cash and credit sale tickets, payment
 * receipts, multi-currency quote tickets, room consumption tickets, stay tickets, transfer slips
 * and a plain-text receipt. A sale-ticket method sums its items into the shared total field. It
 * then loads the client by cedula and the sale date and time, and passes a local Printable that
 * draws fixed 10-unit rows on one tall page to a DocPrintJob. Static helpers load clients, users,
 * this machine's control-panel row and the business parameters. cambDecimal and redondeo format
 * the printed amounts.
 */
package Util;

import Controler.DAOEmpleado;
import Controler.DAOPanControl;

import Model.ClienteVO;
import Model.DetticketsVO;
import Model.EmpleadoVO;
import Model.PagoventaVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.UsuarioVO;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB1;

/**
 * Holds mutable state that the print methods read and write: the running total and two
 * SimpleDateFormat objects. If one instance prints two slips at once, their totals mix, because
 * each printable reads the field rather than a copy.
 */
public class ImpTicketSelect {
    /**
     * Captured once when the instance is built. fechaActual formats this moment, so a slip printed
     * later by the same instance still shows the day of construction. getHora builds a fresh Date
     * on each call.
     */
    private Date date = new Date();
    /**
     * Day, month and four-digit year separated by slashes. The pattern is used only by
     * fechaActual.
     */
    private SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * HH is the 24-hour clock, so an afternoon time prints as 13:05:00 rather than 01:05:00.
     */
    private SimpleDateFormat hora = new SimpleDateFormat("HH:mm:ss");
    /**
     * Runs buscaPar during construction, so creating an ImpTicketSelect opens a connection and
     * reads the parametro table. If that lookup fails, a dialog is shown and this field stays null
     * for every later slip.
     */
    private ParametroVO para = buscaPar();
    /**
     * Sum of the current item list. Each sale-ticket method resets it to 0 and re-adds every line
     * total before printing. The printables read it through ImpTicketSelect.this, so it reflects
     * the most recent reset-and-sum on this instance.
     */
    private double total = 0;
    /**
     * Configuration taken from Conexion when the instance is built. The drawing code calls
     * Conexion.getConf() again at print time for the company test instead of reading this field.
     */
    PanControlVO pan = Conexion.getConf();
    private utGen ut = new utGen();

    public ImpTicketSelect() {
    }

    /**
     * Prints a cash sale ticket with item lines, subtotal, discount, amount due, cash and change.
     * numven must parse as an int because it is spliced into the ventacab query. cliente is the
     * cedula used to find the client. usuario only chooses between the literal PROGRAMADOR, when
     * it is 1989, and the session user's name held by Conexion.
     */
    public void ImpContado(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente) {
        // Reset before summing because total outlives each call and would otherwise add to the
        // previous slip. Three lines of 1000, 2500 and 500 leave 4000 here.
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        // Looks up the client with the cedula bound as a parameter. If several rows match, the
        // last one read is used. If none match, the ClienteVO comes back with its name fields
        // unset.
        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            Connection con = Conexion.conectar();
            // Integer.parseInt turns a non-numeric numven into a NumberFormatException, which the
            // empty catch below absorbs. The ticket then prints with whatever date and time a new
            // PagoventaVO holds. Only rows whose ven_borrado is 0 are considered.
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is read. Date and time are taken as the strings the
            // database returns, with no reformatting.
            if (rs.next()) {
                pag.setFecha(rs.getString("ven_fecha"));
                pag.setHora(rs.getString("ven_hora"));
            }
            ps.close();
            rs.close();
            con.close();
        } catch (Exception e) {
        }
        try {
            // lookupDefaultPrintService returns null when no default printer is configured.
            // createPrintJob then throws, and the outer catch shows the exception in a dialog
            // instead of printing.
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            // The PRINTABLE flavor feeds the job a Printable that draws through Graphics, so the
            // driver renders the text rather than receiving raw bytes.
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            // Declared inside the method so it can read the final parameters and the effectively
            // final locals cli and pag. Reassigning either local after this point would stop the
            // class from compiling.
            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                /**
                 * The print system may call this more than once for page 0, and each call redraws
                 * the whole ticket. Index 1 returns 1, the NO_SUCH_PAGE value, so the job always
                 * ends after one page.
                 */
                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        // A usuario of 1989 prints PROGRAMADOR. Any other value prints the name of
                        // the user held by Conexion, not the user with code usuario.
                        if (usuario != 1989) {
                            usua = Conexion.getUsua();
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        // Style 1 is bold, used only for the business name. The next setFont
                        // switches back to plain style 0 at the same 9-point size.
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        // jus would shift every row down and ali shifts every line right by adding
                        // to x. Lines sit 10 units apart, so the header fills y 10 through 100.
                        int jus = 0;
                        int ali = 6;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        // Company code 72 gets a shorter dash rule. Every separator in this method
                        // repeats the same test against the configuration read at print time.
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        // The number is printed exactly as passed in numven, followed by the
                        // resolved user name on the same line.
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        // The surname-comma-name text is built once to measure and again to draw.
                        // Beyond 30 characters only the first 30 are printed, so a 42-character
                        // name loses its last 12 characters.
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        // tipventa 2 and 3 print the same credit label. Any value other than 1, 2
                        // or 3 leaves row 80 blank.
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }

                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        // row starts at the column-header line and grows by 20 per item: 10 for
                        // the code-and-detail line and 10 for the quantity line. Two items leave
                        // row at 140, and the footer offsets build on that value.
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            // Details longer than 24 characters are cut to their first 24. The
                            // code and the dash separator are added on top, so the drawn line can
                            // be longer.
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle().substring(0, 24), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            // Quantity goes through cambDecimal with two decimals, while unit
                            // price and line total go through redondeo, which drops the fraction.
                            // With comma decimals, 2 units at 1250.4 totalling 2500.8 print as
                            // 2,00 x 1.250 and 2.500.
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "   x   " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "       " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        // SUBTOTAL uses the total summed before printing, and TOTAL A PAGAR
                        // subtracts descuento from it. A total of 4000 with descuento 400 prints
                        // 4.000,00 and 3.600,00 under comma decimals.
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 40);
                        // efectivo and vuelto are printed exactly as passed in. The printable
                        // never checks that they agree with the amount due.
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 50);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 60);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("------------------------------------------", 1 + ali, row + 70);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 70);
                        }
                        // The closing message comes from the parametro row loaded when the
                        // instance was built.
                        g.drawString(ut.trim(para.getMessa()), 1 + ali, row + 80);
                        // Four underscore lines extend the drawn area 40 units below the message.
                        g.drawString("_", 1 + ali, row + 90);
                        g.drawString("_", 1 + ali, row + 100);
                        g.drawString("_", 1 + ali, row + 110);
                        g.drawString("_", 1 + ali, row + 120);

                        return 0;
                    }
                    return 1;
                }
            }
            // The null attribute set means the document itself carries no attributes. The job's
            // media request is supplied separately when printing.
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            // Units 1000 are millimetres, so findMedia picks the known media name whose size is
            // closest to 80 by 35000 mm. That choice is sent as the job's media request.
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            // Any failure while submitting, such as the missing printer case, lands in the catch.
            // The catch shows the exception in a dialog and prints the stack trace.
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Credit counterpart of ImpContado. It reads the sale date through DB1 instead of a direct
     * connection and resolves usuario with buscaUsuaxcod. It adds ENTREGA and SALDO lines plus a
     * signature line between the totals and the closing message.
     */
    public void ImpCredito(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);

        PagoventaVO pag = new PagoventaVO();
        try {
            // The query result is read from the static DB1.resultset field rather than a local
            // ResultSet. Nothing here closes it or disconnects DB1.
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";
            DB1.executeSQLQuery(sql);
            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            // The name comes from the usuario table by code. The query runs inside
                            // print, so it repeats each time the page is drawn.
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 6;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }
                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle().substring(0, 24), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "   x   " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "       " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);

                        // ENTREGA repeats efectivo, and SALDO subtracts both the discount and that
                        // payment from the subtotal. A total of 100000, descuento 5000 and
                        // efectivo 30000 prints SALDO 65.000,00.
                        g.drawString("ENTREGA:" + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 40);
                        g.drawString("SALDO:" + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento - efectivo), 1 + ali, row + 50);

                        // TOTAL A PAGAR ignores the amount delivered and stays subtotal minus
                        // discount, so on a credit ticket it differs from SALDO by efectivo.
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 60);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 70);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 80);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("------------------------------------------", 1 + ali, row + 90);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 90);
                        }

                        // The dotted line and the FIRMA caption below it are indented with spaces
                        // so they sit toward the middle of the line.
                        g.drawString("                ..................................", 1 + ali, row + 100);
                        g.drawString("                             FIRMA", 1 + ali, row + 110);
                        // The message is drawn as stored, without ut.trim, unlike the cash ticket.
                        g.drawString(para.getMessa(), 1 + ali, row + 120);
                        g.drawString("_", 1 + ali, row + 130);
                        g.drawString("_", 1 + ali, row + 140);
                        g.drawString("_", 1 + ali, row + 150);
                        g.drawString("_", 1 + ali, row + 160);
                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Prints a payment receipt with no item lines. numrecibo selects the pagoventa row, and
     * tippago 5 prints a delivery line while tippago 4 prints an instalment line with numcuot.
     * credito is printed as the credit number, and totales, descuento, efectivo and vuelto feed
     * only the printed amounts.
     */
    public void ImpRecibo(final String numrecibo, final int usuario, final double vuelto, final double efectivo, final int tippago, final int numcuot, final int credito, final double descuento, final double totales, String cliente) {
        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            // Besides date and time, this query fetches the stored receipt number, which the
            // RECIBO NRO line prints. If no row matches, that number keeps the value a new
            // PagoventaVO holds.
            String sql = "select  pven_fecha, pven_hora, pven_nrorecibo from pagoventa where pven_nro=" + Integer.parseInt(numrecibo) + " and pven_borrado=0";
            DB1.executeSQLQuery(sql);
            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("pven_fecha"));
                pag.setHora(DB1.resultset.getString("pven_hora"));
                pag.setPven_nrorecibo(DB1.resultset.getInt("pven_nrorecibo"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error" + e);
            e.printStackTrace();
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        // ali is 3 here instead of 6, so receipt lines start three units further
                        // left than in ImpContado.
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        // Receipt separators have a fixed length; the company-72 variant is not
                        // applied here.
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        g.drawString("RECIBO NRO: " + pag.getPven_nrorecibo(), 1 + ali, 50 + jus);
                        g.drawString("COBRO:  " + usua.getNombapelli(), 1 + ali, 60 + jus);
                        // Date and time are the current ones from fechaActual and getHora, not the
                        // pagoventa values loaded above. The line ends with an (R) mark.
                        g.drawString(ImpTicketSelect.this.fechaActual() + " " + ImpTicketSelect.this.getHora() + "    (R)", 1 + ali, 70 + jus);

                        // Only tippago 5 and 4 produce a line at row 80. Any other value leaves it
                        // blank and the client line follows at row 90.
                        if (tippago == 5) {
                            g.drawString("ENTREGA  NRO. CRED.:" + String.valueOf(credito), 1 + ali, 80 + jus);
                        }
                        if (tippago == 4) {
                            g.drawString("PAGO CUOTA NRO:" + numcuot + "  NRO. CRED.:" + String.valueOf(credito), 1 + ali, 80 + jus);
                        }

                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 90 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 90 + jus);
                        }
                        g.drawString("------------------------------------------------------------", 1 + ali, 100 + jus);
                        // SUBTOTAL prints the totales argument as given. It is not derived from
                        // the other amounts.
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(totales), 1 + ali, 110 + jus);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, 120 + jus);
                        // TOTAL PAGADO is efectivo minus vuelto minus descuento, and EFECTIVO
                        // prints efectivo minus descuento. Efectivo 50000, vuelto 5000 and
                        // descuento 2000 print 43.000,00 and 48.000,00.
                        g.drawString("TOTAL PAGADO: " + ImpTicketSelect.this.cambDecimal(efectivo - vuelto - descuento), 1 + ali, 130 + jus);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo - descuento), 1 + ali, 140 + jus);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, 150 + jus);
                        g.drawString("------------------------------------------------------------", 1 + ali, 160 + jus);
                        g.drawString(para.getMessa(), 1 + ali, 170 + jus);
                        // Five underscore lines extend the drawn area down to y 220 below the
                        // message.
                        g.drawString("_", 1 + ali, 180 + jus);
                        g.drawString("_", 1 + ali, 190 + jus);
                        g.drawString("_", 1 + ali, 200 + jus);
                        g.drawString("_", 1 + ali, 210 + jus);
                        g.drawString("_", 1 + ali, 220 + jus);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Variant of ImpContado with the same totals and client handling. It reads the sale date
     * through DB1, resolves usuario with buscaUsuaxcod, indents by 3, and adds an (R) mark to the
     * cash-sale label.
     */
    public void ImpContadoR(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            // The name comes from the usuario table by code rather than the
                            // session user that ImpContado prints.
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);

                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            // Only tipventa 1 carries the (R) mark in this variant; the credit
                            // types print the plain label.
                            g.drawString("VENTA CONTADO   (R)", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }

                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle().substring(0, 24), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "   x   " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "       " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 40);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 50);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 60);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("------------------------------------------", 1 + ali, row + 70);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 70);
                        }
                        // Same parametro message as the other tickets, reached through the outer
                        // instance and drawn without trimming.
                        g.drawString(ImpTicketSelect.this.para.getMessa(), 1 + ali, row + 80);
                        g.drawString("_", 1 + ali, row + 90);
                        g.drawString("_", 1 + ali, row + 100);
                        g.drawString("_", 1 + ali, row + 110);
                        g.drawString("_", 1 + ali, row + 120);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Variant of ImpCredito with the same ENTREGA, SALDO and signature lines. It indents by 3, and
     * the (R) mark goes on the credit labels instead of the cash one.
     */
    public void ImpCreditoR(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);

        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";
            DB1.executeSQLQuery(sql);
            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            // Both credit types 2 and 3 carry the (R) mark here; tipventa 1 prints
                            // the plain cash label.
                            g.drawString("VENTA CREDITO   (R)", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO   (R)", 1 + ali, 80 + jus);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }
                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle().substring(0, 24), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "   x   " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "       " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("ENTREGA:" + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 40);
                        // SALDO is subtotal minus discount minus efectivo, matching ImpCredito. A
                        // total of 80000 with no discount and 20000 delivered prints 60.000,00.
                        g.drawString("SALDO:" + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento - efectivo), 1 + ali, row + 50);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 60);

                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 70);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 80);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 90);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 90);
                        }
                        g.drawString("                ..................................", 1 + ali, row + 100);
                        g.drawString("                             FIRMA", 1 + ali, row + 110);
                        g.drawString(para.getMessa(), 1 + ali, row + 120);
                        g.drawString("_", 1 + ali, row + 130);
                        g.drawString("_", 1 + ali, row + 140);
                        g.drawString("_", 1 + ali, row + 150);
                        g.drawString("_", 1 + ali, row + 160);
                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Variant of ImpRecibo. RECIBO NRO prints the numrecibo argument rather than a stored receipt
     * number, and the COBRO name comes from the session user in Conexion rather than
     * buscaUsuaxcod.
     */
    public void ImpReciboR(final String numrecibo, final int usuario, final double vuelto, final double efectivo, final int tippago, final int numcuot, final int credito, final double descuento, final double totales, String cliente) {
        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            // This query does not fetch pven_nrorecibo, because the receipt number printed later
            // is the argument itself.
            String sql = "select  pven_fecha, pven_hora from pagoventa where pven_nro=" + Integer.parseInt(numrecibo) + " and pven_borrado=0";
            DB1.executeSQLQuery(sql);
            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("pven_fecha"));
                pag.setHora(DB1.resultset.getString("pven_hora"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error" + e);
            e.printStackTrace();
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            // Any usuario other than 1989 prints the user held by Conexion, so the
                            // usuario code only matters for that one value.
                            usua = Conexion.getUsua();
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        // The number printed is the string passed in, even if it does not match a
                        // pagoventa row.
                        g.drawString("RECIBO NRO: " + numrecibo, 1 + ali, 50 + jus);
                        g.drawString("COBRO:  " + usua.getNombapelli(), 1 + ali, 60 + jus);
                        g.drawString(ImpTicketSelect.this.fechaActual() + " " + ImpTicketSelect.this.getHora() + "    (R)", 1 + ali, 70 + jus);
                        if (tippago == 5) {
                            g.drawString("ENTREGA  NRO. CRED.:" + String.valueOf(credito), 1 + ali, 80 + jus);
                        }
                        if (tippago == 4) {
                            g.drawString("PAGO CUOTA NRO:" + numcuot + "  NRO. CRED.:" + String.valueOf(credito), 1 + ali, 80 + jus);
                        }
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 90 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 90 + jus);
                        }
                        g.drawString("------------------------------------------------------------", 1 + ali, 100 + jus);
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(totales), 1 + ali, 110 + jus);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, 120 + jus);
                        // Same arithmetic as ImpRecibo: efectivo 30000, vuelto 0 and descuento
                        // 1000 give TOTAL PAGADO 29.000,00 and EFECTIVO 29.000,00.
                        g.drawString("TOTAL PAGADO: " + ImpTicketSelect.this.cambDecimal(efectivo - vuelto - descuento), 1 + ali, 130 + jus);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo - descuento), 1 + ali, 140 + jus);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, 150 + jus);
                        g.drawString("------------------------------------------------------------", 1 + ali, 160 + jus);
                        g.drawString(ImpTicketSelect.this.para.getMessa(), 1 + ali, 170 + jus);
                        g.drawString("_", 1 + ali, 180 + jus);
                        g.drawString("_", 1 + ali, 190 + jus);
                        g.drawString("_", 1 + ali, 200 + jus);
                        g.drawString("_", 1 + ali, 210 + jus);
                        g.drawString("_", 1 + ali, 220 + jus);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Public entry point for client queries with no bound parameters. The SQL should carry no ?
     * placeholders, since none are filled before executeQuery.
     */
    public static ClienteVO buscarClienteSQL(String SQL) {
        return buscarClienteSQL(SQL, new String[0]);
    }

    /**
     * Binds each params element as a string at positions 1, 2 and onward, runs the query, and
     * copies the columns into one ClienteVO. Every row overwrites the same object, so the last row
     * wins and no rows give a fresh ClienteVO. Any failure shows a dialog and returns null.
     */
    private static ClienteVO buscarClienteSQL(String SQL, String... params) {
        try {
            Connection conn = Conexion.conectar();
            ClienteVO clienteres = new ClienteVO();
            PreparedStatement ps = conn.prepareStatement(SQL);
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                clienteres.setCodigo(rs.getInt("cli_cod"));
                // Text columns pass through trimNulo so padded values lose their spaces and nulls
                // stay null. The cedula is copied untrimmed.
                clienteres.setNombre(trimNulo(rs.getString("cli_nombre")));
                clienteres.setApellido(trimNulo(rs.getString("cli_apelli")));
                clienteres.setCedula(rs.getString("cli_cedula"));
                clienteres.setDireccion(trimNulo(rs.getString("cli_direc")));
                clienteres.setTelefono(trimNulo(rs.getString("cli_tel")));
                clienteres.setTelefono2(trimNulo(rs.getString("cli_telab")));
                clienteres.setNacionalidad(rs.getInt("cli_nacion"));
                clienteres.setRuc(trimNulo(rs.getString("cli_ruc")));
                clienteres.setDiv(trimNulo(rs.getString("cli_dv")));
                clienteres.setLugar(trimNulo(rs.getString("cli_lug")));
                clienteres.setCredito(rs.getDouble("cli_credit"));
                clienteres.setCreanterior(rs.getDouble("cli_creant"));
                clienteres.setSaldoanterior(rs.getDouble("cli_deusal"));
                clienteres.setSaldo(rs.getDouble("cli_sal"));
                clienteres.setCodeudor(trimNulo(rs.getString("cli_esposa")));
                clienteres.setCoddireccion(trimNulo(rs.getString("cli_esdir")));
                clienteres.setTelcodeudor(trimNulo(rs.getString("cli_estel")));
                clienteres.setCedcodeudor(rs.getInt("cli_esci"));
                clienteres.setFechacre(trimNulo(rs.getString("cli_fecre")));
                clienteres.setCodzona(rs.getInt("cli_zona"));
                clienteres.setCorreo(trimNulo(rs.getString("cli_correo")));
                clienteres.setFnacimiento(trimNulo(rs.getString("cli_naci")));
                clienteres.setVendedor(rs.getInt("cli_vendedor"));
                // cli_costcuota and cli_dias each sit in their own try. A result set lacking
                // either column still yields the rest of the client, and that field keeps its
                // default.
                try {
                    clienteres.setCli_costcuota(rs.getDouble("cli_costcuota"));
                } catch (Exception e) {
                }
                try {
                    clienteres.setCli_dias(rs.getInt("cli_dias"));
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }

            return clienteres;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar cliente " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trims surrounding whitespace and passes null through instead of throwing. A column value
     * with two leading spaces and one trailing space comes back without them.
     */
    private static String trimNulo(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * Loads one user by us_nro; the int code is concatenated into the SQL as a plain number. Rows
     * overwrite the same UsuarioVO, so no match returns an object with its name unset. A null in
     * any trimmed text column throws inside the try, which shows a dialog and returns null.
     */
    public static UsuarioVO buscaUsuaxcod(int codigo) {
        try {
            Connection con = Conexion.conectar();
            UsuarioVO usuario = new UsuarioVO();
            String busca = "select * from usuario where us_nro=" + codigo;

            PreparedStatement ps = con.prepareStatement(busca);
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                usuario.setCodigo(rs.getInt("us_nro"));
                usuario.setNombapelli(rs.getString("us_nombre").trim());
                usuario.setLogin(rs.getString("us_login").trim());
                usuario.setContrasena(rs.getString("us_sena").trim());
                usuario.setCargo(rs.getString("us_cargo").trim());
                usuario.setNumcaja(rs.getInt("us_numcaja"));
                usuario.setCodemple(rs.getInt("us_codemple"));
                usuario.setBorrado(rs.getInt("us_borrado"));
            }
            ps.close();
            rs.close();
            con.close();
            return usuario;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar usuario !!! " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the pancontrol row whose pc_maquina equals this machine's name from nombrePC and
     * copies its settings into a PanControlVO. With no matching row an empty object is returned,
     * and a failure shows the message and returns null.
     */
    public static PanControlVO busca() {
        try {
            DB1.conecta();
            PanControlVO configuracion = new PanControlVO();
            String busca = "select * from pancontrol where pc_maquina='" + nombrePC().trim() + "'";

            DB1.executeSQLQuery(busca);

            while (DB1.resultset.next()) {
                configuracion.setCodigo(DB1.resultset.getInt("pc_nro"));
                configuracion.setPc_sendevolucion(DB1.resultset.getInt("pc_sendevolucion"));
                configuracion.setPc_seneliminar(DB1.resultset.getInt("pc_seneliminar"));
                configuracion.setPc_devsena(DB1.resultset.getString("pc_devsena"));
                configuracion.setPc_elisena(DB1.resultset.getString("pc_elisena"));
                configuracion.setPc_maquina(DB1.resultset.getString("pc_maquina"));
                configuracion.setPc_impresora(DB1.resultset.getString("pc_impresora"));
                configuracion.setPc_imppro(DB1.resultset.getInt("pc_imppro"));
                configuracion.setPc_fecventa(DB1.resultset.getInt("pc_fecventa"));
                configuracion.setPc_tipnegocio(DB1.resultset.getInt("pc_tipnegocio"));
                configuracion.setPc_tipcieimp(DB1.resultset.getInt("pc_tipcieimp"));
                configuracion.setPc_cstock(DB1.resultset.getInt("pc_cstock"));
                configuracion.setPc_tinventario(DB1.resultset.getInt("pc_tinventario"));
            }
            return configuracion;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar configuracion mensage: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block disconnects DB1 on every path, including after the return inside
            // the try and after a failure.
            DB1.desconecta();
        }
        return null;
    }

    /**
     * Uses the COMPUTERNAME environment variable when it is set. When it is missing it falls back
     * to the user.name system property, so the pancontrol key is then the login name.
     */
    public static String nombrePC() {
        String nombre = "";
        if (System.getenv("COMPUTERNAME") == null) {
            nombre = System.getProperty("user.name");
        } else {
            nombre = System.getenv("COMPUTERNAME");
        }
        return nombre;
    }

    /**
     * Formats with exactly two fraction digits and the default locale's separators. 1500 prints
     * 1.500,00 where comma is the decimal mark and 1,500.00 where period is. The catch returns
     * 0,00 after a dialog.
     */
    public String cambDecimal(double num) {
        try {
            NumberFormat f = NumberFormat.getInstance();
            f.setMaximumFractionDigits(2);
            f.setMinimumFractionDigits(2);
            String myString = f.format(num);
            return myString;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Favor ingresar numero Correcto");
        }
        return "0,00";
    }

    /**
     * Formats to one fraction digit, splits the text at commas and returns the first piece. With
     * comma as the decimal mark, 1250.46 becomes 1.250,5 and returns 1.250. Rounding at one digit
     * can carry, so 1249.96 becomes 1.250,0 and also returns 1.250.
     */
    public String redondeo(double num) {
        try {
            NumberFormat f = NumberFormat.getInstance();
            f.setMaximumFractionDigits(1);
            f.setMinimumFractionDigits(1);
            String myString = f.format(num);
            String[] temp = new String[2];

            temp = myString.split(",");
            return temp[0];
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Favor ingresar numero Correcto");
        }
        return "0";
    }

    /**
     * Reads the parametro table into one ParametroVO. Each row overwrites the previous, so the
     * last row read is returned, and an empty table gives an object with unset fields. Failures
     * show a dialog and return null.
     */
    public static ParametroVO buscaPar() {
        try {
            Connection con = Conexion.conectar();
            ParametroVO para = new ParametroVO();
            String busca = "select * from parametro";

            ResultSet rs = con.prepareStatement(busca).executeQuery();
            while (rs.next()) {
                para.setRazon(rs.getString("par_razon"));
                para.setRuc(rs.getString("par_ruc"));
                para.setDireccion(rs.getString("par_direc"));
                para.setTelefono(rs.getString("par_tel"));
                para.setMemo1(rs.getString("par_mem1"));
                para.setMemo2(rs.getString("par_mem2"));
                para.setMemo3(rs.getString("par_mem3"));
                para.setMemopagare(rs.getString("par_memp"));
                para.setMemocodbarra(rs.getString("par_memcb"));
                para.setMessa(rs.getString("par_messa"));
            }
            rs.close();
            con.close();
            return para;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar parametros mensage: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new Date per call, so each slip gets the time at which it is drawn.
     */
    public String getHora() {
        Date dates = new Date();
        return this.hora.format(dates);
    }

    /**
     * Formats the date stored in the date field at construction, not the current day, using the
     * dd/MM/yyyy pattern.
     */
    public String fechaActual() {
        this.formato.setLenient(false);
        return this.formato.format(this.date);
    }

    /**
     * Sale ticket like ImpContado, plus four totals from aCambio on total minus descuento at
     * indices 0 to 3, each with a currency label. Label order comes from pc_moneda in the
     * control-panel row that DAOPanControl loads. cotSantaRosa is invoked only when moneda is 0.
     */
    public void ImpContadoCotizacion(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente, final int moneda) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }

        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                /**
                 * These fields initialize when PrintableClass is constructed below, so
                 * DAOPanControl.busca runs once per job, before any page is drawn.
                 */
                utGen uts = new utGen();
                PanControlVO conf = DAOPanControl.busca();

                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    // This sits before the page check, so it runs on every print call, including
                    // the final call for index 1.
                    if (moneda == 0) {
                        this.uts.cotSantaRosa();
                    }

                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);

                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            // Quote tickets cut details at 20 characters instead of 24 and use
                            // wider separators, so each line keeps about the same printed width.
                            if (tic.getDetalle().length() > 20) {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle().substring(0, 20), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "     x     " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "         " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 40);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 50);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 60);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("------------------------------------------", 1 + ali, row + 70);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 70);
                        }
                        // Labels follow the base order GS, DOLAR, REAL, PESO, EURO with slot 0 and
                        // slot pc_moneda swapped. pc_moneda 2 gives REAL, DOLAR, GS, PESO, EUROS.
                        // A pc_moneda outside 0 to 4 leaves every label empty.
                        String moneda1 = "";
                        String moneda2 = "";
                        String moneda3 = "";
                        String moneda4 = "";
                        String moneda5 = "";
                        if (this.conf.getPc_moneda() == 0) {
                            moneda1 = "GS";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 1) {
                            moneda1 = "DOLAR";
                            moneda2 = "GS";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 2) {
                            moneda1 = "REAL";
                            moneda2 = "DOLAR";
                            moneda3 = "GS";
                            moneda4 = "PESO";
                            moneda5 = "EUROS";
                        }
                        if (this.conf.getPc_moneda() == 3) {
                            moneda1 = "PESO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "GS";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 4) {
                            moneda1 = "EURO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "GS";
                        }
                        // Slot i's label is paired with aCambio at index i, so the label order and
                        // the index order must change together. Only slots 0 to 3 are printed.
                        g.drawString("TOTAL " + moneda1 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 0)), 1 + ali, row + 80);
                        g.drawString("TOTAL " + moneda2 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 1)), 1 + ali, row + 90);
                        g.drawString("TOTAL " + moneda3 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 2)), 1 + ali, row + 100);
                        g.drawString("TOTAL " + moneda4 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 3)), 1 + ali, row + 110);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("------------------------------------------", 1 + ali, row + 120);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 120);
                        }
                        g.drawString(ut.trim(para.getMessa()), 1 + ali, row + 130);
                        g.drawString("_", 1 + ali, row + 140);
                        g.drawString("_", 1 + ali, row + 150);
                        g.drawString("_", 1 + ali, row + 160);
                        g.drawString("_", 1 + ali, row + 170);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Credit counterpart of ImpContadoCotizacion. It adds ENTREGA and SALDO lines and places the
     * four currency totals between dash rules, followed by a signature line and the message.
     */
    public void ImpCreditoCotizacion(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente, final int moneda) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);

        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                utGen uts = new utGen();
                PanControlVO conf = DAOPanControl.busca();

                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (moneda == 0) {
                        this.uts.cotSantaRosa();
                    }

                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        // Separators in this method have a fixed length; the company-72 test is
                        // not applied here.
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 20) {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle().substring(0, 20), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "     x     " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "         " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("ENTREGA:" + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 40);
                        // SALDO is subtotal minus discount minus efectivo, as in ImpCredito. The
                        // currency totals below start from total minus descuento and ignore the
                        // amount delivered.
                        g.drawString("SALDO:" + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento - efectivo), 1 + ali, row + 50);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 60);

                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 70);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 80);
                        String moneda1 = "";
                        String moneda2 = "";
                        String moneda3 = "";
                        String moneda4 = "";
                        String moneda5 = "";
                        if (this.conf.getPc_moneda() == 0) {
                            moneda1 = "GS";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 1) {
                            moneda1 = "DOLAR";
                            moneda2 = "GS";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 2) {
                            moneda1 = "REAL";
                            moneda2 = "DOLAR";
                            moneda3 = "GS";
                            moneda4 = "PESO";
                            moneda5 = "EUROS";
                        }
                        if (this.conf.getPc_moneda() == 3) {
                            moneda1 = "PESO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "GS";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 4) {
                            moneda1 = "EURO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "GS";
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 90);
                        // The four totals start at row + 100, below the payment lines, so the
                        // signature block moves down to row + 150.
                        g.drawString("TOTAL " + moneda1 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 0)), 1 + ali, row + 100);
                        g.drawString("TOTAL " + moneda2 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 1)), 1 + ali, row + 110);
                        g.drawString("TOTAL " + moneda3 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 2)), 1 + ali, row + 120);
                        g.drawString("TOTAL " + moneda4 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 3)), 1 + ali, row + 130);
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 140);
                        g.drawString("                ..................................", 1 + ali, row + 150);
                        g.drawString("                             FIRMA", 1 + ali, row + 160);
                        g.drawString(para.getMessa(), 1 + ali, row + 170);
                        g.drawString("_", 1 + ali, row + 180);
                        g.drawString("_", 1 + ali, row + 190);
                        g.drawString("_", 1 + ali, row + 200);
                        g.drawString("_", 1 + ali, row + 210);
                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Variant of ImpContadoCotizacion. Item prices are shown after aCambio with the chosen moneda,
     * and a VENDEDOR line names an employee looked up by usuario. No subtotal, discount, cash or
     * change lines are printed; the footer holds only the four totals.
     */
    public void ImpContadoCotizacionPreventa(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente, final int moneda) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                utGen uts = new utGen();
                PanControlVO conf = DAOPanControl.busca();

                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (moneda == 0) {
                        this.uts.cotSantaRosa();
                    }
                    // mone names the moneda slot in the rotated order used below, printing GUARANI
                    // for the slot labelled GS. With pc_moneda 2, moneda 1 gives DOLAR, 2 gives
                    // GUARANI and 0 gives REAL. Moneda 4, or a pc_moneda outside 0 to 4, leaves it
                    // empty.
                    String mone = "";
                    if (moneda == 0) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 1) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 2) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 3) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }

                    // The currency name above is computed on every call, while drawing happens
                    // only for page 0.
                    if (pageIndex == 0) {
                        String encargado = "no encontrado";
                        EmpleadoVO emp = new EmpleadoVO();
                        // usuario 0 and 1989 both skip the employee lookup and leave VENDEDOR as
                        // no encontrado. Any other value is passed to DAOEmpleado.buscaEmpl as an
                        // employee code.
                        if ((usuario != 1989) && (usuario != 0)) {
                            emp = DAOEmpleado.buscaEmpl(usuario);
                            encargado = ut.trim(emp.getNombre()) + " " + ut.trim(emp.getApellido());
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        // Drawn at x 1, three units left of the surrounding lines, which use 1 +
                        // ali.
                        g.drawString("TICKET NRO: " + numven, 1, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            // Only the cash type shows the currency name. Types 2 and 3 print the
                            // plain credit label.
                            g.drawString("VENTA CONTADO MONEDA = " + mone, 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 80 + jus);
                        }
                        
                        g.drawString("VENDEDOR: " + encargado, 1 + ali, 90 + jus);
                        g.drawString("-------------------------------------------------------------", 1 + ali, 100 + jus);
                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 110 + jus);
                        // The VENDEDOR line pushes the column header to y 110, so item rows start
                        // 10 units lower than in ImpContadoCotizacion.
                        int row = 110 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 20) {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle().substring(0, 20), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            // Quantity is printed as is. Unit price and line total pass through
                            // aCambio with moneda and then through redondeo, so they lose their
                            // fraction after conversion.
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "     x     " + ImpTicketSelect.this.redondeo(this.uts.aCambio(tic.getPunitario(), moneda)) + "         " + ImpTicketSelect.this.redondeo(this.uts.aCambio(tic.getTotal(), moneda)), 1 + ali, row);
                        }
                        String moneda1 = "";
                        String moneda2 = "";
                        String moneda3 = "";
                        String moneda4 = "";
                        String moneda5 = "";
                        if (this.conf.getPc_moneda() == 0) {
                            moneda1 = "GS";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 1) {
                            moneda1 = "DOLAR";
                            moneda2 = "GS";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 2) {
                            moneda1 = "REAL";
                            moneda2 = "DOLAR";
                            moneda3 = "GS";
                            moneda4 = "PESO";
                            moneda5 = "EUROS";
                        }
                        if (this.conf.getPc_moneda() == 3) {
                            moneda1 = "PESO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "GS";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 4) {
                            moneda1 = "EURO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "GS";
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        // Totals start from total minus descuento even though no discount line
                        // appears on this ticket, and they do not depend on moneda.
                        g.drawString("TOTAL " + moneda1 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 0)), 1 + ali, row + 20);
                        g.drawString("TOTAL " + moneda2 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 1)), 1 + ali, row + 30);
                        g.drawString("TOTAL " + moneda3 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 2)), 1 + ali, row + 40);
                        g.drawString("TOTAL " + moneda4 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 3)), 1 + ali, row + 50);
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 60);
                        g.drawString(ImpTicketSelect.this.para.getMessa(), 1 + ali, row + 70);
                        g.drawString("_", 1 + ali, row + 80);
                        g.drawString("_", 1 + ali, row + 90);
                        g.drawString("_", 1 + ali, row + 100);
                        g.drawString("_", 1 + ali, row + 110);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Credit counterpart of ImpContadoCotizacionPreventa. The currency name appears on credit
     * types 2 and 3 instead of the cash label, and a signature line precedes the message.
     */
    public void ImpCreditoCotizacionPreventa(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente, final int moneda) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);

        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                utGen uts = new utGen();
                PanControlVO conf = DAOPanControl.busca();

                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (moneda == 0) {
                        this.uts.cotSantaRosa();
                    }
                    String mone = "";
                    if (moneda == 0) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 1) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 2) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }
                    if (moneda == 3) {
                        if (this.conf.getPc_moneda() == 0) {
                            mone = "PESO";
                        } else if (this.conf.getPc_moneda() == 1) {
                            mone = "DOLAR";
                        } else if (this.conf.getPc_moneda() == 2) {
                            mone = "REAL";
                        } else if (this.conf.getPc_moneda() == 3) {
                            mone = "GUARANI";
                        } else if (this.conf.getPc_moneda() == 4) {
                            mone = "EURO";
                        }
                    }

                    if (pageIndex == 0) {
                        String encargado = "no encontrado";
                        EmpleadoVO emp = new EmpleadoVO();
                        // Same rule as the cash variant: codes 0 and 1989 keep the no encontrado
                        // placeholder instead of querying employees.
                        if ((usuario != 1989) && (usuario != 0)) {
                            emp = DAOEmpleado.buscaEmpl(usuario);
                            encargado = ut.trim(emp.getNombre()) + " " + ut.trim(emp.getApellido());
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                       
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        g.drawString("TICKET NRO: " + numven, 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 70 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 70 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("VENTA CONTADO", 1 + ali, 80 + jus);
                        }
                        if (tipventa == 2) {
                            // Credit types show which currency the converted item prices are in;
                            // tipventa 1 prints the plain cash label.
                            g.drawString("VENTA CREDITO MONEDA = " + mone, 1 + ali, 80 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO MONEDA = " + mone, 1 + ali, 80 + jus);
                        }
                        
                        g.drawString("VENDEDOR " + encargado, 1 + ali, 90 + jus);
                        g.drawString("-------------------------------------------------------------", 1 + ali, 100 + jus);

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 110 + jus);
                        int row = 110 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 20) {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle().substring(0, 20), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            // Item amounts are converted with the moneda argument, while the
                            // totals below always show the four fixed indices 0 to 3.
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "     x     " + ImpTicketSelect.this.redondeo(this.uts.aCambio(tic.getPunitario(), moneda)) + "         " + ImpTicketSelect.this.redondeo(this.uts.aCambio(tic.getTotal(), moneda)), 1 + ali, row);
                        }
                        String moneda1 = "";
                        String moneda2 = "";
                        String moneda3 = "";
                        String moneda4 = "";
                        String moneda5 = "";
                        if (this.conf.getPc_moneda() == 0) {
                            moneda1 = "GS";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 1) {
                            moneda1 = "DOLAR";
                            moneda2 = "GS";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 2) {
                            moneda1 = "REAL";
                            moneda2 = "DOLAR";
                            moneda3 = "GS";
                            moneda4 = "PESO";
                            moneda5 = "EUROS";
                        }
                        if (this.conf.getPc_moneda() == 3) {
                            moneda1 = "PESO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "GS";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 4) {
                            moneda1 = "EURO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "GS";
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        g.drawString("TOTAL " + moneda1 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 0)), 1 + ali, row + 20);
                        g.drawString("TOTAL " + moneda2 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 1)), 1 + ali, row + 30);
                        g.drawString("TOTAL " + moneda3 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 2)), 1 + ali, row + 40);
                        g.drawString("TOTAL " + moneda4 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 3)), 1 + ali, row + 50);
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 60);
                        g.drawString("                ..................................", 1 + ali, row + 70);
                        g.drawString("                             FIRMA", 1 + ali, row + 80);
                        g.drawString(ImpTicketSelect.this.para.getMessa(), 1 + ali, row + 90);
                        g.drawString("_", 1 + ali, row + 100);
                        g.drawString("_", 1 + ali, row + 110);
                        g.drawString("_", 1 + ali, row + 120);
                        g.drawString("_", 1 + ali, row + 130);
                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Ticket like ImpContadoCotizacion with a room line showing numhab. Every header line from the
     * date down shifts 10 units lower, and tipventa 1 prints CONSUMICIÓN instead of the cash
     * label.
     */
    public void ImpConsumicionCotizacion(final List<DetticketsVO> ticket, String numven, final int usuario, final double vuelto, final double efectivo, final int tipventa, final double descuento, String cliente, final int moneda, final int numhab) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("ven_fecha"));
                pag.setHora(DB1.resultset.getString("ven_hora"));
            }
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                utGen uts = new utGen();
                PanControlVO conf = DAOPanControl.busca();

                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (moneda == 0) {
                        this.uts.cotSantaRosa();
                    }

                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = ImpTicketSelect.buscaUsuaxcod(usuario);
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        // numhab is printed at row 60, so date, client and type labels move to
                        // rows 70, 80 and 90.
                        g.drawString("NRO HABITACION: " + numhab, 1 + ali, 60 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 70 + jus);
                        if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                            g.drawString("CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30), 1 + ali, 80 + jus);
                        } else {
                            g.drawString("CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + ut.trim(cli.getNombre()).toUpperCase(), 1 + ali, 80 + jus);
                        }
                        if (tipventa == 1) {
                            g.drawString("CONSUMICIÓN", 1 + ali, 90 + jus);
                        }
                        if (tipventa == 2) {
                            g.drawString("VENTA CREDITO", 1 + ali, 90 + jus);
                        }
                        if (tipventa == 3) {
                            g.drawString("VENTA CREDITO", 1 + ali, 90 + jus);
                        }

                        g.drawString("-------------------------------------------------------------", 1 + ali, 100 + jus);

                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 110 + jus);

                        // Item rows start at y 110 because of the extra room line, one line below
                        // the other quote tickets.
                        int row = 110 + jus;
                        for (DetticketsVO tic : ticket) {
                            row += 10;
                            if (tic.getDetalle().length() > 20) {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle().substring(0, 20), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + "   -   " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            g.drawString(ImpTicketSelect.this.cambDecimal(tic.getCant()) + "     x     " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "         " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("DESCUENTO: " + ImpTicketSelect.this.cambDecimal(descuento), 1 + ali, row + 30);
                        g.drawString("TOTAL A PAGAR: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total - descuento), 1 + ali, row + 40);
                        g.drawString("EFECTIVO: " + ImpTicketSelect.this.cambDecimal(efectivo), 1 + ali, row + 50);
                        g.drawString("VUELTO: " + ImpTicketSelect.this.cambDecimal(vuelto), 1 + ali, row + 60);

                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 70);
                        String moneda1 = "";
                        String moneda2 = "";
                        String moneda3 = "";
                        String moneda4 = "";
                        String moneda5 = "";
                        if (this.conf.getPc_moneda() == 0) {
                            moneda1 = "GS";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 1) {
                            moneda1 = "DOLAR";
                            moneda2 = "GS";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 2) {
                            moneda1 = "REAL";
                            moneda2 = "DOLAR";
                            moneda3 = "GS";
                            moneda4 = "PESO";
                            moneda5 = "EUROS";
                        }
                        if (this.conf.getPc_moneda() == 3) {
                            moneda1 = "PESO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "GS";
                            moneda5 = "EURO";
                        }
                        if (this.conf.getPc_moneda() == 4) {
                            moneda1 = "EURO";
                            moneda2 = "DOLAR";
                            moneda3 = "REAL";
                            moneda4 = "PESO";
                            moneda5 = "GS";
                        }
                        // Totals follow the payment lines at row + 80 to row + 110, using the same
                        // label rotation from pc_moneda as the other quote tickets.
                        g.drawString("TOTAL " + moneda1 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 0)), 1 + ali, row + 80);
                        g.drawString("TOTAL " + moneda2 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 1)), 1 + ali, row + 90);
                        g.drawString("TOTAL " + moneda3 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 2)), 1 + ali, row + 100);
                        g.drawString("TOTAL " + moneda4 + ": " + ImpTicketSelect.this.cambDecimal(this.uts.aCambio(ImpTicketSelect.this.total - descuento, 3)), 1 + ali, row + 110);
                       
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 120);
                        g.drawString(ImpTicketSelect.this.para.getMessa(), 1 + ali, row + 130);
                        g.drawString("_", 1 + ali, row + 140);
                        g.drawString("_", 1 + ali, row + 150);
                        g.drawString("_", 1 + ali, row + 160);
                        g.drawString("_", 1 + ali, row + 170);

                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Returns pes_peso from the reg_peso row with the highest pes_codigo among rows whose trimmed
     * pes_cliente equals the trimmed cliente. It returns 0 when the client has no row. On failure
     * it shows a dialog and also returns 0.
     */
    private double busPeso(String cliente, String anho) {
        try {
            Connection con = Conexion.conectar();
            // The subquery yields one pes_codigo, so the outer query matches at most that code's
            // rows, and only the first is read.
            String sql = "select * from reg_peso where pes_codigo = (select max(pes_codigo) from reg_peso where trim(pes_cliente) = trim(?)) order by pes_codigo";
            System.out.println(sql);
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, cliente);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                double peso = rs.getDouble("pes_peso");
                con.close();
                rs.close();
                return peso;
            }
            con.close();
            rs.close();
            return 0D;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al buscar peso .!");
            ex.printStackTrace();
        }
        return 0D;
    }

    /**
     * Prints a stay ticket with entry and exit times given as strings, an item list totalled
     * inside print, and occupancy figures. The pagoventa lookup shares one try with the printing.
     * A non-numeric numrecibo or a database failure therefore stops the whole print and shows a
     * dialog.
     */
    public void ImpTickdisMotel(String numrecibo, int usuario, double vuelto, double efectivo, int tippago, int numcuot, double tothospedaje, double descuento, double totales, double totconsumicion, int cantclient, List<DetticketsVO> ticket, String horaentrada, String horasalida, double totalocupacion) {
        try {
            new utGen();
            UsuarioVO usua = new UsuarioVO();
            if (usuario != 1989) {
                usua = buscaUsuaxcod(usuario);
            } else {
                usua.setNombapelli("PROGRAMADOR");
            }
            PagoventaVO pag = new PagoventaVO();
            Connection con = Conexion.conectar();
            // numrecibo must parse as an int for the query to be built. The fetched date and time
            // go into pag, which the drawing below does not read.
            String sql = "select  pven_fecha, pven_hora from pagoventa where pven_nro=" + Integer.parseInt(numrecibo) + " and pven_borrado=0";
            ResultSet rs = con.prepareStatement(sql).executeQuery();
            if (rs.next()) {
                pag.setFecha(rs.getString("pven_fecha"));
                pag.setHora(rs.getString("pven_hora"));
            }
            rs.close();
            con.close();
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();
            class PrintableClass implements Printable {

                @Override
                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        // A local total, separate from the instance field, is summed while the
                        // items are drawn. SUBTOTAL and TOTAL A PAGAR reflect only this list, and
                        // a redraw of page 0 restarts it at 0.
                        double total = 0.0;
                        g.setFont(new Font("Timew New Roman", Font.BOLD, 9));
                        int jus = 0;
                        int ali = 3;
                        g.drawString(ut.trim(para.getRazon()).toUpperCase(), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", Font.PLAIN, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        g.drawString("NRO.: " + numrecibo, 1 + ali, 50 + jus);
                        g.drawString("Hora/Entrada: " + horaentrada, 1 + ali, 60 + jus);
                        g.drawString("Hora/Salida:  " + horasalida, 1 + ali, 70 + jus);
                        g.drawString(fechaActual() + " " + getHora(), 1 + ali, 80 + jus);
                        g.drawString("----------------------------------------", 1 + ali, 90 + jus);
                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        g.drawString("CANT         P.U.           TOTAL", 1 + ali, 110 + jus);
                        g.drawString("----------------------------------------", 1 + ali, 120 + jus);
                        int row = 120 + jus;
                        for (DetticketsVO tic : ticket) {
                            row = row + 10;
                            // When the detail is longer than 24 characters, the trimmed detail is
                            // cut to its first 23.
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + ut.trim(tic.getDetalle()).substring(0, 23), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + ut.trim(tic.getDetalle()), 1 + ali, row);
                            }
                            row = row + 10;
                            g.drawString(cambDecimal(tic.getCant()) + "   x   " + redondeo(tic.getPunitario()) + "       " + redondeo(tic.getTotal()), 1 + ali, row);
                            total += tic.getTotal();
                        }
                        g.drawString("----------------------------------------", 1 + ali, row + 10);
                        g.drawString("SUBTOTAL: " + cambDecimal(total), 1 + ali, row + 20);
                        // pordes expresses the discount as a percentage of totalocupacion:
                        // descuento 8000 on 80000 prints 10,00 %. Because this is double
                        // arithmetic, a totalocupacion of 0 gives Infinity or NaN instead of
                        // throwing.
                        double pordes = (descuento * 100.0) / totalocupacion;
                        g.drawString("DESCUENTO: " + cambDecimal(pordes) + " %", 1 + ali, row + 30);
                        // OCUPACION is the occupancy amount after the discount: 80000 minus 8000
                        // prints 72.000,00.
                        g.drawString("OCUPACION: " + cambDecimal(totalocupacion - descuento), 1 + ali, row + 40);
                        // TOTAL A PAGAR subtracts the same descuento from the item total. Items
                        // summing 15000 with descuento 8000 print 7.000,00.
                        g.drawString("TOTAL A PAGAR: " + cambDecimal(total - descuento), 1 + ali, row + 50);
                        g.drawString("EFECTIVO: " + cambDecimal(efectivo), 1 + ali, row + 60);
                        g.drawString("VUELTO: " + cambDecimal(vuelto), 1 + ali, row + 70);
                        g.drawString("----------------------------------------", 1 + ali, row + 80);
                        g.drawString(para.getMessa(), 1 + ali, row + 90);

                        // Space strings drawn down to row + 190 extend the drawn area below the
                        // message without visible marks.
                        g.drawString(" ", 1 + ali, row + 100);
                        g.drawString(" ", 1 + ali, row + 90);
                        g.drawString(" ", 1 + ali, row + 100);
                        g.drawString(" ", 1 + ali, row + 110);
                        g.drawString(" ", 1 + ali, row + 120);
                        g.drawString(" ", 1 + ali, row + 130);
                        g.drawString(" ", 1 + ali, row + 140);
                        g.drawString(" ", 1 + ali, row + 150);
                        g.drawString(" ", 1 + ali, row + 160);
                        g.drawString(" ", 1 + ali, row + 170);
                        g.drawString(" ", 1 + ali, row + 180);
                        g.drawString(" ", 1 + ali, row + 190);

                        // The named constants equal 0 and 1, the values the other printables
                        // return directly.
                        return Printable.PAGE_EXISTS;
                    } else {
                        return Printable.NO_SUCH_PAGE;
                    }
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Prints a transfer slip listing items with the origen and destino texts and a tipo label.
     * There are no client, discount or payment lines, and only SUBTOTAL closes the list. The date
     * comes from ventacab by numven as in ImpContado, and the name line uses the session user
     * unless usuario is 1989.
     */
    public void ImpTransferencia(final List<DetticketsVO> ticket, String numven, final int usuario, final String origen, final String destino, final String tipo) {
        this.total = 0.0D;
        for (DetticketsVO tic : ticket) {
            this.total += tic.getTotal();
        }

        PagoventaVO pag = new PagoventaVO();
        try {
            Connection con = Conexion.conectar();
            String sql = "select  ven_fecha, ven_hora from ventacab where ven_nro=" + Integer.parseInt(numven) + " and ven_borrado=0";

            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                pag.setFecha(rs.getString("ven_fecha"));
                pag.setHora(rs.getString("ven_hora"));
            }
            ps.close();
            rs.close();
            con.close();
        } catch (Exception e) {
        }
        try {
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();

            class PrintableClass
                    implements Printable {
                public PrintableClass() {
                }

                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        UsuarioVO usua = new UsuarioVO();
                        if (usuario != 1989) {
                            usua = Conexion.getUsua();
                        } else {
                            usua.setNombapelli("PROGRAMADOR");
                        }
                        g.setFont(new Font("Timew New Roman", 1, 9));

                        int jus = 0;
                        int ali = 6;
                        g.drawString(ut.trim(para.getRazon()), 1 + ali, 10 + jus);
                        g.setFont(new Font("Timew New Roman", 0, 9));
                        g.drawString(ut.trim(para.getDireccion()), 1 + ali, 20 + jus);
                        g.drawString("TEL:" + ut.trim(para.getTelefono()).toUpperCase(), 1 + ali, 30 + jus);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("----------------------------------------", 1 + ali, 40 + jus);
                        } else {
                            g.drawString("------------------------------------------------------------", 1 + ali, 40 + jus);
                        }
                        g.drawString("TICKET NRO: " + numven + " " + usua.getNombapelli(), 1 + ali, 50 + jus);
                        g.drawString(ut.trim(pag.getFecha()) + " " + ut.trim(pag.getHora()), 1 + ali, 60 + jus);

                        // origen and destino are printed as passed in. tipo gets its own line at
                        // row 80, where the sale tickets show the sale type.
                        g.drawString("ORIGEN:  " + origen + " , DESTINO" + destino, 1 + ali, 70 + jus);
                        g.drawString(tipo, 1 + ali, 80 + jus);
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, 90 + jus);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, 90 + jus);
                        }
                        g.drawString("COD.         DESCRIPCION    ", 1 + ali, 100 + jus);
                        int row = 100 + jus;
                        for (DetticketsVO tic : ticket) {
                            // Each item advances row by 20 before its detail line and by 10 before
                            // its quantity line, leaving a blank gap between items. Two items end
                            // with row at 160.
                            row += 20;
                            if (tic.getDetalle().length() > 24) {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle().substring(0, 24), 1 + ali, row);
                            } else {
                                g.drawString(ut.trim(tic.getCodigo()) + " - " + tic.getDetalle(), 1 + ali, row);
                            }
                            row += 10;
                            // The quantity line is indented by seven spaces so it sits under the
                            // detail text rather than under the code.
                            g.drawString("       " + ImpTicketSelect.this.cambDecimal(tic.getCant()) + "   x   " + ImpTicketSelect.this.redondeo(tic.getPunitario()) + "       " + ImpTicketSelect.this.redondeo(tic.getTotal()), 1 + ali, row);
                        }
                        if (Conexion.getConf().getPc_empresa() == 72) {
                            g.drawString("-----------------------------------------", 1 + ali, row + 10);
                        } else {
                            g.drawString("-------------------------------------------------------------", 1 + ali, row + 10);
                        }
                        g.drawString("SUBTOTAL: " + ImpTicketSelect.this.cambDecimal(ImpTicketSelect.this.total), 1 + ali, row + 20);
                        g.drawString("-------------------------------------------------------------", 1 + ali, row + 30);
                        g.drawString(ut.trim(para.getMessa()), 1 + ali, row + 40);
                        g.drawString("_", 1 + ali, row + 50);
                        g.drawString("_", 1 + ali, row + 60);
                        g.drawString("_", 1 + ali, row + 70);
                        g.drawString("_", 1 + ali, row + 80);
                        return 0;
                    }
                    return 1;
                }
            }
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80.0F, 35000.0F, 1000));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }
        /**
         * Prints a receipt as plain text bytes instead of a Printable. It loads the client and the
         * payment date, fetches the client's latest weight, and writes a validity range from the
         * payment date to that date plus cli_dias. SUBTOTAL shows cli_costcuota, not the totales
         * argument.
         */
        public void ImpReciboGimnasio(final String numrecibo, final int usuario, final double vuelto, final double efectivo, final int tippago, final int numcuot, final int credito, final double descuento, final double totales, String cliente) {
        final ClienteVO cli = buscarClienteSQL("select * from clientes where cli_cedula=?", cliente);
        PagoventaVO pag = new PagoventaVO();
        try {
            DB1.conecta();
            String sql = "select  pven_fecha, pven_hora from pagoventa  where pven_nro=" + Integer.parseInt(numrecibo) + " and pven_borrado=0";
            DB1.executeSQLQuery(sql);
            if (DB1.resultset.next()) {
                pag.setFecha(DB1.resultset.getString("pven_fecha"));
                pag.setHora(DB1.resultset.getString("pven_hora"));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error" + e);
            e.printStackTrace();
        }
        // Passes the last four characters of the trimmed payment date as the second argument. The
        // call sits outside both try blocks, so a date shorter than four characters makes
        // substring throw straight to the caller.
        double peso = busPeso(cliente, ut.trim(pag.getFecha()).substring(ut.trim(pag.getFecha()).length() -4, ut.trim(pag.getFecha()).length()));
        try {

            // The receipt is one string with newline breaks. peso is appended with Java's default
            // double text, so 72.5 appears as 72.5 rather than through cambDecimal.
            String ticket = "\n" + ut.trim(para.getRazon()) + "\n" + 
                    ut.trim(para.getDireccion()) + "\nTEL:" + 
                    ut.trim(para.getTelefono()).toUpperCase() + "\n----------------------------------------\nRECIBO NRO: " + 
                    numrecibo + "\nPESO:  " + peso + "\n";
            // Same 30-character cut for the client name as on the drawn tickets, followed by a
            // newline.
            if ((ut.trim(cli.getApellido()).toUpperCase() + " ," + 
                    ut.trim(cli.getNombre()).toUpperCase()).length() > 30) {
                ticket = ticket + "CLIENTE:  " + (ut.trim(cli.getApellido()).toUpperCase() + " ," + 
                        ut.trim(cli.getNombre()).toUpperCase()).substring(0, 30) + "\n";
            } else {
                ticket = ticket + "CLIENTE:  " + ut.trim(cli.getApellido()).toUpperCase() + " ," + 
                        ut.trim(cli.getNombre()).toUpperCase() + "\n";
            }
            Date i = ut.stringData(ut.trim(pag.getFecha()));
            Date f = ut.stringData(ut.trim(pag.getFecha()));
            // The end date gets cli_dias days added through setDate, which rolls over month ends.
            // Day 25 plus 10 in a 30-day month becomes day 5 of the next month, and cli_dias 0
            // makes both dates equal.
            f.setDate(f.getDate() + cli.getCli_dias());
            // EFECTIVO prints efectivo minus descuento, and VUELTO is printed as passed. Eight
            // trailing newlines add blank lines after the last rule.
            ticket += "EN CONCEPTO DE PAGO: MENSUALIDAD \n" + 
            "VALIDO DESDE " + ut.dataString(i) + " HASTA " + ut.dataString(f) +
            "\n----------------------------------------\nSUBTOTAL: " + 
                    cambDecimal(cli.getCli_costcuota()) + "\nEFECTIVO: " + 
                    cambDecimal(efectivo - descuento) + "\nVUELTO: " + 
                    cambDecimal(vuelto) + "\n----------------------------------------\n\n\n\n\n\n\n\n";
            //Specify the type of data we are requesting to print
            DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
            //Find the default printer
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            // The bytes come from getBytes with the platform default charset, and the AUTOSENSE
            // flavor leaves the print service to detect their format.
            DocPrintJob pj = service.createPrintJob(); 
            //convert string to array of bytes
            byte[] bytes = ticket.getBytes();
            //create SimpleDoc
            Doc doc = new SimpleDoc(bytes, flavor, null); 
            //Perfom the print
            try {
            // This call has its own empty catch, so a failure while printing the bytes is not
            // reported. Failures before it still reach the outer dialog.
            pj.print(doc, null);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // Catches failures such as a missing default printer, where createPrintJob throws, and
            // shows them in a dialog with a stack trace.
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }
}
