/*
 * Carries one order's detail: status and pay-type codes and the amount. It also holds the other
 * party's avatar, account name and nickname, a note, creation and pay times, and two order
 * numbers.
 */
package com.caltelio.pay.model;

/**
 * One order's detail, the data of com.bxw.yufu.service.DetailsService.orderDetail.
 */
public class OtherDetailBean {

    /**
     * Status and pay type are primitive ints, so both read 0 when never set.
     */
    private int status;
    private int payType;
    /**
     * Amount stays a String, so it is shown as received with no parsing or rounding here.
     */
    private String turnover;
    private String otherHeadImg;
    private String otherAccountName;
    private String otherNickName;
    private String note;
    /**
     * Creation and pay times are separate strings; either can be null when never set.
     */
    private String gmtCreate;
    /**
     * orderNo and outTradeNo are independent fields, and nothing here links them.
     */
    private String orderNo;
    private String payTime;
    private String outTradeNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getOtherHeadImg() {
        return otherHeadImg;
    }

    public void setOtherHeadImg(String otherHeadImg) {
        this.otherHeadImg = otherHeadImg;
    }

    public String getOtherAccountName() {
        return otherAccountName;
    }

    public void setOtherAccountName(String otherAccountName) {
        this.otherAccountName = otherAccountName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
