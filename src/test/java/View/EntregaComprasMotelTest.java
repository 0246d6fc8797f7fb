/*
 * Tests two motel screens opened from the menu: the product delivery screen FormUsoInternomotel
 * and the purchases query FormConComprasPanPropietarioMotel. The delivery screen reserves a
 * transfcab number on opening, adds products to its grid, and on saving writes the header and
 * details and lowers depstock in the terminal's deposit. Before each test, datos() loads two
 * deposits, one employee, three products with stock, and confirmed transfer 120000. It also points
 * pancontrol.pc_deposito at 120001, which the screen uses as the origin deposit; the after-each
 * hook sets it back to 1. Field input goes through entra(), which sets the text and presses Enter,
 * because the screen acts on Enter.
 */
package View;

import static Controler.PruebaSql.ejecuta;
import static Controler.PruebaSql.valor;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import formularios.DlgBuscadorProveedor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Motel: entrega de productos (FormUsoInternomotel) y compras (FormConComprasPanPropietarioMotel), abiertas desde el menu. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class EntregaComprasMotelTest {

    @BeforeEach
    void datos() throws Exception {
        // Cleans up test ranges 120000 to 129999 and product codes starting with ST- so data from
        // a prior run cannot change the reserved numbers or stock. Product costs feed the grid
        // prices: ST-A 10000 at 10% VAT, ST-W1 20000 at 5%, ST-E1 1000 exempt. ST-W1 has stock in
        // lot 0 and lot L2 of the origin deposit. The update has no where clause, so every
        // pancontrol row takes deposit 120001.
        ejecuta("delete from transfdet where trd_nro between 120000 and 129999", "delete from transfcab where tr_nro between 120000 and 129999",
                "delete from depstock where sto_codprod like 'ST-%'", "delete from productos where pro_codori like 'ST-%'",
                "delete from deposito where dep_nro between 120000 and 129999", "delete from empleado where emp_nro between 120000 and 129999",
                "delete from unidad where uni_codigo between 120000 and 129999", "delete from proveedores where prov_cod between 120000 and 129999",
                "delete from compracre_cab where com_nro between 120000 and 129999", "delete from compracon_cab where com_nro between 120000 and 129999",
                "insert into deposito (dep_nro, dep_descripcion) values (120001, 'ST ORIGEN'), (120002, 'ST DESTINO')",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (120001, 'ANA', 'STOCK')", "insert into unidad values (120001, 'UNIDAD')",
                "insert into productos (pro_codigo, pro_codori, pro_detalle, pro_coststo, pro_venta2, pro_iva, pro_tipcantidad) values"
                + " (120001, 'ST-A', 'AGUA', 10000, 15000, 10, 120001), (120002, 'ST-W1', 'QUESO', 20000, 30000, 5, 120001),"
                + " (120003, 'ST-E1', 'PAN', 1000, 1500, 0, 120001)",
                "insert into depstock (sto_codprod, sto_lote, sto_deposito, sto_cantidad) values ('ST-A', '0', 120001, 10), ('ST-A', '0', 120002, 50),"
                + " ('ST-W1', '0', 120001, 5), ('ST-W1', 'L2', 120001, 2), ('ST-E1', '0', 120001, 8)",
                "insert into transfcab (tr_nro, tr_confirmado) values (120000, 1)", "update pancontrol set pc_deposito = 120001");
    }

    @AfterEach
    void depositoDeLaTerminal() throws Exception {
        // Sets the terminal deposit back to 1 for every pancontrol row.
        ejecuta("update pancontrol set pc_deposito = 1");
    }

    @Test
    void unaEntregaGrabadaDejaLaTransferenciaYDescuentaElStockDelDepositoDeOrigen() throws Exception {
        FormUsoInternomotel form = Menu.abre("Motel", "Entrega de productos", FormUsoInternomotel.class);
        JLabel numero = Menu.campo(form, "lbNumventa");
        // Transfer 120000 already exists, so opening the screen reserves 120001 and stores it
        // unconfirmed (tr_confirmado 0).
        assertEquals("120001", numero.getText());
        assertEquals("0", valor("select tr_confirmado from transfcab where tr_nro=120001"));
        // responsable con F2
        JComboBox<?> responsable = Menu.campo(form, "cmbVendedor");
        // F2 on the responsible combo opens the employee search; the code, END and ENTER select
        // employee 120001 into the combo.
        enEdt(() -> Menu.tecla(responsable, KeyEvent.VK_F2));
        FormConempleado empleados = Menu.espera(FormConempleado.class);
        enEdt(() -> {
            empleados.txtBuscar.setText("120001");
            Menu.tecla(empleados.txtBuscar, KeyEvent.VK_END);
            Menu.tecla(empleados.txtBuscar, KeyEvent.VK_ENTER);
        });
        assertEquals("120001 - ANA, STOCK", responsable.getSelectedItem());
        JTextField codigo = Menu.campo(form, "txtCodigo"), cantidad = Menu.campo(form, "txtCantidad"), precio = Menu.campo(form, "txtPreciounit");
        JTable grilla = Menu.campo(form, "tableGrid");
        entra(codigo, "ST-A");
        // The unit price comes from the product's pro_coststo (10000), not pro_venta2 (15000).
        assertEquals("10.000,00", precio.getText());
        entra(cantidad, "3");
        enEdt(() -> grilla.setRowSelectionInterval(0, 0));
        // With row 0 selected, "+2" in the code field adds 2 to that row's quantity: 3 + 2 = 5, so
        // its total is 5 × 10.000 = 50.000.
        entra(codigo, "+2");
        assertEquals(List.of("ST-A", "AGUA", "5,00", "0", "10.000,00", "50.000,00"), fila(grilla, 0));
        // codigos de balanza: 20 + codigo + kilos,gramos y 21 + codigo + unidades
        entra(codigo, "20ST-W1015000");
        assertEquals(List.of("ST-W1", "1,50"), List.of(codigo.getText(), cantidad.getText()));
        // Entering the prefilled quantity adds the row; the same step is repeated for the 21 code,
        // whose remaining digits 00003 give 3 units.
        entra(cantidad, cantidad.getText());
        entra(codigo, "21ST-E100003");
        entra(cantidad, cantidad.getText());
        // Totals: exempt 3 × 1.000 = 3.000; 5% VAT 30.000 / 21 = 1.428,57; 10% VAT 50.000 / 11 =
        // 4.545,45.
        assertEquals(List.of("3.000,00", "1.428,57", "4.545,45"), List.of(((JLabel) Menu.campo(form, "lbExenta")).getText(),
                ((JLabel) Menu.campo(form, "lbIva5")).getText(), ((JLabel) Menu.campo(form, "lbIva10")).getText()));

        enEdt(() -> Menu.tecla(codigo, KeyEvent.VK_F5));
        // F5 saves the delivery and shows this message.
        assertEquals("Operación confirmada!!!", Menu.cierraMensaje());
        // Waits for the work queued after the message on the event thread.
        enEdt(() -> { });
        // los depositos estan en el panel oculto pn1: sale del de la terminal, sin destino (antes se grababa el numero de la transferencia)
        assertEquals("1,2,120001,0,120001,83000,3000,1428.57,4545.45", valor("select concat_ws(',', tr_confirmado, tr_tiptransferencia,"
                + " tr_deporigen, tr_depdestino, tr_responsable, tr_total, tr_totalivaexe, tr_totaliva5, tr_totaliva10) from transfcab where tr_nro=120001"));
        assertEquals("ST-A:5:10000:50000 ST-E1:3:1000:3000 ST-W1:1.5:20000:30000", valor("select string_agg(concat_ws(':', trd_codprod, trd_cantidad,"
                + " trd_preciov, trd_total), ' ' order by trd_codprod) from transfdet where trd_nro=120001"));
        // Origin stock: ST-A 10 − 5 = 5, ST-E1 8 − 3 = 5, ST-W1 lot 0 5 − 1.5 = 3.5. Deposit
        // 120002 keeps 50, and lot L2 is outside the sto_lote = '0' filter.
        assertEquals("ST-A:120001:5 ST-A:120002:50 ST-E1:120001:5 ST-W1:120001:3.5", valor("select string_agg(concat_ws(':', sto_codprod, sto_deposito,"
                + " sto_cantidad), ' ' order by sto_codprod, sto_deposito) from depstock where sto_codprod like 'ST-%' and sto_lote='0'"));
        // After saving, the screen reserves the next number and clears the grid.
        assertEquals(List.of("120002", 0), List.of(numero.getText(), grilla.getRowCount()));
        // salir cancela el numero reservado
        enEdt(() -> Menu.tecla(codigo, KeyEvent.VK_F11));
        // F11 asks for confirmation through DialogoAviso; after OK, the reserved 120002 is stored
        // with tr_confirmado 3 and the screen hides.
        enEdt(((JButton) Menu.campo(Menu.espera(Util.DialogoAviso.class), "okButton"))::doClick);
        assertEquals("3", valor("select tr_confirmado from transfcab where tr_nro=120002"));
        assertFalse(form.isVisible());
    }

    @Test
    void stockDelDepositoDeOrigenCambiosDeCantidadYPrecioVerEliminarConAutorizacionYCancelar() throws Exception {
        FormUsoInternomotel form = Menu.abre("Motel", "Entrega de productos", FormUsoInternomotel.class);
        JTextField codigo = Menu.campo(form, "txtCodigo"), cantidad = Menu.campo(form, "txtCantidad"), lote = Menu.campo(form, "txtLote");
        JTable grilla = Menu.campo(form, "tableGrid");
        enEdt(() -> ((JComboBox<?>) Menu.campo(form, "cmbDeposito2")).setSelectedItem("120002 - ST DESTINO"));  // sin el recargo del deposito 3
        // el deposito de origen tiene 10 (el destino 50)
        entra(codigo, "ST-A");
        // The origin deposit holds 10 of ST-A, so 11 is refused even though deposit 120002 holds
        // 50.
        entra(cantidad, "11");
        assertEquals("Stock insuficiente para producto en deposito!!!", Menu.cierraMensaje());
        entra(cantidad, "4");
        enEdt(() -> grilla.setRowSelectionInterval(0, 0));
        // On the selected row, "-1" lowers the quantity from 4 to 3, and "*12000" sets the price,
        // giving 3 × 12.000 = 36.000.
        entra(codigo, "-1");
        enEdt(() -> grilla.setRowSelectionInterval(0, 0));
        entra(codigo, "*12000");
        assertEquals(List.of("ST-A", "AGUA", "3,00", "0", "12.000,00", "36.000,00"), fila(grilla, 0));
        enEdt(() -> grilla.setRowSelectionInterval(0, 0));
        // "+8" would make 11, more than the 10 in stock, and the add-quantity path refuses it with
        // its own message.
        entra(codigo, "+8");
        assertEquals("Stock Insuficuente!!!", Menu.cierraMensaje());

        // F3 VER: el lote elegido vuelve con el producto
        enEdt(() -> Menu.tecla(codigo, KeyEvent.VK_F3));
        // F3 opens the stock and price list; the ST-W1 filter shows its lots, and row 1 carries
        // lot L2 back into the form.
        FormStockListaprecio lista = Menu.espera(FormStockListaprecio.class);
        enEdt(() -> {
            lista.txtBuscar.setText("ST-W1");
            Menu.tecla(lista.txtBuscar, KeyEvent.VK_END);
            lista.tabla.setRowSelectionInterval(1, 1);
            Menu.tecla(lista.tabla, KeyEvent.VK_ENTER);
        });
        assertEquals(List.of("ST-W1", "L2", "20.000,00"), List.of(codigo.getText(), lote.getText(), ((JTextField) Menu.campo(form, "txtPreciounit")).getText()));
        entra(cantidad, "3");
        // Lot L2 holds 2, so 3 is refused and 2 is accepted as grid row 1.
        assertEquals("Stock insuficiente para producto en deposito!!!", Menu.cierraMensaje());
        entra(cantidad, "2");
        assertEquals(List.of("ST-W1", "QUESO", "2,00", "L2", "20.000,00", "40.000,00"), fila(grilla, 1));

        // F10 pide la autorizacion de un administrador
        enEdt(() -> {
            grilla.setRowSelectionInterval(0, 0);
            // F10 removes the selected row 0 only after FormAutorizacion accepts an
            // administrator's credentials.
            Menu.tecla(codigo, KeyEvent.VK_F10);
        });
        FormAutorizacion aut = Menu.espera(FormAutorizacion.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(aut, "txtUsuario")).setText("admin");
            ((JPasswordField) Menu.campo(aut, "txtSena")).setText("otra");
            ((JButton) Menu.campo(aut, "btnAceptar")).doClick();
        });
        // A wrong password leaves both rows in place.
        assertEquals("Usuario o contraseña no autorizado!!!", Menu.cierraMensaje());
        assertEquals(2, grilla.getRowCount());
        enEdt(() -> {
            ((JPasswordField) Menu.campo(aut, "txtSena")).setText("admin");
            ((JButton) Menu.campo(aut, "btnAceptar")).doClick();
        });
        // admin/admin is accepted and row 0 (ST-A) is removed, leaving ST-W1.
        assertEquals(1, grilla.getRowCount());
        assertEquals("ST-W1", grilla.getValueAt(0, 0));

        // F8 cancela el numero y reserva de nuevo (el cancelado se reutiliza)
        enEdt(() -> Menu.tecla(codigo, KeyEvent.VK_F8));
        assertEquals(List.of("120001", 0), List.of(((JLabel) Menu.campo(form, "lbNumventa")).getText(), grilla.getRowCount()));
        assertEquals("0", valor("select tr_confirmado from transfcab where tr_nro=120001"));
        assertEquals("0", valor("select count(*) from transfdet where trd_nro=120001"));
        // Disposed on the event thread because the screen is not closed by an after-each hook.
        enEdt(form::dispose);
    }

    @Test
    void comprasDeDosMesesEnOrdenDeFechaConSusTotalesImpresasYCadaUnaEnSuReporte() throws Exception {
        // Credit purchases 120001 (100000, 40000 paid, January) and 120002 (50000, February); cash
        // purchases 120001 (30000, January) and 120002 (7000, March, outside the searched range).
        ejecuta("insert into proveedores (prov_cod, prov_descr) values (120001, 'ST PROVEEDOR UNO'), (120002, 'ST PROVEEDOR DOS')",
                "insert into compracre_cab values (120001, 'F-1', '15/01/2031', 120001, 100000, 40000, 1), (120002, 'F-2', '02/02/2031', 120002, 50000, 0, 2)",
                "insert into compracon_cab values (120001, 'F-3', '20/01/2031', 120001, 30000, 0), (120002, 'F-4', '03/03/2031', 120001, 7000, 0)");
        FormConComprasPanPropietarioMotel form = Menu.abre("Motel", "Compras", FormConComprasPanPropietarioMotel.class);
        JButton buscar = Menu.campo(form, "btnBuscar"), imprimir = Menu.campo(form, "btnImprimir");
        // invokeAndWait so the click completes before the search fields are filled.
        SwingUtilities.invokeAndWait(imprimir::doClick);  // antes de BUSCAR no hay lista que imprimir
        JTable tabla = Menu.campo(form, "tabla");
        JTextField proveedor = Menu.campo(form, "txtCodigoProv");
        enEdt(() -> {
            ((JFormattedTextField) Menu.campo(form, "txtDesde")).setText("10/01/2031");
            ((JFormattedTextField) Menu.campo(form, "txtHasta")).setText("28/02/2031");
            buscar.doClick();
        });
        // Rows come in date order across both purchase kinds, and the March purchase is left out.
        assertEquals(List.of("15/01/2031", "20/01/2031", "02/02/2031"), List.of(tabla.getValueAt(0, 0), tabla.getValueAt(1, 0), tabla.getValueAt(2, 0)));
        assertEquals(List.of("15/01/2031", "F-1", "ST PROVEEDOR UNO", "100.000,00", "40.000,00", "60.000,00", "120001 - CR"), fila(tabla, 0));
        // Bought 100.000 + 50.000 + 30.000 = 180.000. Paid is 40.000 + 30.000 = 70.000, so the
        // cash purchase counts as fully paid. Balance is 60.000 + 50.000 = 110.000.
        assertEquals(List.of("180.000,00", "70.000,00", "110.000,00"), totales(form));

        enEdt(imprimir::doClick);
        // The report lists every supplier, the rows with their type suffix CC or CR, and the
        // totals line.
        List<String> textos = Menu.visor();
        assertTrue(textos.containsAll(List.of("Proveedor: TODOS", "02/02/2031", "120001 - CC",
                "TOTAL COMPRADO: 180.000,00   TOTAL PAGADO: 70.000,00   TOTAL SALDO: 110.000,00")), textos.toString());
        enEdt(() -> {
            // Row 1 is the cash purchase: its detail report has a balance of 0,00.
            tabla.setRowSelectionInterval(1, 1);
            ((JButton) Menu.campo(form, "btnDetalle")).doClick();
        });
        assertTrue(Menu.visor().containsAll(List.of("COMPRA AL CONTADO NRO. 120001", "Proveedor: ST PROVEEDOR UNO", "Saldo: 0,00")));
        enEdt(() -> {
            // Row 0 is the credit purchase with the same number 120001, so the row's type picks
            // which table the detail comes from.
            tabla.setRowSelectionInterval(0, 0);
            ((JButton) Menu.campo(form, "btnDetalle")).doClick();
        });
        assertTrue(Menu.visor().containsAll(List.of("COMPRA A CREDITO NRO. 120001", "Pagado: 40.000,00", "Saldo: 60.000,00")));

        // proveedor por F3 (buscador) y por codigo + ENTER; tipo USO INTERNO
        enEdt(() -> Menu.tecla(proveedor, KeyEvent.VK_F3));
        DlgBuscadorProveedor prov = Menu.espera(DlgBuscadorProveedor.class);
        // The dialog is cast to jDialogBuscar to reach its txtBuscar filter field.
        JTextField filtro = ((jDialogBuscar) prov).txtBuscar;
        enEdt(() -> {
            filtro.setText("UNO");
            Menu.tecla(filtro, KeyEvent.VK_END);
            Menu.tecla(filtro, KeyEvent.VK_ENTER);
            // The click runs right after the Enter that picks supplier 120001, all in the same
            // task on the event thread.
            buscar.doClick();
        });
        assertEquals(List.of("120001", "ST PROVEEDOR UNO", 0), List.of(proveedor.getText(), ((JTextField) Menu.campo(form, "txtDescripcion")).getText(), prov.getCodigo()));
        // Supplier 120001 alone: bought 100.000 + 30.000 = 130.000, paid 40.000 + 30.000 = 70.000,
        // balance 60.000.
        assertEquals(List.of("130.000,00", "70.000,00", "60.000,00"), totales(form));
        enEdt(() -> {
            proveedor.setText("120002");
            Menu.tecla(proveedor, KeyEvent.VK_ENTER);
            ((JComboBox<?>) Menu.campo(form, "cmbTipo")).setSelectedIndex(2);
            buscar.doClick();
        });
        // Supplier 120002 by code and Enter with type index 2 leaves its one credit purchase.
        assertEquals(List.of("ST PROVEEDOR DOS", 1, "120002 - CR"), List.of(((JTextField) Menu.campo(form, "txtDescripcion")).getText(), tabla.getRowCount(), tabla.getValueAt(0, 6)));
        enEdt(() -> {
            proveedor.setText("129999");
            Menu.tecla(proveedor, KeyEvent.VK_ENTER);
        });
        // An unknown supplier code resets the field to 0.
        assertEquals("0", proveedor.getText());
        enEdt(form::dispose);
    }

    /** Escribe el texto en el campo y pulsa ENTER. */
    private static void entra(JTextField campo, String texto) throws Exception {
        // setText alone does not trigger the screen; the Enter stroke runs its handler on the
        // event thread and the test waits for it.
        enEdt(() -> {
            campo.setText(texto);
            Menu.tecla(campo, KeyEvent.VK_ENTER);
        });
    }

    private static List<String> totales(FormConComprasPanPropietarioMotel form) {
        List<String> t = new ArrayList<>();
        // Labels read in order: total bought, total paid, total balance.
        for (String l : new String[]{"lbTotalCompra", "lbTotalpagado", "lbTotalsaldo"}) {
            t.add(((JLabel) Menu.campo(form, l)).getText());
        }
        return t;
    }
}
