/*
 * Holds one stay as a room reference plus five money amounts, each exposed by a getter and setter
 * that neither compute nor check anything.
 */
package Model;

/** Una ocupacion de habitacion (tabla recepcionhotel); codigo = rec_codigo. */
public class RecepcionhotelVO {

    private int codigo;
    /**
     * The getter returns the same HabitacionVO object that was set, so changes made through it
     * show up here; it is null until set.
     */
    private HabitacionVO rec_habitaciones;
    /**
     * The five amounts are stored independently and rec_totalapagar is never derived from the
     * others, so 100 + 20 + 30 - 10 = 140 holds only if the caller sets 140.
     */
    private double rec_totalhospedaje;
    private double rec_adicional;
    private double rec_totalconsumicion;
    private double rec_descuento;
    private double rec_totalapagar;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public HabitacionVO getRec_habitaciones() {
        return rec_habitaciones;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setRec_habitaciones(HabitacionVO rec_habitaciones) {
        this.rec_habitaciones = rec_habitaciones;
    }

    public double getRec_totalhospedaje() {
        return rec_totalhospedaje;
    }

    public void setRec_totalhospedaje(double rec_totalhospedaje) {
        this.rec_totalhospedaje = rec_totalhospedaje;
    }

    public double getRec_adicional() {
        return rec_adicional;
    }

    public void setRec_adicional(double rec_adicional) {
        this.rec_adicional = rec_adicional;
    }

    public double getRec_totalconsumicion() {
        return rec_totalconsumicion;
    }

    public void setRec_totalconsumicion(double rec_totalconsumicion) {
        this.rec_totalconsumicion = rec_totalconsumicion;
    }

    public double getRec_descuento() {
        return rec_descuento;
    }

    public void setRec_descuento(double rec_descuento) {
        this.rec_descuento = rec_descuento;
    }

    public double getRec_totalapagar() {
        return rec_totalapagar;
    }

    public void setRec_totalapagar(double rec_totalapagar) {
        this.rec_totalapagar = rec_totalapagar;
    }
}
