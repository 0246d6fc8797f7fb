/*
 * Lists cancelled cash movements whose cancellation date falls in a chosen range. The constructor
 * sets up the nine-column table and defaults the range to the first of the current month through
 * today. busca runs when BUSCAR is pressed or when Login is called. It clears the table and
 * queries ingresoegreso joined with usuario through the static DB connection. It then formats the
 * amounts and the currency label and shows the row count.
 */
package formularios.AgendaPrg;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Movimientos de caja anulados (ingresoegreso con ie_borrado=1) entre dos fechas de anulacion, con quien y desde donde se anularon. */
public class FormListadoAnulaciones extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoAnulaciones(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"ORIGEN", "OPERACION", "DESCRIPCION", "MONEDA", "INGRESO", "EGRESO", "ANULADO", "MAQUINA", "USUARIO"});
        // The calendar starts at today and is moved to day 1, e.g. opening on the 17th sets the
        // start to the 1st of that month; only the date part is used later.
        java.util.Calendar inicio = java.util.Calendar.getInstance();
        inicio.set(java.util.Calendar.DAY_OF_MONTH, 1);
        txtDesdeFecha.setDate(inicio.getTime());
        txtHastaFecha.setDate(new java.util.Date());
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtDesdeFecha = new com.toedter.calendar.JDateChooser();
        txtHastaFecha = new com.toedter.calendar.JDateChooser();
        btnBuscar = new javax.swing.JButton();
        jScrollPane = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbCantidad = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ANULACIONES");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("ANULADOS DEL:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 100, 25));
        getContentPane().add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 120, 25));
        getContentPane().add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 20, 120, 25));

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png")));
        btnBuscar.setText("BUSCAR");
        btnBuscar.addActionListener(evt -> busca());
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 15, 130, 35));

        jScrollPane.setViewportView(tabla);
        getContentPane().add(jScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 900, 320));
        getContentPane().add(lbCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 390, 300, 30));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png")));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 390, 130, 35));

        setSize(new java.awt.Dimension(950, 480));
        setLocationRelativeTo(null);
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        busca();
    }

    private void busca() {
        // Removing from the last index down keeps the remaining indexes valid while the rows
        // shift.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        // Uses the same day/month/year pattern as the to_date calls in the query, so the chosen
        // dates compare against the stored text dates.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        try {
            DB.conecta();
            // ie_fechaelimina is text. Its first ten characters are compared as a date with both
            // ends inclusive, and the full text with time orders the results newest first. Empty
            // values are excluded so that to_date never parses them. The left join keeps movements
            // whose user number has no user row, showing an empty name after the number.
            DB.executeSQLQuery("select ie_origen, ie_codoperacion, ie_descripcion, ie_moneda, ie_ingreso, ie_egreso, ie_fechaelimina, ie_maquinaelimina,"
                    + " ie_usuarioelimina || ' - ' || coalesce(trim(us_nombre), '') usuario from ingresoegreso left join usuario on us_nro = ie_usuarioelimina"
                    + " where ie_borrado = 1 and ie_fechaelimina <> '' and to_date(substr(ie_fechaelimina, 1, 10), 'dd/MM/yyyy')"
                    + " between to_date('" + f.format(txtDesdeFecha.getDate()) + "', 'dd/MM/yyyy') and to_date('" + f.format(txtHastaFecha.getDate()) + "', 'dd/MM/yyyy')"
                    + " order by to_timestamp(ie_fechaelimina, 'dd/MM/yyyy HH24:MI:SS') desc");
            while (DB.resultset.next()) {
                // Currency code 2 shows as DOLARES; any other value, including a null that getInt
                // reads as 0, shows as GUARANIES.
                modelo.addRow(new String[]{DB.resultset.getString("ie_origen"), DB.resultset.getString("ie_codoperacion"), DB.resultset.getString("ie_descripcion"),
                    DB.resultset.getInt("ie_moneda") == 2 ? "DOLARES" : "GUARANIES", ut.cambDecimal(DB.resultset.getDouble("ie_ingreso")),
                    ut.cambDecimal(DB.resultset.getDouble("ie_egreso")), DB.resultset.getString("ie_fechaelimina"), DB.resultset.getString("ie_maquinaelimina"),
                    DB.resultset.getString("usuario")});
            }
            lbCantidad.setText("ANULACIONES: " + modelo.getRowCount());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs even when the query fails, so the static DB connection is released before the
            // next search.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lbCantidad;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JTable tabla;
    private com.toedter.calendar.JDateChooser txtDesdeFecha;
    private com.toedter.calendar.JDateChooser txtHastaFecha;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
}
