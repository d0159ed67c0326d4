// Stand-in for the WeChat SDK's BaseResp: the result code WeChat answers a request with.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    /**
     * Only two codes here; the SDK's ErrCode has more, such as ERR_COMM (-1).
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
