/*
 * Request object for ApushService.getParams; it carries only the method name and version, with
 * nothing to set before sending.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ApushParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.apush.ApushService.getParams";
    public String VERSION = Constants.version1;
}
