/*
 * Request object for MessageService.read; it carries the id of one message.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MessageReadParams implements IMTOPDataObject {


    public String API_NAME = "com.bxw.yufu.service.MessageService.read";
    public String VERSION = Constants.version1;

    /**
     * Kept as a String, not a number, and null until setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
