/*
 * Binds the select-menu layout: a FrameLayout root with four TextView entries and three divider
 * Views. bind finds the seven children by ID in a fixed order and throws NullPointerException
 * naming the first absent one. It then builds an immutable binding whose rootLayout field is the
 * root itself.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewSelectMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuCopyTv;

  /**
   * The three line fields are typed as plain View, so their lookups do no cast.
   */
  @NonNull
  public final View menuLine;

  @NonNull
  public final View menuLine1;

  @NonNull
  public final View menuLine2;

  @NonNull
  public final TextView menuMoreTv;

  @NonNull
  public final TextView menuRollbackTv;

  @NonNull
  public final TextView menuGarbefenTv;

  /**
   * The same object that getRoot returns, set from the root cast rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ViewSelectMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView menuCopyTv,
      @NonNull View menuLine, @NonNull View menuLine1, @NonNull View menuLine2,
      @NonNull TextView menuMoreTv, @NonNull TextView menuRollbackTv,
      @NonNull TextView menuGarbefenTv, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.menuCopyTv = menuCopyTv;
    this.menuLine = menuLine;
    this.menuLine1 = menuLine1;
    this.menuLine2 = menuLine2;
    this.menuMoreTv = menuMoreTv;
    this.menuRollbackTv = menuRollbackTv;
    this.menuGarbefenTv = menuGarbefenTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params. The caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching happens only through
    // addView.
    View root = inflater.inflate(R.layout.view_select_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.menu_copy_tv;
      TextView menuCopyTv = (TextView) rootView.findViewById(id);
      if (menuCopyTv == null) {
        break missingId;
      }

      id = R.id.menu_line;
      View menuLine = rootView.findViewById(id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.menu_line_1;
      View menuLine1 = rootView.findViewById(id);
      if (menuLine1 == null) {
        break missingId;
      }

      id = R.id.menu_line_2;
      View menuLine2 = rootView.findViewById(id);
      if (menuLine2 == null) {
        break missingId;
      }

      id = R.id.menu_more_tv;
      TextView menuMoreTv = (TextView) rootView.findViewById(id);
      if (menuMoreTv == null) {
        break missingId;
      }

      id = R.id.menu_rollback_tv;
      TextView menuRollbackTv = (TextView) rootView.findViewById(id);
      if (menuRollbackTv == null) {
        break missingId;
      }

      id = R.id.menu_garbefen_tv;
      TextView menuGarbefenTv = (TextView) rootView.findViewById(id);
      if (menuGarbefenTv == null) {
        break missingId;
      }

      // rootLayout can never cause the missing-view error, because it is not looked up. A root
      // that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The root is passed twice, once as rootView and once as rootLayout, so both fields refer to
      // one FrameLayout.
      return new ViewSelectMenuBinding((FrameLayout) rootView, menuCopyTv, menuLine, menuLine1,
          menuLine2, menuMoreTv, menuRollbackTv, menuGarbefenTv, rootLayout);
    }
    // getResourceName yields a name such as one ending in ":id/menu_line_2", so the message shows
    // which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
