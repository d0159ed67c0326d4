/*
 * Holds the fields of one withdrawal through plain accessors, with amounts and times kept as text
 * and status kept as an int.
 */
package com.caltelio.pay.model;

/**
 * One withdrawal's detail, the data of com.bxw.yufu.service.DetailsService.orderDetail for type 3.
 */
public class WithDrawalDetailBean {

    /**
     * status defaults to 0 when unset, so an absent status cannot be told from a status of 0.
     */
    private int status;
    /**
     * amount and fee stay as text, so no rounding happens here; any arithmetic needs parsing
     * first.
     */
    private String amount;
    private String fee;
    private String bankName;
    /**
     * Only the card's tail number is kept, not the full card number.
     */
    private String cardTailNo;
    /**
     * gmtCreate and payTime are stored as given, with no date parsing or time-zone handling.
     */
    private String gmtCreate;
    private String payTime;
    private String orderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardTailNo() {
        return cardTailNo;
    }

    public void setCardTailNo(String cardTailNo) {
        this.cardTailNo = cardTailNo;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
