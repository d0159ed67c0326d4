/*
 * Hands an order made by the server to one of two payment SDKs and reports the outcome. pay runs
 * Alipay's blocking PayTask on a new thread, posts the result to the main thread through a
 * Handler, and maps the status onto a PayResultApi callback. weChatPay registers the app, installs
 * a response handler and sends a PayReq built from PayParams; each outcome is shown as a toast.
 * MyApplication.payJson is static shared state: when it holds an order result, a successful
 * response opens OtherDetailActivity with it, and both the response path and the send-failure path
 * clear it.
 */
package com.caltelio.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.caltelio.pay.tools.ToastUtil;
import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 功 能：把服务端下的单交给支付宝 / 微信 SDK；结果在主线程回调
 */
public class PayManager {

    /**
     * Bound to the main looper, so any Runnable posted to it runs on the UI thread, whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 支付宝支付：orderInfo 为服务端签好的订单串（"thirdParty"），原样交给 PayTask
     */
    public void pay(final Activity activity, final String orderInfo, final PayResultApi callback) {
        // payV2 会阻塞，不能在主线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the Alipay flow ends. The second argument asks
                // PayTask to show its loading UI.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The user may leave the screen during payment. If so, neither callback
                        // runs, so the caller hears nothing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        String status = result.get("resultStatus");
                        // Only 9000 counts as success. 8000 is reported as a failure with a "being
                        // confirmed" message and 6001 as cancelled. Any other status, including a
                        // missing one (null), falls to a plain failure.
                        if ("9000".equals(status)) {
                            callback.PaySuccess();
                        } else if ("8000".equals(status)) {
                            callback.PayFail("支付结果确认中");
                        } else if ("6001".equals(status)) {
                            callback.PayFail("支付已取消");
                        } else {
                            callback.PayFail("支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付：结果回到 onResp（主线程）；充值、扫码付款时 MyApplication.payJson 存着下单结果，成功后打开详情并关闭支付页
     */
    public void weChatPay(final Activity activity, PayParams params) {
        // The application context is kept for the toasts and the detail launch, so they don't
        // depend on the activity being alive when the response comes.
        final Context context = activity.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        api.registerApp(params.getAppId());
        // The handler is installed before sendReq so that it is in place when the response
        // arrives.
        WXAPIFactory.setEventHandler(new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                // payJson is read and cleared first, so a later payment can't open the details of
                // this order.
                String payJson = MyApplication.payJson;
                MyApplication.payJson = null;
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    ToastUtil.showToast(context, "支付成功");
                    // Without a stored order result, only the success toast shows and the paying
                    // activity stays open.
                    if (!TextUtils.isEmpty(payJson)) {
                        Intent intent = new Intent(context, OtherDetailActivity.class);
                        // Needed because the intent is started from an application context, not
                        // from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("json", payJson);
                        context.startActivity(intent);
                        // 与支付宝一样：打开详情后关闭支付页
                        activity.finish();
                    }
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    ToastUtil.showToast(context, "支付已取消");
                } else {
                    ToastUtil.showToast(context, "支付失败");
                }
            }
        });
        // Each field is copied unchanged from PayParams; nothing is computed here.
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.packageValue = params.getPackageValue();
        req.sign = params.getSign();
        // false means the request was not handed to WeChat and onResp may never run for it.
        // payJson is therefore cleared here so it doesn't carry over to the next payment.
        if (!api.sendReq(req)) {
            MyApplication.payJson = null;
            ToastUtil.showToast(context, "支付失败");
        }
    }
}
