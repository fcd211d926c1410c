/*
 * Holds typed references to the required views of the fragment_login layout: a phone input, a
 * password input with clear and look icons, and the login, register and forgot-password text
 * views. Either inflate overload inflates that layout and passes the tree to bind, which can also
 * be used on an existing tree. bind resolves each id in a fixed order and constructs the holder
 * only when every lookup succeeds. The first failure throws a NullPointerException that names the
 * missing id.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.common.views.PhoneEditText;
import com.quanenia.zealfidolphin.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind assigns the same view to rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView loginForgetPasswordView;

  /**
   * Typed as PhoneEditText, so the layout must place that class or a subclass under
   * login_phone_editView, not a plain EditText.
   */
  @NonNull
  public final PhoneEditText loginPhoneEditView;

  @NonNull
  public final ImageView loginPwdClearBtn;

  /**
   * A plain EditText; the clear and look image views are kept as separate fields, and any behavior
   * joining them is wired outside this holder.
   */
  @NonNull
  public final EditText loginPwdEditView;

  @NonNull
  public final ImageView loginPwdLookImageView;

  @NonNull
  public final TextView loginRegisterView;

  @NonNull
  public final TextView loginTextView;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull RelativeLayout rootContainer, @NonNull TextView loginForgetPasswordView,
      @NonNull PhoneEditText loginPhoneEditView, @NonNull ImageView loginPwdClearBtn,
      @NonNull EditText loginPwdEditView, @NonNull ImageView loginPwdLookImageView,
      @NonNull TextView loginRegisterView, @NonNull TextView loginTextView) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.rootContainer = rootContainer;
    this.loginForgetPasswordView = loginForgetPasswordView;
    this.loginPhoneEditView = loginPhoneEditView;
    this.loginPwdClearBtn = loginPwdClearBtn;
    this.loginPwdEditView = loginPwdEditView;
    this.loginPwdLookImageView = loginPwdLookImageView;
    this.loginRegisterView = loginRegisterView;
    this.loginTextView = loginTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a parent only supplies layout parameters, and addView then
    // attaches, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first view that was not
    // found; a missing login_pwd_editView, for example, means the look icon, register and login
    // views are never searched.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The root doubles as rootContainer; the cast throws ClassCastException for a
      // non-RelativeLayout root, but only once fake_status_bar was found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.login_forget_password_view;
      TextView loginForgetPasswordView = rootView.findViewById(id);
      if (loginForgetPasswordView == null) {
        break missingId;
      }

      // Ids here mix snake case and camel case, such as login_phone_editView, and each lookup
      // depends on the exact resource name.
      id = R.id.login_phone_editView;
      PhoneEditText loginPhoneEditView = rootView.findViewById(id);
      if (loginPhoneEditView == null) {
        break missingId;
      }

      id = R.id.login_pwd_clearBtn;
      ImageView loginPwdClearBtn = rootView.findViewById(id);
      if (loginPwdClearBtn == null) {
        break missingId;
      }

      id = R.id.login_pwd_editView;
      EditText loginPwdEditView = rootView.findViewById(id);
      if (loginPwdEditView == null) {
        break missingId;
      }

      id = R.id.login_pwd_look_image_view;
      ImageView loginPwdLookImageView = rootView.findViewById(id);
      if (loginPwdLookImageView == null) {
        break missingId;
      }

      id = R.id.login_register_view;
      TextView loginRegisterView = rootView.findViewById(id);
      if (loginRegisterView == null) {
        break missingId;
      }

      id = R.id.login_textView;
      TextView loginTextView = rootView.findViewById(id);
      if (loginTextView == null) {
        break missingId;
      }

      return new FragmentLoginBinding((RelativeLayout) rootView, fakeStatusBar, rootContainer,
          loginForgetPasswordView, loginPhoneEditView, loginPwdClearBtn, loginPwdEditView,
          loginPwdLookImageView, loginRegisterView, loginTextView);
    }
    // Only reachable through a break; getResourceName converts the failing id to its qualified
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
