/*
 * Connects the views of the fragment_file layout to typed fields, so callers reach them without
 * their own lookups. Both inflate overloads create the layout and hand its root to bind. bind
 * finds each required child by id, passes the header child to ViewNormalHeaderBinding.bind, and
 * either returns an instance with every field set or throws NullPointerException naming the first
 * id it could not find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentFileBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind passes rootView for both, so getRoot() and
   * rootLayout never differ.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ViewNormalHeaderBinding headBinding;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView size;

  private FragmentFileBinding(@NonNull RelativeLayout root, @NonNull TextView btn,
      @NonNull ViewNormalHeaderBinding headBinding, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull RelativeLayout rootLayout, @NonNull TextView size) {
    this.root = root;
    this.btn = btn;
    this.headBinding = headBinding;
    this.icon = icon;
    this.name = name;
    this.rootLayout = rootLayout;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root rather than the
    // parent, which is what bind must receive. Attaching is then done by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The block only ends normally by returning, so the lines after it run only when some lookup
    // failed.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.fragment_file_btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.fragment_file_head;
      View headBinding = rootView.findViewById(id);
      if (headBinding == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_headBinding = ViewNormalHeaderBinding.bind(headBinding);

      id = R.id.fragment_file_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fragment_file_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.fragment_file_size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      return new FragmentFileBinding((RelativeLayout) rootView, btn, binding_headBinding, icon,
          name, rootLayout, size);
    }
    // Example: if fragment_file_icon is absent, id still holds R.id.fragment_file_icon, and the
    // message ends with a resource name of the form package:id/fragment_file_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
