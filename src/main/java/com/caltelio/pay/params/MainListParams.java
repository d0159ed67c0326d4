package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for one page of the home news list, numbered from 1.
 */
public class MainListParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.NewsInfoService.page";
    public String VERSION = Constants.version1;

    /**
     * Pages are numbered from 1. An unset pageNo stays 0, below the first page.
     */
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
