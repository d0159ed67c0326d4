/*
 * Request object for PresentationService.getPresentationUrl; it holds only the method name and
 * version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetPresentationUrlParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.oper.service.PresentationService.getPresentationUrl";
    public String VERSION = Constants.version1;
}
