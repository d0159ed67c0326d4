package com.caltelio.pay.apush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.model.ApushBean;
import com.caltelio.pay.views.paymentcode.PaymentCodeActivity;

/**
 * 类描述： 点击通知跳转支付码页面
 */

public class ApushIntentBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // arg is the JSON string that showNotification attached.
        String arg = intent.getStringExtra("arg");
        ApushBean apushBean = JSON.parseObject(arg, ApushBean.class);
        // The payment code screen always opens, whatever the message says. A receiver context
        // needs FLAG_ACTIVITY_NEW_TASK for startActivity.
        Intent actionIntent = new Intent(context, PaymentCodeActivity.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(actionIntent);

    }
}
