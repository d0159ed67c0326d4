package com.caltelio.pay.apush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.DisconnectCallback;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.ReconnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：推送服务连接（AndroidAsync socket.io 客户端）
 * Only one connection is kept: connect() closes the previous one. The callbacks run on the main
 * thread. Server events: "push" (element 0 = {app, msgType, arg, msgId, topic}); client events:
 * "subscribe" ({app, topic, topicToken} or {app, token}).
 */
public class ApushConnection implements ConnectCallback, EventCallback, ReconnectCallback, DisconnectCallback {

    /**
     * The one live connection; connect() replaces it and close() sets it back to null. An instance
     * is never reopened.
     */
    private static ApushConnection current;

    /**
     * Callbacks are posted here so that listeners and the fields below are only touched on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ApushEventCallback eventCallback;
    private final ApushConnectCallback connectCallback;
    private final ApushReConnectCallback reConnectCallback;
    private final ApushDisConnectCallback disConnectCallback;
    /**
     * Stays null until the connection opens. It is set on the main thread in onConnectCompleted,
     * so emit sends nothing before that.
     */
    private SocketIOClient client;
    /**
     * Set once by close() and never cleared. Every posted callback checks it, so work already
     * queued before close() is dropped.
     */
    private boolean closed;

    private ApushConnection(ApushEventCallback eventCallback, ApushConnectCallback connectCallback,
                            ApushReConnectCallback reConnectCallback, ApushDisConnectCallback disConnectCallback) {
        this.eventCallback = eventCallback;
        this.connectCallback = connectCallback;
        this.reConnectCallback = reConnectCallback;
        this.disConnectCallback = disConnectCallback;
    }

    /**
     * params (the server's push params) is not sent: each subscription carries its app.
     */
    public static void connect(final String serverAddress, String params, Context appCtx, ApushEventCallback eventCallback,
                               ApushConnectCallback connectCallback, ApushReConnectCallback reConnectCallback,
                               ApushDisConnectCallback disConnectCallback) {
        // Closing first keeps a single connection. The old one's callbacks stop even while its
        // socket is still closing.
        close();
        final ApushConnection connection = new ApushConnection(eventCallback, connectCallback, reConnectCallback, disConnectCallback);
        // Set before the attempt starts, so a close() right after connect() still marks this
        // instance closed.
        current = connection;
        onAsyncThread(new Runnable() {
            @Override
            public void run() {
                SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), new SocketIORequest(serverAddress), connection);
            }
        });
    }

    /**
     * AndroidAsync's sockets are only touched on its own thread: begun on another one, a connection that
     * opened before its callbacks were set missed the server's first message and never reported connecting.
     */
    private static void onAsyncThread(Runnable runnable) {
        AsyncHttpClient.getDefaultInstance().getServer().post(runnable);
    }

    private static void disconnect(final SocketIOClient client) {
        onAsyncThread(new Runnable() {
            @Override
            public void run() {
                client.disconnect();
            }
        });
    }

    /**
     * Closes the current connection. Its callbacks are not called any more, so the disconnect
     * callback does not reconnect.
     */
    public static void close() {
        // Does nothing when no connection was opened or it was already closed, so repeated calls
        // are harmless.
        if (current != null) {
            current.closed = true;
            // client is still null while the connection is opening. In that case
            // onConnectCompleted later sees closed and disconnects it.
            if (current.client != null) {
                disconnect(current.client);
            }
            current = null;
        }
    }

    public void subscribeTopic(String app, String topic, String topicToken, ApushEventCallback callback) {
        emit("subscribe", "app", app, "topic", topic, "topicToken", topicToken);
    }

    public void subscribeToken(String app, String token, ApushEventCallback callback) {
        emit("subscribe", "app", app, "token", token);
    }

    /**
     * keyValues are key, value pairs: k0, v0, k1, v1 becomes one object {k0: v0, k1: v1}, sent as
     * a one-element array.
     */
    private void emit(String event, String... keyValues) {
        // Before the connection opens, or after close(), the event is dropped, not queued.
        if (closed || client == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                // A null value removes the key from the object instead of sending null.
                json.put(keyValues[i], keyValues[i + 1]);
            }
            client.emit(event, new JSONArray().put(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // AndroidAsync calls the methods below on its own thread; each hands over to the main thread.

    @Override
    public void onConnectCompleted(final Exception ex, final SocketIOClient socketIOClient) {
        if (ex != null) {
            // Not reported as a disconnect, which would start a new attempt at once; the next
            // login or registration connects again.
            ex.printStackTrace();
            return;
        }
        // Handlers are registered here, on the AndroidAsync thread and before any handover, so an
        // event arriving right after connecting is not lost.
        socketIOClient.on("push", this);
        socketIOClient.setReconnectCallback(this);
        socketIOClient.setDisconnectCallback(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Assigned even when closed, so that the socket can be disconnected below.
                client = socketIOClient;
                // close() ran while the connection was opening and could not disconnect then,
                // because client was still null.
                if (closed) {
                    disconnect(client);
                } else {
                    connectCallback.onConnectCompleted(ApushConnection.this);
                }
            }
        });
    }

    @Override
    public void onEvent(final JSONArray argument, final Acknowledge acknowledge) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An event already queued when close() runs is dropped here.
                if (!closed) {
                    eventCallback.onEvent(ApushConnection.this, argument, acknowledge);
                }
            }
        });
    }

    @Override
    public void onReconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    reConnectCallback.onReConnect(ApushConnection.this);
                }
            }
        });
    }

    @Override
    public void onDisconnect(Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    disConnectCallback.onDisConnect(ApushConnection.this);
                }
            }
        });
    }
}
