/*
 * Turns a JSON response string into an ApiResult subclass. The overloads all funnel into the
 * five-argument form, with the payload list choosing which JsonUtils.fromJson variant is used.
 * When parsing yields no result or no data, a fresh instance of the class is built holding only
 * the code and message read from the raw JSON. success is set true afterwards only for code "000".
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.R;
import api.ApiPayload;
import api.ApiResult;
import app.json.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static <T extends ApiResult> T parseResponse(String responseStr, Class<T> clazz) {
        return parseResponse(responseStr, clazz, false, null);
    }

    public static <T extends ApiResult> T parseResponse(String responseStr, Class<T> clazz,
                                                        boolean cached, String cachedKey) {
        return parseResponse(responseStr, clazz, cached, cachedKey, null);
    }

    public static <T extends ApiResult> T parseResponse(String responseStr, Class<T> clazz,
                                                        List<ApiPayload> payloads) {
        return parseResponse(responseStr, clazz, false, null, payloads);
    }

    public static <T extends ApiResult> T parseResponse(String responseStr, Class<T> clazz,
                                                        boolean cached, String cachedKey, List<ApiPayload> payloads) {
        // A null response string gives null, not an error result, so callers must check for null.
        if (responseStr == null) return null;
        T result;
        if (payloads != null && payloads.size() != 0) { //扩展属性
            result = JsonUtils.fromJson(responseStr, clazz, payloads);
        } else { //普通属性
            result = JsonUtils.fromJson(responseStr, clazz);
        }

        // Example: {"code":"000"} with no data gives a result with null data, so this branch
        // rebuilds it with code "000" and returns before the success check below, leaving success
        // unset.
        if (result == null || result.data == null) {//解析正常但没有数据,可能code不是000，走别的逻辑了
            try {
                JSONObject object = new JSONObject(responseStr);
                String code = object.optString("code");
                String msg = object.optString("errorMessage");

                // Needs a public no-argument constructor on clazz; if creation or JSON parsing
                // fails, the stack trace is printed and the code goes on with whatever result held
                // before.
                result = clazz.newInstance();
                if (!TextUtils.isEmpty(code)) {
                    result.code = code;
                } else {
                    // "-1" marks a response that carried no code at all.
                    result.code = "-1";
                }


                if (!TextUtils.isEmpty(msg)) {
                    result.errorMessage = msg;
                    return result;
                }
                // Used when the response has no errorMessage, so the caller always gets some text
                // to show.
                result.errorMessage = ResourceUtils.getString(R.string.parse_error);
                return result;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached only when data was parsed or the fallback failed, so result can still be null
        // here.
        if (result != null && "000".equals(result.code)) {
            result.success = true;
        }
        return result;
    }

}
