/*
 * Second step of resetting the login password. The token is the one CheckSmsCodeParams returns
 * after an SMS code is checked, and it is sent together with the new password. The SMS check must
 * therefore succeed first.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object that sets a new login password with an SMS-check token.
 */
public class UpdatePasswordParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.updatePassword";
    public String VERSION = Constants.version1;

    private String newPwd;
    private String token;

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
