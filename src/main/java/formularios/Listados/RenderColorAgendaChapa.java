package formularios.Listados;

/** Agenda de chaperia: verde si ULT. AGENDA (columna 10) es hoy, rojo si falta agendar. */
public class RenderColorAgendaChapa extends RenderColor {

    public RenderColorAgendaChapa() {
        super(10, -1);
    }
}
