/*
 * Holds typed references to the required views of the fragment_mine layout: a nested top-section
 * binding and a series of LinearLayout rows, some paired with separator views. The inflate
 * overloads inflate that layout and hand the tree to bind, which also works on an existing tree.
 * bind resolves twelve ids in a fixed order and builds the holder only if each is present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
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

import com.quanenia.zealfidolphin.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes this same view as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Built by LayoutMineTopBinding.bind from the view under layout_mine_top, so the top section's
   * children are reached through this nested holder.
   */
  @NonNull
  public final LayoutMineTopBinding layoutMineTop;

  /**
   * The line fields are plain View separators; only their presence is checked, and each sits
   * beside a row field with a matching prefix.
   */
  @NonNull
  public final View mineBuyLine;

  @NonNull
  public final LinearLayout mineBuyView;

  @NonNull
  public final LinearLayout mineContactView;

  @NonNull
  public final LinearLayout mineMoreView;

  @NonNull
  public final View mineOnlineJoinLine;

  @NonNull
  public final LinearLayout mineOnlineJoinView;

  /**
   * Filled from the view whose id is mine_safe_setting_view; the field name and the id differ, so
   * searching the layout for this field's name will not find it.
   */
  @NonNull
  public final LinearLayout mineJalleTiaView;

  @NonNull
  public final View mineSessionSettingLine;

  @NonNull
  public final LinearLayout mineSessionSettingView;

  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout rootContainer, @NonNull LayoutMineTopBinding layoutMineTop,
      @NonNull View mineBuyLine, @NonNull LinearLayout mineBuyView,
      @NonNull LinearLayout mineContactView, @NonNull LinearLayout mineMoreView,
      @NonNull View mineOnlineJoinLine, @NonNull LinearLayout mineOnlineJoinView,
      @NonNull LinearLayout mineJalleTiaView, @NonNull View mineSessionSettingLine,
      @NonNull LinearLayout mineSessionSettingView) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.rootContainer = rootContainer;
    this.layoutMineTop = layoutMineTop;
    this.mineBuyLine = mineBuyLine;
    this.mineBuyView = mineBuyView;
    this.mineContactView = mineContactView;
    this.mineMoreView = mineMoreView;
    this.mineOnlineJoinLine = mineOnlineJoinLine;
    this.mineOnlineJoinView = mineOnlineJoinView;
    this.mineJalleTiaView = mineJalleTiaView;
    this.mineSessionSettingLine = mineSessionSettingLine;
    this.mineSessionSettingView = mineSessionSettingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout parameters, and addView
    // attaches afterwards, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failing id out of the block. If
    // mine_more_view is absent, for example, the online join, safe setting and session setting ids
    // are not searched.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The root is reused as rootContainer; the cast throws ClassCastException for a root that is
      // not a RelativeLayout, but only after fake_status_bar was found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.layout_mine_top;
      View layoutMineTop = rootView.findViewById(id);
      if (layoutMineTop == null) {
        break missingId;
      }
      LayoutMineTopBinding binding_layoutMineTop = LayoutMineTopBinding.bind(layoutMineTop);

      id = R.id.mine_buy_line;
      View mineBuyLine = rootView.findViewById(id);
      if (mineBuyLine == null) {
        break missingId;
      }

      id = R.id.mine_buy_view;
      LinearLayout mineBuyView = rootView.findViewById(id);
      if (mineBuyView == null) {
        break missingId;
      }

      id = R.id.mine_contact_view;
      LinearLayout mineContactView = rootView.findViewById(id);
      if (mineContactView == null) {
        break missingId;
      }

      id = R.id.mine_more_view;
      LinearLayout mineMoreView = rootView.findViewById(id);
      if (mineMoreView == null) {
        break missingId;
      }

      id = R.id.mine_online_join_line;
      View mineOnlineJoinLine = rootView.findViewById(id);
      if (mineOnlineJoinLine == null) {
        break missingId;
      }

      id = R.id.mine_online_join_view;
      LinearLayout mineOnlineJoinView = rootView.findViewById(id);
      if (mineOnlineJoinView == null) {
        break missingId;
      }

      // This lookup uses mine_safe_setting_view, and its result is stored as mineJalleTiaView.
      id = R.id.mine_safe_setting_view;
      LinearLayout mineJalleTiaView = rootView.findViewById(id);
      if (mineJalleTiaView == null) {
        break missingId;
      }

      id = R.id.mine_session_setting_line;
      View mineSessionSettingLine = rootView.findViewById(id);
      if (mineSessionSettingLine == null) {
        break missingId;
      }

      id = R.id.mine_session_setting_view;
      LinearLayout mineSessionSettingView = rootView.findViewById(id);
      if (mineSessionSettingView == null) {
        break missingId;
      }

      return new FragmentMineBinding((RelativeLayout) rootView, fakeStatusBar, rootContainer,
          binding_layoutMineTop, mineBuyLine, mineBuyView, mineContactView, mineMoreView,
          mineOnlineJoinLine, mineOnlineJoinView, mineJalleTiaView, mineSessionSettingLine,
          mineSessionSettingView);
    }
    // Reached only through a break; getResourceName gives the qualified resource name of the
    // failing id, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
