// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI "pays" a PayReq and reports the result to a static handler
// (in place of the app's WXPayEntryActivity) on the main thread; unpaid (-2) unless a test's own call sets paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile boolean paid;
    private static volatile IWXAPIEventHandler eventHandler;

    /** Only tests call this: whether the next payments are made (0) or left unpaid (-2). */
    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    /** Stand-in only: where the pay result goes. */
    public static void setEventHandler(IWXAPIEventHandler handler) {
        eventHandler = handler;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return !TextUtils.isEmpty(id);
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Like the real SDK: a request without app id or prepay id is not sent.
                if (TextUtils.isEmpty(registered) || TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.prepayId)) {
                    return false;
                }
                final BaseResp resp = new BaseResp();
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                final IWXAPIEventHandler handler = eventHandler;
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onResp(resp);
                        }
                    });
                }
                return true;
            }
        };
    }
}
