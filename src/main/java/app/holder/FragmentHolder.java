/*
 * Wraps one SupportFragment in a public field, which the constructor sets and callers may
 * overwrite.
 */
package app.holder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @description Fragment holder
 */
public class FragmentHolder {
    public SupportFragment fragment;

    public FragmentHolder(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
