package com.beltatro.android_m.push.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.pelnovik.hezisdk.enums.HzSDKPushType;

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
        HzSdkManager.getInstance().registerPushId(clientid, HzSDKPushType.GeTui.getType());
    }
}
