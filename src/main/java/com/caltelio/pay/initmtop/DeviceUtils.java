/*
 * Reads device identifiers through the application's static context and ends the current process.
 * The IMSI, IMEI and device ID are stored in DeviceIdCache fields, so once a non-empty value is
 * fetched it is reused. The Android ID is read fresh on each call and falls back to the cached
 * device ID when it comes back empty.
 */
package com.caltelio.pay.initmtop;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.caltelio.pay.views.MyApplication;

import mtopsdk.xstate.util.PhoneInfo;

final public class DeviceUtils {

    /**
     * 终止程序进程
     */
    public static void killProcess() {
        // Passing myPid() means only this app's own process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取设备 IMSI，获取后缓存
     **/
    public static String getImsi() {
        // The platform is queried only while the cache holds no non-empty value and a context
        // exists. An empty result is stored and retried on the next call. With no context,
        // whatever the cache holds, possibly null, is returned as is.
        if (!StringUtils.isNotEmpty(DeviceIdCache.imsi) && MyApplication.context != null) {
            DeviceIdCache.imsi = PhoneInfo.getImsi(MyApplication.context);
        }
        return DeviceIdCache.imsi;
    }

    /**
     * 获取设备 IMEI，获取后缓存
     **/
    public static String getImei() {
        // Same caching rule as getImsi, applied to the IMEI field.
        if (!StringUtils.isNotEmpty(DeviceIdCache.imei) && MyApplication.context != null) {
            DeviceIdCache.imei = PhoneInfo.getImei(MyApplication.context);
        }
        return DeviceIdCache.imei;
    }

    /**
     * 返回手机设备ID，获取后缓存
     */
    public static String getDeviceId() {
        if (!StringUtils.isNotEmpty(DeviceIdCache.deviceId) && MyApplication.context != null) {
            // The device ID comes from the TELEPHONY_SERVICE system service and is cached under
            // the same rule as the IMSI.
            TelephonyManager tm = (TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceIdCache.deviceId = tm.getDeviceId();
        }
        return DeviceIdCache.deviceId;
    }

    /**
     * 返回手机 Android ID，为空时返回设备ID
     */
    public static String getAndroidId() {
        // The Android ID is not cached. When it is empty, the result is getDeviceId's
        // cached-or-fetched value.
        String androidId = PhoneInfo.getAndroidId(MyApplication.context);
        if (!StringUtils.isNotEmpty(androidId)) {
            return getDeviceId();//获取失败则获取设备ID
        }
        return androidId;
    }

}
