// Stands in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultNoAnimator (not served): switches without animation.
package me.yokeyword.fragmentation.anim;

/**
 * Fragments appear and disappear at once.
 */
public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
