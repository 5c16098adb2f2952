// Stands in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (not served): a support Fragment with page navigation, results and visibility callbacks.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page of a SupportActivity. start and startForResult open a page over this one in the same
 * container; loadRootFragment, loadMultipleRootFragment, showHideFragment and findFragment work on
 * the pages inside this one (its child fragments). onSupportVisible / onSupportInvisible tell when
 * the page comes into view or leaves it (resume and pause, hide and show, its parent's visibility),
 * onLazyInitView runs once, the first time it comes into view, and onEnterAnimationEnd once its
 * enter animation is over.
 */
public class SupportFragment extends Fragment {

    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterAnimationRunning;
    private boolean enterAnimationEnded;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an enter animation the enter is over once the adding transaction is done.
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (!enterAnimationRunning) {
                        dispatchEnterAnimationEnd();
                    }
                }
            });
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter || nextAnim == 0 || enterAnimationEnded || getActivity() == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        enterAnimationRunning = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                enterAnimationRunning = false;
                dispatchEnterAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supportVisible && !isHidden() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (supportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            boolean visible = !hidden && isParentVisible();
            if (visible != supportVisible) {
                dispatchSupportVisible(visible);
            }
        }
    }

    /** Runs once, the first time the page comes into view, before onSupportVisible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** The page came into view. */
    public void onSupportVisible() {
    }

    /** The page left the view. */
    public void onSupportInvisible() {
    }

    /** The enter animation of the page is over (or it had none and the page is in place). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public final boolean isSupportVisible() {
        return supportVisible;
    }

    /**
     * The animation this page starts with; null leaves it to the activity's getFragmentAnimator.
     */
    protected FragmentAnimator getFragmentAnimator() {
        Activity activity = getActivity();
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).getFragmentAnimator();
        }
        return null;
    }

    /**
     * The back key came to this page; true when it was handled here. By default it is not.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Adds all of toFragments to the container, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        TransactionHelper.showHide(showFragment, hideFragment);
    }

    /** The last added fragment of that class among this page's children, else beside this page. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        T fragment = TransactionHelper.findFragment(getChildFragmentManager(), fragmentClass);
        if (fragment == null && getFragmentManager() != null) {
            fragment = TransactionHelper.findFragment(getFragmentManager(), fragmentClass);
        }
        return fragment;
    }

    /** Opens toFragment over this page. */
    public void start(SupportFragment toFragment) {
        TransactionHelper.start(getFragmentManager(), this, toFragment, -1, hostAnimator());
    }

    /** As start; when toFragment is popped, this page gets onFragmentResult(requestCode, ..). */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        TransactionHelper.start(getFragmentManager(), this, toFragment, requestCode, hostAnimator());
    }

    /**
     * The result handed to the page that started this one with startForResult, when this one is
     * popped. Without a call the result is RESULT_CANCELED with no data.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt(TransactionHelper.ARG_RESULT_CODE, resultCode);
            args.putBundle(TransactionHelper.ARG_RESULT_DATA, bundle);
        }
    }

    /** A page started with startForResult(.., requestCode) was popped. */
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Takes the top page off the stack this page is in. */
    public void pop() {
        TransactionHelper.pop(getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionHelper.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    private FragmentAnimator hostAnimator() {
        Activity activity = getActivity();
        return activity instanceof SupportActivity ? ((SupportActivity) activity).getFragmentAnimator() : null;
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Children follow: they come into view with this page only when shown and resumed.
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children == null) {
            return;
        }
        for (Fragment child : children) {
            if (child instanceof SupportFragment && child.isAdded() && !child.isHidden()) {
                SupportFragment f = (SupportFragment) child;
                if (visible && !f.supportVisible && f.isResumed()) {
                    f.dispatchSupportVisible(true);
                } else if (!visible && f.supportVisible) {
                    f.dispatchSupportVisible(false);
                }
            }
        }
    }

    private void dispatchEnterAnimationEnd() {
        if (enterAnimationEnded) {
            return;
        }
        enterAnimationEnded = true;
        onEnterAnimationEnd(savedState);
    }
}
