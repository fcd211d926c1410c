/*
 * Wraps a view tree inflated from R.layout.include_buy_basic and exposes six of its descendants as
 * final fields. Both inflate overloads funnel into bind. bind looks up each required id in a fixed
 * order and either builds the instance or throws an exception naming the first id it could not
 * find. The only state is these references to views of one tree.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class IncludeBuyBasicBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so it is the same object
   * that every lookup searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buyEquitiesRv;

  @NonNull
  public final TextView buyEquitiesTv;

  @NonNull
  public final TextView buyGoToSeeAllTv;

  @NonNull
  public final LinearLayout buyProductJumpLl;

  @NonNull
  public final LinearLayout buyProductLl;

  @NonNull
  public final TextView buyTaocanTv;

  private IncludeBuyBasicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buyEquitiesRv, @NonNull TextView buyEquitiesTv,
      @NonNull TextView buyGoToSeeAllTv, @NonNull LinearLayout buyProductJumpLl,
      @NonNull LinearLayout buyProductLl, @NonNull TextView buyTaocanTv) {
    this.rootView = rootView;
    this.buyEquitiesRv = buyEquitiesRv;
    this.buyEquitiesTv = buyEquitiesTv;
    this.buyGoToSeeAllTv = buyGoToSeeAllTv;
    this.buyProductJumpLl = buyProductJumpLl;
    this.buyProductLl = buyProductLl;
    this.buyTaocanTv = buyTaocanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBuyBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBuyBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params suited
    // to it. The attaching itself is left to addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_buy_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBuyBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buy_equities_rv;
      RecyclerView buyEquitiesRv = rootView.findViewById(id);
      if (buyEquitiesRv == null) {
        break missingId;
      }

      id = R.id.buy_equities_tv;
      TextView buyEquitiesTv = rootView.findViewById(id);
      if (buyEquitiesTv == null) {
        break missingId;
      }

      id = R.id.buy_go_to_see_all_tv;
      TextView buyGoToSeeAllTv = rootView.findViewById(id);
      if (buyGoToSeeAllTv == null) {
        break missingId;
      }

      id = R.id.buy_product_jump_ll;
      LinearLayout buyProductJumpLl = rootView.findViewById(id);
      if (buyProductJumpLl == null) {
        break missingId;
      }

      id = R.id.buy_product_ll;
      LinearLayout buyProductLl = rootView.findViewById(id);
      if (buyProductLl == null) {
        break missingId;
      }

      id = R.id.buy_taocan_tv;
      TextView buyTaocanTv = rootView.findViewById(id);
      if (buyTaocanTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // therefore surfaces as a ClassCastException instead of the missing-id error.
      return new IncludeBuyBasicBinding((LinearLayout) rootView, buyEquitiesRv, buyEquitiesTv,
          buyGoToSeeAllTv, buyProductJumpLl, buyProductLl, buyTaocanTv);
    }
    // id still holds the id that failed. For example, with buy_equities_rv found but
    // buy_equities_tv absent, the message ends in the resource name of buy_equities_tv, such as
    // <package>:id/buy_equities_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
