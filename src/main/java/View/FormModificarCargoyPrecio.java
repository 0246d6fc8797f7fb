/*
 * Changes the cargo, salary, commission and company of one employee. The fields and the combo are
 * public static, so a caller fills jTextField3 with the employee code and the text fields with the
 * current values. The caller then calls addItemDeposito with the current company. guardar writes
 * all four values in one update keyed on jTextField3. Each new instance reassigns these static
 * fields in initComponents, so addItemDeposito and the setters must be called after the
 * constructor of the dialog being shown.
 */
package View;

import Controler.DAODeposito;
import Model.DepositoVO;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Cambio de cargo, sueldo, comision y empresa del empleado cuyo codigo esta en jTextField3. */
public class FormModificarCargoyPrecio extends javax.swing.JDialog {

    public FormModificarCargoyPrecio(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        // Not editable, so the employee code can only be set from outside the dialog.
        jTextField3 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtCargo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtSueldo = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtComision = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        cmbDeposito = new javax.swing.JComboBox<>();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAMBIO DE CARGO, SUELDO, EMPRESA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("EMPLEADO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 90, 25));
        jTextField3.setEditable(false);
        getContentPane().add(jTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 80, 25));

        jLabel2.setText("CARGO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 90, 25));
        getContentPane().add(txtCargo, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, 230, 25));

        jLabel3.setText("SUELDO:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 90, 25));
        // keyTyped filters each typed character through soloDecimales, and keyReleased rewrites
        // the whole text with mascaraDecimal after each key.
        txtSueldo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                ut.soloDecimales(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSueldo.setText(ut.mascaraDecimal(txtSueldo.getText()));
            }
        });
        getContentPane().add(txtSueldo, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, 150, 25));

        jLabel4.setText("COMISION:");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, 90, 25));
        // This field has no key filter; guardar parses it and keeps only the integer part.
        getContentPane().add(txtComision, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 125, 150, 25));

        jLabel5.setText("EMPRESA:");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 90, 25));
        getContentPane().add(cmbDeposito, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 230, 25));

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 205, 120, 35));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 205, 120, 35));

        setSize(new java.awt.Dimension(380, 290));
    }

    /** Llena el combo de empresas (depositos) y elige la del codigo dado (0: la primera). */
    public static void addItemDeposito(int empresa) {
        // Clearing first stops repeated calls from duplicating items.
        cmbDeposito.removeAllItems();
        for (DepositoVO d : DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro")) {
            cmbDeposito.addItem(d.getCodigo() + " - " + d.getDescripcion().trim());
            // If codes repeat, the last matching item ends up selected.
            if (d.getCodigo() == empresa) {
                cmbDeposito.setSelectedIndex(cmbDeposito.getItemCount() - 1);
            }
        }
    }

    private void guardar() {
        try {
            DB.conecta();
            DB.executeSqlPs("update empleado set emp_cargo=?, emp_sueldo=?, emp_comisionista=?, emp_empresa=? where emp_nro=?");
            DB.stmt.setString(1, txtCargo.getText().trim().toUpperCase());
            DB.stmt.setDouble(2, ut.cambNumero(txtSueldo.getText()));
            // The cast drops any fraction, so 5.7 is stored as 5.
            DB.stmt.setInt(3, (int) ut.cambNumero(txtComision.getText()));
            // The company code is the text before " - " in the selected item, or 0 when nothing is
            // selected.
            DB.stmt.setInt(4, cmbDeposito.getSelectedIndex() < 0 ? 0 : Integer.parseInt(cmbDeposito.getSelectedItem().toString().split(" - ")[0]));
            // An empty code makes parseInt throw; the catch then shows the error and the dialog
            // stays open.
            DB.stmt.setInt(5, Integer.parseInt(jTextField3.getText().trim()));
            DB.stmt.executeUpdate();
            JOptionPane.showMessageDialog(this, "Actualizado correctamente!");
            // The dialog closes only after the update has run without an exception.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al actualizar empleado " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Releases the helper's connection on success and on error.
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    public static javax.swing.JComboBox<String> cmbDeposito;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    public static javax.swing.JTextField jTextField3;
    public static javax.swing.JTextField txtCargo;
    public static javax.swing.JTextField txtComision;
    public static javax.swing.JTextField txtSueldo;
    private final utGen ut = new utGen();
}
