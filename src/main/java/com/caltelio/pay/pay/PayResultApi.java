/*
 * Called by PayManager.pay; neither method runs if the activity is finishing.
 */
package com.caltelio.pay.pay;

/**
 * 功 能：支付宝支付结果回调，在主线程调用
 */
public interface PayResultApi {

    void PaySuccess();

    void PayFail(String msg);
}
