/*
 * Binds the view_customer_bind layout: a FrameLayout root with two TextViews, an XCRoundImageView
 * and an ImageView. Both inflate overloads funnel into bind, so a binding exists only once all
 * four children have been found by id. Otherwise bind throws with the resource name of the first
 * one missing. The fields are final and set once, so the binding stays attached to the tree it was
 * built from.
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

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewCustomerBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final XCRoundImageView headImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectImg;

  /**
   * Private constructor; only bind supplies the arguments, after its null checks.
   */
  private ViewCustomerBindBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull XCRoundImageView headImg, @NonNull TextView nameTv, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.headImg = headImg;
    this.nameTv = nameTv;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind. parent only lends
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_customer_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerBindBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.view_customer_bind_content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.view_customer_bind_headImg;
      XCRoundImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.view_customer_bind_name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.view_customer_bind_select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new ViewCustomerBindBinding((FrameLayout) rootView, contentTv, headImg, nameTv,
          selectImg);
    }
    // Reached only via a break, so id is the failing lookup; the message is the fixed prefix
    // followed by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
