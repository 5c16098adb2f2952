// Stand-in for Baidu Map SDK com.baidu.mapapi.utils.route.BaiduMapRoutePlan: would hand a route to the Baidu Map app; the stand-in opens nothing.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
    }
}
