/*
 * Request object for CommonService.identification; it sends one url value along with the method
 * name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class IdentificationParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.CommonService.identification";
    public String VERSION = Constants.version1;

    /**
     * Null until setUrl is called, because this class does not validate or default it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
