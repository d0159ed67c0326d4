/*
 * Shared values: the API version every request object sends, a retry count and the pay-channel
 * names.
 */
package com.caltelio.pay.tools;

/**
 * 功 能：常量
 */
public class Constants {
    // 接口版本
    public static final String version1 = "1.0";
    public static final int retryCount = 3;
    // 支付方式
    public static final String channelAli = "alipay";
    public static final String channelWechat = "wechat";
    public static final String channelYufu = "yufu";
}
