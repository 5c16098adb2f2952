// Stand-in for Getui SDK com.igexin.sdk.GTIntentService: the base of the app's service that Getui hands client ids and messages to; with no Getui service nothing is ever handed over.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /** Getui hands the client id here once registered; with no Getui service it never does. */
    public void onReceiveClientId(Context context, String clientid) {
    }

    /** Getui hands each pass-through message here; with no Getui service it never does. */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
