/*
 * Service that offers no binding, since onBind returns null, and returns START_STICKY so the
 * system restarts it after its process is killed.
 */
package com.beltatro.android_m.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务的宿主Service（PushManager.initialize 时传入），在 :pushservice 进程中运行
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
