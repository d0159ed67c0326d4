/*
 * Request holder for a transfer to another account. number is the amount, note a remark and code
 * the pay password, and phone is sent alongside them. The amount is a binary double that starts at
 * 0.0, and no field is checked here.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for a transfer to another account; code is the pay password.
 */
public class TransPayParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.transPay";
    public String VERSION = Constants.version1;

    private double number;
    private String note;
    private String code;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
