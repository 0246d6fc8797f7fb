/*
 * Opens list and report screens from three menus of the main window and checks their tables,
 * totals and printed output against rows the tests set up. Most tests first clear and insert their
 * own rows, numbered around 97001, through ejecuta. Each then sets the screen's filters on the
 * event thread and compares rows read with fila against values traced from those inserts. Printing
 * is checked in two ways: through Menu.visor for report viewers, and by reading the newest
 * temporary PDF with the lowagie PdfTextExtractor.
 */
package View;

import static View.DatosCobranza.ejecuta;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Balance.VentasDetalleresumen;
import Util.utGen;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import formularios.Repuestos.FormIngresosEgresosRepuestos;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Pantallas de Listados, Motel y Chaperia abiertas desde el menu principal, con sus BUSCAR e IMPRIMIR. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PantallasMenuTest {

    @Test
    void resumenDeVentasDeVehiculosPorMesDeLosAniosElegidos() throws Exception {
        // The three vehicles differ only in ve_recienimportado, with values 0, 1 and 2. Sales fall
        // in February and March 2018 and in February and June 2024, so each period gets two months
        // with one sale.
        ejecuta("delete from ventacab where ven_nro between 97001 and 97004", "delete from ventadet where det_nro between 97001 and 97004",
                "delete from vehiculo where ve_detprod like 'VH-%'", "delete from productos where pro_codori like 'VH-%'", "delete from clientes where cli_cedula = '9700001'",
                "insert into marca values (97001, 'M') on conflict do nothing", "insert into modelo values (97001, 'M') on conflict do nothing",
                "insert into anfabricacion values (97001, '2017') on conflict do nothing", "insert into color values (97001, 'C') on conflict do nothing",
                "insert into empleado (emp_nro, emp_nombre) values (97001, 'V') on conflict do nothing", "insert into clientes (cli_cedula) values ('9700001')",
                "insert into productos (pro_codori) values ('VH-A'), ('VH-B'), ('VH-C')",
                "insert into vehiculo (ve_detprod, ve_marca, ve_modelo, ve_anfabricacion, ve_color, ve_recienimportado, ve_recuperado)"
                + " values ('VH-A', 97001, 97001, 97001, 97001, 0, 1), ('VH-B', 97001, 97001, 97001, 97001, 1, 1), ('VH-C', 97001, 97001, 97001, 97001, 2, 1)",
                "insert into ventacab (ven_nro, ven_cliente, ven_vendedor, ven_confirmado, ven_fecha) values (97001, '9700001', 97001, 1, '28/02/2018'),"
                + " (97002, '9700001', 97001, 1, '10/03/2018'), (97003, '9700001', 97001, 1, '05/02/2024'), (97004, '9700001', 97001, 1, '20/06/2024')",
                "insert into ventadet (det_nro, det_codprod) values (97001, 'VH-A'), (97002, 'VH-B'), (97003, 'VH-C'), (97004, 'VH-A')");
        VentasDetalleresumen form = Menu.abre("Listados", "Resumen de ventas de vehículos", VentasDetalleresumen.class);
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        enEdt(() -> {
            try {
                ((JDateChooser) Menu.campo(form, "txtDesdeA")).setDate(f.parse("01/01/2018"));
                ((JDateChooser) Menu.campo(form, "txtHastaA")).setDate(f.parse("31/12/2018"));
                ((JDateChooser) Menu.campo(form, "txtDesdeB")).setDate(f.parse("01/01/2024"));
                ((JDateChooser) Menu.campo(form, "txtHastaB")).setDate(f.parse("31/12/2024"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ((JButton) Menu.campo(form, "jButton1")).doClick();
        });
        JTable a = Menu.campo(form, "tablaA"), b = Menu.campo(form, "tablaB"), dif = Menu.campo(form, "tablaDiferencia");
        // Each table has one row per month, with January at index 0.
        assertEquals(List.of(12, 12, 12), List.of(a.getRowCount(), b.getRowCount(), dif.getRowCount()));
        // After the month come one column for each ve_recienimportado value (0, 1, 2) and a total.
        // February 2018 sold VH-A, giving 1|0|0|1, and March sold VH-B, giving 0|1|0|1.
        assertEquals(List.of("FEBRERO", "1", "0", "0", "1"), fila(a, 1));
        assertEquals(List.of("MARZO", "0", "1", "0", "1"), fila(a, 2));
        // In 2024, February sold VH-C and June sold VH-A again, while December has no sales.
        assertEquals(List.of("FEBRERO", "0", "0", "1", "1"), fila(b, 1));
        assertEquals(List.of("JUNIO", "1", "0", "0", "1"), fila(b, 5));
        assertEquals(List.of("DICIEMBRE", "0", "0", "0", "0"), fila(b, 11));
        // Of the first three rows of the difference table, only February, with one sale in each
        // period, shows a value: 0 in its second column.
        assertEquals(List.of(List.of("", ""), List.of("", "0"), List.of("", "")), List.of(fila(dif, 0), fila(dif, 1), fila(dif, 2)));
        form.dispose();
    }

    @Test
    void entregaDeProductosAbreConElDepositoDeLaTerminalDeLosDatosIniciales() throws Exception {
        FormUsoInternomotel form = Menu.abre("Motel", "Entrega de productos", FormUsoInternomotel.class);
        assertEquals("1 - DEPOSITO", ((JComboBox<?>) Menu.campo(form, "cmbDeposito1")).getSelectedItem());
        form.dispose();
    }

    @Test
    void detalleDeIngresosDelMotelEnLaMonedaElegidaPorPiezaEImpreso() throws Exception {
        // Only payments of types 11 and 12 with sub-operation 0 dated in January are counted:
        // 146000 for reception 97001 and 73000 for 97002. The type 10 row, the sub-operation 1 row
        // and the February row are left out. Reception 97003 also points at room 97001.
        ejecuta("delete from pagoventa where pven_numventa between 97001 and 97003",
                "insert into habitaciones (h_codigo, h_descripcion) values (97001, 'SUITE A'), (97002, 'SUITE B') on conflict do nothing",
                "insert into recepcionhotel values (97001, 97001), (97002, 97002), (97003, 97001) on conflict do nothing",
                "insert into pagoventa (pven_numventa, pven_tipventa, pven_fecha, pven_totalgs, pven_nrosuboperacion) values (97001, 11, '10/01/2001', 146000, 0),"
                + " (97002, 12, '11/01/2001', 73000, 0), (97003, 10, '10/01/2001', 999, 0), (97001, 11, '10/01/2001', 555, 1), (97002, 11, '01/02/2001', 777, 0)");
        FormDetalleingresosmotel form = Menu.abre("Motel", "Detalle de ingresos", FormDetalleingresosmotel.class);
        JTable tabla = Menu.campo(form, "tabla");
        JLabel total = Menu.campo(form, "lbTotals");
        utGen ut = new utGen();
        enEdt(() -> {
            ((JFormattedTextField) Menu.campo(form, "txtFechainicial")).setText("01/01/2001");
            ((JFormattedTextField) Menu.campo(form, "txtFechafinal")).setText("31/01/2001");
            ((JComboBox<?>) Menu.campo(form, "cmbMoneda")).setSelectedIndex(1);
        });
        assertEquals(2, tabla.getRowCount());
        assertEquals(List.of("97001", "10/01/2001", "SUITE A - 97001", ut.cambDecimal(ut.aCambio(146000, 1))), fila(tabla, 0));
        // The total is 146000 + 73000 = 219000, converted for currency 1 like each row.
        assertEquals(ut.cambDecimal(ut.aCambio(219000, 1)), total.getText());
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(form, "cmbHabitaciones")).setSelectedItem("97002 - SUITE B");
            ((JCheckBox) Menu.campo(form, "chkTipo")).doClick();
        });
        assertEquals(List.of("97002", "11/01/2001", "SUITE B - 97002", ut.cambDecimal(ut.aCambio(73000, 1))), fila(tabla, 0));
        assertEquals(1, tabla.getRowCount());
        // F4 en la tabla y Enter en F4 IMPRIMIR abren el reporte
        for (Object[] tecla : new Object[][]{{tabla, KeyEvent.VK_F4}, {Menu.campo(form, "btnSalir1"), KeyEvent.VK_ENTER}}) {
            enEdt(() -> Menu.tecla((java.awt.Component) tecla[0], (Integer) tecla[1]));
            List<String> textos = Menu.visor();
            assertTrue(textos.containsAll(List.of("Desde 01/01/2001 hasta 31/01/2001   Habitacion: 97002 - SUITE B", "SUITE B - 97002", "TOTAL: " + total.getText())), textos.toString());
        }
        form.dispose();
    }

    @Test
    void ingresosYEgresosDeRepuestosFiltradosTotalizadosEImpresos() throws Exception {
        // Of the expenses only 97001 counts, since 97002 has another type and 97003 is flagged
        // deleted. Of the income rows, the February one falls outside the range.
        ejecuta("delete from gasto where g_nro between 97001 and 97003", "delete from otros_ingresos where oi_detalle like 'PRUEBA REP%'",
                "insert into tip_gasto values (63, 'COMPRA REPUESTOS') on conflict do nothing", "insert into tip_ingreso values (28, 'VENTA REPUESTOS') on conflict do nothing",
                "insert into gasto (g_nro, g_fecha, g_motivo, g_monto, g_moneda, g_tipgasto, g_borrado) values (97001, '09/01/2001', 'PRUEBA REP GASTO', 30000, 1, 63, 0),"
                + " (97002, '11/01/2001', 'OTRO TIPO', 5000, 1, 1, 0), (97003, '11/01/2001', 'BORRADO', 7000, 1, 63, 1)",
                "insert into otros_ingresos (oi_fecha, oi_detalle, oi_monto, oi_moneda, oi_tipo) values ('2001-01-10', 'PRUEBA REP VENTA', 100000, 1, 28),"
                + " ('2001-01-12', 'PRUEBA REP DOLAR', 50, 2, 28), ('2001-02-12', 'PRUEBA REP FEBRERO', 60, 2, 28)");
        FormIngresosEgresosRepuestos form = Menu.abre("Chapería", "Ingresos y egresos de repuestos", FormIngresosEgresosRepuestos.class);
        JTable tabla = Menu.campo(form, "tabla");
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        enEdt(() -> {
            try {
                ((JDateChooser) Menu.campo(form, "txtDesdeFecha")).setDate(f.parse("01/01/2001"));
                ((JDateChooser) Menu.campo(form, "txtHastaFecha")).setDate(f.parse("31/01/2001"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ((JButton) Menu.campo(form, "btnBuscar")).doClick();
        });
        // Three rows are expected: the 9 January expense first and the 12 January dollar income
        // last.
        assertEquals(3, tabla.getRowCount());
        assertEquals(List.of("97001", "GASTO", "09/01/2001", "PRUEBA REP GASTO", "30.000,00", "GUARANI", "COMPRA REPUESTOS"), fila(tabla, 0));
        // Income rows get no fixed number at insert, so the first column is left out of the
        // comparison.
        assertEquals(List.of("OTROS INGRESOS", "12/01/2001", "PRUEBA REP DOLAR", "50,00", "DOLARES", "VENTA REPUESTOS"), fila(tabla, 2).subList(1, 7));
        String[] totales = {"txtIngresoGuaranies", "txtEgresoGuaranies", "txtSaldoGuaranies", "txtIngresoDolares", "txtEgresoDolares", "txtSaldoDolares"};
        List<String> vistos = new ArrayList<>();
        for (String t : totales) {
            vistos.add(((JTextField) Menu.campo(form, t)).getText());
        }
        // Guaraní income of 100000 less the 30000 expense gives 70000. In dollars there is only
        // the 50 income, so the balance is 50.
        assertEquals(List.of("100.000,00", "30.000,00", "70.000,00", "50,00", "0,00", "50,00"), vistos);

        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(form, "cmbMoneda")).setSelectedItem("GUARANI");
            ((JComboBox<?>) Menu.campo(form, "cmbTipo")).setSelectedItem("OTROS INGRESOS");
            ((JButton) Menu.campo(form, "btnBuscar")).doClick();
        });
        // Filtering by guaraníes and other income leaves just the 100000 sale and no expense.
        assertEquals(1, tabla.getRowCount());
        assertEquals("PRUEBA REP VENTA", tabla.getValueAt(0, 3));
        assertEquals("0,00", ((JTextField) Menu.campo(form, "txtEgresoGuaranies")).getText());

        // IMPRIMIR: la tabla va a un PDF temporal
        long antes = System.currentTimeMillis();
        enEdt(((JButton) Menu.campo(form, "btnImprimir"))::doClick);
        File pdf = null;
        for (File t : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("tabla") && n.endsWith(".pdf"))) {
            if (t.lastModified() >= antes - 1000 && (pdf == null || t.lastModified() > pdf.lastModified())) {
                pdf = t;
            }
        }
        assertNotNull(pdf);
        // The text of page 1 is read back to check the title, the detail and the amount.
        String texto = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(texto.contains("INGRESOS Y EGRESOS CAJA REPUESTOS") && texto.contains("PRUEBA REP") && texto.contains("100.000,00"), texto);
        form.dispose();
    }
}
