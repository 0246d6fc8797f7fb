/*
 * Carries five values for one responsable through plain getters and setters that contain no logic.
 */
package Model;

public class ResponsableVO {

    /**
     * id and codigo are separate ints; the class does not keep them equal.
     */
    private int id;
    private int codigo;
    private String nombre;
    /**
     * estado and ultimo are ints that default to 0, and any value passes through their setters.
     */
    private int estado;
    private int ultimo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getUltimo() {
        return ultimo;
    }

    public void setUltimo(int ultimo) {
        this.ultimo = ultimo;
    }
}
