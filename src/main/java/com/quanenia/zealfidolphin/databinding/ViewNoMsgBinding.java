/*
 * Binds a layout that has only a FrameLayout root and no bound children. inflate loads the layout
 * and passes it to bind, which checks for null and wraps the root.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

/**
 * 无消息
 */
public final class ViewNoMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ViewNoMsgBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_no_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMsgBinding bind(@NonNull View rootView) {
    // This explicit check makes a null rootView fail with the message "rootView". A
    // non-FrameLayout root then fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoMsgBinding((FrameLayout) rootView);
  }
}
