package com.beltatro.commonlibrary.core;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The library's activity base: a Fragmentation SupportActivity. The app's screens extend it
 * through AppBaseActivity.
 */
public abstract class BaseActivity extends SupportActivity {
}
