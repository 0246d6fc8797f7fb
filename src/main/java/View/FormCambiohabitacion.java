/*
 * Lets a user move an open room occupation to a free room. On construction it fills two combo
 * boxes, one with rooms that have an open occupation and one with free rooms, and keeps the codes
 * behind each item in parallel lists. Changing rooms runs one transaction. It first claims the
 * destination with a conditional update, then moves the occupation and its consumption headers,
 * then marks the origin. Only after the commit does a background thread notify the area grids,
 * first for the origin and then for the destination, and the dialog closes without waiting for it.
 */
package View;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Cambio de habitacion: la ocupacion abierta de la pieza de origen pasa, con sus consumiciones, a una pieza libre. El origen
 * queda en limpieza (3) y el destino ocupado (1); las grillas del area redibujan las dos piezas (pancontrol.pc_actualiza).
 */
public class FormCambiohabitacion extends javax.swing.JDialog implements InterfaceSeguridad {

    private final utGen ut = new utGen();
    /**
     * Each entry is {h_codigo, rec_codigo} for the origin item at the same index in cmbOrigen;
     * cambiar looks entries up by the combo's selected index, so an entry and its item must always
     * be added together.
     */
    private final List<int[]> origenes = new ArrayList<int[]>();
    /**
     * Holds the h_codigo of each free room, index-aligned with the items of cmbDestino in the same
     * way.
     */
    private final List<Integer> destinos = new ArrayList<Integer>();

    public FormCambiohabitacion(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must run after initComponents, because it fills the combo boxes created there.
        carga();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbOrigen = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        cmbDestino = new javax.swing.JComboBox<String>();
        btnCambiar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAMBIO DE HABITACION");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // One shared listener on both combos and both buttons, so F5 and F11/ESC work whichever of
        // them has focus.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnCambiar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        jLabel1.setText("OCUPADA (ORIGEN)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 130, 25));
        cmbOrigen.addKeyListener(teclas);
        getContentPane().add(cmbOrigen, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 280, 25));
        jLabel2.setText("LIBRE (DESTINO)");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 130, 25));
        cmbDestino.addKeyListener(teclas);
        getContentPane().add(cmbDestino, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 45, 280, 25));

        btnCambiar.setText("F5 CAMBIAR");
        btnCambiar.addActionListener(evt -> cambiar());
        btnCambiar.addKeyListener(teclas);
        getContentPane().add(btnCambiar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, 160, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 85, 160, 30));

        setSize(455, 165);
        setLocationRelativeTo(null);
    }

    /** Las piezas con ocupacion abierta y las libres. */
    private void carga() {
        try (Connection con = Conexion.conectar()) {
            // The inner join yields one row per open, non-deleted occupation of a non-deleted
            // room, ordered by room code.
            ResultSet rs = con.createStatement().executeQuery("select h_codigo, h_numerohabitacion, h_descripcion, rec_codigo from habitaciones"
                    + " join recepcionhotel on rec_habitaciones = h_codigo and rec_estado = 1 and rec_borrado = 0 where h_borrado = 0 order by h_codigo");
            while (rs.next()) {
                origenes.add(new int[]{rs.getInt("h_codigo"), rs.getInt("rec_codigo")});
                cmbOrigen.addItem(rs.getInt("h_numerohabitacion") + " - " + ut.trim(rs.getString("h_descripcion")) + " (OCUPACION " + rs.getInt("rec_codigo") + ")");
            }
            // A destination needs h_estado 0 and also no open occupation, so a room marked free
            // that still has an open occupation is not offered.
            rs = con.createStatement().executeQuery("select h_codigo, h_numerohabitacion, h_descripcion from habitaciones where h_borrado = 0 and h_estado = 0"
                    + " and not exists (select 1 from recepcionhotel where rec_habitaciones = h_codigo and rec_estado = 1 and rec_borrado = 0) order by h_codigo");
            while (rs.next()) {
                destinos.add(rs.getInt("h_codigo"));
                cmbDestino.addItem(rs.getInt("h_numerohabitacion") + " - " + ut.trim(rs.getString("h_descripcion")));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar habitaciones !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void cambiar() {
        // A selected index of -1 also covers an empty combo, when no room is occupied or none is
        // free.
        if (cmbOrigen.getSelectedIndex() < 0 || cmbDestino.getSelectedIndex() < 0) {
            JOptionPane.showMessageDialog(this, "Favor elegir las dos habitaciones !!!");
            return;
        }
        // Both values come from the same origin entry. For example, if the third item is selected,
        // origenes.get(2) gives that room's code and its occupation number.
        int origen = origenes.get(cmbOrigen.getSelectedIndex())[0], ocupacion = origenes.get(cmbOrigen.getSelectedIndex())[1];
        int destino = destinos.get(cmbDestino.getSelectedIndex());
        try (Connection con = Conexion.conectar()) {
            // With manual commit, the four updates either all take effect or none do.
            con.setAutoCommit(false);
            // The "h_estado = 0" condition makes this update claim the room. If another terminal
            // took it after carga ran, zero rows change, so the transaction is rolled back and
            // nothing is moved.
            if (con.createStatement().executeUpdate("update habitaciones set h_estado = 1 where h_estado = 0 and h_codigo = " + destino) == 0) {
                con.rollback();
                JOptionPane.showMessageDialog(this, "Habitación destino no disponible !!!");
                return;
            }
            con.createStatement().executeUpdate("update recepcionhotel set rec_habitaciones = " + destino + " where rec_codigo = " + ocupacion);
            // Consumption headers linked to the occupation through consc_recepcion follow it to
            // the new room.
            con.createStatement().executeUpdate("update consumicioncab set consc_habitacion = " + destino + " where consc_recepcion = " + ocupacion);
            con.createStatement().executeUpdate("update habitaciones set h_estado = 3 where h_codigo = " + origen);
            con.commit();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al cambiar habitación !!! " + e.getMessage());
            e.printStackTrace();
            // On error the dialog stays open without disposing, so the user can try again or exit.
            return;
        }
        // Runs off the event thread because each avisa call can wait up to about 3 s; the two
        // calls run one after the other in this thread.
        new Thread(() -> {
            avisa(origen);
            avisa(destino);
        }).start();
        dispose();
    }

    /** Pide a las grillas del area de la pieza que la redibujen, y espera (hasta 3 s) que la grilla de esta terminal la tome. */
    private void avisa(int pieza) {
        // Writes the room code into pc_actualiza on every pancontrol row whose trimmed area equals
        // the room's trimmed area.
        ut.executeSQLB("update pancontrol set pc_actualiza = " + pieza + " where trim(pc_area) = (select trim(h_area) from habitaciones where h_codigo = " + pieza + ")");
        // Polls up to 60 times with a 50 ms pause, about 3 s in all, so the second call does not
        // overwrite pc_actualiza before this terminal has read the first room.
        for (int i = 0; i < 60; i++) {
            try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(
                    "select pc_actualiza from pancontrol where upper(trim(pc_maquina)) = upper(trim('" + ut.nombrePC() + "'))")) {
                // Stops waiting once this machine has no row or its value is no longer this room,
                // meaning the value was taken or replaced.
                if (!rs.next() || rs.getInt(1) != pieza) {
                    return;
                }
                Thread.sleep(50);
            } catch (Exception e) {
                return;
            }
        }
    }

    /** El cambio no guarda el usuario (recepcionhotel guarda el de la ocupacion). */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JComboBox<String> cmbOrigen;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox<String> cmbDestino;
    private javax.swing.JButton btnCambiar;
    private javax.swing.JButton btnSalir;
}
