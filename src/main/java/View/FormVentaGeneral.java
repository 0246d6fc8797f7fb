/*
 * Runs one cash sale at a time: the clerk looks up a customer by ID card, looks up products by
 * code and adds them with a quantity as rows of the table model, and the total and change labels
 * are recomputed from that table's TOTAL column. The field precio carries the price found by
 * buscaProducto until agregar uses it. grabar checks the sale, then in a single transaction takes
 * the next sale and payment numbers and writes the header, one detail row and one stock decrement
 * per table row, and the payment. It commits, prints the ticket and resets the form with
 * inicializar. The user number comes only through Login and is written into the header and the
 * payment.
 */
package View;

import Controler.DAOCliente;
import Model.ClienteVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import Util.TableModel;
import Util.impTPVjasper;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Venta contado de entradas y productos: GRABAR escribe ventacab (ven_tipo 1), ventadet y el pago en efectivo en pagoventa
 * (pven_tipventa 1), descuenta el stock del deposito de la terminal y muestra el ticket (impTPVjasper.impTPVcontado).
 */
public class FormVentaGeneral extends javax.swing.JDialog implements InterfaceSeguridad {

    /**
     * sumaTotal and grabar read these columns by position: 2 is the price, 3 is the quantity and 4
     * is the line total. Reordering the columns would make them read the wrong values.
     */
    private final String[] colun = {"CODIGO", "DETALLE", "PRECIO", "CANTIDAD", "TOTAL"};
    /**
     * Rows hold strings already formatted by ut.cambDecimal. Every calculation parses them back
     * with ut.cambNumero.
     */
    private final TableModel modelo = new TableModel();
    /**
     * Supplies the terminal's deposit for the stock update, and is handed to the ticket printer.
     */
    private final PanControlVO conf;
    private final utGen ut;
    /**
     * Stays 0 until Login is called. It is written to ven_usuario and pven_usuario.
     */
    private int usuario;
    /**
     * Set by buscaProducto and read by agregar. The line uses this number, not the text shown in
     * txtPrecio.
     */
    private double precio;

    /**
     * The model gets its column names before it is attached to the table, so column 1 exists when
     * its width is set.
     */
    public FormVentaGeneral(java.awt.Frame parent, boolean modal, PanControlVO conf, ParametroVO par, utGen ut) {
        super(parent, modal);
        this.conf = conf;
        this.ut = ut;
        initComponents();
        modelo.setDataVector(null, colun);
        tabla.setModel(modelo);
        tabla.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    private void initComponents() {
        txtCliente = new javax.swing.JTextField();
        lbCliente = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtDetalle = new javax.swing.JTextField();
        txtPrecio = new javax.swing.JTextField();
        txtCantidad = new javax.swing.JTextField();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        lbTotal = new javax.swing.JLabel();
        txtEfectivo = new javax.swing.JTextField();
        lbVuelto = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VENTA DE ENTRADAS");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // This one listener is added to every input field, the table and both buttons, so F5
        // (save) and F11 or ESC (exit) work whichever of them has focus.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F5) {
                    btnGrabar.doClick();
                }
                if (evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    btnSalir.doClick();
                }
            }
        };

        getContentPane().add(new javax.swing.JLabel("CLIENTE (C.I.)"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 25));
        txtCliente.addKeyListener(teclas);
        // ENTER looks the customer up and always moves on to the product code. A customer that is
        // not found only leaves the name label empty, and grabar checks it again.
        txtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscaCliente();
                    txtCodigo.requestFocus();
                }
            }
        });
        getContentPane().add(txtCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 120, 25));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, 350, 25));

        getContentPane().add(new javax.swing.JLabel("CODIGO"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 100, 25));
        txtCodigo.addKeyListener(teclas);
        // ENTER fills the detail, the price and a default quantity when the code exists.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscaProducto();
                }
            }
        });
        getContentPane().add(txtCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 45, 120, 25));
        // Detail and price are filled only by buscaProducto. agregar treats an empty detail as "no
        // product chosen".
        txtDetalle.setEditable(false);
        txtDetalle.setFocusable(false);
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 45, 350, 25));
        getContentPane().add(new javax.swing.JLabel("PRECIO"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 100, 25));
        txtPrecio.setEditable(false);
        txtPrecio.setFocusable(false);
        getContentPane().add(txtPrecio, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 120, 25));
        getContentPane().add(new javax.swing.JLabel("CANTIDAD"), new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 80, 70, 25));
        txtCantidad.addKeyListener(teclas);
        // ENTER in the quantity adds the line, the same as pressing AGREGAR.
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAgregar.doClick();
                }
            }
        });
        getContentPane().add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 80, 80, 25));
        btnAgregar.setText("AGREGAR");
        btnAgregar.addActionListener(evt -> agregar());
        getContentPane().add(btnAgregar, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 80, 90, 25));
        btnQuitar.setText("QUITAR");
        // No row sorter is set on this table, so the selected view row is also the model row that
        // gets removed. The total is refreshed afterwards.
        btnQuitar.addActionListener(evt -> {
            if (tabla.getSelectedRow() >= 0) {
                modelo.removeRow(tabla.getSelectedRow());
                sumaTotal();
            }
        });
        getContentPane().add(btnQuitar, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 80, 90, 25));

        tabla.addKeyListener(teclas);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 580, 200));

        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 14));
        lbTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 320, 250, 25));
        getContentPane().add(new javax.swing.JLabel("EFECTIVO"), new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 320, 80, 25));
        txtEfectivo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtEfectivo.addKeyListener(teclas);
        // Runs on key release, so the text already holds the typed character. Change is cash minus
        // total, never below zero: with cash 50000 and total 35000 it shows 15000, and with cash
        // 20000 it shows 0. Calling sumaTotal here also refreshes the total label.
        txtEfectivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                lbVuelto.setText("VUELTO: " + ut.cambDecimal(Math.max(ut.cambNumero(txtEfectivo.getText()) - sumaTotal(), 0)));
            }
        });
        getContentPane().add(txtEfectivo, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 320, 120, 25));
        getContentPane().add(lbVuelto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 350, 250, 25));

        btnGrabar.setText("F5 GRABAR");
        btnGrabar.addActionListener(evt -> grabar());
        btnGrabar.addKeyListener(teclas);
        getContentPane().add(btnGrabar, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 360, 140, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        btnSalir.addKeyListener(teclas);
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 360, 140, 30));

        setPreferredSize(new java.awt.Dimension(615, 440));
        setSize(getPreferredSize());
        setLocationRelativeTo(null);
    }

    /** Una venta nueva: sin lineas, sin cliente ni efectivo. */
    public void inicializar() {
        modelo.setRowCount(0);
        txtCliente.setText("");
        lbCliente.setText("");
        txtCodigo.setText("");
        txtDetalle.setText("");
        txtPrecio.setText("");
        txtCantidad.setText("");
        txtEfectivo.setText("");
        lbVuelto.setText("VUELTO: 0,00");
        sumaTotal();
        txtCliente.requestFocus();
    }

    /** El nombre del cliente de la C.I.; "" si no existe. */
    private String buscaCliente() {
        ClienteVO cliente = new ClienteVO();
        cliente.setCedula(ut.trim(txtCliente.getText()));
        cliente = DAOCliente.buscarClienteReducido(cliente);
        lbCliente.setText(cliente.getCodigo() > 0 ? cliente.getApellido() + ", " + cliente.getNombre() : "");
        return lbCliente.getText();
    }

    /**
     * The code must match pro_codori exactly, and the price comes from pro_venta1. On a hit the
     * quantity is pre-filled and selected, so typing a number replaces it. The connection is
     * closed by try-with-resources on every path.
     */
    private void buscaProducto() {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement("select pro_detalle, pro_venta1 from productos where pro_codori = ?");
            ps.setString(1, ut.trim(txtCodigo.getText()));
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                precio = rs.getDouble("pro_venta1");
                txtDetalle.setText(ut.trim(rs.getString("pro_detalle")));
                txtPrecio.setText(ut.cambDecimal(precio));
                txtCantidad.setText("1,00");
                txtCantidad.requestFocus();
                txtCantidad.selectAll();
            } else {
                txtDetalle.setText("");
                JOptionPane.showMessageDialog(this, "Producto inexistente !!!");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar producto !!! " + e.getMessage());
        }
    }

    /**
     * Refuses when no product is loaded or the quantity is zero, negative or does not parse to a
     * positive number. The line total is precio times quantity, for example 15000 × 2 = 30000. The
     * same code added twice becomes two rows, and grabar then writes two detail rows and two stock
     * updates.
     */
    private void agregar() {
        double cantidad = ut.cambNumero(txtCantidad.getText());
        if (txtDetalle.getText().isEmpty() || cantidad <= 0) {
            JOptionPane.showMessageDialog(this, "Favor elegir producto y cantidad !!!");
            return;
        }
        modelo.addRow(new String[]{ut.trim(txtCodigo.getText()), txtDetalle.getText(), ut.cambDecimal(precio), ut.cambDecimal(cantidad), ut.cambDecimal(precio * cantidad)});
        txtCodigo.setText("");
        txtDetalle.setText("");
        txtPrecio.setText("");
        txtCantidad.setText("");
        sumaTotal();
        txtCodigo.requestFocus();
    }

    /**
     * The total is the sum of the displayed line-total strings, not a fresh precio × quantity. An
     * empty table gives 0.
     */
    private double sumaTotal() {
        double total = 0;
        for (int i = 0; i < modelo.getRowCount(); i++) {
            total += ut.cambNumero((String) modelo.getValueAt(i, 4));
        }
        lbTotal.setText("TOTAL: " + ut.cambDecimal(total));
        return total;
    }

    /**
     * The checks run in this order: there are lines, the customer in the field exists (looked up
     * again, so edits made after ENTER are caught), and cash covers the total. Any failure returns
     * before a connection is opened.
     */
    private void grabar() {
        double total = sumaTotal(), efectivo = ut.cambNumero(txtEfectivo.getText());
        if (modelo.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Sin productos para grabar !!!");
            return;
        }
        if (buscaCliente().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Cliente inexistente !!!");
            return;
        }
        if (efectivo < total) {
            JOptionPane.showMessageDialog(this, "Efectivo insuficiente !!!");
            return;
        }
        int venta;
        try (Connection con = Conexion.conectar()) {
            // With auto-commit off, the header, details, stock updates and payment are only
            // committed together at the end. On an error path this code never commits.
            con.setAutoCommit(false);
            // The PostgreSQL exclusive lock is held until the transaction ends. It stops two
            // terminals from reading the same max+1 numbers at once.
            con.createStatement().execute("lock table ventacab, pagoventa in exclusive mode");
            // Both next numbers come from one query: if the largest ven_nro is 120 the sale
            // becomes 121, and an empty table gives coalesce(0) + 1 = 1.
            ResultSet rs = con.createStatement().executeQuery("select (select coalesce(max(ven_nro), 0) + 1 from ventacab), (select coalesce(max(pven_nro), 0) + 1 from pagoventa)");
            rs.next();
            venta = rs.getInt(1);
            int pago = rs.getInt(2);
            String cliente = ut.trim(txtCliente.getText());
            // Fixed values in the statement: discount 0, ven_tipo 1, currency 1, confirmed 1, not
            // deleted. The date and time are strings from ut.
            PreparedStatement cab = con.prepareStatement("insert into ventacab (ven_nro, ven_cliente, ven_fecha, ven_hora, ven_fechacarga, ven_total, ven_descuento,"
                    + " ven_tipo, ven_moneda, ven_usuario, ven_confirmado, ven_borrado) values (?, ?, ?, ?, ?, ?, 0, 1, 1, ?, 1, 0)");
            cab.setInt(1, venta);
            cab.setString(2, cliente);
            cab.setString(3, ut.fechaActual());
            cab.setString(4, ut.getHora());
            cab.setString(5, ut.fechaActual());
            cab.setDouble(6, total);
            cab.setInt(7, usuario);
            cab.executeUpdate();
            PreparedStatement det = con.prepareStatement("insert into ventadet (det_nro, det_codprod, det_cantidad, det_preciov, det_total, det_descuento, det_borrado)"
                    + " values (?, ?, ?, ?, ?, 0, 0)");
            // Matches the exact product code and the terminal's deposit, whatever the lote. The
            // update count is ignored, so a line with no matching depstock row changes no stock
            // and the sale still saves.
            PreparedStatement sto = con.prepareStatement("update depstock set sto_cantidad = sto_cantidad - ? where sto_codprod = ? and sto_deposito = ?");
            // Each row's strings are parsed back into numbers, and the same connection and
            // transaction are used for the detail row and its stock update.
            for (int i = 0; i < modelo.getRowCount(); i++) {
                double cantidad = ut.cambNumero((String) modelo.getValueAt(i, 3));
                det.setInt(1, venta);
                det.setString(2, (String) modelo.getValueAt(i, 0));
                det.setDouble(3, cantidad);
                det.setDouble(4, ut.cambNumero((String) modelo.getValueAt(i, 2)));
                det.setDouble(5, ut.cambNumero((String) modelo.getValueAt(i, 4)));
                det.executeUpdate();
                sto.setDouble(1, cantidad);
                sto.setString(2, (String) modelo.getValueAt(i, 0));
                sto.setInt(3, conf.getPc_deposito());
                sto.executeUpdate();
            }
            // Parameters in order: payment number, sale number, date, time, customer, total,
            // amount received, change, user, receipt number, load date, and the guaraní total and
            // change. pven_tipventa 1, pven_efectivo 1 and suboperation 0 are fixed in the
            // statement.
            PreparedStatement pag = con.prepareStatement("insert into pagoventa (pven_nro, pven_numventa, pven_tipventa, pven_nrosuboperacion, pven_fecha, pven_hora,"
                    + " pven_cliente, pven_totalgs, pven_montorgs, pven_vuelto, pven_efectivo, pven_usuario, pven_nrorecibo, pven_fechacarga, pven_borrado,"
                    + " pven_toteguarani, pven_totvueguarani) values (?, ?, 1, 0, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?, 0, ?, ?)");
            pag.setInt(1, pago);
            pag.setInt(2, venta);
            pag.setString(3, ut.fechaActual());
            pag.setString(4, ut.getHora());
            pag.setString(5, cliente);
            pag.setDouble(6, total);
            pag.setDouble(7, efectivo);
            // Change is cash minus total, for example 50000 − 35000 = 15000. It is never negative
            // because grabar returned earlier when the cash was short.
            pag.setDouble(8, efectivo - total);
            pag.setInt(9, usuario);
            // The payment number is also used as the receipt number.
            pag.setInt(10, pago);
            pag.setString(11, ut.fechaActual());
            pag.setDouble(12, efectivo);
            pag.setDouble(13, efectivo - total);
            pag.executeUpdate();
            // Committing makes all rows visible and ends the transaction, which releases the table
            // lock.
            con.commit();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al grabar la venta !!! " + e.getMessage());
            e.printStackTrace();
            return;
        }
        // The ticket is printed only after a successful commit, using the committed sale number
        // and the cash received.
        new impTPVjasper().impTPVcontado(venta, conf, efectivo);
        inicializar();
    }

    /**
     * Only the user number is kept; the login flag and the user object are not used.
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usuario = usuario;
    }

    private javax.swing.JTextField txtCliente;
    private javax.swing.JLabel lbCliente;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDetalle;
    private javax.swing.JTextField txtPrecio;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JTextField txtEfectivo;
    private javax.swing.JLabel lbVuelto;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
