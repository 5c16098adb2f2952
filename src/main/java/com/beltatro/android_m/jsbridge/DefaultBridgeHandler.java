/*
 * Ignores the data and, when a callback is given, answers it with an empty string.
 */
package com.beltatro.android_m.jsbridge;

/**
 * 消息没有指定handler名称时使用的处理者：不做处理，回给页面空串
 */
public class DefaultBridgeHandler implements JsHandler {

    @Override
    public void handle(String data, JsBridge callback) {
        if (callback != null) {
            callback.onResult("");
        }
    }
}
