// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (not served by the
// registries here): a page of a SupportActivity. start/pop/popTo/findFragment work on the back
// stack of the FragmentManager that holds the page's container (a page nested without a
// container of its own, e.g. a pager tab, uses the stack of its nearest parent page that has
// one). onSupportVisible/onSupportInvisible follow whether the page is really on screen: resumed,
// not hidden, its user-visible hint set, and its parent page visible.
package me.yokeyword.fragmentation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected SupportActivity _mActivity;

    private boolean supportVisible;
    private FragmentAnimator fragmentAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SupportActivity)) {
            throw new RuntimeException(context + " must extend SupportActivity!");
        }
        _mActivity = (SupportActivity) context;
    }

    // ---- the page stack

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportFragment page = stackPage();
        int containerId = page.containerId() != 0 ? page.containerId() : page.getId();
        Transactions.start(page.getParentFragmentManager(), containerId, toFragment, launchMode);
    }

    /** Removes the top page of this page's stack. */
    public void pop() {
        Transactions.pop(stackManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    /** Like popTo(Class, boolean); afterPopTransactionRunnable runs once the pages are gone. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(stackManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** The newest page of that class in this page's stack, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return Transactions.findPage(stackManager(), fragmentClass);
    }

    /** The page below this one in its stack, or null when this is the first. */
    public ISupportFragment getPreFragment() {
        java.util.List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** This page if it was put into a container by Fragmentation, else its nearest such parent. */
    private SupportFragment stackPage() {
        Fragment f = this;
        while (f != null) {
            if (f instanceof SupportFragment && ((SupportFragment) f).containerId() != 0) {
                return (SupportFragment) f;
            }
            f = f.getParentFragment();
        }
        return this;
    }

    private FragmentManager stackManager() {
        return stackPage().getParentFragmentManager();
    }

    private int containerId() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(Transactions.ARG_CONTAINER, 0);
    }

    // ---- back key

    /** Return true to consume the back key; by default the activity handles it. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- transitions

    /** The transitions of this page; without one the activity's are used. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (transit != FragmentTransaction.TRANSIT_FRAGMENT_OPEN && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
        FragmentAnimator animator = fragmentAnimator;
        if (animator == null && _mActivity != null) {
            animator = _mActivity.getFragmentAnimator();
        }
        if (animator == null) {
            // A zero-length animator keeps the fragment manager from looking up its own.
            return ObjectAnimator.ofFloat(null, "alpha", 1f, 1f).setDuration(0);
        }
        int which;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            which = enter ? FragmentAnimator.ENTER : FragmentAnimator.EXIT;
        } else {
            which = enter ? FragmentAnimator.POP_ENTER : FragmentAnimator.POP_EXIT;
        }
        return animator.createAnimator(requireContext(), which);
    }

    // ---- soft keyboard

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = getView() != null ? getView() : _mActivity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the keyboard for it shortly after. */
    public void showSoftInput(final View view) {
        if (_mActivity == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_FORCED), 200);
    }

    // ---- visibility

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Called when the page comes on screen. */
    @Override
    public void onSupportVisible() {
    }

    /** Called when the page leaves the screen. */
    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (isResumed() && canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        } else if (canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    private boolean canBeVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        return !isHidden() && getUserVisibleHint() && parentVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment page = (SupportFragment) child;
                if (!visible) {
                    page.dispatchSupportVisible(false);
                } else if (page.isResumed() && page.canBeVisible()) {
                    page.dispatchSupportVisible(true);
                }
            }
        }
    }
}
