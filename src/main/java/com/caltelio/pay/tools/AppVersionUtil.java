/*
 * Reads the installed package's version name and code from PackageManager. It also asks the
 * server, through MtopFactory, for the latest version info as an UpdateBean.
 */
package com.caltelio.pay.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.initmtop.ActionCallbackListener;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.UpdateBean;
import com.caltelio.pay.params.UpdateParams;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class AppVersionUtil {
    /**
     * 取得本地apk的versionName
     */
    public static String getVersionName(Context ctx) {
        PackageInfo pkinfo;
        pkinfo = getPackageInfo(ctx);
        // getPackageInfo returns null on failure, so this then throws NullPointerException;
        // UpdateDialog's local version reads catch it and use 0.
        return pkinfo.versionName;
    }

    /**
     * 取得本地apk的versionCode
     */
    public static int getVersionCode(Context ctx) {
        PackageInfo pkinfo;
        pkinfo = getPackageInfo(ctx);
        return pkinfo.versionCode;
    }

    /**
     * Looks up this app's own package; any exception is printed and turned into a null result.
     */
    private static PackageInfo getPackageInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            return pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void checkUpdate(final ActionCallbackListener<UpdateBean> listener) {
        // onSuccess is called in both outcomes: with true and the parsed UpdateBean when the
        // request succeeds, or with false, the server's retDesc and no bean when it fails.
        MtopFactory.request(new UpdateParams(), new MtopInfoCallback() {

            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopClass, String response) {
                // fastjson maps the raw response JSON onto UpdateBean fields by name.
                UpdateBean updateBean = JSON.parseObject(response, UpdateBean.class);
                listener.onSuccess(true, null, updateBean);
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject mtopClass, String retCode, String retDesc) throws Exception {
                listener.onSuccess(false, retDesc, null);
            }
        });
    }
}
