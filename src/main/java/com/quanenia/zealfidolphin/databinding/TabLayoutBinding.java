/*
 * Binds the tab_layout layout, a RelativeLayout holding an icon, label, linear container, special
 * button image, unread-count text and a spacer view, to typed fields. inflate builds the tree from
 * R.layout.tab_layout and forwards it to bind, which looks up each child by id and builds the
 * binding only once all six are found. Each inflate call produces an independent view tree and
 * binding, so several instances can exist side by side.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with id empty_demo_view satisfies the lookup.
   */
  @NonNull
  public final View emptyDemoView;

  @NonNull
  public final ImageView tabIconView;

  @NonNull
  public final TextView tabTextView;

  @NonNull
  public final LinearLayout tabViewLinear;

  @NonNull
  public final ImageView tabViewSpecialButton;

  @NonNull
  public final TextView tabViewUnreadTextView;

  private TabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View emptyDemoView,
      @NonNull ImageView tabIconView, @NonNull TextView tabTextView,
      @NonNull LinearLayout tabViewLinear, @NonNull ImageView tabViewSpecialButton,
      @NonNull TextView tabViewUnreadTextView) {
    this.rootView = rootView;
    this.emptyDemoView = emptyDemoView;
    this.tabIconView = tabIconView;
    this.tabTextView = tabTextView;
    this.tabViewLinear = tabViewLinear;
    this.tabViewSpecialButton = tabViewSpecialButton;
    this.tabViewUnreadTextView = tabViewUnreadTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root; parent, when present, only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById covers rootView and all its descendants; lookups run in this order, so a
      // missing empty_demo_view is reported ahead of any other.
      id = R.id.empty_demo_view;
      View emptyDemoView = rootView.findViewById(id);
      if (emptyDemoView == null) {
        break missingId;
      }

      id = R.id.tab_icon_view;
      ImageView tabIconView = rootView.findViewById(id);
      if (tabIconView == null) {
        break missingId;
      }

      id = R.id.tab_text_view;
      TextView tabTextView = rootView.findViewById(id);
      if (tabTextView == null) {
        break missingId;
      }

      id = R.id.tab_view_linear;
      LinearLayout tabViewLinear = rootView.findViewById(id);
      if (tabViewLinear == null) {
        break missingId;
      }

      // The id tab_view_special_btn feeds tabViewSpecialButton, and tab_view_unread_tv below feeds
      // tabViewUnreadTextView.
      id = R.id.tab_view_special_btn;
      ImageView tabViewSpecialButton = rootView.findViewById(id);
      if (tabViewSpecialButton == null) {
        break missingId;
      }

      id = R.id.tab_view_unread_tv;
      TextView tabViewUnreadTextView = rootView.findViewById(id);
      if (tabViewUnreadTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new TabLayoutBinding((RelativeLayout) rootView, emptyDemoView, tabIconView,
          tabTextView, tabViewLinear, tabViewSpecialButton, tabViewUnreadTextView);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
