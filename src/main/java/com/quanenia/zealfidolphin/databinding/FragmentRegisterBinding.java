/*
 * Binds a RelativeLayout-rooted view tree by finding its header, several edit texts, buttons, a
 * checked text view and a PhoneEditText by id and keeping them in final public fields. Callers
 * obtain an instance through inflate, which creates the views from the layout resource and passes
 * the root to bind, or by calling bind on a tree they already hold. bind runs the lookups in a
 * fixed order, returns a full binding only if all succeed, and otherwise throws for the first id
 * it could not find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.common.views.PhoneEditText;
import com.quanenia.zealfidolphin.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Nested binding for the header, so header children are reached as header.<field> rather than by
   * separate lookups.
   */
  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final TextView codeButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final EditText nameEdit;

  /**
   * Typed as CheckedTextView, so callers can use its checked state directly without a cast.
   */
  @NonNull
  public final CheckedTextView proxyCheckedText;

  @NonNull
  public final TextView proxyText;

  @NonNull
  public final EditText passwordEdit;

  /**
   * Typed as the custom PhoneEditText, which the lookup result is assigned to directly.
   */
  @NonNull
  public final PhoneEditText phoneEdit;

  /**
   * Private, so instances come only through bind once all lookups succeed.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewNormalHeaderBinding header,
      @NonNull TextView codeButton, @NonNull EditText codeEdit, @NonNull TextView commitButton,
      @NonNull EditText nameEdit, @NonNull CheckedTextView proxyCheckedText,
      @NonNull TextView proxyText, @NonNull EditText passwordEdit,
      @NonNull PhoneEditText phoneEdit) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.codeButton = codeButton;
    this.codeEdit = codeEdit;
    this.commitButton = commitButton;
    this.nameEdit = nameEdit;
    this.proxyCheckedText = proxyCheckedText;
    this.proxyText = proxyText;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not parent. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Every break exits here with id left at the failed lookup, so the code after the block knows
    // which view was absent.
    missingId: {
      id = R.id.fragment_register_head;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Header lookup comes first, so its absence is reported ahead of any other missing view.
      ViewNormalHeaderBinding binding_header = ViewNormalHeaderBinding.bind(header);

      id = R.id.register_code_btn;
      TextView codeButton = rootView.findViewById(id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.register_code_ev;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.register_commit_btn;
      TextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.register_name_ev;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.register_proxy_ctv;
      CheckedTextView proxyCheckedText = rootView.findViewById(id);
      if (proxyCheckedText == null) {
        break missingId;
      }

      id = R.id.register_proxy_tv;
      TextView proxyText = rootView.findViewById(id);
      if (proxyText == null) {
        break missingId;
      }

      id = R.id.register_pwd_ev;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.register_tel_ev;
      PhoneEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both rootView and container, so the two fields
      // always hold the same object.
      return new FragmentRegisterBinding((RelativeLayout) rootView, container, binding_header,
          codeButton, codeEdit, commitButton, nameEdit, proxyCheckedText, proxyText, passwordEdit,
          phoneEdit);
    }
    // Example: if register_proxy_ctv is missing, id equals R.id.register_proxy_ctv, and the
    // message reads Missing required view with ID: followed by its name in the form
    // package:id/register_proxy_ctv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
