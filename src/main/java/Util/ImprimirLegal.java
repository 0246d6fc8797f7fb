/*
 * Prints a legal invoice for a maintenance service: it finds the client by cedula, builds the RUC
 * text and the invoice lines, and hands them to ImprimirTicket.imprime as a full page rather than
 * a roll.
 */
package Util;

import Controler.DAOCliente;
import Model.ClienteVO;
import java.util.Arrays;
import utilidades.CalculoRuc;

/** Factura legal en la impresora por defecto. */
public class ImprimirLegal {

    private final utGen ut = new utGen();

    /** Factura de un servicio de mantenimiento al cliente de esa cedula: una linea por el precio (IVA 10% incluido), total en letras y liquidacion del IVA. */
    public void ImprimirLegalMantenimiento(String fecha, String cedula, String detalle, String precio, int moneda) {
        // The client is matched on the trimmed cedula; only name, RUC, check digit, address and
        // phone are read back.
        ClienteVO cli = DAOCliente.buscarClienteSQL("select trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, trim(cli_direc)cli_direc,"
                + " trim(cli_tel)cli_tel from clientes where trim(cli_cedula) = trim(?)", cedula);
        // A client without a RUC gets the cedula plus a check digit computed by CalculoRuc with 11
        // as second argument; otherwise the stored RUC and its digit are joined with a hyphen.
        String ruc = ut.trim(cli.getRuc()).isEmpty() ? ut.trim(cedula) + "-" + new CalculoRuc().Pa_Calcular_Dv_11_A(ut.trim(cedula), 11)
                : ut.trim(cli.getRuc()) + "-" + ut.trim(cli.getDiv());
        double total = ut.cambNumero(precio);
        // Only moneda 2 prints DOLARES; any other value prints GUARANIES.
        String monedas = moneda == 2 ? "DOLARES" : "GUARANIES";
        // The price is taken as taxed at 10% with the tax included, so the tax is total/11, e.g.
        // 110000 gives 10000; the description is cut to 56 characters and the amount in words uses
        // the rounded total.
        ImprimirTicket.imprime(Arrays.asList("FACTURA", "FECHA DE EMISION: " + fecha + "   CONDICION DE VENTA: CONTADO",
                "NOMBRE O RAZON SOCIAL: " + ut.trim(cli.getNombre()) + " " + ut.trim(cli.getApellido()), "RUC: " + ruc,
                "DIRECCION: " + ut.trim(cli.getDireccion()) + "   TEL: " + ut.trim(cli.getTelefono()), "",
                String.format("%-6s%-56s%16s", "CANT.", "DESCRIPCION", "GRAVADAS 10%"), String.format("%-6s%-56.56s%16s", "1", detalle, precio), "",
                String.format("%-62s%16s", "SUBTOTAL", precio), "TOTAL A PAGAR " + monedas + ": " + precio,
                "SON " + monedas + ": " + new NtoLetras().toLetras(Math.round(total)),
                "LIQUIDACION DEL IVA (10%): " + ut.cambDecimal(total / 11) + "   TOTAL IVA: " + ut.cambDecimal(total / 11)), false);
    }
}
