package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltatro.android_m.R;

import java.lang.ref.WeakReference;

/**
 * Base of the app's dialogs: the subclass builds its view in onCreateView (called once, when the
 * dialog is first created) and wires it in setUiBeforShow (called each time before it shows).
 * widthScale and heightScale size the window as a part of the screen (width 0.88 by default,
 * height to fit the content), setGravity places it (centre by default).
 */
public abstract class BaseDialog extends android.app.Dialog {

    /**
     * Subclasses read the context through get() when they build or set up their views.
     */
    protected WeakReference<Context> context;
    protected DisplayMetrics mDisplayMetrics;
    protected float mWidthScale = 0.88f;
    protected float mHeightScale;
    protected int mGravity = Gravity.CENTER;
    protected boolean mIsMove = true;
    protected int mAnimStyle = R.style.BasesDialogAnimCenter;

    public BaseDialog(Context context) {
        super(context, R.style.BasesDialog);
        this.context = new WeakReference<>(context);
        // Taken once, here; the window size in onStart and dp2px both use these metrics.
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    /** The dialog's view. */
    public abstract View onCreateView();

    /** Sets up the view before each show; the return value is not used. */
    public abstract boolean setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per dialog instance, so the view and the subclass's view fields are
        // built once and reused on every later show.
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before the window is sized and on every show, so setters called between two shows
        // take effect on the next one.
        setUiBeforShow();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // 0 means WRAP_CONTENT; otherwise a part of the screen, e.g. 1080 px wide × 0.88 = 950 px
        // (950.4 cut down).
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.heightPixels * mHeightScale);
        window.setLayout(width, height);
        window.setGravity(mGravity);
        // ADJUST_PAN shifts the window so the focused field stays above the keyboard;
        // ADJUST_NOTHING leaves it where it is.
        window.setSoftInputMode(mIsMove ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 0 keeps the animation of the theme.
        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle);
        }
    }

    /** The window width as a part of the screen width; 0 fits the content. */
    public BaseDialog widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return this;
    }

    /** The window height as a part of the screen height; 0 fits the content. */
    public BaseDialog heightScale(float heightScale) {
        this.mHeightScale = heightScale;
        return this;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    /** Whether the window moves up for the soft keyboard. */
    public void setIsMove(boolean isMove) {
        this.mIsMove = isMove;
    }

    /** Shows the dialog with the window animation style animStyle. */
    public void show(int animStyle) {
        // Kept in the field, so later plain show() calls reuse this style.
        this.mAnimStyle = animStyle;
        show();
    }

    /** dp to px on this screen. */
    protected int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive dp, e.g. 3 dp × 2.75
        // = 8.25 → 8.
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }
}
