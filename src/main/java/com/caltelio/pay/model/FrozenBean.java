/*
 * One page of frozen or withdrawn records, both using the same row shape: a link, a bank icon, a
 * status code, a title, an amount and a creation time.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * One page of frozen or withdrawn records (UserBalanceService.pageFreeze and pageSuccess).
 */
public class FrozenBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Action URL for the row; null when never set.
         */
        private String actionUrl;
        private String bankIcon;
        /**
         * Status is a primitive int, so it reads 0 when never set.
         */
        private int status;
        private String title;
        /**
         * Amount and creation time are strings, so their formatting is whatever the data carries
         * and nothing is parsed here.
         */
        private String amount;
        private String gmtCreate;

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public void setBankIcon(String bankIcon) {
            this.bankIcon = bankIcon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}
