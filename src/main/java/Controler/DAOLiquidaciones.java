/*
 * Reads payroll settlement data through the static DB helper: the highest settlement numbers in
 * two tables, the date of an employee's latest settlement, and LiquidacionVO objects mapped from
 * the rows of a query the caller supplies. Every method follows the same sequence on DB's shared
 * state: DB.conecta, run the query, read DB.resultset, then DB.desconecta in a finally block, so
 * the connection is closed on success and on failure. Failures are reported with a Swing dialog
 * and a stack trace. They are then turned into a fallback return value (0, the current date or
 * null) rather than thrown.
 */
package Controler;

import Model.EmpleadoVO;
import Model.LiquidacionVO;

import Util.utLib;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.DB;

public class DAOLiquidaciones {

    /**
     * Shared helper that supplies the current-date fallback in ultLiq and writes the error text in
     * the mapping methods.
     */
    private static utLib ut = new utLib();

    /**
     * Returns the largest liq_nro in liquidaciones. On an empty table MAX yields SQL NULL, and
     * JDBC getInt turns NULL into 0. So an empty table and a failed query both return 0, and
     * callers cannot tell them apart by the value alone.
     */
    public static int ultCod() {
        int numero = 0;
        try {
            DB.conecta();
            String sql = "select max(liq_nro) as num from liquidaciones";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                numero = DB.resultset.getInt("num");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo numero !!!");
            e.printStackTrace();
            numero = 0;
        } finally {
            // Runs on every path, including after the error dialog, so the connection opened by
            // DB.conecta is released.
            DB.desconecta();
        }
        return numero;
    }
    
    /**
     * Same pattern as ultCod, applied to lie_id of liquidacion_empleado: it returns 0 for an empty
     * table and 0 on error.
     */
    public static int ultCod2() {
        int numero = 0;
        try {
            DB.conecta();
            String sql = "select max(lie_id) as num from liquidacion_empleado";
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                numero = DB.resultset.getInt("num");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo numero !!!");
            e.printStackTrace();
            numero = 0;
        } finally {
            DB.desconecta();
        }
        return numero;
    }

    /**
     * Returns liq_fecha, as a string, of the employee's settlement with the highest liq_nro. The
     * inner query finds that number and the outer query fetches its date. Example: if employee 7
     * has settlements 12 and 30, the subquery gives 30 and the date of settlement 30 is returned.
     * If the employee has none, the subquery is NULL, liq_nro = NULL matches no row, and the
     * current date from ut.fechaActual is returned instead.
     */
    public static String ultLiq(int empleado) {
        String fecha = "";
        try {
            DB.conecta();
            String sql = "select liq_fecha from liquidaciones where liq_nro = (select max(liq_nro) from liquidaciones where liq_empleado =" + empleado + ")";
            DB.executeSQLQuery(sql);
            // At most one row is expected, since liq_nro selects a single settlement; false here
            // means the employee has no settlements.
            if (DB.resultset.next()) {
                fecha = DB.resultset.getString("liq_fecha");
            } else {
                fecha = ut.fechaActual();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultima fecha de liquidación !!!");
            e.printStackTrace();
            // A failed query gets the same current-date fallback as an employee with no
            // settlements, after the dialog is shown.
            fecha = ut.fechaActual();
        } finally {
            DB.desconecta();
        }
        return fecha;
    }

    /**
     * Runs the caller's query and maps only its first row to a LiquidacionVO; any later rows are
     * ignored. The query may select any subset of the liq_ columns, plus emp_nombre and emp_apelli
     * from a join. Each read sits in its own try block, so an absent column throws inside that
     * block only, leaves the field at its default and moves on. With no rows, a LiquidacionVO with
     * none of its setters called is returned, not null. Null is returned only when connecting,
     * executing or advancing the result set fails.
     */
    public static LiquidacionVO busLiq(String sql) {
        LiquidacionVO liq = new LiquidacionVO();
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                try {
                    liq.setCodigo(DB.resultset.getInt("liq_nro"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_adelanto(DB.resultset.getDouble("liq_adelanto"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_cantdias(DB.resultset.getInt("liq_cantdias"));
                } catch (Exception ex) {
                }
                try {
                    // liq_canthora is read with getString rather than a numeric getter, as are
                    // liq_totextra and liq_totferiado below.
                    liq.setLiq_canthora(DB.resultset.getString("liq_canthora"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_descuotcompra(DB.resultset.getDouble("liq_descuotcompra"));
                } catch (Exception ex) {
                }
                // The employee object is created before its three fields are read, so
                // getLiq_empledao does not return null here even when the query lacks the employee
                // columns.
                liq.setLiq_empledao(new EmpleadoVO());
                try {
                    liq.getLiq_empledao().setCodigo(DB.resultset.getInt("liq_empleado"));
                } catch (Exception ex) {
                }
                try {
                    liq.getLiq_empledao().setNombre(DB.resultset.getString("emp_nombre"));
                } catch (Exception ex) {
                }
                try {
                    liq.getLiq_empledao().setApellido(DB.resultset.getString("emp_apelli"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fecha(DB.resultset.getString("liq_fecha"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechadesde(DB.resultset.getString("liq_fechadesde"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechahasta(DB.resultset.getString("liq_fechahasta"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_hora(DB.resultset.getString("liq_hora"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_montferiado(DB.resultset.getDouble("liq_montferiado"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_monthextra(DB.resultset.getDouble("liq_monthextra"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_saldo(DB.resultset.getDouble("liq_saldo"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_sueldo(DB.resultset.getDouble("liq_sueldo"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomicobro(DB.resultset.getDouble("liq_totcomicobro"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomision(DB.resultset.getDouble("liq_totcomision"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomiventa(DB.resultset.getDouble("liq_totcomiventa"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totextra(DB.resultset.getString("liq_totextra"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totferiado(DB.resultset.getString("liq_totferiado"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totventas(DB.resultset.getDouble("liq_totventas"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_usuario(DB.resultset.getInt("liq_usuario"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_ultliquidacion(DB.resultset.getString("liq_ultliquidacion"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totpventas(DB.resultset.getDouble("liq_totpventas"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totpcosto(DB.resultset.getDouble("liq_totpcosto"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totutilidad(DB.resultset.getDouble("liq_totutilidad"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomiuti(DB.resultset.getDouble("liq_totcomiuti"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_saldocomiuti(DB.resultset.getDouble("liq_saldocomiuti"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_tototrosdescuentos(DB.resultset.getDouble("liq_tototrosdescuentos"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totdescxatraso(DB.resultset.getDouble("liq_totdescxatraso"));
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar liquidación !!!");
            e.printStackTrace();
            // Besides the dialog, the failure is written through utLib.errorTxt with a fixed
            // message; the exception details go only to the stack trace.
            ut.errorTxt("error daoliquidacion busca liquidacion", "");
            // Discards any partly filled object so that callers see null for a failed query.
            liq = null;
        } finally {
            DB.desconecta();
        }
        return liq;
    }

    /**
     * Runs the caller's query and maps every row to a new LiquidacionVO, using the same
     * column-by-column rules as busLiq, including the per-column try blocks that skip absent
     * columns. An empty result gives an empty list. A failure outside the per-column blocks
     * replaces the list with null, even if some rows had already been added.
     */
    public static List<LiquidacionVO> LisLiqui(String sql) {
        List<LiquidacionVO> list = new ArrayList<LiquidacionVO>();
        try {
            DB.conecta();

            DB.executeSQLQuery(sql);

            while (DB.resultset.next()) {
                // A fresh object per row keeps each list entry independent; reusing one would
                // leave every entry holding the last row's values.
                LiquidacionVO liq = new LiquidacionVO();
                try {
                    liq.setCodigo(DB.resultset.getInt("liq_nro"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_adelanto(DB.resultset.getDouble("liq_adelanto"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_cantdias(DB.resultset.getInt("liq_cantdias"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_canthora(DB.resultset.getString("liq_canthora"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_descuotcompra(DB.resultset.getDouble("liq_descuotcompra"));
                } catch (Exception ex) {
                }
                // Each row also gets its own EmpleadoVO, filled from liq_empleado, emp_nombre and
                // emp_apelli.
                liq.setLiq_empledao(new EmpleadoVO());
                try {
                    liq.getLiq_empledao().setCodigo(DB.resultset.getInt("liq_empleado"));
                } catch (Exception ex) {
                }
                try {
                    liq.getLiq_empledao().setNombre(DB.resultset.getString("emp_nombre"));
                } catch (Exception ex) {
                }
                try {
                    liq.getLiq_empledao().setApellido(DB.resultset.getString("emp_apelli"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fecha(DB.resultset.getString("liq_fecha"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechadesde(DB.resultset.getString("liq_fechadesde"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechahasta(DB.resultset.getString("liq_fechahasta"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_hora(DB.resultset.getString("liq_hora"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_montferiado(DB.resultset.getDouble("liq_montferiado"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_monthextra(DB.resultset.getDouble("liq_monthextra"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_saldo(DB.resultset.getDouble("liq_saldo"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_sueldo(DB.resultset.getDouble("liq_sueldo"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomicobro(DB.resultset.getDouble("liq_totcomicobro"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomision(DB.resultset.getDouble("liq_totcomision"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomiventa(DB.resultset.getDouble("liq_totcomiventa"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totextra(DB.resultset.getString("liq_totextra"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totferiado(DB.resultset.getString("liq_totferiado"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totventas(DB.resultset.getDouble("liq_totventas"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_usuario(DB.resultset.getInt("liq_usuario"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_ultliquidacion(DB.resultset.getString("liq_ultliquidacion"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totpventas(DB.resultset.getDouble("liq_totpventas"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totpcosto(DB.resultset.getDouble("liq_totpcosto"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totutilidad(DB.resultset.getDouble("liq_totutilidad"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomiuti(DB.resultset.getDouble("liq_totcomiuti"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_saldocomiuti(DB.resultset.getDouble("liq_saldocomiuti"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_tototrosdescuentos(DB.resultset.getDouble("liq_tototrosdescuentos"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totdescxatraso(DB.resultset.getDouble("liq_totdescxatraso"));
                } catch (Exception ex) {
                }
                // Added after every column has been tried, so a row with missing columns still
                // appears, with default values in those fields.
                list.add(liq);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar liquidación !!!");
            e.printStackTrace();
            ut.errorTxt("error daoliquidacion busca liquidacion", "");
            list = null;
        } finally {
            DB.desconecta();
        }
        return list;
    }

    
    
    /**
     * Maps rows with lie_ columns onto LiquidacionVO, storing them in liq_ fields with other
     * names. lie_id goes to codigo, lie_creacion to liq_fecha, and lie_desde and lie_hasta to the
     * period dates. lie_cobrar goes to liq_saldo, lie_totalcomisiones to liq_totcomision and
     * lie_totalmetas to liq_monthextra. lie_otroingreso goes to liq_totpventas, lie_deuda to
     * liq_totdescxatraso and lie_descuento to liq_tototrosdescuentos. Code that displays these
     * objects must read the fields with this mapping in mind.
     */
    public static List<LiquidacionVO> LisLiqui2 (String sql)
    {
        List<LiquidacionVO> list = new ArrayList<LiquidacionVO>();
        try {
            DB.conecta();
            
            DB.executeSQLQuery(sql);
            
            while (DB.resultset.next()) {
                LiquidacionVO liq = new LiquidacionVO();
                // Only the employee's name and surname are filled here; unlike in LisLiqui, the
                // employee code is not read.
                EmpleadoVO empleado=new EmpleadoVO();
                try {
                    liq.setCodigo(DB.resultset.getInt("lie_id"));
                } catch (Exception ex) {
                }
                try {
                    empleado.setNombre(DB.resultset.getString("emp_nombre"));
                } catch (Exception ex) {
                }
                try {
                    empleado.setApellido(DB.resultset.getString("emp_apelli"));
                } catch (Exception ex) {
                    
                }
                liq.setLiq_empledao(empleado);
                try {
                    liq.setLiq_fecha(DB.resultset.getString("lie_creacion"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechadesde(DB.resultset.getString("lie_desde"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_fechahasta(DB.resultset.getString("lie_hasta"));
                } catch (Exception ex) {
                }
                try {
                    // lie_cobrar and lie_moneda share one try block: if reading lie_cobrar throws,
                    // setMoneda is never reached and moneda keeps its default.
                    liq.setLiq_saldo(DB.resultset.getDouble("lie_cobrar"));
                    liq.setMoneda(DB.resultset.getInt("lie_moneda"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_totcomision(DB.resultset.getDouble("lie_totalcomisiones"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_monthextra(DB.resultset.getDouble("lie_totalmetas"));
                } catch (Exception ex) {
                }
                try {
                    liq.setLiq_sueldo(DB.resultset.getDouble("lie_sueldo"));
                } catch (Exception ex) {
                }
                
                try {
                    liq.setLiq_totpventas(DB.resultset.getDouble("lie_otroingreso"));
                } catch (Exception ex) {
                }
                
                try {
                    liq.setLiq_totdescxatraso(DB.resultset.getDouble("lie_deuda"));
                } catch (Exception ex) {
                }
                
                try {
                    liq.setLiq_adelanto(DB.resultset.getDouble("lie_adelanto"));
                } catch (Exception ex) {
                }
                
                
                try {
                    liq.setLiq_tototrosdescuentos(DB.resultset.getDouble("lie_descuento"));
                } catch (Exception ex) {
                }
                
                
                
                list.add(liq);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar liquidación !!!");
            e.printStackTrace();
            ut.errorTxt("error daoliquidacion busca liquidacion", "");
            // As in LisLiqui, a failure discards the rows already mapped and returns null rather
            // than a partial list.
            list=null;
        } finally {
            DB.desconecta();
        }
        return list;
    }
}
