/*
 * Posts and launches push-notification content: it builds system notifications whose taps open an
 * activity or send a broadcast, starts the target activity directly, and forwards raw push data to
 * a shared Handler. showNotification and startTargetActivity make the same choice: a plain intent
 * when the caller is an Activity or the target is SplashActivity, otherwise a TaskStackBuilder
 * back stack built from the target's parent activities. Each public action catches every exception
 * and reports failure as false rather than throwing. The ROM checks read system properties through
 * getSystemProperty, gated by the shared skipRomCheck flag.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.push.receiver.NotificationBroadcastReceiver;
import com.beltatro.android_m.vp.splash.SplashActivity;

import util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PushNotifier {
    static int romCacheState = -1;
    /**
     * Starts true, so the Huawei property lookup is skipped until package code sets it to false;
     * disableRomCheck only ever sets it back to true.
     */
    static boolean skipRomCheck = true;

    public PushNotifier() {

    }

    /**
     * Returns true only when some running process has this process's pid and a name equal to the
     * package name, which is the default name of an app's main process; a process with a ":suffix"
     * name gets false.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        List processInfos = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        Iterator iterator = processInfos.iterator();

        ActivityManager.RunningAppProcessInfo info;
        // Walks the list until both the pid and the name match; running out of entries ends the
        // search with false.
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            info = (ActivityManager.RunningAppProcessInfo)iterator.next();
        } while(info.pid != myPid || !packageName.equals(info.processName));

        return true;
    }


    public static boolean isXiaomiRom() {
        return false;
    }

    public static boolean isHuaweiRom() {
        boolean isHuawei = false;

        // While the check is skipped, no getprop process is started and the result is false.
        if( !skipRomCheck ) {
            String emuiVersionName = getSystemProperty(PushConstants.EMUI_VERSION_PROP);
            // Any non-empty value for the EMUI property counts as Huawei; null from a failed read
            // or an empty line counts as not Huawei.
            if(!TextUtils.isEmpty(emuiVersionName)) {
                DebugLog.log("ROM",emuiVersionName);
                isHuawei = true;
            }
        }


        return isHuawei;
    }

    /**
     * Runs the getprop shell command and returns only the first line of its output. This is null
     * when the read throws an IOException or when the command prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("dingyi", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("dingyi", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }



    /*  显示通知，点击后打开 targetActivity，
        param 不为空时作为 "param" 参数传递
     */
    public static boolean showNotification(Context context,String title, String content, String param,Class targetActivity) {

        boolean success = true;
        try {

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Auto-cancel removes the notification once it is tapped; the vibration pattern is
            // off/on/off in milliseconds.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.push_small)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSound(notificationSound)
                    .setVibrate(new long[] {500,500,500})
                    .setAutoCancel(true);

            Intent intentActivity = new Intent(context, targetActivity);
            if( !TextUtils.isEmpty(param) )
                intentActivity.putExtra(PushConstants.KEY_PARAM,param);


            // An Activity caller, or the splash screen as target, gets a single-activity
            // PendingIntent with no synthesized back stack.
            if( context instanceof Activity || targetActivity == SplashActivity.class) {

                Intent i = new Intent(context, targetActivity);
                // Passes intentActivity, which carries the param extra. Uptime millis serve as the
                // request code so successive notifications rarely share a PendingIntent, and
                // FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras.
                PendingIntent pi = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intentActivity,
                        PendingIntent.FLAG_UPDATE_CURRENT);
               builder.setContentIntent(pi);
            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Adds the parent chain declared for targetActivity, so Back from the opened
                // screen returns through those parents instead of leaving the app.
                stackBuilder.addParentStack(targetActivity);
                int requestID = (int) SystemClock.uptimeMillis();
                stackBuilder.addNextIntent(intentActivity);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(resultPendingIntent);
            }

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A random id makes each call post a separate notification instead of replacing the
            // previous one.
            notificationManager.notify( new Random().nextInt(), builder.build());


        } catch( Exception e ) {
            success = false;
        }

        return success;
    }

    /**
     * Tap and dismiss go to NotificationBroadcastReceiver as broadcasts rather than opening an
     * activity. notificationId is both the notify id, so a repeat with the same id replaces the
     * shown notification, and the "type" extra the receiver gets.
     */
    public static boolean showActionNotification(Context context,int notificationId,String title, String content, String url,String maction,String mactionType) {
        boolean success = true;
        try {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //点击事件
            Intent intent = new Intent(context,NotificationBroadcastReceiver.class);
            intent.setAction("notification_clicked");
            intent.putExtra("type", notificationId);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("action", maction);
            intent.putExtra("actiontype", mactionType);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            PendingIntent piClick = PendingIntent.getBroadcast(context,(int) SystemClock.uptimeMillis(),intent,PendingIntent.FLAG_ONE_SHOT);
            //取消事件
            Intent canceledIntent = new Intent(context,NotificationBroadcastReceiver.class);
            canceledIntent.setAction("notification_cancelled");
            canceledIntent.putExtra("type", notificationId);
            PendingIntent piCanceld = PendingIntent.getBroadcast(context, 0, canceledIntent, PendingIntent.FLAG_ONE_SHOT);


            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.push_small)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVibrate(new long[] {500,500,500})
                    .setSound(notificationSound)
                    .setContentIntent(piClick)
                    .setDeleteIntent(piCanceld)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify( notificationId, builder.build());

        } catch( Exception e ) {
            success = false;
        }

        return success;
    }

    /**
     * Opens targetActivity now, choosing between a single launch and a parent back stack in the
     * same way as showNotification.
     */
    public static boolean startTargetActivity(Context context, String param, Class targetActivity) {
        boolean success = true;
        try {
            Intent intent = new Intent(context, targetActivity);
            if( !TextUtils.isEmpty(param) )
                intent.putExtra(PushConstants.KEY_PARAM,param);

            if( context instanceof Activity || targetActivity == SplashActivity.class) {
                if( targetActivity != context.getClass() ) {

                }
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, for example when the caller is a service or a receiver.
                if( !(context instanceof Activity) )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(targetActivity);
                stackBuilder.addNextIntent(intent);
                // Launches the parents and the target together, with the target on top.
                stackBuilder.startActivities();
            }

        } catch( Exception e) {
            success = false;
        }

        return success;
    }
    public static void sendNotifyMessage(String data, int type){
        Log.e("noti_data",data);
        // Takes a pooled Message; what carries the type and obj carries the raw data for the
        // handler supplied by AppLike's app component.
        Message msg=Message.obtain();
        msg.what = type;
        msg.obj=data;
        AppLike.getAppComponent().provideHandler().sendMessage(msg);

    }
    public static void disableRomCheck() {
        skipRomCheck = true;
    }
}
