/*
 * Stand-in for the camera part of the Luxand FaceSDK (FSDKCam), which no package registry serves. Only the members that
 * the project calls. There is no camera device here: the one camera it lists gives frames drawn in code (a face that
 * moves across a grey background), in its one video format. Like the rest of the SDK it is reached only after
 * FSDK.ActivateLibrary, which always refuses.
 */
package Luxand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class FSDKCam {

    public static final String CAMARA = "CAMARA GENERADA";

    public static class TCameras {
        public String[] cameras;
    }

    public static class FSDK_VideoFormatInfo {
        public int Width, Height, BPP;

        public static class ByValue extends FSDK_VideoFormatInfo {
        }
    }

    public static class FSDK_VideoFormats {
        public FSDK_VideoFormatInfo.ByValue[] formats;
    }

    /** An open camera: its format and the number of frames given. */
    public static class HCamera {
        int ancho, alto, cuadro;
    }

    private static FSDK_VideoFormatInfo.ByValue formato;

    public static int InitializeCapturing() {
        formato = null;
        return FSDK.FSDKE_OK;
    }

    public static int FinalizeCapturing() {
        return FSDK.FSDKE_OK;
    }

    public static int GetCameraList(TCameras list, int[] count) {
        list.cameras = new String[]{CAMARA};
        count[0] = 1;
        return FSDK.FSDKE_OK;
    }

    public static int GetVideoFormatList(String cameraName, FSDK_VideoFormats list, int[] count) {
        if (!CAMARA.equals(cameraName)) {
            return FSDK.FSDKE_FAILED;
        }
        FSDK_VideoFormatInfo.ByValue f = new FSDK_VideoFormatInfo.ByValue();
        f.Width = 640;
        f.Height = 480;
        f.BPP = 24;
        list.formats = new FSDK_VideoFormatInfo.ByValue[]{f};
        count[0] = 1;
        return FSDK.FSDKE_OK;
    }

    public static int SetVideoFormat(String cameraName, FSDK_VideoFormatInfo.ByValue format) {
        formato = format;
        return FSDK.FSDKE_OK;
    }

    public static int OpenVideoCamera(String cameraName, HCamera camera) {
        if (!CAMARA.equals(cameraName) || formato == null) {
            return FSDK.FSDKE_FAILED;
        }
        camera.ancho = formato.Width;
        camera.alto = formato.Height;
        camera.cuadro = 0;
        return FSDK.FSDKE_OK;
    }

    public static int CloseVideoCamera(HCamera camera) {
        return FSDK.FSDKE_OK;
    }

    /** Draws the next frame into the image. */
    public static int GrabFrame(HCamera camera, FSDK.HImage image) {
        if (camera == null || camera.ancho == 0) {
            return FSDK.FSDKE_FAILED;
        }
        BufferedImage im = new BufferedImage(camera.ancho, camera.alto, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, camera.ancho, camera.alto);
        int w = camera.ancho / 4, h = camera.alto / 2;
        int x = camera.ancho / 2 - w / 2 + (int) (camera.ancho / 6 * Math.sin(camera.cuadro++ / 20.0)), y = camera.alto / 4;
        g.setColor(new Color(224, 172, 140));
        g.fillOval(x, y, w, h);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(x + w / 4, y + h / 3, w / 8, h / 12);
        g.fillOval(x + w * 5 / 8, y + h / 3, w / 8, h / 12);
        g.fillRect(x + w / 3, y + h * 3 / 4, w / 3, h / 20);
        g.dispose();
        image.image = im;
        return FSDK.FSDKE_OK;
    }
}
