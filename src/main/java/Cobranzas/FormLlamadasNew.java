/*
 * Records a collections call for one credit. On success it also stamps today's date as the latest
 * agenda date and, when a call-back date was typed, files a payment promise. Before showing the
 * dialog the caller fills the public txtCredito and lboperacion, then calls pasarCedula, Login and
 * either saberVendedor or saberVendedorAgMantenimiento, because saving reads cedula and usuario
 * from those calls. Saving checks the two inputs and builds a LlamadasVO. Only when
 * DAOLlamadas.altaLlamada succeeds does it run the agenda UPDATE, insert the promise and close.
 * The seller lookup goes through the static DB helper, which keeps the query's rows in its static
 * resultset field.
 */
package Cobranzas;

import Controler.DAOCliente;
import Controler.DAOLlamadas;
import Controler.DAOPromesa_pago;
import Model.ClienteVO;
import Model.LlamadasVO;
import Model.Promesa_pagoVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import jdbc.DB;

/**
 * Agenda de un credito: graba la llamada al cliente (tabla llamadas, con la fecha fijada para volver a llamar) y deja la fecha
 * de hoy (dd/MM/yyyy) en ventacre.venc_ultimaagenda, que relee la pantalla que la abrio. lboperacion es el modo (l_operacion):
 * "3" credito de chapa, "2" venta con mantenimiento (txtCredito es el ven_nro y la fecha va a ventacab.ven_ultimaagenda).
 * Con fecha fijada queda tambien la promesa de pago de ese modo (promesa_pago.pp_operacion), que lista FormListadoPromesaPago.
 */
public class FormLlamadasNew extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * Builds the widgets only; the credit, mode, client and user are not known until the caller
     * sets them.
     */
    public FormLlamadasNew(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        lbCliente = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtCredito = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        txtFecfijada = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        lbVendedor = new javax.swing.JLabel();
        lboperacion = new javax.swing.JLabel();
        // One listener is shared by the observation area and the date field, so F5 and Esc work
        // from either while typing.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonGen(evt);
            }
        };

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AGENDA - LLAMADA AL CLIENTE");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 560, 20));

        jLabel1.setText("NRO. CREDITO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 100, 25));
        txtCredito.setEditable(false);
        getContentPane().add(txtCredito, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 40, 120, 25));

        getContentPane().add(lbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 40, 320, 25));
        // Hidden: it only carries the mode number the caller writes into it, which is read back
        // when saving.
        lboperacion.setVisible(false);
        getContentPane().add(lboperacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 40, 10, 25));

        jLabel2.setText("OBSERVACION:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 100, 20));
        txtObservacion.setLineWrap(true);
        txtObservacion.addKeyListener(teclas);
        jScrollPane1.setViewportView(txtObservacion);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, 560, 100));

        jLabel3.setText("VOLVER A LLAMAR EL (dd/mm/aaaa):");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 205, 220, 25));
        txtFecfijada.addKeyListener(teclas);
        getContentPane().add(txtFecfijada, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 205, 100, 25));

        btnGuardar.setText("F5 GUARDAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 245, 130, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 245, 130, 30));

        setSize(new java.awt.Dimension(600, 320));
        setLocationRelativeTo(null);
    }

    /**
     * F5 and Esc go through doClick, so the keys run exactly the same handlers as the mouse
     * buttons.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnGuardar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            btnSalir.doClick();
        }
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        // A blank or whitespace-only observation blocks the save with a message, and nothing is
        // written.
        if (ut.trim(txtObservacion.getText()).length() == 0) {
            JOptionPane.showMessageDialog(this, "Favor introducir la observacion de la llamada");
            return;
        }
        // The call-back date is optional: empty passes, but text that fechaCorrecta rejects stops
        // the save here with the dialog still open, and this method shows no message of its own.
        if (ut.trim(txtFecfijada.getText()).length() > 0 && !ut.fechaCorrecta(txtFecfijada.getText())) {
            return;
        }
        // txtCredito is read-only to the user, so the caller must have put a whole number in it;
        // otherwise parseInt throws and nothing is saved.
        int credito = Integer.parseInt(ut.trim(txtCredito.getText()));
        LlamadasVO llamada = new LlamadasVO();
        llamada.setL_fecha(ut.fechaActual());
        llamada.setL_hora(ut.getHora());
        llamada.setL_cliente(cedula);
        llamada.setL_usuario(usuario);
        llamada.setL_observacion(ut.trim(txtObservacion.getText()));
        // Duration is stored as an empty string because the dialog has no field for it.
        llamada.setL_duracion("");
        // Stored trimmed and possibly empty; an empty value is what later skips the payment
        // promise.
        llamada.setL_fecfijada(ut.trim(txtFecfijada.getText()));
        llamada.setL_credito(credito);
        llamada.setL_maquina(ut.nombrePC());
        // An empty mode label becomes 0, which takes the ventacre branch below just like mode 3.
        // For example, " 2 " trims to 2 and updates ventacab instead.
        int operacion = ut.trim(lboperacion.getText()).isEmpty() ? 0 : Integer.parseInt(ut.trim(lboperacion.getText()));
        llamada.setL_operacion(operacion);
        // Everything after the call record depends on altaLlamada returning true; on false the
        // dialog stays open and no agenda date or promise is written.
        if (DAOLlamadas.altaLlamada(llamada)) {
            if (operacion == 2) {
                // In mode 2 the credit field holds a ven_nro, so with credito 150 the statement
                // ends WHERE ven_nro = 150.
                ut.executeSQL("UPDATE ventacab SET ven_ultimaagenda = '" + ut.fechaActual() + "' WHERE ven_nro = " + credito);
            } else {
                // Any mode other than 2 treats the number as a venc_nro of ventacre.
                ut.executeSQL("UPDATE ventacre SET venc_ultimaagenda = '" + ut.fechaActual() + "' WHERE venc_nro = " + credito);
            }
            // A promise is filed only when a call-back date was typed, and it carries the same
            // observation, user and mode as the call; the dialog then closes whatever altaPromesa
            // returns.
            if (llamada.getL_fecfijada().length() > 0) {
                Promesa_pagoVO promesa = new Promesa_pagoVO();
                promesa.setPp_clicedula(cedula);
                promesa.setPp_observacion(llamada.getL_observacion());
                promesa.setPp_usuario(usuario);
                promesa.setPp_fecfijada(llamada.getL_fecfijada());
                promesa.setPp_operacion(operacion);
                DAOPromesa_pago.altaPromesa(promesa);
            }
            dispose();
        }
    }

    /** Muestra el vendedor de la venta del credito (de chapa). */
    public void saberVendedor(String credito) {
        // Goes from the credit (venc_nro) to its sale through venc_numventa, then to that sale's
        // seller. The text must be a number, or parseInt throws before any query runs.
        vendedor("select emp_nombre, emp_apelli from ventacre join ventacab on ven_nro = venc_numventa join empleado on emp_nro = ven_vendedor where venc_nro = " + Integer.parseInt(ut.trim(credito)));
    }

    /** Muestra el vendedor de la venta con mantenimiento. */
    public void saberVendedorAgMantenimiento(String venta) {
        // Here the number is already a ven_nro, so only ventacab and empleado are joined.
        vendedor("select emp_nombre, emp_apelli from ventacab join empleado on emp_nro = ven_vendedor where ven_nro = " + Integer.parseInt(ut.trim(venta)));
    }

    /**
     * Runs the query through the static DB helper and writes only the first row's name. With no
     * row the label keeps its previous text, errors are printed, and the finally block disconnects
     * in every case.
     */
    private void vendedor(String sql) {
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            if (DB.resultset.next()) {
                lbVendedor.setText("VENDEDOR: " + ut.trim(DB.resultset.getString("emp_nombre")) + " " + ut.trim(DB.resultset.getString("emp_apelli")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Sets the cedula used by every save, then fills the header from
     * DAOCliente.buscarClienteReducido. It must run before Guardar, or the call is stored with an
     * empty cedula.
     */
    public void pasarCedula(String cedula) {
        this.cedula = ut.trim(cedula);
        ClienteVO cli = new ClienteVO();
        cli.setCedula(this.cedula);
        cli = DAOCliente.buscarClienteReducido(cli);
        lbCliente.setText("C.I. N°: " + this.cedula + "  -  " + ut.trim(cli.getApellido()) + ", " + ut.trim(cli.getNombre()) + "   TEL: " + ut.trim(cli.getTelefono()));
    }

    /**
     * Keeps the user number that is written into each call and promise; if Login is never called
     * it stays 0.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JLabel lbVendedor;
    /**
     * Public so the opening screen can set the mode text.
     */
    public javax.swing.JLabel lboperacion;
    /**
     * Public so the caller can place the credit or sale number.
     */
    public javax.swing.JTextField txtCredito;
    private javax.swing.JTextField txtFecfijada;
    private javax.swing.JTextArea txtObservacion;
    private final utGen ut = new utGen();
    private String cedula = "";
    private int usuario;
}
