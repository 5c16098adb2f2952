/*
 * Checked exception whose constructor keeps the push's topic, message text, url, action and action
 * type next to the exception message; the fields are set once and only read back through the
 * getters, so whoever catches it can rebuild the push.
 */
package com.beltatro.android_m.exception;

/**
 * 推送缺少参数（找不到目标页面）时抛出，携带推送的内容，以便改为显示可点击的通知
 */
public class PushLackParamException extends Exception {

    private String topic;
    private String msg;
    private String url;
    private String action;
    private String actiontype;

    public PushLackParamException(String message, String topic, String msg, String url, String action, String actiontype) {
        super(message);
        this.topic = topic;
        this.msg = msg;
        this.url = url;
        this.action = action;
        this.actiontype = actiontype;
    }

    public String getTopic() {
        return topic;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getActiontype() {
        return actiontype;
    }
}
