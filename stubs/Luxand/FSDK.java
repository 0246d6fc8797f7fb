/*
 * Stand-in for the Luxand FaceSDK (a commercial face detection and recognition library with a native part), which no
 * package registry serves. Only the members that the project calls. ActivateLibrary is the SDK's licence check and always
 * refuses: there is no key, and nothing here lets the calls behind it run in the program. Face detection looks for a
 * skin-coloured region in the frame; a face template is its grey-level thumbnail; matching compares two thumbnails.
 */
package Luxand;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class FSDK {

    public static final int FSDKE_OK = 0;
    public static final int FSDKE_FAILED = -1;
    public static final int FSDKE_NOT_ACTIVATED = -2;
    public static final int FSDKE_FACE_NOT_FOUND = -17;
    public static final int FSDK_IMAGE_COLOR_24BIT = 1;

    private static final int LADO = 16;
    private static int threshold = 3;
    private static int resizeWidth = 100;

    /** An image handle: the frame or photo it holds. */
    public static class HImage {
        BufferedImage image;
    }

    public static class TFacePosition {
        public int xc, yc, w;
        public double angle;

        public static class ByReference extends TFacePosition {
        }
    }

    public static class FSDK_FaceTemplate {
        public float[] data = new float[LADO * LADO];

        public static class ByReference extends FSDK_FaceTemplate {
        }
    }

    /** The licence check: no key is valid for this stand-in. */
    public static int ActivateLibrary(String licenseKey) {
        return FSDKE_NOT_ACTIVATED;
    }

    public static int Initialize() {
        return FSDKE_OK;
    }

    public static int Finalize() {
        return FSDKE_OK;
    }

    public static int SetFaceDetectionParameters(boolean handleArbitraryRotations, boolean determineFaceRotationAngle, int internalResizeWidth) {
        resizeWidth = Math.max(20, internalResizeWidth);
        return FSDKE_OK;
    }

    public static int SetFaceDetectionThreshold(int value) {
        threshold = Math.max(1, value);
        return FSDKE_OK;
    }

    public static int LoadImageFromAWTImage(HImage image, Image source, int mode) {
        if (source == null || source.getWidth(null) <= 0) {
            return FSDKE_FAILED;
        }
        image.image = new BufferedImage(source.getWidth(null), source.getHeight(null), BufferedImage.TYPE_INT_RGB);
        image.image.getGraphics().drawImage(source, 0, 0, null);
        return FSDKE_OK;
    }

    public static int SaveImageToAWTImage(HImage image, Image[] destination, int mode) {
        if (image == null || image.image == null) {
            return FSDKE_FAILED;
        }
        destination[0] = image.image;
        return FSDKE_OK;
    }

    public static int FreeImage(HImage image) {
        image.image = null;
        return FSDKE_OK;
    }

    public static int DetectFace(HImage image, TFacePosition.ByReference position) {
        Rectangle r = face(image);
        if (r == null) {
            return FSDKE_FACE_NOT_FOUND;
        }
        position.xc = r.x + r.width / 2;
        position.yc = r.y + r.height / 2;
        position.w = r.width;
        position.angle = 0;
        return FSDKE_OK;
    }

    public static int GetFaceTemplate(HImage image, FSDK_FaceTemplate.ByReference template) {
        Rectangle r = face(image);
        if (r == null) {
            return FSDKE_FACE_NOT_FOUND;
        }
        BufferedImage t = new BufferedImage(LADO, LADO, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = t.createGraphics();
        g.drawImage(image.image.getSubimage(r.x, r.y, r.width, r.height), 0, 0, LADO, LADO, null);
        g.dispose();
        for (int i = 0; i < template.data.length; i++) {
            template.data[i] = t.getRaster().getSample(i % LADO, i / LADO, 0) / 255f;
        }
        return FSDKE_OK;
    }

    /** similarity[0]: 1 for equal templates, down to 0. */
    public static int MatchFaces(FSDK_FaceTemplate.ByReference template1, FSDK_FaceTemplate.ByReference template2, float[] similarity) {
        float dif = 0;
        for (int i = 0; i < template1.data.length; i++) {
            dif += Math.abs(template1.data[i] - template2.data[i]);
        }
        similarity[0] = 1 - dif / template1.data.length;
        return FSDKE_OK;
    }

    /** The bounding box of the skin-coloured pixels, scanned on a grid of internalResizeWidth columns; null if too small. */
    private static Rectangle face(HImage image) {
        if (image == null || image.image == null) {
            return null;
        }
        BufferedImage im = image.image;
        int paso = Math.max(1, im.getWidth() / resizeWidth), minx = Integer.MAX_VALUE, miny = Integer.MAX_VALUE, maxx = -1, maxy = -1, cuenta = 0;
        for (int y = 0; y < im.getHeight(); y += paso) {
            for (int x = 0; x < im.getWidth(); x += paso) {
                int c = im.getRGB(x, y), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                if (r > 95 && g > 40 && b > 20 && r > g + 15 && r > b && r - Math.min(g, b) > 15) {
                    cuenta++;
                    minx = Math.min(minx, x);
                    miny = Math.min(miny, y);
                    maxx = Math.max(maxx, x);
                    maxy = Math.max(maxy, y);
                }
            }
        }
        if (cuenta < threshold * 10) {
            return null;
        }
        return new Rectangle(minx, miny, maxx - minx + 1, maxy - miny + 1);
    }
}
