package com.beltatro.android_m.widget.pulltorefresh;

import android.view.View;

/**
 * Handler that allows a pull while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * frame and header are not looked at; a null content never allows a pull.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The content can be pulled down only when it can no longer scroll up itself.
        return content != null && !content.canScrollVertically(-1);
    }
}
