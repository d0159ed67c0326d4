// Stand-in for mtopsdk's MtopResponse: the answer envelope {"ret","msg","data"} of one gateway call.
package mtopsdk.mtop.domain;

import org.json.JSONObject;

public class MtopResponse {
    public static final String SUCCESS = "SUCCESS";
    public static final String SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";

    private final String api;
    private final String retCode;
    private final String retMsg;
    private final JSONObject data;

    public MtopResponse(String api, String retCode, String retMsg, JSONObject data) {
        this.api = api;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(retCode);
    }

    /**
     * Only FAIL_SYS_SESSION_EXPIRED counts here, while mtopsdk also treats ERR_SID_INVALID as an
     * invalid session.
     */
    public boolean isSessionInvalid() {
        return SESSION_EXPIRED.equals(retCode);
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public JSONObject getDataJsonObject() {
        return data;
    }

    @Override
    public String toString() {
        return "MtopResponse{api=" + api + ", ret=" + retCode + ", msg=" + retMsg + ", data=" + data + "}";
    }
}
