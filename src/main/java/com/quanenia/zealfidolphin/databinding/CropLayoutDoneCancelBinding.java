/*
 * Binds the crop__layout_done_cancel layout: a root LinearLayout holding two FrameLayouts under
 * btn_cancel and btn_done. It can be inflated on its own or, as CropActivityCropBinding does,
 * bound to a view already inside a larger tree. bind looks up btn_cancel then btn_done and throws
 * a NullPointerException naming the first one absent.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class CropLayoutDoneCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnDone;

  private CropLayoutDoneCancelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnDone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropLayoutDoneCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropLayoutDoneCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop__layout_done_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropLayoutDoneCancelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The search covers rootView and its descendants, so when bound from the crop screen only
      // views inside the bar are found.
      FrameLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      FrameLayout btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // rootView must itself be the bar's LinearLayout; any other root type throws
      // ClassCastException here after both lookups succeed.
      return new CropLayoutDoneCancelBinding((LinearLayout) rootView, btnCancel, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
