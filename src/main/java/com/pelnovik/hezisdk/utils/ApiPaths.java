/*
 * Holds the server base address and one path suffix for each endpoint. The fields are public,
 * mutable statics, so a value set anywhere is what every later reader sees.
 */
package com.pelnovik.hezisdk.utils;

/**
 * 活动服务器的地址与各接口路径。BASE_URL 由接入方设置（HzSdkManager.init 时插入设备标识）
 */
public class ApiPaths {

    public static String BASE_URL = "";
    public static String TRIGGER_PATH = "/trigger";
    public static String BANNER_PATH = "/banner";
    public static String BANNER_LIST = "/banner/list";
    public static String OPEN_ACTIVITY = "/activity/open";
    public static String CONFIG_PUSH_ID = "/config/push_id";
    public static String DATA_PATH = "/data";
}
