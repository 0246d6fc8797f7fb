/*
 * Lists the promises to pay in promesa_pago that are not marked deleted, for one operation type,
 * ordered by their fixed date, with client, phone, note and user, and shows the row count. The
 * caller must write the operation number into the public hidden label lboperacionppromesa before
 * showing the dialog: listar parses that label each time, both when the window opens and on F4
 * BUSCAR. Login keeps the user number.
 */
package Cobranzas;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/**
 * Agendas programadas: las promesas de pago (promesa_pago) del modo que trae lboperacionppromesa ("3" chapas, "2" mantenimientos),
 * grabadas por FormLlamadasNew con la fecha fijada para volver a llamar; se listan al abrir y con F4 BUSCAR.
 */
public class FormListadoPromesaPago extends javax.swing.JDialog implements InterfaceSeguridad {

    public FormListadoPromesaPago(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        // Five columns, in the order of the rows built in listar.
        modelo.setDataVector((Object[][]) null, new String[]{"FECHA FIJADA", "CLIENTE", "TELEFONO", "OBSERVACION", "USUARIO"});
        // Widens CLIENTE (column 1) and OBSERVACION (column 3), the longest texts.
        tabla.getColumnModel().getColumn(1).setPreferredWidth(220);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(300);
    }

    private void initComponents() {
        lboperacionppromesa = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        txtContador = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AGENDAS PROGRAMADAS");
        // Loading on windowOpened rather than in the constructor lets the caller set the operation
        // label between construction and setVisible.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                listar();
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The label only carries the operation number; it is never shown.
        lboperacionppromesa.setVisible(false);
        getContentPane().add(lboperacionppromesa, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 10, 20));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // F4 and Escape work only while the table has focus.
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F4) {
                    btnBuscar.doClick();
                }
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 860, 340));

        jLabel1.setText("CANTIDAD:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 360, 80, 30));
        txtContador.setEditable(false);
        getContentPane().add(txtContador, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 360, 60, 30));

        btnBuscar.setText("F4 BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listar();
            }
        });
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 360, 130, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 360, 130, 30));

        setSize(new java.awt.Dimension(900, 440));
        setLocationRelativeTo(null);
    }

    private void listar() {
        // Clears earlier rows so each search replaces the list.
        modelo.setRowCount(0);
        try {
            DB.conecta();
            // The label is parsed to int inside the try, so a blank or non-numeric value is caught
            // below, reported, and leaves the table empty. Promises with the same fixed date are
            // ordered by pp_id.
            DB.executeSQLQuery("select trim(pp_fecfijada) fecha, trim(pp_clicedula) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli) cliente,"
                    + " trim(cli_tel) telefono, pp_observacion, us_nombre from promesa_pago left join clientes on trim(cli_cedula) = trim(pp_clicedula)"
                    + " left join usuario on us_nro = pp_usuario where pp_borrado = 0 and pp_operacion = " + Integer.parseInt(ut.trim(lboperacionppromesa.getText()))
                    + " order by to_date(trim(pp_fecfijada), 'dd/MM/yyyy'), pp_id");
            while (DB.resultset.next()) {
                // Date and client are already trimmed in the SQL; the other texts are trimmed
                // here.
                modelo.addRow(new Object[]{DB.resultset.getString("fecha"), DB.resultset.getString("cliente"), ut.trim(DB.resultset.getString("telefono")),
                    ut.trim(DB.resultset.getString("pp_observacion")), ut.trim(DB.resultset.getString("us_nombre"))});
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Error al listar las agendas: " + e.getMessage());
        } finally {
            DB.desconecta();
        }
        // Counted after the try, so it also reflects a failed load, e.g. 0 when the label could
        // not be parsed.
        txtContador.setText(modelo.getRowCount() + "");
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Public so the opening form can set the operation number before the dialog opens.
     */
    public javax.swing.JLabel lboperacionppromesa;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtContador;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuario;
}
