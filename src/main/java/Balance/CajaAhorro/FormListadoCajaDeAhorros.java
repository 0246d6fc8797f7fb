/*
 * Lists the savings accounts not marked deleted, with their guaraní and dollar balances, and opens
 * the deposit detail of the selected row. The constructor builds the widgets, installs a
 * five-column model and fills it through listar. verDetalle hands the user stored by Login to
 * FormDetalleCuenta, loads the account into that form's static members, shows it modally and then
 * reloads the list. Login should run before a detail is opened; otherwise 0 and null are
 * forwarded.
 */
package Balance.CajaAhorro;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Las cajas de ahorro abiertas con sus saldos; VER DETALLE (Enter o doble clic) abre los depositos de la cuenta en FormDetalleCuenta. */
public class FormListadoCajaDeAhorros extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoCajaDeAhorros(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Null data gives an empty table with only these headers; the row arrays built in listar
        // follow this same column order.
        modelo.setDataVector((Object[][]) null, new String[]{"CUENTA", "CLIENTE", "FECHA CREACION", "SALDO GUARANIES", "SALDO DOLARES"});
        // Column 1 is CLIENTE, widened because it holds "code - name - surname".
        tabla.getColumnModel().getColumn(1).setPreferredWidth(300);
        // Rows are loaded here in the constructor, so they are already present before the caller
        // calls Login or shows the dialog.
        listar();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnDetalle = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CAJAS DE AHORRO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Only a double click opens the detail; a single click just selects the row.
                if (evt.getClickCount() == 2) {
                    // doClick goes through the button's action, so the "no row selected" check in
                    // verDetalle applies here too.
                    btnDetalle.doClick();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnDetalle.doClick();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 760, 300));

        btnDetalle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Magnifying-glass.png"))); // NOI18N
        btnDetalle.setText("VER DETALLE");
        btnDetalle.addActionListener(evt -> verDetalle());
        getContentPane().add(btnDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 320, 150, 60));

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 320, 140, 60));

        setSize(new java.awt.Dimension(800, 430));
        setLocationRelativeTo(null);
    }

    private void listar() {
        // Removes rows from the last index down, so no index shifts while removing; clearing first
        // keeps reloads from duplicating rows.
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try {
            DB.conecta();
            // The left join keeps accounts whose client code matches no client, and coalesce turns
            // the then-null name into '', giving e.g. "1234 - ". Trimming both sides of the join
            // lets padded codes match.
            DB.executeSQLQuery("select ccj_id, trim(ccj_cliente) || ' - ' || coalesce(trim(cli_nombre) || ' ' || trim(cli_apelli), '') cliente, ccj_fechacreacion,"
                    + " ccj_saldoguaranies, ccj_saldodolares from cuenta_cajadeahorro left join clientes on trim(cli_cedula) = trim(ccj_cliente)"
                    + " where ccj_borrado = 0 order by ccj_id");
            while (DB.resultset.next()) {
                // Balances go in as formatted strings, and so does the account code, which is why
                // verDetalle casts column 0 to String.
                modelo.addRow(new String[]{DB.resultset.getString("ccj_id"), DB.resultset.getString("cliente"), DB.resultset.getString("ccj_fechacreacion"),
                    ut.cambDecimal(DB.resultset.getDouble("ccj_saldoguaranies")), ut.cambDecimal(DB.resultset.getDouble("ccj_saldodolares"))});
            }
        } catch (Exception e) {
            // Errors are only printed; the table keeps whatever rows were added before the
            // failure.
            e.printStackTrace();
        } finally {
            // In finally, so the connection opened by DB.conecta is released even when the query
            // fails.
            DB.desconecta();
        }
    }

    /** Los depositos de la cuenta elegida (estado 0, con DEVOLVER); al volver, los saldos de nuevo. */
    private void verDetalle() {
        int fila = tabla.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected.
        if (fila < 0) {
            JOptionPane.showMessageDialog(this, "Favor seleccionar una cuenta!!");
            return;
        }
        FormDetalleCuenta detalle = new FormDetalleCuenta(this, true);
        detalle.Login(usuario, true, usua);
        // txtCliente and buscar are static on FormDetalleCuenta, so they are set on the class, not
        // through detalle; buscar gets the account code from column 0 and state 0.
        FormDetalleCuenta.txtCliente.setText((String) tabla.getValueAt(fila, 1));
        FormDetalleCuenta.buscar((String) tabla.getValueAt(fila, 0), 0);
        // The dialog is modal, so setVisible blocks until it closes; only then does listar refresh
        // balances that may have changed there.
        detalle.setVisible(true);
        listar();
    }

    private int usuario;
    private UsuarioVO usua;

    @Override
    public void Login(int usuari, boolean login, UsuarioVO usua) {
        // Only kept to forward to FormDetalleCuenta; the login flag is ignored.
        usuario = usuari;
        this.usua = usua;
    }

    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JButton btnDetalle;
    private javax.swing.JButton btnSalir;
}
