/*
 * Request holder for one page of finished withdrawals, with pageNo as its only argument. An int
 * field starts at 0, so set it to 1 or higher before sending.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for one page of finished withdrawals, numbered from 1.
 */
public class PageSuccessParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserBalanceService.pageSuccess";
    public String VERSION = Constants.version1;

    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
