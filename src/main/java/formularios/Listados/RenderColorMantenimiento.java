package formularios.Listados;

/** Cobranza de mantenimientos: verde si ULT. AGENDA (columna 13) es hoy, rojo si falta agendar. */
public class RenderColorMantenimiento extends RenderColor {

    public RenderColorMantenimiento() {
        super(13, -1);
    }
}
