/*
 * Scans QR codes with the camera and passes any code in the expected payment format to
 * ScanActivity. Once camera and vibrate permission is granted under request code 101, the scan
 * frame is shown and decoding starts 100 ms later. Lifecycle callbacks start the camera in
 * onStart, resume decoding in onResume, stop the camera in onStop and release the view in
 * onDestroy. Each decoded result arrives in onScanQRCodeSuccess, which either moves on to
 * ScanActivity or restarts decoding.
 */
package com.caltelio.pay.views.scan;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.caltelio.pay.R;
import com.caltelio.pay.views.base.BaseActivity;
import com.orhanobut.logger.Logger;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ScanOneActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;

    /**
     * Assigned in onCreate, before any lifecycle callback or permission result uses it.
     */
    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_one);
        ButterKnife.bind(this);

        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);

        tvIncludeTitle.setText(getResources().getString(R.string.scan_one_scan));
        // The outcome goes to the @PermissionSuccess or @PermissionFail method that carries the
        // same code, 101.
        PermissionGen.needPermission(this, 101, new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE});
    }

    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("授权失败");
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {
        mQRCodeView.showScanRect();
        // Decoding begins after a 100 ms delay; onResume asks for the same, so either path may
        // start it.
        mQRCodeView.startSpotDelay(100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera(); // 打开摄像头开始预览
        // The scan frame is shown again each time the camera starts.
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.startSpotDelay(100);
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with startCamera in onStart, so the camera is released while the
        // screen is not visible.
        mQRCodeView.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a scan; this relies on the VIBRATE permission asked
        // for in onCreate.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The raw result is logged at debug level before it is filtered.
        Logger.log(Logger.DEBUG, "result", result, null);
        // Only results containing "type=pay&params=" are accepted. Any other code restarts
        // decoding after 100 ms, so scanning goes on.
        if (result.contains("type=pay&params=")) {
            vibrate();
            // Decoding stops so that no second result arrives while the next screen opens.
            mQRCodeView.stopSpot();
            Intent intent = new Intent(this, ScanActivity.class);
            // ScanActivity receives the whole scanned text under the "uri" extra.
            intent.putExtra("uri", result);
            jumpToOtherActivity(intent, true);
        } else {
            mQRCodeView.startSpotDelay(100);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

}
