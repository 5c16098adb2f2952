package com.beltatro.android_m.aysnctask;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * 启动页任务: keeps the splash image on screen for SPLASH_TIME off the main thread, then calls
 * back on the main thread. A cancelled task (back press, splash destroyed) never calls back.
 */
public class SplashTask extends AsyncTask<Void, Void, Void> {

    /** How long the splash shows, in milliseconds. */
    private static final long SPLASH_TIME = 2000;

    private final Callback callback;

    public SplashTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        long start = SystemClock.uptimeMillis();
        // Sleeps again for the rest when woken early, so the splash lasts the full 2000 ms of
        // uptime.
        while (!isCancelled() && SystemClock.uptimeMillis() - start < SPLASH_TIME) {
            try {
                Thread.sleep(SPLASH_TIME - (SystemClock.uptimeMillis() - start));
            } catch (InterruptedException e) {
                // cancel(true) interrupts the sleep and ends the wait at once.
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With a null callback the task just ends.
        if (!isCancelled() && callback != null) {
            callback.onFinish();
        }
    }

    public interface Callback {
        void onFinish();
    }
}
