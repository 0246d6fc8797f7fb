/*
 * Lets the user pick a chaperia worker from funcionariocvs, read through DBHVN. The list is loaded
 * when the dialog opens and reloaded on each key release in the text field. The whole list is
 * replaced on every search. Enter, from the field or the table, or a double click picks a row: the
 * dialog closes and the worker id is passed to the static ListadoPagarCV.pasarCodVendedor. Escape
 * closes without choosing.
 */
package formularios.Chaperia;

import java.awt.event.KeyEvent;
import javax.swing.table.DefaultTableModel;
import jdbc.DBHVN;

/**
 * Buscador de los funcionarios de chaperia (funcionariocvs, base nube): filtra por nombre mientras se escribe,
 * y el elegido (ENTER o doble clic) vuelve a ListadoPagarCV por pasarCodVendedor(id).
 */
public class FormBuscadorTrabajadorChaperia extends javax.swing.JDialog {

    public FormBuscadorTrabajadorChaperia(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The filter starts empty, so the dialog opens listing every non-deleted worker.
        buscar();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        txtBuscar = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BUSCAR FUNCIONARIO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                teclas(evt);
            }
            // Searching on release means the field already contains the typed character. Enter is
            // excluded so that choosing does not reload the rows and reset the selection.
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() != KeyEvent.VK_ENTER) {
                    buscar();
                }
            }
        });
        getContentPane().add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 25));

        tabla.setModel(modelo);
        // With no default editor, cells cannot be edited, so a double click reaches elegir instead
        // of opening an editor.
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
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 400, 250));

        setSize(440, 345);
    }

    /** Los funcionarios no borrados cuyo nombre contiene lo escrito. */
    private void buscar() {
        modelo.setRowCount(0);
        try {
            DBHVN.conecta();
            // Single quotes in the text are doubled so the literal stays valid. ilike matches the
            // text anywhere in the name, ignoring case.
            DBHVN.executeSQLQuery("select id, nombre from funcionariocvs where borrado = 0 and nombre ilike '%"
                    + txtBuscar.getText().trim().replace("'", "''") + "%' order by nombre");
            while (DBHVN.resultset.next()) {
                modelo.addRow(new Object[]{DBHVN.resultset.getString("id"), DBHVN.resultset.getString("nombre")});
            }
        } catch (Exception e) {
            // Errors are only printed; the table is left empty or partly filled.
            e.printStackTrace();
        } finally {
            DBHVN.desconecta();
        }
    }

    private void teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming Enter stops the table's own Enter action from moving the selection to the
            // next row before the choice is read.
            evt.consume();
            elegir();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        } else if (evt.getKeyCode() == KeyEvent.VK_DOWN && evt.getSource() == txtBuscar && tabla.getRowCount() > 0) {
            tabla.requestFocus();
            tabla.setRowSelectionInterval(0, 0);
        }
    }

    /** Pasa el funcionario de la fila elegida (la primera si no hay ninguna) y cierra. */
    private void elegir() {
        // With no selection the first row is used, so Enter straight from the text field picks the
        // top match. On an empty table 0 < 0 fails and nothing happens.
        int fila = tabla.getSelectedRow() >= 0 ? tabla.getSelectedRow() : 0;
        if (fila < tabla.getRowCount()) {
            dispose();
            ListadoPagarCV.pasarCodVendedor(tabla.getValueAt(fila, 0).toString());
        }
    }

    private final DefaultTableModel modelo = new DefaultTableModel(new String[]{"CODIGO", "NOMBRE"}, 0);
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
}
