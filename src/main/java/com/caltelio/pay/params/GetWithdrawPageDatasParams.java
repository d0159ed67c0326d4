/*
 * Request object for CashBillsService.getWithdrawPageDatas; it carries the method name and version
 * with no other fields.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetWithdrawPageDatasParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.CashBillsService.getWithdrawPageDatas";
    public String VERSION = Constants.version1;
}
