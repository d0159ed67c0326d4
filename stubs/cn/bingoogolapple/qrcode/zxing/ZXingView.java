// Stand-in for BGAQRCode's ZXingView: decodes the camera stand-in's frames as QR codes with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

public class ZXingView extends QRCodeView {
    /**
     * Only QR codes are read here, while BGAQRCode's ZXingView also decodes other barcode formats.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A frame that is not read as it is may be read at half its size (a few whole-screen frames are missed otherwise). */
    @Override
    protected String decode(Bitmap frame) {
        String text = read(frame);
        return text != null ? text : read(Bitmap.createScaledBitmap(frame, frame.getWidth() / 2, frame.getHeight() / 2, true));
    }

    private String read(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decode(image).getText();
        } catch (ReaderException e) {
            // The finder-pattern search misses a few codes; a frame that is just a code is read directly.
            try {
                return reader.decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (ReaderException pure) {
                return null;
            }
        }
    }
}
