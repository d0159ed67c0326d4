/*
 * Request object for DetailsService.getBills, a paged query; callers set the page, a selected date
 * and a type before sending it.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetBillsParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.DetailsService.getBills";
    public String VERSION = Constants.version1;

    /**
     * Defaults to 0 until setPage is called.
     */
    private int page;
    /**
     * There is no getter or setter for this field, so every instance keeps its default of 10.
     */
    private int pageCount = 10;
    private String selectDate;
    /**
     * A plain int with no range check here, so an unset value is sent as 0.
     */
    private int type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
