/*
 * Shows a room's photos one at a time. The constructor copies the non-null image slots, in slot
 * order, into fotos and shows the first. Both arrow buttons call muestra with actual minus or plus
 * one. muestra wraps that index into range, stores it back in actual and shows the picture scaled
 * to the label. actual is the only state the buttons and muestra share.
 */
package View;

import Model.HabitacionVO;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/** Catalogo de una habitacion: sus fotos (h_imagen1..6) una a una, con ANTERIOR y SIGUIENTE. */
public class FormGaleria extends javax.swing.JDialog {

    /**
     * Holds only the non-null slots, so empty slots are skipped: with only slots 1 and 4 set,
     * those photos show as 1 / 2 and 2 / 2.
     */
    private final List<ImageIcon> fotos = new ArrayList<ImageIcon>();
    private int actual = 0;

    public FormGaleria(java.awt.Frame parent, boolean modal, HabitacionVO hab) {
        super(parent, modal);
        initComponents();
        // A null description becomes an empty string instead of throwing.
        setTitle("CATALOGO - PIEZA " + hab.getH_numerohabitacion() + " - " + (hab.getH_descripcion() == null ? "" : hab.getH_descripcion().trim()));
        for (ImageIcon foto : new ImageIcon[]{hab.getH_imagen1(), hab.getH_imagen2(), hab.getH_imagen3(), hab.getH_imagen4(), hab.getH_imagen5(), hab.getH_imagen6()}) {
            if (foto != null) {
                fotos.add(foto);
            }
        }
        muestra(0);
    }

    private void initComponents() {
        lbFoto = new javax.swing.JLabel();
        lbNumero = new javax.swing.JLabel();
        btnAnterior = new javax.swing.JButton();
        btnSiguiente = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbFoto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbFoto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        getContentPane().add(lbFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 480, 360));
        lbNumero.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(lbNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 380, 140, 30));

        btnAnterior.setText("< ANTERIOR");
        // No bounds check is needed here because muestra wraps the index.
        btnAnterior.addActionListener(evt -> muestra(actual - 1));
        getContentPane().add(btnAnterior, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 380, 160, 30));
        btnSiguiente.setText("SIGUIENTE >");
        btnSiguiente.addActionListener(evt -> muestra(actual + 1));
        getContentPane().add(btnSiguiente, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 380, 160, 30));
        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 420, 140, 30));

        setSize(510, 495);
        setLocationRelativeTo(null);
    }

    /** Muestra la foto i (da la vuelta en los extremos). */
    private void muestra(int i) {
        // With no photos the buttons still work, but every call ends here and actual stays 0.
        if (fotos.isEmpty()) {
            lbFoto.setIcon(null);
            lbFoto.setText("SIN FOTOS");
            lbNumero.setText("0 / 0");
            return;
        }
        // Adding the size before the modulo keeps the result non-negative for -1. With 3 photos,
        // going back from 0 gives (-1 + 3) % 3 = 2, and going forward from 2 gives (3 + 3) % 3 =
        // 0.
        actual = (i + fotos.size()) % fotos.size();
        lbFoto.setText("");
        // Rescaled on every call to 476x356, 4 pixels smaller than the 480x360 label. Both
        // dimensions are fixed, so the picture is stretched rather than kept in proportion.
        lbFoto.setIcon(new ImageIcon(fotos.get(actual).getImage().getScaledInstance(476, 356, Image.SCALE_SMOOTH)));
        // The number shown is 1-based.
        lbNumero.setText((actual + 1) + " / " + fotos.size());
    }

    private javax.swing.JLabel lbFoto;
    private javax.swing.JLabel lbNumero;
    private javax.swing.JButton btnAnterior;
    private javax.swing.JButton btnSiguiente;
    private javax.swing.JButton btnSalir;
}
