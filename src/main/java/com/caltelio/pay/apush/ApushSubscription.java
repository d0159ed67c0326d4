/*
 * A mutable holder pairing a topic name with the ApushEventCallback meant for its messages; the
 * constructor and setters store the values as given, and the getters return them.
 */
package com.caltelio.pay.apush;

/**
 * 类描述： Apush 订阅信息
 */

public class ApushSubscription {

    private String topic;
    private ApushEventCallback callback;

    public ApushSubscription(String topic, ApushEventCallback callback) {
        this.topic = topic;
        this.callback = callback;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ApushEventCallback getCallback() {
        return callback;
    }

    public void setCallback(ApushEventCallback callback) {
        this.callback = callback;
    }
}
