/*
 * Request holder for withdrawing to a bank card. All four arguments are strings: the amount, the
 * pay password, the speed type and the target bank account id.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for a withdrawal to a bank card (type "1" urgent, "0" normal); code is the pay
 * password.
 */
public class WithdrawParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.CashBillsService.withdraw";
    public String VERSION = Constants.version1;

    /**
     * A String, unlike the double amounts in the pay requests. Its text is sent as given, with no
     * parsing here.
     */
    private String amount;
    private String code;
    /**
     * Only "1" and "0" carry a meaning here. Any other string is accepted by the setter.
     */
    private String type;
    private String accountBankId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountBankId() {
        return accountBankId;
    }

    public void setAccountBankId(String accountBankId) {
        this.accountBankId = accountBankId;
    }
}
