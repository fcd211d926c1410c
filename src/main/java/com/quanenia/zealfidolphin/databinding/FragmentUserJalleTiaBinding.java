/*
 * Binds the user settings layout to typed fields. inflate loads the layout resource, may add it to
 * a parent, and passes it to bind. bind looks up each required child by id and builds the
 * immutable holder, with the header child wrapped in its own nested binding. If any lookup finds
 * nothing, bind throws with that id's resource name instead of returning a partial binding.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentUserJalleTiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout object as rootView, both cast from the view passed to bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ViewNormalHeaderBinding header;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final LinearLayout modifyLoginPasswordView;

  @NonNull
  public final LinearLayout msgInformView;

  @NonNull
  public final LinearLayout setNoMsgView;

  private FragmentUserJalleTiaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull ViewNormalHeaderBinding header,
      @NonNull TextView logoutButton, @NonNull LinearLayout modifyLoginPasswordView,
      @NonNull LinearLayout msgInformView, @NonNull LinearLayout setNoMsgView) {
    this.rootView = rootView;
    this.root = root;
    this.header = header;
    this.logoutButton = logoutButton;
    this.modifyLoginPasswordView = modifyLoginPasswordView;
    this.msgInformView = msgInformView;
    this.setNoMsgView = setNoMsgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost inflated view, the one a fragment returns as its content.
    return rootView;
  }

  @NonNull
  public static FragmentUserJalleTiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserJalleTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually afterwards, so the
    // returned view is the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_user_safe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserJalleTiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each break here skips the constructor and falls to the error path, with id still holding the
    // lookup that failed.
    missingId: {
      // Assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.fragment_user_safe_setting_top;
      View fragmentUserJalleTiaTop = rootView.findViewById(id);
      if (fragmentUserJalleTiaTop == null) {
        break missingId;
      }
      // The header is a nested layout, so its own children are bound through its own binding
      // class.
      ViewNormalHeaderBinding header = ViewNormalHeaderBinding.bind(fragmentUserJalleTiaTop);

      id = R.id.logout_button;
      TextView logoutButton = (TextView) rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.modify_login_password_view;
      LinearLayout modifyLoginPasswordView = (LinearLayout) rootView.findViewById(id);
      if (modifyLoginPasswordView == null) {
        break missingId;
      }

      id = R.id.msg_inform_view;
      LinearLayout msgInformView = (LinearLayout) rootView.findViewById(id);
      if (msgInformView == null) {
        break missingId;
      }

      id = R.id.set_no_msg_view;
      LinearLayout setNoMsgView = (LinearLayout) rootView.findViewById(id);
      if (setNoMsgView == null) {
        break missingId;
      }

      return new FragmentUserJalleTiaBinding((RelativeLayout) rootView, root, header,
          logoutButton, modifyLoginPasswordView, msgInformView, setNoMsgView);
    }
    // Turns the numeric id into a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
