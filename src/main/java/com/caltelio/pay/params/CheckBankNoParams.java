/*
 * Request holder that checks whether a card number belongs to the named holder. It has the same
 * two fields as BindBankParams and differs only in the remote method it names.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that checks a bank card number against its holder's name.
 */
public class CheckBankNoParams implements IMTOPDataObject {

    /**
     * This is the only line that sets it apart from BindBankParams.
     */
    public String API_NAME = "com.bxw.yufu.service.BankService.checkBankNo";
    public String VERSION = Constants.version1;

    private String userName;
    private String cardNo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
