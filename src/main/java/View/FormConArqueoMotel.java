/*
 * A Swing dialog that lists cash-register closures (arqueos) in a date range, optionally limited
 * to one register, and shows a running cash total in a chosen currency. It can also reprint the
 * selected closure in one of four formats. The constructor builds the controls, puts today into
 * both date fields, sets the table columns and rebuilds the currency list from the loaded
 * configuration. Searching runs busArqueo, which fills the table and the total label. The motel
 * reprint goes through reimpcierre and then runReportArqrRecepcion, which fills a Jasper report
 * and opens it as a PDF; the ticket reprint runs Imprimircierresuper, which needs calcIva to fill
 * the tax-total fields before its Printable draws them.
 */
package View;

import Controler.DAOArqueo;
import Controler.DAOPagoventa;
import Controler.DAOPanControl;
import Controler.DAOParametro;
import Controler.DAORecepcionhotel;
import Controler.DAOReservas;
import Controler.DAOUsuario;

import Model.ArqueoVO;
import Model.PagoventaVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.RecepcionhotelVO;
import Model.ReservaVO;
import Model.UsuarioVO;

import Util.ImpMatarqueo;
import Util.TableModel;
import Util.reparqlista;
import Util.repdetcaja;
import Util.utGen;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import jdbc.DB;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * A modal or modeless dialog, depending on the constructor flag, over a parent frame. The main
 * method also lets it run on its own with a null parent.
 */
public class FormConArqueoMotel extends JDialog {

	/**
	 * Table model set on tabla1 by tabPopular. busArqueo clears it and refills it, and the
	 * detail-print button reads it, printing only when it has at least one row.
	 */
	private TableModel modelo1 = new TableModel();
    private utGen ut = new utGen();
    /**
     * Sum of efecaja minus cajinicial over the closures shown, kept unconverted. It is converted
     * to the selected currency only when written to lbTotingreso.
     */
    private double totingreso;
    /**
     * Configuration loaded once, when the dialog is built. Its flags pick the reprint branch, the
     * base currency order in the combo and the extra filters in calcIva.
     */
    private PanControlVO conf = DAOPanControl.busca();
    /**
     * Closure chosen for reprint, set by btnImpdetalleActionPerformed before it calls
     * Imprimircierresuper. calcIva reads this field, not its own arguments, for the closure code
     * and date, so it must be set first.
     */
    private ArqueoVO arqueo;
    /**
     * Sale totals split by tax rate (10, 5, exempt) and by cash versus credit. calcIva writes them
     * and the ticket Printable in Imprimircierresuper reads them.
     */
    double totalvencon = 0, totalvencred = 0, totven10 = 0,
            totven5 = 0, totvenexe = 0,
            totven10cred = 0, totven5cred = 0, totvenexecred = 0;

    /**
     * initComponents must run first, because the following lines use the fields it creates.
     */
    public FormConArqueoMotel(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/graficos/logo.png")).getImage());
        // Both ends of the range start at today, so a search straight after opening covers only
        // today's closures.
        txtFechafinal.setValue(ut.fechaActual());
        txtFechainicial.setValue(ut.fechaActual());
        // Replaces the designer's placeholder model with modelo1 and its eight column headers.
        tabPopular();
        // Rebuilds the combo items in the configured base-currency order, overwriting the fixed
        // list that initComponents set.
        cmbMoneda();
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        try {
            // Both date fields share the dd/mm/yyyy style mask, so their text keeps slashes in
            // fixed places when it is passed on to the date helpers and the list report.
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            txtFechainicial = new JFormattedTextField(mascara);
            txtFechafinal = new JFormattedTextField(mascara);
            jLabel2 = new javax.swing.JLabel();
            jLabel3 = new javax.swing.JLabel();
            btnBuscar = new javax.swing.JButton();
            btnImpdetalle = new javax.swing.JButton();
            cmbMoneda = new javax.swing.JComboBox();
            btnImplista = new javax.swing.JButton();
            jButtonMelos2 = new javax.swing.JButton();
            jButtonMelos1 = new javax.swing.JButton();
            jPanel2 = new javax.swing.JPanel();
            jScrollPane1 = new javax.swing.JScrollPane();
            tabla1 = new javax.swing.JTable();
            lbTotingreso = new javax.swing.JLabel();
            jLabel1 = new javax.swing.JLabel();

            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setTitle("INFORME DE CIERRE DE CAJA - ACME SOFT COPYRIGHT");
            // The window-opened handler selects the first currency entry, which cmbMoneda puts at
            // the configured base currency.
            addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowOpened(java.awt.event.WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
            getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

            jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        } catch (Exception e) {
        }
        txtFechainicial.setHorizontalAlignment(SwingConstants.CENTER);
        txtFechainicial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechainicialKeyPressed(evt);
            }
        });
        jPanel1.add(txtFechainicial, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 123, -1));

        txtFechafinal.setHorizontalAlignment(SwingConstants.CENTER);
        txtFechafinal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechafinalKeyPressed(evt);
            }
        });
        jPanel1.add(txtFechafinal, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 119, -1));

        jLabel2.setText("DESDE");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 10));

        jLabel3.setText("HASTA");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

        btnBuscar.setText("F3: BUSCAR");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        btnBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnBuscarKeyPressed(evt);
            }
        });
        jPanel1.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 30, -1, -1));

        btnImpdetalle.setText("F4: IMPRIMIR DET.");
        btnImpdetalle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImpdetalleActionPerformed(evt);
            }
        });
        btnImpdetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnImpdetalleKeyPressed(evt);
            }
        });
        jPanel1.add(btnImpdetalle, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, 140, -1));

        cmbMoneda.setFont(new java.awt.Font("Tahoma", 0, 10));
        // Placeholder items only; the constructor's call to cmbMoneda removes them and adds the
        // configured order.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"1 - GUARANI", "2 -  DOLAR", "3 -  REAL", "4 -  PESO ARG.", "5 - EURO"}));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        jPanel1.add(cmbMoneda, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 30, 105, 20));

        btnImplista.setText("F5: IMPRIMIR LISTA");
        btnImplista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImplistaActionPerformed(evt);
            }
        });
        btnImplista.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnImplistaKeyPressed(evt);
            }
        });
        jPanel1.add(btnImplista, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, 150, -1));

        jButtonMelos2.setText("MELOS 2");
        jButtonMelos2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMelos2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonMelos2, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 10, 100, 60));

        jButtonMelos1.setText("MELOS 1");
        jButtonMelos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMelos1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonMelos1, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 10, 100, 60));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 970, 90));

        // Dummy four-column model from the designer; tabPopular swaps it for modelo1 before the
        // dialog is shown.
        tabla1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tabla1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabla1);

        lbTotingreso.setBackground(new java.awt.Color(153, 153, 255));
        lbTotingreso.setHorizontalAlignment(SwingConstants.CENTER);
        lbTotingreso.setText("0,00");
        lbTotingreso.setOpaque(true);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("TOTAL:");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 960, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(11, 11, 11)
                .addComponent(lbTotingreso, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(lbTotingreso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 980, 240));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 1026 by 424 window on the screen. For example, on a 1920 by 1080
        // screen it sits at x = 447, y = 328.
        setBounds((screenSize.width - 1026) / 2, (screenSize.height - 424) / 2, 1026, 424);
    }

    /**
     * Enter moves focus along start date, end date, currency, search. Every focusable control also
     * forwards its keys to botonGen, so F3, F4, F5 and Escape work from any of them.
     */
    private void txtFechainicialKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtFechafinal.requestFocus();
        }
        botonGen(evt);
    }

    private void txtFechafinalKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbMoneda.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Search over all registers; the two MELOS buttons pass 1 or 2 to filter by register name
     * instead.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        busArqueo(0);
    }

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.requestFocus();
        }
        botonGen(evt);
    }

    /**
     * Enter on the focused search button clicks it, so the whole form can be worked with the
     * keyboard.
     */
    private void btnBuscarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btnBuscar.doClick();
        }
        botonGen(evt);
    }

    private void btnImpdetalleKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    private void btnImplistaKeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Nothing happens when the table is empty. The branches are checked in order and the first
     * match wins: company 8 prints a ticket, business type 10 builds the motel PDF, tipcieimp 0
     * runs the detail report, and anything else goes to the generic printer. All of them take the
     * closure number from column 0 of the selected row.
     */
    private void btnImpdetalleActionPerformed(java.awt.event.ActionEvent evt) {
        if (modelo1.getRowCount() > 0) {
            try {
                // Reloads the closure by number and assigns the shared arqueo field.
                // Imprimircierresuper calls calcIva, which depends on that field.
                if (conf.getPc_empresa() == 8) {
                    int numarq = Integer.parseInt(tabla1.getValueAt(tabla1.getSelectedRow(), 0).toString());
                    arqueo = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro=" + numarq);
                    if (arqueo.getCodigo() > 0) {
                        List<String[]> lis = new ArrayList<>();
                        Imprimircierresuper(arqueo.getUsuario(), arqueo, lis);
                    } else {
                        JOptionPane.showMessageDialog(this, "Cierre no encontrado!!!");
                    }
                } else if (conf.getPc_tipnegocio() == 10) {//motel
                    int i = tabla1.getSelectedRow();
                    int codigo = Integer.parseInt((String) tabla1.getValueAt(i, 0));
                    reimpcierre(codigo);
                } else if (conf.getPc_tipcieimp() == 0) {
                    int i = tabla1.getSelectedRow();
                    int codigo = Integer.parseInt((String) tabla1.getValueAt(i, 0));
                    repdetcaja repor = new repdetcaja();
                    repor.runReport(codigo);
                } else {
                    ImpMatarqueo m = new ImpMatarqueo();
                    int numarq = Integer.parseInt(tabla1.getValueAt(tabla1.getSelectedRow(), 0).toString());
                    arqueo = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro=" + numarq);
                    if (arqueo.getCodigo() > 0) {
                        List<String[]> lis = new ArrayList<>();
                        m.Imprimir(arqueo.getUsuario(), arqueo, lis);
                    } else {
                        JOptionPane.showMessageDialog(this, "Cierre no encontrado!!!");
                    }
                }
            } catch (Exception e) {
                // Any exception, including the one raised when no row is selected, lands here. The
                // user is asked to pick a row and focus goes back to the table.
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Favor seleccione venta a visualizar ");
                tabla1.requestFocus();
            }
        }
    }

    /**
     * The list report receives the combo index and the raw date texts, not the table rows, so it
     * runs even before a search.
     */
    private void btnImplistaActionPerformed(java.awt.event.ActionEvent evt) {
        reparqlista repor = new reparqlista();
        repor.runReport(cmbMoneda.getSelectedIndex(), txtFechainicial.getText(), txtFechafinal.getText());
    }

    private void tabla1KeyPressed(java.awt.event.KeyEvent evt) {
        botonGen(evt);
    }

    /**
     * Index 0 is the configured base currency after cmbMoneda has reordered the items.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        cmbMoneda.setSelectedIndex(0);
    }

    /**
     * Note the pairing: MELOS 1 passes 1, which busArqueo turns into the CAJA2 name filter, while
     * MELOS 2 passes 2, the CAJA1 filter.
     */
    private void jButtonMelos1ActionPerformed(java.awt.event.ActionEvent evt) {
        busArqueo(1);

    }

    private void jButtonMelos2ActionPerformed(java.awt.event.ActionEvent evt) {
        busArqueo(2);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Standalone launch on the event thread. Closing the window ends the JVM here, because
        // there is no parent frame to go back to.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                FormConArqueoMotel dialog = new FormConArqueoMotel(null, true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnImpdetalle;
    private javax.swing.JButton btnImplista;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JButton jButtonMelos1;
    private javax.swing.JButton jButtonMelos2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbTotingreso;
    private javax.swing.JTable tabla1;
    private javax.swing.JFormattedTextField txtFechafinal;
    private javax.swing.JFormattedTextField txtFechainicial;
    // End of variables declaration

    private void tabPopular() {
        // From here on the table shows modelo1, and its columns match the eight-element rows
        // busArqueo adds.
        tabla1.setModel(modelo1);
        String[] col = new String[8];
        col[0] = "NRO. DE CIERRE";
        col[1] = "FECHA DE CIERRE";
        col[2] = "HORA DE CIERRE";
        col[3] = "CAJA";
        col[4] = "ENC. DE CIERRE";
        col[5] = "TOTAL INGRESO";
        col[6] = "TOTAL EGRESO";
        col[7] = "TOT. EFE. CAJA";
        // A null data vector leaves the model with the eight headers and no rows.
        modelo1.setDataVector(null, col);
        tabla1.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(4).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(5).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(6).setPreferredWidth(100);
        tabla1.getColumnModel().getColumn(7).setPreferredWidth(100);
    }

    /**
     * numero picks the register filter: 0 means all registers, 1 means names like CAJA2 or CAJA 2,
     * 2 means names like CAJA1 or CAJA 1. The date range is applied in Java after the query, not
     * in SQL, so every undeleted closure for the chosen registers is fetched.
     */
    private void busArqueo(int numero) {
        // Rows are removed from the last index down, so each removal leaves the remaining indices
        // unchanged.
        for (int i = modelo1.getRowCount() - 1; i >= 0; i--) {
            modelo1.removeRow(i);
        }
        totingreso = 0;
        // The value comparaFecha gives for start versus end date is the upper bound used for every
        // closure below.
        int dias = ut.comparaFecha(ut.stringData(txtFechainicial.getText()), ut.stringData(txtFechafinal.getText()));
        String sql = "select * from arqcaja where arq_borrado=0";
        // PostgreSQL ilike already ignores case. Both the joined and the spaced spelling of the
        // register name are matched.
        if (numero == 1) {
            sql = sql + " and (trim(upper(arq_numcaja))  ilike '%CAJA2%' OR trim(upper(arq_numcaja)) ilike'%CAJA 2%')";
        } else if (numero == 2) {
            sql = sql + " and (trim(upper(arq_numcaja))  ilike'%CAJA1%' OR trim(upper(arq_numcaja)) ilike'%CAJA 1%')";
        }
        List<ArqueoVO> lisarqueo = DAOArqueo.lis_arqueoSQL(sql);
        for (int i = 0; i < lisarqueo.size(); i++) {
            ArqueoVO arqueo = (ArqueoVO) lisarqueo.get(i);
            // A closure is kept when its comparaFecha value, taken from the start date, is at
            // least 0 and at most the start-to-end value computed above. Both limits use the same
            // helper call, so this is an inclusive range check.
            if (ut.comparaFecha(ut.stringData(txtFechainicial.getText()), ut.stringData(arqueo.getFecha())) <= dias
                    && ut.comparaFecha(ut.stringData(txtFechainicial.getText()), ut.stringData(arqueo.getFecha())) >= 0) {
                String[] dat = new String[8];
                dat[0] = String.valueOf(arqueo.getCodigo());
                dat[1] = arqueo.getFecha();
                dat[2] = arqueo.getHora();
                dat[3] = arqueo.getCaja();
                UsuarioVO usua = DAOUsuario.buscaUsuaxcod(arqueo.getUsuario());
                // User code 1989 is labelled PROGRAMADOR instead of the name looked up for it.
                if (arqueo.getUsuario() == 1989) {
                    dat[4] = "PROGRAMADOR";
                } else {
                    dat[4] = usua.getNombapelli();
                }
                // Money columns are converted with the selected currency index and then formatted;
                // the stored closure values stay unchanged.
                dat[5] = ut.cambDecimal(ut.aCambio(arqueo.getTotingreso(), cmbMoneda.getSelectedIndex()));
                dat[6] = ut.cambDecimal(ut.aCambio(arqueo.getTotegreso(), cmbMoneda.getSelectedIndex()));
                // Net cash is box cash minus opening cash. For example, efecaja 500000 and
                // cajinicial 100000 give 400000.
                dat[7] = ut.cambDecimal(ut.aCambio((arqueo.getEfecaja() - arqueo.getCajinicial()), cmbMoneda.getSelectedIndex()));
                modelo1.addRow(dat);
                // The total adds the unconverted net cash; conversion happens once, on the label
                // line that follows.
                totingreso = (totingreso + (arqueo.getEfecaja() - arqueo.getCajinicial()));

            }
            // This runs inside the loop, once per fetched closure, so the label shows the running
            // total after each one. It also resets to the converted zero when closures exist but
            // none fall in range.
            lbTotingreso.setText(ut.cambDecimal(ut.aCambio(totingreso, cmbMoneda.getSelectedIndex())));
        }
    }

    /**
     * Shared shortcut handler: F3 clicks search, F4 prints the detail, F5 prints the list, and
     * Escape closes the dialog. It uses doClick, so the buttons' own handlers do the work.
     */
    private void botonGen(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F3) {
            btnBuscar.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F4) {
            btnImpdetalle.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            btnImplista.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dispose();
        }
    }

    /**
     * Moves the configured base currency (pc_moneda 0 to 4) to position 1 and the currency it
     * displaced to that currency's old position. For example, pc_moneda 2 gives REAL, DOLAR,
     * GUARANI, PESO, EURO. The combo index is what busArqueo and the list report receive.
     */
    private void cmbMoneda() {
        try {
            String moneda1 = "";
            String moneda2 = "";
            String moneda3 = "";
            String moneda4 = "";
            String moneda5 = "";

            // Each check is independent. With any value outside 0 to 4 all five names stay empty,
            // and the items become just the numbered prefixes.
            if (conf.getPc_moneda() == 0) {//gs
                moneda1 = "GUARANI";
                moneda2 = "DOLAR";
                moneda3 = "REAL";
                moneda4 = "PESO";
                moneda5 = "EURO";
            }
            if (conf.getPc_moneda() == 1) {//dolar
                moneda1 = "DOLAR";
                moneda2 = "GUARANI";
                moneda3 = "REAL";
                moneda4 = "PESO";
                moneda5 = "EURO";
            }
            if (conf.getPc_moneda() == 2) {//real
                moneda1 = "REAL";
                moneda2 = "DOLAR";
                moneda3 = "GUARANI";
                moneda4 = "PESO";
                moneda5 = "EURO";
            }
            if (conf.getPc_moneda() == 3) {//peso
                moneda1 = "PESO";
                moneda2 = "DOLAR";
                moneda3 = "REAL";
                moneda4 = "GUARANI";
                moneda5 = "EURO";
            }
            if (conf.getPc_moneda() == 4) {//euro
                moneda1 = "EURO";
                moneda2 = "DOLAR";
                moneda3 = "REAL";
                moneda4 = "PESO";
                moneda5 = "GUARANI";
            }
            // Clearing first keeps the combo at exactly five items, even if this method runs
            // again.
            cmbMoneda.removeAllItems();
            cmbMoneda.addItem("1 - " + moneda1);
            cmbMoneda.addItem("2 - " + moneda2);
            cmbMoneda.addItem("3 - " + moneda3);
            cmbMoneda.addItem("4 - " + moneda4);
            cmbMoneda.addItem("5 - " + moneda5);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al cambiar moneda!!!!");
            e.printStackTrace();
        }
    }

    /**
     * Builds five-column rows for the motel closure PDF from the undeleted payments of closure
     * numero, in sale-number order. Column 0 is the operation number, 1 the room, 2 occupancy, 3
     * consumption and 4 total, matching report fields named "0" to "4".
     */
    private void reimpcierre(int numero) {
        // Payments belong to a closure through pag_nrocierre. Ordering by sale number fixes the
        // row order in the PDF.
        String sqlPventa = "select * from pagoventa where pven_borrado=0 and pag_nrocierre = " + numero + " order by pven_numventa";
        List<String[]> lista = new ArrayList<String[]>();
        List<PagoventaVO> lispagventa = DAOPagoventa.lisPagventaSQL(sqlPventa);
        for (int j = 0; j < lispagventa.size(); j++) {
            PagoventaVO pago = lispagventa.get(j);
            String[] dat = new String[5];
            // The reception record is looked up by the operation number for every payment,
            // whatever its type, because types 11 and 12 take room and amounts from it.
            dat[0] = String.valueOf(pago.getNroperacion());//codigo rec o res
            //recepcion como condicion para ocupación, consumición y total
            RecepcionhotelVO rec = DAORecepcionhotel.busRec("select * from recepcionhotel where rec_codigo =" + pago.getNroperacion());
            //habitacion
            if (pago.getTipooperacion() == 10) {//es reserva
                // Type 10 takes its room from the reservation and stores the bare room code,
                // without the PIEZA prefix.
                ReservaVO res = DAOReservas.busRes("select res_habitacion from reservas where res_codigo = " + pago.getNroperacion());
                dat[1] = String.valueOf(res.getRes_habitacion().getCodigo());
            } else if (pago.getTipooperacion() == 11 || pago.getTipooperacion() == 12) {
                dat[1] = "PIEZA " + String.valueOf(rec.getRec_habitaciones().getCodigo());
            }
            String movitip = "";
            // Only type 12 payments are added to the list. Types 10 and 11 fill the room column
            // and then go no further.
            if (pago.getTipooperacion() == 12) {
                if (pago.getNrosuboperacion() == 0) {
                    movitip = movitip + "OCUPACION";
                }
                // Occupancy is lodging plus extras minus discount. For example, 100000 + 20000 −
                // 10000 gives 110000.
                dat[2] = ut.cambDecimal(rec.getRec_totalhospedaje() + rec.getRec_adicional() - rec.getRec_descuento());
                dat[3] = ut.cambDecimal(rec.getRec_totalconsumicion());
                dat[4] = ut.cambDecimal(rec.getRec_totalapagar());
                // A sub-operation of 0 marks the payment as OCUPACION and the row keeps its room
                // and amounts.
                if (ut.trim(movitip).length() > 0) {
                    lista.add(dat);
                } else {
                    // Otherwise the row is kept with Entrada in the occupancy column and --- as
                    // the room.
                    dat[2] = "Entrada";
                    dat[1] = "---";
                    lista.add(dat);
                }
            }
        }
        // The report gets the closure number again, for its header, along with the collected rows.
        runReportArqrRecepcion(numero, lista);
    }

    /**
     * Loads the compiled report from the classpath, fills it with closure header values, column
     * totals and the rows in lista, and exports a PDF to the REPORTES folder on drive C. It then
     * opens the PDF with the desktop's default viewer. Failures are printed to the console.
     */
    public void runReportArqrRecepcion(int cienumero, List<String[]> lista) {
        try {
            URL master = this.getClass().getResource("/reportes/reparqdetallemotel.jasper");
            System.out.println("master " + master);
            // A missing report resource stops the method with a message and nothing is exported.
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
                JOptionPane.showMessageDialog(null, "No encuentro el archivo del reporte maestro.");
                return;
            }

            JasperReport masterReport = null;
            try {
                // A report that will not load also stops the method, after a message with the
                // loader's error text.
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error cargando el reporte maestro: " + e.getMessage());
                return;
            }
            // Parameter keys must match the parameter names in the compiled report.
            Map parametro = new HashMap();

            // The header is read from the undeleted closure with this number; user 1989 is again
            // labelled PROGRAMADOR.
            ArqueoVO arqueo = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro=" + cienumero + " and arq_borrado=0");
            parametro.put("fechora", (arqueo.getFecha() + " - " + arqueo.getHora()));
            UsuarioVO usua = DAOUsuario.buscaUsuaxcod(arqueo.getUsuario());
            if (arqueo.getUsuario() == 1989) {
                parametro.put("encargado", "PROGRAMADOR");
            } else {
                parametro.put("encargado", usua.getNombapelli());
            }
            parametro.put("caja", arqueo.getCaja());
            parametro.put("nroarqueo", String.valueOf(cienumero));

            // Column totals are rebuilt by parsing the formatted cells back to numbers with
            // cambNumero and summing them, then formatted again for the report.
            double to = 0.00;
            double tc = 0.00;
            double t = 0.00;
            for (String[] l : lista) {
                to += ut.cambNumero(l[2]);
                tc += ut.cambNumero(l[3]);
                t += ut.cambNumero(l[4]);
            }
            parametro.put("tocupacion", ut.cambDecimal(to));
            parametro.put("tconsumicion", ut.cambDecimal(tc));
            parametro.put("total", ut.cambDecimal(t));

            // An in-memory data source over lista. inddet starts at −1, so the first next call
            // moves it to row 0.
            JRDataSource data = new JRDataSource() {
                //indice de la fila actual de la lista
                int inddet = -1;

                // Pre-increment: with three rows, next returns true for indices 0, 1 and 2, and
                // false when inddet reaches 3.
                public boolean next() throws JRException {
                    return ++inddet < lista.size();
                }

                // The report field name is the column index as text, so a field named "2" reads
                // lista row inddet, column 2. Any other name returns null.
                public Object getFieldValue(JRField jRField) throws JRException {
                    //variable iguala al jasper
                    Object value = null;
                    //el nombre del campo indica la columna de la fila actual
                    if ("0".equals(jRField.getName())) {
                        value = lista.get(inddet)[0];
                    }
                    if ("1".equals(jRField.getName())) {
                        value = lista.get(inddet)[1];
                    }
                    if ("2".equals(jRField.getName())) {
                        value = lista.get(inddet)[2];
                    }
                    if ("3".equals(jRField.getName())) {
                        value = lista.get(inddet)[3];
                    }
                    if ("4".equals(jRField.getName())) {
                        value = lista.get(inddet)[4];
                    }
                    return value;
                }
            };

            // Filling consumes the data source once. The mkdirs call makes sure the export folder
            // exists before the PDF is written.
            JasperPrint jasperPrint = JasperFillManager.fillReport(masterReport, parametro, data);
            new File("c:/REPORTES").mkdirs();
            //exportar pdf dinamico
            String hora = ut.fechaActual().replace("/", "") + "" + ut.getHora().replace(":", "");
            JasperExportManager.exportReportToPdfFile(jasperPrint, ("c:/REPORTES/rendicion" + hora + ".pdf"));
            //Abrir pdf
            File path;
            try {
                path = new File("c:/REPORTES/rendicion" + hora + ".pdf");
                // If the desktop cannot open the file, the IOException is caught here and the PDF
                // stays on disk.
                Desktop.getDesktop().open(path);
            } catch (IOException e1) {
            }
        } catch (Exception j) {
            System.out.println("Mensaje de Error:" + j.getMessage());
            j.printStackTrace();
        }
    }

    /**
     * Prints a two-part closure ticket on the default printer. It first finds the same user's
     * previous closure, then sums the taxed sales between that closure's time and this one's
     * through calcIva, and finally draws the closure amounts, the tax breakdown and the lines in
     * list. calcIva reads the arqueo field, so callers must set it to arq beforehand, as
     * btnImpdetalleActionPerformed does.
     */
    public void Imprimircierresuper(int usuario, ArqueoVO arq, List<String[]> list) {
        int codant = 0;
        try {
            DB.conecta();
            // The previous closure is the highest closure number of this user below the current
            // one. When there is none, max yields SQL null, getInt returns 0 and codant stays 0.
            String sql = "select max(arq_nro) as codigo from arqcaja where arq_usuario=" + usuario + " and arq_nro < " + arq.getCodigo();
            DB.executeSQLQuery(sql);
            // The aggregate returns one row, so the loop assigns codant at most once.
            while (DB.resultset.next()) {
                codant = DB.resultset.getInt("codigo");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultimo codigo de usario : " + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        UsuarioVO usua;
        if (usuario != 1989) {
            usua = DAOUsuario.buscaUsuaxcod(usuario);
        } else {
            usua = new UsuarioVO();
            usua.setNombapelli("Programador");
        }
        try {
            // With a previous closure the tax window runs from its date and time to this closure's
            // date and time.
            ArqueoVO arq2 = DAOArqueo.con_arqueoSQL("select * from arqcaja where arq_nro=" + codant);
            if (arq2.getCodigo() > 0) {
                calcIva(ut.trim(arq2.getFecha()) + " " + ut.trim(arq2.getHora()), ut.trim(arq.getFecha()) + " " + ut.trim(arq.getHora()), usuario);
            } else {
                // Without one, a fixed early timestamp is the start, so the window reaches back
                // before any normal closure.
                calcIva("12/06/2011 15:30:22", ut.trim(arq.getFecha()) + " " + ut.trim(arq.getHora()), usuario);
            }
            ///-- imprimir
            PrintService services = PrintServiceLookup.lookupDefaultPrintService();
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            DocPrintJob pj = services.createPrintJob();
            // Local class that captures arq, arq2, usua and list from the enclosing method and
            // reads the totals fields, so calcIva must finish before pj.print runs.
            class PrintableClass implements Printable {

                /**
                 * Draws everything on page 0 at fixed 10-unit line steps and reports every later
                 * page as missing, which makes the ticket a single page.
                 */
                public int print(Graphics g, PageFormat pf, int pageIndex) {
                    if (pageIndex == 0) {
                        //Paint component to the printer.
                        g.setFont(new Font("Timew New Roman", Font.PLAIN, 9));
                        // The company name is reloaded each time the page is drawn and skipped
                        // when the lookup returns null.
                        ParametroVO par = DAOParametro.busca();
                        int jus = 0;
                        if (par != null) {
                            g.drawString(ut.trim(par.getRazon()), 1, 0);
                        }
                        g.drawString(("ARQUEO DE CAJA NRO." + arq.getCodigo()), 1, 10 + jus);

                        // The previous-closure line shows its date and time, or dashes when there
                        // is no previous closure.
                        if (arq2.getCodigo() > 0) {
                            g.drawString("Cierre Ante.:" + ut.trim(arq2.getFecha()) + " " + ut.trim(arq2.getHora()), 1, 20);
                        } else {
                            g.drawString("Cierre Ante.:       -           -  ", 1, 20);
                        }
                        g.drawString("Fecha de Cierre.:" + ut.trim(arq.getFecha()) + " " + ut.trim(arq.getHora()), 1, 30);
                        g.drawString(ut.trim(arq.getCaja()) + " # " + ut.trim(usua.getNombapelli()).toUpperCase(), 1, 40);
                        g.drawString("----------------------------------------", 1, 50);
                        g.drawString("Descrip.   -   Ingreso   Egreso", 1, 60);
                        g.drawString("----------------------------------------", 1, 70);
                        g.drawString("+Caja CH     " + ut.cambDecimal(arq.getCajinicial()) + "           0", 1, 80);
                        g.drawString("+Venta Cont. " + ut.cambDecimal(arq.getTotvencontado()), 1, 90);
                        g.drawString("=Venta CR    " + ut.cambDecimal(arq.getTotvencredito()), 1, 100);
                        g.drawString("+Cobro CR    " + ut.cambDecimal(arq.getFaccrecobrado()), 1, 110);
                        g.drawString("+Cheque      " + ut.cambDecimal(arq.getTotchedia() + arq.getTotcheplazo()), 1, 120);
                        g.drawString("=Tarj. Cred. " + ut.cambDecimal(arq.getTottarcredito()), 1, 130);
                        g.drawString("=Tarj. Deb.  " + ut.cambDecimal(arq.getTottardebito()), 1, 140);

                        g.drawString("-Gasto       0,00          " + ut.cambDecimal(arq.getTotgasto()), 1, 150);
                        g.drawString("-Compra Con. 0,00          " + ut.cambDecimal(arq.getCompcontado()), 1, 160);
                        g.drawString("-Pagos CCre. 0,00          " + ut.cambDecimal(arq.getComcrepagados()), 1, 170);
                        g.drawString("-P. Adelanto 0,00          " + ut.cambDecimal(arq.getArq_totaladelanto()), 1, 180);
                        g.drawString("-P. Salario  0,00          " + ut.cambDecimal(arq.getArq_totalsalario()), 1, 190);

                        g.drawString("----------------------------------------", 1, 200);
                        g.drawString("Efec. Caja:  " + ut.cambDecimal(arq.getEfecaja()), 1, 210);
                        g.drawString("----------------------------------------", 1, 220);
                        g.drawString("........................................", 1, 230);

                        //segunda parte del ticket
                        g.drawString(("ARQUEO DE CAJA NRO." + arq.getCodigo()), 1, 240);

                        if (arq2.getCodigo() > 0) {
                            g.drawString("Cierre Ante.:" + ut.trim(arq2.getFecha()) + " " + ut.trim(arq2.getHora()), 1, 250);
                        } else {
                            g.drawString("Cierre Ante.:       -           -  ", 1, 260);
                        }
                        g.drawString("Fecha de Cierre.:" + ut.trim(arq.getFecha()) + " " + ut.trim(arq.getHora()), 1, 270);
                        g.drawString(ut.trim(arq.getCaja()) + " # " + ut.trim(usua.getNombapelli()).toUpperCase(), 1, 280);
                        g.drawString("========================================", 1, 290);
                        g.drawString("Liquidacio de iva         ", 1, 300);
                        g.drawString("========================================", 1, 310);
                        // Each rate line adds the cash and credit buckets that calcIva filled.
                        g.drawString("Venta 5%:          " + ut.cambDecimal(totven5 + totven5cred), 1, 320);
                        g.drawString("Venta 10%:         " + ut.cambDecimal(totven10cred + totven10), 1, 330);
                        g.drawString("Venta exe:         " + ut.cambDecimal(totvenexe + totvenexecred), 1, 340);
                        g.drawString("TOTAL:         " + ut.cambDecimal((totven5 + totven5cred) + (totven10cred + totven10) + (totvenexe + totvenexecred)), 1, 350);
                        g.drawString("========================================", 1, 360);
                        // Tax is taken out of totals that include it: the 5% tax is total/21 and
                        // the 10% tax is total/11. For example, 11000 of 10% sales gives 1000.
                        g.drawString("Total IVA 5%:      " + ut.cambDecimal((totven5 + totven5cred) / 21), 1, 370);
                        g.drawString("Total IVA 10%:     " + ut.cambDecimal((totven10 + totven10cred) / 11), 1, 380);
                        g.drawString("========================================", 1, 390);
                        g.drawString("Lista Productos Alterados", 1, 400);
                        g.drawString("========================================", 1, 410);
                        // List lines start at 430, because row is increased before each one is
                        // drawn.
                        int row = 420;
                        for (String[] dat : (List<String[]>) list) {
                            row = row + 10;
                            g.drawString(ut.trim(dat[0]) + " " + ut.trim(dat[1]), 1, row);
                        }
                        g.drawString(" ", 1, row + 10);
                        g.drawString(" ", 1, row + 20);
                        g.drawString(" ", 1, row + 20);
                        g.drawString(" ", 1, row + 20);
                        // tell the caller that this page is part
                        // of the printed document
                        return (PAGE_EXISTS);
                    } else {
                        // tell the caller that this page
                        // is not part of the printed document
                        return (NO_SUCH_PAGE);
                    }
                }
            }
            // The attribute set asks for the standard media size nearest 80 mm wide by 35000 mm
            // long, a narrow page that is very long.
            Doc doc = new SimpleDoc(new PrintableClass(), flavor, null);
            PrintRequestAttributeSet asets = new HashPrintRequestAttributeSet();
            asets.add(MediaSize.findMedia(80f, 35000f, MediaSize.MM));
            pj.print(doc, asets);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
            e.printStackTrace();
        }
    }

    /**
     * Fills the eight sale-total fields from detail lines of undeleted sales on closure
     * arqueo.getCodigo() whose date and time fall between inicio and fin, both inclusive. Both
     * strings must be in day/month/year hour:minute:second form.
     */
    private void calcIva(String inicio, String fin, int usuario) {
        // cada calculo parte de cero para no acumular impresiones anteriores
        totalvencon = 0;
        totalvencred = 0;
        totven10 = 0;
        totven5 = 0;
        totvenexe = 0;
        totven10cred = 0;
        totven5cred = 0;
        totvenexecred = 0;
        try {
            DB.conecta();
            // Sale date and time are joined and parsed by PostgreSQL's to_timestamp for the window
            // test. The join to products keeps only lines whose product has pro_imppro 0.
            String sql = "select det_iva, det_total,det_codprod, det_descuento, ven_tipo, ven_nro, ven_hora, ven_fecha from ventadet "
                    + " inner join ventacab on det_nro=ven_nro left join productos on det_codprod=pro_codori "
                    + " where to_timestamp(TRIM(ven_fecha)||' '||TRIM(ven_hora), 'dd/MM/yyyy hh24:mi:ss') >= to_timestamp('" + inicio + "', 'dd/MM/yyyy hh24:mi:ss') "
                    + " and to_timestamp(TRIM(ven_fecha)||' '||TRIM(ven_hora), 'dd/mm/yyyy hh24:mi:ss') <= to_timestamp('" + fin + "', 'dd/mm/yyyy hh24:mi:ss') "
                    + " and ven_borrado= 0 and pro_imppro = 0 and ven_nrocierre=" + arqueo.getCodigo();
            // When the configuration flag is 0 the sum is limited to sales of the given user.
            if (conf.getPc_cjxusuario() == 0) {
                sql = sql + " and ven_usuario=" + usuario;
            }
            // When this flag is 0 the sum is also limited to the closure's own date.
            if (conf.getPc_cjxfecha() == 0) {
                sql = sql + " and ven_fecha='" + arqueo.getFecha() + "'";
            }
            DB.executeSQLQuery(sql);
            int i = 0;
            // Each line adds det_total minus det_descuento to a bucket chosen by sale type and tax
            // rate.
            while (DB.resultset.next()) {
                i++;
                int iva = DB.resultset.getInt("det_iva");
                int tipo = DB.resultset.getInt("ven_tipo");
                // Type 1 counts as a cash sale. For example, a line of 11000 with 1000 discount at
                // iva 10 adds 10000 to totven10 and to totalvencon.
                if (tipo == 1) {
                    if (iva == 0) {
                        totvenexe = (totvenexe + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    if (iva == 5) {
                        totven5 = (totven5 + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    if (iva == 10) {
                        totven10 = (totven10 + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    totalvencon = (totalvencon + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                }
                // Types 2 and 3 go to the credit buckets. A rate other than 0, 5 or 10 reaches
                // only the overall total of its type.
                if (tipo == 2 || tipo == 3) {
                    if (iva == 0) {
                        totvenexecred = (totvenexecred + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    if (iva == 5) {
                        totven5cred = (totven5cred + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    if (iva == 10) {
                        totven10cred = (totven10cred + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                    }
                    totalvencred = (totalvencred + (DB.resultset.getDouble("det_total") - DB.resultset.getDouble("det_descuento")));
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ivas :" + e.getMessage());
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
    }
}
