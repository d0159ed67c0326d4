/*
 * Changes the pay password. The request carries the ID card number, the token from an earlier
 * SMS-code check and the new payPwd. That new password is what ScanYufuPayParams, TransPayParams
 * and WithdrawParams later send as code.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that changes the pay password with the checked ID card and SMS token.
 */
public class UpdatePayPwdParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.updatePayPwd";
    public String VERSION = Constants.version1;

    private String idCard;
    private String token;
    private String payPwd;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
