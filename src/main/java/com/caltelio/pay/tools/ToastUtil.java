/*
 * Shows toasts in two styles: plain system toasts, which the public toastEnabled switch can
 * silence, and centred toasts built from the app's common_toast_layout, which ignore that switch.
 * Callers pick a method by message type (text or string resource) and by duration.
 */
package com.caltelio.pay.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caltelio.pay.R;

public class ToastUtil {

    /**
     * A mutable global switch read on every plain toast call; setting it to false suppresses them
     * app-wide until it is set back.
     */
    public static boolean toastEnabled = true;

    // 默认弹信息时间
    public static void showToast(Context context, CharSequence s) {
        if (toastEnabled) {
            // Uses Toast.LENGTH_LONG, as do showLongToast and both resource variants without a
            // duration argument.
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }
    }

    // 默认弹信息时间
    public static void showToastRes(Context context, int resId) {
        if (toastEnabled) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    // 显示较长时间
    public static void showLongToast(Context context, CharSequence s) {
        if (toastEnabled) {
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }
    }

    // 显示较长时间
    public static void showLongToastRes(Context context, int resId) {
        if (toastEnabled) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    // 指定弹信息时间
    public static void showToastWithDuration(Context context, CharSequence s, int duration) {
        if (toastEnabled) {
            // duration is passed straight to Toast, normally LENGTH_SHORT or LENGTH_LONG.
            Toast.makeText(context, s, duration).show();
        }
    }

    // 指定弹信息时间
    public static void showToastResWithDuration(Context context, int resId, int duration) {
        if (toastEnabled) {
            Toast.makeText(context, resId, duration).show();
        }
    }

    /**
     * 显示自定义的Toast--固定样式，短时间
     *
     * @param mContext
     * @param message
     */
    public static void showCustomToast(Context mContext, String message) {
        // A null context makes this a no-op; the long and custom-duration variants below have no
        // such check.
        if (mContext != null) {
            Toast myToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
            myToast.setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent. setView then replaces the toast's default look, so the
            // text shown is the one set on common_toast_textview.
            View view = inflater.inflate(R.layout.common_toast_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.common_toast_textview);
            textView.setText(message);
            myToast.setView(view);
            myToast.show();
        }
    }

    /**
     * 显示自定义的Toast--固定样式，长时间
     *
     * @param mContext
     * @param message
     */
    public static void showCustomLongToast(Context mContext, String message) {
        // Same custom view as showCustomToast, but shown with LENGTH_LONG.
        Toast myToast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.common_toast_textview);
        textView.setText(message);
        myToast.setView(view);
        myToast.show();
    }

    /**
     * 显示自定义的Toast--固定样式，指定时间
     *
     * @param mContext
     * @param message
     * @param duration
     */
    public static void showCustomToastWithDuration(Context mContext, String message, int duration) {
        Toast myToast = Toast.makeText(mContext, message, duration);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.common_toast_textview);
        textView.setText(message);
        myToast.setView(view);
        myToast.show();
    }
}
