/*
 * Handles logout after a login expires by unbinding the push account.
 */
package com.caltelio.pay.tools.im;

import com.caltelio.pay.push.PushAccountUtils;

/**
 * 功 能：登录过期时的退出处理
 */
public class IMHelper {

    public static void logout() {
        PushAccountUtils.unbindAccount();
    }
}
