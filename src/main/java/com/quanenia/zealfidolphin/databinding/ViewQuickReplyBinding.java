/*
 * Binds the quick-reply layout: a LinearLayout root holding one AppCompatTextView. inflate
 * inflates the layout and calls bind. bind finds the text view by ID and wraps it with the root,
 * or throws NullPointerException naming the ID if the view is absent.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView quickReplyTv;

  private ViewQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView quickReplyTv) {
    this.rootView = rootView;
    this.quickReplyTv = quickReplyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView attaches it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, but it uses the same labeled-exit pattern, so the failure path reports the
    // ID just tried.
    missingId: {
      id = R.id.quick_reply_tv;
      // A plain TextView with this ID fails this cast with ClassCastException, because the field
      // requires AppCompatTextView.
      AppCompatTextView quickReplyTv = (AppCompatTextView) rootView.findViewById(id);
      if (quickReplyTv == null) {
        break missingId;
      }

      return new ViewQuickReplyBinding((LinearLayout) rootView, quickReplyTv);
    }
    // Converts the ID into a readable resource name, ending in ":id/quick_reply_tv", before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
