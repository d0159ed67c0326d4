/*
 * Request object for CommonService.sendSmsCode; it carries a phone number and a validity time.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SendCodeParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.CommonService.sendSmsCode";
    public String VERSION = Constants.version1;

    /**
     * Null until setPhone is called, because this class does no format check.
     */
    private String phone;
    /**
     * A primitive int with no range check, so leaving it unset sends 0.
     */
    private int validTime;

    public String getPhone() {
        return phone;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
