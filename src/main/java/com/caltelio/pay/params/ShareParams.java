/*
 * Request object for NewsInfoService.share; it carries the id of the item to share.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ShareParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.NewsInfoService.share";
    public String VERSION = Constants.version1;

    /**
     * Kept as a String and null until setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
