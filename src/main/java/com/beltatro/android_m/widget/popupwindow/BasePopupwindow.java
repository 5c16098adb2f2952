/*
 * Base popup that can dim the host activity while it is shown and restores it when the popup
 * closes. The activity is held through a weak reference. Both show paths and onDismiss read that
 * reference and skip the window change if the activity has been collected. A caller sets
 * halfTranslate before showing, and the single selection listener is told when the popup closes.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.beltatro.android_m.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;

public class BasePopupwindow extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Raw-typed so subclasses can pass any BaseWrapWheelString item to callBackSelectedItem; a
     * null value means no callbacks are made.
     */
    protected OnSelectedListener mLisetener;

    public void setLisetener(OnSelectedListener mLisetener) {
        this.mLisetener = mLisetener;
    }

    private boolean halfTranslate;      // 半透背景

    public interface OnSelectedListener<T extends BaseWrapWheelString> {

        void callBackSelectedItem(T t);

        void dismiss();
    }

    /**
     * 弹出背景压暗
     */
    public void setHalfTranslate(boolean halfTranslate) {
        this.halfTranslate = halfTranslate;
    }

    WeakReference<Activity> activityWeakReference;

    public BasePopupwindow(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        // Registers itself so onDismiss runs on every close; a later setOnDismissListener call
        // would replace it and skip both the alpha restore and the listener notice.
        setOnDismissListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (halfTranslate && activityWeakReference.get() != null) {
            WindowManager.LayoutParams lp = activityWeakReference.get().getWindow().getAttributes();
            lp.alpha = 0.5f;
            activityWeakReference.get().getWindow().setAttributes(lp);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (halfTranslate && activityWeakReference.get() != null) {
            WindowManager.LayoutParams lp = activityWeakReference.get().getWindow().getAttributes();
            lp.alpha = 0.5f;
            activityWeakReference.get().getWindow().setAttributes(lp);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {
        // Restores full opacity whether or not dimming was on, so a popup shown with halfTranslate
        // false also resets the activity's alpha to 1.
        if (activityWeakReference.get() != null) {
            WindowManager.LayoutParams lp = activityWeakReference.get().getWindow().getAttributes();
            lp.alpha = 1f;
            activityWeakReference.get().getWindow().setAttributes(lp);
        }
        if (mLisetener != null) {
            mLisetener.dismiss();
        }
    }
}
