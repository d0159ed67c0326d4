/*
 * Carries the "mine" page: menu entries, plus today's incoming money, outgoing money and the
 * balance as doubles.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * "Mine" page data, the data of com.bxw.yufu.service.UserService.minePageDatas.
 */
public class MineDatasBean {

    private List<AppMenusBean> appMenus;
    /**
     * Amounts are doubles, so they read 0.0 when never set and are subject to binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double todayInMoney;
    private double todayOutMoney;
    private double balance;

    public List<AppMenusBean> getAppMenus() {
        return appMenus;
    }

    public void setAppMenus(List<AppMenusBean> appMenus) {
        this.appMenus = appMenus;
    }

    public double getTodayInMoney() {
        return todayInMoney;
    }

    public void setTodayInMoney(double todayInMoney) {
        this.todayInMoney = todayInMoney;
    }

    public double getTodayOutMoney() {
        return todayOutMoney;
    }

    public void setTodayOutMoney(double todayOutMoney) {
        this.todayOutMoney = todayOutMoney;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Menu entry with an enable flag, a name, an icon and an action URL.
     */
    public static class AppMenusBean {

        /**
         * Primitive boolean, so an entry whose flag was never set reads false.
         */
        private boolean enable;
        private String name;
        private String icon;
        private String actionUrl;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }
}
