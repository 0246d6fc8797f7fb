package View;

/** La cuenta del cliente vista desde cobranzas: las cuotas pendientes y saldos de FormCobroCred, sin cobrar. */
public class FormVistaCobroCobranza extends FormCobroCred {

    public FormVistaCobroCobranza(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Same screen and data as FormCobroCred; this subclass changes only the title and the
        // button state.
        setTitle("CUENTA DEL CLIENTE");
    }

    /** Solo consulta: el cobro queda deshabilitado. */
    @Override
    public void habilitarDesabilitarBotones() {
        // Replaces the parent's rule, so the charge buttons stay disabled whatever the account
        // holds.
        habilita(false);
    }
}
