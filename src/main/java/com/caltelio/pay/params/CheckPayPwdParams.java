/*
 * Request object for PayService.checkPayPwd; it carries the payment password to verify.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CheckPayPwdParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.checkPayPwd";
    public String VERSION = Constants.version1;

    /**
     * Stored as given and null until setPayPwd is called, because this class does no validation.
     */
    private String payPwd;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
