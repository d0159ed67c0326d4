/*
 * Holds the four strings the push service returns for opening a connection: params, topic,
 * topicToken and token. There are no checks, and each value stays null until it is set.
 */
package com.caltelio.pay.model;

/**
 * Push connection settings, the data of com.bxw.yufu.apush.ApushService.getParams.
 */
public class StatusBean {

    private String params;
    private String topic;
    private String topicToken;
    private String token;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicToken() {
        return topicToken;
    }

    public void setTopicToken(String topicToken) {
        this.topicToken = topicToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
