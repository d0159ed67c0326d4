package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that fetches the logged-in user's collection code (open amount); answers {"code"}.
 */
public class CollectCodeParams implements IMTOPDataObject {

    /**
     * There are no fields: only the API name and version are sent, and the user is not named here.
     */
    public String API_NAME = "com.bxw.yufu.service.PayService.getCollectCode";
    public String VERSION = Constants.version1;
}
