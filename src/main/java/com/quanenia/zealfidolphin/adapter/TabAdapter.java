/*
 * Runs a ViewPager over a fixed list of fragments, keeping each fragment alive between page
 * changes instead of destroying it. Leaving a page hides its fragment, and returning shows it
 * again, found by a tag made from the container id and the page position. One transaction is
 * opened lazily by destroyItem or instantiateItem and committed at once in finishUpdate.
 * setPrimaryItem moves the menu visibility and user-visible hint to the current page. Saving and
 * restoring the pager's own state is turned off.
 */
package com.quanenia.zealfidolphin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private final FragmentManager fragmentManager;
    /**
     * Shared by all item calls inside one pager update; null between updates, so the first call of
     * each update opens it.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The fragment whose menu and user-visible hint are on; null until setPrimaryItem first runs.
     */
    private Fragment currentPrimaryItem = null;
    private List<Fragment> fragments;
    private Context context;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.context = context;
    }

    /**
     * For example, viewId 7 and id 3 give "android:switcher:7:3"; instantiateItem looks fragments
     * up by the same name, so both must build it identically.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    /**
     * Hides rather than removes, so the fragment, its view and its state stay in the manager and
     * instantiateItem finds it again by tag.
     */
    @SuppressLint("CommitTransaction")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        currentTransaction.hide((Fragment) object);
    }

    /**
     * Commits immediately, and allowing state loss keeps the commit from throwing after the
     * activity has saved its state; resetting the field makes the next update open a new
     * transaction.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so a page's tag follows its slot and stays the same when the
        // fragment manager restores pages after the activity is recreated.
        return position;
    }

    @SuppressLint("CommitTransaction")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // A fragment found here was added earlier, or restored by the manager after recreation;
        // writing it back into the list makes getItem and getFragments return this live instance
        // and not an entry that was never added.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.show(fragment);
            fragments.set(position, fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Pages other than the current one start with the menu and visible hint off;
        // setPrimaryItem turns them on for the selected page.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * No pager state is restored; pages are found again through their fragment tags instead.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        return;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Runs only when the primary page changes; the old page loses its menu and hint before the
        // new one gets them.
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // The container id is used both as the add target and inside every tag, so a pager without
        // an id cannot hold these fragments.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
