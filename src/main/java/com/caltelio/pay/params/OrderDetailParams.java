package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request object for the detail of one order by type and order number.
 */
public class OrderDetailParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.DetailsService.orderDetail";
    public String VERSION = Constants.version1;

    /**
     * type is an int here, while YufuPayBean carries it as a String.
     */
    private int type;
    private String orderNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
