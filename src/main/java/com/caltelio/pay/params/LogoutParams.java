/*
 * Request object for the logout call; it carries only the method name and version.
 */
package com.caltelio.pay.params;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class LogoutParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.client.sys.logout";
    /**
     * Unlike the other request classes shown, it gives the version as a literal string instead of
     * Constants.version1.
     */
    public String VERSION = "v1";
}
