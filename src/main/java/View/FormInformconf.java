/*
 * Provides a modal Swing dialog that records a client's entry ("ingreso") and exit ("salida") in
 * the informconf table, keyed by the client's cédula. Typing a cédula and pressing Enter, or
 * choosing one through the search dialog, runs busCli. busCli loads the client from clientes via
 * DB1 and then calls ifInformconf, which looks for an open informconf row (inf_estado = 0) via DB.
 * That lookup sets OPERACION: with no open row, the ingreso date is editable and saving inserts a
 * new row; with an open row, the salida date is editable and saving closes that row. inicializar
 * resets the shared state after each save, on cancel and when the window opens, and Login supplies
 * the user id written with each record.
 */
package View;

import Controler.DAOUsuario;

import Model.ClienteVO;
import Model.UsuarioVO;

import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.utLib;

import formularios.DlgBuscadorCiente;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.MaskFormatter;

import jdbc.DB;
import jdbc.DB1;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The dialog fills two callback roles: buscaCliente receives a cédula as text, and Login receives
 * the logged-in user id used when saving.
 */
public class FormInformconf extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad {
    /**
     * Creates new form FormInformconf
     */
    public FormInformconf(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCodCliente = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        // MaskFormatter treats each # as one digit, so both date fields accept only two digits, a
        // slash, two digits, a slash and four digits. The same formatter instance is passed to
        // both fields.
        MaskFormatter mascara1;
        try {
            mascara1 = new MaskFormatter("##/##/####");
            txtFechaIngreso = new JFormattedTextField(mascara1);
            jLabel3 = new javax.swing.JLabel();
            try {
                    txtFechasalida = new JFormattedTextField(mascara1);
                    jLabel4 = new javax.swing.JLabel();
                    lbUsuario = new javax.swing.JLabel();
                    btnGrabar = new javax.swing.JButton();
                    btnCancelar = new javax.swing.JButton();
                    btnSalir = new javax.swing.JButton();

                    // Closing the window disposes only this dialog. Only the standalone launcher
                    // in main exits the JVM.
                    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    // The window-opened event runs inicializar, so every opening starts with a
                    // cleared form and the cédula field focused.
                    addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowOpened(java.awt.event.WindowEvent evt) {
                            formWindowOpened(evt);
                        }
                    });

                    // The panel uses absolute positioning, so each component below is placed by
                    // fixed x, y, width and height, where -1 means preferred size.
                    jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

                    jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
                    jLabel1.setText("INFORMCONF");
                    jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 180, 40));

                    txtCodCliente.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                    // "0" is the same placeholder that inicializar and the empty-input branches
                    // put back.
                    txtCodCliente.setText("0");
                    // Selecting all text on focus lets a new cédula overwrite the placeholder
                    // directly.
                    txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            txtCodClienteFocusGained(evt);
                        }
                    });
                    txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyPressed(evt);
                        }
                        public void keyTyped(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyTyped(evt);
                        }
                    });
                    jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, 140, -1));

                    btnVercli.setText("F3 BUSCA CLIENTE");
                    btnVercli.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnVercliActionPerformed(evt);
                        }
                    });
                    btnVercli.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnVercliKeyPressed(evt);
                        }
                    });
                    jPanel1.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 70, 140, -1));

                    // The name field is read-only because busCli fills it. It still has a key
                    // listener so the function-key shortcuts work while it has focus.
                    txtCliNombre.setEditable(false);
                    txtCliNombre.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCliNombreKeyPressed(evt);
                        }
                    });
                    jPanel1.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 70, 380, -1));

                    jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
                    jLabel32.setText("C.I.");
                    jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, -1, -1));

                    jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
                    jLabel36.setText("NOMBRE DEL CLIENTE");
                    jPanel1.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 50, 120, -1));

                    jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
                    jLabel2.setText("FECHA DE SALIDA");
                    jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 110, -1, -1));
                } catch (Exception ex) {
                }

        txtFechaIngreso.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtFechaIngreso.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaIngresoKeyPressed(evt);
            }
        });
        jPanel1.add(txtFechaIngreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 130, 160, -1));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("USUARIO:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 200, -1, -1));
    } catch (Exception ex) {
    }

    // The salida date field starts non-editable through inicializar and becomes editable only when
    // ifInformconf finds an open row.
    txtFechasalida.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    txtFechasalida.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            txtFechasalidaKeyPressed(evt);
        }
    });
    jPanel1.add(txtFechasalida, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 130, 160, -1));

    jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel4.setText("FECHA DE INGRESO");
    jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, -1, -1));
    jPanel1.add(lbUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 200, 200, 20));

    // Each button label names the function key that botonGen maps to it.
    btnGrabar.setText("F5 GRABAR");
    btnGrabar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnGrabarActionPerformed(evt);
        }
    });
    jPanel1.add(btnGrabar, new org.netbeans.lib.awtextra.AbsoluteConstraints(129, 240, 100, -1));

    btnCancelar.setText("F8 CANCELAR");
    btnCancelar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnCancelarActionPerformed(evt);
        }
    });
    jPanel1.add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 240, 110, -1));

    btnSalir.setText("F11 SALIR");
    btnSalir.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnSalirActionPerformed(evt);
        }
    });
    jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 240, 100, -1));

    // A GroupLayout on the content pane holds only the absolute-layout panel: it stretches
    // horizontally from 741 and stays at a fixed height of 273.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)
            .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 273, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Centers a fixed 777 by 333 window. On a 1366 by 768 screen, x = (1366 - 777) / 2 = 294 and y
    // = (768 - 333) / 2 = 217 after integer division.
    Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
    setBounds((screenSize.width-777)/2, (screenSize.height-333)/2, 777, 333);
}

/**
 * Selects the whole entry so typing replaces it instead of appending.
 */
private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {                                          
    txtCodCliente.selectAll();
}                                         

/**
 * Enter triggers a lookup by cédula; any other key falls through to the shortcut handling at the
 * end.
 */
private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // The && short-circuit keeps parseInt from running on empty text. A value that parses to 0
        // or less takes the "please enter a code" branch and puts back the "0" placeholder.
        if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
            String cedula = txtCodCliente.getText();
            cliente = new ClienteVO();
            cliente.setCedula(cedula);
            // busCli replaces the cliente field with a fully loaded object only when a row
            // matches. Otherwise the object built just above, holding only the cédula, stays in
            // place, and its code decides the branch below.
            busCli(cliente.getCedula());
                // When the client is found, ifInformconf has already run inside busCli and set
                // OPERACION, the editable date field and the focus. This branch only shows the
                // trimmed cédula and the full name.
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                } else {
                    // For an unknown client, the form returns to ingreso mode with both dates
                    // cleared and locked, so nothing can be saved against the previous client's
                    // state.
                    txtCliNombre.setText("");
                    OPERACION = 0;
                    txtFechaIngreso.setValue("");
                    txtFechasalida.setValue("");
                    txtFechaIngreso.setEditable(false);
                    txtFechasalida.setEditable(false);
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
        } else {
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }
    // Shortcuts run on every key press here, including Enter, so F3, F5, F8, F11 and Escape work
    // while the cédula field has focus.
    botonGen(evt);
}                                        

/**
 * Delegates filtering of typed characters to utLib.soloEnteros.
 */
private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {                                       
    ut.soloEnteros(evt);
}                                      

/**
 * Opens the client search dialog as a modal child of this dialog, passing origin 1. Because it is
 * modal, show() blocks until that dialog closes.
 */
private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {                                          
    buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
    buscacli.setOrigen(1);
    buscacli.show();
}                                         

private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {                                     
    botonGen(evt);
}                                    

private void txtCliNombreKeyPressed(java.awt.event.KeyEvent evt) {                                        
    botonGen(evt);
}                                       

/**
 * Enter moves focus to the save button, so a second Enter or an F5 can save.
 */
private void txtFechaIngresoKeyPressed(java.awt.event.KeyEvent evt) {                                           
    if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
        btnGrabar.requestFocus();
    }
}                                          

private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
    dispose();
}                                        

/**
 * OPERACION selects the action: 0 inserts an entry, and any other value records the exit of the
 * open row.
 */
private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
    if (OPERACION == 0) {
        // After a successful entry insert, inicializar clears the form for the next client. If
        // fechaCorrecta rejects the date, the form keeps its state so the user can correct it.
        if (ut.fechaCorrecta(txtFechaIngreso.getText())) {
            grabIngreso();
            inicializar();
        }
    } else {
        // The exit is saved only when the salida text passes fechaCorrectaSinmensaje and
        // comparaFecha, given the ingreso and then the salida date, returns a positive value.
        // Otherwise the single message below is shown and the form is kept.
        if (ut.fechaCorrectaSinmensaje(txtFechasalida.getText()) && ut.comparaFecha(ut.stringData(txtFechaIngreso.getText()), ut.stringData(txtFechasalida.getText())) > 0) {
            grabSalida();
            inicializar();
        } else {
            JOptionPane.showMessageDialog(null, "Favor ingresar fecha correcta !!");
        }
    }
}                                         

/**
 * Cancel discards the current client and mode without writing anything.
 */
private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                            
    inicializar();
}                                           

/**
 * Same focus hand-off to the save button as the ingreso field.
 */
private void txtFechasalidaKeyPressed(java.awt.event.KeyEvent evt) {                                          
    if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
        btnGrabar.requestFocus();
    }
}                                         

private void formWindowOpened(java.awt.event.WindowEvent evt) {                                  
    inicializar();
}

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus if it is installed. Otherwise the default look and feel stays, and any
            // failure to set it is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FormInformconf.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FormInformconf.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FormInformconf.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FormInformconf.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Launches the dialog standalone with a throwaway parent frame. Login is not
                // called on this path, so usuario stays 0.
                FormInformconf dialog = new FormInformconf(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // The JVM exits only when the window is closed through the window frame.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /* Variables declaración - do not modify */
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVercli;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lbUsuario;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtCodCliente;
    /**
     * Holds the entry date in the ##/##/#### mask. While OPERACION is 1, it shows the date part
     * read back from the open row.
     */
    private javax.swing.JFormattedTextField txtFechaIngreso;
    private javax.swing.JFormattedTextField txtFechasalida;
    /* Fin de variables declaración */
    
    private utLib ut = new utLib();
    /**
     * Reference to the last search dialog opened; it is replaced on each F3 or button click.
     */
    private DlgBuscadorCiente buscacli;
    /**
     * The client being processed. It is set by the Enter path, buscaCliente and busCli, and is
     * null after inicializar.
     */
    private ClienteVO cliente;
    /**
     * Set by ifInformconf and reset to 0 by inicializar and the client-not-found branch.
     */
    private int OPERACION = 0; // 0 Ingreso 1 Salida
    /**
     * User id from Login, concatenated into the insert and update SQL. It stays 0 until Login is
     * called.
     */
    private int usuario = 0;

    /**
     * Loads the client whose cli_cedula equals ced into the cliente field, then checks for an open
     * informconf row. Only the first matching row is read, and nothing changes when none match.
     */
    private void busCli(String ced) {

        try {

            // Uses the DB1 connection. ifInformconf opens the separate DB connection while this
            // one is still connected, and the finally block disconnects DB1 even if a query fails.
            DB1.conecta();
            // Doubling single quotes keeps the value inside the SQL string literal; for example,
            // O'Hara becomes 'O''Hara'. The join to empleado does not change the columns read
            // below, which all come from clientes.
            String sql = "select * from clientes left join empleado on emp_nro = cli_vendedor where cli_cedula='" + ced.replace("'", "''") + "'";

            DB1.executeSQLQuery(sql);

            if (DB1.resultset.next()) {

                cliente = new ClienteVO();
                cliente.setCodigo(DB1.resultset.getInt("cli_cod"));
                cliente.setNombre(ut.trim(DB1.resultset.getString("cli_nombre")));
                cliente.setApellido(ut.trim(DB1.resultset.getString("cli_apelli")));
                cliente.setCedula(DB1.resultset.getString("cli_cedula"));
                cliente.setDireccion(ut.trim(DB1.resultset.getString("cli_direc")));
                cliente.setTelefono(ut.trim(DB1.resultset.getString("cli_tel")));
                cliente.setTelefono2(ut.trim(DB1.resultset.getString("cli_telab")));
                cliente.setNacionalidad(DB1.resultset.getInt("cli_nacion"));
                cliente.setRuc(ut.trim(DB1.resultset.getString("cli_ruc")));
                cliente.setDiv(ut.trim(DB1.resultset.getString("cli_dv")));
                cliente.setLugar(ut.trim(DB1.resultset.getString("cli_lug")));
                cliente.setCredito(DB1.resultset.getDouble("cli_credit"));
                cliente.setCreanterior(DB1.resultset.getDouble("cli_creant"));
                cliente.setSaldoanterior(DB1.resultset.getDouble("cli_deusal"));
                cliente.setSaldo(DB1.resultset.getDouble("cli_sal"));
                cliente.setCodeudor(ut.trim(DB1.resultset.getString("cli_esposa")));
                cliente.setCobrador(DB1.resultset.getInt("cli_cobrador"));
                cliente.setVendedor(DB1.resultset.getInt("cli_vendedor"));
                cliente.setTelcodeudor(ut.trim(DB1.resultset.getString("cli_estel")));
                cliente.setCedcodeudor(DB1.resultset.getInt("cli_esci"));
                cliente.setCodzona(DB1.resultset.getInt("cli_zona"));
                cliente.setCli_escivil(DB1.resultset.getInt("cli_escivil"));
                cliente.setCli_nombref3(DB1.resultset.getString("cli_nombref3"));
                cliente.setCli_telref3(DB1.resultset.getString("cli_telref3"));
                cliente.setCli_nombref4(DB1.resultset.getString("cli_nombref4"));
                cliente.setCli_telref4(DB1.resultset.getString("cli_telref4"));

                // ifInformconf runs only after cliente holds the loaded record, because it queries
                // by cliente.getCedula(). Its boolean result is not used here.
                ifInformconf();
            }
        } catch (Exception e) {
            // A database error is shown to the user and printed, and cliente keeps whatever value
            // it had.
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB1.desconecta();
        }
    }

    /**
     * Maps function keys to the buttons through doClick, which fires their action listeners as a
     * click would. Since each event has one key code, at most one branch runs.
     */
    private void botonGen(java.awt.event.KeyEvent e) { // Boton general
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnVercli.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnGrabar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnCancelar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape closes the dialog directly without going through the Salir button.
            dispose();
        }
    }

    @Override
    public void buscaCliente(String codigo) {
        txtCodCliente.setText(ut.trim(codigo));
        // The trimmed length check rejects input made only of spaces, which the plain equals("")
        // test would let through.
        if (!txtCodCliente.getText().equals("") && ut.trim(txtCodCliente.getText()).length() > 0) {
            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());
            busCli(cliente.getCedula());
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());
                    txtCodCliente.setEnabled(false);
                } else {
                    txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
        } else {
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }

    /**
     * Returns true and switches to exit mode when the client has an open row, meaning inf_estado =
     * 0. Otherwise it switches to entry mode. On a database error, it shows a message and returns
     * false without changing OPERACION or the fields.
     */
    private boolean ifInformconf() {
        boolean b = false;
        try {
            DB.conecta();
            // A bound parameter carries the cédula. If several open rows exist, only the first
            // returned row is used for display.
            String sql = "select inf_codigo, inf_fechaingreso from informconf where inf_cliente = ? and inf_estado = 0";
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, cliente.getCedula());
            ResultSet rs = DB.stmt.executeQuery();
            if (rs.next()) {
                b = true;
                OPERACION = 1;
                txtFechasalida.setEditable(true);
                txtFechasalida.requestFocus();
                // grabIngreso stores the date and time joined by " - ", so splitting on that
                // separator and keeping element 0 recovers the date part that fits the mask.
                String fechai = ut.trim(rs.getString("inf_fechaingreso"));
                String[] fec = fechai.split(" - ");
                txtFechaIngreso.setValue(ut.trim(fec[0]));
            } else {
                // With no open row, the client starts a new entry, so only the ingreso date
                // becomes editable and takes focus.
                OPERACION = 0;
                txtFechaIngreso.setEditable(true);
                txtFechaIngreso.requestFocus();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar informconf !!!");
            e.printStackTrace();
            b = false;
        } finally {
            DB.desconecta();
        }
        return b;
    }

    /**
     * Resets shared state in one place: entry mode, no client, cleared and locked dates, and an
     * editable cédula field with the "0" placeholder and focus. It runs on window open, on cancel
     * and after each save.
     */
    private void inicializar() {
        OPERACION = 0;
        txtCodCliente.setEnabled(true);
        txtCodCliente.setText("0");
        txtCliNombre.setText("");
        cliente = null;
        // setValue("") clears a masked field, including one filled by ifInformconf.
        txtFechaIngreso.setValue("");
        txtFechasalida.setValue("");
        txtCodCliente.requestFocus();
        txtFechaIngreso.setEditable(false);
        txtFechasalida.setEditable(false);
    }

    /**
     * Inserts a new informconf row for the current client. The entry text is the masked date, " -
     * ", and ut.getHora(), the same format ifInformconf splits. Errors are shown and printed, and
     * inicializar still runs afterwards in btnGrabarActionPerformed.
     */
    private void grabIngreso() {
        try {
            DB.conecta();
            // The user id is concatenated as an int, while the cédula and date text are bound as
            // parameters.
            String sql = "insert into informconf(inf_cliente, inf_fechaingreso, inf_usuarioingreso)"
                    + "values(?, ?, "+usuario+")";
            DB.executeSqlPs(sql);
            DB.stmt.setString(1, cliente.getCedula());
            DB.stmt.setString(2, txtFechaIngreso.getText()+" - "+ut.getHora());
            DB.stmt.executeUpdate();
            JOptionPane.showMessageDialog(null, "Ingreso a Informconf confirmado !!!");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar ingreso !!!");
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Closes the open row for the current client by writing the exit date and time, the user id
     * and inf_estado = 1. Once it is closed, ifInformconf no longer finds that row for the cédula.
     */
    private void grabSalida() {
        try {
            DB.conecta();
            // The subquery targets the highest inf_codigo among this client's open rows, so with
            // open rows 7 and 9 only row 9 is closed. If there is no open row, nothing is updated,
            // but the success message still appears.
            String sql = "update informconf set inf_fechasalida = ?"
                          +", inf_usuariosalida = "+usuario+ ", inf_estado = 1 where inf_codigo = "
                          + "(select max(inf_codigo) as codigo from informconf where inf_cliente = ? and inf_estado = 0)";
            DB.executeSqlPs(sql);
            // Uses the same "date - time" format as the entry so both columns read back alike.
            DB.stmt.setString(1, txtFechasalida.getText()+" - "+ut.getHora());
            DB.stmt.setString(2, cliente.getCedula());
            DB.stmt.executeUpdate();
            JOptionPane.showMessageDialog(null, "Salida de Informconf confirmada !!!"); 
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar salida !!!");
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    /**
     * Stores the user id that grabIngreso and grabSalida write, and shows that user's name from
     * DAOUsuario in the form's user label. It must run before saving; otherwise 0 is written as
     * the user.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
        UsuarioVO usu = DAOUsuario.buscaUsuaxcod(usuario);
        lbUsuario.setText(usu.getNombapelli());
    }
}
