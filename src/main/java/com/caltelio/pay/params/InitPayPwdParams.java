/*
 * Request object for UserService.initPayPwd; it carries the payment password to be set up
 * remotely.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class InitPayPwdParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.initPayPwd";
    public String VERSION = Constants.version1;

    /**
     * Stored exactly as given and null until set, because this class does no length or format
     * check.
     */
    private String payPwd;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
