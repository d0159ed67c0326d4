// Stand-in for PermissionGen (kr.co.namee): asks for runtime permissions and runs the activity's @PermissionSuccess / @PermissionFail method.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    /** Runs the success method at once when all are granted, else asks the user; the answer comes through onRequestPermissionsResult. */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen runs the success method whenever no result is denied, even for an empty
        // grantResults; this stub treats an empty one as refused.
        boolean granted = grantResults.length > 0; // an empty answer is a cancelled dialog
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, requestCode, granted);
    }

    private static void invoke(Activity activity, int requestCode, boolean granted) {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation mark = granted ? method.getAnnotation(PermissionSuccess.class) : method.getAnnotation(PermissionFail.class);
                if (mark == null || requestCode != (granted ? ((PermissionSuccess) mark).requestCode() : ((PermissionFail) mark).requestCode())) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(activity);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
