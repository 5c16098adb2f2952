// Part of the stand-in for Fragmentation (me.yokeyword.fragmentation, not served): the fragment transactions behind SupportActivity and SupportFragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Every fragment is added under its class name as tag (findFragment looks it up by that). Every
 * started page, and every single root, is a back stack entry named after its class plus a unique
 * suffix, kept in the page's arguments. A page started for a result keeps the page that started
 * it as its target fragment and its result in its arguments; the result is handed to the target
 * when the page is popped.
 */
final class TransactionHelper {

    static final String ARG_ENTRY = "fragmentation_arg_entry";
    static final String ARG_FOR_RESULT = "fragmentation_arg_for_result";
    static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    static final String ARG_RESULT_DATA = "fragmentation_arg_result_data";

    private TransactionHelper() {
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = to.getClass().getName();
        String entry = newEntry(to);
        fm.beginTransaction()
                .add(containerId, to, tag)
                .addToBackStack(entry)
                .commit();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            SupportFragment to = tos[i];
            ensureArguments(to);
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commit();
    }

    static void showHide(SupportFragment show, SupportFragment hide) {
        FragmentManager fm = show.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null && hide != show) {
            ft.hide(hide);
        }
        ft.commit();
    }

    /**
     * Adds to in the container of from and hides from; requestCode below 0 means no result is
     * wanted. defaultAnimator is used when the new page names none.
     */
    static void start(FragmentManager fm, SupportFragment from, SupportFragment to, int requestCode,
                      FragmentAnimator defaultAnimator) {
        String tag = to.getClass().getName();
        String entry = newEntry(to);
        Bundle args = to.getArguments();
        if (requestCode >= 0) {
            args.putBoolean(ARG_FOR_RESULT, true);
            to.setTargetFragment(from, requestCode);
        }
        FragmentAnimator animator = to.getFragmentAnimator();
        if (animator == null) {
            animator = defaultAnimator;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(from.getId(), to, tag)
                .hide(from)
                .addToBackStack(entry)
                .commit();
    }

    static void pop(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return;
        }
        List<Result> results = collectResults(fm, count - 1);
        fm.popBackStackImmediate();
        deliverResults(results);
    }

    /**
     * Pops every page above the last one of targetClass, and that page too when includeTarget.
     */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        String prefix = targetClass.getName() + "@";
        int index = -1;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name != null && name.startsWith(prefix)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        int first = includeTarget ? index : index + 1;
        if (first >= fm.getBackStackEntryCount()) {
            return;
        }
        List<Result> results = collectResults(fm, first);
        fm.popBackStackImmediate(fm.getBackStackEntryAt(first).getId(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        deliverResults(results);
    }

    /**
     * The page on top: the one of the last back stack entry, else the last shown SupportFragment.
     */
    static SupportFragment getTopFragment(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            SupportFragment f = findByEntry(fm, fm.getBackStackEntryAt(count - 1).getName());
            if (f != null && !f.isHidden()) {
                return f;
            }
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(f) ? (T) f : null;
    }

    /**
     * Offers the back press to the top page, its own top child first.
     */
    static boolean dispatchBackPressed(SupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.isAdded() && dispatchBackPressed(getTopFragment(fragment.getChildFragmentManager()))) {
            return true;
        }
        return fragment.onBackPressedSupport();
    }

    private static Bundle ensureArguments(SupportFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    private static String newEntry(SupportFragment fragment) {
        String entry = fragment.getClass().getName() + "@" + UUID.randomUUID();
        ensureArguments(fragment).putString(ARG_ENTRY, entry);
        return entry;
    }

    private static SupportFragment findByEntry(FragmentManager fm, String entry) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null || entry == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (f instanceof SupportFragment && f.getArguments() != null
                    && entry.equals(f.getArguments().getString(ARG_ENTRY))) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** What the pages of the back stack entries from index first up owe their starters. */
    private static List<Result> collectResults(FragmentManager fm, int first) {
        List<Result> results = new ArrayList<>();
        for (int i = fm.getBackStackEntryCount() - 1; i >= first; i--) {
            SupportFragment f = findByEntry(fm, fm.getBackStackEntryAt(i).getName());
            if (f == null || !f.getArguments().getBoolean(ARG_FOR_RESULT)
                    || !(f.getTargetFragment() instanceof SupportFragment)) {
                continue;
            }
            Bundle args = f.getArguments();
            results.add(new Result((SupportFragment) f.getTargetFragment(), f.getTargetRequestCode(),
                    args.getInt(ARG_RESULT_CODE, SupportFragment.RESULT_CANCELED),
                    args.getBundle(ARG_RESULT_DATA)));
        }
        return results;
    }

    /** Hands each result to its starter if that page is still there. */
    private static void deliverResults(List<Result> results) {
        for (Result r : results) {
            if (r.target.isAdded()) {
                r.target.onFragmentResult(r.requestCode, r.resultCode, r.data);
            }
        }
    }

    private static final class Result {
        final SupportFragment target;
        final int requestCode;
        final int resultCode;
        final Bundle data;

        Result(SupportFragment target, int requestCode, int resultCode, Bundle data) {
            this.target = target;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
