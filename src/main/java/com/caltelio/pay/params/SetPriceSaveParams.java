/*
 * Request holder that saves a collection code with a fixed amount. number is the amount, note a
 * free remark and atId a string id. CollectCodeParams takes no arguments and gives an open-amount
 * code, whereas this request fixes the amount.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that saves a fixed-amount collection code and returns its code.
 */
public class SetPriceSaveParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.saveSetPrice";
    public String VERSION = Constants.version1;

    private double number;
    private String note;
    private String atId;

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

    public String getAtId() {
        return atId;
    }

    public void setAtId(String atId) {
        this.atId = atId;
    }
}
