// Stands in for Fragmentation's me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks (not served): hears SupportFragments attach, get created and get their views.
package me.yokeyword.fragmentation.helper;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Registered with SupportActivity.registerFragmentLifecycleCallbacks; hears every SupportFragment
 * of the activity, nested ones included. Override what is needed.
 */
public abstract class FragmentLifecycleCallbacks {

    public void onFragmentAttached(SupportFragment fragment) {
    }

    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
    }

    /** The fragment's view is created and bound (its onCreateView has returned). */
    public void onFragmentViewCreated(SupportFragment fragment, Bundle savedInstanceState) {
    }
}
