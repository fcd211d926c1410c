/*
 * Wraps the activity_ad layout so callers get its root FrameLayout and six child views as typed
 * fields. Both inflate overloads parse the layout and pass its root to bind. bind looks the
 * children up by ID in a fixed order and constructs the binding only when all six are found;
 * otherwise it throws a NullPointerException naming the first absent ID. Fields are final and set
 * once.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.common.views.X5WebView;
import com.quanenia.zealfidolphin.R;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View adWebTopView;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final X5WebView webView;

  private ActivityAdBinding(@NonNull FrameLayout rootView, @NonNull View adWebTopView,
      @NonNull ImageButton headerBackButton, @NonNull TextView headerTitleTextView,
      @NonNull LinearLayout headerView, @NonNull RelativeLayout progressView,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.adWebTopView = adWebTopView;
    this.headerBackButton = headerBackButton;
    this.headerTitleTextView = headerTitleTextView;
    this.headerView = headerView;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // is what bind needs, while parent still supplies layout params. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ad_web_top_view;
      // Kept as a plain View, so any view class under this ID is accepted. The typed lookups below
      // throw ClassCastException if their ID belongs to a view of another class.
      View adWebTopView = rootView.findViewById(id);
      if (adWebTopView == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageButton headerBackButton = rootView.findViewById(id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.web_view;
      X5WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a FrameLayout.
      return new ActivityAdBinding((FrameLayout) rootView, adWebTopView, headerBackButton,
          headerTitleTextView, headerView, progressView, webView);
    }
    // Only the first absent ID is reported: if header_view and web_view are both missing, the
    // block exits at header_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
