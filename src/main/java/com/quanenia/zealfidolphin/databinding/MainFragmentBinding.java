/*
 * Binds the main_fragment layout, a RelativeLayout screen with a status-bar spacer, a
 * CanNoScrollViewPager for content, a divider line, a bottom container and a TabLayout, to typed
 * fields. inflate builds the tree from R.layout.main_fragment and passes it to bind, which fetches
 * each child by id and builds the binding only when every lookup succeeds. The root is exposed
 * twice, through getRoot and the rootLayout field. Callers link the pager and tabs through these
 * references.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.viewPager.CanNoScrollViewPager;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  /**
   * The root itself, not a child: bind assigns rootView here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The view with id main_bottom_content must be a CanNoScrollViewPager, or the lookup's implicit
   * cast throws ClassCastException.
   */
  @NonNull
  public final CanNoScrollViewPager mainBottomContent;

  @NonNull
  public final View mainBottomLine;

  @NonNull
  public final LinearLayout mainBottomView;

  @NonNull
  public final TabLayout mainTabView;

  private MainFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout rootLayout, @NonNull CanNoScrollViewPager mainBottomContent,
      @NonNull View mainBottomLine, @NonNull LinearLayout mainBottomView,
      @NonNull TabLayout mainTabView) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.rootLayout = rootLayout;
    this.mainBottomContent = mainBottomContent;
    this.mainBottomLine = mainBottomLine;
    this.mainBottomView = mainBottomView;
    this.mainTabView = mainTabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root even when parent is given, because attachToRoot is false.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; checks run in source order, so
      // fake_status_bar is reported first if several views are missing.
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before any later missing id can be reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.main_bottom_content;
      CanNoScrollViewPager mainBottomContent = rootView.findViewById(id);
      if (mainBottomContent == null) {
        break missingId;
      }

      id = R.id.main_bottom_line;
      View mainBottomLine = rootView.findViewById(id);
      if (mainBottomLine == null) {
        break missingId;
      }

      id = R.id.main_bottom_view;
      LinearLayout mainBottomView = rootView.findViewById(id);
      if (mainBottomView == null) {
        break missingId;
      }

      id = R.id.main_tab_view;
      TabLayout mainTabView = rootView.findViewById(id);
      if (mainTabView == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null views.
      return new MainFragmentBinding((RelativeLayout) rootView, fakeStatusBar, rootLayout,
          mainBottomContent, mainBottomLine, mainBottomView, mainTabView);
    }
    // Gives the package:type/entry name of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
