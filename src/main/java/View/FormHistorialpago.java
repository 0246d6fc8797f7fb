/*
 * Shows a client's installment account and call log for collection work, and records follow-up
 * calls. The main lookups (Enter in a cédula field, or buscaCliente, which numOperaciones also
 * uses when no client is loaded) clear the form with inicializaGen and inicializarLlamada. busCli
 * then fills the shared cliente field, and the other loaders use its cédula to fill the
 * installment table, the call table, the level stars and the guarantor labels. The radio buttons
 * switch one shared model between an unpaid and a paid layout and query. Saving runs Completado,
 * cargLlamada and DAOLlamadas, with operacion choosing insert or update.
 */
package View;

import Controler.DAOCliente;
import Controler.DAOEmpleado;
import Controler.DAOInteres;
import Controler.DAOLlamadas;
import Controler.DAOPagare;

import Model.ClienteVO;
import Model.EmpleadoVO;
import Model.InteresVO;
import Model.LlamadasVO;
import Model.PagareVO;
import Model.UsuarioVO;

import Util.InterfaceClientes;
import Util.InterfaceOperacion;
import Util.InterfaceSeguridad;
import Util.RenderMoroso;
import Util.TableModel;
import Util.utLib;

import formularios.DlgBuscadorCiente;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

import jdbc.DB;
import jdbc.DB1;

public class FormHistorialpago extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad, InterfaceOperacion {

    /** Creates new form FormHistorialpago */
    public FormHistorialpago(Dialog parent, boolean modal) {
        // The parent is a Dialog, so this window is owned by another dialog. main passes null for
        // a standalone run.
        super(parent, modal);
        initComponents();
        // rbHistorial starts selected, so the seven-column paid layout is installed first. This
        // keeps the columns in step with the radio button before any client is loaded.
        tabPopularPagados();
        // Both date fields start at today's date from ut.fechaActual. txtFecha is read-only, and
        // txtFechafijada is the date the user may change before saving.
        txtFecha.setValue(ut.fechaActual());

        txtFechafijada.setValue(ut.fechaActual());

        // pn1 holds the call form and the client detail labels. It is hidden here, yet the
        // handlers still write into its fields, and Completado and cargLlamada read them when
        // saving.
        pn1.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-designer layout code. The three nested try blocks exist because the MaskFormatter
        // constructor declares ParseException. Each empty catch ends its block, so a failing mask
        // would skip every later statement in the same block, and the components created there
        // would stay null for the code after it.
        buttonGroup1 = new javax.swing.ButtonGroup();
        tp = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        txtCodCliente = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        btnCancelarGen = new javax.swing.JButton();
        pn1 = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        txtCodCliente1 = new javax.swing.JTextField();
        btnVercli1 = new javax.swing.JButton();
        txtCliNombre1 = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        try{
            // The mask takes digits only, as two, two and four digits separated by slashes. This
            // same formatter object is passed to txtFechafijada further down.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFecha = new javax.swing.JFormattedTextField(mascara);
            try{
                // Three two-digit groups separated by colons. inicializarLlamada writes "00:00:00"
                // into it, and cargLlamada stores whatever masked text it holds.
                MaskFormatter mas = new MaskFormatter("##:##:##");
                txtDuracion = new javax.swing.JFormattedTextField(mas);
                jLabel35 = new javax.swing.JLabel();
                jScrollPane3 = new javax.swing.JScrollPane();
                txtObservacion = new javax.swing.JTextArea();
                btnCancelar = new javax.swing.JButton();
                btnBusllamadas = new javax.swing.JButton();
                try{
                    txtFechafijada = new javax.swing.JFormattedTextField(mascara);
                    jLabel37 = new javax.swing.JLabel();
                    jLabel38 = new javax.swing.JLabel();
                    jPanel3 = new javax.swing.JPanel();
                    rbHistorial = new javax.swing.JRadioButton();
                    rbDeudas = new javax.swing.JRadioButton();
                    jScrollPane2 = new javax.swing.JScrollPane();
                    tabla2 = new javax.swing.JTable();
                    lbVendedor = new javax.swing.JLabel();
                    jLabel5 = new javax.swing.JLabel();
                    lbCobrador = new javax.swing.JLabel();
                    jLabel4 = new javax.swing.JLabel();
                    lbNivel = new javax.swing.JLabel();
                    jLabel12 = new javax.swing.JLabel();
                    jPanel2 = new javax.swing.JPanel();
                    lbEstrella4 = new javax.swing.JLabel();
                    lbEstrella3 = new javax.swing.JLabel();
                    lbEstrella2 = new javax.swing.JLabel();
                    lbEstrella1 = new javax.swing.JLabel();
                    lbEstrella5 = new javax.swing.JLabel();
                    jLabel17 = new javax.swing.JLabel();
                    jLabel25 = new javax.swing.JLabel();
                    jLabel26 = new javax.swing.JLabel();
                    lbInformconf = new javax.swing.JLabel();
                    jPanel5 = new javax.swing.JPanel();
                    jLabel1 = new javax.swing.JLabel();
                    lbConyugue = new javax.swing.JLabel();
                    jLabel2 = new javax.swing.JLabel();
                    lbTelconyugue = new javax.swing.JLabel();
                    jLabel3 = new javax.swing.JLabel();
                    lbCodeudor = new javax.swing.JLabel();
                    jLabel10 = new javax.swing.JLabel();
                    lbTelcodeudor = new javax.swing.JLabel();
                    jLabel19 = new javax.swing.JLabel();
                    jLabel20 = new javax.swing.JLabel();
                    lbRef3 = new javax.swing.JLabel();
                    jLabel21 = new javax.swing.JLabel();
                    lbTelref3 = new javax.swing.JLabel();
                    jLabel22 = new javax.swing.JLabel();
                    lbRef4 = new javax.swing.JLabel();
                    jLabel23 = new javax.swing.JLabel();
                    lbTelref4 = new javax.swing.JLabel();
                    jLabel24 = new javax.swing.JLabel();
                    lbTelcliente = new javax.swing.JLabel();
                    jSeparator1 = new javax.swing.JSeparator();
                    jSeparator2 = new javax.swing.JSeparator();
                    jLabel6 = new javax.swing.JLabel();
                    lbRef1 = new javax.swing.JLabel();
                    jLabel7 = new javax.swing.JLabel();
                    lbTelref1 = new javax.swing.JLabel();
                    jLabel8 = new javax.swing.JLabel();
                    jLabel9 = new javax.swing.JLabel();
                    lbTelref2 = new javax.swing.JLabel();
                    lbRef2 = new javax.swing.JLabel();
                    jLabel11 = new javax.swing.JLabel();
                    jLabel13 = new javax.swing.JLabel();
                    jLabel14 = new javax.swing.JLabel();
                    jLabel15 = new javax.swing.JLabel();
                    jLabel16 = new javax.swing.JLabel();
                    lbTelefono = new javax.swing.JLabel();
                    lbDireccion = new javax.swing.JLabel();
                    lbGarante = new javax.swing.JLabel();
                    lbTotal = new javax.swing.JLabel();
                    lbCodeudorCobranza = new javax.swing.JLabel();
                    jLabel18 = new javax.swing.JLabel();
                    lbTelcodeudor1 = new javax.swing.JLabel();

                    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    // windowOpened runs formWindowOpened, which clears the client area and the
                    // call form after the constructor. A client or call loaded between
                    // construction and showing is therefore wiped when the window first appears.
                    addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowOpened(java.awt.event.WindowEvent evt) {
                            formWindowOpened(evt);
                        }
                    });
                    getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

                    tp.addChangeListener(new javax.swing.event.ChangeListener() {
                        public void stateChanged(javax.swing.event.ChangeEvent evt) {
                            tpStateChanged(evt);
                        }
                    });

                    // jPanel1 forwards key presses to botonGen like every other keyPressed
                    // listener here, so the function-key shortcuts also work while the panel
                    // itself has focus.
                    jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            jPanel1KeyPressed(evt);
                        }
                    });
                    jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

                    // Designer placeholder model. The constructor calls tabPopularPagados, which
                    // swaps in modelo before the dialog is shown, so these titles and these
                    // editability flags are replaced.
                    tabla.setModel(new javax.swing.table.DefaultTableModel(
                        new Object [][] {
                            {null, null, null, null},
                            {null, null, null, null},
                            {null, null, null, null},
                            {null, null, null, null}
                        },
                        new String [] {
                            "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                    ) {
                        boolean[] canEdit = new boolean [] {
                            false, false, false, false
                        };

                        public boolean isCellEditable(int rowIndex, int columnIndex) {
                            return canEdit [columnIndex];
                        }
                    });
                    // Double clicks open the article list of a sale, as worked out in
                    // tablaMouseClicked. The mouseEntered handler is empty.
                    tabla.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(java.awt.event.MouseEvent evt) {
                            tablaMouseClicked(evt);
                        }
                        public void mouseEntered(java.awt.event.MouseEvent evt) {
                            tablaMouseEntered(evt);
                        }
                    });
                    tabla.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            tablaKeyPressed(evt);
                        }
                    });
                    jScrollPane1.setViewportView(tabla);

                    jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 840, 290));

                    txtCodCliente.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                    // Starts at "0", which the Enter handler rejects because it only looks up
                    // values above zero. inicializaGen puts "0" back on every reset.
                    txtCodCliente.setText("0");
                    txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            txtCodClienteFocusGained(evt);
                        }
                    });
                    // keyTyped passes typed characters to ut.soloEnteros, and keyPressed runs the
                    // lookup on Enter. The keyReleased handler is empty.
                    txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyPressed(evt);
                        }
                        public void keyReleased(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyReleased(evt);
                        }
                        public void keyTyped(java.awt.event.KeyEvent evt) {
                            txtCodClienteKeyTyped(evt);
                        }
                    });
                    jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 120, -1));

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
                    jPanel1.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 20, 160, 20));

                    // The name field is read-only. Only the lookups write the client's name and
                    // surname into it.
                    txtCliNombre.setEditable(false);
                    txtCliNombre.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCliNombreKeyPressed(evt);
                        }
                    });
                    jPanel1.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 270, -1));

                    jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel32.setText("C.I.");
                    jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, -1, -1));

                    jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel36.setText("NOMBRE DEL CLIENTE");
                    jPanel1.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 0, 120, -1));

                    // Its action clears both the client area and the call form. F10 reaches it
                    // through botonGen.
                    btnCancelarGen.setText("F10 CANCELAR");
                    btnCancelarGen.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnCancelarGenActionPerformed(evt);
                        }
                    });
                    btnCancelarGen.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnCancelarGenKeyPressed(evt);
                        }
                    });
                    jPanel1.add(btnCancelarGen, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 350, 150, -1));

                    // Only one tab is added, so tp holds a single page at index 0.
                    tp.addTab("HISTORIAL", jPanel1);

                    getContentPane().add(tp, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 850, 410));

                    // Every child of pn1 is added with a default GridBagConstraints, so the layout
                    // places them purely in the order they are added.
                    pn1.setLayout(new java.awt.GridBagLayout());

                    jLabel29.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel29.setText("FECHA FIJADA");
                    pn1.add(jLabel29, new java.awt.GridBagConstraints());

                    txtCodCliente1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                    txtCodCliente1.setText("0");
                    txtCodCliente1.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(java.awt.event.FocusEvent evt) {
                            txtCodCliente1FocusGained(evt);
                        }
                    });
                    txtCodCliente1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCodCliente1KeyPressed(evt);
                        }
                        public void keyTyped(java.awt.event.KeyEvent evt) {
                            txtCodCliente1KeyTyped(evt);
                        }
                    });
                    pn1.add(txtCodCliente1, new java.awt.GridBagConstraints());

                    btnVercli1.setText("F3 BUSCA CLIENTE");
                    btnVercli1.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnVercli1ActionPerformed(evt);
                        }
                    });
                    btnVercli1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnVercli1KeyPressed(evt);
                        }
                    });
                    pn1.add(btnVercli1, new java.awt.GridBagConstraints());

                    txtCliNombre1.setEditable(false);
                    txtCliNombre1.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtCliNombre1KeyPressed(evt);
                        }
                    });
                    pn1.add(txtCliNombre1, new java.awt.GridBagConstraints());

                    jLabel30.setFont(new java.awt.Font("Tahoma", 1, 24));
                    jLabel30.setText("GESTIÓN DE LLAMADAS");
                    pn1.add(jLabel30, new java.awt.GridBagConstraints());

                    jLabel31.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel31.setText("DURACION");
                    pn1.add(jLabel31, new java.awt.GridBagConstraints());

                    jLabel33.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel33.setText("C.I.");
                    pn1.add(jLabel33, new java.awt.GridBagConstraints());

                    jLabel34.setFont(new java.awt.Font("Tahoma", 1, 11));
                    jLabel34.setText("USUARIO");
                    pn1.add(jLabel34, new java.awt.GridBagConstraints());

                    // Read-only. inicializarLlamada writes the user code and name, or a fixed
                    // label when no user is known.
                    txtUsuario.setEditable(false);
                    txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            txtUsuarioKeyPressed(evt);
                        }
                    });
                    pn1.add(txtUsuario, new java.awt.GridBagConstraints());

                    btnGuardar.setText("F5 GUARDAR");
                    btnGuardar.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnGuardarActionPerformed(evt);
                        }
                    });
                    btnGuardar.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnGuardarKeyPressed(evt);
                        }
                    });
                    pn1.add(btnGuardar, new java.awt.GridBagConstraints());

                    btnSalir.setText("F11 SALIR");
                    btnSalir.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            btnSalirActionPerformed(evt);
                        }
                    });
                    btnSalir.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyPressed(java.awt.event.KeyEvent evt) {
                            btnSalirKeyPressed(evt);
                        }
                    });
                    pn1.add(btnSalir, new java.awt.GridBagConstraints());

                }
                catch(Exception e){}
                // Read-only date shown for reference. cargLlamada takes the call date from
                // ut.fechaActual at save time, not from this field.
                txtFecha.setEditable(false);
                txtFecha.setHorizontalAlignment(javax.swing.JTextField.CENTER);
                pn1.add(txtFecha, new java.awt.GridBagConstraints());

            }
            catch(Exception e1){}
            txtDuracion.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtDuracionKeyPressed(evt);
                }
            });
            pn1.add(txtDuracion, new java.awt.GridBagConstraints());

            jLabel35.setFont(new java.awt.Font("Tahoma", 1, 11));
            jLabel35.setText("OBSERVACIÓN");
            pn1.add(jLabel35, new java.awt.GridBagConstraints());

            // Free-text call note. Completado refuses to save while it is empty, and
            // numOperaciones fills it when an existing call is opened for editing.
            txtObservacion.setColumns(20);
            txtObservacion.setFont(new java.awt.Font("Monospaced", 0, 14));
            txtObservacion.setRows(5);
            txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtObservacionKeyPressed(evt);
                }
            });
            jScrollPane3.setViewportView(txtObservacion);

            pn1.add(jScrollPane3, new java.awt.GridBagConstraints());

            btnCancelar.setText("F8 CANCELAR");
            btnCancelar.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnCancelarActionPerformed(evt);
                }
            });
            btnCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnCancelarKeyPressed(evt);
                }
            });
            pn1.add(btnCancelar, new java.awt.GridBagConstraints());

            // Its action opens FormBusLlamadas for the current user and client. F4 reaches it
            // through botonGen.
            btnBusllamadas.setText("F4 LLAMADAS REALIZADAS");
            btnBusllamadas.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnBusllamadasActionPerformed(evt);
                }
            });
            btnBusllamadas.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnBusllamadasKeyPressed(evt);
                }
            });
            pn1.add(btnBusllamadas, new java.awt.GridBagConstraints());

        }
        catch(Exception e1){}
        txtFechafijada.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtFechafijada.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechafijadaKeyPressed(evt);
            }
        });
        pn1.add(txtFechafijada, new java.awt.GridBagConstraints());

        jLabel37.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel37.setText("FECHA");
        pn1.add(jLabel37, new java.awt.GridBagConstraints());

        jLabel38.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel38.setText("NOMBRE DEL CLIENTE");
        pn1.add(jLabel38, new java.awt.GridBagConstraints());

        // jPanel3 frames the two radio buttons that pick between paid history and open debts.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "MOSTRAR", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        jPanel3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel3KeyPressed(evt);
            }
        });

        // rbHistorial and rbDeudas share buttonGroup1, so only one can be selected at a time.
        // HISTORIAL starts selected, which matches the layout the constructor installs.
        buttonGroup1.add(rbHistorial);
        rbHistorial.setSelected(true);
        rbHistorial.setText("HISTORIAL");
        rbHistorial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbHistorialActionPerformed(evt);
            }
        });
        rbHistorial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbHistorialKeyPressed(evt);
            }
        });

        buttonGroup1.add(rbDeudas);
        rbDeudas.setText("DEUDAS");
        rbDeudas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbDeudasActionPerformed(evt);
            }
        });
        rbDeudas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rbDeudasKeyPressed(evt);
            }
        });

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rbHistorial)
                .addGap(48, 48, 48)
                .addComponent(rbDeudas)
                .addGap(62, 62, 62))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbDeudas)
                    .addComponent(rbHistorial))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pn1.add(jPanel3, new java.awt.GridBagConstraints());

        // Placeholder model that tabPopular or tabPopularPagados replaces with modelo2. Unlike
        // tabla's placeholder it has no editability override.
        tabla2.setModel(new javax.swing.table.DefaultTableModel(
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
        // A single click opens the observation of the clicked call, as tabla2MouseClicked shows.
        tabla2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla2MouseClicked(evt);
            }
        });
        tabla2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla2);

        pn1.add(jScrollPane2, new java.awt.GridBagConstraints());

        // The vendor label is filled by busCli from the empleado join. inicializaGen does not
        // clear it.
        lbVendedor.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbVendedor.setForeground(new java.awt.Color(51, 102, 255));
        lbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbVendedorKeyPressed(evt);
            }
        });
        pn1.add(lbVendedor, new java.awt.GridBagConstraints());

        jLabel5.setBackground(new java.awt.Color(51, 102, 255));
        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("ESTADO");
        jLabel5.setOpaque(true);
        pn1.add(jLabel5, new java.awt.GridBagConstraints());

        lbCobrador.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbCobrador.setForeground(new java.awt.Color(51, 102, 255));
        pn1.add(lbCobrador, new java.awt.GridBagConstraints());

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel4.setText("VENDEDOR");
        pn1.add(jLabel4, new java.awt.GridBagConstraints());

        lbNivel.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbNivel.setForeground(new java.awt.Color(51, 102, 255));
        lbNivel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbNivelKeyPressed(evt);
            }
        });
        pn1.add(lbNivel, new java.awt.GridBagConstraints());

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel12.setText("NIVEL");
        pn1.add(jLabel12, new java.awt.GridBagConstraints());

        // jPanel2 holds the five star labels in a row at fixed x offsets 10, 60, 110, 160 and 210.
        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel2KeyPressed(evt);
            }
        });
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbEstrella4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // All five stars use the same image. verNivel shows one to five of them, and
        // formWindowOpened hides them all until a client is loaded.
        lbEstrella4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
        jPanel2.add(lbEstrella4, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, -1, -1));

        lbEstrella3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
        jPanel2.add(lbEstrella3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

        lbEstrella2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
        jPanel2.add(lbEstrella2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, -1, -1));

        lbEstrella1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
        lbEstrella1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbEstrella1KeyPressed(evt);
            }
        });
        jPanel2.add(lbEstrella1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, -1));

        lbEstrella5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg")));
        jPanel2.add(lbEstrella5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        pn1.add(jPanel2, new java.awt.GridBagConstraints());

        jLabel17.setBackground(new java.awt.Color(51, 102, 255));
        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel17.setText("CATEGORÍA");
        jLabel17.setOpaque(true);
        pn1.add(jLabel17, new java.awt.GridBagConstraints());

        jLabel25.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel25.setText("COBRADOR");
        pn1.add(jLabel25, new java.awt.GridBagConstraints());

        jLabel26.setBackground(new java.awt.Color(51, 102, 255));
        jLabel26.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel26.setText("HISTORIAL DE CONVERSACIÓN");
        jLabel26.setOpaque(true);
        pn1.add(jLabel26, new java.awt.GridBagConstraints());

        // The text shown here is replaced by ifInformconf after a lookup and restored by
        // inicializaGen.
        lbInformconf.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbInformconf.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbInformconf.setText("INFORMCONF");
        pn1.add(lbInformconf, new java.awt.GridBagConstraints());

        // jPanel5 uses absolute positions for the spouse, co-debtor and reference labels that the
        // lookups and carGarante fill.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "DATOS", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11)));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("CONYUGUE");
        jPanel5.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 61, -1, -1));

        lbConyugue.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbConyugue, new org.netbeans.lib.awtextra.AbsoluteConstraints(93, 61, 317, 14));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel2.setText("TELEFONOS");
        jPanel5.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(446, 61, -1, -1));

        lbTelconyugue.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbTelconyugue, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 61, 329, 14));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel3.setText("CO-DEUDOR");
        jPanel5.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 81, -1, -1));

        lbCodeudor.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbCodeudor, new org.netbeans.lib.awtextra.AbsoluteConstraints(88, 81, 340, 14));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel10.setText("TELEFONOS");
        jPanel5.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(446, 81, -1, -1));

        lbTelcodeudor.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbTelcodeudor, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 81, 329, 14));

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel19.setText("REFERENCIAS PERSONALES");
        jPanel5.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, -1, -1));

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel20.setText("NOMBRES");
        jPanel5.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, -1));

        lbRef3.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbRef3, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 170, 341, 14));

        jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel21.setText("TELEFONOS");
        jPanel5.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 170, -1, -1));

        lbTelref3.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbTelref3, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 170, 341, 14));

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel22.setText("NOMBRES");
        jPanel5.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, -1, -1));

        lbRef4.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbRef4, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 190, 341, 14));

        jLabel23.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel23.setText("TELEFONOS");
        jPanel5.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 190, -1, -1));

        lbTelref4.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbTelref4, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 190, 341, 14));

        jLabel24.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel24.setText("TELEFONOS");
        jPanel5.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 20, -1, -1));

        lbTelcliente.setForeground(new java.awt.Color(51, 51, 255));
        jPanel5.add(lbTelcliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(242, 20, 469, 14));

        jPanel5.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 120, 770, 10));

        jPanel5.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(47, 45, 770, 10));

        pn1.add(jPanel5, new java.awt.GridBagConstraints());

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel6.setText("TELEFONO");
        pn1.add(jLabel6, new java.awt.GridBagConstraints());

        lbRef1.setForeground(new java.awt.Color(51, 51, 255));
        pn1.add(lbRef1, new java.awt.GridBagConstraints());

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel7.setText("TELEFONOS");
        pn1.add(jLabel7, new java.awt.GridBagConstraints());

        lbTelref1.setForeground(new java.awt.Color(51, 51, 255));
        pn1.add(lbTelref1, new java.awt.GridBagConstraints());

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel8.setText("NOMBRES");
        pn1.add(jLabel8, new java.awt.GridBagConstraints());

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel9.setText("TELEFONOS");
        pn1.add(jLabel9, new java.awt.GridBagConstraints());

        lbTelref2.setForeground(new java.awt.Color(51, 51, 255));
        pn1.add(lbTelref2, new java.awt.GridBagConstraints());

        lbRef2.setForeground(new java.awt.Color(51, 51, 255));
        pn1.add(lbRef2, new java.awt.GridBagConstraints());

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel11.setText("TOTAL");
        pn1.add(jLabel11, new java.awt.GridBagConstraints());

        jLabel13.setBackground(new java.awt.Color(51, 102, 255));
        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("DATOS DEL CLIENTE");
        jLabel13.setOpaque(true);
        pn1.add(jLabel13, new java.awt.GridBagConstraints());

        jLabel14.setBackground(new java.awt.Color(51, 102, 255));
        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("REFERENCIAS PERSONALES");
        jLabel14.setOpaque(true);
        pn1.add(jLabel14, new java.awt.GridBagConstraints());

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel15.setText("NOMBRES");
        pn1.add(jLabel15, new java.awt.GridBagConstraints());

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel16.setText("DIRECCIÓN");
        pn1.add(jLabel16, new java.awt.GridBagConstraints());

        lbTelefono.setForeground(new java.awt.Color(51, 102, 255));
        lbTelefono.setAutoscrolls(true);
        pn1.add(lbTelefono, new java.awt.GridBagConstraints());

        lbDireccion.setForeground(new java.awt.Color(51, 102, 255));
        pn1.add(lbDireccion, new java.awt.GridBagConstraints());

        // lbGarante is filled by garante with the guarantor line. inicializaGen blanks it.
        lbGarante.setBackground(new java.awt.Color(51, 102, 255));
        lbGarante.setFont(new java.awt.Font("Tahoma", 3, 12));
        lbGarante.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lbGarante.setOpaque(true);
        pn1.add(lbGarante, new java.awt.GridBagConstraints());

        pn1.add(lbTotal, new java.awt.GridBagConstraints());

        // lbCodeudorCobranza is filled by codeudor with the co-debtor text or a not-found message.
        lbCodeudorCobranza.setBackground(new java.awt.Color(51, 102, 255));
        lbCodeudorCobranza.setFont(new java.awt.Font("Tahoma", 3, 12));
        lbCodeudorCobranza.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lbCodeudorCobranza.setOpaque(true);
        pn1.add(lbCodeudorCobranza, new java.awt.GridBagConstraints());

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel18.setText("TEL. GARANT.");
        pn1.add(jLabel18, new java.awt.GridBagConstraints());

        lbTelcodeudor1.setForeground(new java.awt.Color(51, 51, 255));
        pn1.add(lbTelcodeudor1, new java.awt.GridBagConstraints());

        // pn1 sits to the right of the tabbed pane, which spans x 10 to 860, and is only 20 pixels
        // wide. It is also hidden by the constructor.
        getContentPane().add(pn1, new org.netbeans.lib.awtextra.AbsoluteConstraints(860, 180, 20, 160));

        // Centres the 907 by 475 dialog. On a 1366 by 768 screen the top-left corner lands at
        // (229, 146) after integer division.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-907)/2, (screenSize.height-475)/2, 907, 475);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Acts only on a double click with rows present. The selected cell's text is split on " - "
     * and the second part is parsed as a sale number. Only column 0 of a sale row, such as "N°.
     * VENTA - 123", opens FromListArticulos for sale 123. On any other cell the split, cast or
     * parse throws, and the empty catch ignores the click.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        if(evt.getClickCount()==2 && tabla.getRowCount()>0){
        try{
            String cod = (String)tabla.getValueAt(tabla.getSelectedRow(), tabla.getSelectedColumn());
            String[] temp = cod.split(" - ");
            int numventa = Integer.parseInt(temp[1]);
            FromListArticulos l = new FromListArticulos(FormHistorialpago.this, true);
            l.setNumventa(numventa);
            // show blocks until the modal article list closes, because the list is created modal
            // with this dialog as owner.
            l.show();
        }catch(Exception e){}
        }

    }//GEN-LAST:event_tablaMouseClicked

    private void tablaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseEntered
        
    }//GEN-LAST:event_tablaMouseEntered

    /**
     * Selecting all text means a typed cédula replaces the "0" instead of being appended to it.
     */
    private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodClienteFocusGained
        txtCodCliente.selectAll();
    }//GEN-LAST:event_txtCodClienteFocusGained

    /**
     * Enter runs the full lookup. The text must be non-empty and parse to a positive int. Text
     * that is not a whole number makes Integer.parseInt throw NumberFormatException out of the
     * handler.
     */
    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText())>0){
            String cedula = txtCodCliente.getText();
            // Both resets run before the query, so labels, tables and the call form from the
            // previous client do not carry over. inicializaGen also sets cliente to null, which is
            // why a new ClienteVO is built next.
            inicializaGen();
            inicializarLlamada();
            cliente = new ClienteVO();
            cliente.setCedula(cedula);
            // busCli replaces cliente only when a row matches. Otherwise cliente stays the object
            // built just above, and the getCodigo check below chooses between filling the form and
            // showing the not-found message.
            busCli(cliente.getCedula());
            // Runs before the found check, so the informconf label is updated even for a cédula
            // with no client row.
            ifInformconf();
            if(cliente.getCodigo()>0){
                txtCodCliente.setText(ut.trim(cliente.getCedula()));
                txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                // The radio selection picks the loader. Its column layout was already installed
                // when that button was chosen, and busCuota writes six cells per row while
                // busCuotaPagadas writes seven.
                if(this.rbDeudas.isSelected()){
                    busCuota(cliente.getCedula());
                }
                else{
                    busCuotaPagadas(cliente.getCedula());
                }
                // busLlamadas, verNivel and codeudor each open and close DB in turn. Because the
                // result set is a static field of DB, they must run one after another, never
                // nested.
                busLlamadas(cliente.getCedula());
                verNivel(cliente.getCedula());
                garante(cliente.getCedula());
                codeudor(cliente.getCedula());
                
                // Mirrors the client into the hidden call-form fields and the detail labels inside
                // jPanel5.
                txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                txtCliNombre1.setText(cliente.getNombre()+" "+cliente.getApellido());
                // The work phone follows a fixed run of spaces and a "Tel. lab." caption on the
                // same label.
                lbTelcliente.setText(ut.trim(cliente.getTelefono())+"          Tel. lab.:   "+ut.trim(cliente.getTelefono2()));
                lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref4.setText(ut.trim(cliente.getCli_telref4()));
                
                // carGarante fills the co-debtor name and phone labels. garante and codeudor above
                // have already written lbGarante and lbCodeudorCobranza.
                carGarante(cliente.getCedula());
                // Focus moves to the observation area so a call note can be typed right after the
                // lookup.
                txtObservacion.requestFocus();
                
            }
            else{
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(FormHistorialpago.this, "Cliente no encontrado");
            }
            }
            else{
                // Reached for an empty field or a value of zero or less. The field goes back to
                // "0" and the name is cleared.
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                txtCodCliente.setText("0");
                txtCliNombre.setText("");
            }
        }
        // Called for every key, Enter included, so the function-key shortcuts also work while the
        // cédula field has focus.
        botonGen(evt);
    }//GEN-LAST:event_txtCodClienteKeyPressed

    private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyTyped
        ut.soloEnteros(evt);
    }//GEN-LAST:event_txtCodClienteKeyTyped

    /**
     * Opens the client search dialog modally with this dialog as owner. buscacli keeps the
     * instance until inicializarLlamada sets it back to null. This class implements
     * InterfaceClientes, whose buscaCliente takes a cédula from outside.
     */
    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    private void txtCliNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCliNombreKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtCliNombreKeyPressed

    /**
     * Runs once when the window first appears. It hides the stars until verNivel decides how many
     * to show, clears the client area and the call form, and shows a zero total.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        lbEstrella1.setVisible(false);
        lbEstrella2.setVisible(false);
        lbEstrella3.setVisible(false);
        lbEstrella4.setVisible(false);
        lbEstrella5.setVisible(false);
        inicializarLlamada();
        inicializaGen();
        this.txtCodCliente.requestFocus();
        lbTotal.setText("0,00");
    }//GEN-LAST:event_formWindowOpened

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tablaKeyPressed

    private void tabla2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tabla2KeyPressed

    private void jPanel2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel2KeyPressed

    private void jPanel1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel1KeyPressed

    /**
     * Switching to history reinstalls the seven-column layout, then reloads paid installments and
     * the call list only when a client is loaded. With no client the table is left with empty
     * columns.
     */
    private void rbHistorialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbHistorialActionPerformed
        tabPopularPagados();
        if(cliente!=null){
            busCuotaPagadas(cliente.getCedula());
            busLlamadas(cliente.getCedula());
        }
    }//GEN-LAST:event_rbHistorialActionPerformed

    /**
     * The same flow for open debts, with the six-column layout and busCuota. busCuota also
     * recomputes lbTotal including late interest.
     */
    private void rbDeudasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbDeudasActionPerformed
        tabPopular();
        if(cliente!=null){
            busCuota(cliente.getCedula());
            busLlamadas(cliente.getCedula());
        }
    }//GEN-LAST:event_rbDeudasActionPerformed

    private void rbHistorialKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rbHistorialKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_rbHistorialKeyPressed

    private void rbDeudasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rbDeudasKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_rbDeudasKeyPressed

    private void txtCodCliente1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodCliente1FocusGained
        txtCodCliente1.selectAll();
    }//GEN-LAST:event_txtCodCliente1FocusGained

    /**
     * The same lookup as the first tab's Enter handler, started from the call-form field. It does
     * not call ifInformconf, garante or codeudor, so after the reset those labels keep the default
     * or blank text that inicializaGen left.
     */
    private void txtCodCliente1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(!txtCodCliente1.getText().equals("") && Integer.parseInt(txtCodCliente1.getText())>0){
                String cedula = txtCodCliente1.getText();
                inicializaGen();
                inicializarLlamada();
                cliente = new ClienteVO();
                cliente.setCedula(cedula);
                busCli(cliente.getCedula());
                if(cliente.getCodigo()>0){
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                    lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                    if(this.rbDeudas.isSelected()){
                        busCuota(cliente.getCedula());
                    }
                    else{
                        busCuotaPagadas(cliente.getCedula());
                    }
                    busLlamadas(cliente.getCedula());
                    verNivel(cliente.getCedula());
                    txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre1.setText(cliente.getNombre()+" "+cliente.getApellido());
                    lbTelcliente.setText(ut.trim(cliente.getTelefono())+"          Tel. lab.:   "+ut.trim(cliente.getTelefono2()));
                    lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                    lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                    lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                    lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                    lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                    lbTelref4.setText(ut.trim(cliente.getCli_telref4()));

                    carGarante(cliente.getCedula());
                    txtObservacion.requestFocus();
                }
                else{
                    txtCliNombre1.setText("");
                    JOptionPane.showMessageDialog(FormHistorialpago.this, "Cliente no encontrado");
                }
            }
            else{
                JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
                txtCodCliente1.setText("0");
                txtCliNombre1.setText("");
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCodCliente1KeyPressed

    private void txtCodCliente1KeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodCliente1KeyTyped
        ut.soloEnteros(evt);
    }//GEN-LAST:event_txtCodCliente1KeyTyped

    private void btnVercli1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercli1ActionPerformed
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercli1ActionPerformed

    private void btnVercli1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercli1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercli1KeyPressed

    private void txtCliNombre1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCliNombre1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtCliNombre1KeyPressed

    private void txtUsuarioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtUsuarioKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtUsuarioKeyPressed

    /**
     * Saves the call only when Completado passes. operacion 1 inserts through
     * DAOLlamadas.altaLlamada and 2 updates through modLlamada. On success the call form is reset,
     * which puts operacion back to 1 so the next save inserts.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        if(Completado()){
            // cargLlamada may dereference cliente, and Completado has already checked that it is
            // set.
            cargLlamada();
            if(operacion==1){
                if(DAOLlamadas.altaLlamada(llamada)){
                    JOptionPane.showMessageDialog(null, "Llamda Grabada con exito!!!!");
                    inicializarLlamada();
                }
            }
            else if(operacion==2){
                if(DAOLlamadas.modLlamada(llamada)){
                    JOptionPane.showMessageDialog(null, "Llamda Modificada con exito!!!!");
                    inicializarLlamada();
                }
            }
            
            // Runs even when the DAO returns false, so the call list always reflects what the
            // database holds.
            busLlamadas(cliente.getCedula());
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    private void btnGuardarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGuardarKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            // Enter on the focused button clicks it, and botonGen still receives the same event
            // for shortcuts.
            btnGuardar.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_btnGuardarKeyPressed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // ESC and F11 both reach this through botonGen. dispose closes only this dialog.
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalirKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            btnSalir.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_btnSalirKeyPressed

    private void txtDuracionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDuracionKeyPressed
        // Enter moves on to the fixed date. The keyboard path runs from observation to duration,
        // fixed date and then the save button.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            txtFechafijada.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtDuracionKeyPressed

    private void txtObservacionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtObservacionKeyPressed
        // Tab sends focus to the duration field. Enter is left to the text area for new lines.
        if(evt.getKeyCode()==KeyEvent.VK_TAB){
            txtDuracion.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtObservacionKeyPressed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Clears only the call form. The loaded client and both tables stay as they are.
        inicializarLlamada();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            btnCancelar.doClick();
        }
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarKeyPressed

    private void btnBusllamadasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBusllamadasActionPerformed
        // Opens the saved-calls dialog with this dialog as owner, passing the user number and the
        // current cédula, or "0" when no client is loaded.
        FormBusLlamadas l = new FormBusLlamadas(this, true);
        if(cliente!=null)
            l.numOperaciones(usuario, cliente.getCedula());
        else
            l.numOperaciones(usuario, "0");
        l.show();
    }//GEN-LAST:event_btnBusllamadasActionPerformed

    private void btnBusllamadasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnBusllamadasKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnBusllamadasKeyPressed

    private void txtFechafijadaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechafijadaKeyPressed
        // Enter moves focus to the save button, where a second Enter clicks it through
        // btnGuardarKeyPressed.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            btnGuardar.requestFocus();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtFechafijadaKeyPressed

    private void tpStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tpStateChanged
        if(tp.getSelectedIndex()==1)
            txtCodCliente1.requestFocus();
        else{
            if(tp.getSelectedIndex()==1)
                txtCodCliente.requestFocus();
        }
    }//GEN-LAST:event_tpStateChanged

    private void tabla2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla2MouseClicked
        // A single click opens FormMuestraLlamada with no owner. It passes the selected row's
        // column 1 text, which busLlamadas fills with the call observation.
        if(tabla2.getRowCount()>0){
            FormMuestraLlamada f = new FormMuestraLlamada(null, true, tabla2.getValueAt(tabla2.getSelectedRow(), 1).toString());
            f.show();
        }
    }//GEN-LAST:event_tabla2MouseClicked

    private void btnCancelarGenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarGenActionPerformed
        // The order matters: inicializaGen drops the client and clears the tables, then
        // inicializarLlamada resets the call form and returns focus to the cédula field.
        inicializaGen();
        inicializarLlamada();
    }//GEN-LAST:event_btnCancelarGenActionPerformed

    private void txtCodClienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyReleased

    }//GEN-LAST:event_txtCodClienteKeyReleased

    private void lbEstrella1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbEstrella1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbEstrella1KeyPressed

    private void btnCancelarGenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarGenKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarGenKeyPressed

    private void jPanel3KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel3KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel3KeyPressed

    private void lbNivelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbNivelKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbNivelKeyPressed

    private void lbVendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbVendedorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbVendedorKeyPressed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone launch. It builds the dialog on the event thread with no owner and ends the
        // JVM when the window is closed.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormHistorialpago dialog = new FormHistorialpago(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Shared model of tabla. tabPopular and tabPopularPagados reset its columns, busCuota and
     * busCuotaPagadas fill it, and inicializaGen empties it.
     */
    private TableModel modelo = new TableModel();
    /**
     * Model of tabla2, the call list. busLlamadas fills it and inicializaGen empties it.
     */
    private TableModel modelo2 = new TableModel();
    /**
     * Cell renderer that both layout methods install on tabla for every Object column.
     */
    private RenderMoroso mor = new RenderMoroso();
    /**
     * The client currently loaded. It is null after inicializaGen and replaced on each lookup. The
     * save, the radio handlers and btnBusllamadas test it before use.
     */
    private ClienteVO cliente;
    private DlgBuscadorCiente buscacli;
    /**
     * zona keeps the last non-blank zone description seen by either installment loader.
     */
    private utLib ut = new utLib(); private String zona = "";
    /**
     * Late-interest settings, loaded by DAOInteres.buscaInt once per dialog. Field initializers
     * run before the constructor body, so the lookup happens before any component exists. busCuota
     * and busCuotaPagadas read the mora rate from it.
     */
    InteresVO in = DAOInteres.buscaInt();
    /**
     * llamada is the record cargLlamada builds for the next save. usuario is the user number from
     * Login, reset to 0 by inicializarLlamada when no user object is present.
     */
    private LlamadasVO llamada; private int usuario;
    /**
     * us is the user object from Login. numero is the call being edited, and operacion selects the
     * save action: 1 for a new call, 2 for updating call numero.
     */
    private UsuarioVO us; private int numero = 0; private int operacion = 0;

    /**
     * Installs the six-column unpaid layout on tabla and resets tabla2's call columns. Column 0 is
     * the wide one because it carries the client heading row and the sale labels.
     */
    private void tabPopular(){
        tabla.setModel(modelo);
        String[] dat = {"N° OP.", "N° CUOTA", "MON. CUOTA", "ATRASO", "VENCIMIENTO", "CUOT. + INT."};
        modelo.setDataVector((Object[][])null, dat);
        // The renderer must be set again after each model change, because both layout methods swap
        // the columns.
        tabla.setDefaultRenderer(Object.class, mor);
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(350);

        tabla2.setModel(modelo2);
        String[] dat2 = {"FECHA", "OBSERVACION", "USUARIO"};
        modelo2.setDataVector((Object[][])null, dat2);
        tabla2.setModel(modelo2);
        tabla2.setRowHeight(20);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(350);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(200);
    }

    /**
     * Seven-column paid layout, with the payment date placed before the due date. The cuota number
     * and delay columns are kept narrow at 20 pixels.
     */
    private void tabPopularPagados(){
        tabla.setModel(modelo);
        String[] dat = {"N° OP.", "N. C.", "MON. CUOTA", "ATR.", "FEC. PAGO", "FEC. VENC.", "CUOT. + INT."};
        modelo.setDataVector((Object[][])null, dat);
        tabla.setDefaultRenderer(Object.class, mor);
        tabla.setRowHeight(20);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(330);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(20);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(20);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(100);

        tabla2.setModel(modelo2);
        String[] dat2 = {"FECHA", "OBSERVACION", "USUARIO"};
        modelo2.setDataVector((Object[][])null, dat2);
        tabla2.setModel(modelo2);
        tabla2.setRowHeight(20);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(350);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(200);
    }

    /**
     * Reloads the call list for one cédula. Rows are removed from the end down so the remaining
     * indexes stay valid, then one row per call is added with date, observation and the user as
     * number and name. Errors show in a dialog, and finally closes DB.
     */
    private void busLlamadas(String clis){
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
        try{
            DB.conecta();
            // The left joins keep calls whose client or user row is missing. In that case getInt
            // returns 0 for us_nro, as JDBC does for SQL NULL.
            String sql = "select l_nro, l_fecha, trim(cli_nombre)||' '||trim(cli_apelli) as cliente, us_nro, us_nombre, l_fecfijada, l_observacion from llamadas " +
                    "left join clientes on cli_cedula = l_cliente left join usuario on l_usuario = us_nro where l_cliente = '"+escSql(clis)+"'";
            DB.executeSQLQuery(sql);
            while(DB.resultset.next()){
                String[] dat;
                dat = new String[6];
                dat[0] = ut.trim(DB.resultset.getString("l_fecha"));
                dat[1] = ut.trim(DB.resultset.getString("l_observacion"));
                // The user cell joins number and name with " - ", for example "7 - " followed by
                // the trimmed user name.
                dat[2] = ut.trim(String.valueOf(DB.resultset.getInt("us_nro")))+" - "+ut.trim(DB.resultset.getString("us_nombre"));
                modelo2.addRow(dat);
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        finally{
            DB.desconecta();
        }

        //Scroll ultima linea l_observacion
        try{
            // Scrolls to and selects the last row read. With no rows, row is -1,
            // JTable.setRowSelectionInterval throws, and the empty catch absorbs it.
            int row = tabla2.getRowCount()-1;
            Rectangle rect = tabla2.getCellRect (row, 0, true);
            tabla2.scrollRectToVisible (rect);
            tabla2.clearSelection();
            tabla2.setRowSelectionInterval (row, row);
            // Re-reads the table's model into modelo2, which is normally the same object that
            // tabPopular or tabPopularPagados installed.
            modelo2 = (TableModel) tabla2.getModel();
            modelo2.fireTableDataChanged();
        }catch(Exception e){}
    }

    /**
     * Rebuilds tabla with the client's unpaid installments from sales that are neither deleted nor
     * cancelled, grouped by client and sale. It sets lbTotal to the sum of balance plus late
     * interest.
     */
    private void busCuota(String clis){
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try{
            DB.conecta();
            String sql = "select vcta_fechavenci, vcta_totcuota, vcta_cliente,vcta_entrega, venc_numventa, vcta_numcuota, " +
                    "cli_apelli, cli_nombre, cli_direc, cli_tel, cli_dircobro,cli_cedula, cli_zona, zon_descri " +
                    "from vencuota " +
                    "left join clientes on cli_cedula=vcta_cliente " +
                    "left join ventacre on vcta_nrocredito=venc_nro " +
                    "left join zona on cli_zona=zon_cod " +
                    "where vcta_pagado = 0 and venc_borrado = 0 and venc_cancelado=0 " +
                    " and cli_cedula ='"+escSql(clis)+"'";
            // The ORDER BY is appended straight after the closing quote of the cédula literal. The
            // grouping below relies on this order, since a header is written whenever cli_cedula
            // or venc_numventa differs from the previous row.
            sql = sql.concat("order by vcta_cliente,venc_numventa,vcta_numcuota");
            DB.executeSQLQuery(sql);
            // numop and cedula hold the previous row's sale and client. Starting them at 0 makes
            // the first row with a nonzero cli_cedula open a client block.
            int numop = 0;int cedula = 0;
            double total = 0;
            while(DB.resultset.next()){
                ClienteVO cli = new ClienteVO();
                cli.setCedula(DB.resultset.getString("cli_cedula"));
                cli.setNombre(DB.resultset.getString("cli_nombre"));
                if(cli.getNombre()==null || cli.getNombre().length()==0)
                    cli.setNombre("");
                cli.setApellido(DB.resultset.getString("cli_apelli"));
                if(cli.getApellido()==null || cli.getApellido().length()==0)
                    cli.setApellido("");
                cli.setTelefono(DB.resultset.getString("cli_tel"));
                if(cli.getTelefono()==null || cli.getTelefono().length()==0)
                    cli.setTelefono("");
                cli.setCli_dircobro(DB.resultset.getString("cli_dircobro"));
                if(cli.getCli_dircobro()==null || cli.getCli_dircobro().length()==0)
                    cli.setCli_dircobro("");
                cli.setDireccion(DB.resultset.getString("cli_direc"));
                if(cli.getDireccion()==null || cli.getDireccion().length()==0)
                    cli.setDireccion("");
                // Only a non-null, non-empty zone description overwrites zona, so a client without
                // a zone keeps the previous value.
                if(DB.resultset.getString("zon_descri")!=null && !DB.resultset.getString("zon_descri").equals("")){
                    zona = DB.resultset.getString("zon_descri").trim();
                }

                String fechvenci = DB.resultset.getString("vcta_fechavenci");
                // The balance still owed on the installment is the total minus the amount
                // delivered, for example 500000 - 200000 = 300000.
                double totalpagar = DB.resultset.getDouble("vcta_totcuota") - DB.resultset.getDouble("vcta_entrega");
                int dias = 0;
                // dias stays 0 unless ut.comparaFecha of the due date against today is positive.
                // Installments that are not yet overdue therefore carry no interest.
                if(ut.comparaFecha(ut.stringData(fechvenci), ut.getDate())>0){
                    dias = ut.comparaFecha(ut.stringData(fechvenci), ut.getDate());
                }
                // The daily interest is ut.calculaPor of the balance and the mora rate, multiplied
                // by dias. If calculaPor gives 1000 and dias is 12, the interest is 12000 and
                // totalcuot is 300000 + 12000 = 312000.
                double interes = ut.calculaPor(totalpagar, in.getIntmora());
                interes = interes * dias;
                double totalcuot = totalpagar + interes;

                // When the client changes, four rows are written: a dashed divider, the
                // upper-cased name with "C.I. N°", a blank spacer, and then this installment with
                // its sale label.
                if(cedula != DB.resultset.getInt("cli_cedula")){  //Para cada cliente
                    String[] divisor = {"----------------------------------------------------------------------------------------",
                        "---------------------------", "---------------------------", "---------------------------",
                        "---------------------------", "---------------------------"};
                    modelo.addRow(divisor);
                    String nombres = "";
                    String cedulas = String.valueOf(DB.resultset.getInt("cli_cedula"));
                    // The heading stays empty when either the name or the surname is null.
                    if(DB.resultset.getString("cli_nombre")!=null && DB.resultset.getString("cli_apelli")!=null)
                    nombres = DB.resultset.getString("cli_nombre").trim()+" "+DB.resultset.getString("cli_apelli").trim()+"   C.I. N°: "+cedulas;
                    String[] datclientes= {nombres.toUpperCase(), "", "", "", "", ""};
                    modelo.addRow(datclientes);
                    String[] divisor2 = {"", "", "", "", "","" };
                    modelo.addRow(divisor2);
                    // Row cells in order: sale label, installment number, balance, days late, due
                    // date, and balance plus interest. Each is formatted through ut.cambDecimal
                    // where it is an amount.
                    String[] pricuota = {"N°. VENTA - " +String.valueOf(DB.resultset.getInt("venc_numventa")), String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fechvenci, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    cedula = DB.resultset.getInt("cli_cedula");
                    numop = DB.resultset.getInt("venc_numventa");
                    String[] ss = {ut.redondeo(cedula), ut.trim(DB.resultset.getString("cli_nombre"))+" "+ut.trim(DB.resultset.getString("cli_apelli")),
                        ut.trim(cli.getTelefono())+"/"+ut.trim(cli.getTelefono2()), ut.trim(cli.getCli_dircobro())};
                }
                else{
                    // For the same client, a new sale number gets the "N°. VENTA - n" label in
                    // column 0. Further installments of the same sale leave that cell blank, so
                    // tablaMouseClicked finds a sale number only on each sale's first row.
                    if(numop != DB.resultset.getInt("venc_numventa")){
                        String[] pricuota = {"N°. VENTA - " +String.valueOf(DB.resultset.getInt("venc_numventa")), String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fechvenci, ut.cambDecimal(totalcuot)};
                        modelo.addRow(pricuota);
                        numop = DB.resultset.getInt("venc_numventa");
                    }
                    else{
                        String[] pricuota = {"", String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fechvenci, ut.cambDecimal(totalcuot)};
                        modelo.addRow(pricuota);
                        numop = DB.resultset.getInt("venc_numventa");
                    }
                }
                // total sums totalcuot, the balance with interest shown in the last column.
                total += totalcuot;
            }
            // Set only after every row is read. On an exception the previous total stays on
            // screen.
            lbTotal.setText(ut.cambDecimal(total));
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas :"+e.getMessage());
            e.printStackTrace();
        }
        finally{
            DB.desconecta();
        }
    }

    /**
     * Works like busCuota, but for paid installments (vcta_pagado = 1) of non-deleted sales, with
     * no cancelled filter. Rows use the seven-column layout with the payment date before the due
     * date.
     */
    private void busCuotaPagadas(String clis){
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        try{
            DB.conecta();
            String sql = "select vcta_fechavenci, vcta_totcuota, vcta_pagado, vcta_fechapago, " +
                    "vcta_cliente, vcta_entrega, vcta_entinteres, venc_numventa, vcta_numcuota, cli_apelli, " +
                    "cli_nombre, cli_direc, cli_tel, cli_dircobro,cli_cedula, cli_zona, zon_descri " +
                    "from vencuota " +
                    "left join clientes on cli_cedula=vcta_cliente " +
                    "left join ventacre on vcta_nrocredito=venc_nro " +
                    "left join zona on cli_zona=zon_cod " +
                    "where vcta_pagado = 1 and venc_borrado = 0 " +
                    " and cli_cedula ='"+escSql(clis)+"'";
            sql = sql.concat("order by vcta_cliente,venc_numventa,vcta_numcuota");
            DB.executeSQLQuery(sql);
            int numop = 0;int cedula = 0;
            double total = 0;
            while(DB.resultset.next()){
                ClienteVO cli = new ClienteVO();
                cli.setCedula(DB.resultset.getString("cli_cedula"));
                cli.setNombre(DB.resultset.getString("cli_nombre"));
                if(cli.getNombre()==null || cli.getNombre().length()==0)
                    cli.setNombre("");
                cli.setApellido(DB.resultset.getString("cli_apelli"));
                if(cli.getApellido()==null || cli.getApellido().length()==0)
                    cli.setApellido("");
                cli.setTelefono(DB.resultset.getString("cli_tel"));
                if(cli.getTelefono()==null || cli.getTelefono().length()==0)
                    cli.setTelefono("");
                cli.setCli_dircobro(DB.resultset.getString("cli_dircobro"));
                if(cli.getCli_dircobro()==null || cli.getCli_dircobro().length()==0)
                    cli.setCli_dircobro("");
                cli.setDireccion(DB.resultset.getString("cli_direc"));
                if(cli.getDireccion()==null || cli.getDireccion().length()==0)
                    cli.setDireccion("");
                if(DB.resultset.getString("zon_descri")!=null && !DB.resultset.getString("zon_descri").equals("")){
                    zona = DB.resultset.getString("zon_descri").trim();
                }

                String fechvenci = DB.resultset.getString("vcta_fechavenci");
                // The payment date is trimmed for display and for the delay calculation below.
                String fecpago = ut.trim(DB.resultset.getString("vcta_fechapago"));
                // The amount paid is the amount delivered plus the interest delivered, for example
                // 300000 + 12000 = 312000. This one value fills both amount columns and the total.
                double totalpagar = DB.resultset.getDouble("vcta_entrega") + DB.resultset.getDouble("vcta_entinteres");
                
                int dias = 0;
                // When ut.comparaFecha of the due date against today is positive, dias becomes the
                // comparaFecha result from the due date to the payment date.
                if(DB.resultset.getInt("vcta_pagado") == 1){
                    if(ut.comparaFecha(ut.stringData(fechvenci), ut.getDate())>0){
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.stringData(fecpago));
                    }
                }
                else{
                    if(ut.comparaFecha(ut.stringData(fechvenci), ut.getDate())>0){
                        dias = ut.comparaFecha(ut.stringData(fechvenci), ut.getDate());
                    }
                }
                double interes = ut.calculaPor(totalpagar, in.getIntmora());
                interes = interes * dias;
                double totalcuot = totalpagar;

                if(cedula != DB.resultset.getInt("cli_cedula")){  //Para cada cliente
                    String[] divisor = {"----------------------------------------------------------------------------------------",
                        "---------------------------", "---------------------------", "---------------------------",
                        "---------------------------", "---------------------------"};
                    modelo.addRow(divisor);
                    String nombres = "";
                    String cedulas = String.valueOf(DB.resultset.getInt("cli_cedula"));
                    if(DB.resultset.getString("cli_nombre")!=null && DB.resultset.getString("cli_apelli")!=null)
                    nombres = DB.resultset.getString("cli_nombre").trim()+" "+DB.resultset.getString("cli_apelli").trim()+"   C.I. N°: "+cedulas;
                    String[] datclientes= {nombres.toUpperCase(), "", "", "", "", ""};
                    modelo.addRow(datclientes);
                    String[] divisor2 = {"", "", "", "", "","" };
                    modelo.addRow(divisor2);
                    // Row cells in order: sale label, installment number, amount paid, days late,
                    // payment date, due date, and amount paid again.
                    String[] pricuota = {"N°. VENTA - " +String.valueOf(DB.resultset.getInt("venc_numventa")), String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                    modelo.addRow(pricuota);
                    cedula = DB.resultset.getInt("cli_cedula");
                    numop = DB.resultset.getInt("venc_numventa");
                    String[] ss = {ut.redondeo(cedula), ut.trim(DB.resultset.getString("cli_nombre"))+" "+ut.trim(DB.resultset.getString("cli_apelli")),
                        ut.trim(cli.getTelefono())+"/"+ut.trim(cli.getTelefono2()), ut.trim(cli.getCli_dircobro())};
                }
                else{
                    if(numop != DB.resultset.getInt("venc_numventa")){
                        String[] pricuota = {"N°. VENTA - " +String.valueOf(DB.resultset.getInt("venc_numventa")), String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                        modelo.addRow(pricuota);
                        numop = DB.resultset.getInt("venc_numventa");
                    }
                    else{
                        String[] pricuota = {"", String.valueOf(DB.resultset.getString("vcta_numcuota")),
                        ut.cambDecimal(totalpagar), String.valueOf(dias), fecpago, fechvenci, ut.cambDecimal(totalcuot)};
                        modelo.addRow(pricuota);
                        numop = DB.resultset.getInt("venc_numventa");
                    }
                }
                // lbTotal sums totalpagar, the amounts actually paid.
                total += totalpagar;
            }
            lbTotal.setText(ut.cambDecimal(total));
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(this, "Error al buscar cuotas :"+e.getMessage());
            e.printStackTrace();
        }
        finally{
            DB.desconecta();
        }
    }

    /**
     * Finds the worst delay across all installments numbered above 0 in the client's non-deleted
     * sales, then sets the level label and the star count. Paid installments count from due date
     * to payment date, unpaid ones from due date to today.
     */
    private void verNivel(String cli){
        // dias keeps the largest comparaFecha result and starts at 0, so installments paid early
        // never lower it.
        int dias = 0;
        try{
            DB.conecta();
            String sql = "select vcta_fechavenci, vcta_fechapago, vcta_pagado from vencuota left join ventacre on vcta_nrocredito = venc_nro " +
                    "where vcta_numcuota>0 and vcta_cliente='"+escSql(cli)+"' and venc_borrado =0";
            DB.executeSQLQuery(sql);
            while(DB.resultset.next()){
                if(DB.resultset.getInt("vcta_pagado")==1){
                    if(ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.trim(DB.resultset.getString("vcta_fechapago"))))>dias){
                        dias = ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.trim(DB.resultset.getString("vcta_fechapago"))));
                    }
                }
                else{
                    if(ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual()))>dias){
                        dias = ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual()));
                    }
                }
            }
            // The bands of dias are: 0 or less is AL DIA with five stars, 1 to 8 NORMAL with four,
            // 9 to 45 MOROSO 1 with three, 46 to 90 MOROSO 2 with two, and 91 or more one star. A
            // worst delay of 50 shows MOROSO 2 with two stars. The ranges do not overlap, so
            // exactly one block runs.
            if(dias<=0){
                lbNivel.setText("AL DIA");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(true);
            }
            if(dias<=8 && dias>0){
                lbNivel.setText("NORMAL");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(false);
            }
            if(dias<=45 && dias>8){
                lbNivel.setText("MOROSO 1");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            if(dias<=90 && dias>45){
                lbNivel.setText("MOROSO 2");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            if(dias>=91){
                lbNivel.setText("INFORMCOMF");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(false);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
        }
        catch(Exception e){
            // On a query error the level label and the stars keep whatever they showed before.
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        finally{
            DB.desconecta();
        }

    }

    /**
     * Loads the client with the given cédula through DB1, joined to empleado for the vendor's
     * name, and replaces cliente only when a row exists. It also fills the vendor, collector,
     * address and phone labels.
     */
    private void busCli(String ced){
        try{
            DB1.conecta();
            String sql = "select * from clientes left join empleado on emp_nro = cli_vendedor where cli_cedula='"+escSql(ced)+"'";
            DB1.executeSQLQuery(sql);
            if(DB1.resultset.next()){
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
                // The reference fields are stored untrimmed here. Callers pass them through
                // ut.trim when showing them.
                cliente.setCli_nombref3(DB1.resultset.getString("cli_nombref3"));
                cliente.setCli_telref3(DB1.resultset.getString("cli_telref3"));
                cliente.setCli_nombref4(DB1.resultset.getString("cli_nombref4"));
                cliente.setCli_telref4(DB1.resultset.getString("cli_telref4"));

                lbVendedor.setText(ut.trim(DB1.resultset.getString("emp_nombre"))+" "+ut.trim(DB1.resultset.getString("emp_apelli")));
                // The collector is looked up through DAOEmpleado.buscaEmpl while the DB1 result
                // set is still positioned on the client row.
                EmpleadoVO em = DAOEmpleado.buscaEmpl(DB1.resultset.getInt("cli_cobrador"));
                lbCobrador.setText(ut.trim(em.getNombre())+" "+ut.trim(em.getApellido()));

                lbDireccion.setText(cliente.getDireccion());
                lbTelefono.setText(cliente.getTelefono());
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        finally{
            // DB1 is closed in finally, whether or not a row matched.
            DB1.desconecta();
        }
    }

    // Duplica las comillas simples para usar el texto dentro de un literal SQL
    private String escSql(String s){
        // Each single quote is doubled, so a'b becomes a''b. A null stays null, and Java string
        // concatenation then prints it as the word null inside the SQL.
        return s == null ? null : s.replace("'", "''");
    }

    // <editor-fold defaultstate="collapsed" desc=" Componentes ">
    private javax.swing.JButton btnBusllamadas;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnCancelarGen;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVercli;
    private javax.swing.JButton btnVercli1;
    /**
     * Groups rbHistorial and rbDeudas so only one is selected.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel lbCobrador;
    private javax.swing.JLabel lbCodeudor;
    private javax.swing.JLabel lbCodeudorCobranza;
    private javax.swing.JLabel lbConyugue;
    private javax.swing.JLabel lbDireccion;
    private javax.swing.JLabel lbEstrella1;
    private javax.swing.JLabel lbEstrella2;
    private javax.swing.JLabel lbEstrella3;
    private javax.swing.JLabel lbEstrella4;
    private javax.swing.JLabel lbEstrella5;
    private javax.swing.JLabel lbGarante;
    private javax.swing.JLabel lbInformconf;
    private javax.swing.JLabel lbNivel;
    private javax.swing.JLabel lbRef1;
    private javax.swing.JLabel lbRef2;
    private javax.swing.JLabel lbRef3;
    private javax.swing.JLabel lbRef4;
    private javax.swing.JLabel lbTelcliente;
    private javax.swing.JLabel lbTelcodeudor;
    private javax.swing.JLabel lbTelcodeudor1;
    private javax.swing.JLabel lbTelconyugue;
    private javax.swing.JLabel lbTelefono;
    private javax.swing.JLabel lbTelref1;
    private javax.swing.JLabel lbTelref2;
    private javax.swing.JLabel lbTelref3;
    private javax.swing.JLabel lbTelref4;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JLabel lbVendedor;
    private javax.swing.JPanel pn1;
    private javax.swing.JRadioButton rbDeudas;
    private javax.swing.JRadioButton rbHistorial;
    private javax.swing.JTable tabla;
    private javax.swing.JTable tabla2;
    private javax.swing.JTabbedPane tp;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtCliNombre1;
    private javax.swing.JTextField txtCodCliente;
    private javax.swing.JTextField txtCodCliente1;
    private javax.swing.JFormattedTextField txtDuracion;
    private javax.swing.JFormattedTextField txtFecha;
    private javax.swing.JFormattedTextField txtFechafijada;
    private javax.swing.JTextArea txtObservacion;
    private javax.swing.JTextField txtUsuario;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    private void botonGen(KeyEvent e){
        // Shared shortcut map called by every keyPressed handler in this class. ESC and F11 close
        // the dialog, F3 opens the client search, F10 clears everything, F4 opens the saved calls,
        // F5 saves, and F8 clears the call form. Each action runs by clicking its button, so the
        // button handlers stay the only place the actions live.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE){ btnSalir.doClick(); }
        // The focus request runs after the modal search dialog closes, because its show call
        // blocks until then.
        if(e.getKeyCode() == KeyEvent.VK_F3){ this.btnVercli.doClick(); btnVercli.requestFocus(); }
        if(e.getKeyCode() == KeyEvent.VK_F10){ btnCancelarGen.doClick(); }
        if(e.getKeyCode() == KeyEvent.VK_F4){ btnBusllamadas.doClick(); }
        if(e.getKeyCode() == KeyEvent.VK_F5){ btnGuardar.doClick(); }
        if(e.getKeyCode() == KeyEvent.VK_F8){ btnCancelar.doClick(); }
        if(e.getKeyCode() == KeyEvent.VK_F11){ btnSalir.doClick(); }
    }

    /**
     * Resets the call form for a new call. It sets operacion back to 1, clears the observation,
     * zeroes the duration, and shows the logged-in user in the read-only user field.
     */
    private void inicializarLlamada(){
        operacion = 1;
        buscacli = null;
        txtObservacion.setText(null);txtDuracion.setValue("00:00:00");
        // A user with code 12 shows as "12 - " followed by the trimmed name in upper case. Without
        // a user object, or with code 0, a fixed label is written instead and usuario becomes 0,
        // which cargLlamada then stores.
        if(us != null && us.getCodigo()!=0){ txtUsuario.setText(us.getCodigo()+" - "+ut.trim(us.getNombapelli()).toUpperCase()); }
        else{ txtUsuario.setText("1989 - Programador"); usuario = 0; }
        // Focus returns to the first tab's cédula field, ready for the next lookup.
        txtCodCliente.requestFocus();
    }

    /**
     * Checks, in order, that a client with a non-blank cédula other than "0" is loaded, that the
     * cédula field is not empty, that an observation was typed, and that the field still matches
     * the loaded client. The first failing check shows its message and returns false. For example,
     * after loading 1234 and then typing 5678 without pressing Enter, the last check fails.
     */
    private boolean Completado(){
        boolean ok = true;
        if(cliente!=null && ut.trim(cliente.getCedula()).length()>0 && !ut.trim(cliente.getCedula()).equals("0")){
            if(txtCodCliente.getText().length()>0){
                if(txtObservacion.getText().length()>0){
                    if(txtCodCliente.getText().equals(ut.trim(cliente.getCedula()))){
                    }
                    else{
                        JOptionPane.showMessageDialog(null, "Favor volver a introducir cliente");
                        ok = false;
                    }
                }
                else{
                    JOptionPane.showMessageDialog(null, "Favor introducir observacion");
                    ok = false;
                }
            }
            else{
                JOptionPane.showMessageDialog(null, "Favor volver a introducir numero de cedula");
                ok = false;
            }
        }
        else{
            JOptionPane.showMessageDialog(null, "Favor introducir cliente");
            ok = false;
        }
        return ok;
    }

    private void cargLlamada(){
        llamada = new LlamadasVO();
        // The call number is set only when editing, so an insert leaves it to altaLlamada.
        if(operacion==2)
            llamada.setCodigo(numero);
        llamada.setL_cliente(cliente.getCedula());
        // The date and time come from ut at save time, not from the read-only date field.
        llamada.setL_fecha(ut.fechaActual());llamada.setL_hora(ut.getHora());
        // The duration and the fixed date are stored as the masked text, for example "00:15:30".
        llamada.setL_duracion(txtDuracion.getText());
        llamada.setL_usuario(usuario);
        llamada.setL_fecfijada(txtFechafijada.getText());
        llamada.setL_observacion(txtObservacion.getText());
    }

    //ini IMPLEMENTACION DE INTERFAZ
    @Override
    public void buscaCliente(String codigo) {
        // Entry point from InterfaceClientes. It resets the form, loads the client with the given
        // cédula and runs the same loaders as the Enter handler. Blank input shows the prompt and
        // puts "0" back.
        inicializaGen();
        inicializarLlamada();
        txtCodCliente.setText(ut.trim(codigo));
        // Unlike the Enter handler, this check does not parse the text, so any non-blank code is
        // looked up.
        if(!txtCodCliente.getText().equals("") && ut.trim(txtCodCliente.getText()).length()>0){
            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());
            busCli(cliente.getCedula());
            ifInformconf();
            if(cliente.getCodigo()>0){
                txtCodCliente.setText(ut.trim(cliente.getCedula()));
                txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                // Both cédula fields are disabled after a successful load. Only inicializaGen
                // enables them again, through F10 or the next reset.
                txtCodCliente.setEnabled(false);
                lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                if(this.rbDeudas.isSelected()){
                    busCuota(cliente.getCedula());
                }
                else{
                    busCuotaPagadas(cliente.getCedula());
                }
                busLlamadas(cliente.getCedula());
                verNivel(cliente.getCedula());
                garante(cliente.getCedula());
                codeudor(cliente.getCedula());

                txtCodCliente1.setText(ut.trim(cliente.getCedula()));
                txtCliNombre1.setText(cliente.getNombre()+" "+cliente.getApellido());
                txtCodCliente1.setEnabled(false);
                lbTelcliente.setText(ut.trim(cliente.getTelefono())+"          Tel. lab.:   "+ut.trim(cliente.getTelefono2()));
                lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                lbRef3.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef4.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref3.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref4.setText(ut.trim(cliente.getCli_telref4()));

                carGarante(cliente.getCedula());
                txtObservacion.requestFocus();
            }
            else{
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(FormHistorialpago.this, "Cliente no encontrado");
            }
        }
        else{
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }

    /**
     * Alternate lookup by numeric code through DAOCliente.buscarCliente. It does not reset the
     * form, and it does not load installments, calls, level or informconf. It fills only the name,
     * phones, references and guarantor labels. A code of 0 or less shows the prompt.
     */
    public void buscaCliente2(int codigo) {
        txtCodCliente.setText(String.valueOf(codigo));
        if(!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText())>0){
            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());
            cliente = DAOCliente.buscarCliente(cliente);
            if(cliente.getCodigo()>0){
                txtCliNombre.setText(cliente.getNombre()+" "+cliente.getApellido());
                txtCodCliente.setEnabled(false);
                lbTelcliente.setText(ut.trim(cliente.getTelefono())+"          Tel. lab.:   "+ut.trim(cliente.getTelefono2()));
                lbConyugue.setText(ut.trim(cliente.getCodeudor()));
                lbTelconyugue.setText(ut.trim(cliente.getTelcodeudor()));
                lbRef1.setText(ut.trim(cliente.getCli_nombref3()));
                lbRef2.setText(ut.trim(cliente.getCli_nombref4()));
                lbTelref1.setText(ut.trim(cliente.getCli_telref3()));
                lbTelref2.setText(ut.trim(cliente.getCli_telref4()));
                carGarante(cliente.getCedula());
                garante(cliente.getCedula());
                codeudor(cliente.getCedula());
                txtObservacion.requestFocus();
            }
            else{
                txtCliNombre.setText("");
                JOptionPane.showMessageDialog(FormHistorialpago.this, "Cliente no encontrado");
            }
        }
        else{
            JOptionPane.showMessageDialog(null, "Favor ingresar codigo de cliente!!!");
            txtCodCliente.setText("0");
            txtCliNombre.setText("");
        }
    }

    /**
     * Fills the co-debtor labels from the pagaré that DAOPagare.buscaulCodp returns for the
     * cédula. A null, blank or "0" co-debtor cédula, or one with no client record, leaves the
     * labels unchanged.
     */
    private void carGarante(String ced){
        PagareVO pagare = DAOPagare.buscaulCodp(ced);
        ClienteVO codeu = new ClienteVO();
        codeu.setCedula(pagare.getPa_cedcodeudor());
        if(pagare.getPa_cedcodeudor()!=null && ut.trim(pagare.getPa_cedcodeudor()).length()>0 && !ut.trim(pagare.getPa_cedcodeudor()).equals("0")){
            codeu = DAOCliente.buscarCliente(codeu);
            if(codeu.getCodigo()>0){
                lbCodeudor.setText(ut.trim(codeu.getNombre())+" "+ut.trim(codeu.getApellido()));
                // The same phone text goes to the co-debtor line in jPanel5 and to the TEL.
                // GARANT. label in pn1.
                lbTelcodeudor.setText(ut.trim(codeu.getTelefono())+"     TEL. LAB.: "+ut.trim(codeu.getTelefono2()));
                lbTelcodeudor1.setText(ut.trim(codeu.getTelefono())+"     TEL. LAB.: "+ut.trim(codeu.getTelefono2()));
            }
        }
    }
    
    /**
     * Called with the logged-in user. It stores the number and the user object, then resets the
     * call form so txtUsuario shows that user.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
        us = usua;
        inicializarLlamada();
    }
    
    /**
     * Part of InterfaceOperacion. Here it ignores the number it receives.
     */
    @Override
    public void numOperacion(int numero) {
    }
 
    /**
     * Loads saved call numero into the form for editing, keeping only the last row read for that
     * number. When no client is loaded, buscaCliente loads the call's client first. Because
     * buscaCliente calls inicializarLlamada, operacion, numero and the fields are set after it.
     */
    @Override
    public void numOperaciones(int numero, String cliente) {
        String[] l = null; // los datos se leen antes de buscaCliente, que usa DB1 y vuelve operacion a 1
        try{
            DB1.conecta();
            // numero is an int, so it enters the SQL as plain digits without quotes.
            String sql = "select * from llamadas where l_nro="+numero;
            DB1.executeSQLQuery(sql);
            while(DB1.resultset.next()){
                l = new String[]{DB1.resultset.getString("l_cliente"), DB1.resultset.getString("l_observacion"), DB1.resultset.getString("l_duracion"), DB1.resultset.getString("l_fecfijada")};
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        finally{
            DB1.desconecta();
        }
        if(l != null){
            if(this.cliente==null)
                buscaCliente(l[0]);
            // From here on, the next save updates call numero instead of inserting a new one,
            // until inicializarLlamada resets operacion to 1.
            this.operacion = 2;
            this.numero = numero;
            txtObservacion.setText(ut.trim(l[1]));
            txtDuracion.setValue(ut.trim(l[2]));
            txtFechafijada.setValue(ut.trim(l[3]));
        }
    }
    //fin IMPLEMENTACION DE INTERFAZ
    
    private void inicializaGen(){
        // Clears everything tied to the current client. cliente becomes null, both cédula fields
        // return to an enabled "0", the detail labels are blanked, lbInformconf gets its default
        // caption, and both tables lose every row. lbNivel, lbVendedor, lbCobrador, lbTotal and
        // the stars keep their values until the loaders overwrite them.
        cliente = null;
        txtCodCliente1.setText("0");
        txtCodCliente1.setEnabled(true);
        txtCodCliente.setText("0");
        txtCodCliente.setEnabled(true);
        txtCliNombre1.setText(null);
        txtCliNombre.setText(null);

        lbTelcodeudor.setText("");
        lbTelcodeudor1.setText("");
        lbCodeudor.setText("");
        lbConyugue.setText("");
        lbRef1.setText("");
        lbRef2.setText("");
        lbRef3.setText("");
        lbRef4.setText("");
        lbTelcliente.setText("");
        lbTelconyugue.setText("");
        lbTelref1.setText("");
        lbTelref2.setText("");
        lbTelref3.setText("");
        lbTelref4.setText("");
        lbDireccion.setText(null);lbTelefono.setText(null);lbGarante.setText("");
        lbCodeudorCobranza.setText("");
        lbInformconf.setText("INFORMCONF");

        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
    }
    
    /**
     * Checks the pagaré that DAOPagare.buscaulCod returns for the value of buscaulMax on this
     * cédula. If it names a co-debtor who exists as a client, the label pairs that person's name
     * with the given cédula. A co-debtor cédula with no matching client gives the not-found text,
     * and no co-debtor leaves the label unchanged.
     */
    private void garante(String cedula){
        PagareVO pagare = DAOPagare.buscaulCod(DAOPagare.buscaulMax(cedula));
        ClienteVO codeu = new ClienteVO();
        codeu.setCedula(pagare.getPa_cedcodeudor());
        if(pagare.getPa_cedcodeudor()!=null && ut.trim(pagare.getPa_cedcodeudor()).length()>0 && !ut.trim(pagare.getPa_cedcodeudor()).equals("0")){
            codeu = DAOCliente.buscarCliente(codeu);
            if(codeu.getCodigo()>0){
                lbGarante.setText("GARANTE DE: "+ut.trim(codeu.getNombre())+" "+ut.trim(codeu.getApellido())+"     C.I. NRO.  "+ut.trim(cedula));
            }
            else{
                lbGarante.setText("NO SE ENCUENTRA COMO GARANTE");
            }
        }
    }

    /**
     * Reads the client's credit sales joined to their pagarés and co-debtor client rows, and looks
     * only at the first row returned. A co-debtor cédula above 0 shows that person's name and
     * number. No row, or a cédula of 0, shows the not-found text.
     */
    private void codeudor(String cedula){
        try{
            DB.conecta();
            String sql = " select venc_cliente, cli_nombre, cli_apelli, pa_cedcodeudor from ventacre "+
                        "left join pagare on pa_numcredito = venc_nro "+
                        "left join clientes on pa_cedcodeudor = cli_cedula where venc_cliente ='"+escSql(cedula)+"'";
            DB.executeSQLQuery(sql);
            if(DB.resultset.next()){
                // JDBC getInt returns 0 for SQL NULL, so a sale without a pagaré falls into the
                // not-found branch.
                if(DB.resultset.getInt("pa_cedcodeudor")>0){
                    lbCodeudorCobranza.setText("CODEUDOR: "+ut.trim(DB.resultset.getString("cli_nombre"))+" "+ut.trim(DB.resultset.getString("cli_apelli"))+"     C.I. NRO.  "+ut.trim(DB.resultset.getString("pa_cedcodeudor")));
                }
                else{
                    lbCodeudorCobranza.setText("NO SE ENCUENTRA CODEUDOR");
                }
            }
            else{
                lbCodeudorCobranza.setText("NO SE ENCUENTRA CODEUDOR");
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null, "Error garante " +e);
            e.printStackTrace();
        }
      finally{
            DB.desconecta();
      }
    }
    
    /**
     * Looks up an open informconf record (inf_estado = 0) for the loaded client and writes its
     * entry date, or a not-registered message, to lbInformconf. It returns true when a record
     * exists. cliente must be non-null before the call.
     */
    private boolean ifInformconf(){
        boolean b = false;
        try{
            DB.conecta();
            String sql = "select inf_codigo, inf_fechaingreso from informconf where inf_cliente = '"+escSql(cliente.getCedula())+"' and inf_estado = 0";
            DB.executeSQLQuery(sql);
            if(DB.resultset.next()){
                b = true;
                lbInformconf.setText("Ingreso en fecha "+ut.trim(DB.resultset.getString("inf_fechaingreso")));
            }
            else{
                lbInformconf.setText("No registrado en informconf");
            }
        }
        catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Error al buscar informconf !!!");
            ex.printStackTrace();
            // The return inside catch still runs the finally block, so DB is closed on the error
            // path as well.
            return false;
        }
        finally{
            DB.desconecta();
        }
        return b;
    }
}
