/*
 * Request object for the bank list call; it holds only the method name and version, with no
 * payload fields.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BankListParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.YuFuBankService.bankList";
    public String VERSION = Constants.version1;
}
