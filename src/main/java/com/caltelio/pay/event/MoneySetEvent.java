package com.caltelio.pay.event;

/**
 * EventBus event posted when a fixed amount is set: the shown amount and the collection code.
 */
public class MoneySetEvent {

    /**
     * money is the shown amount as a string, not a number. code is a separate field.
     */
    private String money;
    private String code;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
