// Stand-in for the backend's push service (credentials, a socket.io 0.9 endpoint on the push address) and collection codes.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class PushApis {
    /** The push server's own thread; the subscriptions below are only touched on it. */
    private static final AsyncServer loop = new AsyncServer("push");
    /** Open sockets by the push token they subscribed with. */
    private static final Map<String, Set<WebSocket>> subscribers = new HashMap<>();

    static void register(Server s) throws IOException {
        s.api("com.bxw.yufu.apush.ApushService.getParams", false, c -> {
            JSONObject push = c.state.data.getJSONObject("push");
            return new JSONObject().fluentPut("params", "apush," + push.getString("app"))
                    .fluentPut("topic", push.getString("topic"))
                    .fluentPut("topicToken", c.state.pushToken("topic:" + push.getString("topic")))
                    .fluentPut("token", c.user == null ? null : c.state.pushToken("user:" + c.user.phone));
        });
        s.api("com.bxw.yufu.service.PayService.getCollectCode", true, c -> {
            if (c.user.collectCode == null) {
                c.user.collectCode = c.state.addCode(c.user, null, null);
            }
            return new JSONObject().fluentPut("code", c.user.collectCode);
        });
        s.api("com.bxw.yufu.service.PayService.saveSetPrice", true, c -> {
            BigDecimal amount = c.params.getBigDecimal("number");
            if (amount == null || State.scale(amount).signum() <= 0) {
                throw new Refusal("PRICE_INVALID", "请输入正确的金额");
            }
            if (!c.str("atId").equals(c.user.atId)) {
                throw new Refusal("ACCOUNT_INVALID", "收款账户不存在");
            }
            c.user.notes.remove(c.str("note"));
            c.user.notes.add(0, c.str("note"));
            return new JSONObject().fluentPut("code", c.state.addCode(c.user, State.scale(amount), c.str("note")));
        });
        s.api("com.bxw.yufu.service.PayService.getHistoryNote", true, c -> new JSONObject().fluentPut("result", c.user.notes));

        Properties config = new Properties();
        try (InputStream in = new FileInputStream(Server.CONFIG)) {
            config.load(in);
        }
        AsyncHttpServer http = new AsyncHttpServer();
        // Handshake: "<session id>:<heartbeat s>:<close timeout s>:<transports>".
        // Not kept alive: a pooled handshake socket that the client took up again later could hang its next connect.
        HttpServerRequestCallback handshake = (request, response) -> {
            response.getHeaders().set("Connection", "close");
            response.send(UUID.randomUUID().toString().replace("-", "") + ":60:60:websocket");
        };
        http.get("/socket.io/1/", handshake);
        http.post("/socket.io/1/", handshake);
        http.websocket("/socket.io/1/websocket/.+", (socket, request) -> {
            socket.setStringCallback(frame -> subscribe(socket, frame));
            socket.setClosedCallback(ex -> {
                for (Set<WebSocket> sockets : subscribers.values()) {
                    sockets.remove(socket);
                }
            });
            socket.send("1::");
        });
        URI address = URI.create(config.getProperty("SEVER_ADDRESS").trim());
        loop.listen(InetAddress.getByName(address.getHost()), address.getPort(), http.getListenCallback());
    }

    /**
     * A "subscribe" event ({app, topic, topicToken} or {app, token}) with a token this server gave for it.
     * Takes no lock: pushToUser may wait for this thread while a request holds the server.
     */
    private static void subscribe(WebSocket socket, String frame) {
        String[] parts = frame.split(":", 4);
        JSONObject event = parts[0].equals("5") && parts.length == 4 ? JSON.parseObject(parts[3]) : null;
        if (event == null || !"subscribe".equals(event.getString("name"))) {
            return;
        }
        JSONObject sub = event.getJSONArray("args").getJSONObject(0);
        boolean topic = sub.containsKey("topic");
        String token = sub.getString(topic ? "topicToken" : "token");
        State state = Server.state();
        String target = token == null ? null : state.pushTokens.get(token);
        if (target != null && state.data.getJSONObject("push").getString("app").equals(sub.getString("app"))
                && (topic ? target.equals("topic:" + sub.getString("topic")) : target.startsWith("user:"))) {
            subscribers.computeIfAbsent(token, k -> new HashSet<>()).add(socket);
            System.out.println("[push] subscribed " + target);
        } else {
            System.out.println("[push] refused subscription " + sub);
        }
    }

    /**
     * Pushes arg (the app's ApushBean JSON, e.g. {"type":5,"actionUrl":"...CollectionCodeScanUserRefresh..."}
     * when someone paid the user's collection code) to every open socket subscribed with the user's token;
     * answers how many sockets it reached.
     */
    public static int pushToUser(State.User u, String arg) {
        return send(u, "notice", arg, false);
    }

    /**
     * Expires the user's push token: its sockets get tokenExpired and leave it, and the next getParams hands
     * out a new token; answers how many sockets it reached.
     */
    public static int expireToken(State.User u) {
        return send(u, "tokenExpired", "", true);
    }

    private static int send(State.User u, String msgType, String arg, boolean expire) {
        String token;
        JSONObject push;
        synchronized (Server.start()) {
            token = Server.state().pushToken("user:" + u.phone);
            if (expire) {
                Server.state().pushTokens.remove(token);
            }
            push = new JSONObject().fluentPut("app", Server.state().data.getJSONObject("push").getString("app"))
                    .fluentPut("msgType", msgType).fluentPut("arg", arg).fluentPut("msgId", String.valueOf(Server.state().nextId()));
        }
        String frame = "5:::" + new JSONObject().fluentPut("name", "push").fluentPut("args", new JSONArray().fluentAdd(push));
        int[] sent = {0};
        loop.run(() -> {
            Set<WebSocket> sockets = expire ? subscribers.remove(token) : subscribers.get(token);
            for (WebSocket socket : sockets == null ? new HashSet<WebSocket>() : sockets) {
                socket.send(frame);
                sent[0]++;
            }
        });
        return sent[0];
    }
}
