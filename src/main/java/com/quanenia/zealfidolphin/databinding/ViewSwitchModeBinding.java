/*
 * Binds the view_switch_mode layout, a FrameLayout root with one required hint TextView. It
 * follows the same path as the other bindings: inflate creates the tree, then bind checks the
 * child and builds the final-field holder.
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

public final class ViewSwitchModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hintTextView;

  private ViewSwitchModeBinding(@NonNull FrameLayout rootView, @NonNull TextView hintTextView) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_switch_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchModeBinding bind(@NonNull View rootView) {
    // With a single child the id is used directly instead of a labeled block; a null result means
    // the layout lacks view_sessioning_switchmode_hint_tv.
    TextView hintTextView = rootView.findViewById(R.id.view_sessioning_switchmode_hint_tv);
    if (hintTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_sessioning_switchmode_hint_tv)));
    }
    // The cast throws ClassCastException if the inflated root is not a FrameLayout.
    return new ViewSwitchModeBinding((FrameLayout) rootView, hintTextView);
  }
}
