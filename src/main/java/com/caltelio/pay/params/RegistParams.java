/*
 * Request holder for registration: the phone, the SMS code sent to it and the chosen password,
 * under the regist method and Constants.version1. It adds a password to the fields of
 * FastLoginParams. Nothing here checks that any value is non-empty.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for registering with a phone, an SMS code and a password.
 */
public class RegistParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.regist";
    public String VERSION = Constants.version1;

    private String phone;
    private String smsCode;
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
