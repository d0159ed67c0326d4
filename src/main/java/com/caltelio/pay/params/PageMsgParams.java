/*
 * Request holder for one page of messages, with pageNo as its only argument. An int defaults to 0,
 * so set pageNo before sending in order to ask for page 1.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for one page of messages, numbered from 1.
 */
public class PageMsgParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.MessageService.page";
    public String VERSION = Constants.version1;

    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
