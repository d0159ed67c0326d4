/*
 * Wraps the list of supported banks. result holds one ResultBean per bank, and each entry carries
 * a display name and an icon URL.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * Supported banks, the data of com.bxw.yufu.oper.client.service.SupportBankService.list.
 */
public class SupportBankListBean {

    /**
     * Stays null until set, so a reader must handle null before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One bank entry; both strings may be null.
     */
    public static class ResultBean {

        private String bankIconUrl;
        private String bankName;

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
