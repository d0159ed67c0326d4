/*
 * Request object for the remote allAppMenu call; it carries only the method name and version, with
 * no payload fields.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AllApplyParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserMenuService.allAppMenu";
    public String VERSION = Constants.version1;

}
