package com.caltelio.pay.model;

/**
 * The order a payment made (type and orderNo), handed to the order detail screen.
 */
public class YufuPayBean {

    /**
     * type is a String here, but OrderDetailParams takes an int, so convert it first.
     */
    private String type;
    private String orderNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
