/*
 * Carries the balance page: balance, frozen and withdrawal totals as strings, plus three short
 * lists of payments, receipts and withdrawals. The three list types add nothing to a shared row
 * type, so every row has the same title, time, number and action URL.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * Balance page data, the data of com.bxw.yufu.service.UserBalanceService.myBalance.
 */
public class MyBalanceBean {

    /**
     * Totals are Strings, so they are shown as received and never parsed here.
     */
    private String balance;
    private String frozen;
    private String withdrawals;
    /**
     * Each list is null until set, which is a different case from an empty list.
     */
    private List<PaysListBean> paysList;
    private List<ReceivablesListBean> receivablesList;
    private List<WithdrawalsListBean> withdrawalsList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

    public List<PaysListBean> getPaysList() {
        return paysList;
    }

    public void setPaysList(List<PaysListBean> paysList) {
        this.paysList = paysList;
    }

    public List<ReceivablesListBean> getReceivablesList() {
        return receivablesList;
    }

    public void setReceivablesList(List<ReceivablesListBean> receivablesList) {
        this.receivablesList = receivablesList;
    }

    public List<WithdrawalsListBean> getWithdrawalsList() {
        return withdrawalsList;
    }

    public void setWithdrawalsList(List<WithdrawalsListBean> withdrawalsList) {
        this.withdrawalsList = withdrawalsList;
    }

    /** One row of the three short lists. */
    public static class ListItemBean {

        private String title;
        private String time;
        /**
         * Number is text, so it is kept exactly as set.
         */
        private String number;
        private String actionUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }

    /**
     * Empty subclass with the shared row fields, used as the element type of paysList.
     */
    public static class PaysListBean extends ListItemBean {
    }

    /**
     * Empty subclass with the shared row fields, used as the element type of receivablesList.
     */
    public static class ReceivablesListBean extends ListItemBean {
    }

    /**
     * Empty subclass with the shared row fields, used as the element type of withdrawalsList.
     */
    public static class WithdrawalsListBean extends ListItemBean {
    }
}
