/*
 * Binds the dialog_new_version layout: a FrameLayout root with title and description text views, a
 * TextView okButton and an ImageView cancelButton. inflate produces the tree and passes it to
 * bind. bind finds the four views in the order description, title, cancel, ok, and returns a
 * binding only when every one exists.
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

public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the TextView buttons in the other dialog bindings here, this cancel control is an
   * ImageView. The layout must declare it as an ImageView or a subclass, or the typed lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView okButton;

  private DialogNewVersionBinding(@NonNull FrameLayout rootView, @NonNull TextView descText,
      @NonNull TextView titleText, @NonNull ImageView cancelButton, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.descText = descText;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      TextView descText = rootView.findViewById(R.id.dialog_new_version_desc_view);
      if (descText == null) {
        id = R.id.dialog_new_version_desc_view;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.dialog_new_version_title_view);
      if (titleText == null) {
        id = R.id.dialog_new_version_title_view;
        break missingId;
      }

      ImageView cancelButton = rootView.findViewById(R.id.dialog_version_cancel_button);
      if (cancelButton == null) {
        id = R.id.dialog_version_cancel_button;
        break missingId;
      }

      TextView okButton = rootView.findViewById(R.id.dialog_version_ok_button);
      if (okButton == null) {
        id = R.id.dialog_version_ok_button;
        break missingId;
      }

      return new DialogNewVersionBinding((FrameLayout) rootView, descText, titleText, cancelButton,
          okButton);
    }
    // Only the first missing id in lookup order is reported. For example, a tree missing both the
    // title and the ok button names only the title id, which getResourceName returns in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
