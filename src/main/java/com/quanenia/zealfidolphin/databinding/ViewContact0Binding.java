/*
 * Binds the view_contact_0 layout: a RelativeLayout root containing an ImageView, a plain View, a
 * LinearLayout, a TextView and a RecyclerView. inflate builds the tree and passes it to bind,
 * which finds each of the five by id in turn. The object is built only once all five are present.
 * The RecyclerView is only referenced here; no adapter or layout manager is set on it in this
 * class.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewContact0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View groupLine;

  @NonNull
  public final LinearLayout groupLl;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the one path that creates instances, after checking each view.
   */
  private ViewContact0Binding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull View groupLine, @NonNull LinearLayout groupLl, @NonNull TextView groupNameTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.groupLine = groupLine;
    this.groupLl = groupLl;
    this.groupNameTv = groupNameTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContact0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContact0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false so the layout's root comes back. When attachToParent is
    // true, parent must not be null, since addView runs on it.
    View root = inflater.inflate(R.layout.view_contact_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContact0Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // All ids here carry the view_contact_ prefix; the first missing one, in this order, ends the
    // block and is named in the exception.
    missingId: {
      id = R.id.view_contact_group_arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.view_contact_group_line;
      View groupLine = rootView.findViewById(id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.view_contact_group_ll;
      LinearLayout groupLl = rootView.findViewById(id);
      if (groupLl == null) {
        break missingId;
      }

      id = R.id.view_contact_group_name_tv;
      TextView groupNameTv = rootView.findViewById(id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.view_contact_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ViewContact0Binding((RelativeLayout) rootView, arrowIcon, groupLine, groupLl,
          groupNameTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
