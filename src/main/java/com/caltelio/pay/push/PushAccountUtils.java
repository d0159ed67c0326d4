/*
 * Ends push delivery for the user by closing the shared push connection.
 */
package com.caltelio.pay.push;

import com.caltelio.pay.apush.ApushConnection;

/**
 * 功 能：推送账号解绑
 */
public class PushAccountUtils {

    // 退出登录时结束用户的推送订阅：关闭推送连接，下次登录重新连接并订阅
    public static void unbindAccount() {
        ApushConnection.close();
    }
}
