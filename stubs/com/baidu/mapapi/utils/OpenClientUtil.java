// Stand-in for Baidu Map SDK com.baidu.mapapi.utils.OpenClientUtil: would open the Baidu Map app's download page; the stand-in opens nothing.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
