// Stand-in for one backend request: its params, the session's user (null without login), the state and the server.
package backend;

import com.alibaba.fastjson.JSONObject;

public class Call {
    public final JSONObject params;
    public final State.User user;
    public final State state;
    public final Server server;
    /** The session the request came with (null if none). */
    public final String sid;
    String newSid;

    Call(JSONObject params, State.User user, State state, Server server, String sid) {
        this.params = params;
        this.user = user;
        this.state = state;
        this.server = server;
        this.sid = sid;
    }

    /** Starts a session for the user; its id goes back in the answer's "sid". */
    public void startSession(State.User u) {
        newSid = state.startSession(u);
    }

    /** Ends the session the request came with (logout). */
    public void endSession() {
        state.endSession(sid);
    }

    public String str(String key) {
        String v = params.getString(key);
        return v == null ? "" : v.trim();
    }
}
