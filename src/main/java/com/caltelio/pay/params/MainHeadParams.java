/*
 * Request object for IndexService.datas; it carries only the method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MainHeadParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.IndexService.datas";
    public String VERSION = Constants.version1;
}
