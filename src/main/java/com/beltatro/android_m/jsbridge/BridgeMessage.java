/*
 * Holds one bridge message as five optional strings and converts it to and from the JSON text that
 * the injected page script sends and parses. toJson leaves out null fields, and fromJson maps
 * absent or JSON-null keys back to null, so empty slots stay null across a round trip. A parse
 * failure is logged and yields a message with every field null.
 */
package com.beltatro.android_m.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsbridge中页面与native之间传递的一条消息。
 * 调用：handlerName + data（+ callbackId，需要回调时）；回复：responseId + responseData
 */
public class BridgeMessage {

    /**
     * These key names must match the property names the injected page script reads and writes on
     * its message objects.
     */
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are omitted rather than written as JSON
            // null.
            object.putOpt(CALLBACK_ID, callbackId);
            object.putOpt(RESPONSE_ID, responseId);
            object.putOpt(RESPONSE_DATA, responseData);
            object.putOpt(DATA, data);
            object.putOpt(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 页面传来的data可以是字符串，也可以是对象（此时取其JSON文本）
     */
    public static BridgeMessage fromJson(String json) {
        BridgeMessage message = new BridgeMessage();
        try {
            // Invalid JSON throws here before any field is assigned, so the caught case returns a
            // message with all fields null.
            JSONObject object = new JSONObject(json);
            message.callbackId = optString(object, CALLBACK_ID);
            message.responseId = optString(object, RESPONSE_ID);
            message.responseData = optString(object, RESPONSE_DATA);
            message.data = optString(object, DATA);
            message.handlerName = optString(object, HANDLER_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    private static String optString(JSONObject object, String name) {
        if (!object.has(name) || object.isNull(name)) {
            return null;
        }
        // A nested object or a number comes back as its JSON text; for example data {"a":1} gives
        // the Java string {"a":1}.
        return object.optString(name);
    }
}
