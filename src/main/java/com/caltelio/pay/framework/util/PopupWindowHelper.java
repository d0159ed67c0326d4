/*
 * Builds a focusable popup around a content view and dims the host window to the given alpha while
 * it shows. It sets the alpha back to 1 when the popup is dismissed. Each int flag selects its
 * option only when it equals 1; any other value gives wrap-content size or centred placement.
 */
package com.caltelio.pay.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 功 能：创建并显示弹窗
 */
public class PopupWindowHelper {

    private static final PopupWindowHelper instance = new PopupWindowHelper();

    public static PopupWindowHelper getInstance() {
        return instance;
    }

    /**
     * @param fullWidth  1 为铺满宽度，0 为自适应
     * @param fullHeight 1 为铺满高度，0 为自适应
     * @param bottom     1 为显示在底部，0 为居中
     * @param alpha      背景透明度，1 为不变暗
     * @param outside    点击外部是否关闭
     */
    public PopupWindow showPopupWindow(final Activity activity, View content, View anchor, int fullWidth, int fullHeight,
                                       int bottom, float alpha, boolean outside) {
        PopupWindow popupWindow = new PopupWindow(content,
                fullWidth == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                fullHeight == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so outside touches can dismiss the popup; being
        // transparent, it adds nothing visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outside);
        // Overrides the true passed to the constructor, so with outside false the popup neither
        // takes focus nor closes on outside touches.
        popupWindow.setFocusable(outside);
        // Dims the whole activity window before showing; for example, alpha 0.5 halves its opacity
        // until onDismiss resets it.
        setAlpha(activity, alpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(anchor, bottom == 1 ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    private void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
