/*
 * Request object for PayService.getHistoryNote; it holds only the method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SetPriceHistoryParams implements IMTOPDataObject {
    public String API_NAME = "com.bxw.yufu.service.PayService.getHistoryNote";
    public String VERSION = Constants.version1;

}
