/*
 * Sets one credit's collection state in ventacre.venc_cobrar. The caller calls pasarDatos with the
 * credit number, client text and current state label, then shows the dialog. GUARDAR writes the
 * numeric prefix of the chosen entry and closes only when ut.executeSQLB reports success. Without
 * pasarDatos, credito stays "0".
 */
package Cobranzas;

import Util.utGen;
import javax.swing.JOptionPane;

/** Cambia el estado de cobranza de un credito (ventacre.venc_cobrar) al elegido en la lista. */
public class CambioEstado extends javax.swing.JDialog {

    public CambioEstado(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        lbCredito = new javax.swing.JLabel();
        lbEstado = new javax.swing.JLabel();
        cmbEstado = new javax.swing.JComboBox<>();
        btnGuardar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CAMBIO DE ESTADO DEL CREDITO");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCredito.setFont(new java.awt.Font("Tahoma", 1, 12));
        getContentPane().add(lbCredito, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 20));
        getContentPane().add(lbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 460, 20));

        // Each entry is "code - label"; saving reads the code before the " - " and pasarDatos
        // matches the label after it.
        cmbEstado.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"0 - ACTIVO", "1 - BLOQUEADO", "2 - PARA SECUESTRAR", "3 - DOC. C/ ABOGADO",
            "4 - SECUESTRADO", "5 - ESTAFA", "6 - PERDIDA", "8 - PERDIDA Y DEMANDA"}));
        getContentPane().add(cmbEstado, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 250, 25));

        btnGuardar.setText("GUARDAR");
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        getContentPane().add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 115, 130, 30));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 115, 130, 30));

        setSize(new java.awt.Dimension(500, 200));
        setLocationRelativeTo(null);
    }

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {
        // Splitting on " - " keeps the code, e.g. "3 - DOC. C/ ABOGADO" gives "3".
        String codigo = cmbEstado.getSelectedItem().toString().split(" - ")[0];
        // The credit is parsed to int, so a non-numeric value throws NumberFormatException before
        // any SQL; on a false result the dialog stays open.
        if (ut.executeSQLB("UPDATE ventacre SET venc_cobrar = " + codigo + " WHERE venc_nro = " + Integer.parseInt(credito))) {
            // Skips the code plus the three characters of " - ", e.g. "3 - DOC. C/ ABOGADO"
            // becomes "DOC. C/ ABOGADO".
            JOptionPane.showMessageDialog(this, "Estado cambiado a " + cmbEstado.getSelectedItem().toString().substring(codigo.length() + 3));
            dispose();
        }
    }

    /** El credito, "cedula - nombre" del cliente y el texto de su estado actual (se preselecciona). */
    public void pasarDatos(String credito, String cliente, String estado) {
        // The trimmed number is kept for the UPDATE when saving.
        this.credito = ut.trim(credito);
        lbCredito.setText("CREDITO N°: " + this.credito + "  -  " + ut.trim(cliente));
        lbEstado.setText("ESTADO ACTUAL: " + ut.trim(estado));
        // Matches on " - " plus the label, so "PERDIDA" selects "6 - PERDIDA" but not "8 - PERDIDA
        // Y DEMANDA"; with no match the combo keeps its current selection, the first entry on a
        // new dialog.
        for (int i = 0; i < cmbEstado.getItemCount(); i++) {
            if (cmbEstado.getItemAt(i).endsWith(" - " + ut.trim(estado))) {
                cmbEstado.setSelectedIndex(i);
            }
        }
    }

    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbEstado;
    private javax.swing.JLabel lbCredito;
    private javax.swing.JLabel lbEstado;
    private final utGen ut = new utGen();
    private String credito = "0";
}
