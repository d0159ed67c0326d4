// Stand-in for mtopsdk's Mtop: posts Params objects as JSON to the gateway over HTTP and keeps the login session.
package mtopsdk.mtop.intf;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;

public class Mtop {
    private static Mtop instance;
    private static volatile String sid;
    private final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "mtop-worker");
        t.setDaemon(true);
        return t;
    });
    private volatile String gateway;

    /** The context is not needed by this stand-in and may be null. */
    public static synchronized Mtop instance(Context context) {
        if (instance == null) {
            instance = new Mtop();
        }
        return instance;
    }

    /** host:port of the server, from the app's settings. */
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * The ttid is ignored, so it reaches neither the request nor the server.
     */
    public Builder build(IMTOPDataObject data, String ttid) {
        return new Builder(data);
    }

    /** Runs a task on the SDK's worker threads. */
    public void execute(Runnable task) {
        workers.execute(task);
    }

    /**
     * POSTs body to scheme://gateway/path with the session header (and the file name for uploads)
     * and turns the answer envelope into a response; a session in the answer is kept.
     */
    public MtopResponse post(ProtocolEnum protocol, String path, byte[] body, String fileName) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(protocol.getScheme() + gateway + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", fileName == null ? "application/json; charset=utf-8" : "application/octet-stream");
            if (sid != null) {
                conn.setRequestProperty("x-sid", sid);
            }
            if (fileName != null) {
                conn.setRequestProperty("x-filename", URLEncoder.encode(fileName, "UTF-8"));
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            if (in != null) {
                in.close();
            }
            if (status != 200) {
                return new MtopResponse(path, "ANDROID_SYS_NETWORK_ERROR", "网络错误(" + status + ")，请稍后重试", null);
            }
            org.json.JSONObject answer = new org.json.JSONObject(new String(buf.toByteArray(), "UTF-8"));
            if (!answer.optString("sid").isEmpty()) {
                sid = answer.optString("sid");
            }
            return new MtopResponse(path, answer.optString("ret"), answer.optString("msg"), answer.optJSONObject("data"));
        } catch (Exception e) {
            return new MtopResponse(path, "ANDROID_SYS_NETWORK_ERROR", "网络错误，请稍后重试", null);
        }
    }

    public class Builder {
        private final IMTOPDataObject data;
        private ProtocolEnum protocol = ProtocolEnum.HTTP;
        private MtopCallback.MtopFinishListener listener;

        Builder(IMTOPDataObject data) {
            this.data = data;
        }

        public Builder protocol(ProtocolEnum protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder addListener(MtopCallback.MtopFinishListener listener) {
            this.listener = listener;
            return this;
        }

        /** Sends on a worker thread; the listener is called there. */
        public void asyncRequest() {
            execute(() -> {
                JSONObject json = (JSONObject) JSON.toJSON(data);
                String path = "/gw/" + json.getString("API_NAME") + "/" + json.getString("VERSION");
                byte[] body = json.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                MtopResponse response = post(protocol, path, body, null);
                if (listener != null) {
                    listener.onFinished(new MtopFinishEvent(response), null);
                }
            });
        }
    }
}
