// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI "pays" a PayReq and reports the result to a static handler
// (in place of the app's WXPayEntryActivity) on the main thread; unpaid (-2) unless a test's own call sets paid.
// As the WeChat pay platform, it keeps the prepay orders a merchant server places and notifies that server of a paid one.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {

    private static volatile boolean paid;
    private static volatile IWXAPIEventHandler eventHandler;
    private static final Map<String, String> notifyUrls = new ConcurrentHashMap<>();

    /** Only tests call this: whether the next payments are made (0) or left unpaid (-2). */
    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    /** Stand-in only: where the pay result goes. */
    public static void setEventHandler(IWXAPIEventHandler handler) {
        eventHandler = handler;
    }

    /** The platform side of a merchant server's unified order: where a payment of the prepay id is reported. */
    public static void prepay(String prepayId, String notifyUrl) {
        notifyUrls.put(prepayId, notifyUrl);
    }

    /** POSTs {prepay_id, result_code, transaction_id} to the prepay order's notify url; the payment stands either way. */
    private static void notify(String prepayId) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrls.get(prepayId)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(new JSONObject().put("prepay_id", prepayId).put("result_code", "SUCCESS")
                        .put("transaction_id", "WX" + System.currentTimeMillis()).toString().getBytes(StandardCharsets.UTF_8));
            }
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                    // Only these two ids are checked here; the WeChat SDK's own PayReq check also
                    // refuses a request with an empty partner id, nonce, timestamp, package or
                    // sign.
                    return false;
                }
                final BaseResp resp = new BaseResp();
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                final IWXAPIEventHandler handler = eventHandler;
                final String prepayId = req.prepayId;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK && notifyUrls.containsKey(prepayId)) {
                            WXAPIFactory.notify(prepayId);
                        }
                        if (handler != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onResp(resp);
                                }
                            });
                        }
                    }
                }).start();
                return true;
            }
        };
    }
}
