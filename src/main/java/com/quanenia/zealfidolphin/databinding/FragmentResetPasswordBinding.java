/*
 * Binds a RelativeLayout-rooted view tree by finding its header, a hint layout, two image views,
 * three edit texts, a PhoneEditText and two text views used as buttons, and storing each in a
 * final public field. inflate creates the views from the layout resource and hands the root to
 * bind. bind may also be given any existing tree. bind checks the views in a fixed order, returns
 * a binding only when every one was found, and otherwise throws a NullPointerException naming the
 * first missing id. getRoot and container both expose the same root RelativeLayout.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.common.views.PhoneEditText;
import com.quanenia.zealfidolphin.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Binding for the header view, built inside bind after the header lookup has succeeded.
   */
  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * The two image views are looked up next to each other, and the again one is checked first.
   */
  @NonNull
  public final ImageView passwordAgainClearButton;

  @NonNull
  public final ImageView passwordClearButton;

  @NonNull
  public final TextView captchaButton;

  @NonNull
  public final EditText captchaEdit;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final EditText passwordAgainEdit;

  @NonNull
  public final EditText passwordEdit;

  /**
   * Typed as PhoneEditText, the same custom type the lookup result is assigned to.
   */
  @NonNull
  public final PhoneEditText usernameEdit;

  /**
   * Private, so every instance has passed all the lookups in bind. The body only stores its
   * arguments.
   */
  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding header,
      @NonNull LinearLayout hintLayout, @NonNull ImageView passwordAgainClearButton,
      @NonNull ImageView passwordClearButton, @NonNull TextView captchaButton,
      @NonNull EditText captchaEdit, @NonNull TextView commitButton,
      @NonNull EditText passwordAgainEdit, @NonNull EditText passwordEdit,
      @NonNull PhoneEditText usernameEdit) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.hintLayout = hintLayout;
    this.passwordAgainClearButton = passwordAgainClearButton;
    this.passwordClearButton = passwordClearButton;
    this.captchaButton = captchaButton;
    this.captchaEdit = captchaEdit;
    this.commitButton = commitButton;
    this.passwordAgainEdit = passwordAgainEdit;
    this.passwordEdit = passwordEdit;
    this.usernameEdit = usernameEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, rather than
    // parent. Any parent given still supplies layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // A break skips the return and leaves id set to the lookup that failed. Falling out of the
    // block by any other route is impossible, since its last statement returns.
    missingId: {
      id = R.id.fragment_reset_password_head;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Exceptions from ViewNormalHeaderBinding.bind are not caught and leave this method as they
      // are.
      ViewNormalHeaderBinding binding_header = ViewNormalHeaderBinding.bind(header);

      id = R.id.fragment_reset_password_hint_view;
      LinearLayout hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.login_pwd_again_clearBtn;
      ImageView passwordAgainClearButton = rootView.findViewById(id);
      if (passwordAgainClearButton == null) {
        break missingId;
      }

      id = R.id.login_pwd_clearBtn;
      ImageView passwordClearButton = rootView.findViewById(id);
      if (passwordClearButton == null) {
        break missingId;
      }

      id = R.id.reset_captcha_btn;
      TextView captchaButton = rootView.findViewById(id);
      if (captchaButton == null) {
        break missingId;
      }

      id = R.id.reset_captcha_edit_view;
      EditText captchaEdit = rootView.findViewById(id);
      if (captchaEdit == null) {
        break missingId;
      }

      id = R.id.reset_commit_button;
      TextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.reset_pwd_again_edit_view;
      EditText passwordAgainEdit = rootView.findViewById(id);
      if (passwordAgainEdit == null) {
        break missingId;
      }

      id = R.id.reset_pwd_edit_view;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      // Last lookup: only when it also succeeds is the binding built. If several views are
      // missing, only the earliest in this order is reported.
      id = R.id.reset_username_edit_view;
      PhoneEditText usernameEdit = rootView.findViewById(id);
      if (usernameEdit == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((RelativeLayout) rootView, container, binding_header,
          hintLayout, passwordAgainClearButton, passwordClearButton, captchaButton, captchaEdit,
          commitButton, passwordAgainEdit, passwordEdit, usernameEdit);
    }
    // Example: if reset_captcha_btn is missing, the first four lookups succeed, id is
    // R.id.reset_captcha_btn, and the message ends with its name in the form
    // package:id/reset_captcha_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
