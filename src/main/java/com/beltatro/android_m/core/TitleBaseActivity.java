package com.beltatro.android_m.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.TitleHeaderBar;

/**
 * A screen under a title bar. The base layout holds the bar, the content container (the screen's
 * own layout goes in there; with getLayoutId() 0 it stays empty for loadRootFragment) and an
 * error view whose tap calls retry. getTitleBarStyle picks the bar: TITLE_STYLE_NONE (1) for a
 * full screen without bar, TITLE_STYLE_SEARCH (5) for screens with their own search bar (no title
 * bar), TITLE_STYLE_NORMAL (6, the default) for the bar with a back button.
 */
public abstract class TitleBaseActivity<P> extends AppBaseActivity<P> {

    public static final int TITLE_STYLE_NONE = 1;
    public static final int TITLE_STYLE_SEARCH = 5;
    public static final int TITLE_STYLE_NORMAL = 6;

    protected TitleHeaderBar mTitleHeaderBar;
    private View mContentView;
    private View mErrorView;
    private boolean mTrackScreen = true;

    @Override
    protected void setupContentView(int layoutId) {
        // The base layout goes in first; the screen's layout is then inflated into bases_content.
        setContentView(R.layout.bases_activity_title);
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.bases_title_header_bar);
        mContentView = findViewById(R.id.bases_content);
        mErrorView = findViewById(R.id.bases_error);
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, (ViewGroup) mContentView, true);
        }
        // Binds only after the inflate, so the screen's own views are found.
        ButterKnife.bind(this);
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        // Every value other than NONE and SEARCH shows the bar, including values outside the three
        // constants.
        switch (getTitleBarStyle()) {
            case TITLE_STYLE_NONE:
                // Only NONE hides the status bar; SEARCH keeps it and only hides the title bar.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                hideTitleBar();
                break;
            case TITLE_STYLE_SEARCH:
                hideTitleBar();
                break;
            default:
                mTitleHeaderBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The title bar style: TITLE_STYLE_NONE, TITLE_STYLE_SEARCH or TITLE_STYLE_NORMAL. */
    protected int getTitleBarStyle() {
        return TITLE_STYLE_NORMAL;
    }

    public TitleHeaderBar getTitleHeaderBar() {
        return mTitleHeaderBar;
    }

    /**
     * mTitleHeaderBar is set in setupContentView, so calling this before then throws a
     * NullPointerException.
     */
    public void setHeaderTitle(String title) {
        mTitleHeaderBar.setTitle(title);
    }

    public void setHeaderTitle(int titleRes) {
        setHeaderTitle(getString(titleRes));
    }

    public void hideTitleBar() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    /** Shows the content in place of the error view. */
    public void showActContent() {
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    /** Shows the error view in place of the content; a tap on it calls retry. */
    public void showActError() {
        mContentView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** The error view was tapped: load again. */
    protected void retry() {
    }

    /** Whether onResume reports the screen to the tracker (on by default). */
    public void setTrackScreen(boolean trackScreen) {
        this.mTrackScreen = trackScreen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTrackScreen) {
            // Reads the bar's text even when the bar is hidden, and reports it on every resume, so
            // coming back to the screen reports it again.
            CharSequence title = ((TextView) mTitleHeaderBar.findViewById(R.id.title_header_title)).getText();
            TrackerUtils.trackScreen(title == null ? "" : title.toString(), getClass().getSimpleName());
        }
    }
}
