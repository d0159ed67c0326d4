/*
 * Request object for UserService.checkIdCard; it carries one id card string to be checked
 * remotely.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CheckIdCardParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.checkIdCard";
    public String VERSION = Constants.version1;

    /**
     * Null until setIdCard is called, because this class does no checking or formatting of the
     * value.
     */
    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
