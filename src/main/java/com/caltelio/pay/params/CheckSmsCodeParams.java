package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that checks an SMS code and returns a token for the next step.
 */
public class CheckSmsCodeParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.CommonService.checkSmsCode";
    public String VERSION = Constants.version1;

    /**
     * code must be the one sent to this phone. The returned token feeds UpdatePasswordParams or
     * UpdatePayPwdParams.
     */
    private String code;
    private String phone;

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
