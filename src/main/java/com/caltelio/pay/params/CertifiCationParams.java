/*
 * Request holder for the certification call. It carries three string arguments (ID card number,
 * bank card number and the person's name) plus the method name and Constants.version1. Nothing
 * here checks format or emptiness.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for real-name certification with ID card, bank card and name.
 */
public class CertifiCationParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.certification";
    public String VERSION = Constants.version1;

    private String idCard;
    private String bankCard;
    /**
     * Holds a person's name here, unlike UserBean.realName, which is a boolean.
     */
    private String realName;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
