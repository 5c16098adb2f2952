/*
 * Receives the GeTui callbacks: the client id is forwarded to HzSdkManager, and a pass-through
 * payload is turned into text and handed to PushNotifier as a message-type push.
 */
package com.beltatro.android_m.push.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelnovik.hezisdk.enums.HzSDKPushType;

import app.push.PushConstants;
import app.push.PushNotifier;
import app.sdk.HzSdkManager;
import util.DebugLog;

/**
 * 接收个推的clientid与透传消息（PushManager.registerPushIntentService 时传入）
 */
public class GTCustomIntentService extends GTIntentService {

    private static final String TAG = "GTCustomIntentService";

    /**
     * clientid 登记给活动SDK，用于它的推送
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        DebugLog.log(TAG, "clientid: " + clientid);
        // The type code tells HzSdkManager that the id comes from GeTui.
        HzSdkManager.getInstance().registerPushId(clientid, HzSDKPushType.GeTui.getType());
    }

    /**
     * 透传消息交给主线程的Handler，由PushHelper转成通知
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // new String(byte[]) decodes the payload with the platform default charset.
        PushNotifier.sendNotifyMessage(new String(msg.getPayload()), PushConstants.TYPE_MESSAGE);
    }
}
