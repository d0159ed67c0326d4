/*
 * Request object for SupportBankService.list; it carries only the method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SupportBankParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.oper.client.service.SupportBankService.list";
    public String VERSION = Constants.version1;
}
