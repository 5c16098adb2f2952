/*
 * Carries one result string back to the side that made the call.
 */
package com.beltatro.android_m.jsbridge;

/**
 * 回调：把结果（JSON文本或空串）送回发起调用的一方（页面或native）
 */
public interface JsBridge {

    void onResult(String data);
}
