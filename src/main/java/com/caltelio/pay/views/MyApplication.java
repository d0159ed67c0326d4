/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field and adds an Android log adapter to Logger. It then reads config.properties from assets to
 * set the protocol flag, the push server address and the Mtop gateway. Other screens read these
 * static fields directly.
 */
package com.caltelio.pay.views;

import android.app.Application;
import android.content.Context;

import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.ResourceUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.intf.Mtop;

/**
 * 功 能：应用入口，读取配置并初始化网络
 */
public class MyApplication extends Application {

    public static Context context;
    /**
     * A ConcurrentHashMap, so entries can be added and read from different threads without extra
     * locking.
     */
    public static Map<String, MtopInfoCallback> mtopCallbackMap = new ConcurrentHashMap<>();
    // "1" 为 HTTP，其它为 HTTPS
    public static String devOrOnline = "1";
    // 推送服务地址
    public static String SEVER_ADDRESS;
    // 微信支付前保存的充值订单
    public static String payJson;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        Properties properties = ResourceUtils.loadAssetProperties("config.properties");
        // A missing key keeps the current value of "1", so the default is HTTP; a missing
        // SEVER_ADDRESS key leaves the address null.
        devOrOnline = properties.getProperty("devOrOnline", devOrOnline);
        SEVER_ADDRESS = properties.getProperty("SEVER_ADDRESS");
        Mtop.instance(context).setGateway(properties.getProperty("gateway"));
    }
}
