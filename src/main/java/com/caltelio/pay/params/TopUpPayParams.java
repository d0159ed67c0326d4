/*
 * Request holder for topping up the balance. price is the amount and code is a string argument.
 * The amount field is called price here, while the pay requests call it number.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for topping up the balance through a pay way.
 */
public class TopUpPayParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.topUpPay";
    public String VERSION = Constants.version1;

    private String code;
    private double price;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
