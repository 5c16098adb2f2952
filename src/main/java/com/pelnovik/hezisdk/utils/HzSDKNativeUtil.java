/*
 * Loads the native library once, when the class is initialised, and exposes two strings from it.
 * If loading fails for any reason, both getters return null instead of calling the native methods,
 * which would throw UnsatisfiedLinkError.
 */
package com.pelnovik.hezisdk.utils;

/**
 * 请求加密用的密钥与向量，保存在SDK的native库中。
 * 库未加载时返回null（请求不加密发送）。
 */
public class HzSDKNativeUtil {

    private static boolean loaded;

    static {
        try {
            System.loadLibrary("hezisdk");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    public static String getKey() {
        return loaded ? nativeKey() : null;
    }

    public static String getPsw() {
        return loaded ? nativePsw() : null;
    }

    private static native String nativeKey();

    private static native String nativePsw();
}
