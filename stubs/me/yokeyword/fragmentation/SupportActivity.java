// Stands in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (not served): an AppCompatActivity hosting a stack of SupportFragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

/**
 * Pages are SupportFragments in one container: loadRootFragment puts the first one there, start
 * and startForResult put the next one over the top page, pop and popTo take them off again, and
 * the back key goes to the top page first (onBackPressedSupport of the fragments), then to
 * onBackPressedSupport here, which pops or, at the root, finishes.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentAnimator = onCreateFragmentAnimator();
    }

    /**
     * The animation of the pages started in this activity, unless a page names its own.
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Puts toFragment over the top page, in that page's container. */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        TransactionHelper.start(fm, TransactionHelper.getTopFragment(fm), toFragment, -1, getFragmentAnimator());
    }

    /** As start; when toFragment is popped, the page under it gets onFragmentResult(requestCode, ..). */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        FragmentManager fm = getSupportFragmentManager();
        TransactionHelper.start(fm, TransactionHelper.getTopFragment(fm), toFragment, requestCode, getFragmentAnimator());
    }

    public void pop() {
        TransactionHelper.pop(getSupportFragmentManager());
    }

    /** Pops the pages above the last fragment of targetFragmentClass, and that one too if includeTargetFragment. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionHelper.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * Calls the callbacks for every SupportFragment of this activity, nested ones included.
     */
    public void registerFragmentLifecycleCallbacks(final FragmentLifecycleCallbacks callbacks) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof SupportFragment) {
                    callbacks.onFragmentAttached((SupportFragment) f);
                }
            }

            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f instanceof SupportFragment) {
                    callbacks.onFragmentCreated((SupportFragment) f, savedInstanceState);
                }
            }

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, android.view.View v, Bundle savedInstanceState) {
                if (f instanceof SupportFragment) {
                    callbacks.onFragmentViewCreated((SupportFragment) f, savedInstanceState);
                }
            }
        }, true);
    }

    @Override
    public void onBackPressed() {
        if (TransactionHelper.dispatchBackPressed(TransactionHelper.getTopFragment(getSupportFragmentManager()))) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Runs when no page took the back key: pops the top page, or finishes at the root page.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
