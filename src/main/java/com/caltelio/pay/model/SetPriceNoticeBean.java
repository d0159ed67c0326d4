package com.caltelio.pay.model;

import java.util.List;

/**
 * Earlier payment notes, the data of com.bxw.yufu.service.PayService.getHistoryNote.
 */
public class SetPriceNoticeBean {

    /**
     * This list is null until set, so readers should handle null as well as an empty list.
     */
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
