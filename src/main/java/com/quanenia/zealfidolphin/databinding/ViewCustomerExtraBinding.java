/*
 * Binds the view_customer_extra layout as public final fields: a FrameLayout root holding an
 * ImageButton and four EditTexts. inflate builds the tree and delegates to bind, which looks up
 * the five children by id in field order. bind returns a binding only if none of them is missing.
 * The EditTexts are handed over as found; reading or clearing their text is left to the caller.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewCustomerExtraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText qqInput;

  @NonNull
  public final EditText wxInput;

  /**
   * Private, so an instance can only come from bind, with all five views already confirmed
   * non-null.
   */
  private ViewCustomerExtraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull EditText emailInput,
      @NonNull EditText phoneInput, @NonNull EditText qqInput, @NonNull EditText wxInput) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.qqInput = qqInput;
    this.wxInput = wxInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so to show it the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root; attaching is done by hand afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_customer_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerExtraBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.customer_extra_delete_ibtn;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.customer_extra_email_ev;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.customer_extra_phone_ev;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.customer_extra_qq_ev;
      EditText qqInput = rootView.findViewById(id);
      if (qqInput == null) {
        break missingId;
      }

      id = R.id.customer_extra_wx_ev;
      EditText wxInput = rootView.findViewById(id);
      if (wxInput == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other layout root throws ClassCastException here.
      return new ViewCustomerExtraBinding((FrameLayout) rootView, deleteButton, emailInput,
          phoneInput, qqInput, wxInput);
    }
    // For example, with customer_extra_qq_ev missing, the button, email and phone lookups pass and
    // the message names customer_extra_qq_ev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
