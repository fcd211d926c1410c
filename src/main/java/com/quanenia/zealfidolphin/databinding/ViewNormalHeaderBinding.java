/*
 * Wraps the inflated normal-header layout and keeps direct references to its twelve child views,
 * so callers need no repeated lookups. The only way to get an instance is through bind, which both
 * inflate overloads call after inflating the layout. bind finds each child by ID in a fixed order
 * and hands them to the private constructor, which just stores them. Every public field is final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewNormalHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerCancelButton;

  @NonNull
  public final ImageButton headerEndButton;

  @NonNull
  public final ImageButton headerEndButton1;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final TextView headerTitleTextView1;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView viewNormalHeaderDeviderView;

  @NonNull
  public final TextView viewNormalHeaderEndButton;

  @NonNull
  public final TextView viewNormalHeaderOkButton;

  private ViewNormalHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull ImageButton headerBackButton, @NonNull TextView headerCancelButton,
      @NonNull ImageButton headerEndButton, @NonNull ImageButton headerEndButton1,
      @NonNull TextView headerTitleTextView, @NonNull TextView headerTitleTextView1,
      @NonNull RelativeLayout headerView, @NonNull TextView subtitleTv,
      @NonNull TextView viewNormalHeaderDeviderView, @NonNull TextView viewNormalHeaderEndButton,
      @NonNull TextView viewNormalHeaderOkButton) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.headerBackButton = headerBackButton;
    this.headerCancelButton = headerCancelButton;
    this.headerEndButton = headerEndButton;
    this.headerEndButton1 = headerEndButton1;
    this.headerTitleTextView = headerTitleTextView;
    this.headerTitleTextView1 = headerTitleTextView1;
    this.headerView = headerView;
    this.subtitleTv = subtitleTv;
    this.viewNormalHeaderDeviderView = viewNormalHeaderDeviderView;
    this.viewNormalHeaderEndButton = viewNormalHeaderEndButton;
    this.viewNormalHeaderOkButton = viewNormalHeaderOkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens through the explicit addView below, so with attachToParent true the parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it still holds the ID that was not found. If several IDs are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      // The cast is checked only at runtime. A view with this ID but a different class throws
      // ClassCastException instead of the missing-view error.
      ImageButton headerBackButton = (ImageButton) rootView.findViewById(id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_cancle_button;
      TextView headerCancelButton = (TextView) rootView.findViewById(id);
      if (headerCancelButton == null) {
        break missingId;
      }

      id = R.id.header_end_btn;
      ImageButton headerEndButton = (ImageButton) rootView.findViewById(id);
      if (headerEndButton == null) {
        break missingId;
      }

      id = R.id.header_end_btn_1;
      ImageButton headerEndButton1 = (ImageButton) rootView.findViewById(id);
      if (headerEndButton1 == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = (TextView) rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.header_title_text_view_1;
      TextView headerTitleTextView1 = (TextView) rootView.findViewById(id);
      if (headerTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = (RelativeLayout) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = (TextView) rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.view_normal_header_devider_view;
      TextView viewNormalHeaderDeviderView = (TextView) rootView.findViewById(id);
      if (viewNormalHeaderDeviderView == null) {
        break missingId;
      }

      id = R.id.view_normal_header_end_btn;
      TextView viewNormalHeaderEndButton = (TextView) rootView.findViewById(id);
      if (viewNormalHeaderEndButton == null) {
        break missingId;
      }

      id = R.id.view_normal_header_ok_btn;
      TextView viewNormalHeaderOkButton = (TextView) rootView.findViewById(id);
      if (viewNormalHeaderOkButton == null) {
        break missingId;
      }

      return new ViewNormalHeaderBinding((RelativeLayout) rootView, fakeStatusBar, headerBackButton,
          headerCancelButton, headerEndButton, headerEndButton1, headerTitleTextView,
          headerTitleTextView1, headerView, subtitleTv, viewNormalHeaderDeviderView,
          viewNormalHeaderEndButton, viewNormalHeaderOkButton);
    }
    // Turns the numeric ID into its resource name, for example one ending in ":id/header_end_btn",
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, keeps the rule that no field is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
