/*
 * Receives a request's outcome: success gets the response, the parsed data object and the JSON
 * text; error gets the return code and message, and may throw.
 */
package com.caltelio.pay.initmtop;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 功 能：接口请求结果回调，在主线程调用
 */
public interface MtopInfoCallback {

    void success(MtopResponse response, IMTOPDataObject data, String json);

    void error(MtopResponse response, IMTOPDataObject data, String retCode, String retMsg) throws Exception;
}
