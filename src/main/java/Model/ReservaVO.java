/*
 * Pairs a room reference with an entry date and an exit date, all behind plain accessors that
 * store values unchanged.
 */
package Model;

/** Una reserva de habitacion (tabla reservas); codigo = res_codigo, fechas 'dd/MM/yyyy'. */
public class ReservaVO {

    private int codigo;
    /**
     * The getter hands back the same HabitacionVO object that was set, and it is null until set.
     */
    private HabitacionVO res_habitacion;
    /**
     * Both dates are Strings stored unchecked; nothing makes sure res_diasalida comes after
     * res_diaingreso.
     */
    private String res_diaingreso;
    private String res_diasalida;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public HabitacionVO getRes_habitacion() {
        return res_habitacion;
    }

    public void setRes_habitacion(HabitacionVO res_habitacion) {
        this.res_habitacion = res_habitacion;
    }

    public String getRes_diaingreso() {
        return res_diaingreso;
    }

    public void setRes_diaingreso(String res_diaingreso) {
        this.res_diaingreso = res_diaingreso;
    }

    public String getRes_diasalida() {
        return res_diasalida;
    }

    public void setRes_diasalida(String res_diasalida) {
        this.res_diasalida = res_diasalida;
    }
}
