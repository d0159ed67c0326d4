// Stand-in for the Alipay SDK's PayTask: "pays" an order string; answers unpaid (6001) unless a test's own call sets paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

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
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
