package Util;

import java.awt.Window;

/** Ventana "cargando" que se muestra mientras un hilo trabaja; el hilo la cierra con setVisible(false) o dispose(). */
public class FormCargando extends javax.swing.JDialog {

    private volatile boolean cerrado;

    public FormCargando(Window parent, boolean modal) {
        super(parent, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setUndecorated(true);
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("CARGANDO, AGUARDE...");
        jLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
        getContentPane().add(jLabel1);
        setSize(320, 90);
    }

    /** Si el hilo ya termino antes de mostrarla, no se muestra (quedaria abierta para siempre). */
    @Override
    @SuppressWarnings("deprecation")
    public void show() {
        if (!cerrado) {
            super.show();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void hide() {
        cerrado = true;
        super.hide();
    }

    @Override
    public void dispose() {
        cerrado = true;
        super.dispose();
    }

    private javax.swing.JLabel jLabel1;
}
