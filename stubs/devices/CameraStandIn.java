// Stand-in for the device camera: the frame it sees is set by a run or a test and read by the QR scanner and the image picker.
package devices;

import android.graphics.Bitmap;

public final class CameraStandIn {
    private static volatile Bitmap frame;

    private CameraStandIn() {
    }

    /** What the camera sees from now on; null means a dark lens (no picture). */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** The frame the camera sees now, or null. */
    public static Bitmap takeFrame() {
        return frame;
    }
}
