/*
 * Inflates or wraps the view_garbefen_session layout and exposes its child views as final fields,
 * so callers skip repeated lookups. Both inflate overloads end in bind. bind resolves each
 * required child by id and either returns a fully populated binding or throws, so a binding object
 * never holds a null view.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;

/**
 * Binding for view_garbefen_session: a RelativeLayout root with an XCRoundImageView, a name
 * TextView and a LinearLayout, all required.
 */
public final class ViewGarbefenSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XCRoundImageView image;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout sessionView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewGarbefenSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull XCRoundImageView image, @NonNull TextView nameTextView,
      @NonNull LinearLayout sessionView) {
    this.rootView = rootView;
    this.image = image;
    this.nameTextView = nameTextView;
    this.sessionView = sessionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGarbefenSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGarbefenSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view; the attach happens below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_garbefen_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGarbefenSessionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view;
    // for example, if the image exists but the name view does not, it is garbefen_session_name_tv
    // and later ids are not checked.
    int id;
    missingId: {
      id = R.id.garbefen_session_image;
      XCRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.garbefen_session_name_tv;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.garbefen_session_v;
      LinearLayout sessionView = rootView.findViewById(id);
      if (sessionView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewGarbefenSessionBinding((RelativeLayout) rootView, image, nameTextView,
          sessionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
