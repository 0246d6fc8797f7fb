package Util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JTextField;

/** Campo de texto que muestra una ayuda mientras esta vacio; getText() devuelve "" en ese caso. */
public class JTextFieldHint extends JTextField {

    private final String hint;

    public JTextFieldHint(JTextField base, String hint) {
        this(base, "vacio", hint);
    }

    /** icono: nombre del icono del campo ("vacio" = sin icono). */
    public JTextFieldHint(JTextField base, String icono, String hint) {
        this.hint = hint;
        setFont(base.getFont());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty()) {
            Insets in = getInsets();
            g.setColor(Color.GRAY);
            g.setFont(getFont().deriveFont(java.awt.Font.ITALIC));
            g.drawString(hint, in.left + 2, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
