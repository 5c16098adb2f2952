/*
 * Keeps one lazily created LocationClient and at most one registered listener in static fields;
 * every request swaps in the new listener and starts the client.
 */
package com.beltatro.android_m.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltatro.android_m.core.AppLike;

/**
 * One Baidu LocationClient for the app: requestLocation starts it for a listener, stopLocation
 * stops it and drops the listeners.
 */
public class LocationManager {

    private static LocationClient client;
    private static BDLocationListener listener;

    private LocationManager() {
    }

    public static void requestLocation(BDLocationListener locationListener) {
        if (client == null) {
            client = new LocationClient(AppLike.getContext());
        }
        // Unregistering the old listener first means a new request replaces the listener receiving
        // fixes rather than adding a second one.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.registerLocationListener(listener);
        client.start();
    }

    public static void stopLocation() {
        // Stopping before any request is a no-op.
        if (client == null) {
            return;
        }
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            listener = null;
        }
        client.stop();
    }
}
