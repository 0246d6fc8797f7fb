/*
 * Drives a gym front desk: clients go to an enabled or a disabled table by comparing their latest
 * quota due date, plus their allowed days, with today, and the chosen client's photo, weights and
 * coverage dates fill the panel below. txtCedula holds the current client, "0" meaning none.
 * carLista, busCli and carListaImpresion rebuild the shared habilitados and inhabilitados lists,
 * and ini resets and reloads. Keys on any component pass through botonGen to the buttons. A camera
 * session runs while the timer t is non-null: jButton2 starts it, captura requests one face photo,
 * and ini ends it.
 */
package View;

import Controler.DAOPanControl;

import Luxand.FSDK;
import Luxand.FSDKCam;

import Model.ClienteVO;
import Model.PanControlVO;
import Model.UsuarioVO;

import Util.DialogoAviso;
import Util.FormCargando;
import Util.TableModel;
import Util.utLib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

import jdbc.Conexion;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Top-level desk window. Closing does not happen directly but goes through salir, so the window
 * stays open until the user confirms.
 */
public class FormPanClientesGym extends javax.swing.JFrame {

    /**
     * Creates new form FormPanClientesGym
     */
    public FormPanClientesGym(java.awt.Frame parent, boolean modal) {
        // The components must exist before tabPopular swaps in the column models and before ini
        // fills the fields and tables.
        initComponents();    
        // The models must be installed before ini, because ini ends in carLista, which adds rows
        // to modelo1 and modelo2.
        tabPopular();
         // This placeholder picture is shown while no client is loaded, scaled to 160 by 140 by
         // ajustarImagen. carLista and busCli restore the same image when they clear the
         // selection.
         lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
         // Clears the form and loads up to 50 clients into the two tables. At this point no camera
         // session exists yet, so the shutdown branch in ini is skipped.
         ini();
          // With company code 52 in the configuration, the calling frame is hidden. In salir, the
          // same code together with business type 7 makes closing exit the whole process instead
          // of only disposing this frame.
          if (Conexion.getConf().getPc_empresa() == 52 && parent != null){
            parent.setVisible(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured, so the listeners and constraints below
        // can refer to any of them.
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla2 = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tabla1 = new javax.swing.JTable();
        btnCobranza = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        btnCliente = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        lbEstado = new javax.swing.JLabel();
        lbFoto = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtCedula = new javax.swing.JTextField();
        lbDescripcion = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtPesoActual = new javax.swing.JTextField();
        txtPesoInicial = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtDias = new javax.swing.JTextField();
        txtModalidad = new javax.swing.JTextField();
        txtCuota = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtFechaIngreso = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtDesde = new javax.swing.JTextField();
        txtHasta = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtDifpeso = new javax.swing.JTextField();
        lbFlecha = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        btnAbrir = new javax.swing.JButton();
        btnAnular = new javax.swing.JButton();
        btnReimprimir = new javax.swing.JButton();
        btnEstado = new javax.swing.JButton();
        btnCobros = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        lbcodigo = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        btnCierreCaja = new javax.swing.JButton();
        btnGastos = new javax.swing.JButton();
        btnCajaChica = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        btnImprimirhabilitados = new javax.swing.JButton();

        // Closing is not automatic. windowClosing calls salir, which asks for confirmation and
        // then disposes the frame or exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // Almost every focusable component gets a keyPressed listener that forwards to botonGen,
        // so the function-key shortcuts work whichever control has focus.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel1KeyPressed(evt);
            }
        });
        // AbsoluteLayout places each child at the x, y, width and height of its
        // AbsoluteConstraints, and a width or height of -1 uses the component's preferred size.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setBackground(new java.awt.Color(204, 0, 0));
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("CLIENTES INHABILITADOS");
        jLabel1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, java.awt.Color.white, null, null));
        jLabel1.setOpaque(true);
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, 250, 20));

        jLabel2.setBackground(new java.awt.Color(51, 153, 0));
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("CLIENTES HABILITADOS");
        jLabel2.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, java.awt.Color.white, null, null));
        jLabel2.setOpaque(true);
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 250, 20));

        // Placeholder four-column model. tabPopular replaces it with modelo2 and the three real
        // columns.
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
        // A click loads the clicked row of the disabled table into the detail panel through
        // inhabilitado.
        tabla2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla2MouseClicked(evt);
            }
        });
        tabla2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                tabla2FocusGained(evt);
            }
        });
        // Arrow keys are handled on release, after JTable has already moved the selection, so
        // inhabilitado reads the new row. Key presses only go to botonGen.
        tabla2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla2KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tabla2KeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tabla2);

        // The disabled table sits on the right at x 460, and the enabled table on the left at x
        // 10.
        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 40, 460, 250));

        tabla1.setModel(new javax.swing.table.DefaultTableModel(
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
        // Same wiring as tabla2, but rows load through habilitado and get the enabled badge.
        tabla1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla1MouseClicked(evt);
            }
        });
        tabla1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                tabla1FocusGained(evt);
            }
        });
        tabla1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tabla1KeyReleased(evt);
            }
        });
        jScrollPane2.setViewportView(tabla1);

        jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 420, 250));

        // Each button caption names the function key that botonGen maps to it. The button's own
        // key listener sends keys back to botonGen, so shortcuts still work after a button gains
        // focus.
        btnCobranza.setText("F6 COBRANZAS");
        btnCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobranzaActionPerformed(evt);
            }
        });
        btnCobranza.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCobranzaKeyPressed(evt);
            }
        });
        jPanel1.add(btnCobranza, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 530, 130, -1));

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
        jPanel1.add(btnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 530, 100, -1));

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
        jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(797, 530, -1, -1));

        btnCliente.setText("F5 CLIENTES");
        btnCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClienteActionPerformed(evt);
            }
        });
        btnCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnClienteKeyPressed(evt);
            }
        });
        jPanel1.add(btnCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 530, 120, -1));

        // jPanel2 is the client detail area below the tables: search, cedula, photo, measurements,
        // coverage dates and the action buttons on the right.
        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jPanel2KeyPressed(evt);
            }
        });
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setText("F3 NOMBRE / CEDULA");
        jPanel2.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 140, 20));

        // Enter in the search box reloads both tables filtered by its text.
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBuscarKeyPressed(evt);
            }
        });
        jPanel2.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 310, -1));

        lbEstado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbEstado.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbEstado.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Clicking the photo-count label asks the running camera session to save the next frame
        // with a detected face. With no session active it does nothing.
        lbEstado.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbEstadoMouseClicked(evt);
            }
        });
        lbEstado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbEstadoKeyPressed(evt);
            }
        });
        // lbEstado shows the photo count as text and the enabled or disabled badge as icon at the
        // same time, both centred.
        jPanel2.add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(850, 10, 50, 40));

        lbFoto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbFoto.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbFoto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lbFotoKeyPressed(evt);
            }
        });
        jPanel2.add(lbFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 160, 100));

        jLabel5.setText("DIF. PESO:");
        jPanel2.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 190, 90, 20));

        // The text "0" marks that no client is selected. Cobranza, estado and the Enter lookup all
        // refuse to act on it.
        txtCedula.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCedula.setText("0");
        // Selecting all on focus lets a newly typed cedula replace the previous one.
        txtCedula.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCedulaFocusGained(evt);
            }
        });
        txtCedula.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCedulaKeyPressed(evt);
            }
        });
        jPanel2.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 130, -1));
        // lbDescripcion holds the client's full name. btnCobranza passes this text as the name to
        // FormCobroGym.
        jPanel2.add(lbDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 310, 20));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel6.setText("DATOS DE CLIENTE CONSULTADO");
        jPanel2.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 10, 260, -1));

        jLabel7.setText("CEDULA");
        jPanel2.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 60, 20));

        jLabel8.setText("DIAS:");
        jPanel2.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 160, 70, 20));

        // Read-only detail fields. recDatos, carPesos and carFechahabilitado fill them, and ini
        // resets them.
        txtPesoActual.setEditable(false);
        txtPesoActual.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtPesoActual.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPesoActualKeyPressed(evt);
            }
        });
        jPanel2.add(txtPesoActual, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 130, 120, -1));

        txtPesoInicial.setEditable(false);
        txtPesoInicial.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtPesoInicial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPesoInicialKeyPressed(evt);
            }
        });
        jPanel2.add(txtPesoInicial, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 100, 120, -1));

        jLabel9.setText("PESO INICIAL:");
        jPanel2.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 100, 90, 20));

        jLabel10.setText("MODALIDAD:");
        jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 100, 70, 20));

        // The TELEFONO caption sits next to txtCuota, which recDatos fills from cli_telab.
        jLabel11.setText("TELEFONO:");
        jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 130, 70, 20));

        txtDias.setEditable(false);
        txtDias.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtDias.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiasKeyPressed(evt);
            }
        });
        jPanel2.add(txtDias, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 160, 140, -1));

        txtModalidad.setEditable(false);
        txtModalidad.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtModalidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtModalidadKeyPressed(evt);
            }
        });
        jPanel2.add(txtModalidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 100, 140, -1));

        txtCuota.setEditable(false);
        txtCuota.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCuota.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCuotaKeyPressed(evt);
            }
        });
        jPanel2.add(txtCuota, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 130, 140, -1));

        jLabel12.setText("PESO ACTUAL:");
        jPanel2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 130, 90, 20));

        txtFechaIngreso.setEditable(false);
        txtFechaIngreso.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtFechaIngreso.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaIngresoKeyPressed(evt);
            }
        });
        jPanel2.add(txtFechaIngreso, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 160, 120, -1));

        jLabel4.setText("HASTA:");
        jPanel2.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 70, -1, -1));

        jLabel13.setText("HABILITADO DESDE:");
        jPanel2.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 70, -1, -1));

        txtDesde.setEditable(false);
        txtDesde.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel2.add(txtDesde, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 70, 120, -1));

        txtHasta.setEditable(false);
        txtHasta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel2.add(txtHasta, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 70, 140, -1));

        jLabel14.setText("FECHA INGRESO:");
        jPanel2.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 160, 90, 20));

        txtDifpeso.setEditable(false);
        txtDifpeso.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel2.add(txtDifpeso, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 190, 120, -1));

        lbFlecha.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Initial arrow image. ini clears it, and habilitado, inhabilitado and busCli set an up or
        // down arrow after comparing the weights.
        lbFlecha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))); // NOI18N
        jPanel2.add(lbFlecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(433, 191, 20, 20));

        // Opens the separate detection form. Any exception while creating or showing it is
        // displayed in a dialog.
        jButton1.setText("RECONOCIMIENTO");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 220, 140, -1));

        btnAbrir.setText("F7 ABRIR");
        btnAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirActionPerformed(evt);
            }
        });
        btnAbrir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAbrirKeyPressed(evt);
            }
        });
        jPanel2.add(btnAbrir, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 70, 180, -1));

        btnAnular.setText("F9 ANULAR");
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        btnAnular.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAnularKeyPressed(evt);
            }
        });
        jPanel2.add(btnAnular, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 100, 180, -1));

        btnReimprimir.setText("F12 REIMPRIMIR");
        btnReimprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReimprimirActionPerformed(evt);
            }
        });
        btnReimprimir.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnReimprimirKeyPressed(evt);
            }
        });
        jPanel2.add(btnReimprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 130, 180, -1));

        btnEstado.setText("F10 ESTADO");
        btnEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstadoActionPerformed(evt);
            }
        });
        btnEstado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnEstadoKeyPressed(evt);
            }
        });
        jPanel2.add(btnEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 160, 180, -1));

        btnCobros.setText("F3 COBROS REALIZADOS");
        btnCobros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCobrosActionPerformed(evt);
            }
        });
        btnCobros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCobrosKeyPressed(evt);
            }
        });
        jPanel2.add(btnCobros, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 190, 180, -1));

        // Starts the camera preview and capture session inside lbFoto, handled by
        // jButton2ActionPerformed.
        jButton2.setText("ACTUALIZAR");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 40, 110, -1));

        jLabel15.setText("CODIGO:");
        jPanel2.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, -1, -1));
        jPanel2.add(lbcodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 190, 100, 20));

        // Writes and launches a database dump batch aimed at a removable drive, handled by
        // jButton3ActionPerformed.
        jButton3.setText("COP. RESPALDO");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 190, 140, -1));

        // The detail panel spans the full width below the two tables.
        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 910, 220));

        btnCierreCaja.setText("F2 CIERRE DE CAJA");
        btnCierreCaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCierreCajaActionPerformed(evt);
            }
        });
        btnCierreCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCierreCajaKeyPressed(evt);
            }
        });
        jPanel1.add(btnCierreCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 530, 160, -1));

        btnGastos.setText("F4 GASTOS");
        btnGastos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGastosActionPerformed(evt);
            }
        });
        btnGastos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGastosKeyPressed(evt);
            }
        });
        jPanel1.add(btnGastos, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 530, 100, -1));

        btnCajaChica.setText("F1 CAJ. CHICA");
        btnCajaChica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCajaChicaActionPerformed(evt);
            }
        });
        btnCajaChica.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCajaChicaKeyPressed(evt);
            }
        });
        jPanel1.add(btnCajaChica, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 530, 120, -1));

        btnImprimir.setText("IMPRIMIR");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        // This print button, above the disabled table, prints the disabled list.
        // btnImprimirhabilitados, above the enabled table, prints the enabled one.
        jPanel1.add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 10, 110, -1));

        btnImprimirhabilitados.setText("IMPRIMIR");
        btnImprimirhabilitados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirhabilitadosActionPerformed(evt);
            }
        });
        jPanel1.add(btnImprimirhabilitados, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 130, -1));

        // jPanel1 stretches horizontally from a 931-pixel default and keeps a fixed 568-pixel
        // height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 931, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 568, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // The frame is sized to 967 by 606 and centred on screen.
        setSize(new java.awt.Dimension(967, 606));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Puts the cursor in the search box so a name or cedula can be typed right away.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        txtBuscar.requestFocus();
    }//GEN-LAST:event_formWindowOpened

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        salir();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * ini runs once show() returns, reloading the tables so clients added or edited there can
     * appear. If that form does not block, the reload happens before the user works in it.
     */
    private void btnClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnClienteActionPerformed
        FormClientesGym fc  = new FormClientesGym(null, "");
        fc.show();
        ini();
    }//GEN-LAST:event_btnClienteActionPerformed

    /**
     * Requires a selected client. If the client has no ventacre row of operation type 15,
     * regCliente inserts one before the payment form opens. The form receives only the cedula and
     * the displayed name.
     */
    private void btnCobranzaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCobranzaActionPerformed
        if (txtCedula.getText().length() > 0 && !txtCedula.getText().equals("0")){
            if (!isRegistrado()){
                regCliente();
            }
            ClienteVO c = new ClienteVO();
            c.setCedula(txtCedula.getText());
            c.setNombre(lbDescripcion.getText());
            FormCobroGym fg = new FormCobroGym(null, true, c);
            fg.show();
            // Reloads the lists so that a new payment, which can move the client's latest due
            // date, is reflected in which table the client appears.
            ini();
        }
    }//GEN-LAST:event_btnCobranzaActionPerformed

    private void tabla1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla1MouseClicked
        habilitado();
    }//GEN-LAST:event_tabla1MouseClicked

    private void tabla2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla2MouseClicked
        inhabilitado();
    }//GEN-LAST:event_tabla2MouseClicked

    /**
     * Enter rebuilds both tables from the search text. Every key, Enter included, also goes
     * through botonGen for the shortcuts.
     */
    private void txtBuscarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER){
            carLista();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtBuscarKeyPressed

    /**
     * Cancel is a full reset: fields, camera session and both tables return to their opening
     * state.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        ini();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Arrow keys are read on release, after the selection has moved. Other released keys are
     * ignored here.
     */
    private void tabla1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla1KeyReleased
        if (evt.getKeyCode() == evt.VK_UP || evt.getKeyCode() == evt.VK_DOWN){
            habilitado();
        }
    }//GEN-LAST:event_tabla1KeyReleased

    private void tabla2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla2KeyReleased
        if (evt.getKeyCode() == evt.VK_UP || evt.getKeyCode() == evt.VK_DOWN){
            inhabilitado();
        }
    }//GEN-LAST:event_tabla2KeyReleased

    private void tabla1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla1KeyPressed
       botonGen(evt);
    }//GEN-LAST:event_tabla1KeyPressed

    private void tabla2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_tabla2KeyPressed

    /**
     * Enter with a real cedula runs an exact-match lookup that also fills the detail panel. With
     * empty text or "0", the key only goes on to botonGen.
     */
    private void txtCedulaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCedulaKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER && txtCedula.getText().length() > 0 && !txtCedula.getText().equals("0") ){
            busCli();
        }
        botonGen(evt);
    }//GEN-LAST:event_txtCedulaKeyPressed

    private void txtPesoInicialKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPesoInicialKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtPesoInicialKeyPressed

    private void txtModalidadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtModalidadKeyPressed
       botonGen(evt);
    }//GEN-LAST:event_txtModalidadKeyPressed

    private void txtCuotaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCuotaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtCuotaKeyPressed

    private void txtDiasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiasKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtDiasKeyPressed

    private void txtFechaIngresoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechaIngresoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtFechaIngresoKeyPressed

    private void txtPesoActualKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPesoActualKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_txtPesoActualKeyPressed

    private void jPanel2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel2KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel2KeyPressed

    private void lbFotoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbFotoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbFotoKeyPressed

    private void lbEstadoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lbEstadoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_lbEstadoKeyPressed

    private void jPanel1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jPanel1KeyPressed
        botonGen(evt);
    }//GEN-LAST:event_jPanel1KeyPressed

    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_formKeyPressed

    private void btnCierreCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCierreCajaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCierreCajaKeyPressed

    private void btnGastosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGastosKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnGastosKeyPressed

    private void btnClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnClienteKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnClienteKeyPressed

    private void btnCobranzaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCobranzaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCobranzaKeyPressed

    private void btnCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCancelarKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCancelarKeyPressed

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSalirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnSalirKeyPressed

    /**
     * The cash-closing form is logged in as the current session user before it is shown.
     * Conexion.getUsua must therefore be non-null, which main ensures for standalone runs.
     */
    private void btnCierreCajaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCierreCajaActionPerformed
        FormArqueoGym fg = new FormArqueoGym(null, true);
        fg.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
        fg.show();
    }//GEN-LAST:event_btnCierreCajaActionPerformed

    /**
     * Same login pattern as the cash-closing form, here for the expenses form.
     */
    private void btnGastosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGastosActionPerformed
       FormGasto g = new FormGasto (null,true);
       g.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
       g.show();
    }//GEN-LAST:event_btnGastosActionPerformed

    private void btnCajaChicaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCajaChicaKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCajaChicaKeyPressed

    private void btnCajaChicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCajaChicaActionPerformed
        FormCajaChica fc = new FormCajaChica(null, true);
        fc.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
        fc.show();
    }//GEN-LAST:event_btnCajaChicaActionPerformed

    /**
     * The worker thread is started before fc.show(), so the loading dialog can wait while the
     * query and printing run. The thread disposes fc when it finishes. Nothing is printed when the
     * disabled list is empty.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        final FormCargando fc = new FormCargando(null, true);
        Thread t = new Thread() {
            @Override
            public void run() {
                // Reloads the lists without the 50-row limit, using the current search text, so
                // the printout covers every match rather than only what the table shows.
                carListaImpresion();
                if (inhabilitados.size() > 0){
                    runReport(inhabilitados,1);
                }
                fc.dispose();
            }
        };
        t.start();
        fc.show();
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Same flow as btnImprimir, but prints the enabled list with report type 0.
     */
    private void btnImprimirhabilitadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirhabilitadosActionPerformed
        final FormCargando fc = new FormCargando(null, true);
        Thread t = new Thread() {
            @Override
            public void run() {
                carListaImpresion();
                if (habilitados.size() > 0){
                    runReport(habilitados,0);
                }
                fc.dispose();
            }
        };
        t.start();
        fc.show();
    }//GEN-LAST:event_btnImprimirhabilitadosActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
            FormDeteccion FD = new FormDeteccion(null, true);
           FD.show();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Runs the door-open batch and the timed keystroke sequence in abrePuerta.
     */
    private void btnAbrirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbrirActionPerformed
        abrePuerta();
    }//GEN-LAST:event_btnAbrirActionPerformed

    private void btnReimprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReimprimirActionPerformed
        try {
            FromReimRecibo ri = new FromReimRecibo(null, true);
            ri.show();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error al abrir formulario " + ex);
            ex.printStackTrace();
        }
    }//GEN-LAST:event_btnReimprimirActionPerformed

    /**
     * Asks for the administrator password and compares it, trimmed on both sides, with pc_elisena
     * from the configuration. Pressing cancel returns null and ends in the same error message as a
     * wrong entry.
     */
    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed
        String sena = JOptionPane.showInputDialog("Favor ingrese sena de Administrador .!");
        if (sena != null && ut.trim(sena).equals(ut.trim(Conexion.getConf().getPc_elisena())) ){
            FromAnRecibo r = new FromAnRecibo(null, true);
            r.Login(Conexion.getUsua().getCodigo(), true, Conexion.getUsua());
            r.show();
        }else {
            JOptionPane.showMessageDialog(null, "Seña incorrecta .!");
        }        
    }//GEN-LAST:event_btnAnularActionPerformed

    /**
     * Shows the account state of the selected client. Nothing happens when the cedula field is
     * empty or "0".
     */
    private void btnEstadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstadoActionPerformed
        if (txtCedula.getText().length() > 0 && !txtCedula.getText().equals("0")){
            FConEstadoCliGym fe = new FConEstadoCliGym(null, true);
            fe.setCliente(txtCedula.getText());
            fe.show();
        }
    }//GEN-LAST:event_btnEstadoActionPerformed

    private void txtCedulaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCedulaFocusGained
        txtCedula.selectAll();
    }//GEN-LAST:event_txtCedulaFocusGained

    private void btnAbrirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAbrirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnAbrirKeyPressed

    private void btnAnularKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAnularKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnAnularKeyPressed

    private void btnReimprimirKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnReimprimirKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnReimprimirKeyPressed

    /**
     * Unlike the other forms opened here, FormConCuotasGym receives this frame as its owner.
     */
    private void btnCobrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCobrosActionPerformed
        FormConCuotasGym fc = new FormConCuotasGym(this,true);
        fc.show();
    }//GEN-LAST:event_btnCobrosActionPerformed

    private void btnEstadoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnEstadoKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnEstadoKeyPressed

    private void btnCobrosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnCobrosKeyPressed
        botonGen(evt);
    }//GEN-LAST:event_btnCobrosKeyPressed

    /**
     * Closing is routed here because the default close operation does nothing.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        salir();
    }//GEN-LAST:event_formWindowClosing

    /**
     * A null timer means no camera session is running. The Timer is created before iniCaptura
     * because iniCaptura schedules the frame task on it. Further clicks do nothing until ini, or a
     * missing camera, sets t back to null.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        if (t == null){
            t = new Timer();
            iniCaptura();
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void tabla1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tabla1FocusGained
    }//GEN-LAST:event_tabla1FocusGained

    private void tabla2FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tabla2FocusGained
    }//GEN-LAST:event_tabla2FocusGained

    /**
     * Only acts while a camera session exists. Otherwise clicking the badge is ignored.
     */
    private void lbEstadoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lbEstadoMouseClicked
        if (t != null ){
            captura();
        }
    }//GEN-LAST:event_lbEstadoMouseClicked

    /** Guarda la cantidad de fotos del cliente (lbEstado), despues de guardar la foto. */
    private void actCantfotos() {
            // Skips when no client is selected or the label is empty or "0". Otherwise the label
            // text, trimmed and parsed as an int, is written to cli_cantfotos. A non-numeric label
            // throws inside the try and ends in the error dialog.
            if (txtCedula.getText().length() > 0 && !txtCedula.getText().equals("0") && lbEstado.getText().length() > 0 && !lbEstado.getText().equals("0")){
                try {
                    Connection conn = Conexion.conectar();
                    PreparedStatement ps = conn.prepareStatement("update clientes set cli_cantfotos = ? where cli_cedula = ?");
                    ps.setInt(1, Integer.parseInt(ut.trim(lbEstado.getText())));
                    ps.setString(2, txtCedula.getText());
                    ps.executeUpdate();
                    ps.close();
                    conn.close();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Error al actualizar cliente " + e);
                    e.printStackTrace();
                }
            }
    }

    /**
     * Looks for a removable drive whose display name contains "copias". When one is found, it
     * writes C:\fichero.bat, which moves to the PostgreSQL bin folder and runs pg_dump of the
     * postgres database onto that drive, then launches the batch in a console.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        boolean end = true;
        PanControlVO conf = DAOPanControl.busca();
        File[] roots = null;
        String dir = "C:\\";
        // ok only becomes true on Windows when a matching drive is found. On Linux the /media
        // entries are just printed, so the "USB not found" message follows.
        boolean ok = false;
        FileSystemView fs = FileSystemView.getFileSystemView();
        if (System.getProperties().getProperty("os.name").toLowerCase().contains("windows")) {
            roots = File.listRoots();
            for (File file : roots) {
                String descricao = fs.getSystemTypeDescription(file);
                if (descricao != null) {
                    // The type description is compared against a Spanish suffix, so the match
                    // depends on the system language. When several drives match, the last one in
                    // listRoots order wins.
                    if (descricao.endsWith("extraíble")) {
                        if (fs.getSystemDisplayName(file).toLowerCase().contains("copias")) {
                            System.out.println(file.getAbsolutePath());
                            dir = file.getAbsolutePath();
                            ok = true;
                        }
                    }
                }
            }
        } else if (System.getProperties().getProperty("os.name").toLowerCase().contains("linux")) {
            roots = fs.getFiles(new File("/media/"), true);
            for (File file : roots) {
                System.out.println(file.getAbsolutePath());
            }
        }
        if (ok){
            try {
                PrintWriter b = new PrintWriter("C:\\fichero.bat");
                b.println("C:");                
                // pc_soperativo picks the install folder. The values 1, 0 and 3 each have a path,
                // and any other value writes no cd line, leaving the console at the root of C:.
                if (conf.getPc_soperativo() == 1){
                    b.println("cd C:\\Program Files\\PostgreSQL\\9.0\\bin");
                }else if (conf.getPc_soperativo() == 0){
                    b.println("cd C:\\Archivos de Programa\\PostgreSQL\\9.0\\bin");
                }else if (conf.getPc_soperativo() == 3){
                    b.println("cd C:\\Program Files (x86)\\PostgreSQL\\9.0\\bin");
                }
                
                b.println("set PGPASSWORD=CHANGE_ME");
                // The dump goes to the first two characters of the drive path, for example "E:"
                // from "E:\". The file is named after today's date and the time, with "/" and ":"
                // turned into "-" so the name is valid on Windows. The option -F c writes the
                // custom archive format, and -b includes large objects.
                b.println("pg_dump -i -h localhost -p 5432 -U postgres -F c -b -v -f "+ dir.substring(0, 2)+ "\\" + ut.fechaActual().replace("/", "-") + "_" + ut.getHora().replace(":", "-") + ".backup postgres");
                b.println("exit");
                b.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }
            try {
                // /K keeps the launching console open, while start runs the batch in its own
                // window, which the batch's last line closes.
                Runtime.getRuntime().exec("cmd.exe /K start C:\\fichero.bat");
            } catch (IOException ex) {
                Logger.getLogger(FormPancontrol.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, ex);
            }
        }else{
            JOptionPane.showMessageDialog(null, "Dispositivo USB no Localizado");
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus when it is installed. Otherwise the default look and feel stays,
            // and an exception is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FormPanClientesGym.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FormPanClientesGym.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FormPanClientesGym.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FormPanClientesGym.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Installs an empty user, so the buttons that call Conexion.getUsua().getCodigo()
                // have an object to read when the frame runs on its own.
                Conexion.setUsua(new UsuarioVO());
                FormPanClientesGym dialog = new FormPanClientesGym(null, true);
                // In a standalone run, closing the window ends the process through this listener,
                // in addition to the form's own salir handler.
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
    private javax.swing.JButton btnAbrir;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnCajaChica;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnCierreCaja;
    private javax.swing.JButton btnCliente;
    private javax.swing.JButton btnCobranza;
    private javax.swing.JButton btnCobros;
    private javax.swing.JButton btnEstado;
    private javax.swing.JButton btnGastos;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnImprimirhabilitados;
    private javax.swing.JButton btnReimprimir;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lbDescripcion;
    private javax.swing.JLabel lbEstado;
    private javax.swing.JLabel lbFlecha;
    private javax.swing.JLabel lbFoto;
    private javax.swing.JLabel lbcodigo;
    private javax.swing.JTable tabla1;
    private javax.swing.JTable tabla2;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JTextField txtCedula;
    private javax.swing.JTextField txtCuota;
    private javax.swing.JTextField txtDesde;
    private javax.swing.JTextField txtDias;
    private javax.swing.JTextField txtDifpeso;
    private javax.swing.JTextField txtFechaIngreso;
    private javax.swing.JTextField txtHasta;
    private javax.swing.JTextField txtModalidad;
    private javax.swing.JTextField txtPesoActual;
    private javax.swing.JTextField txtPesoInicial;
    // End of variables declaration//GEN-END:variables

    private TableModel modelo1 = new TableModel();
    /**
     * Backs tabla2, the disabled clients, while modelo1 backs tabla1, the enabled ones. Both are
     * emptied row by row before each reload.
     */
    private TableModel modelo2 = new TableModel();
    private utLib ut = new utLib();
    /**
     * Rows of {cedula, name, days} for the enabled clients. carLista, busCli and carListaImpresion
     * each replace this list, and the print buttons read it from their worker thread.
     */
    private List<String[]> habilitados;
    /**
     * Disabled counterpart of habilitados. Every row added to it carries "0" in the days column.
     */
    private List<String[]> inhabilitados;
    // variable para la deteccion
    private List<FSDK.FSDK_FaceTemplate.ByReference> faceTemplates;
    /**
     * Frame handle filled by the timer task on each tick and freed after each successful grab.
     */
    private FSDK.HImage imageHandle;
    /**
     * Holds the last frame in which a face was detected, for saving to disk. It is reset to null
     * at each converted frame, before the preview is drawn.
     */
    private BufferedImage bufImage;
    private Image awtImage1[];
    /**
     * Opened by iniCaptura and closed by ini when the session ends.
     */
    private FSDKCam.HCamera cameraHandle;
    /**
     * Photo count read from cli_cantfotos by recDatos for the loaded client. New photos are
     * numbered starting from it.
     */
    private int numfotos = 0;
    /**
     * Camera session timer. It is non-null while a session runs, and jButton2,
     * lbEstadoMouseClicked and ini all test it.
     */
    private java.util.Timer t;
    /**
     * Cleared at the start of each frame tick and restored at its end. A tick that finds it
     * cleared cancels the task.
     */
    private boolean okTimer1 = true;
    /**
     * Set by captura and cleared by the frame task only after it has saved a frame containing a
     * detected face.
     */
    private boolean okCapturar = false;

    /**
     * Gives both tables the same three columns and widths, then installs the row-colour renderers:
     * green for tabla1, red for tabla2.
     */
    private void tabPopular() {
        String[] col = {"CEDULA", "NOMBRE Y APELLIDO", "SALDO +"};
        // A null data vector leaves each model with the column names and no rows.
        modelo1.setDataVector(null, col);
        modelo2.setDataVector(null, col);
        tabla1.setModel(modelo1);
        tabla2.setModel(modelo2);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(200);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(60);
        tabla2.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabla2.getColumnModel().getColumn(1).setPreferredWidth(200);
        tabla2.getColumnModel().getColumn(2).setPreferredWidth(60);
        // Registered for Object.class, the class JTable falls back to for any column without a
        // more specific renderer.
        tabla2.setDefaultRenderer(Object.class,
                new FormPanClientesGym.RenderRojo());
        tabla1.setDefaultRenderer(Object.class,
                new FormPanClientesGym.RenderVerde());
    }

    /**
     * Clears the selection and both tables, then loads up to 50 non-deleted clients, excluding the
     * name OCASIONAL and optionally filtered by txtBuscar. Each client goes into the enabled or
     * the disabled table and the matching list.
     */
    private void carLista() {
        habilitados = new ArrayList();
        inhabilitados = new ArrayList();    
        txtCedula.setText("0");
        lbEstado.setText("");
        lbDescripcion.setText("");
        lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
        try {
            Connection conn = Conexion.conectar();
            // reg counts the client's ventacre rows. fechaultima is the due date of the client's
            // highest-numbered non-deleted vencuota row, or null when the client has none.
            String sql = "select cli_cedula, cli_nombre, cli_apelli, cli_dias, (select count(venc_nro) as registrado from ventacre where venc_cliente = cli_cedula) as reg, "+
                         "(select vcta_fechavenci from vencuota where vcta_nro = (select max(vcta_nro) from vencuota where trim(vcta_cliente) = trim(cli_cedula) and vcta_borrado = 0)) as fechaultima "+
                          " from clientes  where cli_nombre <> 'OCASIONAL' and cli_borrado = 0";
            if (txtBuscar.getText().length() > 0){
                // One pattern is matched with ilike against "name surname" and against the cedula,
                // so the search ignores case and can hit either.
                sql = sql + " and (trim(cli_nombre) || ' ' || trim(cli_apelli) ilike ? or cli_cedula ilike ?)";
            }
            // The limit keeps the on-screen list short. carListaImpresion runs the same query
            // without it.
            sql = sql + " limit 50";
            System.out.println(sql);
            PreparedStatement ps = conn.prepareStatement(sql);
            if (txtBuscar.getText().length() > 0){
                // Wrapping the text in % makes this a contains match: typing "ana" finds any full
                // name or cedula containing that text.
                ps.setString(1, "%" + txtBuscar.getText() + "%");
                ps.setString(2, "%" + txtBuscar.getText() + "%");
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String dat[] = new String[3];
                dat[0] = ut.trim(rs.getString("cli_cedula"));
                dat[1] = ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli"));                
                // A client can only be enabled with at least one ventacre row and a non-empty last
                // due date. Otherwise the row goes to the disabled table with days "0".
                if (rs.getInt("reg") > 0 && ut.trim(rs.getString("fechaultima")).length() > 0) {
                    Date d = ut.stringData(ut.trim(rs.getString("fechaultima")));
                    // Date is lenient, so adding days past month end rolls forward: day 25 of a
                    // 31-day month plus 10 days becomes day 4 of the next month.
                    d.setDate(d.getDate() + rs.getInt("cli_dias"));                    
                    // dias is whatever ut.comparaFecha returns for today against the coverage end
                    // d. It becomes the days column for enabled rows.
                    int dias = (ut.comparaFecha(ut.stringData(ut.fechaActual()), d));
                    // A row is disabled when dias is not positive, except when d formats to
                    // today's date string. So coverage ending today still shows as enabled, with
                    // its dias value.
                    if (dias <=0 && !ut.fechaActual().equals(ut.dataString(d))  ){
                        dat[2] = "0";
                        modelo2.addRow(dat);
                        inhabilitados.add(dat);
                    }else{
                        dat[2] = String.valueOf(dias);
                        modelo1.addRow(dat);
                        habilitados.add(dat);
                    }
                } else {
                    dat[2] = "0";
                    modelo2.addRow(dat);
                    inhabilitados.add(dat);
                }
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar lista clientes");
            e.printStackTrace();
        }
    }

    /**
     * Looks for any ventacre row of operation type 15 for the current cedula. A query error shows
     * a dialog and returns false, which makes btnCobranza call regCliente.
     */
    private boolean isRegistrado(){
        try {
            Connection conn = Conexion.conectar();
            String sql = "select venc_nro from ventacre where venc_cliente = ? and venc_tipoperacion = 15";            
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, txtCedula.getText());
            ResultSet rs = ps.executeQuery();
            // Both the found and the not-found paths close the connection and the result set
            // before returning.
            if (rs.next()) {
                if (conn != null) {
                    conn.close();
                }
                if (rs != null) {
                    rs.close();
                }
                return true;
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
            return false;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar registro de cliente .!");
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Scales to 160 by 140 for lbFoto. The aspect ratio of the source is not kept.
     */
    private ImageIcon ajustarImagen(ImageIcon ico) {
        ImageIcon tmpIconAux = ico;
        ImageIcon tmpIcon = new ImageIcon(tmpIconAux.getImage().getScaledInstance(160, 140, Image.SCALE_DEFAULT));
        return tmpIcon;
    }

    /**
     * Scales to 90 by 70, the size used for the enabled or disabled badge in lbEstado.
     */
    private ImageIcon ajustarImagen2(ImageIcon ico) {
        ImageIcon tmpIconAux = ico;
        ImageIcon tmpIcon = new ImageIcon(tmpIconAux.getImage().getScaledInstance(90, 70, Image.SCALE_DEFAULT));
        return tmpIcon;
    }
    
    /**
     * Scales to 30 by 18, the size of the weight trend arrow.
     */
    private ImageIcon ajustarImagen3(ImageIcon ico) {
        ImageIcon tmpIconAux = ico;
        ImageIcon tmpIcon = new ImageIcon(tmpIconAux.getImage().getScaledInstance(30, 18, Image.SCALE_DEFAULT));
        return tmpIcon;
    }
    /**
     * Inserts a registration row of operation type 15 for the current client. It is numbered
     * max(venc_nro)+1, or 1 on an empty table, dated today in every date column, with the
     * per-quota amount copied from the client's cli_costcuota and every other amount set to 0.
     */
    private void regCliente() {
        String alta = "insert into ventacre(venc_nro, venc_cliente, venc_fecha, venc_fechac, venc_tippago, venc_tipcobro, venc_cantcuota, venc_fechaini, venc_interescre, "
                + "venc_montxcuot, venc_totalc, venc_entretot, venc_saldo, venc_cdolar, venc_creal, venc_cpeso, venc_ceuro, venc_borrado, venc_cancelado, "
                + "venc_cobrador,venc_numventa,venc_tipoperacion, venc_fechaentrega, venc_inientrega)values((select coalesce(max(venc_nro)+1, 1) from ventacre),?,"
                + "'" +ut.fechaActual() + "','" + ut.fechaActual() + "',3,0,0,'" + ut.fechaActual() + "',0,"
                + "(select cli_costcuota from clientes where cli_cedula = ?),0,0,0,0,"
                + "0,0,0,0,0,0,0,15,"
                + "'" + ut.fechaActual() + "',0)";
        try {
            Connection conn = Conexion.conectar();
            PreparedStatement ps = conn.prepareStatement(alta);
            // Both placeholders take the same cedula: the first fills venc_cliente, and the second
            // selects the client's quota cost.
            ps.setString(1, txtCedula.getText());
            ps.setString(2, txtCedula.getText());
            ps.executeUpdate();
            ps.close();
            conn.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al registrar cliente " + e);
            e.printStackTrace();
        }
    }
    /**
     * Resets the form. txtBuscar is cleared before carLista, so the reload is unfiltered. Any
     * active camera session is stopped, its camera and library are released, and t is nulled so
     * jButton2 can start a new session.
     */
    private void ini(){
        txtBuscar.setText("");
        txtCedula.setText("0");
        txtCuota.setText("0");
        txtDias.setText("0");
        txtFechaIngreso.setText(ut.fechaActual());
        txtModalidad.setText("");
        txtPesoActual.setText("0,00");
        txtPesoInicial.setText("0,00");
        txtDesde.setText(null);
        txtHasta.setText(null);
        // The timer is cancelled first so no further frame ticks are scheduled while the camera
        // and library are shut down.
        if (t != null){
            t.cancel();
            
            FSDKCam.CloseVideoCamera(cameraHandle);
            FSDKCam.FinalizeCapturing();
            FSDK.Finalize();
        }
        t = null;
        carLista();
        txtBuscar.requestFocus();
        lbEstado.setIcon(null);
        lbFlecha.setIcon(null);
        // lbcodigo "0" means no client code is loaded. Photos captured while it shows "0" are
        // named with that value.
        lbcodigo.setText("0");
    }

    /**
     * Paints every cell of the disabled table with a red background, or grey-green when the row is
     * selected.
     */
    public class RenderRojo extends DefaultTableCellRenderer {
        private utLib ut = new utLib();
        private String valor;
        private int colum;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The superclass call sets the text, font and default colours. The background is then
            // overridden on every call, because the same component instance renders all cells.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setBackground(new Color(255, 107, 107));
            try {
                if (isSelected) {
                    setBackground(new Color(176, 193, 180));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }

        public void setColum(int colum) {
            this.colum = colum;
        }
    }

    /**
     * Para la tabla 1 tipo de resaltador
     */
    public class RenderVerde extends DefaultTableCellRenderer {

        private utLib ut = new utLib();
        private String valor;
        private int colum;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Same pattern as RenderRojo, with a green background for the enabled table.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setBackground(new Color(174, 255, 134));
            try {
                if (isSelected) {
                    setBackground(new Color(176, 193, 180));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }

        public void setColum(int colum) {
            this.colum = colum;
        }
    }

    /**
     * Fills weight, modality, the cuota field, days, entry date, photo, photo count and client
     * code from the clientes row whose trimmed cedula matches. When no row matches, the fields
     * keep their previous values.
     */
    private void recDatos(String cedula) {
        try {
            Connection conn = Conexion.conectar();
            // fecha is venc_fecha of the client's highest-numbered ventacre row. coalesce makes it
            // look for number 1 when the client has no rows.
            String sql = "select cli_telab, cli_pesoinicial, tm_descripcion, cli_costcuota, cli_dias,(select venc_fecha from ventacre where trim(venc_cliente) = ? "+
                         "and (select coalesce(max(venc_nro), 1) from ventacre where trim(venc_cliente) = ?) = venc_nro) as fecha , cli_cod, cli_cantfotos from clientes left join tip_modalidad on tm_codigo = cli_tipomodalidad where trim(cli_cedula) = ?";
            System.out.println(sql);
            PreparedStatement ps = conn.prepareStatement(sql);
            // The first two parameters are compared untrimmed with trim(venc_cliente). The third
            // is trimmed to match trim(cli_cedula).
            ps.setString(1, cedula);
            ps.setString(2, cedula);
            ps.setString(3, ut.trim(cedula));
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                txtPesoInicial.setText(ut.cambDecimal(rs.getDouble("cli_pesoinicial")));
                txtModalidad.setText(ut.trim(rs.getString("tm_descripcion")));
                txtCuota.setText(ut.trim(rs.getString("cli_telab")));
                txtDias.setText(String.valueOf(rs.getInt("cli_dias")));
                txtFechaIngreso.setText(ut.trim(rs.getString("fecha")));
                // The stored photo is looked up under the name "<cli_cod> - 1". It replaces the
                // current picture only when the image finished loading.
                ImageIcon im = ut.recImagen(rs.getString("cli_cod") + " - 1");
                
                if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                    lbFoto.setIcon(ajustarImagen(im));
                }
                // The stored photo count goes both into numfotos, for naming new captures, and
                // into lbEstado, whose text actCantfotos writes back.
                numfotos = rs.getInt("cli_cantfotos");
                lbEstado.setText(String.valueOf(numfotos));
                lbcodigo.setText(rs.getString("cli_cod"));
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar datos de cliente " + e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the selected enabled client into the detail panel. With no selection, getSelectedRow
     * is -1, getValueAt throws, and the exception is only printed.
     */
    private void habilitado() {
        if (tabla1.getRowCount() > 0) {
            try {
                txtCedula.setText(ut.trim(tabla1.getValueAt(tabla1.getSelectedRow(), 0).toString()));
                lbDescripcion.setText(ut.trim(tabla1.getValueAt(tabla1.getSelectedRow(), 1).toString()));
                // First tries the photo stored as "c<cedula>", falling back to the placeholder.
                // recDatos may then replace it with the "<code> - 1" photo.
                ImageIcon im =  ajustarImagen(ut.recImagen("c" + txtCedula.getText()));
                if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                    lbFoto.setIcon(im);
                } else {
                    lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
                }
                lbEstado.setIcon(ajustarImagen2(new ImageIcon(getClass().getResource("/graficos/habilitado.jpg"))));
                // The order matters: recDatos sets txtDias, which carFechahabilitado parses to
                // compute the end date, and both weights must be loaded before the difference
                // below. When carPesos finds no weight record, txtPesoActual keeps its earlier
                // text.
                recDatos(txtCedula.getText());
                carPesos(txtCedula.getText());
                carFechahabilitado(txtCedula.getText());
                // Shows the up arrow when the current weight exceeds the initial one, and the down
                // arrow otherwise; the difference is always shown as a non-negative amount. For
                // example, initial 80 and current 75.5 give the down arrow and 4.5, and equal
                // weights give the down arrow and 0.
                if (ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText()) > 0){
                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))));
                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText())));
                }else{
                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaabajo.png"))));
                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoInicial.getText())-ut.cambNumero(txtPesoActual.getText())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of habilitado for tabla2, differing only in the disabled badge.
     */
    private void inhabilitado() {
        if (tabla2.getRowCount() > 0) {
            try {
                txtCedula.setText(ut.trim(tabla2.getValueAt(tabla2.getSelectedRow(), 0).toString()));
                lbDescripcion.setText(ut.trim(tabla2.getValueAt(tabla2.getSelectedRow(), 1).toString()));
                ImageIcon im = ajustarImagen(ut.recImagen("c" + txtCedula.getText()));
                if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                    lbFoto.setIcon(im);
                } else {
                    lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
                }
                lbEstado.setIcon(ajustarImagen2(new ImageIcon(getClass().getResource("/graficos/inhabilitado.jpg"))));
                recDatos(txtCedula.getText());
                carPesos(txtCedula.getText());
                carFechahabilitado(txtCedula.getText());
                if (ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText()) > 0){
                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))));
                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText())));
                }else{
                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaabajo.png"))));
                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoInicial.getText())-ut.cambNumero(txtPesoActual.getText())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps keys to button clicks, so the shortcuts run the same handlers as the mouse. Escape and
     * F11 both reach salir, F3 only moves focus to the search box, and unlisted keys are ignored.
     */
    private void botonGen(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                btnSalir.doClick(); //salir
                break;
            case KeyEvent.VK_F1:
                btnCajaChica.doClick(); //CAJA CHICA
                break;
            case KeyEvent.VK_F2:
                btnCierreCaja.doClick();
                break;
            case KeyEvent.VK_F3:
                txtBuscar.requestFocus();
                break;
            case KeyEvent.VK_F4:
               btnGastos.doClick(); //Gastos
                break;
            case KeyEvent.VK_F5:
                 btnCliente.doClick();
                break;
            case KeyEvent.VK_F6:
                 btnCobranza.doClick();
                break;
            case KeyEvent.VK_F7:
                btnAbrir.doClick();
                break;
            case KeyEvent.VK_F8:
                btnCancelar.doClick();
                break;
            case KeyEvent.VK_F9:
                 btnAnular.doClick();
                break;
            case KeyEvent.VK_F10:
                 btnEstado.doClick();
                break;
            case KeyEvent.VK_F11:
                 btnSalir.doClick();
                break;
            case KeyEvent.VK_F12:
                 btnReimprimir.doClick();
                break;
        }
    }

    /**
     * DialogoAviso returns status 1 on confirmation, and any other status leaves the window open.
     * With business type 7 and company code 52 the whole process exits; otherwise only this frame
     * is disposed.
     */
    private void salir(){
        DialogoAviso d = new DialogoAviso(null, true, "Desea Salir?");
        d.show();
        if (d.getReturnStatus() == 1){
            if(Conexion.getConf().getPc_tipnegocio() == 7 && Conexion.getConf().getPc_empresa() == 52 ){
                System.exit(0);
            }else{
                dispose();
            }
        }
    }
    /**
     * Shows the weight from the client's reg_peso row with the highest pes_codigo. Without any
     * row, txtPesoActual is left as it was.
     */
    private void carPesos(String cedula){
       try {
            Connection conn = Conexion.conectar();
            String sql = "select * from reg_peso where trim(pes_cliente) = ?  and pes_codigo = (select max(pes_codigo) as codigo from reg_peso  where trim(pes_cliente) = ?)";
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, ut.trim(cedula));
            ps.setString(2, ut.trim(cedula));
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                txtPesoActual.setText(ut.cambDecimal(rs.getDouble("pes_peso")));
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al listar pesos .!" + e);
            e.printStackTrace();
        }
    }

    /**
     * txtDesde becomes the due date of the client's latest non-deleted vencuota, and txtHasta that
     * date plus txtDias days. For example, 30 days from day 10 gives day 9 of the next month after
     * a 31-day month, or day 10 after a 30-day month.
     */
    private void carFechahabilitado(String cedula) {
        try {
            Connection conn = Conexion.conectar();
            String sql = "select vcta_fechavenci, vcta_totcuota from vencuota where vcta_nro = (select "+
                          "max(vcta_nro) from vencuota where vcta_borrado = 0 and trim(vcta_cliente) = ?)";
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, ut.trim(cedula));
            ResultSet rs = ps.executeQuery();
            // txtDias must already hold an integer, as recDatos leaves it. Otherwise parseInt
            // throws and the error dialog is shown.
            int dias = Integer.parseInt(txtDias.getText());
            if (rs.next()) {
                String fecha = ut.trim(rs.getString("vcta_fechavenci"));
                txtDesde.setText(fecha);
                Date d = ut.stringData(fecha);
                d.setDate(d.getDate() + dias);
                txtHasta.setText(ut.dataString(d));
            }            
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar pagos .!");
            e.printStackTrace();
        }
    }
    
    /**
     * Imprime el reporte de la lista de clientes.
     * @param lista filas con cedula, nombre y saldo
     * @param tipo 0 para habilitados, cualquier otro valor para inhabilitados
     */
    public void runReport(final List<String[]> lista, final int tipo) {
        try {
            // The compiled report is loaded from the classpath. A missing file or a load error is
            // reported in a dialog, and nothing prints.
            URL master = getClass().getResource("/reportes/repListaCliGym.jasper");
            System.out.println("master " + master);
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            Map parametro = new HashMap();
            if (tipo == 0){
                parametro.put("tipolista", "HABILITADOS");
            }else {
                parametro.put("tipolista", "INHABILITADOS");
            }             
            // Feeds the list row by row. next() advances inddet, which starts at -1 so the first
            // call points at row 0, and returns false after the last row. The fields cedula,
            // nombres and saldo map to columns 0, 1 and 2, and any other field name yields null.
            JRDataSource data = new JRDataSource() {
                int inddet = -1;
                double totingreso = 0;

                @Override
                public boolean next() throws JRException {
                    return (++inddet < lista.size());
                }

                @Override
                public Object getFieldValue(JRField jrf) throws JRException {
                    Object value = null;
                    if ("cedula".equals(jrf.getName())) {
                        value = String.valueOf(lista.get(inddet)[0]);                        
                    }
                    if ("nombres".equals(jrf.getName())) {
                        value = lista.get(inddet)[1];
                    }                    
                    if ("saldo".equals(jrf.getName())) {
                        value = lista.get(inddet)[2];
                    }
                    return value;
                }
            };
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
            // With false, no print dialog appears and the filled report goes straight to the
            // default printer. Any failure here is only printed to the console.
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
            j.printStackTrace();
        }
    }
    
    /**
     * Rebuilds habilitados and inhabilitados with the same rules as carLista, but without the
     * 50-row limit and without touching the tables or detail panel. It runs on the print worker
     * thread.
     */
    private void carListaImpresion() {
        habilitados = new ArrayList();
        inhabilitados = new ArrayList();        
        try {
            Connection conn = Conexion.conectar();
            String sql = "select cli_cedula, cli_nombre, cli_apelli, cli_dias, (select count(venc_nro) as registrado from ventacre where venc_cliente = cli_cedula) as reg, "+
                         "(select vcta_fechavenci from vencuota where vcta_nro = (select max(vcta_nro) from vencuota where trim(vcta_cliente) = trim(cli_cedula) and vcta_borrado = 0)) as fechaultima "+
                          " from clientes  where cli_nombre <> 'OCASIONAL' and cli_borrado = 0";
            // Uses whatever text is in txtBuscar, so the printout follows the typed filter even if
            // Enter was never pressed.
            if (txtBuscar.getText().length() > 0){
                sql = sql + " and (trim(cli_nombre) || ' ' || trim(cli_apelli) ilike ? or cli_cedula ilike ?)";
            }
            System.out.println(sql);
            PreparedStatement ps = conn.prepareStatement(sql);
            if (txtBuscar.getText().length() > 0){
                ps.setString(1, "%" + txtBuscar.getText() + "%");
                ps.setString(2, "%" + txtBuscar.getText() + "%");
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String dat[] = new String[3];
                dat[0] = ut.trim(rs.getString("cli_cedula"));
                dat[1] = ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli"));                
                if (rs.getInt("reg") > 0 && ut.trim(rs.getString("fechaultima")).length() > 0) {
                    Date d = ut.stringData(ut.trim(rs.getString("fechaultima")));
                    d.setDate(d.getDate() + rs.getInt("cli_dias"));                    
                    int dias = (ut.comparaFecha(ut.stringData(ut.fechaActual()), d));
                    if (dias <=0 && !ut.fechaActual().equals(ut.dataString(d))  ){
                        dat[2] = "0";
                        inhabilitados.add(dat);
                    }else{
                        dat[2] = String.valueOf(dias);
                        habilitados.add(dat);
                    }
                } else {
                    dat[2] = "0";
                    inhabilitados.add(dat);
                }
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar lista clientes");
            e.printStackTrace();
        }
    }   
    
    /**
     * Exact-match lookup for the cedula in txtCedula. The client's row goes into the matching
     * table and its details load straight into the panel, without needing a selection. Unlike
     * carLista, txtCedula is kept as typed.
     */
    private void busCli(){
        habilitados = new ArrayList();
        inhabilitados = new ArrayList(); 
        lbEstado.setText("");
        lbDescripcion.setText("");
        lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
        for (int i = modelo2.getRowCount() - 1; i >= 0; i--) {
            modelo2.removeRow(i);
        }
        try {
            Connection conn = Conexion.conectar();
            String sql = "select cli_cedula, cli_nombre, cli_apelli, cli_dias, (select count(venc_nro) as registrado from ventacre where venc_cliente = cli_cedula) as reg, "+
                         "(select vcta_fechavenci from vencuota where vcta_nro = (select max(vcta_nro) from vencuota where trim(vcta_cliente) = trim(cli_cedula) and vcta_borrado = 0)) as fechaultima "+
                          " from clientes  where cli_nombre <> 'OCASIONAL' and cli_borrado = 0 and cli_cedula = ?";
            System.out.println(sql);
            PreparedStatement ps = conn.prepareStatement(sql);
            // Compared untrimmed against cli_cedula, so the typed text must equal the stored value
            // exactly.
            ps.setString(1, txtCedula.getText());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String dat[] = new String[3];
                dat[0] = ut.trim(rs.getString("cli_cedula"));
                dat[1] = ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli"));                
                if (rs.getInt("reg") > 0 && ut.trim(rs.getString("fechaultima")).length() > 0) {
                    Date d = ut.stringData(ut.trim(rs.getString("fechaultima")));
                    d.setDate(d.getDate() + rs.getInt("cli_dias"));                    
                    int dias = (ut.comparaFecha(ut.stringData(ut.fechaActual()), d));
                    // Same enabled or disabled rule as carLista, including the exception for
                    // coverage that ends today.
                    if (dias <=0 && !ut.fechaActual().equals(ut.dataString(d)) ){
                        dat[2] = "0";
                        modelo2.addRow(dat);
                        inhabilitados.add(dat);
                        if (tabla2.getRowCount() > 0) {
                            try {
                                // Repeats the detail loading of habilitado and inhabilitado, but
                                // takes the name from the fetched row instead of from the table
                                // selection.
                                lbDescripcion.setText(dat[1]);
                                ImageIcon im = ajustarImagen(ut.recImagen("c" + txtCedula.getText()));
                                if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                                    lbFoto.setIcon(im);
                                } else {
                                    lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
                                }
                                lbEstado.setIcon(ajustarImagen2(new ImageIcon(getClass().getResource("/graficos/inhabilitado.jpg"))));
                                recDatos(txtCedula.getText());
                                carPesos(txtCedula.getText());
                                carFechahabilitado(txtCedula.getText());
                                if (ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText()) > 0){
                                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))));
                                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText())));
                                }else{
                                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaabajo.png"))));
                                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoInicial.getText())-ut.cambNumero(txtPesoActual.getText())));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else{
                        dat[2] = String.valueOf(dias);
                        modelo1.addRow(dat);
                        habilitados.add(dat);
                        if (tabla1.getRowCount() > 0) {
                            try {
                                lbDescripcion.setText(dat[1]);
                                ImageIcon im =  ajustarImagen(ut.recImagen("c" + txtCedula.getText()));                                
                                if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                                    lbFoto.setIcon(im);
                                } else {
                                    lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
                                }
                                lbEstado.setIcon(ajustarImagen2(new ImageIcon(getClass().getResource("/graficos/habilitado.jpg"))));
                                recDatos(txtCedula.getText());
                                carPesos(txtCedula.getText());
                                carFechahabilitado(txtCedula.getText());
                                if (ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText()) > 0){
                                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))));
                                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText())));
                                }else{
                                    lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaabajo.png"))));
                                    txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoInicial.getText())-ut.cambNumero(txtPesoActual.getText())));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                 }else{
                   // No ventacre row or no quota due date: the client is disabled with days "0",
                   // and details load as for any disabled client.
                   dat[2] = "0";
                   modelo2.addRow(dat);
                   inhabilitados.add(dat);
                    if (tabla2.getRowCount() > 0) {
                        try {
                            lbDescripcion.setText(dat[1]);
                            ImageIcon im = ajustarImagen(ut.recImagen("c" + txtCedula.getText()));
                            if (im.getImageLoadStatus() == MediaTracker.COMPLETE) {
                                lbFoto.setIcon(im);
                            } else {
                                lbFoto.setIcon(ajustarImagen(new ImageIcon(getClass().getResource("/graficos/Presentación1.jpg"))));
                            }
                            lbEstado.setIcon(ajustarImagen2(new ImageIcon(getClass().getResource("/graficos/inhabilitado.jpg"))));
                            recDatos(txtCedula.getText());
                            carPesos(txtCedula.getText());
                            carFechahabilitado(txtCedula.getText());
                            if (ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText()) > 0){
                                lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaarriba.png"))));
                                txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoActual.getText()) - ut.cambNumero(txtPesoInicial.getText())));
                            }else{
                                lbFlecha.setIcon(ajustarImagen3(new ImageIcon(getClass().getResource("/graficos/flechaabajo.png"))));
                                txtDifpeso.setText(ut.cambDecimal(ut.cambNumero(txtPesoInicial.getText())-ut.cambNumero(txtPesoActual.getText())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }           
                }
            }
            if (conn != null) {
                conn.close();
            }
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al cargar lista clientes");
            e.printStackTrace();
        }
    }
    
    //================================================= CAPTURA DE ROSTROS CON LA CAMARA ==========================================
    private void iniCaptura() {
         // Activates and initializes the FSDK library, then opens the first camera in its first
         // video format. It then schedules a frame task on t every 10 ms, which previews the
         // camera in lbFoto and, when okCapturar is set, saves one frame containing a face.
         try{
            String key = "";
            
              String leeido = "";
                try {
                    // The key is read from keylux.txt in the working directory; with several
                    // lines, the last one is used. A read failure is only printed.
                    BufferedReader bf = new BufferedReader(new FileReader(new File("keylux.txt").getAbsolutePath()));
            
                    while ((leeido = bf.readLine()) != null) {
                        key = leeido;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            int r = FSDK.ActivateLibrary(key);
            if (r != FSDK.FSDKE_OK) {
                JOptionPane.showMessageDialog(null, "Error lib", "Error activating", JOptionPane.ERROR_MESSAGE);
                // A failed activation ends the whole process with the library's error code, and a
                // missing native library ends it with 1.
                System.exit(r);
            }

        }catch (UnsatisfiedLinkError e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Link Error", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        FSDK.Initialize();
        FSDK.SetFaceDetectionParameters(false, false, 100);
        FSDK.SetFaceDetectionThreshold(3);

        FSDKCam.InitializeCapturing();
        FSDKCam.TCameras cameraList = new FSDKCam.TCameras();
        int[] count = new int[1];          
        // count receives the number of cameras. The same array is reused below for the number of
        // video formats.
        FSDKCam.GetCameraList(cameraList, count);
        // Without a camera, the session is abandoned and t is set back to null, so jButton2 can
        // try again.
        if (count[0] == 0) {
            JOptionPane.showMessageDialog(null, "Please attach a camera");
            t = null;
            return;
        }

        // Always uses the first camera found and its first listed video format.
        String cameraName = (String) cameraList.cameras[0];
        FSDKCam.FSDK_VideoFormats formatList = new FSDKCam.FSDK_VideoFormats();
        FSDKCam.GetVideoFormatList(cameraName, formatList, count);
        FSDKCam.SetVideoFormat(cameraName, formatList.formats[0]);

        try {
            cameraHandle = new FSDKCam.HCamera();
            int r = FSDKCam.OpenVideoCamera(cameraName, cameraHandle);
            // A failure to open is only reported; the method goes on to schedule the frame task.
            if (r != FSDK.FSDKE_OK) {
                JOptionPane.showMessageDialog(null, "Error opening camera");
            }
        } catch (Exception e1) {
        }

        faceTemplates = new ArrayList<FSDK.FSDK_FaceTemplate.ByReference>();
        TimerTask drawingTimer = new TimerTask() {
            @Override
            public void run() {
                // okTimer1 is cleared while a frame is processed and restored at the end of the
                // tick. Finding it cleared cancels this task.
                if (okTimer1) {
                    okTimer1 = false;

                    imageHandle = new FSDK.HImage();
                    if (FSDKCam.GrabFrame(cameraHandle, imageHandle) == FSDK.FSDKE_OK) {
                        Image[] awtImage = new Image[1];
                        if (FSDK.SaveImageToAWTImage(imageHandle, awtImage, FSDK.FSDK_IMAGE_COLOR_24BIT) == FSDK.FSDKE_OK) {
                                // bufImage is nulled right before the preview, so lbFoto always
                                // shows the live frame scaled to the label's current size.
                                bufImage = null;
                                lbFoto.setIcon(new ImageIcon(bufImage != null ? bufImage : awtImage[0].getScaledInstance(lbFoto.getWidth(), lbFoto.getHeight(), Image.SCALE_DEFAULT)));
                        }
                        // Guarda una foto del rostro detectado cuando se solicito la captura
                        if (okCapturar){
                            // Frames without a detected face leave okCapturar set, so a request
                            // waits across frames until a face appears.
                            FSDK.TFacePosition.ByReference facePosition = new FSDK.TFacePosition.ByReference();
                                if (FSDK.DetectFace(imageHandle, facePosition) == FSDK.FSDKE_OK) {
                                        // Copies the frame into an ARGB buffer, so the saved
                                        // picture does not depend on the library image freed at
                                        // the end of the tick.
                                        bufImage = new BufferedImage(awtImage[0].getWidth(null), awtImage[0].getHeight(null), BufferedImage.TYPE_INT_ARGB);
                                        Graphics gr = bufImage.getGraphics();
                                        gr.drawImage(awtImage[0], 0, 0, null);                                        
                                        
                                // The template is only added to the list, so the list's size
                                // serves as this session's count of saved photos.
                                FSDK.FSDK_FaceTemplate.ByReference template = new FSDK.FSDK_FaceTemplate.ByReference();

                                        // The file name is "<lbcodigo> - <n>", where n is the
                                        // number of photos captured this session plus numfotos,
                                        // taken before adding. With numfotos 2 and nothing
                                        // captured yet, the file is "<code> - 2" and lbEstado then
                                        // shows 3.
                                        ut.savImagen(lbcodigo.getText() + " - " + Integer.toString(faceTemplates.size() + numfotos), new ImageIcon(bufImage));
                                        faceTemplates.add(template);
                                        lbEstado.setText(Integer.toString(faceTemplates.size() + numfotos));
                                        // Writes the new count shown in lbEstado to cli_cantfotos
                                        // right away, so the stored count follows each saved
                                        // photo.
                                        actCantfotos();
                                        if (faceTemplates.size() > 9){                                          
                                        }
                                        okCapturar = false;
                                }                            
                        }
                        // Frees the grabbed frame on every tick where the grab succeeded, since
                        // each tick allocates a new handle.
                        FSDK.FreeImage(imageHandle);
                        
                    }                    
                    okTimer1 = true;
                }else {
                    cancel();
                }
            }
        };
        
        // Runs with no initial delay and a 10 ms period; java.util.Timer runs the ticks one after
        // another on its own thread.
        t.schedule(drawingTimer, 0, 10);

    }
    
    /**
     * Only raises the flag. The frame task does the saving on its next tick that finds a face.
     */
    private void captura(){
        okCapturar = true;
    }

    private void abrePuerta1(){
        String p = "cmd.exe /K start C:\\WndLpt\\open.bat";
        try {
            Runtime run = Runtime.getRuntime();
            run.exec(p);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        TimerTask tim = new TimerTask() {
            @Override
            public void run() {
                try {
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE);        
                    System.out.println("aca");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t = new Timer();
        t.schedule(tim, 100, 2000);
        
         TimerTask tim2 = new TimerTask() {
            @Override
            public void run() {
                try {
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE);        
                    System.out.println("aca");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t2 = new Timer();
        t2.schedule(tim2, 200, 2000); 

        TimerTask tim3 = new TimerTask() {
            @Override
            public void run() {
                try {
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE);                              
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t3 = new Timer();
        t3.schedule(tim3, 4000, 2000);
        
         TimerTask tim4 = new TimerTask() {
            @Override
            public void run() {
                try {
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_ESCAPE);
                    r.keyRelease(KeyEvent.VK_ESCAPE);                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t4 = new Timer();
        t4.schedule(tim4, 5000, 2000);
    }
    
    /**
     * Launches C:\WndLpt\open.bat in its own console, then uses Robot to send keystrokes to
     * whichever window has focus. After 200 ms it sends Space, Space, Escape; at 4800 ms it
     * launches the batch again; at 5000 ms it sends Space, Escape.
     */
    private void abrePuerta(){
        String p = "cmd.exe /K start C:\\WndLpt\\open.bat";
        try {
            Runtime run = Runtime.getRuntime();
            run.exec(p);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
         TimerTask tim2 = new TimerTask() {
            @Override
            public void run() {
                try {
                    // A new Robot is created in each task. If the platform refuses low-level
                    // input, the constructor throws and the exception is only printed.
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE);  
                    
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE);  
                    
                    r.keyPress(KeyEvent.VK_ESCAPE);
                    r.keyRelease(KeyEvent.VK_ESCAPE); 
                    System.out.println("aca");
                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Each task cancels itself after its first run, so the 2000 ms period never
                // repeats it.
                cancel();
            }
        };
        Timer t2 = new Timer();
        t2.schedule(tim2, 200, 2000); 

        TimerTask tim3 = new TimerTask() {
            @Override
            public void run() {
                try {
                    Runtime run = Runtime.getRuntime();
                    // p is effectively final, which lets this anonymous task reuse the same
                    // command string.
                    run.exec(p);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t3 = new Timer();
        t3.schedule(tim3, 4800, 2000);
        
         TimerTask tim4 = new TimerTask() {
            @Override
            public void run() {
                try {
                    Robot r = new Robot();
                    r.keyPress(KeyEvent.VK_SPACE);
                    r.keyRelease(KeyEvent.VK_SPACE); 
                    
                    r.keyPress(KeyEvent.VK_ESCAPE);
                    r.keyRelease(KeyEvent.VK_ESCAPE);                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cancel();
            }
        };
        Timer t4 = new Timer();
        t4.schedule(tim4, 5000, 2000);
        
    }
}
