/*
 * Tests the chapa screens: the list that pays steering-change jobs and the form for other chapa
 * incomes. Jobs and workers live in a second database, reached through utGen.executeSQLNUBEb for
 * changes and DBHVN for reads. Payments, expenses and cash movements go to the main one through
 * PruebaSql. Each test first resets both databases for ids 160000 to 169999. The list is driven
 * through static fields of ListadoPagarCV, while form widgets are looked up by name. The helpers
 * marca, monto and pagar must be used in the order the screen expects: marking a row can open the
 * amount dialog, and paying asks for confirmation before its message.
 */
package View;

import static Controler.PruebaSql.ejecuta;
import static Controler.PruebaSql.valor;
import static View.ExtractoHistorialTest.enEdt;
import static org.junit.jupiter.api.Assertions.*;

import Util.DialogoAviso;
import Util.utGen;
import formularios.Chaperia.FormBuscadorTrabajadorChaperia;
import formularios.Chaperia.ListadoPagarCV;
import formularios.FormOtroGastoChapa1;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.DBHVN;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Chaperia desde el menu: pagos de cambio de volante (ListadoPagarCV, trabajos en la base nube) y otros ingresos de chapa
 * (FormOtroGastoChapa1). Funcionarios 160001 JUAN CHAPERO (CH-1600011 a pagar 150.000, CH-1600022 - RECIEN IMPORTADO a pagar
 * 60.000 de 80.000, CH-1600033 en proceso 90.000) y 160002 PEDRO CHAPERO (CH-1600044 a pagar 70.000, del 01/01/2001).
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ChaperiaTest {

    /**
     * One shared instance supplies today's date, the second database's statements and the same
     * money formatting the screen uses.
     */
    private static final utGen UT = new utGen();
    /**
     * Read once, so that the seed rows and the expected dates hold the same text.
     */
    private static final String HOY = UT.fechaActual();

    @BeforeEach
    void datos() throws Exception {
        // Worked numbers: job 160002 totals 80000 with 20000 already handed over, leaving 60000 to
        // pay. Job 160003 has state 0, which the list shows as EN PROCESO. Job 160004 belongs to
        // the other worker and is dated 2001.
        nube("delete from cvs where id between 160000 and 169999", "delete from funcionariocvs where id between 160000 and 169999",
                "insert into funcionariocvs values (160001, 'JUAN CHAPERO', 0), (160002, 'PEDRO CHAPERO', 0)",
                "insert into cvs (id, fecha, empleado, chasis, monto, cantidadpieza, total, entrega, estado) values"
                + " (160001, '" + HOY + "', 160001, 'CH-1600011', 50000, 3, 150000, 0, 1), (160002, '" + HOY + "', 160001, 'CH-1600022 - RECIEN IMPORTADO', 40000, 2, 80000, 20000, 1),"
                + " (160003, '" + HOY + "', 160001, 'CH-1600033', 30000, 3, 90000, 0, 0), (160004, '01/01/2001', 160002, 'CH-1600044', 70000, 1, 70000, 0, 1)");
        // The ingresoegreso rows of expenses are deleted first, because their subquery needs the
        // gasto rows still present. The deleted ingresos_chapa row 160000 is reinserted so the
        // form offers 160001 as the next number, and so that loading 160000 finds nothing.
        ejecuta("delete from ingresoegreso where ie_origen = 'GASTO' and ie_codoperacion in (select g_nro from gasto where g_funcionario between 160000 and 169999)",
                "delete from gasto where g_funcionario between 160000 and 169999", "delete from pagocambiovolante where pgc_codigo between 160000 and 169999",
                "delete from ingresoegreso where ie_origen = 'CAJA CHAPA' and ie_codoperacion between 160000 and 169999",
                "delete from otros_ingresos where oi_factura = 'OTROS INGRESOS CHAPAS' and oi_operacion between 160000 and 169999",
                "delete from ingresos_chapa where ich_nro between 160000 and 169999", "insert into ingresos_chapa (ich_nro, ich_borrado) values (160000, 1)");
    }

    @Test
    void pagoDeLasFilasMarcadasDelFuncionarioGrabaPagosGastoCajaYActualizaLaNube() throws Exception {
        Menu.abre("Chapería", "Pagos de cambio de volante", ListadoPagarCV.class);
        // la lupa: el funcionario elegido en el buscador queda en el combo y filtra sus filas A PAGAR, de menor a mayor total
        SwingUtilities.invokeLater(ListadoPagarCV.jButton7::doClick);
        FormBuscadorTrabajadorChaperia buscador = Menu.espera(FormBuscadorTrabajadorChaperia.class);
        JTextField nombre = Menu.campo(buscador, "txtBuscar");
        enEdt(() -> {
            // Setting the text alone triggers nothing; the key event for P starts the search and
            // Enter picks the match.
            nombre.setText("juan chap");
            Menu.tecla(nombre, KeyEvent.VK_P);
            Menu.tecla(nombre, KeyEvent.VK_ENTER);
        });
        assertEquals("160001 - JUAN CHAPERO", ListadoPagarCV.cmbFuncionario.getSelectedItem());
        JTable tabla = ListadoPagarCV.tabla;
        // 160002 has 60000 pending against 150000 for 160001. 160003 is left out because it is not
        // A PAGAR, and 160004 belongs to another worker.
        assertEquals(List.of("160002", "160001"), ids(tabla));

        // The expected amount is built with the same utGen conversion and formatting, so column 10
        // must equal 150000 at rate 1 as the screen formats it.
        marca(tabla, 1);
        assertEquals(UT.cambDecimal(UT.aCambioDivVENTA(150000, 1)), tabla.getValueAt(1, 10));
        // Marking the row that already has a partial delivery opens the amount dialog, which monto
        // answers.
        marca(tabla, 0);
        monto("75.000");
        assertEquals(List.of("75.000,00", true), List.of(tabla.getValueAt(0, 10), tabla.getValueAt(0, 11)));
        // Worked numbers: 60000 + 150000 = 210000. The row's pending 60000 is what counts here,
        // not the 75000 typed into column 10, and the saved payment below is 60000 too.
        assertEquals("210.000,00", ListadoPagarCV.txtTotalPagar.getText());

        pagar();
        assertTrue(Menu.visor().containsAll(List.of("Funcionario: 160001 - JUAN CHAPERO", "CH-1600022 - RECIEN IMPORTADO", "60.000,00",
                "CH-1600011", "150.000,00", "TOTAL PAGADO: 210.000,00")));
        // The empty task gives the table time to reload before it is read.
        enEdt(() -> { });
        assertEquals(List.of(), ids(tabla));
        String gasto = valor("select g_nro from gasto where g_funcionario = 160001");
        // Both payment rows point to the single expense created for this payment.
        assertEquals("160002:60000:" + gasto + ",160001:150000:" + gasto,
                valor("select string_agg(pgc_codigo || ':' || pgc_monto::bigint || ':' || pgc_codigo_gasto, ',' order by pgc_id) from pagocambiovolante where pgc_codigo between 160000 and 169999"));
        // One expense for the whole payment, listing the chassis in the order of the payment rows.
        assertEquals("210000 41 1 PAGO DE CV :  CHASIS:CH-1600022 - RECIEN IMPORTADO CHASIS:CH-1600011",
                valor("select g_monto::bigint || ' ' || g_tipgasto || ' ' || g_ingresarencaja || ' ' || g_motivo from gasto where g_nro = " + gasto));
        assertEquals("1 210000 GASTO POR PAGO DE CAMBIO DE VOLALNTE DE 160001 - JUAN CHAPERO", valor("select count(*) || ' ' || max(ie_egreso)::bigint || ' '"
                + " || max(ie_descripcion) from ingresoegreso where ie_origen = 'GASTO' and ie_codoperacion = " + gasto));
        // Worked numbers: 160001 now has 150000 handed over and 160002 has 20000 + 60000 = 80000,
        // both in state 2 with today's date. 160003 is unchanged.
        assertEquals("160001:150000:2:" + HOY + ",160002:80000:2:" + HOY + ",160003:0:0:",
                valorNube("select string_agg(id || ':' || entrega::bigint || ':' || estado || ':' || fechaultimaentrega, ',' order by id) from cvs where empleado = 160001"));
        SwingUtilities.invokeLater(ListadoPagarCV.btnSalir::doClick);
    }

    @Test
    void f2MarcaTodoPeroSoloSePaganLasFilasAPagarYEsoSaleDeCaja() throws Exception {
        Menu.abre("Chapería", "Pagos de cambio de volante", ListadoPagarCV.class);
        enEdt(() -> {
            ListadoPagarCV.cmbFuncionario.setSelectedItem("160001 - JUAN CHAPERO");
            ListadoPagarCV.cmbEstado.setSelectedItem("TODOS");
            Menu.tecla(ListadoPagarCV.tabla, KeyEvent.VK_F2);
        });
        assertEquals("300.000,00", ListadoPagarCV.txtTotalPagar.getText());
        pagar();
        // Only the A PAGAR rows are paid: 300000 - 90000 = 210000, the same figure for the expense
        // and the cash movement.
        assertTrue(Menu.visor().contains("TOTAL PAGADO: 210.000,00"));
        assertEquals("210000 210000", valor("select g_monto::bigint || ' ' || ie_egreso::bigint from gasto join ingresoegreso on ie_origen = 'GASTO' and ie_codoperacion = g_nro"
                + " where g_funcionario = 160001"));
        assertEquals("2", valor("select count(*) from pagocambiovolante where pgc_codigo between 160000 and 169999"));
        assertEquals("0:0", valorNube("select entrega::bigint || ':' || estado from cvs where id = 160003"));
        SwingUtilities.invokeLater(ListadoPagarCV.btnSalir::doClick);
    }

    @Test
    void sinIngresarEnCajaSeGrabaElPagoSinGastoNiMovimiento() throws Exception {
        Menu.abre("Chapería", "Pagos de cambio de volante", ListadoPagarCV.class);
        enEdt(() -> ListadoPagarCV.cmbFuncionario.setSelectedItem("160002 - PEDRO CHAPERO"));
        // 160004 appears even though it is dated 2001, since no date filter has been set.
        marca(ListadoPagarCV.tabla, 0);
        enEdt(() -> ListadoPagarCV.chkNoIngresarEnCaja.setSelected(true));
        pagar();
        Menu.visor();
        // Without cash, the payment row keeps 0 as its expense code and no expense row is written,
        // yet the job is still marked paid in the second database.
        assertEquals("160004:70000:0", valor("select string_agg(pgc_codigo || ':' || pgc_monto::bigint || ':' || pgc_codigo_gasto, ',') from pagocambiovolante"
                + " where pgc_codigo between 160000 and 169999"));
        assertEquals("0", valor("select count(*) from gasto where g_funcionario between 160000 and 169999"));
        assertEquals("70000:2", valorNube("select entrega::bigint || ':' || estado from cvs where id = 160004"));
        SwingUtilities.invokeLater(ListadoPagarCV.btnSalir::doClick);
    }

    @Test
    void listadoPorChasisOrdenYFechaConFiltroDeCuatroDigitosYLosMarcados() throws Exception {
        Menu.abre("Chapería", "Pagos de cambio de volante", ListadoPagarCV.class);
        JTable tabla = ListadoPagarCV.tabla;
        enEdt(() -> {
            ListadoPagarCV.cmbEstado.setSelectedItem("TODOS");
            ListadoPagarCV.txtBuscar.setText("CH-16000");
            Menu.tecla(ListadoPagarCV.txtBuscar, KeyEvent.VK_0);
        });
        assertEquals(List.of("160004", "160002", "160003", "160001"), ids(tabla));
        enEdt(() -> {
            ListadoPagarCV.cmbOrder.setSelectedIndex(1);
            // Ticking the date check and searching again drops 160004, dated 2001, and order index
            // 1 puts the rows as asserted.
            ListadoPagarCV.chkFecha.setSelected(true);
            ListadoPagarCV.btnBuscar.doClick();
        });
        assertEquals(List.of("160001", "160003", "160002"), ids(tabla));
        // Total 90000 with nothing handed over leaves 90000 to pay; the last column is the
        // unticked mark.
        assertEquals(List.of("160003", HOY, "JUAN CHAPERO", "CH-1600033", "3", "90.000,00", "0,00", "90.000,00", "", "EN PROCESO", "0", "false"),
                ExtractoHistorialTest.fila(tabla, 1));

        marca(tabla, 1);
        marca(tabla, 0);
        // Both rows were marked, but only row 0 (160001) keeps its mark; the mark on the EN
        // PROCESO row 160003 does not stay.
        assertEquals(List.of(true, false), List.of(tabla.getValueAt(0, 11), tabla.getValueAt(1, 11)));
        // A four-digit filter keeps the one matching chassis, and an empty filter brings back all
        // three rows in their earlier order.
        for (String[] filtro : new String[][]{{"0033", "160003"}, {"", "160001,160003,160002"}}) {
            enEdt(() -> {
                ListadoPagarCV.txtBusqueda.setText(filtro[0]);
                Menu.tecla(ListadoPagarCV.txtBusqueda, KeyEvent.VK_ENTER);
            });
            assertEquals(filtro[1], String.join(",", ids(tabla)));
        }
        // The mark on 160001 survives filtering and clearing the filter.
        assertEquals(true, tabla.getValueAt(0, 11));
        // Shows only the marked rows, leaving 160001 and its 150000.
        enEdt(ListadoPagarCV.checkSeleccionado::doClick);
        assertEquals(List.of("160001"), ids(tabla));
        assertEquals("150.000,00", ListadoPagarCV.txtTotalPagar.getText());
        SwingUtilities.invokeLater(ListadoPagarCV.btnSalir::doClick);
    }

    @Test
    void f5CambiaElMontoPorPiezaYElTotalEnLaNube() throws Exception {
        Menu.abre("Chapería", "Pagos de cambio de volante", ListadoPagarCV.class);
        JTable tabla = ListadoPagarCV.tabla;
        int fila = ids(tabla).indexOf("160001");
        // Queued, because F5 opens the amount dialog that monto then fills.
        SwingUtilities.invokeLater(() -> {
            tabla.changeSelection(fila, 0, false, false);
            Menu.tecla(tabla, KeyEvent.VK_F5);
        });
        monto("60.000");
        // Worked numbers: the new 60000 per piece times 3 pieces gives a total of 180000, now in
        // the second database and in column 7.
        assertEquals("60000:180000", valorNube("select monto::bigint || ':' || total::bigint from cvs where id = 160001"));
        assertEquals("180.000,00", tabla.getValueAt(ids(tabla).indexOf("160001"), 7));
        SwingUtilities.invokeLater(ListadoPagarCV.btnSalir::doClick);
    }

    @Test
    void otroIngresoDeChapaGrabadoCambiadoYAnuladoConSusRecibos() throws Exception {
        FormOtroGastoChapa1 form = Menu.abre("Chapería", "Otros ingresos de chapa", FormOtroGastoChapa1.class);
        // 160001 follows the deleted 160000 seeded row.
        assertEquals("160001", ((JTextField) Menu.campo(form, "txtNumero")).getText());
        graba(form, "250.000", "VENTA DE CHATARRA", 1);
        List<String> recibo = Menu.visor();
        assertTrue(recibo.containsAll(List.of("OTROS INGRESOS - CHAPA", "Nro: 160001", "Fecha: " + HOY, "Monto: 250.000,00",
                "Son: DOSCIENTOS CINCUENTA MIL GUARANI", "Concepto: VENTA DE CHATARRA")), recibo.toString());
        assertEquals("250000 VENTA DE CHATARRA 1 1 0", valor("select ich_monto::bigint || ' ' || ich_motivo || ' ' || ich_moneda || ' ' || ich_ingresocaja || ' ' || ich_borrado"
                + " from ingresos_chapa where ich_nro = 160001"));
        assertEquals("250000 1 0 OTROS INGRESOS POR VENTA DE CHATARRA", valor("select ie_ingreso::bigint || ' ' || ie_chapa || ' ' || ie_borrado || ' ' || ie_descripcion"
                + " from ingresoegreso where ie_origen = 'CAJA CHAPA' and ie_codoperacion = 160001"));
        // Format is amount:type:cash:deleted.
        assertEquals("250000:11:1:0", otrosIngresos());

        carga(form, "160001");
        assertEquals(List.of("250.000,00", "VENTA DE CHATARRA"), List.of(((JTextField) Menu.campo(form, "txtMonto")).getText(),
                ((JTextField) Menu.campo(form, "txtDescripcion")).getText()));
        // Saved again with cash set to NO: the chapa row is updated in place, and its earlier cash
        // movement is kept but marked deleted.
        graba(form, "300.000", "CHATARRA Y PUERTAS", 0);
        assertTrue(Menu.visor().containsAll(List.of("Nro: 160001", "Monto: 300.000,00", "Concepto: CHATARRA Y PUERTAS")));
        assertEquals("300000 CHATARRA Y PUERTAS 0", valor("select ich_monto::bigint || ' ' || ich_motivo || ' ' || ich_ingresocaja from ingresos_chapa where ich_nro = 160001"));
        assertEquals("1 1", valor("select count(*) || ' ' || min(ie_borrado) from ingresoegreso where ie_origen = 'CAJA CHAPA' and ie_codoperacion = 160001"));
        // The old other-income row is marked deleted and a new 300000 row with cash 0 is added.
        assertEquals("250000:11:1:1,300000:11:0:0", otrosIngresos());

        carga(form, "160001");
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnBorrar"))::doClick);
        assertEquals("ANULACION EXITOSA!", Menu.cierraMensaje());
        assertEquals("1", valor("select ich_borrado from ingresos_chapa where ich_nro = 160001"));
        // Annulling marks the chapa row and the remaining other-income row as deleted.
        assertEquals("250000:11:1:1,300000:11:0:1", otrosIngresos());
        form.dispose();
    }

    @Test
    void otroIngresoSinDescripcionOMontoOAnuladoSinCargarNoGrabaNada() throws Exception {
        FormOtroGastoChapa1 form = Menu.abre("Chapería", "Otros ingresos de chapa", FormOtroGastoChapa1.class);
        // Each case leaves out one required field and expects its own message; neither save may
        // write anything.
        for (String[] caso : new String[][]{{"1.000", "", "favor ingresar descripcion del gasto!!!"}, {"0", "ALGO", "favor ingresar monto mayor a 0!!!"}}) {
            enEdt(() -> {
                ((JTextField) Menu.campo(form, "txtMonto")).setText(caso[0]);
                ((JTextField) Menu.campo(form, "txtDescripcion")).setText(caso[1]);
            });
            SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnGrabar"))::doClick);
            assertEquals(caso[2], Menu.cierraMensaje());
        }
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnBorrar"))::doClick);
        assertEquals("Cargue primero el registro a anular (F4 Modificar)!!!", Menu.cierraMensaje());
        // 160000 exists but is deleted, so loading it reports that it was not found.
        carga(form, "160000");
        assertEquals("Registro de Gasto no encontrado!!!!", Menu.cierraMensaje());
        // Nothing was written: the highest number is still the seed 160000, and no other-income
        // rows exist for the range.
        assertEquals("160000 0", valor("select max(ich_nro) || ' ' || (select count(*) from otros_ingresos where oi_operacion between 160000 and 169999) from ingresos_chapa"));
        form.dispose();
    }

    /** Monto, descripcion y DESC. DE CAJA (0 NO, 1 SI), F5 Grabar y su mensaje. */
    private static void graba(FormOtroGastoChapa1 form, String monto, String descripcion, int caja) throws Exception {
        enEdt(() -> {
            ((JTextField) Menu.campo(form, "txtMonto")).setText(monto);
            ((JTextField) Menu.campo(form, "txtDescripcion")).setText(descripcion);
            ((JComboBox<?>) Menu.campo(form, "jComboCaja")).setSelectedIndex(caja);
        });
        // Queued so that this thread can read and close the message that follows.
        SwingUtilities.invokeLater(((JButton) Menu.campo(form, "btnGrabar"))::doClick);
        assertEquals("REGISTRO EXITOSO!", Menu.cierraMensaje());
    }

    /** F4 Modificar, el numero escrito y TAB: se carga al salir del campo. */
    private static void carga(FormOtroGastoChapa1 form, String numero) throws Exception {
        JTextField txtNumero = Menu.campo(form, "txtNumero");
        enEdt(((JButton) Menu.campo(form, "btnModificar"))::doClick);
        // Waits up to 100 polls of 50 ms, about 5 seconds, for F4 to move focus to the number
        // field.
        for (int i = 0; i < 100 && !txtNumero.isFocusOwner(); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> {
            txtNumero.setText(numero);
            // Leaving the field is what loads the record.
            txtNumero.transferFocus();
        });
        // Waits up to about 5 seconds, and stops early once the number field is turned off.
        for (int i = 0; i < 100 && txtNumero.isEnabled(); i++) {
            Thread.sleep(50);
        }
        // The empty task gives the loaded values time to reach the fields before they are read.
        enEdt(() -> { });
    }

    private static String otrosIngresos() throws Exception {
        return valor("select string_agg(oi_monto::bigint || ':' || oi_tipo || ':' || oi_caja || ':' || oi_borrado, ',' order by oi_codigo) from otros_ingresos"
                + " where oi_factura = 'OTROS INGRESOS CHAPAS' and oi_operacion = 160001");
    }

    /** Clic en SELECCIONAR de la fila, como el mouse (la casilla cambia y despues llega el clic). */
    private static void marca(JTable tabla, int fila) throws Exception {
        enEdt(() -> {
            // The row is selected on column 11 and set to true before the synthetic click,
            // matching the order in which a real click arrives.
            tabla.changeSelection(fila, 11, false, false);
            tabla.setValueAt(true, fila, 11);
            // A single click at 0,0; which row it affects comes from the selection, not from the
            // click's position.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
    }

    /** Escribe el monto en FIngresoMontoCuota y acepta. */
    private static void monto(String monto) throws Exception {
        // Waits for the dialog opened by marking or by F5.
        FIngresoMontoCuota f = Menu.espera(FIngresoMontoCuota.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(f, "txtMonto")).setText(monto);
            ((JButton) Menu.campo(f, "btnAceptar")).doClick();
        });
    }

    /** PAGAR, SI en la confirmacion y el mensaje de la operacion. */
    private static void pagar() throws Exception {
        // Queued, because PAGAR opens a confirmation dialog that this thread must answer.
        SwingUtilities.invokeLater(ListadoPagarCV.btnpagar::doClick);
        DialogoAviso aviso = Menu.espera(DialogoAviso.class);
        // Confirming in the DialogoAviso goes ahead with the payment.
        enEdt(((JButton) Menu.campo(aviso, "okButton"))::doClick);
        assertEquals("OPERACIÓN REALIZADA!", Menu.cierraMensaje());
    }

    private static List<String> ids(JTable tabla) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tabla.getRowCount(); i++) {
            // Column 0 holds the job id; toString lets the list compare to plain strings whatever
            // the cell type.
            ids.add(tabla.getValueAt(i, 0).toString());
        }
        return ids;
    }

    private static void nube(String... sentencias) {
        for (String s : sentencias) {
            // The statement is the failure message, so a failed seed shows which SQL failed.
            assertTrue(UT.executeSQLNUBEb(s), s);
        }
    }

    /**
     * Returns the first column of the first row, or null when there are no rows; the finally block
     * disconnects even if the query throws.
     */
    private static String valorNube(String consulta) throws Exception {
        DBHVN.conecta();
        try {
            DBHVN.executeSQLQuery(consulta);
            return DBHVN.resultset.next() ? DBHVN.resultset.getString(1) : null;
        } finally {
            DBHVN.desconecta();
        }
    }
}
