/*
 * Binds the view_buy_top layout, a LinearLayout root with four TextViews and an ImageView, and
 * keeps them as public final fields. Both inflate overloads end in bind, so both entry points
 * share the same checks. bind resolves the five children in order and stops at the first absent
 * one, throwing a NullPointerException that carries that id's resource name. Otherwise it returns
 * a binding whose getRoot is the tree it was given.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewBuyTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyCurrentNumTv;

  @NonNull
  public final ImageView buyCurrentProductIcon;

  @NonNull
  public final TextView buyCurrentProductTv;

  @NonNull
  public final TextView buyExpireDateTv;

  @NonNull
  public final TextView buyExpireHintTv;

  /**
   * Reachable only through bind, so every field is non-null by the time a caller sees the object.
   */
  private ViewBuyTopBinding(@NonNull LinearLayout rootView, @NonNull TextView buyCurrentNumTv,
      @NonNull ImageView buyCurrentProductIcon, @NonNull TextView buyCurrentProductTv,
      @NonNull TextView buyExpireDateTv, @NonNull TextView buyExpireHintTv) {
    this.rootView = rootView;
    this.buyCurrentNumTv = buyCurrentNumTv;
    this.buyCurrentProductIcon = buyCurrentProductIcon;
    this.buyCurrentProductTv = buyCurrentProductTv;
    this.buyExpireDateTv = buyExpireDateTv;
    this.buyExpireHintTv = buyExpireHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind expects. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_buy_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuyTopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.buy_current_num_tv;
      TextView buyCurrentNumTv = rootView.findViewById(id);
      if (buyCurrentNumTv == null) {
        break missingId;
      }

      id = R.id.buy_current_product_icon;
      ImageView buyCurrentProductIcon = rootView.findViewById(id);
      if (buyCurrentProductIcon == null) {
        break missingId;
      }

      id = R.id.buy_current_product_tv;
      TextView buyCurrentProductTv = rootView.findViewById(id);
      if (buyCurrentProductTv == null) {
        break missingId;
      }

      id = R.id.buy_expire_date_tv;
      TextView buyExpireDateTv = rootView.findViewById(id);
      if (buyExpireDateTv == null) {
        break missingId;
      }

      id = R.id.buy_expire_hint_tv;
      TextView buyExpireHintTv = rootView.findViewById(id);
      if (buyExpireHintTv == null) {
        break missingId;
      }

      return new ViewBuyTopBinding((LinearLayout) rootView, buyCurrentNumTv, buyCurrentProductIcon,
          buyCurrentProductTv, buyExpireDateTv, buyExpireHintTv);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // buy_expire_date_tv is absent, the first three lookups succeed and the message names
    // buy_expire_date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
