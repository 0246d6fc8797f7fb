/*
 * Dialog that copies one table of the local database (DB) over the same-named table of the cloud
 * database (DBHVN). The constructor fills the combo with the local public base tables. MIGRAR
 * reads every local row of the chosen table, deletes all rows of the cloud table and inserts the
 * local rows one by one, all in one cloud transaction. A failure rolls the cloud table back to
 * what it held before, and both connections are closed in finally blocks.
 */
package formularios.Migracion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import javax.swing.JOptionPane;
import jdbc.DB;
import jdbc.DBHVN;

/** Migracion de una tabla de la base local a la base nube: la copia de la nube queda igual a la local. */
public class Migracion extends javax.swing.JDialog {

    public Migracion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        try {
            DB.conecta();
            // Only base tables of the public schema of the local database are offered, ordered by
            // name.
            DB.executeSQLQuery("select table_name from information_schema.tables where table_schema = 'public' and table_type = 'BASE TABLE' order by table_name");
            while (DB.resultset.next()) {
                cmbTabla.addItem(DB.resultset.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        cmbTabla = new javax.swing.JComboBox<>();
        btnMigrar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("MIGRACION A LA NUBE");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("TABLA:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 60, 25));
        getContentPane().add(cmbTabla, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 250, 25));

        btnMigrar.setText("MIGRAR");
        btnMigrar.addActionListener(evt -> migrar());
        getContentPane().add(btnMigrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 65, 120, 35));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 65, 120, 35));

        setSize(new java.awt.Dimension(370, 160));
        setLocationRelativeTo(null);
    }

    /** Reemplaza en una transaccion de la nube las filas de la tabla elegida por las de la base local. */
    private void migrar() {
        String tabla = cmbTabla.getSelectedItem().toString();
        int filas = 0;
        Connection nube = null;
        try {
            DB.conecta();
            // Table and column names are wrapped in double quotes so mixed-case or reserved names
            // are used exactly as stored.
            DB.executeSQLQuery("select * from \"" + tabla + "\"");
            ResultSetMetaData md = DB.resultset.getMetaData();
            String columnas = "", valores = "";
            // Builds the quoted column list and one placeholder per column from the local
            // metadata; columns a and b give "a", "b" and ?, ?, so the cloud table must have
            // columns with those names.
            for (int i = 1; i <= md.getColumnCount(); i++) {
                columnas += (i > 1 ? ", " : "") + "\"" + md.getColumnName(i) + "\"";
                valores += (i > 1 ? ", " : "") + "?";
            }
            DBHVN.conecta();
            DBHVN.executeSqlPs("delete from \"" + tabla + "\"");
            nube = DBHVN.stmt.getConnection();
            // Autocommit is turned off before stmt.executeUpdate runs the prepared delete, so the
            // delete and every insert fall in one transaction that commit or rollback closes
            // together.
            nube.setAutoCommit(false);
            DBHVN.stmt.executeUpdate();
            PreparedStatement ps = nube.prepareStatement("insert into \"" + tabla + "\" (" + columnas + ") values (" + valores + ")");
            ResultSet rs = DB.resultset;
            while (rs.next()) {
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    // The JDBC type of the local column is passed along, so a null value is bound
                    // with that type too.
                    ps.setObject(i, rs.getObject(i), md.getColumnType(i));
                }
                ps.executeUpdate();
                filas++;
            }
            nube.commit();
            JOptionPane.showMessageDialog(this, "Tabla " + tabla + ": " + filas + " filas migradas a la nube");
        } catch (Exception e) {
            // nube is still null when the error happened before the cloud connection was obtained,
            // and then there is nothing to roll back.
            try {
                if (nube != null) {
                    nube.rollback();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            JOptionPane.showMessageDialog(this, "No se pudo migrar la tabla " + tabla + ": " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
            DBHVN.desconecta();
        }
    }

    private javax.swing.JButton btnMigrar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox<String> cmbTabla;
    private javax.swing.JLabel jLabel1;
}
