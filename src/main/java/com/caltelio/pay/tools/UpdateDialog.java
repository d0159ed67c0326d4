/*
 * Decides whether a server-reported app version is newer than the installed one and whether the
 * update must be forced, then shows UpdateDialogFragment with that flag. Versions are split at the
 * first and last dot and compared part by part, with unreadable parts counted as 0. Every
 * comparison reparses both strings; the local name comes from AppVersionUtil. needUpdate is true
 * when major rises, when minor rises without major falling, or when patch rises with neither
 * falling. So remote 2.10.0 over local 2.9.5 is true, and remote 2.1.9 against local 3.0.0 is
 * false.
 */
package com.caltelio.pay.tools;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.caltelio.pay.model.UpdateBean;
import com.caltelio.pay.tools.view.UpdateDialogFragment;

/**
 * A new instance per getInstance call, so each check decides with its own context and UpdateBean.
 */
public class UpdateDialog {

    /**
     * Server version info. A null bean makes every remote part 0, so needUpdate and the force
     * check then return false.
     */
    private UpdateBean updateBean;
    private Context context;

    private UpdateDialog(Context context, UpdateBean updateBean) {
        this.context = context;
        this.updateBean = updateBean;
    }

    public static UpdateDialog getInstance(Context context, UpdateBean updateBean) {
        return new UpdateDialog(context, updateBean);
    }

    /**
     * Versions are "major.minor.patch": "2.10.3" gives 2, 10 and 3. A part that cannot be cut out,
     * such as the major part of "2" or the minor part of "2.1", is read as 0, as in the local reads.
     */
    private int remoteMajor() {
        int major = 0;
        if (updateBean != null) {
            String version = updateBean.getAppVersion();// 远程版本号
            try {
                String versionMajor = version.substring(0, version.indexOf("."));// 取第一段
                major = Integer.parseInt(versionMajor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return major;
    }

    private int remoteMinor() {
        int minor = 0;
        if (updateBean != null) {
            String version = updateBean.getAppVersion();// 远程版本号
            try {
                String versionMinor = version.substring(version.indexOf(".") + 1, version.lastIndexOf("."));// 取第二段
                minor = Integer.parseInt(versionMinor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return minor;
    }

    private int remotePatch() {
        int patch = 0;
        if (updateBean != null) {
            String version = updateBean.getAppVersion();// 远程版本号
            // With no dot, lastIndexOf gives -1 and the whole string is used, so a version of 2
            // yields patch 2.
            String versionPatch = version.substring(version.lastIndexOf(".") + 1, version.length());// 取第三段
            try {
                patch = Integer.parseInt(versionPatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return patch;
    }

    private int localMajor() {// 本地第一版本序列
        int major = 0;
        // A null context leaves all local parts at 0, so any remote part above 0 counts as newer.
        if (context != null) {
            try {
                String versionName = AppVersionUtil.getVersionName(context);// 本地versionName
                String versionMajor = versionName.substring(0, versionName.indexOf("."));// 本地第一段
                major = Integer.parseInt(versionMajor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return major;
    }

    private int localMinor() {// 本地第二版本序列
        int minor = 0;
        if (context != null) {
            try {
                String versionName = AppVersionUtil.getVersionName(context);// 本地versionName
                String versionMinor = versionName.substring(versionName.indexOf(".") + 1, versionName.lastIndexOf("."));// 本地第二段
                minor = Integer.parseInt(versionMinor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return minor;
    }

    private int localPatch() {// 本地第三版本序列
        int patch = 0;
        if (context != null) {
            try {
                String versionName = AppVersionUtil.getVersionName(context);// 本地versionName
                String versionPatch = versionName.substring(versionName.lastIndexOf(".") + 1, versionName.length());// 本地第三段
                patch = Integer.parseInt(versionPatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return patch;
    }

    /**
     * 判断是否需要弹更新框（远程版本高于本地版本时弹框）
     */
    public boolean needUpdate() {
        // 远程版本大于本地版本
        return remoteMajor() > localMajor()
                || (remoteMajor() >= localMajor() && remoteMinor() > localMinor())
                || (remoteMajor() >= localMajor() && remoteMinor() >= localMinor() && remotePatch() > localPatch());
    }

    /**
     * 显示更新对话框
     */
    public void showUpdateDialog(FragmentManager fm, String fragmentTag) {
        // The force flag is worked out when the dialog is shown, from the same bean and context;
        // fm and fragmentTag are handed to the fragment's show.
        UpdateDialogFragment.newInstance(updateBean, shouldForceUpdate()).show(fm, fragmentTag);
    }

    /**
     * 判断是否是强制更新
     * 版本号主序列或第二序列更新，或者强制更新，则执行强制更新
     */
    private boolean shouldForceUpdate() {
        // Forced when the server flags it, or when major or minor rises. A patch-only rise, such
        // as local 2.9.5 to remote 2.9.6, stays optional unless isForce is set. Remote 2.10.0
        // against local 2.9.5 is forced, because minor 10 beats 9 with equal majors.
        return (updateBean != null && updateBean.isForce())
                || remoteMajor() > localMajor()
                || (remoteMajor() >= localMajor() && remoteMinor() > localMinor());
    }
}
