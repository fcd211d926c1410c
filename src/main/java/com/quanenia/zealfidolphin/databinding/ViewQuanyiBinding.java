/*
 * Binds the quanyi layout: a LinearLayout root with one ImageView and one TextView. inflate
 * inflates the layout and passes the root to bind. bind looks up both children by ID and either
 * returns an immutable binding or throws NullPointerException naming the missing ID.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewQuanyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quanyiIcon;

  @NonNull
  public final TextView quanyiNameTv;

  private ViewQuanyiBinding(@NonNull LinearLayout rootView, @NonNull ImageView quanyiIcon,
      @NonNull TextView quanyiNameTv) {
    this.rootView = rootView;
    this.quanyiIcon = quanyiIcon;
    this.quanyiNameTv = quanyiNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuanyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuanyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added only through
    // addView below.
    View root = inflater.inflate(R.layout.view_quanyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuanyiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path knows which one failed. If the icon is
    // missing, the name lookup is never tried.
    missingId: {
      id = R.id.view_quanyi_icon;
      ImageView quanyiIcon = (ImageView) rootView.findViewById(id);
      if (quanyiIcon == null) {
        break missingId;
      }

      id = R.id.view_quanyi_name_tv;
      TextView quanyiNameTv = (TextView) rootView.findViewById(id);
      if (quanyiNameTv == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException if the root is not a LinearLayout.
      return new ViewQuanyiBinding((LinearLayout) rootView, quanyiIcon, quanyiNameTv);
    }
    // Turns the ID into its resource name, for example one ending in ":id/view_quanyi_name_tv",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
