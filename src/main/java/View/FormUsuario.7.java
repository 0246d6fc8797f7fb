package View;

import Controler.DAOUsuario;

import Model.UsuarioVO;

import Util.InterfaceEmpleado;
import Util.InterfaceSeguridad;
import Util.InterfaceUsuario;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import jdbc.Conexion;
import jdbc.DB;

public class FormUsuario extends javax.swing.JDialog implements InterfaceUsuario,InterfaceSeguridad,InterfaceEmpleado {

    private JTextField txtNumerousua;
    private JTextField txtNomapell;
    private JTextField txtLogin;
    private JPasswordField txtContrasena;
    private JPasswordField txtConcontrasena;
    private int OPERACION = 1;
    private int MODIFICA = 2;
    private UsuarioVO usuario;
    private int usua;
    private JTabbedPane tp;
    private JButton btnBusca;
    private JButton btnSalir;
    private JButton btnCancelar;
    private JButton btnModificar;
    private JButton btnBorrar;
    private JTextField txtCodEmpleado;
    private JTextField txtNombresEmpleado;

    
    @Override
    public void busUsuario(int codigo) {
        this.txtNumerousua.setText(String.valueOf(codigo));
        this.usuario = DAOUsuario.buscaUsuaxcod(codigo);
        this.OPERACION = this.MODIFICA;
        carTexto();
    }
    
    private boolean isCompleto() {
        boolean ok = true;
        if (Integer.parseInt(this.txtNumerousua.getText()) > 0) {
            if (this.txtNomapell.getText().length() > 0) {
                if (this.txtLogin.getText().length() > 0) {
                    if (this.txtContrasena.getText().length() > 0) {
                        if (this.txtContrasena.getText().equals(this.txtConcontrasena.getText())) {
                            if (isNologin() == true) {
                            } else {
                                JOptionPane.showMessageDialog(this, "Login de usuario ya utilizado favor seleccionar otro!!!");
                                this.txtLogin.requestFocus();
                                ok = false;
                            }
                        } else {
                            JOptionPane.showMessageDialog(this, "Senha y Confirmacion de Senha no coinciden!!!");
                            ok = false;
                            this.txtContrasena.requestFocus();
                        }
                    } else {
                        JOptionPane.showMessageDialog(this, "Favor ingersar senha de usurio!!!");
                        ok = false;
                        this.txtConcontrasena.requestFocus();
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Favor ingersar Login de usurio!!!");
                    ok = false;
                    this.txtLogin.requestFocus();
                }
            } else {
                JOptionPane.showMessageDialog(this, "Favor ingersar Nombre y Apellido de usurio!!!");
                ok = false;
                this.txtNomapell.requestFocus();
            }
        } else {
            JOptionPane.showMessageDialog(this, "Favor ingersar codigo de usurio!!!");
            ok = false;
            this.txtNumerousua.requestFocus();
        }
        return ok;
    }

    /**
     * El login esta libre si ningun usuario distinto del actual lo utiliza.
     */
    private boolean isNologin() {
        boolean ok = true;
        try {
            DB.conecta();
            String SQL = "select us_login, us_nro from usuario where us_login ='" + this.txtLogin.getText().replace("'", "''") + "'";
            DB.executeSQLQuery(SQL);
            while (DB.resultset.next()) {
                if (Integer.parseInt(this.txtNumerousua.getText()) == DB.resultset.getInt("us_nro")) {
                    ok = true;
                } else {
                    ok = false;
                    break;
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error al buscar disponibilidad de login de usuario!!!");
            e.printStackTrace();
            ok = false;
        } finally {
            DB.desconecta();
        }
        return ok;
    }
    
    private void botonGen(KeyEvent e){
        if(e.getKeyCode()==KeyEvent.VK_F3){btnBusca.doClick();}
        if(e.getKeyCode()==KeyEvent.VK_F4){btnModificar.doClick();}
        if(e.getKeyCode()==KeyEvent.VK_F7){btnBorrar.doClick();}
        if(e.getKeyCode()==KeyEvent.VK_F8){btnCancelar.doClick();}
        if(e.getKeyCode()==KeyEvent.VK_F11){btnSalir.doClick();}
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE){btnSalir.doClick();}    
    }
    /**
     * metodo Login
     * @param int usuario recibe el codigo del usuario que hizo login en la aplicacion
     * @param boolean login recibe el resultado de busqueda en base de datos
     * @param UsuarioVO recibe el objeto usuario con los datos del usuario
     */
    @Override
    public void Login(int usuario, boolean login, UsuarioVO usua) {
        this.usua = usuario;
        if (this.usua != 1989) {
            this.tp.setEnabledAt(5, false);
        }
    }

    @Override
    public void recCodigo(int codigo) {
        nombreEmpleado(codigo);
    }

    public void nombreEmpleado(int cod) {
        try {
            Connection con = Conexion.conectar();
            String SQL = "select emp_nro, trim(emp_nombre)emp_nombre, trim(emp_apelli)emp_apelli from empleado where "
                    + " emp_borrado=0 and emp_nro= " + cod + " limit 1";
            ResultSet rs = con.prepareStatement(SQL).executeQuery();
            while (rs.next()) {
                this.txtCodEmpleado.setText(rs.getString("emp_nro"));
                this.txtNombresEmpleado.setText(rs.getString("emp_nombre") + " " + rs.getString("emp_apelli"));
            }
            rs.close();
            con.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al buscar Empleado!!!");
            e.printStackTrace();
        }
    }

}
