/*
 * Request holder for paying a scanned code through an outside pay way. It carries the amount, a
 * note, code, params and sweepId. Its fields match ScanYufuPayParams one for one, and only the
 * method name differs, so a new field usually belongs in both classes.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for paying a scanned code through a third-party pay way.
 */
public class ScanPayParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.scanPay";
    public String VERSION = Constants.version1;

    /**
     * The amount is a binary double, so an entered 12.34 is held as the nearest double. It reads
     * 0.0 until it is set.
     */
    private double number;
    private String note;
    private String code;
    private String params;
    /**
     * A primitive long, so it is 0 until it is set.
     */
    private long sweepId;

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getSweepId() {
        return sweepId;
    }

    public void setSweepId(long sweepId) {
        this.sweepId = sweepId;
    }
}
