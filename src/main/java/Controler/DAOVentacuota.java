package Controler;

import Model.VentacoutVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/** Cuotas de credito (tabla vencuota) y su liquidacion a la aseguradora cuando son de un seguro. */
public class DAOVentacuota {

    public static int ultimoCod() {
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select coalesce(max(vcta_nro), 0) from vencuota");
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar ultima cuota " + e);
            e.printStackTrace();
            return 0;
        }
    }

    /** Marca la cuota (codigo = vcta_nro) liquidada en la liquidacion vcta_segliqnro. */
    public static void liquidarCuotaSeg(VentacoutVO cuota) {
        actualiza("update vencuota set vcta_seguroliquidado = 1, vcta_seglqnro = ? where vcta_nro = ?", cuota.getVcta_segliqnro(), cuota.getCodigo());
    }

    /** Marca la cuota liquidada sin liquidacion, con el numero de liquidacion y el recibo de seguro dados, como recibo cargado. */
    public static void liquidarCuotaSeg2(VentacoutVO cuota) {
        actualiza("update vencuota set vcta_seguroliquidado = 1, vcta_checkseguro = true, vcta_seglqnro = ?, vcta_segrecibo = ? where vcta_nro = ?",
                cuota.getVcta_segliqnro(), cuota.getVcta_segrecibo(), cuota.getCodigo());
    }

    /** Como liquidarCuotaSeg2, pero el recibo de la aseguradora queda sin cargar: pendiente de cobro. */
    public static void liquidarCuotaSegPendiCobroHvn(VentacoutVO cuota) {
        actualiza("update vencuota set vcta_seguroliquidado = 1, vcta_checkseguro = false, vcta_seglqnro = ?, vcta_segrecibo = ? where vcta_nro = ?",
                cuota.getVcta_segliqnro(), cuota.getVcta_segrecibo(), cuota.getCodigo());
    }

    private static void actualiza(String sql, int... valores) {
        try (Connection con = Conexion.conectar()) {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; i < valores.length; i++) {
                ps.setInt(i + 1, valores[i]);
            }
            ps.executeUpdate();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al liquidar cuota " + e);
            e.printStackTrace();
        }
    }
}
