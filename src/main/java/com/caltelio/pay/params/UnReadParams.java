/*
 * Request object for MessageService.getUnReadCount; it holds only the method name and version,
 * with no payload.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UnReadParams implements IMTOPDataObject {
    public String API_NAME = "com.bxw.yufu.service.MessageService.getUnReadCount";
    public String VERSION = Constants.version1;
}
