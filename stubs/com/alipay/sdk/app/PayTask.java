// Stand-in for the Alipay SDK's PayTask: "pays" an order string; answers unpaid (6001) unless a test's own call sets paid.
// A paid order is reported to the order string's notify_url, as Alipay's async notify does.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Only tests call this: whether the next payments are made (9000) or left unpaid (6001). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Blocks like the real SDK, so it is called off the main thread. resultStatus: 9000 paid, 6001 unpaid,
     * 4000 no order string.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息为空");
        } else if (paid) {
            notify(orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        // This is always empty here; on success the real SDK returns the signed pay response in
        // result.
        result.put("result", "");
        return result;
    }

    /** POSTs {out_trade_no, trade_no, trade_status, total_amount} to the order's notify_url; the payment stands either way. */
    private static void notify(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            if (!order.containsKey("notify_url") || !order.containsKey("biz_content")) {
                return;
            }
            JSONObject biz = new JSONObject(order.get("biz_content"));
            // This sends unsigned JSON, whereas Alipay's own notify is a signed form POST.
            JSONObject body = new JSONObject().put("out_trade_no", biz.optString("out_trade_no"))
                    .put("trade_no", "ALI" + System.currentTimeMillis()).put("trade_status", "TRADE_SUCCESS")
                    .put("total_amount", biz.optString("total_amount"));
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
