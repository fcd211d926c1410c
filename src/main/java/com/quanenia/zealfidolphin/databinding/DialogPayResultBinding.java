/*
 * Binds the dialog_pay_result layout, a FrameLayout root with two required TextView controls
 * exposed as failButton and successButton. inflate builds the tree and passes it to bind. bind
 * checks the fail control first, then the success control, and creates the binding only when both
 * are found.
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

public final class DialogPayResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView failButton;

  @NonNull
  public final TextView successButton;

  private DialogPayResultBinding(@NonNull FrameLayout rootView, @NonNull TextView failButton,
      @NonNull TextView successButton) {
    this.rootView = rootView;
    this.failButton = failButton;
    this.successButton = successButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The root is added to it only
    // when attachToParent is true, which then needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      TextView failButton = rootView.findViewById(R.id.pay_fail_btn);
      if (failButton == null) {
        id = R.id.pay_fail_btn;
        break missingId;
      }

      TextView successButton = rootView.findViewById(R.id.pay_success_btn);
      if (successButton == null) {
        id = R.id.pay_success_btn;
        break missingId;
      }

      return new DialogPayResultBinding((FrameLayout) rootView, failButton, successButton);
    }
    // If both buttons are missing, id still holds pay_fail_btn from the first check, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
