/*
 * Drives administration and listing screens against a live database. Each test seeds rows with
 * codes in the 180000 range, opens a window, works its controls, and checks both the cells shown
 * and the rows left in the tables. Setup replaces two test users and sets user 1 through
 * Conexion.setUsua; code 1 is what later checks expect as the user recorded on annulments and
 * liquidations. Swing work runs through enEdt, while actions that open further dialogs are queued
 * with invokeLater so the test thread stays free to wait for and answer them. The class-level
 * timeout runs each test in its own thread and fails it after 90 seconds.
 */
package View;

import static Controler.PruebaSql.valor;
import static View.DatosCobranza.ejecuta;
import static View.ExtractoHistorialTest.enEdt;
import static View.ExtractoHistorialTest.fila;
import static org.junit.jupiter.api.Assertions.*;

import Controler.DAOUsuario;
import Util.DialogoAviso;
import com.toedter.calendar.JDateChooser;
import formularios.AgendaPrg.FormListadoAnulaciones;
import formularios.AgendaPrg.FormListadoAuditoriaDesbloqueo;
import formularios.AgendaPrg.FormListadoConexiones;
import formularios.AgendaPrg.FormListadoCuentasControlmonedas;
import formularios.AgendaPrg.FormNuevosCampos;
import formularios.AutorizarEmpleadoGerente;
import formularios.Liquidacion.FormLiquidacionSalarios;
import formularios.Listados.FormListadoStockHistorico;
import formularios.Migracion.Migracion;
import formularios.PanelAdministrativo.FormListadoConteosCerrados;
import formularios.PanelAdministrativo.FormListadoConteosRealizados;
import formularios.PreVentas.FormLiquidacionComision;
import formularios.PreVentas.RepararComision;
import formularios.Vehiculos.FormListadoEliminadosSenasAutomaticas;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jdbc.Conexion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Pantallas de Administracion (Implementaciones, Conteos cerrados, Comisiones, Sueldos) y de Listados (Stock historico,
 * Senas eliminadas) abiertas desde el menu principal. Gerente de prueba 180001 (ger18/clave18), cajero 180002.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AdministracionTest {

    @BeforeAll
    static void usuarios() throws Exception {
        // Deleting first makes the inserts repeatable across runs. The gerente's us_sena is in the
        // salt:hash form that DAOUsuario.login recomputes, while the cashier's is plain text; only
        // the gerente row has us_estadogerente = 1.
        ejecuta("delete from usuario where us_nro in (180001, 180002)",
                "insert into usuario (us_nro, us_nombre, us_login, us_sena, us_estadogerente) values (180001, 'GERENTE PRUEBA', 'ger18',"
                + " 'c3e93dd1ede0f594808952a12edc661c:10c0a9e07b37241194f7ae841fc33d9520c21f9fcfc1600e34fe54446f132b07', 1),"
                + " (180002, 'CAJERO PRUEBA', 'caj18', 'caj18', 0)");
        // The session user is code 1, not either test user; the "4 1" and the lie_usuario of 1
        // expected in later tests come from this.
        Conexion.setUsua(DAOUsuario.buscaUsuaxcod(1));
    }

    @Test
    void agregarCamposDosVecesDejaLasTablasYColumnas() throws Exception {
        // The button runs twice to show that adding the fields a second time still ends with the
        // same message.
        FormNuevosCampos form = Menu.abre("Administración", "Implementaciones", FormNuevosCampos.class);
        for (int vez = 0; vez < 2; vez++) {
            Menu.clic(form, "jButton1");
            assertEquals("Nuevos campos añadidos", Menu.cierraMensaje());
        }
        // to_regclass yields NULL for a missing table, and || with NULL yields NULL, so one
        // missing table makes the whole string differ from the expected names.
        assertEquals("choferes tipomovimiento_banco libro_venta_interes", valor("select to_regclass('choferes') || ' ' || to_regclass('tipomovimiento_banco')"
                + " || ' ' || to_regclass('libro_venta_interes')"));
        // A count of exactly one shows the column exists, once, after two runs.
        assertEquals("1", valor("select count(*) from information_schema.columns where table_name = 'vehiculo' and column_name = 've_responsable'"));
        form.dispose();
    }

    @Test
    void implementacionesAbreConexionesDesbloqueosCuentasYAnulaciones() throws Exception {
        // Today's date, formatted like the grids, goes into the annulment timestamp and is
        // repeated in the expected row.
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        // All rows share code 180031, so busca can pick each listing's row by that cell. No
        // clients row for 1800031 is inserted, and the accounts row shows nothing after its dash.
        ejecuta("delete from auditoria_desbloqueo where aud_id = 180001", "delete from ventacre where venc_nro = 180031",
                "delete from vencuota where vcta_nro = 180031", "delete from ingresoegreso where ie_codoperacion = 180031",
                "insert into auditoria_desbloqueo (aud_id, aud_usuario, aud_cliente, aud_descripcion, aud_maquina) values (180001, 180001, '1800031', 'DESBLOQUEO 18', 'PC18')",
                "insert into ventacre (venc_nro, venc_cliente, venc_fecha, venc_moneda, venc_totalc) values (180031, '1800031', '01/01/2001', 2, 1000)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_cliente, vcta_totcuota, vcta_entrega) values (180031, 180031, '1800031', 500, 100)",
                "insert into ingresoegreso (ie_origen, ie_codoperacion, ie_descripcion, ie_egreso, ie_borrado, ie_fechaelimina, ie_maquinaelimina, ie_usuarioelimina)"
                + " values ('GASTO', 180031, 'GASTO ANULADO 18', 700, 1, '" + hoy + " 10:00:00', 'PC18', 180001)");
        FormNuevosCampos form = Menu.abre("Administración", "Implementaciones", FormNuevosCampos.class);

        FormListadoConexiones conexiones = abre(form, "jButton3", FormListadoConexiones.class);
        assertTrue(((JTable) Menu.campo(conexiones, "tabla")).getRowCount() > 0);
        enEdt(conexiones::dispose);

        FormListadoAuditoriaDesbloqueo desbloqueos = abre(form, "jButton4", FormListadoAuditoriaDesbloqueo.class);
        // Column 1 is dropped before comparing; the user cell shows both the code and the name of
        // the test gerente.
        assertEquals(List.of("180001", "180001 - GERENTE PRUEBA", "1800031", "DESBLOQUEO 18", "PC18"), sinColumna(fila(busca(desbloqueos, "180001"), 0), 1));
        enEdt(desbloqueos::dispose);

        FormListadoCuentasControlmonedas cuentas = abre(form, "jButton2", FormListadoCuentasControlmonedas.class);
        enEdt(() -> ((JComboBox<?>) Menu.campo(cuentas, "cmbMoneda")).setSelectedItem("DOLARES"));
        // 400,00 is the quota total of 500 less the 100 delivered; venc_moneda 2 shows as DOLARES,
        // the currency chosen in the combo.
        assertEquals(List.of("180031", "1800031 - ", "01/01/2001", "DOLARES", "1.000,00", "400,00"), fila(busca(cuentas, "180031"), 0));
        enEdt(cuentas::dispose);

        FormListadoAnulaciones anulaciones = abre(form, "jButton6", FormListadoAnulaciones.class);
        // The gasto's 700 lands in the second amount column, with 0,00 in the first.
        assertEquals(List.of("GASTO", "180031", "GASTO ANULADO 18", "GUARANIES", "0,00", "700,00", hoy + " 10:00:00", "PC18", "180001 - GERENTE PRUEBA"),
                fila(busca(anulaciones, "180031"), 0));
        enEdt(anulaciones::dispose);
        form.dispose();
    }

    @Test
    void programadorGrabaLaConfiguracionDeEstaTerminal() throws Exception {
        FormNuevosCampos form = Menu.abre("Administración", "Implementaciones", FormNuevosCampos.class);
        FormPancontrol pan = abre(form, "jButton5", FormPancontrol.class);
        javax.swing.table.TableModel modelo = ((JTable) Menu.campo(pan, "tabla")).getModel();
        // If no row is labelled pc_area, fila stays -1 and getValueAt then fails; when several
        // rows are, the last one wins.
        int fila = -1;
        for (int i = 0; i < modelo.getRowCount(); i++) {
            fila = modelo.getValueAt(i, 0).equals("pc_area") ? i : fila;
        }
        // A final copy is needed because the lambda below cannot capture the reassigned fila.
        int f = fila;
        // Before any change, the grid's pc_area must equal the pancontrol row keyed by the name
        // from nombrePC.
        assertEquals(valor("select pc_area from pancontrol where pc_maquina = '" + new Util.utGen().nombrePC() + "'"), modelo.getValueAt(f, 1));
        enEdt(() -> modelo.setValueAt("CAJA 18", f, 1));
        Menu.clic(pan, "btnGuardar");
        assertEquals("Configuracion guardada!", Menu.cierraMensaje());
        assertEquals("CAJA 18", valor("select pc_area from pancontrol where pc_maquina = '" + new Util.utGen().nombrePC() + "'"));
        // Puts pc_area back to empty in every pancontrol row, not only this machine's.
        ejecuta("update pancontrol set pc_area = ''");
        enEdt(pan::dispose);
        form.dispose();
    }

    @Test
    void migracionCopiaLaTablaALaNube() throws Exception {
        // Row 180099 gives the cloud check below a known chasis to look for.
        ejecuta("delete from senaseliminados where id = 180099", "insert into senaseliminados (id, chasis, cedula, fecha) values (180099, 'CH18M', '1800099', '01/01/2001')");
        FormNuevosCampos form = Menu.abre("Administración", "Implementaciones", FormNuevosCampos.class);
        Migracion migracion = abre(form, "jButton7", Migracion.class);
        enEdt(() -> ((JComboBox<?>) Menu.campo(migracion, "cmbTabla")).setSelectedItem("senaseliminados"));
        Menu.clic(migracion, "btnMigrar");
        // The expected count is read from the local table, so rows already present in
        // senaseliminados count too.
        String filas = valor("select count(*) from senaseliminados");
        assertEquals("Tabla senaseliminados: " + filas + " filas migradas a la nube", Menu.cierraMensaje());
        // An empty enEdt task acts as a barrier, so work already queued on the event thread ends
        // before the cloud database is queried.
        enEdt(() -> { });
        jdbc.DBHVN.conecta();
        // DBHVN keeps its result in a static field, so conecta, the query, next and getString must
        // run in this order before desconecta.
        jdbc.DBHVN.executeSQLQuery("select chasis from senaseliminados where id = 180099");
        assertTrue(jdbc.DBHVN.resultset.next());
        assertEquals("CH18M", jdbc.DBHVN.resultset.getString(1));
        jdbc.DBHVN.desconecta();
        enEdt(migracion::dispose);
        form.dispose();
    }

    @Test
    void anularUnConteoCerradoConAutorizacionDelGerente() throws Exception {
        // Cierre 180001 links conteo 180001, otros_ingresos 180001 and 180002, and gastos 180001
        // and 180002. Gasto 180003 is linked to nothing, and cierre 180002 uses 0 for every link,
        // so only those four movements should be annulled.
        ejecuta("delete from conteo where con_id in (180001, 180002)", "delete from conteo_cierre where cc_id in (180001, 180002)",
                "delete from otros_ingresos where oi_codigo in (180001, 180002)", "delete from gasto where g_nro in (180001, 180002, 180003)",
                "delete from ingresoegreso where ie_codoperacion in (180001, 180002, 180003)",
                "insert into conteo (con_id, con_fecha, con_usuario, con_montoguarani, con_montodolar, con_estado) values (180001, '10/01/2001', 180002, 500000, 100, 1),"
                + " (180002, '11/01/2001', 180002, 1000, 0, 1)",
                "insert into conteo_cierre (cc_id, cc_fecha, cc_hora, cc_usuario, cc_codigoconteo, cc_codigoingresogs, cc_codigoingresous, cc_codigogastogs,"
                + " cc_codigogastous, cc_guaraniesdetalle) values (180001, '10/01/2001', '08:00:00', 180002, 180001, 180001, 180002, 180001, 180002, 'GS 500.000'),"
                + " (180002, '11/01/2001', '09:00:00', 180002, 180002, 0, 0, 0, 0, 'GS 1.000')",
                "insert into otros_ingresos (oi_codigo, oi_detalle, oi_monto) values (180001, 'INGRESO 18', 10), (180002, 'INGRESO US 18', 1)",
                "insert into gasto (g_nro, g_motivo, g_monto) values (180001, 'GASTO 18', 5), (180002, 'GASTO US 18', 2), (180003, 'OTRO GASTO 18', 3)",
                "insert into ingresoegreso (ie_origen, ie_codoperacion) values ('OTRO INGRESO', 180001), ('OTRO INGRESO', 180002), ('GASTO', 180001),"
                + " ('GASTO', 180002), ('GASTO', 180003)");
        FormListadoConteosCerrados form = Menu.abre("Administración", "Conteos cerrados", FormListadoConteosCerrados.class);
        JTable tabla = Menu.campo(form, "tabla");
        fechas(form, "01/01/2001", "31/01/2001");
        // Ticking the chasis filter and typing 180001 narrows the grid to that cierre; selecting
        // its row sets up the F10 and F8 actions that follow.
        enEdt(() -> {
            ((AbstractButton) Menu.campo(form, "chkChasis")).setSelected(true);
            ((JTextField) Menu.campo(form, "txtChasis")).setText("180001");
            FormListadoConteosCerrados.btnBuscar.doClick();
            tabla.setRowSelectionInterval(0, 0);
        });
        assertEquals(1, tabla.getRowCount());
        assertEquals(List.of("180001", "10/01/2001 08:00:00", "500.000,00", "100,00", "180002 - CAJERO PRUEBA", "180001", "GS 500.000", ""), fila(tabla, 0));

        // F10 imprime la lista
        enEdt(() -> Menu.tecla(Menu.campo(form, "cmbUsuario"), KeyEvent.VK_F10));
        assertTrue(Menu.visor().containsAll(List.of("Usuario: TODOS  ", "10/01/2001 08:00:00", "180002 - CAJERO PRUEBA", "500.000,00")));

        // una contrasena equivocada del gerente no anula nada
        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(form, "cmbUsuario"), KeyEvent.VK_F8));
        Menu.clic(Menu.espera(DialogoAviso.class), "okButton");
        AutorizarEmpleadoGerente autoriza = autoriza("ger18", "mala");
        assertEquals("Usuario o contraseña de gerente incorrectos", Menu.cierraMensaje());
        Menu.clic(autoriza, "btnCancelar");
        enEdt(() -> { });
        // "1 0 0" means the conteo still has estado 1, the cierre is not borrado, and no linked
        // ingresoegreso row is marked borrado.
        assertEquals("1 0 0", valor("select con_estado || ' ' || cc_borrado || ' ' || (select sum(ie_borrado) from ingresoegreso where ie_codoperacion"
                + " in (180001, 180002)) from conteo_cierre join conteo on con_id = cc_codigoconteo where cc_id = 180001"));

        SwingUtilities.invokeLater(() -> Menu.tecla(Menu.campo(form, "cmbUsuario"), KeyEvent.VK_F8));
        Menu.clic(Menu.espera(DialogoAviso.class), "okButton");
        autoriza("ger18", "clave18");
        // The typed reason is what ends up in cc_motivoanulacion.
        Menu.responde("CIERRE CON ERROR");
        assertEquals("SE ANULO LA OPERACIÓN!!", Menu.cierraMensaje());
        enEdt(() -> { });
        // con_estado drops to 0, which reopens the conteo, and cc_borrado becomes 1.
        assertEquals("0 1 CIERRE CON ERROR", valor("select con_estado || ' ' || cc_borrado || ' ' || cc_motivoanulacion from conteo_cierre join conteo on con_id = cc_codigoconteo where cc_id = 180001"));
        // Sorted descending, the four linked ingresos and gastos give "1 1 1 1" and the unlinked
        // gasto 180003 gives the final 0.
        assertEquals("1 1 1 1 0", valor("select string_agg(x::text, ' ') from (select oi_borrado x from otros_ingresos where oi_codigo in (180001, 180002)"
                + " union all select g_borrado from gasto where g_nro in (180001, 180002, 180003) order by 1 desc) t"));
        // The sum of 4 counts the two OTRO INGRESO and the two GASTO movements with codes 180001
        // and 180002; the 1 is the session user set in usuarios().
        assertEquals("4 1", valor("select sum(ie_borrado) || ' ' || max(ie_usuarioelimina) from ingresoegreso where ie_codoperacion in (180001, 180002)"));
        assertEquals("0", valor("select ie_borrado from ingresoegreso where ie_codoperacion = 180003"));
        assertEquals(0, tabla.getRowCount());

        // LISTA CONTEOS: el conteo quedo abierto
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "jButton1"))::doClick);
        FormListadoConteosRealizados conteos = Menu.espera(FormListadoConteosRealizados.class);
        fechas(conteos, "01/01/2001", "31/01/2001");
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(conteos, "cmbUsuario")).setSelectedItem("180002 - CAJERO PRUEBA");
            ((AbstractButton) Menu.campo(conteos, "btnBuscar")).doClick();
        });
        JTable lista = Menu.campo(conteos, "tabla");
        // Conteo 180002, still at estado 1, reads CERRADO, and the reopened 180001 reads ABIERTO,
        // listed in that order.
        assertEquals(List.of(List.of("180002", "11/01/2001", "180002 - CAJERO PRUEBA", "1.000,00", "0,00", "CERRADO"),
                List.of("180001", "10/01/2001", "180002 - CAJERO PRUEBA", "500.000,00", "100,00", "ABIERTO")), List.of(fila(lista, 0), fila(lista, 1)));
        enEdt(conteos::dispose);
        form.dispose();
    }

    @Test
    void corregirLaComisionDeUnaVenta() throws Exception {
        // The presupuesto row carries the vendor, commission and currency, and the ventacab row
        // points to it and carries the gerente amount, which is why the final check joins both
        // tables.
        ejecuta("delete from empleado where emp_nro in (180001, 180002)", "delete from presupuesto_venta where prv_id = 180001",
                "delete from ventacab where ven_nro = 180001", "delete from clientes where cli_cedula = '1800001'",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli) values (180001, 'ANA', 'VENDEDORA'), (180002, 'LUIS', 'VENDEDOR')",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1800001', 'JOSE', 'COMPRADOR')",
                "insert into presupuesto_venta (prv_id, prv_vendedor, prv_comision, prv_comisionmoneda) values (180001, 180001, 150000, 1)",
                "insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_nropresupuesto, ven_montogerente) values (180001, '1800001', '15/03/2001', 180001, 50000)");
        FormLiquidacionComision form = Menu.abre("Administración", "Comisiones", FormLiquidacionComision.class);
        JTable tabla = Menu.campo(form, "tabla");
        fechas(form, "01/03/2001", "31/03/2001");
        enEdt(() -> {
            ((JComboBox<?>) Menu.campo(form, "cmbVendedor")).setSelectedItem("180001 - VENDEDORA, ANA");
            FormLiquidacionComision.jButton6.doClick();
            tabla.setRowSelectionInterval(0, 0);
        });
        // Currency 1 shows as "1 - GUARANIES", and 150000 and 50000 show with dot thousands and
        // comma decimals.
        assertEquals(List.of("180001", "15/03/2001", "1800001 - JOSE COMPRADOR", "180001 - VENDEDORA, ANA", "1 - GUARANIES", "150.000,00", "50.000,00"), fila(tabla, 0));

        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "btnCorregir"))::doClick);
        RepararComision repara = Menu.espera(RepararComision.class);
        assertEquals(List.of("180001 - VENDEDORA, ANA", "1 - GUARANIES", "150.000,00", "50.000,00"), List.of(RepararComision.cmbVendedor.getSelectedItem(),
                RepararComision.cmbMonedaComision.getSelectedItem(), RepararComision.txtMontoComision.getText(), RepararComision.txtMontoGerente.getText()));
        enEdt(() -> {
            RepararComision.cmbVendedor.setSelectedItem("180002 - VENDEDOR, LUIS");
            // Index 1 of the currency combo is currency 2, DOLARES, as the stored
            // prv_comisionmoneda of 2 shows below.
            RepararComision.cmbMonedaComision.setSelectedIndex(1);
            RepararComision.txtMontoComision.setText("200,50");
            RepararComision.txtMontoGerente.setText("75.000");
        });
        Menu.clic(repara, "jButton1");
        assertEquals("Actualizado correctamente!", Menu.cierraMensaje());
        enEdt(() -> { });
        assertFalse(repara.isVisible());
        // 200,50 is saved as 200.5 and 75.000 as 75000, so the screen reads comma decimals and dot
        // thousands.
        assertEquals("180002 200.5 2 75000", valor("select prv_vendedor || ' ' || prv_comision || ' ' || prv_comisionmoneda || ' ' || ven_montogerente"
                + " from ventacab join presupuesto_venta on prv_id = ven_nropresupuesto where ven_nro = 180001"));
        // The grid is empty once the commission belongs to vendor 180002, because the filter still
        // names 180001.
        assertEquals(0, tabla.getRowCount());
        enEdt(() -> ((JComboBox<?>) Menu.campo(form, "cmbVendedor")).setSelectedItem("180002 - VENDEDOR, LUIS"));
        enEdt(FormLiquidacionComision.jButton6::doClick);
        // Columns 3 to 6 hold vendor, currency, commission and gerente amount.
        assertEquals(List.of("180002 - VENDEDOR, LUIS", "2 - DOLARES", "200,50", "75.000,00"), fila(tabla, 0).subList(3, 7));
        form.dispose();
    }

    @Test
    void sueldosDeFebreroBisiestoConAdelantosDescuentosYDeudaLiquidados() throws Exception {
        // Employee 180011 gets a salary of 3000000, a 500000 advance on 10/02 and a 70000 one on
        // 01/03, a 100000 discount on the leap day 29/02, and a quota of 200000 with 50000
        // delivered, due 15/02.
        ejecuta("delete from empleado where emp_nro = 180011", "delete from deposito where dep_nro = 180001", "delete from adelanto where ad_empleado = 180011",
                "delete from descuentos where empleado = 180011", "delete from ventacre where venc_nro = 180011", "delete from vencuota where vcta_nro = 180011",
                "delete from liquidacion_empleado where lie_empleado = 180011", "delete from areas_trabajos where at_id = 180001",
                "delete from area_trabajo_empleado where ate_empleado = 180011",
                "insert into deposito (dep_nro, dep_descripcion) values (180001, 'EMPRESA 18')",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli, emp_numced, emp_cargo, emp_sueldo, emp_empresa, emp_comisionista)"
                + " values (180011, 'PEDRO', 'SUELDO', '1800011', 'CAJERO18', 3000000, 180001, 5)",
                "insert into areas_trabajos (at_id, at_descripcion) values (180001, 'AREA 18')",
                "insert into area_trabajo_empleado (ate_area_trabajo, ate_empleado) values (180001, 180011)",
                "insert into adelanto (ad_empleado, ad_monto, ad_fecha) values (180011, 500000, '10/02/2024'), (180011, 70000, '01/03/2024')",
                "insert into descuentos (empleado, monto, fecha) values (180011, 100000, '29/02/2024')",
                "insert into ventacre (venc_nro, venc_cliente, venc_moneda) values (180011, '1800011', 1)",
                "insert into vencuota (vcta_nro, vcta_nrocredito, vcta_cliente, vcta_totcuota, vcta_entrega, vcta_fechavenci) values (180011, 180011, '1800011', 200000, 50000, '15/02/2024')");
        formLisEmpleadosSueldo form = Menu.abre("Administración", "Sueldos", formLisEmpleadosSueldo.class);
        JTable tabla = Menu.campo(form, "tabla");
        Runnable buscar = () -> {
            ((com.toedter.calendar.JMonthChooser) Menu.campo(form, "txtMes")).setMonth(1);
            ((com.toedter.calendar.JYearChooser) Menu.campo(form, "txtAno")).setYear(2024);
            ((JComboBox<?>) Menu.campo(form, "cmbCargo")).setSelectedItem("CAJERO18");
            JComboBox<?> area = Menu.campo(form, "cmbAreaTrabajo");
            area.setSelectedIndex(area.getItemCount() - 1);
            ((AbstractButton) Menu.campo(form, "jButton1")).doClick();
            tabla.setRowSelectionInterval(0, 0);
        };
        enEdt(buscar);
        // The 1 March advance is left out, so the advance column shows only 500.000. The net
        // 2.250.000 is 3.000.000 minus 150.000, 500.000 and 100.000.
        assertEquals(List.of("180011", "1800011", "PEDRO SUELDO", "CAJERO18", "3.000.000,00", "150.000,00", "500.000,00", "100.000,00", "2.250.000,00",
                "PENDIENTE", "EMPRESA 18 - 180001"), fila(tabla, 0));

        // IMPRIMIR
        enEdt(((AbstractButton) Menu.campo(form, "btnImprimir"))::doClick);
        assertTrue(Menu.visor().containsAll(List.of("PEDRO SUELDO", "2.250.000,00", "TOTAL A COBRAR: 2.250.000,00")));

        // F1 abre el empleado; F2 cambia el sueldo
        SwingUtilities.invokeLater(() -> Menu.tecla(tabla, KeyEvent.VK_F1));
        FormEmpleado empleado = Menu.espera(FormEmpleado.class);
        assertEquals(List.of("180011", "3.000.000,00"), List.of(((JTextField) Menu.campo(empleado, "txtCodigo")).getText(), ((JTextField) Menu.campo(empleado, "txtSueldo")).getText()));
        enEdt(empleado::dispose);
        SwingUtilities.invokeLater(() -> Menu.tecla(tabla, KeyEvent.VK_F2));
        FormModificarCargoyPrecio cargo = Menu.espera(FormModificarCargoyPrecio.class);
        assertEquals(List.of("180011", "CAJERO18", "3.000.000,00", "5", "180001 - EMPRESA 18"), List.of(FormModificarCargoyPrecio.jTextField3.getText(),
                FormModificarCargoyPrecio.txtCargo.getText(), FormModificarCargoyPrecio.txtSueldo.getText(), FormModificarCargoyPrecio.txtComision.getText(),
                FormModificarCargoyPrecio.cmbDeposito.getSelectedItem()));
        // Raising the salary by 500.000 raises the net by the same amount, to 2.750.000, once the
        // search runs again.
        enEdt(() -> FormModificarCargoyPrecio.txtSueldo.setText("3.500.000"));
        Menu.clic(cargo, "btnGuardar");
        assertEquals("Actualizado correctamente!", Menu.cierraMensaje());
        enEdt(buscar);
        assertEquals("2.750.000,00", tabla.getValueAt(0, 8));

        // doble clic: la liquidacion del mes se guarda y la lista la muestra LIQUIDADO
        SwingUtilities.invokeLater(() -> {
            for (MouseListener l : tabla.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        FormLiquidacionSalarios liquida = Menu.espera(FormLiquidacionSalarios.class);
        enEdt(() -> { });
        List<String> montos = new ArrayList<>();
        for (JTextField t : (JTextField[]) Menu.campo(liquida, "txtMontos")) {
            montos.add(t.getText());
        }
        // The liquidation window repeats the grid figures in order: salary, the 150.000 deduction,
        // advance, discount and net.
        assertEquals(List.of("3.500.000,00", "150.000,00", "500.000,00", "100.000,00", "2.750.000,00"), montos);
        Menu.clic(liquida, "btnGuardar");
        assertEquals("Liquidacion guardada!", Menu.cierraMensaje());
        // lie_usuario 1 is the session user, and the period spans the whole leap-year February.
        assertEquals("01/02/2024 29/02/2024 2750000 1", valor("select lie_desde || ' ' || lie_hasta || ' ' || lie_cobrar || ' ' || lie_usuario from liquidacion_empleado where lie_empleado = 180011"));
        enEdt(buscar);
        // Once the month is liquidated, advance and discount read 0,00, the net equals the full
        // salary, and the status is LIQUIDADO.
        assertEquals(List.of("0,00", "0,00", "3.500.000,00", "LIQUIDADO"), fila(tabla, 0).subList(6, 10));
        form.dispose();
    }

    @Test
    void sueldosPasanAGuaraniesLosAdelantosYDescuentosEnDolares() throws Exception {
        // The advance of 10 and the discount of 5 are in currency 2, so the grid must convert them
        // with the current buying rate.
        ejecuta("delete from empleado where emp_nro = 180012", "delete from adelanto where ad_empleado = 180012", "delete from descuentos where empleado = 180012",
                "insert into empleado (emp_nro, emp_nombre, emp_apelli, emp_numced, emp_cargo, emp_sueldo) values (180012, 'LUIS', 'DOLAR', '1800012', 'CAJERO18D', 3000000)",
                "insert into adelanto (ad_empleado, ad_monto, ad_fecha, ad_moneda) values (180012, 10, '10/02/2024', 2)",
                "insert into descuentos (empleado, monto, fecha, moneda) values (180012, 5, '20/02/2024', 2)");
        Util.utGen ut = new Util.utGen();
        double dolar = Controler.DAOCotizacion.consultar().getDolarcompra();
        // Expected cells use the same rate and cambDecimal formatting as the screen. At a rate of
        // 7000 they would be 70000, 35000 and 3000000 - 105000 = 2895000.
        List<String> esperado = List.of(ut.cambDecimal(10 * dolar), ut.cambDecimal(5 * dolar), ut.cambDecimal(3000000 - 15 * dolar));
        formLisEmpleadosSueldo form = Menu.abre("Administración", "Sueldos", formLisEmpleadosSueldo.class);
        JTable tabla = Menu.campo(form, "tabla");
        enEdt(() -> {
            ((com.toedter.calendar.JMonthChooser) Menu.campo(form, "txtMes")).setMonth(1);
            ((com.toedter.calendar.JYearChooser) Menu.campo(form, "txtAno")).setYear(2024);
            ((JComboBox<?>) Menu.campo(form, "cmbCargo")).setSelectedItem("CAJERO18D");
            ((AbstractButton) Menu.campo(form, "jButton1")).doClick();
            tabla.setRowSelectionInterval(0, 0);
        });
        assertEquals(esperado, fila(tabla, 0).subList(6, 9));
        SwingUtilities.invokeLater(() -> {
            for (MouseListener l : tabla.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        FormLiquidacionSalarios liquida = Menu.espera(FormLiquidacionSalarios.class);
        enEdt(() -> { });
        JTextField[] montos = Menu.campo(liquida, "txtMontos");
        // Indexes 2 to 4 of txtMontos are advance, discount and net, the same values as grid
        // columns 6 to 8.
        assertEquals(esperado, List.of(montos[2].getText(), montos[3].getText(), montos[4].getText()));
        enEdt(liquida::dispose);
        form.dispose();
    }

    @Test
    void stockHistoricoDeUnDiaFiltradoAnuladoEImpreso() throws Exception {
        // Two rows fall on 10/01/2001 and one on 11/01/2001, so the one-day search should return
        // the first two.
        ejecuta("delete from stock_historicos where id between 180001 and 180003",
                "insert into stock_historicos (id, fecha, chasis, detalle, estado, costo) values (180001, '10/01/2001', 'CH18A', 'TOYOTA 18', 'USADO', 1000),"
                + " (180002, '10/01/2001', 'CH18B', 'NISSAN 18', 'RECIEN IMPORTADO', 2000), (180003, '11/01/2001', 'CH18C', 'KIA 18', 'USADO', 4000)");
        FormListadoStockHistorico form = Menu.abre("Listados", "Stock histórico", FormListadoStockHistorico.class);
        JTable tabla = Menu.campo(form, "tabla");
        enEdt(() -> {
            try {
                ((JDateChooser) Menu.campo(form, "txtDesdeFecha")).setDate(new SimpleDateFormat("dd/MM/yyyy").parse("10/01/2001"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            FormListadoStockHistorico.btnBuscar.doClick();
        });
        assertEquals(List.of(List.of("180001", "10/01/2001", "CH18A", "TOYOTA 18", "USADO", "1.000,00"), List.of("180002", "10/01/2001", "CH18B", "NISSAN 18", "RECIEN IMPORTADO", "2.000,00")),
                List.of(fila(tabla, 0), fila(tabla, 1)));
        // A quantity of 2 and a cost of 3.000,00 are the count and the sum of 1000 and 2000 from
        // the two rows shown.
        assertEquals(List.of("2", "3.000,00"), List.of(((javax.swing.JLabel) Menu.campo(form, "txtCantidad")).getText(), ((javax.swing.JLabel) Menu.campo(form, "txtCosto")).getText()));

        enEdt(((AbstractButton) Menu.campo(form, "btnImprimir"))::doClick);
        assertTrue(Menu.visor().containsAll(List.of("Stock al 10/01/2001   Estado: TODOS", "CH18B", "CANTIDAD: 2   COSTO TOTAL: 3.000,00")));

        enEdt(() -> {
            ((AbstractButton) Menu.campo(form, "chkEstado")).setSelected(true);
            ((JComboBox<?>) Menu.campo(form, "cmbEstado")).setSelectedItem("USADO");
            // Filtering by USADO drops the NISSAN row and leaves 180001.
            FormListadoStockHistorico.btnBuscar.doClick();
            tabla.setRowSelectionInterval(0, 0);
        });
        assertEquals(1, tabla.getRowCount());
        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "btnAnular"))::doClick);
        Menu.clic(Menu.espera(DialogoAviso.class), "okButton");
        enEdt(() -> { });
        // Annulling deletes row 180001 outright, leaving 180002 and 180003.
        assertEquals("180002 180003", valor("select string_agg(id::text, ' ' order by id) from stock_historicos where id between 180001 and 180003"));
        assertEquals(0, tabla.getRowCount());
        form.dispose();
    }

    @Test
    void recuperarUnaSenaEliminadaConAutorizacionDelGerente() throws Exception {
        // The seña starts with its detail marked borrado (sen_borrado 1), one ganancia_perdida
        // row, and a product whose pro_codori is the chasis CH18S.
        ejecuta("delete from senaseliminados where id = 180001", "delete from senadetalle where sen_senaseliminados_id = 180001",
                "delete from ganancia_perdida where gse_id = 180001", "delete from productos where pro_codori = 'CH18S'", "delete from clientes where cli_cedula = '1800021'",
                "insert into clientes (cli_cedula, cli_nombre, cli_apelli) values ('1800021', 'ROSA', 'SENA')",
                "insert into senaseliminados (id, chasis, cedula, fecha, constock) values (180001, 'CH18S', '1800021', '10/01/2001', 1)",
                "insert into senadetalle (sen_senaseliminados_id, sen_fecha, sen_monto, sen_borrado) values (180001, '01/01/2001', 1000000, 1)",
                "insert into ganancia_perdida (gse_id, gse_senaseliminados_id) values (180001, 180001)", "insert into productos (pro_codori) values ('CH18S')");
        FormListadoEliminadosSenasAutomaticas form = Menu.abre("Listados", "Señas eliminadas", FormListadoEliminadosSenasAutomaticas.class);
        JTable tabla = Menu.campo(form, "tabla");
        fechas(form, "01/01/2001", "31/01/2001");
        enEdt(() -> {
            ((AbstractButton) Menu.campo(form, "chkChasis")).setSelected(true);
            ((JTextField) Menu.campo(form, "txtChasis")).setText("ch18s");
            ((AbstractButton) Menu.campo(form, "chkFechaCarga")).setSelected(true);
            FormListadoEliminadosSenasAutomaticas.btnBuscar.doClick();
            tabla.setRowSelectionInterval(0, 0);
        });
        assertEquals(List.of("180001", "CH18S", "1800021 - ROSA SENA", "10/01/2001", "01/01/2001", "1.000.000,00"), fila(tabla, 0));

        SwingUtilities.invokeLater(((AbstractButton) Menu.campo(form, "jButton1"))::doClick);
        Menu.clic(Menu.espera(DialogoAviso.class), "okButton");
        autoriza("ger18", "clave18");
        enEdt(() -> { });
        // After recovery, senaseliminados and ganancia_perdida are marked borrado, the seña detail
        // is back to 0, and the product again holds one seña for client 1800021.
        assertEquals("1 0 1 1 1 1800021", valor("select borrado || ' ' || sen_borrado || ' ' || gse_borrado || ' ' || pro_sena || ' ' || pro_cantidadsena || ' ' || pro_clientesena"
                + " from senaseliminados join senadetalle on sen_senaseliminados_id = id join ganancia_perdida on gse_senaseliminados_id = id"
                + " join productos on pro_codori = chasis where id = 180001"));
        assertEquals(0, tabla.getRowCount());
        form.dispose();
    }

    private static <T extends Window> T abre(Object ventana, String boton, Class<T> clase) {
        // Clicks the button, then returns the window of the given class that Menu.espera obtains.
        Menu.clic(ventana, boton);
        return Menu.espera(clase);
    }

    /** Espera la autorizacion del gerente y la llena con el usuario y la contrasena dados. */
    private static AutorizarEmpleadoGerente autoriza(String login, String contrasena) throws Exception {
        AutorizarEmpleadoGerente a = Menu.espera(AutorizarEmpleadoGerente.class);
        enEdt(() -> {
            ((JTextField) Menu.campo(a, "txtUsuario")).setText(login);
            ((JTextField) Menu.campo(a, "txtContrasena")).setText(contrasena);
        });
        Menu.clic(a, "btnAceptar");
        // The dialog is returned so that a caller whose credentials were rejected can cancel it.
        return a;
    }

    private static void fechas(Object ventana, String desde, String hasta) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // Parsing happens inside a Runnable, which cannot throw checked exceptions, so a
        // ParseException is rethrown unchecked.
        enEdt(() -> {
            try {
                ((JDateChooser) Menu.campo(ventana, "txtDesdeFecha")).setDate(f.parse(desde));
                ((JDateChooser) Menu.campo(ventana, "txtHastaFecha")).setDate(f.parse(hasta));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** La tabla de la ventana, con solo la fila que tiene el codigo en alguna columna. */
    private static JTable busca(Object ventana, String codigo) {
        JTable t = Menu.campo(ventana, "tabla");
        // The copy has the original column count but no column names; rows are copied as the text
        // fila returns.
        javax.swing.table.DefaultTableModel m = new javax.swing.table.DefaultTableModel(0, t.getColumnCount());
        for (int i = 0; i < t.getRowCount(); i++) {
            // contains compares whole cells, so "180031" does not match a cell reading "1800031 -
            // ".
            if (fila(t, i).contains(codigo)) {
                m.addRow(fila(t, i).toArray());
            }
        }
        // Zero or several matching rows fail the test, with the code as the message.
        assertEquals(1, m.getRowCount(), codigo);
        return new JTable(m);
    }

    private static List<String> sinColumna(List<String> fila, int columna) {
        List<String> f = new ArrayList<>(fila);
        // remove(int) removes by index, not by value, because columna is a primitive int.
        f.remove(columna);
        return f;
    }
}
