/*
 * Callback that receives the entered payment password from PasswordView once all six digits are
 * in.
 */
package com.caltelio.pay.tools.view;

/**
 * 功 能：支付密码输满六位时回调
 */
public interface OnPasswordInputFinish {

    void inputFinish(String password);
}
