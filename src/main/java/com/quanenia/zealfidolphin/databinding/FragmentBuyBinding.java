/*
 * Holds typed references to the views of the fragment_buy layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind, or bind can be called directly on a hierarchy that is already inflated. bind looks
 * up each required view by id in a fixed order and wraps the two included sub-layouts in their own
 * binding classes. It throws on the first id it cannot find. Once built, every field is final and
 * points into the one view hierarchy whose root getRoot() returns.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root view
 * through getRoot().
 */
public final class FragmentBuyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(); bind passes the same object here as it passes to
   * fragmentRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomBuyDiscountPriceTv;

  @NonNull
  public final TextView bottomBuySub01Tv;

  @NonNull
  public final TextView bottomBuySub0Tv;

  @NonNull
  public final TextView bottomBuySub10Tv;

  @NonNull
  public final RelativeLayout bottomBuyV;

  @NonNull
  public final TextView bottomRobotPayBtn;

  @NonNull
  public final FrameLayout bottomRobotV;

  /**
   * A nested binding rather than a View; the included layout's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final IncludeBuyBasicBinding buyBasicV;

  @NonNull
  public final TextView buyPayBtn;

  @NonNull
  public final TabLayout buyTablayout;

  @NonNull
  public final ViewBuyTopBinding buyTopV;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout fragmentBottomV;

  @NonNull
  public final RelativeLayout fragmentRoot;

  @NonNull
  public final LinearLayout fragmentBuyHead;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerTitleTextView;

  /**
   * Private, so the only caller is bind, and bind calls it only after every lookup has returned
   * non-null. A constructed instance therefore has no null field.
   */
  private FragmentBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomBuyDiscountPriceTv, @NonNull TextView bottomBuySub01Tv,
      @NonNull TextView bottomBuySub0Tv, @NonNull TextView bottomBuySub10Tv,
      @NonNull RelativeLayout bottomBuyV, @NonNull TextView bottomRobotPayBtn,
      @NonNull FrameLayout bottomRobotV, @NonNull IncludeBuyBasicBinding buyBasicV,
      @NonNull TextView buyPayBtn, @NonNull TabLayout buyTablayout,
      @NonNull ViewBuyTopBinding buyTopV, @NonNull View fakeStatusBar,
      @NonNull FrameLayout fragmentBottomV, @NonNull RelativeLayout fragmentRoot,
      @NonNull LinearLayout fragmentBuyHead, @NonNull ImageButton headerBackButton,
      @NonNull TextView headerTitleTextView) {
    this.rootView = rootView;
    this.bottomBuyDiscountPriceTv = bottomBuyDiscountPriceTv;
    this.bottomBuySub01Tv = bottomBuySub01Tv;
    this.bottomBuySub0Tv = bottomBuySub0Tv;
    this.bottomBuySub10Tv = bottomBuySub10Tv;
    this.bottomBuyV = bottomBuyV;
    this.bottomRobotPayBtn = bottomRobotPayBtn;
    this.bottomRobotV = bottomRobotV;
    this.buyBasicV = buyBasicV;
    this.buyPayBtn = buyPayBtn;
    this.buyTablayout = buyTablayout;
    this.buyTopV = buyTopV;
    this.fakeStatusBar = fakeStatusBar;
    this.fragmentBottomV = fragmentBottomV;
    this.fragmentRoot = fragmentRoot;
    this.fragmentBuyHead = fragmentBuyHead;
    this.headerBackButton = headerBackButton;
    this.headerTitleTextView = headerTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and is not attached; the
   * caller must add it to a parent.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build LayoutParams from the root's layout attributes, but
    // attaching is left to the next step. If attachToParent is true while parent is null,
    // parent.addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups a caller gets from bind, so a layout missing a required id fails here,
    // during inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each break leaves it at the id that failed, which
    // the code after the block turns into the error message.
    int id;
    // A labeled block: any break jumps past the return to the throw. The label and the later
    // String local share a name, which compiles because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.bottom_buy_discount_price_tv;
      // findViewById searches rootView itself and its descendants, and returns null when no view
      // carries the id.
      TextView bottomBuyDiscountPriceTv = rootView.findViewById(id);
      if (bottomBuyDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_sub_01_tv;
      TextView bottomBuySub01Tv = rootView.findViewById(id);
      if (bottomBuySub01Tv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_sub_0_tv;
      TextView bottomBuySub0Tv = rootView.findViewById(id);
      if (bottomBuySub0Tv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_sub_10_tv;
      TextView bottomBuySub10Tv = rootView.findViewById(id);
      if (bottomBuySub10Tv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_v;
      RelativeLayout bottomBuyV = rootView.findViewById(id);
      if (bottomBuyV == null) {
        break missingId;
      }

      id = R.id.bottom_robot_pay_btn;
      TextView bottomRobotPayBtn = rootView.findViewById(id);
      if (bottomRobotPayBtn == null) {
        break missingId;
      }

      id = R.id.bottom_robot_v;
      FrameLayout bottomRobotV = rootView.findViewById(id);
      if (bottomRobotV == null) {
        break missingId;
      }

      id = R.id.buy_basic_v;
      // The include is found by the id given to its root, then wrapped in its own binding on the
      // next line.
      View buyBasicV = rootView.findViewById(id);
      if (buyBasicV == null) {
        break missingId;
      }
      IncludeBuyBasicBinding buyBasicV5Binding = IncludeBuyBasicBinding.bind(buyBasicV);

      id = R.id.buy_pay_btn;
      TextView buyPayBtn = rootView.findViewById(id);
      if (buyPayBtn == null) {
        break missingId;
      }

      id = R.id.buy_tablayout;
      TabLayout buyTablayout = rootView.findViewById(id);
      if (buyTablayout == null) {
        break missingId;
      }

      id = R.id.buy_top_v;
      View buyTopV = rootView.findViewById(id);
      if (buyTopV == null) {
        break missingId;
      }
      ViewBuyTopBinding buyTopV3Binding = ViewBuyTopBinding.bind(buyTopV);

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_v;
      FrameLayout fragmentBottomV = rootView.findViewById(id);
      if (fragmentBottomV == null) {
        break missingId;
      }

      // Needs no lookup because the root itself is used, so id keeps its last value. A root that
      // is not a RelativeLayout throws ClassCastException here instead of the missing-view
      // exception.
      RelativeLayout fragmentRoot = (RelativeLayout) rootView;

      id = R.id.fragment_buy_head;
      LinearLayout fragmentBuyHead = rootView.findViewById(id);
      if (fragmentBuyHead == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageButton headerBackButton = rootView.findViewById(id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so the first root argument and fragmentRoot
      // are the same object.
      return new FragmentBuyBinding((RelativeLayout) rootView, bottomBuyDiscountPriceTv,
          bottomBuySub01Tv, bottomBuySub0Tv, bottomBuySub10Tv, bottomBuyV, bottomRobotPayBtn,
          bottomRobotV, buyBasicV5Binding, buyPayBtn, buyTablayout, buyTopV3Binding, fakeStatusBar,
          fragmentBottomV, fragmentRoot, fragmentBuyHead, headerBackButton, headerTitleTextView);
    }
    // Reached only by a break. It turns the numeric id into its resource name, for example
    // com.quanenia.zealfidolphin:id/buy_pay_btn, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the throw ends bind, a caller never receives a binding with only some of its views
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
