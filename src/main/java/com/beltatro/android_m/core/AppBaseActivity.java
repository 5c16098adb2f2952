package com.beltatro.android_m.core;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import app.di.AppComponent;

import butterknife.ButterKnife;

import com.beltatro.android_m.R;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.LoadingDialogs;
import com.beltatro.android_m.utils.UniqueToast;
import com.beltatro.commonlibrary.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import mvp.BasePresenter;
import mvp.IView;

/**
 * Base of the app's screens. onCreate reads the launch intent (initIntentParams), sets the content
 * layout and binds its views, builds the screen's Dagger component (setupActivityComponent, which
 * sets mPresenter), sets up the views (initViews) and loads the first data (initData); then it
 * checks the permissions the app needs and calls permissionPass once they are granted. The screen
 * is kept on ActivityStack while it lives; onDestroy ends its presenter.
 */
public abstract class AppBaseActivity<P> extends BaseActivity implements IView {

    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;

    /** The data URI the screen was opened with (a deep link), or null. */
    protected Uri mUriData;

    private Dialog mLoadingDialog;
    private boolean mActive;

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /** The content layout; 0 for none (the screen then holds only the base container). */
    protected abstract int getLayoutId();

    protected abstract void initIntentParams(Intent intent);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        mActive = true;
        mUriData = getIntent().getData();
        initIntentParams(getIntent());
        setupContentView(getLayoutId());
        setupActivityComponent(AppLike.getAppComponent());
        initViews(savedInstanceState);
        initData();
        checkPermissions();
    }

    /**
     * Sets the layout (or, for 0, a bare container with id bases_content unless the screen has
     * set its own content) and binds the views.
     */
    protected void setupContentView(int layoutId) {
        if (layoutId != 0) {
            setContentView(layoutId);
        } else if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.bases_content);
            setContentView(container);
        }
        ButterKnife.bind(this);
    }

    /** Puts the first page into the base container. */
    public void loadRootFragment(SupportFragment toFragment) {
        loadRootFragment(R.id.bases_content, toFragment);
    }

    /** A query parameter of the data URI, or null without one. */
    public String getUriDataQueryParameter(String key) {
        return mUriData == null ? null : mUriData.getQueryParameter(key);
    }

    private void checkPermissions() {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.permission_storage), R.drawable.permission_ic_storage));
        items.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                getString(R.string.permission_phone), R.drawable.permission_ic_phone));
        PermissionRequest.with(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(items)
                .message(getString(R.string.permission_cus_msg))
                .animStyle(R.style.PermissionAnimScale)
                .callback(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        permissionPass();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /** The permissions the app needs are granted. */
    protected void permissionPass() {
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogs.createLoadingDialog(this, getString(R.string.bases_loading));
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        UniqueToast.showMessage(this, message);
    }

    /** False once the screen is being destroyed. */
    public boolean isActive() {
        return mActive && !isFinishing();
    }

    public void hideSoftInput(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getWindowToken());
        }
    }

    /** Hides the keyboard and takes the focus off the view. */
    public void hideAndLostFocus(View view) {
        hideSoftInput(view);
        view.clearFocus();
    }

    @Override
    protected void onDestroy() {
        mActive = false;
        hideLoading();
        super.onDestroy();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onDestroy();
        }
        // finish() is a no-op for a screen already finishing. One destroyed without finishing (the
        // system recreates it as a new instance) is only taken off the stack, not finished.
        if (isFinishing()) {
            ActivityStack.finishActivity(this);
        } else {
            ActivityStack.removeActivity(this);
        }
    }
}
