// Stand-in for Getui SDK com.igexin.sdk.PushManager: there is no Getui service, so initialising only starts the app's push service (the host the SDK runs in), and registering the intent service and binding aliases send nothing and answer nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service; no client id ever comes of it. */
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentService) {
    }

    /** The alias is not bound: there is no service to bind it with. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** The alias is not unbound: there is no service to unbind it with. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }
}
