/*
 * Reports whether a service with the given fully qualified class name appears among the first 100
 * entries returned by ActivityManager.getRunningServices.
 */
package com.caltelio.pay.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    // 判断服务是否开启
    public static boolean isServiceRunning(Context context, String cls) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // An exact, case-sensitive match on the component class name; the first hit ends the
            // loop.
            if (serviceList.get(i).service.getClassName().equals(cls)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
