/*
 * Request holder for logging in with an SMS code. phone and smsCode are its two arguments, sent
 * under the fastLogin method at Constants.version1. Unlike LoginParams, no password is involved.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for logging in with a phone and an SMS code.
 */
public class FastLoginParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.fastLogin";
    public String VERSION = Constants.version1;

    private String phone;
    private String smsCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
