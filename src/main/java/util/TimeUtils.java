package util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as text, and the relative time shown under comments.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        // A fresh formatter per call, so no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * How long ago the time was: "刚刚" under a minute, then minutes, hours and days, and the
     * date itself from 30 days on.
     */
    public static String getFriendText(Context context, long time) {
        // A time in the future gives a negative diff, which falls under MINUTE and shows "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return getFallbackText();
        } else if (diff < HOUR) {
            // Integer division truncates, so 119 seconds shows "1分钟前".
            return (diff / MINUTE) + "分钟前";
        } else if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        } else if (diff < 30 * DAY) {
            return (diff / DAY) + "天前";
        }
        // From 30 days on, the date shows in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * Text shown when a time is missing or can't be read.
     */
    public static String getFallbackText() {
        return "刚刚";
    }
}
