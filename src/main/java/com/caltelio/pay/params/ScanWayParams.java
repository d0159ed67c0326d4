package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for the pay ways of an amount (type 0 top-up, 1 scan pay, 2 transfer).
 */
public class ScanWayParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.PayService.payWays";
    public String VERSION = Constants.version1;

    /**
     * type must be 0 for top-up, 1 for scan pay or 2 for transfer. number is the amount the ways
     * are asked for.
     */
    private int type;
    private double number;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }
}
