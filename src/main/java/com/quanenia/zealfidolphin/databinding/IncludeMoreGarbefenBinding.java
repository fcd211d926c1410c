/*
 * Wraps a view tree inflated from R.layout.include_more_garbefen, whose root must be a
 * LinearLayout, and exposes that root plus three descendant LinearLayouts. The inflate overloads
 * hand the new root to bind. bind casts the root first, then looks up the three ids in order and
 * throws on the first one it cannot find.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

/**
 * Binding for include_more_garbefen; container and the private root hold the same LinearLayout.
 */
public final class IncludeMoreGarbefenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout viewGarbefenCopy;

  @NonNull
  public final LinearLayout viewGarbefenOneone;

  @NonNull
  public final LinearLayout viewGarbefenTogether;

  private IncludeMoreGarbefenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout viewGarbefenCopy,
      @NonNull LinearLayout viewGarbefenOneone, @NonNull LinearLayout viewGarbefenTogether) {
    this.rootView = rootView;
    this.container = container;
    this.viewGarbefenCopy = viewGarbefenCopy;
    this.viewGarbefenOneone = viewGarbefenOneone;
    this.viewGarbefenTogether = viewGarbefenTogether;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMoreGarbefenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMoreGarbefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The addView below does the attaching, and
    // the returned binding is the same whether or not it was attached.
    View root = inflater.inflate(R.layout.include_more_garbefen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMoreGarbefenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails with a
      // ClassCastException even if all three child ids are present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.view_garbefen_copy;
      LinearLayout viewGarbefenCopy = rootView.findViewById(id);
      if (viewGarbefenCopy == null) {
        break missingId;
      }

      id = R.id.view_garbefen_oneone;
      LinearLayout viewGarbefenOneone = rootView.findViewById(id);
      if (viewGarbefenOneone == null) {
        break missingId;
      }

      id = R.id.view_garbefen_together;
      LinearLayout viewGarbefenTogether = rootView.findViewById(id);
      if (viewGarbefenTogether == null) {
        break missingId;
      }

      return new IncludeMoreGarbefenBinding((LinearLayout) rootView, container, viewGarbefenCopy,
          viewGarbefenOneone, viewGarbefenTogether);
    }
    // id names the lookup that broke out. For example, a missing view_garbefen_oneone is reported
    // even when view_garbefen_together is missing too, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
