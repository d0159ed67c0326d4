package com.caltelio.pay.model;

/**
 * The arg of a push event: its type (5 = payment-code refresh) and the action URL.
 */
public class ApushBean {

    /**
     * type stays 0 when it is never set, so it never equals 5 by default.
     */
    private int type;
    private String actionUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
