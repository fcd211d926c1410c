/*
 * Binds the head-image pop-up layout: a LinearLayout root with three TextViews, popCamera,
 * popCancel and popDcim. inflate inflates the layout and hands the root to bind. bind looks up
 * each child by ID and either builds an immutable binding or throws NullPointerException naming
 * the first ID it could not find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewPopUpdateHeadImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popCamera;

  @NonNull
  public final TextView popCancel;

  @NonNull
  public final TextView popDcim;

  private ViewPopUpdateHeadImgBinding(@NonNull LinearLayout rootView, @NonNull TextView popCamera,
      @NonNull TextView popCancel, @NonNull TextView popDcim) {
    this.rootView = rootView;
    this.popCamera = popCamera;
    this.popCancel = popCancel;
    this.popDcim = popDcim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopUpdateHeadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopUpdateHeadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root its layout params. Attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pop_update_head_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopUpdateHeadImgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the missing view for the
    // message below. A view found with the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.pop_camera;
      TextView popCamera = (TextView) rootView.findViewById(id);
      if (popCamera == null) {
        break missingId;
      }

      id = R.id.pop_cancle;
      TextView popCancel = (TextView) rootView.findViewById(id);
      if (popCancel == null) {
        break missingId;
      }

      id = R.id.pop_dcim;
      TextView popDcim = (TextView) rootView.findViewById(id);
      if (popDcim == null) {
        break missingId;
      }

      // Cast the root last. A root that is not a LinearLayout throws ClassCastException only after
      // all three children were found.
      return new ViewPopUpdateHeadImgBinding((LinearLayout) rootView, popCamera, popCancel, popDcim);
    }
    // Converts the ID to a readable resource name, for example one ending in ":id/pop_dcim",
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
