/*
 * Binds the loan_webview layout, a FrameLayout holding a progress bar, a centred progress
 * container, a retry container and an X5WebView, to typed fields. inflate builds the tree from
 * R.layout.loan_webview and hands it to bind, which fetches the four children by id and builds the
 * binding only if every one is present. Callers toggle progress and retry views and drive the web
 * view through the public fields.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.common.views.X5WebView;
import com.quanenia.zealfidolphin.R;

public final class LoanWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarCenter;

  @NonNull
  public final FrameLayout retryContainer;

  /**
   * Typed as X5WebView; the view with id webview in this layout must be that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final X5WebView webview;

  private LoanWebviewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarCenter, @NonNull FrameLayout retryContainer,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarCenter = progressBarCenter;
    this.retryContainer = retryContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.loan_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go myProgressBar, myProgressBar_center, retry_container, webview; the first
      // missing one in this order is reported.
      id = R.id.myProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.myProgressBar_center;
      FrameLayout progressBarCenter = rootView.findViewById(id);
      if (progressBarCenter == null) {
        break missingId;
      }

      id = R.id.retry_container;
      FrameLayout retryContainer = rootView.findViewById(id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout root is
      // another type.
      return new LoanWebviewBinding((FrameLayout) rootView, progressBar, progressBarCenter,
          retryContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
