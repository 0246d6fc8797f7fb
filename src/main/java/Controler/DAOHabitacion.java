/*
 * Reads and updates motel rooms. lisHabitacion runs caller-built SQL, maps every row, including up
 * to six stored images turned into ImageIcons, and busHabitacion keeps only the first. ultCod
 * gives the highest room code. The h_imagen1 to h_imagen6 methods each load a file's bytes into
 * the matching image column through one shared private updater. Every call opens and closes its
 * own connection.
 */
package Controler;

import Model.HabitacionVO;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import jdbc.Conexion;

/** Habitaciones del motel (tabla habitaciones). Las consultas traen "select * from habitaciones ...". */
public class DAOHabitacion {

    /** La primera habitacion de la consulta, o null si no hay ninguna. */
    public static HabitacionVO busHabitacion(String sql) {
        // Every matching row is read and decoded, images included, before the first is kept, so a
        // narrow WHERE avoids needless decoding.
        List<HabitacionVO> lis = lisHabitacion(sql);
        return lis.isEmpty() ? null : lis.get(0);
    }

    public static List<HabitacionVO> lisHabitacion(String sql) {
        List<HabitacionVO> lis = new ArrayList<HabitacionVO>();
        // The SQL must return every column read below, the six image columns included, or the read
        // fails into the catch.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                HabitacionVO hab = new HabitacionVO();
                hab.setCodigo(rs.getInt("h_codigo"));
                hab.setBorrado(rs.getInt("h_borrado"));
                hab.setH_estado(rs.getInt("h_estado"));
                hab.setH_descripcion(rs.getString("h_descripcion"));
                hab.setH_cantcuartos(rs.getInt("h_cantcuartos"));
                hab.setH_tipohabitacion(rs.getInt("h_tipohabitacion"));
                hab.setH_especificacionhabitacion(rs.getString("h_especificacionhabitacion"));
                hab.setH_costoxhora(rs.getDouble("h_costoxhora"));
                hab.setH_costoxdia(rs.getDouble("h_costoxdia"));
                hab.setH_costoadicional(rs.getDouble("h_costoadicional"));
                hab.setH_costoxsemana(rs.getDouble("h_costoxsemana"));
                hab.setH_costoespecial(rs.getDouble("h_costoespecial"));
                hab.setH_ubicacion(rs.getString("h_ubicacion"));
                hab.setH_numerohabitacion(rs.getInt("h_numerohabitacion"));
                hab.setH_tipo(rs.getInt("h_tipo"));
                // Each image is rebuilt from its stored bytes. A NULL column yields a null icon
                // instead of an empty one.
                hab.setH_imagen1(imagen(rs.getBytes("h_imagen1")));
                hab.setH_imagen2(imagen(rs.getBytes("h_imagen2")));
                hab.setH_imagen3(imagen(rs.getBytes("h_imagen3")));
                hab.setH_imagen4(imagen(rs.getBytes("h_imagen4")));
                hab.setH_imagen5(imagen(rs.getBytes("h_imagen5")));
                hab.setH_imagen6(imagen(rs.getBytes("h_imagen6")));
                lis.add(hab);
            }
        } catch (Exception e) {
            // On error the dialog shows only the exception message, and rooms read before the
            // failure are still returned.
            JOptionPane.showMessageDialog(null, "Error al buscar habitaciones !!! " + e.getMessage());
            e.printStackTrace();
        }
        return lis;
    }

    /** El mayor h_codigo (0 sin habitaciones). */
    public static int ultCod() {
        // The aggregate always returns one row, so rs.next() needs no check, and coalesce makes an
        // empty table give 0.
        try (Connection con = Conexion.conectar(); ResultSet rs = con.createStatement().executeQuery("select coalesce(max(h_codigo), 0) from habitaciones")) {
            rs.next();
            return rs.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each of the six wrappers fixes the column number; they are the only callers of the updater,
     * so n is always 1 to 6.
     */
    public static void h_imagen1(String archivo, int numero, int tipo) {
        imagen(1, archivo, numero, tipo);
    }

    public static void h_imagen2(String archivo, int numero, int tipo) {
        imagen(2, archivo, numero, tipo);
    }

    public static void h_imagen3(String archivo, int numero, int tipo) {
        imagen(3, archivo, numero, tipo);
    }

    public static void h_imagen4(String archivo, int numero, int tipo) {
        imagen(4, archivo, numero, tipo);
    }

    public static void h_imagen5(String archivo, int numero, int tipo) {
        imagen(5, archivo, numero, tipo);
    }

    public static void h_imagen6(String archivo, int numero, int tipo) {
        imagen(6, archivo, numero, tipo);
    }

    /** Guarda el archivo de imagen en la columna h_imagenN de la habitacion de ese numero y tipo. */
    private static void imagen(int n, String archivo, int numero, int tipo) {
        // The column name is built from n, for example n 3 gives h_imagen3. Every row matching
        // both the room number and the type is updated, and none if nothing matches.
        try (Connection con = Conexion.conectar();
                PreparedStatement ps = con.prepareStatement("update habitaciones set h_imagen" + n + " = ? where h_numerohabitacion = ? and h_tipo = ?")) {
            // The whole file is read into memory. A missing or unreadable file throws before any
            // update runs, and the error is shown in a dialog.
            ps.setBytes(1, Files.readAllBytes(Paths.get(archivo)));
            ps.setInt(2, numero);
            ps.setInt(3, tipo);
            ps.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al grabar imagen " + n + " !!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static ImageIcon imagen(byte[] datos) {
        return datos == null ? null : new ImageIcon(datos);
    }
}
