/*
 * Lists pending credit pre-approvals (creditos_aprobar rows with cra_estado = 0 and cra_borrado =
 * 0, joined to clientes by cedula) and lets the user filter, cancel or open them. The constructor
 * builds the widgets, swaps in the eight-column model through tabPopular and sets both date fields
 * to today. Opening the window then runs busGasto, which also reruns on the search button, F3 and
 * every key release in the client field. A double-click on a row opens
 * FormVentaCreditoParaCorregirPre with that row's data, ANULAR soft-deletes the selected row, and
 * VER CUENTA opens FormCobroCred for the row's cedula. The user id from Login is passed on to both
 * child forms.
 */
package formularios.PreaprobacionCambioCredito;

import Controler.DAOPanControl;

import Model.PanControlVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;

import View.FormCobroCred;

import formularios.FormDetalleventaNew;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

import jdbc.DB;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class FormListadoParaAprobar extends javax.swing.JDialog implements InterfaceSeguridad {

    public static JButton btnBuscar;
    private JButton btnImprimir;
    private JButton btnSalir;
    private JComboBox cmbMoneda;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JLabel lbTotaprobar;
    private JTable tabla;
    private JTextField txtCliente;
    private JFormattedTextField txtFechafinal;
    private JFormattedTextField txtFechainicial;

    /**
     * Field initializers such as modelo1 and ut run before this body, so tabPopular and
     * ut.fechaActual can use them here. The dates are set before the window opens, which is when
     * the first search reads them.
     */
    public FormListadoParaAprobar(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabPopular();
        txtFechafinal.setValue(ut.fechaActual());
        txtFechainicial.setValue(ut.fechaActual());
        tabla.getTableHeader().setReorderingAllowed(false);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        lbTotaprobar = new JLabel();
        btnSalir = new JButton();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        try {
            // The mask holds the fields to dd/MM/yyyy, the same pattern busGasto hands to
            // to_timestamp.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFechainicial = new JFormattedTextField(mascara);
            txtFechafinal = new JFormattedTextField(mascara);
            btnBuscar = new JButton();
            btnImprimir = new JButton();
            cmbMoneda = new JComboBox<String>();
            txtCliente = new JTextField();
            jLabel5 = new JLabel();
            jButton1 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The first load happens on window open rather than in the constructor, after the currency
        // combo has been reset.
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("TOTAL DE CLIENTES:");
        getContentPane().add(jLabel1, new AbsoluteConstraints(500, 380, 130, 20));

        lbTotaprobar.setBackground(new java.awt.Color(153, 153, 255));
        lbTotaprobar.setHorizontalAlignment(SwingConstants.CENTER);
        lbTotaprobar.setOpaque(true);
        getContentPane().add(lbTotaprobar, new AbsoluteConstraints(630, 380, 180, 20));

        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        btnSalir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnSalirKeyPressed(evt);
            }
        });
        getContentPane().add(btnSalir, new AbsoluteConstraints(670, 420, 140, 30));

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(0, 0, 153));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("LISTADOS DE CREDITO PARA APROBAR SU MODIFICACIÓN");
        getContentPane().add(jLabel2, new AbsoluteConstraints(0, 10, 740, 20));

        // Placeholder model only; the constructor replaces it right away with modelo1 through
        // tabPopular.
        tabla.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tabla.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(20, 100, 790, 270));
        } catch (Exception e1) {
        }

        txtFechainicial.setHorizontalAlignment(SwingConstants.CENTER);
        txtFechainicial.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechainicialKeyPressed(evt);
            }
        });
        getContentPane().add(txtFechainicial, new AbsoluteConstraints(20, 60, 90, 20));

        txtFechafinal.setHorizontalAlignment(SwingConstants.CENTER);
        txtFechafinal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechafinalKeyPressed(evt);
            }
        });
        getContentPane().add(txtFechafinal, new AbsoluteConstraints(120, 60, 90, 20));

        btnBuscar.setText("F3 BUSCAR");
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        btnBuscar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnBuscarKeyPressed(evt);
            }
        });
        getContentPane().add(btnBuscar, new AbsoluteConstraints(640, 60, -1, -1));

        // Although the field is named for printing, this button is labelled ANULAR and cancels the
        // selected pre-approval.
        btnImprimir.setText("ANULAR");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        btnImprimir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                btnImprimirKeyPressed(evt);
            }
        });
        getContentPane().add(btnImprimir, new AbsoluteConstraints(520, 420, 140, 30));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cmbMoneda.setModel(new DefaultComboBoxModel<String>(new String[] { "TODOS", "GUARANIES", "DOLARES" }));
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        getContentPane().add(cmbMoneda, new AbsoluteConstraints(220, 60, 100, 20));

        // Uses keyReleased, so the text already holds the new character when the search runs; this
        // field is not routed through botonGen.
        txtCliente.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtClienteKeyReleased(evt);
            }
        });
        getContentPane().add(txtCliente, new AbsoluteConstraints(330, 60, 300, -1));

        jLabel5.setText("DESDE                        HASTA                      MONEDA                       CLIENTE");
        getContentPane().add(jLabel5, new AbsoluteConstraints(20, 40, 640, 20));

        jButton1.setText("VER CUENTA");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(20, 390, 180, 40));

        setSize(new Dimension(847, 502));
        setLocationRelativeTo(null);
    }

    /**
     * Enter moves focus along the filter chain: start date, end date, currency, search button.
     */
    private void txtFechainicialKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtFechafinal.requestFocus();
        }
        botonGen(evt);
    }

    private void txtFechafinalKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbMoneda.requestFocus();
        }
        botonGen(evt);
    }

    private void cmbMonedaKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.requestFocus();
        }

        botonGen(evt);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {

        busGasto();
    }

    private void btnBuscarKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.doClick();
        }

        botonGen(evt);
    }

    private void btnImprimirKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnImprimir.doClick();
        }

        botonGen(evt);
    }

    private void tablaKeyPressed(KeyEvent evt) {

        botonGen(evt);
    }

    private void btnSalirKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnSalir.doClick();
        }

        botonGen(evt);
    }

    private void btnSalirActionPerformed(ActionEvent evt) {

        dispose();
    }

    private void formWindowOpened(WindowEvent evt) {

        cmbMoneda.setSelectedIndex(0);
        busGasto();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {

        // With no selection getSelectedRow gives -1, and any exception while reading the row or
        // updating lands in the catch, which asks the user to pick a row.
        if (modelo1.getRowCount() > 0) {
            try {
                int i = tabla.getSelectedRow();
                // The cast holds because busGasto stores every cell as a String; column 0 is
                // cra_codigo.
                String cod = (String) tabla.getValueAt(i, 0);
                DialogoAviso d = new DialogoAviso(this, true, "Desea Anular?");
                d.show();

                // Only a return status of 1 from the confirmation dialog runs the update; the row
                // is flagged with cra_borrado = 1, not removed, and the reload then drops it
                // because busGasto filters on cra_borrado = 0.
                if (d.getReturnStatus() == 1) {
                    String sql = "UPDATE creditos_aprobar SET cra_borrado=1 WHERE cra_codigo=" + cod;
                    ut.executeSQL(sql);

                    JOptionPane.showMessageDialog(null, "Pre-aprobacion anulada con exito!!");

                    busGasto();
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar una fila a ser anulado!!");
            }
        }
    }

    private void txtClienteKeyReleased(KeyEvent evt) {

        busGasto();
    }

    private void tablaMouseClicked(MouseEvent evt) {
        // Acts only on a double-click and only when the table has rows; problems such as a missing
        // selection or an unparsable number go to the catch below.
        if (evt.getClickCount() == 2 && tabla.getRowCount() > 0) {
            try {
                // CREDITO PREAPROBADO

                String cod = tabla.getValueAt(tabla.getSelectedRow(), 0).toString();
                int numventap = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 1).toString());
                String clientep = tabla.getValueAt(tabla.getSelectedRow(), 2).toString();
                // Column 5 holds the debt as text from ut.cambDecimal. If that text were
                // 1.250.000,50, removing dots gives 1250000,50, and the comma-to-dot swap below
                // gives 1250000.50, which parses to 1250000.5.
                String total = ((String) tabla.getValueAt(tabla.getSelectedRow(), 5)).replace(".", "");

                FormVentaCreditoParaCorregirPre credito = new FormVentaCreditoParaCorregirPre(this, true);
                credito.setUsuario(usuario);
                credito.setTipo(1);

                int pa = 0;

                // Maps the currency label to its code: GUARANIES gives 1, DOLARES gives 2, and
                // anything else, such as the query's 'VERIFICAR MONEDA', gives 3.
                if (tabla.getValueAt(tabla.getSelectedRow(), 6).toString().equals("GUARANIES")) {
                    pa = 1;
                } else if (tabla.getValueAt(tabla.getSelectedRow(), 6).toString().equals("DOLARES")) {
                    pa = 2;
                } else {
                    pa = 3;
                }

                /* ventaCre(...) ==> (TOTAL DEUDA, CODIGO DE LA MONEDA, CLIENTE, NRO DE CREDITO, ...) */
                credito.ventaCre(Double.parseDouble(total.replace(",", ".")), pa, clientep, numventap,
                        FormBuscadorDeudasParaCorregirPreaprobacion.modoref);

                /* pasar(x,x) ==> (NUMERO DE VENTA DE LA PREAPROBACION, CODIGO DE LA PREAPROBACION) */
                credito.pasar(numventap + "", cod);
                credito.show();

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Favor seleccionar cliente !");
                ex.printStackTrace();
            }
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt) {

        if (tabla.getRowCount() > 0) {
            // Column 2 is CEDULA, so the collections form searches by the client's cedula, trimmed
            // of padding.
            FormCobroCred cobro = new FormCobroCred(null, true);
            cobro.Login(usuario, true, null);
            cobro.buscaCliente2(tabla.getValueAt(tabla.getSelectedRow(), 2).toString().trim());
            cobro.habilitarDesabilitarBotones();
            cobro.show();
        }
    }

    /**
     * Standalone launcher: it uses a throwaway parent frame, and closing the dialog ends the JVM.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                FormListadoParaAprobar dialog = new FormListadoParaAprobar(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {

                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Backing model for tabla; busGasto empties and refills it on every search.
     */
    private TableModel modelo1 = new TableModel();
    private utGen ut = new utGen();
    private double totaprobar;
    /**
     * User id from Login; it stays 0 until Login is called and is passed on to the child forms.
     */
    private int usuario = 0;
    /**
     * Row count of the last search, shown in lbTotaprobar.
     */
    private int cant = 0;
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Rebuilt on every search from the same row arrays that are added to the table.
     */
    private List<String[]> lis;

    // PARA POPULAR TABLA
    private void tabPopular() {
        // Installs the eight headers. Column 0 (the code) gets a preferred width of 0 to keep it
        // narrow, because it is mainly read back by the cancel and double-click handlers. Columns
        // 6 and 7 keep the default width.
        tabla.setModel(modelo1);

        String[] col = { "CODIGO", "NRO DE CREDITO", "CEDULA", "CLIENTE", "FECHA", "DEUDA", "MONEDA", "CANT. CUOTA" };
        modelo1.setDataVector(null, col);

        tabla.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(160);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(110);
    }

    /**
     * Rebuilds the list from the database with the current filters. The count label is updated
     * even after a failure, showing however many rows were loaded before the error.
     */
    private void busGasto() {
        totaprobar = 0;
        cant = 0;
        lis = new ArrayList<>();

        // Removing from the last row down keeps the remaining indices valid while rows are
        // deleted.
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }

        DB.conecta();

        try {
            String sql = "SELECT cra_codigo as cod, " + " cra_credito as nrocredito, " + " creditos_aprobar.cra_cliente as cedula, "
                    + "  clientes.cli_nombre || ' ' || "
                    + "  clientes.cli_apelli as cliente, "
                    + "  creditos_aprobar.cra_fecha as fecha, " + "  creditos_aprobar.cra_total as deuda, "
                    + "  case when cra_moneda = 1 then 'GUARANIES' "
                    + "       when cra_moneda = 2 then 'DOLARES' "
                    + " when cra_moneda <> 1 and cra_moneda <> 2 then 'VERIFICAR MONEDA' "
                    + "END as moneda , "
                    + "  creditos_aprobar.cra_cantidadcuota AS cantidadcuota "
                    + "FROM creditos_aprobar," + " clientes "
                    + "WHERE  "
                    + " creditos_aprobar.cra_cliente = clientes.cli_cedula and cra_estado = 0 and cra_borrado = 0 ";

            if (cmbMoneda.getSelectedIndex() > 0) {
                sql += " and cra_moneda = " + cmbMoneda.getSelectedIndex();
            }

            // ilike makes the name match case-insensitive, and the surrounding % signs match the
            // text anywhere in the first name or surname.
            if (txtCliente.getText().trim().length() > 0) {
                // comillas duplicadas para no romper el literal SQL
                String filtro = txtCliente.getText().trim().replace("'", "''");
                sql += " and ( cli_nombre ilike '%" + filtro + "%' or cli_apelli ilike '%"
                        + filtro + "%') ";
            }

            // cra_fecha is converted with to_timestamp using the same dd/MM/yyyy pattern as the
            // masked fields, and between keeps both the start and end dates in the range.
            sql = sql.concat(" and to_timestamp(cra_fecha,'dd/MM/yyyy') between to_timestamp('" + txtFechainicial.getText()
                    + "','dd/MM/yyyy') and to_timestamp('" + txtFechafinal.getText() + "','dd/MM/yyyy')");

            DB.executeSQLQuery(sql);

            while (DB.resultset.next()) {
                // Every cell is stored as a String: codes are converted with + "", and the debt is
                // formatted by ut.cambDecimal. The double-click handler reverses this formatting
                // when it parses column 5.
                String[] dat = { DB.resultset.getInt("cod") + "", 
                        DB.resultset.getInt("nrocredito") + "", 
                        DB.resultset.getString("cedula"),
                        DB.resultset.getString("cliente"), 
                        DB.resultset.getString("fecha"),
                        ut.cambDecimal(DB.resultset.getDouble("deuda")),
                        DB.resultset.getString("moneda"),
                        DB.resultset.getString("cantidadcuota") };
                // The same array goes into the table model and into lis.
                modelo1.addRow(dat);
                lis.add(dat);
                cant++;
            }

            DB.desconecta();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        lbTotaprobar.setText(cant + "");
    }

    @Override
    public void Login(int usuarios, boolean login, UsuarioVO usua) {
        this.usuario = usuarios;
    }

    // ATAJOS DE TECLADO
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }

        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnBuscar.doClick();
        }

        if (e.getKeyCode() == KeyEvent.VK_F4) {
            btnImprimir.doClick();
        }

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }

    }
}
