// Stand-in for Analysys (易观方舟) analytics com.analysys.AnalysysAgent: records and sends nothing.
package com.analysys;

import android.content.Context;

import java.util.Map;

public class AnalysysAgent {

    public static void init(Context context, String appKey, String channel, String uploadUrl) {
    }

    public static void setDebugMode(Context context, int debugMode) {
    }

    /**
     * Events and their properties are dropped here, while the real agent records and uploads them.
     */
    public static void track(Context context, String eventName) {
    }

    public static void track(Context context, String eventName, Map<String, Object> eventInfo) {
    }

    public static void pageView(Context context, String pageName) {
    }

    public static void alias(Context context, String aliasId, String originalId) {
    }

    public static void profileSet(Context context, Map<String, Object> property) {
    }

    public static void setHybridModel(Context context, Object webView) {
    }

    public static void resetHybridModel(Context context, Object webView) {
    }
}
