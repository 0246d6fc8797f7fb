/*
 * A generic search dialog. The constructor loads every row of a query into a table model once
 * through carga. Typing filters the loaded rows in memory, without querying again. ENTER or a
 * double click calls elegir, which passes the first column as an int to the IntConsumer given at
 * construction and then closes. Subclasses can override elegir to return other columns, as the
 * stock list does with code, deposit and lote, and they reach tabla and txtBuscar directly.
 */
package View;

import Util.InterfaceUsuario;
import java.awt.event.KeyEvent;
import java.util.function.IntConsumer;
import java.util.regex.Pattern;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;
import jdbc.DB;

/**
 * Busqueda: lista las filas, las filtra mientras se escribe y devuelve el codigo
 * (primera columna) de la fila elegida con ENTER o doble clic.
 */
public class jDialogBuscar extends javax.swing.JDialog {

    /**
     * Receives the chosen code. It can be null when a subclass overrides elegir, as the stock list
     * passes null here.
     */
    private final IntConsumer elige;
    private DefaultTableModel modelo;
    private TableRowSorter<DefaultTableModel> orden;

    /** Busqueda de usuarios (tipo 5, la que abre la pantalla de usuarios); el elegido vuelve por busUsuario. */
    public jDialogBuscar(java.awt.Dialog parent, boolean modal, String titulo, int tipo, int opcion) {
        this(parent, modal, titulo, "select us_nro, trim(us_nombre), trim(us_login) from usuario where us_borrado=0 order by us_nro",
                new String[]{"Código", "Nombre", "Login"}, ((InterfaceUsuario) parent)::busUsuario);
    }

    /**
     * Components are built before carga because carga attaches its model and sorter to tabla.
     */
    protected jDialogBuscar(java.awt.Dialog parent, boolean modal, String titulo, String sql, String[] columnas, IntConsumer elige) {
        super(parent, modal);
        this.elige = elige;
        initComponents();
        setTitle(titulo);
        carga(sql, columnas);
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                teclas(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Runs on key release so it sees the text after the key. Pattern.quote makes
                // characters such as "." or "(" match literally, and (?i) ignores case. No column
                // indices are given, so a row matches if any column contains the text. Typing
                // "ana" keeps rows with "ANA" or "Mariana" in any column, and empty text shows all
                // rows.
                orden.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText().trim())));
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 480, 25));

        // Without a default editor for Object, cells cannot be edited, so a double click reaches
        // elegir instead of opening an editor.
        tabla.setDefaultEditor(Object.class, null);
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                teclas(evt);
            }
        });
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 480, 300));

        pack();
    }

    /**
     * Reads each result column by position as an Object, so the first column keeps its JDBC
     * numeric type for elegir's Number cast. The query must return at least as many columns as
     * there are names. If reading fails, the rows loaded so far stay and the dialog still opens.
     */
    private void carga(String sql, String[] columnas) {
        modelo = new DefaultTableModel(columnas, 0);
        try {
            DB.conecta();
            DB.executeSQLQuery(sql);
            while (DB.resultset.next()) {
                Object[] fila = new Object[columnas.length];
                for (int i = 0; i < fila.length; i++) {
                    fila[i] = DB.resultset.getObject(i + 1);
                }
                modelo.addRow(fila);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        tabla.setModel(modelo);
        orden = new TableRowSorter<DefaultTableModel>(modelo);
        tabla.setRowSorter(orden);
    }

    /**
     * Consuming ENTER keeps the table's own ENTER action from also running. DOWN only acts from
     * the search field when rows are visible: it moves focus into the table and selects the first
     * visible row.
     */
    private void teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            elegir();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        } else if (evt.getKeyCode() == KeyEvent.VK_DOWN && evt.getSource() == txtBuscar && tabla.getRowCount() > 0) {
            tabla.requestFocus();
            tabla.setRowSelectionInterval(0, 0);
        }
    }

    /** Devuelve el codigo de la fila elegida (la primera si no hay ninguna elegida) y cierra. */
    void elegir() {
        int fila = tabla.getSelectedRow() >= 0 ? tabla.getSelectedRow() : 0;
        if (fila < tabla.getRowCount()) {
            elige.accept(((Number) tabla.getValueAt(fila, 0)).intValue());
            dispose();
        }
    }

    /**
     * Package-visible so subclasses such as the stock list can read the table and the search
     * field.
     */
    javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable tabla;
}
