/*
 * Shows a full-width bottom dialog with three buttons: take a photo, pick one, or cancel. The
 * caller's listener, given at construction, is attached in setUiBeforShow to both the camera and
 * photo buttons, so it must tell them apart by view id and must dismiss the dialog itself; only
 * cancel dismisses from inside.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.beltatro.android_m.R;

public class PickPhotoDialog extends BaseDialog {
    private Button item_popupwindows_camera;
    private Button item_popupwindows_cancel;
    private Button item_popupwindows_Photo;
    View.OnClickListener itemsOnclick;

    public PickPhotoDialog(Context context, View.OnClickListener itemsOnclick) {
        super(context);
        this.itemsOnclick = itemsOnclick;

    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.item_popupwindows, null);
        item_popupwindows_camera = inflate.findViewById(R.id.item_popupwindows_camera);
        item_popupwindows_cancel = inflate.findViewById(R.id.item_popupwindows_cancel);
        item_popupwindows_Photo = inflate.findViewById(R.id.item_popupwindows_Photo);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both action buttons share one listener, and the dialog does not dismiss after either of
        // them.
        item_popupwindows_camera.setOnClickListener(itemsOnclick);
        item_popupwindows_Photo.setOnClickListener(itemsOnclick);
        return false;
    }
}
