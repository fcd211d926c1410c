/*
 * Binds the fragment_stat layout, which holds a status-bar spacer, a head area, a refreshable
 * scroll view and an included scroll section. An inflate overload creates the tree and passes its
 * root to bind. bind checks each required id in order and wraps the included section in its own
 * binding. It then builds the object through the private constructor, or throws a
 * NullPointerException naming the first id it could not find. Both the private root and
 * statContainer end up as the same root view.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.myTextView.AutoZoomTextView;

public final class FragmentStatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A plain View with no widget type, found by id like the others.
   */
  @NonNull
  public final View fakeStatusBar;

  /**
   * The same object as the private root, because bind casts the root view for both.
   */
  @NonNull
  public final RelativeLayout statContainer;

  /**
   * Unlike the head in the other layouts, this one is a plain LinearLayout and not an included
   * binding.
   */
  @NonNull
  public final LinearLayout fragmentStatHead;

  @NonNull
  public final View fragmentStatTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as the app's own text view class, so a view with this id of another class fails with
   * ClassCastException at assignment in bind.
   */
  @NonNull
  public final AutoZoomTextView statNowDescTView;

  @NonNull
  public final TextView statNowTimeTView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Included layout held as its own binding, built by that binding's bind from the view found
   * under view_stat_scoll.
   */
  @NonNull
  public final ViewStatScollBinding viewStatScoll;

  private FragmentStatBinding(@NonNull RelativeLayout root, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout statContainer, @NonNull LinearLayout fragmentStatHead,
      @NonNull View fragmentStatTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull AutoZoomTextView statNowDescTView, @NonNull TextView statNowTimeTView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStatScollBinding viewStatScoll) {
    this.root = root;
    this.fakeStatusBar = fakeStatusBar;
    this.statContainer = statContainer;
    this.fragmentStatHead = fragmentStatHead;
    this.fragmentStatTop = fragmentStatTop;
    this.nestedScrollView = nestedScrollView;
    this.statNowDescTView = statNowDescTView;
    this.statNowTimeTView = statNowTimeTView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewStatScoll = viewStatScoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params here, since attach is false in the inflate call. When
   * attachToParent is true the root is added explicitly, which needs a non-null parent.
   */
  @NonNull
  public static FragmentStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // exception code with id set to that lookup.
    missingId: {
      // This lookup runs before the root cast. If fake_status_bar is missing, the missing-view
      // exception is thrown even when the root is not a RelativeLayout.
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, once the first
      // lookup has passed.
      RelativeLayout statContainer = (RelativeLayout) rootView;

      id = R.id.fragment_stat_head;
      LinearLayout fragmentStatHead = rootView.findViewById(id);
      if (fragmentStatHead == null) {
        break missingId;
      }

      id = R.id.fragment_stat_top;
      View fragmentStatTop = rootView.findViewById(id);
      if (fragmentStatTop == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.stat_now_desc_tView;
      AutoZoomTextView statNowDescTView = rootView.findViewById(id);
      if (statNowDescTView == null) {
        break missingId;
      }

      id = R.id.stat_now_time_tView;
      TextView statNowTimeTView = rootView.findViewById(id);
      if (statNowTimeTView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_stat_scoll;
      View viewStatScoll = rootView.findViewById(id);
      if (viewStatScoll == null) {
        break missingId;
      }
      // Builds the included binding only after its view is found, so that binding's bind never
      // receives null.
      ViewStatScollBinding binding_viewStatScoll = ViewStatScollBinding.bind(viewStatScoll);

      return new FragmentStatBinding((RelativeLayout) rootView, fakeStatusBar, statContainer,
          fragmentStatHead, fragmentStatTop, nestedScrollView, statNowDescTView, statNowTimeTView,
          swipeRefreshLayout, binding_viewStatScoll);
    }
    // For example, if every view up to swipeRefreshLayout is found but view_stat_scoll is not, id
    // still holds that id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
