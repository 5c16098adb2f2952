package com.beltatro.android_m.vp.main.store;

import mvp.IPresenter;

/**
 * What the mall chooser's list (MallSelectAdapter) binds to. The list is shown without one, so no
 * member is needed.
 */
public interface MallSelectType extends IPresenter {
}
