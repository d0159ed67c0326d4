/*
 * Base activity for every screen. It registers itself with AppManager from onCreate until
 * onDestroy and forwards permission results to PermissionGen. It also offers a progress dialog
 * that is created on first use and cannot be cancelled, plus toast and navigation helpers that
 * fragments reach through BaseSimpleFragment.mActivity.
 */
package com.caltelio.pay.views.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caltelio.pay.framework.util.AppManager;
import com.caltelio.pay.tools.ToastUtil;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 功 能：所有页面的基类：加载框、提示、跳转、返回
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the activity lets AppManager.finishAll close it, as MainActivity does on
        // back.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so that it is not left attached to the window
        // of a destroyed activity.
        dismissLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen gets the result as well, so it can route the result to this activity's
        // permission handlers.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void showLoading(String msg) {
        // One dialog is kept for each activity and reused, and only its message changes between
        // calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        // Nothing is shown while the activity is finishing, because its window may already be
        // going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    // finish 为 true 时打开目标页面后关闭当前页面
    public void jumpToOtherActivity(Intent intent, boolean finish) {
        startActivity(intent);
        // Finishing after startActivity removes the current page from the back stack, so back from
        // the new page skips it.
        if (finish) {
            finish();
        }
    }

    public void doBack() {
        finish();
    }
}
