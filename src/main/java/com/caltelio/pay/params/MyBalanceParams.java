/*
 * Request object for UserBalanceService.myBalance; it carries the method name and version with no
 * payload.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MyBalanceParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserBalanceService.myBalance";
    public String VERSION = Constants.version1;
}
