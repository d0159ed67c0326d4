/*
 * Each broadcast fetches push settings through MtopFactory, then opens an ApushConnection whose
 * connect callback subscribes to the topic channel and, when a user_bean preference is stored, to
 * the token channel. Incoming type 5 messages with a refresh action URL go to EventBus when the
 * payment code screen is on top, or else become a notification whose tap reaches
 * ApushIntentBroadcast. tokenExpired messages refetch the settings and resubscribe on the same
 * connection. The statusBean, eventCallback and notificationManager fields are shared by these
 * callbacks and are set in onReceive before anything reads them.
 */
package com.caltelio.pay.apush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.caltelio.pay.R;
import com.caltelio.pay.event.PushMessageEvent;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.ApushBean;
import com.caltelio.pay.model.StatusBean;
import com.caltelio.pay.params.ApushParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.MyApplication;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述： 推送Push广播Receiver
 */

public class ApushBroadcast extends BroadcastReceiver
{
    /**
     * Id for the next notification, starting at 0 and incremented after each notify, so
     * notifications from this receiver object get distinct ids instead of replacing one another.
     */
    private int notificationId;
    /**
     * Set at the start of onReceive; both notification methods use it, so they can only run after
     * onReceive has begun.
     */
    private NotificationManager notificationManager;
    /**
     * The one message handler passed to connect and to every topic and token subscription, so all
     * channels share the same parsing; it is assigned before connect is called, which lets the
     * connect and token-expiry callbacks refer to it.
     */
    private ApushEventCallback eventCallback;
    /**
     * Push settings from the latest request response: params (comma separated, second part used as
     * the app name), topic, topic token and user token. A tokenExpired message replaces it, so
     * later reads see the renewed values.
     */
    private StatusBean statusBean;

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);


        // Connection setup happens only after this request succeeds; the error path is empty, so a
        // failed request leaves this broadcast with no connection.
        MtopFactory.request(new ApushParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject baseOutDo, String s) {
                // Kept in the field rather than a local so the connect callback and the
                // token-expiry path read the same object.
                statusBean = JSON.parseObject(s, StatusBean.class);
                eventCallback = new ApushEventCallback()
                {
                    @Override
                    public void onEvent(ApushConnection socketIOConnection, JSONArray arr, Acknowledge ack)
                    {

                        try {
                            // Only the first element of the event arguments is read; getString
                            // throws for a missing app or msgType and lands in the catch below,
                            // while optString gives an empty string for the optional keys.
                            JSONObject jsonObject = arr.getJSONObject(0);
                            String app = jsonObject.getString("app");
                            String msgType = jsonObject.getString("msgType");
                            String arg = jsonObject.optString("arg");
                            String msgId = jsonObject.optString("msgId");
                            String topic = jsonObject.optString("topic");

                            com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.DEBUG, "msg111", arg, null);
                            // arg is the JSON payload of the message; it is forwarded unchanged to
                            // EventBus or into the notification.
                            ApushBean apushBean = JSON.parseObject(arg, ApushBean.class);
                            // Only type 5 gets special handling. Any other type, or no arg (null
                            // bean), falls through to the token-expiry check below.
                            switch (apushBean == null ? 0 : apushBean.getType()){
                                //渲染支付码支付
                                case 5:
                                    // A type 5 message without an action URL returns here, so its
                                    // msgType is never checked for tokenExpired.
                                    if(!TextUtils.isEmpty(apushBean.getActionUrl())){
                                        // Only action URLs containing this marker are acted on;
                                        // other type 5 messages do nothing here and go on to the
                                        // token check.
                                        if(apushBean.getActionUrl().contains("CollectionCodeScanUserRefresh")){
                                            // The refresh event is posted only while the payment
                                            // code screen is in front. Otherwise a notification
                                            // opens that screen when tapped.
                                            if (isActivityTop(context, "com.caltelio.pay.views.paymentcode.PaymentCodeActivity")){
                                                PushMessageEvent event = new PushMessageEvent();
                                                event.setMessage(arg);
                                                EventBus.getDefault().post(event);
                                            } else {
                                                // The raw arg travels with the notification so the
                                                // tap broadcast can carry it.
                                                showNotification(context, context.getString(R.string.app_name), context.getString(R.string.payment_code_received), arg);
                                            }
                                        }
                                    } else {
                                        return;
                                    }
                                    break;
                            }

                            if (msgType.equals("tokenExpired")){
                                // Fresh settings are requested and the connection that delivered
                                // this message is resubscribed with them; no new connection is
                                // opened.
                                MtopFactory.request(new ApushParams(), new MtopInfoCallback() {
                                    @Override
                                    public void success(MtopResponse mtopResponse, IMTOPDataObject baseOutDo, String s) {
                                        // Overwrites the shared field, so any later connect
                                        // callback also uses the renewed tokens.
                                        statusBean = JSON.parseObject(s, StatusBean.class);
                                        String params = statusBean.getParams();
                                        if(!TextUtils.isEmpty(params)){
                                            // Example: params "x,shop" splits into two parts and
                                            // app becomes "shop"; params without a comma give one
                                            // part and nothing is subscribed.
                                            String[] split = params.split(",");
                                            if(split.length >= 2){
                                                // The token channel is added only when a user_bean
                                                // preference is stored; without one, only the topic
                                                // channel is subscribed.
                                                if (TextUtils.isEmpty(PreferenceHelper.getPreference(context.getApplicationContext(), "user_bean", "").toString())){
                                                    String app = split[1];
                                                    socketIOConnection.subscribeTopic(app, statusBean.getTopic(), statusBean.getTopicToken(),
                                                            eventCallback);
                                                }else {
                                                    String app = split[1];
                                                    socketIOConnection.subscribeTopic(app, statusBean.getTopic(), statusBean.getTopicToken(),
                                                            eventCallback);
                                                    socketIOConnection.subscribeToken(app, statusBean.getToken(), eventCallback);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void error(MtopResponse mtopResponse, IMTOPDataObject baseOutDo, String s, String s1) throws Exception {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A failure while parsing or handling one message is printed here and
                            // does not propagate out of onEvent.
                            e.printStackTrace();
                        }
                    }

                };

                // Runs once the connection is established and makes the first subscriptions, using
                // the same params split, app choice and user_bean check as the token-expiry path.
                ApushConnectCallback connectCallback = new ApushConnectCallback()
                {
                    @Override
                    public void onConnectCompleted(ApushConnection socketIOConnection)
                    {
                        com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.DEBUG, "msg111","连接", null);
                        String params = statusBean.getParams();
                        if(!TextUtils.isEmpty(params)){
                            String[] split = params.split(",");
                            if(split.length >= 2){
                                if (TextUtils.isEmpty(PreferenceHelper.getPreference(context.getApplicationContext(), "user_bean", "").toString())){
                                    String app = split[1];
                                    socketIOConnection.subscribeTopic(app, statusBean.getTopic(), statusBean.getTopicToken(),
                                            eventCallback);
                                }else {
                                    String app = split[1];
                                    socketIOConnection.subscribeTopic(app, statusBean.getTopic(), statusBean.getTopicToken(),
                                            eventCallback);
                                    socketIOConnection.subscribeToken(app, statusBean.getToken(), eventCallback);
                                }

                            }
                        }
                    }
                };
                // Reconnection is only logged; no subscription is made here.
                ApushReConnectCallback reConnectCallback = new ApushReConnectCallback()
                {
                    @Override
                    public void onReConnect(ApushConnection socketIOConnection)
                    {
                        com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.DEBUG, "msg111","重连", null);
                    }
                };
                // Disconnect is logged and then handed to ActionHelper.sendApushBroadcast with the
                // context captured from onReceive.
                ApushDisConnectCallback disConnectCallback = new ApushDisConnectCallback()
                {
                    @Override
                    public void onDisConnect(ApushConnection socketIOConnection)
                    {
                        com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.DEBUG, "msg111","断开", null);
                        ActionHelper.sendApushBroadcast(context);
                    }
                };


                // Connect is called last, so statusBean and eventCallback are already set when any
                // callback fires; the application context is passed, and the params string goes to
                // the connection as given.
                ApushConnection.connect(MyApplication.SEVER_ADDRESS,statusBean.getParams(),context.getApplicationContext(),
                        eventCallback,connectCallback,reConnectCallback,disConnectCallback);
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject baseOutDo, String s, String s1) throws Exception {

            }
        });

    }

    /*
   * 弹通知
   */
    @SuppressWarnings("deprecation")
    private void showNotification(Context context, String title, String text,String arg)
    {
        // Tapping the notification sends a broadcast to ApushIntentBroadcast with the message arg
        // as an extra.
        Intent notifyIntent = new Intent(context,
                ApushIntentBroadcast.class);
        notifyIntent.putExtra("arg",arg);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras, so all shown notifications deliver the most recent arg.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setTicker(text)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        notificationManager.notify(notificationId, mBuilder.build());
        notificationId++;
    }

    /*
       * 弹通知
       */
    @SuppressWarnings("deprecation")
    private void showBlankNotification(Context context, String title, String text,String arg)
    {
        // Builds the same kind of notification as showNotification, but its tap intent names no
        // target and carries no extras.
        Intent notifyIntent = new Intent();
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setTicker(text)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        notificationManager.notify(notificationId, mBuilder.build());
        notificationId++;
    }

    /**
     * Returns true only when the top activity of the most recent task has exactly this fully
     * qualified class name; a null context or an empty name gives false.
     */
    private boolean isActivityTop(Context context, String activityClassName) {
        boolean result;
        if (null != context && !TextUtils.isEmpty(activityClassName)) {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1);
            result = runningTasks != null && runningTasks.size() > 0
                    && activityClassName.equals(runningTasks.get(0).topActivity.getClassName());
        } else {
            result = false;
        }
        return result;
    }

}
