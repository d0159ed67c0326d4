/*
 * Request object for MobileVersionService.mtopAppRequest; it carries only the method name and
 * version, with nothing to set before sending.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.inside.uc.center.mtop.MobileVersionService.mtopAppRequest";
    public String VERSION = Constants.version1;

}
