/*
 * Binds a FrameLayout-rooted layout with an XCRoundImageView, two TextViews and two ImageViews.
 * inflate loads the layout and sends the root to bind. bind resolves five child IDs in a fixed
 * order, failing on the first one absent. The resulting object only holds references to those
 * views and keeps no other state.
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

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final XCRoundImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView onlineImage;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView selectImage;

  private ViewInviteBinding(@NonNull FrameLayout root, @NonNull XCRoundImageView headImage,
      @NonNull TextView nameText, @NonNull ImageView onlineImage, @NonNull TextView roleText,
      @NonNull ImageView selectImage) {
    this.root = root;
    this.headImage = headImage;
    this.nameText = nameText;
    this.onlineImage = onlineImage;
    this.roleText = roleText;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so parent here only provides layout
    // params. When attachment is requested, addView adds the view to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // Lookups run head image, name, online image, role, select image. A missing view breaks out
    // with id pointing at it, so when several are absent only the earliest in this order is named.
    missingId: {
      id = R.id.view_invite_headImg;
      XCRoundImageView headImage = (XCRoundImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.view_invite_name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_invite_online_img;
      // The online and select views are cast to ImageView. A layout declaring another widget type
      // at these IDs throws ClassCastException here.
      ImageView onlineImage = (ImageView) rootView.findViewById(id);
      if (onlineImage == null) {
        break missingId;
      }

      id = R.id.view_invite_role_tv;
      TextView roleText = (TextView) rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.view_invite_select_img;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every public field is non-null.
      return new ViewInviteBinding((FrameLayout) rootView, headImage, nameText, onlineImage,
          roleText, selectImage);
    }
    // For example, if only view_invite_role_tv is missing, the first three lookups pass and id
    // holds that ID when the block exits, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
