// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivity (not served by the
// registries here): an AppCompatActivity whose pages (SupportFragment) live on its
// FragmentManager's back stack. The back key goes first to the visible page, then to
// onBackPressedSupport().
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator;

    /** Puts the first page into the container. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Removes the top page. */
    public void pop() {
        Transactions.pop(getSupportFragmentManager());
    }

    /** Goes back to the newest page of that class, removing it too when includeTargetFragment. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment, null);
    }

    @Override
    public void onBackPressed() {
        ISupportFragment active = Transactions.activePage(getSupportFragmentManager(), null);
        if (Transactions.dispatchBackPressed(active)) {
            return;
        }
        onBackPressedSupport();
    }

    /** Back key not taken by any page: pops while more than one page is open, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** The page transitions for this activity's pages that set none of their own. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** The default page transitions, asked for when none was set. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }
}
