/*
 * Shows every non-deleted room of this workstation's area as a button in a scrolling grid, with a
 * color and icon for each room state. From those buttons and a toolbar it opens reception,
 * consumption, reservation, gallery and cash dialogs. Stations coordinate through the pancontrol
 * column pc_actualiza: an action writes a room code into every row of the area, and thread th
 * polls this machine's row every 500 ms, rebuilds that one button on the event thread and resets
 * the row to 0. Callers construct the dialog, call Login, then show it; closing sets salir to end
 * polling.
 */
package View;

import Controler.DAOHabitacion;
import Controler.DAORecepcionhotel;
import Controler.DAOReservas;

import Model.HabitacionVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.RecepcionhotelVO;
import Model.ReservaVO;
import Model.UsuarioVO;

import Util.InterfaceSeguridad;
import Util.utLib;

import formularios.AbmCotizacion;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import jdbc.Conexion;

public class FormEstadoHabitacionesmotel extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * tipo 1 hides the expense, cash count, petty cash, quote and room change buttons, and it
     * sends room clicks into the consumption branch; tipo 0 keeps them and routes clicks to
     * reception. conf is read on every room click and by newBoton, so it has to be non-null for
     * those paths; par is only stored.
     */
    public FormEstadoHabitacionesmotel(java.awt.Frame parent, boolean modal,PanControlVO conf,ParametroVO par,int tipo) {
        super(parent, modal);
        initComponents();
        this.conf = conf;
        this.par = par;
        this.tipo = tipo;
        if(this.tipo == 1){
            btnGasto.setVisible(false);
            btnCcaja.setVisible(false);
            btnCacaja.setVisible(false);
            btnReservas.setVisible(false);
            btnCambiahab.setVisible(false);
        }
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2                               = new javax.swing.JPanel();
        jPanel3                               = new javax.swing.JPanel();
        jPanel4                               = new javax.swing.JPanel();
        jLabel1                               = new javax.swing.JLabel();
        jLabel2                               = new javax.swing.JLabel();
        jLabel3                               = new javax.swing.JLabel();
        jPanel5                               = new javax.swing.JPanel();
        jLabel4                               = new javax.swing.JLabel();
        jPanel6                               = new javax.swing.JPanel();
        jLabel5                               = new javax.swing.JLabel();
        jScrollPane1                          = new javax.swing.JScrollPane();
        panelMain                             = new javax.swing.JPanel();
        jPanel1                               = new javax.swing.JPanel();
        btnCcaja                              = new javax.swing.JButton();
        btnGasto                              = new javax.swing.JButton();
        btnCacaja                             = new javax.swing.JButton();
        btnSalir                              = new javax.swing.JButton();
        btnReservas                           = new javax.swing.JButton();
        btnCambiahab                          = new javax.swing.JButton();
        btnReimpresion                        = new javax.swing.JButton();

        // Disposing on close is what raises windowClosed, which sets salir and ends the polling
        // loop in th.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The swatch colors match the text colors set on room buttons for each state: green free,
        // red occupied, blue reserved, yellow cleaning and black disabled.
        jPanel2.setBackground(new java.awt.Color(0, 204, 0));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, 20, 10));

        jPanel3.setBackground(new java.awt.Color(204, 204, 0));

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, -1, -1));

        jPanel4.setBackground(new java.awt.Color(255, 0, 0));

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, -1, -1));

        jLabel1.setText("LIBRE");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, -1, -1));

        jLabel2.setText("OCUPADO");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 10, -1, -1));

        jLabel3.setBackground(new java.awt.Color(0, 102, 0));
        jLabel3.setText("INHABILITADO");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 10, -1, -1));

        jPanel5.setBackground(new java.awt.Color(0, 51, 255));

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 10, -1, -1));

        jLabel4.setText("RESERVADO");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, -1, -1));

        jPanel6.setBackground(new java.awt.Color(0, 0, 0));

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        getContentPane().add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 10, -1, -1));

        jLabel5.setText("LIMPIEZA");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 10, -1, -1));

        // Only horizontal scrolling is possible; the grid's rows fit the 480-pixel viewport
        // height, while its eight columns need more than the 960-pixel width.
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // 1500 by 600 covers the last grid column, which starts at x 1238 and ends at 1398, and
        // the lowest button, which ends at y 462.
        panelMain.setPreferredSize(new java.awt.Dimension(1500, 600));
        // Key presses on the grid panel go to botonGen, so the function-key shortcuts work while
        // the panel has focus.
        panelMain.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                panelMainKeyPressed(evt);
            }
        });

        javax.swing.GroupLayout panelMainLayout = new javax.swing.GroupLayout(panelMain);
        panelMain.setLayout(panelMainLayout);
        panelMainLayout.setHorizontalGroup(
            panelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1500, Short.MAX_VALUE)
        );
        panelMainLayout.setVerticalGroup(
            panelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(panelMain);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 480));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Each toolbar button carries its shortcut in the label; botonGen maps F1, F2, F5, F6, F8,
        // F11 and Escape to doClick on the matching button.
        btnCcaja.setBackground(new java.awt.Color(204, 51, 255));
        btnCcaja.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCcaja.setText("F5 C. Caja");
        btnCcaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCcajaActionPerformed(evt);
            }
        });
        btnCcaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCcajaKeyPressed(evt);
            }
        });
        jPanel1.add(btnCcaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 0, -1, 20));

        btnGasto.setBackground(new java.awt.Color(204, 51, 255));
        btnGasto.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnGasto.setText("F6 Gastos");
        btnGasto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGastoActionPerformed(evt);
            }
        });
        btnGasto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGastoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                btnGastoKeyTyped(evt);
            }
        });
        jPanel1.add(btnGasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        btnCacaja.setBackground(new java.awt.Color(204, 51, 255));
        btnCacaja.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCacaja.setText("F8 Ca. Chica");
        btnCacaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCacajaActionPerformed(evt);
            }
        });
        btnCacaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCacajaKeyPressed(evt);
            }
        });
        jPanel1.add(btnCacaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 0, -1, 20));

        btnSalir.setText("F11 SALIR");
        btnSalir.setToolTipText("");
        btnSalir.setAlignmentX(0.9F);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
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
        jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 0, 160, -1));

        btnReservas.setBackground(new java.awt.Color(204, 51, 255));
        btnReservas.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnReservas.setText("F1 Cotizacion");
        btnReservas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReservasActionPerformed(evt);
            }
        });
        btnReservas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnReservasKeyPressed(evt);
            }
        });
        jPanel1.add(btnReservas, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 0, 130, 20));

        btnCambiahab.setBackground(new java.awt.Color(204, 51, 255));
        btnCambiahab.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCambiahab.setText("F2 Cmb. habitacion");
        btnCambiahab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCambiahabActionPerformed(evt);
            }
        });
        btnCambiahab.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnCambiahabKeyPressed(evt);
            }
        });
        jPanel1.add(btnCambiahab, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 0, 150, 20));

        btnReimpresion.setBackground(new java.awt.Color(204, 51, 255));
        btnReimpresion.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnReimpresion.setText("F3 Reimpresion");
        btnReimpresion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReimpresionActionPerformed(evt);
            }
        });
        btnReimpresion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnReimpresionKeyPressed(evt);
            }
        });
        jPanel1.add(btnReimpresion, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 0, 130, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 530, 960, 30));

        // Centers the dialog: on a 1920 by 1080 screen it lands at x (1920-997)/2 = 461 and y
        // (1080-612)/2 = 234.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-997)/2, (screenSize.height-612)/2, 997, 612);
    }

    /**
     * The buttons must be in lisbt before th starts, because th's rebuild finds the changed button
     * by name in lisbt and then re-adds the whole list to panelMain.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
       agregaHabitaciones();
       th.start();
    }

    /**
     * Each toolbar dialog is modal, so this call blocks until it closes; the user code received
     * through Login is passed on.
     */
    private void btnCcajaActionPerformed(java.awt.event.ActionEvent evt) {
        FormArqueomotel a = new FormArqueomotel(null, true);
        a.Login(usuario, true, null);
        a.show();
    }

    private void btnCcajaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Expense dialog, opened with the same user code.
     */
    private void btnGastoActionPerformed(java.awt.event.ActionEvent evt) {
        FormGasto g = new FormGasto(null, true);
        g.Login(usuario, true, null);
        g.show();
    }

    private void btnGastoKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnGastoKeyTyped(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * Petty cash dialog, opened with the same user code.
     */
    private void btnCacajaActionPerformed(java.awt.event.ActionEvent evt) {
        FormCajaChica c = new FormCajaChica(null, true);
        c.Login(usuario, true, null);
        c.show();
    }

    private void btnCacajaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * salir = 1 makes th's loop condition false, so the thread ends after its current sleep; the
     * Timer is also canceled and dropped.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        salir = 1;
        if(timer != null){
           timer.cancel();
        }
        timer = null;
    }

    /**
     * Users of level 6 or 7 on a station whose pc_ventadirecta is 0 leave the whole application
     * with exit status 3. Anyone else only closes this dialog. usua comes from Login, so Login
     * must run before this button is used.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        if((usua.getNivel() == 6 || usua.getNivel() ==  7) && (conf.getPc_ventadirecta() == 0)){
            salir = 1;
            System.exit(3);
        }else{
            salir = 1;
            this.dispose();
        }
    }

    /**
     * The quote dialog gets no user code, unlike most other toolbar dialogs here.
     */
    private void btnReservasActionPerformed(java.awt.event.ActionEvent evt) {
       AbmCotizacion ac = new AbmCotizacion(null, true);
       ac.show();
    }

    private void btnReservasKeyPressed(java.awt.event.KeyEvent evt) {
       
    }

    private void panelMainKeyPressed(java.awt.event.KeyEvent evt) {
       botonGen(evt);
    }

    private void btnSalirKeyPressed(java.awt.event.KeyEvent evt) {
       botonGen(evt);
    }

    /**
     * This dialog is passed as the owner, where the other toolbar dialogs get a null owner.
     */
    private void btnCambiahabActionPerformed(java.awt.event.ActionEvent evt) {
        FormCambiohabitacion fch = new FormCambiohabitacion(this, true);
        fch.Login(usuario, true, null);
        fch.show();
    }

    private void btnCambiahabKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * The reprint dialog opens without a Login call.
     */
    private void btnReimpresionActionPerformed(java.awt.event.ActionEvent evt){
        FromReimRecibo fr = new FromReimRecibo(null, true);
        fr.show();
    }

    private void btnReimpresionKeyPressed(java.awt.event.KeyEvent evt){
       
    }
    
    /**
     * Standalone launch in reception mode (tipo 0) with no configuration or parameters; closing
     * the window ends the JVM.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                FormEstadoHabitacionesmotel dialog = new FormEstadoHabitacionesmotel(new javax.swing.JFrame(), true,null,null,0);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    private javax.swing.JButton btnCacaja;
    private javax.swing.JButton btnCambiahab;
    private javax.swing.JButton btnCcaja;
    private javax.swing.JButton btnGasto;
    private javax.swing.JButton btnReimpresion;
    private javax.swing.JButton btnReservas;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panelMain;

    private utLib ut                                 = new utLib();
    private int usuario                              = 0;
    private UsuarioVO usua;
    private Timer timer                              = new Timer();
    /**
     * Holds one button per room in the order of the room query; a button's index here is its grid
     * slot, and newBoton replaces entries in place, so a rebuilt room keeps its slot.
     */
    private List<JButton> lisbt                      = new ArrayList<JButton>(); 
    private ParametroVO par;
    private PanControlVO conf;
    private int tipo                                 = 0;
    /**
     * Set to 1 on the event thread when the dialog closes or exits, and read by th as its loop
     * condition.
     */
    private int salir                                = 0;
    
    /**
     * Polls about every 500 ms while salir is 0. For a nonzero room code the panel is emptied,
     * that room's button is rebuilt, every button is re-added and the flag is reset. All of this
     * runs inside invokeAndWait, so Swing is changed only on the event thread and the reset
     * follows the rebuild. Example: code 12 is read, the button named "12" is replaced, and
     * pc_actualiza goes back to 0.
     */
    Thread th                                        = new Thread(){
         @Override
         public void run() {
             while(salir == 0){
                 try{
                     // act is a room code written by actEstadoGen2 or one of its siblings on some
                     // station of the area; 0 means no pending change.
                     final int act = busEstado();
                     if(act > 0){
                       java.awt.EventQueue.invokeAndWait(new Runnable(){
                         public void run(){
                           // removeAll clears every button; refresh inside newBoton puts them all
                           // back, so the grid is empty only within this single event-thread task.
                           panelMain.removeAll();
                           panelMain.repaint();  
                           if(act > 0){
                               System.out.println(act);
                               newBoton(act);
                               actEstado();
                           }
                         }
                       });
                     }
                 }catch(Exception ex){
                   // busEstado handles its own SQL errors, so this catch mainly receives failures
                   // raised during the rebuild, which invokeAndWait wraps; the loop continues
                   // after the message.
                   JOptionPane.showMessageDialog(null,"Error SQL");
                   ex.printStackTrace();
                 }
                 try{
                   // This pause sets the poll rate; a smaller value queries pancontrol more often.
                   sleep(500);
                 }catch(Exception ex){
                     ex.printStackTrace();
                 }
             }
         }
    };
    
    /**
     * Runs the same check, rebuild and reset sequence as th, but directly on the timer thread
     * rather than through the event queue, and it shows the error message without a stack trace.
     */
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        try{
            int act = busEstado();
            if(act > 0){
              panelMain.removeAll();
              panelMain.repaint();  
              if(act > 0){
                System.out.println(act);
                newBoton(act);
                actEstado();
              }
            }
        }catch(Exception ex){
          JOptionPane.showMessageDialog(null,"Error SQL");
        }
      }
    };
    
     /**
      * Builds one button per room of the area configured in Conexion, trimmed and uppercased,
      * ordered by code and then type. Each button gets a popup menu, a click handler chosen by
      * tipo, a function-key listener, an icon and text color from its state, and a grid position.
      * After the loop, refresh adds them all to panelMain. newBoton repeats the same per-button
      * steps for a single room.
      */
     private void agregaHabitaciones() {
        List<HabitacionVO> lis = DAOHabitacion.lisHabitacion("select * from habitaciones where h_borrado = 0 and trim(h_area) = '"+ut.trim(Conexion.getConf().getPc_area()).toUpperCase()+"' order by h_codigo,h_tipo");
        // i is the grid slot; x = 8 is the per-column step used by the position checks further
        // down.
        int i = 0;
        int x = 8;
        for(final HabitacionVO hab : lis){
           JButton j        = new JButton();
           JPopupMenu jpBotones = new JPopupMenu();
           JMenuItem mi         = new JMenuItem();
           mi.setText("RESERVAR");
           // Reserving opens the modal reservation form. When it closes, the room code is
           // broadcast so every station in the area, this one included, rebuilds the button. The
           // handler reacts to mousePressed on the menu item.
           mi.addMouseListener(new MouseListener(){

               public void mouseClicked(MouseEvent e) {                
               }

               public void mousePressed(MouseEvent e) {
                  FormReservaResort r = new FormReservaResort(null, true,hab,conf);
                  r.Login(usuario, true, null);
                  r.show();
                  actEstadoGen2(hab.getCodigo());
               }

               public void mouseReleased(MouseEvent e) {                
               }

               public void mouseEntered(MouseEvent e) {                 
               }

               public void mouseExited(MouseEvent e) {                    
               }
               
           });
           jpBotones.add(mi);
           JMenuItem mi2 = new JMenuItem();
           mi2.setText("CANCELAR RESERVA ACTUAL");
           // Cancels the active reservation covering today by setting its res_estado to 2.
           // locReserva2 returns 0 when no reservation covers today, and the update then targets
           // res_codigo 0.
           mi2.addMouseListener(new MouseListener() {
               public void mouseClicked(MouseEvent e) {                   
               }

               public void mousePressed(MouseEvent e) {
                  // locReserva2 applies the same date test as veriDisponivilidad to pick the
                  // reservation code.
                  int numres = locReserva2(hab.getCodigo());
                  String sql = "update reservas set res_estado = 2 where res_codigo = "+numres;
                  ut.executeSQLB2(sql);
                  actEstadoGen2(hab.getCodigo());
               }

               public void mouseReleased(MouseEvent e) {                   
               }

               public void mouseEntered(MouseEvent e) {                  
               }

               public void mouseExited(MouseEvent e) {                    
               }
           });
           jpBotones.add(mi2);
           JMenuItem mi3 = new JMenuItem();
           mi3.setText("VER CATALOGO HABITACION");
           // Opens the room's picture gallery; nothing is written, so no broadcast follows.
           mi3.addMouseListener(new MouseListener() {
               public void mouseClicked(MouseEvent e) {                  
               }

               public void mousePressed(MouseEvent e) {
                  FormGaleria fg = new FormGaleria(null, true, hab);
                  fg.show();
               }

               public void mouseReleased(MouseEvent e) {                 
               }

               public void mouseEntered(MouseEvent e) {                  
               }

               public void mouseExited(MouseEvent e) {                 
               }
           });
           jpBotones.add(mi3);
           JMenuItem mi4 = new JMenuItem();
           mi4.setText("DESBLOQUEAR HABITACION");
           // Unlocking picks the new state from the reception table: an open reception (rec_estado
           // 1, not deleted) for the room gives h_estado 1, otherwise 0. If the query fails, the
           // message is shown, estado stays 0 and the room is stored as free. The new state is
           // then broadcast.
           mi4.addMouseListener(new MouseListener() {
               public void mouseClicked(MouseEvent e) {                   
               }

               public void mousePressed(MouseEvent e) {      
                  int estado = 0;
                  try{
                    Connection con = Conexion.conectar();
                    // Only the existence of a matching row matters; its code is not read.
                    String sql = "select rec_codigo from recepcionhotel where rec_estado = 1 and rec_habitaciones = "+hab.getCodigo()+" and rec_borrado = 0";
                    PreparedStatement ps = con.prepareStatement(sql);
                    ResultSet rs = ps.executeQuery();
                    if(rs.next()){
                      estado = 1;
                    }
                  }catch(Exception ex){
                      JOptionPane.showMessageDialog(null,"Error al desbloquear habitacion !");
                  }
                  if(estado > 0){
                      ut.executeSQL("update habitaciones set h_estado = 1 where h_codigo = "+hab.getCodigo());
                  }else{
                     ut.executeSQL("update habitaciones set h_estado = 0 where h_codigo = "+hab.getCodigo());
                  }
                  actEstadoGen2(hab.getCodigo());
               }

               public void mouseReleased(MouseEvent e) {                   
               }

               public void mouseEntered(MouseEvent e) {                  
               }

               public void mouseExited(MouseEvent e) {                    
               }
           });
           jpBotones.add(mi4);
           j.setComponentPopupMenu(jpBotones);
           // The room code doubles as the button name and as the value written to pc_actualiza.
           int numhab = hab.getCodigo();
           int es     = hab.getH_estado();
           // una reserva vigente marca la habitacion como reservada, salvo que este ocupada
           if(!veriDisponivilidad(numhab) && es != 1 && es != 5){
             es = 2;
           }
           // index() finds the button by this name when a broadcast code arrives.
           j.setName(String.valueOf(numhab));
           String nomb = ut.trim(hab.getH_descripcion());
           // Gives the label a near-fixed width: names of 11 characters or more are cut to 11, and
           // shorter ones are padded until they pass 11. Example: "SUITE" (5 chars) gets 7 spaces
           // and reaches 12 characters before the room number is appended.
           if(nomb.length() >= 11){
            nomb = nomb.substring(0,11);
           }else{
             while(nomb.length() <= 11){
                nomb = nomb + " ";
             }
           }
           j.setText(nomb+" "+hab.getH_numerohabitacion());
           // The state is read again from the table at click time because the button may be stale.
           // States 4 and 5 refuse the click. Otherwise actEstadoGen1 stores 5, so other stations
           // refuse the room while the form is open, and tipo decides which form opens.
           j.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e) {
                  int est = verEsthabitacion(hab.getCodigo());
                  if(est != 5 && est != 4){
                   actEstadoGen1(hab.getCodigo());
                   if(tipo == 0){//modo recepcion
                       if(conf.getPc_tipnegocio() == 10){//Para el tipo motel
                         // The motel form receives only the room code and no user.
                         FormMovimientomotel fm = new FormMovimientomotel(null, true, numhab);
                         fm.show();
                       }else{
                        // The resort reception form gets the room, the configuration and the user,
                        // and inicializar runs before show.
                        FormRecepcionResort d = new FormRecepcionResort(null, true,hab,conf);
                        d.Login(usuario, true, null);
                        d.inicializar();
                        d.show();
                       }
                       // After the modal form closes, the room code is broadcast so every station
                       // redraws the button from whatever state the form stored.
                       actEstadoGen2(hab.getCodigo());
                   }else{//modo consumicion
                    if(est == 1){
                      // Consumption is allowed only for occupied rooms (state 1), and it is tied
                      // to the open reception of that room.
                      RecepcionhotelVO rec = DAORecepcionhotel.busRec("select * from recepcionhotel where rec_estado = 1 and rec_habitaciones ="+hab.getCodigo());
                      // The reception code links the consumption form and the totals update below
                      // to the same stay.
                      FormConsumicion fc = new FormConsumicion(null, true,hab,rec.getCodigo());
                      fc.Login(usuario, true, null);
                      fc.show();
                      // After the consumption form closes, the totals are recomputed from the
                      // active consumption headers of this stay: rec_saldo = hospedaje -
                      // entregado, and rec_totalapagar = saldo + consumptions - descuento.
                      // Example: hospedaje 300, entregado 100, consumptions 50 and descuento 20
                      // give saldo 200 and total 230.
                      String sql = "update recepcionhotel set rec_totalconsumicion = (select sum(consc_total) from consumicioncab where consc_habitacion = "+hab.getCodigo()+" and consc_recepcion = "+rec.getCodigo()+" and consc_borrado = 0 and consc_estado = 1), "
                              + "rec_saldo = (rec_totalhospedaje-rec_entregado), "
                              + "rec_totalapagar = (rec_totalhospedaje-rec_entregado)+(select sum(consc_total) from consumicioncab where consc_habitacion = "+hab.getCodigo()+" and consc_recepcion = "+rec.getCodigo()+" and consc_borrado = 0 and consc_estado = 1)-rec_descuento "
                              + "where rec_codigo = "+rec.getCodigo();
                      ut.executeSQLB(sql);
                      // Moves the room from 5 back to 1 and broadcasts it.
                      actEstadoFinconsumo(hab.getCodigo());
                    }else{
                       JOptionPane.showMessageDialog(null,"Habitación no ocupada !!!");
                       // The room was set to 5 just before; this stores 0 and broadcasts, so the
                       // room does not stay blocked.
                       actEstadoFinconsumo1(hab.getCodigo());
                    }
                   }
                  }else{
                    // Rooms in state 4 or 5 end here with no write and no broadcast.
                    JOptionPane.showMessageDialog(null,"Habitación no disponible !!!");
                  }
               }   
           });
           
           j.addMouseListener(new MouseListener(){

               public void mouseClicked(MouseEvent e) {
                 if(e.getButton() == 1){
                    
                 }
               }

               public void mousePressed(MouseEvent e) {
                   
               }

               public void mouseReleased(MouseEvent e) {
                   
               }

               public void mouseEntered(MouseEvent e) {
                   
               }

               public void mouseExited(MouseEvent e) {
                   
               }
               
           });
           
           // Function keys pressed while a room button has focus drive the toolbar through
           // botonGen.
           j.addKeyListener(new KeyListener(){
             public void keyTyped(KeyEvent e) {
                 
             }
             public void keyPressed(KeyEvent e) {
                botonGen(e);
             }
             public void keyReleased(KeyEvent e) {
                 
             }
               
           });
          // A free room's icon depends on h_tipo 0 to 3; type 4 and any other type get no icon but
          // still get the green text. The chain below is a separate if, and state 0 matches none
          // of its branches.
          if(es == 0){
            if(hab.getH_tipo() == 0){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/libre.png")));
            }else if(hab.getH_tipo() == 1){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/eventos.png")));
            }else if(hab.getH_tipo() == 2){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/golft.png")));
            }else if(hab.getH_tipo() == 3){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/greefee.png")));
            }else if(hab.getH_tipo() == 4){

            }
            j.setForeground(new Color(0,102,0));
          }
          // Occupied states 1 and 5 share the red text and icon, so a room being served on another
          // station looks occupied.
          if(es == 1 || es == 5){
            j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ocupado.png")));
            j.setForeground(Color.red);
          }else if(es == 3){
            j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/limpieza.png")));
            j.setForeground(new Color(204,204,0));
            // Each time a cleaning room's button is built, here or in newBoton, a limpieza thread
            // starts and frees the room about five minutes later.
            limpieza(numhab);
          }else if(es == 4){
            j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/flinea.png")));
            j.setForeground(Color.black);
          }else if(es == 2){
            if(hab.getH_tipo() == 0){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reserva.png")));
            }else if(hab.getH_tipo() == 1){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/eventos.png")));
            }else if(hab.getH_tipo() == 2){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/golft.png")));
            }else if(hab.getH_tipo() == 3){
              j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/greefee.png")));
            }else if(hab.getH_tipo() == 4){

            }
            j.setForeground(Color.blue);
          }
          int h = 48;
          // The range checks overlap at multiples of 8 and the later match wins, so each column
          // holds 8 buttons and slot 8 goes to column two, row 0. Example: slot 13 lands at x 200,
          // row 13-8 = 5, y 30+5*48 = 270. The last column takes slots 56 to 64; higher slots
          // match no branch and keep their bounds unset.
          if(i <= x){
            j.setBounds(new Rectangle(27, 30+(i*48), 160, h));
          }
          if(i >= x && i <= (x*2)){
            j.setBounds(new Rectangle(200, 30+(i-x)*48, 160, h));
          }
          if(i >= (x*2) && i <= (x*3)){
            j.setBounds(new Rectangle(373, 30+(i-(x*2))*48, 160, h));
          }   
          if(i >= (x*3) && i <= (x*4)){
            j.setBounds(new Rectangle(546, 30+(i-(x*3))*48, 160, h));
          }
          if(i >= (x*4) && i <= (x*5)){
            j.setBounds(new Rectangle(719, 30+(i-(x*4))*48, 160, h));
          }
          if(i >= (x*5) && i <= (x*6)){
            j.setBounds(new Rectangle(892, 30+(i-(x*5))*48, 160, h));
          }
          if(i >= (x*6) && i <= (x*7)){
            j.setBounds(new Rectangle(1065, 30+(i-(x*6))*48, 160, h));
          }
          if(i >= (x*7) && i <= (x*8)){
            j.setBounds(new Rectangle(1238, 30+(i-(x*7))*48, 160, h));
          }
          j.setHorizontalAlignment(SwingConstants.LEFT);
          j.setToolTipText(ut.trim(hab.getH_especificacionhabitacion()).toUpperCase());
          // The list order is the grid order that refresh reproduces.
          lisbt.add(j);
          i++;
        }
      refresh();
     }
     
     /**
      * Returns false when an active reservation (res_estado 0, not deleted) of the room covers
      * today. That holds when its entry or exit date string equals today's, or when comparaFecha
      * returns at least 0 both for (entry, today) and for (today, exit). A room with no such rows
      * returns true.
      */
     private boolean veriDisponivilidad(int numhabitacion){
        boolean disponible = true;
        List<ReservaVO> lis = DAOReservas.LisRes2("select res_codigo,res_diaingreso, res_diasalida from reservas where res_habitacion = "+numhabitacion+" and res_estado = 0 and res_borrado = 0");
        for(ReservaVO res : lis){
          // Dates are first compared as trimmed strings against ut.fechaActual(); the range test
          // is used only when neither string matches.
          if(ut.trim(res.getRes_diaingreso()).equals(ut.fechaActual()) || ut.trim(res.getRes_diasalida()).equals(ut.fechaActual())){
            disponible = false;
            break;
          }else{
            if(ut.comparaFecha(ut.stringData(res.getRes_diaingreso()), ut.stringData(ut.fechaActual()))>= 0 && ut.comparaFecha(ut.stringData(ut.fechaActual()), ut.stringData(res.getRes_diasalida()))>= 0){
               disponible = false;
               break;
            }
          }
        }
        return disponible;
     }
     
     /**
      * Uses the same date test as veriDisponivilidad but returns the code of the first matching
      * reservation, or 0 when none matches. The cancel menu item relies on this to pick the
      * reservation that turned the button blue.
      */
     private int locReserva2(int numhabitacion){
        int cod = 0;
        List<ReservaVO> lis = DAOReservas.LisRes2("select res_codigo,res_diaingreso, res_diasalida from reservas where res_habitacion = "+numhabitacion+" and res_estado = 0 and res_borrado = 0");
        for(ReservaVO res : lis){
          if(ut.trim(res.getRes_diaingreso()).equals(ut.fechaActual()) || ut.trim(res.getRes_diasalida()).equals(ut.fechaActual())){
            cod = res.getCodigo();
            break;
          }else{
            if(ut.comparaFecha(ut.stringData(res.getRes_diaingreso()), ut.stringData(ut.fechaActual()))>= 0 && ut.comparaFecha(ut.stringData(ut.fechaActual()), ut.stringData(res.getRes_diasalida()))>= 0){
              cod = res.getCodigo();
              break;
            }
          }
        }
        return cod;
     }

     /**
      * The login flag is ignored; only the codes are kept, and they are passed on to the dialogs
      * opened from here.
      */
     public void Login(int usuario, boolean login, UsuarioVO usua) {
         this.usua = usua;
         this.usuario = usuario;
     }
     
     /**
      * Reads pc_actualiza from this machine's pancontrol row, matching the host name
      * case-insensitively after trimming. When no row matches it returns 0. On an error it shows a
      * message and also returns 0, so th treats the cycle as having nothing to refresh.
      */
     private int busEstado(){
       try{
         int estado = 0;
         Connection con = Conexion.conectar();
         // The host name comes from ut.nombrePC(), so each workstation has its own pancontrol row
         // and its own pending code.
         String sql = "select pc_actualiza from pancontrol where upper(trim(pc_maquina)) = upper(trim('"+ut.nombrePC()+"'))";
         PreparedStatement ps = con.prepareStatement(sql);
         ResultSet rs = ps.executeQuery();
         if(rs.next()){
             estado = rs.getInt("pc_actualiza");
         }
         rs.close();
         con.close();
         return estado;
       }catch(Exception e){
         JOptionPane.showMessageDialog(null,"Error al busca estado !!");
         e.printStackTrace();
       }
       return 0;
     }
     
     /**
      * Resets the flag to 0 for this machine's row once the pending room has been rebuilt.
      */
     private void actEstado(){
	  try{
	    // Unlike busEstado, this match also requires pc_area to equal the trimmed configured area.
	    String sql = "update pancontrol set pc_actualiza = 0 where upper(trim(pc_maquina)) = '"+ut.trim(ut.nombrePC()).toUpperCase()+"' and trim(pc_area) = '"+ut.trim(Conexion.getConf().getPc_area())+"'";
	    Connection con = Conexion.conectar();		
	    PreparedStatement ps = con.prepareStatement(sql);
	    ps.executeUpdate();
	    ps.close();
	    con.close();
	  }catch(Exception ex){
		JOptionPane.showMessageDialog(null,"Error al actualizar estado");
                ex.printStackTrace();
	  }
     }
     
     /**
      * Writes the room code to every pancontrol row of the area, this machine's included, so each
      * station's poll rebuilds that button. The column holds a single code, so a later call before
      * a poll overwrites an earlier one.
      */
     private void actEstadoGen2(int num){
       String sql = "update pancontrol set pc_actualiza = "+num+"  where trim(pc_area) = '"+ut.trim(Conexion.getConf().getPc_area())+"'";
       ut.executeSQLB2(sql);
     }
     
     /**
      * Broadcasts the code and marks the room 5 in one two-statement batch, which makes clicks on
      * it from any station refuse the room.
      */
     private void actEstadoGen1(int num){
       String sql = "update pancontrol set pc_actualiza = "+num+" where trim(pc_area) = '"+ut.trim(Conexion.getConf().getPc_area())+"';"
              + "update habitaciones set h_estado = 5 where h_codigo = "+num;
       ut.executeSQLB2(sql);
     }
     
     /**
      * Ends consumption by storing state 1 and broadcasting the code.
      */
     private void actEstadoFinconsumo(int num){
       String sql = "update pancontrol set pc_actualiza = "+num+" where trim(pc_area) = '"+ut.trim(Conexion.getConf().getPc_area())+"';"
               + "update habitaciones set h_estado = 1 where h_codigo = "+num;//estado ocupado
       ut.executeSQLB2(sql);
     }
     
     /**
      * Stores state 0 and broadcasts the code.
      */
     private void actEstadoFinconsumo1(int num){
       String sql = "update pancontrol set pc_actualiza = "+num+" where trim(pc_area) = '"+ut.trim(Conexion.getConf().getPc_area())+"';"
               + "update habitaciones set h_estado = 0 where h_codigo = "+num;//estado libre
       ut.executeSQLB2(sql);
     }
     
     /**
      * Returns the room's h_estado within conf's area, the same area newBoton uses. When no row
      * matches it returns 1, which the click handler treats as occupied. On a query error it
      * returns 0 after a message, which the handler treats as free.
      */
     private int verEsthabitacion(int numhab){
	try{
	  int stado = 0;
	  Connection con = Conexion.conectar();
	  String sql = "select h_estado from habitaciones where h_codigo ="+numhab+"  and trim(h_area) = '"+ut.trim(conf.getPc_area())+"'";
	  PreparedStatement ps = con.prepareStatement(sql);
	  ResultSet rs = ps.executeQuery();
	  if(rs.next()){
	    stado = rs.getInt("h_estado");
	    rs.close();
	    con.close();
	    return stado;
	  }else{
	    rs.close();
	    con.close();
	    return 1;
	  }
	}catch(Exception e){
	  JOptionPane.showMessageDialog(null,"Error al buscar estado de habitacion !!!");
          e.printStackTrace();
	}
	return 0;
     }
    
    /**
     * Each key is checked on its own; F11 and Escape both trigger the exit button. doClick runs
     * the button's action listeners as a mouse click would.
     */
    private void botonGen(KeyEvent e){
        if (e.getKeyCode()==KeyEvent.VK_F2){
           btnCambiahab.doClick();
        }
        if (e.getKeyCode()==KeyEvent.VK_F6){
           btnGasto.doClick();
        }
        //arqueo
         if (e.getKeyCode()==KeyEvent.VK_F5){
            btnCcaja.doClick();
        }
        //caja chica
        if (e.getKeyCode()==KeyEvent.VK_F8){
            btnCacaja.doClick();
        }
        if (e.getKeyCode()==KeyEvent.VK_F1){
           btnReservas.doClick();
        }
        if (e.getKeyCode()==KeyEvent.VK_F11 || e.getKeyCode()==KeyEvent.VK_ESCAPE ){
           btnSalir.doClick();
       }
    }
    /**
     * Re-applies the grid positions by list index, using the same slot rules as
     * agregaHabitaciones, and adds every button to panelMain. After th's removeAll, this puts them
     * all back, including the rebuilt one.
     */
    private void refresh(){
      int i = 0;
      int x = 8;
      int h = 48;
      // i advances with c, so list index and grid slot stay equal.
      for(int c = 0;c<lisbt.size();c++){
          JButton j = lisbt.get(c);
          if(i <= x){
            j.setBounds(new Rectangle(27, 30+(i*48), 160, h));
          }
          if(i >= x && i <= (x*2)){
            j.setBounds(new Rectangle(200, 30+(i-x)*48, 160, h));
          }
          if(i >= (x*2) && i <= (x*3)){
            j.setBounds(new Rectangle(373, 30+(i-(x*2))*48, 160, h));
          }   
          if(i >= (x*3) && i <= (x*4)){
            j.setBounds(new Rectangle(546, 30+(i-(x*3))*48, 160, h));
          }
          if(i >= (x*4) && i <= (x*5)){
            j.setBounds(new Rectangle(719, 30+(i-(x*4))*48, 160, h));
          }
          if(i >= (x*5) && i <= (x*6)){
            j.setBounds(new Rectangle(892, 30+(i-(x*5))*48, 160, h));
          }
          if(i >= (x*6) && i <= (x*7)){
            j.setBounds(new Rectangle(1065, 30+(i-(x*6))*48, 160, h));
          }
          if(i >= (x*7) && i <= (x*8)){
            j.setBounds(new Rectangle(1238, 30+(i-(x*7))*48, 160, h));
          }
          i++;
          // setOpaque makes the button paint its full background.
          j.setOpaque(true);
          panelMain.add(j);
      }
      panelMain.repaint();
    }
    
    
    /**
     * Rebuilds one room's button from a fresh row, with the same menu, handlers, reservation
     * override, label and icons as agregaHabitaciones. It then swaps the button into its slot in
     * lisbt and re-adds all buttons. The polling thread calls it with the broadcast code.
     */
    private void newBoton(int num){
          HabitacionVO hab = DAOHabitacion.busHabitacion("select * from habitaciones where h_borrado = 0 and h_codigo = "+num+" and trim(h_area) = '"+ut.trim(conf.getPc_area())+"' order by h_codigo,h_tipo");
          JButton j        = new JButton();
          JPopupMenu jpBotones = new JPopupMenu();
          JMenuItem mi         = new JMenuItem();
          mi.setText("RESERVAR");
          mi.addMouseListener(new MouseListener(){

              public void mouseClicked(MouseEvent e) {                
              }

              public void mousePressed(MouseEvent e) {
                 FormReservaResort r = new FormReservaResort(null, true,hab,conf);
                 r.Login(usuario, true, null);
                 r.show();
                 actEstadoGen2(hab.getCodigo());
              }

              public void mouseReleased(MouseEvent e) {                
              }

              public void mouseEntered(MouseEvent e) {                 
              }

              public void mouseExited(MouseEvent e) {                    
              }
              
          });
          jpBotones.add(mi);
          JMenuItem mi2 = new JMenuItem();
          mi2.setText("CANCELAR RESERVA ACTUAL");
          mi2.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {                   
              }

              public void mousePressed(MouseEvent e) {
                 int numres = locReserva2(hab.getCodigo());
                 String sql = "update reservas set res_estado = 2 where res_codigo = "+numres;
                 ut.executeSQLB2(sql);
                 actEstadoGen2(hab.getCodigo());
              }

              public void mouseReleased(MouseEvent e) {                   
              }

              public void mouseEntered(MouseEvent e) {                  
              }

              public void mouseExited(MouseEvent e) {                    
              }
          });
          jpBotones.add(mi2);
          JMenuItem mi3 = new JMenuItem();
          mi3.setText("VER CATALOGO HABITACION");
          mi3.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {                  
              }

              public void mousePressed(MouseEvent e) {
                 FormGaleria fg = new FormGaleria(null, true, hab);
                 fg.show();
              }

              public void mouseReleased(MouseEvent e) {                 
              }

              public void mouseEntered(MouseEvent e) {                  
              }

              public void mouseExited(MouseEvent e) {                 
              }
          });
          jpBotones.add(mi3);
          JMenuItem mi4 = new JMenuItem();
          mi4.setText("DESBLOQUEAR HABITACION");
          mi4.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {                   
              }

              public void mousePressed(MouseEvent e) {      
                 int estado = 0;
                 try{
                   Connection con = Conexion.conectar();
                   String sql = "select rec_codigo from recepcionhotel where rec_estado = 1 and rec_habitaciones = "+hab.getCodigo()+" and rec_borrado = 0";
                   PreparedStatement ps = con.prepareStatement(sql);
                   ResultSet rs = ps.executeQuery();
                   if(rs.next()){
                     estado = 1;
                   }
                 }catch(Exception ex){
                     JOptionPane.showMessageDialog(null,"Error al desbloquear habitacion !");
                 }
                 if(estado > 0){
                     ut.executeSQL("update habitaciones set h_estado = 1 where h_codigo = "+hab.getCodigo());
                 }else{
                    ut.executeSQL("update habitaciones set h_estado = 0 where h_codigo = "+hab.getCodigo());
                 }
                 actEstadoGen2(hab.getCodigo());
              }

              public void mouseReleased(MouseEvent e) {                   
              }

              public void mouseEntered(MouseEvent e) {                  
              }

              public void mouseExited(MouseEvent e) {                    
              }
          });
          jpBotones.add(mi4);
          j.setComponentPopupMenu(jpBotones);
          // Declared final because the click handler's inner class reads it.
          final int numhab = hab.getCodigo();
          int es     = hab.getH_estado();
          // una reserva vigente marca la habitacion como reservada, salvo que este ocupada
          if(!veriDisponivilidad(numhab) && es != 1 && es != 5){
            es = 2;
          }
          j.setName(String.valueOf(numhab));
          String nomb = ut.trim(hab.getH_descripcion());
          if(nomb.length() >= 11){
           nomb = nomb.substring(0,11);
          }else{
            while(nomb.length() <= 11){
               nomb = nomb + " ";
            }
          }
          j.setText(nomb+" "+hab.getH_numerohabitacion());
          j.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent e) {
                 int est = verEsthabitacion(hab.getCodigo());
                 if(est != 5 && est != 4){
                  actEstadoGen1(hab.getCodigo());
                  if(tipo == 0){//modo recepcion
                      if(conf.getPc_tipnegocio() == 10){//Para el tipo motel
                        FormMovimientomotel fm = new FormMovimientomotel(null, true, numhab);
                        fm.show();
                      }else{
                       FormRecepcionResort d = new FormRecepcionResort(null, true,hab,conf);
                       d.Login(usuario, true, null);
                       d.inicializar();
                       d.show();
                      }
                      actEstadoGen2(hab.getCodigo());
                  }else{//modo consumicion
                   if(est == 1){
                     RecepcionhotelVO rec = DAORecepcionhotel.busRec("select * from recepcionhotel where rec_estado = 1 and rec_habitaciones ="+hab.getCodigo());
                     FormConsumicion fc = new FormConsumicion(null, true,hab,rec.getCodigo());
                     fc.Login(usuario, true, null);
                     fc.show();
                     String sql = "update recepcionhotel set rec_totalconsumicion = (select sum(consc_total) from consumicioncab where consc_habitacion = "+hab.getCodigo()+" and consc_recepcion = "+rec.getCodigo()+" and consc_borrado = 0 and consc_estado = 1), "
                             + "rec_saldo = (rec_totalhospedaje-rec_entregado), "
                             + "rec_totalapagar = (rec_totalhospedaje-rec_entregado)+(select sum(consc_total) from consumicioncab where consc_habitacion = "+hab.getCodigo()+" and consc_recepcion = "+rec.getCodigo()+" and consc_borrado = 0 and consc_estado = 1)-rec_descuento "
                             + "where rec_codigo = "+rec.getCodigo();
                     ut.executeSQLB(sql);
                     actEstadoFinconsumo(hab.getCodigo());
                   }else{
                      JOptionPane.showMessageDialog(null,"Habitación no ocupada !!!");
                      actEstadoFinconsumo1(hab.getCodigo());
                   }
                  }
                 }else{
                   JOptionPane.showMessageDialog(null,"Habitación no disponible !!!");
                 }
              }   
          });
          
          j.addMouseListener(new MouseListener(){

              public void mouseClicked(MouseEvent e) {
                if(e.getButton() == 1){
                   
                }
              }

              public void mousePressed(MouseEvent e) {
                  
              }

              public void mouseReleased(MouseEvent e) {
                  
              }

              public void mouseEntered(MouseEvent e) {
                  
              }

              public void mouseExited(MouseEvent e) {
                  
              }
              
          });
          
          j.addKeyListener(new KeyListener(){
            public void keyTyped(KeyEvent e) {
                
            }
            public void keyPressed(KeyEvent e) {
               botonGen(e);
            }
            public void keyReleased(KeyEvent e) {
                
            }
              
          });
         if(es == 0){
           if(hab.getH_tipo() == 0){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/libre.png")));
           }else if(hab.getH_tipo() == 1){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/eventos.png")));
           }else if(hab.getH_tipo() == 2){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/golft.png")));
           }else if(hab.getH_tipo() == 3){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/greefee.png")));
           }else if(hab.getH_tipo() == 4){

           }
           j.setForeground(new Color(0,102,0));
         }
         if(es == 1 || es == 5){
           j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/ocupado.png")));
           j.setForeground(Color.red);
         }else if(es == 3){
           j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/limpieza.png")));
           j.setForeground(new Color(204,204,0));
           limpieza(numhab);
         }else if(es == 4){
           j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/flinea.png")));
           j.setForeground(Color.black);
         }else if(es == 2){
           if(hab.getH_tipo() == 0){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reserva.png")));
           }else if(hab.getH_tipo() == 1){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/eventos.png")));
           }else if(hab.getH_tipo() == 2){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/golft.png")));
           }else if(hab.getH_tipo() == 3){
             j.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/greefee.png")));
           }else if(hab.getH_tipo() == 4){

           }
           j.setForeground(Color.blue);
         }
         j.setHorizontalAlignment(SwingConstants.LEFT);
         j.setToolTipText(ut.trim(hab.getH_especificacionhabitacion()).toUpperCase());
         // The slot comes from the button name; if no name matches, index returns 0 and the first
         // slot is replaced.
         lisbt.set(index(String.valueOf(num)),j);
         refresh();
    }
    
    /**
     * Scans from the end and returns the last button whose name equals num, or 0 when none does.
     */
    private int index(String num){
      int index = 0;
      for(int i = (lisbt.size()-1);i>=0;i--){
        JButton j = lisbt.get(i);
        if(j.getName().equals(num)){
            index = i;
            break;
        }
      }
      return index;
    }
    
    /**
     * Frees a cleaning room after about five minutes. The target is the current time plus 5
     * minutes, and a thread compares the clock's HH:mm with the target every second. Example:
     * started at 14:58, it fires during the 15:03 minute, sets h_estado 0 and broadcasts. Only
     * hours and minutes are compared, so a start at 23:57 gives a 00:02 target that still matches.
     */
    private void limpieza(final int numhab){
      final SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
      // The current moment is built from ut's date and time strings before the offset is added.
      final Date hor = ut.stringDataHora(ut.fechaActual()+" "+ut.getHora());
      // setMinutes carries into the hour, so 14:58 plus 5 becomes 15:03.
      hor.setMinutes(hor.getMinutes()+5);
      Thread th = new Thread(){
            public void run(){
                boolean ok = true;
                while(ok){
                    if(hora.format(ut.getDate()).equals(hora.format(hor))){
                      // Frees the room and broadcasts its code, so every station, this one
                      // included, redraws it green.
                      ut.executeSQLB2("update habitaciones set h_estado = 0 where h_codigo = "+numhab);
                      actEstadoGen2(numhab);
                      ok = false;
                      stop();
                    }
                    // Printed once per second while waiting for the target minute.
                    System.out.println("LIMPIEZA");
                    try{
                        sleep(1000);
                    }catch(Exception e){
                        
                    }
                }
            }
      };
      th.start();
    }
}
