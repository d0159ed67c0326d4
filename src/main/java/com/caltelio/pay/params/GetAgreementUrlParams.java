/*
 * Request object for YuFuUserAgreementService.getAgreementUrl; it carries the method name and
 * version and no payload.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAgreementUrlParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.oper.apush.service.YuFuUserAgreementService.getAgreementUrl";
    public String VERSION = Constants.version1;
}
