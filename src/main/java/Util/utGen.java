package Util;

public class utGen {

    /** El nombre de esta terminal: COMPUTERNAME, o el usuario del sistema. */
    public String nombrePC() {
        String nombre = System.getenv("COMPUTERNAME");
        return nombre == null ? System.getProperty("user.name") : nombre;
    }
}
