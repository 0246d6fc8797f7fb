/*
 * Lets the user pick a client by ID number, first name or surname. lista reruns the query on each
 * key release in the text field and replaces the grid rows. Focus then moves into the grid with
 * Enter or Down. Enter in the grid or a double click calls elegir, which closes the dialog. It
 * passes the ID number to the parent dialog through InterfaceClientes.buscaCliente, but only while
 * origen is 1 and the parent implements that interface. Results are capped at 500 rows, ordered by
 * surname and then name.
 */
package formularios;

import Util.InterfaceClientes;
import Util.TableModel;
import Util.utLib;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Buscador de clientes: lista los clientes que contienen lo escrito (cedula, nombre o apellido)
 * y con ENTER o doble clic devuelve la cedula elegida a la ventana que lo abrio (InterfaceClientes).
 */
public class DlgBuscadorCiente extends javax.swing.JDialog {

    private final TableModel modelo = new TableModel();
    private final utLib ut = new utLib();
    /**
     * It defaults to 1, so the parent gets the callback unless setOrigen changes it.
     */
    private int origen = 1;

    public DlgBuscadorCiente(java.awt.Dialog parent, boolean modal, String titulo) {
        super(parent, titulo, modal);
        initComponents();
        modelo.setDataVector((Object[][]) null, new String[]{"C.I.", "NOMBRE Y APELLIDO", "TELEFONO", "DIRECCION"});
        // The width is set after setDataVector because that call rebuilds the columns; a width set
        // earlier would be lost.
        tabla.getColumnModel().getColumn(1).setPreferredWidth(250);
        // The first load uses an empty filter, "%%", which lists clients up to the 500-row limit.
        lista();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("BUSCAR (C.I., NOMBRE O APELLIDO)");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 300, -1));

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 400, -1));

        tabla.setModel(modelo);
        tabla.setRowHeight(20);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 760, 380));

        setSize(new java.awt.Dimension(800, 490));
        setLocationRelativeTo(null);
    }

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {
        // Enter or Down in the field only moves focus to the first row, and only when there are
        // rows. Any other key reloads the list.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (tabla.getRowCount() > 0) {
                tabla.requestFocus();
                tabla.setRowSelectionInterval(0, 0);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        } else {
            lista();
        }
    }

    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming Enter keeps the table's own Enter action from moving the selection down
            // before elegir reads it.
            evt.consume();
            elegir();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }

    /** Origen de la busqueda: 1 = devuelve la cedula por InterfaceClientes.buscaCliente. */
    public void setOrigen(int origen) {
        this.origen = origen;
    }

    /** Llena la grilla con los clientes que contienen el texto buscado. */
    private void lista() {
        modelo.setRowCount(0);
        try (Connection con = Conexion.conectar()) {
            // The same filter fills all three placeholders. Because both name orders are tried,
            // typing "JUAN PEREZ" or "PEREZ JUAN" finds the same client.
            PreparedStatement ps = con.prepareStatement("select cli_cedula, cli_nombre, cli_apelli, cli_tel, cli_direc from clientes"
                    + " where cli_cedula ilike ? or (cli_nombre || ' ' || cli_apelli) ilike ? or (cli_apelli || ' ' || cli_nombre) ilike ?"
                    + " order by cli_apelli, cli_nombre limit 500");
            // The text is wrapped in % so it can match anywhere. For example, "perez" becomes
            // "%perez%" and ilike ignores case.
            String filtro = "%" + ut.trim(txtBuscar.getText()) + "%";
            for (int i = 1; i <= 3; i++) {
                ps.setString(i, filtro);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The name column joins name and surname with a space, while the query orders by
                // surname first.
                modelo.addRow(new String[]{ut.trim(rs.getString("cli_cedula")), ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")),
                    ut.trim(rs.getString("cli_tel")), ut.trim(rs.getString("cli_direc"))});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar clientes " + e);
            e.printStackTrace();
        }
    }

    /** Devuelve la cedula de la fila elegida a la ventana que abrio el buscador y se cierra. */
    private void elegir() {
        int fila = tabla.getSelectedRow();
        // With no selected row nothing happens and the dialog stays open.
        if (fila >= 0) {
            String cedula = tabla.getValueAt(fila, 0).toString();
            // The dialog closes before the callback, so the parent works with the ID number after
            // this dialog is gone.
            dispose();
            if (origen == 1 && getParent() instanceof InterfaceClientes) {
                ((InterfaceClientes) getParent()).buscaCliente(cedula);
            }
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtBuscar;
}
