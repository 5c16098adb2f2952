/*
 * Native handler for one bridge message, answering through the given callback.
 */
package com.beltatro.android_m.jsbridge;

/**
 * 处理页面通过jsbridge发来的一条消息；data为页面传来的数据，结果经callback送回页面
 */
public interface JsHandler {

    void handle(String data, JsBridge callback);
}
