// Stands in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator (not served): pages slide in from the right.
package me.yokeyword.fragmentation.anim;

import com.beltatro.android_m.R;

/**
 * The new page slides in from the right while the old one moves left; popping runs it backwards.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.fragmentation_h_enter, R.anim.fragmentation_h_exit,
                R.anim.fragmentation_h_pop_enter, R.anim.fragmentation_h_pop_exit);
    }
}
