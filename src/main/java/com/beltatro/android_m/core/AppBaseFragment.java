/*
 * Gives each page a fixed set-up order and sends loading, title and content calls to the host
 * screen. These calls only work when the host is an AppBaseActivity (for title and content, a
 * TitleBaseActivity); with any other host they do nothing. The presenter made in onCreate outlives
 * the view. onCreateView, and with it initViews and initData, runs again each time the view is
 * rebuilt, while onDestroy ends the presenter once.
 */
package com.beltatro.android_m.core;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.di.AppComponent;

import butterknife.ButterKnife;

import com.beltatro.android_m.utils.UniqueToast;

import me.yokeyword.fragmentation.SupportFragment;
import mvp.BasePresenter;
import mvp.IView;

/**
 * Base of the app's pages (Fragmentation SupportFragment). onCreate builds the page's Dagger
 * component (setupActivityComponent, which sets mPresenter); onCreateView inflates getLayoutId()
 * into rootView, binds the views, then calls initViews and initData, then onFragmentCreated.
 * lazyInit runs the first time the page comes into view. The back key reaches onBackPressed,
 * pages started for a result answer in onFragmentResult. Loading and messages are shown by the
 * host activity.
 */
public abstract class AppBaseFragment<P> extends SupportFragment implements IView, View.OnClickListener {

    /**
     * Log tag: the runtime subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set by setupActivityComponent; ended in onDestroy only if it is a BasePresenter.
     */
    protected P mPresenter;

    /** The hosting activity, set on attach. */
    protected AppBaseActivity mActivity;
    /**
     * Set in onAttach; null before it.
     */
    protected Context context;
    protected View rootView;

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    /** Loads the page's data: once after initViews, and again whenever the page calls it. */
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // mActivity stays null when the host is not an AppBaseActivity, which turns showLoading
        // and hideLoading into no-ops.
        if (context instanceof AppBaseActivity) {
            mActivity = (AppBaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the presenter exists when initViews runs.
        setupActivityComponent(AppLike.getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView, savedInstanceState);
        bindPresenterEntity();
        initData();
        onFragmentCreated(savedInstanceState);
        return rootView;
    }

    /** Hands what initViews read (arguments) to the presenter, before the first data load. */
    protected void bindPresenterEntity() {
    }

    /** The page's view is set up and its first data load started. */
    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyInit();
    }

    /** Runs once, the first time the page comes into view. */
    protected void lazyInit() {
    }

    /** The back key came to this page; true when the page handled it. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false lets Fragmentation handle the back key its default way, such as popping
        // the page.
        return onBackPressed();
    }

    /** The page's error view asked to load again. */
    public void retryLoad() {
    }

    /** The page has nothing to show. */
    protected void showEmptyView() {
    }

    /** The page was pulled down: it loads its data again. */
    public void onRefresh() {
    }

    /** The cart changed: pages showing it load it again. */
    protected void refreshCart() {
    }

    @Override
    public void onClick(View v) {
    }

    public AppBaseActivity getHostActivity() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /** Closes the loading dialog of the host. */
    protected void dismissLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses getActivity rather than mActivity, so messages show under any host while the page
        // is attached; a detached page drops the message.
        if (getActivity() != null) {
            UniqueToast.showMessage(getActivity(), message);
        }
    }

    public void showMessage(int messageRes) {
        // getString needs the page to be attached, and messageRes must be a string resource.
        showMessage(getString(messageRes));
    }

    /** Shows the host's content in place of its error view. */
    protected void showContent() {
        // Only a TitleBaseActivity host has the content, title and title bar used here; other
        // hosts ignore these calls.
        if (mActivity instanceof TitleBaseActivity) {
            ((TitleBaseActivity) mActivity).showActContent();
        }
    }

    public boolean isActive() {
        // Not tied to visibility: a hidden page that is still added counts as active.
        return isAdded() && !isDetached() && !isRemoving();
    }

    /** Sets the title of the host's title bar. */
    protected void setTitle(String title) {
        if (mActivity instanceof TitleBaseActivity) {
            ((TitleBaseActivity) mActivity).setHeaderTitle(title);
        }
    }

    protected void setTitle(int titleRes) {
        setTitle(getString(titleRes));
    }

    /** Shows or hides the host's title bar. */
    protected void setTitleBarVisible(boolean visible) {
        if (mActivity instanceof TitleBaseActivity) {
            ((TitleBaseActivity) mActivity).getTitleHeaderBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Makes the edit text a one-line search box whose keyboard key searches. */
    protected void initEditText(EditText editText) {
        // The keyboard offers the search action only for a single-line field, which is why
        // setSingleLine comes with it.
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A popup of the page (picker, wheel) closed, by a pick or by cancel. */
    protected void onPopupDismissed() {
    }

    /** A child page was loaded in place of the input: the keyboard goes away. */
    protected void onChildFragmentLoaded() {
        hideSoftInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and only for a BasePresenter; another presenter type is left
        // as is.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onDestroy();
        }
    }
}
