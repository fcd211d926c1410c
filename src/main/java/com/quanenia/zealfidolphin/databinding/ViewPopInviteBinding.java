/*
 * Binds the invite pop-up layout: a FrameLayout root holding a close ImageView and two TextViews.
 * inflate inflates the layout and calls bind, which looks up the three children in order. If it
 * cannot find one, it throws NullPointerException naming the first missing ID, so a returned
 * binding never has a null field.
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

public final class ViewPopInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView inviteClose;

  @NonNull
  public final TextView inviteContentTv;

  @NonNull
  public final TextView inviteGoTv;

  private ViewPopInviteBinding(@NonNull FrameLayout rootView, @NonNull ImageView inviteClose,
      @NonNull TextView inviteContentTv, @NonNull TextView inviteGoTv) {
    this.rootView = rootView;
    this.inviteClose = inviteClose;
    this.inviteContentTv = inviteContentTv;
    this.inviteGoTv = inviteGoTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; only the addView below does. So attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path after the block reports exactly which
    // view was absent.
    missingId: {
      id = R.id.invite_close;
      ImageView inviteClose = (ImageView) rootView.findViewById(id);
      if (inviteClose == null) {
        break missingId;
      }

      id = R.id.invite_conttent_tv;
      TextView inviteContentTv = (TextView) rootView.findViewById(id);
      if (inviteContentTv == null) {
        break missingId;
      }

      id = R.id.invite_go_tv;
      TextView inviteGoTv = (TextView) rootView.findViewById(id);
      if (inviteGoTv == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new ViewPopInviteBinding((FrameLayout) rootView, inviteClose, inviteContentTv,
          inviteGoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
