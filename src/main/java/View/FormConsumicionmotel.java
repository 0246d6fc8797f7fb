/*
 * Collects the products consumed during one room occupancy and saves them. A product is picked in
 * FormBusVentaNormalMotel, and this dialog receives it through the InterfaceProductos callback
 * locProducto. That callback loads the product's detail and pro_venta2 price into pending fields.
 * agregar turns the pending product and the typed quantity into a table row, and QUITAR removes
 * the selected row. grabar re-reads every value from the formatted table cells and, in one
 * transaction, writes a consumicioncab header, one consumiciondet line per row and one depstock
 * decrement per row. The dialog then closes.
 */
package View;

import Util.InterfaceProductos;
import Util.TableModel;
import Util.utGen;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

import jdbc.Conexion;

/**
 * Consumicion de una ocupacion: los productos se eligen con el buscador (F3), con su deposito y lote;
 * GRABAR escribe consumicioncab/consumiciondet de la ocupacion y descuenta el stock de cada deposito y lote.
 */
public class FormConsumicionmotel extends javax.swing.JDialog implements InterfaceProductos {

    /**
     * The column positions are fixed: sumaTotal reads index 4, and grabar reads 0 (code), 2
     * (price), 3 (quantity), 4 (total), 5 (deposit) and 6 (lot).
     */
    private final String[] colun = {"CODIGO", "DETALLE", "PRECIO", "CANTIDAD", "TOTAL", "DEPOSITO", "LOTE"};
    private TableModel modelo = new TableModel();
    private utGen ut = new utGen();
    /**
     * Written as consc_habitacion, while numeroocupacion is written as consc_recepcion. Both stay
     * the same for the life of the dialog.
     */
    private int numeropieza;
    private int numeroocupacion;
    /**
     * An empty codigo means no product is pending. agregar refuses to add in that state and clears
     * codigo again after each row.
     */
    private String codigo = "";
    /**
     * deposito, lote and precio hold the pending product set by locProducto until agregar copies
     * them into a row.
     */
    private int deposito;
    private String lote = "";
    private double precio;

    public FormConsumicionmotel(javax.swing.JDialog parent, boolean modal, int numeropieza, int numeroocupacion) {
        super(parent, modal);
        this.numeropieza = numeropieza;
        this.numeroocupacion = numeroocupacion;
        initComponents();
        setTitle("CONSUMICION - PIEZA " + numeropieza + " - OCUPACION " + numeroocupacion);
        modelo.setDataVector(null, colun);
        tabla.setModel(modelo);
        // When parent is null, as FormConsumicion passes, Swing centers the dialog on the screen.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        txtDetalle = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtPrecio = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtCantidad = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel4 = new javax.swing.JLabel();
        lbTotal = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Routes F3, F5, F11 and Escape through botonGen. It is attached to the search button and
        // the table, while the quantity field calls botonGen from its own listener.
        java.awt.event.KeyAdapter teclas = new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonGen(evt);
            }
        };

        jLabel1.setText("PRODUCTO");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 80, 25));
        // Detail and price can only be filled by locProducto, so the price cannot be typed by
        // hand.
        txtDetalle.setEditable(false);
        txtDetalle.setFocusable(false);
        getContentPane().add(txtDetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 330, 25));
        btnBuscar.setText("F3 BUSCAR");
        // The search dialog receives this dialog as its parent, and the chosen product comes back
        // through locProducto.
        btnBuscar.addActionListener(evt -> new FormBusVentaNormalMotel(this, true, Conexion.getUsua()).show());
        btnBuscar.addKeyListener(teclas);
        getContentPane().add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 120, 25));

        jLabel2.setText("PRECIO");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 80, 25));
        txtPrecio.setEditable(false);
        txtPrecio.setFocusable(false);
        getContentPane().add(txtPrecio, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 45, 120, 25));
        jLabel3.setText("CANTIDAD");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 45, 70, 25));
        txtCantidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                // Filters the typed characters through the numeric-input helper.
                ut.soloDecimales(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                // Enter adds the row. botonGen still runs afterwards, so the function keys also
                // work while typing a quantity.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnAgregar.doClick();
                }
                botonGen(evt);
            }
        });
        getContentPane().add(txtCantidad, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 45, 130, 25));
        btnAgregar.setText("AGREGAR");
        btnAgregar.addActionListener(evt -> agregar());
        getContentPane().add(btnAgregar, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 45, 120, 25));
        btnQuitar.setText("QUITAR");
        btnQuitar.addActionListener(evt -> {
            // Does nothing when no row is selected. After a removal the total is recalculated from
            // the remaining rows.
            if (tabla.getSelectedRow() >= 0) {
                modelo.removeRow(tabla.getSelectedRow());
                sumaTotal();
            }
        });
        getContentPane().add(btnQuitar, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 45, 120, 25));

        tabla.addKeyListener(teclas);
        jScrollPane1.setViewportView(tabla);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 670, 250));

        jLabel4.setText("TOTAL");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 340, 60, 25));
        lbTotal.setFont(new java.awt.Font("Tahoma", 1, 14));
        lbTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbTotal.setText("0,00");
        getContentPane().add(lbTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 340, 220, 25));

        btnGrabar.setText("F5 GRABAR");
        btnGrabar.addActionListener(evt -> grabar());
        getContentPane().add(btnGrabar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 120, 30));
        btnSalir.setText("F11 SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 340, 120, 30));

        setSize(705, 420);
    }

    private void botonGen(KeyEvent e) {
        // The checks are independent, and each key matches at most one of them.
        if (e.getKeyCode() == KeyEvent.VK_F3) btnBuscar.doClick();
        if (e.getKeyCode() == KeyEvent.VK_F5) btnGrabar.doClick();
        if (e.getKeyCode() == KeyEvent.VK_F11 || e.getKeyCode() == KeyEvent.VK_ESCAPE) btnSalir.doClick();
    }

    /**
     * No action is taken for this callback. A product becomes pending only through locProducto.
     */
    @Override
    public void buscaProductos(String codigo) {
    }

    /** El producto elegido en el buscador, del deposito y lote dados, con su precio base (pro_venta2). */
    @Override
    public void locProducto(String codigo, int deposito, String lote) {
        // The lookup is by pro_codori. If no row is found, nothing changes and any earlier pending
        // product stays.
        try (Connection con = Conexion.conectar(); PreparedStatement ps = con.prepareStatement("select pro_detalle, pro_venta2 from productos where pro_codori = ?")) {
            ps.setString(1, codigo);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                this.codigo = codigo;
                this.deposito = deposito;
                // The lot is trimmed so that it matches the coalesce(trim(sto_lote), '')
                // comparison in the stock update.
                this.lote = ut.trim(lote);
                precio = rs.getDouble("pro_venta2");
                txtDetalle.setText(ut.trim(rs.getString("pro_detalle")));
                txtPrecio.setText(ut.cambDecimal(precio));
                // The quantity defaults to one and is selected, so typing a number replaces it.
                // The comma matches the decimal format that cambNumero reads back.
                txtCantidad.setText("1,00");
                txtCantidad.requestFocus();
                txtCantidad.selectAll();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar producto !!!");
            e.printStackTrace();
        }
    }

    private void agregar() {
        // Parses the comma-decimal text. The check below rejects a missing product and any
        // quantity of zero or less.
        double cantidad = ut.cambNumero(txtCantidad.getText());
        if (codigo.length() == 0 || cantidad <= 0) {
            JOptionPane.showMessageDialog(null, "Favor elegir producto y cantidad !!!");
            return;
        }
        // Row cells are formatted strings, and the line total is precio × cantidad. For example,
        // 12000 × 2.5 stores cambDecimal(30000) in column 4.
        modelo.addRow(new String[]{codigo, txtDetalle.getText(), ut.cambDecimal(precio), ut.cambDecimal(cantidad),
            ut.cambDecimal(precio * cantidad), String.valueOf(deposito), lote});
        // Only codigo is cleared. The old deposit, lot and price stay behind, but the next
        // locProducto overwrites them, and agregar will not run until a new codigo is set.
        codigo = "";
        txtDetalle.setText("");
        txtPrecio.setText("");
        txtCantidad.setText("");
        sumaTotal();
        btnBuscar.requestFocus();
    }

    /**
     * Re-parses column 4 of every row. It feeds both the label and the header total, so the two
     * always agree.
     */
    private double sumaTotal() {
        double total = 0;
        for (int i = 0; i < modelo.getRowCount(); i++) {
            total += ut.cambNumero((String) modelo.getValueAt(i, 4));
        }
        lbTotal.setText(ut.cambDecimal(total));
        return total;
    }

    /** Una cabecera de consumicion (estado 1) con sus lineas; el stock de cada linea sale de su deposito y lote. */
    private void grabar() {
        // An empty table writes nothing, so no header is created without lines.
        if (modelo.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "Sin productos para grabar !!!");
            return;
        }
        try (Connection con = Conexion.conectar()) {
            // With auto-commit off, the header, lines and stock updates become visible only
            // through the single commit after the loop.
            con.setAutoCommit(false);
            // The next header number is the current maximum plus one, or 1 when consumicioncab is
            // empty.
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(consc_codigo), 0) + 1 from consumicioncab");
            rs.next();
            int numero = rs.getInt(1);
            PreparedStatement cab = con.prepareStatement("insert into consumicioncab (consc_codigo, consc_fecha, consc_recepcion, consc_habitacion, consc_total,"
                    + " consc_estado, consc_borrado, consc_usuario) values (?, ?, ?, ?, ?, 1, 0, ?)");
            cab.setInt(1, numero);
            cab.setString(2, ut.fechaActual());
            cab.setInt(3, numeroocupacion);
            cab.setInt(4, numeropieza);
            // The header total is recomputed from the rows right now, not read from the label.
            cab.setDouble(5, sumaTotal());
            // The user recorded is the session user, not a parameter of the dialog.
            cab.setInt(6, Conexion.getUsua().getCodigo());
            cab.executeUpdate();
            PreparedStatement det = con.prepareStatement("insert into consumiciondet (cons_codigo, cons_codprod, cons_precio, cons_cantidad, cons_total, cons_borrado)"
                    + " values (?, ?, ?, ?, ?, 0)");
            // Product, deposit and lot must all match, with a null lot counted as an empty string.
            // If no depstock row matches, the update changes nothing and raises no error.
            PreparedStatement sto = con.prepareStatement("update depstock set sto_cantidad = sto_cantidad - ? where sto_codprod = ? and sto_deposito = ? and coalesce(trim(sto_lote), '') = ?");
            for (int i = 0; i < modelo.getRowCount(); i++) {
                double cantidad = ut.cambNumero((String) modelo.getValueAt(i, 3));
                det.setInt(1, numero);
                det.setString(2, (String) modelo.getValueAt(i, 0));
                det.setDouble(3, ut.cambNumero((String) modelo.getValueAt(i, 2)));
                det.setDouble(4, cantidad);
                det.setDouble(5, ut.cambNumero((String) modelo.getValueAt(i, 4)));
                det.executeUpdate();
                sto.setDouble(1, cantidad);
                sto.setString(2, (String) modelo.getValueAt(i, 0));
                // The deposit was stored as text in column 5, so it is parsed back to an int here.
                sto.setInt(3, Integer.parseInt((String) modelo.getValueAt(i, 5)));
                sto.setString(4, (String) modelo.getValueAt(i, 6));
                sto.executeUpdate();
            }
            con.commit();
            // The dialog closes only after the commit. On an error it stays open with its rows, so
            // the save can be tried again.
            dispose();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar consumición !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtDetalle;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtPrecio;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtCantidad;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tabla;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel lbTotal;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
}
