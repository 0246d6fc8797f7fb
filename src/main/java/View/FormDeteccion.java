/*
 * Runs a face-recognition window that shows the camera picture and the matching member. Opening
 * the window calls iniciar, which activates and configures the library, loads each stored member
 * face into two parallel lists through carRostros, opens the first camera and starts a timer that
 * calls reconocer every 100 ms. The timer thread and the close handler share the lock bloqueo and
 * the field t. Closing cancels the timer, sets t to null and releases the camera and library
 * inside that lock.
 */
package View;

import Luxand.FSDK;
import Luxand.FSDKCam;
import Util.utGen;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import jdbc.Conexion;

/**
 * Reconocimiento de socios con Luxand FaceSDK: al abrirse activa la biblioteca con la clave de keylux.txt (si la activacion
 * falla muestra "Error lib" y se cierra), toma los rostros de las fotos guardadas de los socios ("cli_cod - n", n menor que
 * cli_cantfotos) y compara con ellos el rostro que ve la camara; muestra el socio reconocido.
 */
public class FormDeteccion extends javax.swing.JDialog {

    /**
     * Minimum similarity a stored face must reach to count as a match. reconocer compares with >=,
     * so a score of exactly 0.9 is accepted.
     */
    private static final float PARECIDO = 0.9f;
    private final utGen ut = new utGen();
    /**
     * rostros and socios are parallel lists. carRostros appends to both in the same step, so the
     * template at index i belongs to the label at index i, and reconocer relies on this when it
     * picks socios.get(i).
     */
    private final List<FSDK.FSDK_FaceTemplate.ByReference> rostros = new ArrayList<FSDK.FSDK_FaceTemplate.ByReference>();
    private final List<String> socios = new ArrayList<String>();
    private FSDKCam.HCamera cameraHandle;
    private Timer t;
    /**
     * Guards t and the camera between the timer thread and the close handler.
     */
    private final Object bloqueo = new Object();

    public FormDeteccion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        lbFoto = new javax.swing.JLabel();
        lbCliente = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RECONOCIMIENTO");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                iniciar();
            }

            // t is set only after the camera opened, so if iniciar returned early this handler
            // releases nothing.
            public void windowClosed(java.awt.event.WindowEvent evt) {
                if (t != null) {
                    // Holding the lock waits for any reconocer call already running. This way the
                    // camera and library are not closed while a frame is being grabbed or matched.
                    synchronized (bloqueo) {
                        t.cancel();
                        t = null;
                        FSDKCam.CloseVideoCamera(cameraHandle);
                        FSDKCam.FinalizeCapturing();
                        FSDK.Finalize();
                    }
                }
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        lbFoto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        getContentPane().add(lbFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 320, 240));
        lbCliente.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().add(lbCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 320, 25));
        setSize(360, 330);
        setLocationRelativeTo(null);
    }

    private void iniciar() {
        String key = "";
        // Only the last line of the file is kept as the key. A missing or unreadable file leaves
        // key empty, and the activation check below then decides.
        try (BufferedReader bf = new BufferedReader(new FileReader(new File("keylux.txt").getAbsolutePath()))) {
            for (String linea = bf.readLine(); linea != null; linea = bf.readLine()) {
                key = linea;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (FSDK.ActivateLibrary(key) != FSDK.FSDKE_OK) {
            JOptionPane.showMessageDialog(this, "Error lib", "Error activating", JOptionPane.ERROR_MESSAGE);
            dispose();
            return;
        }
        FSDK.Initialize();
        FSDK.SetFaceDetectionParameters(false, false, 100);
        FSDK.SetFaceDetectionThreshold(3);
        // Stored faces are loaded before the camera starts, so the first frame is already compared
        // against the full list.
        carRostros();
        FSDKCam.InitializeCapturing();
        FSDKCam.TCameras cameraList = new FSDKCam.TCameras();
        int[] count = new int[1];
        FSDKCam.GetCameraList(cameraList, count);
        // With no camera the window stays open, but it shows no picture and no timer runs.
        if (count[0] == 0) {
            JOptionPane.showMessageDialog(this, "Please attach a camera");
            return;
        }
        // The first listed camera is always used, set to its first video format.
        String cameraName = cameraList.cameras[0];
        FSDKCam.FSDK_VideoFormats formatList = new FSDKCam.FSDK_VideoFormats();
        FSDKCam.GetVideoFormatList(cameraName, formatList, count);
        FSDKCam.SetVideoFormat(cameraName, formatList.formats[0]);
        cameraHandle = new FSDKCam.HCamera();
        if (FSDKCam.OpenVideoCamera(cameraName, cameraHandle) != FSDK.FSDKE_OK) {
            JOptionPane.showMessageDialog(this, "Error opening camera");
            return;
        }
        t = new Timer();
        // With a delay of 0 and a period of 100 ms, the first frame is grabbed at once and then
        // about ten per second. A tick runs reconocer only while t is set, which stops a tick that
        // was queued after close.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (bloqueo) {
                    if (t != null) {
                        reconocer();
                    }
                }
            }
        }, 0, 100);
    }

    /** Los rostros de las fotos guardadas de los socios, con "cedula - nombre" de cada uno. */
    private void carRostros() {
        try (Connection con = Conexion.conectar()) {
            ResultSet rs = con.createStatement().executeQuery("select cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_cantfotos from clientes where cli_cantfotos > 0 and cli_borrado = 0");
            while (rs.next()) {
                // One photo is read per n from 0 to cli_cantfotos - 1. For example, cli_cantfotos
                // 3 reads "cod - 0", "cod - 1" and "cod - 2".
                for (int n = 0; n < rs.getInt("cli_cantfotos"); n++) {
                    ImageIcon foto = ut.recImagen(rs.getInt("cli_cod") + " - " + n);
                    FSDK.HImage im = new FSDK.HImage();
                    FSDK.FSDK_FaceTemplate.ByReference rostro = new FSDK.FSDK_FaceTemplate.ByReference();
                    // A photo is kept only if it loaded fully, converts into a library image and
                    // yields a face template. Otherwise it is skipped without a message.
                    if (foto.getImageLoadStatus() == MediaTracker.COMPLETE && FSDK.LoadImageFromAWTImage(im, foto.getImage(), FSDK.FSDK_IMAGE_COLOR_24BIT) == FSDK.FSDKE_OK
                            && FSDK.GetFaceTemplate(im, rostro) == FSDK.FSDKE_OK) {
                        rostros.add(rostro);
                        socios.add(ut.trim(rs.getString("cli_cedula")) + " - " + ut.trim(rs.getString("cli_nombre")) + " " + ut.trim(rs.getString("cli_apelli")));
                    }
                    // The library image is freed whether or not a template was taken.
                    FSDK.FreeImage(im);
                }
            }
        } catch (Exception e) {
            // On a database error the faces read so far stay in the lists, and recognition runs
            // with them.
            JOptionPane.showMessageDialog(this, "Error al cargar fotos de clientes " + e.getMessage());
        }
    }

    /** Muestra el cuadro de la camara y el socio cuyo rostro mas se parece al que se ve (si se parece lo bastante). */
    private void reconocer() {
        FSDK.HImage imageHandle = new FSDK.HImage();
        // A failed grab leaves the picture and label as they were until the next tick.
        if (FSDKCam.GrabFrame(cameraHandle, imageHandle) != FSDK.FSDKE_OK) {
            return;
        }
        Image[] awtImage = new Image[1];
        if (FSDK.SaveImageToAWTImage(imageHandle, awtImage, FSDK.FSDK_IMAGE_COLOR_24BIT) == FSDK.FSDKE_OK) {
            lbFoto.setIcon(new ImageIcon(awtImage[0].getScaledInstance(lbFoto.getWidth(), lbFoto.getHeight(), Image.SCALE_DEFAULT)));
        }
        FSDK.FSDK_FaceTemplate.ByReference rostro = new FSDK.FSDK_FaceTemplate.ByReference();
        // Empty text means no face was found in this frame. "NO RECONOCIDO" means a face was found
        // but no stored template scored at or above PARECIDO.
        String texto = "";
        if (FSDK.DetectFace(imageHandle, new FSDK.TFacePosition.ByReference()) == FSDK.FSDKE_OK && FSDK.GetFaceTemplate(imageHandle, rostro) == FSDK.FSDKE_OK) {
            float mejor = 0;
            float[] parecido = new float[1];
            texto = "NO RECONOCIDO";
            // Keeps the highest score at or above the threshold. Scores of 0.85, 0.93 and 0.91
            // pick the second member. On equal scores the first one found stays, because the test
            // is strictly greater.
            for (int i = 0; i < rostros.size(); i++) {
                FSDK.MatchFaces(rostro, rostros.get(i), parecido);
                if (parecido[0] >= PARECIDO && parecido[0] > mejor) {
                    mejor = parecido[0];
                    texto = socios.get(i);
                }
            }
        }
        lbCliente.setText(texto);
        // Once the grab succeeded, every path ends here and frees the frame.
        FSDK.FreeImage(imageHandle);
    }

    private javax.swing.JLabel lbFoto;
    private javax.swing.JLabel lbCliente;
}
