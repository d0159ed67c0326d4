/*
 * Carries the payee found for a scanned code: avatar, nickname, a number, a note and a numeric id.
 */
package com.caltelio.pay.model;

/**
 * The payee of a scanned code, the data of com.bxw.yufu.service.PayService.scanQrcodeGetInfo.
 */
public class ScanInfoBean {

    private String headerImage;
    private String nickName;
    /**
     * Number stays a String, so any leading zeros are kept.
     */
    private String number;
    private String note;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long sweepId;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getSweepId() {
        return sweepId;
    }

    public void setSweepId(long sweepId) {
        this.sweepId = sweepId;
    }
}
