/*
 * Request object for UserService.checkPassword; it carries a single password string with the
 * method name and version.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CheckPasswordParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.checkPassword";
    public String VERSION = Constants.version1;

    /**
     * Stored and returned exactly as given, and null if never set, because no hashing or trimming
     * happens here.
     */
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
