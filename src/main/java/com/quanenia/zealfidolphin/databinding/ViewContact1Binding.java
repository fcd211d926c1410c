/*
 * Binds the view_contact_1 layout: a RelativeLayout root with an XCRoundImageView and two
 * TextViews. inflate creates the tree from the resource and hands it to bind, which resolves the
 * three children by id. bind returns a binding when all are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewContact1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XCRoundImageView image;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roleTv;

  private ViewContact1Binding(@NonNull RelativeLayout rootView, @NonNull XCRoundImageView image,
      @NonNull TextView nameTv, @NonNull TextView roleTv) {
    this.rootView = rootView;
    this.image = image;
    this.nameTv = nameTv;
    this.roleTv = roleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContact1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContact1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent; the optional addView afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_contact_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContact1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Lookups run image, then name, then role. For example, a tree with only the image present
    // fails on view_contact_name_tv.
    missingId: {
      id = R.id.view_contact_image;
      XCRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view_contact_name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.view_contact_role_tv;
      TextView roleTv = rootView.findViewById(id);
      if (roleTv == null) {
        break missingId;
      }

      // Needs the view given to bind to be a RelativeLayout, else ClassCastException.
      return new ViewContact1Binding((RelativeLayout) rootView, image, nameTv, roleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
