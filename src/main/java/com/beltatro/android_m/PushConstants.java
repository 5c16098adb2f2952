/*
 * Holds two push-service permission name strings as constants, grouped in a nested holder class.
 */
package com.beltatro.android_m;

public final class PushConstants {

    public static final class PushPermissionNames {

        public static final String getuiServicePermission = "getui.permission.GetuiService.com.shopin.android_m";
        public static final String mipushReceivePermission = "com.beltatro.android_m.permission.MIPUSH_RECEIVE";

    }

}
