/*
 * Opens a dialog titled with the trimmed product code that shows the product's photo scaled to the
 * 400×300 label. If the image did not finish loading, it shows the text SIN IMAGEN instead.
 */
package View;

import Util.utGen;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;

/** Muestra la foto del producto: fotos/CODIGO.png del directorio de trabajo (utGen.recImagen). */
public class FormVisorProductos extends javax.swing.JDialog {

    private utGen ut = new utGen();

    public FormVisorProductos(java.awt.Frame parent, boolean modal, String codigo) {
        super(parent, modal);
        initComponents();
        setTitle("PRODUCTO " + ut.trim(codigo));
        ImageIcon foto = ut.recImagen(ut.trim(codigo));
        // Any load status other than COMPLETE, such as errored or aborted, falls back to the text.
        if (foto.getImageLoadStatus() == MediaTracker.COMPLETE) {
            // Scaling to both a fixed width and a fixed height fills the label bounds and does not
            // keep the photo's proportions.
            lbImagen.setIcon(new ImageIcon(foto.getImage().getScaledInstance(400, 300, Image.SCALE_DEFAULT)));
        } else {
            lbImagen.setText("SIN IMAGEN");
        }
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        lbImagen = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbImagen.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbImagen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        getContentPane().add(lbImagen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, 300));

        btnSalir.setText("SALIR");
        btnSalir.addActionListener(evt -> dispose());
        getContentPane().add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 320, 120, 30));

        setSize(435, 400);
    }

    private javax.swing.JLabel lbImagen;
    private javax.swing.JButton btnSalir;
}
