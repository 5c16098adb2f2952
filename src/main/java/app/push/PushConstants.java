/*
 * Shared constants for the push code: SDK credentials passed to MiPush registration, the two type
 * codes that dispatchPush switches on, and the JSON and preference keys that PushHelper reads and
 * writes.
 */
package app.push;

public class PushConstants {

    public static final String PACKAGE_NAME = "com.beltatro.android_m";
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";


    /**
     * Type codes passed to dispatchPush: 0 routes to handleMessagePush and 1 routes to
     * handleUrlPush.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_NOTIFICATION = 1;

    public static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    public static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOPIC = "topic";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_PARAM = "param";
    public static final String KEY_URL = "url";
    public static final String KEY_BIND_ALIAS_FLAG = "bind_alias_flag";
}
