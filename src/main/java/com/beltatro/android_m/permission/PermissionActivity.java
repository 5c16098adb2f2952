/*
 * The callback is handed over through the static PermissionRequest.sCallback, which onCreate takes
 * and clears; across a configuration change it travels through onRetainNonConfigurationInstance
 * instead. Items, title, message and animation come from intent extras. Each permission gets
 * onGuarantee or onDeny, onFinish is sent only when every one is granted, and closing the dialog
 * sends onClose. Whichever way, the screen finishes.
 */
package com.beltatro.android_m.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

import java.util.List;

/**
 * The screen of a PermissionRequest: a dialog with the title, the message and the permissions to
 * grant; its button asks the system for them, its close button (or back) gives up. The outcome
 * goes to the request's callback and the screen finishes.
 */
public class PermissionActivity extends Activity {

    /**
     * Extra keys for the title, message, window animation and serialized PermissionItem list read
     * by this screen.
     */
    static final String EXTRA_TITLE = "permission_title";
    static final String EXTRA_MESSAGE = "permission_message";
    static final String EXTRA_ANIM_STYLE = "permission_anim_style";
    static final String EXTRA_ITEMS = "permission_items";

    /**
     * Marks this screen's request so onRequestPermissionsResult ignores results with other codes.
     */
    private static final int REQUEST_CODE = 0x71;

    private List<PermissionItem> items;
    private PermissionCallback callback;
    private Dialog dialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        // A recreated screen gets its callback from the previous instance, since the static slot
        // was already cleared on the first onCreate.
        callback = retained != null ? (PermissionCallback) retained : PermissionRequest.sCallback;
        // Cleared at once so a later request cannot pick up this callback.
        PermissionRequest.sCallback = null;
        items = (List<PermissionItem>) getIntent().getSerializableExtra(EXTRA_ITEMS);
        // Without items or a callback the screen ends with no callback call at all.
        if (items == null || items.isEmpty() || callback == null) {
            finish();
            return;
        }
        showRequestDialog();
    }

    private void showRequestDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.bases_permission_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.permission_title);
        TextView message = (TextView) view.findViewById(R.id.permission_message);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.permission_list);
        String titleText = getIntent().getStringExtra(EXTRA_TITLE);
        String messageText = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(messageText)) {
            message.setText(messageText);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PermissionItem item : items) {
            // Inflated without attaching so each row takes list's layout params, then added in
            // item order.
            View row = inflater.inflate(R.layout.bases_permission_item, list, false);
            ((ImageView) row.findViewById(R.id.permission_icon)).setImageResource(item.permissionIconRes);
            ((TextView) row.findViewById(R.id.permission_name)).setText(item.permissionName);
            list.addView(row);
        }

        dialog = new Dialog(this, R.style.BasesDialog);
        // The dialog is 80% of the screen width: on a 1080-pixel-wide screen, 864 pixels.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        int animStyle = getIntent().getIntExtra(EXTRA_ANIM_STYLE, 0);
        // 0 means no animation was given; the window's default is kept.
        if (animStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
        // Only the back key cancels; touching outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                close();
            }
        });
        view.findViewById(R.id.permission_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so onClose is sent once.
                dialog.dismiss();
                close();
            }
        });
        view.findViewById(R.id.permission_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Permissions are asked in item order, so the index in the callbacks matches the
                // dialog's rows.
                String[] permissions = new String[items.size()];
                for (int i = 0; i < permissions.length; i++) {
                    permissions[i] = items.get(i).permission;
                }
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions, REQUEST_CODE);
            }
        });
        dialog.show();
    }

    private void close() {
        callback.onClose();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result, such as from an interrupted request, leaves allGranted false: there is
        // no onFinish and no onClose, and the screen just finishes.
        boolean allGranted = grantResults.length > 0 && grantResults.length == permissions.length;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], i);
            } else {
                allGranted = false;
                callback.onDeny(permissions[i], i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        }
        finish();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Keeps the callback for the instance recreated after a configuration change.
        return callback;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
