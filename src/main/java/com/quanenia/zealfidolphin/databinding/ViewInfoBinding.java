/*
 * Binds a LinearLayout-rooted layout holding an XCRoundImageView and a TextView. inflate loads the
 * layout and hands it to bind. bind checks both child IDs in order and either builds the binding
 * or throws NullPointerException naming the first missing ID.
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

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

public final class ViewInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XCRoundImageView headImage;

  @NonNull
  public final TextView nameText;

  private ViewInfoBinding(@NonNull LinearLayout root, @NonNull XCRoundImageView headImage,
      @NonNull TextView nameText) {
    this.root = root;
    this.headImage = headImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // Each break leaves id set to the lookup that failed. For example, a missing view_info_name_tv
    // skips the constructor and reaches the throw with that ID.
    missingId: {
      id = R.id.view_info_headImg;
      // The found view must really be an XCRoundImageView, or the cast throws ClassCastException.
      XCRoundImageView headImage = (XCRoundImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.view_info_name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Unlike the FrameLayout bindings, this one requires the layout's root to be a LinearLayout.
      return new ViewInfoBinding((LinearLayout) rootView, headImage, nameText);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
