package com.caltelio.pay.event;

/**
 * EventBus event carrying the raw arg JSON of a payment-code push.
 */
public class PushMessageEvent {

    /**
     * Holds the arg JSON text unparsed. There is a setter only.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
