package com.beltatro.android_m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions: with(context).title(..).permissions(..).message(..).animStyle(..)
 * .callback(cb). When all of them are granted already, cb.onFinish runs at once; otherwise
 * PermissionActivity shows the title, the message and the missing permissions, then asks the
 * system for them and tells cb the outcome.
 */
public class PermissionRequest {

    /** The callback of the request PermissionActivity is showing. */
    static PermissionCallback sCallback;

    private final Context context;
    private String title;
    private String message;
    /**
     * Empty by default, so callback with no permissions calls onFinish at once.
     */
    private List<PermissionItem> items = new ArrayList<>();
    private int animStyle;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest title(String title) {
        this.title = title;
        return this;
    }

    public PermissionRequest permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public PermissionRequest message(String message) {
        this.message = message;
        return this;
    }

    /** The window animation style of the request dialog. */
    public PermissionRequest animStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public void callback(PermissionCallback callback) {
        ArrayList<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            // Only missing items are shown and asked for; ones already granted never reach the
            // callback.
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        // Only one request at a time: a second request before the screen reads this replaces the
        // first callback.
        sCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_TITLE, title);
        intent.putExtra(PermissionActivity.EXTRA_MESSAGE, message);
        intent.putExtra(PermissionActivity.EXTRA_ANIM_STYLE, animStyle);
        // Must be an ArrayList here, since it goes in as a Serializable extra.
        intent.putExtra(PermissionActivity.EXTRA_ITEMS, missing);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
