/*
 * Binds the view_send_more layout: both inflate methods build the view tree and hand its root to
 * bind, which finds three FrameLayout buttons by ID, casts the root to NestedScrollView and keeps
 * every reference in final fields. A layout missing any of the three IDs makes bind throw instead
 * of returning a partial binding.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewSendMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout sendCameraBtn;

  @NonNull
  public final FrameLayout sendPicBtn;

  @NonNull
  public final FrameLayout sendVideoBtn;

  /**
   * Not a child view but the root itself, so it and rootView refer to one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ViewSendMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout sendCameraBtn, @NonNull FrameLayout sendPicBtn,
      @NonNull FrameLayout sendVideoBtn, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.sendCameraBtn = sendCameraBtn;
    this.sendPicBtn = sendPicBtn;
    this.sendVideoBtn = sendVideoBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it, and attaching is
    // left to the next step. A null parent with attachToParent true therefore fails on addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.view_send_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.send_camera_btn;
      FrameLayout sendCameraBtn = rootView.findViewById(id);
      if (sendCameraBtn == null) {
        break missingId;
      }

      id = R.id.send_pic_btn;
      FrameLayout sendPicBtn = rootView.findViewById(id);
      if (sendPicBtn == null) {
        break missingId;
      }

      id = R.id.send_video_btn;
      FrameLayout sendVideoBtn = rootView.findViewById(id);
      if (sendVideoBtn == null) {
        break missingId;
      }

      // This cast runs after all the lookups, so a root that is not a NestedScrollView throws
      // ClassCastException only when every button exists.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new ViewSendMoreBinding((NestedScrollView) rootView, sendCameraBtn, sendPicBtn,
          sendVideoBtn, scrollView);
    }
    // id still holds the lookup that failed; for example, a missing send_pic_btn yields a name of
    // the form package:id/send_pic_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
