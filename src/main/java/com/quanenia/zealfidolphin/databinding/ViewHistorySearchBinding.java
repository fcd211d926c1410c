/*
 * Binds a FrameLayout-rooted layout holding one AppCompatTextView. inflate loads the layout and
 * passes the root to bind. bind finds the text view by ID and either returns the binding or throws
 * NullPointerException naming the missing ID.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewHistorySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView historySearchText;

  private ViewHistorySearchBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView historySearchText) {
    this.root = root;
    this.historySearchText = historySearchText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only shapes layout params.
    // addView then attaches the view when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistorySearchBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message
    int id;
    // The single lookup breaks out of this block when the view is absent, leaving id set for the
    // error message after it.
    missingId: {
      id = R.id.history_search_tv;
      // findViewById searches rootView and its descendants. A match of another type throws
      // ClassCastException here rather than the missing-view error.
      AppCompatTextView historySearchText = (AppCompatTextView) rootView.findViewById(id);
      if (historySearchText == null) {
        break missingId;
      }

      return new ViewHistorySearchBinding((FrameLayout) rootView, historySearchText);
    }
    // The message carries the full resource name of history_search_tv, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
