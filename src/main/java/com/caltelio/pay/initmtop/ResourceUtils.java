/*
 * Small helpers over the application's static context. They open private SharedPreferences by
 * name, check whether external storage is mounted, and load a Properties file from the app's
 * assets.
 */
package com.caltelio.pay.initmtop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.caltelio.pay.views.MyApplication;

import java.io.InputStream;
import java.util.Properties;

final public class ResourceUtils {

    //////////////////////////////////////////////////////////////////////
    // 属性帮助
    //////////////////////////////////////////////////////////////////////

    public static SharedPreferences getPreferences(String name) {
        return MyApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    //////////////////////////////////////////////////////////////////////
    // 资源读写帮助
    //////////////////////////////////////////////////////////////////////

    public static boolean isExternalStorageMounted() {
        // An empty state string gives false, and only the exact MEDIA_MOUNTED state gives true, so
        // a read-only mount counts as not mounted.
        boolean ret = false;
        String s = Environment.getExternalStorageState();
        if (StringUtils.isNotEmpty(s)) {
            ret = s.equals(Environment.MEDIA_MOUNTED);
        }
        return ret;
    }

    /**
     * Returns null for an empty name, for a missing or unreadable asset, or for a stream without
     * mark support. Try-with-resources closes the stream on every path, and exceptions are
     * printed, not thrown.
     */
    public static Properties loadAssetProperties(String name) {
        Properties ret = null;
        if (StringUtils.isNotEmpty(name)) {
            try (InputStream bis = MyApplication.context.getAssets().open(name)) {
                if (bis != null && bis.markSupported()) {
                    ret = new Properties();
                    ret.load(bis);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }
}
