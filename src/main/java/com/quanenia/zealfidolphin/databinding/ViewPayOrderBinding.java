/*
 * Binds the pay-order layout. inflate inflates it and passes the root to bind, which finds six
 * children by ID and wraps them with the FrameLayout root in one immutable object. A missing child
 * stops binding with a NullPointerException that names the first absent ID, so a returned binding
 * always has every field set.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewPayOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout buyProductOrderView;

  @NonNull
  public final TextView viewBuyDiscountPriceTv;

  @NonNull
  public final ImageView viewBuyFlagIcon;

  @NonNull
  public final TextView viewBuyPayNameTv;

  @NonNull
  public final TextView viewBuyPriceTv;

  @NonNull
  public final FrameLayout viewBuyPriceView;

  private ViewPayOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buyProductOrderView, @NonNull TextView viewBuyDiscountPriceTv,
      @NonNull ImageView viewBuyFlagIcon, @NonNull TextView viewBuyPayNameTv,
      @NonNull TextView viewBuyPriceTv, @NonNull FrameLayout viewBuyPriceView) {
    this.rootView = rootView;
    this.buyProductOrderView = buyProductOrderView;
    this.viewBuyDiscountPriceTv = viewBuyDiscountPriceTv;
    this.viewBuyFlagIcon = viewBuyFlagIcon;
    this.viewBuyPayNameTv = viewBuyPayNameTv;
    this.viewBuyPriceTv = viewBuyPriceTv;
    this.viewBuyPriceView = viewBuyPriceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is left detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. With attachToParent true and a null
    // parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so when a break leaves the block, id names the
    // missing view. The lookups stop at the first miss.
    missingId: {
      id = R.id.buy_product_order_v;
      // A view with this ID that is not a FrameLayout throws ClassCastException here, not the
      // missing-view error.
      FrameLayout buyProductOrderView = (FrameLayout) rootView.findViewById(id);
      if (buyProductOrderView == null) {
        break missingId;
      }

      id = R.id.view_buy_discount_price_tv;
      TextView viewBuyDiscountPriceTv = (TextView) rootView.findViewById(id);
      if (viewBuyDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.view_buy_flag_icon;
      ImageView viewBuyFlagIcon = (ImageView) rootView.findViewById(id);
      if (viewBuyFlagIcon == null) {
        break missingId;
      }

      id = R.id.view_buy_pay_name_tv;
      TextView viewBuyPayNameTv = (TextView) rootView.findViewById(id);
      if (viewBuyPayNameTv == null) {
        break missingId;
      }

      id = R.id.view_buy_price_tv;
      TextView viewBuyPriceTv = (TextView) rootView.findViewById(id);
      if (viewBuyPriceTv == null) {
        break missingId;
      }

      id = R.id.view_buy_price_v;
      FrameLayout viewBuyPriceView = (FrameLayout) rootView.findViewById(id);
      if (viewBuyPriceView == null) {
        break missingId;
      }

      return new ViewPayOrderBinding((FrameLayout) rootView, buyProductOrderView,
          viewBuyDiscountPriceTv, viewBuyFlagIcon, viewBuyPayNameTv, viewBuyPriceTv,
          viewBuyPriceView);
    }
    // Turns the number into its resource name, for example one ending in ":id/view_buy_price_tv",
    // for the message. getResourceName itself throws Resources.NotFoundException if the resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
