/*
 * Binds the dialog_loading layout, a FrameLayout root holding one required ImageView, so callers
 * reach that view through loadingProgressImg instead of looking it up themselves. inflate builds
 * the tree and passes it to bind, which is the only place instances are created.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingProgressImg;

  private DialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingProgressImg) {
    this.rootView = rootView;
    this.loadingProgressImg = loadingProgressImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. It is added below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      ImageView loadingProgressImg = rootView.findViewById(R.id.loading_progress_img);
      if (loadingProgressImg == null) {
        id = R.id.loading_progress_img;
        break missingId;
      }

      // The FrameLayout cast is checked only after the image view is found, so a tree lacking the
      // view reports the missing id rather than a ClassCastException.
      return new DialogLoadingBinding((FrameLayout) rootView, loadingProgressImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
