/*
 * Request object for AboutMeService.getAboutMeUrl; it holds only the method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAboutMeUrlParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.oper.service.AboutMeService.getAboutMeUrl";
    public String VERSION = Constants.version1;
}
