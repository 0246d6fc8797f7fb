/*
 * A Swing dialog that shows one customer's account: quota and payment rows for a single sale
 * number, or that customer's confirmed cash sales, plus a payment-status level, a star rating and
 * a registry status. There are two entry points. A sale number typed into jTextFieldNumeroventa,
 * or passed to numOperacion, goes through buscarDatos. A customer id typed into txtCodCliente, or
 * passed to buscaCliente, goes through busCli, ifInformconf and historialventascontados. Both
 * paths fill the shared table model `modelo`, then call totalsaldo to sum the table into the two
 * total labels and verNivel to rate the customer. buscarDatos also fills `lista`, which the print
 * button hands to runReport.
 */
package View;

import Controler.DAOCliente;
import Controler.DAOEmpleado;
import Controler.DAOInteres;

import Model.ClienteVO;
import Model.EmpleadoVO;
import Model.InteresVO;
import Model.UsuarioVO;

import Util.InterfaceClientes;
import Util.InterfaceOperacion;
import Util.InterfaceSeguridad;
import Util.RenderMoroso;
import Util.TableModel;
import Util.utLib;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import jdbc.Conexion;
import jdbc.DB;
import jdbc.DB1;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Implements the client, security and operation callback interfaces, so other dialogs can push a
 * customer id (buscaCliente), a sale number (numOperacion) or the logged-in user (Login) into this
 * form.
 */
public class FormExclientexventa extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad, InterfaceOperacion {

    /**
     * Creates new form FormExclientexventa
     */
    public FormExclientexventa(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Installs the shared `modelo` and the seven column headers before the dialog is shown,
        // because every later lookup adds rows to `modelo` and not to the placeholder model built
        // in initComponents.
        tabPopularPagados();        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbVendedor = new javax.swing.JLabel();
        txtCodCliente = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lbCobrador = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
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
        lbTotal = new javax.swing.JLabel();
        btnCancelarGen = new javax.swing.JButton();
        lbInformconf = new javax.swing.JLabel();
        btnJudiciales = new javax.swing.JButton();
        jTextFieldNumeroventa = new javax.swing.JTextField();
        jButtonImprimir = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        lbTotal1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel1KeyPressed(evt);
            }
        });
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // This four-column placeholder model is replaced by tabPopularPagados right after
        // initComponents returns, so its titles and its non-editable flags never reach the user.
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
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }

            @SuppressWarnings("FieldMayBeFinal")
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };
        });
        tabla.getTableHeader().setReorderingAllowed(false);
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

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 770, 290));

        lbVendedor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbVendedor.setForeground(new java.awt.Color(51, 102, 255));
        lbVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbVendedorKeyPressed(evt);
            }
        });
        jPanel1.add(lbVendedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 290, 240, 20));

        // The field is read-only, so the user does not type into it directly; it is filled by the
        // lookups, and its Enter handler still runs when it has focus.
        txtCodCliente.setEditable(false);
        txtCodCliente.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCodCliente.setText("0");
        txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCodClienteFocusGained(evt);
            }
        });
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
        jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 20, 120, -1));

        btnVercli.setText("F3 BUSCAR");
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
        jPanel1.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 160, 20));

        txtCliNombre.setEditable(false);
        txtCliNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCliNombreKeyPressed(evt);
            }
        });
        jPanel1.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 20, 270, -1));

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel32.setText("C.I.");
        jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 0, -1, -1));

        jLabel36.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel36.setText("NOMBRE DEL CLIENTE");
        jPanel1.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 0, 120, -1));

        jLabel5.setBackground(new java.awt.Color(51, 102, 255));
        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("ESTADO");
        jLabel5.setOpaque(true);
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 50, 200, 20));

        lbCobrador.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbCobrador.setForeground(new java.awt.Color(51, 102, 255));
        jPanel1.add(lbCobrador, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 350, 240, 20));

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("VENDEDOR");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 270, 70, 20));

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setText("TOTAL");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 340, -1, 20));

        lbNivel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbNivel.setForeground(new java.awt.Color(51, 102, 255));
        lbNivel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbNivelKeyPressed(evt);
            }
        });
        jPanel1.add(lbNivel, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 90, 180, 20));

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setText("NIVEL");
        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 90, 40, 20));

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel2KeyPressed(evt);
            }
        });
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbEstrella4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg"))); // NOI18N
        jPanel2.add(lbEstrella4, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, -1, -1));

        lbEstrella3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg"))); // NOI18N
        jPanel2.add(lbEstrella3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

        lbEstrella2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg"))); // NOI18N
        jPanel2.add(lbEstrella2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, -1, -1));

        lbEstrella1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg"))); // NOI18N
        lbEstrella1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbEstrella1KeyPressed(evt);
            }
        });
        jPanel2.add(lbEstrella1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, -1));

        lbEstrella5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstrella5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ESTRELLA.jpg"))); // NOI18N
        jPanel2.add(lbEstrella5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 190, 260, 60));

        jLabel17.setBackground(new java.awt.Color(51, 102, 255));
        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel17.setText("CATEGORÍA");
        jLabel17.setOpaque(true);
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 140, 200, 20));

        jLabel25.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel25.setText("COBRADOR");
        jPanel1.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 320, 70, 20));
        jPanel1.add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 340, 180, 20));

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
        jPanel1.add(btnCancelarGen, new org.netbeans.lib.awtextra.AbsoluteConstraints(850, 390, 150, 30));

        lbInformconf.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbInformconf.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbInformconf.setText("INFORMCONF");
        jPanel1.add(lbInformconf, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 110, 240, 20));

        btnJudiciales.setText("DET. JUDICIALES");
        btnJudiciales.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnJudicialesActionPerformed(evt);
            }
        });
        btnJudiciales.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnJudicialesKeyPressed(evt);
            }
        });
        jPanel1.add(btnJudiciales, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 390, 130, 30));

        // Editable sale-number field and the normal starting point: formWindowOpened and
        // inicializaGen both move focus here.
        jTextFieldNumeroventa.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextFieldNumeroventa.setText("0");
        jTextFieldNumeroventa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldNumeroventaFocusGained(evt);
            }
        });
        jTextFieldNumeroventa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldNumeroventaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFieldNumeroventaKeyTyped(evt);
            }
        });
        jPanel1.add(jTextFieldNumeroventa, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, -1));

        jButtonImprimir.setText("IMPRIMIR");
        jButtonImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonImprimirActionPerformed(evt);
            }
        });
        jButtonImprimir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonImprimirKeyPressed(evt);
            }
        });
        jPanel1.add(jButtonImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 390, 120, 30));

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setText("TOTAL + INTERES");
        jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 340, -1, 20));
        jPanel1.add(lbTotal1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 340, 180, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 1060, 430));

        // The absolute layout places every component by pixel coordinates, so this window size has
        // to stay in step with those constraints.
        setSize(new java.awt.Dimension(1112, 501));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A double click opens the article list for a sale. The sale number is taken from the text
     * after " - " in the clicked cell, such as "Nº VENTA - 123" or "... NRO. VENTA - 123", which
     * parses to 123.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        if (evt.getClickCount() == 2) {
            if (tabla.getRowCount() > 0) {
                try {
                    // Cells that have no " - " part, or whose second part is not an integer, throw
                    // here. The empty catch swallows that, so nothing opens and no message is
                    // shown.
                    String cod = (String) tabla.getValueAt(tabla.getSelectedRow(), tabla.getSelectedColumn());
                    String[] temp = cod.split(" - ");
                    int numventa = Integer.parseInt(temp[1]);
                    FromListArticulos l = new FromListArticulos(this, true);
                    l.setNumventa(numventa);
                    l.show();
                } catch (Exception e) {

                }
            }
        }
    }//GEN-LAST:event_tablaMouseClicked

    private void tablaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseEntered
    }//GEN-LAST:event_tablaMouseEntered

    private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodClienteFocusGained
        txtCodCliente.selectAll();
    }//GEN-LAST:event_txtCodClienteFocusGained

    /**
     * Enter runs a full customer lookup, but only when the text parses as a positive integer.
     * Empty text or "0" shows the warning and resets the field to "0".
     */
    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {
                // The id is read before inicializaGen, because inicializaGen overwrites
                // txtCodCliente with "0".
                String cedula = txtCodCliente.getText();
                inicializaGen();
                cliente = new ClienteVO();
                cliente.setCedula(cedula);
                busCli(cliente.getCedula());
                ifInformconf();

                // busCli replaces `cliente` only when a row is found, so a code of 0 or less here
                // means the fresh ClienteVO created above was left untouched.
                if (cliente.getCodigo() > 0) {
                    txtCodCliente.setText(ut.trim(cliente.getCedula()));
                    txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());

                    vaciartabla();
                    historialventascontados(cliente.getCedula());

                    verNivel(cliente.getCedula());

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
        // Every key press, Enter or not, also goes through the F3/F10 shortcut handler.
        botonGen(evt);
    }//GEN-LAST:event_txtCodClienteKeyPressed

    private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyTyped
        ut.soloEnteros(evt);
    }//GEN-LAST:event_txtCodClienteKeyTyped

    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
        // Opens the search dialog with operation 1 and this form as parent; this form's
        // buscaCliente and numOperacion are the interface methods such a dialog can call back.
        FormBusMovimientosxCliente f = new FormBusMovimientosxCliente(this, true);
        f.numOperacion(1);
        f.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnVercliKeyPressed

    private void txtCliNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCliNombreKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtCliNombreKeyPressed

    /**
     * The stars start hidden and are shown again only when verNivel runs for a customer. lbTotal
     * gets a zero text here, while lbTotal1 stays empty until totalsaldo first runs.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        lbEstrella1.setVisible(false);
        lbEstrella2.setVisible(false);
        lbEstrella3.setVisible(false);
        lbEstrella4.setVisible(false);

        lbEstrella5.setVisible(false);
        inicializaGen();
        jTextFieldNumeroventa.requestFocus();
        lbTotal.setText("0,00");
    }//GEN-LAST:event_formWindowOpened

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tablaKeyPressed

    private void jPanel2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel2KeyPressed

    private void jPanel1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel1KeyPressed

    /**
     * Cancel clears the customer, the sale number, the grid and the stars through the same reset
     * used on window open.
     */
    private void btnCancelarGenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarGenActionPerformed
        inicializaGen();
    }//GEN-LAST:event_btnCancelarGenActionPerformed

    /**
     * Trims the field after each key release so later string comparisons and queries see no
     * surrounding blanks.
     */
    private void txtCodClienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyReleased
        txtCodCliente.setText(ut.trim(txtCodCliente.getText()));
    }//GEN-LAST:event_txtCodClienteKeyReleased

    private void lbEstrella1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbEstrella1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbEstrella1KeyPressed

    private void btnCancelarGenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarGenKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarGenKeyPressed

    private void lbNivelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbNivelKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbNivelKeyPressed

    private void lbVendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbVendedorKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbVendedorKeyPressed

    private void btnJudicialesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnJudicialesActionPerformed
        if (txtCodCliente.getText().length() > 0) {
            // Forwards the current field text together with the user id and UsuarioVO that this
            // form received through Login.
            FormJudiciales fj = new FormJudiciales(null, true, txtCodCliente.getText());
            fj.Login(this.usuario, rootPaneCheckingEnabled, us);
            fj.show();
        }
    }//GEN-LAST:event_btnJudicialesActionPerformed

    private void jTextFieldNumeroventaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldNumeroventaFocusGained
        jTextFieldNumeroventa.selectAll();
    }//GEN-LAST:event_jTextFieldNumeroventaFocusGained

    private void jTextFieldNumeroventaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldNumeroventaKeyTyped
            ut.soloEnteros(evt);
    }//GEN-LAST:event_jTextFieldNumeroventaKeyTyped

    private void jTextFieldNumeroventaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldNumeroventaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter loads the quotas of the typed sale; ut.soloEnteros in the keyTyped handler
            // filters what can be typed.
            buscarDatos(Integer.parseInt(jTextFieldNumeroventa.getText()));
        }                
        botonGen(evt);
    }//GEN-LAST:event_jTextFieldNumeroventaKeyPressed

    private void jButtonImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonImprimirActionPerformed
        // The totals are read back from the labels that totalsaldo wrote with ut.cambDecimal;
        // ut.cambNumero turns them into numbers again. lbTotal (quotas plus interest) becomes the
        // report's "total" and lbTotal1 becomes "totalsininteres".
        runReport(lista, ut.cambNumero(lbTotal.getText()), ut.cambNumero(lbTotal1.getText()));
    }//GEN-LAST:event_jButtonImprimirActionPerformed

    private void jButtonImprimirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonImprimirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jButtonImprimirKeyPressed

    private void btnJudicialesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnJudicialesKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnJudicialesKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with a hidden owner frame. Closing the dialog ends the JVM
                // through System.exit.
                FormExclientexventa dialog = new FormExclientexventa(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton btnCancelarGen;
    private javax.swing.JButton btnJudiciales;
    private javax.swing.JButton btnVercli;
    private javax.swing.JButton jButtonImprimir;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldNumeroventa;
    private javax.swing.JLabel lbCobrador;
    private javax.swing.JLabel lbEstrella1;
    private javax.swing.JLabel lbEstrella2;
    private javax.swing.JLabel lbEstrella3;
    private javax.swing.JLabel lbEstrella4;
    private javax.swing.JLabel lbEstrella5;
    private javax.swing.JLabel lbInformconf;
    private javax.swing.JLabel lbNivel;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JLabel lbTotal1;
    private javax.swing.JLabel lbVendedor;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtCodCliente;
    // End of variables declaration//GEN-END:variables
    private TableModel modelo = new TableModel();
    /**
     * One renderer is used for every Object cell of the table.
     */
    private RenderMoroso mor = new RenderMoroso();
    /**
     * Current customer. It is null after inicializaGen and replaced by each lookup; ifInformconf
     * reads its cédula, so it must be set before that call.
     */
    private ClienteVO cliente;
    private utLib ut = new utLib();
    /**
     * Interest settings loaded once when the form is built; buscarDatos multiplies its getIntmora
     * value by the days late.
     */
    InteresVO in = DAOInteres.buscaInt();
    /**
     * User id and user object stored by Login only so they can be passed on to FormJudiciales.
     */
    private int usuario;
    private UsuarioVO us;
    /**
     * Report rows built by buscarDatos, nine strings each, in the index order that runReport's
     * data source maps to field names. It stays null until buscarDatos runs.
     */
    private List<String[]> lista = null;

    private void tabPopularPagados() {
        tabla.setModel(modelo);
        String[] dat = {"N° OP.", "N. C.", "MON. CUOTA", "MON. PAGADO", "FEC. PAGO", "FEC. VENC.", "CUOT. + INT."};
        // A null data vector leaves the model with the seven headers and no rows.
        modelo.setDataVector((Object[][]) null, dat);
        // Registering the renderer for Object.class makes it draw every cell, since the model's
        // values are strings.
        tabla.setDefaultRenderer(Object.class, mor);
        tabla.setRowHeight(20);
        // Only the first five columns get preferred widths; the due-date and total columns keep
        // the default.
        tabla.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(20);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(100);
    }

    // duplica las comillas simples para usar el texto dentro de un literal SQL
    private String escaparSql(String texto) {
        // Doubles single quotes so customer ids can be placed inside quoted SQL literals, e.g. a'b
        // becomes a''b; null is returned as null.
        return texto == null ? null : texto.replace("'", "''");
    }

    /**
     * Rates the customer by the largest number of days late over all quotas of non-deleted credits
     * whose tipoperacion is not 7. For a paid quota the count runs from the due date to the
     * payment date; for an unpaid one it runs from the due date to today. Because dias starts at 0
     * and only larger values replace it, early payments never lower the result.
     */
    private void verNivel(String cli) {
        int dias = 0;

        try {
            DB.conecta();
            // Quota numbers of 0 or less are excluded, so only real instalments affect the level.
            String sql = "select vcta_fechavenci, vcta_fechapago, vcta_pagado from vencuota left join ventacre on vcta_nrocredito = venc_nro where vcta_numcuota>0 and vcta_cliente='" + escaparSql(cli) + "' and venc_borrado =0 and venc_tipoperacion <> 7";
            DB.executeSQLQuery(sql);
            // ut.comparaFecha is evaluated twice per branch, once to compare and once to store;
            // both calls get the same arguments.
            while (DB.resultset.next()) {
                if (DB.resultset.getInt("vcta_pagado") == 1) {
                    if ((ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.trim(DB.resultset.getString("vcta_fechapago"))))) > dias) {
                        dias = ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.trim(DB.resultset.getString("vcta_fechapago"))));
                    }
                } else {
                    if ((ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual()))) > dias) {
                        dias = ut.comparaFecha(ut.stringData(ut.trim(DB.resultset.getString("vcta_fechavenci"))), ut.stringData(ut.fechaActual()));
                    }
                }
            }
            // The five ranges do not overlap, so exactly one branch sets the label and stars. For
            // example, dias = 30 falls in 9..45, giving "MOROSO 1" and three visible stars; 0
            // gives "AL DIA" and five.
            if (dias <= 0) {
                lbNivel.setText("AL DIA");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(true);
            }
            if ((dias <= 8) && (dias > 0)) {
                lbNivel.setText("NORMAL");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(true);
                lbEstrella5.setVisible(false);
            }
            if ((dias <= 45) && (dias > 8)) {
                lbNivel.setText("MOROSO 1");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(true);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            if ((dias <= 90) && (dias > 45)) {
                lbNivel.setText("MOROSO 2");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(true);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }
            // 91 days or more leaves a single star visible.
            if (dias >= 91) {
                lbNivel.setText("INFORMCOMF");
                lbEstrella1.setVisible(true);
                lbEstrella2.setVisible(false);
                lbEstrella3.setVisible(false);
                lbEstrella4.setVisible(false);
                lbEstrella5.setVisible(false);
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }

    }

    /**
     * Loads the customer row through the DB1 connection and copies its columns into a new
     * ClienteVO. The seller name comes from the joined empleado row and the collector from a
     * separate DAOEmpleado lookup. When no row matches, `cliente` and both labels are left as they
     * were.
     */
    private void busCli(String ced) {

        try {
            DB1.conecta();
            // The left join keeps the customer even without a matching seller, in which case the
            // seller name columns come back null.
            String sql = "select * from clientes left join empleado on emp_nro = cli_vendedor where cli_cedula='" + escaparSql(ced) + "'";
            DB1.executeSQLQuery(sql);
            // Only the first matching row is used, so duplicate cédulas resolve to whichever row
            // the database returns first.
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

                lbVendedor.setText(ut.trim(DB1.resultset.getString("emp_nombre"))
                        + " " + ut.trim(DB1.resultset.getString("emp_apelli")));
                // The collector is looked up by its own DAO call while DB1's result set is still
                // open, before the finally block disconnects.
                EmpleadoVO em = DAOEmpleado.buscaEmpl(DB1.resultset.getInt("cli_cobrador"));
                lbCobrador.setText(ut.trim(em.getNombre())
                        + " " + ut.trim(em.getApellido()));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            DB1.desconecta();

        }

    }

    /**
     * Shared shortcut handler that nearly every component's key listener calls, so F3 (search) and
     * F10 (cancel) work wherever focus is. F3 also moves focus to the search button after clicking
     * it.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnVercli.doClick();
            btnVercli.requestFocus();
        }
        if (e.getKeyCode() == KeyEvent.VK_F10) {
            btnCancelarGen.doClick();
        }
    }
    
         
    /**
     * Callback entry for a customer id given as text. It resets the form, then runs the same
     * lookup as the Enter handler, but accepts any non-blank trimmed text, not only positive
     * integers. When the customer is found, txtCodCliente is disabled until the next reset
     * re-enables it.
     */
    @Override
    public void buscaCliente(String codigo) {
        inicializaGen();
        txtCodCliente.setText(ut.trim(codigo));
        if (!txtCodCliente.getText().equals("") && ut.trim(txtCodCliente.getText()).length() > 0) {

            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());

            busCli(cliente.getCedula());
            ifInformconf();

            if (cliente.getCodigo() > 0) {
                txtCodCliente.setText(ut.trim(cliente.getCedula()));
                txtCliNombre.setText(cliente.getNombre() + " " + cliente.getApellido());

                txtCodCliente.setEnabled(false);

                vaciartabla();
                historialventascontados(cliente.getCedula());

                verNivel(cliente.getCedula());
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
     * Lighter lookup by numeric code. It fills only the name through
     * DAOCliente.buscarClienteReducido, and loads no table, totals, level or registry status.
     * Since codigo is an int, only values of 0 or less reach the warning branch.
     */
    public void buscaCliente2(int codigo) {
        txtCodCliente.setText(String.valueOf(codigo));
        if (!txtCodCliente.getText().equals("") && Integer.parseInt(txtCodCliente.getText()) > 0) {

            cliente = new ClienteVO();
            cliente.setCedula(txtCodCliente.getText());

            // `cliente` is replaced by whatever the DAO returns, so the getCodigo check below
            // depends on that object.
            cliente = DAOCliente.buscarClienteReducido(cliente);

            if (cliente.getCodigo() > 0) {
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
     * Stores the user data only; the boolean flag is not kept.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
        us = usua;
    }

    /**
     * Callback entry for a sale number. The number goes through the field, so the field shows it
     * before buscarDatos runs.
     */
    @Override
    public void numOperacion(int numero) {
        jTextFieldNumeroventa.setText(String.valueOf(numero));
        buscarDatos(Integer.parseInt(jTextFieldNumeroventa.getText()));
    }

    /**
     * Empty implementation required by InterfaceOperacion; calls to it have no effect.
     */
    @Override
    public void numOperaciones(int numero, String cliente) {
        
    }

    /**
     * Clears the customer, both input fields, the registry text, the grid rows and the stars, then
     * moves focus to the sale number field. lbTotal, lbTotal1, lbNivel and the seller and
     * collector labels keep their previous text.
     */
    private void inicializaGen() {
        cliente = null;
        txtCodCliente.setText("0");

        txtCodCliente.setEnabled(true);

        txtCliNombre.setText(null);

        lbInformconf.setText("INFORMCONF");
        jTextFieldNumeroventa.setText("0");
        //inicializar grilla
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            // Rows are removed from the last index down, so each removal leaves the remaining
            // indexes unchanged.
            modelo.removeRow(i);
        }
        lbEstrella1.setVisible(false);
        lbEstrella2.setVisible(false);
        lbEstrella3.setVisible(false);
        lbEstrella4.setVisible(false);

        lbEstrella5.setVisible(false);
        jTextFieldNumeroventa.requestFocus();
    }

    /**
     * Looks up the current customer in the informconf table and writes an entry or exit date to
     * lbInformconf, or a "not registered" text when there is no row. It returns true only when a
     * row exists; a failure shows a message and returns false. Both callers in this class ignore
     * the result.
     */
    private boolean ifInformconf() {
        boolean b = false;
        try {
            try {
                DB.conecta();
                // cliente.getCedula() is read directly, so `cliente` must be non-null; both
                // callers create it just before.
                String sql = "select inf_codigo, inf_fechaingreso, inf_fechasalida, inf_estado from informconf where inf_cliente = '" + escaparSql(cliente.getCedula()) + "'";
                DB.executeSQLQuery(sql);
                if (DB.resultset.next()) {
                    b = true;
                    // A state of 0 shows the entry date; any other state shows the exit date.
                    if (DB.resultset.getInt("inf_estado") == 0) {
                        lbInformconf.setText("Ingreso en fecha " + ut.trim(DB.resultset.getString("inf_fechaingreso")));
                    } else {
                        lbInformconf.setText("Excluido en fecha " + ut.trim(DB.resultset.getString("inf_fechasalida")));
                    }
                } else {
                    lbInformconf.setText("No registrado en informconf");
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Error al buscar informconf !!!");
                e.printStackTrace();
                // Returning from the inner catch still runs the outer finally, so the DB
                // connection is closed on error as well.
                return false;
            }
        } finally {
            DB.desconecta();
        }
        return b;
    }

    /**
     * Lists the customer's confirmed, non-deleted sales with ven_tipo 1 under a "VENTAS CONTADO"
     * block, then rates the customer and recomputes the totals. The last two steps run even when
     * the query fails.
     */
    private void historialventascontados(String cedula) {

        try {
            //CONEXION
            Connection con = Conexion.conectar();

            // Both sides are trimmed and upper-cased, so the match ignores case and surrounding
            // blanks in the stored id.
            String sql = "select * from ventacab "
                    + "where trim(upper(ven_cliente)) = trim(upper(?)) "
                    + "and ven_confirmado = 1 "
                    + "and ven_tipo = 1 "
                    + "and ven_borrado = 0";
            PreparedStatement ps = con.prepareStatement(sql);
            // The id is bound as a parameter here rather than concatenated into the SQL text.
            ps.setString(1, cedula);
            ResultSet rs = ps.executeQuery();

            String divisor[] = {"----------------------------------------------------------------------------------------",
                "---------------------------", "---------------------------", "---------------------------", "---------------------------",
                "---------------------------"};
            String cabecera[] = {"VENTAS CONTADO", "---------------------------", "---------------------------", "---------------------------", "---------------------------",
                "---------------------------"};
            String lineaespacio[] = {"", "", "", "", "", ""};
            // The divider, title and blank spacer rows are added once, before the first sale, so a
            // customer with no sales gets no block at all.
            boolean yes = true;
            //WHILE
            while (rs.next()) {
                if (yes == true) {
                    modelo.addRow(divisor);
                    modelo.addRow(cabecera);
                    modelo.addRow(lineaespacio);
                    yes = false;
                }
                // Each sale fills the quota number, amount, paid and payment-date columns with
                // "0", puts the sale date under the due-date column and the sale total in column
                // 6. totalsaldo therefore adds the sale total to lbTotal and nothing to lbTotal1.
                String datos[] = {"Nº VENTA - " + rs.getString("ven_nro"), "0", "0", "0", "0", ut.trim(rs.getString("ven_fecha")), ut.cambDecimal(rs.getDouble("ven_total"))};
                modelo.addRow(datos);
            }
            //CERRAR
            ps.close();
            rs.close();
            con.close();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar ventas contado");
            ex.printStackTrace();
        }

        // verNivel reads the field text, which the caller has just set to the found customer's
        // cédula.
        verNivel(txtCodCliente.getText());
        totalsaldo();
    }

    /**
     * Empties the shared model from the last row to the first; the column headers stay.
     */
    private void vaciartabla() {
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            modelo.removeRow(i);
        }

    }

    /**
     * Loads the compiled report from the classpath and fills it with `list` through an in-memory
     * data source. Depending on the configured preview mode, it either shows the result in a
     * viewer (mode 0) or writes a PDF and opens it (mode 1). Any other mode fills nothing. The
     * date and both totals, formatted with ut.cambDecimal, are passed as parameters.
     */
    public void runReport(final List<String[]> list, double total, double total1) {

        try {
            // Obtengo la referencia al archivo maestro

            URL master = this.getClass().getResource("/reportes/reportextractocliente.jasper");

            System.out.println("master " + master);
            // A missing .jasper resource stops here with a message instead of failing later during
            // the fill.
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(this, "No encuentro el archivo del reporte maestro.");
                return;
            }

            // Lo cargo en memoria
            JasperReport masterReport = null;

            try {
                // The resource is a compiled report, so it is deserialized with JRLoader and not
                // compiled at run time.
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            // Ahora creo el parametro que le voy a pasar
            Map parametro = new HashMap();
            // Parameter names must match those declared in the report; "total" carries the value
            // that includes interest.
            parametro.put("fecha", ut.fechaActual());
            parametro.put("total", ut.cambDecimal(total));
            parametro.put("totalsininteres", ut.cambDecimal(total1));

            // Cursor over `list` that starts before the first row. next() advances it, and
            // getFieldValue maps each report field name to a fixed index of the current
            // nine-element row. An unknown field name yields null.
            JRDataSource data = new JRDataSource() {
                int inddet = -1;

                public boolean next() throws JRException {
                    // Pre-increment moves to the next row and reports whether it exists: with 3
                    // rows, next() returns true for indexes 0, 1 and 2, then false.
                    return ++inddet < list.size();
                }

                // The index order must match what buscarDatos writes into datoslista: 0 header
                // text, 1 articles, 2 quota amount, 3 quota number, 4 due date, 5 payment date or
                // days late, 6 interest paid, 7 amount paid, 8 amount to pay.
                public Object getFieldValue(JRField jrf) throws JRException {
                    Object value = null;

                    if ("cliente".equals(jrf.getName())) {
                        value = list.get(inddet)[0];
                    }
                    if ("articulos".equals(jrf.getName())) {
                        value = list.get(inddet)[1];
                    }
                    if ("monto".equals(jrf.getName())) {
                        value = list.get(inddet)[2];
                    }
                    if ("numerocuota".equals(jrf.getName())) {
                        value = list.get(inddet)[3];
                    }
                    if ("fechavencimiento".equals(jrf.getName())) {
                        value = list.get(inddet)[4];
                    }
                    if ("fechapago".equals(jrf.getName())) {
                        value = list.get(inddet)[5];
                    }
                    if ("interespagado".equals(jrf.getName())) {
                        value = list.get(inddet)[6];
                    }
                    if ("montototal".equals(jrf.getName())) {
                        value = list.get(inddet)[7];
                    }
                    if ("saldocuota".equals(jrf.getName())) {
                        value = list.get(inddet)[8];
                    }
                    return value;
                }
            };

            // Por ultimo muestro el reporte
            if(Conexion.getConf().getPc_tipoprevisualizacion()==0){
            // The viewer is created with exit-on-close set to false, so closing it leaves the
            // application running; the modal exclusion lets it be used while this modal dialog is
            // open.
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);

            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("HVN IMPORTACIONES  ");
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setExtendedState(jviewer.MAXIMIZED_BOTH);//maximiza ventana
            jviewer.setVisible(true); //pon la ventana visible
            } else if(Conexion.getConf().getPc_tipoprevisualizacion()==1){
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
                    String hora = "";
                    // The file name stamp is the current date and time with slashes and colons
                    // removed, so each export gets its own file name.
                    hora = ut.fechaActual().replace("/","") + ""+ut.getHora().replace(":", "");
                    JasperExportManager.exportReportToPdfFile(jasperPrint, "c:/REPORTES/rep"+hora+".pdf");
                    
                    try {
		File path = new File("c:/REPORTES/rep"+hora+".pdf");
		// Opens the exported PDF with the system's default application; an IOException from that
		// step is ignored.
		Desktop.getDesktop().open(path);
                } catch (IOException ex) {}
            } 
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
            j.printStackTrace();
        }
    }
    
    /**
     * Loads every quota of one sale, left-joined with its non-deleted receipts, so a quota paid in
     * several receipts yields several consecutive rows. Each row adds one table line and one
     * report line. The first row also fills the customer fields, and the totals and level are
     * recomputed at the end, also after an error.
     */
    private void buscarDatos(int numeroventa) {
        vaciartabla();
        String divisor[] = {"----------------------------------------------------------------------------------------",
                "---------------------------", "---------------------------", "---------------------------", "---------------------------",
                "---------------------------"};
            
            String lineaespacio[] = {"", "", "", "", "", ""};
            
            // The article list is built before the quota query, so every report line of the sale
            // carries the same article text.
            String articulos = articulos(numeroventa);
            
            // A fresh list is created on every search, so printing always covers only the last
            // sale loaded.
            lista = new ArrayList<String[]>();
        
        try {
            //CONEXION
            Connection con = Conexion.conectar();
            

            // The order by places the rows of one quota together, sorted by receipt number; the
            // ncuota check below relies on that grouping.
            String sql = "select vcta_fechavenci, vcta_totcuota, vcta_pagado, vcta_fechapago,  "
                    + "trim(upper(vcta_cliente)) as clicedula, vcta_entrega, vcta_interes, venc_numventa, vcta_numcuota, "
                    + "(trim(upper(cli_apelli))||' '||trim(upper(cli_nombre))) as cliente, cli_direc, cli_tel, cli_dircobro,"
                    + "cli_cedula, cli_zona, zon_descri,dr_monto, dr_fecha, dr_montointeres,  dr_nropago, vcta_fechaultpago "
                    + "from vencuota left join  det_recibo on (vcta_nrocredito = dr_numcredito and vcta_numcuota= dr_nrocuota and dr_borrado = 0)"
                    + " left join clientes on cli_cedula=vcta_cliente "
                    + "left join ventacre on vcta_nrocredito=venc_nro left join zona on cli_zona=zon_cod "
                    + "where venc_borrado = 0 "
                    + "and venc_tipoperacion <> 7 "
                    + " and venc_numventa = " + numeroventa
                    + " order by vcta_cliente,venc_numventa,vcta_numcuota,dr_nro";

            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();

            // cabecera marks whether the customer header has been written; ncuota holds the quota
            // number of the previous row.
            int cabecera = 0;
            int ncuota = 0;
            //WHILE
            while (rs.next()) {
                //MODELO 
                if (cabecera == 0) {
                    // This header text contains " - " followed by the sale number, which is what
                    // tablaMouseClicked parses on a double click.
                    String clientediv[] = {rs.getString("clicedula") + " " + rs.getString("cliente") + " NRO. VENTA - " + numeroventa, "", "", "", "", ""};

                    
                    modelo.addRow(clientediv);
                    modelo.addRow(lineaespacio);

                    // The customer fields come from the sale's own rows. With no rows they keep
                    // whatever they held, and verNivel below then uses that text.
                    txtCodCliente.setText(rs.getString("clicedula"));
                    txtCliNombre.setText(rs.getString("cliente"));

                    cabecera = 1;
                }

                // Days late for this row. It is computed only when ut.comparaFecha of the due date
                // against today is positive. A paid quota counts from the due date to the receipt
                // date, falling back to vcta_fechaultpago when no receipt joined. An unpaid quota
                // counts from vcta_fechaultpago to today.
                int dias = 0;
                if (rs.getInt("vcta_pagado") == 1) {
                    if (ut.comparaFecha(ut.stringData(rs.getString("vcta_fechavenci")),ut.getDate() ) > 0) {
                        String fecha = rs.getString("dr_fecha");
                        if(fecha==null){
                            fecha = rs.getString("vcta_fechaultpago");
                        }
                        dias = ut.comparaFecha(ut.stringData(rs.getString("vcta_fechavenci")), ut.stringData(fecha));
                    }
                } else {
                    if ((ut.comparaFecha(ut.stringData(rs.getString("vcta_fechavenci")), ut.getDate())) > 0) {
                        dias = ut.comparaFecha(ut.stringData(rs.getString("vcta_fechaultpago")),  ut.getDate());
                    }
                }
                // Negative results are clamped to 0, so early payments produce neither interest
                // nor a "D. ATR." count below zero.
                if (dias <= 0) {
                    dias = 0;
                }

                // When the quota number repeats, the previous row belongs to the same quota, so
                // its amount-to-pay cell is overwritten with "0,00". This leaves the amount only
                // on the last row of that quota. A first row with quota 0 matches the initial
                // ncuota and skips the overwrite.
                if (ncuota != rs.getInt("vcta_numcuota")) {
                    ncuota = rs.getInt("vcta_numcuota");
                } else {
                    if (ncuota > 0) {
                        modelo.setValueAt("0,00",  modelo.getRowCount() - 1, 6);
                    }
                }

                // Only unpaid quotas get an amount to pay: the quota minus its down payment, plus
                // late interest, plus the stored vcta_interes. Paid quotas show 0.
                double totalpagar = 0;
                if (rs.getInt("vcta_pagado") == 0) {
                    double montototal = rs.getDouble("vcta_totcuota") - rs.getDouble("vcta_entrega");
                    // The rate passed to ut.calculaPor is days late times the mora rate; e.g. 10
                    // days with getIntmora() = 0.5 passes 5.
                    double interes = ut.calculaPor(montototal, dias * in.getIntmora());
                    totalpagar = montototal + interes + rs.getDouble("vcta_interes");
                }

                // dr_nropago, dr_monto and dr_fecha are null for a quota with no receipt, because
                // of the left join.
                String dat[] = {rs.getString("dr_nropago"), rs.getString("vcta_numcuota"), ut.cambDecimal(rs.getDouble("vcta_totcuota")), ut.cambDecimal(rs.getDouble("dr_monto")),  rs.getString("dr_fecha"), rs.getString("vcta_fechavenci"), ut.cambDecimal(totalpagar)};
                modelo.addRow(dat);

                // Nine fields per report line, in the index order that runReport maps to field
                // names.
                String[] datoslista = new String[9];
                datoslista[0] =  rs.getString("clicedula") + " " + rs.getString("cliente") + " NRO. VENTA - " + numeroventa;
                datoslista[1] = articulos;
                datoslista[2] = ut.cambDecimal(rs.getDouble("vcta_totcuota"));
                datoslista[3] = rs.getString("vcta_numcuota");
                datoslista[4] = rs.getString("vcta_fechavenci");

                if(rs.getString("dr_fecha")!=null){
                    datoslista[5] = rs.getString("dr_fecha");
                } else {
                    // With no receipt date, the payment-date slot shows the days late instead,
                    // e.g. "D. ATR. 12".
                    datoslista[5] = "D. ATR. " + dias;
                }
                datoslista[6] = ut.cambDecimal(rs.getDouble("dr_montointeres"));
                datoslista[7] = ut.cambDecimal(rs.getDouble("dr_monto"));
                datoslista[8] = ut.cambDecimal(totalpagar);
                
                lista.add(datoslista);
            }
            //CERRAR
            ps.close();
            rs.close();
            con.close();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error ");
            ex.printStackTrace();
        }

        // Totals are computed before the rating; both read state that this method has just
        // written.
        totalsaldo();
        verNivel(txtCodCliente.getText());
    }
    
    /**
     * Returns the product descriptions of the sale's non-deleted detail lines joined with ", ". A
     * trailing separator is kept, e.g. "A, B, ". The result is the empty string when there are no
     * lines or the query fails.
     */
    private String articulos(int numventa){
        String lista = "";
        
        try {
            //CONEXION
            Connection con = Conexion.conectar();

            String sql = "select trim(upper(pro_detalle)) as detalle from ventadet "
                    + "left join productos on trim(upper(det_codprod)) = trim(upper(pro_codori)) where det_nro = " + numventa + ""
                    + " and det_borrado = 0";

            PreparedStatement ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();

            //WHILE
            while (rs.next()) {
                // Repeated string concatenation builds a new string per line.
                lista+= rs.getString("detalle") + ", ";
            }
            //CERRAR
            ps.close();
            rs.close();
            con.close();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error ");
            ex.printStackTrace();
        }
    
        return lista;
    }

    /**
     * Walks the grid from the bottom row up and skips rows whose column 6 is null or empty.
     * lbTotal gets the sum of column 6 over every remaining row. lbTotal1 gets column 2, the quota
     * amount, counted once per quota.
     */
    private void totalsaldo() {
        double totalsaldo = 0;
        double totalsaldosin = 0;
        for (int i = modelo.getRowCount() - 1; i >= 0; i--) {
            if (modelo.getValueAt(i, 6) != null) {
                if (modelo.getValueAt(i, 6).toString().length() > 0) {
                    totalsaldo += ut.cambNumero(modelo.getValueAt(i, 6).toString());
                    // A row counts toward the no-interest total only when its quota number differs
                    // from the row above. For quota 1 paid in two receipts (two rows) followed by
                    // unpaid quota 2 at 105.000, the quota amounts of 1 and 2 are each added once,
                    // while the column 6 sum is 0 + 0 + 105.000.
                    if (i == 0 || !modelo.getValueAt(i, 1).equals(modelo.getValueAt(i - 1, 1))) // una vez por cuota, no por recibo
                    totalsaldosin += ut.cambNumero(modelo.getValueAt(i, 2).toString());
                }
            }
        }
        // Both labels are written with ut.cambDecimal, the same text format that the print handler
        // parses back with ut.cambNumero.
        lbTotal.setText(ut.cambDecimal(totalsaldo));
        lbTotal1.setText(ut.cambDecimal(totalsaldosin));
    }
}
