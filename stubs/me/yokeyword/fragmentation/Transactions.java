// Part of the Fragmentation stand-in (me.yokeyword.fragmentation, not served by the registries
// here): the page stack on an androidx FragmentManager, shared by SupportActivity and
// SupportFragment. Every page is added to its container under its class name as tag and as
// back-stack entry name; a start hides the page it covers; pop and popTo use the back stack.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class Transactions {
    static final String TAG = "Fragmentation";
    /** Argument key holding the id of the container a page was put into. */
    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private Transactions() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /** The first page: added to the container and the back stack, without animation. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment toFragment = (Fragment) to;
        bindContainer(toFragment, containerId);
        String tag = tagOf(toFragment);
        fm.beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, int containerId, ISupportFragment to, int launchMode) {
        Fragment toFragment = (Fragment) to;
        Fragment top = topPage(fm);
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            if (top != null && top.getClass() == toFragment.getClass()) {
                return;
            }
            if (launchMode == ISupportFragment.SINGLETASK && findPage(fm, toFragment.getClass()) != null) {
                popTo(fm, toFragment.getClass(), false, null);
                return;
            }
        }
        bindContainer(toFragment, containerId);
        String tag = tagOf(toFragment);
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, toFragment, tag);
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /** Pops the pages above the newest page of that class (and that page too when includeTarget). */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        String tag = target.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (tag.equals(entry.getName())) {
                fm.popBackStack(entry.getId(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                if (afterPop != null) {
                    // The pop runs on the main looper's queue; this runs after it.
                    new Handler(Looper.getMainLooper()).post(afterPop);
                }
                return;
            }
        }
        if (Fragmentation.isDebug()) {
            Log.e(TAG, "Pop failure! Can't find FragmentTag:" + tag + " in the FragmentManager's Stack.");
        }
    }

    /** The newest page of exactly that class, or null. */
    @SuppressWarnings("unchecked")
    static <T> T findPage(FragmentManager fm, Class<T> cls) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == cls) {
                return (T) f;
            }
        }
        return null;
    }

    /** The newest page of the stack. */
    static Fragment topPage(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && !f.isRemoving()) {
                return f;
            }
        }
        return null;
    }

    /** The visible page deepest in the tree under fm, or fallback when there is none. */
    static ISupportFragment activePage(FragmentManager fm, ISupportFragment fallback) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && ((ISupportFragment) f).isSupportVisible()) {
                return activePage(f.getChildFragmentManager(), (ISupportFragment) f);
            }
        }
        return fallback;
    }

    /** Offers the back press to the page, then to each of its parent pages; true when one took it. */
    static boolean dispatchBackPressed(ISupportFragment page) {
        while (page != null) {
            if (page.onBackPressedSupport()) {
                return true;
            }
            Fragment parent = ((Fragment) page).getParentFragment();
            page = parent instanceof ISupportFragment ? (ISupportFragment) parent : null;
        }
        return false;
    }

    private static void bindContainer(Fragment fragment, int containerId) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }
}
