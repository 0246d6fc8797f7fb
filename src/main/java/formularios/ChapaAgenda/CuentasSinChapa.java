/*
 * Lists confirmed vehicle sales that have no plate credit tied to their chassis, loaded once when
 * the dialog opens. listar joins each sale with its non-deleted detail lines and with the vehicle
 * whose ve_detprod matches the line code. It adds client and vehicle descriptions from the lookup
 * tables. It excludes any chassis found in a non-deleted ventacre row with venc_chapa 1. The
 * result fills the table and the count field; Escape on the table or SALIR closes the dialog.
 */
package formularios.ChapaAgenda;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.utGen;
import jdbc.DB;

/**
 * Cuentas sin chapa: las ventas de vehiculos confirmadas (ventacab, ventadet con su vehiculo) cuyo chasis no tiene credito de
 * chapa (ventacre.venc_chapa = 1 con ese venc_chasis); se listan al abrir, con la cantidad.
 */
public class CuentasSinChapa extends javax.swing.JDialog implements InterfaceSeguridad {

    public CuentasSinChapa(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tabla.setModel(modelo);
        modelo.setDataVector((Object[][]) null, new String[]{"VENTA", "FECHA", "CLIENTE", "TELEFONO", "CHASIS", "VEHICULO", "TIPO VENTA"});
        // Columns 2 and 5 hold the longest text, the client and the vehicle description, so they
        // get wider preferred widths.
        tabla.getColumnModel().getColumn(2).setPreferredWidth(220);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(220);
        listar();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        txtContador = new javax.swing.JTextField();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CUENTAS SIN CHAPA");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("VENTAS DE VEHICULOS SIN CREDITO DE CHAPA");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 600, 25));

        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        });
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 960, 350));

        jLabel2.setText("CANTIDAD CUENTAS:");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 400, 130, 30));
        txtContador.setEditable(false);
        getContentPane().add(txtContador, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 400, 60, 30));

        btnSalir.setText("ESC SALIR");
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 400, 130, 30));

        setSize(new java.awt.Dimension(1000, 480));
        setLocationRelativeTo(null);
    }

    private void listar() {
        // Setting the row count to 0 empties the model in one step before loading.
        modelo.setRowCount(0);
        try {
            DB.conecta();
            // Codes are trimmed on both sides of every text join, so padded values still match. A
            // sale with several vehicle lines gives one row per chassis. The client and vehicle
            // texts use no coalesce, so a missing client, name part, brand, model, year or color
            // turns that whole text into null. ven_tipo 1 shows CONTADO, and any other value,
            // including null, shows CREDITO.
            DB.executeSQLQuery("select ven_nro, ven_fecha, trim(ven_cliente) || ' - ' || trim(cli_nombre) || ' ' || trim(cli_apelli) cliente, cli_tel, trim(det_codprod) chasis,"
                    + " trim(mar_descripcion) || ' ' || trim(mo_descripcion) || ' AÑO ' || trim(anfa_descripcion) || ' ' || trim(co_descripcion) vehiculo,"
                    + " CASE WHEN ven_tipo = 1 THEN 'CONTADO' ELSE 'CREDITO' END tipo"
                    + " from ventacab join ventadet on det_nro = ven_nro and det_borrado = 0 join vehiculo on trim(ve_detprod) = trim(det_codprod)"
                    + " left join clientes on trim(cli_cedula) = trim(ven_cliente) left join marca on mar_cod = ve_marca left join modelo on mo_cod = ve_modelo"
                    + " left join anfabricacion on anfa_cod = ve_anfabricacion left join color on co_cod = ve_color"
                    + " where ven_borrado = 0 and ven_confirmado = 1 and ven_desistioya = 0 and not exists (select 1 from ventacre where venc_chapa = 1"
                    + " and venc_borrado = 0 and trim(venc_chasis) = trim(det_codprod)) order by ven_nro desc");
            while (DB.resultset.next()) {
                // The sale number is added as an Integer, while the other cells are text.
                modelo.addRow(new Object[]{DB.resultset.getInt("ven_nro"), ut.trim(DB.resultset.getString("ven_fecha")), DB.resultset.getString("cliente"),
                    ut.trim(DB.resultset.getString("cli_tel")), DB.resultset.getString("chasis"), ut.trim(DB.resultset.getString("vehiculo")), DB.resultset.getString("tipo")});
            }
        } catch (Exception e) {
            // On error the exception is only printed, and the table keeps any rows added before
            // the failure.
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        // Runs after the finally block, so the count matches the table even when the query failed
        // partway.
        txtContador.setText(modelo.getRowCount() + "");
    }

    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        // Stores the user number passed by the security layer.
        this.usuario = usuario;
    }

    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JTextField txtContador;
    private final TableModel modelo = new TableModel();
    private final utGen ut = new utGen();
    private int usuario;
}
