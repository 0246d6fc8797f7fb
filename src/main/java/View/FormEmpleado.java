/*
 * Edits one employee row. The constructor fills cmbEmpresa with undeleted deposits as "code -
 * description" items. recCodigo then reads the employee by number and fills the fields, and
 * guardar writes them back in one update keyed on the code text. CAMPOS and TITULOS drive the
 * layout and both SQL statements, so text field i is always tied to column i. guardar depends on
 * recCodigo having filled txtCodigo first; each method opens the DB helper with conecta and closes
 * it with desconecta in its finally block.
 */
package View;

import Controler.DAODeposito;
import Model.DepositoVO;
import Util.utGen;
import javax.swing.JOptionPane;
import jdbc.DB;

/** Datos de un empleado (tabla empleado): recCodigo los carga, GUARDAR los graba. */
public class FormEmpleado extends javax.swing.JDialog {

    /**
     * CAMPOS and TITULOS must keep the same length and order, because index i labels, loads and
     * saves the same column.
     */
    private static final String[] CAMPOS = {"emp_numced", "emp_nombre", "emp_apelli", "emp_tele1", "emp_domicilio", "emp_cargo", "emp_fechaingre"};
    private static final String[] TITULOS = {"CEDULA:", "NOMBRE:", "APELLIDO:", "TELEFONO:", "DOMICILIO:", "CARGO:", "FECHA INGRESO:"};

    public FormEmpleado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        for (DepositoVO d : DAODeposito.lisdepoSQL("select * from deposito where dep_borrado=0 order by dep_nro")) {
            cmbEmpresa.addItem(d.getCodigo() + " - " + d.getDescripcion());
        }
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        // One text field per entry of CAMPOS.
        txtCampos = new javax.swing.JTextField[CAMPOS.length];
        jLabel2 = new javax.swing.JLabel();
        txtSueldo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cmbEmpresa = new javax.swing.JComboBox<>();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("EMPLEADO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("CODIGO:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 110, 25));
        txtCodigo.setEditable(false);
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 80, 25));
        for (int i = 0; i < CAMPOS.length; i++) {
            txtCampos[i] = new javax.swing.JTextField();
            // Rows sit 35 pixels apart starting at y 55, so the seventh field (index 6) lands at
            // 55 + 35*6 = 265, just above SUELDO at 300.
            getContentPane().add(new javax.swing.JLabel(TITULOS[i]), new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55 + 35 * i, 110, 25));
            getContentPane().add(txtCampos[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 55 + 35 * i, 260, 25));
        }
        jLabel2.setText("SUELDO:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 300, 110, 25));
        getContentPane().add(txtSueldo, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 300, 150, 25));
        jLabel3.setText("EMPRESA:");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 335, 110, 25));
        getContentPane().add(cmbEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 335, 260, 25));

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(evt -> guardar());
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 380, 120, 35));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 380, 120, 35));

        setSize(new java.awt.Dimension(430, 470));
    }

    /** Carga el empleado del codigo dado. */
    public void recCodigo(int codigo) {
        try {
            DB.conecta();
            // codigo is an int, so only digits and a minus sign can reach the SQL text.
            DB.executeSQLQuery("select * from empleado where emp_nro=" + codigo);
            // When no row matches, every field keeps its previous content, including txtCodigo.
            if (DB.resultset.next()) {
                txtCodigo.setText(String.valueOf(codigo));
                for (int i = 0; i < CAMPOS.length; i++) {
                    txtCampos[i].setText(ut.trim(DB.resultset.getString(CAMPOS[i])));
                }
                txtSueldo.setText(ut.cambDecimal(DB.resultset.getDouble("emp_sueldo")));
                // Matching on the prefix "code - " means emp_empresa 1 selects "1 - ..." but not
                // "12 - ...". The loop does not stop at a match, so if codes repeat the last one
                // wins. If none matches, the selection is left as it was.
                for (int i = 0; i < cmbEmpresa.getItemCount(); i++) {
                    if (cmbEmpresa.getItemAt(i).startsWith(DB.resultset.getInt("emp_empresa") + " - ")) {
                        cmbEmpresa.setSelectedIndex(i);
                    }
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar empleado " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Releases the helper's connection on success and on error.
            DB.desconecta();
        }
    }

    private void guardar() {
        try {
            DB.conecta();
            // Builds "update empleado set (emp_numced, ..., emp_sueldo, emp_empresa) = (?, ?, ...)
            // where emp_nro=?". One "?" plus ", ?" repeated CAMPOS.length + 1 times gives 9
            // placeholders for the 9 columns, and the key is parameter 10.
            DB.executeSqlPs("update empleado set (" + String.join(", ", CAMPOS) + ", emp_sueldo, emp_empresa) = (?" + ", ?".repeat(CAMPOS.length + 1) + ") where emp_nro=?");
            for (int i = 0; i < CAMPOS.length; i++) {
                // Parameters 1 to 7 take the field texts, trimmed and upper-cased.
                DB.stmt.setString(i + 1, txtCampos[i].getText().trim().toUpperCase());
            }
            // Parameter 8 is the salary, parsed back from the formatted text by cambNumero.
            DB.stmt.setDouble(CAMPOS.length + 1, ut.cambNumero(txtSueldo.getText()));
            // Parameter 9 is the company code taken from the text before " - " in the selected
            // item, or 0 when nothing is selected.
            DB.stmt.setInt(CAMPOS.length + 2, cmbEmpresa.getSelectedIndex() < 0 ? 0 : Integer.parseInt(cmbEmpresa.getSelectedItem().toString().split(" - ")[0]));
            // With txtCodigo empty, parseInt throws; the catch then shows the error and the dialog
            // stays open.
            DB.stmt.setInt(CAMPOS.length + 3, Integer.parseInt(txtCodigo.getText()));
            DB.stmt.executeUpdate();
            JOptionPane.showMessageDialog(this, "Empleado guardado!");
            // The dialog closes only after the update has run without an exception.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al guardar empleado " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbEmpresa;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField[] txtCampos;
    private javax.swing.JTextField txtSueldo;
    private final utGen ut = new utGen();
}
