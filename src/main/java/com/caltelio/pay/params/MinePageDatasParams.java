/*
 * Request object for UserService.minePageDatas; it holds only the method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MinePageDatasParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.minePageDatas";
    public String VERSION = Constants.version1;
}
