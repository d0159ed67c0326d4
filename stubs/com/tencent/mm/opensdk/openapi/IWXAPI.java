// Stand-in for the WeChat SDK's IWXAPI: registers the app and sends a pay request to WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
