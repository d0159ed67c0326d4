/*
 * Request holder for password login. account and password are sent with the login method name and
 * Constants.version1. Nothing in this class limits account to a phone number.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for logging in with account and password.
 */
public class LoginParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.login";
    public String VERSION = Constants.version1;

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
