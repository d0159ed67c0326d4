/*
 * Request object for StartAdService.getStartAd; it holds only the method name and version, with no
 * payload.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class LoadingAdvertisementParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.oper.service.StartAdService.getStartAd";
    public String VERSION = Constants.version1;
}
