/*
 * Request object for PayService.scanQrcodeGetInfo; it carries one string taken from a scanned
 * code.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ScanInfoParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.scanQrcodeGetInfo";
    public String VERSION = Constants.version1;

    /**
     * Passed through unparsed as one String, and null until setParams is called.
     */
    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
