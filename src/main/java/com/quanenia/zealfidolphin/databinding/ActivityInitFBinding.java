/*
 * Binds the activity_init_f layout, whose root RelativeLayout is exposed both through getRoot and
 * as the rootLayout field, plus three children found by ID. The inflate overloads parse the layout
 * and pass its root to bind. bind casts the root, looks up each child in order and throws a
 * NullPointerException with the resource name of the first child not found.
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
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ActivityInitFBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout toHomePageFf;

  @NonNull
  public final RelativeLayout toHomePageLl;

  @NonNull
  public final TextView toHomePageTv;

  private ActivityInitFBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout toHomePageFf, @NonNull RelativeLayout toHomePageLl,
      @NonNull TextView toHomePageTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toHomePageFf = toHomePageFf;
    this.toHomePageLl = toHomePageLl;
    this.toHomePageTv = toHomePageTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. If attachToParent
    // is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_init_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitFBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The root is not looked up by ID but cast directly, so rootView must be a RelativeLayout or
      // a ClassCastException is thrown before any child lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.to_home_page_ff;
      LinearLayout toHomePageFf = rootView.findViewById(id);
      if (toHomePageFf == null) {
        break missingId;
      }

      id = R.id.to_home_page_ll;
      RelativeLayout toHomePageLl = rootView.findViewById(id);
      if (toHomePageLl == null) {
        break missingId;
      }

      id = R.id.to_home_page_tv;
      TextView toHomePageTv = rootView.findViewById(id);
      if (toHomePageTv == null) {
        break missingId;
      }

      // The same object is passed twice, so rootView and rootLayout always refer to one view.
      return new ActivityInitFBinding(rootLayout, rootLayout, toHomePageFf, toHomePageLl,
          toHomePageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
