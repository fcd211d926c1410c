/*
 * Binds the dialog_app_start_hint layout: a root FrameLayout with three TextViews under the IDs
 * agreeBtn, bottom_host_text and refuseBtn. Inflating passes the root to bind, which looks the
 * views up in that order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class DialogAppStartHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView bottomHostText;

  @NonNull
  public final TextView refuseBtn;

  /**
   * All three arguments are TextViews, so their order here is the only thing that ties each field
   * to its ID.
   */
  private DialogAppStartHintBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeBtn,
      @NonNull TextView bottomHostText, @NonNull TextView refuseBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.bottomHostText = bottomHostText;
    this.refuseBtn = refuseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppStartHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppStartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back for bind; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_app_start_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppStartHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.agreeBtn;
      TextView agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.bottom_host_text;
      TextView bottomHostText = rootView.findViewById(id);
      if (bottomHostText == null) {
        break missingId;
      }

      id = R.id.refuseBtn;
      TextView refuseBtn = rootView.findViewById(id);
      if (refuseBtn == null) {
        break missingId;
      }

      return new DialogAppStartHintBinding((FrameLayout) rootView, agreeBtn, bottomHostText,
          refuseBtn);
    }
    // For a layout missing only refuseBtn, the first two lookups pass and the message names
    // refuseBtn in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
