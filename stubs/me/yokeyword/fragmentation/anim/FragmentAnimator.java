// Stands in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (not served): the four fragment transition animations.
package me.yokeyword.fragmentation.anim;

/**
 * The enter, exit, pop-enter and pop-exit animation resources of a fragment transaction; 0 means
 * no animation.
 */
public class FragmentAnimator {
    /**
     * This stub is not Parcelable, unlike Fragmentation's FragmentAnimator.
     */
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
