/*
 * A single-method handler that ApushBroadcast passes to connect and subscribe to receive each push
 * event's arguments and the connection they came on.
 */
package com.caltelio.pay.apush;

import com.koushikdutta.async.http.socketio.Acknowledge;

import org.json.JSONArray;

/**
 * 类描述：推送消息回调事件
 */

public interface ApushEventCallback
{

    public void onEvent(ApushConnection socketIOConnection, JSONArray arr, Acknowledge ack);

}
