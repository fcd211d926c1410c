/*
 * Holds typed references to the views of the fragment_buy_order layout, including a nested header
 * binding. The inflate overloads inflate that layout and pass its root to bind. bind casts the
 * root, finds each other view by id, and builds the binding only when all of them are present. The
 * first missing id ends in a NullPointerException that names that view.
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

public final class FragmentBuyOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentRoot;

  /**
   * A nested binding for the included header; the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentBuyOrderHead;

  @NonNull
  public final TextView orderNameTv;

  @NonNull
  public final TextView orderPayBtn;

  @NonNull
  public final TextView orderPayMoney;

  @NonNull
  public final TextView orderPayMoney1;

  @NonNull
  public final ImageView orderPayWayAliImg;

  @NonNull
  public final LinearLayout orderPayWayAliV;

  @NonNull
  public final ImageView orderPayWayWxImg;

  @NonNull
  public final LinearLayout orderPayWayWxV;

  /**
   * Private and called only from bind, after every lookup has succeeded, so every field is
   * non-null.
   */
  private FragmentBuyOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentRoot, @NonNull ViewNormalHeaderBinding fragmentBuyOrderHead,
      @NonNull TextView orderNameTv, @NonNull TextView orderPayBtn,
      @NonNull TextView orderPayMoney, @NonNull TextView orderPayMoney1,
      @NonNull ImageView orderPayWayAliImg, @NonNull LinearLayout orderPayWayAliV,
      @NonNull ImageView orderPayWayWxImg, @NonNull LinearLayout orderPayWayWxV) {
    this.rootView = rootView;
    this.fragmentRoot = fragmentRoot;
    this.fragmentBuyOrderHead = fragmentBuyOrderHead;
    this.orderNameTv = orderNameTv;
    this.orderPayBtn = orderPayBtn;
    this.orderPayMoney = orderPayMoney;
    this.orderPayMoney1 = orderPayMoney1;
    this.orderPayWayAliImg = orderPayWayAliImg;
    this.orderPayWayAliV = orderPayWayAliV;
    this.orderPayWayWxImg = orderPayWayWxImg;
    this.orderPayWayWxV = orderPayWayWxV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the returned root still has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens through addView below, which
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_buy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned. This compiles because every break follows an assignment
      // to id, so id is definitely assigned when it is read after the block. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout fragmentRoot = (RelativeLayout) rootView;

      id = R.id.fragment_buy_order_head;
      View fragmentBuyOrderHead = rootView.findViewById(id);
      if (fragmentBuyOrderHead == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before any later lookup runs.
      ViewNormalHeaderBinding fragmentBuyOrderHead1Binding = ViewNormalHeaderBinding.bind(fragmentBuyOrderHead);

      id = R.id.order_name_tv;
      TextView orderNameTv = rootView.findViewById(id);
      if (orderNameTv == null) {
        break missingId;
      }

      id = R.id.order_pay_btn;
      TextView orderPayBtn = rootView.findViewById(id);
      if (orderPayBtn == null) {
        break missingId;
      }

      id = R.id.order_pay_money;
      TextView orderPayMoney = rootView.findViewById(id);
      if (orderPayMoney == null) {
        break missingId;
      }

      id = R.id.order_pay_money_1;
      TextView orderPayMoney1 = rootView.findViewById(id);
      if (orderPayMoney1 == null) {
        break missingId;
      }

      id = R.id.order_pay_way_ali_img;
      ImageView orderPayWayAliImg = rootView.findViewById(id);
      if (orderPayWayAliImg == null) {
        break missingId;
      }

      id = R.id.order_pay_way_ali_v;
      LinearLayout orderPayWayAliV = rootView.findViewById(id);
      if (orderPayWayAliV == null) {
        break missingId;
      }

      id = R.id.order_pay_way_wx_img;
      ImageView orderPayWayWxImg = rootView.findViewById(id);
      if (orderPayWayWxImg == null) {
        break missingId;
      }

      id = R.id.order_pay_way_wx_v;
      LinearLayout orderPayWayWxV = rootView.findViewById(id);
      if (orderPayWayWxV == null) {
        break missingId;
      }

      // The first argument and fragmentRoot receive the same root object.
      return new FragmentBuyOrderBinding((RelativeLayout) rootView, fragmentRoot,
          fragmentBuyOrderHead1Binding, orderNameTv, orderPayBtn, orderPayMoney, orderPayMoney1,
          orderPayWayAliImg, orderPayWayAliV, orderPayWayWxImg, orderPayWayWxV);
    }
    // Only the first missing view is reported. For example, if order_pay_way_ali_v is absent, the
    // wx lookups never run and id still holds R.id.order_pay_way_ali_v, so the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
