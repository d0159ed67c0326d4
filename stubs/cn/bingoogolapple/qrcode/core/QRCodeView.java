// Stand-in for BGAQRCode's QRCodeView: a scanner view that polls frames from devices.CameraStandIn and hands them to decode().
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import devices.CameraStandIn;

/**
 * Unlike BGAQRCode's QRCodeView, which previews and decodes frames from the device camera, this
 * view polls CameraStandIn for a bitmap every 200 ms on the main thread. It shows each bitmap in
 * an ImageView and passes it to the subclass's decode until one yields text.
 */
public abstract class QRCodeView extends FrameLayout {
    private static final int POLL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private final View scanRect;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!spotting) {
                return;
            }
            Bitmap frame = CameraStandIn.takeFrame();
            preview.setImageBitmap(frame);
            String result = frame == null ? null : decode(frame);
            if (result == null) {
                handler.postDelayed(this, POLL_MS);
                return;
            }
            spotting = false; // one result per startSpotDelay
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(2), Color.GREEN);
        scanRect = new View(context);
        scanRect.setBackground(border);
        scanRect.setVisibility(INVISIBLE);
        addView(scanRect, new LayoutParams(dp(240), dp(240), Gravity.CENTER));
    }

    /** The text found in the frame, or null when there is none. */
    protected abstract String decode(Bitmap frame);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera; without the CAMERA permission it fails like a real device. */
    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Only this flag is set and no camera is opened, unlike the library's startCamera.
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
        preview.setImageBitmap(null);
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    /** Decodes camera frames from delay ms on, until one holds a code; opens the camera if needed. */
    public void startSpotDelay(int delay) {
        startCamera();
        if (!cameraOpen) {
            return;
        }
        spotting = true;
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, delay);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(poll);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
