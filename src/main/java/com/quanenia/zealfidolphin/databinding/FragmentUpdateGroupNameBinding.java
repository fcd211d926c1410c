/*
 * Binds the fragment_update_group_name layout: a name field, its clear button, a line view, a row
 * and an included header. An inflate overload creates the tree and hands its root to bind. bind
 * checks each required id in order, wraps the header in its own binding and the root itself as
 * updateGroupNameContainer, and then calls the private constructor. If an id is missing it throws
 * a NullPointerException with that id's resource name, so no instance exists with a view left
 * unset.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class FragmentUpdateGroupNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Kept as a plain View, found by id without a widget type.
   */
  @NonNull
  public final View colleaguesSessionNameLine;

  /**
   * The same object as the private root, because bind casts the one root view for both.
   */
  @NonNull
  public final RelativeLayout updateGroupNameContainer;

  @NonNull
  public final ImageView fragmentUpdateGroupNameClearBtn;

  @NonNull
  public final EditText fragmentUpdateGroupNameEv;

  /**
   * The included header is held as its own binding, so its children are reached through this
   * object.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentUpdateGroupNameHead;

  @NonNull
  public final LinearLayout fragmentUpdateGroupNameLl;

  private FragmentUpdateGroupNameBinding(@NonNull RelativeLayout root,
      @NonNull View colleaguesSessionNameLine, @NonNull RelativeLayout updateGroupNameContainer,
      @NonNull ImageView fragmentUpdateGroupNameClearBtn, @NonNull EditText fragmentUpdateGroupNameEv,
      @NonNull ViewNormalHeaderBinding fragmentUpdateGroupNameHead,
      @NonNull LinearLayout fragmentUpdateGroupNameLl) {
    this.root = root;
    this.colleaguesSessionNameLine = colleaguesSessionNameLine;
    this.updateGroupNameContainer = updateGroupNameContainer;
    this.fragmentUpdateGroupNameClearBtn = fragmentUpdateGroupNameClearBtn;
    this.fragmentUpdateGroupNameEv = fragmentUpdateGroupNameEv;
    this.fragmentUpdateGroupNameHead = fragmentUpdateGroupNameHead;
    this.fragmentUpdateGroupNameLl = fragmentUpdateGroupNameLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so it can supply layout params
   * only. When attachToParent is true the root is added explicitly, which needs a non-null parent.
   */
  @NonNull
  public static FragmentUpdateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateGroupNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.colleagues_session_name_line;
      View colleaguesSessionNameLine = rootView.findViewById(id);
      if (colleaguesSessionNameLine == null) {
        break missingId;
      }

      // The root is cast after the first lookup. A missing line view is therefore reported before
      // a root of the wrong class would cause a ClassCastException here.
      RelativeLayout updateGroupNameContainer = (RelativeLayout) rootView;

      id = R.id.fragment_update_group_name_clear_btn;
      ImageView fragmentUpdateGroupNameClearBtn = rootView.findViewById(id);
      if (fragmentUpdateGroupNameClearBtn == null) {
        break missingId;
      }

      id = R.id.fragment_update_group_name_ev;
      // Assigned to EditText, so a view with this id of a non-EditText class fails with
      // ClassCastException here rather than the missing-view message.
      EditText fragmentUpdateGroupNameEv = rootView.findViewById(id);
      if (fragmentUpdateGroupNameEv == null) {
        break missingId;
      }

      id = R.id.fragment_update_group_name_head;
      View fragmentUpdateGroupNameHead = rootView.findViewById(id);
      if (fragmentUpdateGroupNameHead == null) {
        break missingId;
      }
      // The found head view is the root passed to the header binding's own bind, which resolves
      // the header's children.
      ViewNormalHeaderBinding binding_fragmentUpdateGroupNameHead = ViewNormalHeaderBinding.bind(fragmentUpdateGroupNameHead);

      id = R.id.fragment_update_group_name_ll;
      LinearLayout fragmentUpdateGroupNameLl = rootView.findViewById(id);
      if (fragmentUpdateGroupNameLl == null) {
        break missingId;
      }

      return new FragmentUpdateGroupNameBinding((RelativeLayout) rootView, colleaguesSessionNameLine,
          updateGroupNameContainer, fragmentUpdateGroupNameClearBtn, fragmentUpdateGroupNameEv,
          binding_fragmentUpdateGroupNameHead, fragmentUpdateGroupNameLl);
    }
    // For example, if the clear button is found but fragment_update_group_name_ev is not, id holds
    // the edit text's id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
