/*
 * Binds the dialog_hint layout: a root LinearLayout with two TextViews, one under
 * dialog_hint_ok_button and one under dialog_hint_title_text_view. Both inflate overloads parse
 * the layout and end in bind. bind finds the two views by ID, in that order, and throws a
 * NullPointerException naming the first absent one.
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

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHintOkButton;

  @NonNull
  public final TextView dialogHintTitleTextView;

  /**
   * Both children are TextViews, so swapping the two arguments would compile yet bind each field
   * to the other view.
   */
  private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogHintOkButton,
      @NonNull TextView dialogHintTitleTextView) {
    this.rootView = rootView;
    this.dialogHintOkButton = dialogHintOkButton;
    this.dialogHintTitleTextView = dialogHintTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.dialog_hint_ok_button;
      TextView dialogHintOkButton = rootView.findViewById(id);
      if (dialogHintOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_hint_title_text_view;
      TextView dialogHintTitleTextView = rootView.findViewById(id);
      if (dialogHintTitleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the root must be a LinearLayout for the cast
      // to succeed.
      return new DialogHintBinding((LinearLayout) rootView, dialogHintOkButton,
          dialogHintTitleTextView);
    }
    // getResourceName turns the saved ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
